/*
 * Turns RFC 822 style date text into a DateTimeValue plus its zone offset. parseDate uses a strict
 * pattern with a month name and a required zone. When that pattern fails and DefaultFlags.enabled
 * is false, it retries with tryParseDate, which also takes numeric months, hyphen separators and a
 * missing zone. Both methods read the day, month, year, time and zone from fixed regex group
 * numbers. They pass the zone text to parseZone, which knows named zones and uses parseOffset for
 * signed offsets.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;

class DateParser
{
	/**
	 * The order matters, since monthIndex returns the position plus one: "Mar" gives 3.
	 */
	private static String[] MONTH_NAMES = { "Jan", "Feb","Mar", "Apr", "May","Jun", "Jul", "Aug","Sep", "Oct", "Nov","Dec" }; 
	private final static com.aspose.email.private_.lookup.EnumLookup ZONE_NAMES = new com.aspose.email.private_.lookup.EnumLookup("UT",
			"Z", "GMT", "EDT", "EST", "CDT", "CST", "MDT", "MST", "PDT", "PST", "JST");

	/**
	 * Results go back through one-slot arrays. On failure result[0] gets DateTimeValue.DEFAULT and
	 * false is returned, with no exception.
	 */
	public static boolean tryParseDate(String txt, DateTimeValue[] result, com.aspose.email.ms.System.DateTimeValue2[] zone) 
	{
    	// Zone starts as UTC, so text with no zone, or a failed parse, leaves UTC in zone[0].
    	com.aspose.email.ms.System.DateTimeValue2.UTC.copyTo(zone[0]);
    	// Groups used below are 4 day, 9 numeric month, 10 month name, 14 year, 16 hour, 17
    	// minute, 19 second and 23 zone. Any edit that adds a group shifts these numbers.
    	com.aspose.email.private_.regex.MatchResult match = com.aspose.email.private_.regex.Regex.searchWith(txt, com.aspose.email.ms.System.StringHelper.concat("(^((Mon|Tue|Wed|Thu|Fri|Sat|Sun), *)?(\\d\\d?)((", 
    			" +)|(-?))", 
    			"((\\d\\d?)|(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec))((", 
    			" +)|(-?))", 
    			"(\\d\\d(\\d\\d)?) +", 
    			"(\\d\\d):(\\d\\d)(:(\\d\\d))?((", 
    			" +)|(-?))", 
    			"(([+\\-]?\\d\\d\\d\\d)|UT|GMT|EST|EDT|CST|CDT|MST|MDT|PST|PDT|JST)?)"));
    	
    	if (!match.isFound())
    	{
    		com.aspose.email.ms.System.DateTimeValue.DEFAULT.copyTo(result[0]);
    		return false;
    	}

    	try
    	{    
    		int r_tm_sec = 0;
	    	int r_tm_min = 0;
	    	int r_tm_hour = 0;
	    	int r_tm_mday=1;
	    	int r_tm_mon=1;
	    	int r_tm_year = Integer.parseInt(match.getGroups().getGroup(14).getText());
	    	
	    	// Two-digit years are windowed: "24" becomes 2024 and "99" becomes 1999. Years of 1000
	    	// or more are kept as they are.
	    	if(r_tm_year < 1000) {
	    		 //Y2K bug safety!
	    		 if (r_tm_year < 50)
	    			 r_tm_year += 2000;
	    		 else
	    			 r_tm_year += 1900;
	    	}
    	
	    	// Only one of the month groups can match, and month stays 1 if neither sets it.
	    	if(match.getGroups().getGroup(10).isSet())
	    	{
	    		// Month given by name
	    		r_tm_mon = monthIndex(match.getGroups().getGroup(10).getText());
	    	}
	    	
	    	// Month given as a number
	    	if(match.getGroups().getGroup(9).isSet())
	    		r_tm_mon = Integer.parseInt(match.getGroups().getGroup(9).getText());
	    	
	    	if(match.getGroups().getGroup(4).isSet())
	    		r_tm_mday = Integer.parseInt(match.getGroups().getGroup(4).getText());
	    	else
	    		r_tm_mday = 1;								// Use first day of month as non-existence default
	    	
	    	if(match.getGroups().getGroup(16).isSet())
		    	r_tm_hour = Integer.parseInt(match.getGroups().getGroup(16).getText());   
	    	
	    	if(match.getGroups().getGroup(17).isSet())
	    		r_tm_min = Integer.parseInt(match.getGroups().getGroup(17).getText());   
	    	    	
	    	if(match.getGroups().getGroup(19).isSet())
	    		r_tm_sec = Integer.parseInt(match.getGroups().getGroup(19).getText());   
	    	
	    	// The zone group is optional here. Without it, zone[0] keeps the UTC set at the start.
	    	if(match.getGroups().getGroup(23).isSet())
	    	{
	    		parseZone(match.getGroups().getGroup(23).getText()).copyTo(zone[0]);
	    	}
	    	
	    	// For "5-03-24 14:30 +0200" this builds 2024-03-05 14:30:00 and joins it with the
	    	// +02:00 zone.
	    	DateTimeValue.withZone(new DateTimeValue(r_tm_year, r_tm_mon, r_tm_mday, r_tm_hour, r_tm_min, r_tm_sec, 0, 1L), zone[0]).copyTo(result[0]);
	    	return true;
	    	}
	    	catch(RuntimeException ex)
	    	{
	    		com.aspose.email.ms.System.DateTimeValue.DEFAULT.copyTo(result[0]);
	    		return false;
	    	}
	}


	/**
	 * Returns the parsed value and writes the zone into zone[0]. It throws FormatException on
	 * empty text or text it cannot read.
	 */
	public static DateTimeValue parseDate(String txt, com.aspose.email.ms.System.DateTimeValue2[] zone)
	{
		com.aspose.email.ms.System.DateTimeValue2.UTC.copyTo(zone[0]);
		
	    if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(txt))
	    {
	        throw new com.aspose.email.ms.System.FormatException("Date is not in valid format");
	    }

	    // Groups here are 4 day, 8 month name, 12 year, 14 hour, 15 minute, 17 second and 18 zone.
	    // The zone is required and must follow at least one space.
	    String pattern = com.aspose.email.ms.System.StringHelper.concat("(^((Mon|Tue|Wed|Thu|Fri|Sat|Sun), *)?(\\d\\d?)((", 
	    			" +)|(-?))", 
	    			"(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)((", 
	    			" +)|(-?))", 
	    			"(\\d\\d(\\d\\d)?) +", 
	    			"(\\d\\d):(\\d\\d)(:(\\d\\d))? +", 
	    			"(([+\\-]?\\d\\d\\d\\d)|UT|GMT|EST|EDT|CST|CDT|MST|MDT|PST|PDT|JST))");

	    com.aspose.email.private_.regex.MatchResult match;
	    int r_tm_sec = 0; 
	    int r_tm_min = 0; 
	    int r_tm_hour = 0; 
	    int r_tm_mday;
	    int r_tm_mon; 
	    int r_tm_year; 
	    
	    match = (new com.aspose.email.private_.regex.Regex(pattern)).search(txt);
	    
	    if (!match.isFound())
	    {
    		// The looser pattern is tried only when DefaultFlags.enabled is false. Otherwise a
    		// strict mismatch throws at once.
    		if(!DefaultFlags.enabled) {
    			DateTimeValue result = new DateTimeValue();
    			// The holder wraps result itself, so tryParseDate writes straight into the object
    			// returned.
    			DateTimeValue[] resultRef = new DateTimeValue[] { result };
    			boolean rc = tryParseDate(txt, resultRef, zone);
    			resultRef[0].copyTo(result);
    			if(rc)
    				return result;
    		}
    		throw new com.aspose.email.ms.System.FormatException("String is not a valid date time stamp.");
	    }
	    
	    try
	    {
	    	
	    	r_tm_year = Integer.parseInt(match.getGroups().getGroup(12).getText());

	
	    	if(r_tm_year < 1000) {
	    		 //Y2K bug safety!
	    		 if (r_tm_year < 50)
	    			 r_tm_year += 2000;
	    		 else
	    			 r_tm_year += 1900;
	    	}
	    	
	    	// Obtain month from its name
	    	r_tm_mon = monthIndex(match.getGroups().getGroup(8).getText());
	
	    	if(match.getGroups().getGroup(4).isSet())
	    		r_tm_mday = Integer.parseInt(match.getGroups().getGroup(4).getText());
	    	else
	    		r_tm_mday = 1;								// Use first day of month as non-existence default
	    	
	    	if(match.getGroups().getGroup(14).isSet())
	    		r_tm_hour = Integer.parseInt(match.getGroups().getGroup(14).getText());   
			
	    	if(match.getGroups().getGroup(15).isSet())
	    		r_tm_min = Integer.parseInt(match.getGroups().getGroup(15).getText());   
	    	    	
	    	if(match.getGroups().getGroup(17).isSet())
	    		r_tm_sec = Integer.parseInt(match.getGroups().getGroup(17).getText());   
	    	
	    	// For "Tue, 5 Mar 24 14:30:00 GMT" the zone "GMT" maps to offset zero.
	    	if(match.getGroups().getGroup(18).isSet())
	    	{
	    		parseZone(match.getGroups().getGroup(18).getText()).copyTo(zone[0]);
	    	}
	    	
	    	return DateTimeValue.withZone(new DateTimeValue(r_tm_year, r_tm_mon, r_tm_mday, r_tm_hour, r_tm_min, r_tm_sec, 0, 1L), zone[0]);
	    }
	    catch(RuntimeException ex)
	    {
	        throw new com.aspose.email.ms.System.FormatException("String is not a valid date time stamp.", ex);
	    }
	}

	/**
	 * Matching is exact and case-sensitive. "mar" is not found and throws FormatException.
	 */
	private static int monthIndex(String monthName) 
	{
		for(int i = 0; i < 12; i++) {
			if(com.aspose.email.ms.System.StringHelper.equalsNullSafe(monthName, MONTH_NAMES[i]))
				return i+1;
		}
		throw new com.aspose.email.ms.System.FormatException("Invalid month name");
	}
	


	private static com.aspose.email.ms.System.DateTimeValue2 parseZone(String value) 
	{
        // An empty zone text counts as UTC.
        if (com.aspose.email.ms.System.StringHelper.equalsNullSafe(value,""))
        {
            return com.aspose.email.ms.System.DateTimeValue2.UTC;
        }
        int hours=0;

        // Names map to whole-hour offsets: UT, Z and GMT 0, EDT −4, EST and CDT −5, CST and MDT
        // −6, MST and PDT −7, PST −8, JST +9.
        switch (ZONE_NAMES.indexOf(value))
        {
            case 0:
            case 1:
            case 2:
                hours=0;
                break;
            case 3:
            	hours=-4;
                break;
            case 5:
            case 4:
            	hours=-5;
                break;
            case 7:
            case 6:
            	hours=-6;
                break;
            case 9:
            case 8:
            	hours=-7;
                break;
            case 10:
            	hours=-8;
                break;
            case 11:
                hours=9;
                break;
            default:
                // "+0530" is split into "05" and "30", so parseOffset gets "05:30" and returns 5
                // hours 30 minutes.
                if (value.charAt(0) == '+')
                {
                	return parseOffset(com.aspose.email.ms.System.StringHelper.concat(value.substring(1, 3), ":", value.substring(3, 3 + 2)));
                }
                // "-0800" is parsed as "08:00" and then negated to −8 hours.
                if (value.charAt(0) == '-')
                {
                	return parseOffset(String.valueOf(value.substring(1, 1 + 2)) + ":" + value.substring(3, 3 + 2)
                			).negate();
                }

                	// An unsigned four-digit value such as "0200" gets a colon two characters from
                	// the end ("02:00"). Its offset minutes come from DateTimeValue.parse.
                	return new com.aspose.email.ms.System.DateTimeValue2(DateTimeValue.parse(com.aspose.email.ms.System.StringHelper.insert2(value, value.length() - 2, ":")).getOffsetMinutes());
        }
        return com.aspose.email.ms.System.DateTimeValue2.ofHours(hours);
    }

	private static com.aspose.email.ms.System.DateTimeValue2 parseOffset(String offsetStr) 
	{
        String[] parts = com.aspose.email.ms.System.StringHelper.split(offsetStr, ':');

        // Accepts "hh:mm" or "hh:mm:ss". Any other part count throws FormatException.
        if (parts.length < 2 || parts.length > 3)
        {
            throw new com.aspose.email.ms.System.FormatException("String is not a valid time stamp");
        }

        int[] nums = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
        	// Parts are parsed with the invariant culture, so the result does not depend on the
        	// system locale.
        	nums[i] = com.aspose.email.ms.System.IntegerParser.parseInt(parts[i], com.aspose.email.private_.culture.CultureInfo.invariantCulture);
        }

        int secs = 0;
        if (parts.length == 3)
        {
            secs = nums[2];
        }

        return new com.aspose.email.ms.System.DateTimeValue2(nums[0], nums[1], secs);
    }
}
