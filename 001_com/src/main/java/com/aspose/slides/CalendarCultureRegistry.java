/*
 * Fills a caller-supplied culture dictionary with locale data for eight cultures, each keyed by
 * its culture name. The single static method builds one CultureData per culture and hands it to
 * the dictionary's addItem. Each CultureData is made from a CalendarData with id "gr", a null
 * third argument and a thirteen-entry array of date and time patterns. The class keeps no state,
 * so whatever is registered lives only in the dictionary the caller passes in, and calling the
 * method again adds the same keys a second time.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.IDictionary;

/**
 * Static-only holder whose culture entries differ in which CalendarData slots they fill. Only
 * iu-Latn-CA supplies a second array of seven short day names. ig-NG, ii-CN, iu-Cans-CA and
 * iu-Latn-CA pass a final two-string array, while the others pass null there. ii-CN leaves every
 * name array null except that final one. it-CH and it-IT repeat the same day and month names but
 * build separate arrays.
 */
class CalendarCultureRegistry
{
	/**
	 * The constructor is private and empty, so code outside the class cannot create instances and
	 * must use the static method.
	 */
	private CalendarCultureRegistry()
	{
	}

	/**
	 * Adds the entries in a fixed order and passes the same literal as both the key and
	 * CultureData's first argument, so the two always match. Each month array holds twelve names
	 * followed by an empty thirteenth entry. Pattern strings are semicolon-separated, with the
	 * pattern last and cgr before it, whose letters after c repeat the calendar id. For example,
	 * is-IS entry zero, cgr;d.M.yyyy, yields d.M.yyyy. Some ii-CN entries add a len-US segment
	 * first. The ii-CN entry at index one is an empty string with no prefix at all.
	 */
	public static void registerCultures(IDictionary cultures)
	{
		// id-ID Indonesian (Indonesia)
		cultures.addItem("id-ID", 
			new CultureData(
				"id-ID",
				new CalendarData[]
				{
					new CalendarData(
						"gr",
						new String[] { "Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu" },
						null,
						new String[] { "Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "Nopember", "Desember", "" },
						new String[] { "Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Agust", "Sep", "Okt", "Nop", "Des", "" },
						null,
						null,
						null)
				},
				null,
				new String[] {
					"cgr;dd/MM/yyyy",
					"cgr;dddd, dd MMMM yyyy",
					"cgr;dd.MM.yy",
					"cgr;dd MMMM yyyy",
					"cgr;d-MMM-yy",
					"cgr;MMMM yy",
					"cgr;MMM-yy",
					"cgr;dd/MM/yyyy H:mm",
					"cgr;dd/MM/yyyy H:mm:ss",
					"cgr;HH:mm",
					"cgr;HH:mm:ss",
					"cgr;h:mm tt",
					"cgr;h:mm:ss tt"
				}));

		// ig-NG Igbo (Nigeria)
		cultures.addItem("ig-NG", 
			new CultureData(
				"ig-NG",
				new CalendarData[]
				{
					new CalendarData(
						"gr",
						new String[] { "Aiku", "Aje", "Isegun", "Ojo'ru", "Ojo'bo", "Eti", "Abameta" },
						null,
						new String[] { "Onwa mbu", "Onwa ibua", "Onwa ato", "Onwa ano", "Onwa ise", "Onwa isi", "Onwa asa", "Onwa asato", "Onwa itolu", "Onwa iri", "Onwa iri n'ofu", "Onwa iri n'ibua", "" },
						new String[] { "mbu.", "ibu.", "ato.", "ano.", "ise", "isi", "asa", "asa.", "ito.", "iri.", "n'of.", "n'ib.", "" },
						null,
						null,
						new String[] {"Ututu", "Efifie"})
				},
				null,
				new String[] 
				{ 
					"cgr;d/M/yyyy",
					"cgr;dddd, MMMM dd, yyyy",
					"cgr;d.M.yy",
					"cgr;MMMM d, yyyy",
					"cgr;d-MMM-yy",
					"cgr;MMMM yy",
					"cgr;MMM-yy",
					"cgr;d/M/yyyy h:mm tt",
					"cgr;d/M/yyyy h:mm:ss tt",
					"cgr;HH:mm",
					"cgr;HH:mm:ss",
					"cgr;h:mm tt",
					"cgr;h:mm:ss tt"
				}));

		// ii-CN Sichuan Yi (PRC)
		cultures.addItem("ii-CN", 
			new CultureData(
				"ii-CN",
				new CalendarData[]
				{
					new CalendarData(
						"gr",
						null,
						null,
						null,
						null,
						null,
						null,
						new String[] { "\ua0b5\ua1aa\ua20c\ua210", "\ua0b5\ua1aa\ua20c\ua248"})
				},
				null,
				new String[] {
					"cgr;M/d/yyyy",
					"",
					"cgr;yyyy\ua20eM\ua1aad\ua44d",
					"cgr;yyyy\ua20eM\ua1aad\ua44d",
					"len-US;cgr;d-MMM-yy",
					"cgr;yyyy\ua20eM\ua1aa",
					"cgr;yyyy\ua20eM\ua1aa",
					"len-US;cgr;M/d/yyyy h:mm tt",
					"len-US;cgr;M/d/yyyy h:mm:ss tt",
					"cgr;HH:mm",
					"cgr;HH:mm:ss",
					"cgr;h:mm tt",
					"cgr;h:mm:ss tt"
				}));

		// is-IS Icelandic (Iceland)
		cultures.addItem("is-IS", 
			new CultureData(
				"is-IS",
				new CalendarData[]
				{
					new CalendarData(
						"gr",
						new String[] { "sunnudagur", "mánudagur", "þriðjudagur", "miðvikudagur", "fimmtudagur", "föstudagur", "laugardagur" },
						null,
						new String[] { "janúar", "febrúar", "mars", "apríl", "maí", "júní", "júlí", "ágúst", "september", "október", "nóvember", "desember", "" },
						new String[] { "jan.", "feb.", "mar.", "apr.", "maí", "jún.", "júl.", "ágú.", "sep.", "okt.", "nóv.", "des.", "" },
						null,
						null,
						null)
				},
				null,
				new String[] {
					"cgr;d.M.yyyy",
					"cgr;dddd, d. MMMM yyyy",
					"cgr;d/M/yy",
					"cgr;d. MMMM yyyy",
					"cgr;d-MMM-yy",
					"cgr;MMMM yy",
					"cgr;MMM-yy",
					"cgr;d.M.yyyy HH:mm",
					"cgr;d.M.yyyy HH:mm:ss",
					"cgr;HH:mm",
					"cgr;HH:mm:ss",
					"cgr;h:mm tt",
					"cgr;h:mm:ss tt"
				}));

		// it-CH Italian (Switzerland)
		cultures.addItem("it-CH", 
			new CultureData(
				"it-CH",
				new CalendarData[]
				{
					new CalendarData(
						"gr",
						new String[] { "domenica", "lunedì", "martedì", "mercoledì", "giovedì", "venerdì", "sabato" },
						null,
						new String[] { "gennaio", "febbraio", "marzo", "aprile", "maggio", "giugno", "luglio", "agosto", "settembre", "ottobre", "novembre", "dicembre", "" },
						new String[] { "gen", "feb", "mar", "apr", "mag", "giu", "lug", "ago", "set", "ott", "nov", "dic", "" },
						null,
						null,
						null)
				},
				null,
				new String[] {
					"cgr;dd.MM.yyyy",
					"cgr;dddd, d. MMMM yyyy",
					"cgr;MMM. ’yy",
					"cgr;d. MMMM yyyy",
					"cgr;d-MM.-yy",
					"cgr;MMMM ’yy",
					"cgr;MMM-yy",
					"cgr;dd.MM.yyyy HH:mm",
					"cgr;dd.MM.yyyy HH:mm:ss",
					"cgr;HH:mm",
					"cgr;HH:mm:ss",
					"cgr;h:mm tt",
					"cgr;h:mm:ss tt"
				}));

		// it-IT Italian (Italy)
		cultures.addItem("it-IT", 
			new CultureData(
				"it-IT",
				new CalendarData[]
				{
					new CalendarData(
						"gr",
						new String[] { "domenica", "lunedì", "martedì", "mercoledì", "giovedì", "venerdì", "sabato" },
						null,
						new String[] { "gennaio", "febbraio", "marzo", "aprile", "maggio", "giugno", "luglio", "agosto", "settembre", "ottobre", "novembre", "dicembre", "" },
						new String[] { "gen", "feb", "mar", "apr", "mag", "giu", "lug", "ago", "set", "ott", "nov", "dic", "" },
						null,
						null,
						null)
				},
				null,
				new String[] {
					"cgr;dd/MM/yyyy",
					"cgr;dddd d MMMM yyyy",
					"cgr;MMM. ’yy",
					"cgr;d MMMM yyyy",
					"cgr;d-MM.-yy",
					"cgr;MMMM ’yy",
					"cgr;MMM-yy",
					"cgr;dd/MM/yyyy HH:mm",
					"cgr;dd/MM/yyyy HH:mm:ss",
					"cgr;HH:mm",
					"cgr;HH:mm:ss",
					"cgr;h:mm tt",
					"cgr;h:mm:ss tt"
				}));

		// iu-Cans-CA Inuktitut (Syllabics, Canada)
		cultures.addItem("iu-Cans-CA", 
			new CultureData(
				"iu-Cans-CA",
				new CalendarData[]
				{
					new CalendarData(
						"gr",
						new String[] { "\u14c8\u1466\u144f\u1591\u152d", "\u14c7\u14a1\u1490\u153e\u152d\u1405", "\u140a\u1403\u1449\u1431\u1585", "\u1431\u1593\u1466\u14ef\u1585", "\u14ef\u1455\u14bb\u14a5\u1585", "\u1455\u14ea\u14d5\u1550\u14a5\u1585", "\u14ef\u1559\u1456\u1550\u1555\u1483" },
						null,
						new String[] { "\u152e\u14d0\u14c4\u140a\u1546", "\u1556\u155d\u1557\u140a\u1546", "\u14ab\u1466\u14ef", "\u1404\u1433\u1546", "\u14aa\u1403", "\u152b\u14c2", "\u152a\u14da\u1403", "\u140b\u14a1\u148c\u14ef", "\u14ef\u144e\u1431\u1546", "\u1405\u1450\u1431\u1546", "\u14c4\u1555\u1431\u1546", "\u144e\u14ef\u1431\u1546", "" },
						new String[] { "\u152e\u14d0\u14c4", "\u1556\u155d\u1557", "\u14ab\u1466\u14ef", "\u1404\u1433\u1546", "\u14aa\u1403", "\u152b\u14c2", "\u152a\u14da\u1403", "\u140b\u14a1\u148c", "\u14ef\u144e\u1431", "\u1405\u1450\u1431", "\u14c4\u1555\u1431", "\u144e\u14ef\u1431", "" },
						null,
						null,
						new String[] {"AM","PM"})
				},
				null,
				new String[] {
					"cgr;d/M/yyyy",
					"cgr;dddd,MMMM dd,yyyy",
					"cgr;d.M.yy",
					"cgr;MMMM d,yyyy",
					"cgr;d-MMM-yy",
					"cgr;MMMMyy",
					"cgr;MMM-yy",
					"cgr;d/M/yyyy h:mm tt",
					"cgr;d/M/yyyy h:mm:ss tt",
					"cgr;HH:mm",
					"cgr;HH:mm:ss",
					"cgr;h:mm tt",
					"cgr;h:mm:ss tt"
				}));

		// iu-Latn-CA Inuktitut (Latin, Canada)
		cultures.addItem("iu-Latn-CA", 
			new CultureData(
				"iu-Latn-CA",
				new CalendarData[]
				{
					new CalendarData(
						"gr",
						new String[] { "Naattiinguja", "Naggajjau", "Aippiq", "Pingatsiq", "Sitammiq", "Tallirmiq", "Sivataarvik" },
						new String[] { "Nat", "Nag", "Aip", "Pi", "Sit", "Tal", "Siv" },
						new String[] { "Jaannuari", "Viivvuari", "Maatsi", "Iipuri", "Mai", "Juuni", "Julai", "Aaggiisi", "Sitipiri", "Utupiri", "Nuvipiri", "Tisipiri", "" },
						new String[] { "Jan", "Viv", "Mas", "Ipu", "Mai", "Jun", "Jul", "Agi", "Sii", "Uut", "Nuv", "Tis", "" },
						null,
						null,
						new String[] {"AM","PM"})
				},
				null,
				new String[] {
					"cgr;d/MM/yyyy",
					"cgr;dddd, ddd, MMMM dd,yyyy",
					"cgr;d.MM.yy",
					"cgr;dd, MMMM d,yyyy",
					"cgr;d-MMM-yy",
					"cgr;MMMMyy",
					"cgr;MMM-yy",
					"cgr;d/MM/yyyy h:mm tt",
					"cgr;d/MM/yyyy h:mm:ss tt",
					"cgr;HH:mm",
					"cgr;HH:mm:ss",
					"cgr;h:mm tt",
					"cgr;h:mm:ss tt"
				}));
	}
}
