/*
 * Holds the view result for a Lotus Notes file, adding a count of notes to the file type and pages
 * kept by ViewInfoImpl.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;
import java.util.List;

@Deprecated
@SerializableAttribute
public class LotusNotesViewInfoImpl extends ViewInfoImpl implements Cacheable, LotusNotesViewInfo, Serializable
{
	private static final long serialVersionUID = 1L;

	private final int mNotesCount;

	public LotusNotesViewInfoImpl(FileType fileType, List<Page> pages, int notesCount)
	{
		super(fileType, pages);
		// The count is stored as given, with no check, so zero or negative values pass through.
		mNotesCount = notesCount;
	}

	@Override
	public int getNotesCount()
	{
		return mNotesCount;
	}
}
