/*
 * Renders one page of a word-processing document to SVG in memory and returns the bytes as a
 * stream. The constructor fixes the document as a WordsDocument once. Each getSvgStream call
 * builds fresh save options, so calls share nothing but that document.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.words.PageSet;
import com.aspose.words.SvgSaveOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WordsDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.InputStream;

/**
 * Supplies ToSvgConverter with one page of a document supported by the {@link WordsDocument}
 * rendered as SVG with its images embedded.
 */
public class WordsToSvgConverter extends ToSvgConverter
{
    private final WordsDocument mDocument;

    public WordsToSvgConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
        mDocument = documentAs(WordsDocument.class);
    }

    public WordsDocument getDocument()
    {
        return mDocument;
    }

    @Override
    protected InputStream getSvgStream(int pageNumber)
    {
        try (ByteArrayStream svgStream = new ByteArrayStream())
        {
            SvgSaveOptions saveOptions = new SvgSaveOptions();
            saveOptions.setFitToViewPort(false);
            saveOptions.setOptimizeOutput(true);
            // Images go inside the SVG itself instead of into separate files, so the returned
            // stream is complete on its own.
            saveOptions.setExportEmbeddedImages(true);
            saveOptions.setShowPageBorder(false);
            saveOptions.setUseHighQualityRendering(true);
            saveOptions.getMetafileRenderingOptions().setRenderingMode(2);
            // PageSet takes zero-based page indexes while pageNumber counts from 1, so page 3
            // becomes PageSet(2).
            saveOptions.setPageSet(new PageSet(pageNumber - 1));
            mDocument.getInstance().save(svgStream, saveOptions);
            return svgStream.createInputStream();
        }
        catch (Exception e)
        {
            // Any failure, including one from save, is logged and then rethrown wrapped in
            // BelvoVioViewerException, so callers handle a single exception type.
            ViewerLogger.error(e, "can't save words document - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
    }
}
