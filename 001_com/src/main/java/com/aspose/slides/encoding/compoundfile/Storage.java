/*
 * Represents a storage as a sorted map from names to either stream buffers or nested storages,
 * ordered by NameComparer, plus a class id. Lookups by name fetch the entry and then narrow it.
 * The "required" variants turn a null result into an InvalidOperationException that names the
 * missing entry.
 */
package com.aspose.slides.encoding.compoundfile;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.ByteBuffer2;

public class Storage extends SortedList {
    /**
     * Starts as a private copy of Guid.EMPTY, so that copyTo in the constructor and in setClsid
     * writes into this instance rather than into the shared empty Guid.
     */
    private Guid clsid = Guid.EMPTY.copy();

    public Storage() {
        this(Guid.EMPTY.copy());
    }

    public Storage(Guid clsid) {
        super(new NameComparer());
        clsid.copyTo(this.clsid);
    }

    public void addStream(String name, ByteBuffer2 stream) {
        super.addItem(name, stream);
    }

    public void addStorage(String name, Storage storage) {
        super.addItem(name, storage);
    }

    public ByteBuffer2 getStream(String name) {
        // safeCast yields null when the entry is a nested storage rather than a stream, so such
        // names look like missing streams.
        ByteBuffer2 stream = (ByteBuffer2)Operators.safeCast(get_Item(name), new ByteBuffer2[0].getClass().getComponentType());
        if (stream != null)
            stream.setPosition(0l);

        return stream;
    }

    public ByteBuffer2 getRequiredStream(String name) {
        ByteBuffer2 stream = getStream(name);

        if (stream == null)
            throw new InvalidOperationException(StringHelper.format("Cannot find stream '{0}' in the storage.", new Object[]{name}));

        return stream;
    }

    public Storage getStorage(String name) {
        // This is a direct cast, unlike getStream, so a name that maps to a stream fails with a
        // ClassCastException instead of returning null.
        return (Storage)get_Item(name);
    }

    public Storage getRequiredStorage(String name) {
        Storage storage = getStorage(name);
        if (storage == null)
            throw new InvalidOperationException(StringHelper.format("Cannot find storage '{0}'.", new Object[]{name}));

        return storage;
    }

    public Guid getClsid() {
        // Returns the held Guid itself rather than a copy, so changes to it change this storage's
        // class id.
        return clsid;
    }

    public void setClsid(Guid clsid) {
        clsid.copyTo(this.clsid);
    }
}
