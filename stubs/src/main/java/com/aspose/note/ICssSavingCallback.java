/*
 * Stand-in for com.aspose.note.ICssSavingCallback (outside note engine): the
 * callback an HTML save hands a css resource to.
 */
package com.aspose.note;

public interface ICssSavingCallback {
    void cssSaving(CssSavingArgs args);
}
