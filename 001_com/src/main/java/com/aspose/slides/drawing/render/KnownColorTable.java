/*
 * Gives named static access to single entries of the colour array from KnownColors, each at a
 * fixed index. Every getter fetches the whole array through getKnownColors and returns one
 * element, so callers such as SystemColors rely on that array having at least 175 entries. Indices
 * 1 to 26 and 168 to 174 are exposed; no getter here reads index 0 or the indices between 26 and
 * 168.
 */
package com.aspose.slides.drawing.render;

public final class KnownColorTable {
    /**
     * The private constructor blocks instances, so the class is used only through its static
     * methods.
     */
    private KnownColorTable() {
    }

    /**
     * Every getter reads the colour array through this method. The array suffix after the
     * parameter list is the C-style form, so the return type is Color2[].
     */
    static Color2 getKnownColors()[]{
        return KnownColors.getColors();
    }

    /**
     * Index 1 is the lowest one exposed. An index past the array's end would throw
     * ArrayIndexOutOfBoundsException, because no bounds check is made here.
     */
    public static Color2 getKnownColor1(){
        return getKnownColors()[1];
    }

    public static Color2 getKnownColor2(){
        return getKnownColors()[2];
    }

    public static Color2 getKnownColor3(){
        return getKnownColors()[3];
    }

    public static Color2 getKnownColor4(){
        return getKnownColors()[4];
    }

    public static Color2 getKnownColor5(){
        return getKnownColors()[5];
    }

    public static Color2 getKnownColor6(){
        return getKnownColors()[6];
    }

    public static Color2 getKnownColor7(){
        return getKnownColors()[7];
    }

    public static Color2 getKnownColor8(){
        return getKnownColors()[8];
    }

    public static Color2 getKnownColor9(){
        return getKnownColors()[9];
    }

    public static Color2 getKnownColor10(){
        return getKnownColors()[10];
    }

    public static Color2 getKnownColor11(){
        return getKnownColors()[11];
    }

    public static Color2 getKnownColor12(){
        return getKnownColors()[12];
    }

    public static Color2 getKnownColor13(){
        return getKnownColors()[13];
    }

    public static Color2 getKnownColor14(){
        return getKnownColors()[14];
    }

    public static Color2 getKnownColor15(){
        return getKnownColors()[15];
    }

    public static Color2 getKnownColor16(){
        return getKnownColors()[16];
    }

    public static Color2 getKnownColor17(){
        return getKnownColors()[17];
    }

    public static Color2 getKnownColor18(){
        return getKnownColors()[18];
    }

    public static Color2 getKnownColor19(){
        return getKnownColors()[19];
    }

    public static Color2 getKnownColor20(){
        return getKnownColors()[20];
    }

    public static Color2 getKnownColor21(){
        return getKnownColors()[21];
    }

    public static Color2 getKnownColor22(){
        return getKnownColors()[22];
    }

    public static Color2 getKnownColor23(){
        return getKnownColors()[23];
    }

    public static Color2 getKnownColor24(){
        return getKnownColors()[24];
    }

    public static Color2 getKnownColor25(){
        return getKnownColors()[25];
    }

    public static Color2 getKnownColor26(){
        return getKnownColors()[26];
    }

    /**
     * Getter numbers match the array index, so after getKnownColor26 the next getter is
     * getKnownColor168.
     */
    public static Color2 getKnownColor168(){
        return getKnownColors()[168];
    }

    public static Color2 getKnownColor169(){
        return getKnownColors()[169];
    }

    public static Color2 getKnownColor170(){
        return getKnownColors()[170];
    }

    public static Color2 getKnownColor171(){
        return getKnownColors()[171];
    }

    public static Color2 getKnownColor172(){
        return getKnownColors()[172];
    }

    public static Color2 getKnownColor173(){
        return getKnownColors()[173];
    }

    public static Color2 getKnownColor174(){
        return getKnownColors()[174];
    }
}
