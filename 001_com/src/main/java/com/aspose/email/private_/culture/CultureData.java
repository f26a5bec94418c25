/*
 * Holds one shared static INSTANCE and private slots for culture formatting data: seven day names
 * and their abbreviations, twelve month names and their abbreviations, three patterns, a 24-hour
 * flag and a calendar.
 */
package com.aspose.email.private_.culture;


public class CultureData
{
    static public CultureData INSTANCE = new CultureData();
    private String[] abbreviatedDayNames = new String[7];
    private String[] abbreviatedMonthNames = new String[12];
    private String[] dayNames = new String[7];
    private String[] monthNames = new String[12];
    private String shortDatePattern = null;
    private String longDatePattern = null;
    private String timePattern = null;
    private boolean is24Hour = false;
    private CalendarBase calendar = null;
}
