/* Stand-in for com.aspose.words.DefaultFontSubstitution (outside word-processing engine): the font used when a font is missing. */
package com.aspose.words;

public class DefaultFontSubstitution {
    private boolean enabled = true;
    private String defaultFontName = "Times New Roman";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDefaultFontName(String defaultFontName) {
        this.defaultFontName = defaultFontName;
    }
}
