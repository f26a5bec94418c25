/*
 * Saves an image as PDF through the imaging library. The options carry the masked JPEG quality,
 * rasterization options when the document needs them, and a scaled page size when ImageUtils says
 * a resize is due. The PDF is first written to an in-memory stream and copied to the destination
 * only after save returns.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.pdf.PdfCoreOptions;
import com.aspose.imaging.imageoptions.PdfOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.common.generic.Size;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.ImagingDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class ImagingToPdfConverter extends ToPdfConverter
{
    private final ImagingDocument mDocument = documentAs(ImagingDocument.class);

    public ImagingToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    public ImagingDocument getDocument()
    {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination)
    {
        PdfOptions saveOptions = new PdfOptions();
        saveOptions.setPdfCoreOptions(new PdfCoreOptions());
        saveOptions.getPdfCoreOptions().setJpegQuality(_options.getJpgQuality() & 0xFF);

        // Rasterization options are attached only when the document asks for them; the later
        // page-size step checks for them before using them.
        if (getDocument().saveRequiresRasterizationOptions())
        {
            saveOptions.setVectorRasterizationOptions(getDocument().createRasterizationOptions());
        }

        // shouldSkipResize takes the max sizes before the image size, while getProportionalSize
        // below takes the image size before the max sizes. Keep both orders intact when changing
        // either call.
        if (!ImageUtils.shouldSkipResize(_options.getImageWidth(),
            _options.getImageHeight(),
            _options.getImageMaxWidth(),
            _options.getImageMaxHeight(),
            mDocument.getInstance().getWidth(),
            mDocument.getInstance().getHeight()))
        {
            Size<Integer> newSize = ImageUtils.getProportionalSize(_options.getImageWidth(),
                _options.getImageHeight(),
                mDocument.getInstance().getWidth(),
                mDocument.getInstance().getHeight(),
                _options.getImageMaxWidth(),
                _options.getImageMaxHeight());

            saveOptions.setPageSize(new SizeF(newSize.getWidth(), newSize.getHeight()));

            // The new page size is mirrored into the rasterization options only when they were set
            // above.
            if (saveOptions.getVectorRasterizationOptions() != null)
            {
                saveOptions.getVectorRasterizationOptions().setPageSize(saveOptions.getPageSize());
            }
        }

        // If save throws, copyContentTo is never reached, so the destination receives no partial
        // PDF; the finally block releases the buffer either way.
        ByteArrayStream tempStream = new ByteArrayStream();
        try
        {
            getDocument().getInstance().save(tempStream, saveOptions);
            tempStream.copyContentTo(destination);
        }
        finally
        {
            tempStream.closeIgnoringException();
        }
    }
}
