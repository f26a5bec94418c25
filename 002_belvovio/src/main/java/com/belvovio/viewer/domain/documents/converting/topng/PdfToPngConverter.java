/*
 * Renders a single PDF page to PNG through a PNG rendering device configured from the view
 * options. convertPage fetches the document or its portfolio and builds the device through
 * getImageDevice. That method creates the device in getPngDevice, then applies font hinting and an
 * optional default font, and the chosen page is processed into the stream. The device resolution
 * is cached in _defaultResolution after first use and can be replaced through
 * setDefaultResolution.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.ms.System.StringExtensions;
import com.aspose.pdf.Document;
import com.aspose.pdf.devices.ImageDevice;
import com.aspose.pdf.devices.PngDevice;
import com.aspose.pdf.devices.Resolution;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.common.generic.Size;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.options.ImageQuality;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

public class PdfToPngConverter extends ToPngConverter {

    private final PdfDocument mDocument = documentAs(PdfDocument.class);
    /**
     * Cached device resolution. It is null until first requested or set, and after that every new
     * device reuses it.
     */
    private Resolution _defaultResolution;

    public PdfToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
    }

    public PdfDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        Document document = getDocument().getPortfolioOrInstance();
        ImageDevice device = getImageDevice(pageNumber);
        // pageNumber is passed as given, which suits Aspose.PDF's 1-based page collection.
        device.process(document.getPages().get_Item(pageNumber), destination);
    }

    private ImageDevice getImageDevice(int pageNumber) {
        PngDevice device = getPngDevice(pageNumber);

        device.getRenderingOptions().setUseFontHinting(mOptions.getPdfOptions().isEnableFontHinting());

        // The default font is overridden only when a non-empty name is configured; otherwise the
        // renderer keeps its own default.
        if (!StringExtensions.isNullOrEmpty(mOptions.getDefaultFontName())) {
            device.getRenderingOptions().setDefaultFontName(mOptions.getDefaultFontName());
        }

        return device;
    }

    private PngDevice getPngDevice(int pageNumber) {
        ImageQuality imageQuality = mOptions.getPdfOptions().getImageQuality();
        PngDevice pngDevice;
        // When the original page size is requested, the device gets explicit pixel dimensions from
        // getPageSize; otherwise only the resolution is set.
        if (mOptions.getPdfOptions().isRenderOriginalPageSize()) {
            Size<Integer> size = getPageSize(pageNumber);
            pngDevice = new PngDevice(size.getWidth(), size.getHeight(),
                    getDefaultResolution(imageQuality));
        } else {
            pngDevice = new PngDevice(getDefaultResolution(imageQuality));
        }
        return pngDevice;
    }

    private Size<Integer> getPageSize(int pageNumber) {
        // If both requested dimensions are nonzero they are used as they are, so 800 and 600 give
        // 800x600 whatever the page size. If exactly one is nonzero, the page size is scaled
        // proportionally to it. If both are zero, the page's own size is returned.
        if (mOptions.getWidth() != 0 && mOptions.getHeight() != 0) {
            return new Size<>(mOptions.getWidth(), mOptions.getHeight());
        }

        Size<Integer> pageSize = getDocument().getPageSize(pageNumber);
        if (mOptions.getWidth() != 0 || mOptions.getHeight() != 0) {
            pageSize = ImageUtils.getProportionalSize(mOptions.getWidth(), mOptions.getHeight(),
                    pageSize.getWidth(), pageSize.getHeight());
        }
        return pageSize;
    }

    // Gets default resolution for image device
    public Resolution getDefaultResolution(ImageQuality imageQuality) {
        // Created lazily with the same quality value on both axes. Once cached, later calls ignore
        // the imageQuality argument.
        if (_defaultResolution == null) {
            _defaultResolution = new Resolution(imageQuality.getImageQuality(), imageQuality.getImageQuality());
        }

        return _defaultResolution;
    }

    // Sets default resolution for image device
    public void setDefaultResolution(Resolution defaultResolution) {
        _defaultResolution = defaultResolution;
    }
}
