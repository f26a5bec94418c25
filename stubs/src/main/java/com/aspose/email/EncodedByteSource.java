/* Stand-in for com.aspose.email.EncodedByteSource (email library internal): a character source
   that decodes bytes with a code page that a reader may switch (a META charset found in HTML); it notes the switch. */
package com.aspose.email;

import com.aspose.email.private_.encoding.CodePage;

abstract class EncodedByteSource extends ByteSource
{
    private CodePage encoding;
    private boolean encodingChanged;

    protected EncodedByteSource(CodePage encoding)
    {
        this.encoding = encoding;
    }

    public CodePage getEncoding()
    {
        return encoding;
    }

    public void setEncoding(CodePage value)
    {
        if (value != null && !value.equals(encoding))
        {
            encoding = value;
            encodingChanged = true;
            onEncodingChanged();
        }
    }

    /** Called after the code page was switched. */
    protected void onEncodingChanged()
    {
    }

    public boolean isEncodingChanged()
    {
        return encodingChanged;
    }

    public void setEncodingChanged(boolean value)
    {
        encodingChanged = value;
    }
}
