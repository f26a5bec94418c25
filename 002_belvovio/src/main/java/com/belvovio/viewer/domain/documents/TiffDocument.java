/*
 * Loads a TIFF image through Aspose.Imaging and exposes its frames as viewer pages. loadImage
 * rejects any image whose detected format is not TIFF, disposing it before throwing. The loaded
 * image held by the base class supplies the page count and the size of each page, and close
 * disposes it.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.Image;
import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.fileformats.tiff.TiffImage;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.domain.documents.utils.ImagePageSize;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;

import java.io.IOException;
import java.io.InputStream;

public class TiffDocument extends ImagingMultiPageDocument<TiffImage> {

    public TiffDocument() {
        super(NullLogger.INSTANCE);
    }

    public TiffDocument(ILogger logger) {
        super(logger);
    }

    @Override
    protected int getPagesCount() {
        // One page per TIFF frame.
        TiffImage instance = getInstance();
        return instance.getFrames().length;
    }

    @Override
    protected TiffImage loadImage(BaseViewOptions viewOptions) {
        try (InputStream mStream = createStream()) {
            // The format is taken from the content rather than the file extension, and the error
            // message names the format actually found.
            Image img = Image.load(mStream);

            // 32 is the TIFF file format code
            if (img.getFileFormat() != 32L) {

                ViewerLogger.warning("39213a513bd2 - HERE CAN BE A PROBLEM");

                String fileFormat = FileFormat.getName(FileFormat.class, img.getFileFormat()).toUpperCase();
                String errorMessage = StringExtensions.format("Failed to load TIFF. Actual file format is: {0}. Please change file extension and try one more time.", new Object[]{fileFormat});
                // The image is disposed here because the caller never gets a reference to release
                // it.
                img.dispose();
                throw new BelvoVioViewerException(errorMessage);
            }

            return (TiffImage) img;
        } catch (IOException e) {
            ViewerLogger.warning(e, "16b615f5dfe0");
            // An IOException is wrapped in IllegalStateException, not in BelvoVioViewerException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected ImagePageSize getPageSize(int pageNumber) {
        TiffImage instance = getInstance();
        // pageNumber is 1-based, so page 1 reads frame index 0; a number past the frame count
        // throws ArrayIndexOutOfBoundsException.
        TiffFrame frame = instance.getFrames()[pageNumber - 1];
        return new ImagePageSize(frame.getWidth(), frame.getHeight());
    }

    @Override
    public void close() {
        TiffImage instance = getInstance();
        // The null check makes close safe to call when nothing was loaded or after an earlier
        // close.
        if (instance != null) {
            instance.dispose();
            setInstance(null);
        }
        super.close();
    }
}
