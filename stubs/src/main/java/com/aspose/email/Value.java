/* Stand-in for com.aspose.email.Value (outside email-engine internal, not in the first commit); written from its callers (ActionDecoder, AddressEntry, BinaryHelper, BitPairSet, BlockChanges, ByDay). */
package com.aspose.email;

public class Value {
    // @generated-members: plain members written from the callers
    public Value() {
    }

    public Value(Object a0) {
    }

    public Value(Object a0, int a1) {
    }

    public Value(Object a0, short a1) {
    }

    public Value(RgbColor a0) {
    }

    public Value(boolean a0) {
    }

    public Value(byte a0, int a1) {
    }

    public Value(byte a0, short a1) {
    }

    public Value(int a0) {
    }

    public static Value EMPTY = null;

    public static Value NONE = null;

    public void assignFrom(SpliceInfo a0) {
    }

    public Value copy() {
        return null;
    }

    public void copyTo(Value a0) {
    }

    public Value duplicate() {
        return null;
    }

    public int fontIndex() {
        return 0;
    }

    public boolean getBool() {
        return false;
    }

    public RgbColor getColor() {
        return null;
    }

    public int getEnum() {
        return 0;
    }

    public int getFontUnits() {
        return 0;
    }

    public int getInt() {
        return 0;
    }

    public int getLength() {
        return 0;
    }

    public int getPayload() {
        return 0;
    }

    public int getPercent() {
        return 0;
    }

    public int getRawSize() {
        return 0;
    }

    public long getRawValue() {
        return 0L;
    }

    public int getRelativeSize() {
        return 0;
    }

    public int getScaledSize() {
        return 0;
    }

    public int getSizeKind() {
        return 0;
    }

    public int getUnitKind() {
        return 0;
    }

    public int getValue() {
        return 0;
    }

    public Value handle() {
        return null;
    }

    public boolean hasValue() {
        return false;
    }

    public int intValue() {
        return 0;
    }

    public boolean isAllocated() {
        return false;
    }

    public boolean isCell() {
        return false;
    }

    public boolean isColor() {
        return false;
    }

    public boolean isCounted() {
        return false;
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean isFontRef() {
        return false;
    }

    public boolean isFontUnits() {
        return false;
    }

    public boolean isLength() {
        return false;
    }

    public boolean isList() {
        return false;
    }

    public boolean isMarkerRef() {
        return false;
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
        return false;
    }

    public boolean isReference() {
        return false;
    }

    public boolean isRelative() {
        return false;
    }

    public boolean isRelativeFontUnits() {
        return false;
    }

    public boolean isString() {
        return false;
    }

    public boolean isStringList() {
        return false;
    }

    public boolean isTrue() {
        return false;
    }

    public int markerIndex() {
        return 0;
    }

    public Value resolve() {
        return null;
    }

    public void set(Object a0, float a1) {
    }

    public void setProperty(byte a0, int a1, Value a2) {
    }

    public static int sizeFromRelative(Object a0) {
        return 0;
    }

    public int toInt() {
        return 0;
    }

    public int toTwips() {
        return 0;
    }
}
