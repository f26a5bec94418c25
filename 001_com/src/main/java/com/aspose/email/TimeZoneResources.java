/*
 * Opens the bundled tz.dat resource and returns its archive entries for TimeZoneRegistry's loader.
 */
package com.aspose.email;

import java.io.IOException;
import java.io.InputStream;

class TimeZoneResources
{
	final static InputStream openResource(String name)
	{
		return ResourceLoader.openStream(TimeZoneResources.class, name);
	}

	final static Iterable readTzEntries(InputStream stream)
			throws IOException
	{
		return ResourceArchive.open(stream, "tz").getEntries();
	}
}
