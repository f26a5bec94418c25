/*
 * Gives a zone's UTC offset at the value's instant, or zero when the value's kind is 1.
 */
package com.aspose.email.ms.System;

import java.util.TimeZone;

public class TimeZoneHelper {
	public static DateTimeValue2 getUtcOffset(TimeZone timeZone, DateTimeValue obj) {
		return DateTimeValue2.fromMilliseconds(obj.getKind()==1 ? 0 : timeZone.getOffset(obj.toEpochMillis()));		
	}
}
