/*
 * Holds one font face's names, metrics, style flags, raw data and glyph map, filled in through
 * setters and readFields, and measures text with that glyph map. Measuring adds up per-character
 * advance widths from charMap and scales the int total in computeSize, which reads the width
 * class, so charMap and widthClass must be set before any measuring call. resolveName returns the
 * source's own name when the source is named, and otherwise builds a file name from the family
 * name and weight, so readFields and setWeight should run before it.
 */
package com.aspose.slides.font.names;

import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.StringHelper;

public class FontFace {
    private String familyName;
    private String styleName;
    private String fullName;
    private String postScriptName;
    /**
     * Supplies the advance widths for charWidth; every measuring method throws
     * NullPointerException until this is set.
     */
    private GlyphMap charMap;

    private int weight;
    /**
     * Besides being stored, this is the divisor base in computeSize; a zero value makes every
     * measurement Infinity or NaN.
     */
    private int widthClass;
    private int ascent;
    private int descent;
    private int xHeight;
    private int underlinePosition;
    private int underlineThickness;
    private int strikeoutPosition;
    private int capHeight;
    private int panose;
    private int familyClass;
    private int lineGap;
    private int unitsPerEm;
    private float scale;
    private int fsSelection;
    private int numGlyphs;
    private FontSource source;
    private byte[] data;
    private FontMetrics2 metrics;
    private boolean italic;
    private boolean openType;
    private boolean bold;
    private int avgCharWidth;
    private int platformId;
    private short checksum;
    /**
     * Set only by readFields; hasAlias throws NullPointerException if it runs before readFields.
     */
    private String[] aliases;

    public String getFamilyName() {
        return this.familyName;
    }

