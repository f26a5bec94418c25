/*
 * Registers a RasterOperationMap between RecordTypeIds and Integer with EnumBase at class load,
 * and defines sixteen kind constants that the records' getKind methods return.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

final class RecordTypeIds extends EnumBase {
    private RecordTypeIds() {
    }

    static {
        Class clsRecordType = RecordTypeIds.recordElementType;
        if (clsRecordType == null) {
            clsRecordType = new RecordTypeIds[0].getClass().getComponentType();
            recordElementType = clsRecordType;
        }
        Class clsIntegerType = RecordTypeIds.integerElementType;
        if (clsIntegerType == null) {
            clsIntegerType = new Integer[0].getClass().getComponentType();
            integerElementType = clsIntegerType;
        }

        register(new RasterOperationMap(clsRecordType, clsIntegerType));
    }

    static Class recordElementType;

    /**
     * In the records shown, FillRecord returns KIND_1, PenRecord KIND_2, FontRecord KIND_6 and
     * PointArrayRecord KIND_10.
     */
    public final static int KIND_1 = 1;

    public final static int KIND_2 = 2;

    public final static int KIND_3 = 3;

    public final static int KIND_4 = 4;

    public final static int KIND_5 = 5;

    public final static int KIND_6 = 6;

    public final static int KIND_7 = 7;

    public final static int KIND_8 = 8;

    public final static int KIND_9 = 9;

    public final static int KIND_10 = 10;

    public final static int KIND_11 = 11;

    public final static int KIND_12 = 12;

    public final static int KIND_13 = 13;

    public final static int KIND_14 = 14;

    public final static int KIND_15 = 15;

    public final static int KIND_16 = 16;

    /**
     * Declared after the static block with no initializer, so the value that block stores stays in
     * place.
     */
    static Class integerElementType;

}
