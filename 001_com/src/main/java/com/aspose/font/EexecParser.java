/*
 * Decrypts the eexec section of a Type 1 font, starting after "currentfile eexec" plus a line
 * break and stopping at a run of ASCII zeros. onAdvance decodes each input byte either from hex
 * digit pairs or from binary segments that carry a six-byte header. It runs every resulting byte
 * through one EexecDecryptor into a buffer that is created on first use. finish trims that buffer
 * into the array returned by getDecrypted.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.CodePageEncoding;

import java.util.ArrayList;

/**
 * The Class EexecParser.
 */
class EexecParser extends WrappingParser
{
	/** The decryptor. */
	private EexecDecryptor decryptor;
	
	/** The buffer. */
	private ByteBuffer2 buffer;
	
	/** The decrypted. */
	private byte[] decrypted;
	
	/** The remaining. */
	private int remaining;
	
	/** The header. */
	private ArrayList header;
	
	/** The hex pair. */
	private byte[] hexPair = new byte[2];
	
	/** The hex count. */
	private int hexCount;

	/**
	 * Instantiates a new eexec parser.
	 *
	 * @param context
	 *            the context
	 * @param parent
	 *            the parent
	 */
	public EexecParser(FontContext context, WrappingParser parent)
	{
		super(context, parent);


		this.startTokens = new byte[][] { 
				CodePageEncoding.getASCII().getBytes("currentfile eexec\n"), 
				CodePageEncoding.getASCII().getBytes("currentfile eexec\r\n"), 
				CodePageEncoding.getASCII().getBytes("currentfile eexec\r")
		};

		this.stopTokens = new byte[][] { CodePageEncoding.getASCII().getBytes("0000000000000000000") };
		header = new ArrayList(6);
	}

	
	/**
	 * Gets the decrypted.
	 *
	 * @return  decrypted
	 */
	public final byte[] getDecrypted()
	{
		return this.decrypted;
	}

	/**
	 * Clears properties to initial state.
	 *
	 */
	@Override
	public final void reset()
	{
		// A new decryptor is needed on each reset because decrypt changes its key after every
		// byte; reusing it would decrypt the next section with a stale key.
		decryptor = new EexecDecryptor(0);
		remaining = 0;
		buffer = null;
		header.clear();
		hexCount = 0;

		super.reset();
	}

	/**
	 * Makes the finalization on successful match of token.
	 *
	 */
	@Override
	protected final void finish()
	{
		// buffer.index counts the bytes actually written, so this copy drops the unused capacity
		// of the buffer.
		decrypted = new byte[buffer.index];
		NumberParser.copyArray(buffer.buffer, 0, decrypted, 0, buffer.index);
		buffer = null;

		super.finish();
	}

	/**
	 * Advances current pointer.
	 *
	 * @param currentPtr
	 *            the current ptr
	 */
	@Override
	protected final void onAdvance(int currentPtr)
	{
		boolean decrypt = false;

		byte inputByte = input[currentPtr];

		if (buffer == null)
		{
			if (source.hex) buffer = new ByteBuffer2(input.length - (currentPtr / 2));
			else buffer = new ByteBuffer2(input.length - currentPtr);
		}

		if (source.hex)
		{
			byte[] b = new byte[1];
			b[0] = input[currentPtr];
			boolean isHex = false;
			
			// Hex digits of either case map to 0–15: 'A' is 0x41-0x37=10 and 'c' is 0x63-0x57=12,
			// so the pair "Ac" gives 10*16+12=0xAC. Other bytes, such as whitespace, are skipped
			// without breaking a pending pair.
			if (b[0] >= 0x30 && b[0] <= 0x39)
			{
				b[0] -= 0x30;
				isHex = true;
			}
			else
			{
				if (b[0] >= 0x41 && b[0] <= 0x46)
				{
					b[0] -= 0x37;
					isHex = true;
				}
				else
				{
					if (b[0] >= 0x61 && b[0] <= 0x66)
					{
						b[0] -= 0x57;
						isHex = true;
					}
				}
			}

			if (isHex)
			{
				hexPair[hexCount++] = b[0];

				if (hexCount >= 2)
				{
					inputByte = (byte) ((hexPair[0] & 0xFF) * 16 + (hexPair[1] & 0xFF));
					decrypt = true;

					hexCount = 0;
				}
			}
		}
		else // binary format
		{
			if (remaining <= 0)
			{
				// A binary header is 0x80, a type byte of 1 or 2, then a four-byte little-endian
				// length. A byte that breaks this form sets remaining to Integer.MAX_VALUE and is
				// decrypted as data, so the rest is read as one unbounded segment.
				if (((header.size() == 0) && ((input[currentPtr] & 0xFF) != 0x80)) || ((header.size() == 1) && (input[currentPtr] != 0x02) && (input[currentPtr] != 0x01)))
				{
					remaining = Integer.MAX_VALUE;
					decrypt = true;
				}

				header.add(Byte.valueOf(input[currentPtr]));

				if (header.size() == 6)
				{
					// For example, header 80 02 10 27 00 00 gives remaining 0x2710 = 10000 data
					// bytes. Header bytes are never decrypted, and once remaining reaches zero the
					// next six bytes are read as a new header.
					remaining = ((int) ((byte) header.get(5) & 0xFF) << 24);
					remaining += ((int) ((byte) header.get(4) & 0xFF) << 16);
					remaining += ((int) ((byte) header.get(3) & 0xFF) << 8);
					remaining += ((int) ((byte) header.get(2) & 0xFF));

					header.clear();
				}

			}
			else
			{
				decrypt = true;
			}
		}

		if (decrypt) 
		{
			buffer.writeByte(decryptor.decrypt(inputByte));

			if (!source.hex) --remaining;
		}

		super.onAdvance(currentPtr);
	}
}
