package com.aspose.email;

/**
 Implements a handler that transfers named property mapping records
 from storage to the property store of MAPI message or appointment or contact, etc.
 \n Generally you don't have to work with this class directly.
 */
class NamedPropertyMappingWriter extends StorageNode2
{
    public NamedPropertyMappingWriter()
    {
    }

    /**
     * Null or empty entries leave the holder's named-property mapping untouched. Otherwise, a
     * mapping built from every entry replaces it.
     */
    @Override
    protected void processEntries(MapiPropertyHolder CDO, EntryNode node, EntryList entries, SortedStorage parent)
    {
        if (entries != null && entries.size() > 0)
        {
            MapiNamedPropertyMappingStorage namedPropertyMapping = new MapiNamedPropertyMappingStorage();
            for (EntryNode entry : (Iterable<EntryNode>) entries)
                namedPropertyMapping.createMapiNode(entry.getName()).apply(namedPropertyMapping, entry, parent);
            CDO.setNamedPropertyMapping(namedPropertyMapping);
        }
    }

	@Override
	public MapiNode getParent()
	{
		// Returns a new instance on each call, not this one.
		return new NamedPropertyMappingWriter();
	}

	@Override
	public long getId()
	{
		return 0x7FFFFFFFFFFFFC15L;
	}
}
