package com.aspose.ms.imagecodecs.jpeg;

/**
 * Immutable description of one segment: its marker, the offset of its first data byte and its net
 * length.
 */
public class JfifSegment {
    /**
     * The marker code that identifies this segment, including the leading <b>{@code 0xff}</b>.
     * <p/>
     * It is {@code 0x0000} for the entropy coded data following a scan marker,
     * or in case {@code this.offset} is the end of the JFIF file.
     */
    public final int marker;

    /**
     * The stream offset of the first data byte of the segment,
     * following the marker and, if present, the length field.
     */
    public final long offset;

    /**
     * The net length of the segment data, not including the marker and the length field,
     * or -1 if the length is unknown (standalone markers and entropy coded data).
     */
    public final int length;

    /**
     * Creates a Segment.
     *
     * @param marker the marker code that identifies this segment.
     * @param offset the offset of the first data byte.
     * @param length the net length of the segment data, or -1 if unknown.
     */
    public JfifSegment(int marker, long offset, int length) {
        this.marker = marker;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Returns true if this segment has unknown length (-1).
     *
     * @return true if this segment has unknown length.
     */
    public boolean isLengthUnknown() {
        // -1 is the only value meaning unknown; standalone markers and entropy coded data use it.
        return length == -1;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Shows the marker in hex and the offset in both decimal and hex, for example
        // "offset=20=0x14". The length is not shown.
        sb.append("Segment marker=0x").append(Integer.toHexString(marker)).append(" offset=").append(offset).append("=0x").append(Long.toHexString(offset));
        return sb.toString();
    }
}
