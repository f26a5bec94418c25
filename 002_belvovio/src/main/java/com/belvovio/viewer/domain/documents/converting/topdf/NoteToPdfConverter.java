/*
 * Converts the wrapped note document to PDF through Aspose.Note. convert chooses one of two paths.
 * A page set that PageRange.isRange accepts is saved straight to the destination in one call. Any
 * other set is saved one page at a time into memory and merged into an empty PDF. Both paths get
 * their PdfSaveOptions from getSaveOptions, which combines a zero-based page index and a page
 * count with the viewer options.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.ms.System.StringExtensions;
import com.aspose.note.KeepSolidObjectsAlgorithm;
import com.aspose.note.PdfSaveOptions;
import com.aspose.note.fonts.DocumentFontsSubsystem;
import com.aspose.note.fonts.FontsSubsystem;
import com.aspose.pdf.Document;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.common.FontsHelper;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.NoteDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.utils.PageRange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NoteToPdfConverter extends ToPdfConverter {

    public NoteToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }

    /**
     * Field initializers run after the ToPdfConverter constructor returns, so the wrapped document
     * is already set when documentAs casts it. A document of another type makes construction fail
     * with InvalidCastException.
     */
    private final NoteDocument mDocument = documentAs(NoteDocument.class);
    /**
     * Holds the fonts subsystem built by the latest getSaveOptions call that resolved the default
     * font; each such call replaces it.
     */
    private FontsSubsystem _fontsSubsystem;

    public NoteDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination) {
        if (PageRange.isRange(pageNumbers)) {
            PageRange range = new PageRange(pageNumbers);
            convertRange(range, destination);
        } else {
            convertPageByPage(pageNumbers, destination);
        }
    }

    private void convertPageByPage(int[] pageNumbers, OutputStream destination) {
        Document document = PdfDocument.createEmptyPdf();
        try {
            for (int pageNumber : pageNumbers) {
                // Page numbers arrive one-based while the save options take a zero-based index, so
                // page 3 becomes index 2 with a page count of 1.
                final int pageIndex = pageNumber - 1;
                PdfSaveOptions saveOptions = getSaveOptions(pageIndex, 1);
                Document singlePageDocument = null;
                try {
                    // Each single page is written as PDF into memory, then reopened so its pages
                    // can be appended to the merged document.
                    try (ByteArrayStream stream = new ByteArrayStream()) {
                        getDocument().getInstance().save(stream, saveOptions);
                        try (InputStream inputStream = stream.createAutoCloseableInputStream()) {
                            singlePageDocument = PdfDocument.openPdf(inputStream);
                        }
                        document.getPages().add(singlePageDocument.getPages());
                    }
                } finally {
                    // Runs even when saving or reopening throws; a null value means the page was
                    // never opened, so there is nothing to dispose.
                    if (singlePageDocument != null) {
                        singlePageDocument.dispose();
                    }
                }
            }
            // Written only after every requested page has been merged, in the order given by
            // pageNumbers.
            document.save(destination);
        } catch (IOException e) {
            ViewerLogger.error(e, "f05b21736d27 - {}", e.getMessage());
            throw new BelvoVioException(e);
        } finally {
            document.dispose();
        }
    }

    private void convertRange(PageRange range, OutputStream destination) {
        // A single save covers the whole span, starting at the range's page index and running for
        // its page count.
        PdfSaveOptions saveOptions = getSaveOptions(range.getPageIndex(), range.getPageCount());
        try {
            getDocument().getInstance().save(destination, saveOptions);
        } catch (IOException e) {
            ViewerLogger.error(e, "2a65546a17f5 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    private PdfSaveOptions getSaveOptions(int pageIndex, int pageCount) {
        PdfSaveOptions saveOptions = new PdfSaveOptions();
        saveOptions.setImageCompression(6);
        //JPEG quality should be in range [0,100]
        saveOptions.setJpegQuality(_options.getJpgQuality() & 0xff);
        saveOptions.setPageIndex(pageIndex);
        saveOptions.setPageCount(pageCount);

        String defaultFontName = _options.getDefaultFontName();
        // A custom fonts subsystem is attached only when a default font name is set and
        // FontsHelper resolves it to a path. A name that does not resolve is only logged as a
        // warning.
        if (!StringExtensions.isNullOrEmpty(defaultFontName)) {
            String fontFullPath = FontsHelper.getFullPathForFontByName(defaultFontName);
            if (!StringExtensions.isNullOrEmpty(fontFullPath)) {
                _fontsSubsystem = new DocumentFontsSubsystem(fontFullPath);
                saveOptions.setFontsSubsystem(_fontsSubsystem);
            } else {
                ViewerLogger.warning("4401fa34365f - Default font with name {} was not found", defaultFontName);
            }
        }

        saveOptions.setPageSplittingAlgorithm(new KeepSolidObjectsAlgorithm(150.0F));

        return saveOptions;
    }
}
