package com.aspose.ms.System.encoding;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;

/**
 * This class implements a replacement decoder fallback buffer.
 */
public final class DecoderReplacementFallbackBuffer extends DecoderFallbackBuffer {
    private String replacement;
    private int position;
    private boolean fallbackActive;

    public DecoderReplacementFallbackBuffer(DecoderReplacementFallback fallback) {
        if (fallback == null) {
            throw new ArgumentNullException2("fallback");
        }
        replacement = fallback.getReplacement();
        position = 0;
    }

    // Override inherited methods.
    @Override
    public final int remaining() {
        return fallbackActive ? (replacement.length() - position) : 0;
    }

    @Override
    public final boolean fallback(byte[] bytesUnknown, int index) {
        // Validate parameters.
        if (bytesUnknown == null) {
            throw new ArgumentNullException2("bytesUnknown");
        }

        // Check if the fallback is currently active.
        if (fallbackActive) {
            if (remaining() == 0) {
                // The fallback is finished.
                fallbackActive = false;
                position = 0;
            } else {
                // There is still fallback output left.
                String message = "Reentrant Fallback method invocation occured. It might be because either this FallbackBuffer is incorrectly shared by multiple threads, invoked inside Encoding recursively, or Reset invocation is forgotten.";

                throw new ArgumentException2(message);
                }
        }

        // Begin a new fallback operation.
        if (index < 0 || bytesUnknown.length < index) {
            throw new ArgumentOutOfRangeException("index");
        }
        fallbackActive = true;
        position = 0;
        if (replacement.length() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final char getNextChar() {
        // Check if the fallback is currently active.
        if (!fallbackActive) {
            return (char) 0;
        }

        // Determine the next character to be output.
        if (position >= replacement.length()) {
            return (char) 0;
        }
        return replacement.charAt(position++);
    }

    @Override
    public final void reset() {
        fallbackActive = false;
        position = 0;
    }
}
