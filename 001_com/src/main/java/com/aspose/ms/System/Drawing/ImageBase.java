/*
 * Abstract image that keeps its pixels as a list of frames and answers size, resolution, palette
 * and rotation queries from the first frame. Saving goes from saveWithFormat, which picks codec
 * info for a format, to saveWithEncoder, which opens a writer on the target stream and hands it to
 * the subclass's encodeTo. When the encoder parameters ask for a multi-frame save, the writer, its
 * output stream and the target are kept open in the pending fields so that appendFrame can add
 * frames. releasePending, run by dispose or at the start of the next save, closes them. Pixel
 * formats are packed ints that getBitsPerPixel, isIndexed and hasAlpha decode.
 */
package com.aspose.ms.System.Drawing;

import aspose.pcl.binary.PclUtils;
import com.aspose.ms.util.NumberParser;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.Disposable;
import com.aspose.ms.System.Drawing.Imaging.CodecInfo;
import com.aspose.ms.System.Drawing.Imaging.ColorPalette;
import com.aspose.ms.System.Drawing.Imaging.FrameDimension;
import com.aspose.ms.System.Drawing.Imaging.FrameInfo;
import com.aspose.ms.System.Drawing.Imaging.FrameInfoArray;
import com.aspose.ms.System.Drawing.Imaging.ImageCollection;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.Drawing.Imaging.ImageGuid;
import com.aspose.ms.System.Drawing.Imaging.MultiImage;
import com.aspose.ms.System.Drawing.Imaging.PixelFormat;
import com.aspose.ms.System.Guid;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.NotImplementedArrayException;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.FileNotFoundException2;
import com.aspose.ms.System.io.IoException;
import com.aspose.ms.System.IO.MemoryStream;
import com.aspose.ms.internal.imaging.codecs.ImageCodec;

import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * Subclasses supply deepClone, encodeTo and getPixelFormat, and the other members shown here build
 * on the frames list.
 */
public abstract class ImageBase extends com.aspose.ms.System.Drawing.Image implements DeepCloneable, Disposable {
    /**
     * Frame list whose first entry is the frame that the getters, rotateFlip and the palette
     * methods act on. It is final, so dispose empties it rather than replacing it.
     */
    public final ImageCollection frames = new ImageCollection();
    protected int flags = 0;
    /**
     * True from a saveWithEncoder that switched multi-frame output on until the next
     * releasePending; appendFrame throws while it is false.
     */
    public boolean multiFrame = false;
    /**
     * Writer kept open by a multi-frame save so appendFrame can pass it further frames; null
     * otherwise.
     */
    public ImageCodec pendingEncoder = null;
    /**
     * Image output stream over the target's output stream, held open until releasePending closes
     * it.
     */
    public ImageOutputStream pendingStream = null;
    /**
     * Target of the open multi-frame save, flushed by releasePending after the stream is closed.
     */
    public BaseStream pendingTarget = null;

    @Override
    public void dispose() {
        // Empties the frame list and releases a pending encoder and stream from a multi-frame save.
        frames.clear();
        // Because this also clears multiFrame, appendFrame after dispose throws until a new
        // multi-frame save starts.
        releasePending();
    }//end dispose

    /**
     * Ends any open multi-frame save by disposing the writer, closing the stream, then flushing
     * the target. The finally block clears all four fields even when closing fails, so a failed
     * close is not tried again, and a Java IOException is rethrown as IoException.
     */
    private void releasePending() {
        try {
            if (pendingEncoder != null)
                pendingEncoder.dispose();
            if (pendingStream != null)
                pendingStream.close();
            if (pendingTarget != null)
                pendingTarget.flush();
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        } finally {
            pendingEncoder = null;
            pendingStream = null;
            pendingTarget = null;
            multiFrame = false;
        }
    }

    public ImageBase() {
    }

    /**
     * Wraps one AWT image as the only frame, using the page dimension.
     */
    protected ImageBase(Image image, ImageFormat format) {
        setFrame(new MultiImage(image, null, format, 0, 0, FrameDimension.getPage()), false);
    }

    /**
     * With allFrames false the list is cleared first, so the frame becomes the only one; with true
     * it is appended after the existing frames.
     */
    public final void setFrame(MultiImage frame, boolean allFrames) {
        if (!allFrames) {
            frames.clear();
        }
        frames.add(frame);
    }

    protected final MultiImage getFrame() {
        return frames.first();
    }

