/*
 * Stand-in for com.aspose.imaging.imageoptions.PdfOptions (outside imaging engine):
 * the PDF save options: page size and the pages to write are used.
 */
package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.pdf.PdfCoreOptions;
import com.aspose.imaging.fileformats.pdf.PdfDocumentInfo;

public class PdfOptions extends ImageOptionsBase {
    private PdfCoreOptions pdfCoreOptions;
    private PdfDocumentInfo pdfDocumentInfo;
    private MultiPageOptions multiPageOptions;
    private SizeF pageSize;

    public PdfCoreOptions getPdfCoreOptions() {
        return pdfCoreOptions;
    }

    public void setPdfCoreOptions(PdfCoreOptions value) {
        pdfCoreOptions = value;
    }

    /**
     * This stub stores the document info without a getter, unlike the library's PdfOptions, which
     * also has getPdfDocumentInfo.
     */
    public void setPdfDocumentInfo(PdfDocumentInfo value) {
        pdfDocumentInfo = value;
    }

    public MultiPageOptions getMultiPageOptions() {
        return multiPageOptions;
    }

    public void setMultiPageOptions(MultiPageOptions value) {
        multiPageOptions = value;
    }

    public SizeF getPageSize() {
        return pageSize;
    }

    public void setPageSize(SizeF value) {
        pageSize = value;
    }
}
