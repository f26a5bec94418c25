package com.aspose.slides.Collections;

import com.aspose.slides.arrays.ObjectHelper;

import java.util.Map;

/**
 * Defines a dictionary key/value pair that can be set or retrieved.
 * Providing <em>Clone</em> and <em>Equal</em> methods.
 * 
*/
public class DictionaryEntry extends com.aspose.slides.runtime.util.ChartComponent implements Map.Entry
{
    private Object key;
    private Object value;

    /**
* Creates an empty DictionaryEntry.
* 
*/
    public DictionaryEntry()
    {
        this(null, null);
    }
    
    /**
* Creates and initializes an instance of the class with the specified key/value pair.
* Both key and value may be null references.
* 
* @param key The key of the entry to set.
* @param value The value of the entry to set.
*/
    public DictionaryEntry(Object key, Object value)
    {
        this.key = key;
        this.value = value;
    }
    
    /**
* Gets the key of the entry.
* 
* @return The key of the entry.
*/
    public Object getKey()
    {
        return this.key;
    }
    
    /**
* Sets the key of the entry.
* 
* @param value The key of the entry.
*/
    public void setKey(Object value)
    {
        this.key = value;
    }
    
    /**
* Gets the value of the entry.
* 
* @return The value of the entry.
*/
    public Object getValue()
    {
        return this.value;
    }
    
    public Object setValue(Object value)
    {
        // As Map.Entry requires, the previous value is returned to the caller.
        Object old = this.value;
        this.value = value;
        return old;
    }
    
    public void CloneTo(DictionaryEntry target)
    {
        // Only references are copied, so the clone shares its key and value objects with this
        // entry.
        target.key = this.key;
        target.value = this.value;
    }
    
    public DictionaryEntry Clone_2()
    {
        DictionaryEntry clone = new DictionaryEntry();
        CloneTo(clone);
        return clone;
    }
    
    public Object clone()
    {
        return Clone_2();
    }
    
    /*
    * Compares key and value with those of another entry.
    */
    private boolean entryEquals(DictionaryEntry compared)
    {
        return (ObjectHelper.objectEquals(compared.key, this.key)) && ObjectHelper.objectEquals(compared.value, this.value);
    }

    public boolean equals(Object compared)
    {
        if (ObjectHelper.referenceEquals(null, compared))
            return false;
        if (ObjectHelper.referenceEquals(this, compared))
            return true;
        // Subclasses of DictionaryEntry pass this check and are compared by key and value alone.
        if (!(compared instanceof DictionaryEntry))
            return false;
        return entryEquals((DictionaryEntry)compared);
    }
    
    /**
* Compare equality of two entries.
* Requires that the key and value
* be <em>ObjectHelper.objectEquals</em>
* 
* @param left left side operand, non-null value.
* @param right right side operand.
* @return true if the entries are equal.
*/
    public static boolean equals(DictionaryEntry left, DictionaryEntry right)
    {
        // left must not be null, or this call fails; a null right gives false.
        return left.equals(right);
    }
    
    public Object Clone()
    {
        return Clone_2();
    }
    
    public void CloneTo(Object target)
    {
        // The target must be a DictionaryEntry, or the cast throws ClassCastException.
        CloneTo((DictionaryEntry)target);
    }
}
