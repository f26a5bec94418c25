/*
 * Fills a caller-supplied dictionary with locale data for eight cultures, keyed by culture tag.
 * The shape matches CelticCultureRegistry: a CultureData holding the tag, an array of
 * CalendarData, a null third argument and thirteen pattern strings. Each pattern starts with a tag
 * and a semicolon. The "chi" tag occurs only in dv-MV, the one culture that also registers a
 * calendar with id "hi"; every other pattern carries "cgr", matching the "gr" calendar each
 * culture registers. There is no shared state: the method is static, writes only into the given
 * dictionary, and the private constructor blocks instantiation.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.IDictionary;

// Cultures registered by this class:
// de-DE, de-CH, de-AT, de-LI, de-LU, da-DK, dv-MV,
// dsb-DE

class GermanicCultureRegistry
{
	/**
	 * Adds the entries in the order da-DK, de-AT, de-DE, de-CH, de-LI, de-LU, dsb-DE, dv-MV. Each
	 * CultureData is built inline, so de-DE, de-CH, de-LI and de-LU get separate objects even
	 * though their content is identical. A change meant for all four must be made in each one. A
	 * null dictionary throws NullPointerException on the first addItem call.
	 */
	public static void registerCultures(IDictionary cultures)
	{
		// The sparsest entry here. Its CalendarData passes null for the weekday names and for
		// every argument after the full month names, so the only names it supplies are the twelve
		// months plus the empty thirteenth slot. Its patterns are also shaped differently from the
		// German ones. The first is dd-MM-yyyy, position 4 is MMMM yyyy with a four-digit year,
		// and the combined date-time patterns build on dd-MM-yyyy.
		cultures.addItem("da-DK", new CultureData(
				"da-DK",

				new CalendarData[] {
						new CalendarData(
								"gr",
								null, null,
								new String[] {
										"januar", "februar", "marts", "april", "maj", "juni", // January - June names
										"juli", "august", "september", "oktober", "november", "december", // July - December names
										"",
								},
								null, null, null, null)
				},

				null,

				new String[] {
						"cgr;dd-MM-yyyy",
						"cgr;d. MMMM yyyy",
						"cgr;dd.MM.yyyy",
						"cgr;yy-MM-dd",
						"cgr;MMMM yyyy",
						"cgr;d.M.yyyy",
						"cgr;dd/MM yyyy",
						"cgr;dd-MM-yyyy HH:mm",
						"cgr;dd-MM-yyyy HH:mm:ss",
						"cgr;HH:mm",
						"cgr;HH:mm:ss",
						"cgr;h:mm tt",
						"cgr;h:mm:ss tt"
				}
		));

		// Differs from de-DE in the January name and its abbreviation, the March abbreviation, and
		// the two long date patterns. Those patterns use a zero-padded "dd." day where de-DE uses
		// "d.". Everything else, including the weekday names, the short patterns and the null
		// final argument, matches de-DE.
		cultures.addItem("de-AT", new CultureData(
				"de-AT",

				new CalendarData[] {
						new CalendarData(
								"gr",
								new String[] {
										"Sonntag", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag"
								},
								null,

								new String[] {
										"J\u00e4nner", "Februar", "M\u00e4rz", "April", "Mai", "Juni", // January - June names
										"Juli", "August", "September", "Oktober", "November", "Dezember", // July - December names
										"",
								},
								new String[] {
										"J\u00e4n", "Feb", "M\u00e4r", "Apr", "Mai", "Jun", // January - June names
										"Jul", "Aug", "Sep", "Okt", "Nov", "Dez", // July - December names
										"",
								},
								null,
								null, null)
				},

				null,

				new String[] {
						"cgr;dd.MM.yyyy",
						"cgr;dddd, dd. MMMM yyyy",
						"cgr;dd/MM/yy",
						"cgr;dd. MMMM yyyy",
						"cgr;yy-MM-dd",
						"cgr;MMMM yy",
						"cgr;MMM-yy",
						"cgr;dd.MM.yyyy HH:mm",
						"cgr;dd.MM.yyyy HH:mm:ss",
						"cgr;HH:mm",
						"cgr;HH:mm:ss",
						"cgr;h:mm tt",
						"cgr;h:mm:ss tt"
				}
		));

		// The weekday, month and pattern data here is repeated verbatim for de-CH, de-LI and de-LU
		// below. As in every German-language entry, the abbreviated month array keeps the
		// thirteen-slot layout with an empty last slot. The final CalendarData argument is null,
		// not a two-string pair.
		cultures.addItem("de-DE", new CultureData(
				"de-DE",

				new CalendarData[] {
						new CalendarData(
								"gr",
								new String[] {
										"Sonntag", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag"
								},
								null,

								new String[] {
										"Januar", "Februar", "M\u00e4rz", "April", "Mai", "Juni", // January - June names
										"Juli", "August", "September", "Oktober", "November", "Dezember", // July - December names
										"",
								},
								new String[] {
										"Jan", "Feb", "Mrz", "Apr", "Mai", "Jun", // January - June names
										"Jul", "Aug", "Sep", "Okt", "Nov", "Dez", // July - December names
										"",
								},
								null,
								null, null)
				},

				null,

				new String[] {
						"cgr;dd.MM.yyyy",
						"cgr;dddd, d. MMMM yyyy",
						"cgr;dd/MM/yy",
						"cgr;d. MMMM yyyy",
						"cgr;yy-MM-dd",
						"cgr;MMMM yy",
						"cgr;MMM-yy",
						"cgr;dd.MM.yyyy HH:mm",
						"cgr;dd.MM.yyyy HH:mm:ss",
						"cgr;HH:mm",
						"cgr;HH:mm:ss",
						"cgr;h:mm tt",
						"cgr;h:mm:ss tt"
				}
		));

		// Content matches de-DE apart from the key and tag, so an edit to one of the four
		// identical German entries should usually be copied to the others.
		cultures.addItem("de-CH", new CultureData(
				"de-CH",

				new CalendarData[] {
						new CalendarData(
								"gr",
								new String[] {
										"Sonntag", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag"
								},
								null,

								new String[] {
										"Januar", "Februar", "M\u00e4rz", "April", "Mai", "Juni", // January - June names
										"Juli", "August", "September", "Oktober", "November", "Dezember", // July - December names
										"",
								},
								new String[] {
										"Jan", "Feb", "Mrz", "Apr", "Mai", "Jun", // January - June names
										"Jul", "Aug", "Sep", "Okt", "Nov", "Dez", // July - December names
										"",
								},
								null,
								null, null)
				},

				null,

				new String[] {
						"cgr;dd.MM.yyyy",
						"cgr;dddd, d. MMMM yyyy",
						"cgr;dd/MM/yy",
						"cgr;d. MMMM yyyy",
						"cgr;yy-MM-dd",
						"cgr;MMMM yy",
						"cgr;MMM-yy",
						"cgr;dd.MM.yyyy HH:mm",
						"cgr;dd.MM.yyyy HH:mm:ss",
						"cgr;HH:mm",
						"cgr;HH:mm:ss",
						"cgr;h:mm tt",
						"cgr;h:mm:ss tt"
				}
		));

		// Another verbatim copy of the de-DE data under its own key and tag.
		cultures.addItem("de-LI", new CultureData(
				"de-LI",

				new CalendarData[] {
						new CalendarData(
								"gr",
								new String[] {
										"Sonntag", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag"
								},
								null,

								new String[] {
										"Januar", "Februar", "M\u00e4rz", "April", "Mai", "Juni", // January - June names
										"Juli", "August", "September", "Oktober", "November", "Dezember", // July - December names
										"",
								},
								new String[] {
										"Jan", "Feb", "Mrz", "Apr", "Mai", "Jun", // January - June names
										"Jul", "Aug", "Sep", "Okt", "Nov", "Dez", // July - December names
										"",
								},
								null,
								null, null)
				},

				null,

				new String[] {
						"cgr;dd.MM.yyyy",
						"cgr;dddd, d. MMMM yyyy",
						"cgr;dd/MM/yy",
						"cgr;d. MMMM yyyy",
						"cgr;yy-MM-dd",
						"cgr;MMMM yy",
						"cgr;MMM-yy",
						"cgr;dd.MM.yyyy HH:mm",
						"cgr;dd.MM.yyyy HH:mm:ss",
						"cgr;HH:mm",
						"cgr;HH:mm:ss",
						"cgr;h:mm tt",
						"cgr;h:mm:ss tt"
				}
		));

		// Also identical to de-DE except for the key and tag.
		cultures.addItem("de-LU", new CultureData(
				"de-LU",

				new CalendarData[] {
						new CalendarData(
								"gr",
								new String[] {
										"Sonntag", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag"
								},
								null,

								new String[] {
										"Januar", "Februar", "M\u00e4rz", "April", "Mai", "Juni", // January - June names
										"Juli", "August", "September", "Oktober", "November", "Dezember", // July - December names
										"",
								},
								new String[] {
										"Jan", "Feb", "Mrz", "Apr", "Mai", "Jun", // January - June names
										"Jul", "Aug", "Sep", "Okt", "Nov", "Dez", // July - December names
										"",
								},
								null,
								null, null)
				},

				null,

				new String[] {
						"cgr;dd.MM.yyyy",
						"cgr;dddd, d. MMMM yyyy",
						"cgr;dd/MM/yy",
						"cgr;d. MMMM yyyy",
						"cgr;yy-MM-dd",
						"cgr;MMMM yy",
						"cgr;MMM-yy",
						"cgr;dd.MM.yyyy HH:mm",
						"cgr;dd.MM.yyyy HH:mm:ss",
						"cgr;HH:mm",
						"cgr;HH:mm:ss",
						"cgr;h:mm tt",
						"cgr;h:mm:ss tt"
				}
		));

		// The short patterns use unpadded day and month numbers ("d. M. yyyy", "d/M/yy"). The
		// combined date-time patterns take a single H for the hour. The long date pattern puts the
		// quoted literal 'dnja' between the weekday and the day. Month arrays keep the
		// thirteen-slot layout, and the final CalendarData argument is null.
		cultures.addItem("dsb-DE", new CultureData(
				"dsb-DE",

				new CalendarData[] {
						new CalendarData(
								"gr",
								new String[] {
										"nje\u017aela", "ponje\u017aele", "wa\u0142tora", "srjoda", "stwortk", "p\u011btk", "sobota"
								},
								null,

								new String[] {
										"januar", "februar", "m\u011brc", "apryl", "maj", "junij", // January - June names
										"julij", "awgust", "september", "oktober", "nowember", "december", // July - December names
										"",
								},
								new String[] {
										"jan", "feb", "m\u011br", "apr", "maj", "jun", // January - June names
										"jul", "awg", "sep", "okt", "now", "dec", // July - December names
										"",
								},
								null,
								null, null)
				},

				null,

				new String[] {
						"cgr;d. M. yyyy",
						"cgr;dddd, 'dnja' d. MMMM yyyy",
						"cgr;d/M/yy",
						"cgr;d. MMMM yyyy",
						"cgr;d-MMM-yy",
						"cgr;MMMM yy",
						"cgr;MMM-yy",
						"cgr;d. M. yyyy H:mm",
						"cgr;d. M. yyyy H:mm:ss",
						"cgr;HH:mm",
						"cgr;HH:mm:ss",
						"cgr;h:mm tt",
						"cgr;h:mm:ss tt"
				}
		));

		cultures.addItem("dv-MV", new CultureData(
				"dv-MV",

				new CalendarData[] {
						// Hijri calendar
						new CalendarData(
								"hi",
								new String[] {
										"\u0787\u07a7\u078b\u07a9\u0787\u07b0\u078c\u07a6", // Sunday
										"\u0780\u07af\u0789\u07a6", // Monday
										"\u0787\u07a6\u0782\u07b0\u078e\u07a7\u0783\u07a6", // Tuesday
										"\u0784\u07aa\u078b\u07a6", // Wednesday
										"\u0784\u07aa\u0783\u07a7\u0790\u07b0\u078a\u07a6\u078c\u07a8", // Thursday
										"\u0780\u07aa\u0786\u07aa\u0783\u07aa", // Friday
										"\u0780\u07ae\u0782\u07a8\u0780\u07a8\u0783\u07aa" // Saturday
								},
								null,

								new String[] {
										"\u0789\u07aa\u0799\u07a6\u0787\u07b0\u0783\u07a6\u0789\u07b0", // Muharram
										"\u079e\u07a6\u078a\u07a6\u0783\u07aa", // Safar
										"\u0783\u07a6\u0784\u07a9\u07a2\u07aa\u078d\u07b0\u0787\u07a6\u0787\u07b0\u0788\u07a6\u078d\u07b0", // Rabi' Al-Awwal
										"\u0783\u07a6\u0784\u07a9\u07a2\u07aa\u078d\u07b0\u0787\u07a7\u079a\u07a8\u0783\u07aa", // Rabi' Al-Thani
										"\u0796\u07aa\u0789\u07a7\u078b\u07a6\u078d\u07b0\u0787\u07ab\u078d\u07a7", // Jumada al-Awwal
										"\u0796\u07aa\u0789\u07a7\u078b\u07a6\u078d\u07b0\u0787\u07a7\u079a\u07a8\u0783\u07a7", // Jumada al-Thani
										"\u0783\u07a6\u0796\u07a6\u0784\u07b0", // Rajab
										"\u079d\u07a6\u07a2\u07b0\u0784\u07a7\u0782\u07b0", // Sha'aban
										"\u0783\u07a6\u0789\u07a6\u079f\u07a7\u0782\u07b0", // Ramadan
										"\u079d\u07a6\u0787\u07b0\u0788\u07a7\u078d\u07b0", // Shawwal
										"\u079b\u07aa\u078d\u07b0\u07a4\u07a6\u07a2\u07a8\u078b\u07a7", // Dhu al-Qi'dah
										"\u079b\u07aa\u078d\u07b0\u0799\u07a8\u0787\u07b0\u0796\u07a7", // Dhu al-Hijjah
										"",
								},

								null, null, null, null)

						,

						// Gregorian calendar
						new CalendarData(
								"gr",
								new String[] {
										"\u0787\u07a7\u078b\u07a9\u0787\u07b0\u078c\u07a6", // Sunday
										"\u0780\u07af\u0789\u07a6", // Monday
										"\u0787\u07a6\u0782\u07b0\u078e\u07a7\u0783\u07a6", // Tuesday
										"\u0784\u07aa\u078b\u07a6", // Wednesday
										"\u0784\u07aa\u0783\u07a7\u0790\u07b0\u078a\u07a6\u078c\u07a8", // Thursday
										"\u0780\u07aa\u0786\u07aa\u0783\u07aa", // Friday
										"\u0780\u07ae\u0782\u07a8\u0780\u07a8\u0783\u07aa" // Saturday
								},
								null,

								new String[] {
										"\u0796\u07a6\u0782\u07a6\u0788\u07a6\u0783\u07a9", // January
										"\u078a\u07ac\u0784\u07b0\u0783\u07aa\u0787\u07a6\u0783\u07a9", // February
										"\u0789\u07a7\u0797\u07b0", // March
										"\u0787\u07ad\u0795\u07b0\u0783\u07a8\u078d\u07b0", // April
										"\u0789\u07ac\u0787\u07a8", // May
										"\u0796\u07ab\u0782\u07b0", // June
										"\u0796\u07aa\u078d\u07a6\u0787\u07a8", // July
										"\u0787\u07af\u078e\u07a6\u0790\u07b0\u0793\u07b0", // August
										"\u0790\u07ac\u0795\u07b0\u0793\u07ac\u0789\u07b0\u0784\u07a6\u0783", // September
										"\u0787\u07ae\u0786\u07b0\u0793\u07af\u0784\u07a6\u0783", // October
										"\u0782\u07ae\u0788\u07ac\u0789\u07b0\u0784\u07a6\u0783", // November
										"\u0791\u07a8\u0790\u07ac\u0789\u07b0\u0784\u07a6\u0783", // December
										""
								},

								null, null, null, null)
				},

				null,

				new String[] {
						"chi;dd/MM/yy",
						"chi;dddd\u060c dddd\u060c yyyy MMMM dd",
						"chi;dd\u060c yyyy MMMM d",
						"chi;dd/MM/yyyy",
						"chi;yyyy-MM-dd",
						"chi;d-MMM-yy",
						"chi;dd\u060cMM\u060cyyyy",
						"cgr;dd\u060c yy MMMM d",
						"cgr;dd\u060cMM\u060cyyyy",
						"cgr;dddd\u060c dddd\u060c yyyy MMMM dd",
						"cgr;MMM-yy",
						"cgr;dd/MM/yy HH:mm",
						"cgr;d-MMM-yy"
				}
		));
	}

	/**
	 * Private and empty, so the class is used only through its static method and never
	 * instantiated.
	 */
	private GermanicCultureRegistry()
	{
	}
}
