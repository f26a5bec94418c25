/*
 * Maps each of the twelve GdiObjectType integer kinds to a display name; GdiObjectType's static
 * initializer registers an instance with EnumBase.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.ColorEnumBase;

final class GdiObjectTypeNames extends ColorEnumBase {
    /**
     * The owner class is GdiObjectType and the value type is Integer, both supplied by that
     * initializer.
     */
    GdiObjectTypeNames(Class ownerClass, Class integerClass) {
        super(ownerClass, integerClass);
        // Names are PascalCase, so STRING_FORMAT is listed as "StringFormat".
        addMember("Invalid", GdiObjectType.INVALID);
        addMember("Brush", GdiObjectType.BRUSH);
        addMember("Pen", GdiObjectType.PEN);
        addMember("Path", GdiObjectType.PATH);
        addMember("Region", GdiObjectType.REGION);
        addMember("Image", GdiObjectType.IMAGE);
        addMember("Font", GdiObjectType.FONT);
        addMember("StringFormat", GdiObjectType.STRING_FORMAT);
        addMember("ImageAttributes", GdiObjectType.IMAGE_ATTRIBUTES);
        addMember("PatternBrush", GdiObjectType.PATTERN_BRUSH);
        addMember("Palette", GdiObjectType.PALETTE);
        addMember("Current", GdiObjectType.CURRENT);
    }
}
