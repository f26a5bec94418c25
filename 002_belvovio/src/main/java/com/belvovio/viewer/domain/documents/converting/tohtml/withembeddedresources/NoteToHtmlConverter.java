/*
 * Saves one page of a note document as HTML, using settings that getSaveOptions builds from the
 * page number and the view options. IO failures from the save are logged and rethrown as
 * BelvoVioException.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.note.HtmlSaveOptions;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.NoteDocument;
import com.belvovio.viewer.domain.documents.utils.NoteHelper;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.IOException;
import java.io.OutputStream;

public class NoteToHtmlConverter extends ToHtmlConverter {
    private final NoteDocument mDocument;

    public NoteToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);

        mDocument = documentAs(NoteDocument.class);
    }

    private NoteDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // Options are built before the try, so a failure while building them is not logged or
        // wrapped here.
        HtmlSaveOptions saveOptions = getSaveOptions(pageNumber);
        try {
            getDocument().getInstance().save(destination, saveOptions);
        } catch (IOException e) {
            ViewerLogger.error(e, "9e3eca165a6d - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    /**
     * A page count of 1 with a 0-based start index selects exactly the requested page; for
     * example, pageNumber 4 gives index 3. Font export takes 0 when fonts are excluded and 2
     * otherwise, and the other export settings are fixed.
     */
    private HtmlSaveOptions getSaveOptions(int pageNumber) {
        // Instantiate HtmlSaveOptions object
        HtmlSaveOptions mSaveOptions = new HtmlSaveOptions();
        // Specify the number of output pages
        mSaveOptions.setPageCount(1);
        // Set the start page index
        mSaveOptions.setPageIndex(pageNumber - 1);
        // Setting output Html font face type
        mSaveOptions.setFontFaceTypes(1);
        // The default font name from the view options is passed to NoteHelper, which builds the
        // fonts subsystem used for rendering.
        mSaveOptions.setFontsSubsystem(NoteHelper.getFontsSubSystem(_options.getDefaultFontName()));
        // Specify the export CSS setting
        mSaveOptions.setExportCss(2);
        // Specify the export image settings
        mSaveOptions.setExportImages(2);
        // Specify the export font setting
        mSaveOptions.setExportFonts(_options.isExcludeFonts() ? 0 : 2);
        return mSaveOptions;
    }

}
