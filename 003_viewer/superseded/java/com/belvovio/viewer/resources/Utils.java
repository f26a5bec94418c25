package com.belvovio.viewer.resources;

import com.belvovio.viewer.b.a.a;
import com.belvovio.viewer.b.b.b;
import com.belvovio.viewer.handlers.PathShortenerHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

/**
 * Utilities.
 */
public class Utils
{
	/**
	 * Null until setLinkManager runs; decodeData and encodeData use it without a check.
	 */
	private static  a linkManager;


	public static void setLinkManager(a linkManager)
	{
		Utils.linkManager = linkManager;
	}

	/**
 * Process template.
 * 
 * @param templateName Template name.
 * @param replaceValues Values to replace.
 * @return Processed template.
 */
    public static String processTemplate(String templateName, Map<String, String> replaceValues) throws IOException
    {
        String template = null;
        
        InputStream is = null;
        
        try
        {
            is = Utils.class.getClassLoader().getResourceAsStream("templates/" + templateName);
            
            if (is != null)
            {
                template = IOUtils.toString(is);
            }
        }
        finally
        {
            if (is != null)
            {
                is.close();
            }
        }
        
        // A template not found on the classpath stays null and is returned as null.
        if (template != null)
        {
            for (String key : replaceValues.keySet())
            {
                String value = replaceValues.get(key);
                
                // The key goes into the pattern unquoted, so it is read as a regular expression.
                // The value is quoted, so "a$b" is inserted literally as "a$b". A null value
                // becomes the text "null".
                template = template.replaceAll("\\$\\{" + key + "\\}", value == null ? "null" : Matcher.quoteReplacement(value));
            }
        }
        
        return template;
    }
    
    /**
 * Is path is from web API.
 * 
 * @param path Path to check.
 * @return Result.
 */
    public static boolean isFromWeb(String path)
    {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
    
    /**
 * Extracts file name from path or URL.
 * 
 * @param pathOrUrl Path or URL.
 * @return File name without URL parameters.
 */
    public static String extractName(String pathOrUrl)
    {
	    String fileName = FilenameUtils.getBaseName(pathOrUrl);
	    String fileExt = FilenameUtils.getExtension(pathOrUrl);
	    
	    if (fileExt != null && !fileExt.isEmpty()) {
	        return rejectParameters(fileName + "." + fileExt);
	    } else {
	        return rejectParameters(fileName);
	    }
    }
    
    /**
    * Exclude url parameters.
    * 
    * @param url Raw url.
    * @return URL without GET parameters.
    */
   public static String rejectParameters(String url) {
       return url.indexOf("?") == -1 ? url : url.split("\\?")[0]; 
   }

   // Resolves a shortened path back to the stored data.
   public static String decodeData(String data) {
	   Long id = PathShortenerHandler.getId(data);
	   b lnk = linkManager.b(id);
	   return lnk.b();
   }

    // Stores the data if it is not known yet and returns its shortened path.
    public static String encodeData(String data) {
		b lnk = linkManager.b(data);
	    if (lnk.a() == null) {
		    lnk = new b();
		    lnk.a(data);
		    linkManager.a(lnk);
		    Long id = linkManager.d();
		    return PathShortenerHandler.getPath(id);
	    }
	    return PathShortenerHandler.getPath(lnk.a());
   }
}
