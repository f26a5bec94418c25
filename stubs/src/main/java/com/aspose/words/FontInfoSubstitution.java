/* Stand-in for com.aspose.words.FontInfoSubstitution (outside word-processing engine): one font substitution rule, on or off. */
package com.aspose.words;

public class FontInfoSubstitution {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
