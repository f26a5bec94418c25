/*
 * Declares 54 int constants whose values mirror the HatchStyle table entry for entry. On class
 * initialization it registers a HatchStyle built from this class and Integer. DO through TOKEN_E
 * run 0 to 52 without gaps.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

final class JavaTokenType
	extends EnumBase
{
	private JavaTokenType()
	{
	}

	/**
	 * Each value equals that of its HatchStyle counterpart: DO is 0 like Horizontal, SYNCHRONIZED
	 * is 47 like Sphere.
	 */
	public final static int DO	= 0;
	public final static int IF	= 1;
	public final static int FOR	= 2;
	public final static int INT	= 3;
	public final static int NEW	= 4;
	public final static int TRY	= 5;
	public final static int BYTE	= 6;
	public final static int CASE	= 7;
	public final static int CHAR	= 8;
	public final static int ELSE	= 9;
	public final static int GOTO	= 10;
	public final static int LONG	= 11;
	public final static int THIS	= 12;
	public final static int VOID	= 13;
	public final static int BREAK	= 14;
	public final static int CATCH	= 15;
	public final static int CLASS	= 16;
	public final static int CONST	= 17;
	public final static int FINAL	= 18;
	public final static int FLOAT	= 19;
	public final static int SHORT	= 20;
	public final static int SUPER	= 21;
	public final static int THROW	= 22;
	public final static int WHILE	= 23;
	public final static int DOUBLE	= 24;
	public final static int IMPORT	= 25;
	public final static int NATIVE	= 26;
	public final static int PUBLIC	= 27;
	public final static int RETURN	= 28;
	public final static int STATIC	= 29;
	public final static int SWITCH	= 30;
	public final static int THROWS	= 31;
	public final static int BOOLEAN	= 32;
	public final static int DEFAULT	= 33;
	public final static int EXTENDS	= 34;
	public final static int FINALLY	= 35;
	public final static int PACKAGE	= 36;
	public final static int PRIVATE	= 37;
	public final static int ABSTRACT	= 38;
	public final static int CONTINUE	= 39;
	public final static int STRICTFP	= 40;
	public final static int VOLATILE	= 41;
	public final static int INTERFACE	= 42;
	public final static int PROTECTED	= 43;
	public final static int TRANSIENT	= 44;
	public final static int IMPLEMENTS	= 45;
	public final static int INSTANCEOF	= 46;
	public final static int SYNCHRONIZED	= 47;
	/**
	 * TOKEN_A to TOKEN_E, 48 to 52, pair with SmallGrid through SolidDiamond.
	 */
	public final static int TOKEN_A	= 48;
	public final static int TOKEN_B	= 49;
	public final static int TOKEN_C	= 50;
	public final static int TOKEN_D	= 51;
	public final static int TOKEN_E	= 52;
	/**
	 * TOKEN_F breaks the run by reusing 4, the value of NEW, just as LargeGrid reuses Cross's 4;
	 * the value 4 therefore has two names.
	 */
	public final static int TOKEN_F	= 4;
	static Class enumClass;
	static Class integerClass;
	static
	{
		// Registers the name/value table of this enum with the enum runtime.
		Class enumType = enumClass;
		if (enumType == null)
		{
			enumType = new JavaTokenType[0].getClass().getComponentType();
			enumClass = enumType;
		}
		Class valueType = integerClass;
		if (valueType == null)
		{
			valueType = new Integer[0].getClass().getComponentType();
			integerClass = valueType;
		}
		// Passing JavaTokenType as the first argument ties the HatchStyle names to this class;
		// adding or reordering constants here without the same change in HatchStyle breaks the
		// one-to-one pairing.
		register(new HatchStyle(enumType, valueType));
	}

}
