/*
 * Stand-in for com.aspose.tasks.IFontSavingCallback (outside tasks engine):
 * the callback an HTML save hands a font resource to.
 */
package com.aspose.tasks;

@FunctionalInterface
public interface IFontSavingCallback {
    void fontSaving(FontSavingArgs args);
}
