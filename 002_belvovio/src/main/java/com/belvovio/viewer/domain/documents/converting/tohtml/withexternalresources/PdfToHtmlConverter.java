package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.StringExtensions;
import com.aspose.pdf.Document;
import com.aspose.pdf.HtmlSaveOptions;
import com.aspose.pdf.SaveOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceCounter;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceHolder;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.StreamUtils;

import java.io.OutputStream;

/**
* Represents engine responsible to convert PDF document to HTML.
 */
public class PdfToHtmlConverter extends ToHtmlConverter {

    /**
     * The instance of PDF document
     */
    private final PdfDocument mDocument = documentAs(PdfDocument.class);
    /**
     * Hold current page number for converting.
     */
    private int _currentPageNumber;

    /**
     * Initializes a new instance of the <see cref="PdfToHtmlConverter"/> class.
     *
     * @param document The document to process.
     * @param options All options for view.
     */
    public PdfToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
    }

    /**
     * Gets the instance of PDF document
     *
     * @return Instance of PDF document
     */
    public PdfDocument getDocument() {
        return mDocument;
    }

    /**
     * Converts document page by page number and writes result to destination stream.
     *
     * @param pageNumber The page number.
     * @param destination The destination stream.
     */
    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // Stored in a field because saveCss and getCssUrl read it and receive no page number.
        _currentPageNumber = pageNumber;
        // Portfolio documents are saved from their portfolio rather than from the regular
        // instance.
        Document document = getDocument().isPortfolio() ? getDocument().getPortfolio() : getDocument().getInstance();
        try {
            // Try-with-resources closes the holder before the counter, and closes both even when
            // save throws.
            try (ResourceCounter resourceCounter = new ResourceCounter()) {
                try (ResourceHolder resourceHolder = new ResourceHolder(this::releaseResourceStream)) {
                    HtmlSaveOptions saveOptions = getSaveOptions(pageNumber, resourceHolder, resourceCounter);
                    document.save(destination, saveOptions);
                }
            }
        } catch (RuntimeException ex) {
            ViewerLogger.error(ex, "ab0c92edd398 - {}", ex.getMessage());
            // A missing font error is reported as a clearer message about the default font option
            String message = ex.getMessage();
            // A null message skips the rewrite. Both substrings must be present; any other runtime
            // exception is logged and rethrown unchanged.
            if (message != null && StringExtensions.contains(message, "Font") && StringExtensions.contains(message, "cannot be found.")) {
                String exceptionMessage = StringExtensions.concat(new String[]{"The specified default font not found.", " Please check that the DefaultFontName option has been set to existing font."});
                throw new BelvoVioViewerException(exceptionMessage);
            }
            throw ex;
        }
    }

    /**
     * Creates save options to rendering specified page.
     *
     * @param pageNumber The page number.
     * @param resourceHolder The resource holder.
     * @param resourceCounter The resource counter.
     * @return <see cref="SaveOptions" /> .
     */
    private HtmlSaveOptions getSaveOptions(int pageNumber, ResourceHolder resourceHolder, ResourceCounter resourceCounter) {
        HtmlSaveOptions saveOptions = new HtmlSaveOptions();
        saveOptions.setSplitIntoPages(false);
        saveOptions.setFixedLayout(true);
        saveOptions.setCompressSvgGraphicsIfAny(false);
        saveOptions.setSaveTransparentTexts(true);
        saveOptions.setSaveShadowedTextsAsTransparentTexts(true);
        saveOptions.setFontSavingMode(0);
        saveOptions.setRasterImagesSavingMode(2);
        saveOptions.setImageResolution(_options.getPdfOptions().getImageQuality().getImageQuality());
        saveOptions.setPartsEmbeddingMode(2);
        saveOptions.setRenderTextAsImage(_options.getPdfOptions().isRenderTextAsImage());
        saveOptions.setCustomCssSavingStrategy(new HtmlSaveOptions.CssSavingStrategy() {
            @Override
            public void invoke(HtmlSaveOptions.CssSavingInfo cssSavingInfo) {
                PdfToHtmlConverter.this.saveCss(cssSavingInfo, resourceHolder);
            }
        });

        saveOptions.setCustomStrategyOfCssUrlCreation(new HtmlSaveOptions.CssUrlMakingStrategy() {
            @Override
            public String invoke(HtmlSaveOptions.CssUrlRequestInfo cssUrlRequestInfo) {
                return PdfToHtmlConverter.this.getCssUrl(cssUrlRequestInfo);
            }
        });

        saveOptions.setCustomResourceSavingStrategy(new HtmlSaveOptions.ResourceSavingStrategy() {
            @Override
            public String invoke(SaveOptions.ResourceSavingInfo resourceSavingInfo) {
                return PdfToHtmlConverter.this.saveFontsAndImages(resourceSavingInfo, resourceHolder, resourceCounter);
            }
        });
        saveOptions.setPreventGlyphsGrouping(_options.getPdfOptions().isDisableCharsGrouping());
        saveOptions.setUseZOrder(_options.getPdfOptions().isEnableLayeredRendering());
        // The default font is applied only when it is named and PdfDocument.fontExists confirms
        // it. Otherwise save options keep their own default.
        if (!StringExtensions.isNullOrEmpty(_options.getDefaultFontName())) {
            if (PdfDocument.fontExists(_options.getDefaultFontName())) {
                saveOptions.setDefaultFontName(_options.getDefaultFontName());
            }
        }
        if (_options.isExcludeFonts()) {
            saveOptions.setFontSavingMode(4);
        }
        saveOptions.setExcludeFontNameList(_options.getFontsToExclude().toArray(new String[0]));
        // For single-page output the list stays null; otherwise only pageNumber is saved.
        saveOptions.setExplicitListOfSavedPages(_options.isForSinglePage() ? null : new int[]{pageNumber});
        saveOptions.setCssClassNamesPrefix(getCssClassPrefix(pageNumber));
        return saveOptions;
    }

    /**
     * Saves css into the provided stream.
     * @param resourceInfo The <see cref="HtmlSaveOptions.CssSavingInfo" /> instance containing the event data.
     * @param resourceHolder The resource holder.
     */
    private void saveCss(HtmlSaveOptions.CssSavingInfo resourceInfo, ResourceHolder resourceHolder) {
        String extension = ".css";
        // saveCss and getCssUrl both use part number 0 for ".css", so the URL handed out matches
        // the stream written. Keep the two in step.
        Resource resource = createResource(extension, 0, false);
        OutputStream resourceStream = getResourceStream(_currentPageNumber, resource);
        // The content is copied before the stream is registered with the holder.
        StreamUtils.copy(resourceInfo.getContentStream(), resourceStream);
        resourceHolder.add(_currentPageNumber, resource, resourceStream);
    }

    /**
     * Gets url for CSS information.
     *
     * @param requestInfo The <see cref="HtmlSaveOptions.CssUrlRequestInfo" /> instance containing the event data.
     * @return Returns CSS url
     */
    private String getCssUrl(HtmlSaveOptions.CssUrlRequestInfo requestInfo) {
        requestInfo.setCustomProcessingCancelled(false);
        String extension = ".css";
        Resource resource = createResource(extension, 0, false);
        return getResourceUrl(_currentPageNumber, resource);
    }

    /**
     * Saves fonts and images from <see cref="SaveOptions.ResourceSavingInfo" /> into an external stream through the content stream.
     *
     * @param resourceSavingInfo The resource args.
     * @param resourceHolder The resource holder.
     * @param resourceCounter The resource counter.
     * @return Returns the url to load the resource.
     */
    private String saveFontsAndImages(SaveOptions.ResourceSavingInfo resourceSavingInfo, ResourceHolder resourceHolder, ResourceCounter resourceCounter) {
        // The extension keeps the case of the supposed file name; it is not lowercased.
        String extension = Path.getExtension(resourceSavingInfo.getSupposedFileName());
        int partNumber = resourceCounter.add(extension);
        // Only resource type 1 is marked nested.
        boolean isNested = resourceSavingInfo.getResourceType() == 1;
        Resource resource = createResource(extension, partNumber, isNested);
        OutputStream resourceStream = getResourceStream(_currentPageNumber, resource);
        String resourceUrl = getResourceUrl(_currentPageNumber, resource);
        ByteArrayStream byteArrayStream = new ByteArrayStream(resourceSavingInfo.getContentStream());
        byteArrayStream.copyContentTo(resourceStream);
        // The wrapper is closed after copying; an exception on close does not stop the resource
        // from being registered.
        byteArrayStream.closeIgnoringException();
        resourceHolder.add(_currentPageNumber, resource, resourceStream);
        // This URL is what the save callback returns for the resource.
        return resourceUrl;
    }
}
