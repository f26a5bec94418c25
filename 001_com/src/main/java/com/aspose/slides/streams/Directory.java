/*
 * Static helpers for directory operations built on java.io.File: creating, deleting, listing,
 * locating the parent and moving directories. Arguments are checked first, and failures are
 * reported as the library's own exceptions rather than through File's boolean results. The listing
 * methods return absolute paths built with PathUtils.combine. The recursive variants reuse the
 * single-level listing methods at each level.
 */
package com.aspose.slides.streams;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.StringHelper;

import java.io.File;
import java.util.Collection;
import java.util.Vector;

public class Directory
{
	public static DirectoryInfo createDirectory(String path)
	{
		if (path == null)
	        throw new ArgumentNullException2("path");
		if ((path.length() == 0))
	        throw new ArgumentOutOfRangeException2("Path is empty");
		if (StringHelper.trim(path).length() == 0)
	        throw new ArgumentOutOfRangeException2("Only blank characters in path");
		
		File dirNew = new File(path); 
	    // mkdirs returns false when the directory already exists, so the extra checks let an
	    // existing directory count as success and throw only when nothing usable is at the path.
	    if (!dirNew.mkdirs() && (!dirNew.isDirectory() || !dirNew.exists()))
	    	throw new IOWrapperException("DirectoryInfo was not created");
	    return new DirectoryInfo(path, true);
	}
	
	public static void deleteDirectory(String path)
	{
		// A blank path is reported as a null argument here, unlike createDirectory, which
		// separates null from empty.
		if (path == null || StringHelper.trim(path).equals(StringHelper.EMPTY))
	        throw new ArgumentNullException2("path");
		final java.io.File dir = new java.io.File(path);
		if (!dir.exists())
			throw new DirectoryNotFoundException("Directory was not found");
		if (!dir.isDirectory())
			throw new IOWrapperException("Target path is not directory");
		// File.delete fails on a directory that still has entries, so only an empty directory can
		// be removed this way.
		if(!dir.delete())
			throw new IOWrapperException("Directory was not deleted");
	}
	
	/**
	 * With recursive set, the argument checks of the single-argument overload are skipped.
	 */
	public static void deleteDirectory(String path, boolean recursive)
	{
		File dir = new File(path);
		if (recursive) {
			deleteRecursive(dir);
		} else {
			deleteDirectory(path);
		}
	}

	/**
	 * Deletes children before their parent, because a directory must be empty to be deleted.
	 * Individual delete failures are ignored, and a null listFiles result (for example, after an
	 * I/O error) just skips the children.
	 */
	static void deleteRecursive(File dir)
	{
		if (dir.isDirectory()) {
			File[] children = dir.listFiles();
			if (children != null)
			for (File f : children) {
				if (f.isDirectory()) {
					deleteRecursive(f);
				} else {
					f.delete();
				}
			}
		}
		dir.delete();
	}
	
	public static boolean directoryExists(String path)
	{
		if (path == null || (path.length() == 0)) 
			return false;
		return new File(path).isDirectory();
	}
	
	public static String getCurrentDirectory() {
		// The absolute path of "." ends in "."; taking its parent drops that last segment, so
		// /home/u/. becomes /home/u.
		File tempFile = new File(".");
		return new File(tempFile.getAbsolutePath()).getParent();
	}
	
	public static String[] getDirectories(String path)
	{
	    return getDirectories(path, "*");
	}

	/**
	 * The listing returns nothing (null) when the path is not a readable directory; in that case
	 * an empty array is returned rather than null.
	 */
	public static String[] getDirectories(String path, String searchPattern)
	{
		if (path == null)
	        throw new ArgumentNullException2("path");
		
		File pathFile = new File(path);
		
	    // The second argument is false here and true in getFiles; this is the only difference
	    // between the two listings.
	    PatternFilter filter = new PatternFilter(searchPattern, false);
		String[] res = new String[0];
		String[] names = pathFile.list(filter);		
		
		if(names!=null)
		{
			res = new String[names.length];

			for(int i=0; i<res.length; i++)
			{
				res[i] = PathUtils.combine(pathFile.getAbsolutePath(), names[i]);
			}
		}
		return res;
	}
	
	/**
	 * A search option of 0 lists only the top level; any other value searches all levels below
	 * path.
	 */
	public static String[] getDirectories(String path, String searchPattern, int searchOption)
	{
	    if (path == null)
	        throw new ArgumentNullException2("path");
	    // 0 = top directory only
	    if (searchOption == 0)
	    	return getDirectories(path, searchPattern);
	    
		Collection<String> elements = new Vector<String>();
		
		collectDirectories(path, searchPattern, elements);
		
		return elements.toArray(new String[elements.size()]);
	}

	/**
	 * Adds the matches at this level, then recurses into every subdirectory using pattern "*". A
	 * subdirectory that does not match is therefore still searched for matching descendants.
	 * Results come out in depth-first order, parents before their descendants.
	 */
	static void collectDirectories(String path, String searchPattern, Collection<String> elements)
	{
		for (String entry : getDirectories(path, searchPattern))
        {
			elements.add(entry);
        }

		for (String entry : getDirectories(path))
        {
			collectDirectories(entry, searchPattern, elements);
        }
	}
	
