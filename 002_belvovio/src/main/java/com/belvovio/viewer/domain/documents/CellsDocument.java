/*
 * Loads spreadsheet files into an Aspose Cells Workbook, prepares it according to spreadsheet view
 * options, splits it into pages, and writes selected pages to PDF. open picks a load format from
 * the detected and declared file types and loads the workbook. For CSV or TSV with separator
 * detection on, it keeps whichever of a comma parse or a semicolon parse gives more cells.
 * applyOptions must follow open: its first call applies fixed cleanups, snapshots the workbook,
 * then applies the option-dependent changes, and later calls rebuild from the snapshot only when
 * those options differ. Each call recomputes the page list that getPage, readViewInfo and save
 * read, and close disposes both the snapshot and the live workbook.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.cells.AutoFitterOptions;
import com.aspose.cells.CellsException;
import com.aspose.cells.Column;
import com.aspose.cells.DeleteOptions;
import com.aspose.cells.Encoding;
import com.aspose.cells.FileFormatInfo;
import com.aspose.cells.FileFormatUtil;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.PageSetup;
import com.aspose.cells.PdfSaveOptions;
import com.aspose.cells.Range;
import com.aspose.cells.Row;
import com.aspose.cells.TxtLoadOptions;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import com.aspose.ms.System.IO.Stream;
import com.aspose.ms.System.IO.StreamReader;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.BelvovioLogger;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.common.PageUtils;
import com.belvovio.viewer.domain.documents.utils.cellsutils.IWorkbookToPagesSplitter;
import com.belvovio.viewer.domain.documents.utils.cellsutils.IWorkbookToPdfSaver;
import com.belvovio.viewer.domain.documents.utils.cellsutils.WorkbookPage;
import com.belvovio.viewer.domain.documents.utils.cellsutils.savers.OrderedWorksheetsToPdfSaver;
import com.belvovio.viewer.domain.documents.utils.cellsutils.savers.PagesToPdfSaver;
import com.belvovio.viewer.domain.documents.utils.cellsutils.savers.RandomWorksheetsToPdfSaver;
import com.belvovio.viewer.domain.documents.utils.cellsutils.splitters.ByPageBreaksToPagesSplitter;
import com.belvovio.viewer.domain.documents.utils.cellsutils.splitters.PrintAreasToPagesSplitter;
import com.belvovio.viewer.domain.documents.utils.cellsutils.splitters.WorksheetByRowsAndColumnsToPagesSplitter;
import com.belvovio.viewer.domain.documents.utils.cellsutils.splitters.WorksheetByRowsToPagesSplitter;
import com.belvovio.viewer.domain.documents.utils.cellsutils.splitters.WorksheetToPageSplitter;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.exception.IncorrectPasswordException;
import com.belvovio.viewer.exception.PasswordRequiredException;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.SpreadsheetOptions;
import com.belvovio.viewer.options.TextOverflowMode;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;
import com.belvovio.viewer.utils.EnumerableUtils;
import com.belvovio.viewer.utils.ViewerUtils;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class CellsDocument extends DocumentBase<Workbook> {
    /**
     * Copy of the workbook taken after applyDefaults but before any option-dependent change;
     * restoreInstance rebuilds the live instance from it. It may be the live instance itself when
     * copying failed.
     */
    private Workbook mSourceWorkbook;
    private SpreadsheetOptions mSpreadsheetOptions;
    /**
     * Pages produced by the last applyOptions call; 1-based page numbers index into it with an
     * offset of one.
     */
    private List<WorkbookPage> mPagesInternal;
    private boolean mRenderHiddenPages;
    private boolean mRenderComments;
    private String mDefaultFontName;
    /**
     * True until the first applyOptions call completes; it selects the one-time setup path there.
     */
    private boolean mInitializing = true;
    /**
     * Option values that were applied to the current instance. They are rewritten on every
     * restore, so they hold the latest applied values rather than the first ones, and
     * dynamicOptionsChanged compares against them.
     */
    private boolean mInitialShowHiddenPages;
    private boolean mInitialShowHiddenRows;
    private boolean mInitialShowHiddenColumns;
    private boolean mInitialIgnoreEmptyRows;
    private boolean mInitialIgnoreEmptyColumns;
    private boolean mInitialRenderComments;
    private boolean mInitialRenderHeadings;
    private boolean mInitialRenderGridLines;
    private TextOverflowMode mInitialTextOverflowMode;

    public CellsDocument() {
        // Without a logger argument, log calls made through the base logger go to
        // NullLogger.INSTANCE.
        super(NullLogger.INSTANCE);
    }

    public CellsDocument(ILogger logger) {
        super(logger);
    }

    /**
     * Every path ends in a throw, so a caller never continues after calling this. The Cells error
     * code and message choose the exception: code 8 gives IncorrectPasswordException when a
     * password was supplied and PasswordRequiredException when not. Anything unmatched becomes the
     * generic corrupted-file error.
     */
    private static void processAndThrowException(boolean hasPassword, CellsException ex) {
        if (ex.getCode() == 8) {
            if (hasPassword) {
                throw new IncorrectPasswordException();
            } else {
                throw new PasswordRequiredException();
            }
        }
        if (ex.getCode() == 19) {
            throw new BelvoVioViewerException("This file is encrypted and can't be opened due to missing encryption information.");
        }
        // The specific message check must come before the general code-4 branch below, or that
        // branch would catch this case first.
        if (ex.getCode() == 4 &&
                StringExtensions.equals(ex.getMessage(), "Unsupport Numbers 3.5 file format since 2014 by Apple Inc.", (short) 3)) {
            throw new BelvoVioViewerException("This file format is not supported. Only formats before 3.5 are supported.");
        }
        if (ex.getCode() == 4) {
            throw new BelvoVioViewerException("File type is not supported.");
        }
        if (ex.getCode() == 20 && StringExtensions.equals(ex.getMessage(), "This Excel file contains (Excel2.1 or earlier file format) records.")) {
            throw new BelvoVioViewerException("Excel2.1 or earlier file format is not supported. Only versions from Excel 5.0 are supported.");
        }
        throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
    }

    /**
     * OVERLAY maps to 3 and HIDE_TEXT to 4; any other mode, AUTO_FIT_COLUMN included, maps to 1.
     * Here it feeds setTextCrossType of the page-break image options.
     */
    public static int toTextCrossType(TextOverflowMode textOverflowMode) {
        switch (textOverflowMode) {
            case OVERLAY:
                return 3;
            case HIDE_TEXT:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * Same as toTextCrossType except that the fallback for other modes is 0 instead of 1.
     */
    public static int toHtmlCrossType(TextOverflowMode textOverflowMode) {
        switch (textOverflowMode) {
            case OVERLAY:
                return 3;
            case HIDE_TEXT:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * A range counts as empty only when at least one of the six page margins is zero or negative
     * and every row in the range has zero height. When all six margins are positive, the method
     * returns false without looking at rows.
     */
    public static boolean isEmptyRange(Worksheet worksheet, Range range) {
        PageSetup pageSetup = worksheet.getPageSetup();
        boolean hasMargins = pageSetup.getTopMargin() > 0 &&
                pageSetup.getRightMargin() > 0 &&
                pageSetup.getBottomMargin() > 0 &&
                pageSetup.getLeftMargin() > 0 &&
                pageSetup.getHeaderMargin() > 0 &&
                pageSetup.getFooterMargin() > 0;
        if (hasMargins) {
            return false;
        }
        // lastRow is exclusive: first row 3 with a row count of 2 gives lastRow 5, so rows 3 and 4
        // are checked.
        int lastRow = range.getFirstRow() + range.getRowCount();
        for (int row = range.getFirstRow(); row < lastRow; row++) {
            if (worksheet.getCells().getRows().get(row).getHeight() > 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Requires a non-null max display range plus at least one of these: a first cell, a display
     * range of at least 2x2, a chart, or a picture. A sheet with no display range never counts as
     * having data.
     */
    public static boolean hasData(Worksheet worksheet) {
        boolean hasData = worksheet.getCells().getMaxDisplayRange() != null &&
                (worksheet.getCells().getFirstCell() != null ||

                // a display range of at least 2x2 cells counts as data
                (worksheet.getCells().getMaxDisplayRange().getColumnCount() > 1 && worksheet.getCells().getMaxDisplayRange().getRowCount() > 1) ||

                 worksheet.getCharts().getCount() > 0 ||
                 worksheet.getPictures().getCount() > 0);

        return hasData;
    }

    /**
     * Page numbers are 1-based: page 1 reads index 0. A number outside 1..size makes the list's
     * get throw IndexOutOfBoundsException.
     */
    public WorkbookPage getPage(int pageNumber) {
        return getPagesInternal().get(pageNumber - 1);
    }

    /**
     * Keeps the caller's order and duplicates, so {3,1,3} yields pages 3, 1 and 3.
     */
    private List<WorkbookPage> getPages(int[] pageNumbers) {
        List<WorkbookPage> pages = new ArrayList<>();
        for (int pageNumber : pageNumbers) {
            pages.add(getPage(pageNumber));
        }

        return pages;
    }

    /**
     * The first matching option picks the splitter: one page per sheet overrides print-area-only,
     * which overrides page breaks. Otherwise a column count of 0 splits by rows alone. For
     * example, 50 rows and 0 columns per page gives the rows splitter with 50; 50 and 10 gives the
     * rows-and-columns splitter.
     */
    private List<WorkbookPage> getPages() {
        IWorkbookToPagesSplitter splitter;
        if (getSpreadsheetOptions().isOnePagePerSheet()) {
            splitter = new WorksheetToPageSplitter(getInstance(), isRenderHiddenPages());
        } else if (getSpreadsheetOptions().isRenderPrintAreaOnly()) {
            splitter = new PrintAreasToPagesSplitter(_logger, getInstance(), isRenderHiddenPages());
        } else if (getSpreadsheetOptions().isRenderByPageBreaks()) {
            splitter = new ByPageBreaksToPagesSplitter(_logger, getInstance(), byPageBreaksImageOptions(), isRenderHiddenPages());
        } else if (getSpreadsheetOptions().getCountColumnsPerPage() == 0) {
            splitter = new WorksheetByRowsToPagesSplitter(getLogger(), getInstance(), getSpreadsheetOptions().getCountRowsPerPage(), isRenderHiddenPages());
        } else {
            splitter = new WorksheetByRowsAndColumnsToPagesSplitter(getLogger(), getInstance(), getSpreadsheetOptions().getCountRowsPerPage(), getSpreadsheetOptions().getCountColumnsPerPage(), isRenderHiddenPages());
        }

        List<WorkbookPage> pages = splitter.split();

        // Trial mode keeps only the first two pages
        if (ViewerLicense.isTrial()) {
            pages = EnumerableUtils.take(pages, 2);
        }

        return pages;
    }

    /**
     * Builds the rendering options that the page-break splitter uses to find page boundaries. They
     * have one-page-per-sheet off, so the sheet's own page breaks apply, and the text cross type
     * comes from the current overflow mode.
     */
    private ImageOrPrintOptions byPageBreaksImageOptions() {
        ImageOrPrintOptions saveOptions = new ImageOrPrintOptions();
        saveOptions.setOnePagePerSheet(false);
        saveOptions.setTextCrossType(toTextCrossType(getSpreadsheetOptions().getTextOverflowMode()));
        // Image type 6 is set for PNG views and 5 for JPG views; for other views the options keep
        // their default type.
        if (isForPngView()) {
            saveOptions.setImageType(6);
        }
        if (isForJpgView()) {
            saveOptions.setImageType(5);
        }

        String defaultFontName = getDefaultFontName();
        // A configured default font also turns off the workbook default-font check, so the
        // configured font is used for rendering; null or empty leaves both settings alone.
        if (!StringExtensions.isNullOrEmpty(defaultFontName)) {
            saveOptions.setDefaultFont(defaultFontName);
            saveOptions.setCheckWorkbookDefaultFont(false);
        }

        return saveOptions;
    }

    @Override
    protected int getPagesCount() {
        // Returns 0 before applyOptions has built pages, because getPagesInternal then returns a
        // fresh empty list.
        return getPagesInternal().size();
    }

    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        // When the check runs and its computed value does not match, open skips loading the file.
        // It sets an empty new Workbook as the instance and returns, or throws
        // IllegalStateException instead when the debug variable is set.
        if (AntiHackController.Default.performCheck()) {
            int temp = 0x00000096;
            temp <<= (42920 - 42902);
            temp |= 0x0000000E;
            temp ^= 0x00000005;
            temp &= AntiHackUtils.getHashCode(Operators.typeOf(ViewInfo.class).getFullName());
            temp <<= 2;
            if (temp != 4194340) {
                if (AntiHackController.Default.isDebugVariableSet()) {
                    throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                }
                setInstance(new Workbook());

                return;
            }
        }

        // A null or empty password counts as no password; this decides both whether a password is
        // passed on and which password exception a code-8 failure becomes.
        boolean hasPassword = !StringExtensions.isNullOrEmpty(loadOptions.getPassword());

        try (InputStream inputStream = createStream()) {
            // Format detection reads from this first stream, so the workbook below is loaded from
            // a second, freshly created stream.
            FileFormatInfo fileInfo = FileFormatUtil.detectFileFormat(inputStream);

            com.aspose.cells.LoadOptions wbLoadOptions = getCellsLoadOptions(loadOptions, hasPassword, fileInfo);
            try (InputStream workbookInputStream = createStream()) {
                setInstance(new Workbook(workbookInputStream, wbLoadOptions));
            }

            // Separator detection only runs for files declared CSV or TSV; other types keep the
            // single load above.
            if (viewOptions.getSpreadsheetOptions().isDetectSeparator()) {
                if (loadOptions.getFileType() == FileType.CSV || loadOptions.getFileType() == FileType.TSV) {
                    checkCellsCountWithDiffrentSeparator(loadOptions, hasPassword, fileInfo);
                }
            }

        } catch (BelvoVioException e) {
            // BelvoVioException instances, such as those thrown while building load options, pass
            // through unchanged instead of being wrapped by the generic handler below.
            throw e;
        } catch (IOException e) {
            // Logged and rethrown, so open does not return without an instance.
            ViewerLogger.warning(e, "e04905a3ab7d");

            throw new BelvoVioException(e);
        } catch (CellsException ex) {
            ViewerLogger.error(ex, "dffe55394e66 - {}", ex.getMessage());

            // processAndThrowException always throws, so this branch never falls through to return
            // normally.
            processAndThrowException(hasPassword, ex);
        } catch (Exception e) {
            ViewerLogger.error(e, "090b050643b9 - {}", e.getMessage());

            throw new BelvoVioException(e);
        }
    }

    private com.aspose.cells.LoadOptions getCellsLoadOptions(LoadOptions loadOptions, boolean hasPassword, FileFormatInfo fileInfo) {
        // The comma is the default separator; the semicolon is used only by the alternative load
        // in checkCellsCountWithDiffrentSeparator.
        return getCellsLoadOptions(loadOptions, hasPassword, fileInfo, ',');
    }

    private com.aspose.cells.LoadOptions getCellsLoadOptions(LoadOptions loadOptions, boolean hasPassword, FileFormatInfo fileInfo, char separator) {
        com.aspose.cells.LoadOptions wbLoadOptions = getLoadOptions(loadOptions.getCharset(), fileInfo, separator);

        // Files protected by RMS cannot be opened
        if (fileInfo.isProtectedByRMS()) {
            // This check runs after getLoadOptions, so format detection and any CSV sniffing have
            // already read the stream once before the RMS rejection.
            throw new BelvoVioViewerException("This file is protected by the Rights Management service (RMS) and therefore cannot be opened.");
        }

        // Specify password if the document is encrypted
        if (hasPassword && fileInfo.isEncrypted()) {
            wbLoadOptions.setPassword(loadOptions.getPassword());
        }
        return wbLoadOptions;
    }

    /**
     * Reloads the file with a semicolon separator and keeps the parse that gives the first
     * worksheet more cells. For example, 10 cells with commas and 40 with semicolons swaps the
     * instance; on a tie or a smaller count, the comma workbook stays and the extra one is
     * disposed.
     */
    private void checkCellsCountWithDiffrentSeparator(LoadOptions loadOptions, boolean hasPassword, FileFormatInfo fileInfo) {
        if (getInstance().getWorksheets().getCount() > 0) {
            int firstCellsCount = getInstance().getWorksheets().get(0).getCells().getCount();
            Workbook workbookWithDiffrentSeparator = null;
            // getLoadOptions applies the separator only for load format 1, so for format 11 this
            // second load parses the file the same way as the first.
            com.aspose.cells.LoadOptions wbLoadOptions = getCellsLoadOptions(loadOptions, hasPassword, fileInfo, ';');
            try (InputStream inputStream = createStream()) {
                workbookWithDiffrentSeparator = new Workbook(inputStream, wbLoadOptions);
            } catch (Exception e) {
                _logger.error(e, "0c50bac54ffe");
                throw new BelvoVioViewerException(e);
            }

            int secondCellsCount = workbookWithDiffrentSeparator.getWorksheets().get(0).getCells().getCount();

            if (secondCellsCount > firstCellsCount) {
                // The old instance is disposed before being replaced, so nothing else may still
                // hold it when the swap happens.
                getInstance().dispose();
                setInstance(workbookWithDiffrentSeparator);
            } else {
                workbookWithDiffrentSeparator.dispose();
            }
        }
    }

    /**
     * Detected formats 1 and 11 win over the declared type, so a text file declared as XLSX but
     * detected as 1 loads as 1. Next, declared CSV or TSV picks 1 or 11. Then declared XLS, XLSB
     * or XLSX with detected 255 tries sniffing. The remaining declared types map to fixed values,
     * and anything else falls back to 0.
     */
    private int getLoadFormat(FileFormatInfo info) {
        if (info.getFileFormatType() == 1) {
            return 1;
        }
        if (info.getFileFormatType() == 11) {
            return 11;
        }

        if (getFileType() == FileType.CSV) {
            return 1;
        }
        if (getFileType() == FileType.TSV) {
            return 11;
        }

        if ((getFileType() == FileType.XLS || getFileType() == FileType.XLSB || getFileType() == FileType.XLSX) &&
                info.getFileFormatType() == 255) {
            BelvovioLogger.warning("Unknown file format type, trying to detect it as CSV.");
            int format = tryDetectFileFormat();
            // If sniffing also returns 255, the declared spreadsheet type's mapping below is used.
            if (format != 255) {
                return format;
            }
        }

        if (getFileType() == FileType.XLSB) {
            return 16;
        }
        if (getFileType() == FileType.XLSX) {
            return 6;
        }
        if (getFileType() == FileType.XLS) {
            return 5;
        }
        if (getFileType() == FileType.ODS) {
            return 14;
        }
        if (getFileType() == FileType.EXCEL_2003_XML) {
            return 15;
        }

        return 0;
    }

    /**
     * Reads at most five lines. Empty lines count toward the five but are not kept, so five blank
     * lines leave nothing to test and the result is 255.
     */
    private int tryDetectFileFormat() {
        List<String> lines = new ArrayList<>();
        try (InputStream inputStream = createStream()) {
            StreamReader reader = new StreamReader(Stream.fromJava(inputStream));
            int counter = 0;
            while (!reader.getEndOfStream() && counter < 5) {
                String line = reader.readLine();
                if (!StringExtensions.isNullOrEmpty(line)) {
                    lines.add(line);
                }
                counter++;
            }

            for (String line : lines) {
                int columnsCountWithComma = StringExtensions.split(line, new String[]{","}, 0).length;
                int columnsWithSemicolon = StringExtensions.split(line, new String[]{";"}, 0).length;
                // More than three fields on any kept line is enough: "a,b,c,d" splits into 4 and
                // gives 1, while "a,b,c" gives 3 and does not.
                if (columnsCountWithComma > 3 || columnsWithSemicolon > 3) {
                    BelvovioLogger.trace("File format type redetected as CSV.");
                    return 1;
                }
            }

            return 255;
        } catch (IOException e) {
            ViewerLogger.error(e, "b0e2f597a90e - {}", e.getMessage());

            throw new BelvoVioViewerException(e);
        }
    }

    /**
     * Text formats 1 and 11 get TxtLoadOptions with the given charset (only when one was
     * supplied), and only format 1 takes the separator. Other formats get plain LoadOptions, with
     * the detected load format 12 or 13 replacing the computed one.
     */
    private com.aspose.cells.LoadOptions getLoadOptions(Charset encoding, FileFormatInfo fileInfo, char separator) {
        int loadFormat = getLoadFormat(fileInfo);

        if (loadFormat == 1 || loadFormat == 11) {
            TxtLoadOptions txtLoadOptions = new TxtLoadOptions(loadFormat);
            txtLoadOptions.setCheckExcelRestriction(false);

            if (encoding != null) {
                txtLoadOptions.setEncoding(Encoding.getEncoding(encoding));
            }

            if (loadFormat == 1) {
                txtLoadOptions.setSeparator(separator);
            }

            return txtLoadOptions;
        }

        if (fileInfo.getLoadFormat() == 12) {
            loadFormat = 12;
        }

        if (fileInfo.getLoadFormat() == 13) {
            loadFormat = 13;
        }

        com.aspose.cells.LoadOptions loadOptions = new com.aspose.cells.LoadOptions(loadFormat);
        loadOptions.setCheckExcelRestriction(false);

        return loadOptions;
    }

    @Override
    public void applyOptions(BaseViewOptions viewOptions) {
        setOptions(viewOptions);

        if (mInitializing) {
            applyDefaults();
            storeInstance();

            storeDynamicOptions(viewOptions);
            applyDynamicOptions();

            mInitializing = false;
        } else {
            if (dynamicOptionsChanged(viewOptions)) {
                // When storeInstance fell back to the live workbook, the identity check in
                // restoreInstance skips the rebuild, and the new options are applied on top of the
                // current state.
                restoreInstance();

                storeDynamicOptions(viewOptions);
                applyDynamicOptions();
            } else if (!getSpreadsheetOptions().isRenderPrintAreaOnly()) {
                // The pages of the last call left their ranges as print areas (WorkbookPage.activate).
                hidePrintArea();
            }
        }

        // Pages are rebuilt on every call, even when no option changed, because the previous pages
        // were built for the earlier options.
        setPagesInternal(getPages());
    }

    private void setOptions(BaseViewOptions viewOptions) {
        setSpreadsheetOptions(viewOptions.getSpreadsheetOptions());
        setRenderComments(viewOptions.isRenderComments());
        setRenderHiddenPages(viewOptions.isRenderHiddenPages());
        setDefaultFontName(viewOptions.getDefaultFontName());
    }

    private void storeInstance() {
        try {
            // If copying throws, the snapshot becomes the live instance itself and the warning is
            // the only trace.
            setSourceWorkbook(createCopyOf(getInstance()));
        } catch (Exception ex) {
            _logger.warning("b7d47d025832 - Failed to create copy of the workbook with error: {}", ex.getMessage());
            setSourceWorkbook(getInstance());
        }
    }

    /**
     * The page list is emptied before the old workbook is disposed, since pages refer to its
     * worksheets. The copy is made before disposal, so if copying throws, the previous instance
     * stays set and undisposed.
     */
    private void restoreInstance() {
        if (getSourceWorkbook() != getInstance()) {
            setPagesInternal(new ArrayList<WorkbookPage>());
            Workbook previous = getInstance();
            setInstance(createCopyOf(getSourceWorkbook()));
            previous.dispose();
        }
    }

    private void applyDefaults() {
        getInstance().acceptAllRevisions();
        getInstance().getCustomDocumentProperties().clear();

        // Empty sheets are collected first and removed in a second loop, so the worksheet
        // collection is not changed while it is being iterated.
        List<Worksheet> toRemove = new ArrayList<>();
        for (Iterator iterator = getInstance().getWorksheets().iterator(); iterator.hasNext();) {
            Worksheet worksheet = (Worksheet) iterator.next();
            if (isEmpty(worksheet)) {
                toRemove.add(worksheet);
            }
        }

        for (Worksheet worksheet : toRemove) {
            getInstance().getWorksheets().removeAt(worksheet.getName());
        }
    }

    /*
     * A worksheet without cells and shapes is treated as blank and removed.
     */
    private boolean isEmpty(Worksheet worksheet) {
        return worksheet.getCells().getMaxRow() == -1 && worksheet.getShapes().getCount() == 0;
    }

    /**
     * Records the same nine values that dynamicOptionsChanged compares, so a new option must be
     * added to both methods or changing it will not trigger a rebuild.
     */
    private void storeDynamicOptions(BaseViewOptions viewOptions) {
        mInitialShowHiddenPages = viewOptions.isRenderHiddenPages();
        mInitialShowHiddenRows = getSpreadsheetOptions().isRenderHiddenRows();
        mInitialShowHiddenColumns = getSpreadsheetOptions().isRenderHiddenColumns();
        mInitialIgnoreEmptyRows = getSpreadsheetOptions().isSkipEmptyRows();
        mInitialIgnoreEmptyColumns = getSpreadsheetOptions().isSkipEmptyColumns();
        mInitialTextOverflowMode = getSpreadsheetOptions().getTextOverflowMode();
        mInitialRenderComments = viewOptions.isRenderComments();
        mInitialRenderHeadings = getSpreadsheetOptions().isRenderHeadings();
        mInitialRenderGridLines = getSpreadsheetOptions().isRenderGridLines();
    }

    /**
     * Any single difference from the recorded values returns true. Headings and grid lines are
     * included, so changing them also rebuilds from the snapshot, even though only setPrintOptions
     * reads them.
     */
    private boolean dynamicOptionsChanged(BaseViewOptions viewOptions) {
        if (mInitialShowHiddenPages != viewOptions.isRenderHiddenPages()) {
            return true;
        }

        if (mInitialShowHiddenRows != getSpreadsheetOptions().isRenderHiddenRows()) {
            return true;
        }

        if (mInitialShowHiddenColumns != getSpreadsheetOptions().isRenderHiddenColumns()) {
            return true;
        }

        if (mInitialIgnoreEmptyRows != getSpreadsheetOptions().isSkipEmptyRows()) {
            return true;
        }

        if (mInitialIgnoreEmptyColumns != getSpreadsheetOptions().isSkipEmptyColumns()) {
            return true;
        }

        if (mInitialTextOverflowMode != getSpreadsheetOptions().getTextOverflowMode()) {
            return true;
        }

        if (mInitialRenderComments != viewOptions.isRenderComments()) {
            return true;
        }

        if (mInitialRenderHeadings != getSpreadsheetOptions().isRenderHeadings()) {
            return true;
        }

        if (mInitialRenderGridLines != getSpreadsheetOptions().isRenderGridLines()) {
            return true;
        }

        return false;
    }

    /**
     * Comments are removed first, then hidden rows and columns are unhidden, before blank rows and
     * columns are deleted. Column auto-fit runs after those structural changes, and print settings
     * are written last.
     */
    private void applyDynamicOptions() {
        if (!isRenderComments()) {
            removeCommentsFromDocument();
        }
        if (getSpreadsheetOptions().isRenderHiddenRows()) {
            unhideHiddenRows();
        }
        if (getSpreadsheetOptions().isRenderHiddenColumns()) {
            unhideHiddenColumns();
        }
        if (getSpreadsheetOptions().isSkipEmptyRows()) {
            deleteBlankRows();
        }
        if (getSpreadsheetOptions().isSkipEmptyColumns()) {
            deleteBlankColumns();
        }
        if (isRenderHiddenPages()) {
            showHiddenPages();
        }
        removeHeadersAndFooters(getInstance());
        setTextOverflowMode();

        if (! getSpreadsheetOptions().isRenderPrintAreaOnly()) {
            hidePrintArea();
        }

        setPrintOptions();
    }

    private void hidePrintArea() {
        // Clears the print area on every sheet, so later rendering covers the whole sheet instead
        // of a stored print area.
        for (Object o : getInstance().getWorksheets()) {
            Worksheet worksheet = (Worksheet) o;
            worksheet.getPageSetup().setPrintArea(null);
        }
    }

    /**
     * Auto-fits the columns of every worksheet when the text overflow mode is AUTO_FIT_COLUMN.
     */
    private void setTextOverflowMode() {
        // Modes other than AUTO_FIT_COLUMN leave the worksheets unchanged here.
        for (Object o : getInstance().getWorksheets()) {
            if (!(o instanceof Worksheet)) {
                ViewerLogger.error("53e2a6ab3723 - {} is not instance of CadBlockTableObject", o);
                continue;
            }

            Worksheet worksheet = (Worksheet) o;
            if (mSpreadsheetOptions.getTextOverflowMode() == TextOverflowMode.AUTO_FIT_COLUMN) {
                autoFitAllColumns(worksheet);
            }
        }
    }

    private void autoFitAllColumns(Worksheet worksheet) {
        // getMaxDataColumn is zero-based, so data in columns A to D gives 3 and fits columns 0
        // through 3. A sheet whose data ends in column A (0), or that has no data, is not fitted.
        int maxColumns = worksheet.getCells().getMaxDataColumn();

        AutoFitterOptions options = new AutoFitterOptions();
        // Hidden columns are skipped when fitting unless hidden columns are being rendered.
        options.setIgnoreHidden(! mSpreadsheetOptions.isRenderHiddenColumns());

        if (maxColumns > 0) {
            try {
                worksheet.autoFitColumns(0, maxColumns, options);
            } catch (Exception e) {
                // A fitting failure is logged and swallowed, so one sheet cannot stop the
                // remaining sheets or the rest of applyDynamicOptions.
                ViewerLogger.warning(e, "14793fc97953 - {}", e.getMessage());
            }
        }
    }

    private void showHiddenPages() {
        for (Object o : getInstance().getWorksheets()) {
            Worksheet worksheet = (Worksheet) o;
            // Only sheets that report not visible are changed; each one gets visibility type 0.
            if (!worksheet.isVisible()) {
                worksheet.setVisibilityType(0);
            }
        }
    }

    private void deleteBlankColumns() {
        DeleteOptions deleteOptions = new DeleteOptions();
        // References are updated on deletion, so formulas keep pointing at the cells they referred
        // to before the shift.
        deleteOptions.setUpdateReference(true);
        for (Object o : getInstance().getWorksheets()) {
            if (!(o instanceof Worksheet)) {
                ViewerLogger.error("cf8ad86396fe - {} is not instance of CadBlockTableObject", o);
                continue;
            }

            Worksheet worksheet = (Worksheet) o;
            // Sheets that contain pivot tables are left untouched; their blank columns stay.
            if (worksheet.getPivotTables().getCount() == 0) {
                worksheet.getCells().deleteBlankColumns(deleteOptions);
            }
        }
    }

    private void deleteBlankRows() {
        DeleteOptions deleteOptions = new DeleteOptions();
        // Same rules as deleteBlankColumns: references are updated, and sheets with pivot tables
        // are skipped.
        deleteOptions.setUpdateReference(true);
        for (Object o : getInstance().getWorksheets()) {
            if (!(o instanceof Worksheet)) {
                ViewerLogger.error("1a34c70790ed - {} is not instance of CadBlockTableObject", o);
                continue;
            }

            Worksheet worksheet = (Worksheet) o;
            if (worksheet.getPivotTables().getCount() == 0) {
                worksheet.getCells().deleteBlankRows(deleteOptions);
            }
        }
    }

    private void removeCommentsFromDocument() {
        // Runs only when comments are not rendered; since this deletes them from the instance,
        // turning comments back on needs the snapshot restore.
        for (Object o : getInstance().getWorksheets()) {
            Worksheet worksheet = (Worksheet) o;
            worksheet.clearComments();
        }
    }

    /**
     * Copies into a new Workbook and wraps any failure in BelvoVioViewerException. storeInstance
     * catches it; restoreInstance lets it propagate.
     */
    private Workbook createCopyOf(Workbook source) {
        Workbook copy = new Workbook();
        try {
            copy.copy(source);
            return copy;
        } catch (Exception e) {
            ViewerLogger.error(e, "2a27f4ef02ae - {}", e.getMessage());

            throw new BelvoVioViewerException(e);
        }
    }

    private void unhideHiddenRows() {
        // Visits every row in each sheet's row collection and unhides each hidden one by its
        // index, passing -1 as the height argument.
        for (Object o1 : getInstance().getWorksheets()) {
            if (!(o1 instanceof Worksheet)) {
                ViewerLogger.error(" - {} is not instance of Worksheet", o1);
                continue;
            }
            Worksheet worksheet = (Worksheet) o1;
            for (Object o2 : worksheet.getCells().getRows()) {
                Row row = (Row) o2;
                if (row.isHidden()) {
                    int restoreInitialHeight = -1;

                    worksheet.getCells().unhideRow(row.getIndex(), restoreInitialHeight);
                }
            }
        }
    }

    private void unhideHiddenColumns() {
        // Same pattern as unhideHiddenRows, applied to each sheet's column collection with -1 as
        // the width argument.
        for (Object o1 : getInstance().getWorksheets()) {
            if (!(o1 instanceof Worksheet)) {
                ViewerLogger.error(" - {} is not instance of Worksheet", o1);
                continue;
            }
            Worksheet worksheet = (Worksheet) o1;
            for (Object o2 : worksheet.getCells().getColumns()) {
                if (!(o2 instanceof Column)) {
                    ViewerLogger.error(" - {} is not instance of Column", o2);
                    continue;
                }
                Column column = (Column) o2;
                if (column.isHidden()) {
                    int restoreInitialWidth = -1;

                    worksheet.getCells().unhideColumn(column.getIndex(), restoreInitialWidth);
                }
            }
        }
    }

    private void removeHeadersAndFooters(Workbook document) {
        // Runs on every applyDynamicOptions call, so header and footer content never appears on
        // rendered pages.
        for (Object o : document.getWorksheets()) {
            if (!(o instanceof Worksheet)) {
                ViewerLogger.error("8e23b661f04c - {} is not instance of Worksheet", o);
                continue;
            }
            Worksheet worksheet = (Worksheet) o;
            worksheet.getPageSetup().clearHeaderFooter();
        }
    }

    @Override
    public ViewInfo readViewInfo() {
        // Page-break pages carry their own size; other modes compute sizes from the spreadsheet
        // options and the default font.
        List<Page> pages = getSpreadsheetOptions().isRenderByPageBreaks()
                ? toViewInfoPagesForPageBreaks(getPagesInternal())
                : toViewInfoPages(getPagesInternal());
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    private List<Page> toViewInfoPages(List<WorkbookPage> workbookPages) {
        List<Page> pages = new ArrayList<>();

        // The page size is recalculated only at worksheet boundaries or when the range size changes
        Dimension pageSize = new Dimension(0, 0);
        // Example: sheet A has pages 0 to 2 of equal range size and sheet B has page 3. Page 0 is
        // computed as first of A, page 1 reuses that size, page 2 is computed because the next
        // page is on B, and page 3 is computed as first of B.
        for (int index = 0; index < workbookPages.size(); index++) {
            WorkbookPage currentPage = workbookPages.get(index);
            WorkbookPage nextPage = null;
            WorkbookPage prevPage = null;

            if (index + 1 < workbookPages.size()) {
                nextPage = workbookPages.get(index + 1);
            }

            if (index > 0) {
                prevPage = workbookPages.get(index - 1);
            }

            boolean firstWorksheetPage = prevPage == null || !Objects.equals(currentPage.getWorksheet(), prevPage.getWorksheet());
            // This is false for the very last page, because there is no next page to compare with.
            boolean lastWorksheetPage = nextPage != null && !Objects.equals(currentPage.getWorksheet(), nextPage.getWorksheet());
            boolean differentRangeSize = nextPage != null && (currentPage.getRange().getColumnCount() != nextPage.getRange().getColumnCount()
                    || currentPage.getRange().getRowCount() != nextPage.getRange().getRowCount());

            if (firstWorksheetPage || lastWorksheetPage || differentRangeSize) {
                pageSize = currentPage.getSize(getSpreadsheetOptions(), getDefaultFontName());
            }

            // A zero page size means the page is created without width and height
            Page page;
            if ((pageSize.height == 0 && pageSize.width == 0)) {
                // Page numbers shown to callers are the page index plus one.
                page = CacheableFactory.getInstance().newPage(currentPage.getIndex() + 1, currentPage.getWorksheet().getName(), currentPage.getWorksheet().isVisible());
            } else {
                page = CacheableFactory.getInstance().newPage(currentPage.getIndex() + 1, currentPage.getWorksheet().getName(), currentPage.getWorksheet().isVisible(), ViewerUtils.toIntLikeInNet(pageSize.getWidth()), ViewerUtils.toIntLikeInNet(pageSize.getHeight()));
            }

            pages.add(page);
        }

        return pages;
    }

    private List<Page> toViewInfoPagesForPageBreaks(List<WorkbookPage> workbookPages) {
        List<Page> pages = new ArrayList<>();

        for (WorkbookPage workbookPage : workbookPages) {
            // Unlike toViewInfoPages, each page's size is read on its own with no reuse between
            // pages.
            Dimension pageSize = workbookPage.getSize();
            Page page;
            if (pageSize.height == 0 && pageSize.width == 0) {
                page = CacheableFactory.getInstance().newPage(workbookPage.getIndex() + 1, workbookPage.getWorksheet().getName(), workbookPage.getWorksheet().isVisible());
            } else {
                page = CacheableFactory.getInstance().newPage(workbookPage.getIndex() + 1, workbookPage.getWorksheet().getName(), workbookPage.getWorksheet().isVisible(), ViewerUtils.toIntLikeInNet(pageSize.getWidth()), ViewerUtils.toIntLikeInNet(pageSize.getHeight()));
            }

            pages.add(page);
        }
        return pages;
    }

    /**
     * Print settings are written again before saving, so the PDF follows the current grid-line,
     * heading and comment options. Page lookup runs first, so an out-of-range number throws before
     * anything is written.
     */
    public void save(OutputStream destination, int[] pageNumbers, PdfSaveOptions saveOptions) {
        setPrintOptions();
        List<WorkbookPage> pages = getPages(pageNumbers);

        IWorkbookToPdfSaver saver;
        // Ascending order with one page per sheet uses the ordered worksheet saver; any other
        // order uses the random one. Without one page per sheet, both orders use PagesToPdfSaver
        // with the looked-up pages.
        if (PageUtils.orderedAscending(pageNumbers)) {
            if (getSpreadsheetOptions().isOnePagePerSheet()) {
                int[] worksheets = PageUtils.toIndexes(pageNumbers);
                saver = new OrderedWorksheetsToPdfSaver(getInstance(), worksheets);
            } else {
                saver = new PagesToPdfSaver(getInstance(), pages);
            }
        } else {
            if (getSpreadsheetOptions().isOnePagePerSheet()) {
                int[] worksheets = PageUtils.toIndexes(pageNumbers);
                saver = new RandomWorksheetsToPdfSaver(getInstance(), worksheets);
            } else {
                saver = new PagesToPdfSaver(getInstance(), pages);
            }
        }

        saver.save(destination, saveOptions);
    }

    private Workbook getSourceWorkbook() {
        return mSourceWorkbook;
    }

    private void setSourceWorkbook(Workbook value) {
        mSourceWorkbook = value;
    }

    private SpreadsheetOptions getSpreadsheetOptions() {
        return mSpreadsheetOptions;
    }

    private void setSpreadsheetOptions(SpreadsheetOptions value) {
        mSpreadsheetOptions = value;
    }

    public boolean isOnePagePerSheet() {
        return getSpreadsheetOptions().isOnePagePerSheet();
    }

    public int getCountRowsPerPage() {
        return getSpreadsheetOptions().getCountRowsPerPage();
    }

    public boolean isShowGridLines() {
        return getSpreadsheetOptions().isRenderGridLines();
    }

    public boolean isRenderPrintAreaOnly() {
        return getSpreadsheetOptions().isRenderPrintAreaOnly();
    }

    public boolean isRenderHiddenRows() {
        return getSpreadsheetOptions().isRenderHiddenRows();
    }

    public boolean isRenderHiddenColumns() {
        return getSpreadsheetOptions().isRenderHiddenColumns();
    }

    public boolean isSkipEmptyRows() {
        return getSpreadsheetOptions().isSkipEmptyRows();
    }

    public boolean isSkipEmptyColumns() {
        return getSpreadsheetOptions().isSkipEmptyColumns();
    }

    private boolean isRenderComments() {
        return mRenderComments;
    }

    private void setRenderComments(boolean value) {
        mRenderComments = value;
    }

    private boolean isRenderHiddenPages() {
        return mRenderHiddenPages;
    }

    private void setRenderHiddenPages(boolean value) {
        mRenderHiddenPages = value;
    }

    private String getDefaultFontName() {
        return mDefaultFontName;
    }

    private void setDefaultFontName(String value) {
        mDefaultFontName = value;
    }

    /**
     * Applies grid lines and headings from the options to every sheet's page setup. The comment
     * print setting gets 0 when comments are rendered and 1 when not.
     */
    public void setPrintOptions() {
        for (Object o : getInstance().getWorksheets()) {
            Worksheet worksheet = (Worksheet) o;
            worksheet.getPageSetup().setPrintGridlines(mSpreadsheetOptions.isRenderGridLines());
            worksheet.getPageSetup().setPrintHeadings(mSpreadsheetOptions.isRenderHeadings());
            worksheet.getPageSetup().setPrintComments(mRenderComments ? 0 : 1);
        }
    }

    @Override
    public void close() {
        // The snapshot is disposed only when a live instance exists; the instance is then cleared
        // so getInstance returns null afterwards.
        if (getInstance() != null) {
            if (mSourceWorkbook != null) {
                mSourceWorkbook.dispose();
            }
            // Dispose the workbook on document close
            getInstance().dispose();
            setInstance(null);
        }

        super.close();
    }

    /**
     * Creates an empty list on first access, so callers never receive null before pages are set.
     */
    public List<WorkbookPage> getPagesInternal() {
        if (mPagesInternal == null)
            mPagesInternal = new ArrayList<WorkbookPage>();
        return mPagesInternal;
    }

    /**
     * The list is stored as given; getPagesInternal later returns this same list.
     */
    public void setPagesInternal(List<WorkbookPage> pagesInternal) {
        mPagesInternal = pagesInternal;
    }
}
