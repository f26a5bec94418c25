/* Stand-in for com.aspose.words.ICssSavingCallback (outside word-processing engine): callback the save options carry. */
package com.aspose.words;

public interface ICssSavingCallback {
    void cssSaving(CssSavingArgs args);
}
