/*
 * Holds the raw bytes of a charset table and answers lookups by position. Format 0 indexes the
 * array directly. Format 3 walks three-byte range records and caches the last matched range in the
 * public range fields, so repeated lookups in one range skip the walk. CffCharsetLoader sets the
 * format and data, and getByteAt relies on both being set first.
 */
package com.aspose.font2;

/**
 * Charset data read from a font, either as a raw array (format 0) or as ranges (format 3).
 */
class CffCharsetData
{
    private byte[] data;
    private byte format;

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] value)
    {
        data = value;
    }

    public byte getFormat()
    {
        return format;
    }

    public void setFormat(byte value)
    {
        format = value;
    }

    /**
     * Cache of the last matched format 3 range, covering positions from rangeStart up to but not
     * including rangeStart + rangeLength. rangeLength starts at 0, so the cache cannot hit before
     * the first walk.
     */
    public long rangeStart;
    public long rangeLength;
    public byte rangeValue;

    /**
     * Returns 0 for an unknown format, for a format 3 position past the last range end, or for a
     * negative format 3 position. A negative position fails the unsigned cache test and breaks out
     * at the first prevRange check.
     */
    public byte getByteAt(int pos)
    {
        byte result = 0x00;

        switch (format)
        {
            case 0:
                result = data[pos];
                break;
            case 3:
                // the last range found is cached and checked first
                if (((pos - (rangeStart & 0xffffffffL)) & 0xffffffffL) < (rangeLength & 0xffffffffL))
                {
                    result = rangeValue;
                    break;
                }

                long prevRange = 0;
                long range = 0;
                int length = data.length;
                int j = 0;
                // Skips the first two bytes. Each record is then a value byte and a big-endian
                // 16-bit exclusive end, and each range starts at the previous end. Example:
                // records (5, 0x0010) and (7, 0x0020) give pos 20 the value 7 and cache start 16,
                // length 16.
                j += 2;
                do
                {
                    if (pos < prevRange)
                        break;

                    byte rangeVal = data[j++];
                    byte numLeft0 = data[j++];
                    byte numLeft1 = data[j++];
                    range = (((numLeft0 & 0xff) << 8) & 0xffff) | (numLeft1 & 0xff & 0xffff);
                    if (pos < range)
                    {
                        result = rangeVal;
                        rangeStart = prevRange;
                        rangeLength = range-prevRange;
                        rangeValue = rangeVal;
                        break;
                    }

                    prevRange = range;
                } while (j < length);

                break;
            default:
                break;
        }

        return result;
    }
}
