/*
 * Holds font dictionary values as plain mutable properties with no validation or logic. Each
 * getter returns the stored field and each setter replaces it.
 */
package com.aspose.font2;

class FontDictionary {

    public FontDictionary() {
    }

    /**
     * This is the only field set at construction, starting as an empty list. Encoding and every
     * string and array field stay null until a setter runs.
     */
    private ByteArrayHolderList dictionary = new ByteArrayHolderList();

    public ByteArrayHolderList getDictionary() {
        return dictionary;
    }

    /**
     * Replaces the list reference, and null is stored as given, so readers of getDictionary must
     * then handle null.
     */
    public void setDictionary(ByteArrayHolderList value) {
        dictionary = value;
    }

    private ByteArrayHolderList encoding;

    public ByteArrayHolderList getEncoding() {
        return encoding;
    }

    public void setEncoding(ByteArrayHolderList value) {
        encoding = value;
    }

    private String fontName;

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String value) {
        fontName = value;
    }

    private String familyName;

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String value) {
        familyName = value;
    }

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        version = value;
    }

    /**
     * Numeric fields default to 0 and boolean fields to false, so an unset value cannot be told
     * apart from an explicit 0 or false.
     */
    private int uniqueId;

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int value) {
        uniqueId = value;
    }

    /**
     * Array properties store and return the caller's array itself with no copy, so changing an
     * element after setFontMatrix or getFontMatrix changes what the dictionary holds.
     */
    private double[] fontMatrix;

    public double[] getFontMatrix() {
        return fontMatrix;
    }

    /**
     * No length check is made, so an array of any length, an empty array or null is accepted.
     */
    public void setFontMatrix(double[] value) {
        fontMatrix = value;
    }

    private double[] fontBBox;

    public double[] getFontBBox() {
        return fontBBox;
    }

    public void setFontBBox(double[] value) {
        fontBBox = value;
    }

    private double[] blueValues;

    public double[] getBlueValues() {
        return blueValues;
    }

    public void setBlueValues(double[] value) {
        blueValues = value;
    }

    private double[] otherBlues;

    public double[] getOtherBlues() {
        return otherBlues;
    }

    public void setOtherBlues(double[] value) {
        otherBlues = value;
    }

    private double strokeWidth;

    public double getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(double value) {
        strokeWidth = value;
    }

    /**
     * Stored as given with no range check, so negative values are accepted.
     */
    private int lenIV;

    public int getLenIV() {
        return lenIV;
    }

    public void setLenIV(int value) {
        lenIV = value;
    }

    /**
     * Set on its own; nothing here keeps this count in step with any list or array.
     */
    private int charStringCount;

    public int getCharStringCount() {
        return charStringCount;
    }

    public void setCharStringCount(int value) {
        charStringCount = value;
    }

    private String notice;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String value) {
        notice = value;
    }

    private String encodingName;

    public String getEncodingName() {
        return encodingName;
    }

    public void setEncodingName(String value) {
        encodingName = value;
    }

    private String fontType;

    public String getFontType() {
        return fontType;
    }

    public void setFontType(String value) {
        fontType = value;
    }

    private String copyright;

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String value) {
        copyright = value;
    }

    private boolean fixedPitch;

    public boolean isFixedPitch() {
        return fixedPitch;
    }

    public void setFixedPitch(boolean value) {
        fixedPitch = value;
    }

    /**
     * Any int is accepted, and no set of allowed values is enforced.
     */
    private int paintType;

    public int getPaintType() {
        return paintType;
    }

    public void setPaintType(int value) {
        paintType = value;
    }

    private int fontIndex;

    public int getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(int value) {
        fontIndex = value;
    }

    private int subrsCount;

    public int getSubrsCount() {
        return subrsCount;
    }

    public void setSubrsCount(int value) {
        subrsCount = value;
    }

    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }

    private boolean forceBold;

    public boolean isForceBold() {
        return forceBold;
    }

    public void setForceBold(boolean value) {
        forceBold = value;
    }
}
