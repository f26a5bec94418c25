/*
 * Copies a range between two arrays of the same primitive component type, taking offsets and count
 * in bytes like a block copy and turning them into element indices for System.arraycopy. Checks
 * run in order: nulls, negative values, the component types, then bounds in bytes, then that each
 * byte value is a whole number of elements.
 */
package com.aspose.email.ms.System;

import java.lang.reflect.Array;

public class ArrayCopy {
	// Offsets and count are given in bytes and must be multiples of the element size.
	public static void copy(Object src, int srcOffset, Object dst, int dstOffset, int count) {
		if (src == null || dst == null)
			throw new ArgumentNullException("src or dst is null");

		if (srcOffset < 0 || dstOffset < 0 || count < 0)
			throw new ArgumentOutOfRangeException("srcOffset or dstOffset or count less than 0");

		Class srcClass = src.getClass().getComponentType();
		Class dstClass = dst.getClass().getComponentType();
		int elementSize = 0;

	// The element size in bytes comes from the source component type; for primitive classes
	// isAssignableFrom matches only the same class, so int[] gives 4.
	if (srcClass.isAssignableFrom(long.class) || srcClass.isAssignableFrom(double.class)){
	  elementSize = 8;
	  }
	  if (srcClass.isAssignableFrom(int.class) || srcClass.isAssignableFrom(float.class)) {
		  elementSize = 4;
		  }
		if (srcClass.isAssignableFrom(short.class)) {
			elementSize = 2;
			}
			if (srcClass.isAssignableFrom(char.class)) {
				elementSize = 2;
				}
				if (srcClass.isAssignableFrom(byte.class)) {
					elementSize = 1;
					}

		if (srcClass == null || dstClass == null)
			throw new RuntimeException("not supported: src or dst is not one dimensional array");

		if (srcClass != dstClass)
			throw new RuntimeException("not supported: src and dst component type are differ");

		if (!(src.getClass().isArray()) || !(dst.getClass().isArray())
				|| !(src.getClass().getComponentType().isPrimitive()) || !(src.getClass().getComponentType().isPrimitive())
				|| srcOffset + count > Array.getLength(src) * elementSize || dstOffset + count > Array.getLength(dst) * elementSize
				)
		{
			throw new ArgumentException("Src or dst aren't arrays of primitives; or offsets or count values are incorrect");
		}

		checkAlignment(srcOffset, elementSize);
		checkAlignment(dstOffset, elementSize);
		checkAlignment(count, elementSize);
		// Byte values become element indices here, e.g. on int arrays srcOffset 8, dstOffset 4,
		// count 12 copy 3 elements from index 2 to index 1.
		System.arraycopy(src, srcOffset / elementSize, dst, dstOffset / elementSize, count / elementSize);
		return;

	}
	
	/**
	 * Rejects a byte value that is not a whole number of elements, e.g. 6 with element size 4.
	 */
	private static void checkAlignment(int value, int elementSize)
	{
		if (value % elementSize != 0)
		{
			throw new RuntimeException("not supported");
		}
	}
}
