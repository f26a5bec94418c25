/*
 * Helpers that work on images through the aspose.ms Drawing types: they read dimensions, encode
 * bytes as Base64 or data-URI text, write PNG or JPEG to Java output streams, compute proportional
 * sizes, resize, recolor pixels, and save along a licence-dependent path. Sizing is split into
 * pure arithmetic (shouldSkipResize, getProportionalSize and its private helpers) and the drawing
 * step in resize, and resizeImage combines the two. resizeImage and resizeByWidth hand back a new
 * Bitmap rather than the input. replaceColor, and saveAsImage for JPEG output, change the passed
 * bitmap in place. The save methods encode into an in-memory buffer first and only then write to
 * the destination.
 */
package com.belvovio.viewer.common;

import com.aspose.ms.System.Convert;
import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Color;
import com.aspose.ms.System.Drawing.Graphics;
import com.aspose.ms.System.Drawing.Image;
import com.aspose.ms.System.Drawing.Imaging.Encoder;
import com.aspose.ms.System.Drawing.Imaging.EncoderParameter;
import com.aspose.ms.System.Drawing.Imaging.EncoderParameters;
import com.aspose.ms.System.Drawing.Imaging.ImageCodecInfo;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.Drawing.Rectangle;
import com.aspose.ms.System.Drawing.Size;
import com.aspose.ms.System.Guid;
import com.aspose.ms.System.IO.Stream;
import com.aspose.ms.System.InvalidOperationException;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.utils.common.MemoryStream;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.utils.StreamUtils;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

public class ImageUtils {

    /**
     * {0} takes the image subtype and {1} the Base64 payload. The space after the comma is part of
     * the template, so output reads data:image/png;base64, <payload> with that space kept.
     */
    public static final String DATA_IMAGE_0_BASE_64_1 = "data:image/{0};base64, {1}";

    private ImageUtils() {
    }

    /**
     * Casts the decoded image to Bitmap, so a stream that decodes to another Image subtype fails
     * with ClassCastException. Once the cast succeeds, the image is disposed in finally after its
     * size is copied into a java.awt Dimension.
     */
    public static Dimension getSize(InputStream imageStream) {
        Bitmap image = (Bitmap) Image.fromStream(Stream.fromJava(imageStream));
        try {
            Size size = image.getSize();
            return new Dimension(size.getWidth(), size.getHeight());
        } finally {
            image.dispose();
        }
    }

    public static String imageToBase64(InputStream imageStream) {
        // Reads the whole stream into memory before encoding, so memory use grows with image size.
        byte[] bytes = StreamUtils.getBytes(imageStream);
        return Convert.toBase64String(bytes);
    }

    public static String imageToBase64ImgSrc(InputStream imageStream, String imageFormat) {
        String encodedImage = imageToBase64(imageStream);
        return StringExtensions.format(DATA_IMAGE_0_BASE_64_1, new Object[]{imageFormat, encodedImage});
    }

    /**
     * Strips every '.' from the extension, so ".png" becomes "png" and the result starts
     * data:image/png;base64, followed by the payload. An extension without a dot is used
     * unchanged.
     */
    public static String imageToBase64ImgSrc(byte[] imageBytes, String extension) {
        String encodedImage = imageToBase64(imageBytes);
        String imageType = StringExtensions.replace(extension, ".", StringExtensions.Empty);
        return StringExtensions.format(DATA_IMAGE_0_BASE_64_1, new Object[]{imageType, encodedImage});
    }

    /**
     * Same as the extension overload, with the extension taken from fileType; a null fileType
     * throws NullPointerException.
     */
    public static String imageToBase64ImgSrc(byte[] imageBytes, FileType fileType) {
        String encodedImage = imageToBase64(imageBytes);
        String imageType = StringExtensions.replace(fileType.getExtension(), ".", StringExtensions.Empty);
        return StringExtensions.format(DATA_IMAGE_0_BASE_64_1, new Object[]{imageType, encodedImage});
    }

    public static String imageToBase64(byte[] bytes) {
        return Convert.toBase64String(bytes);
    }

