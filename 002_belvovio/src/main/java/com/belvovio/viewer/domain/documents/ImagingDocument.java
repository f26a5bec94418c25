/*
 * Wraps one image loaded with Image.load and exposes it as a single page, falling back to
 * re-encoding the data as PNG when the first load fails with ImageException. open fills the
 * instance. applyOptions records the default font name and the ViewInfoOptions that getPages later
 * uses to scale the reported page size. save attaches rasterization options when the image is EMF,
 * WMF, ODG or OTG. Most members read the loaded instance and so depend on open having stored it;
 * close disposes that instance and clears the reference.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.imaging.FontSettings;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Size;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.fileformats.emf.EmfImage;
import com.aspose.imaging.fileformats.opendocument.OdgImage;
import com.aspose.imaging.fileformats.opendocument.OtgImage;
import com.aspose.imaging.fileformats.wmf.WmfImage;
import com.aspose.imaging.imageoptions.BmpOptions;
import com.aspose.imaging.imageoptions.EmfRasterizationOptions;
import com.aspose.imaging.imageoptions.OdgRasterizationOptions;
import com.aspose.imaging.imageoptions.OtgRasterizationOptions;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.imageoptions.WmfRasterizationOptions;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.InvalidOperationException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.foundation.utils.common.MemoryStream;
import com.belvovio.viewer.FileType;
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
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * Represents Imaging document (single page images)
 */
public class ImagingDocument extends DocumentBase<Image> {
    /**
     * True until the first applyOptions call, which always stores and applies the font setting;
     * after that the setting is re-applied only when the default font name changes.
     */
    private boolean _initializing = true;
    /**
     * Default font name from the last stored options, used by isDynamicOptionsChanged for
     * comparison; it may be null.
     */
    private String _initialDefaultFontName;
    /**
     * Options whose sizes scale the page reported by getPages; null when the last applied options
     * were not ViewInfoOptions.
     */
    private ViewInfoOptions mViewInfoOptions;

    public ImagingDocument() {
        super(NullLogger.INSTANCE);
    }

    public ViewInfoOptions getViewInfoOptions() {

        return mViewInfoOptions;
    }

    public void setViewInfoOptions(ViewInfoOptions viewInfoOptions) {

        mViewInfoOptions = viewInfoOptions;
    }

    public ImagingDocument(ILogger logger) {
        super(logger);
    }

    public final ImageLayout getImageLayout() {
        if (getInstance().getWidth() < getInstance().getHeight()) {
            return ImageLayout.PORTRAIT;
        } else if (getInstance().getWidth() > getInstance().getHeight()) {
            return ImageLayout.LANDSCAPE;
        }
        return ImageLayout.SQUARE;
    }

    /**
     * GIF stays GIF, JPG and JPEG both map to JPG, and every other type, for example BMP or EMF,
     * maps to PNG.
     */
    public FileType getOutputFileType() {
        if (getFileType() == FileType.GIF) {
            return FileType.GIF;
        } else if (getFileType() == FileType.JPG || getFileType() == FileType.JPEG) {
            return FileType.JPG;
        }

        return FileType.PNG;
    }

    /**
     * Each type test is an instanceof check on the loaded image, so all of them return false while
     * no image is loaded.
     */
    public boolean isEmf() {
        return getInstance() instanceof EmfImage;
    }

    public boolean isWmf() {
        return getInstance() instanceof WmfImage;
    }

    public boolean isOdg() {
        return getInstance() instanceof OdgImage;
    }

    public boolean isOtg() {
        return getInstance() instanceof OtgImage;
    }

    public boolean saveRequiresRasterizationOptions() {
        return isEmf() || isWmf() || isOdg() || isOtg();
    }

