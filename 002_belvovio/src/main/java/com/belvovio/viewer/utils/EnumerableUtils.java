/*
 * Static query helpers over Iterable and arrays that take predicates and selectors as
 * Function.Func1P callbacks. Each input sequence is iterated at most once, in order, and list
 * results are new ArrayLists, so the input is left unchanged. A predicate matches only when it
 * returns Boolean.TRUE, so a null result counts as false. Only sequenceEqual checks for null
 * sequences; the other methods throw NullPointerException when they iterate null.
 */
package com.belvovio.viewer.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EnumerableUtils {
    /**
     * Calls only hasNext on a fresh iterator, so no element is consumed, and an empty sequence
     * gives false.
     */
    public static <T> boolean any(Iterable<T> sequence) {
        Iterator<T> e = sequence.iterator();
        return e.hasNext();
    }

    /**
     * Comparer passed to sequenceEqual; when none is given there, a null-aware equals check is
     * used instead.
     */
    public interface SequenceEqualer<T> {
        boolean equals(T obj1, T obj2);
    }

    public static <T> boolean any(Iterable<T> sequence, Function.Func1P<T, Boolean> predicate) {
        for (T item : sequence) {
            // Boolean.TRUE.equals takes a null predicate result without unboxing and treats it as
            // false.
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                return true;
            }
        }

        return false;
    }

    public static <T> boolean contains(Iterable<T> sequence, T element) {
        for (T item : sequence) {
            // equals is called on each item, so a null item in the sequence throws
            // NullPointerException, while a null element argument is allowed.
            if (item.equals(element)) {
                return true;
            }
        }

        return false;
    }

    public static <T> List<T> where(Iterable<T> sequence, Function.Func1P<T, Boolean> predicate) {
        List<T> list = new ArrayList<>();
        for (T item : sequence) {
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                list.add(item);
            }
        }

        return list;
    }


    public static <T> List<T> where(T[] sequence, Function.Func1P<T, Boolean> predicate) {
        List<T> list = new ArrayList<>();
        for (T item : sequence) {
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                list.add(item);
            }
        }

        return list;
    }

    public static int count(Iterable<?> sequence) {
        int[] count = { 0 };
        // A lambda cannot assign a local variable, so the count lives in a one-element array;
        // every element is visited, even for a Collection.
        sequence.forEach(o -> count[0]++);
        return count[0];
    }

    public static <T> int count(Iterable<T> sequence, Function.Func1P<T, Boolean> predicate) {
        int count = 0;
        for (T item : sequence) {
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                count++;
            }
        }

        return count;
    }

    public static <TSOURCE, TRESULT> List<TRESULT> select(Iterable<TSOURCE> sequence, Function.Func1P<TSOURCE, TRESULT> selector) {
        List<TRESULT> selected = new ArrayList<>();
        for (TSOURCE item : sequence) {
            selected.add(selector.invoke(item));
        }
        return selected;
    }

    /**
     * Gives the same result as the Iterable overload; a List argument binds here because it is the
     * more specific type.
     */
    public static <TSOURCE, TRESULT> List<TRESULT> select(List<TSOURCE> sequence, Function.Func1P<TSOURCE, TRESULT> selector) {
        List<TRESULT> selected = new ArrayList<>();
        for (TSOURCE item : sequence) {
            selected.add(selector.invoke(item));
        }
        return selected;
    }

    public static <T> List<T> toList(Iterable<T> sequence) {
        List<T> list = new ArrayList<>();
        for (T item : sequence) {
            list.add(item);
        }
        return list;
    }

    /**
     * Returns null when nothing matches, so the caller can't tell that case from a matching null
     * element.
     */
    public static <T> T firstOrDefault(final Iterable<T> sequence, final Function.Func1P<T, Boolean> predicate) {
        for (T t : sequence) {
            if (Boolean.TRUE.equals(predicate.invoke(t))) {
                return t;
            }
        }
        return null;
    }

    /**
     * Keeps the first occurrence of each element in order, using equals through list.contains.
     * 1,000 distinct elements take 499,500 comparisons.
     */
    public static <T> List<T> distinct(Iterable<T> sequence) {
        List<T> list = new ArrayList<>();
        for (T element : sequence) {
            if (!list.contains(element)) {
                list.add(element);
            }
        }

        return list;
    }

    public static <T> boolean sequenceEqual(final Iterable<T> first, final Iterable<T> second) {
        return sequenceEqual(first, second, null);
    }

    public static <T> boolean sequenceEqual(Iterable<T> first, Iterable<T> second, SequenceEqualer<T> comparer) {

        if (comparer == null) {
            // The default treats two nulls as equal and a null against a non-null as different. It
            // is set before the null checks on the sequences run.
            comparer = (obj1, obj2) -> obj1 == null && obj2 == null ||
                    obj1 != null && obj1.equals(obj2);
        }
        if (first == null) {
            throw new IllegalArgumentException("first");
        }

        if (second == null) {
            throw new IllegalArgumentException("second");
        }

        Iterator<T> e1 = first.iterator();
        Iterator<T> e2 = second.iterator();

        while (e1.hasNext() && e2.hasNext()) {
            if (!comparer.equals(e1.next(), e2.next())) {
                return false;
            }
        }

        // The loop stops at the shorter sequence, and both iterators must then be exhausted, so
        // [1, 2] against [1, 2, 3] gives false.
        return !e1.hasNext() && !e2.hasNext();
    }

    /**
     * The size check runs after the next item has been fetched, so one element past the limit is
     * read from the iterator. countToTake 0 gives an empty list, and a negative count never equals
     * the size, so every element is copied.
     */
    public static <T> List<T> take(Iterable<T> sequence, int countToTake) {

        List<T> list = new ArrayList<>();

        for (T item : sequence) {

            if (list.size() == countToTake) {
                break;
            }

            list.add(item);
        }

        return list;
    }
}
