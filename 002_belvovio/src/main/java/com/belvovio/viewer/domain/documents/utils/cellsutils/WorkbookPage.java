/*
 * Represents one page of a workbook: a worksheet, a page index and a cell range, which is either
 * the sheet's whole display range or a given part. Saving and sizing first call activate, which
 * writes the selection, the active sheet and the print area onto the shared worksheet and
 * workbook, so the last activated page wins and each call must activate again. The workbook save,
 * the fresh-render image save and the measured size use that print area. saveToPng, saveToJpg and
 * the no-argument getSize instead reuse a render and options handed to the third constructor, and
 * draw its stored sheet page index.
 */
package com.belvovio.viewer.domain.documents.utils.cellsutils;

import com.aspose.cells.CellsException;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.Range;
import com.aspose.cells.SaveOptions;
import com.aspose.cells.SheetRender;
import com.aspose.cells.Worksheet;
import com.aspose.ms.System.Runtime.InteropServices.ExternalException;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.logging.BelvovioLogger;
import com.belvovio.viewer.domain.documents.CellsDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.SpreadsheetOptions;
import com.belvovio.viewer.utils.ViewerUtils;

import java.awt.Dimension;
import java.io.OutputStream;

public class WorkbookPage {
    /**
     * Used for every render failure in saveToPng and saveToJpg, and for library render errors in
     * the image save, in place of the cause's own message.
     */
    private static final String FAILED_TO_CREATE_IMAGE_ERROR_MESSAGE = "Failed to create image due to image size. " +
            "Use 'SpreadsheetOptions.ForSplitSheetIntoPages()' or 'SpreadsheetOptions.ForRenderingByPageBreaks()' for partial worksheet rendering.";
    /**
     * Pixels per inch used to turn page sizes from inches into pixels; for example, an 8.5 inch
     * width gives ceil(8.5 × 96) = 816 pixels.
     */
    public static final double RESOLUTION = 96;

    private final Worksheet mWorksheet;
    private final int mIndex;
    private final Range mRange;
    private final boolean mWholeWorksheet;
    /**
     * Set only by the third constructor; the other constructors leave these null and zero, so
     * saveToPng, saveToJpg and getSize() need a page built that way.
     */
    private ImageOrPrintOptions mImageOptions;
    private SheetRender mSheetRender;
    private int mSheetPageIndex;

    public WorkbookPage(int index, Worksheet worksheet) {
        this.mIndex = index;
        this.mWorksheet = worksheet;
        this.mWholeWorksheet = true;
        // Whole-sheet pages take the maximum display range, which is still used by toString, while
        // activate clears the print area instead of using it.
        this.mRange = worksheet.getCells().getMaxDisplayRange();
    }

    public WorkbookPage(int index, Worksheet worksheet, Range range) {
        this.mIndex = index;
        this.mWorksheet = worksheet;
        this.mWholeWorksheet = false;
        this.mRange = range;
    }

    public WorkbookPage(int index, Worksheet worksheet, Range[] range,
                        ImageOrPrintOptions imageOptions,
                        SheetRender sheetRender, int sheetPageIndex) {
        this.mIndex = index;
        this.mWorksheet = worksheet;
        this.mWholeWorksheet = false;
        // Only the first range is kept; an empty array throws ArrayIndexOutOfBoundsException.
        this.mRange = range[0];
        this.mImageOptions = imageOptions;
        this.mSheetRender = sheetRender;
        this.mSheetPageIndex = sheetPageIndex;
    }

    public ImageOrPrintOptions getImageOptions() {
        return mImageOptions;
    }

    public SheetRender getSheetRender() {
        return mSheetRender;
    }

    public int getSheetPageIndex() {
        return mSheetPageIndex;
    }

    /**
     * Changes shared worksheet and workbook state, so pages on the same sheet overwrite one
     * another's print area; whole-sheet pages set an empty print area so no earlier partial page's
     * area remains.
     */
    private void activate() {
        getWorksheet().setSelected(true);
        getWorksheet().getWorkbook().getWorksheets().setActiveSheetIndex(getWorksheet().getIndex());
        getWorksheet().getPageSetup().setPrintArea(mWholeWorksheet ? StringExtensions.Empty : getRange().getAddress());
    }

    /**
     * Saves the entire workbook; which sheet and area come out depends on the active sheet and
     * print area just set by activate. Any failure is logged and rethrown wrapped.
     */
    public void save(OutputStream destination, SaveOptions saveOptions) {
        activate();

        try {
            getWorksheet().getWorkbook().save(destination, saveOptions);
        } catch (Exception e) {
            BelvovioLogger.error(e, "1972ad9bbba3");
            throw new BelvoVioViewerException(e);
        }
    }

    /**
     * Builds a fresh render of the activated sheet and writes only its page 0. Library render
     * errors are rethrown with the image-size message and without the cause; any other failure is
     * wrapped with its cause.
     */
    public void save(OutputStream destination, ImageOrPrintOptions saveOptions) {
        activate();

        try {
            SheetRender sheetRender = new SheetRender(getWorksheet(), saveOptions);
            sheetRender.toImage(0, destination);
        } catch (CellsException | ExternalException e) {
            BelvovioLogger.error(e, "c505c2320dd4");
            throw new BelvoVioViewerException(FAILED_TO_CREATE_IMAGE_ERROR_MESSAGE);
        } catch (Exception e) {
            BelvovioLogger.error(e, "4747f34641d6");
            throw new BelvoVioViewerException(e);
        }
    }

