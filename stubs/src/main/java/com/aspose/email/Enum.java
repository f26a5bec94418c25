/* Stand-in for com.aspose.email.Enum (email library internal): the object-valued enumeration base
   under the name SlotKind uses (the same as EnumBase). */
package com.aspose.email;

class Enum extends EnumBase
{
    protected Enum()
    {
    }

    protected Enum(int value)
    {
        super(value);
    }
}
