/* Stand-in for com.aspose.email.ms.System.GuidValue (email library internal): the Guid value under
   another name the callers use. */
package com.aspose.email.ms.System;

public class GuidValue extends Guid
{
    public static final GuidValue EMPTY = new GuidValue();

    public GuidValue()
    {
    }

    public GuidValue(byte[] value)
    {
        super(value);
    }

    public GuidValue(String text)
    {
        super(text);
    }

    public static GuidValue fromUUID(java.util.UUID uuid)
    {
        return new GuidValue(uuid.toString());
    }

    @Override
    public GuidValue copy()
    {
        return new GuidValue(toByteArray());
    }
}
