/* Stand-in for com.aspose.ms.System.encoding.EncoderFallbackBuffer (outside runtime helper): the characters
   a fallback puts in place of ones an encoding cannot write; the engine's encodings also read decoder fallback buffers
   through this type, so the character fallbacks are optional here. */
package com.aspose.ms.System.encoding;

import com.aspose.ms.System.NotSupportedException;

public abstract class EncoderFallbackBuffer {

    protected EncoderFallbackBuffer() {
    }

    /** How many replacement characters are still to be read. */
    public abstract int remaining();

    /** The next replacement character, or 0 when there is none. */
    public abstract char getNextChar();

    public boolean fallback(char charUnknown, int index) {
        throw new NotSupportedException("This fallback buffer does not replace characters.");
    }

    public boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
        throw new NotSupportedException("This fallback buffer does not replace characters.");
    }

    public final int getRemainingCount() {
        return remaining();
    }

    public void reset() {
        while (getNextChar() != 0) {
            // drains what is left
        }
    }
}
