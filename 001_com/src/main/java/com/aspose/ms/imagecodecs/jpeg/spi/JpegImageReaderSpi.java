package com.aspose.ms.imagecodecs.jpeg.spi;

import com.sun.imageio.plugins.jpeg.JPEGImageReader;

import java.io.EOFException;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageReader;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

/// <summary>
/// The Image Reader Service Provider Interface.
/// </summary>
public class JpegImageReaderSpi extends ImageReaderSpi
{
	/**
	 * Cached lazily. The expression yields ImageInputStream.class.
	 */
	static java.lang.Class inputTypeClass;

	/// <summary>
///         Constructor.
///         </summary>
public JpegImageReaderSpi()
	{
		// The writer SPI name pairs this reader with its writer.
		super("",
				"1.0",
				formatNames,
				suffixes,
				new String[] { "image/jpeg" , "image/jpg"}, // MIME types
				"com.sun.imageio.plugins.jpeg.JPEGImageReader", // reader class name string, not array.
				new Class[] { (inputTypeClass==null?(inputTypeClass=(new ImageInputStream[0]).getClass().getComponentType()):inputTypeClass) }, // reader input class: ImageInputStream.
				new String[] { "com.aspose.ms.imagecodecs.jpeg.spi.JpegImageWriterSpi" },
				false, // supports standard stream metadata format.
				null,
				null,
				null,
				null,
				false, // supports standard image metadata format.
				null,
				null,
				null,
				null);
	}

	/**
	 * Returns an instance of the ImageReader implementation associated with this service provider.
	 *
	 * @param extension an optional extension object, which may be null.
	 * @return an ImageReader instance.
	 */
	public ImageReader createReaderInstance(Object extension)
	{
		// A new reader is created for each call, and extension is ignored.
		return new JPEGImageReader(this);
	}

	/**
	 * Returns true if the given ImageInputStream appears to contain at least one stream of image data
	 * that is understood by this plug-in.
	 */
	public boolean canDecodeInput(Object source) throws IOException
	{
		// Only an ImageInputStream is accepted. Sources such as a File return false.
		if (!(source instanceof ImageInputStream)) {
			return false;
		}

		ImageInputStream stream = (ImageInputStream) source;
		// Both checks look at the same first two bytes; the second reads them as a short.
		if (startsWithSoiBytes(stream) || startsWithJpegShort(stream)) {
			return true;
		}

	return false;
	}

	// checks that the first two bytes are the SOI marker 0xFF 0xD8
	private boolean startsWithSoiBytes(ImageInputStream stream) throws IOException {
		// Mark and reset restore the stream position, so a later reader still starts at the first
		// byte.
		stream.mark();
		int byte1 = stream.read();
		int byte2 = stream.read();
		stream.reset();

		if ((byte1 == 0xFF) && (byte2 == 0xD8)) {
			return true;
		}

		return false;
	}

	// reads the first two bytes as a short and compares them with the SOI marker
	private boolean startsWithJpegShort(ImageInputStream stream) throws IOException {
		stream.mark();
		// readShort follows the stream byte order. With the default big-endian order, bytes FF D8
		// read as 0xFFD8.
		short header;
		try {
			header = stream.readShort();
		} catch (EOFException e) {
			stream.reset();
			return false;
		}
		if ((header != (short) 0xffd8)) {
			stream.reset();
			return false;
		}

		stream.reset();
		return true;
	}

	/**
	 * Returns a brief, human-readable description of this service provider and its associated
	 * implementation.
	 *
	 * @param locale a Locale for which the return value should be localized.
	 * @return a description {@link String}.
	 */
	public String getDescription(Locale locale)
	{
		return "Aspose JPEG Image Reader";
	}

	/**
	 * These names are used for format lookup by name.
	 */
	private static final String[] formatNames = { "JPEG", "jpeg", "JPG", "jpg" };
	private static final String[] suffixes = { "jpg", "jpeg" };
}
