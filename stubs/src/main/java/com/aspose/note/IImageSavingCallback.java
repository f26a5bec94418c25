/*
 * Stand-in for com.aspose.note.IImageSavingCallback (outside note engine, not in the first commit):
 * the callback an HTML save hands a image resource to.
 */
package com.aspose.note;

public interface IImageSavingCallback {
    void imageSaving(ImageSavingArgs args);
}
