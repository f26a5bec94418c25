/*
 * Integer constants for numbered bullet styles, from BulletDefault at -1 up to 37. The class
 * cannot be instantiated, and its static block registers a descriptor that pairs this class with
 * Integer in the shared enum registry.
 */
package com.aspose.slides;

public final class NumberedBulletStyle extends com.aspose.slides.arrays.EnumBase
{
	/**
	 * The only negative value; every named style lies in 0 to 37.
	 */
	public static final int BulletDefault = -1;
	public static final int BulletAlphaLCPeriod = 0;
	public static final int BulletAlphaUCPeriod = 1;
	public static final int BulletArabicParenRight = 2;
	public static final int BulletArabicPeriod = 3;
	public static final int BulletRomanLCParenBoth = 4;
	public static final int BulletRomanLCParenRight = 5;
	public static final int BulletRomanLCPeriod = 6;
	public static final int BulletRomanUCPeriod = 7;
	public static final int BulletAlphaLCParenBoth = 8;
	public static final int BulletAlphaLCParenRight = 9;
	public static final int BulletAlphaUCParenBoth = 10;
	public static final int BulletAlphaUCParenRight = 11;
	public static final int BulletArabicParenBoth = 12;
	public static final int BulletArabicPlain = 13;
	public static final int BulletRomanUCParenBoth = 14;
	public static final int BulletRomanUCParenRight = 15;
	public static final int BulletSimpChinPlain = 16;
	public static final int BulletSimpChinPeriod = 17;
	public static final int BulletCircleNumDBPlain = 18;
	public static final int BulletCircleNumWDWhitePlain = 19;
	public static final int BulletCircleNumWDBlackPlain = 20;
	public static final int BulletTradChinPlain = 21;
	public static final int BulletTradChinPeriod = 22;
	public static final int BulletArabicAlphaDash = 23;
	public static final int BulletArabicAbjadDash = 24;
	public static final int BulletHebrewAlphaDash = 25;
	public static final int BulletKanjiKoreanPlain = 26;
	public static final int BulletKanjiKoreanPeriod = 27;
	public static final int BulletArabicDBPlain = 28;
	public static final int BulletArabicDBPeriod = 29;
	public static final int BulletThaiAlphaPeriod = 30;
	public static final int BulletThaiAlphaParenRight = 31;
	public static final int BulletThaiAlphaParenBoth = 32;
	public static final int BulletThaiNumPeriod = 33;
	public static final int BulletThaiNumParenRight = 34;
	public static final int BulletThaiNumParenBoth = 35;
	public static final int BulletHindiAlphaPeriod = 36;
	public static final int BulletHindiNumPeriod = 37;

	/**
	 * Private, so the type is used only through its constants.
	 */
	private NumberedBulletStyle()
	{
	}

	/**
	 * Class object for this type, handed with integerType to the descriptor.
	 */
	static java.lang.Class numberedBulletStyleType;

	static java.lang.Class integerType;

	/**
	 * Both fields start null on class load, so each branch runs once: the component type of an
	 * empty NumberedBulletStyle array is NumberedBulletStyle.class, and that of an Integer array
	 * is Integer.class. Registration follows, once per class load.
	 */
	static
	{
		if ((numberedBulletStyleType = NumberedBulletStyle.numberedBulletStyleType) == null)
		{
			NumberedBulletStyle.numberedBulletStyleType = (numberedBulletStyleType =(new NumberedBulletStyle[0]).getClass().getComponentType());
		}

		if ((integerType = NumberedBulletStyle.integerType) == null)
		{
			NumberedBulletStyle.integerType = (integerType =(new Integer[0]).getClass().getComponentType());
		}

		com.aspose.slides.arrays.EnumBase.register(new NumberedBulletStyleDescriptor(numberedBulletStyleType, integerType));
	}
}
