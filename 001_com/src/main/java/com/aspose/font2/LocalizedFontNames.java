/*
 * Keeps every name a font is known by, together with the first name recorded for each language id,
 * and answers membership, listing and default-name queries. addName fills both tables; getNames
 * and hasName read the name set, getDefaultName reads the per-language table, and equals against a
 * String reduces to hasName, which the static nullSafe helpers build on.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.internal.common.system.core.runtime.boxing.primitives.BitMath;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;

import java.util.Iterator;

public class LocalizedFontNames
{
	/**
	 * Maps a language id key to the first name added for it; later names for the same id are not
	 * stored here.
	 */
	private Hashtable namesByLocale = new Hashtable();
	/**
	 * Used as a set: each name maps to itself.
	 */
	private Hashtable names = new Hashtable();

	public LocalizedFontNames()
	{

	}

	public LocalizedFontNames(String name)
	{
		// A single name is filed under American English, so getDefaultName returns it.
		addName(name, EnglishLocale.AMERICAN_ENGLISH);
	}

	public void addName(String name, int languageId)
	{
		// Duplicates are ignored in both tables, so a second name for the same language id is
		// listed by getNames but never becomes that language's name.
		if (!names.containsKey(name))
		{
			names.addItem(name, name);
		}

		if (!namesByLocale.containsKey(BitMath.toKey(languageId)))
		{
			namesByLocale.addItem(BitMath.toKey(languageId), name);
		}
	}

	public boolean hasName(String name)
	{
		return names.containsKey(name);
	}

	public String[] getNames()
	{
		String[] result = new String[names.getKeys().size()];

		int i = 0;
		Iterator iterator = names.getKeys().iterator_2();
		while (iterator.hasNext())
		{
			Object key = iterator.next();
			result[i++] = (String)key;
		}

		return result;
	}

	public String getDefaultName()
	{
		String defaultName = "";
		Iterator iterator = namesByLocale.getKeys().iterator_2();
		while (iterator.hasNext())
		{
			Integer languageId = (Integer)iterator.next();

			// Until a name has been taken, the first language id visited supplies the fallback
			// returned when no English id is present.
			if (StringHelper.equalsString(defaultName, ""))
			{
				defaultName = (String)namesByLocale.get_Item(languageId);
			}

			// Any of the five English ids ends the search at once with that id's name.
			if (languageId == EnglishLocale.AMERICAN_ENGLISH
					|| languageId == EnglishLocale.AUSTRALIAN_ENGLISH
					|| languageId == EnglishLocale.BRITISH_ENGLISH
					|| languageId == EnglishLocale.CANADIAN_ENGLISH
					|| languageId == EnglishLocale.NEW_ZEALAND_ENGLISH)
			{
				return (String)namesByLocale.get_Item(languageId);
			}
		}

		return defaultName;
	}

	public static boolean nullSafeEquals(LocalizedFontNames fontNames, String otherName)
	{
		if (fontNames != null)
		{
			return fontNames.equals(otherName);
		}
		else if (otherName == null)
		{
			return true;
		}
		return false;
	}

	public static boolean nullSafeEquals(String otherName, LocalizedFontNames fontNames)
	{
		if (fontNames != null)
		{
			return fontNames.equals(otherName);
		}
		else if (otherName == null)
		{
			return true;
		}
		return false;
	}

	public static boolean nullSafeNotEquals(LocalizedFontNames fontNames, String otherName)
	{
		if (fontNames != null)
		{
			return !fontNames.equals(otherName);
		}
		else if (otherName == null)
		{
			return false;
		}
		return true;
	}

	public static boolean nullSafeNotEquals(String otherName, LocalizedFontNames fontNames)
	{
		if (fontNames != null)
		{
			return !fontNames.equals(otherName);
		}
		else if (otherName == null)
		{
			return false;
		}
		return true;
	}

	public boolean equals(Object o)
	{
		// A String argument is compared by membership, so a font known by two names equals either
		// string; any other object equals only this same instance.
		String anotherString = (String)ClassUtil.castTo(o, String.class);
		if (anotherString != null)
		{
			return hasName(anotherString);
		}
		return ObjectHelper.referenceEquals(this, o);
	}
}
