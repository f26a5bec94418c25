/*
 * Parses an EOT header from a StreamReader into typed properties, in the fixed field order of the
 * format. read() fills the fixed part, checks the magic value and every padding word, and throws
 * InvalidOperationException on the first mismatch. It then reads more fields only where the
 * unpacked version allows: major 2 adds the root string, and minor 2 on top of that adds the
 * checksum, offset, user name, language code and trailer offset. EotFile creates an empty header,
 * calls read once, and then uses the flags, sizes, version and trailer offset to size and decode
 * the data that follows.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.arrays.system.text.RoundingMode;

/** 
 EOT file header
*/
class EotHeader
{
	/** 
	 image file size, in bytes
	*/
	private long privateEotSize;
	public long getEotSize()
	{
		return privateEotSize;
	}
	public void setEotSize(long value)
	{
		privateEotSize = value;
	}

	/** 
	 font data size, in bytes
	*/
	private long privateFontDataSize;
	public long getFontDataSize()
	{
		return privateFontDataSize;
	}
	public void setFontDataSize(long value)
	{
		privateFontDataSize = value;
	}

	/** 
	 EOT format version number
	*/
	private Version privateVersion = new Version();
	public Version getVersion()
	{
		return privateVersion;
	}
	public void setVersion(Version value)
	{
		// Copies major and minor into the header's own Version instance, so getVersion keeps
		// returning the same object and later changes to value do not reach the header; a null
		// value throws NullPointerException.
		value.copyTo(privateVersion);
	}

	/** 
	 EOT file flags
	*/
	private int privateFlags;
	public int getFlags()
	{
		return privateFlags;
	}
	public void setFlags(int value)
	{
		privateFlags = value;
	}

	/** 
	 Panose classification number
	*/
	private Panose privatePanose;
	public Panose getPanose()
	{
		return privatePanose;
	}
	public void setPanose(Panose value)
	{
		privatePanose = value;
	}

	/** 
	 font Charset
	*/
	private int privateCharset;
	public int getCharset()
	{
		return privateCharset;
	}
	public void setCharset(int value)
	{
		privateCharset = value;
	}

	/** 
	 italic flag in EOT
	*/
	private boolean privateItalic;
	public boolean getItalic()
	{
		return privateItalic;
	}
	public void setItalic(boolean value)
	{
		privateItalic = value;
	}

	/** 
	 font weight
	*/
	private int privateWeight;
	public int getWeight()
	{
		return privateWeight;
	}
	public void setWeight(int value)
	{
		privateWeight = value;
	}

	/** 
	 font licensing rights
	*/
	private int privateFsType;
	public int getFsType()
	{
		return privateFsType;
	}
	public void setFsType(int value)
	{
		privateFsType = value;
	}

	/** 
	 size of the extra data stored before the font data
	*/
	private long privateTrailerOffset;
	/**
	 * Only a 2.2 header sets this; EotFile reads this many bytes as ExtraData and rejects a value
	 * above the EOT size.
	 */
	public long getTrailerOffset()
	{
		return privateTrailerOffset;
	}


