/*
 * Copies the whole elements of a primitive or boxed-primitive array that cover a given byte range
 * into a new little-endian ByteBuffer. The wrap factory runs the constructor. The constructor
 * classifies the component type through ElementKind, picks an element size in bytes, turns the
 * byte range into an inclusive element index range, and fills the buffer with copyElements. The
 * public fields expose the source array, its kind, the filled buffer and the index range to
 * callers.
 */
package com.aspose.ms.bytes;

import com.aspose.ms.System.ArgumentException2;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;

public final class PrimitiveArrayBuffer {
    public Object array;
    /**
     * Bytes per element: 1 for boolean and byte kinds (booleans are stored as 0 or 1), 2 for short
     * and char, 4 for int and float, 8 for long and double.
     */
    private int elementSize;
    public ElementKind elementType;
    public ByteBuffer byteBuffer;
    /**
     * Inclusive indices of the first and last array elements touched by the requested byte range.
     */
    public int startIndex;
    public int endIndex;

    /**
     * offset and count are measured in bytes from the start of the array, not in elements.
     */
    private PrimitiveArrayBuffer(Object array, int offset, int count) {
        this.array = array;
        Class<? extends Object> c = array.getClass();
        if (!c.isArray()) {
            throw new ArgumentException2("Object must be an array.");
        }

        // Boxed component types such as Integer are accepted as well as primitive ones. Any other
        // type maps to ElementKind.Object and is rejected by the switch default.
        Class<?> elementType = c.getComponentType();
        this.elementType = ElementKind.fromClass(elementType);

        switch (this.elementType) {
            case BooleanPrimitive:
            case BooleanObject:
            case BytePrimitive:
            case ByteObject:
                this.elementSize = 1;
                break;
            case ShortPrimitive:
            case ShortObject:
            case CharPrimitive:
            case CharObject:
                this.elementSize = 2;
                break;
            case FloatPrimitive:
            case FloatObject:
            case IntPrimitive:
            case IntObject:
                this.elementSize = 4;
                break;
            case DoublePrimitive:
            case DoubleObject:
            case LongPrimitive:
            case LongObject:
                this.elementSize = 8;
                break;
            default:
                throw new ArgumentException2("Object must be an array of primitive.");
        }

        // Rejects a byte range that would run past the end of the array, whose size in bytes is
        // element count times element size.
        if (offset > Array.getLength(array) * this.elementSize - count) {
            throw new ArgumentException2("Offset or count were out of bounds");
        }

        // A byte range that starts or ends inside an element pulls in that whole element. With an
        // int array, offset 6 and count 5 give startIndex 6/4 = 1 and endIndex 10/4 = 2: two
        // elements and an 8-byte buffer.
        this.startIndex = offset / this.elementSize;
        this.endIndex = (offset + count - 1) / this.elementSize;

        this.byteBuffer = ByteBuffer.allocate(this.elementSize * (this.endIndex - this.startIndex + 1));
        // The order must be set before copyElements, because each typed view created there takes
        // the byte order the buffer has at that moment. Without it the values would be written
        // big-endian.
        this.byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        copyElements(array, this.elementType);
    }

