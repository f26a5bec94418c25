/*
 * Turns a logical-order string into display order. reorder copies the text into static buffers,
 * passes it to ArabicShaper, and takes one level per char from BidiLevelResolver. It then
 * optionally compacts runs of chars in 1536–1791 through a second shaping pass, mirrors chars at
 * odd levels through mirrorMap, and permutes an index array by reversing runs level by level. The
 * chars, levels and indices arrays, capacity and count are static and reused across calls, so each
 * call overwrites what the previous one left there. reverseRange changes only indices, and the
 * final string is read through that permutation, while containsArabic is a separate range test
 * that touches none of the buffers.
 */
package com.aspose.bidi;

import aspose.pcl.render.NumberParser;

import com.aspose.ms.System.collections.Hashtable2;

public final class BidiReorderer {

    /**
     * Current length of chars; starts at 128 and doubles whenever a char would not fit, while
     * levels and indices are regrown to this size only when they fall short.
     */
    private static int capacity;
    /**
     * Working copy of the input in logical order; after compaction only the first outputLen slots
     * are meaningful.
     */
    private static char[] chars;
    /**
     * Number of input chars stored by the current call; reset to zero at the start of each
     * reorder.
     */
    private static int count;
    /**
     * Resolved level per slot, read as unsigned by masking with 255; after compaction it is moved
     * in step with chars so slot i still describes chars[i].
     */
    private static byte[] levels;
    /**
     * Visual-to-logical permutation: starts as the identity and is rearranged only by
     * reverseRange, so chars and levels keep their logical slots throughout.
     */
    private static int[] indices;
    // Maps each mirrorable character to its mirrored counterpart.
    private static Hashtable2 mirrorMap;

