/* Stand-in for com.aspose.email.Value (outside email-engine internal): a formatting property
   value of the RTF/HTML engine, a kind byte and a payload; written from its callers (ActionDecoder, AddressEntry,
   BinaryHelper, BitPairSet, BlockChanges, ByDay, HtmlEmitter). Kind 0 is empty; as the engine makes them
   (TableRef.toAddress, RefCountedSlot.toEntry, LayoutWriter's style table), kind 3 is a font/string reference,
   kind 4 a list (marker) reference and kind 6 a colour. */
package com.aspose.email;

public class Value {
    byte kind;
    int payload;

    public Value() {
    }

    public Value(Object a0) {
        this(a0 instanceof Number ? ((Number) a0).intValue() : a0 instanceof Boolean ? (((Boolean) a0) ? 1 : 0) : 0);
    }

    public Value(Object a0, int a1) {
        this(a0 instanceof Number ? ((Number) a0).byteValue() : (byte) 1, a1);
    }

    public Value(Object a0, short a1) {
        this(a0, (int) a1);
    }

    /** A colour (kind 6); its payload is the colour as 0xFFRRGGBB, 0 for an empty one. */
    public Value(RgbColor a0) {
        this((byte) 6, a0 == null ? 0 : a0.toArgb());
    }

    public Value(boolean a0) {
        this((byte) 2, a0 ? 1 : 0);
    }

    public Value(byte a0, int a1) {
        kind = a0;
        payload = a1;
    }

    public Value(byte a0, short a1) {
        this(a0, (int) a1);
    }

    public Value(int a0) {
        this((byte) 1, a0);
    }

    public static Value EMPTY = new Value();

    public static Value NONE = new Value();

    public void assignFrom(SpliceInfo a0) {
        if (a0 != null) {
            a0.copyTo(this);
        }
    }

    public Value copy() {
        return new Value(kind, payload);
    }

    public void copyTo(Value a0) {
        a0.kind = kind;
        a0.payload = payload;
    }

    public Value duplicate() {
        return copy();
    }

    public int fontIndex() {
        return payload;
    }

    public boolean getBool() {
        return payload != 0;
    }

    public RgbColor getColor() {
        return payload == 0 ? new RgbColor() : new RgbColor(payload);
    }

    public int getEnum() {
        return payload;
    }

    public int getFontUnits() {
        return payload;
    }

    public int getInt() {
        return payload;
    }

    public int getLength() {
        return payload;
    }

    public int getPayload() {
        return payload;
    }

    public int getPercent() {
        return payload;
    }

    public int getRawSize() {
        return payload;
    }

    public int getRelativeSize() {
        return payload;
    }

    public int getScaledSize() {
        return payload;
    }

    public int getSizeKind() {
        return 0;
    }

    public int getUnitKind() {
        return 0;
    }

    public int getValue() {
        return payload;
    }

    public Value handle() {
        return this;
    }

    public boolean hasValue() {
        return kind != 0;
    }

    public int intValue() {
        return payload;
    }

    public boolean isAllocated() {
        return false;
    }

    public boolean isCell() {
        return kind == 4;
    }

    public boolean isColor() {
        return kind == 6;
    }

    public boolean isCounted() {
        return false;
    }

    public boolean isEmpty() {
        return kind == 0;
    }

    public boolean isFontRef() {
        return kind == 3;
    }

    public boolean isFontUnits() {
        return false;
    }

    public boolean isLength() {
        return false;
    }

    public boolean isList() {
        return kind == 4;
    }

    public boolean isMarkerRef() {
        return kind == 4;
    }

    public boolean isPercent() {
        return false;
    }

    public boolean isPixels() {
        return false;
    }

    public boolean isPoints() {
        return false;
    }

    public boolean isRef() {
        return kind == 3;
    }

    public boolean isReference() {
        return kind == 3 || kind == 4;
    }

    public boolean isRelative() {
        return false;
    }

    public boolean isRelativeFontUnits() {
        return false;
    }

    public boolean isString() {
        return kind == 3;
    }

    public boolean isStringList() {
        return kind == 4;
    }

    public boolean isTrue() {
        return kind != 0 && payload != 0;
    }

    public int markerIndex() {
        return payload;
    }

    public SpliceInfo resolve() {
        SpliceInfo result = new SpliceInfo();
        copyTo(result);
        return result;
    }

    public void set(Object a0, float a1) {
    }

    public static int sizeFromRelative(Object a0) {
        return 0;
    }

    public int toInt() {
        return payload;
    }

    public int toTwips() {
        return payload;
    }
}
