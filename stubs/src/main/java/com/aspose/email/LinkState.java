/* Stand-in for com.aspose.email.LinkState (email library internal): the hyperlink the text writers
   are inside: its URL (empty when none); a link is pending while it has a URL, and active once begun. */
package com.aspose.email;

final class LinkState
{
    private String url = "";
    private boolean active;

    LinkState()
    {
    }

    boolean isEmpty()
    {
        return url.length() == 0;
    }

    boolean isPending()
    {
        return !isEmpty();
    }

    boolean isActive()
    {
        return active;
    }

    void setUrl(String value)
    {
        url = value == null ? "" : value;
    }

    void begin(String value)
    {
        setUrl(value);
        active = true;
    }

    void clear()
    {
        url = "";
        active = false;
    }

    void reset()
    {
        clear();
    }
}
