/* Stand-in for com.aspose.ms.System.Array (outside runtime helper): array helpers; boxing copies primitive
   arrays into object arrays, reverse reverses a range in place. */
package com.aspose.ms.System;

import java.util.ArrayList;
import java.util.List;

public final class Array {
    private Array() {
    }

    public static Object[] boxing(byte[] array) {
        Object[] r = new Object[array.length];
        for (int i = 0; i < array.length; i++) {
            r[i] = array[i];
        }
        return r;
    }

    public static Integer[] boxing(int[] array) {
        Integer[] r = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            r[i] = array[i];
        }
        return r;
    }

    /** A rectangular view of a jagged array of the given rank, for its lengths per dimension. */
    public static Rectangular boxing(Object[] array, int rank) {
        return new Rectangular(array, rank);
    }

    /** Reverses length items from index; a boxed array made by boxing(byte[]) is reversed in the boxed copy only. */
    public static void reverse(Object[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0 || length < 0 || index + length > array.length) {
            throw new ArgumentException("Offset and length were out of bounds for the array.");
        }
        for (int i = index, j = index + length - 1; i < j; i++, j--) {
            Object t = array[i];
            array[i] = array[j];
            array[j] = t;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> toGenericList(T[] array) {
        List<T> list = new ArrayList<T>(array.length);
        for (T t : array) {
            list.add(t);
        }
        return list;
    }

    public static final class Rectangular {
        private final Object[] array;
        private final int rank;

        Rectangular(Object[] array, int rank) {
            this.array = array;
            this.rank = rank;
        }

        public int getLength(int dimension) {
            if (dimension < 0 || dimension >= rank) {
                throw new IndexOutOfRangeException("Index was outside the bounds of the array.");
            }
            Object level = array;
            for (int d = 0; d < dimension; d++) {
                Object[] a = (Object[]) level;
                if (a.length == 0) {
                    return 0;
                }
                level = a[0];
            }
            return java.lang.reflect.Array.getLength(level);
        }
    }
}
