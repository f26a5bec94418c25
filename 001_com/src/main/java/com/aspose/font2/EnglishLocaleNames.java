/*
 * Name table for EnglishLocale: each of its constants is paired with a display name such as
 * English_British, after the owner and value classes are handed to the ColorEnumBase constructor.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

@SuppressWarnings("unused")
final class EnglishLocaleNames extends ColorEnumBase
{
	EnglishLocaleNames(Class ownerClass, Class integerClass)
	{
		super(ownerClass, integerClass);

		addValue("English_American", EnglishLocale.AMERICAN_ENGLISH);
		addValue("English_British", EnglishLocale.BRITISH_ENGLISH);
		addValue("English_Australian", EnglishLocale.AUSTRALIAN_ENGLISH);
		addValue("English_Canadian", EnglishLocale.CANADIAN_ENGLISH);
		addValue("English_NewZealand", EnglishLocale.NEW_ZEALAND_ENGLISH);
	}

}
