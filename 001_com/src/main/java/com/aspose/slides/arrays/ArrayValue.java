package com.aspose.slides.arrays;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;

/**
 * Holds one value (a Java array, a Collection, any other object, or null) plus an overflow buffer.
 * The shift methods fill the overflow with bytes shifted out and read it back.
 */
public class ArrayValue {
    private Object value;

    /**
     * Bytes pushed out by shiftRight, kept in shift order, so that shiftLeft can restore them.
     * Every assignment in this class gives it a non-null array.
     */
    private byte[] overflow = new byte[0];

    /**
     * Shared instance that holds no value.
     */
    public static ArrayValue ZERO = new ArrayValue((Object) null);

    /**
     Initialize object with null value.
     */
    public ArrayValue() {
        this.value = null;
    }

    public ArrayValue(Object value) {this.value = value;}

    /**
     * The cast sends the call to the Object constructor. Without it the call would resolve to this
     * same constructor.
     */
    public ArrayValue(Collection value) {this((Object) value);}

    public ArrayValue(byte[] value) {this((Object) value);}

    public ArrayValue(short[] value) {this((Object) value);}

    public ArrayValue(int[] value) {this((Object) value);}

    public ArrayValue(long[] value) {this((Object) value);}

    /**
     * Check if is null.
     *
     * @return true if value is null, otherwise false
     */
    public boolean isNull() {
        return  value == null;
    }

    /**
     * Get value as object.
     *
     * @return Object
     */
    public Object getValue() {
        return value;
    }

    /**
     * Get value as list.
     *
     * @return List of objects or null if value is not list type.
     */
    public List asList() {
        return isList() ? (List) value : null;
    }

    /**
     * Get value as collection.
     *
     * @return Collection of objects or null if value is not of Collection type.
     */
    public Collection asCollection() {
        return isCollection() ? (Collection) value : null;
    }

    /**
     * Check is value List.
     *
     * @return true if is List, otherwise returns false.
     */
    public boolean isList() {
        return (value instanceof List);
    }

    /**
     * Check is value Collection.
     *
     * @return true if is Collection, otherwise returns false.
     */
    public boolean isCollection() {
        return (value instanceof Collection);
    }

    /**
     * Check is value array
     * @return true if is array, otherwise returns false.
     */
    public boolean isArray2() {
        // Null is not an array. Object arrays such as Integer[] count as arrays here too.
        return value != null && value.getClass().isArray();
    }

    /**
     * Check is value array of byte
     * @return true if is array of byte, otherwise returns false.
     */
    public boolean isByteArray() {
        return isPrimitiveArrayOf("byte");
    }

    /**
     * Check is value array of short
     * @return true if is array of short, otherwise returns false.
     */
    public boolean isShortArray() {
        return isPrimitiveArrayOf("short");
    }

    /**
     * Check is value array of int
     * @return true if is array of int, otherwise returns false.
     */
    public boolean isIntArray() {
        return isPrimitiveArrayOf("int");
    }

    /**
     * Check is value array of long
     * @return true if is array of long, otherwise returns false.
     */
    public boolean isLongArray() {
        return isPrimitiveArrayOf("long");
    }

    /**
     * Check is value array of primitives
     * @return true if is array of primitives, otherwise returns false.
     */
    public boolean isPrimitiveArray() {
        // Only arrays of primitive components pass. An Integer[] or a String[] gives false.
        return isArray2() && value.getClass().getComponentType().isPrimitive();
    }


    private boolean isPrimitiveArrayOf(String typeName) {
        return isPrimitiveArray()
                && com.aspose.slides.internal.internal.system.system.system.util.internal.ExtensionLookup.getTypeName(value.getClass().getComponentType()).equals(typeName);
    }

    /**
     * Get element in array if is value type of array.
     *
     * @param index int
     * @return Object
     */
    public Object getElement(int index) {

        // Only Java arrays can be indexed. Collections and other objects are rejected even if they
        // are lists.
        if (!isArray2()) {
            throw new RuntimeException("IntPtr is not array!");
        }
        // Primitive elements come back boxed, e.g. an Integer for an int[]. A bad index throws
        // ArrayIndexOutOfBoundsException.
        return Array.get(value, index);
    }

