/*
 * Base for glyphs written into glyf: a 10-byte header of contour count and box, then flags and
 * instructions, with a default length that fits the composite layout; subclasses supply write.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.AbstractArray;

abstract class Glyph
{
	public short numberOfContours;
	public short xMin;
	public short yMin;
	public short xMax;
	public short yMax;
	public byte[] flags;
	public byte[] instructions;
	public static final int HEADER_LENGTH = 2 * 5;
	
	private Glyph()
	{
	}
	
	public int getLength()
	{
		return HEADER_LENGTH + AbstractArray.wrap(flags).getLength() + 2 + AbstractArray.wrap(instructions).getLength();
	}
	
	abstract public void write(ByteWriter2 writer);
	
	Glyph(ConstructorMarker marker)
	{
		this();
	}
}
