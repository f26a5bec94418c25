/*
 * Renders a CAD drawing to PDF. getSaveOptions builds PDF options from the document's
 * rasterization options and applies per-page settings. It then decides whether to clear the layout
 * selection and adds a PC3 file when CAD options are set. convert saves with these options and
 * turns runtime failures into a BelvoVioViewerException.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.cad.imageoptions.CadRasterizationOptions;
import com.aspose.cad.imageoptions.PdfOptions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.domain.documents.CadDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class CadToPdfConverter extends ToPdfConverter
{
    private final CadDocument mDocument = documentAs(CadDocument.class);

    public CadToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    public CadDocument getDocument()
    {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination)
    {
        PdfOptions pdfOptions = getSaveOptions(pageNumbers);

        try
        {
            getDocument().getInstance().save(destination, pdfOptions);
        }
        catch (final RuntimeException e)
        {
            ViewerLogger.error(e, "ea96102531f5 - {}", e.getMessage());
            throw new BelvoVioViewerException("Failed to render CAD document into PDF.");
        }
    }

    private PdfOptions getSaveOptions(int[] pageNumbers)
    {
        PdfOptions pdfOptions = new PdfOptions();
        pdfOptions.setVectorRasterizationOptions(getDocument().createRasterizationOptions());

        // Every call receives the same rasterization options object, once for each requested page.
        for (int pageNumber : pageNumbers)
        {
            getDocument().setPageRasterizationOptions((CadRasterizationOptions)pdfOptions.getVectorRasterizationOptions(), pageNumber);
        }

        // This is true only when CAD options exist, layouts are to be rendered and no single
        // layout name is given.
        boolean allLayouts = _options.isCadOptionsInitialized_Internal() &&
            _options.getCadOptions().isRenderLayouts() &&
            StringExtensions.isNullOrEmpty(_options.getCadOptions().getLayoutName());

        boolean renderByTiles = _options.isCadOptionsInitialized_Internal() &&
                                                    !_options.getCadOptions().getTiles().isEmpty();

        // Layouts are cleared for all layouts or for several pages unless tiles are set. Pages
        // {1,2} with no tiles clear them, while page {3} with no CAD options keeps what the
        // per-page step set.
        if ((allLayouts || pageNumbers.length > 1) && !renderByTiles)
        {
            ((CadRasterizationOptions)pdfOptions.getVectorRasterizationOptions()).setLayouts(null);
        }

        // The isCadOptionsInitialized_Internal check guards each read of getCadOptions in this
        // method.
        if (_options.isCadOptionsInitialized_Internal())
        {
            pdfOptions.setPc3File(_options.getCadOptions().getPc3File());
        }

        return pdfOptions;
    }
}
