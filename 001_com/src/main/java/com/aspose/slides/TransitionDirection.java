/*
 * Registers twenty-seven named direction values on the ColorEnumBase set up by the super call.
 * "None" is 0, and the other names follow in alphabetical order up to "Vertical" at 26.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class TransitionDirection extends ColorEnumBase {
    TransitionDirection(Class enumType, Class byteClassValue) {
        // super runs first, so every addValue call acts on a base already holding the enum and
        // byte classes.
        super(enumType, byteClassValue);

        // The numbers run from 0 to 26 without gaps, so a new name takes the next free number;
        // renumbering would change the meaning of numbers already stored.
        addValue("None", 0);
        addValue("Across", 1);
        addValue("Down", 2);
        addValue("DownLeft", 3);
        addValue("DownRight", 4);
        addValue("FromBottom", 5);
        addValue("FromLeft", 6);
        addValue("FromRight", 7);
        addValue("FromTop", 8);
        addValue("Horizontal", 9);
        addValue("In", 10);
        addValue("InHorizontal", 11);
        addValue("InVertical", 12);
        addValue("Left", 13);
        addValue("Out", 14);
        addValue("OutHorizontal", 15);
        addValue("OutVertical", 16);
        addValue("Right", 17);
        addValue("Spokes1", 18);
        addValue("Spokes2", 19);
        addValue("Spokes3", 20);
        addValue("Spokes4", 21);
        addValue("Spokes8", 22);
        addValue("Up", 23);
        addValue("UpLeft", 24);
        addValue("UpRight", 25);
        addValue("Vertical", 26);
    }
}
