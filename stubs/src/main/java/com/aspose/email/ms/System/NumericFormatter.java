/* Stand-in for com.aspose.email.ms.System.NumericFormatter (outside email-engine internal); written from its callers (LongParser). */
package com.aspose.email.ms.System;

public class NumericFormatter {
    // @generated-members: plain members written from the callers
    // "X"/"x" give upper/lower-case hex (a negative value as its 64-bit two's complement), "D"/"d"
    // decimal; a number after the letter is the minimum digit count, zero-padded after any '-'.
    public static String format(long a0, String a1) {
        int width = a1.length() > 1 ? Integer.parseInt(a1.substring(1)) : 0;
        String digits = Character.toLowerCase(a1.charAt(0)) == 'x' ? Long.toHexString(a0) : Long.toString(a0);
        if (a1.charAt(0) == 'X') {
            digits = digits.toUpperCase();
        }
        String sign = digits.startsWith("-") ? "-" : "";
        StringBuilder sb = new StringBuilder(sign);
        for (int i = digits.length() - sign.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(digits, sign.length(), digits.length()).toString();
    }
}
