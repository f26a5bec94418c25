/*
 * Reads PNG images through the JDK PNG reader and adds what that reader leaves out. On the first
 * read after setInput, ensureInitialized copies the whole input into memory, using mark and reset
 * to keep the stream position. One of those copies goes to a PngDecoder, which supplies the header
 * bit depth and the physical pixel size. read then decodes with the superclass and records dpiX,
 * dpiY and bitspPixel as image properties. It also widens indexed images that have alpha, and
 * 2-bit TYPE_BYTE_BINARY ones, into 32-bit direct-colour images. setInput and reset drop the
 * cached decoder so the next read starts over, and read accepts only image index 0.
 */
package com.aspose.ms.imagecodecs.png;

import com.aspose.ms.imagecodecs.png.core.PngPhysicalInfo;
import com.aspose.slides.internal.internal.core.core.core.util.internal.BitMath;
import com.aspose.slides.internal.internal.core.core.core.util.internal.DpiUtil;
import com.sun.imageio.plugins.png.PNGImageReader;
import com.sun.imageio.plugins.png.PNGMetadata;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SinglePixelPackedSampleModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.imageio.IIOException;
import javax.imageio.ImageReadParam;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

import org.w3c.dom.Node;

public class PngImageReader extends PNGImageReader {
    private ImageInputStream decoder = null;
    /**
     * True once ensureInitialized has built decoder2 and physicalInfo for the current input;
     * setInput sets it back to false.
     */
    private boolean initialized = false;
    /**
     * Decoder over its own byte copy of the input; read takes the header bit depth from it. It is
     * disposed and replaced whenever the input changes.
     */
    private PngDecoder decoder2 = null;
    private InputStream byteInput = null;
    private PngPhysicalInfo physicalInfo = null;

    public PngImageReader(ImageReaderSpi imageReaderSpi){
        super(imageReaderSpi);
    }

