/*
 * Packs named byte streams into one archive. The header holds the ASCII magic, an 8-byte
 * millisecond timestamp and a 4-byte entry count. Each entry then holds a 4-byte name length, the
 * UTF-8 name, a 4-byte compressed length and the deflated data. writeFiles opens the files and
 * hands them to writeEntries, which sends each entry through writeEntry. writeEntry deflates into
 * a memory buffer first, because the compressed length has to be written before the data.
 */
package com.aspose.slides.archive;

import com.aspose.slides.internal.support.compression.deflate.DeflateStream;
import com.aspose.slides.arrays.ByteArrayConverter;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.FileStreamWriter;
import com.aspose.slides.streams.FileUtils;
import com.aspose.slides.streams.PathUtils;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.internal.system.text.Encoding;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes Pak files.
 */
public class PakWriter
{
	public static final String MAGIC = "PAK";

	/**
	 * Writes contents of the specified files to the output stream.
	 */
	public static void writeFiles(String[] fileNames, Stream output)
	{
		List entries = new ArrayList();

		// Each stream is added to entries as soon as it is opened, so if a later open fails, the
		// finally block still closes the streams opened before it.
		try
		{
			for (String fileName : fileNames)
			{
				FileStreamWriter stream = FileUtils.open(fileName);
				entries.add(new PakEntry(PathUtils.getFileName(fileName), stream));
			}

			writeEntries(entries, output);
			output.flush();
		}
		finally
		{
			for (Object entry : entries)
			{
				((PakEntry)entry).getData().close();
			}
		}
	}

	/**
	 * Writes specified entries to the output stream.
	 */
	public static void writeEntries(List<PakEntry> entries, Stream output)
	{
		output.write(Encoding.getAscii().encode(MAGIC), 0, MAGIC.length());
		output.write(ByteArrayConverter.getInt64Bytes(System.currentTimeMillis()), 0, 8);
		output.write(ByteArrayConverter.getInt32Bytes(entries.size()), 0, 4);

		for (PakEntry entry : entries)
		{
			// The length prefix and the byte count written both use the name's UTF-8 byte count.
			byte[] nameBytes = Encoding.getUtf8().encode(entry.getName());
			output.write(ByteArrayConverter.getInt32Bytes(nameBytes.length), 0, 4);
			output.write(nameBytes, 0, nameBytes.length);
			writeEntry(entry.getData(), output);
		}

		output.flush();
	}

	private static void writeEntry(Stream input, Stream output)
	{
		ByteBuffer2 buffer = new ByteBuffer2();

		try
		{
			// The deflate stream is closed inside compressEntry before the buffer length is read,
			// so the length prefix covers all compressed output.
			compressEntry(input, buffer);
			// Rewinds the buffer so the copy starts at the first compressed byte rather than at
			// the end where writing stopped.
			buffer.setPosition(0);
			output.write(ByteArrayConverter.getInt32Bytes((int)buffer.getLength()), 0, 4);
			StreamUtils.copyStream(buffer, output);
		}
		finally
		{
			buffer.close();
		}
	}

	private static void compressEntry(Stream input, Stream output)
	{
		Stream deflateStream = new DeflateStream(output, 0, 9, true);

		try
		{
			StreamUtils.copyStream(input, deflateStream);
		}
		finally
		{
			deflateStream.close();
		}
	}
}
