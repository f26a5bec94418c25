/*
 * Opens a resource through cls.getResourceAsStream, so a name without a leading slash resolves
 * against cls's package, and wraps it as a BaseStream; a missing resource raises
 * IllegalStateException naming it.
 */
package com.aspose.text;

import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.io.BaseStream;

import java.io.InputStream;

public class ResourceLoader
{
	public static BaseStream loadResource(Class cls, String name)
	{
		InputStream input = cls.getResourceAsStream(name);
		if (input == null)
			throw new IllegalStateException(StringHelper.format("Cannot find resource '{0}'.", new Object[] { name }));
		return BaseStream.fromInputStream(input);
	}
}
