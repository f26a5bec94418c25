/* Stand-in for com.aspose.email.CalAddressValue (email library internal): the CN (common name)
   parameter of an organizer or attendee address. */
package com.aspose.email;

class CalAddressValue extends Property
{
    private final String value;

    public CalAddressValue(String value)
    {
        super("CN");
        this.value = value;
    }

    @Override
    public String getName()
    {
        return "CN";
    }

    @Override
    public String getValue()
    {
        return value;
    }

    @Override
    public String getText()
    {
        return value;
    }

    @Override
    public String toString()
    {
        String v = value == null ? "" : value;
        return "CN=" + (v.matches(".*[;:,].*") ? "\"" + v + "\"" : v);
    }
}
