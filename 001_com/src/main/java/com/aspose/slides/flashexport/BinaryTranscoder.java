/*
 * Prepares image bytes for embedding. Data whose detected format code is 5 or 7 is returned as is.
 * Anything else is decoded by an ImageReader2 and rewritten into a ByteBuffer2 at the requested
 * quality. A ComparerException while reading yields the bytes from CommonUtil.getNoImageBytes
 * instead of an exception.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.fontcore.ImageReader2;
import com.aspose.slides.tiff.FormatDetector;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.streams.ByteBuffer2;

public class BinaryTranscoder
{
	private BinaryTranscoder()
	{
	}

	public static byte[] transcode(byte[] data, int quality)
	{
		// The pass-through case returns the caller's own array, not a copy.
		if (isCompressed(data))
		{
			return data;
		}

		try
		{
			final ImageReader2 reader = new ImageReader2(data);
			try
			{
				return transcodeStream(reader, quality);
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}
		}
		catch (ComparerException ex)
		{
			return CommonUtil.getNoImageBytes();
		}
	}

	private static byte[] transcodeStream(ImageReader2 reader, int quality)
	{
		ByteBuffer2 output = new ByteBuffer2();

		switch (reader.getFormat())
		{
			case 5:
			case 7:
				reader.readWithFormat(output, reader.getFormat());
				break;

			default:
				// Quality is used only on this path.
				reader.readInto(output, quality);
				break;
		}

		return CommonUtil.readAllBytes(output);
	}

	private static boolean isCompressed(byte[] data)
	{
		switch (FormatDetector.detect(data))
		{
			case 5:
			case 7:
				return true;

			default:
				return false;
		}
	}
}
