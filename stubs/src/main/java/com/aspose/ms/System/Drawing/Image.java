/* Stand-in for com.aspose.ms.System.Drawing.Image (outside runtime helper): the base type of images the
   viewer names; ImageBase (and so Bitmap) of the engine implement it, which do the decoding and encoding. */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.Drawing.Imaging.CodecInfo;
import com.aspose.ms.System.Drawing.Imaging.EncoderParameters;
import com.aspose.ms.System.Drawing.Imaging.FrameInfoArray;
import com.aspose.ms.System.Drawing.Imaging.ImageCodecInfo;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.IO.Stream;
import com.aspose.ms.System.io.BaseStream;

import java.awt.image.BufferedImage;

public abstract class Image {

    protected Image() {
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void dispose();

    /** The pixels of the current frame, drawn on by Graphics. */
    public abstract BufferedImage toBufferedImage();

    public abstract void saveWithFormat(BaseStream stream, ImageFormat format);

    public abstract void saveWithEncoder(BaseStream target, CodecInfo encoder, FrameInfoArray encoderParams);

    /** Decodes an image (the first frame of a multi-frame one is current) from the stream. */
    public static Image fromStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        return ImageBase.fromStream((BaseStream) stream);
    }

    public void save(Stream stream, ImageFormat format) {
        if (stream == null || format == null) {
            throw new ArgumentNullException(stream == null ? "stream" : "format");
        }
        saveWithFormat(stream, format);
    }

    public void save(Stream stream, ImageCodecInfo encoder, EncoderParameters encoderParams) {
        if (stream == null || encoder == null) {
            throw new ArgumentNullException(stream == null ? "stream" : "encoder");
        }
        saveWithEncoder(stream, encoder.getCodecInfo(), encoderParams == null ? null : encoderParams.toFrameInfoArray());
    }
}
