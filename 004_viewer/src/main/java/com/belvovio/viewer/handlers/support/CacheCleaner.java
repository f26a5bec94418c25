package com.belvovio.viewer.handlers.support;

import java.io.File;

/**
 * Class responsible for deleting the oldest directories from cache
 *
 * Temporary folder is analyzed for the size of the cache and oldest
 * directory is deleted automatically
 */
public class CacheCleaner {
 
    private final String directoryPath;
    /**
     * Limit in megabytes; null or a value of zero or less disables cleaning.
     */
    private final Long maxCacheSize;
    
    /**
     * CacheCleaner Constructor
     * 
     * @param directoryPath The path of the directory on computer
     * @param maxCacheSize The maximum cache size in megabytes
     */
    public CacheCleaner(String directoryPath, Long maxCacheSize) {
        this.directoryPath = directoryPath;
        this.maxCacheSize = maxCacheSize;
    }
 
    /**
     * Checks if the cache size reaches the maximum allowed size or not
     * After reaching the max size, oldest directory is removed recursively till
     * cache size gets less than the maximum allowed size or no subdirectory is left
     */
    public void start() {
	
	// do nothing when no limit is set:
	if (maxCacheSize == null || (maxCacheSize != null && maxCacheSize <= 0)) {
	    return;
	}

        // run only in new thread:
	new Thread(new Runnable() {
	    @Override
	    public void run() {
	        File dir = new File(directoryPath);
	        // The size is truncated to whole megabytes. For example, 1,572,864 bytes gives 1536
	        // KB, which gives 1 MB, so with a limit of 1 the loop keeps deleting.
	        while (sizeInMb(dir) >= maxCacheSize) {
	            if (!removeOldest(dir)) {
	                break;
	            }
	        }
	    }
	}).start();
    }
 
    /**
     * Deletes the oldest subdirectory recursively 
     * 
     * @param directory Directory which contains the oldest subdirectory
     * @return false when the directory has no subdirectory to remove
     */
    private boolean removeOldest(File directory){
	long lastModified = 0;
	File dir = null;
 
	// count == 1 makes the first subdirectory the initial candidate; later ones replace it only
	// when strictly older. Plain files at this level are never chosen.
	int count = 1;
	for(File file: directory.listFiles()){
		if(!file.isFile()){
			if(file.lastModified() < lastModified || count == 1){
				lastModified = file.lastModified();
				dir = file;
			}
			count ++;
		}
	}
 
	if (dir == null) {
	    return false;
	}
	deleteRecursively(dir);
	return true;
    }
 
    /**
     * Deletes all of the content under the given directory recursively
     * 
     * @param directory Directory which holds all of the subdirectories as well as files
     */
    private void deleteRecursively(File directory){
	// Contents go first, because File.delete does not remove a non-empty directory.
	for(File file: directory.listFiles()){
		if(!file.isFile()){
			deleteRecursively(file);
		}
		file.delete();
	}
	directory.delete();
    }
 
    /**
     * Calculates the total size in bytes of all files under the given directory
     * 
     * @param directory Directory which holds all of the subdirectories as well as files
     */
    private long calculateSize(File directory) {
	long length = 0;
		
	for(File file: directory.listFiles()){
		if(file.isFile()) {
			length += file.length();
                } else {
	            length += calculateSize(file);
                }
	}
	return length;
    }
 
    /**
     * Calculates the size of directory in kilobytes
     * 
     * @param directory Directory which holds all of the subdirectories as well as files
     */
    private long sizeInKb(File directory) {
	// Integer division truncates; 1023 bytes counts as 0 KB.
	long size = calculateSize(directory)/1024;
	return size;
    }
 
    /**
     * Calculates the size of directory in megabytes
     * 
     * @param directory Directory which holds all of the subdirectories as well as files
     */
    private long sizeInMb(File directory) {
	long size = sizeInKb(directory)/1024;
	return size;
    }
    
}
