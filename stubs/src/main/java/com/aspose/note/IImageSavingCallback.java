/*
 * Stand-in for com.aspose.note.IImageSavingCallback (outside note engine):
 * the callback an HTML save hands a image resource to.
 */
package com.aspose.note;

public interface IImageSavingCallback {
    void imageSaving(ImageSavingArgs args);
}
