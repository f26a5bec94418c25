package com.belvovio.viewer.results;

/**
 * Defines view information for mbox files.
 */
public interface MboxViewInfo extends ViewInfo
{
	/**
	 * Gets count of messages pages inside the file.
	 *
	 * @return Total count of messages.
	 */
	int getMessagesCount();
}
