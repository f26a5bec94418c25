/*
 * Builds a new PDF with one page for each requested APNG frame. Each frame is encoded as JPEG into
 * its own in-memory stream, and that image is placed on a fresh page at the frame's pixel size.
 * The PDF is then saved, with a default font only if one is configured. The per-frame streams are
 * collected in a list and closed after the PDF has been saved.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.imaging.Image;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.ms.System.StringExtensions;
import com.aspose.pdf.Document;
import com.aspose.pdf.Page;
import com.aspose.pdf.PdfSaveOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.ApngDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ApngToPdfConverter extends ToPdfConverter
{
    private ApngDocument mDocument = documentAs(ApngDocument.class);

    public ApngToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    public ApngDocument getDocument()
    {
        return mDocument;
    }

    @Override
    protected void convert(int[] pageNumbers, OutputStream destination)
    {
        List<ByteArrayStream> streamsToDispose = new ArrayList<>();
        try (Document document = PdfDocument.createEmptyPdfLicensed())
        {
            for (int pageNumber : pageNumbers)
            {
                // Page numbers are 1-based, so page 1 reads getPages()[0]; a page number of 0, or
                // one above the frame count, makes the array access throw.
                Image frame = mDocument.getInstance().getPages()[pageNumber - 1];
                ByteArrayStream img = new ByteArrayStream();
                // The stream is listed before it is used so it can be closed at the end; it stays
                // open while its page refers to an input stream created from it.
                streamsToDispose.add(img);
                convertToImage(frame, img);
                Page page = document.getPages().add();
                PdfDocument.addImageTo(page, img.createAutoCloseableInputStream(), frame.getWidth(), frame.getHeight());
            }

            PdfSaveOptions saveOptions = new PdfSaveOptions();

            // Only a non-empty font name is applied; otherwise the saver's own default stays.
            if (!StringExtensions.isNullOrEmpty(_options.getDefaultFontName()))
            {
                saveOptions.setDefaultFontName(_options.getDefaultFontName());
            }

            document.save(destination, saveOptions);
        }

        // This runs after the try block, so the streams outlive both document.save and the
        // document's close.
        for (ByteArrayStream stream : streamsToDispose)
        {
            stream.close();
        }
    }

    private void convertToImage(Image frame, ByteArrayStream img)
    {
        // JPEG quality is passed on from the view options unchanged.
        JpegOptions saveOptions = new JpegOptions();
        saveOptions.setQuality(_options.getJpgQuality());
        frame.save(img, saveOptions);
    }
}