    /**
     * Checks run in order: null path, empty path, then a file that does not exist, each with its
     * own exception; only then is a Bitmap built from the path.
     */
    public static ImageBase fromFile(String path) {
        if (path == null)
            throw new ArgumentNullException2();
        if (path.length() == 0)
            throw new ArgumentException2();
        if (!PclUtils.isExistingFile(path))
            throw new FileNotFoundException2();

        return new Bitmap(path);
    }

    @Override
    public abstract Object deepClone();

    /**
     * Only a MemoryStream is rewound to the start; any other stream is read from its current
     * position.
     */
    public static ImageBase fromStream(BaseStream stream) {
        if (stream instanceof MemoryStream) {
            stream.setPosition(0);
        }
        return new Bitmap(stream);
    }

    /**
     * Bits 8 to 15 of a pixel format hold its bits per pixel. For example 137224 is 0x21808, so
     * (0x21808 >> 8) & 0xff gives 0x18, which is 24; a format with those bits clear gives 0.
     */
    public static int getBitsPerPixel(int format) {
        if ((format & 0xff00) > 0) {
            return (format >> 8) & 0xff;
        } else {
            return 0;
        }
    }//end getBitsPerPixel

    /**
     * Bit 0x10000 marks an indexed format; 196865, which is 0x30101, has it set.
     */
    public static boolean isIndexed(int format) {
        if ((format & 0x00010000) != 0) {
            return true;
        } else {
            return false;
        }
    }//end isIndexed

    /**
     * Bit 0x40000 marks a format with alpha; 2498570, which is 0x26200A, has it and 137224, which
     * is 0x21808, does not.
     */
    public static boolean hasAlpha(int format) {
        if ((format & 0x00040000) != 0) {
            return true;
        } else {
            return false;
        }
    }//end hasAlpha

    /**
     * Rotates or mirrors the first frame and replaces its image with the result, leaving other
     * frames as they were. Type 0 returns without change, and any value outside 0 to 7 throws
     * ArgumentException2.
     */
    public final void rotateFlip(int rotateFlipType) {
        MultiImage frame = getFrame();
        if (!(frame.image instanceof BufferedImage)) {
            throw new NotImplementedArrayException("Only raster formats are supported");
        }
        AffineTransform at = null;
        switch (rotateFlipType) {
            case 0:
                return;
            case 1:
                // The translate is applied to a point before the rotation, so (x, y) maps to (h -
                // y, x): the top-left corner lands at (h, 0) and the result is h wide and w high.
                at = AffineTransform.getRotateInstance(Math.PI / 2);
                at.translate(0, -getHeight());
                break;
            case 2:
                // Maps (x, y) to (w - x, h - y), so (0, 0) and (w, h) swap places and the size is
                // kept.
                at = AffineTransform.getScaleInstance(-1, -1);
                at.translate(-getWidth(), -getHeight());
                break;
            case 3:
                at = AffineTransform.getRotateInstance(-Math.PI / 2);
                at.translate(-getWidth(), 0);
                break;
            case 4:
                at = AffineTransform.getScaleInstance(-1, 1);
                at.translate(-getWidth(), 0);
                break;
            case 5:
                // Rotating after flipping y maps (x, y) to (y, x); coordinates stay non-negative,
                // so no translate is needed.
                at = AffineTransform.getRotateInstance(Math.PI / 2);
                at.scale(1, -1);
                break;
            case 6:
                at = AffineTransform.getScaleInstance(1, -1);
                at.translate(0, -getHeight());
                break;
            case 7:
                // Maps (x, y) to (h - y, w - x), a quarter turn combined with a mirror.
                at = AffineTransform.getRotateInstance(Math.PI / 2);
                at.scale(-1, 1);
                at.translate(-getWidth(), -getHeight());
                break;
            default:
                throw new ArgumentException2();
        }

        // Bilinear interpolation; filter with a null destination lets the op create the output
        // image.
        AffineTransformOp op = new AffineTransformOp(at, AffineTransformOp.TYPE_BILINEAR);
        getFrame().setImage(op.filter((BufferedImage) getFrame().image, null));
    }//end rotateFlip

    protected abstract void encodeTo(ImageOutputStream imageOutputStream, ImageCodec imageCodec, FrameInfoArray encoderParams, BaseStream target);

