package com.aspose.zip;

import aspose.pcl.binary.PclUtils;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.DateTime;
import com.aspose.ms.System.IO.BaseStream;
import com.aspose.ms.System.IO.IoException;
import com.aspose.ms.System.Random;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.CodePageEncoding;
import com.aspose.ms.System.Text.RegularExpressions.Regex;

/**
 * Helper methods for zip entry names, stream reading and conversion between
 * DOS date/time and DateTime.
 */
final class ZipUtil {

    /**
     * Normalizes a path: drops a leading "./", collapses "/./" and crawls up
     * one parent-directory segment.
     */
    static String normalizePath(String path) {
        if (StringExtensions.startsWith(path, "./")) {
            path = StringExtensions.substring(path, 2);
        }
        path = StringExtensions.replace(path, "/./", "/");

        // crawl up
        path = new Regex("^(.*/)?([^/\\\\.]+/\\\\.\\\\./)(.+)$").replace(path, "$1$3");
        return path;
    }

    /**
     * Converts a file system path to a zip path: strips a leading drive
     * letter and uses forward slashes.
     *
     * @param path The path to convert.
     * @return The zip path; null or empty input is returned as is.
     */
    public static String toZipPath(String path) {
        if ((path == null) || (path.length() == 0)) {
            return path;
        }

        // strip off any drive letter
        if (path.length() < 3) {
            return StringExtensions.replaceChar(path, '\\', '/');
        }


        path = ((path.charAt(1) == ':') && (path.charAt(2) == '\\'))
                ? StringExtensions.substring(path, 3) : path;
        path = StringExtensions.replaceChar(path, '\\', '/');
        return path;
    }

    private static CodePageEncoding cp437 = CodePageEncoding.getEncoding("IBM437");
    private static CodePageEncoding utf8 = CodePageEncoding.getEncoding("UTF-8");

    /**
     * Encodes a name in IBM437.
     */
    static byte[] encodeName(String name) {
        return cp437.getBytes(name);
    }

    static String decodeName(byte[] bytes) {
        return decodeName(bytes, utf8);
    }

    static String decodeName(byte[] bytes, CodePageEncoding encoding) {
        String ret = encoding.getString(bytes, 0, bytes.length);
        return ret;
    }

    /**
     * Reads a little-endian 32-bit integer, or returns 0 when not enough data
     * is available.
     */
    static int readIntOrZero(BaseStream bs) {
        int i;
        try {
            i = readInt32(bs, "nul");
        } catch (ZipFormatException z) {
            i = 0;
        }
        return i;
    }

    static int readInt(BaseStream bs) {
        return readInt32(bs,
                "Could not read block - no data!  (position 0x{0:X8})");
    }

    private static int readInt32(BaseStream bs, String error) {
        byte[] bytes = new byte[4];

        int n = bs.read(bytes, 0, bytes.length);
        if (n != bytes.length)
            throw new ZipFormatException(StringExtensions.format(error,
                        new Object[]{bs.getPosition()}));
        return (((bytes[3] & 0xff) << 8 | (bytes[2] & 0xff)) << 8 | (bytes[1] & 0xff)
                ) << 8 | (bytes[0] & 0xff);
    }

    static long findSignature(BaseStream bs, int signature) {
        long startingPosition = bs.getPosition();

        int BATCH_SIZE = 65536; // 64K
        byte[] targetBytes = new byte[4];
        targetBytes[0] = (byte) (signature >> 24);
        targetBytes[1] = (byte) ((signature & 0x00ff0000) >> 16);
        targetBytes[2] = (byte) ((signature & 0x0000ff00) >> 8);
        targetBytes[3] = (byte) (signature & 0x000000ff);
        byte[] batch = new byte[BATCH_SIZE];
        int n = 0;
        boolean success = false;
        while ((n = bs.read(batch, 0, batch.length)) != 0) {
            for (int i = 0; i < n; i++) {
                if (batch[i] == targetBytes[3]) {
                    long curPosition = bs.getPosition();
                    // relative to the current position
                    bs.seek(i - n, 1);
                    int sig = readIntOrZero(bs);
                    success = (sig == signature);
                    if (!success) {
                        // from the beginning
                        bs.seek(curPosition, 0);
                    } else
                        break; // out of for loop
                }
            }
            if (success)
                break;
        }

        if (!success) {
            bs.seek(startingPosition, 0);
            return -1;
        }

        // subtract 4 for the signature.
        long bytesRead = (bs.getPosition() - startingPosition) - 4;
        return bytesRead;
    }

