/*
 * Maps code page numbers, charset names and aliases to shared CodePage instances, each wrapping a
 * Java Charset for converting between text and bytes. Number lookups go through a lock-guarded
 * cache. Name lookups try the alias table, then web names, then Java names, and end in the number
 * lookup. Each conversion creates a fresh decoder or encoder that replaces bad input, and the
 * Charset is resolved lazily on first use. Static field order matters: the tables and the
 * well-known constants must be set before DEFAULT is built by a name lookup.
 */
package com.aspose.email.private_.encoding;

import com.aspose.email.ms.System.ArrayUtils;
import com.aspose.email.ms.System.StringHelper;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.TreeMap;

public class CodePage
{
    /**
     * Flat table read in order: each Integer sets the code page for the alias strings that follow
     * it, up to the next Integer. Aliases are lowercase with underscores because forName
     * normalizes the name that way, so "US-ASCII" becomes "us_ascii" and resolves to 20127.
     */
    private static final Object[] encodingAliases = {
        20127, "ascii", "us_ascii", "us", "ansi_x3.4_1968", "ansi_x3.4_1986", "cp367", "csascii", "ibm367",
        "iso_ir_6", "iso646_us", "iso_646.irv:1991",
        65000, "utf_7", "csunicode11utf7", "unicode_1_1_utf_7", "unicode_2_0_utf_7", "x_unicode_1_1_utf_7", "x_unicode_2_0_utf_7",
        65001, "utf_8", "unicode_1_1_utf_8", "unicode_2_0_utf_8", "x_unicode_1_1_utf_8", "x_unicode_2_0_utf_8",
        1200, "utf_16", "utf_16le", "ucs_2", "unicode", "iso_10646_ucs2",
        1201, "unicodefffe", "utf_16be",
        12000, "utf_32", "utf_32le", "ucs_4",
        12001, "utf_32be",
        28591, "iso_8859_1", "latin1"
    };
    /**
     * The encoding this instance stands for; equals and hashCode look only at this field.
     */
    private EncodingKind kind;
    /**
     * Set on the first getCharset call and reused after that; the check and set are not
     * synchronized, so concurrent first calls may each resolve it.
     */
    private Charset charset = null;

    /**
     * Code page number to instance, including numbers mapped to the shared constants; read and
     * written only while holding cacheLock.
     */
    private static HashMap cache = new HashMap();
    private static Object cacheLock = new Object();

    /**
     * When false, getPreamble returns the empty array for every kind; it is protected so
     * subclasses can switch it off.
     */
    protected boolean usePreamble = true;

