/* Stand-in for com.aspose.email.BinaryReader (email library internal): the reader of a .msg (OLE
   compound file): it reads the whole file into a SortedStorage tree (streams and sub-storages) through CompoundFile,
   which hands the format to Apache POI, and writes a storage tree back as a compound file. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

import java.io.FileInputStream;
import java.io.InputStream;

class BinaryReader
{
    private final SortedStorage storage;

    public BinaryReader(String path)
    {
        if (!new java.io.File(path).isFile())
            throw new com.aspose.email.ms.System.IO.FileNotFoundException("Could not find file", path);
        try (InputStream in = new FileInputStream(path))
        {
            this.storage = CompoundFile.read(in);
        }
        catch (java.io.IOException e)
        {
            throw new com.aspose.email.ms.System.IO.IOException(e.getMessage(), e);
        }
    }

    public BinaryReader(ByteStream stream)
    {
        this.storage = CompoundFile.read(stream.toInputStream());
    }

    public BinaryReader(SortedStorage storage)
    {
        this.storage = storage;
    }

    public SortedStorage readRoot()
    {
        return storage;
    }

    public SortedStorage getStorage()
    {
        return storage;
    }

    public SortedStorage getRoot()
    {
        return storage;
    }

    /** Writes the storage tree as a compound file. */
    public void writeTo(ByteStream output)
    {
        new CompoundFile(storage).save(output);
    }

    /** The same as writeTo (MapiMessageWriter names it save). */
    public void save(ByteStream output)
    {
        writeTo(output);
    }
}
