/*
 * Hands out unchangeable brushes for fixed KnownColorTable entries. Each getCachedColorN builds a
 * Brush2 on its first call, clears its changeable flag, and keeps it in a static field, so later
 * calls return the same object. Getters 1 to 26 use their own number as the table index, while
 * getters 27 to 33 map to indices 168 to 174. toSystemColor builds a new, uncached brush on every
 * call.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.StringHelper;

public final class SystemColors {
    private SystemColors() {
    }

    static Brush2 cachedColor1;
    /**
     * Brush for table index 1, created on the first call and reused afterwards.
     */
    public static Brush3 getCachedColor1() {
        if (cachedColor1 == null) {
            cachedColor1 = new Brush2(KnownColorTable.getKnownColor1());
            cachedColor1.changeable = false;
        }
        return cachedColor1;
    }
    static Brush2 cachedColor2;
    /**
     * Brush for table index 2, created once and then returned from the cache.
     */
    public static Brush3 getCachedColor2() {
        if (cachedColor2 == null) {
            cachedColor2 = new Brush2(KnownColorTable.getKnownColor2());
            cachedColor2.changeable = false;
        }
        return cachedColor2;
    }
    static Brush2 cachedColor3;
    /**
     * Brush for table index 3, created lazily and reused.
     */
    public static Brush3 getCachedColor3() {
        if (cachedColor3 == null) {
            cachedColor3 = new Brush2(KnownColorTable.getKnownColor3());
            cachedColor3.changeable = false;
        }
        return cachedColor3;
    }
    static Brush2 cachedColor4;
    /**
     * Brush for table index 4, created lazily and reused.
     */
    public static Brush3 getCachedColor4() {
        if (cachedColor4 == null) {
            cachedColor4 = new Brush2(KnownColorTable.getKnownColor4());
            cachedColor4.changeable = false;
        }
        return cachedColor4;
    }
    static Brush2 cachedColor5;
    /**
     * Brush for table index 5, created lazily and reused.
     */
    public static Brush3 getCachedColor5() {
        if (cachedColor5 == null) {
            cachedColor5 = new Brush2(KnownColorTable.getKnownColor5());
            cachedColor5.changeable = false;
        }
        return cachedColor5;
    }
    static Brush2 cachedColor6;
    /**
     * Brush for table index 6, created lazily and reused.
     */
    public static Brush3 getCachedColor6() {
        if (cachedColor6 == null) {
            cachedColor6 = new Brush2(KnownColorTable.getKnownColor6());
            cachedColor6.changeable = false;
        }
        return cachedColor6;
    }
    static Brush2 cachedColor7;
    /**
     * Brush for table index 7, created lazily and reused.
     */
    public static Brush3 getCachedColor7() {
        if (cachedColor7 == null) {
            cachedColor7 = new Brush2(KnownColorTable.getKnownColor7());
            cachedColor7.changeable = false;
        }
        return cachedColor7;
    }
    static Brush2 cachedColor8;
    /**
     * Brush for table index 8, created lazily and reused.
     */
    public static Brush3 getCachedColor8() {
        if (cachedColor8 == null) {
            cachedColor8 = new Brush2(KnownColorTable.getKnownColor8());
            cachedColor8.changeable = false;
        }
        return cachedColor8;
    }
    static Brush2 cachedColor9;
    /**
     * Brush for table index 9, created lazily and reused.
     */
    public static Brush3 getCachedColor9() {
        if (cachedColor9 == null) {
            cachedColor9 = new Brush2(KnownColorTable.getKnownColor9());
            cachedColor9.changeable = false;
        }
        return cachedColor9;
    }
    static Brush2 cachedColor10;
    /**
     * Brush for table index 10, created lazily and reused.
     */
    public static Brush3 getCachedColor10() {
        if (cachedColor10 == null) {
            cachedColor10 = new Brush2(KnownColorTable.getKnownColor10());
            cachedColor10.changeable = false;
        }
        return cachedColor10;
    }
    static Brush2 cachedColor11;
    /**
     * Brush for table index 11, created lazily and reused.
     */
    public static Brush3 getCachedColor11() {
        if (cachedColor11 == null) {
            cachedColor11 = new Brush2(KnownColorTable.getKnownColor11());
            cachedColor11.changeable = false;
        }
        return cachedColor11;
    }
    static Brush2 cachedColor12;
    /**
     * Brush for table index 12, created lazily and reused.
     */
    public static Brush3 getCachedColor12() {
        if (cachedColor12 == null) {
            cachedColor12 = new Brush2(KnownColorTable.getKnownColor12());
            cachedColor12.changeable = false;
        }
        return cachedColor12;
    }
    static Brush2 cachedColor13;
    /**
     * Brush for table index 13, created lazily and reused.
     */
    public static Brush3 getCachedColor13() {
        if (cachedColor13 == null) {
            cachedColor13 = new Brush2(KnownColorTable.getKnownColor13());
            cachedColor13.changeable = false;
        }
        return cachedColor13;
    }
    static Brush2 cachedColor14;
    /**
     * Brush for table index 14, created lazily and reused.
     */
    public static Brush3 getCachedColor14() {
        if (cachedColor14 == null) {
            cachedColor14 = new Brush2(KnownColorTable.getKnownColor14());
            cachedColor14.changeable = false;
        }
        return cachedColor14;
    }
    static Brush2 cachedColor15;
    /**
     * Brush for table index 15, created lazily and reused.
     */
    public static Brush3 getCachedColor15() {
        if (cachedColor15 == null) {
            cachedColor15 = new Brush2(KnownColorTable.getKnownColor15());
            cachedColor15.changeable = false;
        }
        return cachedColor15;
    }
    static Brush2 cachedColor16;
    /**
     * Brush for table index 16, created lazily and reused.
     */
    public static Brush3 getCachedColor16() {
        if (cachedColor16 == null) {
            cachedColor16 = new Brush2(KnownColorTable.getKnownColor16());
            cachedColor16.changeable = false;
        }
        return cachedColor16;
    }
    static Brush2 cachedColor17;
    /**
     * Brush for table index 17, created lazily and reused.
     */
    public static Brush3 getCachedColor17() {
        if (cachedColor17 == null) {
            cachedColor17 = new Brush2(KnownColorTable.getKnownColor17());
            cachedColor17.changeable = false;
        }
        return cachedColor17;
    }
    static Brush2 cachedColor18;
    /**
     * Brush for table index 18, created lazily and reused.
     */
    public static Brush3 getCachedColor18() {
        if (cachedColor18 == null) {
            cachedColor18 = new Brush2(KnownColorTable.getKnownColor18());
            cachedColor18.changeable = false;
        }
        return cachedColor18;
    }
    static Brush2 cachedColor19;
    /**
     * Brush for table index 19, created lazily and reused.
     */
    public static Brush3 getCachedColor19() {
        if (cachedColor19 == null) {
            cachedColor19 = new Brush2(KnownColorTable.getKnownColor19());
            cachedColor19.changeable = false;
        }
        return cachedColor19;
    }
    static Brush2 cachedColor20;
    /**
     * Brush for table index 20, created lazily and reused.
     */
    public static Brush3 getCachedColor20() {
        if (cachedColor20 == null) {
            cachedColor20 = new Brush2(KnownColorTable.getKnownColor20());
            cachedColor20.changeable = false;
        }
        return cachedColor20;
    }
    /**
     * Accepts only colours whose isSystemColor is true, wrapping color.toKnownColor() in a new
     * unchangeable brush. Any other colour throws ArgumentOutOfRangeException2 with that known
     * colour in its message. A null color throws NullPointerException at the first call.
     */
    public static Brush3 toSystemColor(Color2 color) {
        if (color.isSystemColor()) {
            Brush2 result = new Brush2(color.toKnownColor());

            result.changeable = false;

            return result;
        } else {
            String temp = StringHelper.format("The color {0} is not a system color.", new Object[] { color.toKnownColor()});

            throw new ArgumentOutOfRangeException2(temp);
        }
    }

    static Brush2 cachedColor21;
    /**
     * Brush for table index 21, created lazily and reused.
     */
    public static Brush3 getCachedColor21() {
        if (cachedColor21 == null) {
            cachedColor21 = new Brush2(KnownColorTable.getKnownColor21());
            cachedColor21.changeable = false;
        }
        return cachedColor21;
    }
    static Brush2 cachedColor22;
    /**
     * Brush for table index 22, created lazily and reused.
     */
    public static Brush3 getCachedColor22() {
        if (cachedColor22 == null) {
            cachedColor22 = new Brush2(KnownColorTable.getKnownColor22());
            cachedColor22.changeable = false;
        }
        return cachedColor22;
    }
    static Brush2 cachedColor23;
    /**
     * Brush for table index 23, created lazily and reused.
     */
    public static Brush3 getCachedColor23() {
        if (cachedColor23 == null) {
            cachedColor23 = new Brush2(KnownColorTable.getKnownColor23());
            cachedColor23.changeable = false;
        }
        return cachedColor23;
    }
    static Brush2 cachedColor24;
    /**
     * Brush for table index 24, created lazily and reused.
     */
    public static Brush3 getCachedColor24() {
        if (cachedColor24 == null) {
            cachedColor24 = new Brush2(KnownColorTable.getKnownColor24());
            cachedColor24.changeable = false;
        }
        return cachedColor24;
    }
    static Brush2 cachedColor25;
    /**
     * Brush for table index 25, created lazily and reused.
     */
    public static Brush3 getCachedColor25() {
        if (cachedColor25 == null) {
            cachedColor25 = new Brush2(KnownColorTable.getKnownColor25());
            cachedColor25.changeable = false;
        }
        return cachedColor25;
    }
    static Brush2 cachedColor26;
    /**
     * Brush for table index 26, the last getter whose number matches its table index.
     */
    public static Brush3 getCachedColor26() {
        if (cachedColor26 == null) {
            cachedColor26 = new Brush2(KnownColorTable.getKnownColor26());
            cachedColor26.changeable = false;
        }
        return cachedColor26;
    }
    static Brush2 cachedColor27;
    /**
     * Brush for table index 168. From here on the getter number continues from 26 while the index
     * jumps to 168.
     */
    public static Brush3 getCachedColor27() {
        if (cachedColor27 == null) {
            cachedColor27 = new Brush2(KnownColorTable.getKnownColor168());
            cachedColor27.changeable = false;
        }
        return cachedColor27;
    }
    static Brush2 cachedColor28;
    /**
     * Brush for table index 169, created lazily and reused.
     */
    public static Brush3 getCachedColor28() {
        if (cachedColor28 == null) {
            cachedColor28 = new Brush2(KnownColorTable.getKnownColor169());
            cachedColor28.changeable = false;
        }
        return cachedColor28;
    }
    static Brush2 cachedColor29;
    /**
     * Brush for table index 170, created lazily and reused.
     */
    public static Brush3 getCachedColor29() {
        if (cachedColor29 == null) {
            cachedColor29 = new Brush2(KnownColorTable.getKnownColor170());
            cachedColor29.changeable = false;
        }
        return cachedColor29;
    }
    static Brush2 cachedColor30;
    /**
     * Brush for table index 171, created lazily and reused.
     */
    public static Brush3 getCachedColor30() {
        if (cachedColor30 == null) {
            cachedColor30 = new Brush2(KnownColorTable.getKnownColor171());
            cachedColor30.changeable = false;
        }
        return cachedColor30;
    }
    static Brush2 cachedColor31;
    /**
     * Brush for table index 172, created lazily and reused.
     */
    public static Brush3 getCachedColor31() {
        if (cachedColor31 == null) {
            cachedColor31 = new Brush2(KnownColorTable.getKnownColor172());
            cachedColor31.changeable = false;
        }
        return cachedColor31;
    }
    static Brush2 cachedColor32;
    /**
     * Brush for table index 173, created lazily and reused.
     */
    public static Brush3 getCachedColor32() {
        if (cachedColor32 == null) {
            cachedColor32 = new Brush2(KnownColorTable.getKnownColor173());
            cachedColor32.changeable = false;
        }
        return cachedColor32;
    }
    static Brush2 cachedColor33;
    /**
     * Brush for table index 174, the highest index this class reads.
     */
    public static Brush3 getCachedColor33() {
        if (cachedColor33 == null) {
            cachedColor33 = new Brush2(KnownColorTable.getKnownColor174());
            cachedColor33.changeable = false;
        }
        return cachedColor33;
    }
}
