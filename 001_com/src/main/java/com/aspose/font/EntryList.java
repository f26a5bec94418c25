/*
 * An ArrayList of KeyValueEntry whose getEntry and addEntry delegate to get and add.
 */
package com.aspose.font;

final class EntryList extends java.util.ArrayList<KeyValueEntry>
{
	public EntryList() 
	{
		super();
	}
	public final KeyValueEntry getEntry(int index)
        {
            return get(index);
        }
	public final boolean addEntry(KeyValueEntry entry)
        {
            return add(entry);
        }
}
