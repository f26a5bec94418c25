/* Stand-in for com.aspose.words.IResourceSavingCallback (outside word-processing engine): callback the save options carry. */
package com.aspose.words;

public interface IResourceSavingCallback {
    void resourceSaving(ResourceSavingArgs args);
}
