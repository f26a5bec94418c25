package com.aspose.ms.System.collections;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.NotImplementedArrayException;

import java.util.Iterator;

/**

 <summary>
 Implements a growable queue backed by a circular array.
 </summary>
 */
public final class Queue2 implements DeepCloneable, Collection2, Enumerable {
    /**
     * index is -1 before the first hasNext and counts positions from head. Any enqueue or dequeue
     * makes later calls throw.
     */
    static final class QueueEnumerator implements DeepCloneable, Enumerator {
        private Queue2 queue;
        private int expectedModCount;
        private int index;

        @Override
        public final Object next() {
            if (expectedModCount != queue.modCount || index < 0 || index >= queue.count) {

                throw new InvalidEnumerationException();
            }
            // Maps the logical position to a circular slot. Example: length 8, head 6, index 3
            // gives slot 1.
            return queue.items[(queue.head + index) % queue.items.length];
        }

        @Override
        public final boolean hasNext() {
            if (expectedModCount != queue.modCount) {

                throw new InvalidEnumerationException();
            }
            // Parking index at Integer.MAX_VALUE makes next() throw after the end, and later
            // hasNext calls keep returning false.
            if (index >= queue.count - 1) {
                index = 2147483647;
                return false;
            } else {
                index++;
                return true;
            }
        }

        @Override
        public final void remove() {

            throw new NotImplementedArrayException();
        }

        /**
         * The clone keeps the same position and expected count, so it continues from the same item
         * over the same queue.
         */
        @Override
        public final Object deepClone() {
            QueueEnumerator queueEnumerator;
            (queueEnumerator = new QueueEnumerator(queue)).expectedModCount = expectedModCount;
            queueEnumerator.index = index;
            return queueEnumerator;
        }

        QueueEnumerator(Queue2 queue2) {
            this.queue = queue2;
            this.expectedModCount = queue2.modCount;
            this.index = -1;
        }
    }


    /**
     * Circular buffer. The count live elements start at head and may wrap to slot 0. tail is the
     * next write slot and equals head when the queue is full or empty.
     */
    private Object[] items;
    private int growthPercent;
    private int head;
    private int tail;
    private int count;
    private int modCount;

    /**

      <summary>
      Current number of elements in the Queue.
      </summary>
     */
    @Override
    public final int size() {
        return count;
    }


    @Override
    public final Object getSyncRoot() {
        return this;
    }

    /**

      <summary>
      Copy the queue's elements to an array.
      </summary>
      <param name="array">the array to copy to.</param>
      <param name="index">the start index of the array to start copying.</param>
      <exception>
      ArgumentNullException<br />
      If the array is null
      ArgumentOutOfRangeException<br />
      If the index is less than zero
      ArgumentException<br />
      If  the array is multidimensional.  Or the index is greater
      than or equal to the array length, or count is greater
      than the available space from index to the end of 
      array.
      </exception>

     */
    @Override
    public final void copyTo(ManagedArray array, int index) {
        if (array == null) {

            throw new ArgumentNullException2("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        // index may equal the array length only when it is 0. count must fit between index and the
        // end of the array.
        if (array.getRank() > 1 || (index != 0 && index >= array.getTotalLength()) || count > array.getTotalLength() - index) {
            throw new ArgumentException2();
        }

        // Copies in up to two runs. Example: length 8, head 6, count 4 copies slots 6..7, then
        // slots 0..1 to index + 2.
        int segLen = items.length - head;

        ManagedArray.copyRange(ManagedArray.wrapArray(items), head, array, index, Math.min(count, segLen));

        if (count > segLen) {
            ManagedArray.copyRange(ManagedArray.wrapArray(items), 0, array, index + segLen, count - segLen);
        }
    }

    /**

      <summary>
      Returns an IEnumerator so you can easily enumerate the queue.
      </summary>
     */
    @Override
    public final Enumerator iterator_2() {
        return new QueueEnumerator(this);
    }

    /**

      <summary>
      Returns an identical shallow copy of this queue.
      </summary>
     */
    @Override
    public final Object deepClone() {
        Queue2 queue2;
        (queue2 = new Queue2(items.length)).growthPercent = growthPercent;
        ManagedArray.copyRange(ManagedArray.wrapArray(items), 0, ManagedArray.wrapArray(queue2.items), 0, items.length);
        queue2.head = head;
        queue2.count = count;
        queue2.tail = tail;
        return queue2;
    }

    /**

      <summary>
      Removes an Object from the queue
      </summary>
      <exception>
      InvalidEnumerationException <br />
      if there are no items in the queue
      </exception>
     */
    public final Object dequeue() {
        // modCount is bumped even when the queue is empty and the call throws.
        modCount++;
        if (count <= 0) {
            throw new InvalidEnumerationException();
        }
        Object ret = items[head];
        // Clearing the slot drops the queue's reference to the element.
        items[head] = null;
        head = (head + 1) % items.length;
        count--;
        return ret;
    }

    /**

      <summary>
      Adds an element to the back of the Queue
      </summary>
      <param name="value">The Object to add to the queue.</param>
     */
    public final void enqueue(Object value) {
        modCount++;
        if (count == items.length) {
            Queue2 this_1;
            int new_size;
            // Example: 32 slots grow to 64. The +1 floor covers capacity 0, where 0*200/100 is 0.
            if ((new_size = items.length * (this_1 = (Queue2) this).growthPercent / 100) < this_1.items.length + 1) {

                new_size = this_1.items.length + 1;
            }
            Object[] array;
            // copyTo unrolls the circular layout into order starting at slot 0, so head resets to
            // 0 and tail to count.
            this_1.copyTo(ManagedArray.wrapArray(array = new Object[new_size]), 0);
            this_1.items = array;
            this_1.head = 0;
            this_1.tail = this_1.head + this_1.count;
        }
        items[tail] = value;
        tail = (tail + 1) % items.length;
        count++;
    }

    /**

      <summary>
      Returns the element at the head of the queue.
      </summary>
      <exception>
      InvalidEnumerationException <br />
      If there are no items in the queue
      </exception>
     */
    public final Object peek() {
        if (count <= 0) {
            throw new InvalidEnumerationException();
        }
        return items[head];

    }


    @Override
    public final Iterator iterator() {
        return iterator_2();
    }

    public Queue2() {
        this(32, 2.0f);
    }

    private Queue2(int capacity) {
        this(capacity, 2.0f);
    }

    /**

      <summary>
      Queue constructor<br />
      creates a new instance of the Queue class using the specified
      initial capacity. The queue grows by 200 percent when full.
      </summary>
      <param name="capacity">the initial capacity of the Queue.</param>
      <exception>
      ArgumentOutOfRangeException<br />
      If the capacity is negative
      </exception>

     */
    private Queue2(int capacity, float growth) {
        this.head = 0;
        this.count = 0;
        this.tail = 0;this.modCount = 0;
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", "Needs a non-negative number");
        }
        // Capacity 0 is accepted; the first enqueue grows the array to 1.
        items = new Object[capacity];
        growthPercent = 200;
    }
}
