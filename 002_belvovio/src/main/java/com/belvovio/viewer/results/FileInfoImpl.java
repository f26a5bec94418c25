/*
 * Holds a file's type, fixed at construction, and an encryption flag. The flag starts false and
 * can be changed later through setEncrypted.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;

@Deprecated
@SerializableAttribute
public class FileInfoImpl implements Cacheable, FileInfo, Serializable
{
	private static final long serialVersionUID = 1L;

	private final FileType mFileType;
	private boolean mEncrypted;
	
	public FileInfoImpl(FileType fileType)
	{
		super();
		// A null type is rejected, so getFileType never returns null.
		if (fileType == null)
		{
			throw new IllegalArgumentException("fileType");
		}
		mFileType = fileType;
	}

	@Override
	public FileType getFileType()
	{
		return mFileType;
	}

	@Override
	public boolean isEncrypted()
	{
		return mEncrypted;
	}

	@Override
	public void setEncrypted(boolean encrypted)
	{
		mEncrypted = encrypted;
	}
	
	@Override
	public String toString()
	{
		// Example: an encrypted file prints its type followed by "; Encrypted: Yes".
		return StringExtensions.format("{0}; Encrypted: {1}",
				getFileType(),
				mEncrypted ? "Yes" : "No");
	}
}
