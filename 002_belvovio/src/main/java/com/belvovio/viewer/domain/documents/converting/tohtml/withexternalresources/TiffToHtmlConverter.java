/*
 * Renders one frame of a TIFF image as a PNG for the HTML view. saveImage picks the frame for the
 * one-based page number, saves it to an in-memory buffer with PNG options, and copies the buffer
 * to the destination. The output type and image layout come from this class and the document.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TiffDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.utils.StreamUtils;

import java.io.OutputStream;

/**
 * Converts page of the tiff document to PNG.
 */
public class TiffToHtmlConverter extends SingleImageToHtmlConverter {
    private final TiffDocument mDocument;

    public TiffToHtmlConverter(final IDocument doc, final HtmlViewOptions options) {
        super(doc, options);
        mDocument = documentAs(TiffDocument.class);
    }

    public TiffDocument getDocument() {
        return mDocument;
    }

    @Override
    public FileType getOutputFileType() {
        // This matches the format that saveImage writes.
        return FileType.PNG;
    }

    @Override
    public void saveImage(final int pageNumber, final OutputStream destination) {
        final ByteArrayStream imgStream = new ByteArrayStream();
        try {
            // Page numbers start at 1: page 1 reads frames[0], and a number beyond the frame count
            // throws ArrayIndexOutOfBoundsException.
            final TiffFrame frame = getDocument().getInstance().getFrames()[pageNumber - 1];
            final PngOptions saveOptions = new PngOptions();
            saveOptions.setColorType(6);
            frame.save(imgStream, saveOptions);
            // The frame is saved to memory first, and the buffer is then copied to the
            // destination.
            StreamUtils.copy(imgStream.createAutoCloseableInputStream(), destination);
        } finally {
            // The buffer is closed on both success and failure, and errors from closing are
            // ignored.
            imgStream.closeIgnoringException();
        }
    }

    @Override
    protected ImageLayout getImageLayout(final int pageNumber) {
        // Layout for the page is taken from the document itself.
        return this.getDocument().getImageLayout(pageNumber);
    }

}
