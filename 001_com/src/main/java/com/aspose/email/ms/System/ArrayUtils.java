package com.aspose.email.ms.System;

import com.aspose.email.ms.java.Struct;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;

/** 
 Provides methods for working with arrays.

*/
public final class ArrayUtils
{
	/** 
	 Searches for the specified object and returns the index of the first occurrence
	 within the range of elements in a one-dimensional array.
	 
	 @param array The one-dimensional array to search.
	 @param value The object to locate in array.
	 @param startIndex The starting index of the range to search.
	 @param count The number of elements in the section to search.
	 @return The index of the first occurrence of value in the range of
	 elements in array that starts at startIndex and contains
	 count number of elements, if found; otherwise, the lower bound
	 of the array minus 1.
	 
	*/
	public static int indexOf(byte[] array, byte value, int startIndex, int count)
	{
		if (array == null)
		{
			throw new NullPointerException("array");
		}

		if (startIndex < 0 || startIndex > array.length)
		{
			throw new IndexOutOfBoundsException("startIndex");
		}

		int endIndex = startIndex + count;

		if (count < 0 || endIndex > array.length)
		{
			throw new IndexOutOfBoundsException("count");
		}

		for (int i = startIndex; i < endIndex; i++)
		{
			if (value == array[i])
			{
				return i;
			}
		}

		return -1;
	}

	/** 
	 Sets a specified range of elements in the array to empty values.
	 
	 @param array The One-dimensional array whose elements need to be cleared
	 @param offset Zero-based index at which clearing begins
	 @param count The number of elements to clear
	*/
	public static void clear(byte[] array, int offset, int count)
	{
		Arrays.fill(array, offset, offset + count, (byte)0);
	}

	public static void clear(char[] array, int offset, int count)
	{
		Arrays.fill(array, offset, offset + count, '\u0000');
	}

	public static void checkBounds(byte[] bytes, int offset, int length)
	{
		if (bytes == null)
		{
			throw new IllegalArgumentException("bytes");
		}
		if (length < 0)
		{
			throw new IndexOutOfBoundsException("length");
		}
		if (offset < 0)
		{
			throw new IndexOutOfBoundsException("offset");
		}
		if (offset > bytes.length - length)
		{
			throw new IndexOutOfBoundsException("offset + length");
		}
	}

	/// <summary>
	/// Retrieves the rank (number of dimensions) of an Array.
	/// </summary>
	/// <param name="array">The Array Object.</param>
	/// <returns>The rank (number of dimensions) of the Array.</returns>	
	public static int getRank(Object array)
	{
		int rank = 0;
		for (Class c = array.getClass(); c.isArray(); c = c.getComponentType())
		{
			rank++;
		}
		return rank;
	}

	/// <summary>
	/// Sets the specified Object in the Array.
	/// </summary>
	/// <param name="array">The Array Object.</param>
	/// <param name="value">The Object to set.</param>
	/// <param name="index">Specifies where in the Array to place the Object.</param>
	public static void setElement(Object array, Object value, int index)
	{
		java.lang.reflect.Array.set(array, index, value);
	}

	public static Object[] newArray(Class componentType, int size)
	{
		Object[] array = (Object[])java.lang.reflect.Array.newInstance(componentType, size);

		/// In C# it is possible to have array of structs which are initialized with default value of struct, but in Java
		/// array of structs will be array of nulls. For this case manually initialize item in the array with concrete instance of struct
		for (int i = 0; i < array.length; i++)
		{
			Object obj = null;

			try
			{
				obj = componentType.newInstance();
			}
			catch (java.lang.Exception e)
			{
				throw new java.lang.RuntimeException(e);
			}

			array[i] = obj;
		}

		return array;
	}

	public static class ComparerAdapter implements Comparator
	{
		private Comparer2 comparer;

		public ComparerAdapter(Comparer2 comparer)
		{
			this.comparer = comparer;
		}

		@Override
		public int compare(Object first, Object second)
		{
			return this.comparer.compare(first, second);
		}
	}

	public static void copyArray(Object src, int srcPos, Object dst, int dstPos, int length)
	{
	    if (src.getClass().getComponentType() != dst.getClass().getComponentType())
	        throw new NotImplementedException();
		if (Struct.class.isAssignableFrom(src.getClass().getComponentType()))
		{
			// need to do deep copy of structures, because only reference to the same structure object could be copied
			for (int i = 0; i < length ; i ++ )
			{
				Object obj = java.lang.reflect.Array.get(src, srcPos + i);
				Struct structObj = (Struct)obj;
				java.lang.reflect.Array.set(dst, dstPos + i, structObj.Clone());
			}
		}
		else
		{
			System.arraycopy(src, srcPos, dst, dstPos, length);
		}
	}
}
