/*
 * Adds two culture entries, oc-FR and or-IN, to the given dictionary. Each is built from one "gr"
 * CalendarData plus thirteen positional date and time patterns, with no number formatter.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.IDictionary;

class CultureDataOcFr
{
	/**
	 * Both calendars carry seven day names and a thirteen-entry month array ending in an empty
	 * string. oc-FR also supplies abbreviated months and leaves the last CalendarData argument
	 * null. or-IN leaves the abbreviations null and passes a two-entry array last.
	 */
	public static void register(IDictionary cultures)
	{
		// Quoted runs such as ' lo ' and 'de' inside the patterns are literal text, so the words
		// are kept apart from the day, month and year fields around them.
		cultures.addItem("oc-FR", new CultureData("oc-FR", new CalendarData[] { new CalendarData("gr", new String[] { "dimenge", "diluns", "dimars", "dimècres", "dijòus", "divendres", "dissabte" }, null, new String[] { "genier", "febrier", "març", "abril", "mai", "junh", "julh", "agost", "setembre", "octobre", "novembre", "desembre", "" }, new String[] { "gen.", "feb.", "mar.", "abr.", "mai.", "jun.", "jul.", "ag.", "set.", "oct.", "nov.", "des.", "" }, null, null, null) }, null, new String[] { "cgr;dd/MM/yyyy", "cgr;dddd,' lo 'd MMMM' de 'yyyy", "cgr;dd.MM.yy", "cgr;d MMMM 'de' yyyy", "cgr;d-MMM-yy", "cgr;MMMM 'de' yy", "cgr;MMM-yy", "cgr;dd/MM/yyyy HH:mm", "cgr;dd/MM/yyyy HH:mm:ss", "cgr;HH:mm", "cgr;HH:mm:ss", "cgr;h:mm tt", "cgr;h:mm:ss tt" }));
		cultures.addItem("or-IN", new CultureData("or-IN", new CalendarData[] { new CalendarData("gr", new String[] { "\u0b30\u0b2c\u0b3f\u0b2c\u0b3e\u0b30", "\u0b38\u0b47\u0b3e\u0b2e\u0b2c\u0b3e\u0b30", "\u0b2e\u0b19\u0b4d\u0b17\u0b33\u0b2c\u0b3e\u0b30", "\u0b2c\u0b41\u0b27\u0b2c\u0b3e\u0b30", "\u0b17\u0b41\u0b30\u0b41\u0b2c\u0b3e\u0b30", "\u0b36\u0b41\u0b15\u0b4d\u0b30\u0b2c\u0b3e\u0b30", "\u0b36\u0b28\u0b3f\u0b2c\u0b3e\u0b30" }, null, new String[] { "\u0b1c\u0b3e\u0b28\u0b41\u0b5f\u0b3e\u0b30\u0b40", "\u0b2b\u0b4d\u0b30\u0b47\u0b2c\u0b43\u0b5f\u0b3e\u0b30\u0b40", "\u0b2e\u0b3e\u0b30\u0b4d\u0b1a\u0b4d\u0b1a", "\u0b0f\u0b2a\u0b4d\u0b30\u0b3f\u0b32\u0b4d\u200c", "\u0b2e\u0b47", "\u0b1c\u0b41\u0b28\u0b4d\u200c", "\u0b1c\u0b41\u0b32\u0b3e\u0b07", "\u0b05\u0b17\u0b37\u0b4d\u0b1f", "\u0b38\u0b47\u0b2a\u0b4d\u0b1f\u0b47\u0b2e\u0b4d\u0b2c\u0b30", "\u0b05\u0b15\u0b4d\u0b1f\u0b4b\u0b2c\u0b30", "\u0b28\u0b2d\u0b47\u0b2e\u0b4d\u0b2c\u0b30", "(\u0b21\u0b3f\u0b38\u0b47\u0b2e\u0b4d\u0b2c\u0b30", "" }, null, null, null, new String[] { "AM", "PM" }) }, null, new String[] { "cgr;dd-MM-yy", "cgr;dddd, dd MMMM yyyy", "cgr;dd/MM/yyyy", "cgr;dd MMMM yyyy", "cgr;d-MMM-yy", "cgr;MMMM yy", "cgr;MMM-yy", "cgr;dd-MM-yy HH:mm", "cgr;dd-MM-yy HH:mm:ss", "cgr;HH:mm", "cgr;HH:mm:ss", "cgr;h:mm tt", "cgr;h:mm:ss tt" }));
	}

	/**
	 * The private constructor leaves only static registration available.
	 */
	private CultureDataOcFr() // StaticClass
	{
	}
}
