/*
 * Converts strings to and from RTF-related forms by turning the text into bytes with a code page,
 * pushing those bytes through one of several converter objects into an in-memory stream, and
 * reading the result back as a string. Each public conversion method builds its own converter and
 * streams, and disposes the streams in finally blocks so they are released even when a transfer
 * throws. The Safe variants and encodeWith catch runtime failures, log them and return an empty
 * string. Alongside these sit helpers that wrap HTML text into a minimal RTF document, escape
 * non-ASCII text as RTF unicode sequences, and test a byte header for fixed JPEG markers.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.CharConverter;
import com.aspose.email.ms.System.CharUtils;
import com.aspose.email.ms.System.EnvironmentInfo;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.ListConverter;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.encoding.StringFormatter;
import com.aspose.email.private_.diagnostics.Logger;

import java.util.ArrayList;

/**
 * Rtf packing and unpacking helpers.
 */
final class RtfCodec
{

	public static final String decode(String str)
	{
		// Input is serialized as UTF-16LE and the converter both reads and writes that encoding,
		// so the returned string is the transferred bytes decoded the same way.
		byte[] array = CodePage.UTF16LE.getBytes(str);
		Stream stream = new Stream(array);
		try
		{
			Stream output = new Stream();
			try
			{
				TextReaderFactory converter = new TextReaderFactory();
				converter.setInputEncoding(CodePage.UTF16LE);
				converter.setOutputEncoding(CodePage.UTF16LE);
				converter.transfer(stream, output);
				byte[] outputLength = output.toArray();
				return converter.getOutputEncoding().getString(outputLength);
			}
			finally
			{
				if (output != null)
				{
					output.dispose();
				}
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	public static final String decodeWith(String str, CodePage codePage)
	{
		// Same pipeline as decode, but the caller's code page is used for the input bytes, both
		// converter encodings and the final string; a null code page fails at getBytes.
		byte[] array = codePage.getBytes(str);
		Stream stream = new Stream(array);
		try
		{
			Stream output = new Stream();
			try
			{
				TextReaderFactory converter = new TextReaderFactory();
				converter.setInputEncoding(codePage);
				converter.setOutputEncoding(codePage);
				converter.transfer(stream, output);
				byte[] outputLength = output.toArray();
				return converter.getOutputEncoding().getString(outputLength);
			}
			finally
			{
				if (output != null)
				{
					output.dispose();
				}
			}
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
	 * Decodes an ASCII-BYTE encoded RTF content into a string content.
	 * 
	 * @param str The string containing ASCII-BYTE encoded RTF content.
	 * @return The decoded string content.
	 */
	public static final String decodeAscii(String str)
	{
		return decodeAsciiWith(str, null);
	}

	/**
	 * Decodes an ASCII-BYTE encoded RTF content into a string content using the given encoding.
	 * 
	 * @param str The string containing ASCII-BYTE encoded RTF content.
	 * @param codePage The encoding for ASCII-BYTE codec.
	 * @return The decoded string content.
	 */
	public static final String decodeAsciiWith(String str, CodePage codePage)
	{
		// Input is always turned into bytes as ASCII; the code page only configures the converter,
		// and null lets decodeStream build the converter with its default.
		byte[] array = CodePage.ASCII.getBytes(str);
		Stream stream = new Stream(array);
		try
		{
			return decodeStream(stream, codePage);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	public static final String decodeStream(ByteStream stream, CodePage codePage)
	{
		Stream stream2 = new Stream();
		try
		{
			// The output bytes are turned into text with the encoding the converter reports after
			// the transfer, so the caller never picks the output decoding directly.
			NodeFactory converter = codePage == null ? new NodeFactory() : new NodeFactory(codePage);
			converter.transfer(stream, stream2);
			byte[] output = stream2.toArray();
			return converter.getEncoding().getString(output);
		}
		finally
		{
			if (stream2 != null)
			{
				stream2.dispose();
			}
		}
	}

	public static final String encode(String str)
	{
		// The text goes in as UTF-16LE but the converter's output is read back as ASCII, so any
		// byte above 127 in that output does not survive as its original character.
		byte[] array = CodePage.UTF16LE.getBytes(str);
		Stream stream = new Stream(array);
		try
		{
			Stream input = new Stream();
			try
			{
				StreamTextReaderFactory converter = new StreamTextReaderFactory();
				converter.setInputEncoding(CodePage.UTF16LE);
				converter.transfer(stream, input);
				byte[] array2 = input.toArray();
				return CodePage.ASCII.getString(array2);
			}
			finally
			{
				if (input != null)
				{
					input.dispose();
				}
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	public static final String encodeStream(ByteStream stream, CodePage codePage)
	{
		Stream stream2 = new Stream();
		try
		{
			ReaderFactory converter = new ReaderFactory();
			// Without a code page the converter keeps its own encoding, which is then also used to
			// turn the output bytes into the returned string.
			if (codePage != null)
			{
				converter.setEncoding(codePage);
			}
			converter.transfer(stream, stream2);
			byte[] output = stream2.toArray();
			return converter.getEncoding().getString(output);
		}
		finally
		{
			if (stream2 != null)
			{
				stream2.dispose();
			}
		}
	}

	public static final String unpack(String str)
	{
		// Works like encodeStream with no code page, except that the source is the string's ASCII
		// bytes rather than a caller-supplied stream.
		byte[] array = CodePage.ASCII.getBytes(str);
		Stream stream = new Stream(array);
		try
		{
			Stream input = new Stream();
			try
			{
				ReaderFactory converter = new ReaderFactory();
				converter.transfer(stream, input);
				byte[] array2 = input.toArray();
				return converter.getEncoding().getString(array2);
			}
			finally
			{
				if (input != null)
				{
					input.dispose();
				}
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	public static final String encodeSafe(String str)
	{
		// Any RuntimeException from encoding or transfer is logged and turned into an empty
		// string, so callers cannot tell a failure from empty output.
		try
		{
			byte[] array = CodePage.UTF16LE.getBytes(str);
			Stream stream = new Stream(array);
			try
			{
				Stream input = new Stream();
				try
				{
					TextEncoder converter = new TextEncoder();
					converter.setCodec(CodePage.UTF16LE);
					converter.transfer(stream, input);
					byte[] array2 = input.toArray();
					return CodePage.ASCII.getString(array2);
				}
				finally
				{
					if (input != null)
					{
						input.dispose();
					}
				}
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}
		catch (RuntimeException dummy)
		{
			Logger.log(dummy.toString());
		}
		return "";
	}

	public static final String encodeWith(String str, CodePage codePage)
	{
		// Unlike encodeSafe, the result is decoded with the same code page rather than ASCII; a
		// null code page throws inside the try and so also yields an empty string.
		try
		{
			byte[] array = codePage.getBytes(str);
			Stream stream = new Stream(array);
			try
			{
				Stream input = new Stream();
				try
				{
					TextEncoder converter = new TextEncoder();
					converter.setCodec(codePage);
					converter.transfer(stream, input);
					return codePage.getString(input.toArray());
				}
				finally
				{
					if (input != null)
					{
						input.dispose();
					}
				}
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}
		catch (RuntimeException dummy)
		{
			Logger.log(dummy.toString());
		}
		return "";
	}

	public static final String decodeSafe(String rtfContent, CodePage codePage)
	{
		// Null falls back to UTF-16LE, so decodeSafeDefault(s) reads s as UTF-16LE bytes; whatever
		// the input code page, the converted output is read as ASCII.
		codePage = codePage != null ? codePage : CodePage.UTF16LE;
		try
		{
			byte[] array = codePage.getBytes(rtfContent);
			Stream stream = new Stream(array);
			try
			{
				Stream input = new Stream();
				try
				{
					TextDecoder converter = new TextDecoder();
					converter.setCodec(codePage);
					converter.transfer(stream, input);
					byte[] array2 = input.toArray();
					return CodePage.ASCII.getString(array2);
				}
				finally
				{
					if (input != null)
					{
						input.dispose();
					}
				}
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}
		catch (RuntimeException dummy)
		{
			Logger.log(dummy.toString());
		}
		return "";
	}

	public static final String decodeSafeDefault(String rtfContent)
	{
		return decodeSafe(rtfContent, null);
	}

	/** Performs necessary substitutions and other modifications in order to make the content 
	 * a valid RTF document.
	 * 
	 * @param value The HTML string.
	 * @return The RTF string.
	 */
	public static String toRtfDocument(String value)
	{
		// The header declares ANSI code page 1251 and an HTML origin, and the htmltag64 group is
		// opened and closed on its own line before the body.
		String header = StringHelper.concat(new String[] { "{\\rtf1\\ANSI\\ansicpg1251\\fromhtml1", EnvironmentInfo.newLine });
		String htmlTag64 = StringHelper.concat(new String[] { "{\\*\\htmltag64}", EnvironmentInfo.newLine });
		String htmlTag = "{\\*\\htmltag ";
		value = RtfCodec.escapeUnicode(value.replace("\\", "\\\\")
				.replace(EnvironmentInfo.newLine, StringHelper.concat(new String[] { "\\par", EnvironmentInfo.newLine }))
				.replace("\t", "\\tab").replace("{", "\\{").replace("}", "\\}")
				.replace("<img src=\"objattph://\">", ""));
		// Under brace-doubling format rules the trailing four braces emit two literal closing
		// braces, ending the htmltag group opened just before the body and the outer rtf1 group.
		return StringHelper.format("{0}{1}{2}{3}}}}}", new Object[] { header, htmlTag64, htmlTag, value });
	}

	/**
	 * Checks if the data is a JPEG image by analysing some bytes of the header.
	 */
	public static boolean isJpegImage(byte[] file)
	{
		// Fewer than 128 bytes can never pass; an array of exactly 128 bytes is inspected in
		// place, a longer one through a copy of its first 128 bytes.
		if (file.length < 128)
		{
			return false;
		}

		byte[] ext = new byte[128];
		if (file.length == 128)
		{
			ext = file;
		}
		else if (file.length > 128)
		{
			ArrayCopy.copy(file, 0, ext, 0, 128);
		}

		// Byte 0 must be zero and byte 1, read unsigned, must lie between 1 and 63 inclusive.
		if (ext[0] != 0)
		{
			return false;
		}

		if ((ext[1] & 0xff) >= 64 || (ext[1] & 0xff) <= 0)
		{
			return false;
		}

		// The four bytes at offsets 69 to 72 and 65 to 68 are read as Int32 and written back to
		// bytes before ASCII decoding; they must spell the literals 8BIM and JPEG, and bytes 74
		// and 82 must both be zero.
		String _8bim = CodePage.ASCII.getString(BitConverter
				.getBytesInt32(BitConverter.readInt32(ext, 69)));
		String JPEG = CodePage.ASCII.getString(BitConverter
				.getBytesInt32(BitConverter.readInt32(ext, 65)));

		if (!"8BIM".equals(_8bim))
		{
			return false;
		}

		if (!"JPEG".equals(JPEG))
		{
			return false;
		}

		if (ext[74] != 0)
		{
			return false;
		}

		if (ext[82] != 0)
		{
			return false;
		}

		return true;
	}

	static byte[] toAsciiBytes(byte[] array)
	{
		java.util.List<Byte> target = new ArrayList<Byte>();
		String str = "\\bin";
		// Data containing the \bin control word anywhere is returned untouched; only arrays
		// without it are rewritten.
		if (BinaryHelper.indexesOf(array, str).length == 0)
		{
			for (byte b : array)
			{
				if ((b & 0xff) < 128)
				{
					CollectionUtils.addReturningIndex(target, Byte.valueOf(b));
				}
				else
				{

					int unicode;
					// Windows-1252 curly double quotes
					switch (b & 0xff)
					{
						case 147 :
							unicode = 0x201C;
							break;
						case 148 :
							unicode = 0x201D;
							break;

						default :
							unicode = CharUtils.codePointAt(Character.toString((char)(b & 0xff)), 0);
							break;
					}
					String rtfEscaped = StringHelper.format("\\u{0} ?", new Object[] { Integer.valueOf(unicode) });
					byte[] escapedBytes = CodePage.ASCII.getBytes(rtfEscaped);
					CollectionUtils.addBytes(target, escapedBytes);
				}
			}
			// The collected list is copied out into a fresh array of exactly its length.
			int size = target.size();
			byte[] ans = new byte[target.size()];
			System.arraycopy(ListConverter.toByteArray(target), 0, ans, 0, size);
			return ans;
		}
		return array;
	}

	// Escapes all non-ASCII characters as RTF unicode sequences
	static String escapeUnicode(String val)
	{
		final String fmtEscUnicode = "\\u{0} ?";
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < val.length(); i++)
		{
			char c = val.charAt(i);
			if (c < 0x80)
			{
				sb.append(c);
			}
			else
			{
				StringFormatter.appendFormat(sb, fmtEscUnicode,
						new Object[] { Integer.valueOf(CharConverter.toInt32(Character.valueOf(c))) });
			}
		}
		return sb.toString();
	}
}
