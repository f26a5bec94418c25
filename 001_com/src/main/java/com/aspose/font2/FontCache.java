/*
 * Caches one dictionary per name, mapping glyph position to glyph name, built from a string array.
 * addIfAbsent builds and stores the dictionary the first time a name is seen, and getEntry returns
 * it or null.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;

public class FontCache
{
	private Hashtable cache;

	public FontCache()
	{
		cache = new Hashtable();
	}

	public void addIfAbsent(String name, String[] names)
	{
		if (!cache.containsKey(name))
		{
			// The name is tested again while the lock is held, so when two threads both pass the
			// first check, only the first one builds and adds a dictionary.
			synchronized(lock)
			{
				if (!cache.containsKey(name))
				{
					GlyphNameDictionary map = new GlyphNameDictionary();

					// The keys are array positions, so names[0] maps to 0. An empty array stores
					// an empty dictionary.
					for (int iterator = 0; iterator < names.length; ++iterator)
					{
						map.put(iterator, names[iterator]);
					}

					cache.addItem(name, map);
				}
			}
		}
	}

	GlyphNameDictionary getEntry(String name)
	{
		if (cache.containsKey(name))
		{
			return (GlyphNameDictionary)cache.get_Item(name);
		}

		return null;
	}

	private Object lock = new Object();
}