    /**
     * Picks the rasterization options class that matches the vector type and sets its page size to
     * the image size as floats, so an 800x600 EMF gets a page size of 800.0 by 600.0. Raster
     * images reach the else branch and throw InvalidOperationException; save avoids this by
     * checking saveRequiresRasterizationOptions first.
     */
    public VectorRasterizationOptions createRasterizationOptions() {
        VectorRasterizationOptions rasterizationOptions;
        if (isEmf()) {
            rasterizationOptions = new EmfRasterizationOptions();
        } else if (isWmf()) {
            rasterizationOptions = new WmfRasterizationOptions();
        } else if (isOdg()) {
            rasterizationOptions = new OdgRasterizationOptions();
        } else if (isOtg()) {
            rasterizationOptions = new OtgRasterizationOptions();
        } else {
            throw new InvalidOperationException("For MetaFiles, OpenDocument Graphics or CorelDraw only.");
        }

        Size size = getInstance().getSize();
        rasterizationOptions.setPageSize(new SizeF(size.getWidth(), size.getHeight()));
        return rasterizationOptions;
    }

    @Override
    protected int getPagesCount() {
        return 1;
    }

    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        // When the check runs, a value derived from the hash of Metered's type name is compared
        // with a fixed constant. On a mismatch the debug error is thrown if its variable is set;
        // otherwise a blank 32-bit 300x300 BMP built over a one-byte in-memory source becomes the
        // instance, and the document stream is never read. This check sits outside the try, so its
        // exception propagates unwrapped.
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
                    BmpOptions options = new BmpOptions();
                    options.setBitsPerPixel(32);
                    options.setSource(new StreamSource(new ByteArrayInputStream(new byte[]{50})));
                    setInstance(Image.create(options,
                            300,
                            300));
                }
                return;
            }
        }
        try {
            // Try-with-resources closes this stream before the fallback opens the document again.
            try (InputStream inputStream = getStream()) {
                // A stream reporting zero available bytes is rejected; the ArgumentException is
                // caught below, logged, and turned into the generic load failure.
                if (inputStream.available() == 0) {
                    throw new ArgumentException();
                }

                openDocument(inputStream);
            }
        } catch (IOException e) {
            // I/O errors are logged as a warning and reported as a load failure.
            ViewerLogger.warning(e, "578dd8261bc5");
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (ArgumentException argumentException) {
            ViewerLogger.error(argumentException, "50de89ffc7a8 - {}", argumentException.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (ImageException imageException) {
            // Fall back to converting the image to PNG before loading it again
            Bitmap img = null;
            // The fallback reads the whole document again through getStream, so it relies on
            // getStream supplying the data from its start. The bytes are decoded as a Bitmap and
            // re-encoded as PNG into memoryStream.
            try {
                try (MemoryStream memoryStream = new MemoryStream()) {
                    try (InputStream inputStream = getStream()) {
                        try (MemoryStream memStream = new MemoryStream(IOUtils.toByteArray(inputStream))) {
                            img = new Bitmap(memStream);
                            img.save(memoryStream, ImageFormat.getPng());

                            // Rewinds to 0 after the PNG is written; otherwise Image.load would
                            // start reading at the end of the written data.
                            memoryStream.setPosition(0L);
                            openDocument(memoryStream.toInputStream());
                        }
                    }
                }
            } catch (IOException exception) {
                // The logged message is the original ImageException's, not the I/O error's. Other
                // failures during the fallback, including a second ImageException from
                // openDocument, propagate unchanged.
                ViewerLogger.error(exception, "c36f9ded4371 - {}", imageException.getMessage());
                throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
            } finally {
                // The Bitmap is disposed whether or not the fallback succeeded; it is still null
                // only when its construction failed or was never reached.
                if (img != null) {
                    img.dispose();
                }
            }
        }
    }

    private void openDocument(InputStream inputStream) {
        setInstance(Image.load(inputStream));
    }

    /**
     * Changes the caller's saveOptions by attaching rasterization options sized to the image when
     * the image is vector-based; raster images are saved with the options as given.
     */
    public final void save(OutputStream destination, ImageOptionsBase saveOptions) {
        if (saveRequiresRasterizationOptions()) {
            saveOptions.setVectorRasterizationOptions(createRasterizationOptions());
        }

        getInstance().save(destination, saveOptions);
    }

    @Override
    public void applyOptions(BaseViewOptions viewOptions) {
        // Example: a first call with Arial stores and applies it, a second call with Arial changes
        // nothing, and a third call with Verdana stores and applies again. setOptions runs on
        // every call either way.
        if (_initializing) {
            {
                storeDynamicOptions(viewOptions);
                applyDynamicOptions(viewOptions);
                _initializing = false;
            }
        } else if (isDynamicOptionsChanged(viewOptions)) {
            storeDynamicOptions(viewOptions);
            applyDynamicOptions(viewOptions);
        }
        setOptions(viewOptions);
    }

    /**
     * Any options that are not ViewInfoOptions clear mViewInfoOptions, so later page sizes fall
     * back to the image's native size.
     */
    private void setOptions(BaseViewOptions viewOptions) {
        // Apply view options
        mViewInfoOptions = viewOptions instanceof ViewInfoOptions ? (ViewInfoOptions) viewOptions : null;
    }

    private void storeDynamicOptions(BaseViewOptions viewOptions) {
        _initialDefaultFontName = viewOptions.getDefaultFontName();
    }

    private void applyDynamicOptions(BaseViewOptions viewOptions) {
        // Only EMF, WMF and ODG images take the font, and only when the name is non-empty; OTG
        // images are not included. FontSettings.setDefaultFontName is a static call, so the font
        // is not tied to this instance.
        if ((isEmf() || isWmf() || isOdg()) && !StringExtensions.isNullOrEmpty(viewOptions.getDefaultFontName())) {
            FontSettings.setDefaultFontName(viewOptions.getDefaultFontName());
        }
    }

    private boolean isDynamicOptionsChanged(BaseViewOptions viewOptions) {
        // Null-safe comparison: a stored null against a new null counts as unchanged, while a
        // stored null against any name counts as changed.
        if (_initialDefaultFontName == null) {
            return viewOptions.getDefaultFontName() != null;
        }

        return !_initialDefaultFontName.equals(viewOptions.getDefaultFontName());
    }

    @Override
    public ViewInfo readViewInfo() {
        List<Page> pages = getPages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    private List<Page> getPages() {
        List<Page> pages = new ArrayList<>();

        int width = getInstance().getWidth();
        int height = getInstance().getHeight();
        // The native size is reported unless ViewInfoOptions are present and shouldSkipResize
        // returns false for the requested width, height and maximum limits. In that case
        // getProportionalSize supplies the scaled width and height.
        if (mViewInfoOptions != null && !ImageUtils.shouldSkipResize(mViewInfoOptions.getWidth(), mViewInfoOptions.getHeight(), mViewInfoOptions.getMaxWidth(), mViewInfoOptions.getMaxHeight(), getInstance().getWidth(), getInstance().getHeight())) {
            com.belvovio.viewer.common.generic.Size<Integer> size = ImageUtils.getProportionalSize(mViewInfoOptions.getWidth(), mViewInfoOptions.getHeight(), getInstance().getWidth(), getInstance().getHeight(), mViewInfoOptions.getMaxWidth(), mViewInfoOptions.getMaxHeight());
            width = size.getWidth();
            height = size.getHeight();

        }
        pages.add(CacheableFactory.getInstance().newPage(1, true, width, height));

        return pages;
    }

    /**
     * Both static loaders delegate to Image.load with the given stream and leave this document's
     * instance untouched.
     */
    public static Image load(InputStream stream) {
        return Image.load(stream);
    }

    public static Image loadLicensed(InputStream stream) {
        return Image.load(stream);
    }

    @Override
    public void close() {
        // Disposing and then clearing the instance means a repeated close skips the image and only
        // calls super.close again.
        if (getInstance() != null) {
            getInstance().dispose();
            setInstance(null);
        }
        super.close();
    }
}
