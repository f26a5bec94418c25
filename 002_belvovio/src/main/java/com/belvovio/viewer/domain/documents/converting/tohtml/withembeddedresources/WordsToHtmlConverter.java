/*
 * Renders one page of a word-processing document, or all of its pages in single-page mode, to
 * fixed-layout HTML by saving the loaded document with HtmlFixedSaveOptions built for each call.
 * The options' font flag, CSS class prefix and progress callback are copied into those save
 * options.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.words.HtmlFixedSaveOptions;
import com.aspose.words.PageRange;
import com.aspose.words.PageSet;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WordsDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.DocumentSavingArgs;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

/**
 * Renders a document supported by the {@link WordsDocument} to fixed-layout HTML with fonts, CSS,
 * images and SVG embedded, so each page is written to a single stream.
 */
public class WordsToHtmlConverter extends ToHtmlConverter
{
    private final WordsDocument mDocument;

    public WordsToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
        mDocument = documentAs(WordsDocument.class);
    }

    public WordsDocument getDocument()
    {
        return mDocument;
    }

    /**
     * pageNumber is 1-based; any exception from building the options or saving is logged and
     * rethrown wrapped in BelvoVioViewerException.
     */
    @Override
    protected void convertPage(int pageNumber, OutputStream destination)
    {
        try
        {
            mDocument.getInstance().save(destination, getSaveOptions(pageNumber));
        }
        catch (Exception e)
        {
            ViewerLogger.error(e, "can't save words document - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
    }

    private HtmlFixedSaveOptions getSaveOptions(int pageNumber) throws Exception
    {
        HtmlFixedSaveOptions saveOptions = new HtmlFixedSaveOptions();
        saveOptions.setShowPageBorder(false);
        // Set from isExcludeFonts, so excluding fonts makes the output use the target machine's
        // fonts.
        saveOptions.setUseTargetMachineFonts(_options.isExcludeFonts());
        saveOptions.setExportEmbeddedFonts(true);
        saveOptions.setExportEmbeddedCss(true);
        saveOptions.setExportEmbeddedImages(true);
        saveOptions.setExportEmbeddedSvg(true);
        saveOptions.getMetafileRenderingOptions().setRenderingMode(2);
        // PageSet is zero-based; single-page mode writes all pages into one output.
        saveOptions.setPageSet(!_options.isForSinglePage()
                ? new PageSet(pageNumber - 1)
                : new PageSet(new PageRange[]{new PageRange(0, mDocument.getInstance().getPageCount() - 1)}));
        // The prefix still follows pageNumber in single-page mode; for example, page 3 normally
        // gives PageSet(2), while single-page mode ignores the number for the page set but not for
        // this prefix.
        saveOptions.setCssClassNamesPrefix(getCssClassPrefix(pageNumber));
        // Without a callback no progress is reported; with one, the library's progress value is
        // wrapped in DocumentSavingArgs and passed to the caller.
        if (_options.getDocumentSavingCallback() != null)
            saveOptions.setProgressCallback(
                (args) -> _options.getDocumentSavingCallback().notify(new DocumentSavingArgs(args.getEstimatedProgress())));
        return saveOptions;
    }
}
