package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ChunkWriter;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;

import java.awt.Color;

/**
 * Обобщенный класс, читающий цветные изображения.
 * 
 */
public abstract class ColorImageReader extends TiffImage2 {

    /**
     * Инициализирует новый экземпляр класса {@link ColorImageReader}.
     * 
     * @param parameters
     *            метаданные изображения.
     * @param width
     *            ширина изображения.
     * @param height
     *            высота изображения
     */
    protected ColorImageReader(TiffTagCollection parameters, int width, int height) {
        // Only passes metadata and size on. Subclasses implement readColors, which writes into the
        // array the caller supplies.
        super(parameters, width, height);
    }

    /**
     * Получает цвета, соответствущие пикселам изображения.
     * 
     * @param result
     *            результат, принимающий цвета.
     * @param rectangle
     *            размеры изображения
     * @param writer
     *            обработчик записи.
     */
    public abstract void readColors(Color[] result, Rectangle2 rectangle, ChunkWriter writer);
}
