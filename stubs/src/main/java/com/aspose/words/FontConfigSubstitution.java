/* Stand-in for com.aspose.words.FontConfigSubstitution (outside word-processing engine): one font substitution rule, on or off. */
package com.aspose.words;

public class FontConfigSubstitution {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
