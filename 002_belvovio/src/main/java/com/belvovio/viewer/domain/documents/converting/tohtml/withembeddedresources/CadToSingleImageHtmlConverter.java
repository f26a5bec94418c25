/*
 * Rasterizes a CAD page to PNG and embeds it as one Base64 image. getEncodedImgSrc saves into a
 * memory stream and encodes the result, and savePage moves the viewport when needed and saves.
 * getSaveOptions reuses one cached PngOptions whose rasterization settings are rewritten for each
 * page. Any failure during the save itself becomes a BelvoVioViewerException.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.cad.ImageOptionsBase;
import com.aspose.cad.imageoptions.CadRasterizationOptions;
import com.aspose.cad.imageoptions.PngOptions;
import com.belvovio.foundation.utils.common.MemoryStream;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.CadDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.DivideIntoPagesBy;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

/**
 * CAD to HTML converter which rasterize the results and returns a single image, not a svg image.
 */
public class CadToSingleImageHtmlConverter extends SingleImageToHtmlConverter
{
    private final CadDocument mDocument = documentAs(CadDocument.class);
    /**
     * Created on the first call to getSaveOptions and kept for the life of this converter; later
     * pages reuse and change it.
     */
    private ImageOptionsBase _saveOptions;

    /**
     * Initializes a new instance of the <see cref="CadToSingleImageHtmlConverter"/> class.
     */
    public CadToSingleImageHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    /**
     * Gets encoded image source.
     */
    @Override
    protected String getEncodedImgSrc(int pageNumber)
    {
        try (MemoryStream imgStream = new MemoryStream())
        {
            // The page is written through the output view and read back through the input view of
            // the same memory stream, both before the stream closes.
            savePage(imgStream.toOutputStream(), pageNumber);
            return ImageUtils.imageToBase64ImgSrc(imgStream.toInputStream(), "png");
        }
    }

    /**
     * Save page to stream
     */
    private void savePage(OutputStream dst, int pageNumber)
    {
        // As in the SVG path, coordinate paging moves the viewport before the options are prepared
        // for the page.
        if (mDocument.getDivideIntoPagesBy() == DivideIntoPagesBy.COORDINATES)
            mDocument.setViewPortForTileRendering(pageNumber);

        ImageOptionsBase saveOptions = getSaveOptions(pageNumber);

        try
        {
            mDocument.getInstance().save(dst, saveOptions);
        }
        catch (Exception ex)
        {
            // Every exception type is caught here. Only a message containing Parameter is not
            // valid. gets the sizing hint, and a null message falls through to the general error.
            if (ex.getMessage() != null && ex.getMessage().contains("Parameter is not valid."))
                throw new BelvoVioViewerException("CAD document rendering failed.Please check that CadOptions sizing options do not have too low or too high values.");
            else
                throw new BelvoVioViewerException("CAD document rendering failed");
        }
    }

    /**
     * Gets image layout.
     */
    @Override
    protected ImageLayout getImageLayout(int pageNumber)
    {
        return mDocument.getImageLayout();
    }

    /**
     * Gets save options.
     */
    private ImageOptionsBase getSaveOptions(int pageNumber)
    {
        if (_saveOptions == null)
        {
            _saveOptions = new PngOptions();
            // The rasterization object is created once and then kept inside the cached options.
            _saveOptions.setVectorRasterizationOptions(mDocument.createRasterizationOptions());
        }
        // The cast holds because the object came from createRasterizationOptions, which the SVG
        // converter assigns to a CadRasterizationOptions. The settings for this page overwrite
        // those of the previous page.
        mDocument.setPageRasterizationOptions((CadRasterizationOptions)_saveOptions.getVectorRasterizationOptions(), pageNumber);
        return _saveOptions;
    }
}
