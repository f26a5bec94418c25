package com.aspose.ms.System.encoding;

import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.util.NumberParser;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Represents a character encoding.
 *
 */
public class CodePageEncoding implements DeepCloneable, Cloneable {
    /**
     * Code page identifier. Cache keys, equality and the alias table all use it.
     */
    int codePage;
    int flags;
    /**
     * Set from the code page info in the info constructor. Only deepClone sets it to false.
     */
    private boolean readOnly = true;
    private Charset charset = null;
    private CodePageInfo info = null;

    /**
     * Guarded by cacheLock. It maps a code page to the one shared instance, so repeated lookups
     * return the same object. getUtf8Unmarked never adds to it.
     */
    private static HashMap codePageCache = new HashMap();
    /**
     * The same lock serves getEncoding and every lazy getter. Java monitors are reentrant, so a
     * getter can run while getEncoding already holds the lock.
     */
    private static Object cacheLock = new Object();

    DecoderFallback encoderFallback;
    DecoderFallback2 decoderFallback;
    String webName;
    String headerName;

    private static volatile CodePageEncoding asciiEncoding;
    private static volatile CodePageEncoding bigEndianUnicodeEncoding;
    private static volatile CodePageEncoding defaultEncoding;
    private static volatile CodePageEncoding utf7Encoding;
    private static volatile CodePageEncoding utf8Encoding;
    private static volatile CodePageEncoding utf8UnmarkedEncoding;
    private static volatile CodePageEncoding unicodeEncoding;
    private static volatile CodePageEncoding latin1Encoding;
    private static volatile CodePageEncoding utf32Encoding;
    private static volatile CodePageEncoding utf32BigEndianEncoding;

    /**
     * Filled once by the static block. For duplicate keys the entry read last replaces earlier
     * ones.
     */
    private static final HashMap infosByCodePage = new HashMap();
    /**
     * Case-insensitive keys, so "UTF-8" and "utf-8" find the same entry.
     */
    private static final TreeMap infosByWebName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    private static final TreeMap infosByHeaderName = new TreeMap(String.CASE_INSENSITIVE_ORDER);

    /**
     * This must run before any name or code page lookup, because getEncoding and the constructors
     * only read these maps.
     */
    static
    {
        for (CodePageInfo cpInfo :CodePageInfo.getAll())
        {
            infosByCodePage.put(cpInfo.getCodePage(), cpInfo);
            infosByWebName.put(cpInfo.getName(), cpInfo);
            infosByHeaderName.put(cpInfo.getCharsetName(), cpInfo);
        }
    }

    /// <summary>Initializes a new instance of the <see cref="Encoding" /> class.</summary>
    protected CodePageEncoding() {}

    /**
     * All configuration is read from the code page info. A null info throws
     * ArgumentNullException2, which is what happens when the code page constructor's lookup
     * returns null.
     */
    private CodePageEncoding(CodePageInfo info) {
        if (info == null) {
            throw new ArgumentNullException2("data");
        }
        this.info = info;
        this.headerName = info.getHeaderName();
        this.codePage = info.getCodePage();
        this.flags = info.getFlags();
        info.getBodyName();
        this.webName = info.getWebName();
        this.info.isBrowserDisplay();
        this.info.isBrowserSave();
        this.info.isMailNewsDisplay();
        this.info.isMailNewsSave();

        // Instances built from info take their read-only state from it. Only deepClone produces a
        // writable copy.
        this.readOnly = this.info.isReadOnly();
    }

    /**
     * Builds from the registered info for codePage, then picks fallbacks by family. Unicode code
     * pages get the Unicode defaults and every other page gets the code page defaults. 54936 and
     * 20127 behave the same as the default branch.
     */
    protected CodePageEncoding(int codePage) {
        this(CodePageInfo.getByCodePage(codePage));

        switch (codePage)
        {
            case 1200: // UnicodeEncoding
            case 1201: // UnicodeEncoding
            case 12000: //UTF32Encoding
            case 12001: //UTF32Encoding
            case 65000: // UTF7Encoding
            case 65001: // UTF8Encoding
                encoderFallback = DecoderFallback.getUnicodeDefault();
                decoderFallback = DecoderFallback2.getUnicodeDefault();
                break;

            case 54936:
            case 20127: // ASCIIEncoding
                encoderFallback = DecoderFallback.getCodePageDefault();
                decoderFallback = DecoderFallback2.getCodePageDefault();
                break;

            default:
                encoderFallback = DecoderFallback.getCodePageDefault();
                decoderFallback = DecoderFallback2.getCodePageDefault();
                break;
        }
    }

