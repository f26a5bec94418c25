package com.aspose.email;

class UtcZones
{
	/** 
	 Checks, whether given <see cref="T:System.TimeZoneInfo" /> describes UTC time zone.
	 
	 @param zone <see cref="T:System.TimeZoneInfo" /> to check.
	 @return True, if zone is given <see cref="T:System.TimeZoneInfo" /> equals to UTC time zone otherwise, false.
	*/
	public static boolean isUtcZone(TimeZoneInfo zone)
	{
		// Only the ids Etc/UTC and GMT count. Other UTC aliases, and a null zone, give false.
		if (zone != null && ("Etc/UTC".equals(zone.getId()) || "GMT".equals(zone.getId())))
		{
			return true;
		}
		return false;
	}
}
