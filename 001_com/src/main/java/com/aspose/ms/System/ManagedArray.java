package com.aspose.ms.System;

import com.aspose.ms.util.NumberParser;
import aspose.pcl.binary.PclUtils;
import com.aspose.ms.System.collections.Collection2;
import com.aspose.ms.System.collections.ICollection;
import com.aspose.ms.System.collections.IEnumerator;
import com.aspose.ms.System.collections.IList;
import com.aspose.ms.System.collections.SortComparer;
import com.aspose.ms.System.collections.sort.ArraySorter;
import com.aspose.ms.System.reflect.TypeInfos;
import com.aspose.ms.reflection.match.TypeMatcher;
import com.aspose.ms.util.AbstractBox;

import java.lang.reflect.Array;
import java.util.Comparator;
import java.util.Iterator;

/**
 A 1-D or multidimensional array of elements that is indexed by a set of integers.
 */
public abstract class ManagedArray implements DeepCloneable, Collection2, IList, ICollection {
    /**
     * Swaps two flattened indexes of a one-dimensional array.
     */
    interface ElementSwapper {
        void swap(int i, int j);
    }

    /**
     The array holder

     @return The wrapped array
     */
    protected abstract Object getStorage();

    protected abstract ArrayShape getShape();

    /**
     * Both enumerators treat the second argument as a count, not as an index. They compute
     * lastIndex = firstIndex + size - 1, and every caller passes a length here.
     */
    protected abstract SettableEnumerator createEnumerator(int firstIndex, int lastIndex);

    /**
     * The private constructor limits subclasses to the nested holders.
     */
    private ManagedArray() {
    }

    /**
     Creates an one-dimensional array wrapper for the given array

     @param array The array to wrap
     @return The one-dimensional array wrapper for the given array
     */
    public static ManagedArray wrapArray(Object array) {
        // The wrapper keeps the given array itself, so writes through either reference are visible
        // through the other.
        return createHolder(array, 1, false);
    }

    /**
     * Rank 1 maps to SingleDimArray and any higher rank to MultiDimArray. The shape is computed in
     * the holder's constructor and throws there if the array does not fit the rank.
     */
    private static ArrayHolder createHolder(Object array, int rank, boolean jagged) {
        if (array == null) {
            throw new ArgumentNullException("array is null");
        }
        if (rank <= 0) {
            throw new ArgumentException("Incorrect dimension of array", "rank");
        }

        switch (rank) {
            case 1:
                return new SingleDimArray(array, jagged);

            default:
                return new MultiDimArray(array, rank, jagged);
        }
    }

    /**
     Gets an array wrapped.

     @param array The wrapped array
     @return The wrapped array
     */
    public static Object unwrap(ManagedArray array) {
        if (array == null) {
            throw new ArgumentNullException("array is null");
        }

        // Returns the same array instance that the holder was built from.
        return array.getStorage();
    }

    /**
     Initializes a range of elements in an array to the default value of the element type.

     @param array  The array to clear range
     @param index  The index
     @param length The length of range to be cleared
     @throws ArgumentNullException    {@code array == null}
     @throws IndexOutOfRangeException {@code length < 0 || index < 0 || index + length > array.getTotalLength()}
     */
    public static void clearRange(ManagedArray array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }

        array.getLowerBound(0);
        if (index < 0) {
            throw new IndexOutOfRangeException("index < lower bound");
        }
        // The check is written as a subtraction so that a large index + length cannot overflow
        // int. Example: index 2, length 3 on 5 elements passes, because 2 > 5 - 3 is false.
        if (index > array.getTotalLength() - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        // Covers slots index .. index + length - 1. set() is called right after hasNext(), without
        // next(), because the old value is not needed.
        SettableEnumerator en = array.createEnumerator(index, length);
        ArrayShape shape = array.getShape();
        Class<?> elementType = shape.elementType;
        while (en.hasNext()) {
            Object o = NumberParser.defaultValue(elementType);
            en.set(o);
        }
    }

    @Override
    public Object deepClone() {
        throw new NotImplementedArrayException();
    }

    /**
     Fills all elements of array by default values
     */
    private void fillDefaults() {
        SettableEnumerator en = createEnumerator(0, getTotalLength());
        ArrayShape shape = getShape();
        Class<?> elementType = shape.elementType;
        while (en.hasNext()) {
            Object o = en.next();
            if (o == null) {
                o = NumberParser.defaultValue(elementType);
                en.set(o);
            }
        }
    }

    /**
     * An Object that can be used to synchronize access to the ICollection object.
     */
    @Override
    public Object getSyncRoot() {
        // The array wrapper itself serves as the lock object.
        return this;
    }

    /**
     * Adds an item to the IList.
     *
     * @param value The value to add.
     * @throws FixedSizeException
     */
    @Override
    public int addItem(Object value) {
        // The size is fixed at construction, so every add, insert or remove throws.
        throw new FixedSizeException("Collection was of a fixed size.");
    }

    /**
     * Removes the first occurrence of a specific object from the IList.
     *
     * @param value The value to remove.
     * @throws FixedSizeException
     */
    @Override
    public void removeItem(Object value) {
        throw new FixedSizeException("Collection was of a fixed size.");
    }

    /**
     * Inserts an object at the specified index.
     *
     * @param index The index.
     * @param value The value.
     * @throws FixedSizeException
     */
    @Override
    public void insertItem(int index, Object value) {
        throw new FixedSizeException("Collection was of a fixed size.");
    }

    /**
     * Removes the IList object at the specified index.
     *
     * @param index The index.
     * @throws FixedSizeException
     */
    @Override
    public void removeAt(int index) {
        throw new FixedSizeException("Collection was of a fixed size.");
    }

    /**
     * Sets all elements of the array to the default value of the element type.
     */
    @Override
    public void clear() {
        // Clears all elements through clearRange, so the same argument checks apply.
        clearRange(this, getLowerBound(0), getTotalLength());
    }

    /**
     * Gets an IEnumerator object that can iterate through the array.
     *
     * @return The IEnumerator object that can iterate through the array.
     */
    @Override
    public IEnumerator getIterator() {
        return createEnumerator(0, getTotalLength());
    }

    /**
     * Gets an iterator to the beginning of the array
     *
     * @return The iterator over the array elements
     */
    @Override
    public Iterator iterator() {
        return getIterator();
    }

