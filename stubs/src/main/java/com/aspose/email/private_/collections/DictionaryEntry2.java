/* Stand-in for com.aspose.email.private_.collections.DictionaryEntry2 (email library internal): a
   key and its value, as the sorted list and hashtable enumerate them. */
package com.aspose.email.private_.collections;

public class DictionaryEntry2
{
    private final Object key;
    private final Object value;

    public DictionaryEntry2(Object key, Object value)
    {
        this.key = key;
        this.value = value;
    }

    public Object getKey()
    {
        return key;
    }

    public Object getValue()
    {
        return value;
    }
}
