/*
 * Describes one attachment by id, file name, path, size and file type, all checked once at
 * construction and then read back through getters. Every constructor throws
 * IllegalArgumentException for a blank id, name or path. The Path overloads turn a null path into
 * a null string, so it fails that same check. When no FileType is passed, the type comes from the
 * file name's extension, falling back to UNKNOWN when there is none. toString joins the fields
 * into one line for display.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;
import java.nio.file.Path;

@Deprecated
@SerializableAttribute
public class AttachmentImpl implements Cacheable, Attachment, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Parameter names used only inside the exception messages.
     */
    private static final String FILE_NAME = "fileName";
    private static final String FILE_PATH = "filePath";

    private final String mId;
    private final String mFileName;
    private final long mSize;
    private final FileType mFileType;

    private String mFilePath;

    /**
     * A null Path becomes a null string here, so the delegated constructor reports it as a blank
     * filePath instead of failing on toString.
     */
    public AttachmentImpl(final String fileName, final Path filePath)
    {
        this(fileName, (filePath == null ? null : filePath.toString()));
    }

    public AttachmentImpl(final String fileName, final String filePath)
    {
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new IllegalArgumentException(
                    String.format("Not null and not empty string is expected for param %s.", FILE_NAME));
        }
        if (StringExtensions.isNullOrEmpty(filePath))
        {
            throw new IllegalArgumentException(
                    String.format("Not null and not empty string is expected for param %s.", FILE_PATH));
        }

        // Without a separate id, the file name also serves as the id, and the size is recorded as
        // 0.
        mId = fileName;
        mFileName = fileName;
        mFilePath = filePath;
        mSize = 0;

        // The type is derived from the extension of fileName, not of filePath; when that extension
        // is null or empty the type is UNKNOWN and no lookup is made.
        String fileExtension = com.aspose.ms.System.IO.Path.getExtension(fileName);
        mFileType = StringExtensions.isNullOrEmpty(fileExtension)
                ? FileType.UNKNOWN
                : FileType.fromExtension(fileExtension);
    }

    /**
     * Same null-to-null conversion as the two-argument Path constructor; all checks then happen in
     * the String overload.
     */
    public AttachmentImpl(final String id, final String fileName, final Path filePath, final long size)
    {
        this(id, fileName, (filePath == null ? null : filePath.toString()), size);
    }

    /**
     * Checks run in the order id, fileName, filePath, so only the first blank one is named in the
     * message; size is stored as given, with no range check.
     */
    public AttachmentImpl(final String id, final String fileName, final String filePath, final long size)
    {
        if (StringExtensions.isNullOrEmpty(id))
        {
            throw new IllegalArgumentException(
                    String.format("Not null and not empty string is expected for param %s.", "id"));
        }
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new IllegalArgumentException(
                    String.format("Not null and not empty string is expected for param %s.", FILE_NAME));
        }
        if (StringExtensions.isNullOrEmpty(filePath))
        {
            throw new IllegalArgumentException(
                    String.format("Not null and not empty string is expected for param %s.", FILE_PATH));
        }

        mId = id;
        mFileName = fileName;
        mFilePath = filePath;
        mSize = size;

        String fileExtension = com.aspose.ms.System.IO.Path.getExtension(fileName);
        mFileType = StringExtensions.isNullOrEmpty(fileExtension)
                ? FileType.UNKNOWN
                : FileType.fromExtension(fileExtension);
    }

    /**
     * Takes the file type explicitly instead of deriving it from the name, and rejects a null type
     * after the three string checks.
     */
    public AttachmentImpl(final String id, final String fileName, final String filePath, final FileType fileType, final long size)
    {
        if (StringExtensions.isNullOrEmpty(id))
        {
            throw new IllegalArgumentException(
                    String.format("Not null and not empty string is expected for param %s.", "id"));
        }
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new IllegalArgumentException(
                    String.format("Not null and not empty string is expected for param %s.", FILE_NAME));
        }
        if (StringExtensions.isNullOrEmpty(filePath))
        {
            throw new IllegalArgumentException(
                    String.format("Not null and not empty string is expected for param %s.", FILE_PATH));
        }
        if (fileType == null)
        {
            throw new IllegalArgumentException(
                    String.format("Not null and not empty string is expected for param %s.", "fileType"));
        }

        mId = id;
        mFileName = fileName;
        mFilePath = filePath;
        mFileType = fileType;
        mSize = size;
    }

    @Override
    public final String getId()
    {
        return mId;
    }

    @Override
    public final String getFileName()
    {
        return mFileName;
    }

    @Override
    public String getFilePath()
    {
        return mFilePath;
    }

    @Override
    public final long getSize()
    {
        return mSize;
    }

    @Override
    public final FileType getFileType()
    {
        return mFileType;
    }

    /**
     * Example: name report.pdf, type T, id a1, path /tmp/a1 and size 10 give "report.pdf - T; ID:
     * a1; Path: /tmp/a1; Size: 10B", where T is the type's string form; with a null type the " -
     * T" part is left out.
     */
    @Override
    public String toString()
    {
        return getFileType() == null
                ? StringExtensions.format("{0}; ID: {1}; Path: {2}; Size: {3}B", mFileName, mId, mFilePath, mSize)
                : StringExtensions.format(
                "{0} - {1}; ID: {2}; Path: {3}; Size: {4}B", mFileName, mFileType, mId, mFilePath, mSize);
    }
}
