/*
 * Extends the JDK PNG writer. It reads the dpiX, dpiY and bitspPixel properties that
 * PngImageReader attaches, puts the DPI into the standard metadata tree, and sets full alpha on
 * certain 32-bit direct-color images. At up to 32 bits per pixel, the image goes straight to the
 * superclass writer. Above that, the superclass writes into a memory buffer, and a PngChunkReader
 * decodes that buffer row by row. A PngChunkWriter then re-encodes each row at 16 bits per sample
 * to the stream given to setOutput(), copying chunks from the buffer before and after the rows.
 */
package com.aspose.ms.png;

import com.sun.imageio.plugins.png.PNGImageWriter;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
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

final public class PngImageWriter extends PNGImageWriter {

	/**
	 * This field is kept because the path above 32 bits per pixel points the superclass at a
	 * memory stream and must then restore this destination.
	 */
	private ImageOutputStream output = null;

	public PngImageWriter(ImageWriterSpi originatingProvider){
		super(originatingProvider);
	}

	/**
	 * Sets the destination, which must be an
	 * <code>ImageOutputStream</code>.
	 *
	 */
	@Override
	public final void setOutput(Object output) {
		super.setOutput(output);
		// A non-null object that is not an ImageOutputStream makes this cast throw a
		// ClassCastException.
		this.output = (javax.imageio.stream.ImageOutputStream) output;
	}

	@Override
	public final void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IIOException {
		Object propertyName = null;
		Object property = null;

		// The bitspPixel property set by the reader takes priority. An image without it falls back
		// to its color model's pixel size, which is 32 for an ARGB DirectColorModel. The rendered
		// image must be a BufferedImage.
		int bitsPerPixel = (propertyName = ((BufferedImage)image.getRenderedImage()).getProperty("bitspPixel")).equals(java.awt.image.BufferedImage.UndefinedProperty) ? ((BufferedImage)image.getRenderedImage()).getColorModel().getPixelSize() : (Integer)propertyName;
		if (bitsPerPixel <= 32)
		{
			// simple copy using standard 'PNGImageWriter'
			BufferedImage bufferedImage = makeOpaque(((BufferedImage)image.getRenderedImage()), bitsPerPixel);

			IIOMetadata outMetadata = image.getMetadata();
			writeDpiMetadata(bufferedImage, outMetadata);

			IIOImage outputImage = new IIOImage(bufferedImage, image.getThumbnails(), outMetadata);
			super.write(streamMetadata, outputImage, param);
		}
		else
		{
			// write with the standard writer into memory, then re-encode its rows to the real output
			BufferedImage bufferedImage = (BufferedImage)image.getRenderedImage();
			// pixelFormat defaults to 0 when the property is absent. encodeChunks then derives a
			// bit depth of 0 and writes 3 samples per pixel.
			int pixelFormatI = (property = bufferedImage.getProperty("pixelFormat")).equals(java.awt.image.BufferedImage.UndefinedProperty) ? 0 : (Integer)property;

			bufferedImage = makeOpaque((BufferedImage)image.getRenderedImage(), bitsPerPixel);

			IIOMetadata outMetadata = image.getMetadata();
			writeDpiMetadata(bufferedImage, outMetadata);

			IIOImage outputImage = new IIOImage(bufferedImage, image.getThumbnails(), outMetadata);

			ByteArrayOutputStream baoutItr = new ByteArrayOutputStream();
			// Points the superclass at memory and then restores output, so the bytes written here
			// form only an intermediate PNG.
			super.setOutput(new MemoryCacheImageOutputStream(baoutItr));
			super.write(streamMetadata, outputImage, param);
			super.setOutput(output);
			Object tempObject = null;
			byte[] bytes = null;

			try
			{
				baoutItr.flush();
				bytes = baoutItr.toByteArray();
				baoutItr.close();
			}
			catch (IOException ioException)
			{
				throw new IIOException(ioException.getMessage(), ioException);
			}

			ByteArrayInputStream input = new ByteArrayInputStream(bytes);
			// The buffered PNG is the source for re-encoding, and output receives the final file.
			encodeChunks(bufferedImage, input, output, pixelFormatI);
		}
	}