	/** 
	 unicode coverage (from OS/2 table)
	*/
	private long[] privateUnicodeRange;
	public long[] getUnicodeRange()
	{
		return privateUnicodeRange;
	}
	public void setUnicodeRange(long[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		// Exactly four entries are required, and the caller's array itself is kept, so later
		// writes to it change the header.
		if (AbstractArray.wrap(value).getLength() != 4)
		{
			throw new ArgumentOutOfRangeException("Length of array must be 4");
		}
		privateUnicodeRange = value;
	}

	/** 
	 CP coverage (from OS/2 table)
	*/
	private long[] privateCodePageRange;
	public long[] getCodePageRange()
	{
		return privateCodePageRange;
	}
	public void setCodePageRange(long[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		// Code page coverage must hold exactly two entries, matching the two values read() passes
		// in.
		if (AbstractArray.wrap(value).getLength() != 2)
		{
			throw new ArgumentOutOfRangeException("Length of array must be 2");
		}
		privateCodePageRange = value;
	}

	/** 
	 checksum adjustment (from head table)
	*/
	private long privateSignature;
	public long getSignature()
	{
		return privateSignature;
	}
	public void setSignature(long value)
	{
		privateSignature = value;
	}


	/** 
	 font fingerprint
	*/
	private long[] privateFontSignature;
	public long[] getFontSignature()
	{
		return privateFontSignature;
	}
	public void setFontSignature(long[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (AbstractArray.wrap(value).getLength() != 4)
		{
			throw new ArgumentOutOfRangeException("Length of array must be 4");
		}
		privateFontSignature = value;
	}

	/** 
	 family name
	*/
	private String privateFamilyName;
	public String getFamilyName()
	{
		return privateFamilyName;
	}
	public void setFamilyName(String value)
	{
		privateFamilyName = value;
	}

	/** 
	 style name
	*/
	private String privateStyleName;
	public String getStyleName()
	{
		return privateStyleName;
	}
	public void setStyleName(String value)
	{
		privateStyleName = value;
	}

	/** 
	 version name
	*/
	private String privateVersionName;
	public String getVersionName()
	{
		return privateVersionName;
	}
	public void setVersionName(String value)
	{
		privateVersionName = value;
	}

	/** 
	 font full name
	*/
	private String privateFullName;
	public String getFullName()
	{
		return privateFullName;
	}
	public void setFullName(String value)
	{
		privateFullName = value;
	}

	/** 
	 root string (xml, web address, email address etc)
	*/
	private String privateRootString;
	public String getRootString()
	{
		return privateRootString;
	}
	public void setRootString(String value)
	{
		privateRootString = value;
	}

	/** 
	 checksum for root string
	*/
	private long privateRootStringChecksum;
	public long getRootStringChecksum()
	{
		return privateRootStringChecksum;
	}
	public void setRootStringChecksum(long value)
	{
		privateRootStringChecksum = value;
	}

	/** 
	 offset to root string in EOT structure
	*/
	private long privateRootStringOffset;
	public long getRootStringOffset()
	{
		return privateRootStringOffset;
	}
	public void setRootStringOffset(long value)
	{
		privateRootStringOffset = value;
	}

	/** 
	 user name
	*/
	private String privateUserName;
	public String getUserName()
	{
		return privateUserName;
	}
	public void setUserName(String value)
	{
		privateUserName = value;
	}

	/** 
	 language code
	*/
	private int privateLanguageCode;
	public int getLanguageCode()
	{
		return privateLanguageCode;
	}
	public void setLanguageCode(int value)
	{
		privateLanguageCode = value;
	}

	public void setTrailerOffset(long value)
	{
		privateTrailerOffset = value;
	}

	/**
	 * With a null reader every field keeps its default (zero, false, null and a 0.0 Version); with
	 * a reader the whole header is parsed at once.
	 */
	EotHeader(StreamReader reader)
	{
		if (reader != null)
		{
			read(reader);
		}
	}

	/**
	 * Builds an empty header; read() must be called before the fields hold file values.
	 */
	EotHeader()
	{
		this(null);
	}

	/** 
	 Reads data from StreamReader stored in EOT file.
	 
	 @param reader EOT file reader.
	*/
	void read(StreamReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException("reader");
		}

		// Fields are consumed strictly in file order, so reordering any of these calls shifts
		// every later value; the same reader then supplies the payload to EotFile.
		this.setEotSize(reader.readUInt32());
		this.setFontDataSize(reader.readUInt32());
		// Version.unpack splits the packed value into major (high 16 bits) and minor (low 16
		// bits).
		this.setVersion(Version.unpack(reader.readUInt32()));
		// Only the low 32 bits are kept, and a set top bit makes the int negative; EotFile's flag
		// tests mask before comparing, so they still work.
		this.setFlags((int)(reader.readUInt32() & 0xFFFFFFFFL));
		this.setPanose(new Panose(reader.readBytes(10)));

		// Masking keeps the charset in 0..255; only a byte equal to 1 counts as italic.
		this.setCharset(reader.readByte() & 0xFF);
		this.setItalic(reader.readByte() == 0x01);
		this.setWeight((int)(reader.readUInt32() & 0xFFFFFFFFL));
		this.setFsType(reader.readUInt16() & 0xFFFF);
		int magicNumber = reader.readUInt16();
		// On a mismatch parsing stops here, before the ranges and names are read.
		if (magicNumber != 0x504C)
		{
			throw new InvalidOperationException("Magic number for EOT file is incorrect. Maybe file is corrupted");
		}

		this.setUnicodeRange(readLongArray(reader, 4));
		this.setCodePageRange(readLongArray(reader, 2));
		this.setSignature(reader.readUInt32());
		this.setFontSignature(readLongArray(reader, 4));
		// Each name is preceded by a 16-bit padding word that must be zero; a nonzero word aborts
		// parsing, and the fields set so far stay set.
		int padding1 = reader.readUInt16() & 0xFFFF;
		if (padding1 != 0)
		{
			throw new InvalidOperationException("Padding1 is not zero. Maybe file is corrupted");
		}

		this.setFamilyName(readName(reader));
		int padding2 = reader.readUInt16() & 0xFFFF;
		if (padding2 != 0)
		{
			throw new InvalidOperationException("Padding2 is not zero. Maybe file is corrupted");
		}

		this.setStyleName(readName(reader));
		int padding3 = reader.readUInt16() & 0xFFFF;
		if (padding3 != 0)
		{
			throw new InvalidOperationException("Padding3 is not zero. Maybe file is corrupted");
		}

		this.setVersionName(readName(reader));
		int padding4 = reader.readUInt16() & 0xFFFF;
		if (padding4 != 0)
		{
			throw new InvalidOperationException("Padding4 is not zero. Maybe file is corrupted");
		}

		this.setFullName(readName(reader));

		// Only major version 2 carries a root string; for any other major value the remaining
		// fields keep their defaults.
		if (((long)((this.getVersion()).major) & 0xFFFF) == 2)
		{
			int padding5 = reader.readUInt16() & 0xFFFF;
			if (padding5 != 0)
			{
				throw new InvalidOperationException("Padding5 is not zero. Maybe file is corrupted");
			}

			// The root string has its own 16-bit byte length, and its raw bytes are kept so the
			// checksum is computed over exactly what was read.
			int len = reader.readUInt16() & 0xFFFF;
			byte[] rootStringData = reader.readBytes(len);
			this.setRootString(decodeName(rootStringData));

			// With any minor other than 2, the checksum, offset, user name, language code and
			// trailer offset stay zero or null.
			if (((long)((this.getVersion()).minor) & 0xFFFF) == 2)
			{
				this.setRootStringChecksum(reader.readUInt32());
				// The checksum is compared against the raw root bytes, not against the decoded
				// string.
				if (this.getRootStringChecksum() != this.computeRootStringChecksum(rootStringData))
				{
					throw new InvalidOperationException("RootString checksum is incorrect. Maybe file is corrupted");
				}

				this.setRootStringOffset(reader.readUInt32());

				int padding6 = reader.readUInt16() & 0xFFFF;
				if (padding6 != 0)
				{
					throw new InvalidOperationException("Padding6 is not zero. Maybe file is corrupted");
				}

				this.setUserName(readName(reader));
				this.setLanguageCode((int)(reader.readUInt32() & 0xFFFFFFFFL));
				// This is the last header field; EotFile reads this many bytes as ExtraData
				// directly after it.
				this.setTrailerOffset(reader.readUInt32());
			}
		}
	}

	/** 
	 Computes cheksum of the specified data.
	 
	 @param data Original data for checksum
	 @return Returns computed checksum
	*/
	private long computeRootStringChecksum(byte[] data)
	{
		// Every byte is summed as unsigned, the low 32 bits of the sum are kept, and that value is
		// XORed with this constant. Example: the bytes 0x41 and 0x00 sum to 0x41, and 0x41 ^
		// 0x50475342 = 0x50475303. An empty array yields the constant itself.
		long checkSum = 0x50475342;
		long sum = 0;

		for (int i = 0; i < AbstractArray.wrap(data).getLength(); i++)
		{
			sum += (long)(data[i] & 0xFF);
		}

		// The long sum cannot overflow for any array length Java allows, so this mask only drops
		// the bits above 32.
		long elem = sum & 0xFFFFFFFFL;
		long result = elem ^ checkSum;

		return (long)result & 0xFFFFFFFFL;
	}

	/** 
	 Decodes string from UTF-16 encoding.
	 
	 @param data Data for decoding.
	 @return Valid string.
	*/
	private String decodeName(byte[] data)
	{
		// Decodes with the encoding returned by RoundingMode.getUnicode(), then drops a single
		// trailing U+0000 if present; a name ending in two NUL chars keeps one of them.
		String result = RoundingMode.getUnicode().getString(data);
		if (result.length() > 0 && result.charAt(result.length() - 1) == 0)
		{
			result = StringHelper.substring(result, 0, result.length() - 1);
		}

		return result;
	}

	/** 
	 Reads name from the stream.
	 
	 @param reader EOT file stream reader
	 @return Extracted string.
	*/
	private String readName(StreamReader reader)
	{
		// A name is stored as a 16-bit unsigned byte count followed by that many bytes, so it is
		// at most 65535 bytes.
		int len = reader.readUInt16() & 0xFFFF;
		byte[] data = reader.readBytes(len);
		return decodeName(data);
	}

	/** 
	 Reads array of long values of specified length.
	 
	 @param reader EOT file stream reader
	 @param count Length of array to read.
	 @return Read array.
	*/
	private long[] readLongArray(StreamReader reader, int count)
	{
		// Each element is an unsigned 32-bit read held in a long, so values stay non-negative; a
		// count of 0 reads nothing and returns an empty array.
		long[] data = new long[count];
		for (int i = 0; i < count; i++)
		{
			data[i] = reader.readUInt32();
		}

		return data;
	}
}
