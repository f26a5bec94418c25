package com.aspose.slides.internal.pdf.writer;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.font.names.FontFace;
import com.aspose.slides.platform.core.text.TextBuilder;
import com.aspose.slides.internal.pdf.writer.fonts.FontBase;
import com.aspose.slides.internal.pdf.writer.fonts.FontDescriptor;
import com.aspose.slides.internal.pdf.writer.fonts.WidthsArray;

public abstract class SimpleFont extends FontBase {
    private boolean[] usedChars;
    private char firstChar;
    private char lastChar = '\u0000';
    private FontDescriptor descriptor;
    private WidthsArray widths;
    public static int MAX_CHAR = 255;

    protected SimpleFont(WriterContext context, int id, FontFace fontFace, int type) {
        super(context, id, fontFace, type);
    }

    public void markUsedChars(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c <= MAX_CHAR) {
                getUsedChars()[c] = true;
                if (c < getFirstChar()) setFirstChar(c);
                if (c > getLastChar()) setLastChar(c);
            }

        }
    }

    /// <summary>Writes the font definition to the PDF stream.</summary><param name="writer">The PDF stream writer.</param>
    public void writeTo(PdfWriter2 writer) {
        writeFontDict(writer);
        widths.writeTo(writer);
        descriptor.writeTo(writer);
    }

    public void markAllChars() {
        firstChar = '\0';
        lastChar = (char) MAX_CHAR;
        for (int i = 0; i <= lastChar; i++) usedChars[i] = true;
    }

    public String getWidthsString() {
        TextBuilder builder = new TextBuilder();
        builder.append("[");
        for (char c = firstChar; c <= lastChar; c++) {
            if (usedChars[c]) {
                builder.appendValue(formatWidth(fontFace.getCharMap().getGlyph(c).getAdvanceWidth()));
            } else {
                builder.append("0");
            }

            if (c < lastChar) builder.append(" ");
        }

        builder.append("]");
        return builder.toString();
    }

    protected void writeFontDict(PdfWriter2 writer) {
        writer.writeObjectStart(this);
        writer.beginDictionary();
        writer.writeEntry("/Type", "/Font");
        writer.writeEntry("/Subtype", getSubtype());
        writer.writeEntry("/BaseFont",
                StringHelper.format("/{0}", new Object[]{fontName}));
        writer.writeIntEntry("/FirstChar", getFirstChar());
        writer.writeIntEntry("/LastChar", getLastChar());
        setWidths(new WidthsArray(document, getWidthsString()));
        writer.writeEntry("/Widths", getWidths().getReference());
        writer.writeEntry("/FontDescriptor", getDescriptor().getReference());
        writer.writeEntry("/Encoding", "/WinAnsiEncoding");
        writer.endDictionary();
        writer.writeObjectEnd();
    }

    public abstract String getSubtype();

    protected boolean[] getUsedChars() {
        return usedChars;
    }

    protected void setUsedChars(boolean[] usedChars) {
        this.usedChars = usedChars;
    }

    protected char getFirstChar() {
        return firstChar;
    }

    protected void setFirstChar(char firstChar) {
        this.firstChar = firstChar;
    }

    protected char getLastChar() {
        return lastChar;
    }

    protected void setLastChar(char lastChar) {
        this.lastChar = lastChar;
    }

    protected WidthsArray getWidths() {
        return widths;
    }

    protected void setWidths(WidthsArray widths) {
        this.widths = widths;
    }

    protected FontDescriptor getDescriptor() {
        return descriptor;
    }

    protected void setDescriptor(FontDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
