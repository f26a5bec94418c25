/*
 * Loads a single-page document through the Aspose.PSD Image API, describes it as one page sized to
 * the image, and saves it with an optional replacement font. open reads createStream into the base
 * class's instance, applyOptions pushes the default font name into the library-wide FontSettings,
 * save reuses that name, and close disposes the image. Argument, image and I/O failures during
 * loading become BelvoVioViewerException.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.psd.FontSettings;
import com.aspose.psd.Image;
import com.aspose.psd.ImageOptionsBase;
import com.aspose.psd.coreexceptions.ImageException;
import com.aspose.psd.fileformats.ai.AiImage;
import com.aspose.psd.imageoptions.BmpOptions;
import com.aspose.psd.sources.StreamSource;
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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AiDocument extends DocumentBase<Image> {

    /**
     * Stays true until the first applyOptions call, which stores and applies options whatever the
     * font name is.
     */
    private boolean _initializing = true;
    /**
     * Holds the font name from the last StoreDynamicOptions call; it is used both to detect
     * changes and as the replacement font in save.
     */
    private String _initialDefaultFontName;

    public AiDocument(ILogger logger) {
        super(logger);
    }

    /**
     * Needs open to have set the instance; a 300 by 300 image gives SQUARE.
     */
    public ImageLayout getImageLayout() {
        if (getInstance().getWidth() < getInstance().getHeight()) {
            return ImageLayout.PORTRAIT;
        }
        else if (getInstance().getWidth() > getInstance().getHeight()) {
            return ImageLayout.LANDSCAPE;
        }
        else {
            return ImageLayout.SQUARE;
        }
    }

    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        try {
            // Integrity check; on failure a blank placeholder image is loaded instead of the document
            if (AntiHackController.Default.performCheck()) {
                int temp = 150; temp <<= 18; temp |= 0xe; temp ^= 5; temp &= AntiHackUtils.getModifiedHashCode(AiDocument.class, BaseViewOptions.class, AntiHackUtils.DM, AntiHackUtils.DCM); temp <<= 2; if (temp != 16777260)
                {
                    if (AntiHackController.Default.isDebugVariableSet())
                        throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());

                    // The fallback builds a 300 by 300, 32 bits-per-pixel image over an empty
                    // stream, so nothing from the input is read, and the return below skips normal
                    // loading.
                    final BmpOptions bmpOptions = new BmpOptions();
                    try {
                        try (final InputStream is = new ByteArrayInputStream(new byte[]{})) {
                            bmpOptions.setBitsPerPixel(32);
                            bmpOptions.setSource(new StreamSource(is));
                            setInstance(AiImage.create(bmpOptions, 300, 300));
                        }
                    } finally {
                        bmpOptions.dispose();
                    }
                    return;
                }
            }
                // try-with-resources closes the stream once Image.load returns or throws; the
                // loaded image then stays with this document until close disposes it.
                try (final InputStream is = createStream()) {
                    setInstance(Image.load(is));
                }
        } catch (ArgumentException e) {
            // Library argument errors are treated as damaged input and reported with the same
            // message as ImageException.
            ViewerLogger.error(e, "6b1220832437 - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (ImageException e) {
            ViewerLogger.error(e, "16c982f3672c - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (IOException e) {
            // IOException is logged as a warning and surfaced as a load error.
            ViewerLogger.warning(e, "536e94f2a2cb - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file.");
        }
    }

    @Override
    public void applyOptions(BaseViewOptions viewOptions) {
        // Later calls repeat the store and apply only when the font name differs, compared
        // null-safely with Objects.equals. For example, calls with "Arial", "Arial", then null
        // apply Arial once, skip the second, and on the third store null but leave the global
        // default as Arial, because ApplyDynamicOptions ignores empty names.
        if (_initializing) {
            StoreDynamicOptions(viewOptions);
            ApplyDynamicOptions(viewOptions);
            _initializing = false;
        } else if (isDynamicOptionsChanged(viewOptions)) {
            StoreDynamicOptions(viewOptions);
            ApplyDynamicOptions(viewOptions);
        }
    }

    //region Dynamic options

    private void StoreDynamicOptions(BaseViewOptions viewOptions) {
        _initialDefaultFontName = viewOptions.getDefaultFontName();
    }

    private void ApplyDynamicOptions(BaseViewOptions viewOptions) {
        // FontSettings.setDefaultFontName is called statically, so the font is held library-wide
        // rather than per document.
        if (!StringExtensions.isNullOrEmpty(viewOptions.getDefaultFontName()))
            FontSettings.setDefaultFontName(viewOptions.getDefaultFontName());

    }

    private boolean isDynamicOptionsChanged(BaseViewOptions viewOptions) {
        if (!Objects.equals(_initialDefaultFontName, viewOptions.getDefaultFontName()))
            return true;

        return false;
    }

    //endregion

    @Override
    public ViewInfo readViewInfo() {
        List<Page> pages = new ArrayList<>();
        // One page numbered 1, sized to the image's width and height, makes up the whole view,
        // matching getPagesCount returning 1.
        pages.add(CacheableFactory.getInstance().newPage(1, true, getInstance().getWidth(), getInstance().getHeight()));
        ViewInfo result = CacheableFactory.getInstance().newViewInfo(getFileType(), pages);

        return result;
    }

    @Override
    protected int getPagesCount() {
        return 1;
    }

    public void save(OutputStream destination, ImageOptionsBase saveOptions) {
        // A null or empty stored name leaves the caller's replacement font setting as it was; save
        // needs the loaded instance, so it must come before close.
        if (!StringExtensions.isNullOrEmpty(_initialDefaultFontName))
            saveOptions.setDefaultReplacementFont(_initialDefaultFontName);

        getInstance().save(destination, saveOptions);
    }

    @Override
    public void close() {
        // The null check lets close run more than once: clearing the instance after dispose
        // prevents a second dispose, and super.close runs either way.
        if (getInstance() != null) {
            getInstance().dispose();
            setInstance(null);
        }

        super.close();
    }
}
