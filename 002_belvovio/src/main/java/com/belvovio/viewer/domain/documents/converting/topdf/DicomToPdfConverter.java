/*
 * Writes the whole DICOM image to the destination as PDF, using imaging library options whose JPEG
 * quality is taken from the view options.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.imaging.fileformats.pdf.PdfCoreOptions;
import com.aspose.imaging.imageoptions.PdfOptions;
import com.belvovio.viewer.domain.documents.DicomDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class DicomToPdfConverter extends ToPdfConverter
{
    private final DicomDocument mDocument = documentAs(DicomDocument.class);

    public DicomToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    public DicomDocument getDocument()
    {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination)
    {
        PdfOptions saveOptions = new PdfOptions();
        saveOptions.setPdfCoreOptions(new PdfCoreOptions());
        // & 0xFF keeps only the low eight bits, so a quality of 90 stays 90 while 300 becomes 44.
        saveOptions.getPdfCoreOptions().setJpegQuality(_options.getJpgQuality() & 0xFF);
        getDocument().getInstance().save(destination, saveOptions);
    }
}
