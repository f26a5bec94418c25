/* Stand-in for com.aspose.email.UidProperty (outside email-engine internal): the UID property
   under the name MapiCalendar uses; the same as Uid. */
package com.aspose.email;

class UidProperty extends Uid
{
    public UidProperty(String value)
    {
        super(value);
    }
}
