/*
 * Writes an mbox mail storage to HTML by passing the document's prepared save options to its
 * document saver.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.MboxDocument;
import com.belvovio.viewer.domain.documents.utils.MailStorageSaveOptions;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class MboxToHtmlConverter extends ToHtmlConverter {
    /**
     * Assigned once, in the constructor, from documentAs.
     */
    private MboxDocument mDocument;

    public MboxDocument getDocument() {
        return mDocument;
    }

    public MboxToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        mDocument = documentAs(MboxDocument.class);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        // The requested page number is not used. Output depends only on the document's own save
        // options and saver.
        MailStorageSaveOptions saveOptions = mDocument.getSaveOptions();
        mDocument.getDocumentSaver().saveAsHtml(destination, saveOptions);
    }
}
