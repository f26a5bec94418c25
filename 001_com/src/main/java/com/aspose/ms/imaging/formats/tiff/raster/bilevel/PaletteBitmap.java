/*
 * Paints runs of the current palette colour into a flat pixel array, keeping only the part of each
 * run inside the layout rectangle. advance takes run lengths in order across rows of rowWidth
 * columns. It tracks colPos and rowIndex and appends clipped pixels one after another, so pixels
 * fills row by row in rectangle order. rowListener hears every advance, and the return value tells
 * whether room is left.
 */
package com.aspose.ms.imaging.formats.tiff.raster.bilevel;

import aspose.pcl.binary.PclUtils;
import com.aspose.ms.util.NumberParser;

import com.aspose.ms.codec.Rectangle2;
import com.aspose.ms.util.ItemList;

import java.awt.Color;

public final class PaletteBitmap
        extends ColorPalette {
    public final Color[] pixels;
    private final int firstRow;
    private final int lastRow;
    private final int firstCol;
    private final int lastCol;
    public int rowIndex;
    private final int rowWidth;
    private int colPos;
    private int written;

    public interface RowListener {
        void onAdvance(int total);
    }

    public RowListener rowListener;

    public PaletteBitmap(Rectangle2 layout, int rowCount, int rowWidth, boolean whiteIsZero) {
        super(whiteIsZero);
        // Installs a listener that forwards each advance to all registered listeners.
        new ItemList<RowListener>() {
            {
                PaletteBitmap.this.rowListener = new RowListener() {
                    @Override
                    public final void onAdvance(int total) {
                        for (RowListener item : items) {
                            item.onAdvance(total);
                        }
                    }
                };
            }
        };
        // Holds one entry per pixel of the rectangle.
        pixels = NumberParser.newColorArray(layout.getWidth() * layout.getHeight());
        firstRow = layout.getTop();
        lastRow = layout.getBottom();
        firstCol = layout.getLeft();
        lastCol = layout.getRight();
        this.rowWidth = rowWidth;
    }

    public final boolean hasRemaining() {
        return (rowIndex < lastRow) && (pixels.length - written > 0);
    }

    public final void finishRow() {
        // Runs out the rest of a started row in the current colour.
        if (colPos != 0) {
            advance(rowWidth - colPos);
        }
    }

    public final boolean advance(int cols) {
        boolean addRows = false;
        if (cols > 0) {
            if (rowIndex >= firstRow && rowIndex < lastRow) {
                boolean skip = false;
                int left = colPos;
                int right = colPos + cols;
                // For example, with firstCol 10 and lastCol 20, colPos 5 and cols 10 write columns
                // 10 to 14, colPos 15 and cols 10 write 15 to 19, and a run starting at 20 or
                // later writes nothing.
                if (colPos >= firstCol && colPos < lastCol) {
                    if (right > lastCol) {
                        right = lastCol;
                    }
                } else if (colPos < firstCol && right > firstCol) {
                    if (right > lastCol) {
                        right = lastCol;
                    }
                    left = firstCol;
                } else {
                    skip = true;
                }
                if (!skip) {
                    int toWrite = pixels.length - written;
                    int count = PclUtils.min(right - left, toWrite);
                    Color color = colors[index];
                    for (int i = 0; i < count; ++i) {
                        // Each pixel gets its own Color copy.
                        pixels[written++] = new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
                    }
                }
            }
            colPos += cols;
            // Wrapping sets colPos to 0, so any columns of this run beyond rowWidth are dropped.
            addRows = colPos >= rowWidth;
            if (addRows) {
                colPos = 0;
                ++rowIndex;
            }
        }
        // Notified even when cols is zero or negative.
        if (rowListener != null) {
            rowListener.onAdvance(cols);
        }
        return pixels.length - written > 0;
    }
}
