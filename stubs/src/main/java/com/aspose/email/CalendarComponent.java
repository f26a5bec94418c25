/* Stand-in for com.aspose.email.CalendarComponent (email library internal): base of the iCalendar
   components: a name and its property list, written as BEGIN:NAME, the properties, END:NAME. */
package com.aspose.email;

abstract class CalendarComponent
{
    private final String name;
    private final ComponentParent propertyList;

    protected CalendarComponent(String name)
    {
        this(name, new ComponentParent());
    }

    protected CalendarComponent(String name, ComponentParent properties)
    {
        this.name = name;
        this.propertyList = properties != null ? properties : new ComponentParent();
    }

    public String getName()
    {
        return name;
    }

    public ComponentParent getProperties()
    {
        return propertyList;
    }

    public ComponentParent getPropertyList()
    {
        return propertyList;
    }

    public Object getProperty(String propertyName)
    {
        return propertyList.getProperty(propertyName);
    }

    public ComponentParent getProperties(String propertyName)
    {
        return propertyList.getProperties(propertyName);
    }

    public ComponentParent findProperties(String propertyName)
    {
        return propertyList.getProperties(propertyName);
    }

    public Object findFirstProperty(String propertyName)
    {
        return propertyList.getProperty(propertyName);
    }

    /** The values (the property objects) of every property of that name. */
    public Iterable getPropertyValues(String propertyName)
    {
        return propertyList.getProperties(propertyName);
    }

    public ComponentParent getPropertiesByName(String propertyName)
    {
        return propertyList.getProperties(propertyName);
    }

    @Override
    public String toString()
    {
        return "BEGIN:" + name + "\r\n" + propertyList + "END:" + name + "\r\n";
    }
}
