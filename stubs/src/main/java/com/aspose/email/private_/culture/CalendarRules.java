/* Stand-in for com.aspose.email.private_.culture.CalendarRules (email library internal): the type of
   CultureInfo's unused calendar field (getCalendar derives the calendar from the locale). */
package com.aspose.email.private_.culture;

public class CalendarRules
{
}
