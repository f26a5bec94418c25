/*
 * Static array helpers: linear searches over a start index and count, in-place range reversal,
 * fill, clear and sort wrappers over java.util.Arrays, byte and hex formatting, rank and bound
 * queries on nested arrays, reflective array creation and copying, and a binary search. The search
 * and reverse methods check their range arguments before touching the array. Each public
 * binarySearch overload validates its input and then calls binarySearchCore, which takes a start
 * index and a count. The reflective members share lazily filled static Class fields. Elements
 * assignable to ChartComponent get special treatment: createArray fills them with fresh instances
 * and copyArrays copies them as clones.
 */
package com.aspose.slides.arrays;

import com.aspose.slides.Collections.Comparer;
import com.aspose.slides.core.core.util.util.util.common.core.ByteWrapper;
import com.aspose.slides.core.core.util.util.util.common.core.CharWrapper;
import com.aspose.slides.core.core.util.util.util.common.core.DoubleWrapper;
import com.aspose.slides.core.core.util.util.util.common.core.FloatWrapper;
import com.aspose.slides.core.core.util.util.util.common.core.IntWrapper;
import com.aspose.slides.core.core.util.util.util.common.core.LongWrapper;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

// Provides array functionality
public final class ArrayHelper2
{
	/**
	 * Every member is static, so the private constructor keeps the class from being instantiated.
	 */
	private ArrayHelper2()
	{
	}

	/**
	 * Searches array for first occurrence of value.
	 * 
	 * @param array array to search
	 * @param value value to search for
	 * @return index of first occurrence of value in array or -1 if not found
	 */
	public static int indexOfInt(int[] array, int value, int startIndex, int count)
	{
		if (array == null)
			throw new NullPointerException("array");
		// startIndex may equal array.length only if count is 0, and then the search returns -1
		// without reading any element.
		if (startIndex < 0 || startIndex > array.length)
			throw new ArgumentOutOfRangeException3("startIndex");
		int endIndex = startIndex + count;
		// The end index is exclusive. With startIndex 2 and count 3 on a length-5 array, indexes
		// 2, 3 and 4 are scanned and endIndex is 5, which passes this check.
		if (count < 0 || endIndex > array.length)
			throw new ArgumentOutOfRangeException3("count");
		for (int i = startIndex; i < endIndex; i++)
			if (value == array[i])
				return i;
		return -1;
	}
        
	/**
	 * Searches array for first occurrence of value.
	 * 
	 * @param array array to search
	 * @param value value to search for
	 * @return index of first occurrence of value in array or -1 if not found
	 */
	public static int indexOfByte(byte[] array, byte value, int startIndex, int count)
	{
		if (array == null)
			throw new ArgumentNullException2("array");
		// This has the same range rules as indexOfInt. A byte matches only when its signed value
		// equals value.
		if (startIndex < 0 || startIndex > array.length)
			throw new ArgumentOutOfRangeException3("startIndex");
		int endIndex = startIndex + count;
		if (count < 0 || endIndex > array.length)
			throw new ArgumentOutOfRangeException3("count");
		for (int i = startIndex; i < endIndex; i++)
			if (value == array[i])
				return i;
		return -1;
	}

	/**
	 * Searches array for first occurrence of value.
	 * 
	 * @param array array to search
	 * @param value value to search for
	 * @return index of first occurrence of value in array or -1 if not found
	 */
	public static int indexOfInt(int[] array, int value)
	{
		// Reads array.length here, so a null array fails with NullPointerException before the
		// callee's own null check runs.
		return indexOfInt(array, value, 0, array.length);
	}

	/**
	 * Searches array for first occurrence of <i>value</i>.
	 * 
	 * @param array array to search
	 * @param value value to search for
	 * @return index of the first occurrence of <i>value</i> or -1 if <i>value</i>
	 *         is not in array.
	 */
	public static int indexOfObject(Object[] array, Object value)
	{
		// Searches the whole array through the range overload.
		return indexOfObjectRange(array, value, 0, array.length);
	}

	public static int indexOfObjectRange(Object[] array, Object value, int startIndex, int count)
	{
		if (array == null)
			throw new ArgumentNullException2("array");
		if (startIndex < 0 || startIndex > array.length)
			throw new ArgumentOutOfRangeException3("startIndex");
		int endIndex = startIndex + count;
		if (count < 0 || endIndex > array.length)
			throw new ArgumentOutOfRangeException3("count");

		// A null value is matched by identity against null slots. A non-null value uses its own
		// equals, so value's class decides what counts as equal and null slots never match.
		if (value == null)
		{
			for (int i = startIndex; i < endIndex; i++)
			{
				if (array[i] == null)
					return i;
			}
		}
		else
		{
			for (int i = startIndex; i < endIndex; i++)
			{
				if (value.equals(array[i]))
					return i;
			}
		}

		return -1;
	}

