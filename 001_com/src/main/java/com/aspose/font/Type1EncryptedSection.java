/*
 * Captures a binary section opened by RD or -| tokens and ended by ND, |-, or noaccess def,
 * decrypting input bytes as the parser advances. The decrypted bytes collect in a buffer that
 * popCount creates, and finish trims them into data. Each reset discards earlier output and
 * restarts decryption with a new EexecDecryptor.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.Text.CodePageEncoding;

class Type1EncryptedSection extends WrappingParser implements IndexCursor
{
	private int lenIv;
	private int position;
	public byte[] getData()
	{
		return data;
	}

	private byte[] data;

	private ByteBuffer2 buffer;

	private EexecDecryptor cipher;

	public Type1EncryptedSection(StreamState context, WrappingParser parent)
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
			CodePageEncoding.getASCII().getBytes(" ND\r"),
			CodePageEncoding.getASCII().getBytes(" ND\n"),
			CodePageEncoding.getASCII().getBytes(" |-\r"),
			CodePageEncoding.getASCII().getBytes(" |-\n"),
			CodePageEncoding.getASCII().getBytes("ND\r"),
			CodePageEncoding.getASCII().getBytes("ND\n"),
			CodePageEncoding.getASCII().getBytes("|-\r"),
			CodePageEncoding.getASCII().getBytes("|-\n"),
			CodePageEncoding.getASCII().getBytes(" noaccess def"),
			CodePageEncoding.getASCII().getBytes("noaccess def")
		};
	}

	/**
	 * Level maps to position and index to lenIv; neither is checked here.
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
		buffer = null;
		// Fresh decryptor per reset so earlier sections do not affect the key.
		cipher = new EexecDecryptor(1);
		super.reset();
	}

	@Override
	protected final void onAdvance(int position)
	{
		int i = position;

		// Decrypt the current byte and collect it.
		byte b = cipher.decrypt(input[i]);
		// buffer stays null until popCount runs, so that call must come first.
		buffer.writeByte(b);


		super.onAdvance(position);
	}
	@Override
	protected final void popCount()
	{
		super.popCount();

		// Buffer is sized from the current lenIv value.
		buffer = new ByteBuffer2(getIndex());
	}

	@Override
	protected final void finish()
	{
		// Bytes before source.offset are dropped; write index 12 with offset 4 keeps 8 bytes.
		data = new byte[buffer.index - source.offset];

		NumberParser.copyBytes(buffer.buffer, source.offset, data, 0, buffer.index - source.offset);

		super.finish();
	}
}
