/*
 * Walks a range of packed text runs laid over a shared char buffer and reads, trims, measures,
 * compares and streams that text. Each run takes getLength consecutive slots in chars, so a run
 * starts at the Cursor's offset plus the lengths of the runs before it. Runs whose top type bit is
 * clear are passed over, runs typed 0xC0000000 carry one code point in their value word, and other
 * runs are copied from chars. The Cursor bounds the run range, while the Position tracks reading
 * progress inside it and is shared with the RunReader, RunSkipper and RunEmitter views. emit and
 * emitMarked push text into CharSink objects, which the two matchers use to test a literal or a
 * substring without building a String.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class Token {
    /**
     * Separator chars for emitMarked: index 0 alone gives a single space, and indices 1 and 2 give
     * CR LF.
     */
    private static char[] whitespace = { ' ', '\r', '\n' };
    /**
     * Two packed 32-bit words kept in longs. The header holds the type in bits 30 and 31, the kind
     * in bits 27 to 29 and the length in the low 24 bits. The value word holds a 24-bit value plus
     * extra bits in its top byte.
     */
    public static class RunEntry extends Struct {
        private long header;
        private long value;

        /**
         * The parts are ORed without masking, so typeBits and kindBits must lie within their own
         * fields and length below 2^24. For example, typeBits 0x80000000, kindBits 0 and length 5
         * give header 0x80000005. Since & binds tighter than |, only highBits is masked before it
         * is ORed with value32.
         */
        void init(long typeBits, long kindBits, long highBits, int length, int value32) {
            header = length | typeBits | kindBits;
            value = value32 | highBits & 0xFFFFFFFFL;
        }

        /**
         * The result stays a positive long, so tests such as < 0x80000000L ask whether the top
         * type bit is clear. Types 0 and 0x40000000 are passed over by the walking methods,
         * 0x80000000 runs are copied from chars, and 0xC0000000 runs hold a code point in the
         * value word.
         */
        long getTypeBits() {
            return header & 0xFFFFFFFFL & 0xC0000000L;
        }

        long getKindBits() {
            return header & 0xFFFFFFFFL & 0x38000000L;
        }

        int getLength() {
            return (int) (header & 0xFFFFFFFFL) & 0x00FFFFFF;
        }

        /**
         * Keeps bits 27 to 31 (type and kind), clears bits 24 to 26 and ORs in value unmasked, so
         * value must fit in 24 bits to leave type and kind intact.
         */
        void setLength(int value) {
            header = value | header & 0xFFFFFFFFL & 0xF8000000L;
        }

        long getHighBits() {
            return value & 0xFFFFFFFFL & 0xFF000000L;
        }

        /**
         * For 0xC0000000 runs this is the code point that emit, readChars and readRun produce; 24
         * bits cover every Unicode code point.
         */
        int getValue() {
            return (int) (value & 0xFFFFFFFFL) & 0x00FFFFFF;
        }

        public void CloneTo(RunEntry that) {
            that.header = header;
            that.value = value;
        }

        @Override
        public RunEntry Clone() {
            RunEntry that;
            CloneTo(that = new RunEntry());
            return that;
        }

        @Override
        public Object clone() {
            return Clone();
        }

        private boolean sameAs(RunEntry other) {
            return other.header == header && other.value == value;
        }

        /**
         * Value equality on both packed words. A null argument yields false.
         */
        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof RunEntry)) {
                return false;
            }
            return sameAs((RunEntry) obj);
        }

        /**
         * obj1 must not be null, because equals is called on it.
         */
        public static boolean equals(RunEntry obj1, RunEntry obj2) {
            return obj1.equals(obj2);
        }

        @Override
        public void CloneTo(Object iCloneable) {
            CloneTo((RunEntry) iCloneable);
        }
    

}

    /**
     * A half-open run range from runStart up to runEnd, plus offset, the index in chars where run
     * runStart begins. Methods take it inside a one-element array so they can read it and, in
     * skipWhitespace, update it.
     */
    static class Cursor extends Struct {
        int runStart;
        int runEnd;
        int offset;

        boolean isEmpty() {
            return runStart == runEnd;
        }

        void reset() {
            runEnd = runStart = offset = 0;
        }

        /**
         * Makes an empty range placed at run, with chars offset off.
         */
        void set(int run, int off) {
            runStart = runEnd = run;
            offset = off;
        }

        public Cursor() {
        }

        public void copyTo(Cursor that) {
            that.runStart = runStart;
            that.runEnd = runEnd;
            that.offset = offset;
        }

        public Cursor copy() {
            Cursor that;
            copyTo(that = new Cursor());
            return that;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(Cursor other) {
            return other.runStart == runStart && other.runEnd == runEnd && other.offset == offset;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof Cursor)) {
                return false;
            }
            return sameAs((Cursor) obj);
        }

        @Override
        public void CloneTo(Object iCloneable) {
            copyTo((Cursor) iCloneable);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    

}

    /**
     * Reading progress: runIndex is the current run, charPos the index in chars where that run
     * starts, and runOffset how many UTF-16 units of it have already been read.
     */
    static class Position extends Struct {
        int runIndex, charPos, runOffset;

        void reset() {
            runOffset = charPos = 0;
            // -2 differs from the runStart - 1 value that readChars and advance treat as not yet
            // started.
            runIndex = -2;
        }

        /**
         * runStart - 1 is the marker for reading before the first run, and charPos begins at the
         * cursor offset, where run runStart starts.
         */
        void initFrom(Cursor cursor) {
            runOffset = 0;
            charPos = cursor.offset;
            runIndex = cursor.runStart - 1;
        }

        public Position() {
        }

        public void copyTo(Position that) {
            that.runIndex = runIndex;
            that.charPos = charPos;
            that.runOffset = runOffset;
        }

        public Position copy() {
            Position that;
            copyTo(that = new Position());
            return that;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(Position other) {
            return other.runIndex == runIndex && other.charPos == charPos && other.runOffset == runOffset;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof Position)) {
                return false;
            }
            return sameAs((Position) obj);
        }

        @Override
        public void CloneTo(Object iCloneable) {
            copyTo((Position) iCloneable);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * Checks that the emitted text, lowered by CharClass.toLowerAscii, equals the pattern,
     * allowing only whitespace (chars passing CharClass.hasBit4) before and after it. The matched
     * field turns true on a failure, not a success; isComplete then stops emission early, and
     * isMatched needs it false with the whole pattern consumed. With pattern "to", input "  TO "
     * succeeds, while "tot" and "t o" fail.
     */
    private static class TokenMatcher implements CharSink {
        private String pattern;
        private int index;
        private boolean matched;

        void setPattern(String s) {
            this.pattern = s;
            index = 0;
            matched = false;
        }

        public void writeChar(int ch) {
            // A code point above 0xFFFF cannot equal one pattern char, so it counts as a mismatch.
            if (unitCount(ch) != 1) {
                matched = true;
                return;
            }
            if (index == 0) {
                // skip leading whitespace
                if (CharClass.hasBit4(CharClass.flagsOf((char) ch))) {
                    return;
                }
            } else if (index == pattern.length()) {
                // only whitespace may follow the full pattern
                if (!CharClass.hasBit4(CharClass.flagsOf((char) ch))) {
                    matched = true;
                }
                return;
            }
            // Only the input char is lowered; pattern chars are compared exactly as given.
            if (pattern.charAt(index) != CharClass.toLowerAscii((char) ch)) {
                // mismatch
                matched = true;
            } else {
                // next pattern char matched
                ++index;
            }
        }

        /**
         * Follows the same rules as writeChar over a whole block, and returns as soon as a
         * mismatch decides the result, leaving the rest of the block unread.
         */
        public void writeChars(char[] src, int offset, int count) {
            for (int end = offset + count; offset < end; ) {
                if (index == 0) {
                    // skip leading whitespace
                    if (CharClass.hasBit4(CharClass.flagsOf(src[offset]))) {
                        ++offset;
                        continue;
                    }
                } else if (index == pattern.length()) {
                    // only whitespace may follow the full pattern
                    if (CharClass.hasBit4(CharClass.flagsOf(src[offset]))) {
                        ++offset;
                        continue;
                    }
                    matched = true;
                    return;
                }
                if (CharClass.toLowerAscii(src[offset]) != pattern.charAt(index)) {
                    matched = true;
                    return;
                }
                ++offset;
                ++index;
            }
        }

        public boolean isComplete() {
            return matched;
        }

        /**
         * Empty or all-whitespace input leaves index at 0, so it matches only an empty pattern.
         */
        boolean isMatched() {
            return !matched && index == pattern.length();
        }
    }

    /**
     * Reports whether pattern occurs anywhere in the emitted text, compared after
     * CharClass.toLowerAscii, with progress carried across runs. On a mismatch, matching resumes
     * from the longest pattern prefix ending at that char. Once the pattern is found, isComplete
     * stops emission, so charAt(index) is not reached past the pattern's end.
     */
    private static class SubstringMatcher implements CharSink {
        private String pattern;
        /**
         * Number of pattern chars matched by the current tail of the input; it equals
         * pattern.length() exactly when the pattern has been found.
         */
        private int index;
        private boolean matched;

        void setPattern(String s) {
            this.pattern = s;
            index = 0;
            matched = false;
        }

        public void writeChar(int ch) {
            if (unitCount(ch) == 1 && pattern.charAt(index) == CharClass.toLowerAscii((char) ch)) {
                if (++index == pattern.length()) {
                    matched = true;
                }
            } else {
                // A code point above 0xFFFF never equals a pattern char and cannot end a prefix,
                // so progress drops to 0.
                index = unitCount(ch) == 1 ? fallback(index, CharClass.toLowerAscii((char) ch)) : 0;
            }
        }

        public void writeChars(char[] src, int offset, int count) {
            // The loop also ends once index reaches the pattern length, so within one block charAt
            // is not read past the pattern's end.
            for (int end = offset + count; offset < end && index < pattern.length(); ++offset) {
                if (CharClass.toLowerAscii(src[offset]) == pattern.charAt(index)) {
                    ++index;
                } else {
                    index = fallback(index, CharClass.toLowerAscii(src[offset]));
                }
            }
            if (index == pattern.length()) {
                matched = true;
            }
        }

        public boolean isComplete() {
            return matched;
        }

        /**
         * Length of the longest pattern prefix that ends with c after the first matchedCount
         * pattern chars, below matchedCount + 1.
         */
        private int fallback(int matchedCount, char c) {
            // Example with pattern "aab" after "aa" has matched and an 'a' arrives: at k = 2,
            // pattern char 1 is 'a' and the one-char prefix "a" equals pattern char 1, so progress
            // stays 2 and a following 'b' completes the match.
            for (int k = matchedCount; k > 0; --k) {
                if (pattern.charAt(k - 1) == c && pattern.regionMatches(0, pattern, matchedCount - k + 1, k - 1)) {
                    return k;
                }
            }
            return 0;
        }

        boolean isMatched() {
            return matched;
        }
    }

    Cursor cursor = new Cursor();
    Position position = new Position();

    RunEntry[] runs;
    char[] chars;

    int offset;
    byte state;

    private TokenMatcher tokenMatcher;
    private SubstringMatcher substringMatcher;

    /**
     * One TokenMatcher is kept per Token; setPattern clears its progress, so every call starts
     * fresh.
     */
    boolean matchLiteral(Cursor[] br, String pattern) {
        if (tokenMatcher == null) {
            tokenMatcher = new TokenMatcher();
        }
        tokenMatcher.setPattern(pattern);
        emit(br, tokenMatcher);
        return tokenMatcher.isMatched();
    }

    /**
     * Compares chars from chIndex with the pattern's tail from patIndex, lowering each char first.
     * It reads pattern.length() - patIndex chars with no bounds check, so the caller must make
     * sure they exist; with patIndex at or past the pattern's end it returns true without reading.
     */
    boolean matchesAt(int chIndex, String pattern, int patIndex) {
        for (int i = patIndex; i < pattern.length(); ++chIndex, ++i) {
            if (CharClass.toLowerAscii(chars[chIndex]) != pattern.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * One SubstringMatcher is kept per Token and reset by setPattern, and emit stops as soon as
     * the pattern has been found.
     */
    boolean containsText(Cursor[] br, String pattern) {
        if (substringMatcher == null) {
            substringMatcher = new SubstringMatcher();
        }
        substringMatcher.setPattern(pattern);
        emit(br, substringMatcher);
        return substringMatcher.isMatched();
    }

    /**
     * Counts the UTF-16 units of text in the range. A 0xC0000000 run adds 1 or 2 through
     * unitCount, another run with the top type bit set adds its length, and runs with that bit
     * clear add nothing. For example, a text run of length 4, a clear-bit run of length 3 and a
     * code point above 0xFFFF give 6.
     */
    int countChars(Cursor[] br) {
        int sum = 0;
        int run = br[0].runStart;
        if (run == br[0].runEnd) {
            return sum;
        }
        int charPos = br[0].offset;
        if (runs[run].getTypeBits() < 0x80000000L) {
            int[] runRef = {run};
            int[] posRef = {charPos};
            skipRun(runRef, posRef, br[0].runEnd);
            run = runRef[0];
            charPos = posRef[0];
        }
        while (run != br[0].runEnd) {
            sum += (runs[run].getTypeBits() == 0xC0000000L) ? unitCount(runs[run].getValue()) : runs[run].getLength();
            // The empty statement keeps going when the next run is the end or holds text;
            // otherwise skipRun passes the whole stretch of clear-bit runs, so the loop body sees
            // only text runs. The same step recurs in the other walking methods.
            if (++run == br[0].runEnd || runs[run].getTypeBits() >= 0x80000000L) ;
            else {
                int[] runRef = {run};
                int[] posRef = {charPos};
                skipRun(runRef, posRef, br[0].runEnd);
                run = runRef[0];
                charPos = posRef[0];
            }
        }
        return sum;
    }

    /**
     * Three shortcuts avoid the builder: an empty range or one with no text units gives "", and a
     * range of exactly one 0x80000000 run becomes a String copied straight from chars. Otherwise
     * the text goes through emit into a TextBuilder that is kept and reused across calls, with
     * size passed as its capacity.
     */
    String readString(Cursor[] br, int size) {
        int run = br[0].runStart;
        int pos = br[0].offset;
        if (run == br[0].runEnd) {
            return "";
        }
        if (run + 1 == br[0].runEnd && runs[run].getTypeBits() == 0x80000000L) {
            return new String(chars, pos, runs[run].getLength());
        }
        if (countChars(br) == 0) {
            return "";
        }
        if (textBuilder == null) {
            textBuilder = new TextBuilder();
        }
        textBuilder.setCapacity(size);
        emit(br, textBuilder);
        return textBuilder.toString();
    }

    /**
     * True only when the range holds exactly one run and that run is typed 0x80000000, the case
     * that readString and emit copy straight from chars.
     */
    boolean isSingleCharRun(Cursor[] br) {
        return br[0].runStart + 1 == br[0].runEnd && runs[br[0].runStart].getTypeBits() == 0x80000000L;
    }

    /**
     * True when no run in the range has the top type bit set: skipRun passes the leading clear-bit
     * runs, and any text run stops it before runEnd.
     */
    boolean isAtEnd(Cursor[] br) {
        int run = br[0].runStart;
        if (run != br[0].runEnd) {
            int charPos = br[0].offset;
            if (runs[run].getTypeBits() < 0x80000000L) {
                int[] runRef = {run};
                int[] posRef = {charPos};
                skipRun(runRef, posRef, br[0].runEnd);
                run = runRef[0];
            }
            if (run != br[0].runEnd) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks only at text runs and returns false at the first one whose kind is above 0x20000000,
     * that is, 0x28000000 or higher. An empty range, or one without text runs, gives true.
     */
    boolean hasNoEscapes(Cursor[] br) {
        int run = br[0].runStart;
        if (run != br[0].runEnd) {
            int charPos = br[0].offset;
            if (runs[run].getTypeBits() < 0x80000000L) {
                int[] runRef = {run};
                int[] posRef = {charPos};
                skipRun(runRef, posRef, br[0].runEnd);
                run = runRef[0];
                charPos = posRef[0];
            }
            while (run != br[0].runEnd) {
                if (runs[run].getKindBits() > 0x20000000L) {
                    return false;
                }
                if (++run == br[0].runEnd || runs[run].getTypeBits() >= 0x80000000L) ;
                else {
                    int[] runRef = {run};
                    int[] posRef = {charPos};
                    skipRun(runRef, posRef, br[0].runEnd);
                    run = runRef[0];
                    charPos = posRef[0];
                }
            }
        }
        return true;
    }

    /**
     * For code points up to 0xFFFF this returns the char itself; above that, the matching
     * surrogate half. readChars and readRun use the two helpers to split a 0xC0000000 run into one
     * or two units.
     */
    static char toCharHigh(int ch) {
        return ch <= 0xFFFF ? (char) ch : CharClass.highSurrogateOf(ch);
    }

    static char toCharLow(int ch) {
        return ch <= 0xFFFF ? (char) ch : CharClass.lowSurrogateOf(ch);
    }

    /**
     * 0x41 gives 1 and 0x1F600 gives 2; the value is not range-checked.
     */
    static int unitCount(int ch) {
        return ch <= 0xFFFF ? 1 : 2;
    }

    /**
     * Moves pos to the next run and reports whether one remains; at runEnd nothing changes. From
     * the runStart - 1 marker, charPos stays at the cursor offset because no run has been passed;
     * from a real run, its length is added and runOffset cleared. With whitespaceOnly set, runs
     * whose type bits are exactly 0 are passed as well, with their lengths added, but runs typed
     * 0x40000000 are not.
     */
    boolean advance(Cursor[] br, Position[] pos, boolean whitespaceOnly) {
        int run = pos[0].runIndex;
        if (run == br[0].runEnd) {
            return false;
        }
        if (run >= br[0].runStart) {
            pos[0].charPos += runs[run].getLength();
            pos[0].runOffset = 0;
        }
        ++run;
        if (whitespaceOnly) {
            while (run != br[0].runEnd && runs[run].getTypeBits() == 0) {
                pos[0].charPos += runs[run].getLength();
                ++run;
            }
        }
        pos[0].runIndex = run;
        return run != br[0].runEnd;
    }

    /**
     * Copies up to dstCount UTF-16 units from the saved position into dst, saves the new position
     * in pos, and returns the count. Example: a text run "abc", then a code point above 0xFFFF,
     * with dstCount 4. The three chars are copied and the run is finished, so reading moves on.
     * The high surrogate fills the last slot, so the call returns 4 with runOffset 1, and the next
     * call starts with the low surrogate.
     */
    int readChars(Cursor[] br, Position[] pos, char[] dst, int dstOffset, int dstCount) {
        int charsTransferred = dstOffset;

        if (pos[0].runIndex != br[0].runEnd) {
            int run = pos[0].runIndex;
            int charPos = pos[0].charPos;
            int runOffset = pos[0].runOffset;
            // runIndex == runStart - 1: reading has not started, move to the first run
            if (run == br[0].runStart - 1) {
                // If the range has no runs after the marker, nothing is read and pos is left
                // unchanged.
                if (++run == br[0].runEnd) {
                    return 0;
                }
                if (runs[run].getTypeBits() < 0x80000000L) {
                    int[] runRef = {run};
                    int[] posRef = {charPos};
                    skipRun(runRef, posRef, br[0].runEnd);
                    run = runRef[0];
                    charPos = posRef[0];
                    if (run == br[0].runEnd) {
                        return 0;
                    }
                }
            }
            do {
                if ((runs[run].getTypeBits() == 0xC0000000L)) {
                    // UTF-32
                    int utf32value = runs[run].getValue();
                    int length = unitCount(utf32value);

                    // runOffset counts the units of this code point already written, so when it
                    // equals length, an earlier call has already written it all.
                    if (runOffset != length) {
                        if (length == 1) {
                            dst[dstOffset++] = (char) utf32value;
                            --dstCount;
                        } else {
                            if (runOffset != 0) {
                                dst[dstOffset++] = toCharLow(utf32value);
                                --dstCount;
                            } else {
                                dst[dstOffset++] = toCharHigh(utf32value);
                                --dstCount;
                                // With room for only the high surrogate, runOffset becomes 1 and
                                // the loop stops on this run, so the next call writes the low
                                // surrogate.
                                if (dstCount == 0) {
                                    ++runOffset;
                                    break;
                                }

                                dst[dstOffset++] = toCharLow(utf32value);
                                --dstCount;
                            }
                        }
                    }
                } else {
                    // Copies what is left of this run, up to dstCount, so chars past the run are
                    // not read here.
                    int limit = Math.min(dstCount, runs[run].getLength() - runOffset);
                    if (limit != 0) {
                        // offsets and length are given in bytes
                        ArrayCopy.copy(chars, 2 * (charPos + runOffset), dst, 2 * dstOffset, 2 * limit);
                        dstOffset += limit;
                        dstCount -= limit;
                        // If dst fills inside the run, the run is kept with the new runOffset; a
                        // run copied exactly to its end falls through and moves on instead, so a
                        // used-up run is not saved as the position.
                        if (runOffset + limit != runs[run].getLength()) {
                            runOffset += limit;
                            break;
                        }
                    }
                }

                // Moves by the run's slot length, which for a 0xC0000000 run may differ from the
                // units it produced.
                charPos += runs[run].getLength();
                runOffset = 0;
                if (++run == br[0].runEnd || runs[run].getTypeBits() >= 0x80000000L) ;
                else {
                    int[] runRef = {run};
                    int[] posRef = {charPos};
                    skipRun(runRef, posRef, br[0].runEnd);
                    run = runRef[0];
                    charPos = posRef[0];
                }
            }
            while (run != br[0].runEnd && dstCount != 0);

            pos[0].runIndex = run;
            pos[0].charPos = charPos;
            pos[0].runOffset = runOffset;
        }

        return dstOffset - charsTransferred;
    }

    /**
     * Reads from the current run only, never moving to the next, and returns the units written, or
     * 0 once the run is used up. pos[0].runIndex must name a real run, not the runStart - 1
     * marker. For a code point above 0xFFFF with dstCount 1, only the high surrogate is written
     * and runOffset becomes 1, so the next call returns the low one.
     */
    int readRun(final Position[] pos, char[] dst, int dstOffset, int dstCount) {
        int run = pos[0].runIndex;
        if ((runs[run].getTypeBits() == 0xC0000000L)) // UTF-32
        {
            int utf32value = runs[run].getValue();
            int length = unitCount(utf32value);

            if (pos[0].runOffset == length) {
                return 0;
            }
            if (length == 1) {
                dst[dstOffset] = (char) utf32value;
                ++pos[0].runOffset;
                return 1;
            } else {
                if (pos[0].runOffset != 0) {
                    dst[dstOffset] = toCharLow(utf32value);
                    ++pos[0].runOffset;
                    return 1;
                }

                dst[dstOffset++] = toCharHigh(utf32value);
                --dstCount;
                ++pos[0].runOffset;
                if (dstCount == 0) {
                    return 1;
                }

                dst[dstOffset] = toCharLow(utf32value);
                ++pos[0].runOffset;
                return 2;
            }
        } else {
            int limit = Math.min(dstCount, runs[run].getLength() - pos[0].runOffset);
            if (limit != 0) {
                // offsets and length are given in bytes
                ArrayCopy.copy(chars, 2 * (pos[0].charPos + pos[0].runOffset), dst, 2 * dstOffset, 2 * limit);
                pos[0].runOffset += limit;
            }
            return limit;
        }
    }

    /**
     * Leaves an empty range at run 0 and zeroes offset and state.
     */
    void reset() {
        state = 0;
        offset = 0;
        cursor.reset();
        position.reset();
    }

    /**
     * Always passes the run it starts on, whatever its type, then every following run with the top
     * type bit clear, adding each passed run's length to charPos so it stays at the start of
     * run[0]. Each caller here first checks that the run it passes in is one with that bit clear.
     */
    void skipRun(int[] run, int[] charPos, int end) {
        // NOTE: caller guaranteed that run != end
        do {
            charPos[0] += runs[run[0]].getLength();
            run[0]++;
        } while (run[0] != end && runs[run[0]].getTypeBits() < 0x80000000L);
    }

    /**
     * Moves the range start past leading whitespace. A text run that begins with whitespace but
     * holds other chars is shortened in place with setLength, and the offset moves to its first
     * other char. For example, a run at charPos 10 of length 5 with two leading whitespace chars
     * becomes length 3 at charPos 12, still ending at 15, so later runs keep their positions. The
     * shared RunEntry itself is changed.
     */
    void skipWhitespace(Cursor[] br) {
        int run = br[0].runStart;
        if (run == br[0].runEnd) {
            return;
        }
        int charPos = br[0].offset;
        if (runs[run].getTypeBits() < 0x80000000L) {
            int[] runRef = {run};
            int[] posRef = {charPos};
            skipRun(runRef, posRef, br[0].runEnd);
            run = runRef[0];
            charPos = posRef[0];
        }
        if (run == br[0].runEnd) {
            return;
        }
        do {
            int i = charPos;
            if (runs[run].getTypeBits() == 0xC0000000L) {
                // UTF-32: stop unless it is a whitespace char
                if (runs[run].getValue() > 0xFFFF || !CharClass.hasBit4(CharClass.flagsOf((char) runs[run].getValue()))) {
                    break;
                }
            } else {
                while (i < (charPos + runs[run].getLength()) && CharClass.hasBit4(CharClass.flagsOf(chars[i]))) {
                    i++;
                }
                if (i < (charPos + runs[run].getLength())) {
                    // ends in middle of run:  trim off any whitespace and break.
                    runs[run].setLength(runs[run].getLength() - (i - charPos));
                    charPos = i;
                    break;
                }
            }
            charPos += runs[run].getLength();
            if (++run == br[0].runEnd || runs[run].getTypeBits() >= 0x80000000L) ;
            else {
                int[] runRef = {run};
                int[] posRef = {charPos};
                skipRun(runRef, posRef, br[0].runEnd);
                run = runRef[0];
                charPos = posRef[0];
            }
        }
        while (run != br[0].runEnd);

        // When every run was whitespace, run has reached runEnd and the range becomes empty.
        br[0].runStart = run;
        br[0].offset = charPos;
    }

    /**
     * Passes the range's text to cd without changing br. A single 0x80000000 run goes out in one
     * writeChars call. Otherwise clear-bit runs are passed over, 0xC0000000 runs go whole to
     * writeChar and other text runs go to writeChars. isComplete is checked before each run so a
     * sink can end the walk early; the single-run shortcut does not check it.
     */
    void emit(Cursor[] br, CharSink cd) {
        int run = br[0].runStart;
        if (run == br[0].runEnd) {
            return;
        }
        int charPos = br[0].offset;
        if (run + 1 == br[0].runEnd && runs[run].getTypeBits() == 0x80000000L) {
            cd.writeChars(chars, charPos, runs[run].getLength());
            return;
        }
        if (runs[run].getTypeBits() < 0x80000000L) {
            int[] runRef = {run};
            int[] posRef = {charPos};
            skipRun(runRef, posRef, br[0].runEnd);
            run = runRef[0];
            charPos = posRef[0];
        }
        while (run != br[0].runEnd && !cd.isComplete()) {
            if (runs[run].getTypeBits() == 0xC0000000L) {
                // UTF-32
                cd.writeChar(runs[run].getValue());
            } else {
                cd.writeChars(chars, charPos, runs[run].getLength());
            }
            charPos += runs[run].getLength();
            if (++run == br[0].runEnd || runs[run].getTypeBits() >= 0x80000000L) ;
            else {
                int[] runRef = {run};
                int[] posRef = {charPos};
                skipRun(runRef, posRef, br[0].runEnd);
                run = runRef[0];
                charPos = posRef[0];
            }
        }
    }

    /**
     * Like emit, but runs with kind up to 0x28000000 are not written and become a pending
     * separator held in prevState[0]: 2 for a line break, 1 for a space. The pending separator is
     * written only before the next written run, so one left at the end stays in prevState for a
     * later call. Example: a written "a", then a space-kind run, then a 0x10000000 run, then a
     * written "b" produce "a", CR LF, "b".
     */
    void emitMarked(Cursor[] br, CharSink cd, int[] prevState) {
        int run = br[0].runStart;
        if (run == br[0].runEnd) {
            return;
        }
        int charPos = br[0].offset;
        if (runs[run].getTypeBits() < 0x80000000L) {
            int[] runRef = {run};
            int[] posRef = {charPos};
            skipRun(runRef, posRef, br[0].runEnd);
            run = runRef[0];
            charPos = posRef[0];
        }
        while (run != br[0].runEnd && !cd.isComplete()) {
            // 20 << 25 is 0x28000000, so only kinds 0x30000000 and 0x38000000 are written as text.
            if (runs[run].getKindBits() > (20 << 25)) {
                // run is not a breaking space; ensure pending space is written.
                if (prevState[0] != 0) {
                    if (prevState[0] == 2) {
                        // CRLF
                        cd.writeChars(whitespace, 1, 2);
                    } else {
                        // single space
                        cd.writeChars(whitespace, 0, 1);
                    }
                    prevState[0] = 0;
                }

                // output run.
                if (runs[run].getTypeBits() == 0xC0000000L) {
                    // UTF-32
                    cd.writeChar(runs[run].getValue());
                } else {
                    cd.writeChars(chars, charPos, runs[run].getLength());
                }
            } else if (runs[run].getKindBits() == (8 << 25)) {
                // line break pending
                prevState[0] = 2;
            } else if (prevState[0] == 0) {
                // space pending
                prevState[0] = 1;
            }

            charPos += runs[run].getLength();
            if (++run == br[0].runEnd || runs[run].getTypeBits() >= 0x80000000L) ;
            else {
                int[] runRef = {run};
                int[] posRef = {charPos};
                skipRun(runRef, posRef, br[0].runEnd);
                run = runRef[0];
                charPos = posRef[0];
            }
        }
    }

    int getOffset() {
        return offset;
    }

    boolean isEmpty() {
        return cursor.isEmpty();
    }

    /**
     * Applies hasNoEscapes to this Token's own range.
     */
    boolean isPlain() {
        return hasNoEscapes(new Cursor[]{cursor});
    }

    /**
     * Each view is a new wrapper around this Token's own cursor and position, so moving one view
     * moves them all.
     */
    RunReader reader() {
        return new RunReader(this);
    }

    RunEmitter emitter() {
        return new RunEmitter(this);
    }

    RunSkipper skipper() {
        return new RunSkipper(this);
    }

    byte getState() {
        return state;
    }

    static class RunReader extends Struct {
        private Token token;

        public RunReader() {
        }

        RunReader(Token t) {
            token = t;
        }

        TokenCursor iterator() {
            return new TokenCursor(token);
        }

        /**
         * False both at the runStart - 1 marker before the first run and at runEnd.
         */
        boolean hasCurrent() {
            return token.position.runIndex >= token.cursor.runStart && token.position.runIndex < token.cursor.runEnd;
        }

        int getIndex() {
            return token.position.runIndex;
        }

        int getCharOffset() {
            return token.position.charPos;
        }

        boolean advance(boolean skipZeroRuns) {
            // The arrays hold the Token's own cursor and position objects, so advance updates them
            // in place.
            Cursor[] cursor = {token.cursor};
            Position[] position = {token.position};
            return token.advance(cursor, position, skipZeroRuns);
        }

        public void copyTo(RunReader that) {
            that.token = token;
        }

        public RunReader copy() {
            RunReader that;
            copyTo(that = new RunReader());
            return that;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(RunReader other) {
            return ObjectHelper.equals(other.token, token);
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof RunReader)) {
                return false;
            }
            return sameAs((RunReader) obj);
        }

        @Override
        public void CloneTo(Object iCloneable) {
            copyTo((RunReader) iCloneable);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    static class RunSkipper extends Struct {
        private Token token;

        public RunSkipper() {
        }

        RunSkipper(Token t) {
            token = t;
        }

        TokenCursor iterator() {
            return new TokenCursor(token);
        }

        RunSkipper self() {
            return this;
        }

        // advances past runs without the high type bit; true if a run remains
        boolean skipZeroRuns() {
            boolean endOfToken;
            do {
                Cursor[] cursor = {token.cursor};
                Position[] position = {token.position};
                // advance with true already passes runs typed 0; repeating also passes runs typed
                // 0x40000000, where advance stops.
                endOfToken = !token.advance(cursor, position, true);
                cursor[0].copyTo(token.cursor);
                position[0].copyTo(token.position);
            } while (!endOfToken && token.runs[token.position.runIndex].getTypeBits() < 0x80000000L);
            return token.position.runIndex != token.cursor.runEnd;
        }

        public void copyTo(RunSkipper that) {
            that.token = token;
        }

        public RunSkipper copy() {
            RunSkipper that;
            copyTo(that = new RunSkipper());
            return that;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(RunSkipper other) {
            return ObjectHelper.equals(other.token, token);
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof RunSkipper)) {
                return false;
            }
            return sameAs((RunSkipper) obj);
        }

        @Override
        public void CloneTo(Object iCloneable) {
            copyTo((RunSkipper) iCloneable);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    static class RunEmitter extends Struct {
        private Token token;

        public RunEmitter() {
        }

        RunEmitter(Token t) {
            token = t;
        }

        /**
         * Restarts reading before the first run of the current range, with charPos at the range's
         * offset.
         */
        void syncPosition() {
            token.position.initFrom(token.cursor.copy());
        }

        void emit(CharSink cd) {
            Cursor[] cursor = {token.cursor};
            token.emit(cursor, cd);
            cursor[0].copyTo(token.cursor);
        }

        void emitMarked(CharSink cd, int[] prevState) {
            Cursor[] cursor = {token.cursor};
            token.emitMarked(cursor, cd, prevState);
            cursor[0].copyTo(token.cursor);
        }

        void skipWhitespace() {
            Cursor[] cursor = {token.cursor};
            token.skipWhitespace(cursor);
            cursor[0].copyTo(token.cursor);
            // Re-syncing is needed because the old position may point at runs now before runStart,
            // or at a charPos that the shortened run no longer starts at.
            syncPosition();
        }

        public void copyTo(RunEmitter that) {
            that.token = token;
        }

        public RunEmitter copy() {
            RunEmitter that;
            that = new RunEmitter();
            copyTo(that);
            return that;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(RunEmitter other) {
            return ObjectHelper.equals(other.token, token);
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof RunEmitter)) {
                return false;
            }
            return sameAs((RunEmitter) obj);
        }

        @Override
        public void CloneTo(Object iCloneable) {
            copyTo((RunEmitter) iCloneable);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * Created by readString on first need and reused by later calls.
     */
    private TextBuilder textBuilder;
}
