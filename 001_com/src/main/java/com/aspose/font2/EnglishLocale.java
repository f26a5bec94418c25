/*
 * Integer language identifiers for five English variants, which LocalizedFontNames uses to prefer
 * an English name; the static block registers their display names from EnglishLocaleNames.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

@SuppressWarnings("unused")
final class EnglishLocale extends EnumBase
{
	public final static int AMERICAN_ENGLISH = 0x0409;
	public final static int BRITISH_ENGLISH = 0x0809;
	public final static int AUSTRALIAN_ENGLISH = 0x0c09;
	public final static int CANADIAN_ENGLISH = 0x1009;
	public final static int NEW_ZEALAND_ENGLISH = 0x1409;

	private EnglishLocale()
	{

	}

	static
	{
		register(new EnglishLocaleNames(EnglishLocale.class, Integer.class));
	}

}