    /**
     * getPreamble hands out these shared arrays themselves, not copies, so callers must not modify
     * them.
     */
    protected static final byte[] utf8Preamble = new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };
    protected static final byte[] utf16LePreamble = new byte[] { (byte) 0xFF, (byte) 0xFE };
    protected static final byte[] utf16BePreamble = new byte[] { (byte) 0xFE, (byte) 0xFF };
    protected static final byte[] utf32LePreamble = new byte[] { (byte) 0xFF, (byte) 0xFE, (byte) 0x00, (byte) 0x00 };
    protected static final byte[] utf32BePreamble = new byte[] { (byte) 0x00, (byte) 0x00, (byte) 0xFE, (byte) 0xFF };
    protected static final byte[] emptyPreamble = new byte[] {};

    /**
     * The static block fills these from every EncodingKind; the two name maps ignore case, and a
     * later kind with the same key replaces an earlier one.
     */
    private static final HashMap byCodePage = new HashMap();
    private static final TreeMap byWebName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    private static final TreeMap byJavaName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    private static final char[] emptyChars = new char[0];

    /**
     * Runs after the maps above exist and before the constants further down, so the forName call
     * that builds DEFAULT finds them filled.
     */
    static
    {
        for (EncodingKind kind : EncodingKind.getAll())
        {
            byCodePage.put(kind.getCodePageValue(), kind);
            byWebName.put(kind.getWebName(), kind);
            byJavaName.put(kind.getJavaName(), kind);
        }
    }

    protected CodePage(EncodingKind kind)
    {
        this.kind = kind;
    }

    /**
     * Reads the cache under the lock, and on a miss retakes the lock and checks again before
     * building, so threads racing on one number store a single instance. Numbers 0, 20127, 65000,
     * 65001, 1200 and 1201 map to the shared constants; others such as 28591 get a new instance
     * from byCodePage. An unknown number throws and is not cached. Example: fromCodePage(1200)
     * returns UTF16LE on every call.
     */
    public static CodePage fromCodePage(int codePage)
    {
        CodePage cp;
        synchronized (cacheLock)
        {
            cp = (CodePage) cache.get(codePage);
        }

        if (cp == null)
        {
            synchronized (cacheLock)
            {
                cp = (CodePage) cache.get(codePage);
                if (cp == null)
                {
                    switch (codePage)
                    {
                        case 0: //DEFAULT
                            cp = CodePage.DEFAULT;
                            break;
                        case 20127: //ASCII
                            cp = CodePage.ASCII;
                            break;
                        case 65000: //UTF7
                            cp = CodePage.UTF7;
                            break;
                        case 65001: //UTF8
                            cp = CodePage.UTF8;
                            break;
                        case 1200: //UTF16 LE
                            cp = CodePage.UTF16LE;
                            break;
                        case 1201: //UTF16 BE
                            cp = CodePage.UTF16BE;
                            break;
                        

                        default:
                            EncodingKind ekind = (EncodingKind) byCodePage.get(codePage);
                            if (ekind != null)
                            {
                                cp = new CodePage(ekind);
                            }
                            else
                            {
                                throw new com.aspose.email.ms.System.IllegalArgumentException(StringHelper.format("'{0}' is not a supported codePage", new Object[] { codePage }));
                            }
                    }
                }
                // Reached by every branch that did not throw; putting back an instance found on
                // the second check changes nothing.
                cache.put(codePage, cp);
            }
        }

        return cp;
    }

    /**
     * The alias stage compares exactly after normalizing; the web name and Java name stages ignore
     * case. Each hit goes through fromCodePage, so it returns the cached instance for that number.
     * Example: "UTF-16BE" becomes "utf_16be", which follows 1201 in the table and yields UTF16BE.
     * A null, empty or unmatched name throws.
     */
    public static CodePage forName(String name)
    {
        if (name == null || name.length() <= 0)
            throw new com.aspose.email.ms.System.IllegalArgumentException("The argument cannot be null or empty string.\r\nParameter name: charsetName");

        // Search in the aliases
        int lastCodePage = 0;
        for (Object o : encodingAliases)
        {
            if (o instanceof java.lang.Integer)
            {
                lastCodePage = (Integer) o;
                continue;
            }

            // The name is lowercased and hyphens become underscores for each comparison, so
            // "ISO-8859-1" matches "iso_8859_1" and gives 28591.
            if (((String) o).equals(StringHelper.toLowerInvariant(name).replace('-', '_')))
                return fromCodePage(lastCodePage);
        }

        // Search by the Web name
        EncodingKind kind = (EncodingKind) byWebName.get(name);
        if (kind != null)
        {
            // fromKind goes through the code page number, so name hits share the cache with number
            // lookups.
            return fromKind(kind);
        }

        // Search by the default java name
        kind = (EncodingKind) byJavaName.get(name);
        if (kind != null)
        {
            return fromKind(kind);
        }

        throw new com.aspose.email.ms.System.IllegalArgumentException(StringHelper.format("'{0}' is not a supported encoding", new Object[] { name }));
    }

    public static CodePage fromKind(EncodingKind kind)
    {
        return fromCodePage(kind.getCodePageValue());
    }

    public int getCodePage()
    {
        return kind.getCodePage();
    }

    public String getDisplayName()
    {
        return kind.getDisplayName();
    }

    public String getAliasName()
    {
        return kind.getAliasName();
    }

    public IncrementalDecoder getDecoder()
    {
        return new IncrementalDecoder(createDecoder());
    }

    public IncrementalEncoder getEncoder()
    {
        return new IncrementalEncoder(createEncoder());
    }

    /**
     * Builds a decoder only to read its per-byte maximum, multiplies and truncates toward zero; a
     * factor of 1.0 and 10 bytes gives 10.
     */
    public int getMaxCharCount(int byteCount)
    {
        //Java has no exact estimate of the resulting char count, so maxCharsPerByte() is used
        return (int) (byteCount * createDecoder().maxCharsPerByte());
    }

    /**
     * Same scheme with the encoder's per-char maximum; a factor of 3.0 and 4 chars gives 12.
     */
    public int getMaxByteCount(int charCount)
    {
        return (int) (charCount * createEncoder().maxBytesPerChar());
    }

    public byte[] getPreamble()
    {
        //returns the byte order mark of UTF-8/16/32 encodings, an empty array for others or when preambles are disabled
        if (!usePreamble)
            return emptyPreamble;

        switch (kind)
        {
            case UTF_8: //UTF8
                return utf8Preamble;
            case UTF_16LE: //UTF16 Little Endian
                return utf16LePreamble;
            case UTF_16BE: //UTF16 Big Endian
                return utf16BePreamble;
            case UTF_32LE: //UTF32 Little Endian
                return utf32LePreamble;
            case UTF_32BE: //UTF32 Big Endian
                return utf32BePreamble;
            default:
                return emptyPreamble;
        }
    }

    /**
     * Charset.encode replaces malformed or unmappable characters with the charset's replacement
     * bytes rather than throwing.
     */
    public byte[] getBytes(String text)
    {
        return toByteArray(getCharset().encode(text));
    }

    public byte[] getBytesFromChars(char[] chars)
    {
        CharBuffer buffer = CharBuffer.wrap(chars);
        return toByteArray(getCharset().encode(buffer));
    }

    /**
     * Charset.encode returns a heap buffer at position 0, so the first remaining bytes of its
     * backing array are the result. A fully used array is returned as is; otherwise the bytes are
     * copied to an exact-length array, e.g. 5 bytes in an 8-byte array give a new 5-byte array.
     */
    private byte[] toByteArray(ByteBuffer buffer)
    {
        byte[] src = buffer.array();
        int length = buffer.remaining();

        if (length == src.length)
            return src;

        byte[] res = new byte[length];
        System.arraycopy(src, 0, res, 0, length);
        return res;
    }

    public String getString(byte[] bytes)
    {
        return getString(bytes, 0, bytes.length);
    }

    /**
     * Bounds are checked first, and a zero count returns "" without building a decoder. The buffer
     * holds at most count chars; decoding stops once it is full.
     */
    public String getString(byte[] bytes, int index, int count)
    {
        ArrayUtils.checkBounds(bytes, index, count);
        if (count == 0)
            return "";

        CharBuffer buffer = CharBuffer.allocate(count);
        decodeInto(bytes, index, count, buffer);
        return buffer.toString();
    }

    /**
     * Decodes into chars from its start and returns the number of bytes consumed, not chars
     * written; it stops early if chars fills up.
     */
    public int getChars(byte[] bytes, char[] chars)
    {
        CharBuffer cb = CharBuffer.wrap(chars);
        return decodeInto(bytes, 0, bytes.length, cb);
    }

    /**
     * Decodes with endOfInput false and no flush, so an incomplete multi-byte sequence at the end
     * stays unconsumed instead of becoming "?". Example: one ASCII letter followed by the first
     * two bytes of a three-byte UTF-8 sequence gives that letter and returns 1.
     */
    private int decodeInto(byte[] bytes, int index, int count, CharBuffer buffer)
    {
        ByteBuffer bb = ByteBuffer.wrap(bytes, index, count);
        CharsetDecoder decoder = createDecoder();
        decoder.reset();
        decoder.decode(bb, buffer, false); //decodes without marking the end of input

        // flip sets the limit to the chars written and the position to 0, so toString returns only
        // the decoded text.
        buffer.flip(); //prepare the buffer for toString() and other operations

        return bb.position(); //gives the total of consumed bytes
    }

    /**
     * A new decoder per call means conversions share no decoder state; malformed or unmappable
     * input becomes "?".
     */
    private CharsetDecoder createDecoder()
    {
        CharsetDecoder decoder = getCharset().newDecoder();
        decoder.onMalformedInput(CodingErrorAction.REPLACE);
        decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        decoder.replaceWith("?");
        return decoder;
    }

    /**
     * Unlike the decoder, the encoder keeps the charset's default replacement bytes.
     */
    private CharsetEncoder createEncoder()
    {
        CharsetEncoder encoder = getCharset().newEncoder();
        encoder.onMalformedInput(CodingErrorAction.REPLACE);
        encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        return encoder;
    }

    public Charset getCharset()
    {
        if (charset != null)
            return charset;

        try
        {
            charset = Charset.forName(kind.getJavaName());
        }
        catch (com.aspose.email.ms.System.IllegalArgumentException e)
        {
            // This shouldn't happen
            throw new IllegalStateException(e);
        }
        return charset;
    }

    public int getCodePageValue()
    {
        return kind.getCodePageValue();
    }

    /**
     * Resolves through forName by display name, so that name must match an alias, web name or Java
     * name; UTF-8's display name normalizes to "utf_8".
     */
    public static CodePage fromCharset(Charset charset)
    {
        return forName(charset.displayName());
    }

    public boolean isUnicode()
    {
        return kind.isUnicode();
    }

    public String getWebName()
    {
        // The web name is the kind's header name.
        return kind.getHeaderName();
    }

    public static CultureEntry[] getEncodingInfos()
    {
        return EncodingKind.getEncodingInfos();
    }

    public String getDescription()
    {
        return kind.getDescription();
    }

    public static CodePage fromCodePageWith(int codePage, EncodingSettings entry)
    {
        return fromCodePage(codePage);
    }

    /**
     * Instances built separately for the same kind compare equal, and hashCode uses the same
     * field, so they also hash alike.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        if (!(obj instanceof CodePage))
            return false;

        CodePage codePage = (CodePage) obj;
        if (kind != codePage.kind)
            return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        return kind.hashCode();
    }

    /**
     * Encodes the whole text and counts the bytes; "héllo" in UTF-8 gives 6.
     */
    public int getByteCount(String text)
    {
        return getBytes(text).length;
    }

    /**
     * These must be assigned before DEFAULT below, because its forName lookup can reach
     * fromCodePage, whose switch reads them; read any earlier they would still be null, and
     * DEFAULT would end up null.
     */
    public static final CodePage ASCII = new CodePage(EncodingKind.US_ASCII);
    public static final CodePage UTF7 = new CodePage(EncodingKind.UTF_7);
    public static final CodePage UTF8 = new CodePage(EncodingKind.UTF_8);

    public static final CodePage UTF32LE = new CodePage(EncodingKind.UTF_32LE);
    public static final CodePage UTF32BE = new CodePage(EncodingKind.UTF_32BE);
    public static final CodePage UTF16LE = new CodePage(EncodingKind.UTF_16LE);
    public static final CodePage UTF16BE = new CodePage(EncodingKind.UTF_16BE);

    /**
     * Built from the platform default charset name; fromCodePage(0) returns this instance.
     */
    public static final CodePage DEFAULT = forName(Charset.defaultCharset().name());

    // The names its callers use for the members above.
    public String decode(byte[] bytes, int index, int count)
    {
        return getString(bytes, index, count);
    }

    public byte[] fromString(String text)
    {
        return getBytes(text);
    }

    /**
     * Decodes the whole array with this instance's charset.
     */
    public String getTransferEncodingCode(byte[] bytes)
    {
        return getString(bytes);
    }

    public String getEncodingName()
    {
        return getDisplayName();
    }

    /** The charset name as an HTML meta charset takes it. */
    public String getIntegerFormat()
    {
        return getWebName();
    }

    /** The Windows code page of the same script: 1251 for the KOI8 code pages, else the code page itself. */
    public int getWindowsCodePage()
    {
        int cp = getCodePage();
        return cp == 20866 || cp == 21866 ? 1251 : cp;
    }
}
