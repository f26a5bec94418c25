/*
 * Checks two Convert rules: toInt32 and base-64. toInt32 rounds a half to the even neighbour and
 * throws OverflowException for NaN or any value outside the int range. Base-64 output must equal
 * the JDK encoder's for every tail length and decode back to the same bytes.
 */
package com.aspose.ms.System;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

/**
 * Convert, as the viewer calls it: page sizes to whole pixels (VCard pages) and images embedded
 * into HTML as base-64.
 */
class ConvertRulesTest {

    @Test
    void toInt32RoundsHalfToEvenAndRefusesWhatDoesNotFit() {
        // 2.5 goes down to 2 but 3.5 goes up to 4, because each half rounds to the even integer
        // and not always up.
        assertEquals(2, Convert.toInt32(2.5d));
        assertEquals(4, Convert.toInt32(3.5d));
        assertEquals(3, Convert.toInt32(2.6d));
        assertEquals(-2, Convert.toInt32(-2.5d));
        assertEquals(-4, Convert.toInt32(-3.5d));
        assertEquals(612, Convert.toInt32(611.9f));
        // The byte -1 gives 255, so a byte argument is read as unsigned.
        assertEquals(255, Convert.toInt32((byte) -1));
        assertEquals(1, Convert.toInt32(true));
        assertEquals(0, Convert.toInt32(null));
        assertEquals(-17, Convert.toInt32("-17"));
        // 2147483647.5 rounds half to even up to 2147483648, one past Integer.MAX_VALUE, so it
        // must overflow rather than clamp.
        assertThrows(OverflowException.class, () -> Convert.toInt32(2147483647.5d));
        assertThrows(OverflowException.class, () -> Convert.toInt32(Double.NaN));
        assertThrows(OverflowException.class, () -> Convert.toInt32(1L << 31));
    }

    @Test
    void base64PadsTheTailAndReadsItBack() {
        // Lengths 0, 1, 2, 3 and 10 give no output, two '=' pads, one pad, no pad, and two pads
        // (10 mod 3 is 1).
        for (String text : new String[]{"", "M", "Ma", "Man", "Many hands"}) {
            byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
            String encoded = Convert.toBase64String(bytes);
            assertEquals(Base64.getEncoder().encodeToString(bytes), encoded, text);
            assertArrayEquals(bytes, Convert.fromBase64String(encoded), text);
        }
        byte[] high = {(byte) 0xFB, (byte) 0xFF, (byte) 0xBF};
        // These three bytes split into the sextets 62, 63, 62, 63, the last two letters of the
        // alphabet.
        assertEquals("+/+/", Convert.toBase64String(high));
        assertThrows(ArgumentNullException2.class, () -> Convert.toBase64String(null));
    }

    @Test
    void base64WithALetterOutsideLatin1IsAFormatError() {
        // The em dash lies above U+00FF, so decoding fails with a format error instead of dropping
        // the character.
        assertThrows(FormatException2.class, () -> Convert.fromBase64String("TWFu\u2014"));
    }
}