	/**
	 * Searches array for last occurrence of value.
	 * 
	 * @param array array to search
	 * @param value value to search for
	 * @return index of last occurrence of value in array or -1 if not found
	 */
	public static int lastIndexOfInt(int[] array, int value, int startIndex, int count)
	{
		if (array == null)
			throw new ArgumentNullException2("array");

		// An empty array returns -1 before startIndex and count are checked, so any arguments are
		// accepted for it.
		if (array.length == 0)
			return -1;

		if (startIndex < 0 || startIndex >= array.length)
			throw new ArgumentOutOfRangeException3("startIndex");
		// The search runs backwards from startIndex over count elements, so count may be at most
		// startIndex + 1, which reaches index 0.
		if (count < 0 || count > startIndex + 1)
			throw new ArgumentOutOfRangeException3("count");

		// Gives the inclusive lower end. With startIndex 4 and count 3, endIndex is 2 and indexes
		// 4, 3, 2 are checked in that order.
		int endIndex = startIndex - count + 1;

		for (int i = startIndex; i >= endIndex; i--)
		{
			if (value == array[i])
				return i;
		}
		return -1;
	}

	/**
	 * Searches array for last occurrence of value.
	 * 
	 * @param array array to search
	 * @param value value to search for
	 * @return index of last occurrence of value in array or -1 if not found
	 */
	public static int lastIndexOfObject(Object[] array, Object value, int startIndex, int count)
	{
		if (array == null)
			throw new ArgumentNullException2("array");

		if (array.length == 0)
			return -1;

		if (startIndex < 0 || startIndex >= array.length)
			throw new ArgumentOutOfRangeException3("startIndex");
		if (count < 0 || count > startIndex + 1)
			throw new ArgumentOutOfRangeException3("count");

		int endIndex = startIndex - count + 1;

		for (int i = startIndex; i >= endIndex; i--)
		{
			// Equality is decided by ObjectHelper.objectEquals rather than by calling equals on
			// value directly.
			if (ObjectHelper.objectEquals(value, array[i]))
				return i;
		}
		return -1;
	}

	// Reverses array's content
	public static void reverse(float[] array)
	{
		// Reverses the whole array through the range overload. A null array throws
		// NullPointerException on array.length before the range method's checks run.
		reverseFloats(array, 0, array.length);
	}

	// Reverses s range of array content
	public static void reverseFloats(float[] array, int index, int length)
	{
		if (array == null)
			throw new ArgumentNullException2("array");
		if (index < 0 || length < 0)
			throw new ArgumentOutOfRangeException3(index < 0 ? "index" : "length");
		// The test is written as array.length - index so it cannot overflow int the way index +
		// length could.
		if ((array.length - index) < length)
			throw new ArgumentOutOfRangeException3("length");

		float tmp;
		// Swaps elements from both ends toward the middle. With index 2 and length 4, slots 2 and
		// 5 swap, then 3 and 4. A length of 0 or 1 swaps nothing.
		for (int i = index, j = index + length - 1; i < j; ++i, --j)
		{
			tmp = array[i];
			array[i] = array[j];
			array[j] = tmp;
		}
	}

	// Reverses array's content
	public static void reverse(Object[] array)
	{
		reverseObjects(array, 0, array.length);
	}

	/**
	 * Uses the same checks and swap loop as reverseFloats, applied to references. Only the order
	 * of slots changes, not the objects themselves.
	 */
	public static void reverseObjects(Object[] array, int index, int length)
	{
		if (array == null)
			throw new ArgumentNullException2("array");
		if (index < 0 || length < 0)
			throw new ArgumentOutOfRangeException3(index < 0 ? "index" : "length");
		if ((array.length - index) < length)
			throw new ArgumentOutOfRangeException3("length");

		Object tmp;
		for (int i = index, j = index + length - 1; i < j; ++i, --j)
		{
			tmp = array[i];
			array[i] = array[j];
			array[j] = tmp;
		}
	}

