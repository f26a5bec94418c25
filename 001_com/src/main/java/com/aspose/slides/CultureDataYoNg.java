/*
 * Registers a single yo-NG culture entry in the given dictionary. It has one "gr" calendar with
 * seven day names, thirteen-slot month and abbreviation arrays ending in an empty string, and a
 * two-entry array as its last argument, plus no number formatter and thirteen positional date and
 * time patterns.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.IDictionary;

class CultureDataYoNg
{
	public static void register(IDictionary cultures)
	{
		cultures.addItem("yo-NG", new CultureData("yo-NG", new CalendarData[] { new CalendarData("gr", new String[] { "Aiku", "Aje", "Isegun", "Ojo'ru", "Ojo'bo", "Eti", "Abameta" }, null, new String[] { "Osu kinni", "Osu keji", "Osu keta", "Osu kerin", "Osu karun", "Osu kefa", "Osu keje", "Osu kejo", "Osu kesan", "Osu kewa", "Osu kokanla", "Osu keresi", "" }, new String[] { "kin.", "kej.", "ket.", "ker.", "kar.", "kef.", "kej.", "kej.", "kes.", "kew.", "kok.", "ker.", "" }, null, null, new String[] { "Owuro", "Ale" }) }, null, new String[] { "cgr;d/M/yyyy", "cgr;dddd, MMMM dd, yyyy", "cgr;d.M.yy", "cgr;MMMM d, yyyy", "cgr;d-MMM-yy", "cgr;MMMM yy", "cgr;MMM-yy", "cgr;d/M/yyyy h:mm tt", "cgr;d/M/yyyy h:mm:ss tt", "cgr;HH:mm", "cgr;HH:mm:ss", "cgr;h:mm tt", "cgr;h:mm:ss tt" }));
	}

	private CultureDataYoNg() // StaticClass
	{
	}
}
