/*
 * Bit masks tested on the 16-bit flags word of each component record of a composite glyph in the
 * TrueType glyf table.
 */
package com.aspose.font2;

class CompositeFlags
{
	private CompositeFlags()
	{
	}
	
	public static final int ARG_1_AND_2_ARE_WORDS = 0x0001;
	public static final int WE_HAVE_A_SCALE = 0x0008;
	public static final int MORE_COMPONENTS = 0x0020;
	public static final int WE_HAVE_AN_X_AND_Y_SCALE = 0x0040;
	public static final int WE_HAVE_A_TWO_BY_TWO = 0x0080;
	public static final int WE_HAVE_INSTRUCTIONS = 0x0100;
}
