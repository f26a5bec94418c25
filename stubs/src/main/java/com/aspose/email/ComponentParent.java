/* Stand-in for com.aspose.email.ComponentParent (email library internal): the ordered list of
   properties (or, as ComponentList, of components) under an iCalendar component; its text is its items' lines. */
package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("rawtypes")
class ComponentParent implements Iterable
{
    private final ArrayList<Object> items = new ArrayList<Object>();

    public ComponentParent()
    {
    }

    public void add(Object item)
    {
        if (item != null)
            items.add(item);
    }

    public void addProperty(Object property)
    {
        add(property);
    }

    public Object get(int index)
    {
        return items.get(index);
    }

    public int size()
    {
        return items.size();
    }

    public void clear()
    {
        items.clear();
    }

    public boolean remove(Object item)
    {
        return items.remove(item);
    }

    public Iterator iterator()
    {
        return items.iterator();
    }

    private static String nameOf(Object item)
    {
        if (item instanceof CalendarProperty)
            return ((CalendarProperty) item).getName();
        if (item instanceof CalendarComponent)
            return ((CalendarComponent) item).getName();
        return null;
    }

    /** The first item of that name (names compare without case), or null. */
    public Object getProperty(String name)
    {
        for (Object item : items)
        {
            if (name.equalsIgnoreCase(nameOf(item)))
                return item;
        }
        return null;
    }

    public ComponentParent getProperties(String name)
    {
        ComponentParent result = new ComponentParent();
        for (Object item : items)
        {
            if (name.equalsIgnoreCase(nameOf(item)))
                result.add(item);
        }
        return result;
    }

    /** Removes every item of that name; returns the first one removed, or null. */
    public Object removeProperty(String name)
    {
        Object first = null;
        for (Iterator<Object> it = items.iterator(); it.hasNext();)
        {
            Object item = it.next();
            if (name.equalsIgnoreCase(nameOf(item)))
            {
                if (first == null)
                    first = item;
                it.remove();
            }
        }
        return first;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        for (Object item : items)
            sb.append(item);
        return sb.toString();
    }
}
