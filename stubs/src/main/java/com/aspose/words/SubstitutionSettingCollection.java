/* Stand-in for com.aspose.words.SubstitutionSettingCollection (outside word-processing engine): the font substitution rules of font settings. */
package com.aspose.words;

public class SubstitutionSettingCollection {
    private final DefaultFontSubstitution defaultFontSubstitution = new DefaultFontSubstitution();
    private final FontConfigSubstitution fontConfigSubstitution = new FontConfigSubstitution();
    private final FontInfoSubstitution fontInfoSubstitution = new FontInfoSubstitution();
    private final TableSubstitution tableSubstitution = new TableSubstitution();

    public DefaultFontSubstitution getDefaultFontSubstitution() {
        return defaultFontSubstitution;
    }

    public FontConfigSubstitution getFontConfigSubstitution() {
        return fontConfigSubstitution;
    }

    public FontInfoSubstitution getFontInfoSubstitution() {
        return fontInfoSubstitution;
    }

    public TableSubstitution getTableSubstitution() {
        return tableSubstitution;
    }
}
