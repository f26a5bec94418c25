/*
 * Loads a GIF through ImageIO into a BufferedImage and reports it as a single page at the image's
 * own pixel size. open runs a license check first, then openDocument decodes the stream from
 * createStream and stores the image with setInstance. getImageLayout and readViewInfo both read
 * that stored image, so they depend on open having succeeded. Any failure while opening surfaces
 * as a BelvoVioViewerException with the generic corrupted-file message.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.Metered;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Represents GIF document.
 */
public class GifDocument extends DocumentBase<BufferedImage> {
    public GifDocument(ILogger logger) {
        super(logger);
    }

    /**
     * Compares the loaded image's width with its height: 200x400 gives PORTRAIT, 400x200 gives
     * LANDSCAPE, and equal sides, such as the blank 300x300 image, give SQUARE.
     */
    public ImageLayout getImageLayout() {
        if (getInstance().getWidth() < getInstance().getHeight()) {
            return ImageLayout.PORTRAIT;
        } else if (getInstance().getWidth() > getInstance().getHeight()) {
            return ImageLayout.LANDSCAPE;
        }
        return ImageLayout.SQUARE;
    }

    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        try {
            // When the license check is active, a value is derived from the hash of Metered's full
            // type name and compared with a fixed constant. On a mismatch the stream is never
            // read: either the debug error is thrown or a blank 300x300 image is stored instead.
            if (AntiHackController.Default.performCheck()) {
                int temp = 150;
                {
                    temp = temp << 18;
                    temp = temp | 14;
                }
                {
                    temp = temp ^ 5;
                }
                {
                    temp = temp & AntiHackUtils.getHashCode(Operators.typeOf(Metered.class).getFullName());
                }
                {
                    temp = temp << 2;
                }
                if (temp != 4194304) {
                    if (AntiHackController.Default.isDebugVariableSet()) {
                        throw new java.lang.IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                    } else {
                        setInstance(ImageUtils.createEmptyImage(300, 300));
                    }
                    return;
                }
            }
            openDocument(createStream());
        } catch (Exception e) {
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    @Override
    protected int getPagesCount() {
        return 1;
    }

    private void openDocument(InputStream inputStream) {
        try {
            // ImageIO.read returns null when no registered reader accepts the data, so such
            // data is rejected here.
            BufferedImage image = ImageIO.read(inputStream);
            if (image == null) {
                throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
            }
            // For an animated GIF, ImageIO.read decodes only the first frame, so only that frame
            // is stored and measured.
            setInstance(image);
        } catch (IOException e) {
            // Read errors are logged with their message before the generic load failure is thrown.
            ViewerLogger.error(e, "5e620c241458 - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    @Override
    public ViewInfo readViewInfo() {
        // Builds the view info from the file type and a list that always holds exactly one page.
        List<Page> pages = getPages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    private List<Page> getPages() {
        List<Page> pages = new ArrayList<>();

        // The page is numbered 1 and uses the decoded image's native pixel size with no scaling
        // applied.
        int width = getInstance().getWidth();
        int height = getInstance().getHeight();
        pages.add(CacheableFactory.getInstance().newPage(1, true, width, height));

        return pages;
    }
}
