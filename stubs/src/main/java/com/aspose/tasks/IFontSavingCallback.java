/*
 * Stand-in for com.aspose.tasks.IFontSavingCallback (outside tasks engine, not in the first commit):
 * the callback an HTML save hands a font resource to.
 */
package com.aspose.tasks;

@FunctionalInterface
public interface IFontSavingCallback {
    void fontSaving(FontSavingArgs args);
}
