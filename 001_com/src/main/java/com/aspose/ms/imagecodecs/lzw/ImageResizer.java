/*
 * Resizes images held as row-major Color arrays, where pixel (x, y) sits at x + y * width, by one
 * of seven numbered modes. Modes 1 to 5 copy the unscaled overlap of the two sizes, anchored at a
 * corner or the centre; mode 6 blends a 7 by 7 neighbourhood using the precomputed Lanczos table;
 * mode 7 picks the nearest source pixel. resizePixels handles a whole array at once, while
 * applyTile streams a view through a ResampleTransform chosen by the same codes into a
 * TileWriterSink. The weight table is filled once in the static initializer, and the shown methods
 * only read it.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.internal.arrays.ArgumentNullException;
import com.aspose.slides.internal.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.internal.arrays.MathUtil;

import java.awt.Color;

class ImageResizer {

    /**
     * Radius of the Lanczos window, so samples come from offsets -3 to 3 and the table below is 7
     * by 7.
     */
    private static final int KERNEL_RADIUS = 3;
    /**
     * Separable 2-D weights indexed [dx + 3][dy + 3], where dx and dy are the offsets from the
     * centre sample.
     */
    private static final double[][] LANCZOS_WEIGHTS = new double[2 * KERNEL_RADIUS + 1][2 * KERNEL_RADIUS + 1];

    static
    {
        for (int i = -KERNEL_RADIUS; i <= KERNEL_RADIUS; i++)
        {
            for (int j = -KERNEL_RADIUS; j <= KERNEL_RADIUS; j++)
            {
                double weightHoriz = 1;
                if (i != 0)
                {
                    // One-dimensional Lanczos term a·sin(πi)·sin(πi/a)/(π²i²) with a = 3. At i = 0
                    // the limit 1 is kept directly because the formula would divide by zero.
                    weightHoriz =
                            (KERNEL_RADIUS * MathUtil.sin(Math.PI * i) *
                                    MathUtil.sin(Math.PI * i/ KERNEL_RADIUS)) /
                                    (Math.PI * Math.PI * i * i);
                }
                double weightVert = 1;
                if (j != 0)
                {
                    weightVert =
                            (KERNEL_RADIUS * MathUtil.sin(Math.PI * j) *
                                    MathUtil.sin(Math.PI * j / KERNEL_RADIUS)) /
                                    (Math.PI * Math.PI * j * j);
                }
                // The 2-D weight is the product of the horizontal and vertical terms. Adding the
                // radius to each index moves offset -3 to index 0.
                LANCZOS_WEIGHTS[i+KERNEL_RADIUS][j+KERNEL_RADIUS] = weightHoriz * weightVert;
            }
        }
    }

    /**
     * Gets a writer for the view at (x, y). Unless resizeType is 0, it reads the view's pixels
     * over the full bounds through a resampler whose output goes to that writer. x and y fill
     * createResampler's target width and height slots. reset runs whether or not resampling
     * happened, and the finally block disposes the writer even if reading throws.
     */
    public static void applyTile(RotatableImage view, int x, int y, int resizeType) {
        PaletteQuantizer writer = view.createView(x, y);
        try {
            // 0 means no resizing
            if (resizeType != 0) {
                PixelBlitter sink = new TileWriterSink(writer);

                ResampleTransform transform = ResampleTransform.createResampler(
                        resizeType,
                        view.getWidth(),
                        view.getHeight(),
                        x,
                        y,
                        sink);

                // readPixels drives the transform, which rescales each block and forwards it
                // through the sink to the writer. It is given a copy of the bounds.
                view.readPixels(view.getBounds().copy(), transform);
            }
            writer.reset();
        } finally {
            if (writer != null) {
                (writer).dispose();
            }
        }
    }

    /**
     * Dispatches on the numeric resize code. Codes 1 to 5 align without scaling, 6 uses Lanczos
     * and 7 uses nearest neighbour. Code 0 and any other value throw ArgumentOutOfRangeException,
     * so callers must handle the no-resize case themselves.
     */
    public static Color[] resizePixels(Color[] pixels, int startWidth, int startHeight, int endWidth, int endHeight, int resizeType) {
        switch (resizeType) {
            case 4: // LeftBottomToLeftBottom
            case 3: // RightBottomToRightBottom
            case 2: // RightTopToRightTop
            case 1: // LeftTopToLeftTop
            case 5: // CenterToCenter
                return alignPixels(pixels, startWidth, startHeight, endWidth, endHeight, resizeType);
            case 6: // LanczosResample
                return resampleLanczos(pixels, startWidth, startHeight, endWidth, endHeight);
            case 7: // NearestNeighbourResample
                return resampleNearest(pixels, startWidth, startHeight, endWidth, endHeight);
            default:
                throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
        }
    }

    /**
     * Copies the w by h overlap of the two sizes from an anchored position in the source to the
     * matching anchored position in the target. This crops on each axis where the target is
     * smaller. Target cells outside the overlap keep what newTransparentColors put there.
     */
    private static Color[] alignPixels(Color[] pixels, int startWidth, int startHeight, int endWidth, int endHeight, int resizeType) {
        int w = MathUtil.min(startWidth, endWidth);
        int h = MathUtil.min(startHeight, endHeight);
        int iterStartX, iterStartY;
        int writeStartX, writeStartY;

        switch (resizeType)
        {
            case 4: // LeftBottomToLeftBottom
                iterStartX = 0;
                iterStartY = startHeight - h;
                writeStartX = 0;
                writeStartY = endHeight - h;
                break;
            case 2: // RightTopToRightTop
                iterStartX = startWidth - w;
                iterStartY = 0;
                writeStartX = endWidth - w;
                writeStartY = 0;
                break;
            case 3: // RightBottomToRightBottom
                iterStartX = startWidth - w;
                iterStartY = startHeight - h;
                writeStartX = endWidth - w;
                writeStartY = endHeight - h;
                break;
            // Centring uses integer division, so an odd leftover puts the extra pixel on the right
            // or bottom. For example, 10x6 to 4x8 gives w = 4 and h = 6; it reads from column 3,
            // row 0 and writes at column 0, row 1.
            case 5: // CenterToCenter
                iterStartX = (startWidth - w) / 2;
                iterStartY = (startHeight - h) / 2;
                writeStartX = (endWidth - w) / 2;
                writeStartY = (endHeight - h) / 2;
                break;
            case 1: // LeftTopToLeftTop
                iterStartX = 0;
                iterStartY = 0;
                writeStartX = 0;
                writeStartY = 0;
                break;
            default:
                throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
        }

        Color[] newPix = ArrayUtils.newTransparentColors(endWidth * endHeight);

        for (int i = 0; i < w; i++)
        {
            for (int j = 0; j < h; j++)
            {
                Color p = pixels[i + iterStartX + (j + iterStartY) * startWidth];
                // A new Color is built from the packed ARGB value with hasAlpha true, so the alpha
                // channel is carried over.
                newPix[i + writeStartX + (j + writeStartY) * endWidth] =
                        new Color(p.getRGB(), true);
            }
        }
        return newPix;
    }

    /**
     * For each target pixel, maps its centre back into the source and accumulates up to 49
     * weighted samples per channel. It then divides by the sum of the weights actually used, so
     * border pixels with fewer in-range samples are still normalised.
     */
    private static Color[] resampleLanczos(Color[] pixels, int startWidth, int startHeight, int endWidth, int endHeight) {
        if (pixels == null) throw new ArgumentNullException("pixels");
        // A pixels array whose length differs from startWidth * startHeight is rejected before any
        // work is done.
        if (pixels.length != startWidth * startHeight) {
            throw new ArgumentOutOfRangeException("pixels",
                    "The pixels length should be equal to the width*height");
        }
        double scaleX = endWidth / (double)startWidth;
        double scaleY = endHeight / (double)startHeight;
        double reverseScaleX = 1 / scaleX;
        double reverseScaleY = 1 / scaleY;
        // These accumulators are indexed [row][column], that is [j][i], unlike the flat pixel
        // arrays.
        double[][] sumR = new double[endHeight][endWidth];
        double[][] sumG = new double[endHeight][endWidth];
        double[][] sumB = new double[endHeight][endWidth];
        double[][] sumA = new double[endHeight][endWidth];
        double[][] sum = new double[endHeight][endWidth];
        for (int i = 0; i < endWidth; i++)
        {
            for (int j = 0; j < endHeight; j++)
            {
                // Centre of target column i mapped into source units. Shrinking 8 to 4 gives a
                // reverse scale of 2, so i = 1 maps to (int)(2 * 1.5) = 3.
                int centerX = (int)(reverseScaleX * (i + 0.5));
                int centerY = (int)(reverseScaleY * (j + 0.5));
                for (int x = -KERNEL_RADIUS; x <= KERNEL_RADIUS; x++)
                {
                    for (int y = -KERNEL_RADIUS; y <= KERNEL_RADIUS; y++)
                    {
                        int posX = centerX + x;
                        int posY = centerY + y;
                        // Samples outside the source are skipped, and their weights are also left
                        // out of sum.
                        if (posX >= 0 && posX < startWidth && posY >= 0 && posY < startHeight)
                        {
                            double lanczosCoef = LANCZOS_WEIGHTS[x+KERNEL_RADIUS][y+KERNEL_RADIUS];
                            sum[j][i] += lanczosCoef;
                            Color p = pixels[posX + posY * startWidth];
                            sumR[j][i] += lanczosCoef * (int)(p.getRed()&0xff);
                            sumG[j][i] += lanczosCoef * (int)(p.getGreen()&0xff);
                            sumB[j][i] += lanczosCoef * (int)(p.getBlue()&0xff);
                            sumA[j][i] += lanczosCoef * (int)(p.getAlpha()&0xff);
                        }
                    }
                }
            }
        }
        Color[] newImage = ArrayUtils.newTransparentColors(endHeight * endWidth);
        for (int i = 0; i < endWidth; i++)
        {
            for (int j = 0; j < endHeight; j++)
            {
                // Adding 0.5 before the cast rounds non-negative averages to the nearest integer.
                // The clamping below then keeps every channel within 0 to 255, whatever the
                // weighted average gives.
                int r = (int)(sumR[j][i] / sum[j][i] + 0.5);
                int g = (int)(sumG[j][i] / sum[j][i] + 0.5);
                int b = (int)(sumB[j][i] / sum[j][i] + 0.5);
                int a = (int)(sumA[j][i] / sum[j][i] + 0.5);
                if (a > 255) a = 255;
                if (a < 0) a = 0;
                if (r > 255) r = 255;
                if (g > 255) g = 255;
                if (b > 255) b = 255;
                if (r < 0) r = 0;
                if (g < 0) g = 0;
                if (b < 0) b = 0;
                newImage[i + j * endWidth] = new Color(r, g, b, a);
            }
        }
        return newImage;
    }

    /**
     * Takes, for each target pixel, the source pixel containing its mapped centre. Shrinking 4
     * columns to 2 (reverse scale 2) reads source columns 1 and 3. Enlarging 2 to 4 (reverse scale
     * 0.5) reads columns 0, 0, 1, 1.
     */
    private static Color[] resampleNearest(Color[] pixels, int startWidth, int startHeight, int endWidth, int endHeight) {
        if (pixels == null) throw new ArgumentNullException("pixels");
        if (pixels.length != startWidth * startHeight) {
            throw new ArgumentOutOfRangeException("pixels",
                    "The pixels length should be equal to the width*height");
        }
        double scaleX = endWidth / (double)startWidth;
        double scaleY = endHeight / (double)startHeight;
        double reverseScaleX = 1 / scaleX;
        double reverseScaleY = 1 / scaleY;

        Color[] newImage = ArrayUtils.newTransparentColors(endHeight * endWidth);
        for (int i = 0; i < endWidth; i++)
        {
            for (int j = 0; j < endHeight; j++)
            {
                // Row-major source index: the mapped column plus the mapped row times startWidth.
                Color p = pixels[(int)(reverseScaleX * (i + 0.5)) +
                                 (int)(reverseScaleY * (j + 0.5)) * startWidth];
                newImage[i + j * endWidth] = new Color(p.getRGB(), true);
            }
        }
        return newImage;
    }
}
