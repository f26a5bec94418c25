/*
 * Builds font specs for every file collected under a path, choosing the loader by file extension.
 * OTF and TTF files go to FontParser, TTC files go to a loader from the service locator that may
 * yield several specs, and PFA and PFB files go to Type1FontLoader; other files are ignored. A
 * failure in one file is skipped only while FontState reports 1; otherwise it aborts the whole
 * call. Runtime exceptions other than FontException reach the caller wrapped in a FontException.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.StringHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * The Class PathFontLoader.
 */
final class PathFontLoader implements FontDefinitions
{
	/** The path. */
	private String path;

	/**
	 * Instantiates a new path font loader.
	 *
	 * @param path
	 *            the path
	 */
	public PathFontLoader(String path)
	{
		this.path = path;
	}

	/**
	 * Gets the definitions.
	 *
	 * @return  definitions
	 */
	@Override
	public final FontSpec[] getDefinitions()
	{
		String[] fileNames;
		try
		{
			if (path == null)
				throw new ArgumentNullException2("path");

			Collection collection = new Vector();
			NumberParser.collectFiles(path, "*", collection);
			fileNames = (String[]) collection.toArray(new String[collection.size()]);

			// With no files found, an empty array is returned without any parsing.
			if (fileNames.length <= 0)
				return new FontSpec[0];

			ArrayList<FontSpec> list = new ArrayList<FontSpec>(fileNames.length);

			for(int i = 0; i < fileNames.length; i++)
			{
				try
				{
					String ext = "";
					
					int extdx;
					// The extension is the text after the last dot of the full path, so
					// "fonts/a.ttf" gives "ttf". A name ending in '.' leaves ext empty. With no
					// dot, lastIndexOf returns -1 and the whole name is taken.
					if ((extdx = fileNames[i].lastIndexOf('.')) < fileNames[i].length() - 1) ext = fileNames[i].substring(extdx + 1, extdx + 1 + (fileNames[i].length() - extdx - 1));

					// The comparisons ignore case, so "A.TTF" is handled like "a.ttf".
					if (0 == StringHelper.compareIgnoreCase(ext, FontTypeRegistry.getTrueTypeType().getOtfExtension(), true) || 0 == StringHelper.compareIgnoreCase(ext, FontTypeRegistry.getTrueTypeType().getTtfExtension(), true))
					{
						FontSpec spec = null;
						NameSource source = new NameSource(fileNames[i]);

						FontParser fp = new FontParser();

						if ((spec = fp.parse(source)) != null) list.add(spec);
					}
					else if (0 == StringHelper.compareIgnoreCase(ext, FontTypeRegistry.getTrueTypeType().getTtcExtension(), true))
					{
						FontSpec[] ttcspecs = ServiceLocator.getInstance().getCoService().createLoader(fileNames[i]).getDefinitions();
						for (FontSpec s: ttcspecs) list.add(s);
					}
					else if (0 == StringHelper.compareIgnoreCase(ext, FontTypeRegistry.getType1Type().getPfaExtension(), true)
							|| 0 == StringHelper.compareIgnoreCase(ext, FontTypeRegistry.getType1Type().getPfbExtension(), true))
					{
						FontSpec spec = null;
						NameSource source = new NameSource(fileNames[i]);

						Type1FontLoader parser = new Type1FontLoader();
						if ((spec = parser.load(source)) != null) list.add(spec);
					}
				}
				catch (RuntimeException e)
				{
					// When the state is not 1, the error is rethrown and passes through the outer
					// handlers.
					if (FontState.getInstance().getState() != 1) throw e;
				}
			}

			return list.toArray(new FontSpec[list.size()]);
		}
		catch (FontException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new FontException("Unexpected font parsing exception", e);
		}
	}
}
