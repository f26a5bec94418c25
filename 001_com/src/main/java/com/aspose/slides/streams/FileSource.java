/*
 * Abstract base for a file source whose subclasses supply the name, existence check and flush. The
 * base keeps the path, a name field and a disposed flag. It checks candidate paths and reads the
 * file's last-modified time from the stored path.
 */
package com.aspose.slides.streams;

import com.aspose.slides.internal.system.ArgumentNullException;
import com.aspose.slides.internal.system.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.StringHelper;

import java.io.File;

public abstract class FileSource
{
	public abstract String getName();

	public abstract boolean exists();

	public abstract void flush();

	public void dispose()
	{
		// Passing true means the flag is set even if already disposed.
		markDisposed(true);
	}

	protected FileSource()
	{
		path = null;
	}

	void markDisposed(boolean disposing)
	{
		// Only a repeat call with false is skipped, so any call leaves disposed true.
		if (disposed && !disposing)
			return;
		disposed = true;
	}

	
	protected void validatePath(String sPath)
	{
		if (sPath == null)
			throw new ArgumentNullException("path");
		// Whitespace-only input such as "   " trims to length 0 and is rejected too.
		if (StringHelper.trim(sPath).length() == 0)
			throw new ArgumentOutOfRangeException("An empty file name is not valid.");
	}

	
	public String getPath()
	{
		return path;
	}

	
	public String getNormalizedName()
	{
		return FileNames.normalize(getName());
	}

	protected String path;
	protected String name;

	
	boolean disposed = false;

	public DateTime getFileTime()
	{
		// Stays the default when path is null or names no regular file, such as a directory or a
		// missing file.
		DateTime fileTime = DateTime.defaultValue.copy();
		if (path != null)
		{
			File file = new File(path);
			if (file.isFile())
				fileTime = DateTime.fromMillis(file.lastModified());
		}
		return fileTime;
	}
}
