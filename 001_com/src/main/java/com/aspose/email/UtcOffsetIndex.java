/*
 * Builds, once at class initialization, a table of VTimeZone components for the local zone's
 * current whole-hour offset, keyed by each component's TZID value. It depends on TimeZoneRegistry,
 * so initialization fails if the local zone can't be resolved.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.DateTimeValue2;
import com.aspose.email.ms.System.IntegerParser;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.ObjectHashtable;
import com.aspose.email.private_.diagnostics.Logger;

class UtcOffsetIndex
{
	private static ObjectHashtable offsetIndex = new ObjectHashtable();

	static
	{
		DateTimeValue datetime = DateTimeValue.now().copy();
		DateTimeValue dt = TimeZoneRegistry.getLocalZone()
				.convertTime(datetime).copy();
		TimeZoneInfo2.ZoneMatch match = TimeZoneRegistry.getLocalZone().findZoneRule(dt.copy()).copy();
		// The current offset is the matched rule's start offset plus the match's offset.
		DateTimeValue2 off = DateTimeValue2.add(match.rule.getStartOffset().copy(), match.offset).copy();
		String tmpZoneString = "{0}00";
		// Only whole hours are kept: an offset of -05:30 is negated to 05:30 and formatted as
		// "-0500".
		if (DateTimeValue2.lessThan(off, DateTimeValue2.ZERO))
		{
			off.negate().copyTo(off);
			tmpZoneString = StringHelper.format(tmpZoneString,
					new Object[] { "-" + IntegerParser.intToString(off.getHours(), "00") });
		}
		else
		{
			tmpZoneString = StringHelper.format(tmpZoneString,
					new Object[] { "+" + IntegerParser.intToString(off.getHours(), "00") });
		}
		ComponentList list = VTimeZoneFactory.createForOffset(tmpZoneString);
		// A RuntimeException while indexing is only logged, so the index keeps the components
		// added before it.
		try
		{
			for (int i = 0; i < list.size(); i++)
			{
				VTimeZone zone = (VTimeZone) list.get(i);
				offsetIndex.add(zone.getTzId().getValue(), zone);
			}
		}
		catch (RuntimeException e)
		{
			Logger.writeLine(e.toString());
		}
	}

	public static ObjectHashtable getOffsetIndex()
	{
		return offsetIndex;
	}
}
