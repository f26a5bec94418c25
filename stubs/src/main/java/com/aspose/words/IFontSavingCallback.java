/* Stand-in for com.aspose.words.IFontSavingCallback (outside word-processing engine): callback the save options carry. */
package com.aspose.words;

public interface IFontSavingCallback {
    void fontSaving(FontSavingArgs args);
}