    /**
     * Get length of array
     *
     * @return length of array
     */
    public int getLength() {
        if (!isArray2()) {
            throw new RuntimeException("IntPtr is not array!");
        }
        return Array.getLength(value);
    }

    //region Values

    private static int getShortSize() {
        return 2;
    }

    private static int getIntSize() {
        return 4;
    }

    private static int getLongSize() {
        return 8;
    }

    /**
     * Get size of one element
     */
    private int getPrimitiveSize() {
        // Byte, short, int and long are the only sizes known. Char, float, double and boolean
        // arrays fall through to 0, like non-primitive values.
        if (isPrimitiveArray()) {
            if (isByteArray()) {
                return 1;
            } else if (isShortArray()) {
                return getShortSize();
            } else if (isIntArray()) {
                return getIntSize();
            } else if (isLongArray()) {
                return getLongSize();
            }
        }

        return 0;
    }

    /**
     * Packs the primitive array into little-endian bytes.
     *
     * @return bytes of the value, or null if value is not a primitive array
     */
    private byte[] toByteArray() {
        // A null value packs to an empty array rather than null, so asShorts, asInts and asLongs
        // give empty arrays for it.
        if (value == null) {
            return new byte[0];
        }

        if (!isPrimitiveArray()) {
            return null;
        }

        if (isByteArray()) {
            // The stored byte[] is returned without copying. Writing into the result changes this
            // value.
            return (byte[]) value;
        }

        int primitiveSize = getPrimitiveSize();
        int arraySize = getLength();
        byte[] result = new byte[arraySize * primitiveSize];

        // For longs the mask is set directly: Java takes a long shift count mod 64, so 1L << 64
        // equals 1 and the formula would give a mask of 0. For a short the mask is (1L << 16) - 1
        // = 0xFFFF.
        long mask = primitiveSize == getLongSize() ? 0xffffffffffffffffL : (1L << 8 * primitiveSize) - 1L;
        for (int i = 0; i < arraySize; i++) {
            // The boxed element's decimal text is parsed back to a long. Masking keeps only the
            // element's own bytes, so a short -2 becomes 0xFFFE.
            long intValue = ((long)Long.parseLong(String.valueOf(getElement(i)))) & mask;
            for (int j = 0; j < primitiveSize; j++) {
                // Little-endian: byte j holds bits 8j to 8j+7. The int 0x01020304 is stored as 04
                // 03 02 01.
                result[i * primitiveSize  + j] = (byte) ((intValue >> 8 * j) & 0xff);
            }
        }

        return result;
    }

    /**
     * Reads little-endian byte pairs back into shorts. Trailing bytes that do not fill a whole
     * short are dropped, so 3 bytes give 1 short. A null input gives an empty array.
     */
    private short[] bytesToShorts(byte[] array) {
        if (array == null) {
            return new short[0];
        }
        int primitiveSize = getShortSize();
        short[] result = new short[array.length / primitiveSize];
        for (int i = 0; i < result.length; i++) {
            for (int j = 0; j < primitiveSize; j++) {
                // The & 0xFF stops a byte's sign from spreading into the higher bits. Without it,
                // 0xFE would act as -2 and set every upper bit.
                result[i] |= ((array[i * primitiveSize + j]) & 0xFF) << (8 * j);
            }
        }
        return result;
    }

    private int[] bytesToInts(byte[] array) {
        if (array == null) {
            return new int[0];
        }
        int primitiveSize = getIntSize();
        int[] result = new int[array.length / primitiveSize];
        for (int i = 0; i < result.length; i++) {
            for (int j = 0; j < primitiveSize; j++) {
                result[i] |= ((array[i * primitiveSize + j]) & 0xFF) << (8 * j);
            }
        }
        return result;
    }

    private long[] bytesToLongs(byte[] array) {
        if (array == null) {
            return new long[0];
        }
        int primitiveSize = getLongSize();
        long[] result = new long[array.length / primitiveSize];
        for (int i = 0; i < result.length; i++) {
            for (int j = 0; j < primitiveSize; j++) {
                // The byte is widened to long before shifting, so shifts of 32 to 56 bits do not
                // wrap around as they would on an int.
                result[i] |= ((long) (array[i * primitiveSize + j]) & 0xFF) << (8 * j);
            }
        }
        return result;
    }

    public byte[] asBytes() {
        return toByteArray();
    }

