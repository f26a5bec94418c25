/* Stand-in for com.aspose.pdf.Font (outside pdf engine; the value FontRepository.findFont gives):
 * a font found by name, either one of the 14 standard PDF fonts or a TrueType font from a folder source or the system
 * (PDFBox font mapper). It measures text and gives the PDFBox font to draw with (used by the facades stand-ins). */
package com.aspose.pdf;

import com.aspose.pdf.exceptions.PdfException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.fontbox.ttf.CmapLookup;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

public final class Font {

    private final String name;
    private final Standard14Fonts.FontName standard;
    private final TrueTypeFont trueType;
    private byte[] data;
    private PDType1Font metrics;

    Font(String name, Standard14Fonts.FontName standard, TrueTypeFont trueType) {
        this.name = name;
        this.standard = standard;
        this.trueType = trueType;
    }

    /** The standard font used for measuring (drawing loads its own copy per document). */
    private synchronized PDType1Font metrics() {
        if (metrics == null) {
            metrics = new PDType1Font(standard);
        }
        return metrics;
    }

    /** The text with the characters this font cannot show replaced by '?'. */
    public String encodable(String text) {
        if (standard != null) {
            return Fonts.encodable(metrics(), text);
        }
        try {
            CmapLookup cmap = trueType.getUnicodeCmapLookup(false);
            StringBuilder sb = new StringBuilder();
            text.codePoints().forEach(cp -> sb.appendCodePoint(cmap != null && cmap.getGlyphId(cp) > 0 ? cp : '?'));
            return sb.toString();
        } catch (IOException e) {
            throw new PdfException("Cannot read font " + name + ": " + e.getMessage(), e);
        }
    }

    /** Width of the text in points at the given size. */
    public double getTextWidth(String text, double size) {
        String shown = encodable(text);
        try {
            if (standard != null) {
                return metrics().getStringWidth(shown) / 1000 * size;
            }
            CmapLookup cmap = trueType.getUnicodeCmapLookup(false);
            double units = 0;
            for (int cp : shown.codePoints().toArray()) {
                units += trueType.getAdvanceWidth(cmap == null ? 0 : cmap.getGlyphId(cp));
            }
            return units / trueType.getUnitsPerEm() * size;
        } catch (IOException e) {
            throw new PdfException("Cannot measure text with font " + name + ": " + e.getMessage(), e);
        }
    }

    /** Height of a line (ascent to descent) in points at the given size. */
    public double getTextHeight(double size) {
        return (getAscent() - getDescent()) * size;
    }

    /** Descent below the baseline as a (negative) fraction of the size. */
    public double getDescent() {
        try {
            if (standard != null) {
                return metrics().getFontDescriptor().getDescent() / 1000;
            }
            return (double) trueType.getHorizontalHeader().getDescender() / trueType.getUnitsPerEm();
        } catch (IOException e) {
            throw new PdfException("Cannot read font " + name + ": " + e.getMessage(), e);
        }
    }

    private double getAscent() {
        try {
            if (standard != null) {
                PDType1Font font = metrics();
                float ascent = font.getFontDescriptor().getAscent();
                return (ascent > 0 ? ascent : font.getBoundingBox().getUpperRightY()) / 1000;
            }
            return (double) trueType.getHorizontalHeader().getAscender() / trueType.getUnitsPerEm();
        } catch (IOException e) {
            throw new PdfException("Cannot read font " + name + ": " + e.getMessage(), e);
        }
    }

    /** The font to draw with in the given document (a TrueType font is embedded as a subset). */
    public PDFont load(PDDocument document) throws IOException {
        if (standard != null) {
            return new PDType1Font(standard);
        }
        synchronized (this) {
            if (data == null) {
                try (InputStream in = trueType.getOriginalData()) {
                    data = in.readAllBytes();
                }
            }
        }
        return PDType0Font.load(document, new ByteArrayInputStream(data), true);
    }
}
