/*
 * Holds named character constants as static fields; the private constructor keeps the class from
 * being instantiated.
 */
package com.aspose.slides.encoding;

import com.aspose.slides.arrays.CharHelper;

public class SpecialChars
{
	public static final String privateUseF022 = "\uF022";
	public static final String privateUseF038 = "\uF038";
	public static final String privateUseF02A = "\uF02A";
	public static final String CURRENCY_SIGN = "\u00A4";
	public static final String PILCROW_SIGN = "\u00B6";
	public static final String NON_BREAKING_HYPHEN = "\u2011";
	public static final String UNIT_SEPARATOR = "\u001F";
	public static final String EM_DASH = "\u2014";
	public static final String EN_DASH = "\u2013";
	public static final String EM_SPACE = "\u2003";
	public static final String EN_SPACE = "\u2002";
	public static final String FOUR_PER_EM_SPACE = "\u2005";
	public static final String NO_BREAK_SPACE = "\u00A0";
	public static final String ZERO_WIDTH_JOINER = "\u200D";
	public static final String ZERO_WIDTH_NON_JOINER = "\u200C";

	/**
	 * These two are chars rather than Strings because the String forms below are derived from
	 * them.
	 */
	public static final char DEGREE_SIGN = '\u00B0';
	public static final char BULLET_OPERATOR = '\u2219';
	/**
	 * BULLET and DEGREE are one-character strings built from the char constants above, so the char
	 * and String forms of each always stay equal.
	 */
	public static final String BULLET = CharHelper.charToString(BULLET_OPERATOR);
	public static final String DEGREE = CharHelper.charToString(DEGREE_SIGN);

	private SpecialChars()
	{

	}
}
