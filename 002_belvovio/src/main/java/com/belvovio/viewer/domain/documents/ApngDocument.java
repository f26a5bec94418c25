/*
 * Loads an animated PNG through Aspose.Imaging for the multi-page base class, rejecting streams
 * detected as any other format, and treats each frame as a page. Page count and page size both
 * read the loaded image's frame array, with page numbers starting at 1.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.Image;
import com.aspose.imaging.fileformats.apng.ApngImage;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.domain.documents.utils.ImagePageSize;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;

import java.io.IOException;
import java.io.InputStream;

public class ApngDocument extends ImagingMultiPageDocument<ApngImage> {

    public ApngDocument(ILogger logger) {
        super(logger);
    }

    @Override
    protected int getPagesCount() {
        // HTML view reports a single page, however many frames the image holds.
        if (isForHtmlView())
            return 1;

        // A null frame array counts as zero pages.
        return  getInstance().getPages() != null ? getInstance().getPages().length : 0;
    }

    @Override
    protected ApngImage loadImage(BaseViewOptions viewOptions) {
        Image image;
        // An IOException from reading or closing the stream is wrapped in
        // BelvoVioViewerException.
        try (InputStream stream = getStream()) {
            image = Image.load(stream);
        } catch (IOException e) {
            ViewerLogger.error(e, "05582e3d268e - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
        // 8388608 is the file format code of animated PNG
        if (image.getFileFormat() != 8388608L) {
            final String actualFormat = FileFormat.getName(FileFormat.class, image.getFileFormat()).toUpperCase();
            final String errorMessage = StringExtensions.format("Failed to load animated PNG. Actual file format is: {0}. Please change file extension and try one more time.", new Object[]{actualFormat});
            // The image is disposed before throwing because it is never returned, so nothing else
            // would release it.
            image.dispose();
            throw new BelvoVioViewerException(errorMessage);
        }
        return (ApngImage) image;
    }

    @Override
    protected ImagePageSize getPageSize(int pageNumber) {
        // Page numbers are 1-based: page 1 reads frame index 0, and 0 or a number past the frame
        // count throws ArrayIndexOutOfBoundsException.
        Image frame = getInstance().getPages()[pageNumber - 1];
        return new ImagePageSize(frame.getWidth(), frame.getHeight());
    }
}
