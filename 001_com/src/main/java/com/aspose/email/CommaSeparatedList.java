/*
 * Keeps a list of values parsed from, and written back to, comma-separated text, unescaping each
 * token on input and escaping it on output.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ValueItem;
import java.util.ArrayList;
import java.util.List;

class CommaSeparatedList {
    private List items = new ArrayList<>();

    /**
     * Initializes a new instance of the {@link CommaSeparatedList} class.
     */
    public CommaSeparatedList() {
    }

    public CommaSeparatedList(String s) {
        CommaTokenizer st = new CommaTokenizer(s, ",");
        while (st.hasMore()) {
            items.add(new ValueItem(TextEscaper.unescape(st.next())));
        }
    }

    @Override
    public String toString() {
        StringBuilder strb = new StringBuilder();
        for (Object o : this.items) {
            strb.append(TextEscaper.escape((Object) TextEscaper.toText(o))).append(',');
        }
        // Every item adds a trailing comma, which is cut here: items that escape to a and b build
        // a,b, and return a,b. With no items, the empty builder is returned as it is.
        if (strb.length() > 0) {
            return strb.substring(0, 0 + (strb.length() - 1));
        }
        return strb.toString();
    }
}
