/*
 * Reads a count-prefixed list of points from an indexed record, one 32-bit value per point, each
 * wrapped in a PointRecord.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.InvalidOperationException;

public class PointArrayRecord implements Record {
    private PointRecord[] points;

    PointArrayRecord() {
    }

    public void read(MetafileRecordReader reader) {
        objectIndex = reader.readInt32();
        reader.readInt16();
        short pointCount = reader.readInt16();
        long remaining = reader.getStream().getLength() - reader.getStream().getPosition();
        // Each point takes four bytes, so with 40 bytes left at most 10 points pass. A negative or
        // larger count throws before the array is allocated.
        if (pointCount < 0 || pointCount > remaining / 4) {
            throw new InvalidOperationException("Metafile point count is invalid.");
        }
        points = new PointRecord[pointCount];
        for (int i = 0; i < pointCount; i++) {
            points[i] = new PointRecord(reader.readInt32());
        }
    }

    @Override
    public int getObjectIndex() {
        return objectIndex;
    }

    @Override
    public void setObjectIndex(int objectIndex) {
        this.objectIndex = objectIndex;
    }

    private int objectIndex;

    @Override
    public int getKind() {
        return RecordTypeIds.KIND_10;
    }

    PointRecord[] getPoints() {
        return points;
    }
}
