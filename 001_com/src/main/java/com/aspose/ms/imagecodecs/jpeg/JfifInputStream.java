package com.aspose.ms.imagecodecs.jpeg;

import com.aspose.slides.runtime.BitMath;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

/**
 * This class provides segment like access to a JFIF image stream.
 * <p/>
 * While scanning for a marker this class skips all bytes up to the next marker.
 * {@link #nextSegment()} moves to the next marker in the stream.
 * {@link #getCurrentSegment()} returns information about the current segment
 * as represented by the {@link JfifSegment} class.
 * <p/>
 * If a {@link JfifSegment} includes marker and contents, the contents excludes the marker.
 * <p/>
 * {@link #read()} and {@link #read(byte[], int, int)} method will begin to return EOF (-1) when they encounter the
 * next marker or the end of the original image data file. The EOF condition stays in place until {@link #nextSegment()}
 * is called.
 * <p/>
 * This class does not support mark at all, i. e. {@link #mark(int)} does nothing, {@link #markSupported()} returns false.
 */
public class JfifInputStream extends FilterInputStream {
    /**
     * Markers that carry no two-byte length field after them.
     */
    private final HashSet<Integer> standaloneMarkers = new HashSet<Integer>();
    /**
     * Markers whose segment is followed by entropy coded data of unknown length.
     */
    private final HashSet<Integer> scanMarkers = new HashSet<Integer>();
    private JfifSegment currentSegment;
    /**
     * True once a marker has been read but not yet turned into a segment; while true, read() and
     * read(byte[]) return -1.
     */
    private boolean atMarker;
    private int currentMarker = NO_MARKER;
    /**
     * Bytes consumed from "in" so far. Every read or skip on "in" must add to this, or segment
     * offsets drift.
     */
    private long position = 0;
    /**
     * Set when a second ff follows an ff; that second ff is replayed as the possible start of the
     * next marker.
     */
    private boolean pendingFF = false;

    public static final int NO_MARKER = -1;
    public static final int SOI = 0xffd8;
    public static final int EOI = 0xffd9;
    public static final int TEM = 0xff01;
    public static final int SOS = 0xffda;
    public static final int APP0 = 0xffe0;
    public static final int APP1 = 0xffe1;
    public static final int APP2 = 0xffe2;
    public static final int APP14 = 0xffee;
    public static final int JPG0 = 0xfff0;
    public static final int JPG1 = 0xfff1;
    public static final int JPG2 = 0xfff2;
    public static final int JPG3 = 0xfff3;
    public static final int JPG4 = 0xfff4;
    public static final int JPG5 = 0xfff5;
    public static final int JPG6 = 0xfff6;
    public static final int JPG7 = 0xfff7;
    public static final int JPG8 = 0xfff8;
    public static final int JPG9 = 0xfff9;
    public static final int JPG10 = 0xfffa;
    public static final int JPG11 = 0xfffb;
    public static final int JPG12 = 0xfffc;
    public static final int JPG13 = 0xfffd;

    public static final int SOF0 = 0xffc0;
    public static final int SOF1 = 0xffc1;
    public static final int SOF2 = 0xffc2;
    public static final int SOF3 = 0xffc3;
    public static final int SOF5 = 0xffc5;
    public static final int SOF6 = 0xffc6;
    public static final int SOF7 = 0xffc7;
    public static final int SOF9 = 0xffc9;
    public static final int SOF10 = 0xffca;
    public static final int SOF11 = 0xffcb;
    public static final int SOF13 = 0xffcd;
    public static final int SOF14 = 0xffce;
    public static final int SOF15 = 0xffcf;
    public static final int RST0 = 0xffd0;
    public static final int RST1 = 0xffd1;
    public static final int RST2 = 0xffd2;
    public static final int RST3 = 0xffd3;
    public static final int RST4 = 0xffd4;
    public static final int RST5 = 0xffd5;
    public static final int RST6 = 0xffd6;
    public static final int RST7 = 0xffd7;

    public JfifInputStream(File file) throws IOException {
        this(new BufferedInputStream(new FileInputStream(file)));
    }

