/*
 * Renders one page of a source-code document to JPEG. It takes the text save options the document
 * returns, sets JPEG format, the configured quality and a single page at the requested index, then
 * passes them to the instance's saveAsJpg.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.CodeDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.TextDocumentSaveOptions;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class CodeToJpgConverter extends ToJpgConverter {
    private final CodeDocument mDocument = documentAs(CodeDocument.class);

    public CodeToJpgConverter(IDocument document, JpgViewOptions options) {
        super(document, options);
    }

    public CodeDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        TextDocumentSaveOptions saveOptions = getSaveOptions(pageNumber);
        getDocument().getInstance().saveAsJpg(destination, saveOptions);
    }

    private TextDocumentSaveOptions getSaveOptions(int pageNumber) {
        TextDocumentSaveOptions saveOptions = getDocument().getSaveOptions();
        saveOptions.setImageFormat(ImageFormat.getJpeg());
        saveOptions.setJpegQuality(_options.getQuality());
        // With a count of 1 and an index of pageNumber - 1, page 2 renders exactly one page, at
        // index 1.
        saveOptions.setPageCount(1);
        // The index is 0-based, so page 1 maps to 0.
        saveOptions.setPageIndex(pageNumber - 1);
        return saveOptions;
    }
}
