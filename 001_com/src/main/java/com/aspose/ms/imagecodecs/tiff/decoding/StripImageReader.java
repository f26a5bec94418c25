package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;

/**
 * TIFF коды, использующие прочитанные данные о полосах изображения.
 */
public abstract class StripImageReader extends TiffImage2 {
    /**
     * Инициализирует новый экземпляр класса {@link StripImageReader}.
     *
     * @param parameters
     *            параметры обработки.
     * @param width
     *            ширина изображения.
     * @param height
     *            высота изображения.
     */
    protected StripImageReader(TiffTagCollection parameters, int width, int height) {
        super(parameters, width, height);
        long[] offsets = parameters.getStripOffsets();
        long[] counts = parameters.getStripByteCounts();
        // Both strip tables must be present and equal in length, because offset i pairs with byte
        // count i. Otherwise construction fails with IllegalArgumentException before any data is
        // read.
        if (offsets == null || counts == null) {
            throw new IllegalArgumentException(
                    "Cannot read image data. The strip offset counts or strip byte counts were undefined.");
        }
        if (offsets.length != counts.length) {
            throw new IllegalArgumentException(
                    "Cannot read image data. The strip offset counts and strip byte counts array lengths are not equal.");
        }
    }

    /**
     * Загружает данные полос из потока чтения.
     * 
     * @param reader
     *            поток.
     * @param rectangle
     *            размеры изображения.
     * @param copy
     *            процедура копирования
     */
    public abstract void readStrip(ByteOrderStream reader, Rectangle2 rectangle, PixelBlitter copy);
}