    public JfifInputStream(InputStream in) {
        super(in);

        // markers that exist alone and have no segment length: RST0..RST7
        for (int m = RST0; m <= RST7; m++) {
            this.standaloneMarkers.add(BitMath.toInteger(m));
        }
        standaloneMarkers.add(BitMath.toInteger(SOI));
        standaloneMarkers.add(BitMath.toInteger(EOI));
        standaloneMarkers.add(BitMath.toInteger(TEM));

        // markers 0xfff0..0xfffd have no segment length either
        standaloneMarkers.add(BitMath.toInteger(JPG0));
        standaloneMarkers.add(BitMath.toInteger(JPG1));
        standaloneMarkers.add(BitMath.toInteger(JPG2));
        standaloneMarkers.add(BitMath.toInteger(JPG3));
        standaloneMarkers.add(BitMath.toInteger(JPG4));
        standaloneMarkers.add(BitMath.toInteger(JPG5));
        standaloneMarkers.add(BitMath.toInteger(JPG6));
        standaloneMarkers.add(BitMath.toInteger(JPG7));
        standaloneMarkers.add(BitMath.toInteger(JPG8));
        standaloneMarkers.add(BitMath.toInteger(JPG9));
        standaloneMarkers.add(BitMath.toInteger(JPG10));
        standaloneMarkers.add(BitMath.toInteger(JPG11));
        standaloneMarkers.add(BitMath.toInteger(JPG12));
        standaloneMarkers.add(BitMath.toInteger(JPG13));

        // marker 0xffff indicates an illegal condition and has no segment length
        standaloneMarkers.add(BitMath.toInteger(0xffff));

        // markers that start entropy coded data
        scanMarkers.add(BitMath.toInteger(SOS));

        // Starting with a length of -1 makes the first nextSegment() scan for a marker at once
        // instead of skipping.
        this.currentSegment = new JfifSegment(JfifInputStream.NO_MARKER, 0, -1);
    }


    /**
     * Returns the current segment.
     *
     * @return a JfifSegment
     * @throws IOException if an I/O error occurs.
     */
    public JfifSegment getCurrentSegment() throws IOException {
        return currentSegment;
    }

    /**
     * Moves to the next marker in the stream.
     *
     * @return the segment that starts at the next marker, the entropy coded data (marker 0) following a scan marker,
     * or null on end of stream conditions.
     * @throws IOException if an I/O error occurs.
     */
    public JfifSegment nextSegment() throws IOException {
        // An unknown-length segment has no body to skip, so scanning resumes from the current
        // position.
        if (!currentSegment.isLengthUnknown()) {
            // If last marker was followed by a segment with known length, we are currently inside that segment
            // So we skip to the end of it. On EOF we set currentSegment to marker 0 and return null
            atMarker = false;
            do {
                // Bytes left in this segment: offset 20, length 14 and position 25 give 9.
                long remaining = currentSegment.length - position + currentSegment.offset;
                long skipped = in.skip(remaining);
                if (skipped == 0 && remaining > 0) {
                    // skip() may return 0 at the end of the stream, so probe with a read
                    skipped = in.read() == -1 ? -1 : 1;
                }
                if (skipped == -1) {
                    // end of input stream while skipping the segment
                    currentSegment = new JfifSegment(0, position, -1);
                    return null;
                }
                position += skipped;
            } while (position < currentSegment.length + currentSegment.offset);

            // After the SOS header is skipped, the entropy coded data is returned as its own
            // segment with marker 0 and an unknown length.
            if (scanMarkers.contains(BitMath.toInteger(currentSegment.marker))) {
                // Markers that start inline data are followed by entropy coded data of unknown length,
                // in which a ff byte is stuffed as ff 00.
                currentSegment = new JfifSegment(0, position, -1);
                return currentSegment;
            }
        }

        // If read() already stopped on a marker in entropy data, atMarker is true and
        // currentMarker is set, so no scan is needed.
        while (!atMarker) {
            int b;
            // Scan for the next marker

            do {
                // Replays the ff saved by read() or by an earlier ff ff pair.
                if (pendingFF) {
                    b = 255;
                    pendingFF = false;
                } else {
                    b = readByte();
                }
                if (b == -1) {// end of input stream while scanning for marker:
                    return null;
                }
            } while (b != 255); // ignore all until either 0xff or EOF
            atMarker = true;

            // now we must have a 0xff marker
            int m = readByte();
            if (m == -1) {// end of input stream
                return null;
            } else if (m == 0) {
                // illegal marker 0xff00 (stuffed ff in inline data), scan on
                atMarker = false;
            } else if (m == 0xff) {
                // illegal marker 0xffff, the second ff may start the marker
                pendingFF = true;
                atMarker = false;
            } else {
                // For example, m = 0xd8 gives 0xffd8 (SOI).
                currentMarker = 0xff00 | m;
            }
        }
        // Cleared so that read() returns the data of the new segment.
        atMarker = false;

        // A standalone marker gets length -1, so the next call scans straight on from here.
        if (standaloneMarkers.contains(BitMath.toInteger(currentMarker))) {
            // for standalone markers do not read segment length
            currentSegment = new JfifSegment(0xff00 | currentMarker, position, -1);
        } else {
            // read segment length
            int segmentLength = (readByte() << 8) | readByte();
            if (segmentLength < 2) {
                throw new IOException("JFIFInputStream found illegal segment length " + segmentLength + " after marker " +
                    Integer.toHexString(currentMarker) + " at offset " + position + ".");
            }

            // For example, a length field of 16 gives 14 data bytes starting at the current
            // position.
            currentSegment = new JfifSegment(0xff00 | currentMarker, position, segmentLength - 2);
        }
        return currentSegment;
    }

