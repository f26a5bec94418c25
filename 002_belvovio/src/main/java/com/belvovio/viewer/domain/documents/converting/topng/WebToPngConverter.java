/*
 * Renders one page of a web document to PNG through a single set of image save options that is
 * reused. convertPage asks getSaveOptions for options targeting the page and saves the document
 * instance into the stream. Any failure is logged and then wrapped in BelvoVioViewerException.
 * Progress from the save is forwarded to the document's saving callback when one is present.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.words.ImageSaveOptions;
import com.aspose.words.PageSet;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WebDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.DocumentSavingArgs;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

public class WebToPngConverter extends ToPngConverter {

    /**
     * This field is not final so that setDocument can swap the document used by later conversions.
     */
    private WebDocument _document;
    /**
     * Created once on first use and reused across calls. Each call overwrites its page set and
     * progress callback.
     */
    private ImageSaveOptions _saveOptions;

    public WebToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);

        _document = documentAs(WebDocument.class);
    }

    public WebDocument getDocument() {
        return _document;
    }

    public void setDocument(WebDocument document) {
        _document = document;
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        ImageSaveOptions saveOptions = getSaveOptions(pageNumber);
        try {
            _document.getInstance().save(destination, saveOptions);
        } catch (Exception e) {
            ViewerLogger.error(e, "8aed222dd9d9 - can't save web document");
            throw new BelvoVioViewerException(e);
        }
    }

    private ImageSaveOptions getSaveOptions(int pageNumber) {
        if (_saveOptions == null) {
            // 101 is the PNG save format
            _saveOptions = new ImageSaveOptions(101);
        }

        // The page set is zero-based, so pageNumber 1 renders the first page.
        _saveOptions.setPageSet(new PageSet(pageNumber - 1));
        // The lambda reads _document when progress fires, so a later setDocument also redirects
        // notifications.
        // Without a callback in the options there is nothing to notify.
        _saveOptions.setProgressCallback(callback -> {
            if (_document.getDocumentSavingCallback() != null)
                _document.getDocumentSavingCallback().notify(new DocumentSavingArgs(callback.getEstimatedProgress()));
        });

        return _saveOptions;
    }
}
