/*
 * Registers date-formatting data for five Chinese cultures and for zu-ZA in a dictionary the
 * caller supplies, keyed by culture name. Each entry is a CultureData holding one CalendarData
 * tagged "gr", an optional number formatter and thirteen pattern strings, added in the order
 * written.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.IDictionary;

class ChineseZuluCultureData
{
	/**
	 * Every CalendarData here gets seven day names as its second argument. Only zu-ZA also
	 * supplies full and abbreviated month names, each a thirteen-entry array whose last entry is
	 * empty; the Chinese entries leave those positions null.
	 */
	public static void register(IDictionary cultures)
	{
		// The pattern array is positional: in every entry here the tenth and eleventh patterns are
		// HH:mm and HH:mm:ss, so reordering would move a format into another slot. Some patterns
		// carry an extra len-US; segment before cgr;, which is passed on verbatim.
		cultures.addItem("zh-SG", new CultureData("zh-SG", new CalendarData[] { new CalendarData("gr", new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" }, null, null, null, null, null, new String[] { "上午", "下午" }) }, null, new String[] { "cgr;M/d/yyyy", "cgr;yyyy'年'M'月'd'日'", "cgr;yyyy'年'M'月'd'日'", "cgr;yyyy年M月d日dddd", "len-US;cgr;d-MMM-yy", "cgr;yyyy'年'M'月'", "len-US;cgr;MMM-yy", "cgr;yyyy年M月d日h时m分", "cgr;yyyy年M月d{}日ddddh时m分s秒", "cgr;HH:mm", "cgr;HH:mm:ss", "cgr;tth时m分", "cgr;tth时m分s秒" }));
		// zh-HK and zh-MO differ from zh-SG in two ways: they pass null instead of a two-entry
		// array as the last CalendarData argument, and they use len-US; prefixed h:mm tt forms for
		// the date-time and time patterns.
		cultures.addItem("zh-HK", new CultureData("zh-HK", new CalendarData[] { new CalendarData("gr", new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" }, null, null, null, null, null, null) }, null, new String[] { "cgr;M/d/yyyy", "cgr;yyyy'年'M'月'd'日'", "cgr;yyyy'年'M'月'd'日'", "cgr;yyyy年M月d日dddd", "len-US;cgr;d-MMM-yy", "cgr;yyyy'年'M'月'", "len-US;cgr;MMM-yy", "len-US;cgr;M/d/yyyy h:mm tt", "len-US;cgr;M/d/yyyy h:mm:ss tt", "cgr;HH:mm", "cgr;HH:mm:ss", "len-US;cgr;h:mm tt", "len-US;cgr;h:mm:ss tt" }));
		cultures.addItem("zh-MO", new CultureData("zh-MO", new CalendarData[] { new CalendarData("gr", new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" }, null, null, null, null, null, null) }, null, new String[] { "cgr;M/d/yyyy", "cgr;yyyy'年'M'月'd'日'", "cgr;yyyy'年'M'月'd'日'", "cgr;yyyy年M月d日dddd", "len-US;cgr;d-MMM-yy", "cgr;yyyy'年'M'月'", "len-US;cgr;MMM-yy", "len-US;cgr;M/d/yyyy h:mm tt", "len-US;cgr;M/d/yyyy h:mm:ss tt", "cgr;HH:mm", "cgr;HH:mm:ss", "len-US;cgr;h:mm tt", "len-US;cgr;h:mm:ss tt" }));
		// zh-TW is the only culture in this class given a number formatter,
		// ChineseNumberFormatter.INSTANCE, in place of null.
		cultures.addItem("zh-TW", new CultureData("zh-TW", new CalendarData[] { new CalendarData("gr", new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" }, null, null, null, null, null, new String[] { "上午", "下午" }) }, ChineseNumberFormatter.INSTANCE, new String[] { "cgr;M/d/yyyy", "cgr;yyyy'年'M'月'd'日'", "cgr;yyyy'年'M'月'd'日'", "cgr;yyyy年M月d日dddd", "cgr;yyyy年M月d日dddd", "cgr;yyyy{e}年MM{}月d{}日dddd", "cgr;yyyy{e}年MM{}月d{}日dddd", "cgr;yyyy{e}年MM{}月d{}日", "cgr;yyyy{e}年MM{}月d{}日dddd", "cgr;HH:mm", "cgr;HH:mm:ss", "cgr;h:mm tt", "cgr;h:mm:ss tt" }));
		cultures.addItem("zh-CN", new CultureData("zh-CN", new CalendarData[] { new CalendarData("gr", new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" }, null, null, null, null, null, new String[] { "上午", "下午" }) }, null, new String[] { "cgr;M/d/yyyy", "cgr;yyyy'年'M'月'd'日'", "cgr;yyyy年M月d日dddd", "cgr;yyyy年M月d日dddd", "len-US;cgr;d-MMM-yy", "cgr;yyyy'年'M'月'", "len-US;cgr;MMM-yy", "cgr;yyyy年M月d日h时m分", "cgr;yyyy年M月d{}日ddddh时m分s秒", "cgr;HH:mm", "cgr;HH:mm:ss", "cgr;tth时m分", "cgr;tth时m分s秒" }));
		cultures.addItem("zu-ZA", new CultureData("zu-ZA", new CalendarData[] { new CalendarData("gr", new String[] { "iSonto", "uMsombuluko", "uLwesibili", "uLwesithathu", "uLwesine", "uLwesihlanu", "uMgqibelo" }, null, new String[] { "uMasingana", "uNhlolanja", "uNdasa", "uMbaso", "uNhlaba", "uNhlangulana", "uNtulikazi", "uNcwaba", "uMandulo", "uMfumfu", "uLwezi", "uZibandlela", "" }, new String[] { "Mas.", "Nhlo.", "Nda.", "Mba.", "Nhla.", "Nhlang.", "Ntu.", "Ncwa.", "Man.", "Mfu.", "Lwe.", "Zib.", "" }, null, null, new String[] { "AM", "PM" }) }, null, new String[] { "cgr;yyyy/MM/dd", "cgr;dddd, dd MMMM yyyy", "cgr;yy.MM.dd", "cgr;dd MMMM yyyy", "cgr;yy-MMM-d", "cgr;MMMM yy", "cgr;MMM-yy", "cgr;yyyy/MM/dd hh:mm tt", "cgr;yyyy/MM/dd hh:mm:ss tt", "cgr;HH:mm", "cgr;HH:mm:ss", "cgr;h:mm tt", "cgr;h:mm:ss tt" }));
	}

	/**
	 * The private constructor stops instantiation, so register is reached only statically.
	 */
	private ChineseZuluCultureData() // StaticClass
	{
	}
}
