/* Stand-in for com.aspose.email.HeaderEntry (email library internal): the base of the MIME writers
   (MimeHeaderWriter for a whole message, MultipartWriter for the parts of a multipart body): a part writes its headers
   through writeHeaders, then its content into the stream getOutput opens. Each writer overrides one of the two names of
   "open the content stream". */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

abstract class HeaderEntry
{
    protected HeaderEntry()
    {
    }

    abstract void writeHeaders(HeaderCollection headers);

    ByteStream startDefaultContent()
    {
        return beginContent();
    }

    ByteStream beginContent()
    {
        return startDefaultContent();
    }

    /** Ends the headers and opens the stream the content goes to (closing it ends the part). */
    ByteStream getOutput()
    {
        return startDefaultContent();
    }
}
