/*
 * Registers the ja-JP culture in a caller-supplied dictionary, pairing a "gr" and a "ja" calendar
 * with the shared ChineseNumberFormatter instance and thirteen date and time patterns.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.IDictionary;

class JapaneseCultureRegistry
{
    private JapaneseCultureRegistry()
    {
    }

    public static void registerJapanese(IDictionary cultures)
    {
        // Both calendars pass null for every name array. Patterns starting with cja carry letters
        // after c that match the "ja" CalendarData id. The others use cgr.
        cultures.addItem("ja-JP",
            new CultureData(
                "ja-JP",
                new CalendarData[]
                {
                    new CalendarData("gr", null, null, null, null, null, null, null),
                    new CalendarData("ja", null, null, null, null, null, null, null)
                },
                ChineseNumberFormatter.INSTANCE,
                new String[] {
                    "cgr;M/d/yyyy",
                    "len-US;cgr;dddd, MMMM dd, yyyy",
                    "cja;平成yy年M月d日",
                    "cgr;yyyy'年'M'月'd'日'",
                    "len-US;cgr;d-MMM-yy",
                    "cja;平成yy年M月",
                    "cja;平成yy{}年MM{}月d{}日",
                    "cgr;yy/M/d H時m分",
                    "cgr;yy/M/d H時m分s秒",
                    "cgr;HH:mm",
                    "cgr;HH:mm:ss",
                    "cgr;H時m分",
                    "cgr;H時m分s秒" }));
    }
}
