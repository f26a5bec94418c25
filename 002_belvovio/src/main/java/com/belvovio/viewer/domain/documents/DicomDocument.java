/*
 * Loads a DICOM image from the base class's stream and reports its slices as viewer pages.
 * applyOptions records, for HTML and view-info options only, whether all slices go on one page. In
 * that mode getPagesCount and readViewInfo report a single page for HTML view; otherwise they
 * report one page per slice. getImageLayout classifies the image by its width and height, and
 * close disposes the image.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.imaging.Image;
import com.aspose.imaging.fileformats.dicom.DicomImage;
import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.Metered;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DicomDocument extends DocumentBase<com.aspose.imaging.fileformats.dicom.DicomImage> {
    ////
    /// Value indicating whether to render all slices to single or multiple files.
    ///
    /// return <b>true</b> if all slices should be rendered as single image; otherwise, rendered as multiple files
    ///
    private boolean _renderToSinglePage;

    private boolean isRenderToSinglePage() {
        return _renderToSinglePage;
    }

    private void setRenderToSinglePage(boolean value) {
        _renderToSinglePage = value;
    }

    public DicomDocument() {
        super(NullLogger.INSTANCE);
    }

    public DicomDocument(ILogger logger) {
        super(logger);
    }

    @Override
    protected int getPagesCount() {
        // Single-page mode collapses the count only in HTML view; other views still count every
        // slice.
        if (isForHtmlView() && isRenderToSinglePage())
            return 1;
        return getInstance().getPageCount();
    }

    public final ImageLayout getImageLayout() {
        // Compares the image's overall width and height. For example, 512x768 is portrait, 768x512
        // is landscape, and equal sides are square.
        if (getInstance().getWidth() < getInstance().getHeight()) {
            return ImageLayout.PORTRAIT;
        } else if (getInstance().getWidth() > getInstance().getHeight()) {
            return ImageLayout.LANDSCAPE;
        } else {
            return ImageLayout.SQUARE;
        }
    }

    @Override
    protected void open(com.belvovio.viewer.options.LoadOptions loadOptions, com.belvovio.viewer.options.BaseViewOptions viewOptions) {
        // Licensing integrity check keyed to the Metered class name. On mismatch it throws if the
        // debug variable is set; otherwise it sets a placeholder image with no source stream and
        // returns without loading.
        if (AntiHackController.Default.performCheck()) {
            // bitwise operations
            int f = 150;
            f = f << 18; // 39321600
            f |= 0xE;
            f ^= 0x5; // 39321611
            f &= AntiHackUtils.getHashCode(Operators.typeOf(Metered.class).getFullName());
            f <<= 2;
            if (f != 4194304) // result: 4194304
            {
                if (AntiHackController.Default.isDebugVariableSet()) {
                    throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                }
                this.setInstance(new DicomImage(null, new com.aspose.imaging.imageloadoptions.DngLoadOptions()));
                return;
            }
        }

        try (InputStream str = getStream()) {
            // IOException becomes a load error. Argument and image errors become a corrupted-file error.
            setInstance(Operators.as(com.aspose.imaging.Image.load(str), DicomImage.class));
        } catch (java.io.IOException e) {
            ViewerLogger.warning(e, "958e8df9cb88");
            throw new BelvoVioViewerException("Could not load file.");
        } catch (ArgumentException argumentException) {
            ViewerLogger.error(argumentException, "50b0c1eb506a - {}", argumentException.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (com.aspose.imaging.coreexceptions.ImageException imageException) {
            ViewerLogger.error(imageException, "674649c9b80a - {}", imageException.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    @Override
    public com.belvovio.viewer.results.ViewInfo readViewInfo() {
        List<com.belvovio.viewer.results.Page> pages = getPages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    @Override
    public void applyOptions(com.belvovio.viewer.options.BaseViewOptions viewOptions) {
        // Other option types leave the previous single-page choice unchanged. The base class
        // handling runs in every case afterwards.
        if (viewOptions instanceof com.belvovio.viewer.options.HtmlViewOptions || viewOptions instanceof com.belvovio.viewer.options.ViewInfoOptions) {
            setRenderToSinglePage(viewOptions.isForSinglePage());
        }
        super.applyOptions(viewOptions);
    }

    private List<com.belvovio.viewer.results.Page> getPages() {
        List<com.belvovio.viewer.results.Page> pages = new ArrayList<>();
        // Views other than HTML list every slice, whatever the single-page flag says.
        if (!isForHtmlView()) {
            fillMultiplePagesInfo(pages);
        } else {
            if (isRenderToSinglePage()) {
                // Single-page HTML view reports one entry, sized to the whole image's width and
                // height.
                pages.add(CacheableFactory.getInstance().newPage(1, true, getInstance().getWidth(), getInstance().getHeight()));
            } else {
                fillMultiplePagesInfo(pages);
            }
        }
        return pages;
    }

    private void fillMultiplePagesInfo(List<com.belvovio.viewer.results.Page> pages) {
        // Pages are numbered from 1 in the order the image yields its slices. Each is marked
        // visible and given that slice's own size.
        int i = 1;
        for (Image image : getInstance().getPages()) {
            pages.add(CacheableFactory.getInstance().newPage(i++, true, image.getWidth(), image.getHeight()));
        }
    }

    @Override
    public void close() {
        // The null check means a second close, or a close with no instance, does not dispose
        // anything.
        if (getInstance() != null) {
            getInstance().dispose();
            this.setInstance(null);
        }

        super.close();
    }
}
