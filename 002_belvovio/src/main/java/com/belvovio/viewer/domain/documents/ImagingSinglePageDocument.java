/*
 * Base for image formats shown as exactly one page. A subclass loads the image in loadImage; this
 * class stores it, derives the layout from its width and height, and reports one page at native
 * size. open runs the license check first, then turns ArgumentException and the two image
 * exception types into BelvoVioViewerException. close disposes the image and clears the reference.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.cad.cadexceptions.ImageException;
import com.aspose.imaging.Image;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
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

import java.util.ArrayList;
import java.util.List;

public abstract class ImagingSinglePageDocument<T extends Image> extends DocumentBase<T> {
    protected ImagingSinglePageDocument(ILogger logger) {
        super(logger);
    }

    @Override
    protected int getPagesCount() {
        return 1;
    }

    /**
     * Equal width and height give SQUARE; a 1024x768 image gives LANDSCAPE.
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
        // This check hashes the type name of LoadOptions and compares the result with its own
        // constant. On a mismatch the debug error is thrown, or open returns and leaves no image
        // stored.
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
                temp = temp & AntiHackUtils.getHashCode(Operators.typeOf(LoadOptions.class).getFullName());
            }
            {
                temp = temp << 2;
            }
            if (temp != 4194312) {
                if (AntiHackController.Default.isDebugVariableSet()) {
                    throw new java.lang.IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                }
                return;
            }
        }
        try {
            // Whatever loadImage returns is stored as it is; exceptions other than the ones caught
            // below propagate unchanged.
            setInstance(loadImage(viewOptions));
        } catch (ArgumentException e) {
            ViewerLogger.error(e, "a105e64943d1 - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (ImageException | ImageLoadException e) {
            ViewerLogger.error(e, "574f3d6c44ed - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    protected abstract T loadImage(BaseViewOptions viewOptions);

    @Override
    public ViewInfo readViewInfo() {
        List<Page> pages = getPages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    private List<Page> getPages() {
        List<Page> pages = new ArrayList<>();
        // One page numbered 1 at the image's native width and height, with no scaling from view
        // options.
        pages.add(CacheableFactory.getInstance().newPage(1, true, getInstance().getWidth(), getInstance().getHeight()));
        return pages;
    }

    @Override
    public void close() {
        // The null check lets close run after a load that failed or was skipped.
        if (getInstance() != null) {
            getInstance().dispose();
            setInstance(null);
        }
        super.close();
    }
}
