/* Stand-in for com.aspose.email.FileFormatUtil (outside email-engine API class): tells
   the mail format of a stream from its first bytes: an OLE compound file is MSG, "!BDN" is a PST ("SM") or OST
   ("SO"), "BEGIN:VCARD" is VCF, "From " is MBOX, a length line before headers is EMLX, header lines are EML. */
package com.aspose.email;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class FileFormatUtil {
    private FileFormatUtil() {
    }

    public static FileFormatInfo detectFileFormat(InputStream stream) {
        byte[] head = new byte[4096];
        int n = 0;
        try {
            int r;
            while (n < head.length && (r = stream.read(head, n, head.length - n)) > 0) {
                n += r;
            }
        } catch (IOException e) {
            throw new AsposeException("The stream cannot be read: " + e.getMessage(), e);
        }
        return new FileFormatInfo(detect(head, n));
    }

    static int detect(byte[] b, int n) {
        if (n >= 8 && (b[0] & 0xFF) == 0xD0 && (b[1] & 0xFF) == 0xCF && (b[2] & 0xFF) == 0x11 && (b[3] & 0xFF) == 0xE0
                && (b[4] & 0xFF) == 0xA1 && (b[5] & 0xFF) == 0xB1 && (b[6] & 0xFF) == 0x1A && (b[7] & 0xFF) == 0xE1) {
            return 1;
        }
        if (n >= 10 && b[0] == '!' && b[1] == 'B' && b[2] == 'D' && b[3] == 'N') {
            return b[8] == 'S' && b[9] == 'O' ? 7 : 8;
        }
        String text = new String(b, 0, n, StandardCharsets.ISO_8859_1);
        String trimmed = text.replaceFirst("^\uFEFF|^\u00EF\u00BB\u00BF", "").replaceFirst("^\\s+", "");
        if (trimmed.regionMatches(true, 0, "BEGIN:VCARD", 0, 11)) {
            return 6;
        }
        if (text.startsWith("From ")) {
            return 10;
        }
        if (text.matches("(?s)\\s*\\d+\\s*\\r?\\n[!-9;-~]+:.*")) {
            return 4;
        }
        if (text.matches("(?s)[!-9;-~]+:[^\\r\\n]*\\r?\\n.*")) {
            return 2;
        }
        return 0;
    }
}
