package com.aspose.slides.Collections;

import java.util.Iterator;

/**
 * Abstract base class for a collection of key/value pairs backed by an inner
 * hashtable, with overridable hooks around every change.
 * 
*/
public abstract class DictionaryBase implements ICollection, IDictionary, IEnumerable
{
    private Hashtable hashtable;
    
    /**
* Initializes an instance of the class with an empty inner hashtable.
* 
*/
    protected DictionaryBase()
    {
        this.hashtable = new Hashtable();
    }
    
    /**
* Removes all elements from the dictionary.
* Calls onClear before and onClearComplete after clearing the contents.
* 
*/
    public void clear()
    {
        // There is no rollback here, so if onClearComplete throws, the contents are already gone.
        onClear();
        hashtable.clear();
        onClearComplete();
    }
    
    /**
* Gets the number of elements in the dictionary.
* 
* @return The number of elements in the dictionary.
*/
    public int size()
    {
        return hashtable.size();
    }
    
    /**
* Gets the dictionary itself as an IDictionary.
* 
* @return This instance.
*/
    protected IDictionary getDictionary()
    {
        return this;
    }
    
    /**
* Gets the inner hashtable that holds the elements of the dictionary.
* 
* @return The inner hashtable.
*/
    protected Hashtable getInnerHashtable()
    {
        return this.hashtable;
    }
    
    /**
* Copies the entries of the dictionary to a compatible
* one-dimensional array, starting at the specified index
*            of the target array.
* 
* @param array The one-dimensional array that is the destination
*           of the copied entries. The array must have
*           zero-based indexing.
* @param entryIndex The zero-based index in the array at which copying begins.
*/
    public void copyTo(com.aspose.slides.arrays.AbstractArray array, int entryIndex)
    {
        //---------------------------------------
        // Validate arguments
        if (array == null)
            throw (new com.aspose.slides.arrays.ArgumentNullException2("array"));
        if (entryIndex < 0)
            throw (new com.aspose.slides.arrays.ArgumentOutOfRangeException3("index must be possitive"));
        if (array.getRank() > 1)
            throw (new com.aspose.slides.arrays.ArgumentOutOfRangeException2("array is multidimensional"));
        int arrlen = array.getLength();
        if (entryIndex > arrlen)
            throw (new com.aspose.slides.arrays.ArgumentOutOfRangeException2("index is larger than array size"));
        // With 3 entries and an array of length 5, an index of 2 fits (2 + 3 = 5), while 3 throws.
        // An index equal to the length passes only for an empty dictionary.
        if ((entryIndex + size()) > arrlen)
            throw (new com.aspose.slides.arrays.ArgumentOutOfRangeException2("Copy will overlflow array"));
        copyEntries(array, entryIndex);
    }
    
    // Stores a copy of each entry, so the array does not share entries with the dictionary.
    private void copyEntries(com.aspose.slides.arrays.AbstractArray array, int entryIndex)
    {
        for(Iterator iterator = com.aspose.slides.compat.compat.system.system.system.types.compat.CollectionIterators.iteratorOf(hashtable); iterator.hasNext();)
        {
            array.setValue(((DictionaryEntry)iterator.next()).Clone_2(), entryIndex++);
        }
        
    }
    
    /**
* Returns an enumerator that iterates through the elements of this dictionary.
* 
* @return An iterator over the entries of this dictionary.
*/
    public IDictionaryEnumerator iterator()
    {
        return hashtable.iterator();
    }
    
    /**
* Performs additional custom processes before clearing the contents of the
* dictionary.
* 
*/
    protected void onClear()
    {
    }
    
    /**
* Performs additional custom processes after clearing the contents of the
* dictionary.
* 
*/
    protected void onClearComplete()
    {
    }
    
    /**
* Called when the element with the specified key is read from the
* dictionary; its return value is not used.
* 
*/
    protected Object onGet(Object key, Object currentValue)
    {
        return currentValue;
    }
    
