/*
 * Trims a cache directory on a background thread, repeatedly deleting its oldest immediate
 * subdirectory while the total file size, truncated to whole megabytes, is at least the limit; a
 * null or non-positive limit disables this.
 */
package com.belvovio.viewer.handlers;

import java.io.File;

public class DirectoryCacheHandler {
	
	private final String directoryPath;
	private final Long maxCacheSize;
	
	public DirectoryCacheHandler(String directoryPath, Long maxCacheSize) {
		this.directoryPath = directoryPath;
		this.maxCacheSize = maxCacheSize;
	}
	
	public void checkCacheSize() {
		if (maxCacheSize == null || maxCacheSize <= 0) {
			return;
		}
	
		new Thread(new Runnable() {
			@Override
			public void run() {
				File dir = new File(directoryPath);
				// Truncation example: 1,572,863 bytes gives 1535 KB, then 1 MB.
				while (getDirectorySizeInMBytes(dir) >= maxCacheSize) {
					// Ends the loop once no subdirectory is left to remove.
					if (!removeOldestSubdirectory(dir)) {
						break;
					}
				}
			}
		}).start();
	}

	private boolean removeOldestSubdirectory(File directory) {
		long lastModified = 0;
		File dir = null;
		int count = 1;
		for (File file : directory.listFiles()) {
			if (!file.isFile()) {
				// The first subdirectory seeds the candidate; later ones replace it only if
				// strictly older.
				if (file.lastModified() < lastModified || count == 1) {
					lastModified = file.lastModified();
					dir = file;
				}
				count++;
			}
		}
		if (dir == null) {
			return false;
		}
		removeDirectory(dir);
		return true;
	}

	private void removeDirectory(File directory) {
		for (File file : directory.listFiles()) {
			if (!file.isFile()) {
				removeDirectory(file);
			}
			// Contents go first because File.delete fails on a non-empty directory.
			file.delete();
		}
		directory.delete();
	}
	
	private long getDirectorySizeInBytes(File directory) {
	    long length = 0;
	    for (File file : directory.listFiles()) {
	        if (file.isFile()) {
	            length += file.length();
	        }
	        else {
	            // Nested directories count through their own recursive totals.
	            length += getDirectorySizeInBytes(file);
	        }
	    }
	    return length;
	}
	
	private long getDirectorySizeInKBytes(File directory) {
		return getDirectorySizeInBytes(directory) / 1024;
	}
	
	private long getDirectorySizeInMBytes(File directory) {
		return getDirectorySizeInKBytes(directory) / 1024;
	}
}