    /**
     * Returns the current absolute file position as the number of bytes form start of file.
     *
     * @return the absolute file position of this {@code JfifInputStream}
     */
    public long getPosition() {
        return position;
    }

    // never use method read() on the underlying stream directly, because we keep track of the position
    private int readByte() throws IOException {
        // Only successful reads advance position.
        int ret = in.read();
        if (ret != -1) {
            position++;
        }
        return ret;
    }

    /**
     * Reads the next byte of data from this input stream. The value byte is
     * returned as an <code>int</code> in the range <code>0</code> to
     * <code>255</code>. If no byte is available because the end of the stream
     * has been reached, the value <code>-1</code> is returned.
     * <p>
     * This method uses the {@code in} input stream field to read the next byte. It counts the bytes read updating the
     * position field.
     * <p>
     * If the current segment has unknown length and the read byte is {@code 0xff}, it detects a marker. A following
     * {@code 0x00} byte is omitted and 0xff is returned, all other bytes after a 0xff are interpreted as marker but not returned.
     * {@code read()} then returns -1, which is the EOF return value. It will continue to do that until {@link #nextSegment()} is called.
     * <p>
     * If the current segment is a segment with known length, it just returns the byte read from {@code in}, or -1 at
     * the end of the segment.
     * <p>
     *
     * @return the next byte of data, or <code>-1</code> at the end of the file or at the next marker.
     * @throws IOException if an I/O error occurs.
     */
    public int read() throws IOException {
        if (atMarker) {
            return -1;
        }
        if (!currentSegment.isLengthUnknown()
                && currentSegment.length - position + currentSegment.offset <= 0) {
            // end of segment
            return -1;
        }

        int b;
        if (pendingFF) {
            pendingFF = false;
            b = 255;
        } else {
            b = readByte();
        }
        // Inside entropy data, ff 00 yields ff. In ff ff, the first ff is returned and the second
        // may start a marker. Any other following byte ends the data at a marker.
        if (currentSegment.isLengthUnknown() && b == 255) {
            int nb = readByte();
            if (nb == 0) {
                return 255;
            }
            if (nb == 255) {
                pendingFF = true;
                return 255;
            }
            if (nb == -1) {
                // end of input stream right after ff
                return -1;
            }
            atMarker = true;
            currentMarker = 0xff00 | nb;
            return -1;
        }
        // In a known-length segment the byte is returned as it is, with no marker detection.
        return b;
    }

