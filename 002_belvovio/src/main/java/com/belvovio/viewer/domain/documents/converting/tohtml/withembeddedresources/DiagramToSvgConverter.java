/*
 * Renders a diagram document page as SVG for HTML output, building on the shared SVG conversion in
 * ToSvgConverter. convertPage sends empty diagrams straight to the document's saver and defers
 * every other case to the base class. getSvgStream saves the chosen page into an in-memory buffer
 * and hands it back as an input stream. Both paths build their settings through getSaveOptions,
 * which applies the configured default font and turns the requested page number into the library
 * page index.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.diagram.SVGSaveOptions;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.DiagramDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.InputStream;
import java.io.OutputStream;

public class DiagramToSvgConverter extends ToSvgConverter {
    private final DiagramDocument mDocument;

    public DiagramToSvgConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);

        // Narrows the generic document to DiagramDocument once, so later methods can use it
        // without casting.
        mDocument = documentAs(DiagramDocument.class);
    }

    private DiagramDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // Empty diagrams are written directly by the document saver
        if (getDocument().isDocumentEmpty()) {
            // Options are built on the empty path too, so the saver gets the same page index and
            // default font as a normal conversion would.
            SVGSaveOptions saveOptions = getSaveOptions(pageNumber);
            getDocument().getDocumentSaver().saveAsHtml(pageNumber, destination, saveOptions);
        } else
            super.convertPage(pageNumber, destination);
    }

    /**
     * The caller owns the returned stream. If saving fails, the buffer is closed first, then the
     * error is logged and rethrown as BelvoVioException.
     */
    @Override
    public InputStream getSvgStream(int pageNumber) {
        ByteArrayStream svgStream = new ByteArrayStream();
        SVGSaveOptions saveOptions = getSaveOptions(pageNumber);
        try {
            // The whole diagram instance is saved, and the page index set in getSaveOptions
            // selects which page reaches the buffer.
            getDocument().getInstance().save(svgStream, saveOptions);

            return svgStream.createAutoCloseableInputStream();
        } catch (Exception e) {
            // The buffer is closed before the wrapped exception is thrown, so it is released even
            // though no stream is returned.
            ViewerLogger.error(e, "ecf0245240cb - {}", e.getMessage());
            svgStream.closeIgnoringException();
            throw new BelvoVioException(e);
        }
    }

    private SVGSaveOptions getSaveOptions(int pageNumber) {
        try {
            SVGSaveOptions saveOptions = new SVGSaveOptions();
            saveOptions.setDefaultFont(_options.getDefaultFontName());
            // The caller's page number is not passed on directly: getVisiblePageIndex turns it
            // into the index the library saves.
            saveOptions.setPageIndex(getDocument().getVisiblePageIndex(pageNumber));
            return saveOptions;
        } catch (Exception e) {
            ViewerLogger.error(e, "f3c34eb7f18e - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }
}
