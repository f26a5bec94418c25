/*
 * Saves a web document through the words library's fixed-layout HTML export, with fonts, CSS,
 * images and SVG embedded in the single output stream. Either one page or the whole document is
 * written, depending on the options. Class names get a per-page prefix. Save progress is forwarded
 * to the document's callback.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.words.HtmlFixedSaveOptions;
import com.aspose.words.PageRange;
import com.aspose.words.PageSet;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WebDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class WebToHtmlConverter extends ToHtmlConverter
{
    /**
     * Set from the constructor's document. It can be replaced through setDocument, and both
     * convertPage and the progress callback read the current value.
     */
    private WebDocument _document;

    public WebToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
        _document = this.documentAs(WebDocument.class);
    }

    public WebDocument getDocument()
    {
        return _document;
    }

    public void setDocument(WebDocument document)
    {
        _document = document;
    }

    @Override
    protected void convertPage(int pageNumber, final OutputStream destination)
    {
        final HtmlFixedSaveOptions saveOptions = GetSaveOptions(pageNumber);
        try
        {
            _document.getInstance().save(destination, saveOptions);
        }
        catch (final Exception e)
        {
            // Any failure, checked ones included, is logged and rethrown as
            // BelvoVioViewerException.
            ViewerLogger.error (e, "ced9e241817c - can't save web document");
            throw new BelvoVioViewerException(e);
        }
    }

    private HtmlFixedSaveOptions GetSaveOptions(final int pageNumber)
    {
        HtmlFixedSaveOptions saveOptions = new HtmlFixedSaveOptions();

        saveOptions.setShowPageBorder(false);
        // The excludeFonts option maps to using fonts from the target machine.
        saveOptions.setUseTargetMachineFonts(_options.isExcludeFonts());
        saveOptions.setExportEmbeddedFonts(true);
        saveOptions.setExportEmbeddedCss(true);
        saveOptions.setExportEmbeddedImages(true);
        saveOptions.setExportEmbeddedSvg(true);
        saveOptions.getMetafileRenderingOptions().setRenderingMode(2);

        // Page numbers are 1-based, while PageSet indexes start at 0, so page 3 exports index 2.
        // Single-page output ignores pageNumber and exports the range 0 to count minus 1, which is
        // 0..4 for five pages.
        if (!_options.isForSinglePage())
        {
            saveOptions.setPageSet(new PageSet(pageNumber - 1));
        }
        else
        {
            try
            {
                saveOptions.setPageSet(new PageSet(new PageRange[]{new PageRange(0, _document.getInstance().getPageCount() - 1)}));
            }
            catch (Exception e)
            {
                ViewerLogger.error (e, "9ad18defa22c - can't get page count");
                throw new BelvoVioViewerException(e);
            }
        }

        // The prefix comes from the document's stream id and the page number, so CSS classes from
        // different pages do not collide.
        saveOptions.setCssClassNamesPrefix(getCssClassPrefix(pageNumber));
        // Forwards each estimated progress value to the current document's saving callback.
        // Without a callback in the options there is nothing to notify.
        saveOptions.setProgressCallback(documentSavingArgs -> {
            if (_document.getDocumentSavingCallback() != null)
                _document.getDocumentSavingCallback().notify(
                        new com.belvovio.viewer.domain.documents.converting.tohtml.utils.DocumentSavingArgs(
                                documentSavingArgs.getEstimatedProgress()));
        });

        return saveOptions;
    }
}
