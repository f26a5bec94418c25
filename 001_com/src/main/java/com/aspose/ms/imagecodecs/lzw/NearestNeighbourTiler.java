/*
 * Nearest-neighbour stage of the resampling chain: turns each incoming block of pixels into
 * target-space pixels and passes them on, chunk by chunk, to the sink. The block's rectangle is
 * first scaled into target coordinates. Each target pixel's centre is then mapped back with the
 * inverse scale, and the incoming pixel under it is copied.
 */
package com.aspose.ms.imagecodecs.lzw;

import java.awt.Color;

class NearestNeighbourTiler extends ResampleTransform {
   public NearestNeighbourTiler(int width, int height, int targetWidth, int targetHeight, PixelBlitter sink) {
       super(width, height, targetWidth, targetHeight, sink);
   }

   public void blit(Rectangle rectangle, Color[] pixels, ShortPoint off, ShortPoint size) {
       Rectangle sourceRect = toSourceRect(rectangle.copy());
       sourceRect = sourceRect.copy();

       // do nothing if source rectangle is empty
       if (sourceRect.getWidth() <= 0 || sourceRect.getHeight() <= 0) {
           return;
       }

       double inverseScaleX = getInverseScaleX();
       double inverseScaleY = getInverseScaleY();
       int baseX = sourceRect.getLeft();
       int baseY = sourceRect.getTop();

       // The chunk dimensions come from the statistics of this region, and its entries array is
       // refilled for every chunk.
       Palette mcuInfo = ColorUtils.allocateRegion(sourceRect.copy());
       int count = 0;
       int pixelCount = sourceRect.getWidth() * sourceRect.getHeight();
       int rectWidth = rectangle.getWidth();
       int mcuWidth = mcuInfo.getStatistics().getWidth();
       int mcuHeight = mcuInfo.getStatistics().getHeight();
       int mcuX = 0;
       int mcuY = 0;
       PixelBlitter sink = getSink();
       while (count < pixelCount) {
           // Trims the chunk so it stops at the right and bottom edges of the target rectangle.
           if (baseX + mcuX + mcuWidth > sourceRect.getRight()) {
               mcuWidth -= (baseX + mcuX + mcuWidth) - sourceRect.getRight();
           }
           if (baseY + mcuY + mcuHeight > sourceRect.getBottom()) {
               mcuHeight -= (baseY + mcuY + mcuHeight) - sourceRect.getBottom();
           }

           for (int y = 0; y < mcuHeight; y++) {
               for (int x = 0; x < mcuWidth; x++) {
                   // The mapped column and row are made relative to rectangle's left and top, with
                   // rectWidth as the row stride of the incoming block.
                   Color color = pixels[(int) (inverseScaleX * (x + baseX + mcuX + 0.5)) - rectangle.getLeft()
                           + ((int) (inverseScaleY * (y + baseY + mcuY + 0.5)) - rectangle.getTop()) * rectWidth];
                   mcuInfo.getEntries()[x + y * mcuWidth] = new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
               }
           }

           Rectangle mcuRec = new Rectangle(baseX + mcuX, baseY + mcuY, mcuWidth, mcuHeight);
           sink.blit(mcuRec.copy(), mcuInfo.getEntries(), mcuRec.getLocation().copy(),
                   new ShortPoint(mcuRec.getRight(), mcuRec.getBottom()));

           count += mcuWidth * mcuHeight;
           // Multi-row chunks advance downward by their height. Single-row chunks move across,
           // then wrap to the next row once past the rectangle's width, restoring the full chunk
           // width.
           if (mcuHeight > 1) {
               mcuY += mcuHeight;
           } else {
               mcuX += mcuWidth;
               if (mcuX >= sourceRect.getWidth()) {
                   mcuX = 0;
                   mcuY += 1;
                   mcuWidth = mcuInfo.getStatistics().getWidth();
               }
           }
       }
   }
}
