/* Stand-in for com.aspose.ms.System.IO.FileStream (outside runtime helper): a file opened by mode and access
   codes, read and written through java.io.RandomAccessFile. Modes: 1 CreateNew, 2 Create, 3 Open, 4 OpenOrCreate, 5 Truncate,
   6 Append; access: 1 Read, 2 Write, 3 ReadWrite. */
package com.aspose.ms.System.IO;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.NotSupportedException;
import com.aspose.ms.System.ObjectDisposedException;

import java.io.RandomAccessFile;

public class FileStream extends Stream {
    private final RandomAccessFile file;
    private final String name;
    private final boolean readable;
    private final boolean writable;
    private boolean closed;

    public FileStream(String path, int mode) {
        this(path, mode, mode == 6 ? 2 : 3);
    }

    /** share (who else may open the file) has no counterpart in java.io and is not enforced. */
    public FileStream(String path, int mode, int access, int share) {
        this(path, mode, access);
    }

    public FileStream(String path, int mode, int access) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        if (path.length() == 0) {
            throw new ArgumentException("Empty path name is not legal.");
        }
        if (access < 1 || access > 3 || mode < 1 || mode > 6) {
            throw new ArgumentException("Invalid file mode or access.");
        }
        java.io.File f = new java.io.File(path);
        this.name = f.getAbsolutePath();
        this.readable = (access & 1) != 0;
        this.writable = (access & 2) != 0;
        boolean exists = f.isFile();
        if (f.isDirectory()) {
            throw new IOException("Access to the path '" + path + "' is denied.");
        }
        if (mode == 1 && exists) {
            throw new IOException("The file '" + path + "' already exists.");
        }
        if ((mode == 3 || mode == 5) && !exists) {
            throw new FileNotFoundException("Could not find file '" + name + "'.");
        }
        if ((mode != 3 && mode != 4 && !writable)) {
            throw new ArgumentException("Combining FileMode: " + mode + " with FileAccess: Read is invalid.");
        }
        if (!exists && f.getAbsoluteFile().getParentFile() != null && !f.getAbsoluteFile().getParentFile().isDirectory()) {
            throw new DirectoryNotFoundException("Could not find a part of the path '" + name + "'.");
        }
        try {
            this.file = new RandomAccessFile(f, writable ? "rw" : "r");
            if (mode == 2 || mode == 5) {
                file.setLength(0);
            }
            if (mode == 6) {
                file.seek(file.length());
            }
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean canRead() {
        return !closed && readable;
    }

    @Override
    public boolean canSeek() {
        return !closed;
    }

    @Override
    public boolean canWrite() {
        return !closed && writable;
    }

    @Override
    public long getLength() {
        checkOpen();
        try {
            return file.length();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void setLength(long value) {
        checkOpen();
        if (!writable) {
            throw new NotSupportedException("Stream does not support writing.");
        }
        try {
            file.setLength(value);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public long getPosition() {
        checkOpen();
        try {
            return file.getFilePointer();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void setPosition(long value) {
        seek(value, 0);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        checkOpen();
        if (!readable) {
            throw new NotSupportedException("Stream does not support reading.");
        }
        try {
            int n = file.read(buffer, offset, count);
            return n < 0 ? 0 : n;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        checkOpen();
        if (!writable) {
            throw new NotSupportedException("Stream does not support writing.");
        }
        try {
            file.write(buffer, offset, count);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public long seek(long offset, int origin) {
        checkOpen();
        try {
            long base = checkOrigin(origin) == 0 ? 0 : origin == 1 ? file.getFilePointer() : file.length();
            if (base + offset < 0) {
                throw new IOException("An attempt was made to move the position before the beginning of the stream.");
            }
            file.seek(base + offset);
            return base + offset;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            file.close();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