    /**
     * Sets image type 6 on the shared options, then renders the stored sheet page index with the
     * shared render; every failure becomes the image-size message.
     */
    public void saveToPng(OutputStream destination) {
        try {
            getImageOptions().setImageType(6);
            getSheetRender().toImage(getSheetPageIndex(), destination);
        } catch (CellsException e) {
            ViewerLogger.error(e, "03df51bbec42 - {}", e.getMessage());
            throw new BelvoVioViewerException(FAILED_TO_CREATE_IMAGE_ERROR_MESSAGE);
        } catch (Exception e) {
            ViewerLogger.error(e, "ab80358ee0c8 - {}", e.getMessage());
            throw new BelvoVioViewerException(FAILED_TO_CREATE_IMAGE_ERROR_MESSAGE);
        }
    }

    /**
     * Sets image type 5 and the given quality on the shared options before rendering the stored
     * page; both settings stay on that options object for later calls.
     */
    public void saveToJpg(OutputStream destination, int quality) {
        try {
            getImageOptions().setImageType(5);
            getImageOptions().setQuality(quality);
            getSheetRender().toImage(getSheetPageIndex(), destination);
        } catch (CellsException e) {
            ViewerLogger.error(e, "fc110335c932 - {}", e.getMessage());
            throw new BelvoVioViewerException(FAILED_TO_CREATE_IMAGE_ERROR_MESSAGE);
        } catch (Exception e) {
            ViewerLogger.error(e, "88cc96824a25 - {}", e.getMessage());
            throw new BelvoVioViewerException(FAILED_TO_CREATE_IMAGE_ERROR_MESSAGE);
        }
    }

    /**
     * Measures the page as the image save sees it: activates, renders with one page per sheet,
     * reads page 0's size in inches and rounds each side up to whole pixels. A sheet with no pages
     * gives a 0×0 dimension.
     */
    public Dimension getSize(SpreadsheetOptions spreadsheetOptions, String defaultFontName) {
        activate();

        ImageOrPrintOptions saveOptions = createSaveOptions(spreadsheetOptions, defaultFontName);

        SheetRender sheetRenderer;
        try {
            sheetRenderer = new SheetRender(getWorksheet(), saveOptions);
        } catch (Exception e) {
            BelvovioLogger.error(e, "47f1343df2d7");
            throw new BelvoVioViewerException(e);
        }

        if (sheetRenderer.getPageCount() == 0) {
            return new Dimension();
        }

        // Size of the single page in inches
        float[] pageSize = sheetRenderer.getPageSizeInch(0);

        // Convert page size to pixels
        return new Dimension(
                ViewerUtils.toIntLikeInNet(Double.valueOf(Math.ceil(pageSize[0] * RESOLUTION))),
                ViewerUtils.toIntLikeInNet(Double.valueOf(Math.ceil(pageSize[1] * RESOLUTION))));
    }

    /**
     * Reads the stored page's size from the shared render; when the render reports no pages the
     * size is zeroed, giving 0×0. For example, 8.27 inches becomes ceil(793.92) = 794 pixels.
     */
    public Dimension getSize() {
        ViewerLogger.trace("Here can be negative effect of ASPOSEJAVA-125");
        float[] pageSize = getSheetRender().getPageSizeInch(getSheetPageIndex());
        if (getSheetRender().getPageCount() == 0) {
            pageSize = new float[]{0, 0, 0, 0};
        }
        // Convert page size to pixels
        return new Dimension(
                ViewerUtils.toIntLikeInNet(Double.valueOf(Math.ceil(pageSize[0] * RESOLUTION))),
                ViewerUtils.toIntLikeInNet(Double.valueOf(Math.ceil(pageSize[1] * RESOLUTION))));
    }

    /**
     * One page per sheet makes the whole print area render as a single page, which is why getSize
     * reads only page 0.
     */
    private ImageOrPrintOptions createSaveOptions(SpreadsheetOptions spreadsheetOptions, String defaultFontName) {
        ImageOrPrintOptions saveOptions = new ImageOrPrintOptions();
        saveOptions.setOnePagePerSheet(true);
        saveOptions.setTextCrossType(CellsDocument.toTextCrossType(
                spreadsheetOptions.getTextOverflowMode()));


        // A non-empty font name becomes the default and the workbook's own default-font check is
        // switched off; with null or empty the options keep their defaults.
        if (!StringExtensions.isNullOrEmpty(defaultFontName)) {
            saveOptions.setDefaultFont(defaultFontName);
            saveOptions.setCheckWorkbookDefaultFont(false);
        }

        return saveOptions;
    }

    @Override
    public String toString() {
        // Produces, for example, "Index: 3, Range: A1:D20".
        return StringExtensions.format("Index: {0}, Range: {1}", new Object[]{getIndex(), getRange().getAddress()});
    }

    public Worksheet getWorksheet() {
        return mWorksheet;
    }

    public int getIndex() {
        return mIndex;
    }

    public Range getRange() {
        return mRange;
    }

    public boolean isWholeWorksheet() {
        return mWholeWorksheet;
    }
}
