/*
 * Saves the requested diagram pages as PDF through the document's saver, with options that carry
 * the default font name and JPEG quality from the view options.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.diagram.PdfSaveOptions;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.DiagramDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class DiagramToPdfConverter extends ToPdfConverter
{
    private final DiagramDocument mDocument = documentAs(DiagramDocument.class);

    public DiagramToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    public DiagramDocument getDocument()
    {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination)
    {
        // getSaveOptions is evaluated before saveAsPdf runs, so a failure while creating the
        // options stops the conversion before anything is written.
        getDocument().getDocumentSaver().saveAsPdf(pageNumbers, getSaveOptions(), destination);
    }

    private PdfSaveOptions getSaveOptions()
    {
        PdfSaveOptions saveOptions;
        // Any exception from the options constructor is logged and rethrown as BelvoVioException
        // with the cause attached.
        try
        {
            saveOptions = new PdfSaveOptions();
        }
        catch (Exception e)
        {
            String format = "f12246cffe99 - {}";
            ViewerLogger.error(e, format, e.getMessage());
            throw new BelvoVioException(e);
        }

        // The font name is set as read, with no null or empty check in front of it.
        saveOptions.setDefaultFont(_options.getDefaultFontName());
        // JPEG quality is passed as read, without masking.
        saveOptions.setJpegQuality(_options.getJpgQuality());

        return saveOptions;
    }
}
