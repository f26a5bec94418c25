/* Stand-in for com.aspose.email.IsoLatinCodePage (email library internal): the ISO Latin code
   pages (28591 ISO-8859-1, 28599 ISO-8859-9) as CodePage objects. */
package com.aspose.email;

import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.encoding.EncodingKind;

class IsoLatinCodePage extends CodePage
{
    public IsoLatinCodePage(int codePage)
    {
        super(kindOf(codePage));
    }

    private static EncodingKind kindOf(int codePage)
    {
        for (EncodingKind kind : EncodingKind.values())
        {
            if (kind.getCodePage() == codePage)
                return kind;
        }
        throw new com.aspose.email.ms.System.ArgumentException("'" + codePage + "' is not an ISO Latin code page");
    }
}
