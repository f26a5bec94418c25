/*
 * Serialises drawing values as named text attributes by turning each value into a string and
 * passing it with its name to the inherited writeAttribute. Numbers go through NumberParser, and
 * composite values are joined with commas in a fixed order.
 */
package com.aspose.imagecache;

import com.aspose.drawing.model.Color;
import com.aspose.drawing.model.Matrix;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.text.PropertyWriter;
import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.Globalization.CultureData;

public final class AttributeWriter extends PropertyWriter
{
	// The flag is ignored; the base writer is always created with true.
	public AttributeWriter(BaseStream stream, boolean flag)
	{
		super(stream, true);
	}
	
	public final void writeDouble(String name, double value)
	{
		double copy = value;
		// The pattern keeps at most nine fraction digits and drops trailing zeros, so 2.0 becomes
		// "2" and 1.25 becomes "1.25".
		writeAttribute(name, NumberParser.formatWithPattern(value, "0.#########", CultureData.getCulture()));
	}
	
	public final void writeFloat(String name, float value)
	{
		writeAttribute(name, NumberParser.formatFloat(value));
	}
	
	public final void writeColor(String name, Color value)
	{
		// The output is "#" followed by NumberParser's hex form of the colour's getValue().
		writeAttribute(name, StringHelper.format("#{0}", new Object[]{NumberParser.toHex(value.getValue())}));
	}
	
	public final void writePoint(String name, float x, float y)
	{
		writeAttribute(name, StringHelper.format("{0},{1}", new Object[]{
			NumberParser.formatFloat(x), 
			NumberParser.formatFloat(y)}));
	}
	
	public final void writeRectangle(String name, RectangleF value)
	{
		// The order is left, top, width and height, so the last two are sizes and not the right
		// and bottom edges.
		writeAttribute(name, StringHelper.format("{0},{1},{2},{3}", new Object[]{
			NumberParser.formatFloat(value.getLeft()), 
			NumberParser.formatFloat(value.getTop()), 
			NumberParser.formatFloat(value.getWidth()), 
			NumberParser.formatFloat(value.getHeight())}));
	}
	
	public final void writeMatrix(String name, Matrix value)
	{
		// The six matrix elements are written as M11, M12, M21, M22, Dx, Dy.
		writeAttribute(name, StringHelper.format("{0},{1},{2},{3},{4},{5}", new Object[]{
			NumberParser.formatFloat(value.getM11()), 
			NumberParser.formatFloat(value.getM12()), 
			NumberParser.formatFloat(value.getM21()), 
			NumberParser.formatFloat(value.getM22()), 
			NumberParser.formatFloat(value.getDx()), 
			NumberParser.formatFloat(value.getDy())}));
	}
}
