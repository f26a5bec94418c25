/*
 * Turns a sequence of color runs into a clipped pixel array. Each fillRun advances along the
 * current line by a run of the current ToggleColor color and appends only the pixels inside the
 * bounds, in call order. When position reaches lineWidth it wraps to 0 and row increases. Callers
 * toggle the color between runs and stop on hasRemaining or on fillRun's result.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.slides.runtime.collections.ObservableList;
import com.aspose.slides.arrays.MathUtil2;

import java.awt.Color;

public class RunFiller extends ToggleColor {
    private final Color[] pixels;
    private final int startRun;
    private final int endRun;
    private final int startFill;
    private final int endFill;
    private final int lineWidth;
    private int row;
    private int position;
    private int filledCount;
    public PixelListener listener2;
    public final ObservableList<PixelListener> listeners2 = new PixelListenerList(this);

    public RunFiller(Rectangle2 bounds, int horizontalMargin, int startRow, boolean blackIsMinimum) {
        super(blackIsMinimum);
        // There is one slot per pixel in the bounds, filled strictly in sequence through
        // filledCount, so runs must arrive row by row from left to right.
        this.pixels = ArrayUtils.newTransparentColors(bounds.getWidth() * bounds.getHeight());
        // row starts at horizontalMargin and lineWidth is taken from startRow; the bottom and
        // right bounds act as exclusive limits below.
        this.row = horizontalMargin;
        this.startRun = bounds.getTop();
        this.endRun = bounds.getBottom();
        this.startFill = bounds.getLeft();
        this.endFill = bounds.getRight();
        this.lineWidth = startRow;
    }

    public int getRow() {
        return this.row;
    }

    public boolean hasRemaining() {
        return (this.row < this.endRun) && (this.pixels.length - this.filledCount > 0);
    }

    /**
     * @return the pixels
     */
    public Color[] getPixels() {
        return this.pixels;
    }

    /**
     * Fills the rest of the current line with the current color.
     */
    public void flushPending() {
        if (this.position != 0) {
            // Makes position reach lineWidth, so the line wraps and row advances.
            this.fillRun(this.lineWidth - this.position);
        }
    }

    /**
     * Advances by a run of the current color, storing only the part that lies inside the bounds.
     * 
     * @param pixelCount run length
     * @return whether pixels remain to be filled
     */
    public boolean fillRun(int pixelCount) {
        if (pixelCount > 0) {
            boolean isDone = true;
            if ((this.row >= this.startRun) && (this.row < this.endRun)) {
                int heightDelta = 0;
                int widthDelta;

                int startCounter = this.position;
                int endCounter = this.position + pixelCount;
                if ((this.position >= this.startFill) && (this.position < this.endFill)) {
                    if (endCounter > this.endFill) {
                        endCounter = this.endFill;
                    }
                } else {
                    // Example: with startFill 10, endFill 20, position 5 and a run of 20,
                    // endCounter 25 clips to 20 and startCounter moves to 10, so 10 pixels are
                    // stored.
                    if ((this.position < this.startFill) && (endCounter > this.startFill)) {
                        if (endCounter > this.endFill) {
                            endCounter = this.endFill;
                        }

                        widthDelta = this.startFill - startCounter;
                        if (widthDelta > 0) {
                            startCounter += widthDelta;
                        }
                    } else {
                        // The run lies wholly before startFill or starts at or past endFill, so
                        // nothing is stored.
                        isDone = false;
                    }
                }

                if (isDone) {
                    // Never writes past the array, even if the clipped run is longer than the
                    // space left.
                    int counter = MathUtil2.min(endCounter - startCounter, this.pixels.length - this.filledCount);
                    Color color = this.currentColor();
                    for (int z = 0; z < counter; z++) {
                        this.pixels[this.filledCount++] = new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
                    }
                }
            }

            this.position += pixelCount;
            // Any part of the run beyond lineWidth is discarded rather than carried into the next
            // row.
            if (this.position >= this.lineWidth) {
                this.position = 0;
                this.row++;
            }
        }

        // The listener gets the requested count even when it is zero or negative.
        if (this.listener2 != null) {
            this.listener2.onProgress(pixelCount);
        }

        return this.pixels.length - this.filledCount > 0;
    }
}
