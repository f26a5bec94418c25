/*
 * Saves one page of a web document as SVG through the words library and gives the result to
 * ToSvgConverter as an input stream, which it cleans and wraps in HTML.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.words.PageSet;
import com.aspose.words.SvgSaveOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WebDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.InputStream;

public class WebToSvgConverter extends ToSvgConverter
{
    private WebDocument _document;

    public WebToSvgConverter(final IDocument document, final HtmlViewOptions options)
    {
        super(document, options);
        _document = this.documentAs(WebDocument.class);
    }

    public WebDocument getDocument()
    {
        return _document;
    }

    public void setDocument(final WebDocument document)
    {
        _document = document;
    }

    /**
     * This is the only hook ToSvgConverter calls. It delegates to createSvgStream, which
     * subclasses may override.
     */
    @Override
    protected InputStream getSvgStream(final int pageNumber)
    {
        return createSvgStream(pageNumber);
    }

    protected InputStream createSvgStream(final int pageNumber)
    {
        // The input stream is created inside the try block, before the buffer is closed, and is
        // returned over the bytes already saved.
        try (ByteArrayStream svgStream = new ByteArrayStream())
        {
            final SvgSaveOptions saveOptions = getSaveOptions(pageNumber);
            _document.getInstance().save(svgStream, saveOptions);
            // The SVG is fully buffered in memory before a stream over it is returned. Any failure
            // is logged and wrapped in BelvoVioViewerException.
            return svgStream.createInputStream();
        }
        catch (final Exception e)
        {
            ViewerLogger.error (e, "d1eb16db5619 - Can't save web document");
            throw new BelvoVioViewerException(e);
        }
    }

    /**
     * The 1-based page number becomes a 0-based PageSet index, so page 1 exports index 0. Exactly
     * one page is rendered per call. Images are embedded so that the SVG needs no external files.
     */
    private SvgSaveOptions getSaveOptions(final int pageNumber)
    {
        final SvgSaveOptions saveOptions = new SvgSaveOptions();
        saveOptions.setFitToViewPort(false);
        saveOptions.setOptimizeOutput(true);
        saveOptions.setExportEmbeddedImages(true);
        saveOptions.setShowPageBorder(false);
        saveOptions.setUseHighQualityRendering(true);
        saveOptions.getMetafileRenderingOptions().setRenderingMode(2);
        saveOptions.setPageSet(new PageSet(pageNumber - 1));

        return saveOptions;
    }
}
