/*
 * Writes PNG images through the JDK PNG writer, using the properties that PngImageReader.read
 * attaches. write takes the bit depth from bitspPixel, or else from the colour model's pixel size.
 * It then forces suitable direct-colour images opaque and merges dpiX and dpiY into the image
 * metadata. Images of 32 bits per pixel or fewer go straight to the output. Deeper ones are first
 * encoded into a memory buffer, then decoded again by writeConverted and re-encoded row by row
 * with 16-bit samples into the stream saved by setOutput.
 */
package com.aspose.ms.imagecodecs.png;

import com.aspose.slides.diagnostics.DiagnosticLogger;
import com.aspose.slides.internal.internal.core.core.core.util.internal.BitMath;
import com.sun.imageio.plugins.png.PNGImageWriter;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.IIOException;
import javax.imageio.IIOImage;
import javax.imageio.ImageWriteParam;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

public class PngImageWriter extends PNGImageWriter {
    /**
     * Kept so write can point the superclass at a memory buffer and then restore the caller's
     * stream.
     */
    ImageOutputStream output = null;

    public PngImageWriter(ImageWriterSpi imageWriterSpi){
        super(imageWriterSpi);
    }

    public void setOutput(Object output) {
        super.setOutput(output);
        // Because of this cast, a non-null output must be an ImageOutputStream.
        this.output = (ImageOutputStream)output;
    }

    public void write(IIOMetadata metadata, IIOImage image, ImageWriteParam param) throws IIOException {
        // Only BufferedImage sources are accepted; the cast fails for other RenderedImage types.
        BufferedImage img = (BufferedImage) image.getRenderedImage();
        Object sourceColorDepth = img.getProperty("bitspPixel");
        int bitDepth = (int)(sourceColorDepth.equals(java.awt.image.BufferedImage.UndefinedProperty) ? BitMath.valueOf(img.getColorModel().getPixelSize()): sourceColorDepth);
        Object sourceted = img.getProperty("pixelFormat");
        // Without a pixelFormat property the code is 0, for which getBitDepth returns 0, so
        // writeConverted writes three samples per pixel and no alpha.
        int pixelFormat = (int)(sourceted.equals(java.awt.image.BufferedImage.UndefinedProperty) ? BitMath.valueOf(0) : sourceted);

        IIOMetadata matadataForLocalImage = image.getMetadata();
        if (bitDepth <= 32)
        {
            img = toOpaqueDirectModel(img, bitDepth);
            addDpiMetadata(img, matadataForLocalImage);
            super.write(metadata, new IIOImage(img, image.getThumbnails(), matadataForLocalImage), param);
            return;
        }
        img = toOpaqueDirectModel(img, bitDepth);
        addDpiMetadata(img, matadataForLocalImage);
        ByteArrayOutputStream msTemp = new ByteArrayOutputStream();
        // The intermediate 8-bit encoding goes to msTemp instead of the caller's stream; output is
        // restored right after, before writeConverted writes the final file there.
        super.setOutput(new MemoryCacheImageOutputStream(msTemp));
        super.write(metadata, new IIOImage(img, image.getThumbnails(), matadataForLocalImage), param);
        super.setOutput(output);
        Object intermediateStream = null;
        byte[] buffer = null;
        try {
            msTemp.flush();
            buffer = msTemp.toByteArray();
            msTemp.close();
        }
        catch (IOException ex) {
            throw new IIOException(ex.getMessage(), ex);
        }
        writeConverted(img, new ByteArrayInputStream(buffer), (ImageOutputStream)output, pixelFormat);
    }

    /**
     * Returns bits 8 to 15 of the code, or 0 when they are all clear. For 2498570, the test with
     * 65280 gives 8192, and (2498570 >> 8) & 255 gives 32.
     */
    public static int getBitDepth(int pixelFormat) {
        return (pixelFormat & 0xFF00) > 0 ? pixelFormat >> 8 & 0xFF : 0;
    }