    /**
     * The stored array is reinterpreted through its bytes, whatever its element type. An int[]
     * {0x00020001} reads as shorts {1, 2}.
     */
    public short[] asShorts() {
        return bytesToShorts(toByteArray());
    }

    public int[] asInts() {
        return bytesToInts(toByteArray());
    }

    public long[] asLongs() {
        return bytesToLongs(toByteArray());
    }

    /**
     * Compare instances
     *
     * @param o Object
     * @return boolean
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // The stored values are compared with equals, so two distinct arrays with the same
        // contents are not equal. The overflow buffer is ignored.
        return ObjectHelper.objectEquals(value,((ArrayValue) o).value);
    }

    /**
     * Hash code of object
     *
     * @return int
     */
    public int hashCode() {
        // Matches equals: based only on the value, overflow ignored.
        return value != null ? value.hashCode() : 0;
    }



    /**
     * Get size in bytes of one element in current Values.
     *
     * @return Element size in bytes.
     */
    public int getElementSize() {
        return  4;
    }

    /**
     * A null input counts as empty. The result is always a new array.
     */
    private static byte[] concat(byte[] a1, byte[] a2) {
        int a1Length = a1 != null ? a1.length : 0;
        int a2Length = a2 != null ? a2.length : 0;

        byte[] result = new byte[a1Length + a2Length];
        if (a1 != null)
            System.arraycopy(a1, 0, result, 0, a1Length);
        if (a2 != null)
            System.arraycopy(a2, 0, result, a1Length, a2Length);

        return result;
    }

    /**
     * Example: {1,2,3,4} with leftLength 1 gives {1} and {2,3,4}. leftLength must lie between 0
     * and the array length.
     */
    private static byte[][] split(byte[] array, int leftLength) {
        byte[] left = new byte[leftLength];
        byte[] right = new byte[array.length - leftLength];
        System.arraycopy(array, 0, left, 0, left.length);
        System.arraycopy(array, left.length, right, 0, right.length);
        return new byte[][]{left, right};
    }

    /**
     * Shift right bytes in value.
     *
     * @param array ArrayValue for shifting bytes.
     * @param shiftValue Count of bytes to shift to right.
     * @return ArrayValue with shifted bytes and overflow option.
     */
    public static ArrayValue shiftRight(ArrayValue array, int shiftValue) {
        // A negative shift becomes a shift the other way by its magnitude.
        if(shiftValue < 0){
            return shiftLeft(array, Math.abs(shiftValue));        }
        else if(shiftValue == 0) {
            // A zero shift returns the same instance. Every other shift builds a new instance.
            return array;
        }
        else {
            byte[] dst = array.asBytes();
            // When the shift covers every byte, the value becomes an empty byte[] and all of its
            // bytes are appended to the overflow.
            if(shiftValue >= dst.length) {
                ArrayValue tmpValue = new ArrayValue(new byte[0]);
                tmpValue.overflow = concat(array.overflow, dst);
                return tmpValue;
            }
            else {
                // The leading bytes move to the end of the overflow. {1,2,3,4} shifted by 1 gives
                // value {2,3,4} and overflow old+{1}. The result always holds a byte[], whatever
                // the original element type.
                byte[] left = new byte[shiftValue];
                byte[] right = new byte[dst.length - shiftValue];
                System.arraycopy(dst, 0, left, 0, left.length);
                System.arraycopy(dst, left.length, right, 0, right.length);
                ArrayValue tmpValue = new ArrayValue(right);
                tmpValue.overflow = concat(array.overflow, left);
                return tmpValue;
            }
        }
    }

