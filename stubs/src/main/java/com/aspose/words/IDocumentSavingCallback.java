/* Stand-in for com.aspose.words.IDocumentSavingCallback (outside word-processing engine): callback the save options carry. */
package com.aspose.words;

public interface IDocumentSavingCallback {
    void notify(DocumentSavingArgs args);
}
