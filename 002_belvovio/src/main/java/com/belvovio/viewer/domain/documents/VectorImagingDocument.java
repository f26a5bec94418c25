/*
 * Loads CorelDraw CDR or CMX drawings through Aspose.Imaging and exposes their pages. loadImage
 * accepts only those two format codes and disposes any other image before throwing. Both save
 * methods first attach rasterization options sized to the whole drawing when the loaded image is a
 * CdrImage or CmxImage, then save either the full image or a single page. readViewInfo lists each
 * page with its own width and height, and close disposes the image.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.IMultipageImage;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Size;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.VectorMultipageImage;
import com.aspose.imaging.fileformats.cdr.CdrImage;
import com.aspose.imaging.fileformats.cmx.CmxImage;
import com.aspose.imaging.imageoptions.CdrRasterizationOptions;
import com.aspose.imaging.imageoptions.CmxRasterizationOptions;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.documents.utils.ImagePageSize;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VectorImagingDocument extends ImagingMultiPageDocument<VectorMultipageImage> {
    public VectorImagingDocument() { super(NullLogger.INSTANCE); }

    public VectorImagingDocument(ILogger logger) { super(logger); }

    /**
     * instanceof is false for null, so both checks return false before an image is loaded.
     */
    private boolean isCdr() { return getInstance() instanceof CdrImage; }
    private boolean isCmx() { return getInstance() instanceof CmxImage; }

    /**
     * Decides whether the save methods must attach vector rasterization options before delegating.
     */
    public boolean isSaveRequiresRasterizationOptions() {
        return isCdr() || isCmx();
    }

    /**
     * Modifies the caller's options object, replacing any vector rasterization options already set
     * on it.
     */
    public void save(OutputStream destinationStream, ImageOptionsBase options) {
        if (isSaveRequiresRasterizationOptions())
            options.setVectorRasterizationOptions(createRasterizationOptions());
        getInstance().save(destinationStream, options);
    }

    /**
     * index is 1-based: index 1 saves getPages()[0]. The rasterization page size is that of the
     * whole drawing, not of the selected page.
     */
    public void save(int index, OutputStream destinationStream, ImageOptionsBase options) {
        if (isSaveRequiresRasterizationOptions())
            options.setVectorRasterizationOptions(createRasterizationOptions());
        getInstance().getPages()[index - 1].save(destinationStream, options);
    }

    /**
     * Throws for anything other than CDR or CMX, which is why both save methods check
     * isSaveRequiresRasterizationOptions first. The page size copies the drawing's integer size
     * into a SizeF, for example 2480x3508 becomes SizeF(2480.0, 3508.0).
     */
    public VectorRasterizationOptions createRasterizationOptions() {
        VectorRasterizationOptions options;
        if (isCdr())
            options = new CdrRasterizationOptions();
        else if (isCmx())
            options = new CmxRasterizationOptions();
        else throw new IllegalStateException("For CorelDraw only.");

        Size size = getInstance().getSize();
        options.setPageSize(new SizeF(size.getWidth(), size.getHeight()));
        return options;
    }

    @Override
    protected int getPagesCount() {
        VectorMultipageImage instance = getInstance();
        return instance.getPages().length;
    }

    @Override
    public ImagePageSize getPageSize(int pageNumber) {
        // pageNumber is 1-based; page 1 is array index 0.
        final Image image = getInstance().getPages()[pageNumber - 1];
        return new ImagePageSize(image.getWidth(), image.getHeight());
    }

    @Override
    public VectorMultipageImage loadImage(BaseViewOptions viewOptions) {
        try (InputStream stream = createStream()) {
            Image img = Image.load(stream);

            // 524288 and 1048576 are the CDR and CMX file format codes
            if (!(img.getFileFormat() == 524288L || img.getFileFormat() == 1048576L)) {
                // Locale.ROOT keeps upper-casing independent of the default locale.
                String fileFormat = FileFormat.getName(FileFormat.class, img.getFileFormat()).toUpperCase(Locale.ROOT);
                String errorMessage = StringExtensions.format("Failed to load Image! Format is not Cdr/Cmx. Actual file format is: {0}. Please change file extension and try one more time.", new Object[]{fileFormat});
                // Disposed before throwing, because the caller never receives this image.
                img.dispose();
                throw new BelvoVioViewerException(errorMessage);
            }

            return (VectorMultipageImage) img;
        } catch (IOException e) {
            ViewerLogger.error(e, "be0209b9d462");
            throw new BelvoVioViewerException(e);
        }
    }

    @Override
    public ViewInfo readViewInfo() {
        List<Page> pages = collectPages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    /**
     * Numbers pages from 1 in the order getPages returns them. Each page keeps its own width and
     * height, so pages of different sizes are reported separately.
     */
    private List<Page> collectPages() {
        final List<Page> pages = new ArrayList<>();
        IMultipageImage image = (IMultipageImage) getInstance();
        int number = 1;
        for (Image page : image.getPages()) {
            pages.add(CacheableFactory.getInstance().newPage(number, true, page.getWidth(), page.getHeight()));
            number++;
        }
        return pages;
    }

    @Override
    public void close() {
        VectorMultipageImage instance = getInstance();
        // The null check makes close safe to call when nothing was loaded or after an earlier
        // close.
        if (instance != null) {
            instance.dispose();
            setInstance(null);
        }
        super.close();
    }
}
