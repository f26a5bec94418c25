/* Stand-in for com.aspose.email.CssTokenReader (email library internal): the reader of the CSS text
   (style attributes) HtmlRenderer collects. Plain stand-in: it reports the end of the text (token 1) at once, so no CSS
   declarations are read and style attributes are not rewritten. */
package com.aspose.email;

final class CssTokenReader
{
    static final byte END = 1;

    /** A CSS rule token; never produced, as the reader ends at once. */
    static final class Rule
    {
        TokenState.SlotCursor declarations()
        {
            return new TokenState.SlotCursor();
        }

        TokenState.RecordCursor selectors()
        {
            return new TokenState.RecordCursor();
        }

        boolean opensBlock()
        {
            return false;
        }

        boolean closesBlock()
        {
            return false;
        }
    }

    private final StringInput input;

    CssTokenReader(StringInput input, int bufferSize, boolean strict)
    {
        this.input = input;
    }

    void rewind(int position)
    {
    }

    byte next()
    {
        return END;
    }

    Rule current()
    {
        return null;
    }

    void reset()
    {
    }
}
