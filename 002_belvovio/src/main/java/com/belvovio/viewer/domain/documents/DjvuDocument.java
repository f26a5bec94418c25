/*
 * Loads a DjVu image through the multi-page imaging base class and reports its page count and
 * per-page sizes. loadImage reads the base stream, getPageSize maps 1-based page numbers onto the
 * image's page array, and close disposes the image.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.imaging.Image;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.domain.documents.utils.ImagePageSize;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.IOException;
import java.io.InputStream;

public class DjvuDocument extends ImagingMultiPageDocument<com.aspose.imaging.fileformats.djvu.DjvuImage> {
    public DjvuDocument() {
        super(NullLogger.INSTANCE);
    }

    public DjvuDocument(ILogger logger) {
        super(logger);
    }

    @Override
    protected int getPagesCount() {
        // A null page array counts as zero pages.
        return getInstance().getPages() == null ? 0 : getInstance().getPages().length;
    }

    @Override
    protected com.aspose.imaging.fileformats.djvu.DjvuImage loadImage(com.belvovio.viewer.options.BaseViewOptions viewOptions) {
        try (InputStream str = getStream()) {
            // The cast throws ClassCastException if the loaded image is not a DjVu image. The
            // stream is closed in either case.
            return (com.aspose.imaging.fileformats.djvu.DjvuImage) Image.load(str);
        } catch (IOException e) {
            ViewerLogger.warning(e, "f09a23d3f20e");
            // I/O failures are logged and rethrown unchecked as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected ImagePageSize getPageSize(int pageNumber) {
        // pageNumber is 1-based, so page 1 reads array element 0. A page number of 0, or one
        // beyond the count, throws ArrayIndexOutOfBoundsException.
        Image page = getInstance().getPages()[pageNumber - 1];
        return new ImagePageSize(page.getWidth(), page.getHeight());
    }

    @Override
    public void close() {
        if (getInstance() != null) {
            getInstance().dispose();
            this.setInstance(null);
        }
        // The base class is closed even when no image was loaded.
        super.close();
    }
}
