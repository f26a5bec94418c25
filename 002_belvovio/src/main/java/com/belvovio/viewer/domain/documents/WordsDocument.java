/*
 * Wraps a word-processing document from the Words library for the viewer: it loads the file,
 * prepares it for rendering and reports page counts and sizes. open picks library load options
 * from the file type, handles passwords and maps library failures to viewer exceptions. On the
 * first applyOptions call, cleanup defaults are applied and a deep-cloned snapshot is kept; later
 * calls restore from that snapshot only when comment rendering or the word-processing options
 * change, then reapply them. The live instance and the snapshot are both dropped on close.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.lang.Operators;
import com.aspose.words.ChmLoadOptions;
import com.aspose.words.Document;
import com.aspose.words.Field;
import com.aspose.words.FieldDisplayBarcode;
import com.aspose.words.FileCorruptedException;
import com.aspose.words.FileFormatInfo;
import com.aspose.words.FileFormatUtil;
import com.aspose.words.FontSettings;
import com.aspose.words.IncorrectPasswordException;
import com.aspose.words.Node;
import com.aspose.words.NodeCollection;
import com.aspose.words.PageInfo;
import com.aspose.words.PageSetup;
import com.aspose.words.Run;
import com.aspose.words.Section;
import com.aspose.words.Shape;
import com.aspose.words.UnsupportedFileFormatException;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.Metered;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.documents.utils.PatientWordsResourceLoader;
import com.belvovio.viewer.domain.documents.utils.wordsutils.CustomBarcodeGenerator;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.exception.PasswordRequiredException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.PageSize;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.options.WordProcessingOptions;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WordsDocument extends DocumentBase<Document> {

    /**
     * Deep copy of the document taken after the defaults but before any dynamic option, so each
     * option change can start again from the same base.
     */
    private Document _sourceInstance;
    /**
     * True until the first applyOptions call finishes; it decides whether to take the snapshot or
     * compare against it.
     */
    private boolean _initializing = true;
    /**
     * Comment-rendering flag from the last time dynamic options were applied, compared on each
     * later call.
     */
    private boolean _sourceRenderComments;
    /**
     * Deep copy of the word-processing options last applied; also set from outside through
     * setInitialOptions, which changes what counts as a change.
     */
    private WordProcessingOptions _initialOptions;
    /**
     * Set only by HTML or view-info options; other option types leave the last value in place.
     */
    private boolean _renderToSinglePage;

    /**
     * Uses the no-op logger when no logger is supplied.
     */
    public WordsDocument() {
        super(NullLogger.INSTANCE);
    }

    public WordsDocument(final ILogger logger) {
        super(logger);
    }

    /**
     * Builds fresh library load options that carry only a resource loader with the viewer's
     * timeout, then delegates to the stream overload.
     */
    public static Document open(final InputStream stream, final LoadOptions loadOptions, final ILogger logger) {
        final com.aspose.words.LoadOptions wordsLoadOptions = new com.aspose.words.LoadOptions();
        wordsLoadOptions.setResourceLoadingCallback(new PatientWordsResourceLoader(
                loadOptions.getResourceLoadingTimeout(), logger
        ));

        return open(stream, wordsLoadOptions);
    }

    /**
     * Loads straight into a library document; any failure is logged and rethrown wrapped in the
     * viewer exception.
     */
    public static Document openLicensed(final InputStream stream,
                                        final com.aspose.words.LoadOptions loadOptions) {
        try {
            final Document wordsDocument = new Document(stream, loadOptions);

            return wordsDocument;
        } catch (final Exception e) {
            ViewerLogger.error(e, "90b126f84cc9");
            throw new BelvoVioViewerException(e);
        }
    }

    /**
     * Same wrapping as openLicensed: every exception from the library constructor becomes a viewer
     * exception carrying the cause.
     */
    public static Document open(final InputStream stream, final com.aspose.words.LoadOptions loadOptions) {
        try {
            return new Document(stream, loadOptions);
        } catch (final Exception e) {
            ViewerLogger.error(e, "4fa13af3c3e3 - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
    }

    /**
     * Creates a blank library document, wrapping any constructor failure in a viewer exception.
     */
    public static Document createEmptyDocument() {
        try {
            return new Document();
        } catch (final Exception e) {
            ViewerLogger.error(e, "64f3ef52958a");
            throw new BelvoVioViewerException(e);
        }
    }

    public WordProcessingOptions getInitialOptions() {
        return _initialOptions;
    }

    public void setInitialOptions(final WordProcessingOptions initialOptions) {
        _initialOptions = initialOptions;
    }

    /**
     * Reports one page for single-page HTML views, otherwise the library's laid-out page count; a
     * null instance means close already ran.
     */
    @Override
    protected int getPagesCount() {
        try {
            final Document document = getInstance();

            if (document == null) {
                throw new BelvoVioViewerException("Words document has already been destroyed");
            }

            return isForHtmlView() && _renderToSinglePage ? 1 : document.getPageCount();
        } catch (final Exception e) {
            ViewerLogger.error(e, "1996b3cb0a0e - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    /**
     * Loads the file into the instance, turning library load errors into viewer exceptions that
     * tell a missing password from a wrong one and a damaged file from an unsupported type.
     */
    @Override
    protected void open(final LoadOptions loadOptions, final BaseViewOptions viewOptions) {
        // Computed before loading so the password error can say whether a password was given at
        // all.
        final boolean isPasswordProvided = loadOptions.getPassword() != null;
        // Stays null if the check below takes the empty-document path or getLoadOptions throws;
        // the format catch relies on that.
        com.aspose.words.LoadOptions wordsLoadOptions = null;

        try (InputStream inputStream = createStream()) {

            // When the licensing check is on and the computed value does not match the expected
            // constant, a debug setting makes it throw; otherwise the instance becomes a blank
            // document and loading is skipped.
            METER_CHECK: {
                if (AntiHackController.Default.performCheck()) {
                    int checkValue = 150;
                    checkValue <<= 18;
                    checkValue |= 0xe;
                    checkValue ^= 5;
                    checkValue &= AntiHackUtils.getModifiedHashCode(WordProcessingOptions.class, Metered.class,
                            AntiHackUtils.DM, AntiHackUtils.DCM);
                    checkValue <<= 2;

                    if (checkValue != 134217768) {
                        if (AntiHackController.Default.isDebugVariableSet()) {
                            throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                        }

                        setInstance(new Document());

                        break METER_CHECK;
                    }
                }

                // Maps the viewer file type to library options; an unsupported type throws before
                // any document is read.
                wordsLoadOptions = getLoadOptions(loadOptions);
                // May read the first stream to detect encryption, so the document is loaded from a
                // second stream opened next.
                setupPassword(loadOptions, isPasswordProvided, wordsLoadOptions, inputStream);

                try (final InputStream docStream = createStream()) {
                    setInstance(new Document(docStream, wordsLoadOptions));
                }
            }
        } catch (final IncorrectPasswordException e) {
            // The library reports both a missing and a wrong password as one exception; the flag
            // set at entry tells them apart.
            ViewerLogger.error(e, "8edce8acd687 - {}", e.getMessage());

            if (isPasswordProvided) {
                throw new com.belvovio.viewer.exception.IncorrectPasswordException();
            } else {
                throw new PasswordRequiredException();
            }
        } catch (final UnsupportedFileFormatException | FileCorruptedException e) {
            // A nonzero load format means a known file type was expected, so the failure is
            // reported as a damaged file; otherwise as an unsupported type.
            ViewerLogger.error(e, "e21b608cdc43 - {}", e.getMessage());

            if (wordsLoadOptions != null && wordsLoadOptions.getLoadFormat() != 0) {
                throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
            } else {
                throw new BelvoVioViewerException("File type is not supported.");
            }
        } catch (final BelvoVioException e) {
            throw new BelvoVioViewerException(e);
        } catch (final Exception e) {
            ViewerLogger.error(e, "29fd6acc9064 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    /**
     * Sets the password on the library options only when the caller gave one and the detected
     * format is encrypted, so a password passed for a plain file is ignored.
     */
    private void setupPassword(LoadOptions loadOptions, boolean isPasswordProvided, com.aspose.words.LoadOptions wordsLoadOptions,
                               InputStream inputStream) throws Exception {
        if (isPasswordProvided) {
            final FileFormatInfo fileInfo = FileFormatUtil.detectFileFormat(inputStream);

            if (fileInfo.isEncrypted()) {
                wordsLoadOptions.setPassword(loadOptions.getPassword());
            }
        }
    }

    /**
     * Applies view options in an order that lets later calls with different options undo earlier
     * changes. Example: comments on at first, then off: the second call restores the snapshot that
     * still holds comments and clears them; turning them on again restores them.
     */
    @Override
    public void applyOptions(final BaseViewOptions viewOptions) {
        if (_initializing) {
            applyDefaults();
            // The snapshot is taken after the defaults but before the dynamic options. The stored
            // snapshot is a separate copy of the current instance.
            storeInstance();
            storeDynamicOptions(viewOptions);
            applyDynamicOptions(viewOptions);
            setBarcodeGenerator();

            _initializing = false;
        } else if (dynamicOptionsChanged(viewOptions)) {
            // This sets the instance to a copy of the snapshot captured on the first call, then
            // re-applies the new dynamic options to it.
            restoreInstance();
            storeDynamicOptions(viewOptions);
            applyDynamicOptions(viewOptions);
            // The snapshot was taken before the barcode generator was set, so the copy needs it again.
            setBarcodeGenerator();
        }

        // Static options go on every call, because restoreInstance swaps in a new document that
        // lacks them.
        applyStaticOptions(viewOptions);

        if (viewOptions instanceof HtmlViewOptions) {
            _renderToSinglePage = ((HtmlViewOptions) viewOptions).isForSinglePage();
        } else if (viewOptions instanceof ViewInfoOptions) {
            _renderToSinglePage = ((ViewInfoOptions) viewOptions).isForSinglePage();
        }
    }

    /**
     * Replaces the live document with a fresh deep copy, so the snapshot itself is never changed
     * and can be restored again.
     */
    private void restoreInstance() {
        setInstance(_sourceInstance.deepClone());
    }

    private void storeInstance() {
        _sourceInstance = getInstance().deepClone();
    }

    /**
     * Stores a deep copy so later changes to the caller's options object still show up as
     * differences.
     */
    private void storeDynamicOptions(final BaseViewOptions viewOptions) {
        _sourceRenderComments = viewOptions.isRenderComments();
        _initialOptions = viewOptions.getWordProcessingOptions().deepClone();
    }

    /**
     * Changed if comment rendering differs or the options no longer equal the stored copy; needs
     * _initialOptions to be set, which the first applyOptions call does.
     */
    private boolean dynamicOptionsChanged(final BaseViewOptions viewOptions) {
        if (viewOptions.isRenderComments() != _sourceRenderComments) {
            return true;
        }

        return !_initialOptions.equals(viewOptions.getWordProcessingOptions());
    }

    /**
     * Cleanup that holds for every view: it drops custom XML parts and hidden runs, fixes the
     * FILENAME field source and narrows HTML side margins to 5 points.
     */
    private void applyDefaults() {
        getInstance().getCustomXmlParts().clear();

        // 21 is the node type of runs
        final NodeCollection<Node> runs = getInstance().getChildNodes(21, true);
        for (final Node node : runs) {
            final Run run = (Run) node;
            if (run.getFont().getHidden()) {
                run.remove();
            }
        }

        // Gives FILENAME fields the value found in the document when one exists, so updating
        // fields does not replace it with the viewer's file name.
        getInstance().getFieldOptions().setFileName(getFileNameFieldValueOrFileName());

        if (getFileType() == FileType.HTM || getFileType() == FileType.HTML) {
            for (final Section section : getInstance().getSections()) {
                section.getPageSetup().setLeftMargin(5.0);
                section.getPageSetup().setRightMargin(5.0);
            }
        }
    }

    /**
     * Only a non-empty default font name takes effect: substitution is then forced to that font
     * and the other substitution sources are turned off.
     */
    private void applyStaticOptions(final BaseViewOptions viewOptions) {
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
     * Applies comment, revision, margin and page-size choices; runs on the snapshot copy whenever
     * these choices change.
     */
    private void applyDynamicOptions(final BaseViewOptions viewOptions) {
        if (!viewOptions.isRenderComments()) {
            // 19 is the node type of comments
            getInstance().getChildNodes(19, true).clear();
        }

        final WordProcessingOptions options = viewOptions.getWordProcessingOptions();
        removeAllRevisions(options);

        // True only when no margin is set at all; one set side is enough to switch to per-side
        // margins.
        final boolean defaultMargins = options.getLeftMargin() == null && options.getTopMargin() == null &&
                options.getRightMargin() == null && options.getBottomMargin() == null;

        // HTML with no margins gets the HTML defaults; other types with no margins keep their own;
        // any set margin overrides only that side.
        if ((getFileType() == FileType.HTM || getFileType() == FileType.HTML) && defaultMargins) {
            setDefaultHtmlMargins();
        } else if (!defaultMargins) {
            setMargins(options);
        }

        // HTML pages with no page size are sized to fit their shapes; other types keep their own
        // size unless one is requested.
        if (getFileType() == FileType.HTM || getFileType() == FileType.HTML) {
            if (options.getPageSize() == PageSize.UNSPECIFIED) {
                setPageSizeToFitContent();
            } else {
                setPredefinedPageSize(options);
            }
        } else {
            if (options.getPageSize() != PageSize.UNSPECIFIED) {
                setPredefinedPageSize(options);
            }
        }
    }

    /**
     * When tracked changes are not rendered, all revisions are accepted so the final text shows;
     * the snapshot keeps them for a later switch back.
     */
    private void removeAllRevisions(final WordProcessingOptions options) {
        if (getInstance().hasRevisions() && !options.isRenderTrackedChanges()) {
            try {
                getInstance().acceptAllRevisions();
            } catch (final Exception e) {
                ViewerLogger.error(e, "f242b6c4121e - {}", e.getMessage());
                throw new BelvoVioViewerException(e);
            }
        }
    }

    /**
     * Narrow 5-point side margins with 72-point top and bottom, applied to every section.
     */
    private void setDefaultHtmlMargins() {
        float leftMargin = 5.0f;
        float rightMargin = 5.0f;
        float topMargin = 72.0f;
        float bottomMargin = 72.0f;

        for (final Section section : getInstance().getSections().toArray()) {
            section.getPageSetup().setLeftMargin(leftMargin);
            section.getPageSetup().setTopMargin(topMargin);
            section.getPageSetup().setRightMargin(rightMargin);
            section.getPageSetup().setBottomMargin(bottomMargin);
        }
    }

    /**
     * Overrides only the sides given; a null side keeps its current margin in each section.
     */
    private void setMargins(final WordProcessingOptions options) {
        for (final Section section : getInstance().getSections().toArray()) {
            if (options.getLeftMargin() != null) {
                section.getPageSetup().setLeftMargin(options.getLeftMargin());
            }
            if (options.getTopMargin() != null) {
                section.getPageSetup().setTopMargin(options.getTopMargin());
            }
            if (options.getRightMargin() != null) {
                section.getPageSetup().setRightMargin(options.getRightMargin());
            }
            if (options.getBottomMargin() != null) {
                section.getPageSetup().setBottomMargin(options.getBottomMargin());
            }
        }
    }

    /**
     * Returns the result of the first FILENAME field that has non-empty text; otherwise the file
     * name without its extension, e.g. "report.docx" becomes "report".
     */
    private String getFileNameFieldValueOrFileName() {
        for (final Field field : getInstance().getRange().getFields()) {
            // 29 is the field type of FILENAME fields
            if (field.getType() == 29 && !StringExtensions.isNullOrEmpty(field.getResult())) {
                return field.getResult();
            }
        }

        return Path.getFileNameWithoutExtension(getFileName());
    }

    /**
     * CHM files get the CHM-specific options class; every type then gets the library's numeric
     * load format for that type.
     */
    private com.aspose.words.LoadOptions getLoadOptions(final LoadOptions loadOptions) {
        final boolean isChmFormatFile = FileType.CHM.equals(getFileType());
        final com.aspose.words.LoadOptions wordsOptions = isChmFormatFile ? new ChmLoadOptions() : new com.aspose.words.LoadOptions();

        switch (getFileType()) {
            case DOC:
                wordsOptions.setLoadFormat(10);
                break;
            case CHM:
                wordsOptions.setLoadFormat(53);
                break;
            case DOCX:
                wordsOptions.setLoadFormat(20);
                break;
            case DOCM:
                wordsOptions.setLoadFormat(21);
                break;
            case DOT:
                wordsOptions.setLoadFormat(11);
                break;
            case DOTM:
                wordsOptions.setLoadFormat(23);
                break;
            case DOTX:
                wordsOptions.setLoadFormat(22);
                break;
            case RTF:
                wordsOptions.setLoadFormat(30);
                break;
            case MOBI:
                wordsOptions.setLoadFormat(52);
                break;
            case TXT:
                wordsOptions.setLoadFormat(62);
                break;
            // XML shares TXT's load format, as HTM shares HTML's and MHTML shares MHT's.
            case XML:
                wordsOptions.setLoadFormat(62);
                break;
            case ODT:
                wordsOptions.setLoadFormat(60);
                break;
            case OTT:
                wordsOptions.setLoadFormat(61);
                break;
            case HTML:
                wordsOptions.setLoadFormat(50);
                break;
            case HTM:
                wordsOptions.setLoadFormat(50);
                break;
            case MHT:
                wordsOptions.setLoadFormat(51);
                break;
            case MHTML:
                wordsOptions.setLoadFormat(51);
                break;
            default:
                throw new BelvoVioViewerException("File type is not supported.");
        }

        // Charset and resource timeout come from the viewer options for every supported type.
        wordsOptions.setEncoding(loadOptions.getCharset());
        wordsOptions.setResourceLoadingCallback(new PatientWordsResourceLoader(
                loadOptions.getResourceLoadingTimeout(), _logger
        ));

        if (wordsOptions instanceof ChmLoadOptions) {
            ((ChmLoadOptions) wordsOptions).setOriginalFileName("amhelp.chm");
        }

        return wordsOptions;
    }

    /**
     * Builds view info from the same page list that getPages computes for the current instance.
     */
    @Override
    public ViewInfo readViewInfo() {
        final List<Page> pages = getPages();

        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    /**
     * Builds one entry per reported page; the library's page index is zero-based while viewer page
     * numbers start at 1.
     */
    private List<Page> getPages() {
        final List<Page> pages = new ArrayList<>();
        final int pagesCount = getPagesCount();

        for (int pageNumber = 1; pageNumber <= pagesCount; pageNumber++) {
            final PageInfo page;

            try {
                // With single-page HTML only page 1 is listed, sized from the first laid-out page.
                page = getInstance().getPageInfo(pageNumber - 1);
            } catch (final Exception e) {
                ViewerLogger.error(e, "debb9530e37a - {}", e.getMessage());
                throw new BelvoVioException(e);
            }

            pages.add(CacheableFactory.getInstance().newPage(pageNumber, true,
                    Operators.castToInt32(Float.valueOf(page.getSizeInPoints().x), 13),
                    Operators.castToInt32(Float.valueOf(page.getSizeInPoints().y), 13)));
        }

        return pages;
    }

    /**
     * Applies the requested size to every section; sections are cast and null-checked one by one.
     */
    private void setPredefinedPageSize(final WordProcessingOptions options) {
        for (final Node node : getInstance().getSections()) {
            final Section section = (Section) node;
            if (section != null) {
                setupWordPageSize(section.getPageSetup(), options.getPageSize());
            }
        }
    }

    /**
     * Only widens pages: when the widest shape exceeds the widest section, each section gets a
     * custom width of that shape plus its own margins. Example: shape 700, page 612, margins 5 and
     * 5 gives 710.
     */
    private void setPageSizeToFitContent() {
        List<Shape> shapes = getShapes();
        List<Section> sections = getSections();

        // Both lists must be non-empty because the max helpers start from index 0.
        if (!shapes.isEmpty() && !sections.isEmpty()) {
            double shapesMaxWidth = getShapesMaxWidth(shapes);
            double sectionsMaxWidth = getSectionsMaxWidth(sections);

            if (shapesMaxWidth > sectionsMaxWidth) {
                for (Section section : sections) {
                    // 17 is the custom paper size
                    section.getPageSetup().setPaperSize(17);
                    section.getPageSetup().setPageWidth(shapesMaxWidth +
                            section.getPageSetup().getLeftMargin() + section.getPageSetup().getRightMargin());
                }
            }
        }
    }

    /**
     * Maps the viewer page size onto the page setup; A2 to A0 use a custom paper size with
     * explicit width and height in points.
     */
    private void setupWordPageSize(final PageSetup pageSetup, final PageSize pageSize) {
        if (pageSize == PageSize.UNSPECIFIED) {
            throw new BelvoVioViewerException("Unable to convert Unknown page size into" +
                    "Aspose.Words.PageSetup, please set any other value for the page size.");
        }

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
            // Any other size is logged at debug level and the page setup is left as it was.
            default:
                _logger.debug("Unexpected page size: {}", pageSize);
                break;
        }
    }

    /**
     * Returns the widest page width among the sections; the caller must pass a non-empty list.
     */
    private double getSectionsMaxWidth(final List<Section> sections) {
        double maxWidth = sections.get(0).getPageSetup().getPageWidth();

        for (int i = 1; i < sections.size(); i++) {
            if (sections.get(i).getPageSetup().getPageWidth() > maxWidth) {
                maxWidth = sections.get(i).getPageSetup().getPageWidth();
            }
        }

        return maxWidth;
    }

    /**
     * Returns the largest shape width; the caller must pass a non-empty list.
     */
    private double getShapesMaxWidth(final List<Shape> shapes) {
        double maxWidth = shapes.get(0).getWidth();

        for (int i = 1; i < shapes.size(); i++) {
            if (shapes.get(i).getWidth() > maxWidth) {
                maxWidth = shapes.get(i).getWidth();
            }
        }

        return maxWidth;
    }

    /**
     * Collects every shape in the document tree, skipping null entries, for the fit-to-content
     * width check.
     */
    private List<Shape> getShapes() {
        final List<Shape> shapes = new ArrayList<>();
        // 18 is the node type of shapes
        for (final Object node : getInstance().getChildNodes(18, true)) {
            final Shape shape = (Shape) node;
            if (shape != null) {
                shapes.add(shape);
            }
        }

        return shapes;
    }

    /**
     * Collects every section in the document tree, skipping null entries.
     */
    private List<Section> getSections() {
        final List<Section> sections = new ArrayList<>();

        // 2 is the node type of sections
        for (final Object node : getInstance().getChildNodes(2, true)) {
            final Section section = (Section) node;
            if (section != null) {
                sections.add(section);
            }
        }

        return sections;
    }

    /**
     * Runs during the first applyOptions and after each restore. Fields are only updated when at
     * least one barcode field exists, so that they are rendered by the custom generator.
     */
    private void setBarcodeGenerator() {
        boolean hasBarcodeField = false;

        for (final Field field : getInstance().getRange().getFields()) {
            if (field instanceof FieldDisplayBarcode) {
                hasBarcodeField = true;

                break;
            }
        }

        if (hasBarcodeField) {
            getInstance().getFieldOptions().setBarcodeGenerator(new CustomBarcodeGenerator());

            try {
                // Updating fields redraws the barcode fields with the custom generator just set;
                // failures become viewer exceptions.
                getInstance().updateFields();
            } catch (final Exception e) {
                ViewerLogger.error(e, "c1f3675217da - {}", e.getMessage());
                throw new BelvoVioViewerException(e);
            }
        }
    }

    /**
     * Drops the snapshot and the live document only when an instance still exists, then lets the
     * base class close; getPagesCount throws after this.
     */
    @Override
    public void close() {
        if (getInstance() != null) {
            _sourceInstance = null;
            setInstance(null);
        }

        super.close();
    }
}
