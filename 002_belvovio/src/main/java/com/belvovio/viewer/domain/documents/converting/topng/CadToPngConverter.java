/*
 * Renders one page of a CAD drawing to PNG. getSaveOptions asks the document for rasterization
 * settings and then lets it adjust them for the requested page. convertPage moves the document to
 * the page's tile when pages are split by coordinates, and then saves. If saving fails, the
 * exception's text is checked to pick the message of the BelvoVioViewerException that is thrown.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.cad.cadexceptions.ImageSaveException;
import com.aspose.cad.imageoptions.CadRasterizationOptions;
import com.aspose.cad.imageoptions.PngOptions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.domain.documents.CadDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.DivideIntoPagesBy;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

/**
 * Converter of Cad documents to PNG format.
 */
public class CadToPngConverter extends ToPngConverter {
    private final CadDocument mDocument;

    public CadToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(CadDocument.class);
    }

    public CadDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        PngOptions saveOptions = getSaveOptions(pageNumber);
        // Only the viewport step and the save are inside the try. An error raised while building
        // the options propagates untranslated. The tile viewport is set before save, and in the
        // other division modes the viewport is left untouched.
        try {
            if (getDocument().getDivideIntoPagesBy() == DivideIntoPagesBy.COORDINATES) {
                getDocument().setViewPortForTileRendering(pageNumber);
            }
            getDocument().getInstance().save(destination, saveOptions);
        } catch (ImageSaveException ex) {
            if (ex.getInnerException() != null) {
                String message = ex.getInnerException().getMessage();
                // The check uses the inner exception's message. Since && binds tighter than ||, it
                // matches either a text holding both "Dimensions" and "are too large", or the zero
                // width/height text. These sizing cases throw before anything is logged.
                if (message != null &&
                        (message.contains("Dimensions") && message.contains("are too large")
                                || message.contains("Argument width[0] or height[0] cannot be less or equal to zero"))) {
                    throw new BelvoVioViewerException(StringExtensions.concat(new String[]{"CAD document rendering failed.",
                            "Please check that CadOptions sizing options do not have too low or too high values."}));
                }
            }
            // This check reads the outer message, not the inner one, and like the sizing case it
            // throws without logging.
            if (ex.getMessage() != null && ex.getMessage().contains("Value of 'matrix' is invalid")) {
                throw new BelvoVioViewerException("CAD document rendering failed: VIEWERJAVA-2725");
            }
            // Every failure that gets this far is logged before the final exception is chosen. The
            // out-of-memory text gets its own message; anything else gets the generic one.
            ViewerLogger.error(ex, "d6eb2182fec2 - {}", ex.getMessage());
            if (ex.getMessage() != null && ex.getMessage().contains("Image export failed. GC overhead limit exceeded"))
                throw new BelvoVioViewerException("There was an issue with detecting page size. Please contact support.");
            throw new BelvoVioViewerException("CAD document rendering failed");
        }
    }

    private PngOptions getSaveOptions(int pageNumber) {
        PngOptions saveOptions = new PngOptions();
        // The document creates the rasterization options and then receives that same object back,
        // cast to CadRasterizationOptions, so it can apply this page's settings to it.
        saveOptions.setVectorRasterizationOptions(getDocument().createRasterizationOptions());
        getDocument().setPageRasterizationOptions((CadRasterizationOptions) saveOptions.getVectorRasterizationOptions(), pageNumber);

        // The PC3 file is applied only when CAD options were initialized; otherwise
        // getCadOptions() is never read.
        if (mOptions.isCadOptionsInitialized_Internal()) {
            saveOptions.setPc3File(mOptions.getCadOptions().getPc3File());
        }
        return saveOptions;
    }
}