	/**
	 * Reverses an int range in place with the same checks and two-pointer swap as the other
	 * reverse methods.
	 */
	public static void reverseInts(int[] array, int index, int length)
	{
		if (array == null)
			throw new ArgumentNullException2("array");
		if (index < 0 || length < 0)
			throw new ArgumentOutOfRangeException3(index < 0 ? "index" : "length");
		if ((array.length - index) < length)
			throw new ArgumentOutOfRangeException3("length");

		int tmp;
		for (int i = index, j = index + length - 1; i < j; ++i, --j)
		{
			tmp = array[i];
			array[i] = array[j];
			array[j] = tmp;
		}
	}

	// Reverses array's content
	public static void reverse(byte[] array)
	{
		reverseBytes(array, 0, array.length);
	}

	/**
	 * Reverses a byte range in place. The reverse(byte[]) overload calls this with the whole
	 * array.
	 */
	public static void reverseBytes(byte[] array, int index, int length)
	{
		if (array == null)
			throw new ArgumentNullException2("array");
		if (index < 0 || length < 0)
			throw new ArgumentOutOfRangeException3(index < 0 ? "index" : "length");
		if ((array.length - index) < length)
			throw new ArgumentOutOfRangeException3("length");

		byte tmp;
		for (int i = index, j = index + length - 1; i < j; ++i, --j)
		{
			tmp = array[i];
			array[i] = array[j];
			array[j] = tmp;
		}
	}

	// Reverses array's content
	public static void reverse(boolean[] array)
	{
		reverseBooleans(array, 0, array.length);
	}

	/**
	 * Reverses a boolean range in place with the same validation as the other overloads.
	 */
	public static void reverseBooleans(boolean[] array, int index, int length)
	{
		if (array == null)
			throw new ArgumentNullException2("array");
		if (index < 0 || length < 0)
			throw new ArgumentOutOfRangeException3(index < 0 ? "index" : "length");
		if ((array.length - index) < length)
			throw new ArgumentOutOfRangeException3("length");

		boolean tmp;
		for (int i = index, j = index + length - 1; i < j; ++i, --j)
		{
			tmp = array[i];
			array[i] = array[j];
			array[j] = tmp;
		}
	}

	// Reverses a range of array content
	public static void reverseChars(char[] array, int index, int length)
	{
		// Unlike the other reverse helpers, this one performs its checks before the overload that
		// covers the whole array calls it.
		if (array == null)
			throw new ArgumentNullException2("array");
		if (index < 0 || length < 0)
			throw new ArgumentOutOfRangeException3(index < 0 ? "index" : "length");
		if ((array.length - index) < length)
			throw new ArgumentOutOfRangeException3("length");

		char tmp;
		for (int i = index, j = index + length - 1; i < j; ++i, --j)
		{
			tmp = array[i];
			array[i] = array[j];
			array[j] = tmp;
		}
	}

	public static void reverse(char[] array)
	{
		reverseChars(array, 0, array.length);
	}

	/**
	 * These fill and clear helpers do no checks of their own. Arrays.fill takes an exclusive end
	 * of startIndex + length and throws IllegalArgumentException or ArrayIndexOutOfBoundsException
	 * for a bad range.
	 */
	public static void clearBytes(byte[] array, int startIndex, int length)
	{
		java.util.Arrays.fill(array, startIndex, startIndex + length, (byte) 0);
	}

	public static void clearInts(int[] array, int startIndex, int length)
	{
		java.util.Arrays.fill(array, startIndex, startIndex + length, 0);
	}

	public static void clearChars(char[] array, int startIndex, int length)
	{
		java.util.Arrays.fill(array, startIndex, startIndex + length, (char) 0);
	}

	public static void clearShorts(short[] array, int startIndex, int length)
	{
		java.util.Arrays.fill(array, startIndex, startIndex + length, (short) 0);
	}

	public static void clearLongs(long[] array, int startIndex, int length)
	{
		java.util.Arrays.fill(array, startIndex, startIndex + length, (long) 0);
	}

	public static void clearBooleans(boolean[] array, int startIndex, int length)
	{
		java.util.Arrays.fill(array, startIndex, startIndex + length, false);
	}

	public static void clearObjects(Object[] array, int startIndex, int length)
	{
		java.util.Arrays.fill(array, startIndex, startIndex + length, null);
	}

	public static void fillBytes(byte[] array, int startIndex, int length, byte b)
	{
		java.util.Arrays.fill(array, startIndex, startIndex + length, b);
	}

