/*
 * Renders one page of a word-processing document to PNG, with new image save options for each
 * call. The page is chosen through a zero-based PageSet. Progress is forwarded to the view
 * options' saving callback when one is configured. Save failures are logged with their message and
 * rethrown as BelvoVioException.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.words.ImageSaveOptions;
import com.aspose.words.PageSet;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WordsDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.DocumentSavingArgs;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.IDocumentSavingCallback;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

public class WordsToPngConverter extends ToPngConverter {

    private final WordsDocument mDocument = documentAs(WordsDocument.class);

    public WordsToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
    }

    public WordsDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        ImageSaveOptions saveOptions = getSaveOptions(pageNumber);
        // Any exception from save, checked or not, is logged and wrapped, so callers see a single
        // exception type.
        try {
            getDocument().getInstance().save(destination, saveOptions);
        } catch (Exception e) {
            ViewerLogger.error(e, "5763fb2427fc - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    private ImageSaveOptions getSaveOptions(int pageNumber) {
        // 101 is the PNG save format
        ImageSaveOptions saveOptions = new ImageSaveOptions(101);
        saveOptions.setPageSet(new PageSet(pageNumber - 1));

        // The callback is read once per call and captured by the lambda. If it is null, no
        // progress callback is set at all.
        IDocumentSavingCallback documentSavingCallback = mOptions.getDocumentSavingCallback();
        if (documentSavingCallback != null) {
            saveOptions.setProgressCallback(callback -> documentSavingCallback
                    .notify(new DocumentSavingArgs(callback.getEstimatedProgress())));
        }

        return saveOptions;
    }
}
