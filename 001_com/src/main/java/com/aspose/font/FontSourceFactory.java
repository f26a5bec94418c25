/*
 * Turns a key into a source of font definitions. Path-like keys become a PathFontLoader, and an
 * existing file with the ttc extension becomes a TtcFontParser over a NameSource. Every other key
 * ends in InvalidStateException naming it.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import aspose.pcl.binary.PclUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.io.PathUtil;

public class FontSourceFactory {

    public FontDefinitions createSource(String key) {

        if (NumberParser.isPathLike(key)) {
            return new PathFontLoader(key);
        } else {
            if (PclUtils.isExistingFile(key)) {
                // Lowercases the extension and strips the leading dot, so a key ending in .TTC
                // yields ttc.
                String ext = StringHelper.trimStart(PathUtil.getExtension(key).toLowerCase(), new char[] { '.' });
                NamedItem type = FontTypeRegistry.getType1Type();
                if (StringHelper.valueEquals(ext, FontFileTypes.getTtcExtension())) {
                    return new TtcFontParser(new NameSource(key));
                }
            }
        }

        throw new InvalidStateException(StringHelper.format("Font source could not be opened: {0}", new Object[]{key}));
    }
}