    static String normalizeName(String name) {
        return name;
    }

    public final DecoderFallback getEncoderFallback() { return encoderFallback; }

    /**
     * A null argument leaves the current fallback in place, so either one can be replaced on its
     * own.
     */
    final void setFallbacks(DecoderFallback2 decoderFallback, DecoderFallback encoderFallback) {
        if (decoderFallback != null) {
            this.decoderFallback = decoderFallback;
        }

        if (encoderFallback != null) {
            this.encoderFallback = encoderFallback;
        }
    }

    /**
     * Determines whether the specified object is equal to the current object.
     * @param o The object to compare with the current object.
     * @return true if the specified object is equal to the current object; otherwise, false.
     */
    @Override
    public boolean equals(Object o) {
        // Equality needs the same code page and equal fallbacks in both directions. Two encodings
        // for one code page with different fallbacks are not equal.
        CodePageEncoding that = o instanceof CodePageEncoding ? (CodePageEncoding) o : null;
        return that != null
            && this.codePage == that.codePage
            && NumberParser.areEqual(this.encoderFallback, that.encoderFallback)
            && NumberParser.areEqual(this.decoderFallback, that.decoderFallback);
    }

    /**
     * Calculates the number of bytes produced by encoding the characters in the specified character array.
     * @param chars The character array containing the characters to encode.
     * @param index The index of the first character to encode.
     * @param count The number of characters to encode.
     * @return The number of bytes produced by encoding the specified characters.
     */
    public int getByteCount(char[] chars, int index, int count) {
        // The char range is wrapped without copying. Charset.encode uses the charset's default
        // replacement for unmappable input, so the count matches what encode would write.
        CharBuffer bb = CharBuffer.wrap(chars, index, count);
        ByteBuffer encoded = getCharset().encode(bb);
        if (encoded.remaining() == encoded.array().length) {
            return encoded.array().length;
        }

        byte[] res = new byte[encoded.remaining()];
        System.arraycopy(encoded.array(), 0, res, 0, encoded.remaining());
        return res.length;
    }

    /**
     * Calculates the number of bytes produced by encoding the set of characters in the specified string.
     * @param s The string containing the set of characters to encode.
     * @return The number of bytes produced by encoding the specified characters.
     */
    public int getByteCount(String s) {
        if (s == null) {
            throw new ArgumentNullException2("s");
        }

        if (s.length() == 0) {
            return 0;
        }

        char[] buf = StringHelper.toCharArray(s);
        return getByteCount(buf, 0, buf.length);
    }

    /**
     * Encodes all the characters in the specified character array into a byte array.
     * @param chars The character array containing the characters to encode.
     * @param charIndex The index of the first character to encode.
     * @param charCount The number of characters to encode.
     * @param bytes The byte array to contain the resulting sequence of bytes.
     * @param byteIndex The index at which to start writing the resulting sequence of bytes.
     * @return The actual number of bytes written into bytes.
     */
    public int getBytes(char[] chars, int charIndex, int charCount,
         byte[] bytes, int byteIndex) {
        // Encodes the range in one pass through the Java charset and copies the bytes starting at
        // byteIndex. The return value is the limit of the encoded buffer.
        CharBuffer bb = CharBuffer.wrap(chars, charIndex, charCount);
        ByteBuffer encoded = getCharset().encode(bb);
        ByteBuffer result = encoded.get(bytes, byteIndex, encoded.remaining());
        return result.limit();
    }

    // Encodes a range of characters in a string into a byte array.
    public int getBytes(String s, int charIndex, int charCount,
         byte[] bytes, int byteIndex) {
        if (s == null) {
            throw new ArgumentNullException2("s");
        }

        // All range checks run before any encoding, so a bad argument never leaves bytes partly
        // written.
        if (charIndex < 0 || charIndex > s.length()) {
            throw new ArgumentOutOfRangeException("charIndex", "ArgRange_Array");
        }

        // This form avoids overflow in charIndex + charCount. Example: length 10, charIndex 8 and
        // charCount 3 fail because 8 > 10 - 3.
        if (charCount < 0 || charIndex > s.length() - charCount) {
            throw new ArgumentOutOfRangeException("charCount", "ArgRange_Array");
        }

        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");
        }

