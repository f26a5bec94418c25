/*
 * Writes a Lotus Notes mail storage to HTML by handing the document's own save options to its
 * document saver.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.LotusNotesDocument;
import com.belvovio.viewer.domain.documents.utils.MailStorageSaveOptions;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class LotusNotesToHtmlConverter extends ToHtmlConverter {
    private final LotusNotesDocument mDocument;

    public LotusNotesToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        mDocument = documentAs(LotusNotesDocument.class);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        // pageNumber plays no part: the saver receives only the destination and the options held
        // by the document.
        MailStorageSaveOptions saveOptions = getDocument().getSaveOptions();
        getDocument().getDocumentSaver().saveAsHtml(destination, saveOptions);
    }

    public LotusNotesDocument getDocument() {
        return mDocument;
    }
}
