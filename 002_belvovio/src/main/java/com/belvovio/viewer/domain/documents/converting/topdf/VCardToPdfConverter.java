/*
 * Converts the wrapped vCard document to PDF by passing the requested page numbers and the
 * destination stream straight to the instance's saveAsPdf. The base converter opens and closes the
 * stream and maps any failures.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.VCardDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class VCardToPdfConverter extends ToPdfConverter {

    private final VCardDocument mDocument = documentAs(VCardDocument.class);

    public VCardToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }

    public VCardDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination) {
        getDocument().getInstance().saveAsPdf(destination, pageNumbers);
    }
}
