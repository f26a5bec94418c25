/*
 * Decides whether two images match, first by comparing their raw bytes and then by decoding both
 * and checking every pixel against a per-channel tolerance. The file entry point opens both files
 * and passes them to the stream comparison, which falls back to pixel comparison when the bytes
 * differ. The tolerance set at construction is shared by the pixel comparison and by the two
 * report builders. One report builder overlays the first image faintly on the second; the other
 * either describes a size mismatch in text or marks each out-of-tolerance pixel in a copy of the
 * second image.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.imaging.codec.ColorMatrix;
import com.aspose.slides.internal.core.drawing.imaging.ImageAttributes;
import com.aspose.slides.streams.FileUtils;
import com.aspose.slides.streams.Stream;

class ChartImageComparer
{
    /**
     * Largest allowed difference per colour channel, on a 0 to 255 scale; the default of 0 means
     * only identical channel values count as matching.
     */
    private int tolerance = 0;

    public ChartImageComparer(int tolerance)
    {
        this.tolerance = tolerance;
    }
    public ChartImageComparer()
    {
    }
    /**
     * Returns true when the files hold identical bytes or decode to images whose pixels all match
     * within the tolerance.
     */
    public boolean compareFiles(String file1, String file2)
    {
        Stream stream1 = FileUtils.openRead(file1);
        Stream stream2 = null;
        try
        {
            // The second file is opened inside the try so that the first stream is still closed by
            // the finally block if this open throws.
            stream2 = FileUtils.openRead(file2);

            // Streams are closed once the comparison finishes, whether or not it succeeds.
            boolean retValue = compareStreams(stream1, stream2);

            return retValue;
        }
        finally
        {
            if (stream1 != null)
            {
                stream1.close();
            }
            if (stream2 != null)
            {
                stream2.close();
            }
        }
    }

    /**
     * The byte comparison is tried first because it needs no decoding; decoding only runs when the
     * bytes differ.
     */
    public boolean compareStreams(Stream stream1, Stream stream2)
    {
        if (sameContent(stream1, stream2))
        {
            return true;
        }

        // Both positions are rewound because the byte comparison may have read the streams to
        // their end, and the decoder must start from the first byte.
        stream1.setPosition(0);
        stream2.setPosition(0);
        if (compareDecodedImages(stream1, stream2))
        {
            return true;
        }

        return false;
    }


    /**
     * Lengths are checked first so the full reads only happen when the byte comparison could still
     * succeed.
     */
    private boolean sameContent(Stream stream1, Stream stream2)
    {
        if (stream1.getLength() != stream2.getLength())
        {
            return false;
        }

        return bytesEqual(readBytes(stream1), readBytes(stream2));
    }

    private byte[] readBytes(Stream stream1)
    {
        // The stream length is cast to int, so the whole stream must fit in a single array and is
        // read from the current position.
        byte[] bytes = new byte[(int) stream1.getLength()];

        stream1.read(bytes, 0, (int) stream1.getLength());
        return bytes;
    }

    private boolean compareDecodedImages(Stream stream1, Stream stream2)
    {

        // Both decoded images are cast to RasterImage, so each stream must hold a raster format;
        // the pixel comparison disposes both decoded images.
        return compareBitmapPixels((RasterImage)ImageBase.fromStream((stream1)), (RasterImage)ImageBase.fromStream((stream2)));
    }

    /**
     * Disposes both bitmaps before returning, so callers must not use them afterwards. Images of
     * different sizes always give false without any pixel being read.
     */
    public boolean compareBitmapPixels(RasterImage bitmap1, RasterImage bitmap2)
    {
        boolean equals = true;

        if (!IntSize.notEquals(bitmap1.getSize(), bitmap2.getSize()))
        {
            // Walks column by column and stops at the first pixel outside the tolerance, so the
            // cost of a mismatch depends on where it lies.
            for (int i = 0; i < bitmap1.getWidth4(); i++)
            {
                for (int j = 0; j < bitmap1.getHeight4(); j++)
                {
                    // Get the pixel from the first image.
                    Color2 pixel1 = bitmap1.getPixel(i, j).copy();
                    // Get the pixel from the second image.
                    Color2 pixel2 = bitmap2.getPixel(i, j).copy();
                    if (!colorsWithinTolerance(pixel1.copy(), pixel2.copy(), tolerance))
                    {
                        equals = false;
                        break;
                    }
                }

                if (!equals)
                {
                    break;
                }
            }
        }
        else
        {
            equals = false;
        }

        // Disposal runs on both the match and the mismatch path.
        if (bitmap1 != null)
        {
            bitmap1.dispose();
        }
        if (bitmap2 != null)
        {
            bitmap2.dispose();
        }
        return equals;
    }

    /**
     * Overlays the first image, lightened and half transparent, onto a copy of the second one.
     */
    RasterImage buildDifferenceImage(RasterImage bitmap1, RasterImage bitmap2)
    {
        if (IntSize.notEquals(bitmap1.getSize(), bitmap2.getSize())) //images MUST have the same size
            return null;

        //Use new image as a base image.
        RasterImage bitmap = new RasterImage(bitmap2.getWidth4(), bitmap2.getHeight4());
        // The result copies the second image's resolution so it matches that image when saved or
        // drawn at physical size.
        bitmap.setResolution(bitmap2.getHorizontalResolution(), bitmap2.getVerticalResolution());

        GraphicsRenderer g = GraphicsRenderer.create(bitmap);
        // The canvas is cleared first so areas left transparent by the second image do not show
        // leftover data.
        g.clear(0);
        g.drawImageAt(bitmap2, 0, 0);
        ImageAttributes state = new ImageAttributes();
        // Row four halves the first image's alpha and row five adds 0.2 to each colour channel;
        // for example a pixel with red 0.5 and alpha 1.0 is drawn with red 0.7 and alpha 0.5.
        float[][] matrix = new float[][] {
            new float[] { 1.0F, 0.0F, 0.0F, 0.0F, 0F },
            new float[] { 0.0F, 1.0F, 0.0F, 0.0F, 0.0F },
            new float[] { 0.0F, 0.0F, 1.0F, 0.0F, 0.0F },
            new float[] { 0.0F, 0.000F, 0.0F, 0.5f, 0.0F },
            new float[] { 0.2f, 0.2F, 0.2f, 0.0f, 1.0F }
        };
        state.setPathAndMode(new ColorMatrix(matrix), 0, 1);
        g.drawImage(bitmap1, new IntRect(0, 0, bitmap1.getWidth4(), bitmap1.getHeight4()), 0, 0, bitmap1.getWidth4(), bitmap1.getHeight4(), 2, state);
        if (g != null)
        {
            g.dispose();
        }

        return bitmap;
    }


    /**
     * Builds a report image: a message with both sizes when the sizes differ,
     * otherwise a copy of the second image with the differing pixels marked.
     */
    RasterImage buildSizeMismatchReport(RasterImage bitmap1, RasterImage bitmap2)
    {
        if (IntSize.notEquals(bitmap1.getSize(), bitmap2.getSize()))
        {
            // The text report uses a fixed 480 by 288 canvas, independent of both image sizes.
            RasterImage bitmap = new RasterImage(480, 288);

            GraphicsRenderer g = GraphicsRenderer.create(bitmap);

            try
            {
                // The message labels the first image as the new one and the second as the gold
                // one.
                String str = StringHelper.concatAll(new String[] {"The Size of 2 charts are different. The new is ",
                        bitmap1.getSize().toString(), ". The gold is ", bitmap2.getSize().toString()});
                IntRect rectangle = new IntRect(0, 0, bitmap.getWidth4(), bitmap.getHeight4());
                FontDescriptor font = new FontDescriptor("Microsoft Sans Serif", 15);
                Brush2 textBrush = new Brush2(Color2.highlightColor().copy());

                SizeF size = new SizeF();
                // Text measurement runs under the shared lock, with wrapping limited to 80% of the
                // canvas width, 384 pixels here.
                synchronized(SyncLock.getLock())
                {
                    g.measureStringWidth(str, font, (int)(rectangle.getWidth() * 0.8)).copyTo(size);
                }

                // Centres the measured text; for example a text block 300 wide on the 480 wide
                // canvas starts at x = 90.
                float x = rectangle.getX() + (rectangle.getWidth() - size.getWidth()) / 2;
                float y = rectangle.getY() + (rectangle.getHeight() - size.getHeight()) / 2;
                g.drawTextInRect(str, font, textBrush, new RectangleF(x, y, size.getWidth(), size.getHeight()).copy());
            }
            finally
            {
                if (g != null)
                {
                    g.dispose();
                }
            }

            return bitmap;
        }
        else
        {
            //Use new image as a base image.
            RasterImage bitmap = new RasterImage(bitmap2.getWidth4(), bitmap2.getHeight4());
            // Equal sizes are guaranteed on this branch, so the loops can use the first image's
            // dimensions to read both images.
            bitmap.setResolution(bitmap2.getHorizontalResolution(), bitmap2.getVerticalResolution());
            for (int i = 0; i < bitmap1.getWidth4(); i++)
            {
                for (int j = 0; j < bitmap1.getHeight4(); j++)
                {
                    // Get the pixel from the first image.
                    Color2 pixel1 = bitmap1.getPixel(i, j).copy();
                    // Get the pixel from the second image.
                    Color2 pixel2 = bitmap2.getPixel(i, j).copy();
                    // Each pixel outside the tolerance is replaced by the highlight colour; all
                    // other pixels keep the second image's colour, so only the differences stand
                    // out.
                    if (!colorsWithinTolerance(pixel1.copy(), pixel2.copy(), tolerance))
                    {
                        // Mark the differing pixel.
                        bitmap.setPixel(i, j, Color2.highlightColor().copy());
                    }
                    else
                    {
                        bitmap.setPixel(i, j, pixel2.copy());
                    }
                }
            }
            return bitmap;
        }
    }

    /**
     * Each of the four ARGB channels must match within the tolerance on its own; for example with
     * tolerance 2, red values 100 and 103 differ by 3 and fail even if every other channel is
     * equal.
     */
    private boolean colorsWithinTolerance(Color2 color1, Color2 color2, int tolerance)
    {
        // Masking with 0xff turns each channel byte into an unsigned value from 0 to 255 before
        // subtracting.
        if (!channelWithinTolerance(color1.getA() & 0xff, color2.getA() & 0xff, tolerance))
            return false;
        if (!channelWithinTolerance(color1.getR() & 0xff, color2.getR() & 0xff, tolerance))
            return false;
        if (!channelWithinTolerance(color1.getG() & 0xff, color2.getG() & 0xff, tolerance))
            return false;
        if (!channelWithinTolerance(color1.getB() & 0xff, color2.getB() & 0xff, tolerance))
            return false;
        return true;
    }

    private boolean channelWithinTolerance(int channel1, int channel2, int tolerance)
    {
        return MathUtil2.abs(channel1 - channel2) <= tolerance;
    }

    /**
     * Compares lengths first, then bytes in order, stopping at the first difference.
     */
    private boolean bytesEqual(byte[] b1, byte[] b2)
    {
        boolean retValue;

        if (b1.length != b2.length)
            return false;

        retValue = true;

        for (int idx = 0; idx < b1.length; idx++)
        {
            if (b1[idx] != b2[idx])
            {
                retValue = false;
                break;
            }
        }

        return retValue;

    }
}
