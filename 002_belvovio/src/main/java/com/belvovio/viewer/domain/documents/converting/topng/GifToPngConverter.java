/*
 * Writes the image of a GIF document as PNG; the page number is not used. With a license, the
 * BufferedImage is wrapped as a Bitmap and saved directly. Without one, the image returned by
 * tryAddTrialMessage is saved instead and then disposed.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Image;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.GifDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.licensing.venturelicensers.VentureUtils;
import com.belvovio.viewer.options.PngViewOptions;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

/**
 * Converter of GIF documents to PNG
 */
public class GifToPngConverter extends ToPngConverter {
    private final GifDocument mDocument;

    public GifToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(GifDocument.class);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination) {
        final BufferedImage image = mDocument.getInstance();

        if (ViewerLicense.isLicensed()) {
            ImageUtils.safeSaveImageToPng(Bitmap.fromJava(image), destination);

        } else {
            final Image watermarkedImage = VentureUtils.tryAddTrialMessage(
                    image, ViewerLicense.getTrialMessage());
            // Because dispose runs in finally, the watermarked image is released even when saving
            // throws.
            try {
                ImageUtils.safeSaveImageToPng(watermarkedImage, destination);
            } finally {
                watermarkedImage.dispose();
            }
        }
    }
}