    /**
     * Shift left bytes in value.
     *
     * @param array ArrayValue for shifting bytes.
     * @param shiftValue Count of bytes to shift to left.
     * @return ArrayValue with shifted bytes and overflow option.
     */
    public static ArrayValue shiftLeft(ArrayValue array, int shiftValue) {
        if(shiftValue < 0) {
            return shiftRight(array, Math.abs(shiftValue));
        }
        else if(shiftValue == 0) {
            return array;
        }
        else {
            // shiftValue zero bytes are put in front, so the array grows: {2,3,4} shifted by 1
            // gives {0,2,3,4}. Those slots are then refilled from the end of the overflow.
            byte[] dst = array.asBytes();
            byte[] tmp = new byte[dst.length + shiftValue];
            System.arraycopy(dst, 0, tmp, shiftValue, dst.length);
            ArrayValue tmpValue = new ArrayValue(tmp);
            if(array.overflow.length > 0) {
                // An overflow no longer than the shift is placed right next to the data, with
                // zeros before it. The result's overflow stays empty.
                if(array.overflow.length <= shiftValue) {
                    System.arraycopy(array.overflow, 0, tmp, shiftValue - array.overflow.length, array.overflow.length);
                }
                else {
                    // Only the last shiftValue overflow bytes come back. Overflow {9,8,1} shifted
                    // by 1 puts 1 at index 0 and keeps {9,8} as overflow.
                    byte[][] hp = split(array.overflow, array.overflow.length - shiftValue);
                    System.arraycopy(hp[1], 0, tmp, 0, hp[1].length);
                    tmpValue.overflow = hp[0];
                }
            }

            return tmpValue;
        }
    }

    /**
     * Shift right bytes.
     *
     * @param shiftValue Count of bytes to shift to right.
     * @return ArrayValue with shifted bytes and overflow option.
     */
    public ArrayValue shiftRight(int shiftValue) {
        return shiftRight(this, shiftValue);
    }

    /**
     * Shift left bytes.
     *
     * @param shiftValue Count of bytes to shift to left.
     * @return ArrayValue with shifted bytes and overflow option.
     */
    public ArrayValue shiftLeft(int shiftValue) {
        return shiftLeft(this, shiftValue);
    }

    /**
     * Check two ArrayValue for equality.
     *
     * @param array1 First ArrayValue to compare.
     * @param array2 Second ArrayValue to compare.
     * @return boolean
     */
    public static boolean areEqual(ArrayValue array1, ArrayValue array2) {
        // Two nulls are equal. A null and a non-null are not.
        return array1  != null ? array1.equals(array2) : array2  == null;
    }

    /**
     * Negative result of areEqual method
     *
     * @param array1 First ArrayValue to compare.
     * @param array2 Second ArrayValue to compare.
     * @return boolean
     */
    public static boolean notEqual(ArrayValue array1,  ArrayValue array2) {
        return !areEqual(array1, array2);
    }

    /**
     * Copy value of array to byte array
     *
     * @param srcIndex int, source index to copy.
     * @param byteCount int, count of data to copy.
     * @param outputArray byte[] array to data storage.
     * @return byte[] array data was copied from this ArrayValue data.
     */
    public byte[] copyTo(int srcIndex, int byteCount, byte[] outputArray) {
        return copyTo(srcIndex, byteCount, outputArray, 0);
    }

    /**
     * Copy value of array to byte array
     *
     * @param srcIndex int, source index to copy.
     * @param byteCount int, count of data to copy.
     * @param outputArray byte[] array to data storage.
     * @param dstIndex int, index in output array to start recording
     * @return byte[] array data was copied from this ArrayValue data.
     */
    public byte[] copyTo(int srcIndex, int byteCount, byte[] outputArray, int dstIndex) {
        // Indexes count bytes of the packed little-endian view, not elements. For an int[],
        // srcIndex 4 is the second int.
        System.arraycopy(asBytes(), srcIndex, outputArray, dstIndex, byteCount);
        return outputArray;
    }

    /**
     * Copy the bytes and the overflow of another ArrayValue into this ArrayValue
     */
    public void assign(ArrayValue value) {
        // Both fields are reset first, so nothing from the old state survives. The value is stored
        // as a byte[] copy whatever the source type. An empty source leaves the value null.
        this.value = null;
        this.overflow = new byte[0];
        setBytes(value.asBytes());
        // The overflow is copied rather than shared, so later shifts of either instance do not
        // affect the other.
        if(value.overflow != null && value.overflow.length > 0){
            byte[] tmp = new byte[value.overflow.length];
            System.arraycopy(value.overflow, 0, tmp, 0, tmp.length);
            this.overflow = tmp;
        }
    }


    /**
     * Set bytes value. This value will be cloned.
     *
     * @param value byte[] array
     */
    public void setBytes(byte[] value) {

        // Null or empty input leaves the value null, so isNull() turns true. Otherwise the array
        // is copied, and later changes to the caller's array have no effect.
        this.value = null;
        if (value != null && value.length > 0) {
            byte[] target = new byte[value.length];
            System.arraycopy(value, 0, target, 0, value.length);
            this.value = target;
        }

    }

