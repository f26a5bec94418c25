/* Stand-in for com.aspose.words.IImageSavingCallback (outside word-processing engine): callback the save options carry. */
package com.aspose.words;

public interface IImageSavingCallback {
    void imageSaving(ImageSavingArgs args);
}
