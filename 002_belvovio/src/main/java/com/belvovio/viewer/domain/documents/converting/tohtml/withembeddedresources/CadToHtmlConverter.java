/*
 * Renders one CAD page as SVG for the SVG-based base converter. getSvgStream saves the page into
 * memory and returns a stream over it. savePage moves the viewport when needed and runs the
 * export, while getSaveOptions builds SVG options from the document's rasterization settings and
 * the caller's layer and PC3 choices. Known ImageSaveException messages become
 * BelvoVioViewerException messages, and other exception types pass through unchanged.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.cad.Image;
import com.aspose.cad.ImageOptionsBase;
import com.aspose.cad.cadexceptions.ImageSaveException;
import com.aspose.cad.imageoptions.CadRasterizationOptions;
import com.aspose.cad.imageoptions.SvgOptions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.CadDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.DivideIntoPagesBy;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Layer;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CadToHtmlConverter extends ToSvgConverter
{
    private final CadDocument mDocument = documentAs(CadDocument.class);

    public CadToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    private CadDocument getDocument()
    {
        return mDocument;
    }

    @Override
    protected InputStream getSvgStream(int pageNumber)
    {
        try (ByteArrayStream imgStream = new ByteArrayStream())
        {
            savePage(imgStream, pageNumber);
            // The input stream is created inside the try block, before the byte stream is closed.
            return imgStream.createAutoCloseableInputStream();
        }

    }

    private void savePage(OutputStream dst, int pageNumber)
    {

        CadDocument document = getDocument();

        // With coordinate-based paging, the viewport is moved to the requested tile first, before
        // the options are built and the image is saved.
        if (document.getDivideIntoPagesBy() == DivideIntoPagesBy.COORDINATES)
        {
            document.setViewPortForTileRendering(pageNumber);
        }

        // Options are built per page, because getSaveOptions applies page-specific rasterization
        // settings.
        final ImageOptionsBase saveOptions = getSaveOptions(pageNumber);

        try
        {
            Image documentInstance = document.getInstance();

            documentInstance.save(dst, saveOptions);

        }
        catch (ImageSaveException e)
        {
            // The message and stack trace are logged before the exception is replaced, because the
            // new exception carries only a fixed text.
            ViewerLogger.error("ac64068e3fa3 - {}", e.getMessage());
            ViewerLogger.debug(e, "Stacktrace:");
            // Checks run in order. First comes an exact match on the outer message. Then the inner
            // exception's message is tested: it must contain both Dimensions and are too large, or
            // contain the zero width/height text on its own, since && binds tighter than ||. A
            // null inner exception or a null inner message skips that test.
            if ("Image export failed. Value NaN is greater than Decimal.MaxValue or less than Decimal.MinValue".equals(e.getMessage()))
                throw new BelvoVioViewerException("CAD document rendering failed: ASPOSEJAVA-164");
            else if (e.getInnerException() != null && e.getInnerException().getMessage() != null && (StringExtensions.contains(e.getInnerException().getMessage(), "Dimensions") && StringExtensions.contains(e.getInnerException().getMessage(), "are too large") || StringExtensions.contains(e.getInnerException().getMessage(), "Argument width[0] or height[0] cannot be less or equal to zero")))
            {
                throw new BelvoVioViewerException(StringExtensions.concat("CAD document rendering failed.",
                        "Please check that CadOptions sizing options do not have too low or too high values."));
            }
            else if ("Image export failed. Exception in SVG Exporter!".equals(e.getMessage()))
            {
                throw new BelvoVioViewerException("CAD document rendering failed: VIEWERJAVA-2725");
            }
            else
            {
                // Any other ImageSaveException ends as a general rendering failure.
                throw new BelvoVioViewerException("CAD document rendering failed");
            }
        }
    }

    private ImageOptionsBase getSaveOptions(int pageNumber)
    {
        // A new SvgOptions is built on each call, so no option state carries over from one page to
        // the next.
        SvgOptions saveOptions = new SvgOptions();

        CadRasterizationOptions rasterizationOptions = getDocument().createRasterizationOptions();

        saveOptions.setVectorRasterizationOptions(rasterizationOptions);

        // Page settings are applied after the rasterization object is attached. It is the same
        // object, so the SVG options pick them up.
        getDocument().setPageRasterizationOptions(rasterizationOptions, pageNumber);

        // Layers and the PC3 file are touched only when CAD options were set up. A null or empty
        // layer list leaves layers unset, and the PC3 file value is copied as it is.
        if (_options.isCadOptionsInitialized_Internal())
        {
            if (_options.getCadOptions().getLayers() != null && !_options.getCadOptions().getLayers().isEmpty())
            {
                List<String> layersList = new ArrayList<>();
                // Only the layer names are passed on, in list order.
                for (Layer layer : _options.getCadOptions().getLayers())
                {
                    layersList.add(layer.getName());
                }
                saveOptions.setLayers(layersList.toArray(new String[0]));
            }

            saveOptions.setPc3File(_options.getCadOptions().getPc3File());
        }
        return saveOptions;
    }
}
