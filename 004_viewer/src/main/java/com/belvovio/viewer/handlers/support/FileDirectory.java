/*
 * Wraps a directory guid, which the base class keeps only when it is empty or typed as a
 * directory, to list its files and resolve names inside it.
 */
package com.belvovio.viewer.handlers.support;

import com.belvovio.viewer.handlers.DirectoryHandler;
import com.belvovio.viewer.handlers.input.InputDataHandler;

import java.io.File;
import java.io.IOException;

public class FileDirectory extends DirectoryHandler {


	public FileDirectory(String path) throws Exception {
		super(path);
	}

	
	public File[] getFiles() {
		return InputDataHandler.getInstance().getFileList(getGuid());
	}

	
	public File getFile(String fileName) {
		if (getGuid() != null && fileName != null ) {
			File file = new File(getGuid() + fileName);
			if (isWithinDirectory(getGuid(), file) && file.exists())
				return file;
		}
		return null;
	}

	private static boolean isWithinDirectory(String dirPath, File file) {
		try {
			File base = new File(dirPath).getAbsoluteFile();
			// A path without a trailing separator acts as a name prefix, so containment is checked
			// against its parent; for example, guid "/data/docs" with "a.pdf" gives
			// "/data/docsa.pdf", checked under "/data".
			if (!dirPath.isEmpty() && !dirPath.endsWith("/")
					&& !dirPath.endsWith(File.separator)
					&& base.getParentFile() != null)
				base = base.getParentFile();
			String basePath = base.getCanonicalPath();
			// The trailing separator keeps "/data" from matching "/data2".
			if (!basePath.endsWith(File.separator))
				basePath += File.separator;
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException ex) {
			return false;
		}
	}
	
	
}
