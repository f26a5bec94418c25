/*
 * Holds the view result for an archive. The file type and page list go to the ViewInfoImpl base,
 * and the folder list is kept next to them and returned as stored.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;
import java.util.List;

@Deprecated
@SerializableAttribute
public class ArchiveViewInfoImpl extends ViewInfoImpl implements Cacheable, ArchiveViewInfo, Serializable
{
	private static final long serialVersionUID = 1L;

	private final List<String> mFolders;

	public ArchiveViewInfoImpl(FileType fileType, List<Page> pages, List<String> folders)
	{
		super(fileType, pages);
		if (folders == null)
		{
			throw new IllegalArgumentException("folders");
		}
		// The caller's list is stored by reference, not copied, so later changes to it show
		// through getFolders; an empty list is accepted.
		mFolders = folders;
	}

	@Override
	public final List<String> getFolders()
	{
		return mFolders;
	}
}
