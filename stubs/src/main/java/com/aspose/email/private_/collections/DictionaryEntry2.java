/* Stand-in for com.aspose.email.private_.collections.DictionaryEntry2 (email library internal, not in the first commit). */
package com.aspose.email.private_.collections;

public class DictionaryEntry2
{
    public Object getKey()
    {
        return null;
    }
    public Object getValue()
    {
        return null;
    }
    public DictionaryEntry2(Object p0, Object p1)
    {
    }
}
