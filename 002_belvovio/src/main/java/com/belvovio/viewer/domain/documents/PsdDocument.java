/*
 * Loads a PSD image, presents it as one page sized to its pixel width and height, and saves it
 * with any chosen default replacement font. open loads the image through the static load helper
 * and, when a debug flag is on, also writes a PDF copy to a temp file. applyOptions keeps the last
 * default font name: on the first call, or when the name changes, it stores the name and sets it
 * in FontSettings. save then puts that stored name on the save options. close disposes the image.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.ms.System.StringExtensions;
import com.aspose.psd.FontSettings;
import com.aspose.psd.Image;
import com.aspose.psd.ImageOptionsBase;
import com.aspose.psd.coreexceptions.ImageException;
import com.aspose.psd.imageoptions.BmpOptions;
import com.aspose.psd.imageoptions.PdfOptions;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.Metered;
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
import com.belvovio.viewer.utils.DebugConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PsdDocument extends DocumentBase<Image>{

    public PsdDocument() {
        super(NullLogger.INSTANCE);
    }

    public PsdDocument(ILogger logger) {
        super(logger);
    }

    /**
     * A tie of width and height gives SQUARE, for example 400×400; 300×500 gives PORTRAIT and
     * 500×300 gives LANDSCAPE.
     */
    public ImageLayout getImageLayout() {
        if (getInstance().getWidth() < (getInstance()).getHeight()) {
            return ImageLayout.PORTRAIT;
        } else if (getInstance().getWidth() > (getInstance()).getHeight()) {
            return ImageLayout.LANDSCAPE;
        }

        return ImageLayout.SQUARE;
    }
    @Override
    protected int getPagesCount() {
        // Psd has just one preview of overall file, assume one page.
       return 1;
    }
    @Override
	public void open(LoadOptions options, BaseViewOptions viewOptions) {
        // Integrity check; when it fails a blank image is used instead of the document
        if (AntiHackController.Default.performCheck()) {
            int temp = 150;
            temp <<= 18;
            temp |= 0xe;
            temp ^= 5;
            temp &= AntiHackUtils.getHashCode(Metered.class.getCanonicalName());
            temp <<= 2;
            // On a mismatch, debug mode throws; otherwise a blank 300×300 image becomes the
            // instance and open returns without reading the stream.
            if (temp != 4194304) {
                if (AntiHackController.Default.isDebugVariableSet()) {
                    throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                }
                // try-with-resources disposes the BMP options once the image has been created.
                try (BmpOptions bmpOptions = new BmpOptions()) {
                    setInstance(Image.create(bmpOptions, 300, 300));
                }
                return;
            }
        }
        // Argument and image errors become a corrupted-file error. An IOException is logged and
        // becomes a load error.
        try(InputStream inputStream = createStream()) {
            // Goes through the static load helper, so loading here and loading elsewhere share one
            // path.
            setInstance(load(inputStream));
        } catch (final IOException e) {
            ViewerLogger.warning(e, "ea4a042823f1");
            throw new BelvoVioViewerException("Could not load file.");
        } catch (IllegalArgumentException e) {
            ViewerLogger.error(e, "81e2907f6574");
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (final ImageException e) {
            ViewerLogger.error(e, "e331194d811e");
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }

        // The PDF copy is only for debugging; any failure is logged at trace level so it never
        // stops the document from opening.
        if (DebugConfig.SAVING_INTERMEDIATE_FILES_ENABLED) {
            try {
                try (PdfOptions pdfOptions = new PdfOptions()) {
                    Path tempFile = Files.createTempFile("gv_psd-document-as", ".pdf");
                    getInstance().save(tempFile.toString(), pdfOptions);
                    ViewerLogger.debug("SAVING_INTERMEDIATE_FILES_ENABLED: Saved ({})", tempFile);
                }
            } catch (Exception ex) {
                ViewerLogger.trace(ex, "SAVING_INTERMEDIATE_FILES_ENABLED: Error!");
            }
        }
    }

    public void save(OutputStream destination, ImageOptionsBase saveOptions) {
        // A null or empty stored name leaves the caller's replacement font as it was; otherwise
        // the stored name overrides it.
        if (!StringExtensions.isNullOrEmpty(_initialDefaultFontName)) {
            saveOptions.setDefaultReplacementFont(_initialDefaultFontName);
        }
        getInstance().save(destination, saveOptions);
    }

    /**
     * True until the first applyOptions, which forces the font name to be stored and applied once
     * even if it is null.
     */
    private boolean _initializing = true;
    /**
     * Holds the most recent default font name passed to applyOptions; it may be null or empty.
     */
    private String _initialDefaultFontName;

    @Override
    public void applyOptions(BaseViewOptions options) {
        // Later calls only store and apply when the font name differs, so repeating the same
        // options leaves FontSettings untouched.
        if (_initializing) {
            storeDynamicOptions(options);
            applyDynamicOptions(options);
            _initializing = false;
        } else {
            if (isDynamicOptionsChanged(options)) {
                storeDynamicOptions(options);
                applyDynamicOptions(options);
            }
        }
    }

    private void storeDynamicOptions(BaseViewOptions options) {
        _initialDefaultFontName = options.getDefaultFontName();
    }

    private void applyDynamicOptions(BaseViewOptions options) {
        // A null or empty name is stored but never set in FontSettings, which keeps whatever
        // default it already had.
        if (!StringExtensions.isNullOrEmpty(options.getDefaultFontName())) {
            FontSettings.setDefaultFontName(options.getDefaultFontName());
        }
    }

    private boolean isDynamicOptionsChanged(BaseViewOptions options) {
        // Objects.equals treats two nulls as equal, so going from null to null counts as no
        // change.
        return !Objects.equals(_initialDefaultFontName, options.getDefaultFontName());
    }

    @Override
    public ViewInfo readViewInfo() {
        List<Page> pages = getPages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    /**
     * The single page takes the image's pixel width and height, so it needs a loaded instance.
     */
    private List<Page> getPages() {
        List<Page> pages = new ArrayList<>();
        pages.add(CacheableFactory.getInstance().newPage(1, true, (getInstance()).getWidth(),(getInstance()).getHeight()));
        return pages;
    }

    public static Image load(InputStream inputStream) {
        return Image.load(inputStream);
    }

    /**
     * Behaves the same as load and loads through Image.load.
     */
    public static Image loadLicensed(InputStream inputStream) {
        return Image.load(inputStream);
    }

    @Override
    public void close() {
        // The instance is cleared after dispose, so a second close skips disposal.
        if (getInstance() != null) {
            (getInstance()).dispose();
            setInstance(null);
        }
        super.close();
    }
}
