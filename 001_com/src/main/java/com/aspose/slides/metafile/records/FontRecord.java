/*
 * Reads a logical font definition from a WMF record or an indexed record and turns it into a
 * FontMetrics2 through FontFactory. Both read paths set height, width, weight, the style flags,
 * charset and a 32-character name, normalise the name through SymbolFonts and then strip a leading
 * @. createFont derives a size from height and a style bit set from the flags, with the default
 * name passed as the fallback.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.core.FontMetrics2;
import com.aspose.slides.encoding.CodePages;
import com.aspose.slides.encoding.SymbolFonts;
import com.aspose.slides.font.names.FontFactory;
import com.aspose.slides.arrays.system.text.RoundingMode;

public class FontRecord implements Record {
    private int objectIndex;
    private int height = 0;
    private int widthX10 = 0;
    private int weight = 0;
    private int fontStyle;
    private boolean italic;
    private boolean underline;
    private boolean strikeOut;
    private int charset;
    private String fontName;

    public final static String DEFAULT_FONT_NAME = "Microsoft Sans Serif";
    public static final float DEFAULT_FONT_SIZE = 12;

    FontRecord() {
        fontStyle = 0;
        italic = false;
        underline = false;
        strikeOut = false;
        fontName = DEFAULT_FONT_NAME;
    }

    public void readFont(WmfReader reader) {
        height = reader.readInt16();
        // The values skipped here, and the precision, quality and pitch bytes read below, are read
        // only to move the stream to the next field.
        reader.readInt16();
        widthX10 = reader.readInt16();
        reader.readInt16();
        weight = reader.readInt16();
        italic = reader.readBool();
        underline = reader.readBool();
        strikeOut = reader.readBool();
        charset = reader.readByte() & 0xFF;
        int outputPrecision = reader.readByte() & 0xFF;
        int clipPrecision = reader.readByte() & 0xFF;
        int outputQuality = reader.readByte() & 0xFF;
        int pitchAndFamily = reader.readByte() & 0xFF;
        // The name is decoded with the code page from getFontCharset, so charset must already be
        // read above.
        fontName = SymbolFonts.normalizeFontName(reader.readString(32, getFontCharset()));
        stripVerticalPrefix();
    }

    public void readFontIndexed(MetafileRecordReader reader) {
        objectIndex = reader.readInt32();
        height = reader.readInt32();
        reader.readInt32();
        widthX10 = reader.readInt32();
        reader.readInt32();
        weight = reader.readInt32();
        italic = reader.readBool();
        underline = reader.readBool();
        strikeOut = reader.readBool();
        charset = reader.readByte() & 0xFF;
        int outputPrecision = reader.readByte() & 0xFF;
        int clipPrecision = reader.readByte() & 0xFF;
        int outputQuality = reader.readByte() & 0xFF;
        int pitchAndFamily = reader.readByte() & 0xFF;
        fontName = SymbolFonts.normalizeFontName(reader.readString(32));
        stripVerticalPrefix();
    }

    FontMetrics2 createFont() {
        return FontFactory.getInstance().create(fontName, computeFontHeight(), computeFontStyle(), DEFAULT_FONT_NAME);
    }

    /**
     * fontStyle doubles as a cache: once non-zero it is returned as is. The bits are 1 for weight
     * 700 or more, 2 for italic, 4 for underline and 8 for strike-out, so weight 700 with italic
     * gives 3. A font with none of these stays 0 and is recomputed on each call.
     */
    private int computeFontStyle() {
        if (fontStyle != 0) return fontStyle;

        if (weight >= 700) fontStyle |= 1;
        if (italic) fontStyle |= 2;
        if (underline) fontStyle |= 4;
        if (strikeOut) fontStyle |= 8;
        return fontStyle;
    }

    private float computeFontHeight() {
        // A zero height gives the 12 point default; otherwise the sign is dropped, so -24 and 24
        // both give 24.
        if (height == 0) return DEFAULT_FONT_SIZE;

        return Math.abs(height);
    }

    @Override
    public int getKind() {
        return RecordTypeIds.KIND_6;
    }

    @Override
    public int getObjectIndex() {
        return objectIndex;
    }

    @Override
    public void setObjectIndex(int value) {
        objectIndex = value;
    }

    RoundingMode getFontCharset() {
        // Maps charset to a code page through CodePages.lookupCodePage, passing 1252 as the second
        // argument, and wraps the result with RoundingMode.fromCodePage.
        return RoundingMode.fromCodePage(CodePages.lookupCodePage(getCharset(), 1252));
    }

    float getFontSize() {
        // widthX10 is divided by ten, so 120 gives 12.0.
        return widthX10 / 10f;
    }

    String getFontName() {
        return fontName;
    }

    public void setFontName(String value) {
        fontName = value;
    }

    int getCharset() {
        return charset;
    }

    private void stripVerticalPrefix() {
        // A name starting with @ has its height scaled by 0.8 and rounded, so -20 becomes -16, and
        // the name is cut with StringHelper.substring from index 1.
        if (StringHelper.startsWith(fontName, "@")) {
            height = (int) MathUtil2.round(height * 0.8);
            fontName = StringHelper.substring(fontName, 1, fontName.length() - 1);
        }
    }
}
