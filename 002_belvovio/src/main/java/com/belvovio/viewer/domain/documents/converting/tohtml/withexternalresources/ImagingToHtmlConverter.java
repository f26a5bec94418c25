/*
 * Converts a raster image document into one image resource for the HTML view, in the output file
 * type the document reports. saveImage asks ImageUtils whether the requested and maximum width and
 * height leave the image's own size unchanged. If they do, the document is saved straight to the
 * destination with format options. Otherwise it is saved to memory, decoded as a Bitmap, resized
 * and encoded again. getImageFormat and getImageOptions map the file type the same way, so both
 * paths produce the same format.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.GifOptions;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.imageoptions.PngOptions;
import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Image;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.foundation.utils.common.MemoryStream;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.ImagingDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class ImagingToHtmlConverter extends SingleImageToHtmlConverter
{
    private final ImagingDocument mDocument = documentAs(ImagingDocument.class);

    public ImagingToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    @Override
    public FileType getOutputFileType()
    {
        return mDocument.getOutputFileType();
    }

    /**
     * JPG and GIF map to their own formats; any other type falls back to PNG.
     */
    private static ImageFormat getImageFormat(FileType fileType)
    {
        if (fileType == FileType.JPG)
            return ImageFormat.getJpeg();
        if (fileType == FileType.GIF)
            return ImageFormat.getGif();

        return ImageFormat.getPng();
    }

    /**
     * Same mapping as getImageFormat, giving imaging save options: JPG, GIF, otherwise PNG.
     */
    private static ImageOptionsBase getImageOptions(FileType fileType)
    {
        if (fileType == FileType.JPG)
            return new JpegOptions();
        if (fileType == FileType.GIF)
            return new GifOptions();

        return new PngOptions();
    }

    /**
     * True when ImageUtils.shouldSkipResize judges, from the requested size, the maximum size and
     * the image's own width and height, that no resize is needed.
     */
    private boolean preserveOriginalImageSize()
    {
        return ImageUtils.shouldSkipResize(
                _options.getImageWidth(),
                _options.getImageHeight(),
                _options.getImageMaxWidth(),
                _options.getImageMaxHeight(),
                mDocument.getInstance().getWidth(),
                mDocument.getInstance().getHeight()
        );
    }

    @Override
    public void saveImage(int pageNumber, OutputStream destination)
    {
        boolean preserveOriginalImageSize = preserveOriginalImageSize();

        if (preserveOriginalImageSize)
        {
            ImageOptionsBase imageOptions = getImageOptions(getOutputFileType());
            mDocument.save(destination, imageOptions);
        }
        else
        {
            saveResizedImage(destination);
        }
    }

    private void saveResizedImage(OutputStream destination)
    {
        try (MemoryStream imgStream = new MemoryStream())
        {
            ImageOptionsBase imageOptions = getImageOptions(getOutputFileType());
            mDocument.save(imgStream.toOutputStream(), imageOptions);
            // Rewinds the buffer; without this, Bitmap.fromStream would start reading at the end
            // of the data just written.
            imgStream.setPosition(0L);
            Bitmap image = (Bitmap) Bitmap.fromStream(imgStream);
            // Resizing works on a decoded Bitmap, so the document is first encoded in the output
            // format and then decoded again.
            Image resizedImage = ImageUtils.resizeImage(
                    image,
                    _options.getImageWidth(),
                    _options.getImageHeight(),
                    _options.getImageMaxWidth(),
                    _options.getImageMaxHeight());
            try
            {
                try (MemoryStream memoryStream = new MemoryStream())
                {
                    // Encodes the resized image with the same file type, so the output matches
                    // getOutputFileType.
                    resizedImage.save(memoryStream, getImageFormat(getOutputFileType()));
                    memoryStream.copyTo(destination);
                }
            }
            finally
            {
                // Both bitmaps are disposed even if encoding or copying fails.
                image.dispose();
                resizedImage.dispose();
            }
        }
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber)
    {
        return mDocument.getImageLayout();
    }
}
