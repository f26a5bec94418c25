/*
 * Keeps Property objects in insertion order with indexed access, lookup by id or name, and checks
 * over which entries report a name. PropertySet fills it while parsing a section and walks it in
 * order when serializing.
 */
package com.aspose.slides.encoding.ole.properties;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.StringHelper;

public class PropertyCollection
{
    private final ArrayList items;
    
    public PropertyCollection()
    {
        items = new ArrayList();
    }
    
    public Property itemAt(int index)
    {
        return (Property)items.get_Item(index);
    }
    
    public void setItemAt(int index, Property value)
    {
        items.set_Item(index, value);
    }
    
    public int count()
    {
        return items.size();
    }
    
    public void add(Property property)
    {
        items.addItem(property);
    }
    
    /**
     * Returns the first match in insertion order, so the earliest of several properties with the
     * same id wins, or null when none matches.
     */
    public Property findById(int id)
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (itemAt(i).id == id)
                return itemAt(i);
        }
        return null;
    }
    
    public Property findByName(String name)
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (StringHelper.equalsString(itemAt(i).name, name))
                return itemAt(i);
        }
        return null;
    }
    
    public boolean hasFlagged()
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (itemAt(i).hasName())
                return true;
        }
        return false;
    }
    
    /**
     * PropertySet writes this count as the number of dictionary entries before it lists them.
     */
    public int countFlagged()
    {
        int count = 0;
        for (int i = 0; i < items.size(); i++)
        {
            if (itemAt(i).hasName())
                count++;
        }
        return count;
    }
}
