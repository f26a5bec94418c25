/*
 * Renders one page of a text document to PNG by adjusting the document's save options and calling
 * the instance's saveAsPng.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TextDocument;
import com.belvovio.viewer.domain.documents.utils.TextDocumentSaveOptions;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

public class TextToPngConverter extends ToPngConverter {

    private final TextDocument mDocument = documentAs(TextDocument.class);

    public TextToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
    }

    public TextDocument getDocument() {
        return mDocument;
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        TextDocumentSaveOptions saveOptions = getSaveOptions(pageNumber);
        mDocument.getInstance().saveAsPng(destination, saveOptions);
    }

    /**
     * The options object comes from the document and is changed in place. It gets PNG format, a
     * page count of 1 so that a single page is written, and the zero-based index pageNumber - 1,
     * so page 3 becomes index 2.
     */
    private TextDocumentSaveOptions getSaveOptions(int pageNumber) {
        TextDocumentSaveOptions saveOptions = mDocument.getSaveOptions();
        saveOptions.setImageFormat(ImageFormat.getPng());
        saveOptions.setPageCount(1);
        saveOptions.setPageIndex(pageNumber - 1);
        return saveOptions;
    }
}