    /**
     * Writes elements startIndex through endIndex in array order, each kind through the matching
     * buffer type.
     */
    private void copyElements(Object array, ElementKind elementType) {
        switch (elementType) {
            case BooleanPrimitive: {
                boolean[] castedArray = (boolean[]) array;
                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    byteBuffer.put((byte) (castedArray[i] ? 1 : 0));
                }
                break;
            }
            // Unboxing a null element in any of the boxed array kinds throws NullPointerException.
            case BooleanObject: {
                Boolean[] castedArray = (Boolean[]) array;
                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    byteBuffer.put((byte) (castedArray[i] ? 1 : 0));
                }
                break;
            }
            // One-byte kinds write straight into byteBuffer, which moves its position to the
            // limit.
            case BytePrimitive: {
                byte[] castedArray = (byte[]) array;
                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    byteBuffer.put(castedArray[i]);
                }
                break;
            }
            case ByteObject: {
                Byte[] castedArray = (Byte[]) array;
                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    byteBuffer.put(castedArray[i]);
                }
                break;
            }
            case ShortPrimitive: {
                // Wider kinds write through a view that starts at the buffer's current position,
                // zero here, and keeps its own position, so byteBuffer's position stays at zero.
                ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
                short[] castedArray = (short[]) array;

                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    shortBuffer.put(castedArray[i]);
                }
                break;
            }
            case ShortObject: {
                ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
                Short[] castedArray = (Short[]) array;

                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    shortBuffer.put(castedArray[i]);
                }
                break;
            }
            case CharPrimitive: {
                CharBuffer charBuffer = byteBuffer.asCharBuffer();
                char[] castedArray = (char[]) array;

                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    charBuffer.put(castedArray[i]);
                }
                break;
            }
            case CharObject: {
                CharBuffer charBuffer = byteBuffer.asCharBuffer();
                Character[] castedArray = (Character[]) array;

                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    charBuffer.put(castedArray[i]);
                }
                break;
            }

            case IntPrimitive: {
                IntBuffer intBuffer = byteBuffer.asIntBuffer();
                int[] castedArray = (int[]) array;

                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    intBuffer.put(castedArray[i]);
                }
                break;
            }
            case IntObject: {
                IntBuffer intBuffer = byteBuffer.asIntBuffer();
                Integer[] castedArray = (Integer[]) array;

                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    intBuffer.put(castedArray[i]);
                }
                break;
            }
            case FloatPrimitive: {
                FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
                float[] castedArray = (float[]) array;

                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    floatBuffer.put(castedArray[i]);
                }
                break;
            }
            case FloatObject: {
                FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
                Float[] castedArray = (Float[]) array;

                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    floatBuffer.put(castedArray[i]);
                }
                break;
            }
            case LongPrimitive: {
                LongBuffer longBuffer = byteBuffer.asLongBuffer();
                long[] castedArray = (long[]) array;

                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    longBuffer.put(castedArray[i]);
                }
                break;
            }
            case LongObject: {
                LongBuffer longBuffer = byteBuffer.asLongBuffer();
                Long[] castedArray = (Long[]) array;

                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    longBuffer.put(castedArray[i]);
                }
                break;
            }
            case DoublePrimitive: {
                DoubleBuffer doubleBuffer = byteBuffer.asDoubleBuffer();
                double[] castedArray = (double[]) array;

                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    doubleBuffer.put(castedArray[i]);
                }
                break;
            }
            case DoubleObject: {
                DoubleBuffer doubleBuffer = byteBuffer.asDoubleBuffer();
                Double[] castedArray = (Double[]) array;

                for (int i = this.startIndex; i <= this.endIndex; i++) {
                    doubleBuffer.put(castedArray[i]);
                }
                break;
            }
            default:
                throw new ArgumentException2("Object must be an array of primitive.");
        }
    }

    /**
     * The only way to create an instance. Exceptions from the constructor propagate to the caller.
     */
    public static PrimitiveArrayBuffer wrap(Object array, int offset, int count) {
        return new PrimitiveArrayBuffer(array, offset, count);
    }

    /**
     * Returns the byte offset within the array where the first copied element starts, which can be
     * less than the requested offset.
     */
    public final int byteLength() {
        return this.startIndex * elementSize;
    }

    /**
     * Names each primitive type and its boxed class, plus Object as the catch-all for any other
     * component type.
     */
    public enum ElementKind {
        Object(Object.class),
        BooleanPrimitive(Boolean.TYPE),
        BooleanObject(Boolean.class),
        BytePrimitive(Byte.TYPE),
        ByteObject(Byte.class),
        ShortPrimitive(Short.TYPE),
        ShortObject(Short.class),
        CharPrimitive(Character.TYPE),
        CharObject(Character.class),
        IntPrimitive(Integer.TYPE),
        IntObject(Integer.class),
        FloatPrimitive(Float.TYPE),
        FloatObject(Float.class),
        LongPrimitive(Long.TYPE),
        LongObject(Long.class),
        DoublePrimitive(Double.TYPE),
        DoubleObject(Double.class);

        /**
         * The class argument is not stored; kinds are resolved only through fromClass.
         */
        private ElementKind(Class<?> klazz) {
        }

        /**
         * Compares with equals against each primitive TYPE constant and boxed class in turn.
         * Anything unmatched, including String or nested array classes, returns Object.
         */
        public static ElementKind fromClass(Class<?> klazz) {
            if (klazz.equals(Boolean.TYPE)) {
                return ElementKind.BooleanPrimitive;
            }
            else if (klazz.equals(Boolean.class)) {
                return ElementKind.BooleanObject;
            }
            else if (klazz.equals(Byte.TYPE)) {
                return ElementKind.BytePrimitive;
            }
            else if (klazz.equals(Byte.class)) {
                return ElementKind.ByteObject;
            }
            else if (klazz.equals(Short.TYPE)) {
                return ElementKind.ShortPrimitive;
            }
            else if (klazz.equals(Short.class)) {
                return ElementKind.ShortObject;
            }
            else if (klazz.equals(Character.TYPE)) {
                return ElementKind.CharPrimitive;
            }
            else if (klazz.equals(Character.class)) {
                return ElementKind.CharObject;
            }
            else if (klazz.equals(Integer.TYPE)) {
                return ElementKind.IntPrimitive;
            }
            else if (klazz.equals(Integer.class)) {
                return ElementKind.IntObject;
            }
            else if (klazz.equals(Float.TYPE)) {
                return ElementKind.FloatPrimitive;
            }
            else if (klazz.equals(Float.class)) {
                return ElementKind.FloatObject;
            }
            else if (klazz.equals(Long.TYPE)) {
                return ElementKind.LongPrimitive;
            }
            else if (klazz.equals(Long.class)) {
                return ElementKind.LongObject;
            }
            else if (klazz.equals(Double.TYPE)) {
                return ElementKind.DoublePrimitive;
            }
            else if (klazz.equals(Double.class)) {
                return ElementKind.DoubleObject;
            }
            else {
                return ElementKind.Object;
            }
        }

        /**
         * Returns a copy of the enum's values array.
         */
        public static ElementKind[] copyValues() {
            return values().clone();
        }
    }
}