    /**
     * Determines whether an element is in the array.
     *
     * @param value The object to locate in the array.
     * @return true if value is found in the array; otherwise, false.
     * @throws NotSupportedArrayException The array is multi-dimensional.
     */
    @Override
    public boolean contains(Object value) {
        // Rank is checked before scanning, so a multidimensional array throws even when it is
        // empty.
        if (getRank() > 1) {
            throw new NotSupportedArrayException("Only single dimension arrays are supported.");
        }
        int length = getTotalLength();
        for (int i = 0; i < length; i++) {
            // Equality goes through NumberParser.valuesEqual, not Object.equals.
            if (NumberParser.valuesEqual(getElementAt(i), value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches for the specified object and returns the index of its first occurrence in the array.
     *
     * @param value The object to locate in the array.
     * @return The index of the first occurrence of value in the array, if found; otherwise, the lower bound of the array minus 1.
     * @throws NotSupportedArrayException The array is multi-dimensional.
     */
    @Override
    public int indexOf(Object value) {
        if (getRank() > 1) {
            throw new NotSupportedArrayException("Only single dimension arrays are supported.");
        }
        int length = getTotalLength();
        for (int i = 0; i < length; i++) {
            if (NumberParser.valuesEqual(getElementAt(i), value)) {
                return i + getLowerBound(0);
            }
        }
        // The lower bound is always 0, so not-found returns -1.
        return getLowerBound(0) - 1;
    }

    /**
     * Gets or sets the element at the specified index.
     *
     * @param index The index.
     * @return The element at the specified index.
     * @throws ArgumentOutOfRangeException {@code index >= Length}
     * @throws ArgumentException           The array is multi-dimensional.
     */
    @Override
    public Object get_Item(int index) {
        // Bounds are checked before rank, so a bad index on a multidimensional array reports the
        // index first.
        if (index >= getTotalLength() || index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }

        if (getRank() > 1) {
            throw new ArgumentException("Only single dimension arrays are supported.");
        }
        //ACCESS THE ITEM
        return getElementAt(index);
    }

    /**
     * Gets or sets the element at the specified index.
     *
     * @param index The index.
     * @param value The object to set into the array.
     * @throws ArgumentOutOfRangeException {@code index >= Length}
     * @throws ArgumentException           The array is multi-dimensional.
     */
    @Override
    public void set_Item(int index, Object value) {
        if (index >= getTotalLength() || index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (getRank() > 1) {
            throw new ArgumentException("Only single dimension arrays are supported.");
        }
        //ASSIGN THE ITEM
        setElementAt(value, index);
    }

    /**
     * The Object[] case is tested first because it covers every reference element type. Primitive
     * arrays convert the value through Convert.
     */
    private static void setElement(Object array, int index, Object value) {
        try {
            if (array instanceof Object[]) {
                ((Object[]) array)[index] = value;
                return;
            }
            Class<?> arrayType = array.getClass();
            if (arrayType.equals(byte[].class)) {
                ((byte[]) array)[index] = Convert.toByte(value);
                return;
            }
            if (arrayType.equals(short[].class)) {
                ((short[]) array)[index] = Convert.toInt16(value);
                return;
            }
            if (arrayType.equals(int[].class)) {
                ((int[]) array)[index] = Convert.convertToInt32(value);
                return;
            }
            if (arrayType.equals(long[].class)) {
                ((long[]) array)[index] = Convert.convertToInt64(value);
                return;
            }
            if (arrayType.equals(char[].class)) {
                ((char[]) array)[index] = Convert.toChar(value);
                return;
            }
            if (arrayType.equals(float[].class)) {
                ((float[]) array)[index] = Convert.toSingleWithProvider(value, null);
                return;
            }
            if (arrayType.equals(double[].class)) {
                ((double[]) array)[index] = Convert.convertToDouble(value);
                return;
            }
            if (arrayType.equals(boolean[].class)) {
                ((boolean[]) array)[index] = Convert.toBoolean(value);
                return;
            }
            Array.set(array, index, value);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
        } catch (ArrayStoreException e) {
            throw new InvalidEnumerationException(e.getMessage());
        }
    }

    /**
     * Primitive elements are returned boxed.
     */
    private static Object getElement(Object array, int index) {
        try {
            Class<?> arrayType = array.getClass();
            if (arrayType.equals(byte[].class)) {
                return ((byte[]) array)[index];
            }
            if (arrayType.equals(short[].class)) {
                return ((short[]) array)[index];
            }
            if (arrayType.equals(int[].class)) {
                return ((int[]) array)[index];
            }
            if (arrayType.equals(long[].class)) {
                return ((long[]) array)[index];
            }
            if (arrayType.equals(char[].class)) {
                return ((char[]) array)[index];
            }
            if (arrayType.equals(float[].class)) {
                return ((float[]) array)[index];
            }
            if (arrayType.equals(double[].class)) {
                return ((double[]) array)[index];
            }
            if (arrayType.equals(boolean[].class)) {
                return ((boolean[]) array)[index];
            }
            if (array instanceof Object[]) {
                return ((Object[]) array)[index];
            }
            return Array.get(array, index);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
        }
    }

    /**
     * Gets the element at the specified flattened index.
     */
    protected Object getElementAt(int flattenedIndex) {
        return getElementAtIndices(toIndices(flattenedIndex));
    }

    /**
     * Splits a flattened index into one index per dimension, last dimension varying fastest.
     */
    private int[] toIndices(int flattenedIndex) {
        int rank = getRank();
        int[] indices = new int[rank];
        for (int i = rank - 1; i >= 0; i--) {
            int len = getLength(i);
            indices[i] = flattenedIndex % len;
            flattenedIndex /= len;
        }
        return indices;
    }

    protected void setElementAt(Object value, int flattenedIndex) {
        ArrayShape shape = getShape();
        Class<?> elementType = shape.elementType;
        // Same rule as in SingleDimArray: null cannot go into a primitive element type, and the
        // value's class must be assignable to it. Nothing is written on failure.
        if ((value == null && elementType.isPrimitive()) || (value != null && !TypeMatcher.isAssignable(value.getClass(), elementType))) {
            throw new InvalidWidenException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
        }
        setElementAtIndices(value, toIndices(flattenedIndex));
    }

    /**
     * Walks one nesting level per index, so the number of indices must not exceed the storage's
     * nesting depth.
     */
    protected Object getElementAtIndices(int... indices) {
        Object realArray = getStorage();
        for (int index : indices) {
            realArray = getElement(realArray, index);
        }

        return realArray;
    }

    /**
     * All indices but the last pick a sub-array, and the last one picks the slot. At least one
     * index is required.
     */
    protected void setElementAtIndices(Object value, int... indices) {
        Object realArray = getStorage();
        int lastIndex = indices.length - 1;
        for (int i = 0; i < lastIndex; i++) {
            realArray = getElement(realArray, indices[i]);
        }
        setElement(realArray, indices[lastIndex], value);
    }

    /**
     * @return The rank (number of dimensions) of the array.
     */
    public final int getRank() {
        return getShape().rank;
    }

    /**
     * @param dimension A zero-based dimension of the array whose lower bound needs to be determined.
     * @return The lower bound of the specified dimension in the array.
     * @throws IndexOutOfRangeException {@code  dimension < 0 || dimension >= Rank}
     */
    public final int getLowerBound(int dimension) {
        // The lower bound is always 0 for every valid dimension, so a flattened index and a
        // bound-relative index are the same value.
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }

        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }

        return 0;
    }

    /**
     * @param dimension A zero-based dimension of the array whose upper bound is to be determined.
     * @return The upper bound of the specified dimension in the array.
     * @throws IndexOutOfRangeException {@code  dimension < 0}
     * @throws IndexOutOfRangeException {@code  dimension >= Rank}
     */
    public final int getUpperBound(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }

        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }

        // Holds length - 1. Example: a length of 4 gives an upper bound of 3, and an empty
        // dimension gives -1.
        int[] lengths = getShape().lengths;
        return lengths[dimension];
    }

    /**
     * @param dimension A zero-based dimension of the array whose length needs to be determined.
     * @return The length of the specified dimension in the array.
     * @throws IndexOutOfRangeException {@code  dimension < 0}
     * @throws IndexOutOfRangeException {@code  dimension >= Rank}
     */
    public final int getLength(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }

        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }
        int[] lengths = getShape().lengths;
        return lengths[dimension] + 1;
    }

    /**
     * Returns the total number of elements in the array
     */
    public final int getTotalLength() {
        // Narrows the long total to int, which callers use as the element count.
        return (int) getShape().totalLength;
    }

    /**
     * Returns the total number of elements in the array
     */
    public final long getLongLength() {
        return getShape().totalLength;
    }

    /**
     * Sets a value to the element at the specified position in the one-dimensional Array . The index is specified as a 32-bit integer.
     *
     * @param value The new value for the specified element.
     * @param index A 32-bit integer that represents the position of the Array element to set.
     * @throws ArgumentException         The current Array does not have exactly one dimension.
     * @throws IndexOutOfRangeException {@code index} is outside the bounds of the array.
     */
    public final void setValue(Object value, int index) {
        if (getRank() != 1) {
            throw new ArgumentException("Array was not a one-dimensional array.");
        }
        // Valid indexes run from 0 to getUpperBound(0), both inclusive.
        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        }
        // The lower bound is always 0, so this subtraction leaves the index unchanged.
        index -= getLowerBound(0);
        setElementAt(value, index);
    }

    /**
     * Gets the value at the specified position in the one-dimensional Array . The index is specified as a 32-bit integer.
     *
     * @param index A 32-bit integer that represents the position of the Array element to get.
     * @return The value at the specified position in the one-dimensional Array .
     * @throws ArgumentException         The current Array does not have exactly one dimension.
     * @throws IndexOutOfRangeException {@code index} is outside the bounds of the array.
     */
    public final Object getValue(int index) {
        if (getRank() != 1) {
            throw new ArgumentException("Array was not a one-dimensional array.");
        }

        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        }
        return getElementAt(index);
    }

    /**
     * Creates a one-dimensional Array of the specified Type and length, with zero-based indexing.
     *
     * @param elementType the Type object to use as the element type of the Array .
     * @param length      the size of the Array to create.
     * @return A new one-dimensional Array of the specified Type with the specified length, using zero-based indexing.
     */
    public static ManagedArray createArray(TypeInfo elementType, int length) {
        int[] lengths = new int[1];
        lengths[0] = length;
        if (elementType == null) {
            throw new ArgumentNullException("elementType");
        }
        if (lengths == null) {
            throw new ArgumentNullException("lengths");
        }
        if (lengths.length > 32) {
            throw new RankException("Array has too many dimensions.");
        }
        if (elementType.isSameType(TypeInfos.of(void.class))) {
            throw new FixedSizeException("Array type can not be void");
        }
        Object sampleArray;
        //INTERNAL CREATE ARRAY FUNCTION
        ArrayHolder res = null;
        if (lengths == null) {
            throw new ArgumentNullException("lengths");
        }
        if (lengths.length <= 0) {
            throw new ArgumentException("Arrays must contain >= 1 elements.");
        }
        if (lengths.length > 32) {
            throw new RankException("Array has too many dimensions.");
        }
        //CHECK EACH DIMENSION
        int i;
        for (i = 0; i < lengths.length; i++) {
            if (lengths[i] < 0) {
                throw new ArgumentOutOfRangeException("lengths[" + i + ']', "Non-negative number required.");
            }
        }
        // Count the array dimensions of the element type itself
        int elementDimensions = 0;
        Class<?> checkType = null;
        // Counts how deeply the element type itself is an array. Example: int[][] counts 2. A
        // non-zero count marks the holder as jagged, so the shape stops at rank 1 and keeps that
        // array type as the element.
        for (checkType = elementType.toClass().getComponentType(); checkType != null; checkType = checkType.getComponentType(), elementDimensions++) ;

        if (lengths.length > 1) {
            sampleArray = Array.newInstance(elementType.toClass(), lengths);
        } else {
            sampleArray = Array.newInstance(elementType.toClass(), lengths[0]);
        }

        //CREATE AND RETURN REFLECTION ARRAY
        res = createHolder(sampleArray, lengths.length, elementDimensions > 0);
        ((ManagedArray) res).fillDefaults();
        return res;
    }

    /**
     * Replaces the array held in {@code arr[0]} with one of the new length, keeping the existing elements that fit.
     *
     * @param arr     array to resize
     * @param newSize new arrays length
     */
    public static <T> void resize(T[][] arr, int newSize) {
        if (newSize < 0) {
            throw new ArgumentOutOfRangeException("Non-negative number required.");
        }

        // arr works as a one-slot holder for the array reference. An empty slot receives a new
        // array of the declared component type, with no copying.
        if (arr[0] == null) {
            arr[0] = (T[]) unwrap(createArray(TypeInfos.of(arr.getClass().getComponentType().getComponentType()), newSize));
            return;
        }

        int oldSize = arr[0].length;
        // An unchanged size keeps the very same array instance in arr[0].
        if (oldSize == newSize) {
            return;
        }

        int elementDimensions = 0;
        Class<?> checkType = arr[0].getClass().getComponentType();
        for (; checkType != null; checkType = checkType.getComponentType()) {
            elementDimensions++;
        }

        // The new array uses the runtime component type of the existing array, which may be
        // narrower than T.
        ManagedArray newArr = createArray(TypeInfos.of(arr[0].getClass().getComponentType()), newSize);
        if (oldSize != 0) {
            // Copies the shared prefix only. Example: an old length of 5 resized to 3 keeps
            // elements 0..2, and 3 resized to 5 leaves slots 3 and 4 at their defaults. The copy
            // is skipped when the old array is empty.
            tryFastCopy(createHolder(arr[0], 1, elementDimensions > 0), 0, newArr, 0, PclUtils.min(newSize, oldSize));
        }

        arr[0] = (T[]) unwrap(newArr);
    }

    @Override
    public int size() {
        return getTotalLength();
    }

    /**
     * Copies a range of elements from an array starting at its lower bound and pastes them to another array starting at its lower bound.
     *
     * @param sourceArray The Array that contains the data to copy.
     * @param destArray   The Array that receives the data.
     * @param length      A 32-bit integer that represents the number of elements to copy.
     * @throws ArgumentNullException {@code sourceArray == null || destinationArray == null}
     */
    public static void copy(ManagedArray sourceArray, ManagedArray destArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }
        if (destArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copyRange(sourceArray, sourceArray.getLowerBound(0), destArray, destArray.getLowerBound(0), length);
    }

    /**
     * Copies a range of elements from an array starting at the specified source index and pastes them to another array starting at the specified destination index.
     *
     * @param sourceArray  The Array that contains the data to copy.
     * @param sourceIndex  A 32-bit integer that represents the index in the sourceArray at which copying begins.
     * @param destArray    The Array that receives the data.
     * @param destIndex    A 32-bit integer that represents the index in the destinationArray at which storing begins.
     * @param length       A 32-bit integer that represents the number of elements to copy.
     * @throws ArgumentNullException       {@code sourceArray == null}
     * @throws ArgumentOutOfRangeException {@code sourceIndex < 0}
     * @throws ArgumentNullException       {@code destinationArray == null}
     * @throws ArgumentOutOfRangeException {@code destinationIndex < 0}
     * @throws ArgumentOutOfRangeException {@code length < 0}
     * @throws NotSupportedArrayException  {@code sourceArray.getRank() != destinationArray.getRank()}
     * @throws ArgumentException           {@code sourceIndex > sourceArray.getTotalLength() - length}
     * @throws ArgumentException           {@code destinationIndex > destinationArray.getTotalLength() - length}
     * @throws InvalidWidenException       The types of sourceArray and destinationArray are incompatible.
     */
    public static void copyRange(
            ManagedArray sourceArray, int sourceIndex,
            ManagedArray destArray, int destIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }
        if (destArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }
        if (destIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        // Subtraction form for the same overflow reason. Example: sourceIndex 3, length 4 on 6
        // elements fails, because 3 > 2.
        if (sourceIndex > sourceArray.getTotalLength() - length) {
            throw new ArgumentException("length");
        }
        if (destIndex > destArray.getTotalLength() - length) {
            throw new ArgumentException("Destination array was not long enough. Check " +
                    "destIndex and length, and the array's lower bounds",
                    StringHelper.Empty);
        }

        // Rank is compared only after the bounds checks, so a bounds error is reported first for
        // mismatched ranks too.
        if (sourceArray.getRank() != destArray.getRank()) {
            throw new NotSupportedArrayException("Arrays must be of same size.");
        }

        ArrayShape sourceShape = sourceArray.getShape();
        Class<?> sourceType = sourceShape.elementType;
        ArrayShape destinationShape = destArray.getShape();
        Class<?> destType = destinationShape.elementType;
        //CHECK TYPE COMPATIBILITY
        if (!TypeMatcher.isAssignable(sourceType, destType) && !TypeMatcher.isAssignable(destType, sourceType)) {
            throw new InvalidWidenException(StringHelper.format(
                    "sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})",
                    new Object[]{TypeInfos.of(sourceType).getName(), TypeInfos.of(destType).getName()}));
        }

        // AbstractBox elements are cloned one by one, so the destination never shares a mutable
        // box with the source. For the same reason, these sources skip the System.arraycopy path.
        boolean deepCopy = AbstractBox.class.isAssignableFrom(sourceType);
        // The fast path applies only to rank 1. tryFastCopy itself also requires identical element
        // types, and System.arraycopy handles overlapping ranges in the same array.
        if (!deepCopy && sourceArray.getRank() == 1) {
            if (tryFastCopy(
                    sourceArray, sourceIndex,
                    destArray, destIndex,
                    length)) {
                return;
            }
        }
        /*
        ENSURE OVERLAPPING ARRAYS ARE COPIED INTO TEMP-ARRAY ONLY WHEN NECESSARY
        */
        if (NumberParser.sameKind(unwrap(sourceArray), unwrap(destArray))) {
            // Overlapping ranges go through a temporary array. Example: source 0, destination 2,
            // length 4 would otherwise overwrite slots 2 and 3 before reading them. Disjoint
            // ranges are copied directly.
            if ((sourceIndex < destIndex && sourceIndex + length > destIndex) ||
                    (destIndex < sourceIndex && destIndex + length > sourceIndex)) {
                TypeInfo elementInfo = TypeInfos.of(sourceType);
                ManagedArray tmp = createArray(elementInfo, length);
                copyElements(
                        sourceArray, sourceIndex,
                        tmp, 0,
                        length, deepCopy);
                // Uses false because the temporary array already holds the clones made in the
                // first pass.
                copyElements(
                        tmp, 0,
                        destArray, destIndex,
                        length, false);
                return;
            }
        }

        copyElements(
                sourceArray, sourceIndex,
                destArray, destIndex,
                length, deepCopy);
    }

    private static void copyElements(
            ManagedArray sourceArray, int sourceIndex,
            ManagedArray destArray, int destIndex,
            int length, boolean deepCopy) {
        if (!deepCopy) {
            for (int i = 0; i < length; ++i) {
                destArray.setElementAt(sourceArray.getElementAt(sourceIndex + i), destIndex + i);
            }
        } else {
            for (int i = 0; i < length; ++i) {
                destArray.setElementAt(((AbstractBox) sourceArray.getElementAt(sourceIndex + i)).Clone(), destIndex + i);
            }

        }
    }

    private static boolean tryFastCopy(
            ManagedArray sourceArray, int sourceIndex,
            ManagedArray destArray, int destIndex,
            int length) {

        ArrayShape sourceShape = sourceArray.getShape();
        Class<?> sourceType = sourceShape.elementType;

        ArrayShape destinationShape = destArray.getShape();
        Class<?> destType = destinationShape.elementType;
        boolean sameType = TypeMatcher.sameType(sourceType, destType);
        if (sameType) {
            // Called only with matching element types, so System.arraycopy cannot throw
            // ArrayStoreException here.
            System.arraycopy(unwrap(sourceArray), sourceIndex, unwrap(destArray), destIndex, length);
            return true;
        }
        return false;
    }

    /**
     * Copies all the elements of the current one-dimensional array to the specified one-dimensional array starting at the specified destination array index.
     *
     * @param array The one-dimensional array that is the destination of the elements copied from the current array.
     * @param index A 32-bit integer that represents the index in the array at which copying begins.
     * @throws ArgumentNullException       {@code array} is {@code null}.
     * @throws ArgumentOutOfRangeException {@code index} is less than zero.
     * @throws ArgumentException           The number of elements in the source array is greater than the available space from {@code index} to the end of {@code array}.
     * @throws NotSupportedArrayException  One of the arrays is multi-dimensional.
     */
    @Override
    public void copyTo(ManagedArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (getRank() > 1) {
            throw new NotSupportedArrayException("Only single dimension arrays are supported.");
        }
        // Compares the source length with the destination's length after index. Example: 3
        // elements at index 2 need a destination of at least 5 elements.
        if (index + getLength(0) > array.getLowerBound(0) + array.getLength(0)) {
            throw new ArgumentException("Destination array was not long "
                    + "enough. Check destIndex and length, and the array's "
                    + "lower bounds.");
        }
        if (array.getRank() > 1) {
            throw new NotSupportedArrayException("Only single dimension arrays are supported.");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }
        // copyRange then repeats the bounds, rank and type checks for this range.
        copyRange(this, getLowerBound(0), array, index, getLength(0));
    }

    /**
     * Reverses all the elements of the entire one-dimensional Array .
     *
     * @param array One-dimensional Array to reverse.
     * @throws ArgumentNullException      {@code array == null}
     * @throws NotSupportedArrayException The array is multi-dimensional.
     */
    public static void reverse(ManagedArray array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        reverseRange(array, array.getLowerBound(0), array.getLength(0));
    }

    /**
     * Reverses the elements of a range in a one-dimensional Array .
     *
     * @param array  A one-dimensional Array to reverse.
     * @param index  A 32-bit integer that represents the starting index of the section to reverse.
     * @param length A 32-bit integer that represents the number of elements to reverse.
     * @throws ArgumentNullException       {@code array == null}
     * @throws NotSupportedArrayException  The array is multi-dimensional.
     * @throws ArgumentOutOfRangeException {@code index < array.getLowerBound(0) || length < 0}
     * @throws ArgumentException           {@code index + length - 1 > array.getUpperBound(0)}
     */
    public static void reverseRange(ManagedArray array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1) {
            throw new NotSupportedArrayException("Only single dimension arrays are supported.");
        }

        if (index < array.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length", "Non-negative number required.");
        }

        // Requires index + length - 1 <= upper bound, written without the addition so it cannot
        // overflow int.
        if (index > array.getUpperBound(0) + 1 - length) {
            throw new ArgumentException("Offset and length were out of bounds for the " +
                    "array or count is greater than the number of elements " +
                    "from index to the end of the source collection.");
        }

        int i = index;
        // i and j move toward each other, so an odd-length range leaves its middle element in
        // place.
        int j = index + length - 1;

        ElementSwapper swapper = null;

        Object res = unwrap(array);
        // Reference arrays are swapped directly in the storage. Other arrays fall back to
        // element-wise get and set through a swapper.
        Object[] arr = (res instanceof Object[]) ? ((Object[]) res) : null;
        if (arr != null) {
            while (i < j) {
                Object tmp = arr[i];
                arr[i] = arr[j];
                arr[j] = tmp;
                i++;
                j--;
            }

            return;
        }

        final ManagedArray captured = array;
        res = unwrap(array);
        swapper = (res instanceof Object[])
                ? new ElementSwapper() {
                    @Override
                    public final void swap(int i, int j) {
                        Object res = unwrap(captured);
                        Object[] arr = (res instanceof Object[]) ? ((Object[]) res) : null;
                        Object tmp = arr[i];
                        arr[i] = arr[j];
                        arr[j] = tmp;
                    }
                }
                : new ElementSwapper() {
                    @Override
                    public final void swap(int i, int j) {
                        // Reads through getElementAt and getValue and writes through setElementAt,
                        // so each stored value goes through the element type check.
                        Object tmp = captured.getElementAt(i);
                        captured.setElementAt(captured.getValue(j), i);
                        captured.setElementAt(tmp, j);
                    }
                };

        while (i < j) {
            swapper.swap(i, j);

            i++;
            j--;
        }
    }

    /**
     * Validates a one-dimensional array for sorting with the default comparer.
     *
     * @param array The one-dimensional array.
     * @throws ArgumentNullException       {@code array == null}
     * @throws NotSupportedArrayException  {@code array} is multidimensional.
     * @throws ArgumentOutOfRangeException The range is invalid.
     */
    public static void sort(ManagedArray array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        int lo = array.getLowerBound(0);
        int length = array.getTotalLength();
        int indexArg = lo;
        int lengthArg = length;
        ManagedArray keysArg = array;
        if (array == null) {
            throw new ArgumentNullException("keys");
        }
        if (keysArg.getRank() != 1) {
            throw new NotSupportedArrayException("Only single dimension arrays are supported");
        }
        // Only validates the range against the array. The elements are left in their current
        // order.
        if (indexArg >= keysArg.getLowerBound(0) && lengthArg >= 0) {
            if (keysArg.getTotalLength() - (indexArg - keysArg.getLowerBound(0)) < lengthArg) {
                throw new ArgumentException("Offset and length were out of bounds for the " +
                        "array or count is greater than the number of elements " +
                        "from index to the end of the source collection.");
            }
            if (lengthArg > 1) {
                // Only the default comparer is fetched; the elements are not reordered here
                SortComparer comparer = SortComparer.DEFAULT;
            }
            return;
        }
        throw new ArgumentOutOfRangeException(lengthArg < 0 ? "length" : "index", "Non-negative number required");
    }

    /**
     * Sorts the elements of an entire one-dimensional array using the default comparer.
     *
     * @param array The one-dimensional, zero-based array to sort.
     * @throws ArgumentNullException {@code array == null}
     */
    @SuppressWarnings("rawtypes")
    public static <T> void sort(T[] array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        int lo = createHolder(array, 1, false).getLowerBound(0);
        int hi = array.length;
        Object[] keysArg = array;
        int indexArg = lo;
        int lengthArg = hi;

        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (indexArg < 0 || lengthArg < 0) {
            throw new ArgumentOutOfRangeException(lengthArg < 0 ? "length" : "index", "Non-negative number required");
        }
        if (keysArg.length - indexArg < lengthArg) {
            throw new ArgumentException("Offset and length were out of bounds for the " +
                    "array or count is greater than the number of elements " +
                    "from index to the end of the source collection.");
        }

        // Arrays of zero or one element are returned unchanged.
        if (lengthArg > 1) {
            ArraySorter comparer = ArraySorter.getDefault();
            Object[] itemsArg = null;

            if (keysArg == null) {
                throw new ArgumentNullException("keys");
            }
            if (indexArg < 0 || lengthArg < 0) {
                throw new ArgumentOutOfRangeException(lengthArg < 0 ? "length" : "index", "Non-negative number required");
            }
            if (keysArg.length - indexArg < lengthArg) {
                throw new ArgumentException("Offset and length were out of bounds for the " +
                        "array or count is greater than the number of elements " +
                        "from index to the end of the source collection.");
            }

            {
                if (comparer == null) {
                    comparer = ArraySorter.getDefault();
                }

                if (lengthArg > 1) {
                    {
                        if (comparer == null || comparer == ArraySorter.getDefault()) {
                            // Sorts the whole array in place with ArraySorter's default comparer.
                            quickSort(keysArg, itemsArg, indexArg, indexArg + lengthArg - 1, ArraySorter.getDefault());
                        } else {
                            quickSort(keysArg, itemsArg, indexArg, indexArg + lengthArg - 1, comparer);
                        }
                    }
                }
            }
        }
    }

    private static <TKey, TValue> void quickSort(TKey keys[], TValue values[], int loIn, int hiIn, Comparator<TKey> comparer) {
        int lo_ = loIn;
        int hi_ = hiIn;
        int lo = lo_;
        int hi = hi_;
        // The pivot is held by value, not by slot. Swaps that move the middle element therefore do
        // not change what the scans compare against.
        TKey mid = keys[(lo_ + hi_) / 2];

        do {
            // The scans stop at elements equal to the pivot, so the pivot value stops both of them
            // inside the range.
            while (comparer.compare(keys[lo], mid) < 0) {
                lo++;
            }

            while (comparer.compare(keys[hi], mid) > 0) {
                hi--;
            }

            // After a swap both cursors step past the pair. The loop ends once they cross, leaving
            // [lo_, hi] and [lo, hi_] to be sorted separately.
            if (lo <= hi) {
                //swap
                TKey tmp = keys[lo];
                keys[lo] = keys[hi];
                keys[hi] = tmp;

                // values is an optional parallel array that follows every key swap. sort(T[])
                // passes null.
                if (values != null) {
                    TValue tmpVal = values[lo];
                    values[lo] = values[hi];
                    values[hi] = tmpVal;
                }

                lo++;
                hi--;
            }
        } while (lo < hi);

        // Recursion happens only on parts with at least two elements. A one-element or crossed
        // range is already in place.
        if (lo_ < hi) {
            quickSort(keys, values, lo_, hi, comparer);
        }

        if (lo < hi_) {
            quickSort(keys, values, lo, hi_, comparer);
        }
    }

    /**
     * set() writes to the slot the enumerator is currently positioned on.
     */
    interface SettableEnumerator extends DeepCloneable, IEnumerator, Cloneable {

        void set(Object value);
    }

    /**
     Describes the shape of a wrapped array: its rank, element type,
     the upper bound of each dimension and the total number of elements.
     */
    static final class ArrayShape {
        final int rank;
        final Class<?> elementType;
        final int[] lengths;
        final long totalLength;

        /**
         * Builds the shape once from the Java array itself. For each level it counts one more
         * dimension and keeps the last component type as the element type. Example: a non-jagged
         * int[3][4] at rank 2 gives elementType int, lengths {2, 3} and totalLength 12. A jagged
         * int[][] at rank 1 stops after one level, so elementType is int[].
         */
        private ArrayShape(Object storage, int rank, boolean jagged) {
            Class<?> componentType = null;
            Class<?> tmp = null;

            // Count a number of dimensions
            int dimensions = 0;
            for (componentType = storage.getClass().getComponentType(); componentType != null; componentType = componentType.getComponentType()) {
                tmp = componentType;
                dimensions++;

                // For jagged arrays stop at the requested rank, deeper levels are taken as the element type
                if (!jagged || dimensions != rank) {
                    continue;
                }

                break;
            }

            // A non-array storage has no component type and is rejected. A rank deeper than the
            // Java array's real nesting is also rejected, so every dimension has a Java level
            // behind it.
            if (dimensions == 0) {
                throw new ArgumentException("Array required");
            } else if (rank > dimensions) {
                throw new ArgumentException("Required arrays dimension doesn't match to actual", "rank");
            }

            this.rank = rank;
            elementType = tmp;
            lengths = new int[this.rank];

            // Dimensions that are never measured keep -1 as their upper bound, so getLength
            // reports 0 for them.
            for (int i = 0; i < rank; i++) {
                lengths[i] = -1;
            }

            Object currentDimension = storage;
            int i, totalLength;
            // Only the first sub-array at each level is measured, through
            // getElement(currentDimension, 0). The shape therefore treats every sub-array at a
            // level as having that same length.
            for (i = 0, totalLength = 1; ; ++i) {
                // A null sub-array is accepted only when the storage was declared jagged.
                if (currentDimension == null && !jagged) {
                    throw new ArgumentException("Jagged array not expected", "array");
                }
                boolean higherDimensions = i < rank - 1;
                // Every level above the last is read as Object[]. Only the innermost level uses
                // the element type to pick the primitive array class for the length read.
                Class<?> dimensionType = higherDimensions ? Object.class : elementType;
                int length = 0;
                Object instance = currentDimension;
                if (dimensionType.equals(Object.class) || !dimensionType.isPrimitive()) {
                    length = ((Object[]) instance).length;
                } else if (dimensionType.equals(byte.class)) {
                    length = ((byte[]) instance).length;
                } else if (dimensionType.equals(short.class)) {
                    length = ((short[]) instance).length;
                } else if (dimensionType.equals(int.class)) {
                    length = ((int[]) instance).length;
                } else if (dimensionType.equals(long.class)) {
                    length = ((long[]) instance).length;
                } else if (dimensionType.equals(char.class)) {
                    length = ((char[]) instance).length;
                } else if (dimensionType.equals(float.class)) {
                    length = ((float[]) instance).length;
                } else if (dimensionType.equals(double.class)) {
                    length = ((double[]) instance).length;
                } else if (dimensionType.equals(boolean.class)) {
                    length = ((boolean[]) instance).length;
                } else {
                    throw new FixedSizeException("Unable to determine the length of array of " + dimensionType.getName() + ".");
                }

                totalLength *= length;
                // An empty level ends the walk early. The deeper dimensions keep -1, and the first
                // sub-array is never read, which would be out of range. Example: new int[0][5]
                // gives lengths {-1, -1} and totalLength 0.
                if (totalLength == 0) {
                    break;
                }

                // The stored value is the upper bound (length - 1), not the length. getLength adds
                // the 1 back.
                lengths[i] = length - 1;
                if (!higherDimensions) {
                    break;
                }
                currentDimension = getElement(currentDimension, 0);
            }

            this.totalLength = totalLength;
        }
    }

    /**
     * Storage and shape are fixed at construction. Later changes to sub-array lengths inside the
     * storage are not reflected in the shape.
     */
    abstract static class ArrayHolder extends ManagedArray {
        final Object storage;
        final ArrayShape shape;

        private ArrayHolder(Object storage, ArrayShape shape) {
            this.storage = storage;
            this.shape = shape;
        }

        ArrayHolder(Object storage, int rank, boolean jagged) {
            this(storage, new ArrayShape(storage, rank, jagged));
        }

        @Override
        protected final Object getStorage() {
            return storage;
        }

        @Override
        protected final ArrayShape getShape() {
            return shape;
        }

        /**
         * Gets an iterator to the beginning of the array
         *
         * @return The iterator over the array elements
         */
        @Override
        public Iterator iterator() {
            return super.getIterator();
        }
    }

    static final class SingleDimArray extends ArrayHolder {
        private SingleDimArray(Object storage, boolean jagged) {
            super(storage, 1, jagged);
        }

        @Override
        protected final SettableEnumerator createEnumerator(int firstIndex, int lastIndex) {
            return new VectorEnumerator(this, firstIndex, lastIndex);
        }

        @Override
        protected final Object getElementAt(int i) {
            return getElementAtIndices(i);
        }

        @Override
        protected final Object getElementAtIndices(int... indices) {
            //ASSERTION: INPUT IS VALID//
            //ASSERTION: INPUT INDICES IS VALID//
            int index = indices[0];
            Object storage = this.storage;
            Class<?> arrayElementType = shape.elementType;
            // The array class is chosen from the shape's element type. For a jagged holder the
            // element type is an array class, which lands in the Object[] branch.
            if (arrayElementType == byte.class) {
                return ((byte[]) storage)[index];
            }
            if (arrayElementType == short.class) {
                return ((short[]) storage)[index];
            }
            if (arrayElementType == int.class) {
                return ((int[]) storage)[index];
            }
            if (arrayElementType == long.class) {
                return ((long[]) storage)[index];
            }
            if (arrayElementType == char.class) {
                return ((char[]) storage)[index];
            }
            if (arrayElementType == float.class) {
                return ((float[]) storage)[index];
            }
            if (arrayElementType == double.class) {
                return ((double[]) storage)[index];
            }
            if (arrayElementType == boolean.class) {
                return ((boolean[]) storage)[index];
            }
            return ((Object[]) storage)[index];
        }

        @Override
        protected final void setElementAt(Object value, int i) {
            setElementAtIndices(value, i);
        }

        @Override
        protected final void setElementAtIndices(Object value, int... indices) {
            int index = indices[0];
            ArrayShape shape = this.shape;
            Class<?> elementType = shape.elementType;
            // Type checking happens before the storage is touched, so a rejected value leaves the
            // slot unchanged. A null into a primitive array is rejected as well.
            if ((value == null && elementType.isPrimitive()) || (value != null && !TypeMatcher.isAssignable(value.getClass(), elementType))) {
                throw new InvalidWidenException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
            }
            try {
                Object arr = this.storage;
                if (arr instanceof Object[]) {
                    // A wrapped array stored into an Object[] slot is unwrapped first, so the
                    // storage only ever holds raw Java arrays.
                    if (value instanceof ManagedArray) {
                        ((Object[]) arr)[index] = unwrap(((ManagedArray) value));
                    } else {
                        ((Object[]) arr)[index] = value;
                    }
                    return;
                }

                Class<?> arrayType = arr.getClass();
                if (arrayType.equals(byte[].class)) {
                    ((byte[]) arr)[index] = Convert.toByte(value);
                } else if (arrayType.equals(short[].class)) {
                    ((short[]) arr)[index] = Convert.toInt16(value);
                } else if (arrayType.equals(int[].class)) {
                    ((int[]) arr)[index] = Convert.convertToInt32(value);
                } else if (arrayType.equals(long[].class)) {
                    ((long[]) arr)[index] = Convert.convertToInt64(value);
                } else if (arrayType.equals(char[].class)) {
                    ((char[]) arr)[index] = Convert.toChar(value);
                } else if (arrayType.equals(float[].class)) {
                    // A Character is converted through its int code. Example: '0' is stored as
                    // 48.0.
                    if (value.getClass().equals(Character.class)) {
                        ((float[]) arr)[index] = Convert.toSingleWithProvider(Integer.valueOf(((Character) value).charValue()), null);
                    } else {
                        ((float[]) arr)[index] = Convert.toSingleWithProvider(value, null);
                    }
                } else if (arrayType.equals(double[].class)) {
                    if (value.getClass().equals(Character.class)) {
                        ((double[]) arr)[index] = Convert.convertToDouble((int) ((Character) value).charValue());
                    } else {
                        ((double[]) arr)[index] = Convert.convertToDouble(value);
                    }
                } else if (arrayType.equals(boolean[].class)) {
                    ((boolean[]) arr)[index] = Convert.toBoolean(value);
                } else {
                    Array.set(arr, index, value);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
            }
        }
    }

    static final class MultiDimArray extends ArrayHolder {
        private MultiDimArray(Object storage, int rank, boolean jagged) {
            super(storage, rank, jagged);
        }

        @Override
        protected final SettableEnumerator createEnumerator(int firstIndex, int lastIndex) {
            return new MultiDimEnumerator(this, firstIndex, lastIndex);
        }
    }

    static final class VectorEnumerator implements SettableEnumerator {
        private final ManagedArray owner;
        private int firstIndex;
        private int position;
        private int lastIndex;
        private boolean finished;

        public VectorEnumerator(ManagedArray owner, int firstIndex, int size) {
            this.owner = owner;
            this.firstIndex = firstIndex;
            lastIndex = firstIndex + size - 1;

            // Configure enumerator status
            position = this.firstIndex - 1;
            // A zero-length range is finished from the start, so hasNext() returns false without
            // moving.
            finished = this.firstIndex > lastIndex;
        }

        private VectorEnumerator(VectorEnumerator other) {
            owner = other.owner;
            firstIndex = other.firstIndex;
            position = other.position;
            lastIndex = other.lastIndex;
            finished = other.finished;
        }

        /**
         * set() is allowed only between a successful hasNext() and the end. This is what lets
         * clearRange and fillDefaults write while they iterate.
         */
        private void checkState() {
            if (position < firstIndex) {
                throw new InvalidEnumerationException("Enumeration has not started.");
            }
            if (finished) {
                throw new InvalidEnumerationException("Enumeration has already ended");
            }
        }

        @Override
        public final Object next() {
            checkState();

            return owner.getElementAt(position);
        }

        @Override
        public final void set(Object value) {
            checkState();

            owner.setElementAt(value, position);
        }

        /**
         * hasNext() both tests and advances, while next() only reads the current slot. A caller
         * must call hasNext() before each next() or set(), and two next() calls in a row return
         * the same element.
         */
        @Override
        public final boolean hasNext() {
            if (finished) {
                return false;
            }

            position++;
            finished = position > lastIndex;

            return !finished;
        }

        @Override
        public final Object deepClone() {
            return cloneEnumerator();
        }

        private Object cloneEnumerator() {
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected final Object clone() throws CloneNotSupportedException {
            // The copy has its own position and finished flag but shares the owner. Advancing the
            // clone leaves this enumerator where it is.
            return new VectorEnumerator(this);
        }

        @Override
        public final void remove() {
            // Elements cannot be removed from a fixed-size array.
            throw new FixedSizeException("Collection was of a fixed size.");
        }
    }

    static final class MultiDimEnumerator implements SettableEnumerator {
        private final ManagedArray owner;
        private int[] indices;
        private int firstIndex;
        private int lastIndex;
        private int position;
        private boolean finished;

        MultiDimEnumerator(ManagedArray owner, int firstIndex, int size) {
            this.owner = owner;
            this.firstIndex = firstIndex;
            lastIndex = firstIndex + size - 1;

            indices = new int[owner.getRank()];
            reset();
        }


        private MultiDimEnumerator(MultiDimEnumerator other) {
            owner = other.owner;
            lastIndex = other.lastIndex;
            position = other.position;
            firstIndex = other.firstIndex;
            finished = other.finished;
            // The indices are cloned so that the copy and the original advance independently.
            indices = other.indices.clone();
        }

        private void checkState() {
            if (position < firstIndex) {
                throw new InvalidEnumerationException("Enumeration has not started");
            }
            if (finished) {
                throw new InvalidEnumerationException("Enumeration has already ended");
            }
        }

        @Override
        public final Object next() {
            checkState();

            return owner.getElementAtIndices(indices);
        }

        @Override
        public final void set(Object value) {
            checkState();

            owner.setElementAtIndices(value, indices);
        }

        @Override
        public final boolean hasNext() {
            if (finished) {
                return false;
            }

            // Advances like an odometer. The last index is bumped, and any index past its upper
            // bound is reset to 0 while the index to its left is bumped. Example for a 2x3 array:
            // {0,2} becomes {0,3}, which becomes {1,0}. Overflow of dimension 0 ends the
            // enumeration.
            position++;
            if (position > lastIndex) {
                finished = true;
            } else {
                int rank = owner.getRank();
                indices[rank - 1]++;
                for (int i = rank - 1; i >= 0; i--) {
                    if (indices[i] > owner.getUpperBound(i)) {
                        if (i == 0) {
                            finished = true;
                            indices[0] = owner.getLowerBound(0);
                            break;
                        } else {
                            for (int j = i; j < rank; j++) {
                                indices[j] = owner.getLowerBound(j);
                            }

                            indices[i - 1]++;
                        }
                    }
                }
            }

            return !finished;
        }

        /**
         * With firstIndex 0, every index starts at 0 except the last one, which starts at -1. The
         * first hasNext() then moves it onto element {0, ..., 0}.
         */
        private void reset() {
            position = firstIndex - 1;

            // Fill all dimensions from the start position
            int rest = firstIndex;
            int limit = 1;
            for (int i = 0; i < owner.getRank(); i++) {
                int len = owner.getLength(i);
                int stride = 1;
                for (int j = i + 1; j < owner.getRank(); j++) {
                    stride *= owner.getLength(j);
                }
                indices[i] = stride == 0 ? 0 : rest / stride;
                rest -= indices[i] * stride;
                limit *= len;
            }

            // The last index starts one before its position so that the first hasNext() reaches it
            limit *= owner.getLength(indices.length - 1);
            indices[indices.length - 1]--;

            // Configure enumerator status
            finished = limit == 0 || firstIndex > lastIndex;
        }

        @Override
        public final Object deepClone() {
            return cloneEnumerator();
        }

        private Object cloneEnumerator() {
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected final Object clone() throws CloneNotSupportedException {
            return new MultiDimEnumerator(this);
        }

        @Override
        public final void remove() {
            throw new FixedSizeException("Collection was of a fixed size.");
        }
    }
}
