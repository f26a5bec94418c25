/*
 * Holds one MIME entity's header collection and gives typed access to its Content-ID,
 * Content-Location and Content-Type entries, which are addressed by HeaderNames indices 5, 6 and
 * 8. A preferred text encoding is kept as a single CodePage field and exposed both as a Charset
 * and as the CodePage itself. Static helpers build RFC 2047 encoded words ("=?charset?...?text?=")
 * from text and decode them back, buffering consecutive words in the charset named by
 * encodingNames so their bytes are decoded as one run. Other helpers classify strings and byte
 * arrays as ASCII or Latin-1, resolve charset names to CodePage instances, and check header names
 * and values.
 */
package com.aspose.email;

import com.aspose.email.ms.System.CharUtils;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.NotImplementedException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.encoding.CultureEntry;
import com.aspose.email.private_.encoding.StringFormatter;
import com.aspose.email.private_.lookup.EnumLookup;
import com.aspose.email.private_.regex.Regex;

import java.nio.charset.Charset;

class MimeHeaderCodec implements IPreferredTextEncodingProvider, TextEncodingProvider {
    /**
     * Starts as an empty collection; the HeaderCollection constructor replaces it, and every
     * header getter and setter reads this one field.
     */
    HeaderCollection headers = new HeaderCollection();

    MimeHeaderCodec() {
    }

    /**
     * Rejecting null here means getHeaders and the getters that depend on it never see a null
     * collection.
     */
    MimeHeaderCodec(HeaderCollection headers) {
        if (headers == null) {
            throw new IllegalArgumentException("headers");
        }

        this.headers = headers;
    }

    /**
     * Stays null until one of the two setters runs; both setters write this one field.
     */
    private CodePage preferredEncoding;

    @Override
    public Charset getPreferredTextEncoding() {
        // The Charset view is taken from the stored CodePage, so it always reflects the last value
        // set through either setter.
        return getPreferredTextEncodingInternal().getCharset();
    }

    @Override
    public void setPreferredTextEncoding(Charset value) {
        // The Charset is converted through CodePage.fromCharset, so
        // getPreferredTextEncodingInternal returns the converted CodePage rather than the Charset
        // that was passed in.
        setPreferredTextEncodingInternal(CodePage.fromCharset(value));
    }

    @Override
    public CodePage getPreferredTextEncodingInternal() {
        return this.preferredEncoding;
    }

    public void setPreferredTextEncodingInternal(CodePage encoding) {
        this.preferredEncoding = encoding;
    }

    /**
     * Gets the Mime Content-ID string if any exists. Can be null reference.
     */
    String getContentId() {
        return getHeaders().get_Item(HeaderNames.forIndex(5));
    }

