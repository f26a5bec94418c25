/*
 * Saves a word-processing document to PDF. convert turns the requested page numbers into a PageSet
 * via PageUtils.toIndexes and copies the JPEG quality from the view options. When the options
 * carry a saving callback, it forwards the library's estimated progress to that callback as
 * DocumentSavingArgs.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.words.PageSet;
import com.aspose.words.PdfSaveOptions;
import com.belvovio.viewer.common.PageUtils;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WordsDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.DocumentSavingArgs;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.IDocumentSavingCallback;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class WordsToPdfConverter extends ToPdfConverter {

    private final WordsDocument mDocument = documentAs(WordsDocument.class);

    public WordsToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }

    public WordsDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination) {
        int[] pages = PageUtils.toIndexes(pageNumbers);
        final PdfSaveOptions saveOptions = new PdfSaveOptions();
        saveOptions.setJpegQuality(_options.getJpgQuality());
        saveOptions.setPageSet(new PageSet(pages));

        // The callback is read once into a final local so the lambda captures this value; without
        // a callback, no progress listener is set at all.
        final IDocumentSavingCallback callback = _options.getDocumentSavingCallback();

        if (callback != null) {
            saveOptions.setProgressCallback(x -> callback.notify(new DocumentSavingArgs(x.getEstimatedProgress())));
        }
        try {
            mDocument.getInstance().save(destination, saveOptions);
        } catch (Exception e) {
            // Any failure is logged with its message and rethrown wrapped in
            // BelvoVioViewerException, which must be unchecked because convert declares no throws
            // clause.
            ViewerLogger.error(e, "a5b4822882d6 - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
    }
}
