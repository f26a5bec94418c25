package com.aspose.font2;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.arrays.ArrayHelper;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.streams.FileStreamWriter;
import com.aspose.slides.streams.FileUtils;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;

/** 
 This class represents EOT font.
*/
class EotFile
{
	/** 
	 EOT file header
	*/
	public EotHeader Header;

	/** 
	 Key byte for the XOR obfuscation of font data.
	*/
	private static final int XorConst = (int)0x50;

	/** 
	 Font file data
	*/
	public byte[] FontData;

	/** 
	 EOT file data
	*/
	public byte[] ExtraData;

	/** 
	 Initializes a new instance of the EotFile class.
	 
	 @param path The path to a file.
	*/
	public EotFile(String path)
	{
		// A null path is rejected before any file is opened, so nothing needs to be disposed.
		if (path == null)
		{
			throw new ArgumentNullException("Input path can not be empty", "inputPath");
		}

		// The stream is disposed in the finally block even when readFrom throws, for example on a
		// bad magic number or a size check.
		FileStreamWriter stream = FileUtils.openRead(path);
		try
		{
			// The header must exist before readFrom, because readFrom fills it first.
			this.Header = new EotHeader();
			readFrom(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Initializes a new instance of the EotFile class.
	 
	 @param input Input stream.
	*/
	public EotFile(Stream input)
	{
		if (input == null)
		{
			throw new ArgumentNullException("Input stream can not be null", "input");
		}

		this.Header = new EotHeader();
		readFrom(input);
	}

	/** 
	 Write the data to the given output stream.
	 
	 @param output The stream where data should be saved
	*/
	public void write(Stream output)
	{
		if (output == null)
		{
			throw new ArgumentNullException("Output stream can not be null", "output");
		}

		// The work is done on a copy because applyXor changes the array in place. FontData stays
		// as read, so write can be called more than once with the same result.
		byte[] fontData = new byte[AbstractArray.wrap(this.FontData).getLength()];
		ArrayHelper.copy(AbstractArray.wrap(this.FontData), 0, AbstractArray.wrap(fontData), 0, AbstractArray.wrap(this.FontData).getLength());
		// font data is XOR-obfuscated
		if ((this.Header.getFlags() & 0x10000000) == 0x10000000)
		{
			applyXor(fontData);
		}
		// font data is compressed
		if ((this.Header.getFlags() & 4) == 4)
		{
			fontData = decompress(fontData);
		}

		// The output gets plain font data: the XOR is undone and, when the compressed flag is set,
		// the data is decompressed.
		output.write(fontData, 0, AbstractArray.wrap(fontData).getLength());
	}

	/** 
	 Saves the data from this EOT file to the given path.
	 
	 @param path The path where data should be saved
	*/
	public void save(String path)
	{
		if (path == null)
		{
			throw new ArgumentNullException("Output path can not be empty", "outputPath");
		}
		FileStreamWriter stream = FileUtils.create(path);
		try
		{
			this.write(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Reads data from stream.
	 
	 @param input Input stream to read.
	*/
	private void readFrom(Stream input)
	{
		StreamReader reader = new StreamReader(input);
		// Header fields come first in the stream. The data blocks below are read in the order they
		// follow the header.
		Header.read(reader);

		// Extra data is read only for version 2.2 and comes before the font data. Its length is
		// the trailer offset.
		if (((long)((Header.getVersion()).major) & 0xFFFF) == 2 && ((long)((Header.getVersion()).minor) & 0xFFFF) == 2)
		{
			// Both values are masked to unsigned 32 bits before the check, so a high-bit header
			// value stays a large positive size.
			ExtraData = reader.readBytes(checkedSize(Header.getTrailerOffset() & 0xFFFFFFFFL, Header.getEotSize() & 0xFFFFFFFFL));
		}

		FontData = reader.readBytes(checkedSize(Header.getFontDataSize() & 0xFFFFFFFFL, Header.getEotSize() & 0xFFFFFFFFL));
	}

	/** 
	 Checks that a size read from the header fits into the EOT file.
	 
	 @param size Size read from the header.
	 @param limit Size of the whole EOT file.
	 @return The size as int.
	*/
	private static int checkedSize(long size, long limit)
	{
		// A size is rejected when it exceeds the whole EOT size or cannot fit in an int. For
		// example, 0x80000000 always fails, even when the stated EOT size is larger.
		if (size < 0 || size > limit || size > Integer.MAX_VALUE)
		{
			throw new InvalidOperationException("Data size in EOT header is incorrect. Maybe file is corrupted");
		}

		return (int)size;
	}

	/** 
	 Applys XOR operation over all bytes of data.
	 
	 @param data Data to apply the XOR operation.
	*/
	private void applyXor(byte[] data)
	{
		int xor = EotFile.XorConst;
		for (int i = 0; i < AbstractArray.wrap(data).getLength(); i++)
		{
			// All eight bits are XORed. XOR is its own inverse, so applying this twice restores
			// the original bytes.
			data[i] ^= (byte)(0xFF & (byte)xor);
		}
	}

	/** 
	 Decompresses the font data.
	 
	 @param data Compressed source data.
	 @return Decompressed data.
	*/
	private byte[] decompress(byte[] data)
	{
		return (new TrueTypeFontBuilder(new PostScriptBinaryFont(data))).build();
	}
}
