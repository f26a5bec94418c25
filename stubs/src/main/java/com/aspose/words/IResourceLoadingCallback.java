/* Stand-in for com.aspose.words.IResourceLoadingCallback (outside word-processing engine): called for each outside resource a document links to; the stand-in calls it for linked images of HTML. */
package com.aspose.words;

public interface IResourceLoadingCallback {
    int resourceLoading(ResourceLoadingArgs args);
}
