package com.aspose.imaging.internal.collections;

import com.aspose.imaging.internal.support.ArgumentException2;
import com.aspose.imaging.internal.support.ArgumentNullException2;
import com.aspose.imaging.internal.support.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.support.ObjectArray;

import java.util.Iterator;

/**
 * <p>
 * Class-wrapper around ObjectStorage.</p>
 * <p/>
 * <p>Override {@link BaseCollection#onClear()}, {@link BaseCollection#onRemove(int, Object)}
 * and other onXXX methods in order to hook storage modification events</p>
 *
 */
public abstract class BaseCollection implements ObjectCollection, ObjectEnumerable, ObjectList
{
    /**
     * Created lazily on first use when the no-argument constructor was used. Reach it through
     * getStorage, getCapacity or setCapacity, never directly.
     */
    private ObjectStorage storage;

    @Override
    public int getCount()
    {
        return getStorage().getCount();
    }

    /**
     * Enumeration reads storage directly, so no hook runs.
     */
    @Override
    public ObjectEnumerator getEnumerator()
    {
        return getStorage().getEnumerator();
    }

    @Override
    public void clear()
    {
        // onClear sees the old contents and onClearComplete sees the empty storage. Unlike add,
        // insert and set, a failure in onClearComplete is not rolled back.
        onClear();
        getStorage().clear();
        onClearComplete();
    }

    @Override
    public void removeAt(int index)
    {
        Object temp;

        // The element is read before any hook runs, so validate and both remove hooks receive the
        // value being removed.
        temp = getStorage().get(index);
        validate(temp);
        onRemove(index, temp);
        getStorage().removeAt(index);
        onRemoveComplete(index, temp);
    }

    /**
     * <p>
     * Initializes a new instance of the BaseCollection class with the default
     * initial capacity.
     * </p>
     */
    protected BaseCollection()
    {
    }

    /**
     * <p>
     * Initializes a new instance of the BaseCollection class with the specific
     * initial capacity.
     * </p>
     *
     * @param capacity The number of elements that the new list can initially store.
     */
    protected BaseCollection(int capacity)
    {
        // Only this constructor allocates storage eagerly, using the given capacity.
        storage = new ObjectStorage(capacity);
    }

    /**
     * <p>
     * Gets or sets the number of elements that the BaseCollection can contain.
     * </p>
     *
     * @return The number of elements that the BaseCollection can contain.
     */
    public int getCapacity()
    {
        if (storage == null)
            storage = new ObjectStorage();
        return storage.getCapacity();
    }

    public void setCapacity(int value)
    {
        if (storage == null)
            storage = new ObjectStorage();
        storage.setCapacity(value);
    }

    /**
     * <p>
     * Gets the list of elements contained in the BaseCollection instance.
     * </p>
     *
     * @return The storage holding the elements, created on first use.
     */
    protected ObjectStorage getStorage()
    {
        if (storage == null)
            storage = new ObjectStorage();
        return storage;
    }

    /**
     * <p>
     * Gets the list of elements contained in the BaseCollection instance.
     * </p>
     *
     * @return The BaseCollection instance itself.
     */
    protected ObjectList asCollection()
    {
        return this;
    }

    /**
     * <p>
     * Performs additional custom processes when clearing the contents of the
     * BaseCollection instance.
     * </p>
     * <p/>
     * <p>
     * The onClear method is called before the actual clearing operation occurs,
     * enabling you to perform additional processing.
     * </p>
     */
    protected void onClear()
    {
    }

    /**
     * <p>
     * Performs additional custom processes when clearing the contents of the
     * BaseCollection instance.
     * </p>
     * <p/>
     * <p>
     * The onClearComplete method is called after the actual clearing operation
     * occurs, enabling you to invoke another process after the clearing operation
     * has completed.
     * </p>
     */
    protected void onClearComplete()
    {
    }

    /**
     * <p>
     * Performs additional custom processes when inserting a new element into the
     * BaseCollection instance.
     * </p>
     * <p/>
     * <p>
     * The onInsert method is called immediately before the new value is
     * inserted, enabling you to perform additional processing or to cancel the
     * operation.
     * </p>
     */
    protected void onInsert(int index, Object value)
    {
    }

    /**
     * <p>
     * Performs additional custom processes when inserting a new element into the
     * BaseCollection instance.
     * </p>
     * <p/>
     * <p>
     * The onInsertComplete method is called immediately after the new value is
     * inserted, enabling you to invoke another process after the insertion
     * operation has completed.
     * </p>
     */
    protected void onInsertComplete(int index, Object value)
    {
    }

    /**
     * <p>
     * Performs additional custom processes when removing a new element into the
     * BaseCollection instance.
     * </p>
     * <p/>
     * <p>
     * The onRemove method is called when the new value is being removed, enabling
     * you to perform additional processing or to cancel the operation.
     * </p>
     */
    protected void onRemove(int index, Object value)
    {
    }

