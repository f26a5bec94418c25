/* Stand-in for com.aspose.email.ClassProperty (email library internal): the iCalendar STATUS
   property of an event, with its fixed values. */
package com.aspose.email;

class ClassProperty extends CalendarProperty
{
    public static final ClassProperty CONFIRMED = new ClassProperty("CONFIRMED");
    public static final ClassProperty CANCELLED = new ClassProperty("CANCELLED");
    public static final ClassProperty TENTATIVE = new ClassProperty("TENTATIVE");
    public static final ClassProperty confirmed = CONFIRMED;
    public static final ClassProperty cancelled = CANCELLED;

    private final String value;

    ClassProperty(String value)
    {
        super("STATUS");
        this.value = value;
    }

    @Override
    String getValue()
    {
        return value;
    }
}
