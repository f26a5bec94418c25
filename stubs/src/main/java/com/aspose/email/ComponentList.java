/* Stand-in for com.aspose.email.ComponentList (email library internal): the ordered list of
   iCalendar components nested in a component. */
package com.aspose.email;

class ComponentList extends ComponentParent
{
    public ComponentList()
    {
    }

    public void addComponent(CalendarComponent component)
    {
        add(component);
    }

    public ComponentList getComponents(String name)
    {
        ComponentList result = new ComponentList();
        for (Object item : this)
        {
            if (item instanceof CalendarComponent && name.equalsIgnoreCase(((CalendarComponent) item).getName()))
                result.add(item);
        }
        return result;
    }
}
