package com.aspose.ms.imagecodecs.jpeg.spi;

import com.aspose.ms.imagecodecs.jpeg.JpegImageWriter;

import java.util.Locale;

import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;

/// <summary>
/// The Image Writer Service Provider Interface.
/// </summary>
public class JpegImageWriterSpi extends ImageWriterSpi
{
	/**
	 * Cached lazily. The expression yields ImageOutputStream.class.
	 */
	static java.lang.Class outputTypeClass;

	public JpegImageWriterSpi()
	{
		// The reader SPI name pairs this writer with its reader.
		super("",
				"1.0", // version string.
				new String[] { "JPEG", "jpeg", "JPG", "jpg" }, // informal format names.
				new String[] { "jpg", "jpeg" }, // valid file suffixes.
				new String[] { "image/jpeg" },
				"com.aspose.ms.imagecodecs.jpeg.JpegImageWriter", // writer class name.
				new Class[] { (outputTypeClass==null?(outputTypeClass=(new ImageOutputStream[0]).getClass().getComponentType()):outputTypeClass) },
				new String[] { "com.aspose.ms.imagecodecs.jpeg.spi.JpegImageReaderSpi" },
				false, // supports standard stream metadata format.
				null,
				null,
				null, // metadata format names.
				null, // metadata format classes.
				false, // supports standard image metadata format.
				null,
				null,
				null, // metadata format names.
				null); // metadata format classes.
	}

	/**
	 * Returns true if the largest sample size of the supplied image type is between 1 and 8 bits.
	 *
	 * @param type an ImageTypeSpecifier indicating the type of image to be written.
	 * @return true if the image type can be encoded by this writer.
	 */
	@Override
	public boolean canEncodeImage(ImageTypeSpecifier type)
	{
		// The widest band decides. Sizes {8, 8, 8} pass, but any 16-bit band is rejected.
		int[] bps = type.getSampleModel().getSampleSize();

		int maxbps = bps[0];
		for (int i = 1; i < bps.length; i++)
		{
			if (bps[i] > maxbps)
			{
				maxbps = bps[i];
			}
		}

		// Only samples of 1 to 8 bits are accepted.
		if ((maxbps >= 1) && (maxbps <= 8))
		{
			return true;
		}

		return false;
	}

	/**
	 * Returns an instance of the ImageWriter implementation associated with this service provider.
	 *
	 * @param extension an object of type {@link Object} to be used by the writer.
	 */
	@Override
	public ImageWriter createWriterInstance(Object extension)
	{
		// A new writer is created for each call, and extension is ignored.
		return new JpegImageWriter(this);
	}

	/**
	 * Returns a brief, human-readable description of this service provider and its associated
	 * implementation.
	 *
	 * @param locale a Locale for which the return value should be localized.
	 */
	@Override
	public String getDescription(Locale locale)
	{
		return "Aspose JPEG Image Writer";
	}
}
