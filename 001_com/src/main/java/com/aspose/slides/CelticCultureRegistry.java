/*
 * Fills a caller-supplied dictionary with locale data for five cultures, each stored under its
 * culture tag as the key. Every entry is a CultureData built from that same tag, a one-element
 * array holding a single CalendarData with id "gr", a null third argument, and thirteen date and
 * time pattern strings. Each of those patterns begins with "cgr;". The class keeps no state of its
 * own: registerCultures is static and writes only into the dictionary it is handed, and the
 * private constructor stops anyone from creating an instance.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.IDictionary;

// Cultures registered by this class:
// ga-IE, gd-GB, gl-ES, gsw-FR, gu-IN

class CelticCultureRegistry
{
	/**
	 * Adds the entries in the order ga-IE, gd-GB, gl-ES, gsw-FR, gu-IN through addItem, building
	 * every CultureData and array inline, so no object is shared between cultures. The dictionary
	 * must not be null, because addItem is called on it at once and a null reference would throw
	 * NullPointerException before any entry is added. Calling this twice on the same dictionary
	 * offers the same five keys again, and the result then depends on how addItem treats a key
	 * already present.
	 */
	public static void registerCultures(IDictionary cultures)
	{
		// The addItem key and the first CultureData argument are the same tag, as in every entry
		// below, so keep the two in step when adding or renaming a culture. Both month arrays hold
		// thirteen slots: the twelve names in calendar order, then an empty string. For example,
		// position 2 holds the third month in both the full and abbreviated arrays. The weekday
		// array holds seven names starting with Sunday.
		cultures.addItem("ga-IE", new CultureData(
				"ga-IE",

				new CalendarData[] {
						new CalendarData(
								"gr",
								new String[] {
										"D\u00e9 Domhnaigh", "D\u00e9 Luain", "D\u00e9 M\u00e1irt", // Sunday, Monday, Tuesday
										"D\u00e9 C\u00e9adaoin", "D\u00e9ardaoin", "D\u00e9 hAoine", "D\u00e9 Sathairn", // Wednesday, Thursday, Friday, Saturday
								},
								null,

								new String[] {
										"Ean\u00e1ir", "Feabhra", "M\u00e1rta", "Aibre\u00e1n", "Bealtaine", "Meitheamh", // January - June names
										"I\u00fail", "L\u00fanasa", "Me\u00e1n F\u00f3mhair", "Deireadh F\u00f3mhair", "Samhain", "Nollaig", // July - December names
										"",
								},
								new String[] {
										"Ean", "Feabh", "M\u00e1r", "Aib", "Bealt", "Meith", // January - June names
										"I\u00fail", "L\u00fan", "M.F\u00f3mh", "D.F\u00f3mh", "Samh", "Noll", // July - December names
										"",
								},
								null,
								null, new String[] { "r.n.", "i.n." })
				},

				null,

				new String[] {
						"cgr;dd/MM/yyyy",
						"cgr;dddd, d MMMM yyyy",
						"cgr;dd.MM.yy",
						"cgr;d MMMM yyyy",
						"cgr;d-MMM-yy",
						"cgr;MMMM yy",
						"cgr;MMM-yy",
						"cgr;dd/MM/yyyy HH:mm",
						"cgr;dd/MM/yyyy HH:mm:ss",
						"cgr;HH:mm",
						"cgr;HH:mm:ss",
						"cgr;h:mm tt",
						"cgr;h:mm:ss tt"
				}
		));

		// Same layout as ga-IE, with its own names and its own final pair ("m", "f"). The combined
		// date-time patterns at positions 7 and 8 use a 12-hour "h:mm tt" and "h:mm:ss tt" where
		// ga-IE uses a 24-hour HH. The time-only patterns after them are the same as in ga-IE.
		cultures.addItem("gd-GB", new CultureData(
				"gd-GB",

				new CalendarData[] {
						new CalendarData(
								"gr",
								new String[] {
										"Did\u00f2mhnaich", "Diluain", "Dim\u00e0irt", // Sunday, Monday, Tuesday
										"Diciadain", "Diardaoin", "Dihaoine", "Disathairne", // Wednesday, Thursday, Friday, Saturday
								},
								null,

								new String[] {
										"Am Faoilleach", "An Gearran", "Am M\u00e0rt", "An Giblean", "An C\u00e8itean", "An t-\u00d2gmhios", // January - June names
										"An t-Iuchar", "An L\u00f9nastal", "An t-Sultain", "An D\u00e0mhair", "An t-Samhain", "An D\u00f9bhlachd", // July - December names
										"",
								},
								new String[] {
										"Fao", "Gea", "M\u00e0r", "Gib", "C\u00e8i", "\u00d2gm", // January - June names
										"Iuc", "L\u00f9n", "Sul", "D\u00e0m", "Sam", "D\u00f9b", // July - December names
										"",
								},
								null,
								null, new String[] { "m", "f" })
				},

				null,

				new String[] {
						"cgr;dd/MM/yyyy",
						"cgr;dddd, d MMMM yyyy",
						"cgr;dd.MM.yy",
						"cgr;d MMMM yyyy",
						"cgr;d-MMM-yy",
						"cgr;MMMM yy",
						"cgr;MMM-yy",
						"cgr;dd/MM/yyyy h:mm tt",
						"cgr;dd/MM/yyyy h:mm:ss tt",
						"cgr;HH:mm",
						"cgr;HH:mm:ss",
						"cgr;h:mm tt",
						"cgr;h:mm:ss tt"
				}
		));

		// The two long patterns write the literal word de in single quotes, spelled two ways. "dd'
		// de 'MMMM" puts the surrounding spaces inside the quotes, while "dd 'de' MMMM" puts them
		// outside. Both forms should yield the same text, so take care when editing either one.
		// The combined date-time patterns use a single H for the hour, not HH.
		cultures.addItem("gl-ES", new CultureData(
				"gl-ES",

				new CalendarData[] {
						new CalendarData(
								"gr",
								new String[] {
										"domingo", "luns", "martes", "m\u00e9rcores", "xoves", "venres", "s\u00e1bado"
								},
								null,

								new String[] {
										"xaneiro", "febreiro", "marzo", "abril", "maio", "xu\u00f1o", // January - June names
										"xullo", "agosto", "setembro", "outubro", "novembro", "decembro", // July - December names
										"",
								},
								new String[] {
										"xan", "feb", "mar", "abr", "maio", "xu\u00f1", // January - June names
										"xull", "ago", "set", "out", "nov", "dec", // July - December names
										"",
								},
								null,
								null, new String[] { "a.m.", "p.m." })
				},

				null,

				new String[] {
						"cgr;dd/MM/yyyy",
						"cgr;dddd, dd' de 'MMMM' de 'yyyy",
						"cgr;dd.MM.yy",
						"cgr;dd 'de' MMMM 'de' yyyy",
						"cgr;d-MMM-yy",
						"cgr;MMMM 'de' yy",
						"cgr;MMM-yy",
						"cgr;dd/MM/yyyy H:mm",
						"cgr;dd/MM/yyyy H:mm:ss",
						"cgr;HH:mm",
						"cgr;HH:mm:ss",
						"cgr;h:mm tt",
						"cgr;h:mm:ss tt"
				}
		));

		// Passes null as the last CalendarData argument, while the other four cultures in this
		// method pass a two-string pair there. Any code that reads that value for gsw-FR has to
		// handle null. The long date pattern also has no comma after dddd.
		cultures.addItem("gsw-FR", new CultureData(
				"gsw-FR",

				new CalendarData[] {
						new CalendarData(
								"gr",
								new String[] {
										"Sund\u00e0\u00e0", "Mond\u00e0\u00e0", "Dienschd\u00e0\u00e0", // Sunday, Monday, Tuesday
										"Mittwuch", "Dunnerschd\u00e0\u00e0", "Frid\u00e0\u00e0", "S\u00e0mschd\u00e0\u00e0" // Wednesday, Thursday, Friday, Saturday
								},
								null,

								new String[] {
										"J\u00e4nner", "Feverje", "M\u00e4rz", "\u00c0pril", "Mai", "J\u00fcni", // January - June names
										"J\u00fcli", "Augscht", "September", "Oktower", "Nowember", "Dezember", // July - December names
										"",
								},
								new String[] {
										"J\u00e4n.", "Fev.", "M\u00e4rz", "Apr.", "Mai", "J\u00fcni", // January - June names
										"J\u00fcli", "Aug.", "Sept.", "Okt.", "Now.", "Dez.", // July - December names
										"",
								},
								null,
								null, null)
				},

				null,

				new String[] {
						"cgr;dd/MM/yyyy",
						"cgr;dddd d MMMM yyyy",
						"cgr;dd.MM.yy",
						"cgr;d MMMM yyyy",
						"cgr;d-MMM-yy",
						"cgr;MMMM yy",
						"cgr;MMM-yy",
						"cgr;dd/MM/yyyy HH:mm",
						"cgr;dd/MM/yyyy HH:mm:ss",
						"cgr;HH:mm",
						"cgr;HH:mm:ss",
						"cgr;h:mm tt",
						"cgr;h:mm:ss tt"
				}
		));

		cultures.addItem("gu-IN", new CultureData(
				"gu-IN",

				new CalendarData[] {
						new CalendarData(
								"gr",
								new String[] {
										"\u0ab0\u0ab5\u0abf\u0ab5\u0abe\u0ab0", "\u0ab8\u0acb\u0aae\u0ab5\u0abe\u0ab0", "\u0aae\u0a82\u0a97\u0ab3\u0ab5\u0abe\u0ab0", // Sunday, Monday, Tuesday
										"\u0aac\u0ac1\u0aa7\u0ab5\u0abe\u0ab0", "\u0a97\u0ac1\u0ab0\u0ac1\u0ab5\u0abe\u0ab0", "\u0ab6\u0ac1\u0a95\u0acd\u0ab0\u0ab5\u0abe\u0ab0", "\u0ab6\u0aa8\u0abf\u0ab5\u0abe\u0ab0" // Wednesday, Thursday, Friday, Saturday
								},
								null,

								new String[] {
										"\u0a9c\u0abe\u0aa8\u0acd\u0aaf\u0ac1\u0a86\u0ab0\u0ac0", "\u0aab\u0ac7\u0aac\u0acd\u0ab0\u0ac1\u0a86\u0ab0\u0ac0", "\u0aae\u0abe\u0ab0\u0acd\u0a9a", // January - March names
										"\u0a8f\u0aaa\u0acd\u0ab0\u0abf\u0ab2", "\u0aae\u0ac7", "\u0a9c\u0ac2\u0aa8", // April - June names
										"\u0a9c\u0ac1\u0ab2\u0abe\u0a88", "\u0a91\u0a97\u0ab8\u0acd\u0a9f", "\u0ab8\u0aaa\u0acd\u0a9f\u0ac7\u0aae\u0acd\u0aac\u0ab0", // July - September names
										"\u0a91\u0a95\u0acd\u0a9f\u0acd\u0aac\u0ab0", "\u0aa8\u0ab5\u0ac7\u0aae\u0acd\u0aac\u0ab0", "\u0aa1\u0abf\u0ab8\u0ac7\u0aae\u0acd\u0aac\u0ab0", // October - December names
										"",
								},
								new String[] {
										"\u0a9c\u0abe\u0aa8\u0acd\u0aaf\u0ac1", "\u0aab\u0ac7\u0aac\u0acd\u0ab0\u0ac1", "\u0aae\u0abe\u0ab0\u0acd\u0a9a", // January - March names
										"\u0a8f\u0aaa\u0acd\u0ab0\u0abf\u0ab2", "\u0aae\u0ac7", "\u0a9c\u0ac2\u0aa8", // April - June names
										"\u0a9c\u0ac1\u0ab2\u0abe\u0a88", "\u0a91\u0a97\u0ab8\u0acd\u0a9f", "\u0ab8\u0aaa\u0acd\u0a9f\u0ac7", // July - September names
										"\u0a91\u0a95\u0acd\u0a9f\u0acb", "\u0aa8\u0ab5\u0ac7", "\u0aa1\u0abf\u0ab8\u0ac7", // October - December names
										"",
								},
								null,
								null, new String[] { "\u0aaa\u0ac2\u0ab0\u0acd\u0ab5\u00a0\u0aae\u0aa7\u0acd\u0aaf\u0abe\u0ab9\u0acd\u0aa8", "\u0a89\u0aa4\u0acd\u0aa4\u0ab0\u00a0\u0aae\u0aa7\u0acd\u0aaf\u0abe\u0ab9\u0acd\u0aa8" })
				},

				null,

				new String[] {
						"cgr;dd-MM-yy",
						"cgr;dddd, dd MMMM yyyy",
						"cgr;dd/MM/yyyy",
						"cgr;dd MMMM yyyy",
						"cgr;d-MMM-yy",
						"cgr;MMMM yy",
						"cgr;MMM-yy",
						"cgr;dd-MM-yy HH:mm",
						"cgr;dd-MM-yy HH:mm:ss",
						"cgr;HH:mm",
						"cgr;HH:mm:ss",
						"cgr;h:mm tt",
						"cgr;h:mm:ss tt"
				}
		));
	}

	/**
	 * Private and empty, so this holder of a single static method cannot be instantiated from
	 * outside the class.
	 */
	private CelticCultureRegistry()
	{
	}
}
