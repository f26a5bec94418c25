/* Stand-in for com.aspose.email.private_.culture.CalendarRules (email library internal, not in the first commit). */
package com.aspose.email.private_.culture;

public class CalendarRules
{
}
