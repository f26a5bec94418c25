/* Stand-in for com.aspose.email.CalendarProperty (email library internal): base of the iCalendar
   properties: a name, its parameters and a value; written as one content line NAME;PARAMS:VALUE. */
package com.aspose.email;

abstract class CalendarProperty
{
    private final String name;
    private ParameterCollection parameters;

    protected CalendarProperty(String name)
    {
        this(name, new ParameterCollection());
    }

    protected CalendarProperty(String name, ParameterCollection parameters)
    {
        this.name = name;
        this.parameters = parameters != null ? parameters : new ParameterCollection();
    }

    // The parser argument carries no parameters of its own.
    protected CalendarProperty(String name, FontProcessor parser)
    {
        this(name);
    }

    public String getName()
    {
        return name;
    }

    public ParameterCollection getParameters()
    {
        return parameters;
    }

    public Property getParameter(String parameterName)
    {
        return parameters.findByName(parameterName);
    }

    Object getValue()
    {
        return null;
    }

    /** The value as it stands in the content line. */
    String getText()
    {
        Object value = getValue();
        return value == null ? "" : value.toString();
    }

    String formatValue()
    {
        return getText();
    }

    @Override
    public String toString()
    {
        return name + parameters + ":" + formatValue() + "\r\n";
    }
}
