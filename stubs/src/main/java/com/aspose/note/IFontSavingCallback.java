/*
 * Stand-in for com.aspose.note.IFontSavingCallback (outside note engine): the
 * callback an HTML save hands a font resource to.
 */
package com.aspose.note;

public interface IFontSavingCallback {
    void fontSaving(FontSavingArgs args);
}
