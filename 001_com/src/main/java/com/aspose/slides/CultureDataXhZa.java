/*
 * Registers a single xh-ZA culture entry in the given dictionary. It has one "gr" calendar with
 * day names, thirteen-slot full and abbreviated month arrays whose last slot is empty, and a
 * two-entry array as its last argument, plus no number formatter and thirteen positional patterns.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.IDictionary;

class CultureDataXhZa
{
	public static void register(IDictionary cultures)
	{
		cultures.addItem("xh-ZA", new CultureData("xh-ZA", new CalendarData[] { new CalendarData("gr", new String[] { "iCawa", "uMvulo", "uLwesibini", "uLwesithathu", "uLwesine", "uLwesihlanu", "uMgqibelo" }, null, new String[] { "Mqungu", "Mdumba", "Kwindla", "Tshazimpuzi", "Canzibe", "Silimela", "Khala", "Thupha", "Msintsi", "Dwarha", "Nkanga", "Mnga", "" }, new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", "" }, null, null, new String[] { "AM", "PM" }) }, null, new String[] { "cgr;yyyy/MM/dd", "cgr;dddd, dd MMMM yyyy", "cgr;yy.MM.dd", "cgr;dd MMMM yyyy", "cgr;yy-MMM-d", "cgr;MMMM yy", "cgr;MMM-yy", "cgr;yyyy/MM/dd hh:mm tt", "cgr;yyyy/MM/dd hh:mm:ss tt", "cgr;HH:mm", "cgr;HH:mm:ss", "cgr;h:mm tt", "cgr;h:mm:ss tt" }));
	}

	private CultureDataXhZa() // StaticClass
	{
	}
}