    /**
     * Returns true at the first char lying in any of five inclusive ranges (1424–1535, 1536–1791,
     * 1872–1919, 64336–65023, 65136–65279), and false when none does or the string is empty; a
     * null argument throws NullPointerException from text.length().
     */
    public static boolean containsArabic(String text) {

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Chars are tested one by one by value, so the surrogate halves of a supplementary
            // character fall outside every range and never match.
            if ((ch >= 1536 && ch <= 1791) || (ch >= 1872 && ch <= 1919) || (ch >= 1424 && ch <= 1535) ||
                    (ch >= 65136 && ch <= 65279) || (ch >= 64336 && ch <= 65023)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns text reordered for display; removeArabic false takes the compaction pass over runs
     * in 1536–1791, true skips it and keeps all count chars.
     */
    public static String reorder(String text, boolean removeArabic) {

        char ch;

        // Resetting count lets the buffers from the previous call be reused without clearing them.
        count = 0;

        int len = text.length();
        for (int i = 0; i < len; i++) {
            ch = text.charAt(i);
            // Grow before storing: with capacity 128, the 129th char doubles capacity to 256 and
            // the 128 chars already held are passed to NumberParser.copy along with the new array.
            if (count >= capacity) {
                char[] temp = chars;
                capacity *= 2;
                chars = new char[capacity];
                NumberParser.copy(temp, 0, chars, 0, count);
            }
            chars[count] = ch;
            count++;
        }

        // Empty input returns the same String object and never reaches the shaper or the resolver.
        if (count == 0) {
            return text;
        }

        if (count == 0) {
            return text;
        }

        // levels and indices only grow, and to capacity, which the copy loop has already made at
        // least count; a shorter later call keeps the larger arrays.
        if (levels.length < count) {
            levels = new byte[capacity];
            indices = new int[capacity];
        }

        // Shaping runs before levels are resolved, so the resolver sees the buffer as shapeInPlace
        // left it.
        ArabicShaper.shapeInPlace(chars, 0, count, 0);

        // The resolver gets the same buffer and count with 1 as its last argument; only the first
        // count entries of its result are read.
        BidiLevelResolver resolver = new BidiLevelResolver(chars, 0, count, (byte) 1);
        byte[] resolvedLevels = resolver.resolve();
        // Setting indices to 0, 1, 2, ... gives the identity permutation that the reversals below
        // rearrange.
        for (int i = 0; i < count; i++) {
            levels[i] = resolvedLevels[i];
            indices[i] = i;
        }

        int outputLen;
        if (!removeArabic) {
            // Compact the buffer, replacing each run of Arabic characters by its shaped form.
            int length = 0;
            // i reads and length writes; as long as shapeRange returns no more chars than the run
            // it was given, length never passes i, which lets the loop rewrite the buffer in
            // place.
            for (int i = 0; i < count; ) {
                ch = chars[i];
                if (ch >= 1536 && ch <= 1791) {
                    // start marks the first char of the run; i then advances past every following
                    // char still in 1536–1791.
                    int start = i++;
                    while (i < count) {
                        ch = chars[i];
                        if (ch < 1536 || ch > 1791) {
                            break;
                        }
                        i++;
                    }
                    // The run from start up to i is shaped into chars beginning at length, and
                    // newLen is how many chars that produced.
                    int newLen = ArabicShaper.shapeRange(chars, start, i - start, chars, length, 0);
                    // When the write point lags behind the read point, the first newLen levels of
                    // the run are moved down to follow their chars; when they coincide the levels
                    // already sit in place and only length advances. Example: a run of 4 at slots
                    // 0–3 shaped into 3 leaves length 3, six plain chars then move to 3–8, and the
                    // next run at start 10 writes at 9 with its levels shifted one slot left.
                    if (start != length) {
                        for (int j = 0; j < newLen; j++) {
                            levels[length++] = levels[start++];
                        }
                    } else {
                        length += newLen;
                    }
                } else {
                    // Any other char is moved down with its level only once an earlier run has
                    // shrunk, so that i and length differ.
                    if (i != length) {
                        chars[length] = ch;
                        levels[length] = levels[i];
                    }
                    i++;
                    length++;
                }
            }
            // outputLen may be smaller than count; the mirroring, reversal and output steps below
            // use only this many slots.
            outputLen = length;
        } else {
            outputLen = count;
        }

        for (int i = 0; i < outputLen; i++) {
            // Only chars at odd levels are mirrored, and this happens on logical slots before any
            // reversal; a char whose lookup yields null keeps its value, so '(' at level 1 becomes
            // ')' while 'a' stays.
            if ((levels[i] & 255 & 1) == 1) {
                Object temp = mirrorMap.get_Item(chars[i]);

                if (temp != null) {
                    chars[i] = (Character) temp;
                }
            }
        }

        // lastLevel is the last slot index, not a level.
        int lastLevel = outputLen - 1;
        // One pass collects the highest and lowest level, compared unsigned, plus the AND and OR
        // of all levels; the AND has bit 0 set only when every level is odd, and the OR when at
        // least one is.
        byte minLevel = levels[0];
        byte maxLevel = minLevel;
        byte andLevel = minLevel;
        byte orLevel = minLevel;
        byte tempLevel;
        for (int i = 1; i <= lastLevel; ++i) {
            tempLevel = levels[i];
            if ((tempLevel & 255) > (maxLevel & 255)) {
                maxLevel = tempLevel;
            } else if ((tempLevel & 255) < (minLevel & 255)) {
                minLevel = tempLevel;
            }
            andLevel &= tempLevel;
            orLevel |= tempLevel;
        }

        // With no odd level nothing is reversed and indices stays the identity, so the text comes
        // out in logical order.
        if ((orLevel & 255 & 1) != 0) {
            if ((andLevel & 255 & 1) == 1) {
                // With every level odd, the runs at or above 2k and at or above 2k+1 are the same
                // slots, so their reversals cancel and only the reversal of the whole range at
                // level 1 remains.
                reverseRange(0, lastLevel + 1);
            } else {
                // From the highest level down to the lowest odd level, reverse every run at or above it.
                minLevel = (byte) (minLevel | 1);
                // OR-ing in 1 raises an even minimum to the next odd value, so no pass runs for
                // level 0; a minimum of 0 and a maximum of 2 give passes at 2 and 1.
                while ((maxLevel & 255) >= (minLevel & 255)) {
                    int i = 0;
                    while (true) {
                        // Skip slots below the current level; i stops at the start of the next run
                        // or past the end.
                        if (i <= lastLevel && (levels[i] & 255) < (maxLevel & 255)) {
                            ++i;
                            continue;
                        }

                        if (i > lastLevel) {
                            break;
                        }

                        // j ends one past the run, at the first slot below the level or at
                        // lastLevel + 1, which is the exclusive end reverseRange expects.
                        int j = i + 1;
                        while (j <= lastLevel && (levels[j] & 255) >= (maxLevel & 255)) {
                            ++j;
                        }

                        // For levels 0,1,1,2,2,0, the pass at 2 reverses slots 3–4, giving indices
                        // 0,1,2,4,3,5, and the pass at 1 reverses slots 1–4, giving 0,3,4,2,1,5,
                        // which is the order the chars are emitted in.
                        reverseRange(i, j);
                        // Slot j is already known to be below the level, so the scan resumes after
                        // it.
                        i = j + 1;
                    }

                    // Levels stay at their logical slots; each lower pass covers runs that contain
                    // the runs reversed before, so earlier reversals never change which slots a
                    // run spans.
                    maxLevel--;
                }
            }
        }

        StringBuilder result = new StringBuilder();
        // Output slot i takes the char at logical position indices[i].
        for (int i = 0; i <= outputLen - 1; i++) {
            int perm = indices[i];
            ch = chars[perm];
            // Skip zero-width and directional formatting characters.
            if ((ch >= 8203 && ch <= 8207) || (ch >= 8234 && ch <= 8238)) {
                continue;
            }
            result.append(ch);
        }

        // The string is both stored in lastResult and returned.
        return lastResult = result.toString();
    }

    /**
     * Reverses indices over the half-open range from start to end-1, leaving chars and levels
     * untouched; for start 1 and end 5, mid is 3, so slots 1 and 4 then 2 and 3 swap. For an odd
     * span the middle slot stays put, and an empty or single-slot range swaps nothing.
     */
    private static void reverseRange(int start, int end) {

        int mid = (start + end) / 2;
        --end;

        while (start < mid) {
            int temp = indices[start];
            indices[start] = indices[end];
            indices[end] = temp;
            ++start;
            --end;
        }
    }

    /**
     * Holds the string most recently returned by reorder for non-empty input.
     */
    private static String lastResult;

    static {
        // Buffers start at 128 slots and the mirror table is filled once, before any call can run.
        capacity = 128;
        chars = new char[capacity];
        count = 0;
        levels = new byte[capacity];
        indices = new int[capacity];
        mirrorMap = new Hashtable2();
        mirrorMap.set_Item('(', ')');
        mirrorMap.set_Item(')', '(');
        mirrorMap.set_Item('<', '>');
        mirrorMap.set_Item('>', '<');
        mirrorMap.set_Item('[', ']');
        mirrorMap.set_Item(']', '[');
        mirrorMap.set_Item('{', '}');
        mirrorMap.set_Item('}', '{');
        mirrorMap.set_Item('\u00ab', '\u00bb');
        mirrorMap.set_Item('\u00bb', '\u00ab');
        mirrorMap.set_Item('\u2039', '\u203a');
        mirrorMap.set_Item('\u203a', '\u2039');
        mirrorMap.set_Item('\u2045', '\u2046');
        mirrorMap.set_Item('\u2046', '\u2045');
        mirrorMap.set_Item('\u207d', '\u207e');
        mirrorMap.set_Item('\u207e', '\u207d');
        mirrorMap.set_Item('\u208d', '\u208e');
        mirrorMap.set_Item('\u208e', '\u208d');
        // These six entries form three crossed pairs: 2208 with 220b, 2209 with 220c and 220a with
        // 220d.
        mirrorMap.set_Item('\u2208', '\u220b');
        mirrorMap.set_Item('\u2209', '\u220c');
        mirrorMap.set_Item('\u220a', '\u220d');
        mirrorMap.set_Item('\u220b', '\u2208');
        mirrorMap.set_Item('\u220c', '\u2209');
        mirrorMap.set_Item('\u220d', '\u220a');
        mirrorMap.set_Item('\u2215', '\u29f5');
        mirrorMap.set_Item('\u223c', '\u223d');
        mirrorMap.set_Item('\u223d', '\u223c');
        mirrorMap.set_Item('\u2243', '\u22cd');
        mirrorMap.set_Item('\u2252', '\u2253');
        mirrorMap.set_Item('\u2253', '\u2252');
        mirrorMap.set_Item('\u2254', '\u2255');
        mirrorMap.set_Item('\u2255', '\u2254');
        mirrorMap.set_Item('\u2264', '\u2265');
        mirrorMap.set_Item('\u2265', '\u2264');
        mirrorMap.set_Item('\u2266', '\u2267');
        mirrorMap.set_Item('\u2267', '\u2266');
        mirrorMap.set_Item('\u2268', '\u2269');
        mirrorMap.set_Item('\u2269', '\u2268');
        mirrorMap.set_Item('\u226a', '\u226b');
        mirrorMap.set_Item('\u226b', '\u226a');
        mirrorMap.set_Item('\u226e', '\u226f');
        mirrorMap.set_Item('\u226f', '\u226e');
        mirrorMap.set_Item('\u2270', '\u2271');
        mirrorMap.set_Item('\u2271', '\u2270');
        mirrorMap.set_Item('\u2272', '\u2273');
        mirrorMap.set_Item('\u2273', '\u2272');
        mirrorMap.set_Item('\u2274', '\u2275');
        mirrorMap.set_Item('\u2275', '\u2274');
        mirrorMap.set_Item('\u2276', '\u2277');
        mirrorMap.set_Item('\u2277', '\u2276');
        mirrorMap.set_Item('\u2278', '\u2279');
        mirrorMap.set_Item('\u2279', '\u2278');
        mirrorMap.set_Item('\u227a', '\u227b');
        mirrorMap.set_Item('\u227b', '\u227a');
        mirrorMap.set_Item('\u227c', '\u227d');
        mirrorMap.set_Item('\u227d', '\u227c');
        mirrorMap.set_Item('\u227e', '\u227f');
        mirrorMap.set_Item('\u227f', '\u227e');
        mirrorMap.set_Item('\u2280', '\u2281');
        mirrorMap.set_Item('\u2281', '\u2280');
        mirrorMap.set_Item('\u2282', '\u2283');
        mirrorMap.set_Item('\u2283', '\u2282');
        mirrorMap.set_Item('\u2284', '\u2285');
        mirrorMap.set_Item('\u2285', '\u2284');
        mirrorMap.set_Item('\u2286', '\u2287');
        mirrorMap.set_Item('\u2287', '\u2286');
        mirrorMap.set_Item('\u2288', '\u2289');
        mirrorMap.set_Item('\u2289', '\u2288');
        mirrorMap.set_Item('\u228a', '\u228b');
        mirrorMap.set_Item('\u228b', '\u228a');
        mirrorMap.set_Item('\u228f', '\u2290');
        mirrorMap.set_Item('\u2290', '\u228f');
        mirrorMap.set_Item('\u2291', '\u2292');
        mirrorMap.set_Item('\u2292', '\u2291');
        mirrorMap.set_Item('\u2298', '\u29b8');
        mirrorMap.set_Item('\u22a2', '\u22a3');
        mirrorMap.set_Item('\u22a3', '\u22a2');
        mirrorMap.set_Item('\u22a6', '\u2ade');
        mirrorMap.set_Item('\u22a8', '\u2ae4');
        mirrorMap.set_Item('\u22a9', '\u2ae3');
        mirrorMap.set_Item('\u22ab', '\u2ae5');
        mirrorMap.set_Item('\u22b0', '\u22b1');
        mirrorMap.set_Item('\u22b1', '\u22b0');
        mirrorMap.set_Item('\u22b2', '\u22b3');
        mirrorMap.set_Item('\u22b3', '\u22b2');
        mirrorMap.set_Item('\u22b4', '\u22b5');
        mirrorMap.set_Item('\u22b5', '\u22b4');
        mirrorMap.set_Item('\u22b6', '\u22b7');
        mirrorMap.set_Item('\u22b7', '\u22b6');
        mirrorMap.set_Item('\u22c9', '\u22ca');
        mirrorMap.set_Item('\u22ca', '\u22c9');
        mirrorMap.set_Item('\u22cb', '\u22cc');
        mirrorMap.set_Item('\u22cc', '\u22cb');
        mirrorMap.set_Item('\u22cd', '\u2243');
        mirrorMap.set_Item('\u22d0', '\u22d1');
        mirrorMap.set_Item('\u22d1', '\u22d0');
        mirrorMap.set_Item('\u22d6', '\u22d7');
        mirrorMap.set_Item('\u22d7', '\u22d6');
        mirrorMap.set_Item('\u22d8', '\u22d9');
        mirrorMap.set_Item('\u22d9', '\u22d8');
        mirrorMap.set_Item('\u22da', '\u22db');
        mirrorMap.set_Item('\u22db', '\u22da');
        mirrorMap.set_Item('\u22dc', '\u22dd');
        mirrorMap.set_Item('\u22dd', '\u22dc');
        mirrorMap.set_Item('\u22de', '\u22df');
        mirrorMap.set_Item('\u22df', '\u22de');
        mirrorMap.set_Item('\u22e0', '\u22e1');
        mirrorMap.set_Item('\u22e1', '\u22e0');
        mirrorMap.set_Item('\u22e2', '\u22e3');
        mirrorMap.set_Item('\u22e3', '\u22e2');
        mirrorMap.set_Item('\u22e4', '\u22e5');
        mirrorMap.set_Item('\u22e5', '\u22e4');
        mirrorMap.set_Item('\u22e6', '\u22e7');
        mirrorMap.set_Item('\u22e7', '\u22e6');
        mirrorMap.set_Item('\u22e8', '\u22e9');
        mirrorMap.set_Item('\u22e9', '\u22e8');
        mirrorMap.set_Item('\u22ea', '\u22eb');
        mirrorMap.set_Item('\u22eb', '\u22ea');
        mirrorMap.set_Item('\u22ec', '\u22ed');
        mirrorMap.set_Item('\u22ed', '\u22ec');
        mirrorMap.set_Item('\u22f0', '\u22f1');
        mirrorMap.set_Item('\u22f1', '\u22f0');
        mirrorMap.set_Item('\u22f2', '\u22fa');
        mirrorMap.set_Item('\u22f3', '\u22fb');
        mirrorMap.set_Item('\u22f4', '\u22fc');
        mirrorMap.set_Item('\u22f6', '\u22fd');
        mirrorMap.set_Item('\u22f7', '\u22fe');
        mirrorMap.set_Item('\u22fa', '\u22f2');
        mirrorMap.set_Item('\u22fb', '\u22f3');
        mirrorMap.set_Item('\u22fc', '\u22f4');
        mirrorMap.set_Item('\u22fd', '\u22f6');
        mirrorMap.set_Item('\u22fe', '\u22f7');
        mirrorMap.set_Item('\u2308', '\u2309');
        mirrorMap.set_Item('\u2309', '\u2308');
        mirrorMap.set_Item('\u230a', '\u230b');
        mirrorMap.set_Item('\u230b', '\u230a');
        mirrorMap.set_Item('\u2329', '\u232a');
        mirrorMap.set_Item('\u232a', '\u2329');
        mirrorMap.set_Item('\u2768', '\u2769');
        mirrorMap.set_Item('\u2769', '\u2768');
        mirrorMap.set_Item('\u276a', '\u276b');
        mirrorMap.set_Item('\u276b', '\u276a');
        mirrorMap.set_Item('\u276c', '\u276d');
        mirrorMap.set_Item('\u276d', '\u276c');
        mirrorMap.set_Item('\u276e', '\u276f');
        mirrorMap.set_Item('\u276f', '\u276e');
        mirrorMap.set_Item('\u2770', '\u2771');
        mirrorMap.set_Item('\u2771', '\u2770');
        mirrorMap.set_Item('\u2772', '\u2773');
        mirrorMap.set_Item('\u2773', '\u2772');
        mirrorMap.set_Item('\u2774', '\u2775');
        mirrorMap.set_Item('\u2775', '\u2774');
        mirrorMap.set_Item('\u27d5', '\u27d6');
        mirrorMap.set_Item('\u27d6', '\u27d5');
        mirrorMap.set_Item('\u27dd', '\u27de');
        mirrorMap.set_Item('\u27de', '\u27dd');
        mirrorMap.set_Item('\u27e2', '\u27e3');
        mirrorMap.set_Item('\u27e3', '\u27e2');
        mirrorMap.set_Item('\u27e4', '\u27e5');
        mirrorMap.set_Item('\u27e5', '\u27e4');
        mirrorMap.set_Item('\u27e6', '\u27e7');
        mirrorMap.set_Item('\u27e7', '\u27e6');
        mirrorMap.set_Item('\u27e8', '\u27e9');
        mirrorMap.set_Item('\u27e9', '\u27e8');
        mirrorMap.set_Item('\u27ea', '\u27eb');
        mirrorMap.set_Item('\u27eb', '\u27ea');
        mirrorMap.set_Item('\u2983', '\u2984');
        mirrorMap.set_Item('\u2984', '\u2983');
        mirrorMap.set_Item('\u2985', '\u2986');
        mirrorMap.set_Item('\u2986', '\u2985');
        mirrorMap.set_Item('\u2987', '\u2988');
        mirrorMap.set_Item('\u2988', '\u2987');
        mirrorMap.set_Item('\u2989', '\u298a');
        mirrorMap.set_Item('\u298a', '\u2989');
        mirrorMap.set_Item('\u298b', '\u298c');
        mirrorMap.set_Item('\u298c', '\u298b');
        // Here 298d pairs with 2990 and 298e with 298f, not each with the next code point.
        mirrorMap.set_Item('\u298d', '\u2990');
        mirrorMap.set_Item('\u298e', '\u298f');
        mirrorMap.set_Item('\u298f', '\u298e');
        mirrorMap.set_Item('\u2990', '\u298d');
        mirrorMap.set_Item('\u2991', '\u2992');
        mirrorMap.set_Item('\u2992', '\u2991');
        mirrorMap.set_Item('\u2993', '\u2994');
        mirrorMap.set_Item('\u2994', '\u2993');
        mirrorMap.set_Item('\u2995', '\u2996');
        mirrorMap.set_Item('\u2996', '\u2995');
        mirrorMap.set_Item('\u2997', '\u2998');
        mirrorMap.set_Item('\u2998', '\u2997');
        mirrorMap.set_Item('\u29b8', '\u2298');
        mirrorMap.set_Item('\u29c0', '\u29c1');
        mirrorMap.set_Item('\u29c1', '\u29c0');
        mirrorMap.set_Item('\u29c4', '\u29c5');
        mirrorMap.set_Item('\u29c5', '\u29c4');
        mirrorMap.set_Item('\u29cf', '\u29d0');
        mirrorMap.set_Item('\u29d0', '\u29cf');
        mirrorMap.set_Item('\u29d1', '\u29d2');
        mirrorMap.set_Item('\u29d2', '\u29d1');
        mirrorMap.set_Item('\u29d4', '\u29d5');
        mirrorMap.set_Item('\u29d5', '\u29d4');
        mirrorMap.set_Item('\u29d8', '\u29d9');
        mirrorMap.set_Item('\u29d9', '\u29d8');
        mirrorMap.set_Item('\u29da', '\u29db');
        mirrorMap.set_Item('\u29db', '\u29da');
        mirrorMap.set_Item('\u29f5', '\u2215');
        mirrorMap.set_Item('\u29f8', '\u29f9');
        mirrorMap.set_Item('\u29f9', '\u29f8');
        mirrorMap.set_Item('\u29fc', '\u29fd');
        mirrorMap.set_Item('\u29fd', '\u29fc');
        mirrorMap.set_Item('\u2a2b', '\u2a2c');
        mirrorMap.set_Item('\u2a2c', '\u2a2b');
        mirrorMap.set_Item('\u2a2d', '\u2a2e');
        mirrorMap.set_Item('\u2a2e', '\u2a2d');
        mirrorMap.set_Item('\u2a34', '\u2a35');
        mirrorMap.set_Item('\u2a35', '\u2a34');
        mirrorMap.set_Item('\u2a3c', '\u2a3d');
        mirrorMap.set_Item('\u2a3d', '\u2a3c');
        mirrorMap.set_Item('\u2a64', '\u2a65');
        mirrorMap.set_Item('\u2a65', '\u2a64');
        mirrorMap.set_Item('\u2a79', '\u2a7a');
        mirrorMap.set_Item('\u2a7a', '\u2a79');
        mirrorMap.set_Item('\u2a7d', '\u2a7e');
        mirrorMap.set_Item('\u2a7e', '\u2a7d');
        mirrorMap.set_Item('\u2a7f', '\u2a80');
        mirrorMap.set_Item('\u2a80', '\u2a7f');
        mirrorMap.set_Item('\u2a81', '\u2a82');
        mirrorMap.set_Item('\u2a82', '\u2a81');
        mirrorMap.set_Item('\u2a83', '\u2a84');
        mirrorMap.set_Item('\u2a84', '\u2a83');
        mirrorMap.set_Item('\u2a8b', '\u2a8c');
        mirrorMap.set_Item('\u2a8c', '\u2a8b');
        mirrorMap.set_Item('\u2a91', '\u2a92');
        mirrorMap.set_Item('\u2a92', '\u2a91');
        mirrorMap.set_Item('\u2a93', '\u2a94');
        mirrorMap.set_Item('\u2a94', '\u2a93');
        mirrorMap.set_Item('\u2a95', '\u2a96');
        mirrorMap.set_Item('\u2a96', '\u2a95');
        mirrorMap.set_Item('\u2a97', '\u2a98');
        mirrorMap.set_Item('\u2a98', '\u2a97');
        mirrorMap.set_Item('\u2a99', '\u2a9a');
        mirrorMap.set_Item('\u2a9a', '\u2a99');
        mirrorMap.set_Item('\u2a9b', '\u2a9c');
        mirrorMap.set_Item('\u2a9c', '\u2a9b');
        mirrorMap.set_Item('\u2aa1', '\u2aa2');
        mirrorMap.set_Item('\u2aa2', '\u2aa1');
        mirrorMap.set_Item('\u2aa6', '\u2aa7');
        mirrorMap.set_Item('\u2aa7', '\u2aa6');
        mirrorMap.set_Item('\u2aa8', '\u2aa9');
        mirrorMap.set_Item('\u2aa9', '\u2aa8');
        mirrorMap.set_Item('\u2aaa', '\u2aab');
        mirrorMap.set_Item('\u2aab', '\u2aaa');
        mirrorMap.set_Item('\u2aac', '\u2aad');
        mirrorMap.set_Item('\u2aad', '\u2aac');
        mirrorMap.set_Item('\u2aaf', '\u2ab0');
        mirrorMap.set_Item('\u2ab0', '\u2aaf');
        mirrorMap.set_Item('\u2ab3', '\u2ab4');
        mirrorMap.set_Item('\u2ab4', '\u2ab3');
        mirrorMap.set_Item('\u2abb', '\u2abc');
        mirrorMap.set_Item('\u2abc', '\u2abb');
        mirrorMap.set_Item('\u2abd', '\u2abe');
        mirrorMap.set_Item('\u2abe', '\u2abd');
        mirrorMap.set_Item('\u2abf', '\u2ac0');
        mirrorMap.set_Item('\u2ac0', '\u2abf');
        mirrorMap.set_Item('\u2ac1', '\u2ac2');
        mirrorMap.set_Item('\u2ac2', '\u2ac1');
        mirrorMap.set_Item('\u2ac3', '\u2ac4');
        mirrorMap.set_Item('\u2ac4', '\u2ac3');
        mirrorMap.set_Item('\u2ac5', '\u2ac6');
        mirrorMap.set_Item('\u2ac6', '\u2ac5');
        mirrorMap.set_Item('\u2acd', '\u2ace');
        mirrorMap.set_Item('\u2ace', '\u2acd');
        mirrorMap.set_Item('\u2acf', '\u2ad0');
        mirrorMap.set_Item('\u2ad0', '\u2acf');
        mirrorMap.set_Item('\u2ad1', '\u2ad2');
        mirrorMap.set_Item('\u2ad2', '\u2ad1');
        mirrorMap.set_Item('\u2ad3', '\u2ad4');
        mirrorMap.set_Item('\u2ad4', '\u2ad3');
        mirrorMap.set_Item('\u2ad5', '\u2ad6');
        mirrorMap.set_Item('\u2ad6', '\u2ad5');
        mirrorMap.set_Item('\u2ade', '\u22a6');
        mirrorMap.set_Item('\u2ae3', '\u22a9');
        mirrorMap.set_Item('\u2ae4', '\u22a8');
        mirrorMap.set_Item('\u2ae5', '\u22ab');
        mirrorMap.set_Item('\u2aec', '\u2aed');
        mirrorMap.set_Item('\u2aed', '\u2aec');
        mirrorMap.set_Item('\u2af7', '\u2af8');
        mirrorMap.set_Item('\u2af8', '\u2af7');
        mirrorMap.set_Item('\u2af9', '\u2afa');
        mirrorMap.set_Item('\u2afa', '\u2af9');
        mirrorMap.set_Item('\u3008', '\u3009');
        mirrorMap.set_Item('\u3009', '\u3008');
        mirrorMap.set_Item('\u300a', '\u300b');
        mirrorMap.set_Item('\u300b', '\u300a');
        mirrorMap.set_Item('\u300c', '\u300d');
        mirrorMap.set_Item('\u300d', '\u300c');
        mirrorMap.set_Item('\u300e', '\u300f');
        mirrorMap.set_Item('\u300f', '\u300e');
        mirrorMap.set_Item('\u3010', '\u3011');
        mirrorMap.set_Item('\u3011', '\u3010');
        mirrorMap.set_Item('\u3014', '\u3015');
        mirrorMap.set_Item('\u3015', '\u3014');
        mirrorMap.set_Item('\u3016', '\u3017');
        mirrorMap.set_Item('\u3017', '\u3016');
        mirrorMap.set_Item('\u3018', '\u3019');
        mirrorMap.set_Item('\u3019', '\u3018');
        mirrorMap.set_Item('\u301a', '\u301b');
        mirrorMap.set_Item('\u301b', '\u301a');
        mirrorMap.set_Item('\uff08', '\uff09');
        mirrorMap.set_Item('\uff09', '\uff08');
        mirrorMap.set_Item('\uff1c', '\uff1e');
        mirrorMap.set_Item('\uff1e', '\uff1c');
        mirrorMap.set_Item('\uff3b', '\uff3d');
        mirrorMap.set_Item('\uff3d', '\uff3b');
        mirrorMap.set_Item('\uff5b', '\uff5d');
        mirrorMap.set_Item('\uff5d', '\uff5b');
        mirrorMap.set_Item('\uff5f', '\uff60');
        mirrorMap.set_Item('\uff60', '\uff5f');
        mirrorMap.set_Item('\uff62', '\uff63');
        mirrorMap.set_Item('\uff63', '\uff62');
    }
}
