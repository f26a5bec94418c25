/* Stand-in for com.aspose.email.private_.regex.Group (email library internal): one capture group
   of a regular-expression match: its text, and whether it took part in the match. */
package com.aspose.email.private_.regex;

public class Group
{
    public static final Group EMPTY = new Group("", false);

    private final String text;
    private final boolean set;

    public Group(String text, boolean set)
    {
        this.text = text == null ? "" : text;
        this.set = set;
    }

    public String getText()
    {
        return text;
    }

    public boolean isSet()
    {
        return set;
    }

    @Override
    public String toString()
    {
        return text;
    }
}