	/**
	 * bitDepth is bits 8 to 15 of pixelFormat, or 0 when those bits are all zero. For example,
	 * 0x4000 in those bits gives 64, which is above 48, so an alpha sample is written for each
	 * pixel.
	 */
	private static void encodeChunks(BufferedImage inputImage, InputStream inputStream, ImageOutputStream outputStream, int pixelFormat)
	{
		int bitDepth = ((pixelFormat & 0x0000FF00) > 0) ? (pixelFormat >> 8) & 0xFF : 0;
		PngChunkReader decoder = new PngChunkReader(inputStream, "png64input");

		// The output always uses 16-bit samples, and has alpha only when bitDepth is above 48.
		ImageParams imageParams = new ImageParams(inputImage.getWidth(null), inputImage.getHeight(null), 16, bitDepth > 48);
		PngChunkWriter encoder = new PngChunkWriter(outputStream, imageParams);
		encoder.closeStream = false;
		decoder.closeStream = true;

		encoder.copyChunks(decoder, 4, false);

		for (int y = 0; y < decoder.params.rows; y++)
		{
			// decode row
			PixelRow row = decoder.readRow(y);

			PixelRow encodeRow = new PixelRow(imageParams);

			// fill row with destination data
			int istep = 4;
			// Decoded rows are read 4 samples per pixel. Output uses 4 samples per pixel only for
			// a bit depth above 48.
			int ostep = bitDepth > 48 ? 4 : 3;

			// Each pass reads one input pixel of 4 samples and writes 3 or 4 samples. The (byte)
			// casts pass only the low 8 bits of each sample, as a signed byte, to
			// SampleScaler.convert, and only the alpha sample passes true.
			for (int istart = 0, ostart = 0; istart < row.intSamples.length; istart += istep, ostart += ostep)
			{
				encodeRow.intSamples[ostart] = SampleScaler.convert((byte)row.intSamples[istart], pixelFormat, false);
				encodeRow.intSamples[ostart + 1] = SampleScaler.convert((byte)row.intSamples[istart + 1], pixelFormat, false);
				encodeRow.intSamples[ostart + 2] = SampleScaler.convert((byte)row.intSamples[istart + 2], pixelFormat, false);
				if (bitDepth > 48) encodeRow.intSamples[ostart + 3] = SampleScaler.convert((byte)row.intSamples[istart + 3], pixelFormat, true);

				// Widens 8-bit samples to 16 bits by multiplying by 257, so 255 becomes 65535.
				encodeRow.intSamples[ostart] = (int)((double)encodeRow.intSamples[ostart] * 65535.0 / 255.0);
				// For example, a converted value of 128 becomes 128 * 65535 / 255 = 32896.
				encodeRow.intSamples[ostart + 1] = (int)((double)encodeRow.intSamples[ostart + 1] * 65535.0 / 255.0);
				encodeRow.intSamples[ostart + 2] = (int)((double)encodeRow.intSamples[ostart + 2] * 65535.0 / 255.0);
				if (bitDepth > 48) encodeRow.intSamples[ostart + 3] = (int)((double)encodeRow.intSamples[ostart + 3] * 65535.0 / 255.0);
			}

			// write row to encoder
			encoder.filterType = encodeRow.filterType;
			if (encodeRow.sampleKind == PixelRow.SampleKind.INT)
			{
				encoder.writeRow(encodeRow.intSamples, y);
			}
			else
			{
				encoder.writeRow(encodeRow.byteSamples, y);
			}
		}

		// copy other chunks
		encoder.copyChunks(decoder, 4, true);

		// The decoder is closed before end() completes the output.
		decoder.close();
		encoder.end();
	}

