/*
 * Encodes a raster image document as a base64 image source in the document's output type, resizing
 * it when the view options call for it. getEncodedImgSrc saves the image into a memory buffer with
 * format options from getImageOptions. It then asks preserveOriginalImageSize whether the
 * requested width, height and maximums leave the image as it is. If they do not, resizeImage
 * decodes the buffer into a bitmap, scales it and re-encodes it with getImageFormat. The two
 * format maps must stay in step, so the saved bytes, the resized bytes and the extension in the
 * data source all name the same format.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.GifOptions;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.imageoptions.PngOptions;
import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Image;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.IO.MemoryStream;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.ImagingDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

public class ImagingToHtmlConverter extends SingleImageToHtmlConverter {
    private final ImagingDocument mDocument;

    public ImagingToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);

        mDocument = documentAs(ImagingDocument.class);
    }

    public ImagingDocument getDocument() {
        return mDocument;
    }

    /**
     * Any output type other than JPG or GIF falls back to PNG, in the same way as getImageOptions.
     */
    private static ImageFormat getImageFormat(FileType fileType) {
        if (fileType == FileType.JPG) {
            return ImageFormat.getJpeg();
        } else if (fileType == FileType.GIF) {
            return ImageFormat.getGif();
        }
        return ImageFormat.getPng();
    }

    /**
     * The decision uses the requested size limits and the source image's own width and height.
     */
    private boolean preserveOriginalImageSize() {
        return ImageUtils.shouldSkipResize(_options.getImageWidth(),
                _options.getImageHeight(),
                _options.getImageMaxWidth(),
                _options.getImageMaxHeight(),
                mDocument.getInstance().getWidth(),
                mDocument.getInstance().getHeight());
    }

    private byte[] resizeImage(MemoryStream imgStream) {
        // Decodes from the buffer's current position, which getEncodedImgSrc rewinds to 0 before
        // calling.
        Bitmap image = (Bitmap) Bitmap.fromStream(imgStream);
        try {
            Image resizedImage = ImageUtils.resizeImage(image,
                    _options.getImageWidth(),
                    _options.getImageHeight(),
                    _options.getImageMaxWidth(),
                    _options.getImageMaxHeight());

            try (com.belvovio.foundation.utils.common.MemoryStream outputStream = new com.belvovio.foundation.utils.common.MemoryStream()) {
                // Re-encodes in the document's output type, so the bytes agree with the extension
                // placed in the data source.
                resizedImage.save(outputStream, getImageFormat(mDocument.getOutputFileType()));
                outputStream.setPosition(0);
                return outputStream.toArray();
            } finally {
                // The nested finally blocks dispose the resized image and then the decoded bitmap,
                // even if encoding throws.
                resizedImage.dispose();
            }
        } finally {
            image.dispose();
        }
    }

    private static ImageOptionsBase getImageOptions(FileType fileType) {
        if (fileType == FileType.JPG) {
            return new JpegOptions();
        } else if (fileType == FileType.GIF) {
            return new GifOptions();
        }
        return new PngOptions();
    }

    @Override
    public String getEncodedImgSrc(int pageNumber) {
        try (com.belvovio.foundation.utils.common.MemoryStream imgStream = new com.belvovio.foundation.utils.common.MemoryStream()) {
            // Options follow the document's output type, so a JPG output is saved as JPEG, a GIF
            // output as GIF, and anything else as PNG.
            ImageOptionsBase imageOptions = getImageOptions(mDocument.getOutputFileType());
            mDocument.save(imgStream.toOutputStream(), imageOptions);
            // After the save, the position sits at the end of the data. Rewinding lets resizeImage
            // decode from the start.
            imgStream.setPosition(0);

            boolean preserveOriginalImageSize = preserveOriginalImageSize();
            // When the size is preserved, the saved bytes are used unchanged. Otherwise they are
            // decoded, resized and re-encoded.
            byte[] imageBytes = preserveOriginalImageSize ? imgStream.toArray() : resizeImage(imgStream);
            return ImageUtils.imageToBase64ImgSrc(imageBytes, mDocument.getOutputFileType().getExtension());
        }
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber) {
        return mDocument.getImageLayout();
    }
}
