/* Stand-in for com.aspose.email.StringTable (outside email-engine internal): the header-name
   table under the name MhtMessageFormatter uses (0 Bcc, 9 Date, 11 Importance): HeaderNames; an index past that table
   gives "", a name no header has. */
package com.aspose.email;

public class StringTable {
    public static String get(int a0) {
        try {
            return HeaderNames.get(a0);
        } catch (ArrayIndexOutOfBoundsException e) {
            return "";
        }
    }
}