	public static String[] getFiles(String path)
	{
	    if (path == null)
	        throw new ArgumentNullException2("path");

		return getFiles(path, "*.*");
	}
	
	public static String[] getFiles(String path, String searchPattern)
	{
		if (path == null)
	        throw new ArgumentNullException2("path");
		
		File pathFile = new File(path);
		
	    PatternFilter filter = new PatternFilter(searchPattern, true);
		String[] res = new String[0];
		String[] names = pathFile.list(filter);		
		
		if(names!=null)
		{
			res = new String[names.length];

			for(int i=0; i<res.length; i++)
			{
				res[i] = PathUtils.combine(pathFile.getAbsolutePath(), names[i]);
			}
		}
		return res;
	}
	
	public static String[] getFiles(String path, String searchPattern, int searchOption)
	{
	    if (path == null)
	        throw new ArgumentNullException2("path");
	    // 0 = top directory only
	    if (searchOption == 0)
	    	return getFiles(path, searchPattern);
	    
		Collection<String> elements = new Vector<String>();
		
		collectFiles(path, searchPattern, elements);
		
		return elements.toArray(new String[elements.size()]);
	}

	/**
	 * Like collectDirectories, this descends into every subdirectory regardless of the pattern, so
	 * files are found at any depth.
	 */
	static void collectFiles(String path, String searchPattern, Collection<String> elements)
	{
		for(String entry: getFiles(path, searchPattern))
		{
			elements.add(entry);
		}

		for(String directory: getDirectories(path))
		{
			collectFiles(directory, searchPattern, elements);
		}
	}

	/**
	 * Unlike the other listing methods, this returns bare names rather than combined paths, and
	 * returns null when the path cannot be listed.
	 */
	public static String[] getFileSystemEntries(String path)
	{
	    if (path == null)
	        throw new ArgumentNullException2("path");
	    return new File(path).list();
	}

	/**
	 * Directory names come first, then file names. The result is null when either listing fails.
	 */
	public static String[] getFileSystemEntries(String path, String searchPattern)
	{
	    if (path == null)
	        throw new ArgumentNullException2("path");
	    File dir = new File(path);
	    String[] dirs = dir.list(new PatternFilter(searchPattern, false));
	    String[] files = dir.list(new PatternFilter(searchPattern, true));
	    if (dirs == null || files == null)
	        return null;
	    String[] res = new String[dirs.length + files.length];
	    System.arraycopy(dirs, 0, res, 0, dirs.length);
	    System.arraycopy(files, 0, res, dirs.length, files.length);
	    return res;
	}
	
	/**
	 * Treats "/" and three-character drive roots such as "C:\" as roots; any other form, including
	 * "C:/", is not recognized.
	 */
	static boolean isRoot(String dir)
	{
		if ("/".equals(dir)) {
			// Special case on UNIX
			return true;
		}
		if (dir.length() == 3 && StringHelper.endsWith(dir, ":\\")) {
			// Platform specific on Windows: got e.g. "C:\", "D:\", etc.
			return true;
		}
		return false;
	}

	/**
	 * Returns null for a root. A name with no directory part, such as "a.txt", gets the current
	 * directory as its parent.
	 */
	public static DirectoryInfo getParent(String name)
	{
	    if (name == null)
	        throw new ArgumentNullException2("path");
		if (isRoot(name)) {
			return null;
		}

		String parentPath = PathUtils.getDirectoryName(name);
		if (parentPath == null || parentPath.length() == 0) {
			// no parent, get current dir instead
			parentPath = getCurrentDirectory();
		}

		return new DirectoryInfo(parentPath);
	}
	
	/**
	 * Checks run in order: null or blank names, identical names, an existing destination, then a
	 * missing source. The source may be a directory or a plain file, since both pass the existence
	 * check.
	 */
	public static void move(String sourceDirName, String destDirName)
	{
	    if (sourceDirName == null)
	        throw new ArgumentNullException2("sourceDirName");
	    if (StringHelper.trim(sourceDirName).equals(StringHelper.EMPTY))
	        throw new ArgumentOutOfRangeException2("sourceDirName is empty", "sourceDirName");
	    if (destDirName == null)
	        throw new ArgumentNullException2("destDirName");
	    if (StringHelper.trim(destDirName).equals(StringHelper.EMPTY))
	        throw new ArgumentOutOfRangeException2("destDirName is empty", "destDirName");
	    if (StringHelper.equalsString(sourceDirName, destDirName))
	        throw new IOWrapperException("Source and destination path must be different.");
	    if (directoryExists(destDirName))
	        throw new IOWrapperException(StringHelper.concatAll(new String[] { destDirName , " already exists." }));
	    if (!directoryExists(sourceDirName) && !FileUtils.exists(sourceDirName)) 
	        throw new DirectoryNotFoundException(StringHelper.concatAll(new String[] { sourceDirName , " does not exist" }));
		// renameTo reports failure only as false; it is turned into an exception here.
		if(!new File(sourceDirName).renameTo(new File(destDirName)))
			throw new IOWrapperException("File can't be moved");
	}
}
