/* Stand-in for com.aspose.email.CommaTokenizer (email library internal, not in the first commit). */
package com.aspose.email;

public class CommaTokenizer
{
    public CommaTokenizer(String p0, String p1)
    {
    }
    public boolean hasMore()
    {
        return false;
    }
    public Object next()
    {
        return null;
    }
    public boolean hasMoreTokens()
    {
        return false;
    }
    public String nextToken()
    {
        return null;
    }
}
