/*
 * Saves selected DjVu pages to PDF. The requested 1-based page numbers become 0-based indexes for
 * DjvuMultiPageOptions. These are set on the PDF options together with a new PdfDocumentInfo and
 * core options holding the masked JPEG quality.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.imaging.fileformats.pdf.PdfCoreOptions;
import com.aspose.imaging.fileformats.pdf.PdfDocumentInfo;
import com.aspose.imaging.imageoptions.DjvuMultiPageOptions;
import com.aspose.imaging.imageoptions.MultiPageOptions;
import com.aspose.imaging.imageoptions.PdfOptions;
import com.belvovio.viewer.domain.documents.DjvuDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class DjvuToPdfConverter extends ToPdfConverter
{
    private final DjvuDocument mDocument = documentAs(DjvuDocument.class);

    public DjvuToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    public DjvuDocument getDocument()
    {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination)
    {
        PdfOptions saveOptions = new PdfOptions();
        saveOptions.setPdfDocumentInfo(new PdfDocumentInfo());
        saveOptions.setPdfCoreOptions(new PdfCoreOptions());
        // The quality is masked to the low eight bits, so 100 stays 100 and 260 becomes 4.
        saveOptions.getPdfCoreOptions().setJpegQuality(_options.getJpgQuality() & 0xFF);
        saveOptions.setMultiPageOptions(createMultiPageOptions(pageNumbers));

        getDocument().getInstance().save(destination, saveOptions);
    }

    /**
     * Pages {1, 3} give indexes {0, 2}. An empty array gives an empty index array, and a page
     * number of 0 gives index -1.
     */
    private MultiPageOptions createMultiPageOptions(int[] pageNumbers)
    {
        int[] pageIndexes = new int[pageNumbers.length];
        for (int i = 0; i < pageNumbers.length; i++)
        {
            pageIndexes[i] = pageNumbers[i] - 1;
        }

        return new DjvuMultiPageOptions(pageIndexes);
    }
}
