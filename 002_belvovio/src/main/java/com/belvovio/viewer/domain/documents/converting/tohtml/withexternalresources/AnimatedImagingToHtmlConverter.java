/*
 * Converts an animated raster image into HTML by passing its height, width and frames to
 * AnimatedImageToHtmlSaver. A GIF is handed over as the document's stream, and any other type as
 * the page array of its instance, which is cast to IMultipageImage.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.imaging.IMultipageImage;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.ImagingDocument;
import com.belvovio.viewer.domain.documents.utils.AnimatedImageToHtmlSaver;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class AnimatedImagingToHtmlConverter extends ToHtmlConverter {

    private ImagingDocument mDocument;

    public ImagingDocument getDocument() {
        return mDocument;
    }

    public AnimatedImagingToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        mDocument = documentAs(ImagingDocument.class);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream result) {
        // pageNumber plays no part, so the whole animation is written for any page requested; a
        // non-GIF instance that is not an IMultipageImage makes the cast throw ClassCastException.
        if (getDocument().getFileType() == FileType.GIF) {
            AnimatedImageToHtmlSaver.saveAsHtml(result, getDocument().getInstance().getHeight(), getDocument().getInstance().getWidth(), getDocument().getStream());
        } else {
            AnimatedImageToHtmlSaver.saveAsHtml(result, getDocument().getInstance().getHeight(), getDocument().getInstance().getWidth(), ((IMultipageImage) getDocument().getInstance()).getPages());
        }
    }

}
