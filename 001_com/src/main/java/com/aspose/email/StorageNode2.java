package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.conversion.ObjectConverter;

/**
 Represents the type of storage node.
*/
abstract class StorageNode2 implements MapiNode
{
    public SortedStorage storage;

    /** 
     Process stored data.
     
     @param _message MessageObject.
     @param entry EntryNode.
     @param storage Storage.
    */
    @Override
    public void apply(MapiPropertyHolder _message, EntryNode entry, SortedStorage storage)
    {
            // hasData tells a missing key apart from a key that holds a stream rather than a
            // storage.
            boolean hasData = storage.hasKey((Object) entry.getName());
            SortedStorage substorage = ObjectConverter.castOrNull(storage.get(entry.getName()), SortedStorage.class);

            // Prepare list of entries
            EntryList entryList = new EntryList();
            // If the storage is actually a node with binary property stream and we are
            // interested on reading it as a storage - we should take the stream first
            // and then convert it

            if (entry instanceof PropertyStreamNode && hasData && substorage == null)
            {
                // Read binary stream to memory
                byte[] data = new byte[(int) entry.getSize()];
                // A property stream that holds a compound file is read fully and then opened as a
                // storage.
                storage.getStream(entry.getName()).read(data, 0, (int) entry.getSize());

                // Convert stream to a storage
                substorage = new CompoundFile(new Stream(data)).getRoot();
            }

            // A key that is missing, or still is not a storage after that step, means the file is
            // corrupt.
            if (substorage == null)
            {
                throw new FileCorruptedException("Specified MSG file is corrupt");
            }

            // Loop through all storage items and add them to entry list
            for (Object key: substorage.keys() )
            {
                Object child = substorage.get(key);
                // Check that current item is a storage that we can open
                boolean isStorage = child instanceof SortedStorage;

                StreamState state = new StreamState();
                // Storages get count 1 and no size; streams get count 2 and their length in
                // position, which EntryNode.getSize returns.
                state.count = isStorage ? 1 : 2; //1 - storage object, 2 - stream object
                state.name = key.toString();

                if (isStorage)
                {
                    entryList.addEntry(new NamedChildNode(state.copy()));
                    continue;
                }
                state.position = ((Stream)child).getLength(); // Size of stream
                entryList.addEntry(new PropertyStreamNode(state.copy()));
            }

            // Remember the first storage this node was applied to
            if (this.storage == null)
            {
                // Only the first storage passed in is kept; later calls leave the field unchanged.
                this.storage = storage;
            }

            // Process entries
            processEntries(_message, entry, entryList, substorage);
    }

    /** 
     Process entry node and add this child node to message object.
     
     @param _message MessageObject.
     @param entry EntryNode.
     @param entryList List of EntryNode.
     @param substorage Storage.
    */
    protected void processEntries(MapiPropertyHolder _message, EntryNode entry, EntryList entryList, SortedStorage substorage)
    {
        if (entryList != null)
        {
            for (EntryNode child : (Iterable<EntryNode>) entryList)
            {
                MapiNode node = _message.createMapiNode(child.getName());
                // Each child is dispatched by name and reads from substorage, not from the parent
                // storage.
                node.apply(_message, child, substorage);
            }
        }
    }
}
