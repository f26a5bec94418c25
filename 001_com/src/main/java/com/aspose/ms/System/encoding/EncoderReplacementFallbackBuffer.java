/*
 * Hands out a fixed replacement string one char at a time after each fallback call. The string is
 * copied from the EncoderReplacementFallback at construction. Either fallback overload ignores the
 * chars, rejects only a negative index, rewinds position to 0 and marks the buffer active. Callers
 * then read remaining() chars through getNextChar. Starting a new fallback while chars of the
 * previous replacement are still unread throws, and reset clears that state.
 */
package com.aspose.ms.System.encoding;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;

/*
 +	This class implements a replacement encoder fallback buffer.
*/

public final class EncoderReplacementFallbackBuffer extends EncoderFallbackBuffer {
    // Internal state.
    private String replacement;
    private int position;
    private boolean isRecursing;

    public EncoderReplacementFallbackBuffer(EncoderReplacementFallback fallback) {
        if (fallback == null) {
            throw new ArgumentNullException2("fallback");
        }
        replacement = fallback.getReplacement();
        position = 0;
    }

    // Override inherited methods.
    @Override
    public final int remaining() {
        return replacement.length() - position;
    }

    @Override
    public final boolean fallback(char charUnknown, int index) {
        return beginFallback(index);
    }

    @Override
    public final boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
        return beginFallback(index);
    }

    private boolean beginFallback(int index) {
        if (isRecursing && remaining() != 0) {
            String message = "Reentrant Fallback method invocation occured. It might be because either this FallbackBuffer is incorrectly shared by multiple threads, invoked inside Encoding recursively, or Reset invocation is forgotten.";

            throw new ArgumentException2(message);
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }

        // Fall back through the replacement text.
        isRecursing = true;
        position = 0;
        // A false result means the replacement is empty, so getNextChar yields nothing.
        if (replacement.length() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final char getNextChar() {
        // Once the replacement is used up, getNextChar keeps returning char 0 instead of throwing.
        if (position >= replacement.length()) {
            return (char) 0;
        }
        return replacement.charAt(position++);
    }

    @Override
    public final void reset() {
        isRecursing = false;
        position = 0;
    }
}
