package com.belvovio.viewer.domain.documents.postprocessing.images;

import com.aspose.ms.System.Drawing.Bitmap;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IImageProcessor;

import java.awt.image.BufferedImage;

/**
 * Represents base image processor for image resizing.
 */
public class Resizing implements IImageProcessor
{
    private final int mWidth;
    private final int mHeight;
    private final int mMaxWidth;
    private final int mMaxHeight;

    /**
     * Initializes a new instance of the {@link Resizing} class.
     *
     * @param width The width of result image.
     * @param height The height of result image.
     * @param maxWidth Allowed max width of result image. Zero value means no limit.
     * @param maxHeight Allowed max height of result image. Zero value means no limit.
     */
    public Resizing(int width, int height, int maxWidth, int maxHeight)
    {
        mWidth = width;
        mHeight = height;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    /**
     * Initializes a new instance of the {@link Resizing} class.
     *
     * @param width The width of result image.
     * @param height The height of result image.
     */
    public Resizing(int width, int height)
    {
        // Zero max width and height mean no limit, as the four-argument constructor documents.
        this(width, height, 0, 0);
    }

    /**
     * The page number is ignored, so every page gets the same target size. The image goes through
     * Bitmap because ImageUtils.resizeImage takes and returns a Bitmap.
     */
    public final BufferedImage process(int pageNumber, BufferedImage image)
    {
        Bitmap bitmap = Bitmap.fromJava(image);
        bitmap = ImageUtils.resizeImage(bitmap, mWidth, mHeight, mMaxWidth, mMaxHeight);
        return Bitmap.toJava(bitmap);
    }
}
