/*
 * Splits a decoded text file into pages and renders them as HTML, images or PDF. The constructor
 * reads the stream, reformats XML files, splits the text into lines and paginates them by the row
 * and column limits in the save options. Each page is a range of line indices into the shared line
 * array. Each page is filled into a licensed or trial HTML template, and the images and PDF are
 * made by loading that HTML into a Words document. The stored options drive pagination, and
 * changing them through applyOptions or getPagesCount rebuilds the page list.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.html.internal.ms.System.InvalidOperationException;
import com.aspose.html.internal.ms.System.Text.Encoding;
import com.aspose.html.internal.ms.System.Text.msStringBuilder;
import com.aspose.html.internal.ms.System.Xml.XmlDocument;
import com.aspose.html.internal.ms.System.Xml.XmlException;
import com.aspose.html.internal.ms.System.Xml.XmlWriter;
import com.aspose.html.internal.ms.System.Xml.XmlWriterSettings;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.StringExtensions;
import com.aspose.words.Document;
import com.aspose.words.ImageSaveOptions;
import com.aspose.words.LoadOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.FromResourceLoader;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.domain.documents.WordsDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceHolder;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories.ICssClassPrefixFactory;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories.IResourceObjectFactory;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class TextDocumentSaver {
    /**
     * Page template used when a license is present; it takes file name, content and style markup,
     * in that order.
     */
    private static final FromResourceLoader HTML_TEMPLATE_LICENSED =
            new FromResourceLoader("VCS_HTML_TEMPLATE_LICENSED") {
                protected Class<?> getContext() {
                    return TextDocumentSaver.class;
                }
            };

    /**
     * Trial template; it takes an extra trial-message argument between the file name and the
     * content.
     */
    private static final FromResourceLoader HTML_TEMPLATE_TRIAL =
            new FromResourceLoader("VCS_HTML_TEMPLATE_TRIAL") {
                protected Class<?> getContext() {
                    return TextDocumentSaver.class;
                }
            };

    protected final String mFileName;
    protected final FileType mFileType;
    /**
     * All text lines, without CR or LF characters; every page refers to a range of this array.
     */
    private final String[] mTextLines;
    private final Charset mCharset;
    protected ResourceStreamFactory mResourceStreamFactory;
    protected IResourceObjectFactory mResourceObjectFactory;
    protected ICssClassPrefixFactory mCssClassPrefixFactory;
    /**
     * Inclusive start and end line ranges, rebuilt by loadPages.
     */
    private List<TextDocumentPage> mPages;
    /**
     * Options the current pagination was built with; textOptionsIsChanged compares new options
     * against these.
     */
    private TextDocumentSaveOptions mInitialTextOptions = null;

    public TextDocumentSaver(final InputStream stream,
                             final String fileName, TextDocumentSaveOptions textOptions, FileType fileType, Charset charset) {
        // textOptions is used without a null check, so callers must supply it as well as the
        // stream.
        if (stream == null) {
            throw new IllegalArgumentException("stream must not be null");
        }

        mFileName = fileName;
        mFileType = fileType;
        mCharset = charset;

        mInitialTextOptions = textOptions;

        String text;
        try {
            text = IOUtils.toString(stream, charset);
        } catch (IOException exception) {
            ViewerLogger.error(exception, "92fb45fe0c8a");
            throw new BelvoVioViewerException(exception);
        }

        // Formatting runs before HTML escaping so the XML parser still sees raw markup.
        if (isXml(mFileName)) {
            text = tryToFormatXml(text);
        }

        if (text == null) {
            ViewerLogger.warning("e5a240431b19 - text is null");
            mTextLines = new String[0];
        } else {
            // Only '<' and '>' are replaced.
            text = textOptions.isEscapeSymbolsForHtmlOnPreload() ? text.replace("<", "&lt;").replace(">", "&gt;") : text;
            // Removing CR lets both CRLF and LF endings split on LF; split with limit 0 drops
            // trailing empty strings, so a final newline adds no empty line.
            mTextLines = text.replace("\r", StringExtensions.Empty).split("\n", 0);
        }
        loadPages();
    }

    /**
     * Determines whether specified character counts towards the row length.
     *
     * @param c The character.
     * @return True if character is neither a carriage return nor a line feed. Otherwise is false.
     */
    private static boolean isSpecialCharacter(final int c) {
        // The constructor strips CR and splits on LF, so stored lines hold neither and every
        // character counts toward the row.
        return c != 13 && c != 10;
    }

    private static void setPageMargins(Document document) {
        document.getFirstSection().getPageSetup().setLeftMargin(56.6929);
        document.getFirstSection().getPageSetup().setBottomMargin(56.6929);
        document.getFirstSection().getPageSetup().setTopMargin(56.6929);
        document.getFirstSection().getPageSetup().setRightMargin(28.3464);
    }

    /**
     * Writes the HTML into the caller's stream and opens a Words document from it; the caller owns
     * and closes the stream.
     */
    private static Document createDocument(final String outputHtml, ByteArrayStream memoryStream) {
        byte[] resultBytes = outputHtml.getBytes(Constants.ENCODING);

        try {
            memoryStream.write(resultBytes, 0, resultBytes.length);
        } catch (Exception exception) {
            ViewerLogger.error(exception, "25a019b951de");
            throw new BelvoVioViewerException(exception);
        }
        LoadOptions loadOptions = new LoadOptions();
        // HTML load format
        loadOptions.setLoadFormat(50);

        return WordsDocument.open(memoryStream.createAutoCloseableInputStream(), loadOptions);
    }

    /**
     * All three factories must be non-null for CSS to go to an external resource; otherwise styles
     * stay inline.
     */
    public void initializeExternalResourcesFactories(
            final ResourceStreamFactory resourceStreamFactory,
            final IResourceObjectFactory resourceObjectFactory,
            final ICssClassPrefixFactory cssClassPrefixFactory) {
        mResourceStreamFactory = resourceStreamFactory;
        mResourceObjectFactory = resourceObjectFactory;
        mCssClassPrefixFactory = cssClassPrefixFactory;
    }

    protected boolean isUseExternalResources() {
        return mResourceObjectFactory != null && mResourceStreamFactory != null && mCssClassPrefixFactory != null;
    }

    /**
     * Re-indents with two spaces and CRLF line breaks; the constructor later strips the CR. It
     * only tries when the text has both '<' and '>'.
     */
    private String tryToFormatXml(final String xml) {
        if (xml != null && xml.contains("<") && xml.contains(">")) {
            try {
                XmlDocument doc = new XmlDocument();
                doc.loadXml(xml);

                msStringBuilder sb = new msStringBuilder();
                XmlWriterSettings settings = new XmlWriterSettings();
                settings.setIndent(true);
                settings.setIndentChars("  ");
                settings.setNewLineChars("\r\n");
                settings.setNewLineHandling(0);
                settings.setEncoding(Encoding.fromJava(mCharset));
                settings.setOmitXmlDeclaration(true);
                settings.setConformanceLevel(1);

                XmlWriter writer = XmlWriter.create(sb, settings);
                try {
                    doc.save(writer);
                } finally {
                    writer.close();
                }

                return sb.toString();
            } catch (InvalidOperationException exception) {
                // A fragment that cannot be written as a whole document is returned unformatted
                // instead of failing.
                if ("WriteStartDocument cannot be called when ConformanceLevel is Fragment.".equals(exception.getMessage())) {
                    ViewerLogger.trace(exception, "ff377252cedc");
                    return xml;
                }
                ViewerLogger.error(exception, "132bc8023d2f");
                // Any other invalid-operation failure stops construction.
                throw new IllegalStateException(exception);
            } catch (XmlException exception) {
                if (exception.getMessage() != null && exception.getMessage().contains("Data at the root level is invalid.")) {
                    ViewerLogger.trace(exception, "4e6939248052");
                    return xml;
                }
                ViewerLogger.error(exception, "132bc8023d2f");
                // Unlike the invalid-operation case, every XML parse error falls back to the raw
                // text.
                return xml;
            }
        }

        return xml;
    }

    /**
     * Compares the extension case-insensitively, so ".XML" also matches.
     */
    private boolean isXml(String fileName) {
        return StringExtensions.toLowerInvariant(Path.getExtension(fileName)).equals(".xml");
    }

    /**
     * Counts rows by wrapping each line at the character limit and closes a page when the row
     * budget runs out. Pages hold whole lines only. Example with 3 rows and 4 chars: lines
     * "abcdef","x","y","z" yield pages 0–1 (2+1 rows) and 2–3.
     */
    private void loadPages() {
        initializePages();

        int startIndex = 0;
        int currentPageRemainingRows = mInitialTextOptions.getTextOptions().getMaxRowsPerPage();
        int currentLineRemainingChars = mInitialTextOptions.getTextOptions().getMaxCharsPerRow();
        for (int currentLineIndex = 0; currentLineIndex < mTextLines.length; currentLineIndex++) {
            for (int i = 0; i < mTextLines[currentLineIndex].length(); i++) {
                // The row is full, so the next character starts a wrapped row.
                if (currentLineRemainingChars == 0) {
                    currentLineRemainingChars = mInitialTextOptions.getTextOptions().getMaxCharsPerRow();
                    currentPageRemainingRows--;
                }

                // The guard skips the break when the page started on this line, so a line taller
                // than a page stays on one page.
                if (currentPageRemainingRows == 0) {
                    if (startIndex < currentLineIndex) {
                        mPages.add(new TextDocumentPage(startIndex, currentLineIndex - 1));
                        startIndex = currentLineIndex;
                    }
                    currentPageRemainingRows = mInitialTextOptions.getTextOptions().getMaxRowsPerPage();
                }

                if (isSpecialCharacter(mTextLines[currentLineIndex].charAt(i))) {
                    currentLineRemainingChars--;
                }
            }

            // Catches a page filled at the end of the previous line when this line is empty and
            // never reaches the check in the loop.
            if (currentPageRemainingRows == 0) {
                mPages.add(new TextDocumentPage(startIndex, currentLineIndex - 1));
                startIndex = currentLineIndex;
                currentPageRemainingRows = mInitialTextOptions.getTextOptions().getMaxRowsPerPage();
            }
            // Each line uses at least one row, including an empty line.
            currentPageRemainingRows--;
            currentLineRemainingChars = mInitialTextOptions.getTextOptions().getMaxCharsPerRow();
        }

        // Null text gives no lines and no pages; after any counted line the row budget is below
        // its maximum, so the last range is kept.
        if (ifSomeContentRemain(currentPageRemainingRows, currentLineRemainingChars)) {
            mPages.add(new TextDocumentPage(startIndex, mTextLines.length - 1));
        }
    }

    /**
     * Always ends with a new empty list.
     */
    private void initializePages() {
        if (mPages != null) {
            mPages.clear();
        }
        mPages = new ArrayList<>();
    }

    /**
     * Repaginates only when a compared option differs; otherwise the stored options stay as they
     * are.
     */
    public void applyOptions(TextDocumentSaveOptions textOptions) {
        if (textOptionsIsChanged(textOptions)) {
            mInitialTextOptions = textOptions;
            loadPages();
        }
    }

    /**
     * The responsive and single-page flags do not affect line ranges, but a change in them still
     * triggers repagination.
     */
    private boolean textOptionsIsChanged(TextDocumentSaveOptions textOptions) {
        return mInitialTextOptions.getTextOptions().getMaxCharsPerRow() != textOptions.getTextOptions().getMaxCharsPerRow() ||
                mInitialTextOptions.getTextOptions().getMaxRowsPerPage() != textOptions.getTextOptions().getMaxRowsPerPage() ||
                mInitialTextOptions.isRenderResponsive() != textOptions.isRenderResponsive() ||
                mInitialTextOptions.isRenderToSinglePage() != textOptions.isRenderToSinglePage();
    }

    /**
     * The character count is reset after each line, so in practice this is true when rows were
     * used since the last page break.
     */
    private boolean ifSomeContentRemain(int currentPageRemainingRows, int currentLineRemainingChars) {
        return currentPageRemainingRows < mInitialTextOptions.getTextOptions().getMaxRowsPerPage() ||
                currentLineRemainingChars < mInitialTextOptions.getTextOptions().getMaxCharsPerRow();
    }

    /**
     * pageNumber is 1-based; single-page mode ignores it and streams the whole text.
     */
    public void saveAsHtml(final int pageNumber, final OutputStream destination, final boolean renderSinglePage, boolean renderResponsive) {
        if (!renderSinglePage) {
            final String htmlContent = getPage(pageNumber - 1, true, renderResponsive);
            StringUtils.writeToStream(htmlContent, destination);
        } else writeSinglePageContent(destination, renderResponsive);
    }

    /**
     * Builds the template around a placeholder and splits it in two, so lines stream between head
     * and tail without building the whole text in one string. Page number 0 is used for the CSS
     * resource.
     */
    private void writeSinglePageContent(OutputStream destination, boolean renderResponsive) {
        String contentSeparator = "#SEPARATOR#";
        String generalTemplate;
        if (ViewerLicense.isLicensed())
            generalTemplate = HTML_TEMPLATE_LICENSED.formatMs(
                    mFileName,
                    contentSeparator,
                    addHtmlA4StylesAndGetStylesPageCode(0, true, renderResponsive));
        else
            generalTemplate = HTML_TEMPLATE_TRIAL.formatMs(
                    mFileName,
                    ViewerLicense.getTrialMessage(),
                    contentSeparator,
                    addHtmlA4StylesAndGetStylesPageCode(0, true, renderResponsive));
        // Assumes the template yields at least two parts.
        String[] generalTemplateParts = generalTemplate.split(contentSeparator, 0);

        StringUtils.writeToStream(generalTemplateParts[0], destination);
        // Here postProcess runs per line, while getPage applies it to the joined page.
        for (int i = 0; i < mTextLines.length; i++) {
            StringUtils.writeToStream(postProcess(mTextLines[i]), destination);
            if (mInitialTextOptions.isEscapeSymbolsForHtmlOnPreload()) StringUtils.writeToStream("<br>", destination);
            else StringUtils.writeToStream(java.lang.System.lineSeparator(), destination);
        }
        StringUtils.writeToStream(generalTemplateParts[1], destination);
    }

    /**
     * Renders the page at saveOptions.getPageIndex() (0-based) with empty view styles, then
     * rasterises it with fixed margins.
     */
    public void saveAsImage(OutputStream stream, TextDocumentSaveOptions saveOptions) {
        String outputHtml = getHtmlContent(saveOptions);

        try {
            try (ByteArrayStream tempStream = new ByteArrayStream()) {
                Document document = createDocument(outputHtml, tempStream);
                setPageMargins(document);

                // Anything other than BMP or JPEG, PNG included, gets the default format code.
                int saveFormat = getSaveFormat(saveOptions.getImageFormat());
                ImageSaveOptions imageSaveOptions = new ImageSaveOptions(saveFormat);
                if (saveOptions.getImageFormat() == ImageFormat.getJpeg()) {
                    imageSaveOptions.setJpegQuality(saveOptions.getJpegQuality());
                }
                document.save(stream, imageSaveOptions);
            }
        } catch (Exception exception) {
            ViewerLogger.error(exception, "4876a6afabee");
            throw new BelvoVioViewerException(exception);
        }
    }

    /**
     * Overwrites the image format on the caller's options object.
     */
    public void saveAsPng(OutputStream stream, TextDocumentSaveOptions saveOptions) {
        saveOptions.setImageFormat(ImageFormat.getPng());
        saveAsImage(stream, saveOptions);
    }

    public void saveAsJpg(OutputStream stream, TextDocumentSaveOptions saveOptions) {
        saveOptions.setImageFormat(ImageFormat.getJpeg());
        saveAsImage(stream, saveOptions);
    }

    /**
     * Builds each requested 1-based page as a separate PDF and appends its pages to one empty
     * licensed document.
     */
    public void saveAsPdf(final OutputStream stream, TextDocumentSaveOptions saveOptions) {
        try (com.aspose.pdf.Document document = PdfDocument.createEmptyPdfLicensed()) {
            for (int pageNumber : saveOptions.getPageNumbers2()) {
                int pageIndex = pageNumber - 1;
                // Each single-page document is closed once its pages have been copied.
                try (com.aspose.pdf.Document pageAsDocument = getPdfPage(pageIndex)) {
                    document.getPages().add(pageAsDocument.getPages());
                }
            }
            document.save(stream);
        }
    }

    /**
     * With no pages at all, empty HTML is converted, not a page lookup.
     */
    private com.aspose.pdf.Document getPdfPage(final int pageIndex) {
        String outputHtml = StringExtensions.Empty;
        if (!mPages.isEmpty()) {
            outputHtml = getPage(pageIndex);
        }

        byte[] bytes = outputHtml.getBytes(Constants.ENCODING);

        return buildPdfDocument(bytes);
    }

    /**
     * HTML is loaded into a Words document, saved as PDF into memory, then reopened as a PDF
     * document for merging.
     */
    private com.aspose.pdf.Document buildPdfDocument(byte[] bytes) {
        try (ByteArrayStream memoryStream = new ByteArrayStream(bytes)) {
            LoadOptions loadOptions = new LoadOptions();
            // HTML load format
            loadOptions.setLoadFormat(50);

            Document wordsDocument;
            try (InputStream inputStream = memoryStream.createAutoCloseableInputStream()) {
                wordsDocument = WordsDocument.openLicensed(inputStream, loadOptions);
            } catch (IOException exception) {
                ViewerLogger.error(exception, "9ae3510de3b7");
                throw new BelvoVioViewerException(exception);
            }
            setPageMargins(wordsDocument);

            // The reopened PDF is read before the memory stream closes.
            try (ByteArrayStream pdfMemoryStream = new ByteArrayStream()) {
                // PDF save format
                wordsDocument.save(pdfMemoryStream, 40);
                try (InputStream inputStream = pdfMemoryStream.createAutoCloseableInputStream()) {
                    return PdfDocument.openLicensed(inputStream);
                }
            } catch (Exception exception) {
                ViewerLogger.error(exception, "d610243abc56");
                throw new BelvoVioViewerException(exception);
            }
        }
    }

    private int getSaveFormat(ImageFormat imageFormat) {
        if (imageFormat.equals(ImageFormat.getBmp())) {
            return 102;
        }

        if (imageFormat.equals(ImageFormat.getJpeg())) {
            return 104;
        }

        return 101;
    }

    /**
     * Single-page mode always reports 1 without repaginating; otherwise differing options are
     * stored and pages rebuilt first.
     */
    public int getPagesCount(TextDocumentSaveOptions saveOptions) {
        if (!saveOptions.isRenderToSinglePage()) {
            if (textOptionsIsChanged(saveOptions)) {
                mInitialTextOptions = saveOptions;
                loadPages();
            }
            return mPages.size();
        } else return 1;
    }

    private String getHtmlContent(TextDocumentSaveOptions saveOptions) {
        return getPage(saveOptions.getPageIndex(), false, saveOptions.isRenderResponsive());
    }

    /**
     * Hook for subclasses to alter content; the base returns it unchanged.
     */
    protected String postProcess(String content) {
        return content;
    }

    private String getPage(int pageIndex) {
        return getPage(pageIndex, false, false);
    }

    /**
     * Joins the page's lines with "<br>" when escaping is on, or with the system line separator
     * otherwise. The 1-based page number is passed for the CSS resource.
     */
    private String getPage(int pageIndex, boolean isForHtmlView, boolean renderResponive) {
        final TextDocumentPage page = mPages.get(pageIndex);
        StringBuilder pageContentBuilder = new StringBuilder();

        for (int i = page.getStartLineIndex(); i <= page.getEndLineIndex(); i++) {
            String currentLine = mTextLines[i];
            pageContentBuilder.append(currentLine);
            if (mInitialTextOptions.isEscapeSymbolsForHtmlOnPreload())
                pageContentBuilder.append("<br>");
            else
                pageContentBuilder.append(java.lang.System.lineSeparator());
        }

        final String pageContent = postProcess(pageContentBuilder.toString());

        return (ViewerLicense.isLicensed()
                ? HTML_TEMPLATE_LICENSED.formatMs(
                    mFileName,
                    pageContent,
                    addHtmlA4StylesAndGetStylesPageCode(pageIndex + 1, isForHtmlView, renderResponive))
                : HTML_TEMPLATE_TRIAL.formatMs(
                    mFileName,
                    ViewerLicense.getTrialMessage(),
                    pageContent,
                    addHtmlA4StylesAndGetStylesPageCode(pageIndex + 1, isForHtmlView, renderResponive)));
    }

    /**
     * Only the HTML view gets styles: a fixed 588px column with 60px margins, or 95% width with
     * 10px margins when responsive; image and PDF output get an empty string.
     */
    protected String getHtmlStylesContent(boolean isForHtmlView, boolean renderResponsive) {
        if (isForHtmlView) if (!renderResponsive)
            return ".gdv-container pre { width:588px; white-space:normal; } .gdv-container { margin-top:60px; margin-left:60px; }";
        else return ".gdv-container pre { width: 95%;  white-space:normal; } .gdv-container { margin-top:10px; margin-left:10px; }";
        return StringExtensions.Empty;
    }

    /**
     * Returns an inline style block, or a link to a CSS resource when external factories are set.
     */
    protected String addHtmlA4StylesAndGetStylesPageCode(int pageNumber, boolean isForHtmlView, boolean renderResponsive) {
        String stylesContent = getHtmlStylesContent(isForHtmlView, renderResponsive);

        if (!isUseExternalResources())
            return "<style type='text/css'>" + stylesContent + "</style>";

        String url = saveCssToExternalResourceAndGetUrl(pageNumber, stylesContent);

        return "<link href=\"" + url + "\" rel=\"stylesheet\">";
    }

    /**
     * The URL is created before the stream is written. The holder receives the factory's
     * closeResourceStream and is closed when the block ends.
     */
    private String saveCssToExternalResourceAndGetUrl(final int pageNumber, final String stylesContent) {
        Resource stylesResource = mResourceObjectFactory.createResource(".css", false);
        String url = mResourceStreamFactory.createResourceUrl(pageNumber, stylesResource);
        try (ResourceHolder resourceHolder = new ResourceHolder(mResourceStreamFactory::closeResourceStream)) {
            OutputStream cssResourceStream = mResourceStreamFactory.createResourceStream(pageNumber, stylesResource);
            StringUtils.writeToStream(stylesContent, cssResourceStream);
            resourceHolder.add(pageNumber, stylesResource, cssResourceStream);
        }

        return url;
    }
}
