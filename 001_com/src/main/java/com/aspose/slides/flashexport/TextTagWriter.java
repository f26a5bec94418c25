/*
 * Writes one text tag for a MovieData block under a given font id and closes it with code
 * DEFINE_TEXT. It writes the frame rectangle in twips and a translation matrix. It then looks up
 * each character's glyph index and advance in the face's shared FontText from MovieContext, and
 * sizes both fields with BitWriter.bitsNeeded. A style record with the font id, the title string
 * and the height follows, then one glyph entry per character and a zero byte.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.encoding.UnitConverter;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.export.flash.MovieData;
import com.aspose.slides.font.names.FontFace;
import com.aspose.slides.arrays.AbstractArray;

public class TextTagWriter extends BaseWriter {
    public TextTagWriter(MovieContext context) {
        super(context);
    }

    public void writeText(MovieData textData, short fontId) {
        TagHeaderWriter header = new TagHeaderWriter(getContext());
        header.beginTag();
        getWriter().writeUInt16(fontId);
        getWriter().writeRect(
                UnitConverter.pointsToTwips(textData.getFrameRect().getLeft()),
                UnitConverter.pointsToTwips(textData.getFrameRect().getTop()),
                UnitConverter.pointsToTwips(textData.getFrameRect().getRight()),
                UnitConverter.pointsToTwips(textData.getFrameRect().getBottom())
        );
        Matrix transform = new Matrix();
        // The translation is the text size converted to twips; a 100 by 20 pt size translates by
        // 2000 and 400.
        transform.translate(
                UnitConverter.pointsToTwips(textData.getSize().getWidth()),
                UnitConverter.pointsToTwips(textData.getSize().getHeight()),
                0
        );
        getWriter().writeMatrix(transform);
        FontFace fontFace = textData.getFont().getFontFace();
        FontText fontText = getContext().getFontText(fontFace);
        // Both arrays have the text's length, so an empty text gives empty arrays and a glyph
        // count of 0.
        int[] glyphIds = new int[textData.getText().length()];
        int[] advances = new int[textData.getText().length()];
        for (int i = 0; i < textData.getText().length(); ++i) {
            glyphIds[i] = fontText.getGlyphIndex(textData.getText().charAt(i));
            advances[i] = fontText.getAdvance(textData.getText().charAt(i), textData.getFont().getFontSize());
        }
        // The widths come from the largest values in each array and are reused for every entry in
        // the loop below.
        int globalBits = BitWriter.bitsNeeded(glyphIds);
        int advanceBits = BitWriter.bitsNeeded(advances);
        getWriter().writeByte((byte) globalBits & 0xFF);
        getWriter().writeByte((byte) advanceBits & 0xFF);
        // Eight flag bits (1, three zeros, 1, 1, 0, 0) fill one byte.
        getWriter().writeBits(1, 1, false);
        getWriter().writeBits(0, 3, false);
        getWriter().writeBits(1, 1, false);
        getWriter().writeBits(1, 1, false);
        getWriter().writeBits(0, 1, false);
        getWriter().writeBits(0, 1, false);
        getWriter().writeUInt16(getContext().getFontId(fontFace));
        getWriter().writeString(textData.getTitle());
        // Font size in twips as a short; 12 pt gives 240.
        getWriter().writeUInt16((short) UnitConverter.pointsToTwips(textData.getFont().getFontSize()));
        // The glyph count goes into one byte and equals the text length.
        getWriter().writeByte((byte) AbstractArray.wrap(glyphIds).getLength() & 0xFF);
        for (int i = 0; i < AbstractArray.wrap(glyphIds).getLength(); ++i) {
            // Each entry is a glyph index in globalBits bits followed by an advance in advanceBits
            // bits.
            getWriter().writeBits(glyphIds[i], globalBits, false);
            getWriter().writeFieldBits(advances[i], advanceBits, false);
        }
        getWriter().writeBits(0, 8, false);
        // Pending bits are flushed before endTag measures the stream position, so the length
        // includes the last partial byte.
        getWriter().flushBits();
        header.endTag(SwfTagCode.DEFINE_TEXT);
    }
}
