/*
 * Declares 45 int constants whose values match, in the same order, the 45 entries of the
 * PrinterEscapeCode table. Class initialization passes this class and Integer to a new
 * PrinterEscapeCode and registers it. For example DO is 2 like ABORTDOC, and TRANSIENT is 15 like
 * Undocumented0x000f.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

final class JavaKeywordToken
	extends EnumBase
{
	/**
	 * Private and not called anywhere in the class, so no instances exist; the class serves only
	 * its static constants and registration.
	 */
	private JavaKeywordToken()
	{
	}

	/**
	 * Values are not in ascending order and range from 1 to 4568; all 45 are distinct, so each
	 * maps back to one name.
	 */
	public final static int DO	= 2;
	public final static int IF	= 4096;
	public final static int FOR	= 4103;
	public final static int INT	= 4104;
	public final static int NEW	= 4097;
	public final static int TRY	= 4114;
	public final static int BYTE	= 514;
	public final static int CASE	= 4113;
	public final static int CHAR	= 25;
	public final static int ELSE	= 4116;
	public final static int GOTO	= 11;
	public final static int LONG	= 4098;
	public final static int THIS	= 33;
	public final static int VOID	= 512;
	public final static int BREAK	= 4105;
	public final static int CATCH	= 5;
	public final static int CLASS	= 42;
	public final static int CONST	= 513;
	public final static int FINAL	= 258;
	public final static int FLOAT	= 12;
	public final static int SHORT	= 13;
	public final static int SUPER	= 14;
	public final static int THROW	= 256;
	public final static int WHILE	= 2049;
	public final static int DOUBLE	= 1;
	public final static int IMPORT	= 3;
	public final static int NATIVE	= 19;
	public final static int PUBLIC	= 37;
	public final static int RETURN	= 4101;
	public final static int STATIC	= 38;
	public final static int SWITCH	= 4102;
	public final static int THROWS	= 4115;
	public final static int BOOLEAN	= 4112;
	public final static int DEFAULT	= 3073;
	public final static int EXTENDS	= 8;
	public final static int FINALLY	= 4;
	public final static int PACKAGE	= 17;
	public final static int PRIVATE	= 21;
	public final static int ABSTRACT	= 22;
	public final static int CONTINUE	= 23;
	public final static int STRICTFP	= 4568;
	public final static int VOLATILE	= 10;
	public final static int INTERFACE	= 4106;
	public final static int PROTECTED	= 4107;
	public final static int TRANSIENT	= 15;
	static Class enumClass;
	static Class integerClass;
	static
	{
		// Registers the name/value table of this enum with the enum runtime.
		Class enumType = enumClass;
		if (enumType == null)
		{
			enumType = new JavaKeywordToken[0].getClass().getComponentType();
			enumClass = enumType;
		}
		Class valueType = integerClass;
		if (valueType == null)
		{
			valueType = new Integer[0].getClass().getComponentType();
			integerClass = valueType;
		}
		// The table comes from PrinterEscapeCode, so changing a constant here needs the matching
		// PrinterEscapeCode entry changed too to keep the pairing.
		register(new PrinterEscapeCode(enumType, valueType));
	}

}
