/*
 * Fills the base name table with one name per value from CharsetCodes, which hands it to
 * EnumBase.register. Hangeul and Hangul are both added for 0x81, so that value has two names.
 */
package com.aspose.font2;

final class CharsetNameTable extends com.aspose.slides.arrays.ColorEnumBase
{
	CharsetNameTable(Class ownerClass, Class integerClass)
	{
		super(ownerClass, integerClass);
		add("ANSI", (long)0);
		add("Default", (long)1);
		add("Symbol", (long)2);
		add("ShiftJIS", (long)0x80);
		add("Hangeul", (long)0x81);
		add("Hangul", (long)0x81);
		add("GB2312", (long)0x86);
		add("ChineseBig5", (long)0x88);
		add("Greek", (long)0xA1);
		add("Turkish", (long)0xA2);
		add("Hebrew", (long)0xB1);
		add("Arabic", (long)0xB2);
		add("Baltic", (long)0xBA);
		add("Russian", (long)0xCC);
		add("Thai", (long)0xDE);
		add("EastEurope", (long)0xEE);
		add("OEM", (long)0xFF);
		add("Johab", (long)0x82);
		add("Vietnamese", (long)0xA3);
		add("Mac", (long)0x4D);
	}
}
