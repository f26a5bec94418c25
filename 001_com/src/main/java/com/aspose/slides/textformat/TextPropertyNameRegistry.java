/*
 * Builds the name table that TextPropertyType's static initializer registers with EnumBase,
 * handing the two classes it receives straight to ColorEnumBase and then adding one name-number
 * pair per text property.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.ColorEnumBase;

/**
 * Pairs each display name with its TextPropertyType value, passed as a long. Each number must
 * equal the constant of the matching name.
 */
final class TextPropertyNameRegistry extends ColorEnumBase
{
    TextPropertyNameRegistry(Class publicClass, Class nativeClass)
    {
        // Java requires the superclass constructor first, so the base is set up with both classes
        // before any addEntry call.
        super(publicClass, nativeClass);
        this.addEntry("AlternativeLanguage", 0L);
        this.addEntry("Bold", 1L);
        this.addEntry("Baseline", 2L);
        this.addEntry("BookmarkLinkTarget", 3L);
        this.addEntry("Capitalization", 4L);
        this.addEntry("IsDirty", 5L);
        this.addEntry("HasSpellingError", 6L);
        this.addEntry("Italics", 7L);
        this.addEntry("Kerning", 8L);
        this.addEntry("Kumimoji", 9L);
        this.addEntry("Language", 10L);
        this.addEntry("NoProofing", 11L);
        this.addEntry("NormalizeHeights", 12L);
        this.addEntry("SmartTagsClean", 13L);
        this.addEntry("SmartTagID", 14L);
        this.addEntry("Spacing", 15L);
        this.addEntry("Strikethrough", 16L);
        this.addEntry("FontSize", 17L);
        this.addEntry("Underline", 18L);
        this.addEntry("Fill", 19L);
        this.addEntry("Outline", 20L);
        this.addEntry("HighlightColor", 21L);
        this.addEntry("LatinFont", 22L);
        this.addEntry("EastAsianFont", 23L);
        this.addEntry("SymbolFont", 24L);
        // The table ends at 25, giving 26 entries, one for each TextPropertyType constant.
        this.addEntry("ComplexScriptFont", 25L);
    }
}
