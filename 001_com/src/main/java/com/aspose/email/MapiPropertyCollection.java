package com.aspose.email;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Represents MAPI properties collection of MAPI object.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MapiPropertyCollection extends LinkedHashMap {
	
	public MapiProperty add(long key, MapiProperty value) {
		// Returns the property this tag replaced, or null if the tag was new.
		return (MapiProperty) super.put(key, value);
	}
	
	/**
     * Checks if the collection has the specified property.
     * 
     * @param key
     *            Id of the property to check
     * @return boolean If true collection contains the specified property
     *         otherwise false.
     */
	public boolean contains(long key) {
		return super.containsKey(key);
	}
	
	public Collection getKeys() {
		return (Collection)super.keySet();
	}
	
	public Collection getValues() { 
		return super.values();
	}
	
	/**
	 * Changes existing property. Adds new property if it does not exists.
	 * 
	 * @param key
	 *            The key whose associated value is to be set
	 * @param value
	 *            The new property.
	 */
	public void set(long key, MapiProperty value) { 
		super.put(key, value);
	}
	
	/**
	 * Gets the number of properties in the collection.
	 * 
	 * @return The number of properties in the collection
	 */
	public int getCount() {
		return super.size();
	}

	/** The property with the tag, or null. */
	public MapiProperty get_Item(long key) {
		return get(key);
	}

	public MapiProperty get(long key) {
		// The long key is boxed to Long, so lookups only match entries stored through these
		// long-keyed methods.
		return (MapiProperty) super.get(key);
	}

    MapiProperty findProperty(long propertyTag)
    {
        return get(propertyTag);
    }
    
    int getTotalDataSize()
        {
            int totalSize = 0;

            // calculate total size of property
            for (MapiProperty property : (Collection<MapiProperty>) getValues())
            {
                // Entries with null data and the attachment data object are left out of the size.
                if (property.getData() != null && property.getTag() != MapiPropertyTag.PR_ATTACH_DATA_OBJ)
                {
                    if (property.getDataType() == 3)
                    {
                        // Type 3 always counts 4 bytes, even though setInt32Value stores 8. For
                        // example, one type-3 entry plus 10 binary bytes total 14.
                        totalSize += 4;
                        continue;
                    }

                    // size of encoding property
                    totalSize += property.getData().length;
                }
            }

            return totalSize;
        }
   

    // @stand-in members: the callers name these; both are findProperty. [MapiPropertyCollection]
    public MapiProperty getProperty(long a0) {
        return findProperty(a0);
    }

    public MapiProperty getPropertyValue(long a0) {
        return findProperty(a0);
    }
    // @end stand-in members
}
