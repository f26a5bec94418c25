/*
 * Maps an index to a one-byte value from a byte array whose layout is picked by format. Format 0
 * reads the byte at the index directly. Format 3 walks a list of ranges and caches the last
 * matched range, so repeated lookups inside it skip the walk. Any other format, or an index that
 * matches no range, gives 0.
 */
package com.aspose.font;

final class CmapSegmentReader {
    byte[] data;
    byte format;
    /**
     * The cached range starts with segLength 0, so the unsigned test never passes and the first
     * format 3 lookup walks the list.
     */
    private long segStart;
    private long segLength;
    private byte segValue;

    public final byte lookupGlyph(int i) {
        byte b = 0;
        switch (this.format) {
            case 0:
                b = this.data[i];
                break;
            case 3:
                // Reuse the last matched range when the index still falls inside it.
                if (((i - (this.segStart & 4294967295L)) & 4294967295L) < (this.segLength & 4294967295L)) {
                    b = this.segValue;
                    break;
                } else {
                    // Ranges begin after two header bytes. Each entry is three bytes: a value,
                    // then a big-endian 16-bit end. Each range starts where the previous one
                    // ended, and the first starts at 0.
                    long rangeStart = 0;
                    int length = this.data.length;
                    int pos = 2;
                    do {
                        if (i < (rangeStart & 4294967295L)) {
                            break;
                        } else {
                            byte rangeValue = this.data[pos];
                            int highPos = pos + 1;
                            long high = ((this.data[highPos] & 255) << 8) & 65535;
                            int lowPos = highPos + 1;
                            long rangeEnd = high | (this.data[lowPos] & 255 & 65535);
                            pos = lowPos + 1;
                            long nextStart = rangeEnd;
                            if (i < (rangeEnd & 4294967295L)) {
                                b = rangeValue;
                                this.segStart = rangeStart;
                                // Example: entries (7, end 16) and (9, end 32) with index 24.
                                // Range [0,16) misses and [16,32) matches, so 9 is returned and
                                // cached with start 16 and length 16.
                                this.segLength = (nextStart & 4294967295L) - (rangeStart & 4294967295L);
                                this.segValue = rangeValue;
                                break;
                            } else {
                                rangeStart = nextStart;
                            }
                        }
                    } while (pos < length);
                }
                break;
            default:
                break;
        }
        return b;
    }
}
