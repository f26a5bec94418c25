/*
 * Static byte and string helpers for message data: a 16-byte little-endian header wrapper and its
 * reader, pattern search over ASCII bytes, GUID-text and address checks, and builders for fixed
 * binary layouts. The reader either copies a stored payload or expands a back-reference-compressed
 * one. wrapWithHeader and tryDecompress share the header layout and the stored-signature value, so
 * a payload wrapped by one comes back unchanged from the other. tryDecompress uses rtfHeader as a
 * preset dictionary, and it uses readUInt32At and readByte for its little-endian field and byte
 * reads. No state is kept apart from the constant rtfHeader.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTime;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;

import java.util.ArrayList;

class BinaryHelper
{
	/**
	 * Preset dictionary for the compressed branch of tryDecompress. It is copied to the front of
	 * the work buffer so that back-references in the first window can point into it, and it is
	 * stripped off again before the result is returned.
	 */
	static byte[] rtfHeader = CodePage.ASCII.getBytes("{\\rtf1\\ansi\\mac\\deff0\\deftab720{\\fonttbl;}{\\f0\\fnil \\froman \\fswiss \\fmodern \\fscript \\" + "fdecor MS Sans SerifSymbolArialTimes New RomanCourier{\\colortbl\\red0\\green0\\blue0\r\n\\par \\pard\\plain\\f0\\fs20\\b\\i\\u\\tab\\tx");

	static long toUInt32(byte[] array)
	{
		// The whole conversion is delegated to UnsignedIntConverter, built with both arguments set
		// to 0xffffffffL.
		UnsignedIntConverter c = UnsignedIntConverter.create(0xffffffffL, 0xffffffffL);
		return c.compute(array);
	}

	/**
	 * Prepends a 16-byte header to the payload. The header holds the payload length plus 12
	 * (written twice), the stored-signature value and a zero checksum, each as 4 little-endian
	 * bytes. For a 100-byte input the result is 116 bytes, and both size fields hold 112.
	 */
	static byte[] wrapWithHeader(byte[] inputArray)
	{
		com.aspose.email.ms.System.IO.Stream bodyStream = new com.aspose.email.ms.System.IO.Stream();
		try
		{
			bodyStream.write(toBytes(inputArray.length + 12), 0, 4);
			bodyStream.write(toBytes(inputArray.length + 12), 0, 4);
			long magic = 0x414C454D;
			// tryDecompress compares its third header field with this same value and, on a match,
			// copies everything after byte 16 unchanged.
			bodyStream.write(toBytes(magic), 0, 4);
			long crc = 0;
			bodyStream.write(toBytes(crc), 0, 4);
			bodyStream.write(inputArray, 0, inputArray.length);
			return bodyStream.toArray();
		}
		finally
		{
			if (bodyStream != null)
			{
				bodyStream.close();
			}
		}
	}

	/**
	 * Reads the 16-byte header and either fills out_outputArray[0] with the payload and returns
	 * true, or leaves it null and returns false. The one-element array serves as an out parameter.
	 * Input that is short or malformed shows up as IllegalArgumentException from readUInt32At or
	 * as ArrayIndexOutOfBoundsException while decoding; both are caught and turned into false.
	 */
	static boolean tryDecompress(byte[] inputArray, byte[][] out_outputArray)
	{
		out_outputArray[0] = null;
		int index = 0;
		int outputIndex = 0;
		try
		{
			{
				// header: four 32-bit fields, the second is the raw size and the third the signature
				index += 4;
				// The field is cast to int, so a size of 0x80000000 or above becomes negative and
				// is refused by the check below.
				int rawSize = (int)(readUInt32At(inputArray, index) & 0xFFFFFFFFL);
				index += 4;
				int idx = (int)(readUInt32At(inputArray, index) & 0xFFFFFFFFL);
				index += 4;
				index += 4;
				// At least the 16 header bytes must be present.
				if (rawSize < 0 || inputArray.length < index)
				{
					return false;
				}
				// Stored form: the payload is everything after the header, taken whole, and the
				// size field plays no further part.
				if (idx == 0x414C454D)
				{
					out_outputArray[0] = new byte[inputArray.length - index];
					com.aspose.email.ms.System.ArrayCopy.copy(inputArray, index, out_outputArray[0], outputIndex, out_outputArray[0].length);
					return true;
				}
				else if (idx == 0x75465a4c)
				{
					// each compressed byte expands to at most eight output bytes
					if (rawSize > (long)(inputArray.length - index) * 8 || rawSize > Integer.MAX_VALUE - rtfHeader.length)
					{
						return false;
					}
					// Work buffer: rtfHeader followed by room for rawSize decoded bytes. The write
					// position o starts right after the dictionary.
					out_outputArray[0] = new byte[rtfHeader.length + rawSize];
					com.aspose.email.ms.System.ArrayCopy.copy(rtfHeader, 0, out_outputArray[0], 0, rtfHeader.length);
					int o = rtfHeader.length;
					long bit = 0;
					long flags = 0;
					while (o < out_outputArray[0].length)
					{
						// A new flag byte is read before each group of eight tokens. Its bits are
						// used from the lowest upward, one per token: a set bit marks a
						// back-reference and a clear bit marks a literal byte.
						if ((bit & 0xFFFFFFFFL) % 8 == 0)
						{
							flags = readByte(inputArray, index++);
						}
						else
						{
							flags >>= 1;
						}
						if ((flags & 0xFFFFFFFFL & 1) == 1)
						{
							long a = readByte(inputArray, index++);
							long b = readByte(inputArray, index++);
							// A reference takes two bytes. The first byte and the high nibble of
							// the second give a 12-bit window offset, and the low nibble plus 2
							// gives a length of 2 to 17 bytes.
							long offset = ((a << 4) & 0xFFFFFFFFL) | ((b >> 4) & 0xFFFFFFFFL);
							long length = (b & 0xFFFFFFFFL & 0xF) + 2;
							// The offset counts from the start of the 4096-byte block that holds
							// o, and the previous block is used if that position lands after o.
							// With o = 5000, offset 100 gives 4196; offset 1000 gives 5096, which
							// is past o, so 1000 is used.
							long bufferOffset = ((o / 4096) * 4096 & 0xFFFFFFFFL) + (offset & 0xFFFFFFFFL);
							if ((bufferOffset & 0xFFFFFFFFL) > o)
							{
								bufferOffset = (bufferOffset & 0xFFFFFFFFL) - 4096;
							}
							for (long i = (bufferOffset & 0xFFFFFFFFL), endIndex = ((bufferOffset & 0xFFFFFFFFL) + (length & 0xFFFFFFFFL)); (i & 0xFFFFFFFFL) < (endIndex & 0xFFFFFFFFL); i++)
							{
								// Bytes are copied one at a time, so a reference that overlaps the
								// bytes it is writing repeats them, for example to produce a run
								// of one byte.
								out_outputArray[0][o++] = out_outputArray[0][(int)(i & 0xFFFFFFFFL)];
							}
						}
						else
						{
							// Literal token: one input byte is copied as is.
							out_outputArray[0][o++] = inputArray[index++];
						}
						bit++;
					}
					byte[] decoded = out_outputArray[0];
					out_outputArray[0] = new byte[rawSize];

					// The preset dictionary is dropped, so only the rawSize decoded bytes are
					// returned.
					com.aspose.email.ms.System.ArrayCopy.copy(decoded, rtfHeader.length, out_outputArray[0], 0, rawSize);
					return true;
				}
				else
				{
					return false;
				}
			}
		}
		catch (IllegalArgumentException argEx)
		{
			// Any partly built output is discarded, so callers always see null together with
			// false.
			out_outputArray[0] = null;
			return false;
		}
		catch (ArrayIndexOutOfBoundsException indexEx)
		{
			out_outputArray[0] = null;
			return false;
		}
	}

	/**
	 * Accepts the 36-character hyphenated hex form, or the same form wrapped in braces (38
	 * characters), checked after trimming whitespace. Null, empty or blank text gives false.
	 */
	static boolean isGuid(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return false;
		}
		value = StringHelper.trimWhitespace(value);
		if (value.length() == 0)
		{
			return false;
		}
		boolean match = false;
		if ('{' == value.charAt(0))
		{
			match = 38 == value.length() && '}' == value.charAt(37);
		}
		else
		{
			match = 36 == value.length();
		}
		if (match)
		{
			int i = '{' == value.charAt(0) ? 1 : 0;
			// Hyphens must sit at offsets 8, 13, 18 and 23, counted after the optional opening
			// brace.
			match = '-' == value.charAt(i + 8) && '-' == value.charAt(i + 13) && '-' == value.charAt(i + 18) && '-' == value.charAt(i + 23);
			if (match)
			{
				// For the braced form l is 37, so the scan covers only the characters between the
				// braces. The loop accepts hex digits in either case as well as '-'.
				int l = value.length() - i;
				for (i = i; i < l; i++)
				{
					char c = value.charAt(i);
					match = ('A' <= c && 'F' >= c) || ('a' <= c && 'f' >= c) || ('0' <= c && '9' >= c) || '-' == c;
					if (match == false)
					{
						break;
					}
				}
			}
		}
		return match;
	}

	/**
	 * Writes the low 32 bits of v as 4 little-endian bytes; higher bits are dropped. For
	 * 0x01020304 the result is 04 03 02 01.
	 */
	static byte[] toBytes(long v)
	{
		byte[] b = new byte[4];
		long l = 0x000000ff;
		b[0] = (byte)(v & l);
		l = 0x0000ff00;
		b[1] = (byte)((v & l) >> 8);
		l = 0x00ff0000;
		b[2] = (byte)((v & l) >> 16);
		l = 0xff000000;
		b[3] = (byte)((v & l) >> 24);
		return b;
	}

	private static long readByte(byte[] buffer, int offset)
	{
		// The mask turns the signed Java byte into a value from 0 to 255.
		return (((long)buffer[offset]) & 0xFF);
	}

	private static long readUInt32At(byte[] buffer, int index)
	{
		// Little-endian 32-bit read. If fewer than four bytes remain at index, it throws the
		// library IllegalArgumentException, which tryDecompress catches.
		if (index + 4 <= buffer.length)
		{
			return ((((long)(buffer[3 + index] & 0xFF) << 24) & 0xFFFFFFFFL) | (((long)(buffer[2 + index] & 0xFF) << 16) & 0xFFFFFFFFL) | (((long)(buffer[1 + index] & 0xFF) << 8) & 0xFFFFFFFFL) | ((buffer[0 + index] & 0xFF))) & 0xFFFFFFFFL;
		}
		else
		{
			throw new IllegalArgumentException("Parameter name: index");
		}
	}

	static int indexOf(byte[] buffer, String value)
	{
		return indexOfFrom(buffer, value, 0);
	}

	/**
	 * Returns every start position of the ASCII bytes of value, including overlapping matches:
	 * "aa" in "aaa" gives 0 and 1. Candidates are the positions of the pattern's first byte, and
	 * scanning stops once a candidate leaves less room than the pattern needs.
	 */
	static Integer[] indexesOf(byte[] buffer, String value)
	{
		ArrayList<Integer> retVal = new ArrayList<Integer>();
		byte[] pattern = CodePage.ASCII.getBytes(value);
		if (buffer.length < pattern.length)
		{
			return retVal.toArray(new Integer[retVal.size()]);
		}
		else
		{
			int index = com.aspose.email.ms.System.ArrayUtils.indexOf(buffer, pattern[0], 0, buffer.length);
			while (index != -1)
			{
				if (buffer.length - index < pattern.length)
				{
					return retVal.toArray(new Integer[retVal.size()]);
				}
				boolean findStr = true;
				for (int i = 0; i < value.length(); i++)
				{
					if (buffer[index + i] != pattern[i])
					{
						findStr = false;
						break;
					}
				}
				if (findStr)
				{
					retVal.add(index);
				}
				// The next search starts one past the current candidate, which is what lets
				// overlapping matches be found.
				index = com.aspose.email.ms.System.ArrayUtils.indexOf(buffer, pattern[0], index + 1, buffer.length - (index + 1));
			}
			return retVal.toArray(new Integer[retVal.size()]);
		}
	}

	/**
	 * Uses the same candidate scan as indexesOf, but starts at startIndex and returns the first
	 * full match, or -1 if there is none.
	 */
	static int indexOfFrom(byte[] buffer, String value, int startIndex)
	{
		byte[] pattern = CodePage.ASCII.getBytes(value);
		if (buffer.length < pattern.length)
		{
			return -1;
		}

		else
		{
			int index = com.aspose.email.ms.System.ArrayUtils.indexOf(buffer, pattern[0], startIndex, buffer.length - startIndex);
			while (index != -1)
			{
				// Later candidates would leave even less room, so no match is possible from here
				// on.
				if (buffer.length - index < pattern.length)
				{
					return -1;
				}
				boolean findStr = true;
				for (int i = 0; i < value.length(); i++)
				{
					if (buffer[index + i] != pattern[i])
					{
						findStr = false;
						break;
					}
				}
				if (findStr)
				{
					return index;
				}
				index = com.aspose.email.ms.System.ArrayUtils.indexOf(buffer, pattern[0], index + 1, buffer.length - (index + 1));

			}
			return index;
		}
	}

	/**
	 * Copies length bytes starting at offset and decodes them as ASCII.
	 */
	static String extractString(byte[] buffer, int offset, int length)
	{
		byte[] bArr = new byte[length];
		com.aspose.email.ms.System.ArrayCopy.copy(buffer, offset, bArr, 0, length);
		return CodePage.ASCII.getString(bArr);
	}

	/**
	 * Replaces only the first occurrence, matched literally rather than as a regex. A null or
	 * empty source gives "", an empty oldStr returns source unchanged, and a null or empty newStr
	 * just removes the match. For "a.b.c" with "." and "-" the result is "a-b.c".
	 */
	static String replaceFirst(String source, String oldStr, String newStr)
	{
		if (StringHelper.isNullOrEmpty(source))
		{
			return "";
		}
		if (StringHelper.isNullOrEmpty(oldStr))
		{
			return source;
		}
		if (StringHelper.isNullOrEmpty(newStr))
		{
			newStr = "";
		}
		int index = source.indexOf(oldStr);
		return index == -1 ? source : StringHelper.insert(StringHelper.remove(source, index, oldStr.length()), index, newStr);
	}

	static boolean isEmail(String email)
	{
		// Null is rejected before the pattern test, and the result otherwise comes from
		// Regex.matches.
		if (email == null)
		{
			return false;
		}
		return com.aspose.email.private_.regex.Regex.matches(email, "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	}

	/**
	 * encodingType 1 selects UTF-16LE; every other value, including 0, selects ASCII.
	 */
	static byte[] encodeString(String str, int encodingType)
	{
		if (encodingType == 1)
		{
			return CodePage.UTF16LE.getBytes(str);
		}
		else
		{
			return CodePage.ASCII.getBytes(str);
		}
	}

	/**
	 * Layout: a fixed 24-byte prefix, then the trimmed domain, the user name and the trimmed
	 * domain again, each in UTF-16LE and each followed by two zero bytes. userName is not trimmed.
	 * With domain "AB" and user "u" the result is 24 + 4 + 2 + 2 + 2 + 4 + 2 = 40 bytes.
	 */
	static byte[] buildAuthBlob(String domain, String userName)
	{
		String trimmedDomain = StringHelper.trimWhitespace(domain);
		byte[] entryPrefix = new byte[24];
		entryPrefix[4] = (byte)129;
		entryPrefix[5] = (byte)43;
		entryPrefix[6] = (byte)31;
		entryPrefix[7] = (byte)164;
		entryPrefix[8] = (byte)190;
		entryPrefix[9] = (byte)163;
		entryPrefix[10] = (byte)16;
		entryPrefix[11] = (byte)25;
		entryPrefix[12] = (byte)157;
		entryPrefix[13] = (byte)110;
		entryPrefix[15] = (byte)221;
		entryPrefix[16] = (byte)1;
		entryPrefix[17] = (byte)15;
		entryPrefix[18] = (byte)84;
		entryPrefix[19] = (byte)2;
		entryPrefix[22] = (byte)1;
		entryPrefix[23] = (byte)128;
		byte[] prefix = entryPrefix;
		// Two zero bytes that end each UTF-16LE string.
		byte[] terminator = new byte[2];
		com.aspose.email.ms.System.IO.Stream memoryStream = new com.aspose.email.ms.System.IO.Stream();
		try
		{
			memoryStream.write(prefix, 0, prefix.length);
			byte[] domainBytes = CodePage.UTF16LE.getBytes(trimmedDomain);
			memoryStream.write(domainBytes, 0, domainBytes.length);
			memoryStream.write(terminator, 0, terminator.length);
			byte[] userNameBytes = CodePage.UTF16LE.getBytes(userName);
			memoryStream.write(userNameBytes, 0, userNameBytes.length);
			memoryStream.write(terminator, 0, terminator.length);
			byte[] trailingDomainBytes = CodePage.UTF16LE.getBytes(trimmedDomain);
			memoryStream.write(trailingDomainBytes, 0, trailingDomainBytes.length);
			memoryStream.write(terminator, 0, terminator.length);
			return memoryStream.toArray();
		}
		finally
		{
			if (memoryStream != null)
			{
				memoryStream.close();
			}
		}
	}

	/**
	 * True when the first length bytes of both arrays are equal. The same reference, including
	 * both null, is true before any length check. One null array, or either array shorter than
	 * length, gives false. A length of 0 with two arrays gives true.
	 */
	static boolean startsWith(byte[] array, byte[] values, int length)
	{
		if (array == values)
		{
			return true;
		}
		if ((array == null) || (values == null))
		{
			return false;
		}
		if ((array.length < length) || (values.length < length))
		{
			return false;
		}
		for (int i = 0; i < length; i++)
		{
			if (array[i] != values[i])
			{
				return false;
			}
		}
		return true;
	}

	static void setStringProperty(long tag, String value, MapiMessage mapiMsg)
	{
		// A null or empty value adds nothing. Otherwise its UTF-16LE bytes are stored as a binary
		// property under tag, with no terminator added.
		if (!StringHelper.isNullOrEmpty(value))
		{
			mapiMsg.setProperty(MapiProperty.createBinaryProperty(tag, CodePage.UTF16LE.getBytes(value)));
		}
	}

	/**
	 * Sniffs the leading bytes. Null or fewer than 4 bytes gives null, while an unrecognized
	 * signature gives "", so callers can tell the two cases apart. Signatures are tested in the
	 * order written, and the 8-byte storage check runs only when at least 8 bytes are present.
	 */
	static String detectMimeType(byte[] imageData)
	{
		if (imageData == null || imageData.length < 4)
		{
			return null;
		}
		byte[] bmp = CodePage.ASCII.getBytes("BM");
		byte[] gif = CodePage.ASCII.getBytes("GIF");
		byte[] tiffLe = new byte[]
		{ (byte)73, (byte)73, (byte)42 };
		byte[] tiffBbe = new byte[]
		{ (byte)77, (byte)77, (byte)42 };
		byte[] png = new byte[]
		{ (byte)0x89, (byte)0x50, (byte)0x4E, (byte)0x47 };
		byte[] jpeg1 = new byte[]
		{ (byte)0xFF, (byte)0xD8, (byte)0xFF, (byte)0xE0 };
		byte[] jpeg2 = new byte[]
		{ (byte)0xFF, (byte)0xD8, (byte)0xFF, (byte)0xE1 };
		byte[] oleStorage = new byte[8];
		oleStorage[0] = (byte)0x6c;
		oleStorage[4] = (byte)0x01;

		// The first four bytes go through a BitConverter read and re-encode to form the header
		// compared below.
		byte[] header = com.aspose.email.ms.System.BitConverter.getBytesUInt32(com.aspose.email.ms.System.BitConverter.readUInt32(imageData, 0));
		if (startsWith(header, bmp, bmp.length))
		{
			return "image/bmp";
		}
		else if (startsWith(header, gif, gif.length))
		{
			return "image/gif";
		}
		else if (startsWith(header, tiffLe, tiffLe.length) || startsWith(header, tiffBbe, tiffBbe.length))
		{
			return "image/tiff";
		}
		else if (startsWith(header, png, png.length))
		{
			return "image/png";
		}
		else if (startsWith(header, jpeg1, jpeg1.length) || startsWith(header, jpeg2, jpeg2.length))
		{
			return "image/jpeg";
		}
		else if (imageData.length >= 8 && startsWith(com.aspose.email.ms.System.BitConverter.getBytesLong(com.aspose.email.ms.System.BitConverter.readInt64(imageData, 0)), oleStorage, oleStorage.length))
		{
			return "application/x-ole-storage";
		}
		else
		{
			return "";
		}
	}

	/**
	 * Joins these parts in order: the 16-byte tnefGUID, 4 zero bytes, the data of a creation-time
	 * property for the current UTC time, 8 zero bytes, a 4-byte length of the new GUID bytes, and
	 * those bytes. Because the current time and a new GUID go in, the output varies between calls.
	 */
	static byte[] buildTnefHeader()
	{
		byte[] result = (byte[])null;
		byte[] tnefGUID = new byte[16];
		tnefGUID[0] = (byte)0x04;
		tnefGUID[4] = (byte)0x82;
		tnefGUID[6] = (byte)0xE0;
		tnefGUID[8] = (byte)0x74;
		tnefGUID[9] = (byte)0xC5;
		tnefGUID[10] = (byte)0xB7;
		tnefGUID[11] = (byte)0x10;
		tnefGUID[12] = (byte)0x1A;
		tnefGUID[13] = (byte)0x82;
		tnefGUID[14] = (byte)0xE0;
		tnefGUID[15] = (byte)0x08;
		byte[] creationDate = MapiProperty.createDateProperty(MapiPropertyTag.PR_CREATION_TIME, DateTime.now().toUniversalTime()).getData();
		byte[] randomData = com.aspose.email.ms.System.Guid.newGuid().toByteArray();
		result = SubstitutionCipher.concatArrays(result, tnefGUID);
		result = SubstitutionCipher.concatArrays(result, new byte[4]);
		result = SubstitutionCipher.concatArrays(result, creationDate);
		result = SubstitutionCipher.concatArrays(result, new byte[8]);
		result = SubstitutionCipher.concatArrays(result, com.aspose.email.ms.System.BitConverter.getBytesInt32(randomData.length));
		result = SubstitutionCipher.concatArrays(result, randomData);
		return result;
	}

	// A new meeting GlobalObjectId: the fixed 16-byte class id, zero instance date, the creation time (FILETIME),
	// 8 reserved bytes, then the length (16) and 16 random bytes that make it unique.
	static byte[] newGlobalObjectId()
	{
		byte[] classId = { 0x04, 0x00, 0x00, 0x00, (byte) 0x82, 0x00, (byte) 0xE0, 0x00, 0x74, (byte) 0xC5, (byte) 0xB7, 0x10,
				0x1A, (byte) 0x82, (byte) 0xE0, 0x08 };
		// 56 bytes in all: class id at 0 to 15, zeros at 16 to 19, the time at 20 to 27, zeros at
		// 28 to 35, the length at 36 with zeros up to 39, and the random bytes at 40 to 55.
		byte[] result = new byte[16 + 4 + 8 + 8 + 4 + 16];
		System.arraycopy(classId, 0, result, 0, 16);
		long fileTime = com.aspose.email.ms.System.DateTimeValue.getUtcNow().toFileTime();
		// The 64-bit time is written little-endian, lowest byte first.
		for (int i = 0; i < 8; i++)
			result[20 + i] = (byte) (fileTime >>> (8 * i));
		result[36] = 16;
		byte[] unique = new byte[16];
		new java.security.SecureRandom().nextBytes(unique);
		System.arraycopy(unique, 0, result, 40, 16);
		return result;
	}
}
