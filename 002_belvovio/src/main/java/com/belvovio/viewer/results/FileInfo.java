/*
 * Reports a file's type and whether it is encrypted; the encryption flag can be set.
 */
package com.belvovio.viewer.results;

import com.belvovio.viewer.FileType;

public interface FileInfo
{
	FileType getFileType();
	
	boolean isEncrypted();
	
	void setEncrypted(boolean encrypted);
}