    /**
     * <p>
     * Performs additional custom processes when removing a new element into the
     * BaseCollection instance.
     * </p>
     * <p/>
     * <p>
     * The onRemoveComplete method is called after the new value is removed,
     * enabling you to invoke another process after the remove operation has
     * completed.
     * </p>
     */
    protected void onRemoveComplete(int index, Object value)
    {
    }

    /**
     * <p>
     * Performs additional custom processes when setting a new element on the
     * BaseCollection instance.
     * </p>
     * <p/>
     * <p>
     * The onSet method is called when the new value is being set, enabling you to
     * perform additional processing or to cancel the operation.
     * </p>
     */
    protected void onSet(int index, Object oldValue, Object newValue)
    {
    }

    /**
     * <p>
     * Performs additional custom processes when setting a new element on the
     * BaseCollection instance.
     * </p>
     * <p/>
     * <p>
     * The onSetComplete method is called after the new value is set, enabling you
     * to invoke another process after the set operation has completed.
     * </p>
     */
    protected void onSetComplete(int index, Object oldValue, Object newValue)
    {
    }

    /**
     * <p>
     * Performs additional custom processes before inserting a new element into
     * the BaseCollection instance.
     * </p>
     * <p/>
     * <p>
     * The validate method is called for each value prior to performing the
     * actual set, insert, add, or remove operations, enabling you to perform
     * additional processing or to cancel the operation.
     * </p>
     *
     * @param value The new value of the element.
     * @throws ArgumentNullException2 value is null.
     */
    protected void validate(Object value)
    {
        // Every mutating method calls this before touching storage. The default rule rejects null,
        // and subclasses may override it to change what is accepted.
        if (null == value)
            throw new ArgumentNullException2(
                    "CollectionBase.OnValidate: Invalid parameter value passed to method: null");
    }

    @Override
    public void copyTo(ObjectArray array, int index)
    {
        getStorage().copyTo(array, index);
    }

    @Override
    public Object getSyncRoot()
    {
        return getStorage().getSyncRoot();
    }

    @Override
    public boolean isReadOnly()
    {
        return getStorage().isReadOnly();
    }

    @Override
    public int add(Object value)
    {
        int add;

        validate(value);
        // The new element's index is the count before appending. It is passed to both hooks and
        // returned.
        add = getStorage().getCount();
        onInsert(add, value);
        getStorage().add(value);
        // If onInsertComplete throws, the element just appended is removed again and the exception
        // propagates. Effects of onInsert are not undone.
        try
        {
            onInsertComplete(add, value);
        }
        catch (RuntimeException err)
        {
            getStorage().removeAt(add);
            throw err; // rethrow to indicate error.
        }
        return add;
    }

    @Override
    public boolean contains(Object value)
    {
        return getStorage().contains(value);
    }

    @Override
    public int indexOf(Object value)
    {
        return getStorage().indexOf(value);
    }

    @Override
    public void insert(int index, Object value)
    {
        validate(value);
        onInsert(index, value);
        getStorage().insert(index, value);
        // Same rollback as add: the inserted element is removed at the same index before
        // rethrowing.
        try
        {
            onInsertComplete(index, value);
        }
        catch (RuntimeException err)
        {
            getStorage().removeAt(index);
            throw err; // rethrow to indicate error.
        }
    }

    @Override
    public void remove(Object value)
    {
        validate(value);
        int index = getStorage().indexOf(value);
        // A missing value is an error, not a no-op. The index is looked up first so both hooks
        // receive it.
        if (index == -1)
            throw new ArgumentException2("The element cannot be found.", "value");
        onRemove(index, value);
        getStorage().remove(value);
        onRemoveComplete(index, value);
    }

    @Override
    public boolean isFixedSize()
    {
        return getStorage().isFixedSize();
    }

    @Override
    public boolean isSynchronized()
    {
        return getStorage().isSynchronized();
    }

    @Override
    public Object get(int index)
    {
        return getStorage().get(index);
    }

    @Override
    public void set(int index, Object value)
    {
        Object temp;

        // The range is checked before validate. A bad index is therefore reported as
        // ArgumentOutOfRangeException even when the value is also null.
        if (index < 0 || index >= getStorage().getCount())
            throw new ArgumentOutOfRangeException("index");
        validate(value);
        temp = getStorage().get(index);
        onSet(index, temp, value);
        getStorage().set(index, value);
        // If onSetComplete throws, the previous value is put back before rethrowing.
        try
        {
            onSetComplete(index, temp, value);
        }
        catch (RuntimeException err)
        {
            getStorage().set(index, temp);
            throw err; // rethrow to indicate error.
        }
    }

	@Override
	public Iterator iterator() {
		return getEnumerator();
	}
}
