/*
 * Renders one diagram page to PNG. getSaveOptions builds single-page image options, sized from the
 * view options' width, height and maximum limits. convertPage then passes those options and the
 * page number to the document's saver. A failure in either step is logged and wrapped in
 * BelvoVioException, except that viewer exceptions thrown while saving are rethrown unchanged.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.diagram.ImageSaveOptions;
import com.aspose.diagram.PageSize;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.DiagramDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

/**
 * Represents the converter for diagram documents to PNG
 */
public class DiagramToPngConverter extends ToPngConverter {
    private final DiagramDocument mDocument;

    public DiagramToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(DiagramDocument.class);
    }

    public DiagramDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        final ImageSaveOptions saveOptions = getSaveOptions(pageNumber);

        // Viewer exceptions pass through unchanged. Any other failure is logged and wrapped in
        // BelvoVioException.
        try {
            getDocument().getDocumentSaver().saveAsImage(pageNumber, saveOptions, destination);
        } catch (BelvoVioViewerException belvoVioViewerException) {
            //avoid logging stacktrace here;
            throw belvoVioViewerException;
        } catch (Exception ex) {
            ViewerLogger.error(ex, "c4d416e795c4 - {}", ex.getMessage());
            throw new BelvoVioException(ex);
        }
    }

    private ImageSaveOptions getSaveOptions(int pageNumber) {
        try {
            ImageSaveOptions saveOptions = new ImageSaveOptions(4); // PNG
            saveOptions.setPageCount(1);

            int maxWidth = mOptions.getMaxWidth();
            int maxHeight = mOptions.getMaxHeight();

            int optWidth = mOptions.getWidth();
            int optHeight = mOptions.getHeight();

            // A requested size of 0 means the maximum is used; otherwise the smaller of the two
            // wins. For example, with a maximum of 1920, width 800 gives 800, width 0 gives 1920
            // and width 2500 gives 1920. A maximum of 0 always yields 0.
            int width = optWidth == 0 ? maxWidth : Math.min(maxWidth, optWidth);
            int height = optHeight == 0 ? maxHeight : Math.min(maxHeight, optHeight);

            // A page size is set only when both dimensions are non-zero. For example, a maximum
            // height of 0 leaves the page size unset even if a width was given.
            if (width != 0 && height != 0)
                saveOptions.setPageSize(new PageSize(width, height));

            saveOptions.setEnlargePage(false);
            saveOptions.setDefaultFont(mOptions.getDefaultFontName());

            // In figures-only mode no page index is set. Otherwise the page number is mapped
            // through getVisiblePageIndex to the diagram's own page index.
            if (!getDocument().getDocumentSaver().isRenderFiguresOnly())
                saveOptions.setPageIndex(getDocument().getVisiblePageIndex(pageNumber));

            return saveOptions;
        } catch (Exception ex) {
            ViewerLogger.error(ex, "0de58c055708 - {}", ex.getMessage());
            throw new BelvoVioException(ex);
        }
    }
}
