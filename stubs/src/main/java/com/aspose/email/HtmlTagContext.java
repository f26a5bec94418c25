/* Stand-in for com.aspose.email.HtmlTagContext (email library internal, not in the first commit): the base of the objects
   that describe the HTML tag being written (handed to TagHandler.handleTag). References to it carry the plain index. */
package com.aspose.email;

abstract class HtmlTagContext
{
    protected HtmlTagContext()
    {
    }

    static int decodeIndex(int reference)
    {
        return reference;
    }
}
