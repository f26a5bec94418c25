/*
 * Loads soft fonts from raw definition messages and keeps each registered font in a map keyed by
 * numeric font id. defineFont reads the header, picks a descriptor, glyph collection and parser by
 * scaling type, and registers the result under the current fontId; when no collection was built it
 * registers a Courier New 12 fallback. defineGlyph then passes character messages to the same
 * parser, adding glyphs to the current font under charCode, and keeps a partly filled glyph in
 * currentGlyph so the next message continues it. Callers call setCharCode before defineGlyph and
 * switch fonts with selectFontById.
 */
package aspose.pcl.font.parser;

import aspose.pcl.document.FontInfo2;
import aspose.pcl.font.BitmapFontDescriptor;
import aspose.pcl.font.BitmapGlyph;
import aspose.pcl.font.BitmapGlyphCollection;
import aspose.pcl.font.FontDescriptor;
import aspose.pcl.font.FontFormat;
import aspose.pcl.font.Glyph;
import aspose.pcl.font.GlyphCollection;
import aspose.pcl.font.PclFont;
import aspose.pcl.font.ScalableGlyph;
import aspose.pcl.font.ScalableGlyphCollection;
import aspose.pcl.font.TrueTypeFont;

import com.aspose.text.DataReader;
import com.aspose.ms.System.io.MemoryStream;

import java.util.HashMap;
import java.util.Map;

/**
 * Base font loading class
 */
public class FontLoaderBase {

    /**
     * Holds every font registered by defineFont or putFont; a new registration under an existing
     * id replaces the old entry.
     */
    private Map<Integer, FontInfo2> fontsById;

    /**
     * Key under which defineFont registers; selectFontById compares against it to decide whether a
     * lookup is needed.
     */
    public int fontId;
    /**
     * The glyph whose data continues in a following message, or null.
     */
    protected Glyph currentGlyph;

    /**
     * Character code under which the next new glyph is added; 0xFFFF marks TrueType data that
     * extends the current glyph instead.
     */
    protected int charCode;

    protected GlyphCollection<? extends FontDescriptor, ? extends Glyph> currentFont;

    /**
     * Parser picked by the last recognized header; defineGlyph reuses it, so glyph data must
     * follow its own font's header.
     */
    protected FontCommandParser parser;


    public FontLoaderBase() {
        fontsById = new HashMap<Integer, FontInfo2>();
    }


    public void defineFont(byte[] defData) {
        DataReader reader =  new DataReader(new MemoryStream(defData));
        int start = reader.readUInt16(); // Size of the header
        // The scaling type is read unsigned, so values above 127 compare correctly with the format
        // ids.
        int scalingType = reader.input.readByte() & 0xff;

        FontDescriptor descriptor = null;
        // The current font is cleared first, so an unrecognized or Intellifont header leaves no
        // collection and the fallback below is chosen.
        currentFont = null;

        if (scalingType == FontFormat.BITMAP.getFormatId() || scalingType == FontFormat.BITMAP_WITH_RESOLUTION.getFormatId()) {
            FontFormat bfFormat = scalingType == FontFormat.BITMAP.getFormatId() ?
                    FontFormat.BITMAP :
                    FontFormat.BITMAP_WITH_RESOLUTION;

            BitmapFontDescriptor descr = new BitmapFontDescriptor(bfFormat);
            descriptor = descr;
            BitmapGlyphCollection bitmapFont = new BitmapGlyphCollection(descr, fontId);
            parser = new BitmapFontParser();
            parser.parseHeader(reader, descriptor, start);
            currentFont = bitmapFont;
        } else if (scalingType == FontFormat.TRUE_TYPE.getFormatId()) {

            descriptor = new TrueTypeFont(FontFormat.TRUE_TYPE);

            ScalableGlyphCollection scalableFont = new ScalableGlyphCollection((TrueTypeFont) descriptor, fontId);
            parser = new TrueTypeFontParser();
            parser.parseHeader(reader, descriptor, start);
            currentFont = scalableFont;
        } else if (scalingType == FontFormat.INTELLIFONT_BOUND.getFormatId() || scalingType == FontFormat.INTELLIFONT_UNBOUND.getFormatId()) {
            // Intellifont headers are not parsed
            FontFormat ifFormat = scalingType == FontFormat.INTELLIFONT_BOUND.getFormatId() ?
                    FontFormat.INTELLIFONT_BOUND :
                    FontFormat.INTELLIFONT_UNBOUND;
        }

        
        FontInfo2 fi = null;
        // With no collection, a Courier New 12 font is registered so that the id still resolves.
        if (this.currentFont == null) fi = new FontInfo2(PclFont.getInstance("Courier New", 12.0F, 0));
        else fi = new FontInfo2(this.currentFont);

        fontsById.put(fontId,fi);
    }


