/*
 * Serialises drawing and document values as XML through one element writer on the given stream.
 * The methods come in two families. The "Element" methods open a named element, write its text or
 * children, and close it. The "Value" methods add one attribute to whatever element is currently
 * open, so they must run between startElement and that element's content. Numbers are formatted
 * with the context's format provider, and floats and doubles use the "r" format. Brushes, nested
 * fields, fonts and resources are handed to other parts of the shared context.
 */
package com.aspose.slides.fieldio;

import com.aspose.slides.fontcore.NumberFormatter;
import com.aspose.slides.encoding.model.Field;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.BooleanHelper;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.runtime.arrays.text.TextBuilder;

class PropertyWriter {
    private com.aspose.slides.encoding.XmlElementWriter writer;
    private WriterContext context;
    
    public PropertyWriter(WriterContext context, Stream stream)
    {
        // The element writer is created with true as its second argument.
        writer = new com.aspose.slides.encoding.XmlElementWriter(stream, true);
        this.context = context;
    }
    
    public void startElement(String name)
    {
        writer.startElement(name);
    }
    
    /**
     * writeName passes the name straight to the element writer without opening a new element.
     */
    public void writeTagName(String name)
    {
        writer.writeName(name);
    }
    
    public void endElement()
    {
        writer.endElement();
    }
    
    public void closeWriter()
    {
        writer.close();
    }
    
    public void writeIntElement(String name, int value)
    {
        startElement(name);
        // The integer is written as the element's text, formatted with the context's format
        // provider.
        writeText(NumberParser.formatInt(value, context.getFormatProvider()));
        endElement();
    }
    
    public void writeMatrixElement(String name, com.aspose.slides.drawing.core.Matrix matrix)
    {
        startElement(name);
        // Six values are written in the order M11 M12 M21 M22 OffsetX OffsetY, separated by
        // spaces. An identity matrix with offset (5, 0) gives "1 0 0 1 5 0".
        writeText(StringHelper.format("{0} {1} {2} {3} {4} {5}", new Object[]{FloatUtil.formatFloat(matrix.getM11(), "r", context.getFormatProvider()), FloatUtil.formatFloat(matrix.getM12(), "r", context.getFormatProvider()), FloatUtil.formatFloat(matrix.getM21(), "r", context.getFormatProvider()), FloatUtil.formatFloat(matrix.getM22(), "r", context.getFormatProvider()), FloatUtil.formatFloat(matrix.getOffsetX(), "r", context.getFormatProvider()), FloatUtil.formatFloat(matrix.getOffsetY(), "r", context.getFormatProvider())}));
        endElement();
    }
    
    public void writeColorPairElement(String name, com.aspose.slides.encoding.tiff.ColorPair colorPair)
    {
        startElement(name);
        // Both colours become attributes on this element, in the "#" + hex form produced by
        // writeColorValue.
        writeColorValue("HighColor", colorPair.getHighColor());
        writeColorValue("LowColor", colorPair.getLowColor());
        endElement();
    }
    
    public void writeCropElement(String name, com.aspose.slides.encoding.tiff.CropSettings crop)
    {
        startElement(name);
        writeDoubleValue("CropLeft", crop.getLeft());
        writeDoubleValue("CropRight", crop.getRight());
        writeDoubleValue("CropTop", crop.getTop());
        writeDoubleValue("CropBottom", crop.getBottom());
        endElement();
    }
    
    public void writeNestedElement(String name, Field nested)
    {
        startElement(name);
        // The nested field is written by the context's element writer, so its whole subtree sits
        // inside this element.
        context.getElementWriter().writeElement(nested);
        endElement();
    }
    
    public void writeBrushElement(String name, com.aspose.slides.drawing.core.Brush brush)
    {
        startElement(name);
        // A new BrushWriter with the same context writes the brush content inside this element.
        new BrushWriter(context).writeBrush(brush);
        endElement();
    }
    
