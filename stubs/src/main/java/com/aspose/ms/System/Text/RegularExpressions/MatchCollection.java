/* Stand-in for com.aspose.ms.System.Text.RegularExpressions.MatchCollection (outside runtime helper): the
   matches of a Regex in a text. */
package com.aspose.ms.System.Text.RegularExpressions;

import java.util.Iterator;
import java.util.List;

public class MatchCollection implements Iterable<Match> {
    private final List<Match> matches;

    MatchCollection(List<Match> matches) {
        this.matches = matches;
    }

    public int getCount() {
        return matches.size();
    }

    public Iterator<Match> iterator() {
        return matches.iterator();
    }
}
