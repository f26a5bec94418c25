package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.words.PageSet;
import com.aspose.words.PdfSaveOptions;
import com.belvovio.viewer.common.PageUtils;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WebDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class WebToPdfConverter extends ToPdfConverter {

    private WebDocument _document =  documentAs(WebDocument.class);

    public WebToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }

    public WebDocument getDocument() {
        return _document;
    }

    public void setDocument(WebDocument document) {
        this._document = document;
    }

    @Override
    protected void convert(int[] pageNumbers, OutputStream destination) {
        // PageSet takes zero-based page indexes, so the requested numbers go through
        // PageUtils.toIndexes first.
        int[] pages = PageUtils.toIndexes(pageNumbers);

        final PdfSaveOptions saveOptions = new PdfSaveOptions();
        saveOptions.setJpegQuality(_options.getJpgQuality());
        saveOptions.setPageSet(new PageSet(pages));
        // The progress callback is always installed. The lambda reads _document when the library
        // reports progress, so a setDocument call made during saving changes whose callback is
        // notified.
        // Without a callback in the options there is nothing to notify.
        saveOptions.setProgressCallback(x -> {
            if (_document.getDocumentSavingCallback() != null)
                _document.getDocumentSavingCallback().notify(
                        new com.belvovio.viewer.domain.documents.converting.tohtml.utils.DocumentSavingArgs(x.getEstimatedProgress()));
        });
        try {
            _document.getInstance().save(destination, saveOptions);
        } catch (Exception e) {
            ViewerLogger.error(e, "b312e7493b55 - can't save web document");
            throw new BelvoVioViewerException(e);
        }
    }
}
