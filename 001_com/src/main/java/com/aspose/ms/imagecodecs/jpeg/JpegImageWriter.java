/*
 * Writes JPEG through the JDK writer after reading hints from the rendered image's properties and,
 * for RGB-like BufferedImages, repacking pixels into a 24-bit packed-int RGB image. write gathers
 * bits per pixel, a pixel format and an optional quality entry, builds its own
 * explicit-compression parameters, calls convertImage and passes the result to the superclass. The
 * caller's write parameters are not used.
 */
package com.aspose.ms.imagecodecs.jpeg;

import com.aspose.slides.runtime.BitMath;
import com.sun.imageio.plugins.jpeg.JPEGImageWriter;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.IIOImage;
import javax.imageio.ImageWriteParam;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.spi.ImageWriterSpi;

import sun.awt.image.ByteInterleavedRaster;

/// <summary>
/// Image writer instance.
/// </summary>
public class JpegImageWriter extends JPEGImageWriter
{
	/// <summary>
///         Constructor.
///         </summary>
///         <param name="originatingProvider">The image writer SPI.</param>
	public JpegImageWriter(ImageWriterSpi originatingProvider)
	{
		super(originatingProvider);
	}

	/// <summary>
	/// Allows internal state of the writer to be reset to default.
	/// </summary>
	public void reset()
	{
		super.reset();
	}

	/// <summary>
	/// Encode and write the image into image output.
	/// </summary>
	/// <param name="metadata">The metadata instance.</param>
	/// <param name="image">The image to encode.</param>
	/// <param name="param">The write parameters.</param>
	public void write(IIOMetadata metadata, IIOImage image, ImageWriteParam param)
		throws IOException
	{
		RenderedImage renderedImage = image.getRenderedImage();
		// Missing properties come back as UndefinedProperty, so each lookup is compared with it
		// before the cast to Integer.
		Object objBits = renderedImage.getProperty("bitspPixel");
		Object objPixelFormat;
		int bitsPerPixel, pixelFormat;
		if (objBits.equals(java.awt.image.BufferedImage.UndefinedProperty))
			bitsPerPixel = (Integer) BitMath.box(renderedImage.getColorModel().getPixelSize());
		else
			bitsPerPixel =(Integer)objBits;

		// A stored value of 0 is treated like a missing one and replaced by the colour model's
		// pixel size.
		if (bitsPerPixel == 0)
			bitsPerPixel = renderedImage.getColorModel().getPixelSize();

		objPixelFormat = renderedImage.getProperty("pixelFormat");
		if (objPixelFormat.equals(java.awt.image.BufferedImage.UndefinedProperty))
			pixelFormat = (Integer) BitMath.box(0);
		else
			pixelFormat =(Integer)objPixelFormat;

		// Explicit compression mode so that the quality setting is applied
		JPEGImageWriteParam myParams = new JPEGImageWriteParam(Locale.getDefault());
		myParams.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		Object objEncoderParams;

		objEncoderParams= renderedImage.getProperty("encoderParameters");
		// When set, the property is read as an array of pairs {key, Integer percent}. A pair whose
		// key string equals encoderParamId sets the quality to percent/100, so 85 gives 0.85f.
		// With several matches the last one wins, and with none the parameter's default quality
		// stays.
		if(!objEncoderParams.equals(java.awt.image.BufferedImage.UndefinedProperty))
		{
			Object[] ptherArr = (Object[])objEncoderParams;
			for (Object arrEnc : ptherArr)
			{
				Object[] arrSubEnc = (Object[])arrEnc;
				if (arrSubEnc[0].toString().equals(encoderParamId))
					myParams.setCompressionQuality((Integer)arrSubEnc[1] / 100.0f);
			}
		}
		myParams.setOptimizeHuffmanTables(false);
		myParams.setProgressiveMode(JPEGImageWriteParam.MODE_DEFAULT);
		myParams.setCompressionType("JPEG");

		// Thumbnails are kept, but the IIOImage carries no metadata; the metadata argument goes to
		// the superclass call instead.
		IIOImage finalImage = new IIOImage(convertImage(renderedImage, pixelFormat, bitsPerPixel),
			image.getThumbnails(), null);
		super.write(metadata, finalImage, myParams);
	}

	private final String encoderParamId = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";

