/*
 * Registers four culture entries, qut-GT and three quz variants, in the caller's dictionary. Each
 * pairs one "gr" CalendarData with a null number formatter and thirteen positional date and time
 * patterns that use quoted 'de' literals. The CalendarData holds seven day names and thirteen-slot
 * full and abbreviated month arrays ending in an empty string.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.IDictionary;

class MayaQuechuaCultureData
{
	public static void register(IDictionary cultures)
	{
		// qut-GT uses its own day and month names. The three quz entries share identical name
		// arrays and differ only in the last CalendarData argument and in their two date-time
		// patterns.
		cultures.addItem("qut-GT", new CultureData("qut-GT", new CalendarData[] { new CalendarData("gr", new String[] { "juq'ij", "kaq'ij", "oxq'ij", "kajq'ij", "joq'ij", "waqq'ij", "wuqq'ij" }, null, new String[] { "nab'e ik'", "ukab' ik'", "rox ik'", "ukaj ik'", "uro' ik'", "uwaq ik'", "uwuq ik'", "uwajxaq ik'", "ub'elej ik'", "ulaj ik'", "ujulaj ik'", "ukab'laj ik'", "" }, new String[] { "nab'e", "ukab", "rox", "ukaj", "uro", "uwaq", "uwuq", "uwajxaq", "ub'elej", "ulaj", "ujulaj", "ukab'laj", "" }, null, null, new String[] { "a.m.", "p.m." }) }, null, new String[] { "cgr;dd/MM/yyyy", "cgr;dddd, dd' de 'MMMM' de 'yyyy", "cgr;dd.MM.yy", "cgr;dd 'de' MMMM 'de' yyyy", "cgr;d-MMM-yy", "cgr;MMMM 'de' yy", "cgr;MMM-yy", "cgr;dd/MM/yyyy hh:mm tt", "cgr;dd/MM/yyyy hh:mm:ss tt", "cgr;HH:mm", "cgr;HH:mm:ss", "cgr;h:mm tt", "cgr;h:mm:ss tt" }));
		// quz-BO and quz-PE are identical apart from their keys. Each passes a.m./p.m. strings and
		// 12-hour hh:mm tt date-time patterns.
		cultures.addItem("quz-BO", new CultureData("quz-BO", new CalendarData[] { new CalendarData("gr", new String[] { "intichaw", "killachaw", "atipachaw", "quyllurchaw", "Ch' askachaw", "Illapachaw", "k'uychichaw" }, null, new String[] { "Qulla puquy", "Hatun puquy", "Pauqar waray", "ayriwa", "Aymuray", "Inti raymi", "Anta Sitwa", "Qhapaq Sitwa", "Uma raymi", "Kantaray", "Ayamarq'a", "Kapaq Raymi", "" }, new String[] { "Qul", "Hat", "Pau", "ayr", "Aym", "Int", "Ant", "Qha", "Uma", "Kan", "Aya", "Kap", "" }, null, null, new String[] { "a.m.", "p.m." }) }, null, new String[] { "cgr;dd/MM/yyyy", "cgr;dddd, dd' de 'MMMM' de 'yyyy", "cgr;dd.MM.yy", "cgr;dd 'de' MMMM 'de' yyyy", "cgr;d-MMM-yy", "cgr;MMMM 'de' yy", "cgr;MMM-yy", "cgr;dd/MM/yyyy hh:mm tt", "cgr;dd/MM/yyyy hh:mm:ss tt", "cgr;HH:mm", "cgr;HH:mm:ss", "cgr;h:mm tt", "cgr;h:mm:ss tt" }));
		// quz-EC alone passes null as the last CalendarData argument. It also switches the eighth
		// and ninth patterns to 24-hour H:mm and H:mm:ss, while its last two time patterns still
		// contain tt.
		cultures.addItem("quz-EC", new CultureData("quz-EC", new CalendarData[] { new CalendarData("gr", new String[] { "intichaw", "killachaw", "atipachaw", "quyllurchaw", "Ch' askachaw", "Illapachaw", "k'uychichaw" }, null, new String[] { "Qulla puquy", "Hatun puquy", "Pauqar waray", "ayriwa", "Aymuray", "Inti raymi", "Anta Sitwa", "Qhapaq Sitwa", "Uma raymi", "Kantaray", "Ayamarq'a", "Kapaq Raymi", "" }, new String[] { "Qul", "Hat", "Pau", "ayr", "Aym", "Int", "Ant", "Qha", "Uma", "Kan", "Aya", "Kap", "" }, null, null, null) }, null, new String[] { "cgr;dd/MM/yyyy", "cgr;dddd, dd' de 'MMMM' de 'yyyy", "cgr;dd.MM.yy", "cgr;dd 'de' MMMM 'de' yyyy", "cgr;d-MMM-yy", "cgr;MMMM 'de' yy", "cgr;MMM-yy", "cgr;dd/MM/yyyy H:mm", "cgr;dd/MM/yyyy H:mm:ss", "cgr;HH:mm", "cgr;HH:mm:ss", "cgr;h:mm tt", "cgr;h:mm:ss tt" }));
		cultures.addItem("quz-PE", new CultureData("quz-PE", new CalendarData[] { new CalendarData("gr", new String[] { "intichaw", "killachaw", "atipachaw", "quyllurchaw", "Ch' askachaw", "Illapachaw", "k'uychichaw" }, null, new String[] { "Qulla puquy", "Hatun puquy", "Pauqar waray", "ayriwa", "Aymuray", "Inti raymi", "Anta Sitwa", "Qhapaq Sitwa", "Uma raymi", "Kantaray", "Ayamarq'a", "Kapaq Raymi", "" }, new String[] { "Qul", "Hat", "Pau", "ayr", "Aym", "Int", "Ant", "Qha", "Uma", "Kan", "Aya", "Kap", "" }, null, null, new String[] { "a.m.", "p.m." }) }, null, new String[] { "cgr;dd/MM/yyyy", "cgr;dddd, dd' de 'MMMM' de 'yyyy", "cgr;dd.MM.yy", "cgr;dd 'de' MMMM 'de' yyyy", "cgr;d-MMM-yy", "cgr;MMMM 'de' yy", "cgr;MMM-yy", "cgr;dd/MM/yyyy hh:mm tt", "cgr;dd/MM/yyyy hh:mm:ss tt", "cgr;HH:mm", "cgr;HH:mm:ss", "cgr;h:mm tt", "cgr;h:mm:ss tt" }));
	}

	/**
	 * The private constructor means no instance can be created outside this class.
	 */
	private MayaQuechuaCultureData() // StaticClass
	{
	}
}
