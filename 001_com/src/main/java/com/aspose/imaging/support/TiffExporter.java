/*
 * Writes a Bitmap to a stream through the registered TIFF encoder, passing an encoder code looked
 * up from the caller's compression value. For compression values 2, 3 and 4, a bitmap that is not
 * already in pixel format 0x30101 is first redrawn into a new bitmap of that format, one bit per
 * pixel, by thresholding its colours. The bitmap that is actually saved is kept until dispose,
 * which frees it only when it is such a converted copy.
 */
package com.aspose.imaging.support;

import com.aspose.text.BitWriter;
import com.aspose.drawing.imaging.ImageCodecRegistry;
import com.aspose.drawing.imaging.ImageConverter;
import com.aspose.drawing.imaging.PixelBuffer;
import com.aspose.ms.System.BytePointer;
import com.aspose.ms.System.IDisposable;
import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.ImageBase;
import com.aspose.ms.System.Drawing.RectangleI;
import com.aspose.ms.System.Drawing.Imaging.CodecInfo;
import com.aspose.ms.System.Drawing.Imaging.FrameInfo;
import com.aspose.ms.System.Drawing.Imaging.FrameInfoArray;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.Drawing.Imaging.ImageGuid;
import com.aspose.ms.System.Drawing.Imaging.RasterData;
import com.aspose.ms.System.collections.Hashtable2;
import com.aspose.ms.System.io.BaseStream;

/**
 * TIFF image exporter.
 * 
 */
public final class TiffExporter implements IDisposable {
    private ImageBase bitmap;
    /**
     * Maps the caller's compression value to the encoder's compression code; saveTiff looks its
     * argument up here, so it must be one of the keys 1 to 5.
     */
    private static final Hashtable2 compressionCodes;
    private FrameInfoArray encoderParameters;
    private boolean disposeBitmap;

    /**
     * Initializes a new instance of the TiffExporter class.
     */
    public TiffExporter() {
    }

    @Override
    public void dispose() {
        // The caller's own bitmap is never disposed here, and a second call does nothing because
        // the field is cleared.
        if (this.disposeBitmap && this.bitmap != null) {
            this.bitmap.dispose();
            this.bitmap = null;
        }
    }

    /**
     * Saves the specified bitmap.
     * 
     * @param bitmap
     *            The bitmap.
     * @param stream
     *            The stream.
     * @param compression
     *            The compression.
     * @param isMonochrome
     *            if set to <c>true</c> [is monochrome].
     */
    public void saveTiff(Bitmap bitmap, BaseStream stream, int compression, boolean isMonochrome) {
        int mode = compression;
        Bitmap result = bitmap;
        if (mode == 2 || mode == 3 || mode == 4) {
            if (bitmap.getPixelFormatId() != 0x30101) {
                ImageConverter converter = new ImageConverter();
                converter.invert = true;
                // Source pixels are read as four bytes each; the loop below skips the first byte
                // of each pixel and sums the next three.
                PixelBuffer pixelBuffer = ImageConverter.convert(bitmap);
                Bitmap converted = new Bitmap(bitmap.getWidth(), bitmap.getHeight(), 0x30101);
                converted.setResolution(bitmap.getHorizontalResolution(), bitmap.getVerticalResolution());
                RasterData rasterData = converted.lockBits(new RectangleI(0, 0, converted.getWidth(), converted.getHeight()),
                        2, 0x30101);
                // One buffer row per destination stride; each row starts writing at y times that
                // stride, so rows line up with the locked raster whatever the pixel width.
                byte[] buffer = new byte[rasterData.stride * pixelBuffer.height];
                BitWriter writer = new BitWriter(buffer);
                for (int y = 0; y < pixelBuffer.height; y++) {

                    int offset = y * pixelBuffer.stride;
                    writer.setPosition(y * rasterData.stride);
                    for (int x = 0; x < pixelBuffer.width; x++) {

                        // threshold on the sum of the three colour channels
                        int sum = ((pixelBuffer.pixels[offset + 1] & 0xff) + (pixelBuffer.pixels[offset + 2] & 0xff))
                                + (pixelBuffer.pixels[offset + 3] & 0xff);
                        // With invert set, a pixel becomes a set bit when its channel sum (0 to
                        // 765) exceeds 500: white (765) is set, while a mid grey of 128 per
                        // channel (384) is not.
                        boolean isSet = converter.invert ? sum > 500 : sum < 500;
                        if (isSet) {
                            writer.current += (byte) writer.mask & 0xff;
                        }
                        // Bits fill each byte as the mask shifts right; once the mask reaches 1,
                        // the byte is flushed and the writer moves on to the next byte.
                        if (writer.mask == 1) {
                            writer.flushByte();
                            writer.setPosition(writer.position + 1);
                        } else {
                            writer.mask >>= 1;
                        }
                        offset += 4;

                    }

                }
                // Flushes a partly filled last byte, then hands the packed buffer to the locked
                // raster so that unlockBits stores it in the converted bitmap.
                writer.flush();
                rasterData.pixelData = new BytePointer(buffer);
                converted.unlockBits(rasterData);
                result = converted;
            }
        }
        this.bitmap = result;
        // Set before the save, so dispose frees a converted copy even if the save fails.
        this.disposeBitmap = this.bitmap != bitmap;
        CodecInfo tiffEncoder = ImageCodecRegistry.getCodec(ImageFormat.getTiff());
        boolean isMultiPage = false;
        // For example, compression 2 becomes encoder code 5, while 1 becomes 6.
        FrameInfo compressionParameter = new FrameInfo(ImageGuid.compression,
                ((Integer) compressionCodes.get_Item(Integer.valueOf(compression))).intValue());
        FrameInfoArray parameters;
        if (isMultiPage) {
            parameters = new FrameInfoArray(2);
            parameters.frames[0] = new FrameInfo(ImageGuid.saveFlag, 18);
            parameters.frames[1] = compressionParameter;
        } else {
            parameters = new FrameInfoArray();
            parameters.frames[0] = compressionParameter;
        }
        this.encoderParameters = parameters;
        this.bitmap.saveWithEncoder(stream, tiffEncoder, this.encoderParameters);
    }

    /**
     * Initializes static members of the TiffExporter class.
     */
    static {
        compressionCodes = new Hashtable2();
        compressionCodes.addItem(1, 6);
        compressionCodes.addItem(2, 5);
        compressionCodes.addItem(5, 2);
        compressionCodes.addItem(3, 3);
        compressionCodes.addItem(4, 4);
    }
}