    /**
     * Any open multi-frame save is finished first. In single-frame mode the stream and the target
     * are flushed and the writer is disposed before returning; in multi-frame mode all three go
     * into the pending fields and stay open for appendFrame. A null entry in encoderParams.frames
     * throws ArgumentNullException2.
     */
    public final void saveWithEncoder(BaseStream target, CodecInfo encoder, FrameInfoArray encoderParams) {
        if (encoder == null) {
            throw new ArgumentNullException2("encoder", "Value cannot be null.");
        }

        // The last formatIdC entry decides the mode: delay 18 turns multi-frame on and any other
        // delay turns it off. Without such an entry the save is single-frame.
        releasePending();
        if (encoderParams != null && encoderParams.frames != null) {
            for (FrameInfo param : encoderParams.frames) {
                if (param == null) {
                    throw new ArgumentNullException2("param can't be null");
                } else if (param.guid.equals(ImageGuid.guid292266fc)) {
                    multiFrame = param.delay == 18;
                }
            }
        }

        // The writer is picked by the class id of the given codec info.
        ImageCodec imageCodec = ImageCodec.createWriterByCodecId(encoder.getClassId());
        try {
            OutputStream outStream = target.getOutputStream();
            // The memory-cached stream buffers the encoder's output, which is why the single-frame
            // branch flushes it before flushing the target.
            ImageOutputStream out = new MemoryCacheImageOutputStream(outStream);
            encodeTo(out, imageCodec, encoderParams, target);
            if (!multiFrame) {
                out.flush();
                target.flush();
            } else {
                pendingStream = out;
            }
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        } finally {
            // Runs even when encodeTo throws, so in single-frame mode the writer is disposed on
            // every path.
            if (!multiFrame)
                imageCodec.dispose();
            else {
                pendingEncoder = imageCodec;
                pendingTarget = target;
            }
        }
    }

    /**
     * Saving an image whose raw format is not icon as an icon turns into a PNG save, while an
     * image already in icon format keeps it. Null encoder parameters make this a single-frame
     * save.
     */
    public final void saveWithFormat(BaseStream baseStream, ImageFormat imageFormat) {
        if (!getRawFormat().getGuid().equals(ImageFormat.getIcon().getGuid())
                && ImageFormat.getIcon().getGuid().equals(imageFormat.getGuid())) {
            imageFormat = ImageFormat.getPng();
        }

        Guid codecId = ImageCodec.getCodecId(imageFormat);
        CodecInfo codecInfo = ImageCodec.getFormatInfo(codecId);
        saveWithEncoder(baseStream, codecInfo, null);
    }

    /**
     * Adds the first frame of image to the open multi-frame save. Without a prior saveWithEncoder
     * that switched multi-frame on it throws InvalidEnumerationException. Null parameters throw
     * ArgumentException2, and so does a parameter list whose last ImageGuid.guid292266fc entry
     * lacks delay 23. An image with no frames adds nothing.
     */
    public final void appendFrame(ImageBase image, FrameInfoArray parameters) {
        if (image == null) {
            throw new ArgumentNullException2("image");
        }
        if (parameters == null) {
            throw new ArgumentException2("Parameter is not valid.", "encoderParams");
        }
        if (multiFrame) {
            boolean hasFrame = false;
            if (parameters != null && parameters.frames != null) {
                for (FrameInfo param : parameters.frames) {
                    if (param.guid.equals(ImageGuid.guid292266fc)) {
                        hasFrame = param.delay == 23;
                    }
                }
            }
            if (hasFrame) {
                ImageCollection images = image.frames;
                if (images != null && images.size() > 0) {
                    MultiImage src = images.get(0);
                    // The frame is stamped with this image's pixel format and the frame's own
                    // resolution before it reaches the writer.
                    applyMetadata(parameters, src);
                    pendingEncoder.addFrame(src);
                }
            } else {
                throw new ArgumentException2("Parameter is not valid.", "encoderParams");
            }
        } else {
            throw new InvalidEnumerationException("Save method should be called before");
        }
    }//end appendFrame

    /**
     * Sets frame properties: pixel format and bits per pixel of this image, the frame's resolution
     * and, when parameters are given, one four-item array per entry holding guid, delay, size and
     * count. Two entries, for example, give an array of two such arrays.
     */
    protected final void applyMetadata(FrameInfoArray encoderParams, MultiImage src) {
        int pixelFormat = getPixelFormat();

        src.setProperty("pixelFormat", pixelFormat);
        src.setProperty("bitspPixel", getBitsPerPixel(pixelFormat));
        src.setProperty("dpiX", src.horizontalResolution);
        src.setProperty("dpiY", src.verticalResolution);
        if (encoderParams != null) {
            Object[] params = new Object[encoderParams.frames.length];
            int index = 0;
            for (FrameInfo frame : encoderParams.frames) {
                Object[] params2 = new Object[4];
                params2[0] = frame.guid.getGuid();
                params2[1] = frame.delay;
                params2[2] = frame.size;
                params2[3] = frame.count;
                params[index++] = params2;
            }
            src.setProperty("encoderParameters", params);
        }
    }//end applyMetadata

