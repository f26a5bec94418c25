/*
 * Holds a parsed Date and whether parsing set a zone offset; this is what DateParser returns to
 * its callers.
 */
package com.aspose.email.private_.dates;

import java.util.Date;

public class ParseResult
{
	private final Date date;
	private final boolean zoned;

	public ParseResult(Date date, boolean zoned)
	{
		this.date = date;
		this.zoned = zoned;
	}

	public Date getDate()
	{
		return date;
	}

	public boolean hasZone()
	{
		return zoned;
	}
}
