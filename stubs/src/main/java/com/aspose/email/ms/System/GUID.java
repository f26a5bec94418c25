/* Stand-in for com.aspose.email.ms.System.GUID (email library internal): the Guid value under
   another name the callers use. */
package com.aspose.email.ms.System;

public class GUID extends Guid
{
    public static final GUID EMPTY = new GUID();

    public GUID()
    {
    }

    public GUID(byte[] value)
    {
        super(value);
    }

    public GUID(String text)
    {
        super(text);
    }

    @Override
    public GUID copy()
    {
        return new GUID(toByteArray());
    }

    /** Makes new random identifiers. */
    public static final Factory FACTORY = new Factory();

    public static class Factory
    {
        public GUID create()
        {
            return new GUID(java.util.UUID.randomUUID().toString());
        }
    }
}
