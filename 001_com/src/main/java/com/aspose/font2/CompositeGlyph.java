/*
 * Holds a composite glyph whose component records are kept as raw bytes in flags and written back
 * unchanged after the header, followed by a 16-bit instruction length and the instructions.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.AbstractArray;

class CompositeGlyph extends Glyph
{
	public int componentCount;
	
	public CompositeGlyph()
	{
		super(null);
		numberOfContours = -1;
	}
	
	public void write(ByteWriter2 writer)
	{
		writer.writeShort(numberOfContours);
		writer.writeShort(xMin);
		writer.writeShort(yMin);
		writer.writeShort(xMax);
		writer.writeShort(yMax);
		for (int i = 0; i < AbstractArray.wrap(flags).getLength(); ++i)
		{
			writer.writeByte(flags[(i)]);
		}
		writer.writeUShort(AbstractArray.wrap(instructions).getLength());
		for (int i = 0; i < AbstractArray.wrap(instructions).getLength(); ++i)
		{
			writer.writeByte(instructions[(i)]);
		}
	}
}
