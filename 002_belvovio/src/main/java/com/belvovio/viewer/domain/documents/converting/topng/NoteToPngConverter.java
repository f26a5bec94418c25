/*
 * Renders one OneNote page to PNG. getSaveOptions builds PNG ImageSaveOptions carrying a fonts
 * subsystem and a zero-based page index. convertPage saves the document instance with those
 * options and wraps any IOException after logging it.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.note.ImageSaveOptions;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.NoteDocument;
import com.belvovio.viewer.domain.documents.utils.NoteHelper;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Converts OneNote documents to PNG
 */
public class NoteToPngConverter extends ToPngConverter {
    private final NoteDocument mDocument;

    public NoteToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(NoteDocument.class);
    }

    public NoteDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // The options are built before the try, so any failure while building them is neither
        // logged nor wrapped.
        final ImageSaveOptions saveOptions = getSaveOptions(pageNumber);

        // Only IOException is logged and wrapped in BelvoVioException. Unchecked exceptions from
        // saving propagate unchanged.
        try {
            getDocument().getInstance().save(destination, saveOptions);
        } catch (IOException ex) {
            ViewerLogger.error(ex, "695b61ba658c - {}", ex.getMessage());
            throw new BelvoVioException(ex);
        }
    }

    private ImageSaveOptions getSaveOptions(int pageNumber) {
        ImageSaveOptions saveOptions = new ImageSaveOptions(1); // PNG
        // NoteHelper turns the default font name from the view options into the fonts subsystem
        // used when the page is rendered.
        saveOptions.setFontsSubsystem(NoteHelper.getFontsSubSystem(mOptions.getDefaultFontName()));
        // For example, page number 1 becomes index 0 and page 3 becomes index 2.
        saveOptions.setPageIndex(pageNumber - 1); // Zero-based page index

        return saveOptions;
    }
}
