package com.belvovio.viewer.resources;

import com.belvovio.viewer.c.a.a;
import com.belvovio.viewer.c.b.b;
import com.belvovio.viewer.handlers.PathShortenerHandler;
import com.belvovio.viewer.license.License;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

/**
 * Utilities class
 * 
 */
public class Utils {
    
    /**
     * Links manager
     */
    private static a linkManager;
    
    /**
     * Sets the link manager
     * @param linkManager
     */
    public static void setLinkManager(a linkManager)
    {
    	Utils.linkManager = linkManager;
    }
	
    /**
     * Process template with replaces tagged with placeholders
     * 
     * @param templateName
     *            Html template name
     * @param replaceValues
     *            Map <String, Object> passed view attributes
     * @return Proccessed template
     * @throws IOException
     */
    public static String processTemplate(String templateName, Map<String, Object> replaceValues) throws IOException {
        String template = null;
        InputStream stream = null;
        try {
            // Templates are read from "templates/" on the class path. A missing template makes
            // this method return null.
            stream = Utils.class.getClassLoader().getResourceAsStream("templates/" + templateName);
            if (stream != null) {
                template = IOUtils.toString(stream);
            }
        }
        finally {
            if (stream != null) {
                stream.close();
            }
        }
        if (template != null ) {
            // Placeholders take the form ${key}, and placeholders with no matching key stay as
            // they are.
            for (String key : replaceValues.keySet()) {
                Object value = replaceValues.get(key);
                try {
                    // The key goes into the regex unescaped, so keys must hold no regex
                    // metacharacters. quoteReplacement keeps "$" and "\" in values literal.
                    template = template.replaceAll("\\$\\{" + key + "\\}", Matcher.quoteReplacement(value.toString()));
                }
                catch (NullPointerException ex) {
                    // A null value is written as the text "null".
                    template = template.replaceAll("\\$\\{" + key + "\\}", "null");
                }
            }
        }
        return template;
    }

    /**
     * Checks if link or we have file
     * 
     * @param filePath
     *            String
     * @return boolean value
     */
    public static boolean isFromWeb(String filePath) {
        return filePath != null && (filePath.startsWith("http://") || filePath.startsWith("https://"));
    }

    /**
     * From file path, path url or any other type of path extract name
     * 
     * @param path
     *            Path to file on local disk or file link
     * @return name
     */
	public static String extractName(String path) {
		String baseName = FilenameUtils.getBaseName(path);
		String extension = FilenameUtils.getExtension(path);
		if (extension != null && !extension.isEmpty()) {
			return rejectParameters(baseName + "." + extension);
		}
		else {
			return rejectParameters(baseName);
		}
	}

	public static String rejectParameters(String path) {
		if (path.indexOf("?") == -1) {
			return path;
		}
		// Only the text before the first "?" is kept: "a.pdf?x=1&y=2" gives "a.pdf".
		return path.split("\\?")[0];
	}
	
	/**
	 * setLinkManager must be called before decodeData or encodeData, because both dereference
	 * linkManager.
	 */
	public static String decodeData(String source) {
		Long id = PathShortenerHandler.getId(source);
		b link = linkManager.b(id.longValue());
		return link.b();
	}
	
	public static String encodeData(String source) {
		// Backslashes become forward slashes, so both spellings of a path share one stored entry.
		String formatedSource = source.replaceAll("\\\\", "/");
		b link = linkManager.b(formatedSource);
		if (link.a() == null ) {
			link = new b();
			link.a(formatedSource);
			linkManager.a(link);
			Long id = linkManager.d();
			return PathShortenerHandler.getPath(id);
		}
		return PathShortenerHandler.getPath(link.a());
	}
	
	public static int getPageCount(int defaultPageCount) {
		// Without a license, counts of 2 or more are capped at 2: 10 gives 2, and 1 stays 1.
		return !License.getLicense() && defaultPageCount >= 2 ? 2 : defaultPageCount;
	}
}
