/* Stand-in for com.aspose.email.IcalDate (email library internal): the date or period list of an
   RDATE or FREEBUSY property, kept as its text and written back unchanged. */
package com.aspose.email;

class IcalDate
{
    private final String text;

    public IcalDate()
    {
        this("");
    }

    public IcalDate(String text)
    {
        this.text = text == null ? "" : text;
    }

    @Override
    public String toString()
    {
        return text;
    }
}
