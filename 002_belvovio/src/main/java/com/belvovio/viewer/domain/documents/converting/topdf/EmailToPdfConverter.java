/*
 * Saves the email as PDF with word-processing PDF save options. Their page set holds the requested
 * pages and their JPEG quality comes from the view options. Any exception while saving is logged
 * and wrapped in a BelvoVioViewerException.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.words.PageSet;
import com.aspose.words.PdfSaveOptions;
import com.belvovio.viewer.common.PageUtils;
import com.belvovio.viewer.domain.documents.EmailDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class EmailToPdfConverter extends ToPdfConverter
{
    private final EmailDocument mDocument = documentAs(EmailDocument.class);

    public EmailToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    public EmailDocument getDocument()
    {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination)
    {
        // PageSet receives the result of PageUtils.toIndexes rather than the page numbers as
        // given.
        int[] pageIndexes = PageUtils.toIndexes(pageNumbers);
        PdfSaveOptions saveOptions = new PdfSaveOptions();
        saveOptions.setJpegQuality(_options.getJpgQuality());
        saveOptions.setPageSet(new PageSet(pageIndexes));

        try
        {
            mDocument.getInstance().save(destination, saveOptions);
        }
        catch (Exception e)
        {
            ViewerLogger.error(e, "39135179ee3e - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
    }
}
