/*
 * Declares escaping of one char into an array, with checks for escaping and tag starts.
 */
package com.aspose.email;

interface EscapingEncoder {

    boolean encodeChar(char ch, char[] output, int[] position, int limit);

    byte[] encodeBytes(byte[] replacement);

    boolean shouldEscape();

    boolean isTagStart(char ch);


}
