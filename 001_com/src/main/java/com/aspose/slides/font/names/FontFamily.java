/*
 * Groups the faces of one family by weight and picks a face for a requested weight. addFace keys
 * each face by its weight, so a later face with the same weight replaces the earlier one.
 */
package com.aspose.slides.font.names;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.internal.core.system.runtime.lang.util.common.BitMath;

import java.util.Iterator;

public class FontFamily {
    private final String familyName;
    private final Hashtable faces;

    public FontFamily(String familyName) {
        this.familyName = familyName;
        this.faces = new Hashtable();
    }

    public String getFamilyName() {
        return this.familyName;
    }

    public int getFaceCount() {
        return this.faces.size();
    }

    public void addFace(FontFace face) {
        this.faces.set_Item(BitMath.boxKey(face.getWeight()), face);
    }

    // Unless strict, falls back to the weight with single bits cleared, then to 0, then to any face.
    public FontFace findFace(int weight, boolean strict) {
        FontFace face = (FontFace)this.faces.get_Item(BitMath.boxKey(weight));
        if (face != null) {
            return face;
        } else {
            if (strict) {
                return null;
            }

            // Each fallback clears one bit of the original weight, not cumulatively: for weight 6
            // the keys tried are 2, 6, 4 and 6, then 0.
            face = (FontFace)this.faces.get_Item(BitMath.boxKey(weight & -5));
            if (face != null) {
                return face;
            }

            face = (FontFace)this.faces.get_Item(BitMath.boxKey(weight & -9));
            if (face != null) {
                return face;
            }

            face = (FontFace)this.faces.get_Item(BitMath.boxKey(weight & -3));
            if (face != null) {
                return face;
            }

            face = (FontFace)this.faces.get_Item(BitMath.boxKey(weight & -2));
            if (face != null) {
                return face;
            }

            face = (FontFace)this.faces.get_Item(BitMath.boxKey(0));
            if (face != null) {
                return face;
            }

            // Last resort is the first face the table's value iterator yields; null comes back
            // only for an empty family.
            Iterator iter = this.faces.getValues().iterator_2();

            // Runs once: continue jumps to the false condition and leaves the loop to return
            // next(), otherwise null is returned.
            do {
                if (iter.hasNext()) {
                    continue;
                }

                return null;
            } while(false);

            return (FontFace)iter.next();
        }
    }
}
