/*
 * Picks a strip reader by the compression value in the tag collection and runs it over the image
 * stream. The constructor keeps the tags, size and stream. Each decode call builds a new reader,
 * rewinds the stream to its start and wraps it in a byte-order stream using the collection's byte
 * order. The chosen reader then decodes a copy of the requested rectangle and passes the colors to
 * the blitter.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.ccitt2.FaxBitReader;
import com.aspose.ms.imagecodecs.tiff.ccitt2.FaxColorDecoder;
import com.aspose.ms.imagecodecs.tiff.ccitt2.FaxDecoder;
import com.aspose.ms.imagecodecs.tiff.decoding.io.StreamFactory;
import com.aspose.ms.imagecodecs.tiff.tags.CompressionType;
import com.aspose.slides.runtime.system.ArgumentNullException;
import com.aspose.slides.runtime.system.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.Stream;

/**
 * Определяет нужный кодек для чтения изображения TIFF.
 */
public class CodecSelector {

    private final TiffTagCollection options;
    private final int width;
    private final int height;
    private final Stream dataStream;

    /**
     * Создает экземпляр класса {@link CodecSelector}.
     *
     * @param options
     *            Опции форматирования TIFF.
     * @param width
     *            Ширина изображения.
     * @param height
     *            Высота изображения.
     * @param dataStream
     *            Поток с данными.
     */
    public CodecSelector(TiffTagCollection options, int width, int height, Stream dataStream) {
        // Only options and dataStream are checked; width and height are stored as given.
        if (options == null) {
            throw new ArgumentNullException("dataOptions");
        }

        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        this.options = options;
        this.dataStream = dataStream;
        this.width = width;
        this.height = height;
    }

    /**
     * Загружает кодек для считывания данных изображения.
     *
     * @param rectangle
     *            Размеры площади для чтения.
     * @param copy
     *            Процедура копирования полученных цветов.
     */
    public void decode(Rectangle2 rectangle, PixelBlitter copy) {
        // A new reader is built on every call, so no reader state carries over between decodes;
        // the seek to position 0 from the start means repeated calls read the same bytes.
        StripImageReader codec = createCodec();
        dataStream.seek(0L, 0);

        codec.readStrip(StreamFactory.create(dataStream, options.getByteOrder()), rectangle.copy(), copy);
    }

    private StripImageReader createCodec() {
        StripImageReader result;
        // Values 2, 3 and 4 share FaxDecoder, 1 uses FaxColorDecoder and 5 a configured
        // FaxBitReader; any other value throws ArgumentOutOfRangeException naming the value
        // through CompressionType.
        switch (options.getCompression()) {
        case 2:
        case 3:
        case 4:
            result = new FaxDecoder(options, width, height);
            break;
        case 1:
            result = new FaxColorDecoder(options, width, height);
            break;
        case 5:
            FaxBitReader lzwReader = new FaxBitReader(options, width, height);
            // The reader is set up from the predictor, samples per pixel and the first
            // bits-per-sample entry, plus a fixed 8 below.
            lzwReader.setBitsLeft(options.getPredictor());
            lzwReader.setEndFlag(options.getSamplesPerPixel());
            lzwReader.setBitBuffer(options.getBitsPerSample()[0]);
            // Samples per pixel is read as an unsigned 16-bit value, so width 100 with 3 samples
            // gives 300.
            lzwReader.setLastRun(width * (options.getSamplesPerPixel() & 0xFFFF));
            lzwReader.setBytePos(8);
            result = lzwReader;
            break;
        default:
            throw new ArgumentOutOfRangeException(StringHelper.concat(new String[] { "codec not supported - Codec #",
                    EnumBase.getName(CompressionType.class, options.getCompression()) }));
        }

        return result;
    }
}
