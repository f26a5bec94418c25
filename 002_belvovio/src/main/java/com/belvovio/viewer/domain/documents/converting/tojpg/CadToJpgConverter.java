/*
 * Renders one page of a CAD drawing to JPEG. The save options carry the masked quality, the
 * rasterization options created by the document and adjusted for the page, and a PC3 file when CAD
 * options were set. When pages are divided by coordinates, the document's viewport is moved to the
 * page's tile before saving. Any RuntimeException from building the options or saving is logged
 * and rethrown as BelvoVioViewerException, with a message chosen by matching the original message
 * text.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.cad.imageoptions.CadRasterizationOptions;
import com.aspose.cad.imageoptions.JpegOptions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.domain.documents.CadDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.DivideIntoPagesBy;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class CadToJpgConverter extends ToJpgConverter {

    private final CadDocument mDocument = documentAs(CadDocument.class);

    public CadToJpgConverter(IDocument document, JpgViewOptions options) {
        super(document, options);
    }

    public CadDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        try {
            // This sits inside the try, so failures while building the options are translated as
            // well.
            JpegOptions saveOptions = getSaveOptions(pageNumber);
            if (getDocument().getDivideIntoPagesBy() == DivideIntoPagesBy.COORDINATES) {
                // Only coordinate-based division needs this. It must run before save so the
                // viewport covers the requested tile.
                getDocument().setViewPortForTileRendering(pageNumber);
            }

            getDocument().getInstance().save(destination, saveOptions);
        } catch (RuntimeException ex) {
            ViewerLogger.error(ex, "3e00ada873be - {}", ex.getMessage());
            // Translate known rendering failures into more informative messages
            String message = ex.getMessage();
            // The null check covers exceptions that have no message. This is a substring match.
            if (message != null && StringExtensions.contains(message, "Parameter is not valid.")) {
                throw new BelvoVioViewerException(StringExtensions.concat(new String[]{"CAD document rendering failed.",
                        "Please check that CadOptions sizing options do not have too low or too high values."}));
            }
            // This is an exact match, unlike the two substring checks around it. Calling equals on
            // the literal is safe when the message is null.
            if ("Image export failed. Exception in SVG Exporter!".equals(ex.getMessage())) {
                throw new BelvoVioViewerException("CAD document rendering failed: VIEWERJAVA-2725");
            }
            if (ex.getMessage() != null && ex.getMessage().contains("Value of 'matrix' is invalid")) {
                throw new BelvoVioViewerException("CAD document rendering failed: VIEWERJAVA-2725");
            }
            // Any other failure ends here with a generic message. The original exception is only
            // logged above and is not attached.
            throw new BelvoVioViewerException("CAD document rendering failed");
        }
    }

    private JpegOptions getSaveOptions(int pageNumber) {
        JpegOptions saveOptions = new JpegOptions();
        // Masked to the low eight bits, giving a value in 0–255.
        saveOptions.setQuality(_options.getQuality() & 0xFF);
        saveOptions.setVectorRasterizationOptions(getDocument().createRasterizationOptions());
        // The cast expects createRasterizationOptions to return CadRasterizationOptions. A
        // ClassCastException would be caught in convertPage like any other rendering failure.
        getDocument().setPageRasterizationOptions((CadRasterizationOptions) saveOptions.getVectorRasterizationOptions(), pageNumber);

        // Without initialised CAD options, the PC3 file is left unset.
        if (_options.isCadOptionsInitialized_Internal()) {
            saveOptions.setPc3File(_options.getCadOptions().getPc3File());
        }

        return saveOptions;
    }
}
