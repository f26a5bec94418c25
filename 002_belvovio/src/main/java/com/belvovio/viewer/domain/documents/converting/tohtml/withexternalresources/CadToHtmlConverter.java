/*
 * Renders one page of a CAD drawing as SVG for HTML output. saveImage first moves the viewport to
 * the page's tile when pages are divided by coordinates. It then builds new SvgOptions from the
 * document's rasterization settings, adds a PC3 file from the view options when CadOptions exist,
 * and saves the drawing into the stream. Runtime failures are logged and turned into viewer
 * exceptions whose message depends on the library's error text.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.cad.ImageOptionsBase;
import com.aspose.cad.imageoptions.CadRasterizationOptions;
import com.aspose.cad.imageoptions.SvgOptions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.CadDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.DivideIntoPagesBy;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class CadToHtmlConverter extends SingleImageToHtmlConverter {
    private final CadDocument mDocument;


    public CadToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        mDocument = this.<CadDocument>documentAs(CadDocument.class);
    }

    public CadDocument getDocument() {
        return mDocument;
    }

    @Override
    public FileType getOutputFileType() {
        return FileType.SVG;
    }

    @Override
    public void saveImage(int pageNumber, OutputStream result) {
        try {
            // With coordinate-based division, the viewport for this page's tile is set before the
            // options are built and the drawing is saved.
            if (mDocument.getDivideIntoPagesBy() == DivideIntoPagesBy.COORDINATES) {
                mDocument.setViewPortForTileRendering(pageNumber);
            }
            ImageOptionsBase saveOptions = getSaveOptions(pageNumber);
            mDocument.getInstance().save(result, saveOptions);
        } catch (RuntimeException ex) {
            ViewerLogger.error(
                ex,
                "cb4a628cdca3 - {}",
                ex.getMessage()
            );
            // The library's message picks the exception. An invalid-parameter message points the
            // caller to CadOptions sizing values, and one exact SVG exporter message gets its own
            // text. Anything else, including a null message, gets the generic text, and the
            // original exception reaches only the log.
            if (ex.getMessage() != null && StringExtensions.contains(ex.getMessage(), "Parameter is not valid.")) {
                throw new BelvoVioViewerException(
                    StringExtensions.concat(
                        "CAD document rendering failed.",
                        "Please check that CadOptions sizing options do not have too low or too high values."
                    )
                );
            } else {
                if ("Image export failed. Exception in SVG Exporter!".equals(ex.getMessage())) {
                    throw new BelvoVioViewerException("CAD document rendering failed: VIEWERJAVA-2725");
                }
                throw new BelvoVioViewerException("CAD document rendering failed");
            }
        }
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber) {
        return getDocument().getImageLayout();
    }

    private ImageOptionsBase getSaveOptions(int pageNumber) {
        // New options are created on every call, unlike the cached PNG options of
        // CadToSingleImageHtmlConverter, so no settings carry over from one page to the next.
        ImageOptionsBase saveOptions = new SvgOptions();
        saveOptions.setVectorRasterizationOptions(mDocument.createRasterizationOptions());
        mDocument.setPageRasterizationOptions(
            (CadRasterizationOptions) saveOptions.getVectorRasterizationOptions(), pageNumber);
        if (_options.isCadOptionsInitialized_Internal()) {
            saveOptions.setPc3File(_options.getCadOptions().getPc3File());
        }
        return saveOptions;
    }
}
