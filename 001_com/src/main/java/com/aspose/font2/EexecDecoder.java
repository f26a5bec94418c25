/*
 * Parses the section that follows "currentfile eexec" and one of three line endings, and stops at
 * a run of zeros. Each byte passed to processByte becomes a data byte, runs through a
 * CharstringCipher in EEXEC mode and is collected in a ByteWriter. finish copies the result into
 * decoded. In hex mode, two hex digits form one byte and any other character is skipped. In binary
 * mode, 6-byte segment headers are taken out and their lengths counted down. reset must run before
 * the first byte so that the cipher exists and the counters are cleared.
 */
package com.aspose.font2;

class EexecDecoder extends com.aspose.font2.FontFileParser
{
	private com.aspose.font2.CharstringCipher cipher;
	private com.aspose.font2.ByteWriter buffer;
	private byte[] decoded;
	/**
	 * Data bytes left before the next binary segment header. Zero or less means a header is being
	 * read.
	 */
	private int pendingCount;
	/**
	 * Bytes of the segment header read so far, up to 6.
	 */
	private java.util.ArrayList headerBytes;
	
	private byte[] hexPair = new byte[2];
	/**
	 * Number of hex digits held in hexPair. A half-finished pair carries over between calls.
	 */
	private int hexCount;
	
	public EexecDecoder(com.aspose.font2.StreamState streamState, com.aspose.font2.FontFileParser parent) 
	{
		super(streamState, parent);
		startPatterns = (new byte[][]{com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().encode("currentfile eexec\n"), com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().encode("currentfile eexec\r\n"), com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().encode("currentfile eexec\r") });
		endPatterns = (new byte[][]{com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().encode("0000000000000000000") });
		headerBytes = new java.util.ArrayList(6);
	}
	
	public byte[] getDecoded() 
	{
		return decoded;
	}
	
	public void reset() 
	{
		cipher = new com.aspose.font2.CharstringCipher(com.aspose.font2.PrivateDataType.EEXEC);
		pendingCount = 0;
		buffer = null;
		super.reset();
	}
	
	protected void finish() 
	{
		// Only the bytes actually written are copied, not the whole capacity of the ByteWriter.
		decoded = new byte[buffer.getCount()];
		com.aspose.slides.arrays.ArrayHelper2.copyArrays(buffer.getBuffer(), 0, decoded, 0, buffer.getCount());
		buffer = null;
		super.finish();
	}
	
	protected void processByte(int index) 
	{
		boolean isCandidate = false;
		byte decodedByte = bytes[index];
		// The ByteWriter is created on the first data byte and sized from the bytes still left in
		// the input.
		if (buffer == null)
		{
			if (getSettings().isHex())
				buffer = new com.aspose.font2.ByteWriter(bytes.length - index / 2);
			else
				buffer = new com.aspose.font2.ByteWriter(bytes.length - index);
		}
		
		if (getSettings().isHex())
		{
			byte[] hexValue = new byte[1];
			boolean isHex = parseHexDigit(bytes[index], hexValue);
			byte value = hexValue[0];
			if (isHex)
			{
				hexPair[hexCount++] = value;
				if (hexCount >= 2)
				{
					isCandidate = true;
					// The two digits form high and low nibbles: "41" gives 4*16+1 = 65.
					decodedByte = (byte)((hexPair[0] & 0xff) * 16 + (hexPair[1] & 0xff));
					hexCount = 0;
				}
			}
		}
		else
		{
			if (pendingCount <= 0)
			{
				// A header must start with byte 128 and have type 1 or 2 in its second byte. Any
				// other value switches to raw data for the rest of the input, and the byte that
				// failed the check is kept as data.
				if (headerBytes.size() == 0 && (bytes[index] & 0xff) != 128 || headerBytes.size() == 1 && bytes[index] != 2 && bytes[index] != 1)
				{
					pendingCount = Integer.MAX_VALUE;
					isCandidate = true;
				}
				headerBytes.add(com.aspose.slides.compat.compat.arrays.arrays.arrays.lang.compat.ByteCache.get(bytes[index]));
				if (headerBytes.size() == 6)
				{
					// Bytes 2 to 5 of the header are a little-endian length: 0x10 0x00 0x00 0x00
					// gives 16 data bytes.
					pendingCount = (((Byte)headerBytes.get(5)).byteValue() & 0xff) << 24;
					pendingCount += (((Byte)headerBytes.get(4)).byteValue() & 0xff) << 16;
					pendingCount += (((Byte)headerBytes.get(3)).byteValue() & 0xff) << 8;
					pendingCount += (((Byte)headerBytes.get(2)).byteValue() & 0xff);
					headerBytes.clear();
				}
			}
			else
			{
				isCandidate = true;
			}
		}
		
		// Each data byte moves the cipher key on, so bytes must arrive in stream order. Header
		// bytes are left out of the output.
		if (isCandidate)
		{
			buffer.writeByte(cipher.encrypt(decodedByte));
			
			if (!getSettings().isHex())
			{
				pendingCount--;
			}
		}
		super.processByte(index);
	}
	
	/**
	 * Stores the digit value in result[0] and returns true for 0-9, A-F and a-f. 'c' gives 99 - 87
	 * = 12. For any other byte it returns false and leaves the byte itself in result[0].
	 */
	private boolean parseHexDigit(byte value, byte[] result) 
	{
		result[0] = value;
		if ((result[0] & 0xff) >= '0' && (result[0] & 0xff) <= '9')
		{
			result[0] = (byte)((result[0] & 0xff) - '0');
			return true;
		}
		if ((result[0] & 0xff) >= 'A' && (result[0] & 0xff) <= 'F')
		{
			result[0] = (byte)((result[0] & 0xff) - ('A' - 10));
			return true;
		}
		if ((result[0] & 0xff) >= 'a' && (result[0] & 0xff) <= 'f')
		{
			result[0] = (byte)((result[0] & 0xff) - ('a' - 10));
			return true;
		}
		return false;
	}
}
