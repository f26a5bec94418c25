/* Stand-in for com.aspose.email.LinkedResource (email library internal): an embedded resource of
   an HTML body (an image referred to by Content-ID or Content-Location), held in a MIME part like every attachment. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.Uri;

public class LinkedResource extends AttachmentBase
{
    private Uri contentLink;

    LinkedResource(ContentPart part)
    {
        super(part);
    }

    public LinkedResource(ByteStream contentStream)
    {
        super(contentStream);
    }

    public LinkedResource(ByteStream contentStream, String mediaType)
    {
        super(contentStream, mediaType);
    }

    public LinkedResource(ByteStream contentStream, ContentType contentType)
    {
        super(contentStream, contentType);
    }

    /** The URI the HTML body refers to the resource by (its Content-Location), or null. */
    public Uri getContentLink()
    {
        return contentLink;
    }

    public void setContentLink(Uri value)
    {
        contentLink = value;
    }

    ContentPart getMimePart()
    {
        return getPart();
    }

    /** Puts the content link into the part's Content-Location header before the part is written. */
    void finalizeContent()
    {
        if (contentLink != null)
            getPart().setContentLocation(contentLink.getOriginalString());
    }

    /** Writes the decoded content to the stream. */
    void writeContent(ByteStream target)
    {
        byte[] data = getContentBytes();
        target.write(data, 0, data.length);
    }

    public LinkedResource copy()
    {
        LinkedResource result = new LinkedResource(new Stream(getContentBytes()), getContentType());
        result.setContentId(getContentId());
        result.contentLink = contentLink;
        return result;
    }
}