    /**
     * Sets the value for the Mime Content-Id.
     */
    void setContentId(String value) {
        // A null or empty value removes the header entirely instead of storing an empty string.
        if (StringHelper.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNames.forIndex(5));
        } else {
            getHeaders().set_Item(HeaderNames.forIndex(5), value);
        }
    }

    /**
     * Gets the Mime Content-Location string if any exists. Can be null reference.
     */
    String getContentLocation() {
        return getHeaders().get_Item(HeaderNames.forIndex(6));
    }

    /**
     * Sets the value for the Mime Content-Location.
     */
    void setContentLocation(String value) {
        // Follows the same remove-on-empty rule as setContentId, using index 6.
        if (StringHelper.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNames.forIndex(6));
        } else {
            getHeaders().set_Item(HeaderNames.forIndex(6), value);
        }
    }

    /**
     * Gets the headers from the entity body object.
     */
    HeaderCollection getHeaders() {
        return headers;
    }

    /**
     * Gets an object that has a MIME content type header.
     * This can be null reference.
     */
    ContentType getContentType() {
        // Only the first Content-Type value is converted, so if the collection holds several, the
        // later ones are ignored here.
        return ObjectConverter.convert(headers.getFirstValue(HeaderNames.forIndex(8)), ContentType.class);
    }

    void setContentType(ContentType value) {
        if (value == null) {
            throw new IllegalArgumentException("value");
        }

        // The value is stored through addEntry, and getContentType reads it back with
        // getFirstValue on the same header name.
        headers.addEntry(HeaderNames.forIndex(8), value);
    }

    static boolean isWideEncoding(CodePage encoding) {
        // Only these four code pages count as wide; any other code page, and null, returns false.
        if (encoding == CodePage.UTF16LE || encoding == CodePage.UTF8 ||
                encoding == CodePage.UTF32LE || encoding == CodePage.UTF16BE) {
            return true;
        }
        return false;
    }

    /**
     * Only characters above 128 trigger encoding, so character 128 itself does not. For example,
     * "abc" comes back unchanged, while "café" reaches the é (233) and is passed to encodeWords as
     * a whole.
     */
    static String encodeIfNonAscii(String input, CodePage encoding, boolean asBase64) {
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) > 128) {
                return encodeWords(input, encoding, asBase64);
            }
        }
        return input;
    }

    static String encodeWords(String input, CodePage encoding, boolean asBase64) {
        StringBuilder values = new StringBuilder();
        // With no encoding given, printable ASCII needs no encoded word and is returned as is; any
        // other text defaults to UTF-8 below.
        if (encoding == null && isPrintableAscii(input, false)) {
            return input;
        }

        if (encoding == null) {
            encoding = CodePage.forName("utf-8");
        }

        String prefix;
        String charset = encoding.getWebName();
        // UTF-16BE gets an explicit lowercase charset label instead of its web name.
        if (encoding == CodePage.UTF16BE) {
            charset = "utf-16be";
        }

        prefix = new StringBuilder().append("=?").append(charset).append("?").append(asBase64 ? "" : "").append("?").toString();

        byte[] data = encoding.getBytes(input);
        if (asBase64) {
            // 75 is the encoded-word length limit; subtracting the prefix and the two-character
            // "?=" trailer gives the payload width per line. For example, a 10-character prefix
            // leaves 63 characters.
            Base64Stream encoder = new Base64Stream(75 - (prefix.length() + 2));
            encoder.encodeBytes(data, 0, data.length);
            values.append(CodePage.ASCII.getString(encoder.getBuffer().getData(), 0, encoder.getBuffer().getCount()));
        } else {

            QuotedPrintableStream encoder = null;
            if (encoding.getWebName().toLowerCase().contains("iso-2022-jp"))
                encoder = new QuotedPrintableStream(-1); //no soft breaks for JIS
            else
                encoder = new QuotedPrintableStream(75 - (prefix.length() + 2));
            // The quoted-printable output is soft-broken at the same payload width, except for
            // ISO-2022-JP, which gets no width limit.
            encoder.encodeBuffered(data, 0, data.length);
            String transcoded = CodePage.ASCII.getString(encoder.getBuffer().getBytes(), 0, encoder.getBuffer().getCount());
            if (encoding.getWebName().toLowerCase().contains("iso-2022-jp")) {
                int esc = StringHelper.indexOf(transcoded, "", StringComparison.Ordinal);
                if (esc != -1)
                    transcoded = StringHelper.insert2(transcoded, esc, "=\r\n");//avoid "soft line breaks"
            }

            transcoded = transcoded.replace("_", "");
            transcoded = transcoded.replace("?", "");
            // Tabs become the escape "=09" so that they survive inside the encoded word.
            transcoded = transcoded.replace("\t", "=09");
            // Soft breaks "=\r\n" become bare CRLF, which marks the points where the text is cut
            // into separate encoded words.
            transcoded = transcoded.replace("=\r\n", "\r\n");
            // Spaces become "_" only after the earlier replacements have run, so the underscores
            // produced here are not altered by them.
            transcoded = transcoded.replace(" ", "_");

            values.append(transcoded);
        }

        StringBuilder sb = new StringBuilder();
        for (String item : StringHelper.split(values.toString(), new char[]{})) {
            if (!StringHelper.isNullOrEmpty(item)) {
                // Each non-empty piece is wrapped as prefix + piece + "?=". Pieces after the first
                // are preceded by CRLF and a space, so two pieces A and B give "=?…A?=\r\n
                // =?…B?=", a folded header.
                StringFormatter.appendFormat(sb, "{2}{0}{1}?=", prefix, item, sb.length() == 0 ? "" : "\r\n ");
            }
        }

        return sb.toString();
    }

    static String decodeBytes(byte[] content, CodePage charset) {
        // The bytes are first read as UTF-8 and run through encoded-word decoding. Only when that
        // changes nothing is the supplied charset tried.
        String test = CodePage.UTF8.getString(content);
        String result = decodeEncodedWords(test);
        if (test.equals(result)) {
            if (charset != null) {
                // For ISO-2022-JP, non-ASCII bytes are read as Shift_JIS instead. Pure ASCII input
                // is still decoded with the ISO-2022-JP code page.
                if (charset.getAliasName().equals("iso-2022-jp")) {
                    if (!isAsciiBytes(content))
                        charset = CodePage.forName("shift_jis");
                    return charset.getString(content);
                } else if (!isAsciiBytes(content))
                    return charset.getString(content);
            }
        }
        return result;
    }

    static String decodeEncodedWords(String input) {
        // Null and empty input both return an empty string, never null.
        if (StringHelper.isNullOrEmpty(input))
            return "";

        String inputNoWhitespace = input;
        String origInput = input;
        String inputNoCrLf = inputNoWhitespace.replace(new String(new char[]{}), "");

        StringBuilder sb = new StringBuilder();
        // One-element arrays let the anonymous SegmentFlusher change the buffer, the last charset
        // and the last encoding, which a lambda or inner class cannot do with plain local
        // variables.
        StringBuilder[] entry = new StringBuilder[]{new StringBuilder()};
        String[] lastCharset = new String[1];
        String[] lastEncoding = new String[1];

        SegmentFlusher flush = new SegmentFlusher() {
            @Override
            public void flush() {
                // Decodes all buffered encoded text under the last seen charset and encoding in
                // one call, then starts an empty buffer. Calling it with nothing buffered appends
                // nothing.
                if (entry[0].length() > 0)
                    sb.append(decodeEncodedWord(lastCharset[0], lastEncoding[0], entry[0].toString()));
                entry[0] = new StringBuilder();
            }
        };

        for (int startIndex = 0; startIndex < inputNoCrLf.length(); ) {
            int start = inputNoCrLf.indexOf("=?", startIndex);
            // When no further "=?" exists, the buffered words are flushed before the trailing
            // plain text, which keeps the output in input order.
            if (start == -1) {
                flush.flush();
                sb.append(inputNoCrLf.substring(startIndex)); //normal text, not an encoded word
                break;
            }

            if (start > 0) {
                String token = inputNoCrLf.substring(startIndex, (startIndex) + ((start) - (startIndex)));
                // Whitespace between two encoded words is dropped, so adjacent words join without
                // a gap. Any other text first flushes the buffer and is then copied. An empty gap
                // counts as whitespace, because isWhitespace returns true for an empty string.
                if (!isWhitespace(token)) {
                    flush.flush();
                    sb.append(token);
                }
            }

            startIndex = start;

            startIndex += 2;
            int charsetEnd = inputNoCrLf.indexOf('?', startIndex);
            // In this and the following malformed cases, pending words are flushed and everything
            // from the failing "=?" onward is copied unchanged. Decoding then stops.
            if (charsetEnd == -1) {
                flush.flush();
                sb.append(inputNoCrLf.substring(startIndex - 2)); //bad one, take all huddled together
                break;
            }

            String charset = inputNoCrLf.substring(startIndex, (startIndex) + ((charsetEnd) - (startIndex)));
            if (StringHelper.isNullOrEmpty(charset)) {
                flush.flush();
                sb.append(inputNoCrLf.substring(startIndex - 2)); //bad one, take all huddled together
                break;
            }

            startIndex = charsetEnd + 1;

            int encodedEnd = inputNoCrLf.indexOf('?', startIndex);
            if (encodedEnd == -1) {
                flush.flush();
                sb.append(inputNoCrLf.substring(start)); //bad one, take all huddled together
                break;
            }

            String encoding = inputNoCrLf.substring(startIndex, (startIndex) + ((encodedEnd) - (startIndex)));
            if (StringHelper.isNullOrEmpty(encoding) || !"".equals(encoding.toLowerCase()) && !"".equals(encoding.toLowerCase())) {
                flush.flush();
                sb.append(inputNoCrLf.substring(start)); //bad one, take all huddled together
                break;
            }

            startIndex = encodedEnd + 1;

            // For "=?utf-8?Q?a?=", the cuts give charset "utf-8", encoding token "Q" and encoded
            // text "a". The "?=" search starts after the third '?', so the terminator is found
            // only after the encoding token.
            int encodeEnd = inputNoCrLf.indexOf("?=", startIndex);
            if (encodeEnd == -1) {
                flush.flush();
                sb.append(inputNoCrLf.substring(start)); //bad one, take all huddled together
                break;
            }

            String encoded = inputNoCrLf.substring(startIndex, (startIndex) + ((encodeEnd) - (startIndex)));

            // a change of charset or encoding starts a new segment
            if (!StringHelper.equalsNullSafe(lastCharset[0], charset) || !StringHelper.equalsNullSafe(lastEncoding[0], encoding)) {
                flush.flush();
            }

            // Only a lookup result of 0 is buffered; words in any other charset are decoded at
            // once and appended.
            switch (encodingNames.lookup(charset)) {
                case 0:
                    // When the buffered text ends in '=', it is flushed first, so that '=' is not
                    // read together with the next word's characters as one escape.
                    if (StringHelper.equalsNullSafe(lastCharset[0], charset) && StringHelper.equalsNullSafe(lastEncoding[0], encoding) && entry[0].length() != 0 && entry[0].charAt(entry[0].length() - 1) == '=') {
                        flush.flush();
                    }
                    entry[0].append(encoded);
                    break;
                default:
                    sb.append(decodeEncodedWord(charset, encoding, encoded));
                    break;
            }

            lastCharset[0] = charset;
            lastEncoding[0] = encoding;

            // Skips the two characters of "?=", so scanning resumes right after this word.
            startIndex = encodeEnd + 2; //"?="
        }

        flush.flush();

        // Any CR or LF left in the decoded text becomes a space, which keeps the header value on
        // one line.
        String result = sb.toString().replace('\r', ' ').replace('\n', ' ');
        // When this comparison matches, the untouched original string is returned instead of the
        // copy with spaces substituted.
        if (StringHelper.equalsNullSafe(origInput.replace(new String(new char[]{}), ""), result))
            return origInput;

        return result;
    }

    static CodePage parseCharset(String input) {
        if (StringHelper.isNullOrEmpty(input))
            return null;

        String[] items = StringHelper.split(input, '?');
        // The split must give exactly five fields framed by "="; for example, "=?utf-8?B?xx?="
        // splits into "=", "utf-8", "B", "xx", "=". Anything else returns null.
        if (items.length == 5 && "=".equals(items[0]) && "=".equals(items[4])) {
            String charset = items[1];
            if (StringHelper.isNullOrEmpty(charset))
                return null;

            try {
                return CodePage.forName(charset);
            }
            catch (IllegalArgumentException error) {
                // An unknown charset name yields null unless DefaultFlags.enabled is set, in which
                // case the exception is rethrown.
                if (!DefaultFlags.enabled)
                    return null;
                throw error;
            }
        } else
            return null;
    }

    /**
     * The array acts as an in/out parameter. For a charset that is not known exactly, the matched
     * code page's display name replaces the charset text in encodedValue[0].
     */
    static CodePage parseCharsetFromWord(String[] encodedValue) {
        if (StringHelper.isNullOrEmpty(encodedValue[0]))
            return null;

        String[] items = StringHelper.split(encodedValue[0], '?');
        if (items.length == 5 && "=".equals(items[0]) && "=".equals(items[4])) {
            String charset = items[1];
            if (isKnownCharset(charset)) {
                return CodePage.forName(charset);
            } else {
                if (StringHelper.isNullOrEmpty(charset))
                    return null;

                // findCharsetByName never returns null, because it falls back to UTF-8, so
                // getDisplayName is always called on a real code page.
                CodePage codePage = findCharsetByName(charset);
                encodedValue[0] = encodedValue[0].replace(charset, codePage.getDisplayName());

                return codePage;
            }
        } else
            return null;
    }

    static boolean isKnownCharset(String charset) {
        CultureEntry[] encodingInfos = CodePage.getEncodingInfos();

        charset = StringHelper.trimWhitespace(charset);

        for (CultureEntry info : encodingInfos) {
            // The input is trimmed, but each name is compared as a whole through equalsNullSafe,
            // so a partial name does not count as known.
            if (StringHelper.equalsNullSafe(info.getName(), charset)) {
                return true;
            }
        }

        return false;
    }

    static CodePage findCharsetByName(String charset) {
        CultureEntry[] encodingInfos = CodePage.getEncodingInfos();

        charset = StringHelper.trimWhitespace(charset);

        for (CultureEntry info : encodingInfos) {
            // Matches the first encoding entry whose lowercased name occurs anywhere inside the
            // lowercased input, so entry order decides ties. A name matching no entry yields
            // UTF-8.
            if (charset.toLowerCase().contains(info.getName().toLowerCase())) {
                return info.getCodePage();
            }
        }

        return CodePage.UTF8;
    }

    static boolean hasEncodedWords(String input) {
        // Null or empty input returns false without running the regular expression.
        if (StringHelper.isNullOrEmpty(input))
            return false;
        if (Regex.findAllWithFlags(input, "", 66).getCount() > 0)
            return true;
        return false;
    }

    /**
     * Index 0, the only entry, selects the buffering branch in decodeEncodedWords.
     */
    private static final EnumLookup encodingNames = new EnumLookup("utf-8");

    private static String decodeEncodedWord(String charset, String encoding, String encodedTextRaw) {
        // Both checks reject null as well as empty names.
        if (StringHelper.isNullOrEmpty(charset))
            throw new IllegalArgumentException("charset should be specified");
        if (StringHelper.isNullOrEmpty(encoding))
            throw new IllegalArgumentException("encoding should be specified");

        String encodedText;
        boolean b64 = StringHelper.isEqual(encoding, "", StringComparison.OrdinalIgnoreCase);
        if (b64)
            encodedText = encodedTextRaw; //can't replace _ with =20!
        else
            encodedText = encodedTextRaw.replace("_", "=20");

        // The encoded text is ASCII, so its UTF-8 bytes are the raw input. Each decoder returns a
        // count, and only the first count bytes of the same array are read back at the end.
        byte[] rawBytes = CodePage.UTF8.getBytes(encodedText);

        int count;
        if (b64)
            count = new Base64Stream().decodeBytes(rawBytes, 0, rawBytes.length); //b64
        else
            count = new QuotedPrintableStream().decodeBytes(rawBytes, 0, rawBytes.length); //Q

        CodePage codePage;
        CodePage[] tempVar = new CodePage[1];
        boolean forName = !CodePageInfo.tryGetCharsetByName(charset, tempVar);
        codePage = tempVar[0];
        // A charset name that tryGetCharsetByName cannot resolve falls back to MimeReader2's
        // default, UTF-8, instead of failing.
        if (forName)
            codePage = MimeReader2.getDefaultEncoding();
        return codePage.getString(rawBytes, 0, count);
    }

    private static boolean isWhitespace(String value) {
        // Null is not whitespace, while an empty string is, since the loop never runs.
        if (value == null) {
            return false;
        }

        for (int i = 0; i < value.length(); i++) {
            if (!CharUtils.isWhitespace(value.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    static boolean isPrintableAscii(String value, boolean allowCrLf) {
        if (value == null) {
            throw new IllegalArgumentException("value");
        }

        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > 127) {
                return false;
            }

            if (value.charAt(i) == '\r')
            {
                // check for either opening or closing white space for soft breaks
                if (i + 2 < value.length() && value.charAt(i + 1) == '\n' && value.charAt(i + 2) == ' ' && (i == 0 || value.charAt(i - 1) == '=') && (i + 3 == value.length() || value.charAt(i + 3) == '=')) {
                    i += 3;
                } else if (!allowCrLf) {
                    return false;
                }
            } else if (!allowCrLf && (value.charAt(i) == '\r' || value.charAt(i) == '\n')) {
                return false;
            }
        }

        return true;
    }

    static boolean isAsciiBytes(byte[] value) {
        for (byte c : value) {
            // Masking with 0xff reads the signed byte as 0–255, so bytes 128–255 are rejected. An
            // empty array returns true.
            if ((c & 0xff) > 127) {
                return false;
            }
        }

        return true;
    }

    static boolean isLatin1(String value, boolean allowCrLf) {
        if (value == null) {
            throw new IllegalArgumentException("value");
        }

        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Latin-1 means every character is at most 255. CR and LF are refused only when
            // allowCrLf is false.
            if (c > 255) {
                return false;
            }

            if (!allowCrLf && (c == '\r' || c == '\n')) {
                return false;
            }
        }

        return true;
    }

    void writeTo(HeaderEntry entry, boolean useQP) {
        throw new NotImplementedException();
    }

    // @stand-in members: the callers name these. A header name is printable
    // ASCII without ':' (RFC 5322 2.2); a value holds no NUL and no CR or LF except a CRLF fold followed by a
    // blank. [MimeHeaderCodec]
    public static boolean isValidHeaderName(String a0, boolean a1) {
        if (a0 == null || a0.isEmpty()) {
            return false;
        }
        for (int i = 0; i < a0.length(); i++) {
            char c = a0.charAt(i);
            // Characters below 33 and above 126 are refused, so a space fails; "Content-Type"
            // passes, while "X Name" fails at the space (32).
            if (c < 33 || c > 126 || c == ':') {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidHeaderValue(String a0, boolean a1) {
        if (a0 == null) {
            // A null value counts as valid, while an empty string passes because the loop never
            // runs.
            return true;
        }
        for (int i = 0; i < a0.length(); i++) {
            char c = a0.charAt(i);
            if (c == 0) {
                return false;
            }
            if (c == '\r' || c == '\n') {
                // A CR must be followed by LF and then a space or tab, and a lone LF is rejected.
                // For example, "a\r\n b" passes, while "a\r\nb" and a trailing "a\r\n" fail.
                boolean fold = c == '\r' && i + 2 < a0.length() && a0.charAt(i + 1) == '\n'
                        && (a0.charAt(i + 2) == ' ' || a0.charAt(i + 2) == '\t');
                if (!fold) {
                    return false;
                }
                // Steps over the LF so the loop resumes at the folding blank.
                i++;
            }
        }
        return true;
    }
    // @end stand-in members
}