    public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata) {
        super.setInput(input, seekForwardOnly, ignoreMetadata);
        // The decoder for the previous input is disposed, so read never mixes the old stream's
        // header or dpi with the new image.
        if (decoder2 != null)
            decoder2.dispose();
        decoder2 = null;
        initialized = false;
    }

    public void ensureInitialized(){
        if (!initialized)
        {
            // Each copy reads the input to its end and then resets it, so all three copies see the
            // same bytes and super.read still starts from the marked position.
            decoder = copyToMemoryStream((ImageInputStream)input);
            byteInput = readAllBytes((ImageInputStream)input);
            InputStream copy = readAllBytes((ImageInputStream)input);
            // A null copy means the input was null or could not be read; initialized stays false,
            // so a later call tries again.
            if (copy == null) throw new IllegalStateException("Unable to copy the input stream");
            decoder2 = new PngDecoder(copy, "png64input");
            physicalInfo = decoder2.getPhysicalInfo();
            initialized = true;
        }
    }

    public int getNumImages(boolean allowSearch) throws IIOException {
        return super.getNumImages(allowSearch);
    }

    public int getWidth(int imageIndex) throws IIOException {
        return super.getWidth(imageIndex);
    }

    public int getHeight(int imageIndex) throws IIOException {
        return super.getHeight(imageIndex);
    }

    public Iterator getImageTypes(int imageIndex) throws IIOException {
        return super.getImageTypes(imageIndex);
    }

    public IIOMetadata getStreamMetadata() throws IIOException {
        return super.getStreamMetadata();
    }

    /**
     * Suppresses the gAMA, sRGB, PLTE, tRNS and pHYs chunks in a copy of the metadata, so callers
     * and writers fed this metadata do not see them.
     */
    public IIOMetadata getImageMetadata(int imageIndex) throws IIOException {
        PNGMetadata imageMetadata = (PNGMetadata)((PNGMetadata)super.getImageMetadata(imageIndex)).clone();
        // The list is rebuilt so the rewrite below changes only this copy's list, even if clone()
        // left the original list shared.
        imageMetadata.zTXt_compressionMethod = new ArrayList<>(imageMetadata.zTXt_compressionMethod);
        replaceCompressionMethods(imageMetadata);
        imageMetadata.gAMA_present = false;
        imageMetadata.sRGB_present = false;
        imageMetadata.PLTE_present = false;
        imageMetadata.tRNS_present = false;
        imageMetadata.pHYs_present = false;
        return imageMetadata;
    }

    public boolean isRandomAccessEasy(int imageIndex) throws IOException {
        return super.isRandomAccessEasy(imageIndex);
    }

    public boolean hasThumbnails(int imageIndex) throws IOException {
        return super.hasThumbnails(imageIndex);
    }

    public int getNumThumbnails(int imageIndex) throws IOException {
        return super.getNumThumbnails(imageIndex);
    }

    public boolean isImageTiled(int imageIndex) throws IOException {
        return super.isImageTiled(imageIndex);
    }

    public int getTileWidth(int imageIndex) throws IOException {
        return super.getTileWidth(imageIndex);
    }

    public int getTileHeight(int imageIndex) throws IOException {
        return super.getTileHeight(imageIndex);
    }

    public BufferedImage readTile(int imageIndex, int tileX, int tileY) throws IOException {
        return super.readTile(imageIndex, tileX, tileY);
    }

    public boolean canReadRaster() {
        return super.canReadRaster();
    }

    public Raster readRaster(int imageIndex, ImageReadParam param) throws IOException {
        return super.readRaster(imageIndex, param);
    }

    public RenderedImage readAsRenderedImage(int imageIndex, ImageReadParam param) throws IOException {
        return super.readAsRenderedImage(imageIndex, param);
    }
    /**
     * Rewrites in place every non-zero zTXt compression method to the value of BitMath.valueOf(0),
     * so methods [0, 2] become [0, 0]. Each entry must be an Integer, or the cast throws.
     */
    private void replaceCompressionMethods(PNGMetadata metadata)
    {
        for (int i = 0; i < metadata.zTXt_compressionMethod.size(); i++)
        {
            if (((Integer)metadata.zTXt_compressionMethod.get(i)).intValue() != 0)
            {
                metadata.zTXt_compressionMethod.set(i, BitMath.valueOf(0));
            }
        }
    }

    /**
     * Copies the stream from its current position to its end, 1024 bytes at a time, and wraps the
     * bytes in a MemoryCacheImageInputStream. mark before the loop and reset after it return the
     * source to where it was. On an IOException it still tries the reset and returns null, as it
     * also does for a null stream.
     */
    private static ImageInputStream copyToMemoryStream(ImageInputStream stream) {
        try {
            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            if (stream == null)
                return null;
            stream.mark();

            byte[] buffer = new byte[1024];
            int len;
            while ((len = stream.read(buffer)) > -1) {
                bas.write(buffer, 0, len);
            }

            bas.flush();
            MemoryCacheImageInputStream str = new MemoryCacheImageInputStream(new ByteArrayInputStream(bas.toByteArray()));
            stream.reset();
            return str;
        } catch (IOException ex) {
            try {
                stream.reset();
            } catch (IOException resetEx) {
            }
            return null;
        }
    }

    /**
     * Performs the same copy as copyToMemoryStream but returns a plain ByteArrayInputStream; each
     * call yields an independent stream over its own byte array.
     */
    private static InputStream readAllBytes(ImageInputStream stream)
    {
        try {
            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            if (stream == null)
                return null;
            stream.mark();

            byte[] buffer = new byte[1024];
            int len;
            while ((len = stream.read(buffer)) > -1) {
                bas.write(buffer, 0, len);
            }

            bas.flush();
            ByteArrayInputStream str = new ByteArrayInputStream(bas.toByteArray());
            stream.reset();
            return str;
        } catch (IOException ex) {
            try {
                stream.reset();
            } catch (IOException resetEx) {
            }
            return null;
        }
    }

    public BufferedImage read(int imageIndex, ImageReadParam param) throws IIOException {
        // Any index other than 0 throws IndexOutOfBoundsException before the input is copied.
        checkImageIndex(imageIndex);
        // Must run before decoder2 and physicalInfo are read below; its copies reset the stream,
        // so super.read still sees the full input.
        ensureInitialized();
        BufferedImage im = super.read(imageIndex, param);
        Hashtable properties = new Hashtable();
        try
        {
            int bitSPP = decoder2.header.bitsPerPixel;
            double[] dpi = physicalInfo.getDpi();
            // Dpi properties are set only when both axes are positive, so an image without usable
            // physical size carries no dpiX or dpiY, and the writer then stores no dpi.
            if (dpi[0] > 0 && dpi[1] > 0)
            {
                properties.put("dpiX", DpiUtil.valueOf((float)dpi[0]));
                properties.put("dpiY", DpiUtil.valueOf((float)dpi[1]));
            }

            // bitspPixel is always set; PngImageWriter.write reads it to choose between writing
            // directly and re-encoding with 16-bit samples.
            properties.put("bitspPixel", BitMath.valueOf(bitSPP));
            if (bitSPP <= 32)
            {
                ColorModel cm = (im).getColorModel();
                boolean hasAlpha = cm.hasAlpha();
                if (!hasAlpha)
                {
                    {
                        // This is this class's getImageMetadata, which hides PLTE and tRNS but
                        // keeps sBIT, so sBIT is the only alpha hint checked here.
                        IIOMetadata iiometadata = getImageMetadata(imageIndex);
                        Node root = iiometadata.getAsTree(iiometadata.getNativeMetadataFormatName());
                        for (Node current = root.getFirstChild(); current !=null; current = current.getNextSibling() )
                        {
                            if (current.getNodeName().equals("sBIT"))
                                {
                                    if (current.hasChildNodes())
                                    {
                                        for (int i = 0; i < current.getChildNodes().getLength(); i++)
                                        {
                                            Node subChuncks = current.getChildNodes().item(i);
                                            if (subChuncks.getNodeName().equals("sBIT_Palette"))
                                            {
                                                String red = subChuncks.getAttributes().getNamedItem("red").getNodeValue();
                                                String green = subChuncks.getAttributes().getNamedItem("green").getNodeValue();
                                                String blue = subChuncks.getAttributes().getNamedItem("blue").getNodeValue();
                                                // Only the first sBIT_Palette child is checked.
                                                // hasAlpha becomes true when none of red, green and
                                                // blue is the string "0": values 8, 8, 8 set it,
                                                // while 8, 0, 8 do not.
                                                if (! ((red.equals("0")) || (green.equals("0")) || (blue.equals("0"))) )
                                                    hasAlpha = true;
                                                break;
                                            }
                                        }
                                    }
                                    // The search stops at the first sBIT node whether or not it
                                    // had a palette entry.
                                    break;
                                }
                        }

                    }

                }

                // Type 12 is BufferedImage.TYPE_BYTE_BINARY, so 2-bit binary images are also
                // widened; toDirectColor returns any non-indexed image unchanged.
                if ((hasAlpha) || ( (cm.getPixelSize() == 2) && (im.getType() == 12) ))
                    im = toDirectColor(im);
            }
        } catch (IOException ex) {
            throw new IIOException(ex.getMessage(), ex);
        }
        // The same raster and colour model are wrapped in a new BufferedImage only to attach the
        // properties, since BufferedImage takes properties only at construction.
        return new BufferedImage(im.getColorModel(), im.getRaster(), im.isAlphaPremultiplied(), properties);
    }

    /**
     * Converts an IndexColorModel image to a packed-int image with the four masks returned for
     * 2498570. Each pixel is copied through getRGB and setRGB, so palette lookups, palette alpha
     * included, are resolved per pixel. Sample model type 3 is DataBuffer.TYPE_INT.
     */
    private BufferedImage toDirectColor(BufferedImage image)
    {
        ColorModel cm = image.getColorModel();
        if (cm instanceof IndexColorModel)
        {
            DataBuffer dBuffer = image.getRaster().getDataBuffer();
            IndexColorModel icm = (IndexColorModel) cm;
            int[] bandMasks = null;
            DirectColorModel dcm = null;
            SinglePixelPackedSampleModel spsm = null;
            bandMasks = getPixelMasks(2498570);
            dcm = new DirectColorModel(32, bandMasks[0], bandMasks[1], bandMasks[2], bandMasks[3]);
            spsm = new SinglePixelPackedSampleModel(3, image.getWidth(), image.getHeight(), bandMasks);

            BufferedImage destImage = new BufferedImage(dcm, Raster.createWritableRaster(spsm, null), hasAlphaFlag(2498570), null);
            {
                for (int x = 0; x < image.getWidth(); x++)
                {
                    for (int y = 0; y < image.getHeight(); y++)
                    {
                        destImage.setRGB(x, y, image.getRGB(x, y));
                    }
                }
            }
            return destImage;
        }
        return image;
    }

    /**
     * Returns packed sample masks for a pixel format code, in the order the callers pass them to
     * colour and sample models. Any code not listed falls back to the same four masks as 2498570.
     */
    public static int[] getPixelMasks(int pixelFormat)
    {
        switch(pixelFormat)
        {
            case 135173: return new int[]{31744, 992, 31};
            case 135174: return new int[]{63488, 2016, 31};
            case 197634: return new int[]{15};
            case 137224: return new int[]{16711680, 65280, 255};
            case 139273: return new int[]{16711680, 65280, 255, -16777216};
            case 925707: return new int[]{16711680, 65280, 255, -16777216};
            case 2498570: return new int[]{16711680, 65280, 255, -16777216};
            case 1052676:return new int[]{65535};
            case 397319: return new int[]{31744, 992, 31, 32768};
            case 198659: return new int[]{255};
            case 196865: return new int[]{1};
            default:
                {
                    return new int[]{16711680, 65280, 255, -16777216};
                }
        }
    }

    /**
     * Tests bit 524288 of the code. For 2498570 that bit is clear, so the result is false, and
     * toDirectColor builds an image that is not alpha-premultiplied.
     */
    public static boolean hasAlphaFlag(int pixelFormat)
    {
        return (pixelFormat & 524288) != 0;
    }

    /**
     * super.reset() calls setInput(null, false, false), which disposes the second decoder and
     * clears the initialized flag, so the next read re-reads the input.
     */
    public void reset()
    {
        super.reset();
        decoder = null;
        byteInput = null;
        physicalInfo = null;
    }

    public ImageReadParam getDefaultReadParam()
    {
        return super.getDefaultReadParam();
    }

    private void checkImageIndex(int imageIndex) {
        if (imageIndex != 0) {
            throw new IndexOutOfBoundsException("imageIndex != 0!");
        }
    }
}
