/* Stand-in for com.aspose.email.DataStorage (email library internal): a storage of an OLE compound
   file (the container format of .msg files): named streams and sub-storages, kept in a SortedStorage. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;

import java.util.ArrayList;
import java.util.List;

class DataStorage
{
    private final SortedStorage storage;
    private final com.aspose.email.ms.System.Guid classId;

    public DataStorage()
    {
        this(new SortedStorage());
    }

    public DataStorage(SortedStorage storage)
    {
        this(storage, new com.aspose.email.ms.System.Guid());
    }

    public DataStorage(SortedStorage storage, com.aspose.email.ms.System.Guid classId)
    {
        this.storage = storage;
        this.classId = classId;
    }

    /** The directory entry of this storage (its class id). */
    public Info getDirectoryEntry()
    {
        return new Info();
    }

    public class Info
    {
        public com.aspose.email.ms.System.Guid getClassId()
        {
            return classId.copy();
        }
    }

    public SortedStorage getStorage()
    {
        return storage;
    }

    public void putStream(String name, Object stream)
    {
        if (stream instanceof byte[])
            storage.putStream(name, new Stream((byte[]) stream));
        else
            storage.putStream(name, (Stream) stream);
    }

    /** Adds a sub-storage (a DataStorage or a SortedStorage). */
    public void putSubStorage(String name, Object child)
    {
        storage.putSubStorage(name, child instanceof DataStorage ? ((DataStorage) child).storage : (SortedStorage) child);
    }

    public List<String> getEntryNames()
    {
        List<String> names = new ArrayList<String>();
        for (Object key : storage.keys())
            names.add((String) key);
        return names;
    }

    /** A Stream, a DataStorage for a sub-storage, or null. */
    public Object getEntry(String name)
    {
        Object entry = storage.get(name);
        return entry instanceof SortedStorage ? new DataStorage((SortedStorage) entry) : entry;
    }

    public boolean containsEntry(Object name)
    {
        return storage.containsKey(name);
    }
}
