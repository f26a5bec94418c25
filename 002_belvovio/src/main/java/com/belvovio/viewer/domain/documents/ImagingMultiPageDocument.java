/*
 * Base for image formats with several pages. Subclasses load the image in loadImage and report
 * each page's size in getPageSize, which this class uses for per-page layout and for the page list
 * in the view info. open stores the loaded image after the license check, and turns
 * ArgumentException and the two image exception types into BelvoVioViewerException. close disposes
 * the image and clears the reference.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.cad.cadexceptions.ImageException;
import com.aspose.imaging.Image;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.Viewer;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.domain.documents.utils.ImagePageSize;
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

public abstract class ImagingMultiPageDocument<T extends Image> extends DocumentBase<T> {
    protected ImagingMultiPageDocument(ILogger logger) {
        super(logger);
    }

    /**
     * Layout comes from the subclass's size for that particular page, so pages within one document
     * can differ; a 595x842 page gives PORTRAIT.
     */
    public ImageLayout getImageLayout(int pageNumber) {
        ImagePageSize pageSize = getPageSize(pageNumber);
        if (pageSize.getWidth() < pageSize.getHeight()) {
            return ImageLayout.PORTRAIT;
        } else if (pageSize.getWidth() > pageSize.getHeight()) {
            return ImageLayout.LANDSCAPE;
        }

        return ImageLayout.SQUARE;
    }

    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        // When the check runs, a value derived from the hash of Viewer's type name is compared
        // with a fixed constant. On a mismatch the debug error is thrown, or, without the debug
        // variable, open returns and no image is stored.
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
                temp = temp & AntiHackUtils.getHashCode(Operators.typeOf(Viewer.class).getFullName());
            }
            {
                temp = temp << 2;
            }
            if (temp != 4194304) {
                if (AntiHackController.Default.isDebugVariableSet()) {
                    throw new java.lang.IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                }
                return;
            }
        }
        try {
            setInstance(loadImage(viewOptions));
        } catch (ArgumentException e) {
            ViewerLogger.error(e, "0b9fe5a84a6d - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (ImageException | ImageLoadException e) {
            ViewerLogger.error(e, "2788e81c7d18 - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    protected abstract T loadImage(BaseViewOptions viewOptions);

    protected abstract ImagePageSize getPageSize(int pageNumber);

    @Override
    public ViewInfo readViewInfo() {
        List<Page> pages = getPages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    private List<Page> getPages() {
        List<Page> pages = new ArrayList<>();

        // Pages are numbered from 1 through getPageCount inclusive, each sized by the subclass: a
        // count of 3 yields pages 1, 2 and 3, and a count of 0 yields an empty list.
        int pageCount = getPageCount();
        for (int pageNumber = 1; pageNumber <= pageCount; pageNumber++) {
            ImagePageSize pageSize = getPageSize(pageNumber);
            pages.add(CacheableFactory.getInstance().newPage(pageNumber, true, pageSize.getWidth(), pageSize.getHeight()));
        }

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
