/*
 * Parses CSS-style attribute text into Value results: colors given by name, by an rgb() call or in
 * hex, lengths with an optional exponent and unit, font family lists, fixed keywords, URL kinds
 * and plain text. Every parser takes a CharSpan and returns Value.EMPTY when the text is not
 * accepted. The color helpers return their result through one-element RgbColor arrays, which
 * parseColor copies back into a local value before wrapping it. The family-list and text parsers
 * store their strings through the CodeBuilder they are given. The keyword tables are built when
 * the class loads, two of them in the static block at the end.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

final class CssValueParser {
    /**
     * Searched front to back by parseNamedColor, and the first name that matches wins. Each number
     * is masked to its low 24 bits when it becomes an RgbColor. Some names share a number: "aqua"
     * and "cyan" hold the same value here, and so do "fuchsia" and "magenta".
     */
    private static NamedColor[] namedColors = new NamedColor[] { new NamedColor("aliceblue", 15792383), new NamedColor("antiquewhite", 16444375), new NamedColor("aqua", 65535), new NamedColor("aquamarine", 8388564), new NamedColor("azure", 15794175), new NamedColor("beige", 16119260), new NamedColor("bisque", 16770244), new NamedColor("black", 0), new NamedColor("blanchedalmond", 16772045), new NamedColor("blue", 255), new NamedColor("blueviolet", 9055202), new NamedColor("brown", 10824234), new NamedColor("burlywood", 14596231), new NamedColor("cadetblue", 6266528), new NamedColor("chartreuse", 8388352), new NamedColor("chocolate", 13789470), new NamedColor("coral", 16744272), new NamedColor("cornflowerblue", 6591981), new NamedColor("cornsilk", 16775388), new NamedColor("crimson", 14423100), new NamedColor("cyan", 65535), new NamedColor("darkblue", 139), new NamedColor("darkcyan", 35723), new NamedColor("darkgoldenrod", 12092939), new NamedColor("darkgray", 11119017), new NamedColor("darkgreen", 25600), new NamedColor("darkkhaki", 12433259), new NamedColor("darkmagenta", 9109643), new NamedColor("darkolivegreen", 5597999), new NamedColor("darkorange", 16747520), new NamedColor("darkorchid", 10040012), new NamedColor("darkred", 9109504), new NamedColor("darksalmon", 15308410), new NamedColor("darkseagreen", 9419919), new NamedColor("darkslateblue", 4734347), new NamedColor("darkslategray", 3100495), new NamedColor("darkturquoise", 52945), new NamedColor("darkviolet", 9699539), new NamedColor("deeppink", 16716947), new NamedColor("deepskyblue", 49151), new NamedColor("dimgray", 6908265), new NamedColor("dodgerblue", 2003199), new NamedColor("firebrick", 11674146), new NamedColor("floralwhite", 16775920), new NamedColor("forestgreen", 2263842), new NamedColor("fuchsia", 16711935), new NamedColor("gainsboro", 14474460), new NamedColor("ghostwhite", 16316671), new NamedColor("gold", 16766720), new NamedColor("goldenrod", 14329120), new NamedColor("gray", 8421504), new NamedColor("green", 32768), new NamedColor("greenyellow", 11403055), new NamedColor("honeydew", 15794160), new NamedColor("hotpink", 16738740), new NamedColor("indianred", 13458524), new NamedColor("indigo", 4915330), new NamedColor("ivory", 16777200), new NamedColor("khaki", 15787660), new NamedColor("lavender", 15132410), new NamedColor("lavenderblush", 16773365), new NamedColor("lawngreen", 8190976), new NamedColor("lemonchiffon", 16775885), new NamedColor("lightblue", 11393254), new NamedColor("lightcoral", 15761536), new NamedColor("lightcyan", 14745599), new NamedColor("lightgoldenrodyellow", 16448210), new NamedColor("lightgreen", 9498256), new NamedColor("lightgrey", 13882323), new NamedColor("lightpink", 16758465), new NamedColor("lightsalmon", 16752762), new NamedColor("lightseagreen", 2142890), new NamedColor("lightskyblue", 8900346), new NamedColor("lightslategray", 7833753), new NamedColor("lightsteelblue", 11584734), new NamedColor("lightyellow", 16777184), new NamedColor("lime", 65280), new NamedColor("limegreen", 3329330), new NamedColor("linen", 16445670), new NamedColor("magenta", 16711935), new NamedColor("maroon", 8388608), new NamedColor("mediumaquamarine", 6737322), new NamedColor("mediumblue", 205), new NamedColor("mediumorchid", 12211667), new NamedColor("mediumpurple", 9662683), new NamedColor("mediumseagreen", 3978097), new NamedColor("mediumslateblue", 8087790), new NamedColor("mediumspringgreen", 64154), new NamedColor("mediumturquoise", 4772300), new NamedColor("mediumvioletred", 13047173), new NamedColor("midnightblue", 1644912), new NamedColor("mintcream", 16121850), new NamedColor("mistyrose", 16770273), new NamedColor("moccasin", 16770229), new NamedColor("navajowhite", 16768685), new NamedColor("navy", 128), new NamedColor("oldlace", 16643558), new NamedColor("olive", 8421376), new NamedColor("olivedrab", 7048739), new NamedColor("orange", 16753920), new NamedColor("orangered", 16729344), new NamedColor("orchid", 14315734), new NamedColor("palegoldenrod", 15657130), new NamedColor("palegreen", 10025880), new NamedColor("paleturquoise", 11529966), new NamedColor("palevioletred", 14381203), new NamedColor("papayawhip", 16773077), new NamedColor("peachpuff", 16767673), new NamedColor("peru", 13468991), new NamedColor("pink", 16761035), new NamedColor("plum", 14524637), new NamedColor("powderblue", 11591910), new NamedColor("purple", 8388736), new NamedColor("red", 16711680), new NamedColor("rosybrown", 12357519), new NamedColor("royalblue", 4286945), new NamedColor("saddlebrown", 9127187), new NamedColor("salmon", 16416882), new NamedColor("sandybrown", 16032864), new NamedColor("seagreen", 3050327), new NamedColor("seashell", 16774638), new NamedColor("sienna", 10506797), new NamedColor("silver", 12632256), new NamedColor("skyblue", 8900331), new NamedColor("slateblue", 6970061), new NamedColor("slategray", 7372944), new NamedColor("snow", 16775930), new NamedColor("springgreen", 65407), new NamedColor("steelblue", 4620980), new NamedColor("tan", 13808780), new NamedColor("teal", 32896), new NamedColor("thistle", 14204888), new NamedColor("tomato", 16737095), new NamedColor("turquoise", 4251856), new NamedColor("violet", 15631086), new NamedColor("wheat", 16113331), new NamedColor("white", 16777215), new NamedColor("whitesmoke", 16119285), new NamedColor("yellow", 16776960), new NamedColor("yellowgreen", 10145074) };
    /**
     * Read by parseDirection: "rtl" yields a boolean Value of true and "ltr" yields false.
     */
    private static KeywordValue[] directions = new KeywordValue[] { new KeywordValue("rtl", new Value(true)), new KeywordValue("ltr", new Value(false)) };

    static int[] codeTable = new int[] { 31, 221, 95, 196, 68, 9, 37, 130, 38, 142, 32, 250, 90, 109, 113, 147, 19, 22, 193, 190, 125, 231, 146, 126, 119, 195, 40, 217, 39, 45, 59, 249, 51, 185, 262, 138, 191, 171, 5, 94, 265, 134, 163, 55, 78, 93, 257, 264, 67, 201, 256, 87, 215, 24, 227, 128, 114, 174, 243, 17, 182, 77, 102, 223, 42, 108, 100, 211, 96, 15, 204, 271, 241, 104, 86, 252, 232, 41, 80, 62, 46, 253, 137, 4, 205, 65, 53, 216, 6, 112, 207, 235, 69, 129, 18, 170 };

    /**
     * Read by parseTarget, which looks up each name exactly as written here, leading underscore
     * included.
     */
    private static KeywordValue[] targets = new KeywordValue[] { new KeywordValue("_self", new Value(LinkTarget.SELF)), new KeywordValue("_top", new Value(LinkTarget.TOP)), new KeywordValue("_blank", new Value(LinkTarget.BLANK)), new KeywordValue("_parent", new Value(LinkTarget.PARENT)) };

    /**
     * "center" also appears in verticalAlignments, but the two tables are separate, so the Value
     * returned for the same word depends on which parser is called.
     */
    static KeywordValue[] alignments = new KeywordValue[] { new KeywordValue("left", new Value(HorizontalAlign.LEFT)), new KeywordValue("center", new Value(HorizontalAlign.CENTER)), new KeywordValue("right", new Value(HorizontalAlign.RIGHT)), new KeywordValue("justify", new Value(HorizontalAlign.JUSTIFY)) };

    /**
     * Assigned in the static block at the end of the class, not here.
     */
    static byte[] charClasses;

    /**
     * Assigned in the static block at the end of the class. That block runs after all the field
     * initializers above during class initialization, so the table is filled before any static
     * method can read it.
     */
    private static KeywordValue[] verticalAlignments;

    /**
     * Tries the accepted color forms in a fixed order. A span starting with '#' while hex is
     * enabled goes straight to parseHexColor with one char skipped. Any other span is tried as a
     * name, then as rgb(), and then falls back to a hex reader. For example, "#1a2b3c" gives
     * (0x1a, 0x2b, 0x3c), "red" matches the name table, and "fed" is made only of chars the hex
     * test accepts, so it is read as hex and not as a name.
     */
    static Value parseColor(CharSpan span, boolean disableHex, boolean strict) {
        RgbColor[] ref;
        boolean hasNonNameChar = false;
        boolean hasNonHexChar = false;
        RgbColor value = new RgbColor();
        int xHex = 0;
        boolean ok;
        // The '#' is honoured only when hex is allowed. xHex then makes the hex readers start past
        // it, and the name and rgb() attempts are skipped entirely.
        if (span.length() != 0 && span.charAt(0) == '#' && !disableHex) {
            xHex++;
        } else {
            for (int i = 0; i < span.length(); i++) {
                // The scan stops at the first char without the bit8 flag, so hasNonHexChar
                // reflects only the chars before that point. One char outside the hasFlagHighBits
                // set is enough to make it true.
                if ((CharFlags.hasBit8(CharFlags.flagsOf(span.charAt(i))) == false)) {
                    hasNonNameChar = true;
                    break;
                }

                if (!hasNonHexChar && !CharFlags.hasFlagHighBits(CharFlags.flagsOf(span.charAt(i)))) {
                    hasNonHexChar = true;
                }
            }

            // a name is only tried when every char may belong to one and it is not plain hex
            ref = new RgbColor[] { value };
            // && binds tighter than ||, so rgb() is tried whenever the name attempt did not
            // succeed and hex is allowed, even when the span held chars that a name cannot
            // contain.
            ok = hasNonNameChar == false && hasNonHexChar && parseNamedColor(span, ref) || !disableHex && parseRgbFunction(span, ref);
            // The helpers replace ref[0] with a new RgbColor instead of writing into the one
            // passed in, so the result has to be copied back into value.
            ref[0].copyTo(value);
            if (ok) {
                return new Value(value.copy());
            }
        }

        // xHex is always 0 on this path, because the '#' branch needs hex to be enabled.
        // parseHexColorShort returns true on every path, so a span that reaches here never yields
        // EMPTY.
        if (disableHex) {
            ref = new RgbColor[] { value };
            ok = parseHexColorShort(span, xHex, ref);
            ref[0].copyTo(value);
            if (ok) {
                return new Value(value.copy());
            }
        } else {
            ref = new RgbColor[] { value };
            // In non-strict mode parseHexColor cannot fail. So the EMPTY below is reached only
            // when strict is set and the hex text has the wrong length or holds a char the hex
            // test rejects.
            ok = parseHexColor(span, xHex, strict, ref);
            ref[0].copyTo(value);
            if (ok) {
                return new Value(value.copy());
            }
        }

        return Value.EMPTY;
    }

    /**
     * parseKeyword trims the span it receives, and this wrapper hands it span.copy() rather than
     * span.
     */
    static Value parseDirection(CharSpan span) {
        return parseKeyword(span.copy(), directions);
    }

    /**
     * Trims the span it is given, then compares it with each name in table order using equalsText.
     * It returns the table's own Value instance, not a duplicate. Blank text and text with no
     * match both give EMPTY.
     */
    static Value parseKeyword(CharSpan span, KeywordValue[] keywords) {
        span.trim();
        if (span.length() != 0) {
            for (int i = 0; i < keywords.length; i++) {
                if (span.equalsText(keywords[i].name)) {
                    return keywords[i].value;
                }
            }
        }

        return Value.EMPTY;
    }

    /**
     * Splits a comma-separated family list, in which an item may be wrapped in ' or ". Each item
     * is interned through the builder after trailing hasBit4 chars are trimmed. A single item is
     * returned directly, and two or more become a list entry opened with builder.openWith. For
     * example, `Arial, "Times New Roman", serif` gives a three-item list, while `,,'Courier'`
     * gives just the interned "Courier".
     */
    static Value parseFamilyList(CharSpan span, CodeBuilder builder) {
        ListCursor arr = new ListCursor();
        int p = 0;
        int e = span.length();
        // Skips leading commas and hasBit4 chars. Input made only of these returns EMPTY.
        while (p < e && (span.charAt(p) == ',' || CharFlags.hasBit4(CharFlags.flagsOf(span.charAt(p))))) {
            p++;
        }

        if (p == e) {
            return Value.EMPTY;
        }

        char sep = ',';
        // An opening quote becomes the item's terminator in place of ','. A comma inside quotes
        // therefore stays part of the name, as in 'A, B'.
        if (span.charAt(p) == '\'' || span.charAt(p) == '"') {
            sep = span.charAt(p);
            p++;
        }

        int q = p;
        int s = p;
        while (q < e && !(span.charAt(q) == sep)) {
            q++;
            s++;
        }

        // Trims trailing hasBit4 chars from the item, never moving past its first char.
        while (p < q && CharFlags.hasBit4(CharFlags.flagsOf(span.charAt(q - 1)))) {
            q--;
        }

        Value first = builder.internObject(false, span.slice(p, q - p).copy()).duplicate();
        int j;
        if (s < e) {
            s++;
        }

        // Skips the separators after the first item. If nothing follows, the first item is
        // returned on its own and no list slot is ever opened.
        for (j = s; j < e && (span.charAt(j) == ',' || CharFlags.hasBit4(CharFlags.flagsOf(span.charAt(j)))); j++) {
        }

        if (j == e) {
            return first;
        }

        ListCursor[] arrRef = new ListCursor[] { arr };
        // openWith fills arrRef with the cursor of a new list, and the slot is kept so it can be
        // released or turned into an entry at the end.
        RefCountedSlot listSlot = builder.openWith(false, arrRef).ensureTop();
        arrRef[0].copyTo(arr);
        // Items that come back empty from internObject are left out of the list.
        if (!first.isEmpty()) {
            arr.add(first.duplicate());
        }

        while (true) {
            sep = ',';
            if (span.charAt(j) == '\'' || span.charAt(j) == '"') {
                sep = span.charAt(j);
                j++;
            }

            q = j;
            s = j;
            while (q < e && !(span.charAt(q) == sep)) {
                q++;
                s++;
            }

            // r keeps the terminator position, because q is about to be moved back over trailing
            // chars and the scan must resume after the terminator.
            int r = q;
            for (; j < q && CharFlags.hasBit4(CharFlags.flagsOf(span.charAt(q - 1))); q--) {
            }

            // first is reused as the holder for each later item.
            builder.internObject(false, span.slice(j, q - j).copy()).copyTo(first);
            if (!first.isEmpty()) {
                arr.add(first.duplicate());
            }

            if (r < e) {
                r++;
            }

            for (j = r; j < e && (span.charAt(j) == ',' || CharFlags.hasBit4(CharFlags.flagsOf(span.charAt(j)))); j++) {
            }

            if (!(j < e)) {
                break;
            }
        }

        // Every item was empty, so the list slot is released and EMPTY returned.
        if (arr.size() == 0) {
            arr.clear();
            listSlot.release();
            return Value.EMPTY;
        } else if (arr.size() == 1) {
            arr.get(0).copyTo(first);
            if (first.isReference()) {
                builder.findRight(first.duplicate()).addRef();
            }

            arr.clear();
            listSlot.release();
            return first;
        } else {
            // Two or more items: the cursor is written back to the list before the slot is
            // returned as an entry.
            arr.syncToArray();
            return listSlot.toEntry();
        }
    }

    /**
     * Splits the text after initialOffset into three equal groups of l = ceil(length / 3) chars,
     * one each for red, green and blue. If any group exceeds 255, all three are shifted right by
     * the same number of hex digits. Examples: "#123456789" gives groups 0x123, 0x456 and 0x789;
     * the largest is over 255, so one shift gives (0x12, 0x45, 0x78). Strict "#abc" gives (0xaa,
     * 0xbb, 0xcc), while non-strict "#abc" gives (0x0a, 0x0b, 0x0c).
     */
    private static boolean parseHexColor(CharSpan span, int initialOffset, boolean strict, RgbColor[] outResult) {
        int i;
        i = span.length() - initialOffset;
        boolean ok = true;
        // Strict mode accepts only 3, 6 or 9 chars after the offset.
        if (strict && i != 3 && i != 6 && i != 9) {
            outResult[0] = new RgbColor();
            return false;
        }

        // For example, 7 chars in non-strict mode give l = 3, so the final two positions of blue
        // lie past the end and are read as 0.
        int l = (span.length() - initialOffset + 3 - 1) / 3;
        long max = 0;
        long r0 = 0;
        long g0 = 0;
        long b0 = 0;
        int j = initialOffset;
        if (ok) {
            long maxRef[] = { max };
            int posRef[] = { j };
            long outRef[] = { r0 };
            ok = readHexPair(l, span, posRef, maxRef, strict, outRef);
            max = maxRef[0];
            j = posRef[0];
            r0 = outRef[0];
        }

        if (ok) {
            long maxRef[] = { max };
            int posRef[] = { j };
            long outRef[] = { g0 };
            ok = readHexPair(l, span, posRef, maxRef, strict, outRef);
            max = maxRef[0];
            j = posRef[0];
            g0 = outRef[0];
        }

        if (ok) {
            long maxRef[] = { max };
            int posRef[] = { j };
            long outRef[] = { b0 };
            ok = readHexPair(l, span, posRef, maxRef, strict, outRef);
            max = maxRef[0];
            j = posRef[0];
            b0 = outRef[0];
        }

        if (!ok) {
            outResult[0] = new RgbColor();
            return false;
        } else {
            i = 0;
            // Counts how many hex digits must be dropped for the largest group to fit in a byte.
            while (max > 255) {
                max = max >> 4;
                i++;
            }

            if (i > 0) {
                r0 = r0 >> i * 4;
                g0 = g0 >> i * 4;
                b0 = b0 >> i * 4;
            }

            // Repeats a single strict digit into both nibbles, so 0xa becomes 0xaa.
            if (strict && l == 1) {
                r0 = r0 + (r0 << 4);
                g0 = g0 + (g0 << 4);
                b0 = b0 + (b0 << 4);
            }

            outResult[0] = new RgbColor(r0, g0, b0);
            return true;
        }
    }

    /**
     * Reads three groups of four positions each and keeps the high byte of each 16-bit group. For
     * example, "12345678abcd" gives (0x12, 0x56, 0xab), and a comma may follow each group.
     */
    private static boolean parseHexColorShort(CharSpan span, int initialOffset, RgbColor[] outResult) {
        long r0 = 0;
        long g0 = 0;
        long b0 = 0;
        int j = initialOffset;
        boolean ok;
        long redRef[] = { r0 };
        int posRef[] = { j };
        long greenRef[] = { g0 };
        ok = readHexByte(span, posRef, redRef) && readHexByte(span, posRef, greenRef);
        r0 = redRef[0];
        g0 = greenRef[0];
        long blueRef[] = { b0 };
        ok = ok && readHexByte(span, posRef, blueRef);
        b0 = blueRef[0];
        if (!ok) {
            outResult[0] = new RgbColor();
            return false;
        } else {
            outResult[0] = new RgbColor(r0 >> 8, g0 >> 8, b0 >> 8);
            return true;
        }
    }

    /**
     * Reads l chars at j[0] as hex digits into out[0], advancing j[0], and raises max[0] when the
     * result is larger. Strict mode fails on a missing char or a char the hex test rejects.
     * Non-strict mode reads such a position as 0 and never returns false.
     */
    private static boolean readHexPair(int l, CharSpan span, int[] j, long[] max, boolean strict, long[] out) {
        out[0] = 0;
        for (int i = 0; i < l; i++) {
            int v;
            if (j[0] >= span.length()) {
                if (strict) {
                    return false;
                } else {
                    v = 0;
                }
            } else if (CharFlags.hasFlagHighBits(CharFlags.flagsOf(span.charAt(j[0])))) {
                v = CharFlags.hexValueOf(span.charAt(j[0]));
            } else if (strict) {
                return false;
            } else {
                v = 0;
            }

            // The mask keeps the accumulator to 32 bits.
            out[0] = (out[0] << 4 & 0xFFFFFFFFl) + (v);
            j[0]++;
        }

        if (out[0] > max[0]) {
            max[0] = out[0];
        }

        return true;
    }

    /**
     * Reads four positions at j[0] as hex into a 16-bit value. A position past the end counts as 0
     * and does not advance, and a rejected char counts as 0 but still advances. It then consumes
     * one comma if present and returns true on every path.
     */
    private static boolean readHexByte(CharSpan span, int[] j, long[] out) {
        out[0] = 0;
        for (int i = 0; i < 4; i++) {
            int v = 0;
            if (j[0] >= span.length()) {
                v = 0;
            } else {
                if (CharFlags.hasFlagHighBits(CharFlags.flagsOf(span.charAt(j[0])))) {
                    v = CharFlags.hexValueOf(span.charAt(j[0]));
                }

                j[0]++;
            }

            out[0] = (out[0] << 4 & 0xFFFFFFFFl) + (v);
        }

        if (j[0] < span.length() && span.charAt(j[0]) == ',') {
            j[0]++;
        }

        return true;
    }

    /**
     * Trims the caller's span in place and looks its text up with MatchRule.findByName. Only a
     * found rule whose kind is nonzero produces a result: a type-7 Value carrying that kind.
     */
    static Value parseUrl(CharSpan span) {
        span.trim();
        MatchRule urlRef[] = { null };
        boolean ok = span.length() != 0 && MatchRule.findByName(span.toString(), urlRef) && urlRef[0].getKind() != 0;
        MatchRule url = urlRef[0];
        return ok ? new Value((byte) 7, url.getKind()) : Value.EMPTY;
    }

    /**
     * Accepts text that starts with "rgb(", has three components read by readRgbComponent, and
     * ends exactly on a final ')'. For example, "rgb(255, 0, 50%)" gives (255, 0, 127).
     */
    private static boolean parseRgbFunction(CharSpan span, RgbColor[] outResult) {
        long r = 0;
        long g = 0;
        long b = 0;
        if (span.length() > 4 && span.startsWith("rgb(")) {
            int j = 4;
            long redRef[] = { r };
            int posRef[] = { j };
            long greenRef[] = { g };
            boolean ok = readRgbComponent(span, posRef, redRef);
            r = redRef[0];
            long blueRef[] = { b };
            ok = ok && readRgbComponent(span, posRef, greenRef);
            g = greenRef[0];
            if (!(ok && readRgbComponent(span, posRef, blueRef))) {
                outResult[0] = new RgbColor();
                return false;
            } else {
                b = blueRef[0];
                j = posRef[0];
                // Text after the ')', or a missing ')', makes the call fail.
                if (j == span.length() - 1 && span.charAt(j) == ')') {
                    outResult[0] = new RgbColor(r, g, b);
                    return true;
                } else {
                    outResult[0] = new RgbColor();
                    return false;
                }
            }
        } else {
            outResult[0] = new RgbColor();
            return false;
        }
    }

    /**
     * Reads one decimal component at j[0] and leaves j[0] after the component, any trailing
     * hasBit4 chars and one comma. Digits are the hasBit10 chars, each added as its code minus 48.
     * A fraction raises the divisor l tenfold per digit. The result is clamped to 0..255, a '%'
     * scales 0..100 onto that range, and a leading '-' forces the result to 0. It fails only when
     * no digit follows the optional sign.
     */
    private static boolean readRgbComponent(CharSpan span, int[] j, long[] out) {
        long k = 0;
        long l = 1;
        int negative = 0;
        while (j[0] < span.length() && CharFlags.hasBit4(CharFlags.flagsOf(span.charAt(j[0])))) {
            j[0]++;
        }

        if (j[0] < span.length() && span.charAt(j[0]) == '-') {
            negative = 1;
            j[0]++;
        }

        if (j[0] == span.length() || CharFlags.hasBit10(CharFlags.flagsOf(span.charAt(j[0]))) == false) {
            out[0] = 0;
            return false;
        } else {
            while (j[0] < span.length() && CharFlags.hasBit10(CharFlags.flagsOf(span.charAt(j[0])))) {
                k = ((k & 0xFFFFFFFFl) * 10 & 0xFFFFFFFFl) + (span.charAt(j[0]) - 48);
                j[0]++;
                // Once the integer part exceeds 255, the remaining integer digits are skipped so
                // that k stays small. For example, "300" stops at k = 300 and is clamped to 255
                // below.
                if ((k & 0xFFFFFFFFl) > 0xFF) {
                    while (j[0] < span.length() && CharFlags.hasBit10(CharFlags.flagsOf(span.charAt(j[0])))) {
                        j[0]++;
                    }
                }
            }

            if (j[0] < span.length() && span.charAt(j[0]) == '.') {
                j[0]++;
                while (j[0] < span.length() && CharFlags.hasBit10(CharFlags.flagsOf(span.charAt(j[0])))) {
                    k = ((k & 0xFFFFFFFFl) * 10 & 0xFFFFFFFFl) + (span.charAt(j[0]) - 48);
                    l = ((l & 0xFFFFFFFFl) * 10);
                    j[0]++;
                    // Once k exceeds 421075, the remaining fraction digits are skipped without
                    // being added.
                    if ((k & 0xFFFFFFFFl) > 421075) {
                        while (j[0] < span.length() && CharFlags.hasBit10(CharFlags.flagsOf(span.charAt(j[0])))) {
                            j[0]++;
                        }
                    }
                }
            }

            if (j[0] < span.length() && span.charAt(j[0]) == '%') {
                // For example, "50%" gives 50 * 255 / 100 = 127, and any value of 100% or more
                // gives 255.
                if (((k & 0xFFFFFFFFl) / (l & 0xFFFFFFFFl)) >= 100) {
                    out[0] = (0xFF);
                } else {
                    out[0] = ((k & 0xFFFFFFFFl) * 0xFF / ((l & 0xFFFFFFFFl) * 100));
                }

                j[0]++;
            } else if (((k & 0xFFFFFFFFl) / (l & 0xFFFFFFFFl)) > 0xFF) {
                out[0] = (0xFF);
            } else {
                // Integer division drops the fraction, so "12.7" (k = 127, l = 10) gives 12.
                out[0] = ((k & 0xFFFFFFFFl) / (l & 0xFFFFFFFFl));
            }

            while (j[0] < span.length() && CharFlags.hasBit4(CharFlags.flagsOf(span.charAt(j[0])))) {
                j[0]++;
            }

            if (j[0] < span.length() && span.charAt(j[0]) == ',') {
                j[0]++;
            }

            // The number is still read fully so that j[0] moves past it, but the result becomes 0.
            // For example, "-20" gives 0.
            if (negative != 0) {
                out[0] = 0;
            }

            return true;
        }
    }

    /**
     * Trims the caller's span in place. Non-blank text is looked up through builder.findSubstring
     * over its whole length, and the resulting address is returned.
     */
    static Value parseTextValue(CharSpan span, CodeBuilder builder) {
        span.trim();
        if (span.length() == 0) {
            return Value.EMPTY;
        } else {
            return builder.findSubstring(false, span.toString(), 0, span.length()).toAddress();
        }
    }

    static Value parseTarget(CharSpan span) {
        return parseKeyword(span.copy(), targets);
    }

    static Value parseAlignment(CharSpan span) {
        return parseKeyword(span.copy(), alignments);
    }

    /**
     * verticalAlignments is filled by the static block, which has finished before this can run.
     */
    static Value parseVerticalAlignment(CharSpan span) {
        return parseKeyword(span.copy(), verticalAlignments);
    }

    /**
     * Compares the span with each table name in order, and a match gives its color masked to 24
     * bits. "transparent" is checked last and gets the four-argument RgbColor(0, 0, 0, 7).
     * Anything else fails with a default RgbColor.
     */
    private static boolean parseNamedColor(CharSpan span, RgbColor[] outResult) {
        for (int i = 0; i < namedColors.length; i++) {
            if (span.equalsText(namedColors[i].name)) {
                outResult[0] = new RgbColor(namedColors[i].value & 0xFFFFFFFFl & 0xFFFFFF);
                return true;
            }
        }

        if (span.equalsText("transparent")) {
            outResult[0] = new RgbColor(0, 0, 0, 7);
            return true;
        } else {
            outResult[0] = new RgbColor();
            return false;
        }
    }

    /**
     * Reads an optional sign, a decimal number, an optional exponent and an optional unit. It
     * scales the number by factor c / k1 into an integer clamped to ±0x3FFFFFF, with t as its
     * type. The bits of allow then decide whether that type is accepted, converted or rejected.
     * Examples: "12px" gives 12 * 11520 / 120 = 1152 as type 12; "2em" gives 320 as type 13; "50%"
     * gives 500000 as type 9; "1.5e2" gives 1500000 as type 8.
     */
    public static Value parseLength(CharSpan span, int allow) {
        int fl = 0;
        boolean neg = false;
        long k = 0;
        int d = 0;
        int e = 0;
        boolean frac = false;
        int p = 0;
        int end = span.length();
        while (p < end && CharFlags.hasBit4(CharFlags.flagsOf(span.charAt(p)))) {
            p++;
        }

        if (p == end) {
            return Value.EMPTY;
        } else {
            // fl records only that an explicit sign was present. Case 7 below uses it to choose
            // between type 16 and type 15.
            if (p < end && (span.charAt(p) == '-' || span.charAt(p) == '+')) {
                fl = 1;
                neg = span.charAt(p) == '-';
                p++;
            }

            while (p < end && CharFlags.hasBit10(CharFlags.flagsOf(span.charAt(p)))) {
                // Integer digits beyond what k can hold are dropped, and each one adds 1 to d as a
                // power of ten to apply later.
                if (k < Long.MAX_VALUE / 10) {
                    k = k * 10 + (span.charAt(p) - 48);
                } else {
                    d++;
                }

                p++;
            }
            if (p < end && span.charAt(p) == '.') {
                frac = true;
                p++;
                // Each fraction digit that is kept subtracts 1 from d. For example, "1.5" leaves k
                // = 15 and d = -1.
                while (p < end && CharFlags.hasBit10(CharFlags.flagsOf(span.charAt(p)))) {
                    if (k < Long.MAX_VALUE / 10) {
                        k = k * 10 + (span.charAt(p) - 48);
                        d--;
                    }

                    p++;
                }

                // A '.' with no kept fraction digit after it (d not negative) is rejected when
                // allow bit 32768 is set, as in "5.".
                if (d >= 0 && (allow & 32768) != 0) {
                    return Value.EMPTY;
                }
            }

            for (; p < end && CharFlags.hasBit4(CharFlags.flagsOf(span.charAt(p))); p++) {
            }

            // The exponent is taken only when 'e' is followed by a sign or a digit. In "2em" the
            // 'e' is followed by 'm', so it is left to be read as the unit.
            if (p < end && (span.charAt(p) | 32) == 'e') {
                if (p + 1 < end && (span.charAt(p + 1) == '-' || span.charAt(p + 1) == '+' || CharFlags.hasBit10(CharFlags.flagsOf(span.charAt(p + 1))))) {
                    frac = true;
                    p++;
                    boolean ee = false;
                    if (span.charAt(p) == '-' || span.charAt(p) == '+') {
                        ee = span.charAt(p) == '-';
                        p++;
                    }

                    while (p < end && CharFlags.hasBit10(CharFlags.flagsOf(span.charAt(p)))) {
                        e = e * 10 + (span.charAt(p++) - 48);
                    }

                    if (ee) {
                        e = -e;
                    }
                }
            }

            while (p < end && CharFlags.hasBit4(CharFlags.flagsOf(span.charAt(p)))) {
                p++;
            }

            // With no unit, a number with a fraction or exponent is scaled by 10000 as type 8, and
            // a plain integer is kept as is as type 7.
            long c = frac ? 10000 : 1;
            long k1 = 1;
            int t = frac ? 8 : 7;
            boolean u = false;
            int s = 0;

            // Two-letter units need both chars present. Each one sets the factor c / k1, the type
            // t, and s, the count of suffix chars to skip. The test is case-insensitive, because |
            // 32 folds ASCII capitals to lower case.
            if (p + 1 < end) {
                if ((span.charAt(p) | 32) == 'p') {
                    if ((span.charAt(p + 1) | 32) == 'c') {
                        c = 1920;
                        k1 = 1;
                        u = true;
                        t = 0xA;
                        s = 2;
                    } else {
                        if ((span.charAt(p + 1) | 32) == 't') {
                            c = 160;
                            k1 = 1;
                            u = true;
                            t = 0xA;
                            s = 2;
                        } else {
                            if ((span.charAt(p + 1) | 32) == 'x') {
                                c = 11520;
                                k1 = 120;
                                t = 0xC;
                                u = true;
                                s = 2;
                            }
                        }
                    }
                } else {
                    if ((span.charAt(p) | 32) == 'e') {
                        if ((span.charAt(p + 1) | 32) == 'm') {
                            c = 160;
                            k1 = 1;
                            t = 0xD;
                            u = true;
                            s = 2;
                        } else {
                            if ((span.charAt(p + 1) | 32) == 'x') {
                                c = 160;
                                k1 = 1;
                                t = 0xE;
                                u = true;
                                s = 2;
                            }
                        }
                    } else {
                        if ((span.charAt(p) | 32) == 'i') {
                            if ((span.charAt(p + 1) | 32) == 'n') {
                                c = 11520;
                                k1 = 1;
                                u = true;
                                t = 0xA;
                                s = 2;
                            }
                        } else {
                            if ((span.charAt(p) | 32) == 'c') {
                                if ((span.charAt(p + 1) | 32) == 'm') {
                                    c = 1152000;
                                    k1 = 254;
                                    u = true;
                                    t = 0xA;
                                    s = 2;
                                }
                            } else {
                                if ((span.charAt(p) | 32) == 'm' && (span.charAt(p + 1) | 32) == 'm') {
                                    c = 115200;
                                    k1 = 254;
                                    u = true;
                                    t = 0xA;
                                    s = 2;
                                }
                            }
                        }
                    }
                }
            }

            // Single-char units are checked only when no two-letter unit matched: '%' sets type 9,
            // and '*' sets type 17 with no scaling.
            if (!u && p < end) {
                if (span.charAt(p) == '%') {
                    c = 10000;
                    k1 = 1;
                    t = 9;
                    u = true;
                    s = 1;
                } else if (span.charAt(p) == '*') {
                    c = 1;
                    k1 = 1;
                    t = 17;
                    u = true;
                    s = 1;
                }
            }

            // When allow has bit 16384 or 32768 set, any char after the unit other than hasBit4
            // chars rejects the value.
            int a = p + s;
            if (a < end) {
                while (a < end && CharFlags.hasBit4(CharFlags.flagsOf(span.charAt(a)))) {
                    a++;
                }

                if (a < end && (allow & 49152) != 0) {
                    return Value.EMPTY;
                }
            }

            // Zero skips the scaling, so v stays 0 whatever the unit.
            if (k != 0) {
                // Folds the dropped or fraction digits into the exponent. Exponents below -21 give
                // 0, and those from -21 to -11 are first reduced to -10 by dividing k.
                e += d;
                if (e <= 0) {
                    if (e < -10) {
                        if (e >= -21) {
                            while (e != -10) {
                                k = k / 10;
                                e++;
                            }
                        } else {
                            e = 0;
                            k = 0;
                        }
                    }
                } else {
                    // Positive exponents up to 20 are applied now, and k saturates at
                    // Long.MAX_VALUE once another tenfold step would overflow. Larger exponents
                    // saturate at once.
                    if (e <= 20) {
                        while (e != 0) {
                            if (k > Long.MAX_VALUE / 10) {
                                e = 0;
                                k = Long.MAX_VALUE;
                                break;
                            }

                            k = k * 10;
                            e--;
                        }
                    } else {
                        e = 0;
                        k = Long.MAX_VALUE;
                    }
                }

                // Only a negative e can remain here. Dividing first lets k * c stay within a long,
                // and the remaining powers of ten are divided out after the multiply.
                while (e != 0 && k > Long.MAX_VALUE / c) {
                    k = k / 10;
                    e++;
                }

                // For example, "12px" gives 12 * 11520 / 120 = 1152. "1.5" has c = 10000, so 15 *
                // 10000 = 150000, and the leftover e = -1 then gives 15000.
                k = k > Long.MAX_VALUE / c ? Long.MAX_VALUE : k * (c) / (k1);
                while (e != 0) {
                    k = k / 10;
                    e++;
                }

                if (k > 0x3FFFFFF) {
                    k = 0x3FFFFFF;
                }
            }

            // The sign is applied after clamping, so results lie in -0x3FFFFFF..0x3FFFFFF.
            int v = (int) (k);
            if (neg) {
                v = -v;
            }

            switch (t) {
                case 7: {
                    // A plain integer is checked against allow bits in priority order 1, 64, 4, 2,
                    // and the first bit present decides the result.
                    if ((allow & 1) != 0) {
                        return new Value((byte) t, v);
                    } else if ((allow & 64) != 0) {
                        // A signed number is clamped to -7..7 as type 16, and an unsigned one to
                        // 1..7 as type 15. For example, "+2" gives 2 as type 16, "9" gives 7 as
                        // type 15, and "0" gives 1.
                        if (fl != 0) {
                            if (v < -7) {
                                v = -7;
                            } else if (v > 7) {
                                v = 7;
                            }

                            t = 16;
                            return new Value((byte) t, v);
                        } else {
                            if (v < 1) {
                                v = 1;
                            } else if (v > 7) {
                                v = 7;
                            }

                            t = 15;
                            return new Value((byte) t, v);
                        }
                    } else if ((allow & 4) != 0) {
                        // Converts to the px scale, so "3" gives 3 * 11520 / 120 = 288 as type 12.
                        long ltemp = k * 11520 / 120;
                        if (ltemp > 0x3FFFFFF) {
                            ltemp = 0x3FFFFFF;
                        }

                        v = (int) (ltemp);
                        if (neg) {
                            v = -v;
                        }

                        t = 12;
                        return new Value((byte) t, v);
                    } else if ((allow & 2) != 0) {
                        // Gives the same scaling that a number with a fraction gets, so "3"
                        // becomes 30000 as type 8.
                        long ltemp = k * 10000;
                        if (ltemp > 0x3FFFFFF) {
                            ltemp = 0x3FFFFFF;
                        }

                        v = (int) (ltemp);
                        if (neg) {
                            v = -v;
                        }

                        t = 8;
                        return new Value((byte) t, v);
                    } else {
                        return Value.EMPTY;
                    }
                }

                case 8: {
                    if ((allow & 2) != 0) {
                    } else if ((allow & 4) != 0) {
                        // Removes the 10000 scale and applies the px factor: "1.5" (k = 15000)
                        // gives 15000 * 96 / 10000 = 144, which matches "3" giving 288.
                        long ltemp = k * 11520 / 120 / 10000;
                        if (ltemp > 0x3FFFFFF) {
                            ltemp = 0x3FFFFFF;
                        }

                        v = (int) (ltemp);
                        if (neg) {
                            v = -v;
                        }

                        t = 12;
                    } else {
                        return Value.EMPTY;
                    }

                    break;
                }

                case 9: {
                    if ((allow & 16) == 0) {
                        return Value.EMPTY;
                    }

                    break;
                }
                // Types 10 and 12 need allow bit 4.
                case 10:
                case 12: {
                    if ((allow & 4) == 0) {
                        return Value.EMPTY;
                    }
                    break;
                }
                // Types 13 and 14 need allow bit 8.
                case 13:
                case 14: {
                    if ((allow & 8) == 0) {
                        return Value.EMPTY;
                    }
                    break;
                }
                // Covers type 17, which needs allow bit 32.
                default: {
                    if (t == 9) {
                        if ((allow & 16) == 0) {
                            return Value.EMPTY;
                        }
                    } else if (t == 17) {
                        if ((allow & 32) == 0) {
                            return Value.EMPTY;
                        }
                    }

                    break;
                }
            }

            return new Value((byte) t, v);
        }
    }

    static {
        // Runs once during class initialization, after every field initializer above.
        charClasses = new byte[] {
                0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0, 0, 0x2, 0x2, 0, 0x3, 0x3,
                0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3,
                0, 0x2, 0x3, 0x2, 0x2, 0x2, 0x3, 0x2, 0x2, 0x2, 0x2, 0x3, 0, 0, 0, 0x2,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x2, 0x2, 0x3, 0x2, 0x3, 0x2,
                0x2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x2, 0x2, 0x2, 0x2, 0,
                0x2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x2, 0x2, 0x2, 0x2, 0x3,
                0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3,
                0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3,
                0x3 };
        verticalAlignments = new KeywordValue[] { new KeywordValue("top", new Value(VerticalAlign.TOP)), new KeywordValue("center", new Value(VerticalAlign.CENTER)), new KeywordValue("bottom", new Value(VerticalAlign.BOTTOM)) };
    }


    /// <summary>
    /// Specifies a named RGB color.
    /// </summary>
    static class NamedColor extends Struct {
        /// <summary>
        /// Exposes the name.
        /// </summary>
        public String name;

        /// <summary>
        /// Exposes the RGB value.
        /// </summary>
        public long value;

        /**
         * Leaves name null and value 0. duplicate fills the object through copyInto.
         */
        public NamedColor() {
        }

        /// <summary>
        /// Initializes an instance.
        /// </summary>
        /// <param name="n">The color name.</param>
        /// <param name="v">The RGB value.</param>
        public NamedColor(String n, long v) {
            name = n;
            value = v;
        }

        /**
         * Copies both fields into target, so target ends up referring to the same name string.
         */
        public void copyInto(NamedColor target) {
            target.name = this.name;
            target.value = this.value;
        }

        public NamedColor duplicate() {
            NamedColor result = new NamedColor();
            this.copyInto(result);
            return result;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        /**
         * Gives false for null and for objects of other types, and true for the same object.
         * Otherwise it compares name and value.
         */
        @Override
        public boolean equals(Object other) {
            if (ObjectHelper.referenceEquals(null, other)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, other)) {
                return true;
            }

            if (!(other instanceof NamedColor)) {
                return false;
            }

            return matchesFields((NamedColor) other);
        }

        private boolean matchesFields(NamedColor other) {
            if (!ObjectHelper.equals(other.name, this.name)) {
                return false;
            }

            if (other.value != this.value) {
                return false;
            }

            return true;
        }

        @Override
        public void CloneTo(Object obj) {
            this.copyInto((NamedColor) obj);
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }
    }


    /**
     * Pairs a keyword with the Value that parseKeyword returns for it. The Value is held in the
     * object's own instance and filled through copyTo.
     */
    static class KeywordValue extends Struct {

        public String name;

        /**
         * Created up front so that the constructor and copyInto have a target for copyTo.
         */
        public Value value = new Value();

        public KeywordValue() {
        }

        /**
         * The argument is copied into this.value through copyTo, so the field keeps its own Value
         * object rather than the one passed in.
         */
        public KeywordValue(String name, Value value) {
            this.name = name;
            value.copyTo(this.value);
        }

        /**
         * The name reference is shared with target, and the Value content is written into target's
         * own instance.
         */
        public void copyInto(KeywordValue target) {
            target.name = this.name;
            this.value.copyTo(target.value);
        }

        public KeywordValue duplicate() {
            KeywordValue result = new KeywordValue();
            this.copyInto(result);
            return result;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        @Override
        public boolean equals(Object other) {
            if (ObjectHelper.referenceEquals(null, other)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, other)) {
                return true;
            }

            if (!(other instanceof KeywordValue)) {
                return false;
            }

            return matchesFields((KeywordValue) other);
        }

        private boolean matchesFields(KeywordValue other) {
            if (!ObjectHelper.equals(other.name, this.name)) {
                return false;
            }

            if (!ObjectHelper.equals(other.value, this.value)) {
                return false;
            }

            return true;
        }

        @Override
        public void CloneTo(Object obj) {
            this.copyInto((KeywordValue) obj);
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }
    }

}
