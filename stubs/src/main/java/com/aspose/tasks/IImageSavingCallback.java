/*
 * Stand-in for com.aspose.tasks.IImageSavingCallback (outside tasks engine):
 * the callback an HTML save hands a image resource to.
 */
package com.aspose.tasks;

@FunctionalInterface
public interface IImageSavingCallback {
    void imageSaving(ImageSavingArgs args);
}