    /**
     * Height of the first frame; java.awt.Image.getHeight(null) returns -1 while the height is not
     * yet known.
     */
    public int getHeight() {
        MultiImage frame = getFrame();
        return frame.image.getHeight(null);
    }

    /**
     * A stored resolution of 1 or less counts as unset, and the result is then 96 in a headless
     * JVM or the screen resolution otherwise. For example 0 gives 96 on a server.
     */
    public float getHorizontalResolution() {
        if (getFrame().horizontalResolution <= 1) {
            return java.awt.GraphicsEnvironment.isHeadless() ? 96 : java.awt.Toolkit.getDefaultToolkit().getScreenResolution();
        }
        return getFrame().horizontalResolution;
    }

    /**
     * Works only on raster frames. An indexed model's entries come back with flags: a 1bpp PNG
     * gets 0; otherwise 1 is set when model and format both have alpha (262144 is 0x40000, the bit
     * hasAlpha tests), 2 for 1bpp, and 4 unless the format is 1bpp or 4bpp. For example 8bpp
     * indexed 198659 without alpha gives 4. A non-indexed model with format 198659 gives a
     * 256-step grayscale palette, and anything else an empty one.
     */
    public final ColorPalette getPalette() {
        MultiImage frame = getFrame();
        if (!(frame.image instanceof BufferedImage)) {
            throw new com.aspose.ms.System.NotImplementedArrayException("Only raster formats are supported");
        }

        ColorModel cm = ((BufferedImage) getFrame().image).getColorModel();
        if (cm instanceof IndexColorModel) {
            IndexColorModel iCM = (IndexColorModel) cm;
            int pixelFormat = getPixelFormat();
            if (pixelFormat == 196865 && ImageFormat.getPng().equals(getFrame().format)) {
                return new ColorPalette(0, toPaletteEntries(iCM));
            } else {
                int flags = ((iCM.hasAlpha() && PixelFormat.isAlphaFormat(pixelFormat, 262144)) ? 1 : 0)
                        | (pixelFormat == 196865 ? 2 : 0)
                        | ((pixelFormat != 196865 && pixelFormat != 197634) ? 4 : 0);

                return new ColorPalette(flags, toPaletteEntries(iCM));
            }
        } else if (getPixelFormat() == 198659) {
            return ColorPalette.createGrayscale(256);
        } else {
            return new ColorPalette();
        }
    }//end getPalette

