/*
 * Caches one GlyphNameMap per font name, built from an array whose indices become the codes.
 */
package com.aspose.font;

import com.aspose.ms.System.Collections.Hashtable2;

public final class CharacterMapCache
{
	Hashtable2 map = new Hashtable2();

	private Object lock = new Object();

	public final void addMapping(String fontName, String[] mapping)
	{
		{
			// The unlocked check skips the lock for names already cached, and the check under the
			// lock stops two threads from adding the same name. A repeated name keeps its first
			// mapping.
			if (map.containsKey(fontName))
			{
				return;
			}

			synchronized (lock)
			{
				if (map.containsKey(fontName))
				{
					return;
				}

				GlyphNameMap nameMap = new GlyphNameMap();
				for (int code = 0; code < mapping.length; code++)
				{
					// For example, mapping {"a","b"} stores 0 to "a" and 1 to "b".
					nameMap.put(code, mapping[code]);
				}

				map.addItem(fontName, nameMap);
			}
		}
	}
}
