/*
 * Static helpers for the viewer. They fill named templates from the classpath and open a document
 * from a URL or through InputDataHandler. They also turn file names and paths into short ids and
 * back through a LinkManager, and cap page counts when unlicensed. setLinkManager must run before
 * encodeData or decodeData, which both use the shared static manager.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.storage.manager.LinkManager;
import com.belvovio.viewer.storage.model.Link;
import com.belvovio.viewer.handlers.input.InputDataHandler;
import com.belvovio.viewer.handlers.support.IdCodec;
import com.belvovio.viewer.license.License;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class Utils
{

	/**
	 * Shared by all callers and null until setLinkManager is called.
	 */
	private static LinkManager linkManager;

	/**
	 * Set link manager
	 * 
	 * @param linkManager
	 */
	public static void setLinkManager(LinkManager linkManager)
	{
		Utils.linkManager = linkManager;
	}

	/**
	 * Returns null when templates/templateName is not on the classpath, and otherwise replaces
	 * each ${key} with its value.
	 */
	public static String processTemplate(String templateName, Map<String, Object> replaceValues) throws IOException
	{
		String template = null;
		InputStream is = null;

		try
		{
			is = Utils.class.getClassLoader().getResourceAsStream("templates/" + templateName);
			if (is != null)
				template = IOUtils.toString(is);
		}
		finally
		{
			if (is != null)
				is.close();
		}

		if (template != null)
		{
			for (String key : replaceValues.keySet())
			{
				Object value = replaceValues.get(key);
                try {
                    // quoteReplacement keeps $ and backslash in values literal. For example, the
                    // value "A$1" puts "A$1" into "Hi ${name}", giving "Hi A$1".
                    template = template.replaceAll("\\$\\{" + key + "\\}", Matcher.quoteReplacement(value.toString()));
                } catch (NullPointerException ex){
                    // A null value makes toString throw, so the placeholder becomes the text
                    // "null".
                    template = template.replaceAll("\\$\\{" + key + "\\}", "null");
                }

			}
		}

		return template;
	}

	public static boolean isFromWeb(String path)
	{
		return path != null && (path.startsWith("http://") || path.startsWith("https://"));
	}

	/**
	 * Opens a document: a URL, or else a file of the input data handler (a local file or an Azure
	 * blob, by the path its file list gives).
	 *
	 * @throws IOException if the document cannot be opened
	 */
	public static InputStream openDocument(String pathOrUrl) throws IOException
	{
		try
		{
			// A string that is not a valid URL throws MalformedURLException, which sends it to the
			// file fallback.
			return new URL(pathOrUrl).openStream();
		}
		catch (MalformedURLException ex)
		{
			InputStream stream = InputDataHandler.getInstance().getFile(pathOrUrl);
			if (stream == null)
				throw new FileNotFoundException(pathOrUrl);
			return stream;
		}
	}

	public static String extractName(String pathOrUrl)
	{
		String fileName = FilenameUtils.getBaseName(pathOrUrl);
		String fileExt = FilenameUtils.getExtension(pathOrUrl);
		if (fileExt != null && !fileExt.isEmpty())
			return rejectParameters(fileName + "." + fileExt);
		else
			return rejectParameters(fileName);
	}

	public static String rejectParameters(String url)
	{
		// Keeps only the text before the first "?". For example, "a?b?c" becomes "a".
		return (url.indexOf("?") == -1) ? url : url.split("\\?")[0];
	}

	public static String decodeData(String data)
	{
		// Reverses encodeData: the id from IdCodec is looked up to get the stored path.
		Long id = IdCodec.decode(data);

		Link lnk = linkManager.findById(id);

		return lnk.getPath();
	}

	public static String encodeData(String data)
	{
		// Turning backslashes into slashes makes "C:\docs\a.pdf" and "C:/docs/a.pdf" share one
		// stored link.
		String path = data.replaceAll("\\\\", "/");

		Link lnk = linkManager.findByPath(path);

		// Relies on findByPath returning a Link with a null id when no row holds this path.
		if (lnk.getId() == null)
		{
			lnk = new Link();
			lnk.setPath(path);
			linkManager.save(lnk);

			// The path is queried again after save to get the id assigned to the new row.
			Long id = linkManager.findByPath(path).getId();

			return IdCodec.encode(id);
		}

		return IdCodec.encode(lnk.getId());
	}

	/**
	 * Trims a guid taken from a request, so it decodes like the one encodeData gave.
	 */
	public static String normalizeGuid(String guid)
	{
		return guid == null ? null : guid.trim();
	}

	public static int getPageCount(int pageCount){
		// When unlicensed, 10 pages become 2 and 1 page stays 1. When licensed, the count is
		// unchanged.
		if(!License.getLicense() && pageCount >= License.TRIAL_PAGE_LIMIT)
			return License.TRIAL_PAGE_LIMIT;
		else
			return pageCount;
	}
}
