/*
 * Saves the wrapped SVG image to PDF through Aspose.Imaging. The rasterization page size is taken
 * from the image's own width and height. PDF core options carry a JPEG quality from the viewer
 * options.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.imaging.fileformats.pdf.PdfCoreOptions;
import com.aspose.imaging.imageoptions.PdfOptions;
import com.aspose.imaging.imageoptions.SvgRasterizationOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.SvgDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class SvgToPdfConverter extends ToPdfConverter {

    private final SvgDocument mDocument = documentAs(SvgDocument.class);

    public SvgToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }

    public SvgDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination) {
        PdfOptions saveOptions = getSaveOptions();
        getDocument().getInstance().save(destination, saveOptions);
    }

    private PdfOptions getSaveOptions() {
        PdfOptions saveOptions = new PdfOptions();
        SvgRasterizationOptions rasterization = new SvgRasterizationOptions();
        // An image 200 wide and 100 high gives page width 200 and page height 100.
        rasterization.setPageWidth(getDocument().getInstance().getWidth());
        rasterization.setPageHeight(getDocument().getInstance().getHeight());
        saveOptions.setVectorRasterizationOptions(rasterization);

        saveOptions.setPdfCoreOptions(new PdfCoreOptions());
        //JPEG quality should be in range [0,100]
        saveOptions.getPdfCoreOptions().setJpegQuality(_options.getJpgQuality() & 0xff);

        return saveOptions;
    }
}
