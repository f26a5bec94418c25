/* Stand-in for com.aspose.email.CompoundFile (email library internal): an OLE compound file (the
   container of .msg files and embedded OLE objects) read into and written from a SortedStorage tree of streams and
   sub-storages. Reading and writing the file format is handed to Apache POI (POIFS). */
package com.aspose.email;

import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;

import org.apache.poi.hpsf.ClassID;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

class CompoundFile
{
    private final SortedStorage root;
    private Guid classId = new Guid();

    /** A new, empty compound file whose root storage has the given class id. */
    public CompoundFile(Guid classId)
    {
        this.root = new SortedStorage();
        this.classId = classId.copy();
    }

    public CompoundFile(String path)
    {
        try (InputStream in = new FileInputStream(path))
        {
            this.root = read(in, this);
        }
        catch (java.io.IOException e)
        {
            throw new com.aspose.email.ms.System.IO.IOException(e.getMessage(), e);
        }
    }

    public CompoundFile(ByteStream stream)
    {
        this.root = read(stream.toInputStream(), this);
    }

    public CompoundFile(DataStorage storage)
    {
        this.root = storage.getStorage();
    }

    public CompoundFile(SortedStorage storage)
    {
        this.root = storage;
    }

    static SortedStorage read(InputStream in)
    {
        return read(in, null);
    }

    private static SortedStorage read(InputStream in, CompoundFile target)
    {
        try (POIFSFileSystem fs = new POIFSFileSystem(in))
        {
            ClassID clsid = fs.getRoot().getStorageClsid();
            if (target != null && clsid != null)
            {
                byte[] b = new byte[16];
                clsid.write(b, 0);
                target.classId = new Guid(b);
            }
            return readDirectory(fs.getRoot());
        }
        catch (java.io.IOException e)
        {
            throw new FormatNotSupportedException("The data is not an OLE compound file: " + e.getMessage());
        }
    }

    private static SortedStorage readDirectory(DirectoryEntry dir) throws java.io.IOException
    {
        SortedStorage result = new SortedStorage();
        for (Entry entry : dir)
        {
            if (entry instanceof DirectoryEntry)
            {
                result.putSubStorage(entry.getName(), readDirectory((DirectoryEntry) entry));
            }
            else if (entry instanceof DocumentEntry)
            {
                try (DocumentInputStream in = new DocumentInputStream((DocumentEntry) entry))
                {
                    result.putStream(entry.getName(), new Stream(in.readAllBytes()));
                }
            }
        }
        return result;
    }

    public SortedStorage getRoot()
    {
        return root;
    }

    public DataStorage getRootStorage()
    {
        return new DataStorage(root, classId);
    }

    public void save(ByteStream output)
    {
        try (POIFSFileSystem fs = new POIFSFileSystem())
        {
            DirectoryNode dir = fs.getRoot();
            dir.setStorageClsid(new ClassID(classId.toByteArray(), 0));
            writeDirectory(dir, root);
            fs.writeFilesystem(output.toOutputStream());
        }
        catch (java.io.IOException e)
        {
            throw new com.aspose.email.ms.System.IO.IOException(e.getMessage(), e);
        }
    }

    static void writeDirectory(DirectoryEntry dir, SortedStorage storage) throws java.io.IOException
    {
        for (Object key : storage.keys())
        {
            String name = (String) key;
            Object entry = storage.get(name);
            if (entry instanceof SortedStorage)
            {
                writeDirectory(dir.createDirectory(name), (SortedStorage) entry);
            }
            else if (entry instanceof Stream)
            {
                Stream s = (Stream) entry;
                dir.createDocument(name, new ByteArrayInputStream(s.toArray()));
            }
        }
    }
}
