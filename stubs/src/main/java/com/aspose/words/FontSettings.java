/* Stand-in for com.aspose.words.FontSettings (outside word-processing engine): font sources and substitution of a document (the stand-in draws in one plain font). */
package com.aspose.words;

public class FontSettings {
    private static final FontSettings DEFAULT = new FontSettings();
    private FontSourceBase[] fontsSources = new FontSourceBase[0];
    private final SubstitutionSettingCollection substitutionSettings = new SubstitutionSettingCollection();

    public static FontSettings getDefaultInstance() {
        return DEFAULT;
    }

    public FontSourceBase[] getFontsSources() {
        return fontsSources.clone();
    }

    public void setFontsSources(FontSourceBase[] fontsSources) {
        this.fontsSources = fontsSources == null ? new FontSourceBase[0] : fontsSources.clone();
    }

    public SubstitutionSettingCollection getSubstitutionSettings() {
        return substitutionSettings;
    }
}
