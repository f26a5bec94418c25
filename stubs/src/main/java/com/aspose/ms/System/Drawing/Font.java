/* Stand-in for com.aspose.ms.System.Drawing.Font (outside runtime helper): a typeface at a size and style,
   a java.awt.Font. Style bits: 1 bold, 2 italic, 4 underline, 8 strikeout; units: 2 pixel, 3 point (others taken as points). */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.Disposable;

import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

public final class Font implements Disposable {
    private final String name;
    private final java.awt.Font awtFont;

    public Font(String familyName, float emSize, int style, int unit) {
        this(resolve(familyName), emSize, style, unit);
    }

    public Font(FontFamily family, float emSize, int style, int unit) {
        if (emSize <= 0 || Float.isInfinite(emSize) || Float.isNaN(emSize)) {
            throw new ArgumentException("Value of '" + emSize + "' is not valid for 'emSize'.");
        }
        this.name = family.getName();
        Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
        attributes.put(TextAttribute.FAMILY, this.name);
        attributes.put(TextAttribute.WEIGHT, (style & 1) != 0 ? TextAttribute.WEIGHT_BOLD : TextAttribute.WEIGHT_REGULAR);
        attributes.put(TextAttribute.POSTURE, (style & 2) != 0 ? TextAttribute.POSTURE_OBLIQUE : TextAttribute.POSTURE_REGULAR);
        if ((style & 4) != 0) {
            attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        if ((style & 8) != 0) {
            attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }
        // sizes are in pixels at 96 dpi; a point is 96/72 pixel
        attributes.put(TextAttribute.SIZE, unit == 2 ? emSize : emSize * 96f / 72f);
        this.awtFont = new java.awt.Font(attributes);
    }

    /** The family of that name, or the generic sans-serif family when no such family is installed (the name then tells). */
    private static FontFamily resolve(String familyName) {
        try {
            return new FontFamily(familyName);
        } catch (ArgumentException2 e) {
            return FontFamily.getGenericSansSerif();
        }
    }

    public String getName() {
        return name;
    }

    /** The java.awt font that draws this font, sized in pixels. */
    public java.awt.Font toAwtFont() {
        return awtFont;
    }

    public void dispose() {
    }
}