    /**
     * Parses one character message into the current font. Intellifont formats are ignored, and so
     * is any message when no font is current or when the format byte differs from the current
     * format's header size.
     */
    public void defineGlyph(byte[] glyphData) {
        DataReader reader = new DataReader(new MemoryStream(glyphData));

        byte format = reader.input.readByte(); // Character format
        if (format != FontFormat.INTELLIFONT_BOUND.getFormatId() && format != FontFormat.INTELLIFONT_UNBOUND.getFormatId()) {
            // A true value marks a continuation of the previous character's data rather than a new
            // character.
            boolean complete = reader.input.readBoolean();
            if (currentFont == null || format != currentFont.getParent().getFormat().getHeaderSize()) return;
            if (currentFont.getParent().getFormat().equals(FontFormat.BITMAP) || currentFont.getParent().getFormat().equals(FontFormat.BITMAP_WITH_RESOLUTION)) {
                BitmapGlyph bitmapGlyph;
                if (complete) { // Character data following another data msg for the same char code
                    // A continuation without a pending glyph throws, because there is no buffer to
                    // append to.
                    if (currentGlyph == null) throw new RuntimeException("Character continuation for unknown character has met.");
                    bitmapGlyph = (BitmapGlyph) currentGlyph;
                } else {
                    bitmapGlyph = new BitmapGlyph(currentFont.getParent().getFormat());
                    ((BitmapGlyphCollection)this.currentFont).addGlyph(bitmapGlyph, charCode); //Character data first msg
                }

                // New glyphs were added to the collection under charCode before this call, so the
                // parser fills a glyph that is already registered.
                parser.parseCharacter(reader, bitmapGlyph);

                // The glyph stays pending until its buffer is full.
                if (!bitmapGlyph.isComplete()) this.currentGlyph = bitmapGlyph; // save glyph drawing continues in the next msg
                else this.currentGlyph = null;
            } else if (format == FontFormat.TRUE_TYPE.getFormatId()) {
                ScalableGlyph scalableGlyph = null;

                if (complete) { // Character data following another data msg for the same char code
                    scalableGlyph = (ScalableGlyph) currentGlyph;
                } else if (charCode == 0xFFFF) {
                    scalableGlyph = (ScalableGlyph) currentGlyph;
                    scalableGlyph.compressed = true;
                } else { //Character data first msg
                    scalableGlyph = new ScalableGlyph(currentFont.getParent().getFormat());
                    ((ScalableGlyphCollection)this.currentFont).addGlyph((ScalableGlyph) scalableGlyph, charCode);
                    
                }
                parser.parseCharacter(reader, scalableGlyph);

                if (charCode != 0xFFFF) this.currentGlyph = scalableGlyph;
            }
        }
    }


    public final void selectFontById(int fontIdCode) {
        if (this.fontId != fontIdCode) {
            // The map is consulted only when the id changes, and an unknown id clears the current
            // font.
            if (fontsById.containsKey(fontIdCode)) this.currentFont = fontsById.get(fontIdCode).getSoftFont();
            else this.currentFont = null;
        }
        this.fontId = fontIdCode;

    }


    public final void setCharCode(int value) {
        this.charCode = value;

    }


    /**
     * Returns null when no font is registered under the id.
     */
    public final FontInfo2 getFont(int fontId) {
        return this.fontsById.get(fontId);


    }


    public final void putFont(int currentFontId, FontInfo2 fontInfo) {
        // A null fontInfo throws NullPointerException here, before anything is stored.
        fontInfo.getSoftFont();
        this.fontsById.put(currentFontId, fontInfo);


    }
}
