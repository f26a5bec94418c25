/*
 * Renders one page of a source-code document as PNG. getSaveOptions takes the
 * TextDocumentSaveOptions that the document supplies and sets the PNG format and a zero-based page
 * index on them. convertPage then passes those options to the document instance's saveAsPng.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.CodeDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.TextDocumentSaveOptions;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

/**
 * Converter of code documents to PNG
 */
public class CodeToPngConverter extends ToPngConverter {
    private final CodeDocument mDocument;

    public CodeToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(CodeDocument.class);
    }

    public CodeDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        final TextDocumentSaveOptions saveOptions = getSaveOptions(pageNumber);
        getDocument().getInstance().saveAsPng(destination, saveOptions);
    }

    /**
     * Prepares save options for rendering the page to PNG
     *
     * @return TextDocumentSaveOptions
     */
    private TextDocumentSaveOptions getSaveOptions(int pageNumber) {
        // The format and page index are set on the object the document returns, not on a new
        // instance created here. For example, page number 2 gives page index 1.
        TextDocumentSaveOptions saveOptions = getDocument().getSaveOptions();
        saveOptions.setImageFormat(ImageFormat.getPng());
        saveOptions.setPageIndex(pageNumber - 1); // Zero-based page index.
        return saveOptions;
    }
}
