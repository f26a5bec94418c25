/*
 * Converts between chars and bytes for numbered code pages by delegating to java.nio charsets, and
 * hands out shared Encoding instances. Static lookups map a code page number or a name to an
 * instance. getEncodingByName first tries a fixed alias table and then a case-insensitive
 * header-name map. getEncoding(int) checks encodingCache under lock, then builds a well-known
 * singleton or a new Encoding from the CodePage map filled in the static block. Each instance
 * resolves its Charset lazily from the code page's web name, and the count, encode and decode
 * methods all go through that charset, often calling one another. Shared instances are read-only;
 * the fallback-taking getEncoding overloads return writable deep clones that carry the given
 * fallbacks.
 */
package com.aspose.slides.internal.arrays.text;

import com.aspose.slides.internal.arrays.ArgumentException;
import com.aspose.slides.internal.arrays.ArgumentNullException;
import com.aspose.slides.internal.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.ArrayHelper2;
import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.platform.shared.system.core.base.interop.charsets.defaults.DefaultCharset;
import com.aspose.slides.platform.shared.system.core.base.interop.helpers.BoxingHelper;
import com.aspose.slides.platform.shared.system.core.base.interop.helpers.ExceptionHelper;
import com.aspose.slides.platform.shared.system.core.base.interop.helpers.ExceptionInfo;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;

/**
 * Instances from the static getters are shared through encodingCache and the volatile singleton
 * fields, so they stay read-only. Callers that need other fallbacks get a copy from deepClone or
 * from the fallback-taking getEncoding overloads.
 */
public class Encoding implements DeepCloneable, Cloneable
{
	/**
	 * Starts read-only. The CodePage constructor keeps it read-only, and deepClone always
	 * clears it.
	 */
	private boolean readOnly = true;

	/**
	 * Resolved on first use by getCharset and reused afterwards; clone copies it into the new
	 * instance.
	 */
	private java.nio.charset.Charset charset = null;

	private CodePage codePage;

	/**
	 * Maps a boxed code page number to its shared Encoding; every read and write of it in this
	 * class happens while holding lock.
	 */
	private static java.util.HashMap encodingCache = new java.util.HashMap();

	/**
	 * Guards encodingCache and the lazy creation of every singleton field. Java monitors are
	 * reentrant, so getEncoding can call the singleton getters, and getDefault can call
	 * getEncodingByName, while already holding it.
	 */
	private static Object lock = new Object();

	private DecoderFallback decoderFallback;

	private EncoderFallback encoderFallback;

	/**
	 * Built lazily by getCodePageInfos and published through this volatile field.
	 */
	static volatile CodePageInfo[] codePageInfos;

	/**
	 * Compared by equals and returned by getCodePage; clone copies it.
	 */
	int codePageNumber;

	int windowsCodePageNumber;

	String bodyName;

	String displayName;

	String shortName;

	String mailName;

	boolean browserDisplay;
	boolean browserSave;
	boolean mailDisplay;
	boolean mailSave;

	/**
	 * Returns its argument unchanged; the argument checks use it to pass the key text
	 * ArgRange_Array as the exception message.
	 */
	static String identity(String str)
	{
		return str;
	}

	/**
	 * Leaves codePage null, so methods that read it, such as getCharset or isSingleByte, rely on
	 * the fields being set afterwards, as clone does.
	 */
	protected Encoding()
	{
		browserSave = false;
		browserDisplay = false;
	}

	/**
	 * Copies the names and the mail and browser flags from the code page into fields once. This
	 * constructor sets no fallbacks; the int constructor and the fallback-taking getEncoding
	 * overloads do.
	 */
	protected Encoding(CodePage codePage)
	{
		if (codePage == null)
		{
			throw new ArgumentNullException("data");
		}
		this.codePage = codePage;

		shortName = codePage.getShortName();

		codePageNumber = codePage.getCodePage();

		windowsCodePageNumber = codePage.getWindowsCodePage();

		bodyName = codePage.getBodyName();

		mailName = codePage.getMailName();

		browserDisplay = this.codePage.isBrowserDisplay();

		browserSave = this.codePage.isBrowserSave();

		mailDisplay = this.codePage.isMailDisplay();

		mailSave = this.codePage.isMailSave();
	}

