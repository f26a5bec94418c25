/* Stand-in for com.aspose.words.TableSubstitution (outside word-processing engine): one font substitution rule, on or off. */
package com.aspose.words;

public class TableSubstitution {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
