package com.aspose.slides.arrays;

import com.aspose.slides.Collections.Comparer;
import com.aspose.slides.Collections.Generic.EqualityComparer;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.Collections.system.ReadOnlyCollection;
import com.aspose.slides.common.common.system.system.system.runtime.common.BitMath;
import com.aspose.slides.common.common.system.system.system.runtime.common.ByteCache;
import com.aspose.slides.common.common.system.system.system.runtime.common.CharConverter;
import com.aspose.slides.common.common.system.system.system.runtime.common.DoubleBox;
import com.aspose.slides.common.common.system.system.system.runtime.common.DpiUtil;
import com.aspose.slides.common.common.system.system.system.runtime.common.LongKeys;
import com.aspose.slides.common.common.system.system.system.runtime.common.ShortBox;
import com.aspose.slides.reflectutil.TypeMatcher;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.util.ClassUtil;

import java.lang.reflect.Array;
import java.util.Comparator;

/// <summary>
/// The abstract base class of all zero-indexed arrays.
/// </summary>
public abstract class AbstractArray
    implements ICollection, IEnumerable, IList, DeepCloneable {
    private AbstractArray() {
    }

    /// <summary>
    /// Constructor for subclasses; the argument is not used.
    /// </summary>
    AbstractArray(ObjectArrayAccessor accessor) {
        this();
    }

    /**
     * The backing Java array, which getElement and setElement read and write.
     */
    protected abstract Object getArray();

    /**
     * Describes the element type, rank and lengths. getRank, getLength, getUpperBound and
     * getDimensionLength all derive from it.
     */
    protected abstract ArrayTypeHelper getArrayType();

    /**
     * Enumerates length elements starting at offset. clearRange and initializeNullElements write
     * values in place through it with setCurrent.
     */
    protected abstract ArrayEnumerator enumerateRange(int offset, int length);

    @SuppressWarnings("unchecked")
    /// <summary>
    /// Creates and returns a wrapper object around an underlying array.
    /// </summary>
    public static AbstractArray wrap(Object array) {
        // A plain wrap treats the array as one-dimensional.
        return createWrapper(array, 1, false);
    }

    @SuppressWarnings("unchecked")
    /// <summary>
    /// Creates and returns a wrapper object around an underlying array.
    /// </summary>
    public static AbstractArray wrapWithRank(Object array, int rank) {
        return createWrapper(array, rank, false);
    }

    @SuppressWarnings("unchecked")
    /// <summary>
    /// Creates and returns a wrapper object around an underlying array.
    /// </summary>
    public static AbstractArray wrapWithRankAndFlag(Object array, int rank, boolean isObjectBased) {
        return createWrapper(array, rank, isObjectBased);
    }

    /**
     * Rejects a null array and a rank below 1. Rank 1 and higher ranks produce different wrapper
     * classes, and isObjectBased is passed to the wrapper as given.
     */
    private static ArrayBase createWrapper(Object array, int rank, boolean isObjectBased) {
        if (array == null) {
            throw new ArgumentNullException2("array is null");
        }

        if (rank < 1) {
            throw new ArgumentOutOfRangeException2("Incorrect dimension of array", "rank");
        }
        switch (rank) {
            case 1:
                return new CalendarTypeConverter(array, isObjectBased, null);
            default:
                return new MultiDimensionalArray(array, rank, isObjectBased, null);
        }
    }

    /// <summary>
    /// Gets the underlying array from an object-oriented array wrapper object.
    /// </summary>
    public static Object getUnderlying(AbstractArray array) {
        if (array == null) {
            throw new ArgumentNullException2("array is null");
        }
        return array.getArray();
    }

    public static <T> IGenericList<T> asGenericList(T[] array) {
        return toGenericList(wrap(array));
    }

    public static <T> IGenericList<T> toGenericList(AbstractArray array) {
        return new GenericArrayList<T>(array, null);
    }

    public static <T> ReadOnlyCollection<T> asCollection(T[] array) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        return new ReadOnlyCollection<T>(asGenericList(array));

    }

    /// <summary>
    /// Searches an entire one-dimensional zero-indexed array for a specific element, using the <see cref="T:System.IComparable"></see> interface implemented by each element of the <see cref="T:System.Array"></see> and by the specified object.
    /// </summary>
    public static int binarySearch(AbstractArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        // A null value returns -1 before the rank and length checks, so a null value with a
        // multi-dimensional array does not throw.
        if (value == null) {
            return -1;
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if ((array.getLength() == 0)) {
            return -1;
        }

        // Only the value's type is checked here. An element that cannot be compared surfaces as an
        // exception from binarySearchCore.
        if (!(value instanceof Comparable)) {
            throw new InvalidOperationException("Failed to compare two elements in the array.");
        }

        return binarySearchCore(array, array.getLowerBound(0), array.getDimensionLength(0), value, null);
    }

    /// <summary>
    /// Searches an entire one-dimensional zero-indexed array for a value using the specified <see cref="T:System.Collections.IComparer"></see> interface.
    /// </summary>
    public static int binarySearchWithComparer(AbstractArray array, Object value, Comparator comparer) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if ((array.getLength() == 0)) {
            return -1;
        }

        // A null value is accepted even without a comparer and is passed on to binarySearchCore.
        if ((comparer == null) && (value != null) && !(value instanceof Comparable)) {
            throw new ArgumentOutOfRangeException2("comparer is null and value does not support IComparable.");
        }

        return binarySearchCore(array, array.getLowerBound(0), array.getDimensionLength(0), value, comparer);
    }

    /// <summary>
    /// Searches a range of elements in a one-dimensional sorted zero-indexed array for a value, using the <see cref="T:System.IComparable"></see> interface implemented by each element of the <see cref="T:System.Array"></see> and by the specified value.
    /// </summary>
    public static int binarySearchRange(AbstractArray array, int index, int length, Object value) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (index < array.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException3("index", "index is less than the lower bound of array.");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException3("length", "Non-negative number required.");
        }

        // The end of the range must not pass the end of the array. For 10 elements and length 4,
        // the largest accepted index is 6.
        if (index > array.getLowerBound(0) + array.getDimensionLength(0) - length) {
            throw new ArgumentOutOfRangeException2(
                "index and length do not specify a valid range in array.");
        }

        // This runs only after the range checks, so an invalid range on an empty array still
        // throws.
        if (array.getLength() == 0) {
            return -1;
        }

        if (value != null && !(value instanceof Comparable)) {
            throw new ArgumentOutOfRangeException2("value does not support IComparable");
        }

        return binarySearchCore(array, index, length, value, null);
    }

    public static int binarySearchRangeWithComparer(AbstractArray array, int index, int length, Object value,
        Comparator comparer) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (index < array.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException3("index", "index is less than the lower bound of array.");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException3("length", "Non-negative number required.");
        }

        if (index > array.getLowerBound(0) + array.getDimensionLength(0) - length) {
            throw new ArgumentOutOfRangeException2(
                "index and length do not specify a valid range in array.");
        }

        if (array.getLength() == 0) {
            return -1;
        }

        if ((comparer == null) && (value != null) && !(value instanceof Comparable)) {
            throw new ArgumentOutOfRangeException2("comparer is null and value does not support IComparable.");
        }

        return binarySearchCore(array, index, length, value, comparer);
    }

    /**
     * This is the shared binary search over the inclusive range index to index + length - 1. The
     * range must be sorted in the comparer's order, and callers validate it first. A null comparer
     * means Comparer.Default.
     */
    static int binarySearchCore(AbstractArray array, int index, int length, Object value,
        Comparator comparer) {
        if (comparer == null) {
            comparer = Comparer.Default;
        }

        int lo = index;
        int hi = index + length - 1;
        int n = 0;
        while (lo <= hi) {
            // The midpoint is lo + (hi - lo) / 2 rather than (lo + hi) / 2, so the sum cannot
            // overflow int for indexes near Integer.MAX_VALUE.
            n = lo + ((hi - lo) / 2);
            Object e = array.getElement(n);
            int c;
            try {
                // The element is the left operand. A positive result means the element is larger
                // than value, so the search continues in the lower half.
                c = comparer.compare(e, value);
            } catch (Exception ex) {
                // Any failure of the comparer, including elements of an incompatible type, is
                // reported as an argument error that keeps the original exception as its cause.
                throw new ArgumentOutOfRangeException2("value is not of the same type", ex);
            }

            if (c == 0) {
                return n;
            } else if (c > 0) {
                hi = n - 1;
            } else {
                lo = n + 1;
            }
        }

        // Not found returns the complement of the insertion point, which is always negative.
        // Searching 5 in {1, 3, 7} ends with lo = 2 and returns ~2 = -3. A caller recovers the
        // insertion point as ~result.
        return ~lo;
    }

    /// <summary>
    /// Searches an entire one-dimensional sorted generic array for a value using the generic <see cref="T:Aspose.Slides.Collections.IComparer`1"></see> interface of each element of the array and the specified value.
    /// </summary>
    public static <T> int genericBinarySearch(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        return genericBinarySearchRangeCore(array, 0, wrap(array).getLength(), value, null);
    }

    /// <summary>
    /// Searches an entire one-dimensional sorted generic array for a value using the specified generic <see cref="T:Aspose.Slides.Collections.IComparer`1"></see> interface.
    /// </summary>
    public static <T> int genericBinarySearchWithComparer(T[] array, T value, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        return genericBinarySearchRangeCore(array, 0, wrap(array).getLength(), value, comparer);
    }

    /// <summary>
    /// Searches a range of elements in a one-dimensional sorted generic array for a value using the generic <see cref="T:Aspose.Slides.Collections.IComparer`1"></see> interface of each element of the array and the specified value.
    /// </summary>
    public static <T> int genericBinarySearchRange(T[] array, int index, int length, T value) {
        return genericBinarySearchRangeCore(array, index, length, value, null);
    }

    public static <T> int genericBinarySearchRangeCore(T[] array, int index, int length, T value, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException3("index", "Non-negative number required.");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException3("length", "Non-negative number required.");
        }

        // The range check is written as index > size - length so it cannot overflow. For 10
        // elements, index 7 with length 4 is rejected because 7 > 6.
        if (index > wrap(array).getLength() - length) {
            throw new ArgumentOutOfRangeException2(
                "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (comparer == null) {
            comparer = com.aspose.slides.Collections.Generic.Comparer.getDefault();
        }

        int lo = index;
        int hi = index + length - 1;
        int n = 0;

        try {
            while (lo <= hi) {
                n = lo + ((hi - lo) / 2);

                // Here value is the left operand, the reverse of binarySearchCore, so a negative
                // result moves the search into the lower half.
                int c = comparer.compare(value, array[n]);
                if (c == 0) {
                    return n;
                } else if (c < 0) {
                    hi = n - 1;
                } else {
                    lo = n + 1;
                }
            }
        } catch (ComparerException ex) {
            // Only ComparerException is wrapped. Other runtime exceptions from the comparer
            // propagate unchanged out of this method.
            throw new InvalidOperationException("Comparer threw an exception.", ex);
        }

        return ~lo;
    }

    /// <summary>
    /// Sets a range of elements in the <see cref="T:System.Array"></see> to the default value of each element type.
    /// </summary>
    public static void clearRange(AbstractArray array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        // Length is checked before index. Both failures raise IndexOutOfRangeException rather than
        // an argument exception.
        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }

        int lb = array.getLowerBound(0);
        if (index < lb) {
            throw new IndexOutOfRangeException("index < lower bound");
        }

        // From here on, index is an offset from the lower bound, which is the form enumerateRange
        // takes.
        index = index - lb;
        // With 10 elements and length 3, offsets up to 7 are accepted.
        if (index > array.getLength() - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        ArrayEnumerator enumerator = array.enumerateRange(index, length);
        Class<?> type = ArrayTypeHelper.toClass(array.getArrayType());
        while (enumerator.hasNext()) {
            enumerator.next();
            enumerator.setCurrent(ClassUtil.getDefaultValue(type));
        }
    }

    /**
     * Every call throws, because deep cloning is not available for this wrapper.
     */
    public Object deepClone() {
        throw new NotSupportedException();
    }

    /// <summary>
    /// Copies a range of elements from an <see cref="T:System.Array"></see> starting at the specified source index and pastes them to another <see cref="T:System.Array"></see> starting at the specified destination index.
    /// </summary>
    public static void copyArrayElements(AbstractArray sourceArray, int sourceIndex,
        AbstractArray destinationArray, int destinationIndex,
        int length) {
        copyCore(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /// <summary>
    /// Copies a range of elements from the start of the source <see cref="T:System.Array"></see> to the start of the destination <see cref="T:System.Array"></see>. The length is specified as a 32-bit integer.
    /// </summary>
    public static void copyArrayLength(AbstractArray sourceArray, AbstractArray destinationArray,
        int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException2("sourceArray");
        }
        if (destinationArray == null) {
            throw new ArgumentNullException2("destinationArray");
        }
        // Copies from the start of both arrays, at each array's lower bound.
        copyCore(sourceArray, sourceArray.getLowerBound(0), destinationArray, destinationArray.getLowerBound(0),
            length);
    }

    /**
     * Validates both arrays, the ranges, the ranks and the element types, then copies length
     * elements. Every argument check runs before the first write to the destination.
     */
    public static void copyCore(AbstractArray sourceArray, int sourceIndex, AbstractArray destinationArray,
        int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException2("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException2("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException3("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException3("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException3("destinationIndex", "Non-negative number required.");
        }

        // Written as sourceIndex > size - length rather than as a sum, so large values cannot
        // overflow int. With 8 elements, sourceIndex 6 and length 3 is rejected because 6 > 5.
        if (sourceIndex > sourceArray.getLength() - length) {
            throw new ArgumentOutOfRangeException2("length");
        }

        if (destinationIndex > destinationArray.getLength() - length) {
            throw new ArgumentOutOfRangeException2(
                StringExtensions.concatAll(
                    "Destination array was not long enough. Check ",
                    "destIndex and "
                        + "length, and the array's lower bounds"),
                StringExtensions.EMPTY);
        }

        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException("Arrays must be of same size.");
        }

        Class<?> sourceType = ArrayTypeHelper.toClass(sourceArray.getArrayType());
        Class<?> destinationType = ArrayTypeHelper.toClass(destinationArray.getArrayType());

        // Conversion in either direction is accepted here. Elements whose values do not fit are
        // rejected one at a time later, when setElement checks each value.
        if (!TypeMatcher.isConvertible(sourceType, destinationType)) {
            if (!TypeMatcher.isConvertible(destinationType, sourceType)) {
                TypeInfo t1 = ClassUtil.getTypeInfo(sourceType);
                TypeInfo t2 = ClassUtil.getTypeInfo(destinationType);
                throw new InvalidCastException(
                    StringExtensions.format(
                        "sourceArray and destinationArray are of "
                            + "incompatible types (Types: source={0};  target={1})",
                        t1.getFullName(), t2.getFullName()));
            }
        }

        // Elements of a ChartComponent type are cloned one by one. Such copies never take the
        // System.arraycopy path, and the destination receives copies rather than shared
        // references.
        boolean hasCloneInterface = ChartComponent.class.isAssignableFrom(sourceType);
        if (!hasCloneInterface) {
            if (sourceArray.getRank() == 1) {
                // System.arraycopy handles overlapping ranges within the same array itself, so
                // this path needs no temporary buffer.
                if (copyWithSystemArraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
                    return;
                }
            }
        }

        // Copying element by element inside one array would overwrite source elements before they
        // are read when the ranges overlap. In that case the source range is first copied into a
        // temporary array.
        if (ObjectHelper.referenceEquals(getUnderlying(sourceArray), getUnderlying(destinationArray))
            && overlaps(sourceIndex, destinationIndex, length)) {
            AbstractArray temparr = createArray(ClassUtil.getTypeInfo(sourceType), length);
            copyElementsTo(sourceArray, sourceIndex, temparr, 0, length, hasCloneInterface);
            // Cloning already happened while filling the temporary array. Passing false here
            // avoids cloning each element a second time.
            copyElementsTo(temparr, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElementsTo(sourceArray, sourceIndex, destinationArray, destinationIndex, length,
                hasCloneInterface);
        }
    }

    /**
     * True when two ranges of len elements starting at i and j share a position but start at
     * different indexes. For i = 2, j = 4 and len = 3, the ranges 2 to 4 and 4 to 6 overlap. i ==
     * j gives false because copying a range onto itself changes nothing.
     */
    private static boolean overlaps(int i, int j, int len) {
        return ((i < j && (i + len) > j) || (j < i && (j + len) > i));
    }

    /**
     * Copies through getElement and setElement, so each value is type-checked and converted for
     * the destination element type. With hasCloneInterface, each source element is cast to
     * ChartComponent and its clone is stored.
     */
    private static void copyElementsTo(AbstractArray sourceArray, int sourceIndex, AbstractArray destinationArray,
        int destinationIndex, int length, boolean hasCloneInterface) {
        if (!hasCloneInterface) {
            int dst = destinationIndex;
            int src = sourceIndex;

            for (int k = 0; k < length; k++) {
                destinationArray.setElement(sourceArray.getElement(src++), dst++);
            }
        } else {
            int dst = destinationIndex;
            int src = sourceIndex;

            for (int k = 0; k < length; k++) {
                destinationArray.setElement(((ChartComponent)sourceArray.getElement(src++)).Clone(), dst++);
            }
        }
    }

    /// <summary>
    /// Copies a range of elements from an <see cref="T:System.Array"></see> starting at the specified source index and pastes them to another <see cref="T:System.Array"></see> starting at the specified destination index. The length and the indexes are specified as 64-bit integers.
    /// </summary>
    public static void copyWithLongIndices(AbstractArray sourceArray, long sourceIndex, AbstractArray destinationArray,
        long destinationIndex, long length) {
        if (sourceArray == null) {
            throw new ArgumentNullException2("sourceArray");
        }
        if (destinationArray == null) {
            throw new ArgumentNullException2("destinationArray");
        }
        // Negative values pass these checks and are rejected later by copyCore. Only values that
        // would change when cast to int are stopped here.
        if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("sourceIndex", "Must be in the Int32 range.");
        }
        if (destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("destinationIndex", "Must be in the Int32 range.");
        }
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        // All three values are now within int range, so the casts do not truncate.
        copyCore(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
    }

    /// <summary>
    /// Copies a range of elements from the start of the source <see cref="T:System.Array"></see> to the start of the destination <see cref="T:System.Array"></see>. The length is specified as a 64-bit integer.
    /// </summary>
    public static void copyWithLongLength(AbstractArray sourceArray, AbstractArray destinationArray, long length) {
        // Length is range-checked before it is narrowed to int.
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copyArrayLength(sourceArray, destinationArray, (int) length);
    }

    /**
     * Uses System.arraycopy only when the source element type is assignable to the destination
     * element type. Otherwise it returns false so the caller falls back to converting element by
     * element.
     */
    private static boolean copyWithSystemArraycopy(AbstractArray source, int sourceIndex, AbstractArray destination,
        int destinationIndex, int length) {
        Class<?> sourceClass = ArrayTypeHelper.toClass(source.getArrayType());
        Class<?> destinationClass = ArrayTypeHelper.toClass(destination.getArrayType());
        if (TypeMatcher.isAssignable(sourceClass, destinationClass)) {
            System.arraycopy(getUnderlying(source), sourceIndex, getUnderlying(destination), destinationIndex, length);
            return true;
        }

        return false;
    }

    /// <summary>
    /// Copies all the elements of the current one-dimensional <see cref="T:System.Array"></see> to the specified one-dimensional <see cref="T:System.Array"></see> starting at the specified destination array index.
    /// </summary>
    public void copyTo(AbstractArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        // Capacity is checked before rank and index, and the whole array must fit between index
        // and the end of the destination. With 5 elements and a 10-element destination, index 5 is
        // the largest accepted.
        if (index + getDimensionLength(0) > array.getLowerBound(0) + array.getDimensionLength(0)) {
            throw new ArgumentOutOfRangeException2(StringExtensions.concatAll("Destination array was not long ",
                "enough. Check destIndex and length, and the array's ", "lower bounds."));
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException3("index", "Non-negative number required.");
        }

        // copyCore repeats the null, range and type checks before copying.
        copyCore(this, this.getLowerBound(0), array, index, this.getDimensionLength(0));
    }

    /// <summary>
    /// Copies all the elements of the current one-dimensional <see cref="T:System.Array"></see> to the specified one-dimensional <see cref="T:System.Array"></see> starting at the specified destination array index. The index is specified as a 64-bit integer.
    /// </summary>
    public void copyToLong(AbstractArray array, long index) {
        // Index is range-checked before it is narrowed to int.
        if (index < 0 || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("index", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copyTo(array, (int) index);
    }

    /// <summary>
    /// Searches for the specified object and returns the index of the first occurrence within the entire one-dimensional zero-based array.
    /// </summary>
    public static int indexOf2(AbstractArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        return indexOfRange(array, value, 0, array.getLength());
    }

    /// <summary>
    /// Searches for the specified object in a range of elements of a one-dimensional zero-based array, and return the index of the first occurrence.
    /// </summary>
    public static int indexOfFrom(AbstractArray array, Object value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        // Searches from startIndex to the end. A startIndex past the end gives a negative count,
        // which indexOfRange rejects.
        return indexOfRange(array, value, startIndex, array.getLength() - startIndex);
    }

    /// <summary>
    /// Searches for the specified object in a range of elements of a one-dimensional zero-based array, and return the index of the first occurrence.
    /// </summary>
    public static int indexOfRange(AbstractArray array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        // The last condition is startIndex + count > upper bound + 1, rearranged to avoid
        // overflow. With upper bound 9, startIndex 7 accepts count 3 (6 > 6 is false) and rejects
        // count 4 (6 > 5).
        if ((count < 0 || startIndex < array.getLowerBound(0)) || (startIndex - 1 > array.getUpperBound(0) - count)) {
            throw new ArgumentOutOfRangeException3(
                count < 0 ? "count" : "startIndex",
                count < 0
                    ? "Count must be positive and count must refer to a location within the string/array/collection."
                    : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int endIndex = startIndex + count;
        for (int i = startIndex; i < endIndex; i++) {
            if (ObjectHelper.objectEquals(array.getElement(i), value)) {
                return i;
            }
        }

        // Not found is reported as one below the lower bound.
        return array.getLowerBound(0) - 1;
    }

    /// <summary>
    /// Searches for the specified object and returns the index of the first occurrence within the entire generic one-dimensional zero-based array.
    /// </summary>
    public static <T> int genericIndexOf(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        return genericIndexOfRange(array, value, 0, wrap(array).getLength());
    }

    /// <summary>
    /// Searches for the specified object in a range of elements of a generic one-dimensional zero-based array, and return the index of the first occurrence.
    /// </summary>
    public static <T> int genericIndexOfFrom(T[] array, T value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        return genericIndexOfRange(array, value, startIndex, wrap(array).getLength() - startIndex);
    }

    /// <summary>
    /// Searches for the specified object in a range of elements of a generic one-dimensional zero-based array, and return the index of the first occurrence.
    /// </summary>
    public static <T> int genericIndexOfRange(T[] array, T value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (count < 0 || startIndex < wrap(array).getLowerBound(0) || startIndex - 1 > wrap(array).getUpperBound(0) - count) {
            throw new ArgumentOutOfRangeException3(
                count < 0 ? "count" : "startIndex",
                count < 0
                    ? "Count must be positive and count must refer to a location within the string/array/collection."
                    : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int endIndex = startIndex + count;
        // Equality here is decided by the default equality comparer for T, not by
        // ObjectHelper.objectEquals as in the non-generic searches.
        EqualityComparer<T> c = new EqualityComparer.DefaultComparer<T>();
        for (int i = startIndex; i < endIndex; i++) {
            if (c.equals(array[i], value)) {
                return i;
            }
        }

        return -1;
    }

    /// <summary>
    /// Searches for the specified object and returns the index of the last occurrence within the entire one-dimensional zero-based array.
    /// </summary>
    public static int lastIndexOf(AbstractArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (array.getLength() == 0) {
            return array.getLowerBound(0) - 1;
        }

        return lastIndexOfFrom(array, value, array.getLength() - 1);
    }

    /// <summary>
    /// Searches for the specified object and returns the index of the last occurrence within the range of elements in a one-dimensional zero-based array.
    /// </summary>
    public static int lastIndexOfFrom(AbstractArray array, Object value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        // The count reaches back to the lower bound. startIndex 4 gives count 5, covering indexes
        // 4 down to 0.
        return lastIndexOfRange(array, value, startIndex, startIndex - array.getLowerBound(0) + 1);
    }

    /// <summary>
    /// Searches for the specified object and returns the index of the last occurrence within the range of elements in a one-dimensional zero-based array.
    /// </summary>
    public static int lastIndexOfRange(AbstractArray array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        int lo = array.getLowerBound(0);

        // An empty array returns lower bound - 1 before startIndex is validated, so any startIndex
        // is accepted for it.
        if (array.getLength() == 0) {
            return lo - 1;
        }

        if (startIndex < lo || startIndex > array.getUpperBound(0)) {
            throw new ArgumentOutOfRangeException3(
                "startIndex",
                "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        // startIndex - count + 1 is the lowest index scanned and must not fall below the lower
        // bound.
        if ((count < 0) || (startIndex - count + 1 < lo)) {
            throw new ArgumentOutOfRangeException3(
                "count",
                "Count must be positive and count must refer to a location within the string/array/collection.");
        }

        // The scan runs backwards from startIndex to endIndex inclusive. startIndex 6 with count 3
        // checks indexes 6, 5 and 4.
        int endIndex = startIndex - count + 1;
        for (int i = startIndex; i >= endIndex; i--) {
            if (ObjectHelper.objectEquals(array.getElement(i), value)) {
                return i;
            }
        }

        return lo - 1;
    }

    /// <summary>
    /// Searches for the specified object and returns the index of the last occurrence within the entire generic one-dimensional zero-based array.
    /// </summary>
    public static <T> int genericLastIndexOf(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (wrap(array).getLength() == 0) {
            return -1;
        }

        return genericLastIndexOfFrom(array, value, wrap(array).getLength() - 1);
    }

    /// <summary>
    /// Searches for the specified object and returns the index of the last occurrence within the range of elements in a generic one-dimensional zero-based array.
    /// </summary>
    public static <T> int genericLastIndexOfFrom(T[] array, T value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        // The count covers startIndex down to index 0, for example startIndex 4 gives count 5.
        return genericLastIndexOfRange(array, value, startIndex, startIndex + 1);
    }

    /// <summary>
    /// Searches for the specified object and returns the index of the last occurrence within the range of elements in a generic one-dimensional zero-based array.
    /// </summary>
    public static <T> int genericLastIndexOfRange(T[] array, T value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (startIndex < wrap(array).getLowerBound(0) || startIndex > wrap(array).getUpperBound(0)) {
            throw new ArgumentOutOfRangeException3(
                "startIndex",
                "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        if ((count < 0) || (startIndex - count + 1 < wrap(array).getLowerBound(0))) {
            throw new ArgumentOutOfRangeException3(
                "count",
                "Count must be positive and count must refer to a location within the string/array/collection.");
        }

        int endIndex = startIndex - count + 1;

        EqualityComparer<T> c = new EqualityComparer.DefaultComparer<T>();

        for (int i = startIndex; i >= endIndex; i--) {
            if (c.equals(array[i], value)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Picks the accessor from the backing array. Object[], including nested arrays, gets the
     * object accessor, and any primitive array gets the primitive one.
     */
    static ArrayAccessor createAccessor(AbstractArray array) {
        Object x = getUnderlying(array);
        if (x instanceof Object[]) {
            return new ObjectArrayAccessor(array);
        } else {
            return new PrimitiveArrayAccessor(array);
        }
    }

    /**
     * Precondition: the backing array is an Object[]. The swap is done on the raw array, without
     * type checks.
     */
    private void swap(int i, int j) {
        Object arr = getUnderlying(this);

        Object[] oarr = arr instanceof Object[] ? (Object[])arr : null;

        Object t = oarr[i];
        oarr[i] = oarr[j];
        oarr[j] = t;
    }

    /**
     * Swaps through the element accessors, so it works for primitive arrays and applies
     * setElement's type checks. Reading j through getValue also checks for rank 1 and the bounds.
     */
    private void swapWithSetter(int i, int j) {
        Object t = getElement(i);
        setElement(getValue(j), i);
        setElement(t, j);
    }

    /// <summary>
    /// Reverses the sequence of the elements in the entire one-dimensional <see cref="T:System.Array"></see>.
    /// </summary>
    public static void reverse(AbstractArray array) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        reverseRange(array, array.getLowerBound(0), array.getDimensionLength(0));
    }

    /// <summary>
    /// Reverses the sequence of the elements in a range of elements in the one-dimensional <see cref="T:System.Array"></see>.
    /// </summary>
    public static void reverseRange(AbstractArray array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        // A low index and a negative length share one check. The reported parameter name is index
        // only when index is negative.
        if (index < array.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException3(index < 0 ? "index" : "length", "Non-negative number required.");
        }

        // The end of the range must not pass the upper bound. With upper bound 9 and length 4,
        // index 6 is the largest accepted.
        if (index > array.getUpperBound(0) + 1 - length) {
            throw new ArgumentOutOfRangeException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        int i = index;
        int j = index + length - 1;

        Object arr = getUnderlying(array);

        Object[] orr = arr instanceof Object[] ? (Object[])arr : null;

        // Arrays of references are reversed in place directly, and primitive arrays go through an
        // accessor. i and j meet in the middle, so for length 5 the pairs (0,4) and (1,3) swap and
        // index 2 stays.
        if (orr != null) {
            while (i < j) {
                Object t = orr[i];
                orr[i] = orr[j];
                orr[j] = t;
                i++;
                j--;
            }
        } else {
            ArrayAccessor accessor = createAccessor(array);
            while (i < j) {
                accessor.swap(i, j);
                i++;
                j--;
            }
        }
    }

    /// <summary>
    /// Sets <see langword="null"></see> references to the default value of the element type in the underlying array.
    /// </summary>
    public void initializeNullElements() {
        // Only null entries are replaced, with the element type's default value, and existing
        // values are kept.
        ArrayEnumerator enumerator = enumerateRange(0, getLength());
        Class<?> type = ArrayTypeHelper.toClass(getArrayType());

        while (enumerator.hasNext()) {
            Object current = enumerator.next();
            if (current == null) {
                enumerator.setCurrent(ClassUtil.getDefaultValue(type));
            }
        }
    }

    /**
     * Elements can be replaced but the element count never changes, so the add, insert and remove
     * members throw NotSupportedException2.
     */
    public boolean isFixedSize() {
        return true;
    }

    public boolean isReadOnly() {
        return false;
    }

    public Object get_Item(int index) {
        // The index is checked against the total length before the rank, so an out-of-range index
        // reports index even on a multi-dimensional array.
        if (index < this.getLength() && index >= 0) {
            if (this.getRank() > 1) {
                throw new ArgumentOutOfRangeException2("Only single dimension arrays are supported.");
            }
            return this.getElement(index);
        } else {
            throw new ArgumentOutOfRangeException3("index");
        }
    }

    public void set_Item(int index, Object value) {
        if (index < this.getLength() && index >= 0) {
            if (this.getRank() > 1) {
                throw new ArgumentOutOfRangeException2("Only single dimension arrays are supported.");
            }
            this.setElement(value, index);
        } else {
            throw new ArgumentOutOfRangeException3("index");
        }
    }

    public int addItem(Object value) {
        throw new NotSupportedException2("Collection was of a fixed size.");
    }

    public void removeItem(Object value) {
        throw new NotSupportedException2("Collection was of a fixed size.");
    }

    public void insertItem(int index, Object value) {
        throw new NotSupportedException2("Collection was of a fixed size.");
    }

    public void removeAt(int index) {
        throw new NotSupportedException2("Collection was of a fixed size.");
    }

    /**
     * Resets every element to the element type's default value, and the length stays the same.
     */
    public void clear() {
        clearRange(this, getLowerBound(0), getLength());
    }

    public boolean contains(Object value) {
        if (this.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        int length = this.getLength();
        for (int i = 0; i < length; i++) {
            if (ObjectHelper.objectEquals(this.getElement(i), value)) {
                return true;
            }
        }

        return false;
    }

    public int indexOf(Object value) {
        if (this.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        int length = this.getLength();
        for (int i = 0; i < length; i++) {
            if (ObjectHelper.objectEquals(this.getElement(i), value)) {
                // Positions are reported relative to the lower bound, and not found returns lower
                // bound - 1.
                return i + this.getLowerBound(0);
            }
        }

        return this.getLowerBound(0) - 1;
    }

    public int size() {
        return getLength();
    }

    public boolean isSynchronized() {
        return false;
    }

    /**
     * The wrapper is its own sync root. No member shown here takes that lock, and isSynchronized
     * reports false.
     */
    public Object getSyncRoot() {
        return this;
    }

    public IEnumerator iterator() {
        return this.enumerateRange(0, this.getLength());
    }

    static Class byteArrayClass, shortArrayClass, intArrayClass, longArrayClass, charArrayClass, floatArrayClass,
        doubleArrayClass, booleanArrayClass;

    /**
     * Writes without type checks. Arrays of references are written directly, each primitive array
     * type converts the value with the matching NumberConverter method, and any other array goes
     * through Array.set. Index and store failures are rethrown as library exceptions.
     */
    private static void setElementUnchecked(Object array, int index, Object value) {
        try {
            // This test comes first because the cast to Object[] succeeds for every array of
            // references, nested arrays included, so those writes skip the class comparisons.
            if (array instanceof Object[]) {
                ((Object[])array)[index] = value;
                return;
            }
            Class<?> type = array.getClass();
            // The array classes are cached lazily in static fields. Two threads may both fill a
            // field, but each assigns the same Class object, so the comparisons stay correct.
            if (byteArrayClass == null) {
                byteArrayClass = new byte[0].getClass();
            }

            if (type.equals(byteArrayClass)) {
                ((byte[])array)[index] = NumberConverter.toByte((Object)value, null);
                return;
            }
            if (shortArrayClass == null) {
                shortArrayClass = new short[0].getClass();
            }

            if (type.equals(shortArrayClass)) {
                ((short[])array)[index] = NumberConverter.toShort((Object)value, null);
                return;
            }
            if (intArrayClass == null) {
                intArrayClass = new int[0].getClass();
            }

            if (type.equals(intArrayClass)) {
                ((int[])array)[index] = NumberConverter.toInt((Object)value, null);
                return;
            }
            if (longArrayClass == null) {
                longArrayClass = new long[0].getClass();
            }

            if (type.equals(longArrayClass)) {
                ((long[])array)[index] = NumberConverter.toLong((Object)value, null);
                return;
            }
            if (charArrayClass == null) {
                charArrayClass = new char[0].getClass();
            }

            if (type.equals(charArrayClass)) {
                ((char[])array)[index] = NumberConverter.toChar((Object)value);
                return;
            }
            if (floatArrayClass == null) {
                floatArrayClass = new float[0].getClass();
            }

            if (type.equals(floatArrayClass)) {
                ((float[])array)[index] = NumberConverter.toFloat((Object)value, null);
                return;
            }
            if (doubleArrayClass == null) {
                doubleArrayClass = new double[0].getClass();
            }

            if (type.equals(doubleArrayClass)) {
                ((double[])array)[index] = NumberConverter.toDouble((Object)value, null);
                return;
            }
            if (booleanArrayClass == null) {
                booleanArrayClass = new boolean[0].getClass();
            }

            if (type.equals(booleanArrayClass)) {
                ((boolean[])array)[index] = NumberConverter.toBoolean((Object)value);
                return;
            }
            Array.set(array, index, value);
        } catch (ArrayIndexOutOfBoundsException aioob) {
            throw new ArgumentOutOfRangeException3(
                "index is outside the range of valid indexes for the current Array", aioob);
        } catch (ArrayStoreException ase) {
            throw new InvalidOperationException(ase.getMessage());
        }
    }

    /**
     * Reads one element and boxes primitives through the matching box helper. An index outside the
     * array becomes IndexOutOfRangeException, whereas the setter throws
     * ArgumentOutOfRangeException3.
     */
    private static Object getElementUnchecked(Object array, int index) {
        try {
            Class<?> type = array.getClass();
            if (byteArrayClass == null) {
                byteArrayClass = new byte[0].getClass();
            }

            if (type.equals(byteArrayClass)) {
                return ByteCache.box(((byte[])array)[index]);
            }
            if (shortArrayClass == null) {
                shortArrayClass = new short[0].getClass();
            }

            if (type.equals(shortArrayClass)) {
                return ShortBox.box(((short[])array)[index]);
            }
            if (intArrayClass == null) {
                intArrayClass = new int[0].getClass();
            }

            if (type.equals(intArrayClass)) {
                return BitMath.box(((int[])array)[index]);
            }
            if (longArrayClass == null) {
                longArrayClass = new long[0].getClass();
            }

            if (type.equals(longArrayClass)) {
                return LongKeys.box(((long[])array)[index]);
            }
            if (charArrayClass == null) {
                charArrayClass = new char[0].getClass();
            }

            if (type.equals(charArrayClass)) {
                return CharConverter.box(((char[])array)[index]);
            }
            if (floatArrayClass == null) {
                floatArrayClass = new float[0].getClass();
            }

            if (type.equals(floatArrayClass)) {
                return DpiUtil.box(((float[])array)[index]);
            }
            if (doubleArrayClass == null) {
                doubleArrayClass = new double[0].getClass();
            }

            if (type.equals(doubleArrayClass)) {
                return DoubleBox.box(((double[])array)[index]);
            }
            if (booleanArrayClass == null) {
                booleanArrayClass = new boolean[0].getClass();
            }

            if (type.equals(booleanArrayClass)) {
                return ((boolean[])array)[index];
            }
            // Arrays of references are tested only after all eight primitive array types have been
            // ruled out.
            if (array instanceof Object[]) {
                return ((Object[])array)[index];
            }
            return Array.get(array, index);
        } catch (ArrayIndexOutOfBoundsException aioob) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array",
                aioob);
        }
    }

    protected Object getElement(int index) {
        return getElementUnchecked(getArray(), index);
    }

    /**
     * Checks the value before writing. Null is refused for primitive element types, and a non-null
     * value must be convertible to the element type. On failure nothing is stored.
     */
    protected void setElement(Object value, int index) {
        Class<?> type = ArrayTypeHelper.toClass(getArrayType());
        if ((value == null && type.isPrimitive()) ||
            (value != null &&
                !TypeMatcher.isConvertible(value.getClass(), type))) {
            throw new InvalidCastException(
                "Cannot widen from source type to target type either because "
                    + "the source type is a not a primitive type or the conversion "
                    + "cannot be accomplished");
        }
        setElementUnchecked(getArray(), index, value);
    }

    /**
     * Walks nested Java arrays one level per index. Indices {1, 2} read arr[1] and then element 2
     * of that inner array. An index out of range surfaces from getElementUnchecked.
     */
    protected Object getElementAt(int[] indices) {
        Object arr = getArray();
        for (int dim : indices) {
            arr = getElementUnchecked(arr, dim);
        }
        return arr;
    }

    /**
     * Descends through all indices but the last and writes into the innermost array, so {1, 2}
     * stores into element 2 of arr[1]. This write does not go through setElement's type check.
     */
    protected void setElementAt(Object value, int[] indices) {
        Object arr = getArray();
        int len = indices.length - 1;
        for (int i = 0; i < len; i++) {
            arr = getElementUnchecked(arr, indices[i]);
        }
        setElementUnchecked(arr, indices[len], value);
    }

    /// <summary>
    /// Gets the value of a specific element.
    /// </summary>
    public Object getAt(int[] indices) {
        if (indices == null) {
            throw new ArgumentNullException2("indices");
        }

        // Exactly one index per dimension is required. The range of each index is met only when
        // the element is reached.
        if (getRank() != indices.length) {
            throw new ArgumentOutOfRangeException2(
                "The number of dimensions in the current Array is not equal to the number of elements in indices");
        }

        return getElementAt(indices);
    }

    /// <summary>
    /// Sets the value of a specific element.
    /// </summary>
    public void setAt(Object value, int[] indices) {
        if (indices == null) {
            throw new ArgumentNullException2("indices");
        }

        if (getRank() != indices.length) {
            throw new ArgumentOutOfRangeException2(
                "The number of dimensions in the current Array is not equal to the number of elements in indices");
        }

        setElementAt(value, indices);
    }

    /// <summary>
    /// Gets the rank (number of dimensions) of the <see cref="T:System.Array"></see>.
    /// </summary>
    public int getRank() {
        return ArrayTypeHelper.getRank(getArrayType());
    }

    /// <summary>
    /// Gets the index of the first element of the specified dimension in the array.
    /// </summary>
    public int getLowerBound(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }

        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }

        // arrays are always zero-based
        return 0;
    }

    public static AbstractArray createArray(TypeInfo elementType, int length) {
        return createArrayWithLengths(elementType, new int[] {length});
    }

    public static AbstractArray createArray2D(TypeInfo elementType, int length1, int length2) {
        return createArrayWithLengths(elementType, new int[] {length1, length2});
    }

    public static AbstractArray createArray3D(TypeInfo elementType, int length1, int length2, int length3) {
        return createArrayWithLengths(elementType, new int[] {length1, length2, length3});
    }

    public static AbstractArray createArrayWithLengths(TypeInfo elementType, int[] lengths) {
        if (elementType == null) {
            throw new ArgumentNullException2("elementType");
        }

        if (lengths == null) {
            throw new ArgumentNullException2("lengths");
        }

        // More than 32 dimensions are rejected before any allocation.
        if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        int[] lowerBounds = null;
        TypeInfo peerType = ClassUtil.getTypeInfo(void.class);
        if (elementType.isSameAs(peerType)) {
            throw new NotSupportedException2("Array type can not be void");
        }

        return createArrayCore(elementType, lengths, lowerBounds);
    }

    public static AbstractArray createArrayWithBounds(TypeInfo elementType, int[] lengths, int[] lowerBounds) {
        if (elementType == null) {
            throw new ArgumentNullException2("elementType");
        }

        if (lengths == null) {
            throw new ArgumentNullException2("lengths");
        }

        if (lowerBounds == null) {
            throw new ArgumentNullException2("lowerBounds");
        }

        TypeInfo peerType = ClassUtil.getTypeInfo(void.class);

        if (elementType.isSameAs(peerType)) {
            throw new NotSupportedException2("Array type can not be void");
        }

        if (lengths.length < 1) {
            throw new ArgumentOutOfRangeException2("Must provide at least one rank.");
        }

        if (lengths.length != lowerBounds.length) {
            throw new ArgumentOutOfRangeException2("Number of lengths and lowerBounds must match.");
        }

        for (int i = 0; i < lowerBounds.length; i++) {
            if (lengths[i] < 0) {
                throw new ArgumentOutOfRangeException3(new StringBuffer().append("lengths[").append(i).append("]")
                    .toString(), "Non-negative number required.");
            }

            // Widened to long so the sum cannot overflow. 2,000,000,000 + 500,000,000 gives
            // 2,500,000,000, which exceeds Integer.MAX_VALUE and is rejected instead of wrapping
            // to a negative int.
            if (lowerBounds[i] + (long)lengths[i] > Integer.MAX_VALUE) {
                throw new ArgumentOutOfRangeException3("lengths", "Length + bound must not exceed Int32.MaxValue.");
            }
        }

        if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        return createArrayCore(elementType, lengths, lowerBounds);
    }

    private static AbstractArray createArrayCore(TypeInfo elementType, int[] lengths, int[] lowerBounds) {
        if (lowerBounds != null) {
            throw new NotSupportedException("Not implemented yet");
        }
        if (lengths == null) {
            throw new ArgumentNullException2("lengths");
        }
        if (lengths.length < 1) {
            throw new ArgumentOutOfRangeException2("Arrays must contain >= 1 elements.");
        }
        if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }
        for (int i = 0; i < lengths.length; i++) {
            if (lengths[i] < 0) {
                throw new ArgumentOutOfRangeException3(new StringBuffer().append("lengths[").append(i).append(']')
                    .toString(), "Non-negative number required.");
            }
        }
        // Counts how deeply elementType itself nests arrays: 0 for int, 1 for int[], 2 for
        // int[][]. A non-zero count marks the wrapper as holding array elements.
        int rank = 0;
        Class<?> type = elementType.getRuntimeClass().getComponentType();
        while (type != null) {
            rank++;
            type = type.getComponentType();
        }

        Object array = null;
        // For several lengths, Array.newInstance builds nested Java arrays with one level per
        // length. Lengths {2, 3} give an array of 2 arrays of 3 elements each.
        if (lengths.length > 1) {
            array = Array.newInstance(elementType.getRuntimeClass(), lengths);
        } else {
            array = Array.newInstance(elementType.getRuntimeClass(), lengths[0]);
        }

        AbstractArray wrapper = wrapWithRankAndFlag(array, lengths.length, rank > 0);
        // A newly created array of references holds only nulls. They are replaced with the element
        // type's default value before the wrapper is returned.
        wrapper.initializeNullElements();
        return wrapper;
    }

    /**
     * Counts the leading '[' characters of a JVM class name, one per array level. "[[I" gives 2
     * and "java.lang.String" gives 0. The name must not be empty, and the loop stops at the first
     * other character after the brackets.
     */
    private static int countLeadingBrackets(String name) {
        if (name.charAt(0) != '[') {
            return 0;
        }

        int count = 1;
        while (name.charAt(count) == '[') {
            count++;
        }

        return count;
    }


    /**
     * array is a one-element holder. array[0] is replaced by a new array of newSize elements
     * holding the old contents, much like passing the array by reference.
     */
    public static <T> void resizeArray(T[][] array, int newSize) {
        if (newSize < 0) {
            throw new ArgumentOutOfRangeException3("Non-negative number required.");
        }

        // A null slot gets a fresh array whose element type comes from the holder's declared
        // component type.
        if (array[0] == null) {
            array[0] = (T[])getUnderlying(createArray(ClassUtil.getTypeInfo(array.getClass().getComponentType().getComponentType()), newSize));
            return;
        }

        int length = (int)array[0].length;

        // For the same size the method returns without allocating, so array[0] keeps its identity.
        if (length == newSize) {
            return;
        }

        int rank = 0;
        Class<?> type = array[0].getClass().getComponentType();
        while (type != null) {
            rank++;
            type = type.getComponentType();
        }

        AbstractArray newarray = createArray(ClassUtil.getTypeInfo(array[0].getClass().getComponentType()), newSize);

        // Copies min(newSize, length) elements. Growing from 5 to 8 copies 5 and leaves the rest
        // at default values, and shrinking from 5 to 3 copies the first 3.
        if (length != 0) {
            AbstractArray dst = wrapWithRankAndFlag(array[0], 1, rank > 0);
            copyWithSystemArraycopy(dst, 0, newarray, 0, MathUtil.min(newSize, length));
        }

        array[0] = (T[])getUnderlying(newarray);
    }

    /// <summary>
    /// Gets the total number of elements in all the dimensions of the <see cref="T:System.Array"></see>.
    /// </summary>
    public int getLength() {
        return (int)ArrayTypeHelper.getLongLength(getArrayType());
    }

    /// <summary>
    /// Gets a 64-bit integer that represents the total number of elements in all the dimensions of the <see cref="T:System.Array"></see>.
    /// </summary>
    public long getLongLength() {
        return ArrayTypeHelper.getLongLength(getArrayType());
    }

    /// <summary>
    /// Gets the value at the specified position in the one-dimensional <see cref="T:System.Array"></see>. The index is specified as a 32-bit integer.
    /// </summary>
    public Object getValue(int index) {
        if (this.getRank() != 1) {
            throw new ArgumentOutOfRangeException2("Array was not a one-dimensional array.");
        }

        if (!(index >= this.getLowerBound(0) && index <= this.getUpperBound(0))) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        } else {
            return this.getElement(index);
        }
    }

    /// <summary>
    /// Gets the value at the specified position in the two-dimensional <see cref="T:System.Array"></see>. The indexes are specified as 32-bit integers.
    /// </summary>
    public Object getValue2D(int index1, int index2) {
        if (this.getRank() != 2) {
            throw new ArgumentOutOfRangeException2("The current Array does not have exactly two dimensions.");
        }

        if (!(index1 >= this.getLowerBound(0) && index1 <= this.getUpperBound(0))) {
            throw new IndexOutOfRangeException(
                "Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        } else if (!(index2 >= this.getLowerBound(1) && index2 <= this.getUpperBound(1))) {
            throw new IndexOutOfRangeException(
                "Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        } else {
            return this.getElementAt(new int[] {index1, index2});
        }
    }

    /// <summary>
    /// Gets the value at the specified position in the three-dimensional <see cref="T:System.Array"></see>. The indexes are specified as 32-bit integers.
    /// </summary>
    public Object getValue3D(int index1, int index2, int index3) {
        if (this.getRank() != 3) {
            throw new ArgumentOutOfRangeException2("The current Array does not have exactly three dimensions.");
        }

        if (!(index1 >= this.getLowerBound(0) && index1 <= this.getUpperBound(0))) {
            throw new IndexOutOfRangeException(
                "Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        } else if (!(index2 >= this.getLowerBound(1) && index2 <= this.getUpperBound(1))) {
            throw new IndexOutOfRangeException(
                "Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        } else if (!(index3 >= this.getLowerBound(2) && index3 <= this.getUpperBound(2))) {
            throw new IndexOutOfRangeException(
                "Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
        } else {
            return this.getElementAt(new int[] {index1, index2, index3});
        }
    }

    /// <summary>
    /// Gets the value at the specified position in the one-dimensional <see cref="T:System.Array"></see>. The index is specified as a 64-bit integer.
    /// </summary>
    public Object getValueLong(long index) {
        // The range is checked before narrowing, because 2,147,483,648 cast to int would become
        // -2,147,483,648.
        if (index < 0 || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("index", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        return getValue((int)index);
    }

    /// <summary>
    /// Gets the value at the specified position in the two-dimensional <see cref="T:System.Array"></see>. The indexes are specified as 64-bit integers.
    /// </summary>
    public Object getValue2DLong(long index1, long index2) {
        // Both indexes are range-checked before either is narrowed to int.
        if (index1 < 0 || index1 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index2 < 0 || index2 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        return getValue2D((int)index1, (int)index2);
    }

    /// <summary>
    /// Gets the value at the specified position in the three-dimensional <see cref="T:System.Array"></see>. The indexes are specified as 64-bit integers.
    /// </summary>
    public Object getValue3DLong(long index1, long index2, long index3) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index2 < 0 || index2 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index3 < 0 || index3 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("index3", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        return getValue3D((int)index1, (int)index2, (int)index3);
    }

    /// <summary>
    /// Sets a value to the element at the specified position in the one-dimensional <see cref="T:System.Array"></see>. The index is specified as a 32-bit integer.
    /// </summary>
    public void setValue(Object value, int index) {
        if (this.getRank() != 1) {
            throw new ArgumentOutOfRangeException2("Array was not a one-dimensional array.");
        }

        if (!(index >= this.getLowerBound(0) && index <= this.getUpperBound(0))) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        } else {
            // The index is turned into an offset from the lower bound before the write.
            this.setElement(value, index - this.getLowerBound(0));
        }
    }

    /// <summary>
    /// Sets a value to the element at the specified position in the two-dimensional <see cref="T:System.Array"></see>. The indexes are specified as 32-bit integers.
    /// </summary>
    public void setValue2D(Object value, int index1, int index2) {
        if (this.getRank() != 2) {
            throw new ArgumentOutOfRangeException2("The current Array does not have exactly two dimensions.");
        }

        if (!(index1 >= this.getLowerBound(0) && index1 <= this.getUpperBound(0))) {
            throw new IndexOutOfRangeException(
                "Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        } else if (!(index2 >= this.getLowerBound(1) && index2 <= this.getUpperBound(1))) {
            throw new IndexOutOfRangeException(
                "Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        } else {
            this.setElementAt(value, new int[] {index1, index2});
        }
    }

    /// <summary>
    /// Sets a value to the element at the specified position in the three-dimensional <see cref="T:System.Array"></see>. The indexes are specified as 32-bit integers.
    /// </summary>
    public void setValue3D(Object value, int index1, int index2, int index3) {
        if (this.getRank() != 3) {
            throw new ArgumentOutOfRangeException2("The current Array does not have exactly three dimensions.");
        }

        if (!(index1 >= this.getLowerBound(0) && index1 <= this.getUpperBound(0))) {
            throw new IndexOutOfRangeException(
                "Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        } else if (!(index2 >= this.getLowerBound(1) && index2 <= this.getUpperBound(1))) {
            throw new IndexOutOfRangeException(
                "Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        } else if (!(index3 >= this.getLowerBound(2) && index3 <= this.getUpperBound(2))) {
            throw new IndexOutOfRangeException(
                "Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
        } else {
            this.setElementAt(value, new int[] {index1, index2, index3});
        }
    }

    /// <summary>
    /// Sets a value to the element at the specified position in the one-dimensional <see cref="T:System.Array"></see>. The index is specified as a 64-bit integer.
    /// </summary>
    public void setValueLong(Object value, long index) {
        if (index < 0 || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("index", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        setValue(value, (int)index);
    }

    /// <summary>
    /// Sets a value to the element at the specified position in the two-dimensional <see cref="T:System.Array"></see>. The indexes are specified as 64-bit integers.
    /// </summary>
    public void setValue2DLong(Object value, long index1, long index2) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index2 < 0 || index2 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        setAt(value, new int[] {(int)index1, (int)index2});
    }

    /// <summary>
    /// Sets a value to the element at the specified position in the three-dimensional <see cref="T:System.Array"></see>. The indexes are specified as 64-bit integers.
    /// </summary>
    public void setValue3DLong(Object value, long index1, long index2, long index3) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index2 < 0 || index2 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index3 < 0 || index3 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException3("index3", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        setAt(value, new int[] {(int)index1, (int)index2, (int)index3});
    }

    /// <summary>
    /// Gets the index of the last element of the specified dimension in the array.
    /// </summary>
    public int getUpperBound(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }

        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }

        // The stored entry is the last valid index of the dimension. getDimensionLength adds one
        // to the same entry, so an entry of 4 means indexes 0 to 4 and a length of 5.
        return ArrayTypeHelper.getLengths(getArrayType())[dimension];
    }

    /// <summary>
    /// Gets the <see cref="T:System.Array"></see> length of the specified dimension in the array.
    /// </summary>
    public int getDimensionLength(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }

        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }

        // This is one more than the upper bound because indexes in each dimension start at 0.
        return ArrayTypeHelper.getLengths(getArrayType())[dimension] + 1;
    }

    /// <summary>
    /// Sorts the elements in an entire one-dimensional zero-indexed array using the <see cref="T:System.IComparable"></see> implementation of each element of the array.
    /// </summary>
    public static void sort(AbstractArray array) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        sortCore(array, null, array.getLowerBound(0), array.getLength(), null);
    }

    /// <summary>
    /// Sorts the elements in an entire one-dimensional generic array using the <see langword="IComparable"></see> interface implemented by each element of the array.
    /// </summary>
    public static <T> void genericSort(T[] array) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        genericSortRangeCore(array, wrap(array).getLowerBound(0), array.length, null);
    }

    /// <summary>
    /// Sorts the elements in an entire one-dimensional generic array using the specified <see cref="T:Aspose.Slides.Collections.IComparer`1"></see>.
    /// </summary>
    public static <T> void genericSortWithComparator(T[] array, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        genericSortRangeCore(array, 0, array.length, comparer);
    }

    /// <summary>
    /// Sorts the elements in an entire one-dimensional generic array using the specified <see cref="T:Aspose.Slides.ComparisonDelegate`1"></see>.
    /// </summary>
    public static <T> void genericSortWithComparison(T[] array, ComparisonDelegate<T> comparison) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (comparison == null) {
            throw new ArgumentNullException2("comparison");
        }

        genericSortWithComparator(array, new ComparisonAdapter<T>(comparison));
    }

    /// <summary>
    /// Sorts a pair of <see cref="T:System.Array"></see> objects (one contains the keys and the other contains the corresponding items) based on the keys in the first <see cref="T:System.Array"></see> using the <see cref="T:System.IComparable"></see> implementation of each key.
    /// </summary>
    public static void sortWithKeys(AbstractArray keys, AbstractArray items) {
        if (keys == null) {
            throw new ArgumentNullException2("keys");
        }

        sortCore(keys, items, keys.getLowerBound(0), keys.getLength(), null);
    }

    /// <summary>
    /// Sorts the elements in an entire one-dimensional <see cref="T:System.Array"></see> using the specified <see cref="T:System.Collections.IComparer"></see>.
    /// </summary>
    public static void sortWithComparator(AbstractArray array, Comparator comparer) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        sortCore(array, null, array.getLowerBound(0), array.getLength(), comparer);
    }

    /// <summary>
    /// Sorts a pair of generic <see cref="T:System.Array"></see> objects (one contains the keys and the other contains the corresponding items) based on the keys in the first <see cref="T:System.Array"></see> using the <see cref="T:System.IComparable`1"></see> generic interface implementation of each key.
    /// </summary>
    public static <TKey, TValue> void genericSortWithKeys(TKey[] keys, TValue[] items) {
        if (keys == null) {
            throw new ArgumentNullException2("keys");
        }

        genericSortRangeWithKeysComparator(keys, items, 0, keys.length, null);
    }

    /// <summary>
    /// Sorts a range of elements in a one-dimensional generic <see cref="T:System.Array"></see> using the <see cref="T:System.IComparable`1"></see> generic interface implemented by each element of the <see cref="T:System.Array"></see>.
    /// </summary>
    public static <T> void genericSortRange(T[] array, int index, int length) {
        genericSortRangeCore(array, index, length, null);
    }

    /// <summary>
    /// Sorts a pair of generic <see cref="T:System.Array"></see> objects (one contains the keys and the other contains the corresponding items) based on the keys in the first <see cref="T:System.Array"></see> using the specified comparer.
    /// </summary>
    public static <TKey, TValue> void genericSortWithKeysAndComparator(TKey[] keys, TValue[] items,
        Comparator<TKey> comparer) {
        if (keys == null) {
            throw new ArgumentNullException2("keys");
        }

        genericSortRangeWithKeysComparator(keys, items, 0, keys.length, comparer);
    }

    /// <summary>
    /// Sorts a pair of <see cref="T:System.Array"></see> objects (one contains the keys and the other contains the corresponding items) based on the keys in the first <see cref="T:System.Array"></see> using the specified <see cref="T:System.Collections.IComparer"></see>.
    /// </summary>
    public static void sortWithKeysAndComparator(AbstractArray keys, AbstractArray items, Comparator comparer) {
        if (keys == null) {
            throw new ArgumentNullException2("keys");
        }

        sortCore(keys, items, keys.getLowerBound(0), keys.getLength(), comparer);
    }

    /// <summary>
    /// Sorts a range of elements in a one-dimensional <see cref="T:System.Array"></see> using the <see cref="T:System.IComparable"></see> implementation of each element.
    /// </summary>
    public static void sortRange(AbstractArray array, int index, int length) {
        sortCore(array, null, index, length, null);
    }

    /// <summary>
    /// Sorts a range of elements in a one-dimensional <see cref="T:System.Array"></see> using the specified <see cref="T:System.Collections.IComparer"></see>.
    /// </summary>
    public static void sortRangeWithComparator(AbstractArray array, int index, int length, Comparator comparer) {
        sortCore(array, null, index, length, comparer);
    }

    /// <summary>
    /// Sorts a range of elements in a one-dimensional generic <see cref="T:System.Array"></see> using the specified <see cref="T:Aspose.Slides.Collections.IComparer`1"></see>.
    /// </summary>
    public static <T> void genericSortRangeCore(T[] array, int index, int length, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException3(length < 0 ? "length" : "index", "Non-negative number required");
        }
        if (array.length - index < length) {
            throw new ArgumentOutOfRangeException2(
                "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        // A null comparer and the default comparer both sort with the default comparer. A range of
        // 0 or 1 elements is left untouched.
        if (length > 1) {
            if (comparer == null || comparer == com.aspose.slides.Collections.Generic.Comparer.getDefault()) {
                genericSortRangeWithKeysComparator(array, null, index, length, com.aspose.slides.Collections.Generic.Comparer.getDefault());
            } else {
                genericSortRangeWithKeysComparator(array, null, index, length, comparer);
            }
        }
    }

    /// <summary>
    /// Sorts a range of elements in an <see cref="T:System.Array"></see> object pair (one containing the keys and the other containing the items) based on the keys using the <see cref="T:System.IComparable"></see> implementation of each key.
    /// </summary>
    public static void sortRangeWithKeys(AbstractArray keys, AbstractArray items, int index, int length) {
        sortCore(keys, items, index, length, null);
    }

    /// <summary>
    /// Sorts a pair of generic <see cref="T:System.Array"></see> objects (one contains the keys and the other contains the corresponding items) based on the keys in the first <see cref="T:System.Array"></see> using the <see cref="T:System.IComparable`1"></see> interface implementation of each key.
    /// </summary>
    public static <TKey, TValue> void genericSortRangeWithKeys(TKey[] keys, TValue[] items, int index,
        int length) {
        genericSortRangeWithKeysComparator(keys, items, index, length, null);
    }

    /// <summary>
    /// Sorts a range of elements in an <see cref="T:System.Array"></see> object pair (one contains the keys and the other contains the items) based on the keys using the specified <see cref="T:System.Collections.IComparer"></see>.
    /// </summary>
    public static void sortRangeWithKeysComparator(AbstractArray keys, AbstractArray items, int index,
        int length, Comparator comparer) {
        sortCore(keys, items, index, length, comparer);
    }

    /// <summary>
    /// Sorts a range of elements in a pair of generic <see cref="T:System.Array"></see> objects (one contains the keys and the other contains the items) based on the keys in the first <see cref="T:System.Array"></see> using the specified comparer.
    /// </summary>
    public static <TKey, TValue> void genericSortRangeWithKeysComparator(TKey[] keys, TValue[] items,
        int index, int length,
        Comparator<TKey> comparer) {
        if (keys == null) {
            throw new ArgumentNullException2("keys");
        }

        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException3(length < 0 ? "length" : "index", "Non-negative number required");
        }

        // items is optional. When given, it must cover the same range so each swap of keys can be
        // repeated in items.
        if ((keys.length - index < length) ||
            (items != null && (index > items.length - length))) {
            throw new ArgumentOutOfRangeException2(
                "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (comparer == null) {
            comparer = com.aspose.slides.Collections.Generic.Comparer.getDefault();
        }

        if (length > 1) {
            if (comparer == null || comparer == com.aspose.slides.Collections.Generic.Comparer.getDefault()) {
                quickSortGeneric(keys, items, index, index + length - 1,
                    com.aspose.slides.Collections.Generic.Comparer.getDefault());
            } else {
                quickSortGeneric(keys, items, index, index + length - 1, comparer);
            }
        }
    }

    /**
     * Partitions around the middle key. Each swap of keys is repeated on items, so a key and its
     * item stay at the same index.
     */
    private static <TKey, TValue> void quickSortGeneric(TKey[] keys, TValue[] items, int lo0, int hi0,
        Comparator<TKey> comparer) {
        int lo = lo0;
        int hi = hi0;
        /* Pick the middle element as the pivot */
        TKey pivot = keys[(lo + hi) / 2];

        while (true) {
            /* From the left - find the first key greater than or equal to the pivot.
			 * If none, then all keys <= pivot. */
            while (comparer.compare(keys[lo], pivot) < 0) {
                lo++;
            }

            while (comparer.compare(keys[hi], pivot) > 0) {
                hi--;
            }

            /* If lo and hi haven't met then swap the elements */
            if (lo <= hi) {
                TKey k = keys[lo];
                keys[lo] = keys[hi];
                keys[hi] = k;

                if (items != null) {
                    TValue v = items[lo];
                    items[lo] = items[hi];
                    items[hi] = v;
                }

                // Both cursors move past the swapped pair. Once they cross, lo0 to hi and lo to
                // hi0 are the two parts left to sort.
                lo++;
                hi--;
            }

            /* The main loop condition */
            if (lo >= hi) {
                break;
            }
        }

        /* Recursively sort both sections. */
        if (lo0 < hi) {
            quickSortGeneric(keys, items, lo0, hi, comparer);
        }
        if (lo < hi0) {
            quickSortGeneric(keys, items, lo, hi0, comparer);
        }
    }

    /// <summary>
    /// Sorts a range of elements in an <see cref="T:System.Array"></see> object pair (one contains the keys and the other contains the items) based on the keys using the specified <see cref="T:System.Collections.IComparer"></see>.
    /// </summary>
    public static void sortCore(AbstractArray keys, AbstractArray items, int index, int length,
        Comparator comparer) {
        if (keys == null) {
            throw new ArgumentNullException2("keys");
        }

        if (keys.getRank() > 1 || (items != null && items.getRank() > 1)) {
            throw new RankException("Only single dimension arrays are supported");
        }

        // Keys and items must share a lower bound so the same index addresses a key and its item.
        if (items != null &&
            keys.getLowerBound(0) != items.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException2("Lower bounds must match");
        }

        if (index < keys.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException3(length < 0 ? "length" : "index", "Non-negative number required");
        }

        // index is turned into an offset from the lower bound before it is compared with the
        // length. items is checked only when given.
        if (keys.getLength() - (index - keys.getLowerBound(0)) < length ||
            (items != null && (index - items.getLowerBound(0) > items.getLength() - length))) {
            throw new ArgumentOutOfRangeException2(
                "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        // A range of 0 or 1 elements is already sorted.
        if (length > 1) {
            // a null comparer sorts with the default comparer
            if (comparer == null) {
                comparer = Comparer.Default;
            }
            Object keysarr = getUnderlying(keys);
            Object itemsarr = items != null ? getUnderlying(items) : null;

            Object[] okeys = keysarr instanceof Object[] ? (Object[])keysarr : null;
            Object[] oitems = null;

            if (okeys != null) {
                oitems = itemsarr instanceof Object[] ? (Object[])itemsarr : null;
            }

            // The direct Object[] sort is used only when keys are an Object[] and items are
            // either absent or also an Object[]. Every other combination goes through getValue
            // and setValue.
            if (okeys != null && (items == null || oitems != null)) {
                quickSortObjects(okeys, oitems, comparer, index, index + length - 1);
            } else {
                quickSortIndexed(keys, items, comparer, index, index + length - 1);
            }
        }
    }

    /**
     * Shift form of lo + (hi - lo) / 2, which cannot overflow. lo 4 and hi 9 give 6.
     */
    private static int computeMiddle(int lo, int hi) {
        return lo + ((hi - lo) >> 1);
    }

    /**
     * Swaps keys[i] and keys[j], with their items, when they are out of order, and i == j does
     * nothing. Comparer failures are rethrown as InvalidOperationException.
     */
    private static void compareAndSwapGeneric(Object[] keys, Object[] items, Comparator comparer, int i, int j) {
        try {
            if (i == j) {
                return;
            }
            if (comparer.compare(keys[i], keys[j]) > 0) {
                Object k = keys[i];
                keys[i] = keys[j];
                keys[j] = k;

                if (items != null) {
                    Object item = items[i];
                    items[i] = items[j];
                    items[j] = item;
                }
            }
        } catch (IndexOutOfRangeException ioor) {
            throw new ArgumentOutOfRangeException3(
                "index is outside the range of valid indexes during the sorting operation", ioor);
        } catch (ComparerException ex) {
            throw new InvalidOperationException("Unexpected exception during the sorting operation", ex);
        }
    }

    /**
     * Same as compareAndSwapGeneric, but through getValue and setValue, which also check rank and
     * bounds on each access.
     */
    private static void compareAndSwapIndexed(AbstractArray keys, AbstractArray items, Comparator comparer, int i,
        int j) {
        try {
            if (i == j) {
                return;
            }
            if (comparer.compare(keys.getValue(i), keys.getValue(j)) > 0) {
                Object k = keys.getValue(i);
                keys.setValue(keys.getValue(j), i);
                keys.setValue(k, j);

                if (items != null) {
                    Object item = items.getValue(i);
                    items.setValue(items.getValue(j), i);
                    items.setValue(item, j);
                }
            }
        } catch (IndexOutOfRangeException ioor) {
            throw new ArgumentOutOfRangeException3(
                "index is outside the range of valid indexes during the sorting operation", ioor);
        } catch (ComparerException ex) {
            throw new InvalidOperationException("Unexpected exception during the sorting operation", ex);
        }
    }

    private static void quickSortObjects(Object[] keys, Object[] items, Comparator comparer, int lo0,
        int hi0) {
        int i, j;
        Object key;
        Object item;

        while (true) {
            i = lo0;
            j = hi0;

            // Median of three. After the three compare-and-swaps below, keys[i] <= keys[l] <=
            // keys[j], so the pivot is the middle of the three. For keys 9, 1 and 5 at i, l and j,
            // the swaps give 1, 5 and 9, and the pivot is 5.
            int l = computeMiddle(i, j);
            compareAndSwapGeneric(keys, items, comparer, i, l);
            compareAndSwapGeneric(keys, items, comparer, i, j);
            compareAndSwapGeneric(keys, items, comparer, l, j);

            /* pick the pivot */
            key = keys[l];

            // The sorted ends act as sentinels. keys[lo0] is no greater than the pivot and
            // keys[hi0] is no smaller, so neither inner scan can run past the range being sorted.
            do {
                try {
                    while (comparer.compare(keys[i], key) < 0) {
                        i++;
                    }

                    while (comparer.compare(key, keys[j]) < 0) {
                        j--;
                    }
                } catch (IndexOutOfRangeException ioor) {
                    throw new ArgumentOutOfRangeException3(
                        "index is outside the range of valid indexes during the sorting operation", ioor);
                } catch (ComparerException ex) {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation", ex);
                }

                /* Partition the arrays */
                if (i <= j) {
                    if (i < j) {
                        Object k = keys[i];
                        keys[i] = keys[j];
                        keys[j] = k;

                        if (items != null) {
                            item = items[i];
                            items[i] = items[j];
                            items[j] = item;
                        }
                    }
                } else {
                    break;
                }

                // j is decremented in the loop condition after i advances, so after a swap both
                // cursors step past the swapped pair before the next scan.
                i++;
            }
            while (i <= --j);

            /* Sort the smaller partition by recursion; sort the bigger partition by iteration */
            if ((j - lo0) <= (hi0 - i)) {
                if (lo0 < j) {
                    quickSortObjects(keys, items, comparer, lo0, j);
                }

                // Only the smaller part recurses and the larger part is handled by the next pass
                // of this loop. This keeps stack depth near log2 of the range length, about 20
                // levels for a million keys.
                lo0 = i;
            } else {
                if (i < hi0) {
                    quickSortObjects(keys, items, comparer, i, hi0);
                }

                hi0 = j;
            }

            if (lo0 >= hi0) {
                break;
            }
        }
    }

    /**
     * Same algorithm as quickSortObjects, but it reads and writes through getValue and setValue.
     * This lets primitive arrays and other non-Object[] backing arrays be sorted, with items moved
     * in step with keys.
     */
    private static <T> void quickSortIndexed(AbstractArray keys, AbstractArray items, Comparator comparer, int lo0,
        int hi0) {
        int i, j;
        Object key;
        Object item;

        while (true) {
            i = lo0;
            j = hi0;

            // Same median-of-three step as quickSortObjects. Here it goes through getValue and
            // setValue, so every access is rank- and bounds-checked.
            int l = computeMiddle(i, j);
            compareAndSwapIndexed(keys, items, comparer, i, l);
            compareAndSwapIndexed(keys, items, comparer, i, j);
            compareAndSwapIndexed(keys, items, comparer, l, j);

            /* pick the pivot */
            key = keys.getValue(l);

            do {
                try {
                    while (comparer.compare(keys.getValue(i), key) < 0) {
                        i++;
                    }

                    while (comparer.compare(key, keys.getValue(j)) < 0) {
                        j--;
                    }
                } catch (IndexOutOfRangeException ioor) {
                    throw new ArgumentOutOfRangeException3(
                        "index is outside the range of valid indexes during the sorting operation", ioor);
                } catch (ComparerException ex) {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation", ex);
                }

                /* Partition the arrays */
                if (i <= j) {
                    if (i < j) {
                        Object k = keys.getValue(i);
                        keys.setValue(keys.getValue(j), i);
                        keys.setValue(k, j);

                        if (items != null) {
                            item = items.getValue(i);
                            items.setValue(items.getValue(j), i);
                            items.setValue(item, j);
                        }
                    }
                } else {
                    break;
                }

                // These guards keep the cursors from wrapping at the int limits. Wrapping would
                // flip the sign of an index and let i <= j hold again.
                if (i != Integer.MAX_VALUE) {
                    i++;
                }
                if (j != Integer.MIN_VALUE) {
                    j--;
                }
            }
            while (i <= j);

            /* Sort the smaller partition by recursion; sort the bigger partition by iteration */
            if ((j - lo0) <= (hi0 - i)) {
                if (lo0 < j) {
                    quickSortIndexed(keys, items, comparer, lo0, j);
                }

                // As in quickSortObjects, only the smaller part recurses and the larger one
                // continues in this loop, keeping stack depth logarithmic.
                lo0 = i;
            } else {
                if (i < hi0) {
                    quickSortIndexed(keys, items, comparer, i, hi0);
                }

                hi0 = j;
            }

            if (lo0 >= hi0) {
                break;
            }
        }
    }

    /**
     * Package helpers that give other classes in this package the raw element read and the two
     * swap variants.
     */
    static Object getElementOf(Object obj, int i) {
        return getElementUnchecked(obj, i);
    }

    static void swapStatic(AbstractArray array, int i, int j) {
        array.swap(i, j);
    }

    static void swapElementsStatic(AbstractArray array, int i, int j) {
        array.swapWithSetter(i, j);
    }
}
