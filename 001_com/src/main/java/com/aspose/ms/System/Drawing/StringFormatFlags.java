/*
 * Defines the StringFormat flag bits as int constants and registers the same names and values with
 * Enums, so a combined mask can be turned back into names.
 */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.Enums;

public final class StringFormatFlags
{
	/**
	 * Each constant is a distinct single bit, so flags combine with | and are tested with &.
	 */
	public static final int DirectionRightToLeft = 0x0001;
	public static final int NoFontFallback = 0x0400;
	public static final int MeasureTrailingSpaces = 0x0800;
	public static final int NoWrap = 0x1000;
	public static final int LineLimit = 0x2000;
	public static final int NoClip = 0x4000;
	public static final int DirectionVertical = 0x00000002;
	public static final int FitBlackBox = 0x0004;
	public static final int DisplayFormatControl = 0x0020;


	/**
	 * Runs once when the class is initialised; each registered name must carry its constant's
	 * value for Enums.getName to report it correctly.
	 */
	static
	{
		Enums.register(new Enums.FlagsEntry(StringFormatFlags.class, Integer.class)
		{
			{
				addValue("DirectionRightToLeft", 0x00000001L);
				addValue("DirectionVertical", 0x00000002L);
				addValue("DisplayFormatControl", 0x00000020L);
				addValue("FitBlackBox", 0x00000004L);
				addValue("LineLimit", 0x00002000L);
				addValue("MeasureTrailingSpaces", 0x00000800L);
				addValue("NoClip", 0x00004000L);
				addValue("NoFontFallback", 0x00000400L);
				addValue("NoWrap", 0x00001000L);
			}
		});
	}
}