    /**
     * One entry per color-map slot, built from the ARGB int that getRGB returns for that slot.
     */
    private static Color2[] toPaletteEntries(IndexColorModel iCM) {
        Color2[] colors = NumberParser.createArray(Color2.class, iCM.getMapSize());
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color2.fromArgb(iCM.getRGB(i));
        }
        return colors;
    }//end toPaletteEntries

    /**
     * Changes nothing for a non-indexed frame. Otherwise the colors go into a new model of the
     * same pixel size and map size, and a short palette repeats: two entries over a 256-slot map
     * alternate. An empty palette makes i % 0 throw ArithmeticException.
     */
    public final void setPalette(ColorPalette palette) {
        MultiImage frame = getFrame();
        if (!(frame.image instanceof BufferedImage)) {
            throw new NotImplementedArrayException("Only raster formats are supported");
        }

        BufferedImage img = (BufferedImage) getFrame().image;
        ColorModel cm = img.getColorModel();
        if (cm instanceof IndexColorModel) {
            IndexColorModel iCM = (IndexColorModel) cm;
            // Any fully transparent entry forces an alpha component, so a 3-component model grows
            // to 4.
            boolean transparent = false;
            for (Color2 color : palette.getEntries()) {
                if (color.getAlpha() == 0) {
                    transparent = true;
                    break;
                }
            }
            int numComponents = iCM.getNumComponents();
            if ((numComponents < 4) && transparent) {
                numComponents++;
            }
            // Entries are interleaved R, G, B and, with 4 components, A; numComponents is 4
            // exactly when the alpha argument below is true, which is the layout IndexColorModel
            // reads.
            byte[] bytes = new byte[iCM.getMapSize() * numComponents];
            for (int i = 0; i < iCM.getMapSize(); i++) {
                Color2 color = palette.getEntries()[i % palette.getEntries().length];
                bytes[i * numComponents] = color.getRed();
                bytes[i * numComponents + 1] = color.getGreen();
                bytes[i * numComponents + 2] = color.getBlue();
                if (numComponents > 3) {
                    bytes[i * numComponents + 3] = color.getAlpha();
                }
            }
            IndexColorModel newCM = new IndexColorModel(
                    iCM.getPixelSize(), iCM.getMapSize(), bytes, 0,
                    transparent || iCM.hasAlpha());
            // This BufferedImage constructor accepts only TYPE_BYTE_BINARY or TYPE_BYTE_INDEXED,
            // which toCodecIndex returns for the indexed formats 196865, 197634 and 198659.
            BufferedImage out = new BufferedImage(
                    img.getWidth(null), img.getHeight(null),
                    toCodecIndex(getPixelFormat()),
                    newCM);

            // The old pixel indices are copied into a new image that uses the new color model, and
            // that image replaces the frame.
            out.setData(img.getRaster());
            getFrame().setImage(out);
        }
    }//end setPalette

    protected abstract int getPixelFormat();

    /**
     * Maps an AWT image type to a pixel format id. For TYPE_BYTE_BINARY the bit depth decides, 1
     * giving 196865, 8 giving 198659 and any other depth 197634, and unlisted types give 0. Some
     * types share an id: INT_ARGB and 4BYTE_ABGR both give 2498570.
     */
    public static int toPixelFormat(int imageType, int bitsPixel) {
        switch (imageType) {
            case BufferedImage.TYPE_3BYTE_BGR:
                return 137224;

            case BufferedImage.TYPE_4BYTE_ABGR:
                return 2498570;

            case BufferedImage.TYPE_BYTE_BINARY:
                if (bitsPixel == 1) {
                    return 196865;

                } else if (bitsPixel == 8) {
                    return 198659;

                } else {
                    return 197634;
                }

            case BufferedImage.TYPE_BYTE_GRAY:
                return 198659;


            case BufferedImage.TYPE_INT_ARGB:
                return 2498570;

            case BufferedImage.TYPE_INT_ARGB_PRE:
                return 925707;

            case BufferedImage.TYPE_INT_RGB:
                return 139273;

            case BufferedImage.TYPE_USHORT_555_RGB:
                return 135173;

            case BufferedImage.TYPE_USHORT_565_RGB:
                return 135174;

            case BufferedImage.TYPE_USHORT_GRAY:
                return 1052676;

            case BufferedImage.TYPE_BYTE_INDEXED:
                return 198659;

            default:
                return 0;
        }
    }

    /**
     * Goes the other way from toPixelFormat. An id shared by several types maps to one of them,
     * such as 198659 to TYPE_BYTE_INDEXED, and an unknown id such as 0 falls back to
     * TYPE_INT_ARGB.
     */
    protected static int toCodecIndex(int pixelFormat) {
        switch (pixelFormat) {
            case 135173:
                return BufferedImage.TYPE_USHORT_555_RGB;

            case 139273:
                return BufferedImage.TYPE_INT_RGB;

            case 2498570:
                return BufferedImage.TYPE_INT_ARGB;

            case 135174:
                return BufferedImage.TYPE_USHORT_565_RGB;

            case 137224:
                return BufferedImage.TYPE_3BYTE_BGR;

            case 925707:
                return BufferedImage.TYPE_INT_ARGB_PRE;

            case 1052676:
                return BufferedImage.TYPE_USHORT_GRAY;

            case 196865:
            case 197634:
                return BufferedImage.TYPE_BYTE_BINARY;

            case 198659:
                return BufferedImage.TYPE_BYTE_INDEXED;

            default:
                return BufferedImage.TYPE_INT_ARGB;
        }
    }//end toCodecIndex

    public final int getPixelFormatId() {
        return getPixelFormat();
    }

    public ImageFormat getRawFormat() {
        return getFrame().format;
    }//end getRawFormat

    public final Size2 getSize2() {
        return new Size2(getWidth(), getHeight());
    }

    /**
     * Uses the same fallback as getHorizontalResolution.
     */
    public float getVerticalResolution() {
        if (getFrame().verticalResolution <= 1) {
            return java.awt.GraphicsEnvironment.isHeadless() ? 96 : java.awt.Toolkit.getDefaultToolkit().getScreenResolution();
        }
        return getFrame().verticalResolution;
    }

    public int getWidth() {
        return getFrame().image.getWidth(null);
    }

}//end ImageBase
