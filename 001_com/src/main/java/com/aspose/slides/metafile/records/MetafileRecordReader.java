/*
 * Extends a stream reader with readers for counted arrays, UTF-16 style strings, points, colors,
 * polygon lists and float matrices. Each counted read first calls checkCount against the bytes
 * left in the stream. A negative or oversized count throws InvalidOperationException before any
 * array is allocated. Methods ending in N take the count as an argument; their partners read it
 * first as a 32-bit value.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.drawing.internal.ArrayHelper;

public class MetafileRecordReader extends com.aspose.slides.streams.StreamReader {
    /**
     * The same stream given to the superclass, kept so checkCount can measure the bytes that
     * remain.
     */
    private final com.aspose.slides.streams.Stream source;

    MetafileRecordReader(com.aspose.slides.streams.Stream stream) {
        super(stream);
        this.source = stream;
    }

    /**
     * The product is computed in long so that a large count cannot wrap to a small int. For
     * example, with 10 bytes left, 3 elements of 4 bytes need 12 and throw.
     */
    private void checkCount(int count, int elementSize) {
        long remaining = source.getLength() - source.getPosition();
        if (count < 0 || (long) count * elementSize > remaining) {
            throw new InvalidOperationException("Invalid element count.");
        }
    }

    int[] readIntArray() {
        return readInts(super.readInt32());
    }

    int[] readInts(int count) {
        checkCount(count, 4);
        int[] ints = new int[count];
        for (int i = 0; i < count; i++) {
            ints[i] = super.readInt32();
        }
        return ints;
    }

    /**
     * Reads signed 16-bit values and widens them to int, so 0xFFFF becomes -1.
     */
    int[] readShortArray(int count) {
        checkCount(count, 2);
        int[] ints = new int[count];
        for (int i = 0; i < count; i++) {
            ints[i] = super.readInt16();
        }
        return ints;
    }

    float[] readFloatArray() {
        return readFloatArrayN(super.readInt32());
    }

    float[] readFloatArrayN(int count) {
        checkCount(count, 4);
        float[] floats = new float[count];
        for (int i = 0; i < count; i++) {
            floats[i] = super.readFloat32();
        }
        return floats;
    }

    /**
     * length counts 16-bit units. All 2*length bytes are always read, so the position advances by
     * that much even when a terminator comes early. Decoding stops at the first zero pair at an
     * even offset. For example, length 4 holding 'A',0,'B',0,0,0,0,0 decodes 4 bytes.
     */
    String readString(int length) {
        checkCount(length, 2);
        int chlen = length * 2;
        byte[] data = super.readByteArray(chlen);
        int i;
        for (i = 0; i < chlen; i += 2) {
            if (data[i] == 0 && data[i + 1] == 0) {
                break;
            }
        }

        return com.aspose.slides.drawing.internal.text.Encoding.getEncoding().decode(data, 0, i);
    }

    /**
     * Reads the width and then the height as 32-bit values and returns them as a Point.
     */
    com.aspose.slides.drawing.internal.drawing.Point readSize() {
        int w = super.readInt32();
        int h = super.readInt32();
        return new com.aspose.slides.drawing.internal.drawing.Point(w, h);
    }

    /**
     * Reads x and then y as 32-bit values and returns them as a Size.
     */
    com.aspose.slides.drawing.internal.drawing.Size readPoint() {
        int x = super.readInt32();
        int y = super.readInt32();
        return new com.aspose.slides.drawing.internal.drawing.Size(x, y);
    }

    /**
     * Java evaluates arguments left to right, so the four 32-bit values reach Rectangle.of in
     * stream order.
     */
    com.aspose.slides.drawing.internal.drawing.Rectangle readMatrix() {
        return com.aspose.slides.drawing.internal.drawing.Rectangle.of(readInt32(), readInt32(), readInt32(), readInt32());
    }

    /**
     * Reads red, green and blue bytes, then skips a fourth, so every color consumes 4 bytes.
     */
    com.aspose.slides.internal.drawing.Color readColor() {
        int red = super.readUInt8() & 0xff;
        int green = super.readUInt8() & 0xff;
        int blue = super.readUInt8() & 0xff;
        super.readUInt8(); // skip
        return new com.aspose.slides.internal.drawing.Color(red, green, blue);
    }

    com.aspose.slides.drawing.internal.drawing.Point[] readPointArray() {
        return readPointArrayN(super.readInt32());
    }

    /**
     * Checks 8 bytes per point, since each coordinate is a 32-bit value.
     */
    com.aspose.slides.drawing.internal.drawing.Point[] readPointArrayN(int nPoints) {
        checkCount(nPoints, 8);
        com.aspose.slides.drawing.internal.drawing.Point[] points = (com.aspose.slides.drawing.internal.drawing.Point[]) ArrayHelper.createArray(
                com.aspose.slides.drawing.internal.drawing.Point.class, nPoints);
        for (int i = 0; i < nPoints; i++) {
            int x = super.readInt32();
            int y = super.readInt32();
            points[i] = new com.aspose.slides.drawing.internal.drawing.Point(x, y);
        }

        return points;
    }

    com.aspose.slides.drawing.internal.drawing.Point[] readShortPointArray() {
        return readShortPointArrayN(super.readInt32());
    }

    /**
     * Checks 4 bytes per point. The 16-bit coordinates are sign-extended.
     */
    com.aspose.slides.drawing.internal.drawing.Point[] readShortPointArrayN(int nPoints) {
        checkCount(nPoints, 4);
        com.aspose.slides.drawing.internal.drawing.Point[] points = (com.aspose.slides.drawing.internal.drawing.Point[]) ArrayHelper.createArray(
                com.aspose.slides.drawing.internal.drawing.Point.class, nPoints);
        for (int i = 0; i < nPoints; i++) {
            short x = super.readInt16();
            short y = super.readInt16();
            points[i] = new com.aspose.slides.drawing.internal.drawing.Point(x, y);
        }

        return points;
    }

    /**
     * Reads the polygon count, then skips one 32-bit value. It checks the count against 4-byte
     * size entries and reads the sizes. Each polygon's point count is checked again inside
     * readPointArrayN.
     */
    com.aspose.slides.drawing.internal.drawing.Point[][] readPolyPolygons() {
        int nPolys = readInt32();
        super.readInt32();
        checkCount(nPolys, 4);
        com.aspose.slides.drawing.internal.drawing.Point[][] polys = new com.aspose.slides.drawing.internal.drawing.Point[nPolys][];

        int[] polypointSizes = readInts(nPolys);
        for (int i = 0; i < nPolys; i++) {
            polys[i] = readPointArrayN(polypointSizes[i]);
        }

        return polys;
    }

    /**
     * Same layout as readPolyPolygons, but the points have 16-bit coordinates.
     */
    com.aspose.slides.drawing.internal.drawing.Point[][] readPolyPolygonsShort() {
        int nPolys = readInt32();
        super.readInt32();
        checkCount(nPolys, 4);
        com.aspose.slides.drawing.internal.drawing.Point[][] polys = new com.aspose.slides.drawing.internal.drawing.Point[nPolys][];

        int[] polypointSizes = readInts(nPolys);
        for (int i = 0; i < nPolys; i++) {
            polys[i] = readShortPointArrayN(polypointSizes[i]);
        }

        return polys;
    }

    /**
     * Six floats in the order m11, m12, m21, m22, then the dx and dy translation.
     */
    com.aspose.slides.drawing.core.Matrix readFloatMatrix() {
        float m11 = readFloat32();
        float m12 = readFloat32();
        float m21 = readFloat32();
        float m22 = readFloat32();
        float dx = readFloat32();
        float dy = readFloat32();

        return new com.aspose.slides.drawing.core.Matrix(m11, m12, m21, m22, dx, dy);
    }

    /**
     * Returns each byte as an unsigned value from 0 to 255 held in an int.
     */
    int[] readBytes(int n) {
        checkCount(n, 1);
        int[] bytes = new int[n];
        for (int i = 0; i < n; i++) {
            bytes[i] = super.readUInt8() & 0xff;
        }
        return bytes;
    }

}
