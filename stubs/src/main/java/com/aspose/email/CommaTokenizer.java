/* Stand-in for com.aspose.email.CommaTokenizer (email library internal): splits a list at a
   separator (the iCalendar comma lists); a separator escaped with a backslash does not split. */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

final class CommaTokenizer
{
    private final List<String> tokens = new ArrayList<String>();
    private int next;

    CommaTokenizer(String text, String separator)
    {
        if (text == null)
            return;
        char sep = separator.charAt(0);
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == sep)
            {
                current.append(c).append(sep);
                i++;
            }
            else if (c == sep)
            {
                tokens.add(current.toString());
                current.setLength(0);
            }
            else
            {
                current.append(c);
            }
        }
        tokens.add(current.toString());
    }

    boolean hasMoreTokens()
    {
        return next < tokens.size();
    }

    String nextToken()
    {
        return tokens.get(next++);
    }

    boolean hasMore()
    {
        return hasMoreTokens();
    }

    String next()
    {
        return nextToken();
    }
}