	protected Encoding(int codePageNumber)
	{
		// CodePage.fromCodePage resolves the number first, so every field the CodePage constructor
		// copies is set before the fallbacks are chosen.
		this(CodePage.fromCodePage(codePageNumber));
		// The numbers the alias table ties to UTF-16, UTF-32, UTF-7 and UTF-8 get the Unicode
		// fallbacks. Any other number, including the explicitly listed 20127 and 54936, takes the
		// default branch: 65001 picks the Unicode pair, while 1252 picks the default pair.
		switch (codePageNumber)
		{
			case 1200:
			case 1201:
			case 12000:
			case 12001:
			case 65000:
			case 65001:
			{
				decoderFallback = DecoderFallback.getUnicodeFallback();
				encoderFallback = EncoderFallback.getUnicodeFallback();
				break;
			}
			case 20127:
			case 54936:
			default:
			{
				this.decoderFallback = DecoderFallback.getDefaultFallback();
				this.encoderFallback = EncoderFallback.getDefaultFallback();
				break;
			}
		}
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public boolean isSingleByte()
	{
		return codePage.isSingleByte();
	}

	public DecoderFallback getDecoderFallback()
	{
		return decoderFallback;
	}

	/**
	 * The read-only check comes before the null check, so a shared instance rejects even a null
	 * argument with InvalidOperationException.
	 */
	public void setDecoderFallback(DecoderFallback value)
	{
		if (!this.isReadOnly())
		{
			if (value == null)
			{
				throw new ArgumentNullException();
			}
			this.decoderFallback = value;
		}
		else
		{
			throw new InvalidOperationException(
					"This Encoding is readonly.");
		}
	}

	public EncoderFallback getEncoderFallback()
	{
		return encoderFallback;
	}

	/**
	 * Same order as setDecoderFallback: read-only is checked first, then null is rejected.
	 */
	public void setEncoderFallback(EncoderFallback value)
	{
		if (!this.isReadOnly())
		{
			if (value == null)
			{
				throw new ArgumentNullException();
			}
			encoderFallback = value;
		}
		else
		{
			throw new InvalidOperationException(
					"This Encoding is readonly.");
		}
	}

	/**
	 * Package-level route that skips the read-only check; a null argument leaves the matching
	 * fallback unchanged instead of throwing.
	 */
	void setFallbacks(EncoderFallback newEncodingFallback,
			DecoderFallback newDecodingFallback)
	{
		if (newEncodingFallback != null)
			this.encoderFallback = newEncodingFallback;
		if (newDecodingFallback != null)
			this.decoderFallback = newDecodingFallback;
	}

	public static byte[] convert(Encoding srcEncoding, Encoding dstEncoding,
			byte[] bytes)
	{
		if (srcEncoding == null)
		{
			throw new ArgumentNullException("srcEncoding");
		}
		if (dstEncoding == null)
		{
			throw new ArgumentNullException("dstEncoding");
		}
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		// Decodes the whole array to chars with the source encoding, then encodes those chars with
		// the destination encoding; chars the destination cannot map become its charset's
		// replacement bytes.
		return dstEncoding.getBytes(srcEncoding.decode(bytes, 0, bytes.length));
	}

	public static byte[] convert(Encoding srcEncoding, Encoding dstEncoding,
			byte[] bytes, int index, int count)
	{
		if (srcEncoding == null)
		{
			throw new ArgumentNullException("srcEncoding");
		}
		if (dstEncoding == null)
		{
			throw new ArgumentNullException("dstEncoding");
		}
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		// index may equal bytes.length, which together with count 0 selects an empty range.
		if ((index < 0) || (index > bytes.length))
		{
			throw new ArgumentOutOfRangeException("index",
					identity("ArgRange_Array"));
		}
		// Written as a subtraction so that index + count cannot overflow; for a 10-byte array,
		// index 8 with count 3 fails because only 2 bytes remain.
		if ((count < 0) || ((bytes.length - index) < count))
		{
			throw new ArgumentOutOfRangeException("count",
					identity("ArgRange_Array"));
		}
		return dstEncoding.getBytes(srcEncoding.decode(bytes, index, count));
	}

	public boolean equals(Object value)
	{
		Encoding that = (value instanceof Encoding) ? (Encoding) value : null;
		// Two encodings are equal only when their code page numbers match and both fallbacks are
		// equal by ObjectHelper.objectEquals. A clone whose fallbacks were replaced therefore no
		// longer equals the shared instance.
		return ((((that != null) && (this.codePageNumber == that.codePageNumber))
				&& (ObjectHelper.objectEquals(this.getDecoderFallback(),
						that.getDecoderFallback())))
				&& (ObjectHelper.objectEquals(this.getEncoderFallback(),
						that.getEncoderFallback())));
	}

	public int getByteCount(char[] value, int index, int count)
	{
		// Counts by actually encoding the range with Charset.encode, which replaces malformed and
		// unmappable chars, so the count matches what the getBytes overloads produce for the same
		// chars.
		CharBuffer charBuffer = CharBuffer.wrap(value, index, count);
		ByteBuffer byteBuffer = getCharset().encode(charBuffer);
		byte[] byteArray = toByteArray(byteBuffer);
		return byteArray.length;
	}

	/**
	 * The buffer from Charset.encode is read from position 0, and its backing array may be longer
	 * than the encoded data. An exactly filled array is returned as is; otherwise the first
	 * remaining bytes are copied, so 5 bytes in a 12-byte array give a 5-byte result.
	 */
	private byte[] toByteArray(ByteBuffer byteBuffer)
	{
		byte[] bytes = byteBuffer.array();
		int remaining = byteBuffer.remaining();
		if (remaining == bytes.length)
		{
			return bytes;
		}
		byte[] ret = new byte[remaining];
		System.arraycopy(bytes, 0, ret, 0, remaining);
		return ret;
	}

	public int getByteCount(String s)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}

