/*
 * Renders diagram pages as SVG. When isDocumentEmpty returns true, convertPage skips the base SVG
 * path and has the document's own saver write HTML through the external resource factories.
 * Otherwise the base class's convertPage runs. saveSvg saves the diagram instance with per-page
 * SVG options that carry the default font.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.diagram.SVGSaveOptions;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.DiagramDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class DiagramToSvgConverter extends ToSvgConverter {
    private final DiagramDocument mDocument;

    public DiagramToSvgConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        mDocument = this.<DiagramDocument>documentAs(DiagramDocument.class);
    }

    @Override
    public void convertPage(int pageNumber, OutputStream result) {
        if (this.getDocument().isDocumentEmpty()) {
            SVGSaveOptions saveOptions = getSaveOptions(pageNumber);
            // The factories are attached to the saver right before saveAsHtml, so its resources go
            // through this converter's resource stream factory.
            this.getDocument().getDocumentSaver().setExternalFactories(this.mResourceObjectFactory, this.getResourceStreamFactory());
            this.getDocument().getDocumentSaver().saveAsHtml(pageNumber, result, saveOptions);
        } else {
            super.convertPage(pageNumber, result);
        }
    }

    public DiagramDocument getDocument() {
        return mDocument;
    }

    @Override
    public void saveSvg(int pageNumber, OutputStream result) {
        SVGSaveOptions saveOptions = getSaveOptions(pageNumber);
        // Save failures are logged and rethrown as BelvoVioException with the cause kept.
        try {
            this.getDocument().getInstance().save(result, saveOptions);
        } catch (Exception e) {
            ViewerLogger.error(
                e,
                "1d6d2b6399ae - {}",
                e.getMessage()
            );
            throw new BelvoVioException(e);
        }
    }

    private SVGSaveOptions getSaveOptions(int pageNumber) {
        // Building the options has its own catch, so a failure while resolving the page index or
        // font is logged under its own code.
        try {
            SVGSaveOptions saveOptions = new SVGSaveOptions();
            saveOptions.setDefaultFont(_options.getDefaultFontName());
            // The requested page number is turned into the library's page index by
            // getVisiblePageIndex rather than used directly.
            saveOptions.setPageIndex(this.getDocument().getVisiblePageIndex(pageNumber));

            return saveOptions;
        } catch (Exception e) {
            ViewerLogger.error(e, "9db671efd80f - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }
}
