/*
 * Static helpers over raw lists and arrays: building ArrayLists, appending and copying elements,
 * converting to typed arrays, and searching or sorting with a Predicate or Comparer2. Every index
 * search goes through findIndexInRange, which checks the range and the predicate before scanning.
 */
package com.aspose.email.private_.collections;

import com.aspose.email.ms.System.ArgumentNullException;
import com.aspose.email.ms.System.ArrayUtils;
import com.aspose.email.ms.System.Comparer2;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.Predicate;

import java.lang.reflect.Array;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class CollectionUtils 
{
    public static ArrayList toList(Collection obj){
        return new ArrayList(obj);
    }
    
    /**
     * ArrayWrapper lets the array be passed to the ArrayList constructor as a Collection; a null
     * array throws NullPointerException there.
     */
    public static ArrayList wrapArray(Object[] arr){
        return new ArrayList(new ArrayWrapper(arr));
    }
    
    /**
     * The returned index equals size minus one only because add appends to the end of the list.
     */
    public static int addReturningIndex(java.util.List target, Object obj){
        target.add(obj);
        return target.size()-1;
    }
    
    public static void addAll(ArrayList dst, Collection src){
        dst.addAll(src);
    }
    
    public static void addBytes(java.util.List dst, byte[] src){
        for(byte b:src){
            dst.add(b);
        }
    }
    
    public static void addStrings(ArrayList dst, String[] src){
        dst.addAll(Arrays.asList(src));
    }
    
    /**
     * The array is sized to the list, so toArray fills it in place; cls must be a reference type,
     * since an array of a primitive class fails the Object[] cast.
     */
    public static Object[] toTypedArray(ArrayList arr, Class cls){
        return arr.toArray((Object[])Array.newInstance(cls,arr.size()));
    }
    
    public static void copyTo(ArrayList src, Object[] dst, int dstIdx){
        copyTo(src,0,dst,dstIdx,src.size());
    }
    
    /**
     * There are no checks here; an out-of-range index throws from get or from the array. With
     * srcIdx 1, dstIdx 2 and count 3, src[1..3] is copied into dst[2..4].
     */
    public static void copyTo(ArrayList src, int srcIdx, Object[] dst, int dstIdx, int count)
    {
        for(int i=0;i<count;i++)
            dst[dstIdx+i] = src.get(srcIdx+i);
    }
    
    /**
     * Returns the first match or null, so null is also returned when the matching element is
     * itself null.
     */
    public static Object find(ArrayList arr, Predicate predicate){
        if(predicate==null){
            throw new ArgumentNullException("match argument is null");
        }
        for(Object obj:arr){
            if(predicate.match(obj))
                return obj;
        }
        return null;
    }
    
    public static boolean exists(ArrayList arr, Predicate predicate){
        if(findIndex(arr, predicate)!=-1){
            return true;
        }
        return false;
    }
    
    public static int findIndex(ArrayList arr, Predicate predicate){
        return findIndexInRange(arr,0,arr.size(),predicate);
    }
    
    public static int findIndexFrom(ArrayList arr, int startIdx, Predicate predicate){
        // The count runs to the end of the list: with 5 items and startIdx 2 the count is 3, so
        // indexes 2 to 4 are scanned.
        return findIndexInRange(arr,startIdx,arr.size()-startIdx,predicate);
    }
    
    public static int findIndexInRange(ArrayList arr, int startIdx, int count, Predicate predicate){
        if(startIdx>arr.size())
            throw new IllegalArgumentException("argument out of range: startIndex");
        // Comparing against size - count avoids overflow in startIdx + count; with size 5,
        // startIdx 3 and count 3 the test is 3 > 2, so it throws.
        if(count < 0 || startIdx > arr.size() - count)
            throw new IllegalArgumentException("argument out of range: count");
        if(predicate==null){
            throw new ArgumentNullException("match argument is null");
        }
        int endIdx = startIdx+count;
        for(int i=startIdx;i<endIdx;i++){
            Object obj=arr.get(i);
            if(predicate.match(obj))
                return i;
        }
        return -1;
    }
    
    @SuppressWarnings("unchecked")
    public static void sort(ArrayList arr, Comparer2 comparer){
        if(comparer==null)
            throw new ArgumentNullException("comparison argument is null");
        // Collections.sort is stable, so elements the comparer calls equal keep their order.
        if(arr.size()>0)
            Collections.sort(arr, new ArrayUtils.ComparerAdapter(comparer));
    }
    
    private static class ArrayWrapper extends AbstractList {

        private Object[] items;

        private ArrayWrapper(Object[] items) {
            if (items == null)
                throw new NullPointerException();
            this.items = items;
        }

        @Override
        public Object get(int i) {
            return items[i];
        }

        @Override
        public int size() {
            return items.length;
        }

        @Override
        public Object[] toArray() {
            return items;
        }
    }

    public static <T> void add(java.util.List<T> target, T item) {
        target.add(item);
    }

    public static void addAll(ArrayList dst, Object[] src) {
        java.util.Collections.addAll(dst, src);
    }

    /** The items as an array of the item class. */
    public static <T> T[] toArray(java.util.List<?> source, Class<T> itemClass) {
        @SuppressWarnings("unchecked")
        T[] result = (T[]) java.lang.reflect.Array.newInstance(itemClass, source.size());
        return source.toArray(result);
    }
}
