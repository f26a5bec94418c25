package com.belvovio.viewer.results;

import java.util.List;

/**
 * Defines view information for zip file.
 */
public interface ArchiveViewInfo extends ViewInfo
{
	/**
	 * Lists all files in zip file. The value includes all levels of directories.
	 * 
	 * @return List of all files in zip file.
	 */
	List<String> getFolders();
}
