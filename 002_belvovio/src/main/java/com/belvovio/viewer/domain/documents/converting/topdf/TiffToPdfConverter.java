/*
 * Builds a PDF from TIFF frames. Each requested page number selects a frame, which is encoded to
 * JPEG in memory and placed on a new PDF page using the frame's width and height. Pages follow the
 * order of pageNumbers, and the document is saved with an optional default font.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.ms.System.StringExtensions;
import com.aspose.pdf.Document;
import com.aspose.pdf.Page;
import com.aspose.pdf.PdfSaveOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.domain.documents.TiffDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class TiffToPdfConverter extends ToPdfConverter {

    public TiffToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }
    private final TiffDocument mDocument = documentAs(TiffDocument.class);

    public TiffDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination) {
        // try-with-resources closes the licensed empty PDF even when a frame fails.
        try (Document document = PdfDocument.createEmptyPdfLicensed()) {
            for (int pageNumber : pageNumbers) {
                // Page numbers are one-based while the frames array is zero-based, so page 1 reads
                // frames[0]. A number beyond the frame count throws, and the base class wraps that
                // exception.
                TiffFrame frame = getDocument().getInstance().getFrames()[pageNumber - 1];

                ByteArrayStream img = new ByteArrayStream();
                convertToImage(frame, img);
                final Page page = document.getPages().add();
                try {
                    PdfDocument.addImageTo(page, img.createAutoCloseableInputStream(), frame.getWidth(), frame.getHeight());
                } finally {
                    // The memory stream is closed whether or not adding the image succeeds.
                    img.closeIgnoringException();
                }
            }

            PdfSaveOptions saveOptions = new PdfSaveOptions();
            if (!StringExtensions.isNullOrEmpty(_options.getDefaultFontName())) {
                saveOptions.setDefaultFontName(_options.getDefaultFontName());
            }

            document.save(destination, saveOptions);
        }
    }

    private void convertToImage(TiffFrame frame, OutputStream img) {
        JpegOptions saveOptions = new JpegOptions();
        //JPEG quality should be in range [0,100]
        saveOptions.setQuality(_options.getJpgQuality() & 0xff);
        frame.save(img, saveOptions);
    }
}
