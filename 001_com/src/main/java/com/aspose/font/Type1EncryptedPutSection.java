/*
 * Captures a binary section opened by RD or -| tokens and closed by NP, |, or noaccess put,
 * decrypting each byte with an EexecDecryptor as the parser advances. reset clears the output and
 * creates a fresh decryptor; popCount allocates the buffer sized by getIndex; onAdvance appends
 * decrypted bytes; finish copies the bytes from source.offset up to the write index into data.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.Text.CodePageEncoding;

class Type1EncryptedPutSection extends WrappingParser implements IndexCursor
{
	public byte[] getData()
	{
		return data;
	}

	private byte[] data;

	private ByteBuffer2 cipher;

	private EexecDecryptor lenIvState;

	private int lenIv;
	private int position;
	public Type1EncryptedPutSection(StreamState context, WrappingParser parent)
	{
		super(context, parent);

		transparent = true;

		startTokens = new byte[][]
		{
			CodePageEncoding.getASCII().getBytes("RD "),
			CodePageEncoding.getASCII().getBytes("-| "),
			CodePageEncoding.getASCII().getBytes("RD"),
			CodePageEncoding.getASCII().getBytes("-|")
		};

		stopTokens = new byte[][]
		{
			CodePageEncoding.getASCII().getBytes(" NP\n"),
			CodePageEncoding.getASCII().getBytes(" NP\r"),
			CodePageEncoding.getASCII().getBytes(" |\n"),
			CodePageEncoding.getASCII().getBytes(" |\r"),
			CodePageEncoding.getASCII().getBytes("NP\n"),
			CodePageEncoding.getASCII().getBytes("NP\r"),
			CodePageEncoding.getASCII().getBytes("|\n"),
			CodePageEncoding.getASCII().getBytes("|\r"),
			CodePageEncoding.getASCII().getBytes(" noaccess put"),
			CodePageEncoding.getASCII().getBytes("noaccess put")
		};
	}

	/**
	 * Level and index are plain storage for the position and lenIv fields.
	 */
	@Override
	public final int getLevel()
	{
		return position;
	}
	@Override
	public final void setLevel(int value)
	{
		position = value;
	}

	@Override
	public final int getIndex()
	{
		return lenIv;
	}
	@Override
	public final void setIndex(int value)
	{
		lenIv = value;
	}

	@Override
	public final void reset()
	{
		data = null;
		cipher = null;

		// A new decryptor on each reset restarts the key state for the next section.
		lenIvState = new EexecDecryptor(1);
		super.reset();
	}

	@Override
	protected final void onAdvance(int position)
	{
		int i = position;

		// Decrypt the current byte and collect it.
		byte b = lenIvState.decrypt(input[i]);
		// Relies on popCount having created the buffer first.
		cipher.writeByte(b);


		super.onAdvance(position);
	}

	@Override
	protected final void popCount()
	{
		super.popCount();

		// Capacity is the lenIv value set through setIndex.
		cipher = new ByteBuffer2(getIndex());
	}

	@Override
	protected final void finish()
	{
		// For example, write index 20 with source.offset 4 yields 16 bytes.
		data = new byte[cipher.index - source.offset];

		NumberParser.copyBytes(cipher.buffer, source.offset, data, 0, cipher.index - source.offset);

		super.finish();
	}
}
