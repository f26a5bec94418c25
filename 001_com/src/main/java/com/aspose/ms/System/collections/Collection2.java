package com.aspose.ms.System.collections;

import com.aspose.ms.System.ManagedArray;

/**

 <summary>
 This Interface provides all classes that are used for storing
 collections of objects with methods that allow access to &amp;
 management of these objects. It provides common access for
 key-less storage facilities (Stack,Queue,...)
 </summary>
 */
public interface Collection2<T> extends Enumerable<T> {

    /**

      <summary>
      Returns the number of objects in this collection.
      </summary>
     */
    int size();

    /**

      <summary>
      Gives an Object through which this collection can be
      synchronized for thread safety
      </summary>
     */
    Object getSyncRoot();

    /**

      <summary>
      Copies the elements of this collection to an Managed array.
      </summary>
      <param name="array">place to put the objects</param>
      <param name="index">place in the array to start adding objects</param>
     */
    void copyTo(ManagedArray array, int index);
}