		// Empty strings return 0 before the charset is touched, so getCharset is not resolved for
		// them.
		if (s.length() == 0)
			return 0;
		char[] chs = StringHelper.toCharArray(s);

		return getByteCount(chs, 0, chs.length);
	}

	public int getByteCount(char[] chars)
	{
		if (chars != null)
		{
			return getByteCount(chars, 0, chars.length);
		}
		throw new ArgumentNullException("chars");
	}

	public int getBytes(char[] s, int charIndex, int charCount, byte[] bs,
			int byteIndex)
	{

		// The encoded bytes go into bs starting at byteIndex, and ByteBuffer.get throws if bs has
		// less room after byteIndex than the encoded length. The method returns limit, which for a
		// fresh encode result equals the number of bytes written.
		CharBuffer charBuffer = CharBuffer.wrap(s, charIndex, charCount);
		ByteBuffer byteBuffer = getCharset().encode(charBuffer);
		byteBuffer = byteBuffer.get(bs, byteIndex, byteBuffer.remaining());

		return byteBuffer.limit();
	}

	public int getBytes(String s, int charIndex, int charCount, byte[] bs,
			int byteIndex)
	{

		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		if ((charIndex < 0) || (charIndex > s.length()))
		{
			throw new ArgumentOutOfRangeException("charIndex",
					identity("ArgRange_Array"));
		}
		// Equivalent to charIndex + charCount > length without overflow: for a 5-char string,
		// charIndex 3 with charCount 3 fails because 3 > 2.
		if ((charCount < 0) || (charIndex > (s.length() - charCount)))
		{
			throw new ArgumentOutOfRangeException("charCount",
					identity("ArgRange_Array"));
		}
		if ((byteIndex < 0) || (byteIndex > bs.length))
		{
			throw new ArgumentOutOfRangeException("byteIndex",
					identity("ArgRange_Array"));
		}

		if ((charCount == 0) || (bs.length == byteIndex))
		{
			// Nothing to encode, or no room left in the target array.
			return 0;
		}
		// Passes the remaining space bs.length - byteIndex as the limit, so the six-argument
		// overload throws ArgumentException when the encoded bytes would not fit.
		return getBytes(StringHelper.toCharArray(s), charIndex, charCount, bs,
				byteIndex, (bs.length - byteIndex));
	}

	public byte[] getBytes(String s)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}

		if (s.length() == 0)
			return new byte[0];

		// Encodes once to size the array exactly. The second encode in the six-argument overload
		// yields the same length, so its byteCount check passes.
		int byteCount = getByteCount(s);
		if (byteCount == 0)
			return new byte[0];

		char[] chars = StringHelper.toCharArray(s);
		byte[] bytes = new byte[byteCount];

		getBytes(chars, 0, chars.length, bytes, 0, byteCount);

		return bytes;
	}

	/**
	 * Same two-pass scheme: count, allocate exactly, then encode into the new array starting at 0.
	 */
	public byte[] getBytes(char[] chars, int index, int count)
	{
		int byteCount = getByteCount(chars, index, count);
		byte[] bytes = new byte[byteCount];
		getBytes(chars, index, count, bytes, 0);
		return bytes;
	}

	public byte[] getBytes(char[] chars)
	{
		int byteCount = getByteCount(chars, 0, chars.length);
		byte[] bytes = new byte[byteCount];
		getBytes(chars, 0, chars.length, bytes, 0);
		return bytes;
	}

	public int getCharCount(byte[] bytes, int index, int count)
	{
		ArrayHelper2.checkByteRange(bytes, index, count);

		if (count == 0)
		{
			return 0;
		}

		// The buffer holds count chars, one per input byte, and decoding stops when it is full.
		// After decodeInto flips it, limit is the number of chars produced.
		CharBuffer charBuffer = CharBuffer.allocate(count);
		decodeInto(bytes, index, count, charBuffer);
		char[] chars = new char[charBuffer.limit()];
		charBuffer.get(chars);
		return chars.length;
	}

	/**
	 * Decodes bytes[index..index+count) into charBuffer with a fresh decoder from getDecoder, then
	 * flips the buffer so it reads from the start. ByteBuffer.wrap sets the byte buffer's position
	 * to index, so the returned position is the offset just past the last consumed byte, not a
	 * count.
	 */
	private int decodeInto(byte[] bytes, int index, int count,
			CharBuffer charBuffer)
	{
		ByteBuffer byteBuffer = ByteBuffer.wrap(bytes, index, count);

		CharsetDecoder decoder = getDecoder();
		decoder.reset();
		decoder.decode(byteBuffer, charBuffer, false);
		charBuffer.flip();
		return byteBuffer.position();
	}

	public int getCharCount(byte[] bytes)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		return getCharCount(bytes, 0, bytes.length);
	}

	public int getChars(byte[] bytes, int index, int count, char[] chars,
			int charIndex)
	{
		// Wraps the caller's array from charIndex to its end, so decoded chars are written
		// straight into chars; the return value is decodeInto's byte-buffer position.
		CharBuffer charBuffer = CharBuffer.wrap(chars, charIndex,
				chars.length - charIndex);

		return decodeInto(bytes, index, count, charBuffer);
	}

	public char[] decode(byte[] b, int off, int len)
	{
		// Decodes twice: getCharCount decodes into a scratch buffer to size the result, and
		// getChars then decodes again into it. getCharCount also applies
		// ArrayHelper2.checkByteRange to the range.
		char[] c = new char[getCharCount(b, off, len)];
		getChars(b, off, len, c, 0);
		return c;
	}

	public char[] decode(byte[] source)
	{
		if (source == null)
		{
			throw new ArgumentNullException("bytes");
		}
		char[] chars = new char[getCharCount(source, 0, source.length)];
		getChars(source, 0, source.length, chars, 0);
		return chars;
	}

	public ChartContext chartContext()
	{
		return new EncodingChartContext(this);
	}

	public AnnotationFlags annotationFlags()
	{
		return new EncodingAnnotationFlags(this);
	}

	/**
	 * The range check runs before any locking. The cache lookup is repeated inside the creation
	 * block under the same lock, so an entry that a concurrent caller has just created is seen.
	 */
	public static Encoding getEncoding(int codepage)
	{
		Encoding enc = null;

		if ((codepage < 0) || (codepage > 65535))
		{
			throw new ArgumentOutOfRangeException("codepage",
					"Valid values are between 0 and 65535, inclusive.");
		}
		synchronized (lock)
		{
			enc = (Encoding) encodingCache.get(BoxingHelper.box(codepage));
		}
		if (enc != null)
			return enc;

		synchronized (lock)
		{
			enc = (Encoding) encodingCache.get(BoxingHelper.box(codepage));
			if (enc != null)
				return enc;

			// Well-known numbers go to their singleton getters, which cache themselves and take
			// lock again, as the reentrant monitor allows. Number 0 maps to getDefault, which
			// caches under the default encoding's own number. So 0 is never a key, and every call
			// for 0 reaches this switch again but gets the same singleton.
			switch (codepage)
			{
				case 1201:
				{
					enc = getBigEndianUnicode();
					break;
				}
				case 1200:
				{
					enc = getUnicode();
					break;
				}
				case 12000:
				{
					enc = getUtf32();
					break;
				}
				case 12001:
				{
					enc = getUtf32BigEndian();
					break;
				}
				case 20127:
				{
					enc = getAscii();
					break;
				}
				case 28591:
				{
					enc = getLatin1();
					break;
				}
				case 65000:
				{
					enc = getUtf7();
					break;
				}
				case 65001:
				{
					enc = getUtf8();
					break;
				}
				case 0:
				{
					enc = getDefault();
					break;
				}
				default:
				{
					// Other numbers come from the CodePage map filled in the static block; a
					// number that no CodePage value carries raises ArgumentException.
					CodePage cpi = (CodePage) codePages.get(BoxingHelper.box(codepage));
					if (cpi != null)
					{
						enc = new Encoding(cpi);
						encodingCache.put(BoxingHelper.box(codepage), enc);
					}
					else
					{
						throw new ArgumentException(
								StringHelper.format(
										"'{0}' is not a supported codePage",
										new Object[] { BoxingHelper.box(codepage) }));
					}
					break;
				}
			}
			return enc;
		}
	}

	/**
	 * Returns a writable copy made by cloneEncoding; the original keeps its read-only flag.
	 */
	public Object deepClone()
	{
		Encoding newEncoding = (Encoding) cloneEncoding();
		newEncoding.readOnly = false;

		return newEncoding;
	}

	public static Encoding getEncoding(int codepage, EncoderFallback e,
			DecoderFallback d)
	{
		if (e == null)
		{
			throw new ArgumentNullException("encoderFallback");
		}
		if (d == null)
		{
			throw new ArgumentNullException("decoderFallback");
		}

		// Reuses the cached base instance and changes only its clone, so callers of
		// getEncoding(int) keep seeing the original fallbacks.
		Encoding baseEncoding = getEncoding(codepage);

		// Clone and set fallback
		Encoding fallbackEncoding = (Encoding) baseEncoding.deepClone();
		fallbackEncoding.readOnly = false;
		fallbackEncoding.encoderFallback = e;
		fallbackEncoding.decoderFallback = d;
		return fallbackEncoding;
	}

	public static Encoding getEncoding(String charsetName, EncoderFallback e,
			DecoderFallback d)
	{
		// Parameter checking
		if (e == null)
		{
			throw new ArgumentNullException("encoderFallback");
		}
		if (d == null)
		{
			throw new ArgumentNullException("decoderFallback");
		}

		Encoding baseEncoding = getEncodingByName(charsetName);

		// Clone and set fallback
		Encoding fallbackEncoding = (Encoding) baseEncoding.deepClone();
		fallbackEncoding.readOnly = false;
		fallbackEncoding.encoderFallback = e;
		fallbackEncoding.decoderFallback = d;
		return fallbackEncoding;
	}

	/**
	 * On first call, builds one CodePageInfo per number of the fixed list, in list order, and
	 * publishes the array through the volatile field so that later calls return the same array.
	 */
	public static CodePageInfo[] getCodePageInfos()
	{
		if (codePageInfos == null)
		{
			final int[] codePages = { 37, 437, 500, 708, 850, 852, 855, 857,
					858, 860, 861, 862, 863, 864, 865, 866, 869, 870, 874, 875,
					932, 936, 949, 950, 1026, 1047, 1140, 1141, 1142, 1143,
					1144, 1145, 1146, 1147, 1148, 1149, 1200, 1201, 1250, 1251,
					1252, 1253, 1254, 1255, 1256, 1257, 1258, 10000, 10079,
					12000, 12001, 20127, 20273, 20277, 20278, 20280, 20284,
					20285, 20290, 20297, 20420, 20424, 20866, 20871, 21025,
					21866, 28591, 28592, 28593, 28594, 28595, 28596, 28597,
					28598, 28599, 28605, 38598, 50220, 50221, 50222, 51932,
					51949, 54936, 57002, 57003, 57004, 57005, 57006, 57007,
					57008, 57009, 57010, 57011, 65000, 65001 };

			CodePageInfo[] infos = new CodePageInfo[codePages.length];
			for (int i = 0; i < codePages.length; i++)
			{
				infos[i] = new CodePageInfo(codePages[i]);
			}
			codePageInfos = infos;
		}
		return codePageInfos;
	}

	public boolean isAscii()
	{
		return isAsciiCheck(1);
	}

	public boolean isAsciiCheck(int state)
	{
		return (state == 1) && (this instanceof Base64Decoder);
	}

	// Each code page number is followed by its lower-case alias names.
	private static final Object[] aliases = { BoxingHelper.box(20127), "ascii",
			"us_ascii", "us", "ansi_x3.4_1968", "ansi_x3.4_1986", "cp367",
			"csascii", "ibm367", "iso_ir_6", "iso646_us", "iso_646.irv:1991",
			BoxingHelper.box(65000), "utf_7", "csunicode11utf7", "unicode_1_1_utf_7",
			"unicode_2_0_utf_7", "x_unicode_1_1_utf_7",
			"x_unicode_2_0_utf_7", BoxingHelper.box(65001), "utf_8",
			"unicode_1_1_utf_8", "unicode_2_0_utf_8", "x_unicode_1_1_utf_8",
			"x_unicode_2_0_utf_8", BoxingHelper.box(1200), "utf_16", "utf_16le",
			"ucs_2", "unicode", "iso_10646_ucs2", BoxingHelper.box(1201),
			"unicodefffe", "utf_16be", BoxingHelper.box(12000), "utf_32", "utf_32le",
			"ucs_4", BoxingHelper.box(12001), "utf_32be",
			BoxingHelper.box(28591), "iso_8859_1", "latin1" };

	/**
	 * Lower-cases the name, turns hyphens into underscores, and scans aliases, remembering the
	 * last Integer seen as the current code page. The first matching string decides, so UTF-8
	 * becomes utf_8 and yields getEncoding(65001).
	 */
	public static Encoding getEncodingByName(String name)
	{
		if (name == null || name.length() <= 0)
			throw new ArgumentException(
					"The argument cannot be null or empty string.\r\nParameter name: charsetName");

		int cp = 0;

		for (Object alias : aliases)
		{
			if (alias instanceof Integer)
			{
				cp = (Integer) alias;
				continue;
			}

			if (((String) alias).equals(name.toLowerCase().replace('-', '_')))
			{
				return Encoding.getEncoding(cp);
			}
		}
		// This lookup uses the name as given rather than the underscore form, though the map's
		// comparator still ignores case.
		CodePage cpi = (CodePage) codePagesByHeaderName.get(name);
		if (cpi != null)
			return Encoding.getEncoding(cpi.getCodePage());

		throw new ArgumentException(
				StringHelper.format("'{0}' is not a supported encoding", new Object[] { name }));
	}

	public int hashCode()
	{
		return codePage.hashCode();
	}

	/**
	 * Multiplies by the encoder's maxBytesPerChar and truncates toward zero; with 3.0 bytes per
	 * char, 10 chars give 30.
	 */
	public int getMaxByteCount(int charCount)
	{
		return (int) (charCount * getEncoder().maxBytesPerChar());
	}

	/**
	 * Same truncating product, using the decoder's maxCharsPerByte.
	 */
	public int getMaxCharCount(int byteCount)
	{
		return (int) (byteCount * getDecoder().maxCharsPerByte());
	}

	/**
	 * Always reports no preamble, returning a new empty array on each call.
	 */
	public byte[] getPreamble()
	{
		return new byte[0];
	}

	public String getString(byte[] bytes, int index, int count)
	{
		// Goes through the two-pass decode, so malformed bytes appear as ? from the decoder's
		// replacement.
		char[] decoded = decode(bytes, index, count);
		return StringHelper.charsToString(decoded);
	}

	public String getString(byte[] bytes)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		return getString(bytes, 0, bytes.length);
	}

	/**
	 * Prefers the copied field and falls back to the CodePage when the field is null, as it is for
	 * clones, which do not copy bodyName.
	 */
	public String getBodyName()
	{
		String bn = bodyName;
		if (bn == null)
		{
			bn = codePage.getBodyName();
		}
		return bn;
	}

	/**
	 * No constructor here assigns displayName, so the value normally comes from codePage on each
	 * call.
	 */
	public String getDisplayName()
	{
		String dn = displayName;
		if (dn == null)
		{
			dn = codePage.getDisplayName();
		}
		return dn;
	}

	public String getMailName()
	{
		return mailName;
	}

	public String getShortName()
	{
		return shortName;
	}

	public boolean isBrowserDisplay()
	{
		return browserDisplay;
	}

	public boolean isBrowserSave()
	{
		return browserSave;
	}

	public boolean isMailDisplay()
	{
		return mailDisplay;
	}

	public boolean isMailSave()
	{
		return mailSave;
	}

	public int getWindowsCodePage()
	{
		return windowsCodePageNumber;
	}

	public int getCodePage()
	{
		return this.codePageNumber;
	}

	public static Encoding getAscii()
	{
		// The unlocked null check skips the lock once the field is set. The second check under
		// lock stops two threads from both creating and caching an instance, and the volatile
		// field publishes the finished object. The other singleton getters follow the same
		// pattern.
		if (asciiEncoding == null)
		{
			synchronized (lock)
			{
				if (asciiEncoding == null)
				{
					asciiEncoding = new Base64Decoder();
					encodingCache.put(BoxingHelper.box(20127), asciiEncoding);
				}
			}
		}
		return asciiEncoding;
	}

	public static Encoding getBigEndianUnicode()
	{
		if (bigEndianUnicodeEncoding == null)
		{
			synchronized (lock)
			{
				if (bigEndianUnicodeEncoding == null)
				{
					// Caches under the number reported by the new instance rather than a literal.
					bigEndianUnicodeEncoding = new UnicodeEncoding(true, true);
					encodingCache.put(BoxingHelper.box(bigEndianUnicodeEncoding.getCodePage()),
							bigEndianUnicodeEncoding);
				}
			}
		}
		return bigEndianUnicodeEncoding;
	}

	public static Encoding getDefault()
	{
		if (defaultEncoding == null)
		{
			synchronized (lock)
			{
				if (defaultEncoding == null)
				{
					// Resolves the JVM default charset's name through the alias table and header
					// names; if the platform default is UTF-8, the result is the shared 65001
					// instance. A name that neither table knows makes getEncodingByName throw
					// ArgumentException.
					defaultEncoding = Encoding.getEncodingByName(
							DefaultCharset.get().name());
					encodingCache.put(BoxingHelper.box(defaultEncoding.getCodePage()),
							defaultEncoding);
				}
			}
		}
		return defaultEncoding;
	}

	private static Encoding getLatin1()
	{
		if (latin1Encoding == null)
		{
			synchronized (lock)
			{
				if (latin1Encoding == null)
				{
					latin1Encoding = new Latin1Encoding();
					encodingCache.put(BoxingHelper.box(28591),
							latin1Encoding);
				}
			}
		}
		return latin1Encoding;
	}

	public static Encoding getUtf7()
	{
		if (utf7Encoding == null)
		{
			synchronized (lock)
			{
				if (utf7Encoding == null)
				{
					utf7Encoding = new Utf7Encoding();
					encodingCache.put(BoxingHelper.box(65000), utf7Encoding);
				}
			}
		}
		return utf7Encoding;
	}

	public static Encoding getUtf8()
	{
		if (utf8Encoding == null)
		{
			synchronized (lock)
			{
				if (utf8Encoding == null)
				{
					utf8Encoding = new Utf8Encoding(true);
					encodingCache.put(BoxingHelper.box(65001), utf8Encoding);
				}
			}
		}
		return utf8Encoding;
	}

	public static Encoding getUtf8WithoutBom()
	{
		if (utf8WithoutBomEncoding == null)
		{
			synchronized (lock)
			{
				if (utf8WithoutBomEncoding == null)
				{
					// This instance and utf8NoFallbackEncoding are not put into encodingCache, so
					// getEncoding(65001) keeps returning utf8Encoding.
					utf8WithoutBomEncoding = new Utf8Encoding(false, false);
				}
			}
		}
		return utf8WithoutBomEncoding;
	}

	static Encoding getUtf8NoFallback()
	{
		if (utf8NoFallbackEncoding == null)
		{
			synchronized (lock)
			{
				if (utf8NoFallbackEncoding == null)
				{
					utf8NoFallbackEncoding = new Utf8Encoding(false, false);
					// The flag is lowered only so that setDecoderFallback accepts the change, and
					// it is raised again right after.
					utf8NoFallbackEncoding.readOnly = false;
					utf8NoFallbackEncoding.setDecoderFallback(
							new DecoderReplacementFallback(StringHelper.EMPTY));
					utf8NoFallbackEncoding.readOnly = true;
				}
			}
		}
		return utf8NoFallbackEncoding;
	}

	public static Encoding getUnicode()
	{
		if (unicodeEncoding == null)
		{
			synchronized (lock)
			{
				if (unicodeEncoding == null)
				{
					unicodeEncoding = new UnicodeEncoding(false, true);
					encodingCache.put(BoxingHelper.box(1200), unicodeEncoding);
				}
			}
		}
		return unicodeEncoding;
	}

	public static Encoding getUtf32()
	{
		if (utf32Encoding == null)
		{
			synchronized (lock)
			{
				if (utf32Encoding == null)
				{
					utf32Encoding = new Utf32Encoding(false, true);

					encodingCache.put(BoxingHelper.box(12000), utf32Encoding);
				}
			}
		}
		return utf32Encoding;
	}

	public static Encoding getUtf32BigEndian()
	{
		if (utf32BigEndianEncoding == null)
		{
			synchronized (lock)
			{
				if (utf32BigEndianEncoding == null)
				{
					utf32BigEndianEncoding = new Utf32Encoding(true, true);

					encodingCache.put(BoxingHelper.box(12001),
							utf32BigEndianEncoding);
				}
			}
		}
		return utf32BigEndianEncoding;
	}

	/**
	 * Copies the byte range into a temporary array, decodes it with decode, and writes into chars
	 * only when the decoded length fits charCount. Otherwise it throws ArgumentException and
	 * leaves chars untouched. Returns the number of chars written.
	 */
	public int getChars(byte[] bytes, int byteIndex, int byteCount,
			char[] chars, int charIndex, int charCount)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		if (chars == null)
		{
			throw new ArgumentNullException("chars");
		}
		if (charCount < 0)
		{
			throw new ArgumentOutOfRangeException("charCount");
		}
		if (byteCount < 0)
		{
			throw new ArgumentOutOfRangeException("byteCount");
		}

		byte[] byte2 = new byte[byteCount];

		for (int i = 0; i < byteCount; i++)
		{
			byte2[i] = bytes[byteIndex + i];
		}

		char[] char2 = decode(byte2, 0, byteCount);
		int len = char2.length;

		if (len > charCount)
		{
			throw new ArgumentException(
					"charCount is less than the number of characters produced",
					"charCount");
		}
		for (int i = 0; i < len; i++)
		{
			chars[charIndex + i] = char2[i];
		}
		return len;
	}

	/**
	 * Encodes a copy of the char range and copies the bytes out only if they fit byteCount. For
	 * example, 3 chars that encode to 6 bytes throw with byteCount 4 and return 6 with byteCount
	 * 6.
	 */
	public int getBytes(char[] chars, int charIndex, int charCount,
			byte[] bytes, int byteIndex, int byteCount)
	{

		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		if (chars == null)
		{
			throw new ArgumentNullException("chars");
		}
		if (charCount < 0)
		{
			throw new ArgumentOutOfRangeException("charCount");
		}
		if (byteCount < 0)
		{
			throw new ArgumentOutOfRangeException("byteCount");
		}

		char[] char2 = new char[charCount];

		for (int i = 0; i < charCount; i++)
		{
			char2[i] = chars[charIndex + i];

		}

		byte[] byte2 = getBytes(char2, 0, charCount);
		int len = byte2.length;

		if (len > byteCount)
		{
			throw new ArgumentException(
					"byteCount is less that the number of bytes produced",
					"byteCount");
		}
		for (int i = 0; i < len; i++)
		{
			bytes[byteIndex + i] = byte2[i];
		}
		return byte2.length;
	}

	/**
	 * Turns the checked CloneNotSupportedException into an unchecked IllegalStateException,
	 * carrying the captured exception details over through ExceptionInfo.
	 */
	protected Object cloneEncoding()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException cnse)
		{
			ExceptionInfo exc_info = ExceptionHelper.capture(cnse);
			IllegalStateException r_cnse = new IllegalStateException(
					exc_info.getMessage());
			exc_info.applyTo(r_cnse);
			throw r_cnse;
		}
	}

	/**
	 * Builds a plain Encoding and copies only the code page numbers, the read-only flag, the
	 * charset and the code page. Names, mail flags and fallbacks stay at their defaults; deepClone
	 * and the getEncoding overloads set what they need afterwards.
	 */
	protected Object clone() throws CloneNotSupportedException
	{
		Encoding value = new Encoding();
		value.codePageNumber = this.codePageNumber;
		value.windowsCodePageNumber = this.windowsCodePageNumber;
		value.readOnly = this.readOnly;

		value.charset = this.charset;

		value.codePage = this.codePage;

		return value;
	}

	/**
	 * Creates a new decoder on each call, so decodeInto never shares decoder state between calls;
	 * malformed or unmappable input becomes ?.
	 */
	protected CharsetDecoder getDecoder()
	{
		CharsetDecoder decoder = getCharset().newDecoder();
		decoder.onMalformedInput(CodingErrorAction.REPLACE);
		decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
		decoder.replaceWith("?");
		return decoder;
	}

	/**
	 * Within this class only getMaxByteCount reads it, for maxBytesPerChar; replacement uses the
	 * charset's default replacement bytes.
	 */
	protected CharsetEncoder getEncoder()
	{
		CharsetEncoder encoder = getCharset().newEncoder();
		encoder.onMalformedInput(CodingErrorAction.REPLACE);
		encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);

		return encoder;
	}

	public static Encoding getEncoding(java.nio.charset.Charset charset)
	{
		// Goes through the name lookup with the charset's display name, so the charset must be
		// known to the alias table or the header-name map.
		return getEncodingByName(charset.displayName());
	}

	/**
	 * Resolved once per instance from the code page's web name. Charset.forName's
	 * IllegalArgumentException, which covers both illegal and unsupported names, is rethrown as
	 * IllegalStateException.
	 */
	public java.nio.charset.Charset getCharset()
	{
		if (charset != null)
			return charset;

		try
		{
			charset = java.nio.charset.Charset.forName(codePage.getWebName());
		}
		catch (IllegalArgumentException iae)
		{
			ExceptionInfo exc_info = ExceptionHelper.capture(iae);
			IllegalStateException r_iae = new IllegalStateException(
					exc_info.getMessage());
			exc_info.applyTo(r_iae);
			throw r_iae;
		}
		return charset;
	}

	static volatile Encoding asciiEncoding;

	static volatile Encoding bigEndianUnicodeEncoding;

	static volatile Encoding defaultEncoding;

	static volatile Encoding utf7Encoding;

	static volatile Encoding utf8Encoding;

	static volatile Encoding utf8WithoutBomEncoding;

	static volatile Encoding unicodeEncoding;

	static volatile Encoding latin1Encoding;

	static volatile Encoding utf8NoFallbackEncoding;

	static volatile Encoding utf32Encoding;

	static volatile Encoding utf32BigEndianEncoding;

	private static final HashMap codePages = new HashMap();

	private static final java.util.TreeMap codePagesByHeaderName = new java.util.TreeMap(
			String.CASE_INSENSITIVE_ORDER);

	private static final java.util.TreeMap codePagesByWebName = new java.util.TreeMap(
			String.CASE_INSENSITIVE_ORDER);

	private static final char[] EMPTY_CHARS = new char[0];

	/**
	 * Runs when the class is initialized and fills the lookup maps from every CodePage value. In
	 * the name maps, a later value whose name matches an earlier one, ignoring case, replaces it.
	 */
	static
	{
		for (CodePage cpi : CodePage.values())
		{
			codePages.put(BoxingHelper.box(cpi.getCodePage()), cpi);
			codePagesByHeaderName.put(cpi.getHeaderName(), cpi);
			codePagesByWebName.put(cpi.getWebName(), cpi);
		}
	}
}
