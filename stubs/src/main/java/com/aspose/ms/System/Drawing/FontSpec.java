/* Stand-in for com.aspose.ms.System.Drawing.FontSpec (outside runtime helper): puts the bits of a font style
   (1 bold, 2 italic, 4 underline, 8 strikeout) into java.awt text attributes. */
package com.aspose.ms.System.Drawing;

import java.awt.font.TextAttribute;
import java.util.Map;

public final class FontSpec {
    private FontSpec() {
    }

    /** Sets weight, posture, underline and strike-through from the style; with clear, absent bits reset them to regular. */
    public static void applyStyle(Map<TextAttribute, Object> attributes, int style, boolean clear) {
        if ((style & 1) != 0) {
            attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        } else if (clear) {
            attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
        }
        if ((style & 2) != 0) {
            attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        } else if (clear) {
            attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }
        if ((style & 4) != 0) {
            attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        } else if (clear) {
            attributes.remove(TextAttribute.UNDERLINE);
        }
        if ((style & 8) != 0) {
            attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        } else if (clear) {
            attributes.remove(TextAttribute.STRIKETHROUGH);
        }
    }
}