    public String getStyleName() {
        return this.styleName;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getPostScriptName() {
        return this.postScriptName;
    }

    /**
     * Returns null with no source, the source's own name for a NamedFontSource, and a generated
     * file name for any other source.
     */
    public String resolveName() {
        if (this.getSource() == null) {
            return null;
        }
        return this.getSource() instanceof NamedFontSource ? ((NamedFontSource)this.getSource()).getName() : this.buildFileName();
    }

    public GlyphMap getCharMap() {
        return this.charMap;
    }

    public void setCharMap(GlyphMap charMap) {
        this.charMap = charMap;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWidthClass() {
        return this.widthClass;
    }

    public void setWidthClass(int widthClass) {
        this.widthClass = widthClass;
    }

    public int getAscent() {
        return this.ascent;
    }

    public void setAscent(int ascent) {
        this.ascent = ascent;
    }

    public int getDescent() {
        return this.descent;
    }

    public void setDescent(int descent) {
        this.descent = descent;
    }

    /**
     * Only ascent and descent are added; lineGap is not part of this sum.
     */
    public int getLineHeight() {
        return this.ascent + this.descent;
    }

    public int getXHeight() {
        return this.xHeight;
    }

    public void setXHeight(int xHeight) {
        this.xHeight = xHeight;
    }

    public int getUnderlinePosition() {
        return this.underlinePosition;
    }

    public void setUnderlinePosition(int underlinePosition) {
        this.underlinePosition = underlinePosition;
    }

    public int getUnderlineThickness() {
        return this.underlineThickness;
    }

    public void setUnderlineThickness(int underlineThickness) {
        this.underlineThickness = underlineThickness;
    }

    public int getStrikeoutPosition() {
        return this.strikeoutPosition;
    }

    public void setStrikeoutPosition(int strikeoutPosition) {
        this.strikeoutPosition = strikeoutPosition;
    }

    public int getCapHeight() {
        return this.capHeight;
    }

    public void setCapHeight(int capHeight) {
        this.capHeight = capHeight;
    }

    public int getPanose() {
        return this.panose;
    }

    public void setPanose(int panose) {
        this.panose = panose;
    }

    public int getFamilyClass() {
        return this.familyClass;
    }

    public void setFamilyClass(int familyClass) {
        this.familyClass = familyClass;
    }

    public int getLineGap() {
        return this.lineGap;
    }

    public void setLineGap(int lineGap) {
        this.lineGap = lineGap;
    }

    public int getUnitsPerEm() {
        return this.unitsPerEm;
    }

    public void setUnitsPerEm(int unitsPerEm) {
        this.unitsPerEm = unitsPerEm;
    }

    public int getFsSelection() {
        return this.fsSelection;
    }

    public void setFsSelection(int fsSelection) {
        this.fsSelection = fsSelection;
    }

    public int getNumGlyphs() {
        return this.numGlyphs;
    }

    public void setNumGlyphs(int numGlyphs) {
        this.numGlyphs = numGlyphs;
    }

    public int getAvgCharWidth() {
        return this.avgCharWidth;
    }

    public void setAvgCharWidth(int avgCharWidth) {
        this.avgCharWidth = avgCharWidth;
    }

    public float getScale() {
        return this.scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float measureText(String text, float size) {
        return this.measureRange(text, 0, text.length(), size);
    }

    /**
     * The end is clamped to the text length but start is not checked, so a negative start throws
     * from charAt; a zero or negative length skips the loop and scales a width of 0. Example: text
     * "abc", start 1, length 5 gives end 6, clamped to 3, so only 'b' and 'c' are summed.
     */
    public float measureRange(String text, int start, int length, float size) {
        // Widths are summed as int font units and turn into float only once, inside computeSize.
        int w = 0;
        int end = start + length;
        if (end > text.length()) {
            end = text.length();
        }

        for(int j = start; j < end; ++j) {
            w += this.charWidth(text.charAt(j));
        }

        return this.computeSize(w, size);
    }

    public float measureChar(char ch, float size) {
        return this.computeSize(this.charWidth(ch), size);
    }

    private int charWidth(char ch) {
        // The width is the advance of whatever glyph the glyph map returns for ch.
        return this.charMap.getGlyphOrDefault(ch).getAdvanceWidth();
    }

    // Scales a width in font units to the given size.
    public float computeSize(float width, float size) {
        // Equals width * size / widthClass: for width 1000, widthClass 2000 and size 12 the
        // divisor is 2000 / 12 ≈ 166.67 and the result is 6. Dividing the int width class by the
        // float size is float arithmetic, so a zero width class gives Infinity or NaN instead of
        // throwing.
        return width / (this.getWidthClass() / size);
    }

    /**
     * Name IDs 1, 2 and 4 are read with getRequiredName, ID 6 with getName; aliases collects every
     * entry for ID 1 so that hasAlias can scan them.
     */
    public void readFields(FontNameTable table) {
        this.familyName = table.getRequiredName(1);
        this.styleName = table.getRequiredName(2);
        this.fullName = table.getRequiredName(4);
        this.postScriptName = table.getName(6);
        this.aliases = table.getAllNames(1);
    }

    public boolean hasAlias(String name) {
        String[] aliases = this.aliases;
        int j = 0;

        // Linear scan that returns true on the first alias CommonUtil.stringsEqual matches; an
        // empty alias array gives false.
        for(int count = aliases.length; j < count; ++j) {
            String alias = aliases[j];
            if (CommonUtil.stringsEqual(alias, name)) {
                return true;
            }
        }

        return false;
    }

    public FontMetrics2 getMetrics() {
        return this.metrics;
    }

    public void setMetrics(FontMetrics2 metrics) {
        this.metrics = metrics;
    }

    public boolean isItalic() {
        return this.italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isOpenType() {
        return this.openType;
    }

    public void setOpenType(boolean openType) {
        this.openType = openType;
    }

    public boolean isBold() {
        return this.bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public FontSource getSource() {
        return this.source;
    }

    public void setSource(FontSource source) {
        this.source = source;
    }

    public boolean hasMetrics() {
        // Throws NullPointerException unless setMetrics has been given a non-null value.
        return this.metrics.isAvailable();
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public short getChecksum() {
        return this.checksum;
    }

    public void setChecksum(short checksum) {
        this.checksum = checksum;
    }

    public int getPlatformId() {
        return this.platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    // Builds a file name from a GUID made of the family name hash and the weight.
    private String buildFileName() {
        // Bytes 0-3 hold the family name hash and bytes 4-7 the weight, both little-endian, while
        // bytes 8-15 stay zero. Example: weight 700 (0x2BC) writes BC 02 00 00 at offsets 4-7.
        byte[] data = new byte[16];
        CommonUtil.writeInt32LE(this.getFamilyName().hashCode(), data, 0);
        CommonUtil.writeInt32LE(this.getWeight(), data, 4);
        // String.hashCode is fixed by the Java language, so equal family names and weights give
        // equal file names whatever the face's other fields are; a null family name throws here.
        String fileName = (new Guid(data)).toFormattedString("D");
        String ext = this.openType ? "otf" : "ttf";
        return StringHelper.format("{0}.{1}", new Object[]{fileName, ext});
    }
}
