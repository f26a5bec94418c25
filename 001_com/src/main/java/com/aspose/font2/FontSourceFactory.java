/*
 * Opens a font source from a path. A directory becomes a list parser, and an existing file whose
 * extension equals the collection extension becomes a collection parser. Anything else throws.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.FileUtils;
import com.aspose.slides.streams.PathUtils;

class FontSourceFactory implements SourceFactory
{
	public FontSource2 open(String name)
	{
		if (com.aspose.slides.streams.Directory.directoryExists(name))
		{
			return new FontListParser(name);
		}
		else if
		(
			FileUtils.fileExists(name)
			&&
			StringHelper.equalsString
			(
				StringHelper.trimStartChars
				(
					PathUtils.getExtension(name).toLowerCase(),
					new char[]{'.'}
				),
				FontKinds.getOpenType().getTtcExtension()
			)
		)
		{
			// Before the comparison the extension is lower-cased and its leading dot is trimmed,
			// so a path ending in ".TTC" is compared as "ttc".
			return new TtcFontParser(new NamedFontSource(name));
		}

		throw new FontException2(StringHelper.format("Font source could not be opened: {0}", new Object[]{name}));
	}
}