	public static void sortInts(int[] array, int startIndex, int length)
	{
		// Sorts only the range from startIndex up to but not including startIndex + length, in
		// ascending numeric order. Elements outside it stay where they are.
		java.util.Arrays.sort(array, startIndex, startIndex + length);
	}

	public static void sortBytes(byte[] array, int startIndex, int length)
	{
		java.util.Arrays.sort(array, startIndex, startIndex + length);
	}

	public static void sortInts(int[] array)
	{
		java.util.Arrays.sort(array);
	}

	public static void sortStrings(String[] array)
	{
		// Uses natural String order, which compares UTF-16 code units, so "B" sorts before "a".
		java.util.Arrays.sort(array);
	}

	public static void sortStrings(String[] array, java.util.Comparator comparator)
	{
		java.util.Arrays.sort(array, comparator);
	}

	public static void sortObjects(Object[] array, java.util.Comparator comparator)
	{
		// Arrays.sort on objects is stable, so elements the comparator considers equal keep their
		// relative order.
		java.util.Arrays.sort(array, comparator);
	}

	/**
	 * Each branch makes a shallow copy. An Object[] clone copies references, and that branch also
	 * catches multi-dimensional and String arrays. Any other type, such as boolean[] or a
	 * non-array, yields null.
	 */
	public static Object cloneArray(Object array) throws CloneNotSupportedException
	{
		if (array instanceof int[])
			return ((int[]) array).clone();
		if (array instanceof Object[])
			return ((Object[]) array).clone();
		if (array instanceof byte[])
			return ((byte[]) array).clone();
		if (array instanceof char[])
			return ((char[]) array).clone();
		if (array instanceof short[])
			return ((short[]) array).clone();
		if (array instanceof long[])
			return ((long[]) array).clone();
		if (array instanceof float[])
			return ((float[]) array).clone();
		if (array instanceof double[])
			return ((double[]) array).clone();
		return null;
	}

	public static short[] bytesToShorts(byte[] bytes)
	{
		short[] values = new short[bytes.length];
		for (int i = 0; i < bytes.length; i++)
			values[i] = (short) (bytes[i] & 0x00FF);
		return values;
	}

