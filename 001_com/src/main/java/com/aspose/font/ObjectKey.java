/*
 * Base key type whose equals compares by value across two known subtypes: two IntKeys by int value
 * and two GlyphNames by name, with any other pairing unequal. equalsNullable extends this to
 * nulls, so two nulls are equal.
 */
package com.aspose.font;

public abstract class ObjectKey {
    public static boolean equalsNullable(ObjectKey a, Object b) {
        return a != null ? a.equals(b) : b == null;
    }

    @Override
    public boolean equals(Object p){

        IntKey thisInt = aspose.pcl.render.NumberParser.tryCast(this,IntKey.class);
        IntKey pInt = aspose.pcl.render.NumberParser.tryCast(p, IntKey.class);

        if (pInt != null && thisInt != null)
            return (thisInt.getValue() == pInt.getValue());
        
        GlyphName thisGlyph = aspose.pcl.render.NumberParser.tryCast(this, GlyphName.class);
        GlyphName pGlyph = aspose.pcl.render.NumberParser.tryCast(p,  GlyphName.class);

        if (pGlyph != null && thisGlyph != null)
            return (com.aspose.ms.System.StringHelper.valueEquals(thisGlyph.getName(), pGlyph.getName()));

        return false;

    }
}
