/*
 * Loads fonts whose header arrives in several chunks and registers them by name rather than by id.
 * defineFont only buffers chunks; assembleFont joins them, reads the header, picks a bitmap or
 * TrueType descriptor, collection and parser, consumes the named header segments and stores the
 * font under fontName. defineGlyph then reads each character in one call, and commitGlyph adds it
 * to the selected font under charCode. chunks and fontName must be set before assembling, and
 * selectFontByName must run before glyphs are defined, because assembleFont clears the current
 * font.
 */
package aspose.pcl.font.parser;

import aspose.pcl.document.FontInfo2;
import aspose.pcl.font.BitmapFontDescriptor;
import aspose.pcl.font.BitmapGlyph;
import aspose.pcl.font.BitmapGlyphCollection;
import aspose.pcl.font.EnumRegistry;
import aspose.pcl.font.FontDescriptor;
import aspose.pcl.font.FontFormat;
import aspose.pcl.font.FontParameterCode;
import aspose.pcl.font.FontTechnology;
import aspose.pcl.font.Orientation;
import aspose.pcl.font.PclFont;
import aspose.pcl.font.ScalableGlyph;
import aspose.pcl.font.ScalableGlyphCollection;
import aspose.pcl.font.TrueTypeFont;

import com.aspose.text.DataReader;
import com.aspose.ms.System.io.MemoryStream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SoftFontLoader extends FontLoaderBase {

    /**
     * Fonts built by assembleFont, keyed by fontName; a repeated name replaces the earlier entry.
     */
    public Map<String, FontInfo2> fontsByName = new HashMap<String, FontInfo2>();

    public String fontName;
    /**
     * Header chunks in arrival order; the list is not created here, so it must be assigned before
     * defineFont or assembleFont.
     */
    public List<byte[]> chunks;

    @Override
    public final void defineFont(byte[] defData) {
        chunks.add(defData);

    }


    public final void assembleFont() {
        // With no chunks, nothing is registered and the pending name and font are cleared.
        if (chunks.size() == 0) {
            currentFont = null;
            fontName = null;
            return;
        }

        int cnt = 0;
        // Chunks are joined in order; for example, chunks of 10 and 6 bytes give one 16-byte array
        // with the second starting at offset 10.
        for (byte[] i : this.chunks) cnt += i.length;

        byte[] ops = new byte[cnt];
        int j = 0;
        for (byte[] i : this.chunks) {
            System.arraycopy(i, 0, ops, j, i.length);
            j += i.length;
        }

        DataReader reader = new DataReader(new MemoryStream(ops));
        // The leading header fields are read past, and the font id read below is a local that
        // leaves the inherited fontId field unchanged.
        reader.input.readByte();
        Orientation.getDefault();
        reader.input.readByte();
        EnumRegistry.getSymbolSet(reader.readUInt16());
        // The technology byte is read unsigned; only bitmap and TrueType are accepted, and any
        // other value throws.
        FontTechnology technology = FontTechnology.fromCode(reader.input.readByte() & 0xff);
        reader.input.readByte(); // Reserved
        int fontId =  reader.readUInt16();

        FontDescriptor font;
        if (technology == FontTechnology.BITMAP) {
            font = new BitmapFontDescriptor(FontFormat.PCL_XL);
            currentFont = new BitmapGlyphCollection((BitmapFontDescriptor) font, this.fontName, fontId);
            parser = new BitmapFontParser();
        } else if (technology == FontTechnology.TRUE_TYPE) {
            font = new TrueTypeFont(FontFormat.TRUE_TYPE);
            ScalableGlyphCollection scalableFont = new ScalableGlyphCollection((TrueTypeFont) font, this.fontName, fontId);
            currentFont = scalableFont;
            parser = new TrueTypeFontParser();
        } else {
            throw new UnsupportedOperationException("Only Bitmap (254) and TrueType (1) font scaling technologieas are supported.");
        }

        String segmentName;
        // Each segment starts with a two-character name. Parsing stops at the Null code, and the
        // parser throws for names it does not handle.
        while (!FontParameterCode.Null.getCode().equals((segmentName = new String(reader.readBytes(2))))) {
            parser.parseHeaderSegment(reader, font, segmentName);
        }

        FontInfo2 fi = null;
        if (this.currentFont == null) fi = new FontInfo2(PclFont.getInstance("Courier New", 12.0F, 0));
        else fi = new FontInfo2(this.currentFont);

        this.fontsByName.put(this.fontName, fi);

        // Because the current font and name are cleared afterwards, glyph definitions need
        // selectFontByName first.
        this.currentFont = null;
        this.fontName = null;
    }


    public final void selectFontByName(String name) {
        // An unknown name leaves the current font unchanged.
        if (this.fontsByName.get(name) != null) this.currentFont = this.fontsByName.get(name).getSoftFont();
    }


    @Override
    public final void defineGlyph(byte[] glyphData) {
        DataReader reader = new DataReader(new MemoryStream(glyphData));

        byte format = reader.input.readByte(); // Character format
        // The format byte must match the kind of the current collection, and a bitmap glyph is
        // read completely by parseCharacterHeader.
        if (format == FontFormat.BITMAP.getScalingType() && (currentFont instanceof BitmapGlyphCollection)) {
            BitmapGlyph bmpGlyph = new BitmapGlyph(FontFormat.BITMAP);
            parser.parseCharacterHeader(reader, bmpGlyph, null);

            this.currentGlyph = bmpGlyph;
        } else if (format == FontFormat.TRUE_TYPE.getScalingType() && (currentFont instanceof ScalableGlyphCollection)) {
            ScalableGlyph scalableGlyph = new ScalableGlyph(FontFormat.TRUE_TYPE);
            // Code 0xFFFF marks the pending glyph compressed; that glyph is passed as parent, and
            // currentGlyph keeps it instead of the new one.
            if (charCode == 0xFFFF && currentGlyph != null) {
                ScalableGlyph cGlyph = (ScalableGlyph) currentGlyph;
                cGlyph.compressed = true;
            }

            parser.parseCharacterHeader(reader, scalableGlyph, currentGlyph);
            if (charCode != 0xFFFF) this.currentGlyph = scalableGlyph;
        } else {
            // This is also reached when the format is recognized but the current font is of the
            // other kind or null.
            throw new UnsupportedOperationException("Only Bitmap (0) and TrueType (1) character formats are supported, but it is " + format);
        }

    }


    /**
     * Adds the pending glyph to the current font under charCode and then clears it; any glyph that
     * is not a bitmap glyph is treated as TrueType.
     */
    public final void commitGlyph() {
        if (currentGlyph instanceof BitmapGlyph) ((BitmapGlyphCollection)currentFont).addGlyph((BitmapGlyph) currentGlyph, charCode);
        else ((ScalableGlyphCollection)currentFont).addGlyph((ScalableGlyph) currentGlyph, charCode);
        currentGlyph = null;
    }
}
