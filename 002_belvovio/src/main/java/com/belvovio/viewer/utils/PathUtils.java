/*
 * Static wrappers over the Aspose System.IO Path and Directory helpers, plus directory creation
 * that turns failures into viewer exceptions.
 */
package com.belvovio.viewer.utils;

import com.aspose.ms.System.IO.Directory;
import com.aspose.ms.System.IO.Path;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

public class PathUtils {
    /**
     * Private constructor: the class holds static members only.
     */
    private PathUtils()
    {
    }

    public static char[] getInvalidFileNameChars()
    {
        return Path.getInvalidFileNameChars();
    }

    public static String combine(String path1, String path2) 
    {
        return Path.combine(path1, path2);
    }
    
    /**
     * Folds the parts left to right starting from an empty string, so combine(a, b, c) equals
     * Path.combine(Path.combine(Path.combine("", a), b), c); called with no arguments it returns
     * the empty string.
     */
    public static String combine(String... params) 
    {
    	
    	String result = "";
    	
    	for(String param : params)
    	{
    		result = Path.combine(result, param);
    	}
    	
    	return result;
    }
    
    public static String getFileName(String path)
    {
        return Path.getFileName(path);
    }
    
    public static String changeExtension(String path, String extension) 
    {
        return Path.changeExtension(path, extension);
    }
    
    public static boolean isPathRooted(String path)
    {
        return Path.isPathRooted(path);
    }
    
    public static String getPathRoot(String path)
    {
        return Path.getPathRoot(path);
    }

    /**
     * If the directory already exists, nothing happens. A creation failure is logged and rethrown
     * as BelvoVioViewerException, with the folder path and the cause's message in the text.
     */
    public static void createDirectoryIfNotExists(String folderPath)
    {
        if(!Directory.exists(folderPath))
        {
            try {
                Directory.createDirectory(folderPath);
            } catch (Exception e) {
                // The log gets the original exception, while the thrown exception receives only
                // the composed text and not the cause object.
                ViewerLogger.error(e, "461934dec8bb - {}", e.getMessage());
                String errorMessage = 
                        "Unable to create following directory:" + folderPath + 
                        ". There was an error: " + e.getMessage();
                
                throw new BelvoVioViewerException(errorMessage);
            }
        }
    }
}