    public void writeBytesElement(String name, EnumBase bytes)
    {
        startElement(name);
        // The bytes are written as text, in the form BinaryEncoder gives.
        writeText(BinaryEncoder.encode(bytes));
        endElement();
    }
    
    public void writeFloatArrayElement(String name, float[] values)
    {
        startElement(name);
        {
            TextBuilder textBuilder = new TextBuilder();
            // The separator is added after every value except the last, so {1.5f, 2f} gives "1.5
            // 2". An empty array gives empty text.
            for (int i = 0; i < AbstractArray.wrap(values).getLength(); i++) {
                textBuilder.append(FloatUtil.formatFloat(values[i], "r", context.getFormatProvider()));
                if (i != AbstractArray.wrap(values).getLength() - 1)
                    textBuilder.append(" ");
            }
            writeText(textBuilder.toString());
        }
        endElement();
    }
    
    public void writeLinkElement(String name, com.aspose.slides.encoding.model.Link link)
    {
        startElement(name);
        writeIntValue("JumpType", link.getJumpType());
        // -1 means no page, and then the Page attribute is left out. A null or empty target is
        // left out as well.
        if (link.getPage() != -1) {
            writeIntValue("Page", link.getPage());
        }
        if (com.aspose.slides.encoding.CommonUtil.isNotNullOrEmpty(link.getTarget())) {
            writeStringValue("Target", link.getTarget());
        }
        // The active area comes after all attributes, because it is a child element.
        writeRectangleElement("ActiveRect", link.getActiveArea().toRectangle());
        endElement();
    }
    
    public void writeRectangleElement(String name, RectangleF rect)
    {
        startElement(name);
        writeFloatValue("X", rect.getX());
        writeFloatValue("Y", rect.getY());
        writeFloatValue("Width", rect.getWidth());
        writeFloatValue("Height", rect.getHeight());
        endElement();
    }
    
    public void writePointElement(String name, PointF point)
    {
        startElement(name);
        writeFloatValue("X", point.getX());
        writeFloatValue("Y", point.getY());
        endElement();
    }
    
    public void writeSizeElement(String name, SizeF size)
    {
        startElement(name);
        writeFloatValue("Width", size.getWidth());
        writeFloatValue("Height", size.getHeight());
        endElement();
    }
    
    public void writePenElement(String name, com.aspose.slides.drawing.core.Pen pen)
    {
        startElement(name);
        writeIntValue("Alignment", pen.getAlignment());
        // A null or empty compound array writes no attribute at all. The dash pattern below
        // follows the same rule.
        if (pen.getCompoundArray() != null && AbstractArray.wrap(pen.getCompoundArray()).getLength() != 0) {
            writeFloatListValue("CompoundArray", pen.getCompoundArray());
        }
        writeIntValue("DashCap", pen.getStartCap());
        writeFloatValue("DashOffset", pen.getDashScale());
        if (pen.getDashArray() != null && AbstractArray.wrap(pen.getDashArray()).getLength() != 0) {
            writeFloatListValue("DashPattern", pen.getDashArray());
        }
        writeIntValue("DashStyle", pen.getDashStyle());
        writeIntValue("EndCap", pen.getLineJoin());
        writeIntValue("LineJoin", pen.getMiterLimit());
        writeFloatValue("MiterLimit", pen.getDashOffset());
        writeIntValue("StartCap", pen.getEndCap());
        writeFloatValue("Width", pen.getWidth());
        // The brush is nested as the last child, after every pen attribute has been written.
        writeBrushElement("Brush", pen.getBrush());
        endElement();
    }
    
