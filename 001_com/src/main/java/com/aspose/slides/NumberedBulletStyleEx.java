/*
 * Byte-valued numbered bullet styles. NotDefined is -1 and the others run from 0 to 40, where 0 to
 * 37 match NumberedBulletStyle by name and number and 38 to 40 have no counterpart there. The
 * static block registers a descriptor pairing this class with Byte.
 */
package com.aspose.slides;

public final class NumberedBulletStyleEx extends com.aspose.slides.arrays.EnumBase
{
	/**
	 * The only negative value; all values from -1 to 40 fit in a byte.
	 */
	public static final byte NotDefined = -1;
	public static final byte BulletAlphaLCPeriod = 0;
	public static final byte BulletAlphaUCPeriod = 1;
	public static final byte BulletArabicParenRight = 2;
	public static final byte BulletArabicPeriod = 3;
	public static final byte BulletRomanLCParenBoth = 4;
	public static final byte BulletRomanLCParenRight = 5;
	public static final byte BulletRomanLCPeriod = 6;
	public static final byte BulletRomanUCPeriod = 7;
	public static final byte BulletAlphaLCParenBoth = 8;
	public static final byte BulletAlphaLCParenRight = 9;
	public static final byte BulletAlphaUCParenBoth = 10;
	public static final byte BulletAlphaUCParenRight = 11;
	public static final byte BulletArabicParenBoth = 12;
	public static final byte BulletArabicPlain = 13;
	public static final byte BulletRomanUCParenBoth = 14;
	public static final byte BulletRomanUCParenRight = 15;
	public static final byte BulletSimpChinPlain = 16;
	public static final byte BulletSimpChinPeriod = 17;
	public static final byte BulletCircleNumDBPlain = 18;
	public static final byte BulletCircleNumWDWhitePlain = 19;
	public static final byte BulletCircleNumWDBlackPlain = 20;
	public static final byte BulletTradChinPlain = 21;
	public static final byte BulletTradChinPeriod = 22;
	public static final byte BulletArabicAlphaDash = 23;
	public static final byte BulletArabicAbjadDash = 24;
	public static final byte BulletHebrewAlphaDash = 25;
	public static final byte BulletKanjiKoreanPlain = 26;
	public static final byte BulletKanjiKoreanPeriod = 27;
	public static final byte BulletArabicDBPlain = 28;
	public static final byte BulletArabicDBPeriod = 29;
	public static final byte BulletThaiAlphaPeriod = 30;
	public static final byte BulletThaiAlphaParenRight = 31;
	public static final byte BulletThaiAlphaParenBoth = 32;
	public static final byte BulletThaiNumPeriod = 33;
	public static final byte BulletThaiNumParenRight = 34;
	public static final byte BulletThaiNumParenBoth = 35;
	public static final byte BulletHindiAlphaPeriod = 36;
	public static final byte BulletHindiNumPeriod = 37;
	/**
	 * This and the next two exist only in this byte-valued set.
	 */
	public static final byte BulletKanjiSimpChinDBPeriod = 38;
	public static final byte BulletHindiNumParenRight = 39;
	public static final byte BulletHindiAlpha1Period = 40;

	/**
	 * Private, so the type is used only through its constants.
	 */
	private NumberedBulletStyleEx()
	{
	}

	/**
	 * Set to Byte.class by the static block and passed to the descriptor.
	 */
	static java.lang.Class byteType;

	/**
	 * Set to this class by the static block and passed to the descriptor.
	 */
	static java.lang.Class numberedBulletStyleExType;

	/**
	 * Both fields are null at first load, so each branch assigns them from the component type of
	 * an empty array before the descriptor is registered.
	 */
	static
	{
		if ((numberedBulletStyleExType = NumberedBulletStyleEx.numberedBulletStyleExType) == null)
		{
			NumberedBulletStyleEx.numberedBulletStyleExType = (numberedBulletStyleExType =(new NumberedBulletStyleEx[0]).getClass().getComponentType());
		}

		if ((byteType = NumberedBulletStyleEx.byteType) == null)
		{
			NumberedBulletStyleEx.byteType = (byteType =(new Byte[0]).getClass().getComponentType());
		}

		com.aspose.slides.arrays.EnumBase.register(new NumberedBulletStyleExDescriptor(numberedBulletStyleExType, byteType));
	}
}