    /**
     * Converts a DOS time+date to a DateTime. 0 and 0xffff give 1995-01-01.
     *
     *
     * DOS date format:
     * <pre>
     * bits   0-4    day   (1-31)
     * bits   5-8    month (1-12)
     * bits   9-15   year  (year is 1980+ bits 9-15)
     * </pre>
     *
     *
     * DOS time format:
     * <pre>
     * bits   0-4    seconds in two-second increments (0-29)
     * bits   5-10   minutes (0-59)
     * bits   11-15  hour    (0-23)
     * </pre>
     *
     */
    static DateTime dosToDateTime(int packed_dos_date) {
        int packed_time = (int) (packed_dos_date & 0x0000ffff);

        if ((packed_dos_date == 0xffff) || (packed_dos_date == 0))
            return new DateTime(1995, 1, 1, 0, 0, 0, 0);

        short packed_date = (short) ((packed_dos_date & 0xffff0000) >> 16);
        int year = 1980 + ((packed_date & 0x0fe00) >> 9);
        int month = (packed_date & 0x1e0) >> 5;
        int day = packed_date & 0x1f;

        // two-second increments ... see above
        int second = (packed_time & 0x1f) << 1;
        int minute = (packed_time & 0x07e0) >> 5;
        int hour = (packed_time & 0xf800) >> 11;
        if (second >= 60) {
            minute++;
            second = 0;
        }
        if (minute >= 60) {
            hour++;
            minute = 0;
        }
        if (hour >= 24) {
            day++;
            hour = 0;
        }

        DateTime t = DateTime.getNow().toLocalTime();
        boolean success = false;
        try {
            // this next could throw if out of range
            t = new DateTime(year, month, day, hour, minute, second, 0);
            success = true;
        } catch (ArgumentOutOfRangeException e) {
            if ((year == 1980) && (month == 0) && (day == 0)) {
                try {
                    t = new DateTime(1980, 1, 1, hour, minute, second, 0);
                    success = true;
                } catch (ArgumentOutOfRangeException e2) {
                    try {
                        t = new DateTime(1980, 1, 1, 0, 0, 0, 0);
                        success = true;
                    } catch (ArgumentOutOfRangeException e3) {}
                }
            } else {
                // move the values into range and retry
                try {
                    while (year < 1980)
                        year++;
                    while (year > 2030)
                        year--;
                    while (month <= 0)
                        month++;
                    while (month > 12)
                        month--;
                    while (day <= 0)
                        day++;
                    while (day > 28)
                        day--;
                    while (minute < 0)
                        minute++;
                    while (minute > 59)
                        minute--;
                    while (second < 0)
                        second++;
                    while (second > 59)
                        second--;
                    t = new DateTime(year, month, day, hour, minute, second, 0);
                    success = true;
                } catch (ArgumentOutOfRangeException e2) {}
            }
        }
        if (!success) {
            String msg = StringExtensions.format(
                    "y({0}) m({1}) d({2}) h({3}) m({4}) s({5})",
                    new Object[]{year, month, day, hour, minute, second});
            throw new ZipCryptoException(
                    StringExtensions.format(
                        "Bad date/time format in the zip file. ({0})",
                        new Object[]{msg}));
        }
        return t;
    }

    static int dateTimeToDos(DateTime time) {
        // the offsets are computed but not applied
        time.getTimeZone().getUtcOffset(time);
        time.toLocalTime().subtract(time);

        int packed_date = (time.getDay() & 0x1f)
                | ((time.getMonth() << 5) & 0x1e0)
                | (((time.getYear() - 1980) << 9) & 0xfe00);
        int packed_time = ((time.getSecond() / 2) & 0x1f)
                | ((time.getMinute() << 5) & 0x7e0)
                | ((time.getHour() << 11) & 0xf800);
        return ((packed_date & 0xffff) << 16) | (packed_time & 0xffff);
    }


    private static Random random = new Random();

    /**
     * Generates a random temporary file name that does not exist yet.
     */
    public static String generateTempName() {

        String candidate = null;
        do {
            candidate = "DotNetZip-" + StringExtensions.newString(new char[]{
                (char) (((char) 'a') + (char) random.next(26)),
                        (char) (((char) 'a') + (char) random.next(26)),
                        (char) (((char) 'a') + (char) random.next(26)),
                        (char) (((char) 'a') + (char) random.next(26)),
                        (char) (((char) 'a') + (char) random.next(26)),
                        (char) (((char) 'a') + (char) random.next(26)),
                        (char) (((char) 'a') + (char) random.next(26)),
                        (char) (((char) 'a') + (char) random.next(26))
                    }) + ".tmp";
        } while (PclUtils.isExistingFile(candidate));
        return candidate;
    }


    static int readFully(BaseStream ibs, byte[] buf, int offset, int len) {
        int n = 0;
        boolean doneReading = false;
        while (!doneReading) {
            try {
                // reads into buf starting at offset
                n = ibs.read(buf, offset, len);
                doneReading = true;
            } catch (IoException e) {
                // report the read failure
                throw e;
            }
        }
        return n;

    }
}
