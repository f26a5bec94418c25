package com.aspose.font;

/**
 * Derives a DerivedFont from a base font and registers name substitutions with allowed and
 * forbidden variants.
 */
public interface FontTransformer {

    DerivedFont derive(Font2 baseFont);

    void addSubstitution(String name, String[] variants, String[] forbiddenVariants);
}
