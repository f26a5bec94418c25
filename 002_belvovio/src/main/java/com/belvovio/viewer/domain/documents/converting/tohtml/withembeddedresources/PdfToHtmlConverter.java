/*
 * Renders one page of a PDF document, or of its portfolio, to HTML. getSaveOptions turns the view
 * options and page number into library save options. convertPage saves into an in-memory buffer,
 * decodes it as UTF-8, strips stylesheet link tags with removeCssLinks and writes the result to
 * the destination. Any failure is logged and rethrown as BelvoVioViewerException, with its own
 * message when the library reports a missing font. The library's thread-local memory is cleared
 * after each attempt, whether it succeeds or fails.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.ms.System.StringExtensions;
import com.aspose.pdf.Document;
import com.aspose.pdf.HtmlSaveOptions;
import com.aspose.pdf.MemoryCleaner;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class PdfToHtmlConverter extends ToHtmlConverter {

    /**
     * Cast once in the constructor through documentAs; the other methods reach the document only
     * through this field.
     */
    private final PdfDocument mDocument;

    public PdfToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        this.mDocument = documentAs(PdfDocument.class);
    }

    private PdfDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        HtmlSaveOptions saveOptions = getSaveOptions(pageNumber);

        // A portfolio document is saved from its portfolio object instead of the plain instance.
        Document document =  getDocument().isPortfolio() ? getDocument().getPortfolio() : getDocument().getInstance();

        try (ByteArrayStream byteArrayStream = new ByteArrayStream()) {
            ViewerLogger.debug("Converting PDF document to HTML (path) using '" + saveOptions.getDefaultFontName()
                    + "' as default font name...");
            document.setManualDisposeEnabled(true);
            document.save(byteArrayStream, saveOptions);
            // The whole page is built in memory before anything is written, so a failing save
            // leaves the destination untouched. The text is decoded so links can be stripped, then
            // encoded as UTF-8 again on write.
            String htmlContent = new String(byteArrayStream.toByteArray(), StandardCharsets.UTF_8);
            destination.write(removeCssLinks(htmlContent).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            ViewerLogger.error(e, "0df724405d99 - {}", e.getMessage());
            final String message = e.getMessage();
            // Both "Font" and "cannot be found." must appear in the message to get the
            // font-specific error. A null message, or any other text, falls to the branch that
            // wraps the original exception.
            if (message != null && StringExtensions.contains(message, "Font")
                    && StringExtensions.contains(message, "cannot be found.")) {
                final String exceptionMessage = StringExtensions.concat(new String[]{
                        "The specified default font not found.",
                        " Please check that the DefaultFontName option has been set to existing font."});
                throw new BelvoVioViewerException(exceptionMessage);
            } else {
                throw new BelvoVioViewerException(e);
            }
        } finally {
            // Runs whether the save and the write succeed or fail.
            MemoryCleaner.clearCurrentThreadLocals();
        }
    }

    // Strips external CSS stylesheet <link> tags from the generated HTML.
    private String removeCssLinks(String htmlContent) {
        // The search index starts at 0. After a stylesheet tag is removed, the index stays where
        // it was, because the text that followed has shifted into that position.
        int startLinkIndex = 0;
        String modifiedHtmlContent = htmlContent;
        do {
            startLinkIndex = modifiedHtmlContent.indexOf("<link", startLinkIndex);
            if (startLinkIndex != -1) {
                int endLinkIndex = modifiedHtmlContent.indexOf(">", startLinkIndex);
                if (endLinkIndex != -1) {
                    String linkTagHtml = modifiedHtmlContent.substring(startLinkIndex, endLinkIndex + 1);
                    // The attribute values must be written in double quotes to match.
                    // Single-quoted or unquoted values leave the tag in place.
                    boolean isCssLink = linkTagHtml.contains("\"stylesheet\"")
                            && linkTagHtml.contains("\"text/css\"")
                            && linkTagHtml.contains("href=");
                    if (isCssLink) {
                        // replace removes every identical copy of the tag, not only the one found.
                        // Example: in <link rel="stylesheet" type="text/css" href="a.css"><link
                        // rel="icon">, the first tag is removed and the index stays at 0. The icon
                        // tag found there is kept, and the index moves past its '>'.
                        modifiedHtmlContent = modifiedHtmlContent.replace(linkTagHtml, "");
                    } else {
                        startLinkIndex = endLinkIndex + 1;
                    }
                } else {
                    // A "<link" with no closing '>' ends the scan and leaves the rest of the text
                    // unchanged.
                    startLinkIndex = -1;
                }
            }

        } while (startLinkIndex != -1);

        return modifiedHtmlContent;
    }

    private HtmlSaveOptions getSaveOptions(int pageNumber) {

        HtmlSaveOptions options = new HtmlSaveOptions();

        options.setSplitIntoPages(false);
        options.setFixedLayout(true);
        {
            options.setCompressSvgGraphicsIfAny(false);
        }
        options.setSaveTransparentTexts(true);
        {
            options.setSaveShadowedTextsAsTransparentTexts(true);
        }{
            // This mode is replaced by mode 4 further down when isExcludeFonts is set.
            options.setFontSavingMode(0);
        }
        options.setRasterImagesSavingMode(2);
        {
            options.setImageResolution(_options.getPdfOptions().getImageQuality().getImageQuality());
        }
        options.setPartsEmbeddingMode(0);
        {
            options.setPreventGlyphsGrouping(_options.getPdfOptions().isDisableCharsGrouping());
        }
        options.setUseZOrder(_options.getPdfOptions().isEnableLayeredRendering());
        options.setRenderTextAsImage(_options.getPdfOptions().isRenderTextAsImage());
        // The default font is passed on only if it is non-empty and PdfDocument.fontExists finds
        // it. Otherwise no default font name is set on the save options.
        if (!StringExtensions.isNullOrEmpty(_options.getDefaultFontName())) {
            final boolean isDefaultFontExists = PdfDocument.fontExists(_options.getDefaultFontName());
            if (isDefaultFontExists) {
                options.setDefaultFontName(_options.getDefaultFontName());
            }
        }
        if (_options.isExcludeFonts()) {
            options.setFontSavingMode(4);
        }
        options.setExcludeFontNameList(_options.getFontsToExclude().toArray(new String[0]));
        options.setCssClassNamesPrefix(getCssClassPrefix(pageNumber));
        // In single-page mode no explicit page list is given. Otherwise only the requested page is
        // saved.
        options.setExplicitListOfSavedPages(_options.isForSinglePage() ? null : new int[]{pageNumber});

        return options;
    }
}
