/*
 * Holds an outline glyph and writes it in TrueType glyf layout: header, contour end indices,
 * instruction length and bytes, one flag byte per point, then the x and y values as full 16-bit
 * words. A glyph with no contours has length 0 and writes nothing, which leaves an empty loca
 * slot.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.AbstractArray;

class SimpleGlyph extends Glyph
{
	public int[] endPtsOfContours;
	public short[] xCoordinates;
	public short[] yCoordinates;
	
	private SimpleGlyph()
	{
		super(null);
	}
	
	/**
	 * Must agree byte for byte with write, since serializeGlyphs and buildLoca size and place
	 * glyphs by this value.
	 */
	public int getLength()
	{
		return numberOfContours > 0 ? HEADER_LENGTH + (AbstractArray.wrap(endPtsOfContours).getLength() * 2) + 2 + AbstractArray.wrap(instructions).getLength() + AbstractArray.wrap(flags).getLength() + (AbstractArray.wrap(xCoordinates).getLength() * 2) + (AbstractArray.wrap(yCoordinates).getLength() * 2) : 0;
	}
	
	public void write(ByteWriter2 writer)
	{
		if (numberOfContours > 0)
		{
			writer.writeShort(numberOfContours);
			writer.writeShort(xMin);
			writer.writeShort(yMin);
			writer.writeShort(xMax);
			writer.writeShort(yMax);
			for (int i = 0; i < AbstractArray.wrap(endPtsOfContours).getLength(); ++i)
			{
				writer.writeUShort(endPtsOfContours[(i)]);
			}
			writer.writeUShort(AbstractArray.wrap(instructions).getLength());
			for (int i = 0; i < AbstractArray.wrap(instructions).getLength(); ++i)
			{
				writer.writeByte(instructions[(i)]);
			}
			for (int i = 0; i < AbstractArray.wrap(flags).getLength(); ++i)
			{
				writer.writeByte(flags[(i)]);
			}
			for (int i = 0; i < AbstractArray.wrap(xCoordinates).getLength(); ++i)
			{
				writer.writeShort(xCoordinates[(i)]);
			}
			for (int i = 0; i < AbstractArray.wrap(yCoordinates).getLength(); ++i)
			{
				writer.writeShort(yCoordinates[(i)]);
			}
		}
	}
	
	SimpleGlyph(ConstructorMarker marker)
	{
		this();
	}
}