	/**
	 * Requires a BufferedImage, since the colour model and raster are read through that cast. A
	 * new image is built only when there are at most three colour components and bitsPerPixel is
	 * at least 24; otherwise the input is returned.
	 */
	private RenderedImage convertImage(RenderedImage image, int pixelFormat, int bitsPerPixel)
	{
		RenderedImage result = image;
		ColorModel colorModel = ((BufferedImage)result).getColorModel();

		if (colorModel instanceof java.awt.image.DirectColorModel)
		{
			Raster raster = ((BufferedImage)result).getRaster();
			DataBuffer buf = raster.getDataBuffer();
			java.awt.image.DirectColorModel oldColorModel = (java.awt.image.DirectColorModel)colorModel;

			DirectColorModel newColorModel = null;
			SinglePixelPackedSampleModel sampleModel = null;
			WritableRaster newRaster = null;
			BufferedImage newBufferedImage = null;

			// Keeps the old red, green and blue masks and drops alpha; the new raster wraps the
			// same DataBuffer, so the result shares pixel storage with the input.
			if (oldColorModel.getNumColorComponents() <= 3 && bitsPerPixel >= 24)
			{
				newColorModel = new DirectColorModel(24, oldColorModel.getRedMask(), oldColorModel.getGreenMask(),
					oldColorModel.getBlueMask());
				int[] bandMasks = { newColorModel.getRedMask(), newColorModel.getGreenMask(), newColorModel.getBlueMask() };
				sampleModel = new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, result.getWidth(),
					result.getHeight(), bandMasks);
				newRaster = Raster.createWritableRaster(sampleModel, buf, null);
				newBufferedImage = new BufferedImage(newColorModel, newRaster,
					((BufferedImage)result).isAlphaPremultiplied(), null);
				return newBufferedImage;
			}
		}
		else if (colorModel instanceof ComponentColorModel)
		{
			Raster raster = ((BufferedImage)result).getRaster();
			DataBuffer buf = raster.getDataBuffer();
			ComponentColorModel oldColorModel = (ComponentColorModel)colorModel;

			DirectColorModel newColorModel = null;
			SinglePixelPackedSampleModel sampleModel = null;
			WritableRaster newRaster = null;
			BufferedImage newBufferedImage = null;

			if (oldColorModel.getNumColorComponents() <= 3 && bitsPerPixel >= 24)
			{
				newColorModel = new DirectColorModel(24, 0x00ff0000, 0x0000ff00, 0x000000ff);
				int[] bandMasks = { newColorModel.getRedMask(), newColorModel.getGreenMask(), newColorModel.getBlueMask() };
				sampleModel = new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, result.getWidth(),
					result.getHeight(), bandMasks);

				// An existing int buffer is reused as is; other buffer types get a new buffer of
				// width*height ints, filled below.
				DataBufferInt intNewDataBuffer = (buf instanceof DataBufferInt)
					? ((DataBufferInt)buf)
					: new DataBufferInt(result.getWidth() * result.getHeight());

				if (buf instanceof DataBufferByte && buf.getNumBanks() == 1)
				{
					DataBufferByte byteDataBuffer = (DataBufferByte)buf;

					for (int b = 0; b < byteDataBuffer.getNumBanks(); b++)
					{
						byte[] data = byteDataBuffer.getData(b);
						int pages = oldColorModel.getNumComponents();
						int bands = oldColorModel.getNumColorComponents();
						// pages is the component count, so with 3 components, i=6 is pixel
						// orderNumber 2.
						for (int i = 0; i < data.length; i += pages)
						{
							int orderNumber = i / pages;
							byte[] pixelData = new byte[pages];
							// Interleaved byte rasters store components at their data offsets,
							// e.g. {2,1,0} for BGR, so component 0 comes from data[i+2]; other
							// rasters are copied in stored order.
							if(raster instanceof ByteInterleavedRaster)
							{
								int[] dataOffsets= ((ByteInterleavedRaster)raster).getDataOffsets();
								for (int componentNumber = 0; componentNumber < pages; componentNumber++)
									pixelData[componentNumber] = data[i + dataOffsets[componentNumber]];
							}
							else
								System.arraycopy(data, i, pixelData, 0, pages);
							// Alpha 255, red 0x12, green 0x34 and blue 0x56 give 0xFF123456; the
							// 24-bit model ignores the top byte.
							int pixel = oldColorModel.getAlpha(pixelData) << 24 |
								oldColorModel.getRed(pixelData) << 16 |
								oldColorModel.getGreen(pixelData) << 8 |
								oldColorModel.getBlue(pixelData);
							intNewDataBuffer.setElem(0, orderNumber, pixel);
						}
					}
				}
				else if (!(buf instanceof DataBufferInt))
				{
					// Other layouts are read pixel by pixel through the raster.
					for (int y = 0; y < result.getHeight(); y++)
						for (int x = 0; x < result.getWidth(); x++)
							intNewDataBuffer.setElem(0, y * result.getWidth() + x,
								oldColorModel.getRGB(raster.getDataElements(x, y, null)));
				}
				newRaster = Raster.createWritableRaster(sampleModel, intNewDataBuffer, null);
				newBufferedImage = new BufferedImage(newColorModel, newRaster,
					((BufferedImage)result).isAlphaPremultiplied(), null);
				return newBufferedImage;
			}
		}

		// Reached for other colour models and for images below 24 bits per pixel, such as 8-bit
		// grey.
		return result;
	}


}
