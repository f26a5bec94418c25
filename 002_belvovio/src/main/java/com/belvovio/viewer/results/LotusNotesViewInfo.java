package com.belvovio.viewer.results;

/**
 * Defines view information for LotusNotes files.
 */
public interface LotusNotesViewInfo extends ViewInfo
{
	/**
	 * Gets count of notes pages inside the file.
	 * 
	 * @return Total count of notes.
	 */
	int getNotesCount();
}
