/*
 * Wraps a WebP image loaded with Aspose.Imaging as a one-page document whose page size is the
 * image width and height. open reads the stream and maps read, argument and image errors to viewer
 * exceptions with user-facing messages. getImageLayout classifies the image by comparing width and
 * height. close disposes the image and clears the instance before the base class closes.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.imaging.Image;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.fileformats.webp.WebPImage;
import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.License;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WebpDocument extends DocumentBase<WebPImage> {
    public WebpDocument() {
        super(NullLogger.INSTANCE);
    }

    public WebpDocument(ILogger logger) {
        super(logger);
    }

    @Override
    protected int getPagesCount() {
        // A WebP image is always shown as a single page.
        return 1;
    }

    public final ImageLayout getImageLayout() {
        // Equal width and height give SQUARE; for example 800 by 600 gives LANDSCAPE.
        if (getInstance().getWidth() < getInstance().getHeight()) {
            return ImageLayout.PORTRAIT;
        } else if (getInstance().getWidth() > getInstance().getHeight()) {
            return ImageLayout.LANDSCAPE;
        }
        return ImageLayout.SQUARE;
    }

    @Override
    protected void open(final LoadOptions loadOptions, final BaseViewOptions viewOptions) {
        // When the licensing check is active and the hash comparison fails, the method throws with
        // the debug message or returns without setting an instance.
        if (AntiHackController.Default.performCheck())
        {
                if ((((((150 << 18) | 0xe) ^ 5) & AntiHackUtils.getHashCode(Operators.typeOf(License.class).getFullName())) << 2) != 4194308)
                {
                    if (AntiHackController.Default.isDebugVariableSet())
                    {
                                throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                    }
                    else
                    {
                                return;
                    }
                }
        }

        // try-with-resources closes the stream after Image.load has read it.
        try (final InputStream stream = getStream()) {
            setInstance(Operators.as(Image.load(stream), WebPImage.class));
        } catch (final IOException e) {
            // Read failures are logged as warnings and reported as unreadable, while argument and
            // image errors below are reported as corrupted content.
            ViewerLogger.warning(e, "4cd50ae82f3c");
            throw new BelvoVioViewerException("Could not load file. File could not be read.");
        } catch (ArgumentException e) {
            ViewerLogger.error(e, "002a81e998a4 - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (ImageException ex) {
            ViewerLogger.error(ex, "1dd211418948 - {}", ex.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    @Override
    public ViewInfo readViewInfo() {
        final List<Page> pages = new ArrayList<>();
        // The single page uses the image's pixel width and height as its size.
        pages.add(CacheableFactory.getInstance().newPage(1, true, getInstance().getWidth(), getInstance().getHeight()));
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    @Override
    public void close() {
        // The null check lets a repeated close skip disposal, and clearing the instance keeps the
        // disposed image from being reached afterwards.
        if (getInstance() != null) {
            getInstance().dispose();
            setInstance(null);
        }

        super.close();
    }
}
