/*
 * Converts an animated PNG document to HTML by handing its height, width and frame pages straight
 * to AnimatedImageToHtmlSaver.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.belvovio.viewer.domain.documents.ApngDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.AnimatedImageToHtmlSaver;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class ApngToHtmlConverter extends ToHtmlConverter {

    private ApngDocument mDocument;

    public ApngDocument getDocument() {
        return mDocument;
    }

    public ApngToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        mDocument = documentAs(ApngDocument.class);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream result) {
        // Height is passed before width, in the same order as the other animated-image converter;
        // pageNumber is ignored, so every requested page yields the full animation.
        AnimatedImageToHtmlSaver.saveAsHtml(result, getDocument().getInstance().getHeight(), getDocument().getInstance().getWidth(), getDocument().getInstance().getPages());
    }
}
