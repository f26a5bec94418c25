/*
 * Stand-in for com.aspose.tasks.ICssSavingCallback (outside tasks engine):
 * the callback an HTML save hands a css resource to.
 */
package com.aspose.tasks;

@FunctionalInterface
public interface ICssSavingCallback {
    void cssSaving(CssSavingArgs args);
}
