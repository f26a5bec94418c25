/*
 * Defines the fixed set of separators that ByteUtils.toFormattedString places between bytes. Each
 * one is an EnumBase constant with a name, an ordinal and the text it inserts: empty, space, dot,
 * comma or hyphen.
 */
package com.aspose.slides.bytes;

import com.aspose.slides.runtime.EnumBase;

public final class Separator
        extends EnumBase<Separator> {

    public static final Separator NONE = new Separator("NONE", 0, "");

    public static final Separator SPACE = new Separator("SPACE", 1, " ");

    public static final Separator DOT = new Separator("DOT", 2, ".");

    public static final Separator COMMA = new Separator("COMMA", 3, ",");

    public static final Separator HYPHEN = new Separator("HYPHEN", 4, "-");

    private String value;

    /**
     * values returns a clone of this array, so callers cannot reorder the shared one.
     */
    private static final Separator[] ALL = {Separator.NONE, Separator.SPACE, Separator.DOT, Separator.COMMA, Separator.HYPHEN};

    public static Separator[] values() throws CloneNotSupportedException {
        return ALL.clone();
    }

    public static Separator valueOf(String s) {
        // The class object is cached lazily in the static enumType field, and the lookup by name
        // is left to EnumBase.valueOf.
        Class enumType = Separator.enumType;
        if (enumType == null) {
            enumType = new Separator[0].getClass().getComponentType();
            Separator.enumType = enumType;
        }
        return (Separator) EnumBase.valueOf(enumType, s);
    }

    private Separator(String s, int i, String value) {
        super(s, i);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    static Class enumType;

}
