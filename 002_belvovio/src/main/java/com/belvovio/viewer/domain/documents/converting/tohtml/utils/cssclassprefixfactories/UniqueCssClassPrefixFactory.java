/*
 * Builds a CSS class prefix for each page whose key comes from a newly generated GUID, through one
 * shared instance.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories;

import com.aspose.ms.System.Convert;
import com.aspose.ms.System.Guid;
import com.aspose.ms.System.StringExtensions;

public class UniqueCssClassPrefixFactory implements ICssClassPrefixFactory
{
    public static final ICssClassPrefixFactory Instance = new UniqueCssClassPrefixFactory();

    private UniqueCssClassPrefixFactory()
    {}

    private String getUniqueKey()
    {
        Guid guid;
        while (Guid.Empty == (guid = Guid.newGuid()))
            ;
        // The 16 GUID bytes encode to 24 Base64 characters ending in ==. Removing the padding
        // leaves 22, and + and / both become _, so the key holds only letters, digits and
        // underscores.
        return Convert.toBase64String(guid.toByteArray()).replace("+", "_").replace("/", "_").replace("=", StringExtensions.Empty);
    }

    @Override
    public String createCssClassPrefix(int pageNumber)
    {
        String randomKey = getUniqueKey();
        // For page 4 the result is p4- followed by the 22-character key and a trailing hyphen.
        return StringExtensions.format("p{0}-{1}-", pageNumber, randomKey);
    }
}