    public void writeFontElement(String name, com.aspose.slides.drawing.core.FontMetrics2 font)
    {
        startElement(name);
        writeFloatValue("SizePoints", font.getSize());
        writeIntValue("Style", font.getStyle());
        writeStringValue("FamilyName", font.getFamilyName());
        // Only when the context embeds fonts, the font's bytes are stored in the resource table
        // and the returned id is written as the ResourceId attribute.
        if (context.isEmbedFonts()) {
            // Store the raw font data as a resource and reference it by id.
            Stream stream = font.getFont().getFontData().getStream();
            try {
                // The stream is rewound first so the read starts at byte 0.
                stream.seek(0L, 0);
                byte[] bytes;
                // For a ByteBuffer2 its backing buffer is used directly. Any other stream is read
                // to the end.
                if (stream instanceof ByteBuffer2)
                    bytes = ((ByteBuffer2) stream).getBuffer();
                else
                    bytes = com.aspose.slides.encoding.CommonUtil.readAllBytes(stream);
                int resourceId = context.getResources().addResource(bytes);
                context.getWriter().writeIntValue("ResourceId", resourceId);
            } finally {
                // The font data stream is disposed even if reading or storing the bytes throws.
                if (stream != null) stream.dispose();
            }
        }
        endElement();
    }
    
    public void writeStringElement(String name, String value)
    {
        startElement(name);
        writeText(value);
        endElement();
    }
    
    public void writeStringArrayElement(String name, String[] values)
    {
        startElement(name);
        // Each string becomes its own "Item" child, in array order. An empty array leaves the
        // element with no children.
        for (String item : values) {
            writeStringElement("Item", item);
        }
        endElement();
    }
    
    public void writeDoubleValue(String name, double value)
    {
        writeStringValue(name, DoubleUtil.formatDouble(value, "r", context.getFormatProvider()));
    }
    
    public void writeFloatValue(String name, float value)
    {
        writeStringValue(name, FloatUtil.formatFloat(value, "r", context.getFormatProvider()));
    }
    
    public void writeIntValue(String name, int value)
    {
        writeStringValue(name, NumberParser.formatInt(value, context.getFormatProvider()));
    }
    
    public void writeBoolValue(String name, boolean value)
    {
        writeStringValue(name, BooleanHelper.formatBoolean(value, context.getFormatProvider()));
    }
    
    public void writeStringValue(String name, String value)
    {
        // This adds an attribute to the element that is currently open; every other Value method
        // ends up here.
        writer.writeAttribute(name, value);
    }
    
    public void writeMatrixValue(String name, com.aspose.slides.drawing.core.Matrix matrix)
    {
        // This uses the same six-number layout as writeMatrixElement, but writes it into an
        // attribute instead of text.
        writeStringValue(name, StringHelper.format("{0} {1} {2} {3} {4} {5}", new Object[]{FloatUtil.formatFloat(matrix.getM11(), "r", context.getFormatProvider()), FloatUtil.formatFloat(matrix.getM12(), "r", context.getFormatProvider()), FloatUtil.formatFloat(matrix.getM21(), "r", context.getFormatProvider()), FloatUtil.formatFloat(matrix.getM22(), "r", context.getFormatProvider()), FloatUtil.formatFloat(matrix.getOffsetX(), "r", context.getFormatProvider()), FloatUtil.formatFloat(matrix.getOffsetY(), "r", context.getFormatProvider())}));
    }
    
    public void writeBytesValue(String name, EnumBase bytes)
    {
        writeStringValue(name, BinaryEncoder.encode(bytes));
    }
    
    public void writeColorValue(String name, com.aspose.slides.drawing.core.DrawingColor color)
    {
        // The colour's value is written in hex after a leading "#".
        writeStringValue(name, StringHelper.format("#{0}", new Object[]{NumberFormatter.toHex(color.getValue())}));
    }
    
    public void writeFloatListValue(String name, float[] values)
    {
        TextBuilder textBuilder = new TextBuilder();
        for (int i = 0; i < AbstractArray.wrap(values).getLength(); i++) {
            // List attributes format each value with formatFloatPlain instead of the "r" format
            // the other float writers use. Values are separated by single spaces.
            textBuilder.append(FloatUtil.formatFloatPlain(values[i], context.getFormatProvider()));
            if (i != AbstractArray.wrap(values).getLength() - 1)
                textBuilder.append(" ");
        }
        writeStringValue(name, textBuilder.toString());
    }
    
    public void writeText(String text)
    {
        writer.writeText(text);
    }
}
