/* Stand-in for com.aspose.email.EncodingDefaults (email library internal): the library-wide
   default text encoding; MailMessage takes it when a body cannot be written in its ASCII preference. UTF-8. */
package com.aspose.email;

import com.aspose.email.private_.encoding.CodePage;

final class EncodingDefaults implements TextEncodingProvider
{
    static final EncodingDefaults instance = new EncodingDefaults();

    private EncodingDefaults()
    {
    }

    @Override
    public CodePage getPreferredTextEncodingInternal()
    {
        return CodePage.UTF8;
    }
}