    /**
     * Set shorts value. This value will be cloned.
     *
     * @param value short[] array
     */
    public void setShorts(short[] value) {

        this.value = null;
        if (value != null && value.length > 0) {
            short[] target = new short[value.length];
            System.arraycopy(value, 0, target, 0, value.length);
            this.value = target;
        }

    }

    /**
     * Set int value. This value will be cloned.
     *
     * @param value int[] array
     */
    public void setInts(int[] value) {

        this.value = null;
        if (value != null && value.length > 0) {
            int[] target = new int[value.length];
            System.arraycopy(value, 0, target, 0, value.length);
            this.value = target;
        }

    }

    /**
     * Set long value. This value will be cloned.
     *
     * @param value long[] array
     */
    public void setLongs(long[] value) {

        this.value = null;
        if (value != null && value.length > 0) {
            long[] target = new long[value.length];
            System.arraycopy(value, 0, target, 0, value.length);
            this.value = target;
        }

    }

    /**
     * Both the holder and its value must be non-null, so a write cannot fill an empty ArrayValue.
     * With sourceCount 4: offset 2 and count 2 pass, offset 3 and count 2 fail, offset 4 and count
     * 0 pass. Negative values are left for System.arraycopy to reject.
     */
    private static void checkRange(ArrayValue obj, Object value, int offset, int sourceCount, int count) {
        if (obj  == null || obj.isNull()) {
            throw new ArgumentNullException2("Value cannot be null");
        }

        if (value == null) {
            throw new ArgumentNullException2("Value cannot be null");
        }

        if ((count > 0 && offset >= sourceCount) || offset + count > sourceCount) {
            throw new ArgumentOutOfRangeException3("Request range extends past the end of the array");
        }
    }

    private static void writeBytes(byte[] value, int offset, ArrayValue target, int targetOffset, int count) {
        checkRange(target, value, offset, value != null ? value.length : 0, count);
        if (count == 0) {
            return;
        }

        byte[] data = target.asBytes();
        // An empty byte view, or a null one for a non-primitive value, is replaced by a zeroed
        // buffer the size of the source.
        if ((data == null) || (data.length == 0)) {
            data = new byte[value.length];
        }

        // targetOffset + count must fit the buffer, or arraycopy throws. For a byte[] target the
        // buffer is the stored array itself, and setBytes then stores a copy of it.
        System.arraycopy(value, offset, data, targetOffset,  count);
        target.setBytes(data);
    }

    private static void writeShorts(short[] value, int offset, ArrayValue target, int targetOffset, int count) {
        checkRange(target, value, offset, value != null ? value.length : 0, count);
        if (count == 0) {
            return;
        }

        // The target's bytes are read as shorts, so after the write the value is a short[]
        // whatever type it held before.
        short[] data = target.asShorts();
        if ((data == null) || (data.length == 0)) {
            data = new short[value.length];
        }

        System.arraycopy(value, offset, data, targetOffset,  count);
        target.setShorts(data);
    }

    private static void writeInts(int[] value, int offset, ArrayValue target, int targetOffset, int count) {
        checkRange(target, value, offset, value != null ? value.length : 0, count);
        if (count == 0) {
            return;
        }

        int[] data = target.asInts();
        if ((data == null) || (data.length == 0)) {
            data = new int[value.length];
        }

        System.arraycopy(value, offset, data, targetOffset,  count);
        target.setInts(data);
    }

    private static void writeLongs(long[] value, int offset, ArrayValue target, int targetOffset, int count) {
        checkRange(target, value, offset, value != null ? value.length : 0, count);
        if (count == 0) {
            return;
        }

        long[] data = target.asLongs();
        if ((data == null) || (data.length == 0)) {
            data = new long[value.length];
        }

        System.arraycopy(value, offset, data, targetOffset,  count);
        target.setLongs(data);
    }

    private static void readBytes(ArrayValue valuesObject, int offset, byte[] target, int targetOffset, int count) {
        // Only the target range is checked here. A source range past the packed data fails inside
        // System.arraycopy.
        checkRange(valuesObject, target, targetOffset, target != null ? target.length : 0, count);

        System.arraycopy(valuesObject.asBytes(), offset, target,
                targetOffset, count);

    }