    /**
     * Reads up to <code>len</code> bytes of data from the input stream into
     * an array of bytes.
     * <p>
     * If the current segment is a segment with known length, this method delegates to
     * {@link InputStream#read(byte[], int, int)} as {@code in.read(b, off, len)}, limited to the rest of the segment.
     * Then it counts the bytes read and adds them to {@code position}.
     * <p>
     * If {@code currentSegment.isLengthUnknown} is true, it copies len times the result of {@link #read()} to the buffer.
     * In this case the interpretation of {@code 0xff} markers as described at {@link #read()} applies.
     * <p>
     *
     * @param buffer the buffer into which the data is read.
     * @param off    the start offset in array <code>b</code>
     *               at which the data is written.
     * @param len    the maximum number of bytes to read.
     * @return the total number of bytes read into the buffer, or
     * <code>-1</code> if there is no more data because the end of
     * the stream, the segment or a marker has been reached.
     * @throws IOException if an I/O error occurs.
     */
    public int read(byte buffer[], int off, int len) throws IOException {
        if (atMarker) {
            return -1;
        }
        // Byte by byte through read(), so unstuffing and marker detection apply. Bytes read before
        // a marker are returned before -1.
        if (currentSegment.isLengthUnknown()) {
            int i = 0;
            while (i < len) {
                int b = this.read();
                if (b == -1) {
                    return i == 0 ? -1 : i;
                }
                buffer[off + i] = (byte) b;
                i++;
            }
            return i;
        } else {
            long remaining = currentSegment.length - position + currentSegment.offset;
            if (remaining <= 0) {
                // end of segment
                return -1;
            }
            // Never reads past the segment end: 5 bytes remaining and len 100 give 5.
            if (remaining < len) {
                len = (int) remaining;
            }
            int read = in.read(buffer, off, len);
            if (read != -1) {
                position += read;
            }
            return read;
        }
    }

    /**
     * Continues skipping in the file until either n bytes are skipped or
     * end of file is reached. <br>
     * JRE API {@link InputStream#skip(long)} is not guaranteed to skip the whole amount.
     * This convenience method does it in a loop, so it does not finish until
     * the whole amount is skipped or EOF is reached.
     *
     * @param n the number of bytes to skip
     */
    public final void skipFully(long n) throws IOException {
        long toBeRead = 0;
        long totalRead = 0;
        int read;
        // Works directly on "in", so segment bounds and markers are not honoured. The loop stops
        // when skip() returns 0.
        while (totalRead < n && (read = (int) in.skip(n - totalRead)) > 0) {
            totalRead += read;
        }
        // Position is advanced by what was actually skipped, even when EOFException follows.
        position += totalRead;
        if (totalRead < n) {
            throw new EOFException();
        }
    }

    public long skip(long n) throws IOException {
        if (atMarker) {
            return 0;
        }
        long skipped = 0;
        if (currentSegment.isLengthUnknown()) {
            // Goes through read(), so a stuffed ff 00 counts as one byte and a marker stops the
            // skip.
            while (skipped < n && this.read() != -1) {
                skipped++;
            }
        } else {
            long remaining = currentSegment.length - position + currentSegment.offset;
            // Limits the skip to the rest of the current segment.
            if (remaining < n) {
                n = (int) remaining;
            }
            skipped = in.skip(n);
            if (skipped != -1) {
                position += skipped;
            }
        }
        return skipped;
    }

    /**
     * You may not use {@code mark} on this stream because it would screw up the position counting.
     * JfifInputStream does not support {@code mark} at all.
     */
    synchronized public void mark(int readlimit) {
    }

    /**
     * You may not use {@code reset} on this stream because it would screw up the position counting.
     * JfifInputStream does not support {@code mark} at all.
     */
    synchronized public void reset() throws IOException {
        throw new IOException("Reset not supported");
    }

    /**
     * JfifInputStream does not support {@code mark} at all.
     */
    public boolean markSupported() {
        return false;
    }
}
