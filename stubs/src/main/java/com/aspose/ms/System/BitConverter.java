/* Stand-in for com.aspose.ms.System.BitConverter (outside runtime helper): bytes as hyphen-separated hex pairs ("4D-5A"). */
package com.aspose.ms.System;

public final class BitConverter {
    private BitConverter() {
    }

    public static String toString(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length; i++) {
            if (i > 0) {
                sb.append('-');
            }
            sb.append(Character.toUpperCase(Character.forDigit((value[i] >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(value[i] & 0xF, 16)));
        }
        return sb.toString();
    }
}
