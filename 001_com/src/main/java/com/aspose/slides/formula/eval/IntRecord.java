/*
 * Holds eight int fields under the same names as FontRecord. copy, clone and Clone each return a
 * new record filled by copyTo. equals compares all eight values with ==.
 */
package com.aspose.slides.formula.eval;

class IntRecord extends com.aspose.slides.runtime.util.ChartComponent {
    
    public IntRecord() {
    }
    
    /**
     * All fields are primitives, so the copy is by value: changing either record later leaves the
     * other untouched.
     */
    public void copyTo(IntRecord irec) {
        irec.fontSize = fontSize;
        irec.fontStyle = fontStyle;
        irec.fontName = fontName;
        irec.colorName = colorName;
        irec.backColor = backColor;
        irec.foreColor = foreColor;
        irec.spacing = spacing;
        irec.alignment = alignment;
    }
    
    public IntRecord copy() {
        IntRecord clone = new IntRecord();
        copyTo(clone);
        return clone;
    }
    
    public Object clone() {
        return copy();
    }
    
    private boolean equalsFields(IntRecord irec) {
        // Every field is an int, so == compares values. Two records holding the same eight numbers
        // are equal, and one differing field, such as alignment 0 against 1, makes them unequal.
        return ((((((((irec.fontSize == fontSize) && (irec.fontStyle == fontStyle)) 
                    && (irec.fontName == fontName)) 
                    && (irec.colorName == colorName)) 
                    && (irec.backColor == backColor)) 
                    && (irec.foreColor == foreColor)) 
                    && (irec.spacing == spacing)) 
                    && (irec.alignment == alignment));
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
        // instanceof also accepts subclasses, so a subclass with matching fields compares equal.
        if (!((obj instanceof IntRecord))) {
            return false;
        }
        return equalsFields((IntRecord)obj);
    }
    
    /**
     * Throws NullPointerException when irec1 is null; a null irec2 gives false.
     */
    public static boolean areEqual(IntRecord irec1, IntRecord irec2) {
        return irec1.equals(irec2);
    }
    
    public Object Clone() {
        return copy();
    }
    
    /**
     * Throws ClassCastException unless obj is an IntRecord.
     */
    public void CloneTo(Object obj) {
        copyTo((IntRecord)obj);
    }
    
    public int fontSize;
    
    public int fontStyle;
    
    public int fontName;
    
    public int colorName;
    
    public int backColor;
    
    public int foreColor;
    
    public int spacing;
    
    public int alignment;

}
