package com.belvovio.viewer.results;

import java.util.List;

/**
 * Defines view information for Outlook files.
 */
public interface OutlookViewInfo extends ViewInfo
{
	/**
	 * Lists all files in Outlook file. The value includes all levels of directories.
	 * 
	 * @return List of all files in Outlook file.
	 */
	List<String> getFolders();
}
