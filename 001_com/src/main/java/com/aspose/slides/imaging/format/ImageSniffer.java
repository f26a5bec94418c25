/*
 * Returns image bytes unchanged when they already form a structurally valid TIFF, JPEG or PNG, and
 * otherwise decodes and re-encodes them. normalizeImage first asks isValid, which picks one of the
 * structure checks from the detected format code; only failing input goes through ImageReader2 and
 * exportBytes. The checks walk the raw bytes (JPEG markers, PNG chunks) or defer to TiffReader.
 */
package com.aspose.slides.imaging.format;

import com.aspose.slides.encoding.BinaryReader;
import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.encoding.Diagnostics;
import com.aspose.slides.fontcore.ImageReader2;
import com.aspose.slides.tiff.FormatDetector;
import com.aspose.slides.tiff.TiffReader;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.ByteBuffer2;

public class ImageSniffer
{
	private ImageSniffer()
	{
	}

	/**
	 * Format codes 4, 5 and 8 are written back in their own format, code 7 is written as code 5,
	 * and any other code is written through the quality-based writer at 100.
	 */
	public static byte[] exportBytes(ImageReader2 reader)
	{
		ByteBuffer2 buffer = new ByteBuffer2();

		switch (reader.getFormat())
		{
		case 4:
		case 5:
		case 8:
			reader.writeTo(buffer, reader.getFormat());
			break;
		case 7:
			reader.writeTo(buffer, 5);
			break;
		default:
			reader.writeWithQuality(buffer, (int)100);
			break;
		}

		return CommonUtil.readAllBytes(buffer);
	}

	public static byte[] normalizeImage(byte[] toshcheck)
	{
		// Input that passes the structure check is returned as the same array, so no decoding cost
		// is paid.
		if (isValid(toshcheck))
		{
			return toshcheck;
		}

		try
		{
			ImageReader2 reader = new ImageReader2(toshcheck);

			try
			{
				return exportBytes(reader);
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}
		}
		catch (ComparerException e)
		{
			// A decode failure reported as ComparerException yields placeholder image bytes
			// instead of an exception; other exception types still propagate.
			return CommonUtil.getNoImageBytes();
		}
	}

	private static boolean isValid(byte[] toshcheck)
	{
		// Each check is reached only for its own detected code, which meets the signature
		// assertion at the top of that check.
		switch (FormatDetector.detectFormat(toshcheck))
		{
		case 8:
			return isTiff(toshcheck);
		case 4:
			return isJpeg(toshcheck);
		case 5:
			return isPng(toshcheck);
		default:
			return false;
		}
	}

	public static boolean isJpeg(byte[] data)
	{
		// Precondition: the bytes must already pass the JPEG signature check.
		Diagnostics.assertCondition(FormatDetector.checkJpeg(data));

		ByteBuffer2 stream = new ByteBuffer2(data);

		try
		{
			BinaryReader reader = new BinaryReader(stream);

			// jump over SOI marker
			reader.readUnsignedShort();

			// Masking with 0xFFF0 and comparing to 0xFFC0 matches any marker from 0xFFC0 to
			// 0xFFCF.
			int MARKER_MASK = 65520;
			int MARKER_CLASS = 65472;
			int nextMarker = reader.readUnsignedShort();

			// stop at the first frame marker (C0..CF except DHT and DAC)
			while (!((nextMarker & 0xffff & MARKER_MASK) == MARKER_CLASS && (nextMarker & 0xffff) != 65476 && (nextMarker & 0xffff) != 65484))
			{
				// Finding 0xFFE0, 0xFFE1, 0xFFE2, 0xFFED or 0xFFEE before any frame marker counts
				// as valid; reaching a frame marker first returns false.
				switch (nextMarker)
				{
				case 65504:
				case 65505:
				case 65506:
				case 65517:
				case 65518:
					return true;
				default:
				{
					// skip segment contents
					stream.seek(((reader.readUnsignedShort() & 0xffff) - 2), 1);
					// The segment length counts its own two bytes, hence the minus 2 before
					// reading the next marker.
					nextMarker = reader.readUnsignedShort();
				}
				break;
				}
			}

			return false;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	public static boolean isPng(byte[] data)
	{
		// Precondition: the bytes must already pass the PNG signature check.
		Diagnostics.assertCondition(FormatDetector.checkPng(data));

		ByteBuffer2 stream = new ByteBuffer2(data);

		try
		{
			BinaryReader reader = new BinaryReader(stream);

			// Skip Header
			int HEADER_CHUNK_SIZE = 8;
			stream.setPosition((long)(HEADER_CHUNK_SIZE));

			boolean firstChunk = true;
			String firstChunkType = "";
			String lastChunkType = "";
			long chunkLength = 0;

			// The loop runs while at least eight bytes (length plus type) remain.
			while (stream.getPosition() <= stream.getLength() - HEADER_CHUNK_SIZE)
			{
				chunkLength = reader.readLong();
				String ctype = StringHelper.charsToString(reader.readAnsiChars(4));

				if (firstChunk)
				{
					firstChunkType = ctype;
					firstChunk = false;
				}

				lastChunkType = ctype;

				// A chunk of length 13 moves the position 17 bytes past its type field: 13 data
				// bytes plus the 4-byte CRC.
				long toSkip = (chunkLength & 0xffffffffL) + 4;
				// End Of Chunk Is 4-Byte CRC
				stream.seek(toSkip, 1);
			}

			// Only the first and last chunk types are compared; chunks in between are not
			// inspected.
			return "IHDR".equals(firstChunkType) && "IEND".equals(lastChunkType);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	public static boolean isTiff(byte[] data)
	{
		Diagnostics.assertCondition(FormatDetector.checkTiff(data));
		// Validity is decided entirely by TiffReader.
		TiffReader reader = new TiffReader(data);

		return reader.isValid();
	}
}
