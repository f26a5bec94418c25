/*
 * Registers nineteen named transition types, numbered 0 to 18, on the ColorEnumBase set up by the
 * super call. "None" is 0, and the rest follow in alphabetical order.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class TransitionType extends ColorEnumBase {
    TransitionType(Class enumType, Class byteClassValue) {
        super(enumType, byteClassValue);

        // The numbers have no gaps, so a new name takes 19; renumbering would change what existing
        // values mean.
        addValue("None", 0);
        addValue("Barn", 1);
        addValue("Blinds", 2);
        addValue("Box", 3);
        addValue("Checkerboard", 4);
        addValue("Circle", 5);
        addValue("Diamond", 6);
        addValue("Dissolve", 7);
        addValue("Fade", 8);
        addValue("Image", 9);
        addValue("Pixelate", 10);
        addValue("Plus", 11);
        addValue("RandomBar", 12);
        addValue("Slide", 13);
        addValue("Stretch", 14);
        addValue("Strips", 15);
        addValue("Wedge", 16);
        addValue("Wheel", 17);
        addValue("Wipe", 18);
    }
}
