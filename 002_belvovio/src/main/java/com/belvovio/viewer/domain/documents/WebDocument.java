/*
 * Loads HTML, HTM, MHT, MHTML and CHM input into an Aspose.Words Document and prepares it for
 * rendering and page information. open chooses a Words load format and load options from the file
 * type, then reads the stream. applyOptions runs afterwards and keeps a deep-cloned snapshot of
 * the document as loaded, so margin and page-size changes can be reapplied from that unmodified
 * copy whenever the web document options change. Static options (the field file name and the
 * default font) are applied on every call. The single-page flag and the saving callback are taken
 * from whichever view options subtype arrives, and readViewInfo reports either one page or every
 * laid-out page with its size in points.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.lang.Operators;
import com.aspose.words.ChmLoadOptions;
import com.aspose.words.Document;
import com.aspose.words.Field;
import com.aspose.words.FileCorruptedException;
import com.aspose.words.FontSettings;
import com.aspose.words.LoadOptions;
import com.aspose.words.PageInfo;
import com.aspose.words.PageSetup;
import com.aspose.words.Section;
import com.aspose.words.Shape;
import com.aspose.words.UnsupportedFileFormatException;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.Metered;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.IDocumentSavingCallback;
import com.belvovio.viewer.domain.documents.utils.PatientWordsResourceLoader;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.PageSize;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.options.WebDocumentOptions;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class WebDocument extends DocumentBase<Document> {
    /**
     * Maps each supported file type to a Words load format code, with HTML/HTM sharing one code
     * and MHT/MHTML another; getLoadOptions rejects any type missing from the map before loading
     * starts.
     */
    private final static Map<FileType, Integer> LOAD_FORMATS_MAP = new EnumMap<>(FileType.class);

    // Aspose.Words load format codes per supported web file type
    static {
        LOAD_FORMATS_MAP.put(FileType.CHM, 53);
        LOAD_FORMATS_MAP.put(FileType.HTML, 50);
        LOAD_FORMATS_MAP.put(FileType.HTM, 50);
        LOAD_FORMATS_MAP.put(FileType.MHT, 51);
        LOAD_FORMATS_MAP.put(FileType.MHTML, 51);
    }

    /**
     * Deep clone of the document as loaded, taken on the first applyOptions call before margins or
     * page sizes change; restoreInstance clones from it so later option sets start from the loaded
     * layout.
     */
    private Document _sourceInstance;
    /**
     * Stays true until the first applyOptions call, which always snapshots and applies dynamic
     * options; later calls do so only when the options differ.
     */
    private boolean _initializing = true;
    /**
     * Set only by HTML or view-info options; other option types leave the previous value in place.
     */
    private boolean _renderToSinglePage;
    private IDocumentSavingCallback _documentSavingCallback;
    /**
     * The web document options last applied, compared with incoming ones to decide whether the
     * document must be restored first.
     */
    private WebDocumentOptions _initialOptions;

    public WebDocument(ILogger logger) {
        super(logger);
    }

    /**
     * Delegates to the two-argument overload with a fresh default LoadOptions.
     */
    public static Document open(InputStream stream) {
        return open(stream, new LoadOptions());
    }

    /**
     * Any failure while building the document is logged with its message and rethrown wrapped in
     * BelvoVioException, so callers deal with one exception type.
     */
    public static Document open(InputStream stream, LoadOptions loadOptions) {
        try {
                return new Document(stream, loadOptions);
        } catch (final Exception e) {
                ViewerLogger.error(e, "21dba74bb2fa - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    /**
     * Same body as open(stream, loadOptions): builds the document and wraps any failure in
     * BelvoVioException after logging.
     */
    public static Document openLicensed(InputStream stream, LoadOptions loadOptions) {
        try {
                return new Document(stream, loadOptions);
        } catch (final Exception e) {
                ViewerLogger.error(e, "f817ffd2f70f - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    private boolean isRenderToSinglePage() {
        return _renderToSinglePage;
    }

    private void setRenderToSinglePage(final boolean renderToSinglePage) {
        _renderToSinglePage = renderToSinglePage;
    }

    private WebDocumentOptions getInitialOptions() {
        return _initialOptions;
    }

    private void setInitialOptions(final WebDocumentOptions initialOptions) {
        _initialOptions = initialOptions;
    }

    public IDocumentSavingCallback getDocumentSavingCallback() {
        return _documentSavingCallback;
    }

    public void setDocumentSavingCallback(final IDocumentSavingCallback documentSavingCallback) {
        _documentSavingCallback = documentSavingCallback;
    }

    @Override
    protected int getPagesCount() {
        try {
            // An HTML view rendered to a single page reports 1; otherwise the count comes from the
            // Words layout, and layout errors are wrapped in BelvoVioException.
            return isForHtmlView() && isRenderToSinglePage() ? 1 : getInstance().getPageCount();
        } catch (final Exception e) {
            ViewerLogger.error(e, "4ae46b1dfd45 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    @Override
    protected void open(final com.belvovio.viewer.options.LoadOptions loadOptions, final BaseViewOptions viewOptions) {
        // Declared outside the try so the catch blocks can read the format requested when loading
        // failed.
        Integer loadFormat = null;
        try {
            // When the licensing check is active and the hash comparison fails, the method either
            // throws with the debug message or installs an empty Document and returns without
            // reading the input.
            if (AntiHackController.Default.performCheck())
            {
                    if ((((((150 << 18) | 0xe) ^ 5) & AntiHackUtils.getHashCode(Operators.typeOf(Metered.class).getFullName())) << 2) != 4194304)
                    {
                        if (AntiHackController.Default.isDebugVariableSet())
                        {
                                throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                        }
                        else
                            try {
                                setInstance(new Document());
                                return;
                            } catch (Exception ex) {
                                throw new BelvoVioViewerException(ex);
                            }
                    }
            }
            // For an unmapped file type this throws BelvoVioViewerException, which the generic
            // catch below logs and wraps in BelvoVioException.
            final LoadOptions wordsLoadOptions = getLoadOptions(loadOptions);
            loadFormat = wordsLoadOptions.getLoadFormat();
            // try-with-resources closes the input stream once the Document has been built or
            // construction has failed.
            try (final InputStream inputStream = createStream()) {
                setInstance(new Document(inputStream, wordsLoadOptions));
            }
        } catch (final FileCorruptedException e) {
                ViewerLogger.error(e, "b4047c3a40fc");
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (final UnsupportedFileFormatException e) {
                ViewerLogger.error(e, "f52e02d84518");
            // Load format 0 is reported as an unsupported type; any mapped code means the file was
            // read as a known format but failed, so it is reported as corrupted.
            if (loadFormat == 0) {
                throw new BelvoVioViewerException("File type is not supported.");
            } else {
                throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
            }
        } catch (final Exception e) {
                ViewerLogger.error(e, "d92728a8c87d - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    @Override
    public void applyOptions(final BaseViewOptions viewOptions) {
        // On the first call the snapshot must be taken before applyDynamicOptions changes margins
        // and page sizes; otherwise restoreInstance would later bring back already modified
        // sections.
        if (_initializing) {
            storeInstance();
            storeDynamicOptions(viewOptions);
            applyDynamicOptions(viewOptions);
            _initializing = false;
        } else if (dynamicOptionsChanged(viewOptions)) {
            restoreInstance();
            storeDynamicOptions(viewOptions);
            applyDynamicOptions(viewOptions);
        }

        // Applied on every call because a restored document comes from the snapshot, which was
        // taken before these settings were first set.
        applyStaticOptions(viewOptions);

        // Only HTML and view-info options set the single-page flag, and view-info options leave
        // the saving callback as it was.
        if (viewOptions instanceof HtmlViewOptions) {
            setRenderToSinglePage(((HtmlViewOptions) viewOptions).isForSinglePage());
            setDocumentSavingCallback(((HtmlViewOptions) viewOptions).getDocumentSavingCallback());
        } else if (viewOptions instanceof PngViewOptions) {
            setDocumentSavingCallback(((PngViewOptions) viewOptions).getDocumentSavingCallback());
        } else if (viewOptions instanceof JpgViewOptions) {
            setDocumentSavingCallback(((JpgViewOptions) viewOptions).getDocumentSavingCallback());
        } else if (viewOptions instanceof PdfViewOptions) {
            setDocumentSavingCallback(((PdfViewOptions) viewOptions).getDocumentSavingCallback());
        } else if (viewOptions instanceof ViewInfoOptions) {
            setRenderToSinglePage(((ViewInfoOptions) viewOptions).isForSinglePage());
        }
    }

    private void restoreInstance() {
        setInstance(_sourceInstance.deepClone());
    }

    private void storeInstance() {
        _sourceInstance = getInstance().deepClone();
    }

    private void storeDynamicOptions(final BaseViewOptions viewOptions) {
        setInitialOptions(new WebDocumentOptions(viewOptions.getWebDocumentOptions()));
    }

    private boolean dynamicOptionsChanged(final BaseViewOptions viewOptions) {
        if (getInitialOptions().areChanged(viewOptions.getWebDocumentOptions())) {
            return true;
        }
        return false;
    }

    private void applyStaticOptions(final BaseViewOptions viewOptions) {
        // Fields that render the file name get the FILENAME field's own result when one exists,
        // otherwise the input file name.
        getInstance().getFieldOptions().setFileName(getFileNameFieldValueOrFileName());
        // With a default font name, substitution is narrowed to the default-font rule: the config,
        // font-info and table rules are switched off so missing fonts fall back to that name.
        if (!StringExtensions.isNullOrEmpty(viewOptions.getDefaultFontName())) {
            FontSettings fontSettings = new FontSettings();

            fontSettings.getSubstitutionSettings().getDefaultFontSubstitution().setEnabled(true);
            fontSettings.getSubstitutionSettings().getDefaultFontSubstitution().setDefaultFontName(viewOptions.getDefaultFontName());
            fontSettings.getSubstitutionSettings().getFontConfigSubstitution().setEnabled(false);
            fontSettings.getSubstitutionSettings().getFontInfoSubstitution().setEnabled(false);
            fontSettings.getSubstitutionSettings().getTableSubstitution().setEnabled(false);
            getInstance().setFontSettings(fontSettings);
        }
    }

    /**
     * Returns the result of the first FILENAME field with a non-empty result, in document order;
     * with no such field and an input named report.html it returns report.
     */
    private String getFileNameFieldValueOrFileName() {
        for (final Field field : getInstance().getRange().getFields()) {

            // 29 is the FILENAME field type
            if (field.getType() == 29 && !StringExtensions.isNullOrEmpty(field.getResult())) {
                return field.getResult();
            }
        }
        return Path.getFileNameWithoutExtension(getFileName());

    }

    private void applyDynamicOptions(final BaseViewOptions viewOptions) {
        final WebDocumentOptions options = viewOptions.getWebDocumentOptions();

        // Margins are set before the page size because fit-to-content adds each section's left and
        // right margins to the widest shape.
        setMargins(options);

        if (options.getPageSize() == PageSize.UNSPECIFIED) {
            setPageSizeToFitContent();
        } else {
            setPredefinedPageSize(options);
        }
    }

    private void setMargins(final WebDocumentOptions options) {
        // Applies the same four margins to every section, overwriting any per-section values from
        // the source.
        for (final Section section : getInstance().getSections().toArray()) {
            section.getPageSetup().setLeftMargin(options.getLeftMargin());
            section.getPageSetup().setTopMargin(options.getTopMargin());
            section.getPageSetup().setRightMargin(options.getRightMargin());
            section.getPageSetup().setBottomMargin(options.getBottomMargin());
        }
    }

    private LoadOptions getLoadOptions(final com.belvovio.viewer.options.LoadOptions loadOptions) {
        // Checked first so an unmapped type fails before any Words options are built.
        if (!LOAD_FORMATS_MAP.containsKey(getFileType())) {
            throw new BelvoVioViewerException("File type is not supported.");
        }

        final boolean isChmFormatFile = getFileType() == FileType.CHM;
        // CHM files get ChmLoadOptions so the original file name can be attached below; every
        // other type uses plain LoadOptions.
        final LoadOptions wordsOptions = isChmFormatFile ? new ChmLoadOptions() : new LoadOptions();
        wordsOptions.setLoadFormat(LOAD_FORMATS_MAP.get(getFileType()));
        wordsOptions.setEncoding(loadOptions.getCharset());
        // The resource loader receives the configured timeout and logger for external resources
        // the input references.
        wordsOptions.setResourceLoadingCallback(new PatientWordsResourceLoader(loadOptions.getResourceLoadingTimeout(), getLogger()));

        if (wordsOptions instanceof ChmLoadOptions) {
            ((ChmLoadOptions) wordsOptions).setOriginalFileName(getFileName());
        }
        return wordsOptions;
    }

    @Override
    public ViewInfo readViewInfo() {
        final List<Page> pages = getPages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    private List<Page> getPages() {
        // Same single-page rule as getPagesCount; otherwise getPageCount from the base class
        // supplies the count.
        final int pageCount = isForHtmlView() && isRenderToSinglePage() ? 1 : getPageCount();
        final List<Page> pages = new ArrayList<>();

        for (int pageNumber = 1; pageNumber <= pageCount; pageNumber++) {
            try {
                // Words page indexes are zero-based while page numbers here start at 1, so page 1
                // reads index 0.
                PageInfo page = getInstance().getPageInfo(pageNumber - 1);
                // Point sizes are truncated to int, for example 595.3 becomes 595.
                pages.add(CacheableFactory.getInstance().newPage(pageNumber, true, (int) page.getSizeInPoints().getX(),
                        (int) page.getSizeInPoints().getY()));
            } catch (final Exception e) {
                // A page whose info cannot be read is logged and skipped, so the list may hold
                // fewer entries than pageCount while the remaining pages keep their own numbers.
                ViewerLogger.error(e, "a701a776f7f5 - {}", e.getMessage());
            }
        }

        return pages;
    }

    /**
     * Every non-null section receives the same predefined size.
     */
    private void setPredefinedPageSize(final WebDocumentOptions options) {
        for (final Section section : getInstance().getSections()) {
            if (section != null) {
                setupWordPageSize(section.getPageSetup(), options.getPageSize());
            }
        }
    }

    /**
     * Widens pages only when the document has both shapes and sections and the widest shape
     * exceeds the widest page; e.g. a widest shape of 800 pt against a widest page of 612 pt, in a
     * section with margins 72 and 72, gives that section a page width of 944 pt.
     */
    private void setPageSizeToFitContent() {
        final List<Shape> shapes = getShapes();
        final List<Section> sections = getSections();
        if (!shapes.isEmpty() && !sections.isEmpty()) {
            final double shapesMaxWidth = getShapesMaxWidth(shapes);
            final double sectionsMaxWidth = getSectionsMaxWidth(sections);
            if (shapesMaxWidth > sectionsMaxWidth) {
                for (final Section section : sections) {
                    // The same paper size code that A2, A1 and A0 use below is set before the
                    // explicit width.
                    section.getPageSetup().setPaperSize(17);
                    section.getPageSetup().setPageWidth(
                            shapesMaxWidth
                                    + section.getPageSetup().getLeftMargin()
                                    + section.getPageSetup().getRightMargin());
                }
            }
        }
    }

    private void setupWordPageSize(final PageSetup pageSetup, final PageSize pageSize) {
        // Fit-to-content is handled by setPageSizeToFitContent, so UNSPECIFIED reaching this
        // method is rejected with an exception.
        if (pageSize == PageSize.UNSPECIFIED){
            throw new BelvoVioViewerException("Unable to convert Unknown page size intoAspose.getWords().PageSetup, please set any other value for the page size.");
        }
        // LETTER, LEDGER, A4 and A3 select a paper size code only; A2, A1 and A0 also set an
        // explicit width and height in points. Any other value is logged and leaves the page setup
        // unchanged.
        switch (pageSize) {
            case LETTER:
                pageSetup.setPaperSize(9);
                break;
            case LEDGER:
                pageSetup.setPaperSize(7);
                break;
            case A4:
                pageSetup.setPaperSize(1);
                break;
            case A3:
                pageSetup.setPaperSize(0);
                break;
            case A2:
                pageSetup.setPaperSize(17);
                pageSetup.setPageWidth(1191);
                pageSetup.setPageHeight(1684);
                break;
            case A1:
                pageSetup.setPaperSize(17);
                pageSetup.setPageWidth(1684);
                pageSetup.setPageHeight(2384);
                break;
            case A0:
                pageSetup.setPaperSize(17);
                pageSetup.setPageWidth(2384);
                pageSetup.setPageHeight(3370);
                break;
            default:
                    ViewerLogger.error("1050f5f9870a - Unexpected pageSetup: {}", pageSetup);
                break;
        }
    }

    private double getSectionsMaxWidth(final List<Section> sections) {
        // Requires a non-empty list, which setPageSizeToFitContent checks before calling; get(0)
        // would throw otherwise.
        double maxWidth = sections.get(0).getPageSetup().getPageWidth();

        for (int i = 1; i < sections.size(); i++) {
            if (sections.get(i).getPageSetup().getPageWidth() > maxWidth) {
                maxWidth = sections.get(i).getPageSetup().getPageWidth();
            }
        }
        return maxWidth;
    }

    private double getShapesMaxWidth(final List<Shape> shapes) {
        // Requires a non-empty list, which setPageSizeToFitContent checks before calling.
        double maxWidth = shapes.get(0).getWidth();

        for (int i = 1; i < shapes.size(); i++) {
            if (shapes.get(i).getWidth() > maxWidth) {
                maxWidth = shapes.get(i).getWidth();
            }
        }
        return maxWidth;
    }

    private List<Shape> getShapes() {
        final List<Shape> shapes = new ArrayList<>();

        // 18 is the shape node type
        for (final Object node : getInstance().getChildNodes(18, true)) {
            final Shape shape = (Shape) node;
            if (shape != null) {
                shapes.add(shape);
            }
        }

        return shapes;
    }

    private List<Section> getSections() {
        final List<Section> sections = new ArrayList<>();

        // 2 is the section node type
        for (final Object node : getInstance().getChildNodes(2, true)) {
            final Section section = (Section) node;
            if (section != null) {
                sections.add(section);
            }
        }

        return sections;
    }
}