    // Re-encodes the rows of an 8-bit PNG stream with 16-bit samples.
    public static void writeConverted(BufferedImage source, InputStream sourceStream, ImageOutputStream outputStream, int pixelFormat)
    {
        int bitDepth = getBitDepth(pixelFormat);
        PngDecoder decoder = new PngDecoder(sourceStream, "png64input");
        // The header uses 16-bit samples; its last argument is true only when bitDepth exceeds 48,
        // which matches the alpha sample written below.
        PngHeader header = new PngHeader(source.getWidth((ImageObserver) null), source.getHeight((ImageObserver) null), 16, bitDepth > 48);
        PngEncoder encoder = new PngEncoder(outputStream, header);
        // The caller's stream stays open after encoder.dispose, so the caller can still use it.
        encoder.setCloseStream(false);
        decoder.setKeepChunks(true);
        // Leading chunks from the intermediate file are written before any row and trailing chunks
        // after the last row, because PNG requires header chunks ahead of the image data.
        encoder.writeLeadingChunks(decoder, 4);
        for (int i = 0; i < decoder.header.rows; i++)
        {
            PngImageData sourceData = decoder.readRow(i);
            PngImageData targetData = new PngImageData(header);
            int outIndex = 0;
            int inIndex = 0;
            int inputDataStep = bitDepth > 48 ? 4 : 3;
            // The source is read as four samples per pixel, while the target takes three or four.
            // With bitDepth 48, a pixel r, g, b, a becomes R, G, B and the alpha is dropped.
            while (inIndex < sourceData.getSamples().length)
            {
                // The last argument to SampleConverter.convert is false for colour samples and
                // true only for the alpha sample.
                targetData.getSamples()[outIndex + 0] = SampleConverter.convert((byte)sourceData.getSamples()[inIndex + 0], pixelFormat, false);
                targetData.getSamples()[outIndex + 1] = SampleConverter.convert((byte)sourceData.getSamples()[inIndex + 1], pixelFormat, false);
                targetData.getSamples()[outIndex + 2] = SampleConverter.convert((byte)sourceData.getSamples()[inIndex + 2], pixelFormat, false);
                if (bitDepth > 48) {
                    targetData.getSamples()[outIndex + 3] = SampleConverter.convert((byte)sourceData.getSamples()[inIndex + 3], pixelFormat, true);
                }
                // Scaling by 65535/255 multiplies by 257. For example, 255 becomes 65535 and 0
                // stays 0.
                targetData.getSamples()[outIndex + 0] = (int)((double)targetData.getSamples()[outIndex + 0] * 65535d / 255d);
                targetData.getSamples()[outIndex + 1] = (int)((double)targetData.getSamples()[outIndex + 1] * 65535d / 255d);
                targetData.getSamples()[outIndex + 2] = (int)((double)targetData.getSamples()[outIndex + 2] * 65535d / 255d);
                if (bitDepth > 48) {
                    targetData.getSamples()[outIndex + 3] = (int)((double)targetData.getSamples()[outIndex + 3] * 65535d / 255d);
                }

                inIndex += 4;
                outIndex += inputDataStep;
            }
            encoder.writeRow(targetData, i);
        }

        encoder.writeTrailingChunks(decoder, 4);
        decoder.dispose();
        encoder.dispose();
    }

    /**
     * Any failure, such as a missing or non-Float dpi property, is logged and the image is written
     * without dpi. The value is millimetres per pixel: 96 dpi gives 25.4 / 96 ≈ 0.265.
     */
    private void addDpiMetadata(BufferedImage image, IIOMetadata metadata)
    {
        try
        {
            float dpiX = ((Float)(image.getProperty("dpiX"))).floatValue();
            float dpiY = ((Float)(image.getProperty("dpiY"))).floatValue();
            double mmPerPixelY = 25.4 / dpiY;
            double mmPerPixelX = 25.4 / dpiX;

            IIOMetadataNode horiz = new IIOMetadataNode("HorizontalPixelSize");
            horiz.setAttribute("value", Double.toString(mmPerPixelX));
            IIOMetadataNode verti = new IIOMetadataNode("VerticalPixelSize");
            verti.setAttribute("value", Double.toString(mmPerPixelY));
            IIOMetadataNode dimitter = new IIOMetadataNode("Dimension");
            dimitter.appendChild(horiz);
            dimitter.appendChild(verti);
            IIOMetadataNode root = new IIOMetadataNode("javax_imageio_1.0");
            root.appendChild(dimitter);
            // With null metadata no dpi is stored, and nothing is logged.
            if (metadata != null)
                metadata.mergeTree("javax_imageio_1.0", root);
        }
        catch(Exception e)
        {
            DiagnosticLogger.writeLog("PNG dpi metadata was not saved");
        }
    }

    /**
     * Changes only a DirectColorModel image that has three colour components, 32 bits per pixel
     * and pixelFormat 139273, which is also the default when the property is absent; any other
     * image is returned as is. The new colour model keeps the RGB masks and treats the top byte as
     * alpha.
     */
    private BufferedImage toOpaqueDirectModel(BufferedImage image, int bitsperpixel)
    {
        ColorModel cm = image.getColorModel();
        if (cm instanceof DirectColorModel)
        {
            DataBuffer buf = image.getRaster().getDataBuffer();
            DirectColorModel dcm = (DirectColorModel)cm;
            DirectColorModel rgb = null;
            int[] bandMasks = null;
            SinglePixelPackedSampleModel sm = null;
            int pixelFormat = (int)(((image.getProperty("pixelFormat").equals(java.awt.image.BufferedImage.UndefinedProperty))? BitMath.valueOf(139273): image.getProperty("pixelFormat")));
            if (dcm.getNumColorComponents() == 3 && 32 == bitsperpixel && 139273 == pixelFormat)
            {
                rgb = new DirectColorModel(32, dcm.getRedMask(), dcm.getGreenMask(), dcm.getBlueMask(), -16777216);
                bandMasks = new int[] { rgb.getRedMask(), rgb.getGreenMask(),
                        rgb.getBlueMask(), rgb.getAlphaMask() };
                sm = new SinglePixelPackedSampleModel(3, image.getWidth(),
                        image.getHeight(), bandMasks);
                // The raster wraps the source's own DataBuffer, so the loop below writes into the
                // source image's pixels too.
                BufferedImage bi = new BufferedImage(rgb, Raster.createWritableRaster(sm, buf, null),
                        image.isAlphaPremultiplied(), null);
                for (int x = 0; x < image.getWidth(); x++)
                {
                    for (int y = 0; y < image.getHeight(); y++)
                    {
                        // Sets the alpha byte of each pixel, so 0x00336699 becomes 0xFF336699.
                        bi.setRGB(x, y, bi.getRGB(x, y) |0xFF000000);
                    }
                }
                image = bi;
            }
        }
        return image;
    }
}