        // No chars, or no room left at byteIndex, gives 0 and bytes is not touched.
        if (charCount == 0 || bytes.length == byteIndex) {
            return 0;
        }

        char[] chars = StringHelper.toCharArray(s);
        return encodeChecked(chars, charIndex, charCount, bytes, byteIndex, bytes.length - byteIndex);
    }

    /**
     * Encodes all the characters in the specified string into a sequence of bytes.
     * @param s The string containing the characters to encode.
     * @return An array of bytes containing the results of encoding the specified set of characters.
     */
    public final byte[] getBytes(String s) {
        if (s == null) {
            throw new ArgumentNullException2("s");
        }

        if (s.length() == 0) {
            return new byte[0];
        }

        // The exact encoded length sizes the result, so the returned array has no unused tail.
        int byteCount = getByteCount(s);

        if (byteCount == 0) {
            return new byte[0];
        }
        char[] chars = StringHelper.toCharArray(s);

        byte[] bytes = new byte[byteCount];
        encodeChecked(chars, 0, chars.length, bytes, 0, bytes.length);
        return bytes;
    }

    /**
     * Encodes all the characters in the specified character array into a sequence of bytes.
     * @param chars The character array containing the characters to encode.
     * @return A byte array containing the results of encoding the specified set of characters.
     */
    public final byte[] getBytes(char[] chars) {
        byte[] bytes = new byte[getByteCount(chars, 0, chars.length)];
        getBytes(chars, 0, chars.length, bytes, 0);
        return bytes;
    }

    /**
     * Calculates the number of characters produced by decoding a sequence of bytes in a specified byte array.
     * @param bytes The byte array containing the sequence of bytes to decode.
     * @param index The index of the first byte to decode.
     * @param count The number of bytes to decode.
     * @return The number of chars produced by decoding the specified sequence of bytes.
     */
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        // Checks run in a fixed order: null, count, index, then the combined range. The combined
        // check is written as a subtraction so it cannot overflow.
        if (count < 0) {
            throw new ArgumentOutOfRangeException("length");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("offset");
        }

        if (index > bytes.length - count) {
            throw new ArgumentOutOfRangeException("offset + length");
        }

        if (count == 0) {
            return 0;
        }

        // Capacity is one char per input byte. After decodeToBuffer flips the buffer, its limit is
        // the number of chars produced.
        CharBuffer cbuf = CharBuffer.allocate(count);
        decodeToBuffer(bytes, index, count, cbuf);

        char[] chars = new char[cbuf.limit()];
        cbuf.get(chars);
        return chars.length;
    }

    /**
     * Returns the absolute position in bytes after the last consumed byte, not a count. Example:
     * index 4 with three bytes consumed returns 7.
     */
    private int decodeToBuffer(byte[] bytes, int index, int count, CharBuffer cbuf) {
        ByteBuffer bbuf = ByteBuffer.wrap(bytes, index, count);

        // decode the byte array
        CharsetDecoder decoder = createDecoder();
        decoder.reset();
        // endOfInput is false, so an incomplete sequence at the end of the range is left
        // unconsumed. That is why the returned position can fall short of index + count.
        decoder.decode(bbuf, cbuf, false);
        // The flip makes position 0 and limit the number of decoded chars, so callers read exactly
        // what was written.
        cbuf.flip();

        // position in the byte array after the last decoded byte
        int bytesRead = bbuf.position();
        return bytesRead;
    }

    /**
     * Decodes all the bytes in the specified byte array into a set of characters.
     * @param bytes The byte array containing the sequence of bytes to decode.
     * @param byteIndex The index of the first byte to decode.
     * @param byteCount The number of bytes to decode.
     * @param chars The character array to contain the resulting set of characters.
     * @param charIndex The index at which to start writing the resulting set of characters.
     * @return The position in bytes after the last decoded byte.
     */
    public int getChars(byte[] bytes, int byteIndex, int byteCount,
        char[] chars, int charIndex) {
        // Writing starts at charIndex and may use the rest of the array, up to chars.length.
        CharBuffer charBuffer = CharBuffer.wrap(chars, charIndex, chars.length - charIndex);
        return decodeToBuffer(bytes, byteIndex, byteCount, charBuffer);
    }

    /**
     * Decodes all the bytes in the specified byte array into a set of characters.
     * @param bytes The byte array containing the sequence of bytes to decode.
     * @return A character array containing the results of decoding the specified sequence of bytes.
     */
    public final char[] getChars(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        // The output is sized by a first decode pass, and a second pass fills it.
        char[] chars = new char[getCharCount(bytes, 0, bytes.length)];
        getChars(bytes, 0, bytes.length, chars, 0);
        return chars;
    }

    /** Obtains a decoder that converts an encoded sequence of bytes into a sequence of characters.

         @return A decoder for this encoding.
    */
    public Decoder getDecoder() {
        return new CodePageEncoding.CodePageDecoder(this);
    }

    /** Returns the encoding associated with the specified code page identifier.

     @param codePage The code page identifier of the preferred encoding.
     -or-
     0 (zero), which specifies the default encoding.
     @return An encoding that corresponds to the specified code page.
     @throws ArgumentOutOfRangeException codepage is less than 0.
     -or-
     codepage is greater than 65535.
     @throws ArgumentException2 codepage is not supported.
    */
    public static CodePageEncoding getEncoding(int codePage) {
        // Code page 0 is allowed and maps to the runtime's default charset. Anything outside 0 to
        // 65535 throws before the cache is read.
        if (codePage < 0 || codePage > 65535) {
            throw new ArgumentOutOfRangeException("codepage", "Valid values are between 0 and 65535, inclusive.");
        }

        CodePageEncoding enc;

        // Look up in the cache
        synchronized (cacheLock) {
            enc = (CodePageEncoding) codePageCache.get(codePage);
        }

        if (enc == null) {
            synchronized (cacheLock) {
                // Checking again under the lock means two threads that both missed still create
                // and cache only one instance.
                enc = (CodePageEncoding) codePageCache.get(codePage);
                if (enc == null) {
                    switch (codePage) {
                        // The well-known code pages go through their lazy getters. Those getters
                        // store the instance in codePageCache and keep the static fields and the
                        // cache pointing at one shared object.
                        case 0:
                            enc = getDefault();
                            break;
                        case 1200:
                            enc = getUnicode();
                            break;

                        case 12000:
                            enc = getUtf32();
                            break;

                        case 12001:
                            enc = getUtf32BigEndian();
                            break;

                        case 1201:
                            enc = getBigEndianUnicode();
                            break;

                        case 65000:
                            enc = getUtf7();
                            break;

                        case 65001:
                            enc = getUtf8();
                            break;

                            // ISO Latin-1
                        case 28591:
                            enc = getLatin1();
                            break;

                        case 20127:
                            enc = getASCII();
                            break;

                        default:
                            // Only code pages with registered info are built here. Unknown values
                            // throw ArgumentException2 and nothing is cached.
                            CodePageInfo cpInfo = (CodePageInfo) infosByCodePage.get(codePage);
                            if (cpInfo != null) {
                                enc = new CodePageEncoding(cpInfo);
                                codePageCache.put(codePage, enc);
                            } else {
                                throw new ArgumentException2(StringHelper.format("'{0}' is not a supported codePage", new Object[]{codePage}));
                            }
                    }
                }
            }
        }

        return enc;
    }

    /** Returns a copy of this encoding that is not read-only.

     @return A copy of this Object.
    */
    @Override
    public Object deepClone() {
        // The copy is always a plain CodePageEncoding, even for a subclass. Fallbacks, webName and
        // headerName are copied as well.
        CodePageEncoding encoding = (CodePageEncoding) cloneInternal();
        encoding.readOnly = false;
        return encoding;
    }

    /** Gets an encoding by name. Similar to {@link #getEncoding(int)}

     @param name The name of the encoding.
     @return An encoding that corresponds to the specified name.
    */
    public static CodePageEncoding getEncoding(String name) {
        // Null and empty names throw before any lookup.
        if (name == null || name.length() <= 0) {
            throw new ArgumentException2("The argument cannot be null or empty string.\r\nParameter name: charsetName");
        }

        // look in aliases table
        Object[] browse = aliases;
        int codePageTmp = 0;
        for (int i = 0, l = browse.length; i < l; ++i) {
            Object o = browse[i];
            if (o instanceof Integer) {
                codePageTmp = (Integer) o;
            } else {
                String strTmp = (String) o;
                // The name is lowercased and '-' becomes '_' before comparing. Example: "US-ASCII"
                // becomes "us_ascii", which falls in the 20127 group.
                if (strTmp.equals(name.toLowerCase().replace('-', '_'))) {
                    return getEncoding(codePageTmp);
                }
            }
        }

        // Names not in the alias table fall back to the case-insensitive web name map. Anything
        // still unmatched throws ArgumentException2.
        CodePageInfo cpInfo = (CodePageInfo) infosByWebName.get(name);
        if (cpInfo != null) {
            return getEncoding(cpInfo.getCodePage());
        }

        throw new ArgumentException2(StringHelper.format("'{0}' is not a supported encoding", new Object[]{name}));
    }

    @Override
    public int hashCode() {
        // The hash comes from the code page info, not from the fields equals compares.
        return info.hashCode();
    }

    /**
     * Calculates the maximum number of bytes produced by encoding the specified number of characters.
     * This method returns the maximum number of bytes that will be produced for a given number of characters.
     * To calculate the exact array size that will be required by GetBytes, applications should use the GetByteCount method.
     * @param count The number of characters to encode.
     * @return The maximum number of bytes produced by encoding the specified number of characters.
     */
    public int getMaxByteCount(int count) {
        // Multiplies by the encoder's float ratio and truncates. Example: Java's UTF-8 encoder
        // reports 3.0, so 10 chars give 30.
        return (int) (count * createEncoder().maxBytesPerChar());
    }

    /**
     * Calculates the maximum number of characters produced by decoding the specified number of bytes.
     * This method returns the maximum number of characters that will be produced for a given number of bytes.
     * To calculate the exact array size required by GetChars, applications should use the GetCharCount method.
     * @param count The number of bytes to decode.
     * @return The maximum number of chars produced by decoding the specified number of bytes.
     */
    public int getMaxCharCount(int count) {
        // Worst case from the decoder's maxCharsPerByte, truncated to int.
        return (int) (count * createDecoder().maxCharsPerByte());
    }

    /** Returns a Byte[] containing a contents of preambles that identify the Encoding.

     @return A Byte[] containing a contents of preambles that identify the Encoding
     if a contents of preambles is required; otherwise, an empty array.
     Derived classes can override this method and provide their own preamble requirements.
    */
    public byte[] getPreamble() {
        // The base class has no byte order mark. Subclasses that need one override this.
        return new byte[0];
    }

    /**
     * Decodes all the bytes in the specified byte array into a string.
     * @param bytes The byte array containing the sequence of bytes to decode.
     * @param index The first byte to decode.
     * @param count The number of bytes to decode.
     * @return A String containing the results of decoding the specified sequence of bytes.
     */
    public String getString(byte[] bytes, int index, int count) {
        // Sized by getCharCount, then filled from index 0 by getChars.
        char[] chars = new char[getCharCount(bytes, index, count)];
        getChars(bytes, index, count, chars, 0);
        return StringHelper.newString(chars);
    }

    /**
     * Decodes all the bytes in the specified byte array into a string.
     * @param bytes The byte array containing the sequence of bytes to decode.
     * @return A String containing the results of decoding the specified sequence of bytes.
     */
    public String getString(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        return getString(bytes, 0, bytes.length);
    }

    /** Gets the code page identifier of the current Encoding.

     @return An integer value specifying a code page.
    */
    public final int getCodePage() {
        return codePage;
    }

    /** Gets the web name of the current Encoding.

     @return The web name of the current Encoding.
    */
    public String getWebName() { return webName; }

    /**
     * Gets the header name of the current encoding.
     *
     * @return The header name of the current encoding.
     */
    public String getHeaderName() { return headerName; }

    /**
     * Double-checked lazy creation under cacheLock. The volatile field makes the instance visible
     * to other threads once it is fully built.
     */
    public static CodePageEncoding getASCII() {
        if (asciiEncoding == null) {
            synchronized (cacheLock) {
                if (asciiEncoding == null) {
                    asciiEncoding = new com.aspose.ms.System.encoding.AsciiEncoding();
                    codePageCache.put(20127, asciiEncoding);
                }
            }
        }
        return asciiEncoding;
    }

    public static CodePageEncoding getBigEndianUnicode() {
        if (bigEndianUnicodeEncoding == null) {
            synchronized (cacheLock) {
                if (bigEndianUnicodeEncoding == null) {
                    bigEndianUnicodeEncoding = new UnicodeEncoding(true, true);
                    codePageCache.put(bigEndianUnicodeEncoding.codePage, bigEndianUnicodeEncoding);
                }
            }
        }
        return bigEndianUnicodeEncoding;
    }

    /**
     * Gets an encoding for the default charset of the Java runtime.
     *
     * @return An encoding for the default charset of the Java runtime.
     */
    public static CodePageEncoding getDefault() {
        if (defaultEncoding == null) {
            synchronized (cacheLock) {
                if (defaultEncoding == null) {
                    // This resolves through the name lookup, so the runtime default charset must
                    // match an alias or a registered web name, or getEncoding throws.
                    defaultEncoding = CodePageEncoding.getEncoding(Charset.defaultCharset().name());
                    // Cached under the code page it resolved to, so a later getEncoding for that
                    // number returns this instance.
                    codePageCache.put(defaultEncoding.codePage, defaultEncoding);
                }
            }
        }

        return defaultEncoding;
    }

    private static CodePageEncoding getLatin1() {
        if (latin1Encoding == null) {
            synchronized (cacheLock) {
                if (latin1Encoding == null) {
                    latin1Encoding = new Latin1Encoding();
                    codePageCache.put(28591, latin1Encoding);
                }
            }
        }
        return latin1Encoding;
    }

    public static CodePageEncoding getUtf7() {
        if (utf7Encoding == null) {
            synchronized (cacheLock) {
                if (utf7Encoding == null) {
                    utf7Encoding = new UTF7Encoding();
                    codePageCache.put(65000, utf7Encoding);
                }
            }
        }
        return utf7Encoding;
    }

    public static CodePageEncoding getUtf8() {
        if (utf8Encoding == null) {
            synchronized (cacheLock) {
                if (utf8Encoding == null) {
                    utf8Encoding = new UTF8Encoding(true);
                    codePageCache.put(65001, utf8Encoding);
                }
            }
        }
        return utf8Encoding;
    }

    public static CodePageEncoding getUtf8Unmarked() {
        if (utf8UnmarkedEncoding == null) {
            synchronized (cacheLock) {
                if (utf8UnmarkedEncoding == null) {
                    // Never put into codePageCache. getEncoding(65001) always returns the getUtf8
                    // instance instead.
                    utf8UnmarkedEncoding = new UTF8Encoding(false, false);
                }
            }
        }
        return utf8UnmarkedEncoding;
    }

    public static CodePageEncoding getUnicode() {
        if (unicodeEncoding == null) {
            synchronized (cacheLock) {
                if (unicodeEncoding == null) {
                    unicodeEncoding = new UnicodeEncoding(false, true);
                    codePageCache.put(1200, unicodeEncoding);
                }
            }
        }
        return unicodeEncoding;
    }

    public static CodePageEncoding getUtf32() {
        if (utf32Encoding == null) {
            synchronized (cacheLock) {
                if (utf32Encoding == null) {
                    utf32Encoding = new UTF32Encoding(false, true);
                    codePageCache.put(12000, utf32Encoding);
                }
            }
        }
        return utf32Encoding;
    }

    public static CodePageEncoding getUtf32BigEndian() {
        if (utf32BigEndianEncoding == null) {
            synchronized (cacheLock) {
                if (utf32BigEndianEncoding == null) {
                    utf32BigEndianEncoding = new UTF32Encoding(true, true);
                    codePageCache.put(12001, utf32BigEndianEncoding);
                }
            }
        }
        return utf32BigEndianEncoding;
    }

    /**
     * Copies the n-char slice so that counting and encoding both start at index 0. The result is
     * built in full before buf is written.
     */
    private int encodeChecked(char[] chars, int s, int n, byte[] buf, int i, int bufLen) {
        if (buf == null) throw new ArgumentNullException2("bytes");
        if (chars == null) throw new ArgumentNullException2("chars");
        if (n < 0) throw new ArgumentOutOfRangeException("charCount");
        if (bufLen < 0) throw new ArgumentOutOfRangeException("byteCount");

        char[] encChars = new char[n];
        for (int j = 0; j < n; j++) {
            encChars[j] = chars[s + j];
        }

        byte[] result = new byte[getByteCount(encChars, 0, n)];
        getBytes(encChars, 0, n, result, 0);
        // When the encoded length exceeds bufLen it throws before writing anything, so buf is
        // unchanged on failure.
        if (result.length > bufLen) {
            throw new ArgumentException2("byteCount is less that the number of bytes produced", "byteCount");
        }

        for (int j = 0; j < result.length; j++) {
            buf[i + j] = result[j];
        }

        return result.length;
    }

    private Object cloneInternal() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Fields are copied one by one into a new base instance. The copy shares the cached
        // Charset and the code page info.
        CodePageEncoding clone = new CodePageEncoding();
        clone.codePage = codePage;
        clone.flags = flags;
        clone.readOnly = readOnly;
        clone.charset = charset;
        clone.info = info;
        clone.encoderFallback = encoderFallback;
        clone.decoderFallback = decoderFallback;
        clone.webName = webName;
        clone.headerName = headerName;
        return clone;
    }

    /**
     * Malformed and unmappable input both decode to "?", so decoding never throws for bad bytes.
     */
    private CharsetDecoder createDecoder() {
        CharsetDecoder decoder = getCharset().newDecoder();
        decoder.onMalformedInput(CodingErrorAction.REPLACE);
        decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        decoder.replaceWith("?");
        return decoder;
    }

    /**
     * Bad input is replaced with the encoder's default replacement bytes instead of throwing.
     */
    protected final CharsetEncoder createEncoder() {
        CharsetEncoder encoder = getCharset().newEncoder();
        encoder.onMalformedInput(CodingErrorAction.REPLACE);
        encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        return encoder;
    }

    /**
     * The layout is a code page Integer followed by its names. getEncoding(String) compares each
     * name to the lowercased input with '-' turned into '_'.
     */
    private static final Object[] aliases =
        {    // Program friendly names
         20127, "ascii", "us_ascii", "us", "ansi_x3.4_1968", "ansi_x3.4_1986", "cp367", "csascii",
             "ibm367", "iso_ir_6", "iso646_us", "iso_646.irv:1991",

         65000, "utf_7", "csunicode11utf7", "unicode_1_1_utf_7", "unicode_2_0_utf_7", "x_unicode_1_1_utf_7",
             "x_unicode_2_0_utf_7",

         65001, "utf_8", "unicode_1_1_utf_8", "unicode_2_0_utf_8", "x_unicode_1_1_utf_8", "x_unicode_2_0_utf_8",

         1200, "utf_16", "utf_16le", "ucs_2", "unicode", "iso_10646_ucs2",
         1201, "unicodefffe", "utf_16be",

         12000, "utf_32", "utf_32le", "ucs_4",
         12001, "utf_32be",

         28591, "iso_8859_1", "latin1",
    };

    /// <summary>
    /// Gets the internal Java charset
    /// </summary>
    public final Charset getCharset() {
        // Resolved once from the info's charset name and cached in the field.
        if (charset != null) return charset;

        try {
            String name = info.getCharsetName();
            // Illegal and unsupported names both extend IllegalArgumentException and are rethrown
            // as IllegalStateException.
            charset = Charset.forName(name);
        } catch (IllegalArgumentException ex) {
            throw new IllegalStateException(ex);
        }
        return charset;
    }

    /**
     * Adapts this encoding to the Decoder API. The encoding's encoder fallback becomes the
     * decoder's fallback when it is not null.
     */
    final static class CodePageDecoder extends Decoder {
        private CodePageEncoding encoding;

        public CodePageDecoder(CodePageEncoding encoding) {
            this.encoding = encoding;

            DecoderFallback fb = this.encoding.getEncoderFallback();
            if (fb != null)
                setFallback(fb);
        }

        @Override
        public final int decode(byte[] bytes, int byteIndex, int byteCount,
            char[] chars, int charIndex) {
            return encoding.getChars(bytes, byteIndex, byteCount, chars, charIndex);
        }
    }
}
