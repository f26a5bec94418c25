/*
 * A mutable record of font and colour settings: size, style, font name, colour names, spacing and
 * alignment. copy and both clone variants build a new record and fill it through copyTo. equals
 * compares all eight fields, using ObjectHelper.objectEquals for the strings and == for the ints.
 */
package com.aspose.slides.formula.eval;

class FontRecord extends com.aspose.slides.runtime.util.ChartComponent {
    
    public FontRecord() {
    }
    
    /**
     * Overwrites all eight fields of the target; the string fields share references with this
     * record, and String is immutable in Java.
     */
    public void copyTo(FontRecord irec) {
        irec.fontSize = fontSize;
        irec.fontStyle = fontStyle;
        irec.fontName = fontName;
        irec.colorName = colorName;
        irec.backColor = backColor;
        irec.foreColor = foreColor;
        irec.spacing = spacing;
        irec.alignment = alignment;
    }
    
    public FontRecord copy() {
        FontRecord clone = new FontRecord();
        copyTo(clone);
        return clone;
    }
    
    public Object clone() {
        return copy();
    }
    
    private boolean equalsFields(FontRecord irec) {
        // String fields go through ObjectHelper.objectEquals rather than ==, unlike the four int
        // fields. For example, two records differing only in spacing, 2 against 3, compare
        // unequal.
        return (((((((((irec.fontSize == fontSize) && (irec.fontStyle == fontStyle)) 
                    && (com.aspose.slides.arrays.ObjectHelper.objectEquals(irec.fontName, fontName))) 
                    && (com.aspose.slides.arrays.ObjectHelper.objectEquals(irec.colorName, colorName))) 
                    && (com.aspose.slides.arrays.ObjectHelper.objectEquals(irec.backColor, backColor))) 
                    && (com.aspose.slides.arrays.ObjectHelper.objectEquals(irec.foreColor, foreColor))) 
                    && (irec.spacing == spacing)) 
                    && (irec.alignment == alignment)));
    }
    
    /**
     * A null argument returns false.
     */
    public boolean equals(Object obj) {
        if (com.aspose.slides.arrays.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.slides.arrays.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass instance with matching fields compares
        // equal.
        if (!((obj instanceof FontRecord))) {
            return false;
        }
        return equalsFields((FontRecord)obj);
    }
    
    /**
     * Throws NullPointerException when irec1 is null; a null irec2 gives false.
     */
    public static boolean areEqual(FontRecord irec1, FontRecord irec2) {
        return irec1.equals(irec2);
    }
    
    /**
     * The capitalised Clone and CloneTo reuse the same copy logic as clone and copyTo.
     */
    public Object Clone() {
        return copy();
    }
    
    /**
     * Throws ClassCastException unless obj is a FontRecord.
     */
    public void CloneTo(Object obj) {
        copyTo((FontRecord)obj);
    }
    
    public int fontSize;
    
    public int fontStyle;
    
    public String fontName;
    
    public String colorName;
    
    public String backColor;
    
    public String foreColor;
    
    public int spacing;
    
    public int alignment;

}