	/**
	 * If a dpi property is missing, the Float cast fails, because UndefinedProperty is not a
	 * Float. The catch then only logs a warning and leaves the metadata as it was. A null
	 * outMetadata also gets nothing. The values go into the standard javax_imageio_1.0 Dimension
	 * node.
	 */
	private static void writeDpiMetadata(BufferedImage inputImage, IIOMetadata outMetadata) {
		try
		{
			float dpix = (Float)inputImage.getProperty("dpiX"), dpiy = (Float)inputImage.getProperty("dpiY");
			// Converts dots per inch to millimetres per pixel: 25.4 / 96 dpi ≈ 0.265.
			double dotsPerMilli = 25.4 / dpix;
			double dotsPerMilli2 = 25.4 / dpiy;

			IIOMetadataNode horiz = new IIOMetadataNode("HorizontalPixelSize");
			horiz.setAttribute("value", Double.toString(dotsPerMilli));

			IIOMetadataNode vert = new IIOMetadataNode("VerticalPixelSize");
			vert.setAttribute("value", Double.toString(dotsPerMilli2));

			IIOMetadataNode dim = new IIOMetadataNode("Dimension");
			dim.appendChild(horiz);
			dim.appendChild(vert);

			IIOMetadataNode root = new IIOMetadataNode("javax_imageio_1.0");
			root.appendChild(dim);

			if (outMetadata != null)
				outMetadata.mergeTree("javax_imageio_1.0", root);
		}
		catch (Exception ex)
		{
			com.aspose.ms.System.Diagnostics.Log.warn("PNG dpi metadata was not saved");
		}
	}

	/**
	 * Reads the same DataBuffer again through an added 0xFF000000 alpha mask, then sets that byte
	 * in every pixel, so whatever the top byte held becomes full opacity. For example, a stored
	 * 0x00336699 is written back as 0xFF336699. Because the buffer is shared, the input image's
	 * pixels change as well. Images that do not pass the checks are returned unchanged.
	 */
	private static BufferedImage makeOpaque(BufferedImage image, int bitsPerPixel) {
		ColorModel colorModel = image.getColorModel();

		// supports only DirectColorModel
		if (colorModel instanceof DirectColorModel) {
			DirectColorModel inColorModel = (DirectColorModel) colorModel;
			WritableRaster raster = image.getRaster();
			DataBuffer buffer = raster.getDataBuffer();
			// An image without a pixelFormat property is treated as 139273, so it qualifies
			// whenever the other two checks pass.
			int pixelFormat = image.getProperty("pixelFormat").equals(java.awt.image.BufferedImage.UndefinedProperty) ? 139273 : (Integer)image.getProperty("pixelFormat");
			if (
					// Only 3-component images with 32 bpp and pixel format 139273 are converted
					(inColorModel.getNumColorComponents() == 3) && (bitsPerPixel == 32)
							&& (pixelFormat == 139273)
			) {
				DirectColorModel outColorModel = new DirectColorModel(32, inColorModel.getRedMask(), inColorModel.getGreenMask(), inColorModel.getBlueMask(), 0xFF000000);
				int[] bitMasks = new int[]{outColorModel.getRedMask(), outColorModel.getGreenMask(), outColorModel.getBlueMask(), outColorModel.getAlphaMask()};
				SampleModel sampleModel = new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, image.getWidth(), image.getHeight(), bitMasks);
				raster = Raster.createWritableRaster(sampleModel, buffer, null);
				BufferedImage opaque = new BufferedImage(outColorModel, raster, image.isAlphaPremultiplied(), null);

				for (int x = 0; x < image.getWidth(); x++) {
					for (int y = 0; y < image.getHeight(); y++) {
						opaque.setRGB(x, y, opaque.getRGB(x, y) | 0xFF000000);
					}
				}

				image = opaque;
			}
		}

		return image;
	}
}
