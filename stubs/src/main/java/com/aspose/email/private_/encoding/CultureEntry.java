/* Stand-in for com.aspose.email.private_.encoding.CultureEntry (email library internal): the
   description of one supported text encoding: its MIME name, Java name and CodePage. */
package com.aspose.email.private_.encoding;

public class CultureEntry
{
    private final EncodingKind kind;

    CultureEntry(EncodingKind kind)
    {
        this.kind = kind;
    }

    public String getName()
    {
        return kind.getWebName();
    }

    public String getJavaName()
    {
        return kind.getJavaName();
    }

    public CodePage getCodePage()
    {
        return CodePage.fromKind(kind);
    }
}