    /**
* Performs additional custom processes before inserting a new element into the
* dictionary.
* 
*/
    protected void onInsert(Object key, Object value)
    {
    }
    
    /**
* Performs additional custom processes after inserting a new element into the
* dictionary.
* 
*/
    protected void onInsertComplete(Object keyObject, Object value)
    {
    }
    
    /**
* Performs additional custom processes before setting the value of the element with the specified key in the
* dictionary.
* 
*/
    protected void onSet(Object key, Object oldValue, Object newValue)
    {
    }
    
    /**
* Performs additional custom processes after setting the value of an element in the
* dictionary.
* 
*/
    protected void onSetComplete(Object key, Object oldValue, Object newValue)
    {
    }
    
    /**
* Performs additional custom processes before removing an element from the
* dictionary.
* 
*/
    protected void onRemove(Object key, Object value)
    {
    }
    
    /**
* Performs additional custom processes after removing an element from the
* dictionary.
* 
*/
    protected void onRemoveComplete(Object key, Object value)
    {
    }
    
    /**
* Performs additional custom processes before setting, inserting or removing a value in the
* dictionary.
* 
*/
    protected void onValidate(Object key, Object value)
    {
    }
    
    public boolean isFixedSize()
    {
        // Entries can always be added and removed.
        return false;
    }
    
    public boolean isReadOnly()
    {
        return false;
    }
    
    public Object get_Item(Object key)
    {
        Object value;
        value = hashtable.get_Item(key);
        // The caller gets the value read before onGet, whatever the hook returns.
        onGet(key, value);
        return value;
    }
    
    /**
     * The old value is read before onSet, so both hooks see it and a failing onSetComplete can
     * restore it; a throw from onValidate or onSet leaves the table unchanged.
     */
    public void set_Item(Object key, Object value)
    {
        onValidate(key, value);
        Object temp = hashtable.get_Item(key);
        onSet(key, temp, value);
        hashtable.set_Item(key, value);
        try
        {
            onSetComplete(key, temp, value);
        }
        catch (RuntimeException ex)
        {
            // we had a problem, set the item back to its orignal value
            hashtable.set_Item(key, temp);
            throw (ex);
        }
        
    }
    
    public ICollection getKeys()
    {
        return hashtable.getKeys();
    }
    
    public ICollection getValues()
    {
        return hashtable.getValues();
    }
    
    public void addItem(Object key, Object value)
    {
        // Both pre-insert hooks run before the entry is stored, so a throw from either leaves the
        // table untouched.
        onValidate(key, value);
        onInsert(key, value);
        hashtable.addItem(key, value);
        try
        {
            onInsertComplete(key, value);
        }
        catch (RuntimeException ex)
        {
            // A throw from onInsertComplete undoes the insert and then reaches the caller.
            hashtable.removeItem(key);
            throw (ex);
        }
        
    }
    
    public void removeItem(Object key)
    {
        // A missing key returns quietly, and no hook is called for it.
        if (!hashtable.contains(key))
            return ;
        Object value = hashtable.get_Item(key);
        onValidate(key, value);
        onRemove(key, value);
        // If onRemoveComplete throws, the entry is put back under the same key with the value read
        // above, and the exception is rethrown.
        hashtable.removeItem(key);
        try
        {
            onRemoveComplete(key, value);
        }
        catch (RuntimeException ex)
        {
            // put the item back in the inner hashtable
            hashtable.set_Item(key, value);
            throw (ex);
        }
        
    }
    
    public boolean contains(Object key)
    {
        return hashtable.contains(key);
    }
    
    public boolean isSynchronized()
    {
        return hashtable.isSynchronized();
    }
    
    public Object getSyncRoot()
    {
        return hashtable.getSyncRoot();
    }
    
    // ----------------------------------------------------------
    public IEnumerator iterator_3()
    {
        // Both iterator variants hand out the same enumerator over the inner hashtable.
        return iterator();
    }

    @Override
    public Iterator iterator_2() {
        return iterator();
    }
}