    private static void readShorts(ArrayValue valuesObject, int offset, short[] target, int targetOffset, int count) {
        checkRange(valuesObject, target, targetOffset, target != null ? target.length : 0, count);

        System.arraycopy(valuesObject.asShorts(), offset, target,
                targetOffset, count);

    }

    private static void readInts(ArrayValue valuesObject, int offset, int[] target, int targetOffset, int count) {
        checkRange(valuesObject, target, targetOffset, target != null ? target.length : 0, count);

        System.arraycopy(valuesObject.asInts(), offset, target,
                targetOffset, count);

    }

    private static void readLongs(ArrayValue valuesObject, int offset, long[] target, int targetOffset, int count) {
        checkRange(valuesObject, target, targetOffset, target != null ? target.length : 0, count);

        System.arraycopy(valuesObject.asLongs(), offset, target,
                targetOffset, count);

    }

    /**
     * Write byte array to a Values object.
     *
     * @param value Byte array to write.
     * @param receiverOffset Position in value to start data copying.
     * @param receiver Receives the copied bytes.
     * @param count Count of bytes to copy.
     */
    public static void writeBytes(byte[] value, int receiverOffset, ArrayValue receiver, int count) {
        // receiverOffset picks the start in the source array. Writing always begins at index 0 of
        // the receiver.
        writeBytes(value, receiverOffset, receiver, 0, count);
    }

    /**
     * Write shorts array to a Values object.
     *
     * @param value Value to write.
     * @param receiverOffset Position in value to start data copying.
     * @param receiver Object that receives the shorts.
     * @param count Count of elements to copy.
     */
    public static void writeShorts(short[] value, int receiverOffset, ArrayValue receiver, int count) {
        writeShorts(value, receiverOffset, receiver, 0, count);
    }

    /**
     * Write ints array to a Values object.
     *
     * @param value Value to write.
     * @param receiverOffset Position in value to start data copying.
     * @param receiver Object that receives the ints.
     * @param count Count of elements to copy.
     */
    public static void writeInts(int[] value, int receiverOffset, ArrayValue receiver, int count) {
        writeInts(value, receiverOffset, receiver, 0, count);
    }

    /**
     * Write longs array to a Values object.
     *
     * @param value Value to write.
     * @param receiverOffset Position in value to start data copying.
     * @param receiver Object that receives the longs.
     * @param count Count of elements to copy.
     */
    public static void writeLongs(long[] value, int receiverOffset, ArrayValue receiver, int count) {
        writeLongs(value, receiverOffset, receiver, 0, count);
    }

    /**
     * Read bytes value in the sender Values object.
     *
     * @param sender Values object to read bytes.
     * @param target Target array for receiving of read bytes.
     * @param targetOffset Position in length of receiver to start putting the received bytes..
     * @param count Count of bytes to receive.
     */
    public static void readBytes(ArrayValue sender, byte[] target, int targetOffset, int count) {
        // Reading always starts at element 0 of the sender.
        readBytes(sender, 0, target,targetOffset, count);
    }

    /**
     * Read shorts value in the sender Values object.
     *
     * @param sender Values object to read shorts.
     * @param target Target array for receiving of read shorts.
     * @param targetOffset Position in length of receiver to start putting the received shorts.
     * @param count Count of shorts to receive.
     */
    public static void readShorts(ArrayValue sender, short[] target, int targetOffset, int count) {
        readShorts(sender, 0, target,targetOffset, count);
    }

    /**
     * Read ints value in the sender Values object.
     *
     * @param sender Values object to read ints.
     * @param target Target array for receiving of read ints.
     * @param targetOffset Position in length of receiver to start putting the received ints.
     * @param count Count of ints to receive.
     */
    public static void readInts(ArrayValue sender, int[] target, int targetOffset, int count) {
        readInts(sender, 0, target,targetOffset, count);
    }

    /**
     * Read longs value in the sender Values object.
     *
     * @param sender Values object to read longs.
     * @param target Target array for receiving of read longs.
     * @param targetOffset Position in length of receiver to start putting the received longs.
     * @param count Count of longs to receive.
     */
    public static void readLongs(ArrayValue sender, long[] target, int targetOffset, int count) {
        readLongs(sender, 0, target,targetOffset, count);
    }




    //endregion
}