    /**
     * Both arguments are checked before any encoding, so a null throws IllegalArgumentException
     * named after that argument and nothing is written. The PNG is built fully in memory and
     * written in one call, so a failure during encoding leaves dst untouched.
     */
    public static void safeSaveImageToPng(Image img, OutputStream dst) {
        if (img == null) {
            throw new IllegalArgumentException("img");
        }

        if (dst == null) {
            throw new IllegalArgumentException("dst");
        }

        try (MemoryStream memoryStream = new MemoryStream()) {
            img.save(memoryStream, ImageFormat.getPng());
            dst.write(memoryStream.toArray());
        } catch (IOException e) {
            // The IOException is logged and then rethrown wrapped in BelvoVioException.
            ViewerLogger.warning(e, "f4cee5f8031d - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    public static void safeSaveImageToJpg(
            Bitmap img,
            OutputStream dst,
            int quality) {
        if (img == null) {
            throw new IllegalArgumentException("img");
        }
        if (dst == null) {
            throw new IllegalArgumentException("dst");
        }

        // A missing JPEG codec is reported as InvalidOperationException before any buffer is
        // created.
        ImageCodecInfo encoder = getEncoder(ImageFormat.getJpeg());
        if (encoder == null) {
            throw new InvalidOperationException();
        }
        EncoderParameters parameters = getQualityParameter(quality);

        try (MemoryStream memoryStream = new MemoryStream()) {
            img.save(memoryStream, encoder, parameters);
            // Rewinds the buffer so the copy to dst starts at the first encoded byte rather than
            // at the end position left by save.
            memoryStream.setPosition(0L);
            IOUtils.copy(memoryStream.toInputStream(), dst);

        } catch (IOException e) {
            ViewerLogger.warning(e, "eb97eea69e8d - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    /**
     * Does a linear search over the codecs listed by ImageCodecInfo.getImageDecoders, matching on
     * format GUID. It returns the first match, or null, which safeSaveImageToJpg turns into an
     * exception.
     */
    private static ImageCodecInfo getEncoder(ImageFormat imageFormat) {
        ImageCodecInfo[] encoders = ImageCodecInfo.getImageDecoders();
        for (ImageCodecInfo encoder : encoders) {
            if (Guid.op_Equality(encoder.getFormatID(), imageFormat.getGuid())) {
                return encoder;
            }
        }

        return null;
    }

    /**
     * Builds a one-entry parameter set holding only the quality value; no range check is done on
     * quality here.
     */
    private static EncoderParameters getQualityParameter(int quality) {
        EncoderParameters encoderParams = new EncoderParameters(1);
        encoderParams.getParam()[0] = new EncoderParameter(Encoder.Quality, quality);
        return encoderParams;
    }

    /**
     * Paints each pixel white with a separate setPixel call, so cost grows with width times
     * height, e.g. 100 by 50 gives 5,000 calls. The returned BufferedImage comes from
     * getNativeObject_Bitmap_New.
     */
    public static BufferedImage createEmptyImage(int width, int height) {
        Bitmap bitmap = new Bitmap(width, height);
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                bitmap.setPixel(i, j, Color.getWhite());
            }
        }
        return bitmap.getNativeObject_Bitmap_New();
    }

    public static Bitmap resizeImage(Bitmap image, int width, int height) {
        return resizeImage(image, width, height, 0, 0);
    }

    /**
     * A maxWidth or maxHeight of 0 means no limit on that side. When shouldSkipResize holds, a
     * deep clone is returned, so the caller always gets a bitmap separate from image even when
     * nothing changes.
     */
    public static Bitmap resizeImage(Bitmap image, int width, int height, int maxWidth, int maxHeight) {
        int srcWidth = image.getWidth();
        int srcHeight = image.getHeight();
        boolean skipResize = shouldSkipResize(width, height, maxWidth, maxHeight, srcWidth, srcHeight);
        if (skipResize) {
            return (Bitmap) image.deepClone();
        }
        com.belvovio.viewer.common.generic.Size<Integer> size = getProportionalSize(width, height, srcWidth, srcHeight, maxWidth, maxHeight);
        return resize(image, size.getWidth(), size.getHeight());
    }

    /**
     * True only when no limit is set and either no target size was given or the target equals the
     * source. E.g. width 0, height 0 with limits 0/0 gives true; 400 by 300 on a 400 by 300 source
     * gives true; any nonzero maxWidth or maxHeight gives false even when the sizes match.
     */
    public static boolean shouldSkipResize(int width, int height, int maxWidth, int maxHeight, int srcWidth, int srcHeight) {
        return ((width == 0 && height == 0) || srcWidth == width && srcHeight == height) && maxWidth == 0 && maxHeight == 0;
    }

    /**
     * A newWidth of 0 makes every size argument 0, so getProportionalSize throws
     * IllegalArgumentException.
     */
    public static Image resizeByWidth(Bitmap image, int newWidth) {
        com.belvovio.viewer.common.generic.Size<Integer> size = getProportionalSize(newWidth, 0, image.getWidth(),
                image.getHeight());
        return resizeImage(image, size.getWidth(), size.getHeight());
    }

    public static void replaceColor(Color sourceColor, Color newColor, Bitmap bmp) {
        for (int x = 0; x < bmp.getWidth(); x++) {
            for (int y = 0; y < bmp.getHeight(); y++) {
                Color gotColor = bmp.getPixel(x, y);
                // Matches on all four ARGB channels, so a pixel with the same RGB but a different
                // alpha is left as it is.
                boolean isSourceColor = gotColor.getA() == sourceColor.getA() && gotColor.getR() == sourceColor.getR()
                        && gotColor.getG() == sourceColor.getG() && gotColor.getB() == sourceColor.getB();
                if (isSourceColor) {
                    bmp.setPixel(x, y, newColor);
                }
            }
        }
    }

    public static com.belvovio.viewer.common.generic.Size<Integer> getProportionalSize(int width, int height, int srcWidth, int srcHeight) {
        return getProportionalSize(width, height, srcWidth, srcHeight, 0, 0);
    }

    public static com.belvovio.viewer.common.generic.Size<Integer> getProportionalSize(int width, int height, int srcWidth, int srcHeight, int maxWidth, int maxHeight) {
        int dstWidth;
        int dstHeight;
        // Throws only when no target and no limit are given. If only limits are set, the source is
        // fitted inside them. If both target sides are set, they are used as given, ignoring
        // aspect ratio and limits. If one side is set, the other follows the source ratio, rounded
        // up.
        if (width == 0 && height == 0 && maxWidth == 0 && maxHeight == 0) {
            throw new IllegalArgumentException("Can't get proportional size for zero width and height.");
        } else if (width == 0 && height == 0) {
            Size sizeWithLimits = getProportionalSizeWithLimits(srcWidth, srcHeight, maxWidth, maxHeight);
            dstWidth = sizeWithLimits.getWidth();
            dstHeight = sizeWithLimits.getHeight();
        } else if (width != 0 && height != 0) {
            dstWidth = width;
            dstHeight = height;
        } else if (width != 0) {
            dstWidth = width;
            float percent = (float) width / (float) srcWidth;
            dstHeight = (int) (Math.ceil((srcHeight * percent)));
        } else {
            dstHeight = height;
            float percent = (float) height / (float) srcHeight;
            dstWidth = (int) (Math.ceil((srcWidth * percent)));
        }

        return new com.belvovio.viewer.common.generic.Size<Integer>(dstWidth, dstHeight);
    }

    /**
     * Square sources take the smaller limit when both are set and otherwise the one nonzero limit,
     * e.g. 500 by 500 with limits 200 and 0 gives 200 by 200. Non-square sources go to
     * calculateSizeForNonEqualWidthAndHeight.
     */
    private static Size getProportionalSizeWithLimits(int width, int height, int maxWidth, int maxHeight) {
        int resultWidth;
        int resultHeight;
        if (width != height) {
            Size result = calculateSizeForNonEqualWidthAndHeight(width, height, maxWidth, maxHeight);
            resultWidth = result.getWidth();
            resultHeight = result.getHeight();
        } else {
            if (maxHeight != 0 && maxWidth != 0) {
                resultWidth = resultHeight = Math.min(maxHeight, maxWidth);
            } else {
                resultWidth = resultHeight = Math.max(maxHeight, maxWidth);
            }
        }
        return new Size(resultWidth, resultHeight);
    }

    private static Size calculateSizeForNonEqualWidthAndHeight(int width, int height, int maxWidth, int maxHeight) {
        int resultWidth;
        int resultHeight;
        // Fits the longer side to its limit first, then shrinks to the other limit if that one is
        // exceeded, using integer division. E.g. 400 by 300 with limits 200 by 100: width 200,
        // height 200*300/400 = 150 > 100, so height becomes 100 and width 400*100/300 = 133.
        if (width > height) {
            resultWidth = maxWidth != 0 ? maxWidth : width;
            resultHeight = resultWidth * height / width;
            if (resultHeight > maxHeight && maxHeight != 0) {
                resultHeight = maxHeight;
                resultWidth = width * resultHeight / height;
            }

        } else {
            resultHeight = maxHeight != 0 ? maxHeight : height;
            resultWidth = width * resultHeight / height;
            if (resultWidth > maxWidth && maxWidth != 0) {
                resultWidth = maxWidth;
                resultHeight = resultWidth * height / width;
            }
        }
        return new Size(resultWidth, resultHeight);
    }

    private static Bitmap resize(Bitmap image, int destWidth, int destHeight) {
        int srcWidth = image.getWidth();
        int srcHeight = image.getHeight();

        // Draws the whole source rectangle onto a new bitmap of the target size, so the picture is
        // stretched to fit regardless of aspect ratio. The rendering modes are set before
        // drawImage so that they apply to it. The Graphics is disposed in finally; the returned
        // bitmap belongs to the caller.
        Bitmap resizedImage = new Bitmap(destWidth, destHeight);
        Graphics graphics = Graphics.fromImage(resizedImage);
        try {
            graphics.setInterpolationMode(7);
            graphics.setCompositingQuality(2);
            graphics.setSmoothingMode(2);
            graphics.setCompositingMode(1);

            graphics.drawImage(image, new Rectangle(0, 0, destWidth, destHeight),
                    new Rectangle(0, 0, srcWidth, srcHeight),
                    2);

        } finally {
            graphics.dispose();
        }
        return resizedImage;
    }

    public static void saveAsImage(Bitmap resultBitmap, OutputStream destination, ImageFormat destinationFormat) {
        // Replace transparent pixels with white for JPEG output
        if (destinationFormat.equals(ImageFormat.getJpeg())) {
            // Edits resultBitmap in place, so the caller's bitmap keeps the white pixels after the
            // call.
            replaceColor(Color.Empty, Color.getWhite(), resultBitmap);
        }

        try (MemoryStream memoryStream = new MemoryStream()) {
            // Licensed runs encode directly; otherwise encoding goes through
            // saveImageUnlicensedWithWatermark. Either way the full image is buffered before
            // copyTo writes it to destination.
            if (ViewerLicense.isLicensed()) {
                resultBitmap.save(memoryStream, destinationFormat);
            } else {
                saveImageUnlicensedWithWatermark(resultBitmap, memoryStream, destinationFormat);
            }
            memoryStream.copyTo(destination);
        }
    }

    private static void saveImageUnlicensedWithWatermark(Bitmap resultBitmap, Stream destination, ImageFormat destinationFormat) {
        com.aspose.ms.System.IO.MemoryStream tempStream = new com.aspose.ms.System.IO.MemoryStream();
        try {
            // Encodes once, rewinds so fromStream reads from the start, reloads the result, then
            // re-encodes it into destination. Only JPEG and PNG are accepted; any other format
            // throws InvalidOperationException after the first encode, with nothing written to
            // destination. tempStream is disposed in finally.
            resultBitmap.save(tempStream, destinationFormat);
            tempStream.setPosition(0L);
            Image imageWithWatermark = Image.fromStream(tempStream);
            if (destinationFormat.equals(ImageFormat.getJpeg())) {
                imageWithWatermark.save(destination, ImageFormat.getJpeg());
            } else if (destinationFormat.equals(ImageFormat.getPng())) {
                imageWithWatermark.save(destination, ImageFormat.getPng());
            } else {
                throw new InvalidOperationException("Only PNG, JPG are allowed");
            }
        } finally {
            tempStream.dispose();
        }
    }
}
