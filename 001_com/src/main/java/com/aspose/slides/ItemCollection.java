/*
 * List of DataItem entries that all share the DataItem given to the constructor as owner; values
 * are wrapped as they are added and read back through the NumberingLevel and IRange views.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.CollectionBase;

class ItemCollection extends CollectionBase implements IRange
{
    private DataItem owner;

    ItemCollection(DataItem item)
    {
        this.owner = item;
    }

    public NumberingLevel getItem(int index)
    {
        return (NumberingLevel) getInnerList().get_Item(index);
    }

    DataItem getTypedItem(int index)
    {
        return (DataItem) getInnerList().get_Item(index);
    }

    public NumberingLevel addValue(Object value)
    {
        // Each value gets a new DataItem with the collection's owner as parent, appended at the
        // end.
        DataItem item = new DataItem(this.owner, value);
        getInnerList().addItem(item);
        return item;
    }

    public void addItems(Object[] values)
    {
        // Values are added in array order, one addValue call each.
        for (int i = 0; i < values.length; i++)
            addValue(values[i]);
    }

    public int getCount()
    {
        return getInnerList().size();
    }

    public Object get_Item(int index)
    {
        return getItem(index);
    }
}
