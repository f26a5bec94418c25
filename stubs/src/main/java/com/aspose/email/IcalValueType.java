/* Stand-in for com.aspose.email.IcalValueType (email library internal): the iCalendar VALUE
   parameter (DATE-TIME, DATE, BINARY, ...) that names a property's value type. */
package com.aspose.email;

class IcalValueType extends Property
{
    public static final IcalValueType DATE_TIME = new IcalValueType("DATE-TIME");
    public static final IcalValueType DATE = new IcalValueType("DATE");
    public static final IcalValueType BINARY = new IcalValueType("BINARY");
    public static final IcalValueType DURATION = new IcalValueType("DURATION");
    public static final IcalValueType TEXT = new IcalValueType("TEXT");

    private final String value;

    public IcalValueType(String value)
    {
        super("VALUE");
        this.value = value;
    }

    /** Whether a VALUE parameter names this type. */
    public boolean matches(Property parameter)
    {
        return parameter != null && "VALUE".equalsIgnoreCase(parameter.getName())
                && value.equalsIgnoreCase(parameter.getValue());
    }

    @Override
    public String getName()
    {
        return "VALUE";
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
        return "VALUE=" + value;
    }
}
