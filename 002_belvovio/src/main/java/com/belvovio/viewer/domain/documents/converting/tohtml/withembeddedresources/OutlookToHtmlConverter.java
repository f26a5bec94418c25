/*
 * Writes an OutlookDocument to HTML through its document saver, using save options the document
 * itself supplies.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.OutlookDocument;
import com.belvovio.viewer.domain.documents.utils.OutlookSaveOptions;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class OutlookToHtmlConverter extends ToHtmlConverter {
    private final OutlookDocument mDocument;

    public OutlookToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);

        mDocument = documentAs(OutlookDocument.class);
    }

    private OutlookDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // pageNumber is not used. The saver receives no page information, only the destination and
        // the document's options.
        OutlookSaveOptions saveOptions = getDocument().getSaveOptions();
        getDocument().getDocumentSaver().saveAsHtml(destination, saveOptions);
    }
}