	public static byte[] shortsToBytes(short[] values)
	{
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) (values[i] & 0x00FF);
		return bytes;
	}

	public static boolean containsBytes(byte[] buffer, byte[] sequence)
	{
		if (buffer == null || sequence == null)
			return false;
		// An empty sequence counts as found, even in an empty buffer.
		if (sequence.length == 0)
			return true;

		byte first = sequence[0], value;
		int count = buffer.length;
		int sequenceLength = sequence.length;
		if (sequenceLength > count)
			return false;

		int start = 0, end, last, sequenceIndex;
		// Naive search: each position that holds the first byte of the sequence is compared byte
		// by byte with the rest of the sequence.
		while (start < count)
		{
			if (buffer[start] != first)
			{
				start++;
				continue;
			}

			sequenceIndex = 1;
			last = start + 1;
			end = start + sequenceLength;
			// Later candidates start even further right, so once one candidate would run past the
			// buffer none can fit and the search stops. Example: a buffer of length 5 and a
			// sequence of length 3 found first at index 3 gives end 6 > 5.
			if (end > count)
				return false;

			boolean matches = true;
			while (last < end)
			{
				value = buffer[last];
				if (value != sequence[sequenceIndex++])
				{
					matches = false;
					break;
				}
				last++;
			}

			if (matches)
				return true;
			// On a mismatch the next search begins one byte after the previous start, so
			// overlapping candidates such as 1,1,2 inside 1,1,1,2 are still found.
			start++;
		}

		return false;
	}

	public static void checkByteRange(byte[] data, int offset, int length)
	{
		if (data == null)
			throw new ArgumentNullException2("bytes");
		if (length < 0)
			throw new ArgumentOutOfRangeException3("length");
		if (offset < 0)
			throw new ArgumentOutOfRangeException3("offset");
		// Written as data.length - length so that offset + length cannot overflow. Example: length
		// 10, offset 5, data.length 12 gives 5 > 2, which throws.
		if (offset > (data.length - length))
			throw new ArgumentOutOfRangeException3("offset + length");
	}

	/**
	 * Has no null check, so a null array throws NullPointerException when data.length is read.
	 */
	public static void checkIntRange(int[] data, int offset, int length)
	{
		if (length < 0)
			throw new ArgumentOutOfRangeException3("length");
		if (offset < 0)
			throw new ArgumentOutOfRangeException3("offset");
		if (offset > (data.length - length))
			throw new ArgumentOutOfRangeException3("offset + length");
	}

	public static String toPrintableString(byte[] data, int offset, int length)
	{
		StringBuffer sb = new StringBuffer();
		while (length > 0)
		{
			// Casting a byte to char sign-extends it, so bytes 0x80 to 0xFF reach the tests below
			// as values from 0xFF80 to 0xFFFF. The compound addition then wraps within the char
			// range.
			char c = (char) data[offset++];
			// Control characters are replaced by a dot so that each byte takes one visible
			// character in a hex dump line.
			if (Character.isISOControl(c))
				c = '.';
			else if (c > 127)
				c += 1168;
			sb.append(c);
			length--;
		}
		return sb.toString();
	}

	public static String floatsToString(float[] floats, int offset, int length)
	{
		StringBuffer sb = new StringBuffer("[");
		while (length > 0)
		{
			// Every value is followed by "; ", including the last one, so {1, 2} prints as "[1.0;
			// 2.0; ]".
			sb.append(floats[offset++] + "; ");
			length--;
		}
		sb.append("]");
		return sb.toString();
	}

	public static String doublesToString(double[] doubles, int offset, int length)
	{
		StringBuffer sb = new StringBuffer("[");
		while (length > 0)
		{
			sb.append(doubles[offset++] + "; ");
			length--;
		}
		sb.append("]");
		return sb.toString();
	}

	public static String hexDump(byte[] data, int start, int end)
	{
		StringBuffer hexLine = new StringBuffer();
		// len starts at a full line of 16 bytes and is reduced only for the final partial line.
		// Example: start 0 and end 20 gives one line of 16 bytes and then one of 4.
		int bytesPerLine = 16, len = bytesPerLine;
		int x = start;
		for (; x < end; x += bytesPerLine)
		{
			if (x + len > end)
				len = end - x;     // The last bytes - we are < bytesPerLine
			// Each line shows the hex bytes, then " | ", then the same bytes from
			// toPrintableString, then a newline.
			hexLine.append(bytesToHex(data, x, len)).append(" | ");
			hexLine.append(toPrintableString(data, x, len)).append("\n");
		}
		return hexLine.toString();
	}

	public static String bytesToHex(byte[] data, int offset, int length)
	{
		StringBuffer sb = new StringBuffer();
		while (length > 0)
		{
			// The mask passes a value from 0 to 255 to the formatter instead of a negative byte.
			// Each value is followed by a space.
			sb.append(StringParser.formatHex(data[offset] & 0x00FF, "x2")).append(" ");
			offset++;
			length--;
		}
		return sb.toString();
	}

	/**
	 * Counts how deeply the runtime class nests array types. An int[][] has rank 2, but an
	 * Object[] whose elements are arrays has rank 1.
	 */
	public static int getArrayRank(Object array)
	{
		int rank = 0;

		Class cls = array.getClass();
		while (cls.isArray())
		{
			rank++;
			cls = cls.getComponentType();
		}

		return rank;
	}

	public static int getLowerBound(Object array, int dimension)
	{
		if (array == null)
			throw new InvalidDataException2();

		// Valid dimensions run from 0 to rank - 1. The lower bound is 0 for every dimension
		// because Java arrays are zero-based.
		if (dimension < 0 || getArrayRank(array) - 1 < dimension)
			throw new ArgumentOutOfRangeException2("invalid dimension");

		return 0;
	}

	public static int getUpperBound(Object array, int dimension)
	{
		if (array == null)
			throw new InvalidDataException2("array is null");

		if (dimension < 0 || getArrayRank(array) - 1 < dimension)
			throw new ArgumentOutOfRangeException2("invalid dimension");

		// Walks through element 0 at each level down to the requested dimension, so a jagged array
		// is measured by its first row. Example: new int[3][5] with dimension 1 gives 5 - 1 = 4.
		Object lastElem = array;
		for (int i = 0; i < dimension; i++)
		{
			lastElem = Array.get(lastElem, 0);
			// A null first row leaves that dimension with no length, and -1 is reported. getLength
			// then turns this into 0.
			if (lastElem == null)
				return -1;
		}

		return Array.getLength(lastElem) - 1;
	}

	public static int getLength(Object array, int dimension)
	{
		if (array == null)
			throw new InvalidDataException2("array is null");

		// Converts an inclusive upper bound into a count. For dimension 0 this equals
		// array.length.
		return getUpperBound(array, dimension) + 1;
	}

	public static void setValue(Object array, Object value, int index)
	{
		if (array == null)
			throw new InvalidDataException2();

		// Array.set unboxes the value for primitive arrays and throws IllegalArgumentException if
		// the value does not fit the element type.
		Array.set(array, index, value);
	}

	/**
	 * These fields are filled on first use by the methods below and then reused. Each holds the
	 * element class of the matching one-element array type.
	 */
	static Class genericElementType;
	static Class objectElementType;
	static Class characterElementType;
	static Class byteElementType;
	static Class booleanElementType;
	static Class floatElementType;
	static Class longElementType;
	static Class doubleElementType;
	static Class integerElementType;

	@SuppressWarnings("unchecked")
	public static <T> T[] createArray(Class<T> elementType, int length)
	{
		if (genericElementType == null)
			genericElementType = new com.aspose.slides.runtime.util.ChartComponent[0].getClass().getComponentType();
		// Only element types assignable to ChartComponent are filled with instances. Other types
		// come back with every slot null.
		boolean isElementTypeClonable = genericElementType.isAssignableFrom(elementType);
		T[] array = (T[])Array.newInstance(elementType, length);
		if (isElementTypeClonable)
		{
			try
			{
				// Requires a public no-argument constructor. Any reflection failure, including one
				// thrown by a constructor, is rethrown wrapped in a RuntimeException.
				Constructor<T> ct = elementType.getConstructor();
				for (int i = 0; i < array.length; i++)
					array[i] = ct.newInstance();
			}
			catch (Exception ex) { throw new RuntimeException(ex); }
		}
		return array;
	}

	@SuppressWarnings("unchecked")
	public static <T> T[][] createArray2D(Class<T> elementType, int size1, int size2)
	{
		// Array.newInstance with two lengths creates every row, so each cell exists before it is
		// filled with a fresh instance from elementType's no-argument constructor.
		T[][] array = (T[][])Array.newInstance(elementType, size1, size2);
		for (int i = 0; i < size1; i++)
		{
			for (int j = 0; j < size2; j++)
			{
				T item = null;
				try { item = elementType.newInstance(); }
				catch(Exception ex) { throw new RuntimeException(ex); }
				array[i][j] = item;
			}
		}
		return array;
	}

	@SuppressWarnings("unchecked")
	public static <T extends CloneableBase<T>> void copyCloneables(T[] src, int srcPos, T[] dest, int destPos, int length)
	{
		if (src == null)
			throw new ArgumentNullException2("src");
		if (dest == null)
			throw new ArgumentNullException2("dest");
		if (length < 0)
			throw new ArgumentOutOfRangeException3("length", "Non-negative number required.");
		if (srcPos < 0)
			throw new ArgumentOutOfRangeException3("srcPos", "Non-negative number required.");
		if (destPos < 0)
			throw new ArgumentOutOfRangeException3("destPos", "Non-negative number required.");
		// Both bounds checks use subtraction so that adding the position and the length cannot
		// overflow.
		if (srcPos > src.length - length)
			throw new ArgumentOutOfRangeException2("length");
		if (destPos > dest.length - length)
			throw new ArgumentOutOfRangeException2("Destination array was not long enough. Check " +
				"destIndex and length" , StringHelper.EMPTY);
		// Each destination slot gets its own clone, so the two arrays share no element objects. A
		// null source element throws NullPointerException at Clone().
		for (int i = srcPos, j = destPos, end = srcPos + length; i < end; ++i, ++j)
			dest[j] = (T)src[i].Clone();
	}

	/**
	 * A null array, an empty array, or one whose slots are all null counts as all-null. Boxed
	 * values from primitive arrays are never null, so those arrays pass only when empty.
	 */
	private static boolean isAllNull(Object array)
	{
		if (array == null)
			return true;
		for (int i = 0; i < Array.getLength(array); ++i)
		{
			Object data = Array.get(array, i);
			if (data != null)
				return false;
		}
		return true;
	}

	public static void copyArrays(Object src, int srcPos, Object dest, int destPos, int length)
	{
		if (dest == null)
			throw new ArgumentNullException2("dest");

		// When both sides are all-null, the method returns before src is dereferenced and before
		// any type check or range check runs.
		if (isAllNull(src) && isAllNull(dest))
			return;

		// The component types must match unless either array has Object elements. For example,
		// String[] into Object[] passes, but int[] into long[] throws ClassCastException.
		if ((src.getClass().getComponentType() != dest.getClass().getComponentType()) &&
			(src.getClass().getComponentType() != (objectElementType != null ? objectElementType : (objectElementType = new Object[0].getClass().getComponentType()))) &&
			(dest.getClass().getComponentType() != (objectElementType != null ? objectElementType : (objectElementType = new Object[0].getClass().getComponentType()))))
			throw new ClassCastException(
				src.getClass().getComponentType() + " != " + dest.getClass().getComponentType());

		// Clonable sources are first copied into a temporary array. If any Clone call throws, dest
		// has not yet been changed.
		if ((genericElementType == null ? (genericElementType = new com.aspose.slides.runtime.util.ChartComponent[0].getClass().getComponentType()) : genericElementType).isAssignableFrom(src.getClass().getComponentType()))
		{
			// Clonable elements are copied as clones
			Object[] array = new Object[length];
			for (int i = 0; i < length; ++i)
			{
				Object value = Array.get(src, srcPos + i);
				Array.set(array, i, ((com.aspose.slides.runtime.util.ChartComponent)value).Clone());
			}
			System.arraycopy(array, 0, dest, destPos, length);
		}
		else
			System.arraycopy(src, srcPos, dest, destPos, length);
	}

	public static Object[] createArrayLike(TypeInfo array, int[] dimensions)
	{
		throw new NotSupportedException();
	}

	public static Object[] createArrayLike(TypeInfo array, long[] dimensions)
	{
		throw new NotSupportedException();
	}

	public static Object[] createDefaultArray(TypeInfo array, int length)
	{
		Object[] newArray = null;

		// createArray leaves non-clonable slots null, and the loop below replaces them with zero
		// values when the type info marks the element as primitive.
		Class elementType = array.getElementType();
		newArray = createArray(elementType, length);
		if (array.isPrimitiveElement())
		{
			Object element = null;
			for (int i = 0, len = newArray.length ; i < len; ++i)
			{
				// The element class is compared with the boxed classes. A type that matches none
				// of them still gets an integer zero.
				if (elementType.equals((booleanElementType != null ? booleanElementType : (booleanElementType = new Boolean[0].getClass().getComponentType()))))
					element = false;
				else if (elementType.equals((characterElementType != null ? characterElementType : (characterElementType = new Character[0].getClass().getComponentType()))))
					element = CharWrapper.valueOf(Character.MIN_VALUE);
				else if (elementType.equals((doubleElementType != null ? doubleElementType : (doubleElementType = new Double[0].getClass().getComponentType()))))
					element = DoubleWrapper.valueOf(0.0d);
				else if (elementType.equals((floatElementType != null ? floatElementType : (floatElementType = new Float[0].getClass().getComponentType()))))
					element = FloatWrapper.valueOf(0.0f);
				else if (elementType.equals((byteElementType != null ? byteElementType : (byteElementType = new Byte[0].getClass().getComponentType()))))
					element = ByteWrapper.valueOf((byte)0);
				else if (elementType.equals((integerElementType != null ? integerElementType : (integerElementType = new Integer[0].getClass().getComponentType()))))
					element = IntWrapper.valueOf(0);
				else if (elementType.equals((longElementType != null ? longElementType : (longElementType = new Long[0].getClass().getComponentType()))))
					element = LongWrapper.valueOf(0L);
				else
					element = IntWrapper.valueOf(0);
				newArray[i] = element;
			}
		}

		return newArray;
	}

	public static Object[] createArrayLike(TypeInfo array, int[] dimensions1, int[] dimensions2)
	{
		throw new NotSupportedException();
	}

	public static Object[] createArrayLike(TypeInfo array, int length1, int length2)
	{
		throw new NotSupportedException();
	}

	public static Object[] createArrayLike(TypeInfo array, int start, int width, int height)
	{
		throw new NotSupportedException();
	}

	public static int binarySearch(Object[] array, Object obj)
	{
		if (array == null)
			throw new ArgumentNullException2("array");

		// A null search value returns -1 at once, before the rank and emptiness checks.
		if (obj == null)
			return -1;

		// An Object[] holding arrays still has rank 1 here. The rank is above 1 only when the
		// runtime class itself is nested, such as String[][].
		if (getArrayRank(array) > 1)
			throw new RankException("Only single dimension arrays are supported.");

		if (array.length == 0)
			return -1;

		if (!(obj instanceof Comparable))
			throw new ArgumentOutOfRangeException2("value does not support IComparable.");

		// The lower bound is always 0 and the length is array.length, so the whole array is
		// searched.
		return binarySearchCore(array,
			getLowerBound(array, 0),
			getLength(array, 0), obj, null);
	}

	public static int binarySearch(Object[] array, Object obj, java.util.Comparator comparer)
	{
		if (array == null)
			throw new ArgumentNullException2("array");

		if (getArrayRank(array) > 1)
			throw new RankException("Only single dimension arrays are supported.");

		if (array.length == 0)
			return -1;

		// With a comparer supplied, the value does not need to be Comparable and may be null. How
		// such values compare is up to the comparer.
		if (comparer == null && obj != null)
		{
			if (!(obj instanceof Comparable))
				throw new ArgumentOutOfRangeException2("comparer is null and value does not support IComparable.");
		}

		return binarySearchCore(array,
			getLowerBound(array, 0),
			getLength(array, 0), obj, comparer);
	}
	public static int binarySearch(
		Object[] array,
		int index, int length, Object value)
	{
		if (array == null)
			throw new ArgumentNullException2("array");

		if (getArrayRank(array) > 1)
			throw new RankException("Only single dimension arrays are supported.");

		if (index < getLowerBound(array, 0))
			throw new ArgumentOutOfRangeException3("index",
				"index is less than the lower bound of array.");

		if (length < 0)
			throw new ArgumentOutOfRangeException3("length",
				"Value has to be >= 0.");

		// The range must end within the array. For example, an array of length 10 with index 7 and
		// length 4 gives 7 > 6, which throws.
		if (index > getLowerBound(array, 0) + getLength(array, 0) - length)
			throw new ArgumentOutOfRangeException2(
				"index and length do not specify a " +
					"valid range in array.");

		if (array.length == 0)
			return -1;

		// Unlike the two-argument overload, a null value is passed on to the core search here
		// rather than answered with -1.
		if (value != null && !(value instanceof Comparable))
			throw new ArgumentOutOfRangeException2(
				"value does not support IComparable");

		return binarySearchCore(array, index, length, value, null);
	}

	public static int binarySearch(
		Object[] array, int index,
		int length, Object value, java.util.Comparator comparer)
	{
		if (array == null)
			throw new ArgumentNullException2("array");

		if (getArrayRank(array) > 1)
			throw new RankException("Only single dimension arrays are supported.");

		if (index < getLowerBound(array, 0))
			throw new ArgumentOutOfRangeException3("index",
				"index is less than the lower bound of array.");

		if (length < 0)
			throw new ArgumentOutOfRangeException3("length",
				"Value has to be >= 0.");

		// Same range rule as the previous overload. length may be 0, and the core search then
		// returns ~index.
		if (index > getLowerBound(array, 0) + getLength(array, 0) - length)
			throw new ArgumentOutOfRangeException2("index and length do not specify a valid range in array.");

		if (array.length == 0)
			return -1;

		if (comparer == null && value != null)
		{
			if (!(value instanceof Comparable))
				throw new ArgumentOutOfRangeException2("comparer is null and value does not support IComparable.");
		}

		return binarySearchCore(array, index, length, value, comparer);
	}

	static int binarySearchCore(
			Object[] array, int low,
			int high, Object value, java.util.Comparator comparer)
	{
		// Without a comparer, Comparer.Default supplies the ordering. The array must already be
		// sorted in that same order for the result to be meaningful.
		if (comparer == null)
			comparer = Comparer.Default;

		int result = 0;
		int mid = -1;
		// The caller passes a count, so high becomes the inclusive last index. A start of 2 with a
		// count of 5 searches indexes 2 through 6.
		high += low - 1;
		while (low <= high)
		{
			// Halving the difference keeps the sum low + high from overflowing int.
			mid = low + ((high - low) >> 1);

			Object mid_value = array[mid];

			try
			{
				// The middle element is the first argument, so a positive result means it is
				// larger than value and the search moves into the lower half.
				result = comparer.compare(mid_value, value);
			}
			catch (Exception e)
			{
				// This can fail in a broken IComparer.
				throw new InvalidOperationException(
					"value is not of the same type", e);
			}

			if (result == 0)
				return mid;

			else if (result > 0)
				high = mid - 1;
			else
				low = mid + 1;
		}

		// When the value is not found, the insertion point is returned in complemented form. For
		// {1, 3, 5} and 4, low ends at 2, so the result is ~2 = -3, and a caller recovers 2 by
		// complementing it again.
		return ~low;
	}
}
