package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The code page detection that RTF writing rests on (TextBuffer over CodePageDetector and its char index data). */
class CodePageDetectorTest {

    private static int detect(String text) {
        TextBuffer buffer = new TextBuffer();
        buffer.appendString(text);
        return buffer.getLength();
    }

    @Test
    void textIsGivenTheWindowsCodePageOfItsScript() {
        assertEquals(1252, detect("Gr\u00fc\u00dfe aus M\u00fcnchen"));
        assertEquals(1251, detect("\u041f\u0440\u0438\u0432\u0435\u0442, \u043c\u0438\u0440"));
        assertEquals(1250, detect("Za\u017c\u00f3\u0142\u0107 g\u0119\u015bl\u0105"));
        assertEquals(1253, detect("\u039a\u03b1\u03bb\u03b7\u03bc\u03ad\u03c1\u03b1"));
        assertEquals(932, detect("\u3053\u3093\u306b\u3061\u306f"));
        assertEquals(949, detect("\uc548\ub155\ud558\uc138\uc694"));
        // no char at all, and chars no code page holds, leave the problem-free default
        assertEquals(1252, detect(""));
        assertEquals(1252, detect("\ud83d\ude00"));
    }
}
