/*
 * Renders one TIFF frame as a PNG embedded in HTML. One-based page numbers select frames, and the
 * layout is taken from the document for each page.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TiffDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

public class TiffToHtmlConverter extends SingleImageToHtmlConverter {

    private final TiffDocument mDocument;

    public TiffToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        this.mDocument = documentAs(TiffDocument.class);
    }

    private TiffDocument getDocument() {
        return mDocument;
    }

    @Override
    protected String getEncodedImgSrc(int pageNumber) {
        ByteArrayStream imgStream = new ByteArrayStream();
        try {
            // Pages are one-based: page 1 reads frame 0. A page past the last frame throws
            // ArrayIndexOutOfBoundsException.
            TiffFrame frame = mDocument
                    .getInstance()
                    .getFrames()[pageNumber - 1];
            PngOptions saveOptions = new PngOptions();
            saveOptions.setColorType(6);
            frame.save(imgStream, saveOptions);
            // The image is read back through an input stream over the buffer, and the finally
            // block then closes the buffer, ignoring errors.
            return ImageUtils.imageToBase64ImgSrc(imgStream.createAutoCloseableInputStream(), "png");
        } finally {
            imgStream.closeIgnoringException();
        }
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber) {
        return mDocument.getImageLayout(pageNumber);
    }
}
