/* Stand-in for com.aspose.email.HeaderNames (email library internal): the table of mail header
   names the message code refers to by index (Content-Type, From, Subject, ...), with lookups: the canonical spelling of a
   known name, and which headers hold a single value. The indexes are those the callers use. */
package com.aspose.email;

import java.util.HashMap;
import java.util.Map;

final class HeaderNames
{
    private static final String[] NAMES = {
            "Bcc",                        // 0
            "Reply-To",                   // 1
            "Comments",                   // 2
            "Content-Description",        // 3
            "Content-Disposition",        // 4
            "Content-ID",                 // 5
            "Content-Location",           // 6
            "Content-Transfer-Encoding",  // 7
            "Content-Type",               // 8
            "Date",                       // 9
            "From",                       // 10
            "Importance",                 // 11
            "In-Reply-To",                // 12
            "Keywords",                   // 13
            "Received",                   // 14
            "Message-ID",                 // 15
            "MIME-Version",               // 16
            "Priority",                   // 17
            "References",                 // 18
            "Cc",                         // 19
            "Resent-Bcc",                 // 20
            "Resent-Cc",                  // 21
            "Resent-Date",                // 22
            "Resent-From",                // 23
            "Resent-Message-ID",          // 24
            "Resent-Sender",              // 25
            "Resent-To",                  // 26
            "Sender",                     // 27
            "Sensitivity",                // 28
            "Subject",                    // 29
            "To",                         // 30
            "X-Mailer",                   // 31
            "X-Priority",                 // 32
            "X-Receiver",                 // 33
            "X-Sender",                   // 34
            "Return-Path",                // 35
            "X-Unsent",                   // 36
            "Content-Class",              // 37
            "X-Original-To",              // 38
    };

    // Headers that may occur more than once in a message keep all their values.
    private static final String[] MULTI_VALUED = {
            "Comments", "Keywords", "Received", "Resent-Bcc", "Resent-Cc", "Resent-Date", "Resent-From",
            "Resent-Message-ID", "Resent-Sender", "Resent-To" };

    private static final Map<String, String> CANONICAL = new HashMap<String, String>();

    static
    {
        for (String name : NAMES)
            CANONICAL.put(name.toLowerCase(java.util.Locale.ROOT), name);
    }

    private HeaderNames()
    {
    }

    static String get(int index)
    {
        return NAMES[index];
    }

    static String nameAt(int index)
    {
        return NAMES[index];
    }

    static String forIndex(int index)
    {
        return NAMES[index];
    }

    static String getName(int index)
    {
        return NAMES[index];
    }

    static boolean isKnown(String name)
    {
        return name != null && CANONICAL.containsKey(name.toLowerCase(java.util.Locale.ROOT));
    }

    /** The table's spelling of a known header name; other names are returned as given. */
    static String normalize(String name)
    {
        if (name == null)
            return null;
        String known = CANONICAL.get(name.toLowerCase(java.util.Locale.ROOT));
        return known != null ? known : name;
    }

    /** Whether a known header holds one value (a new value replaces it); unknown headers keep every value. */
    static boolean isSingleValued(String name)
    {
        String known = normalize(name);
        if (!CANONICAL.containsKey(known.toLowerCase(java.util.Locale.ROOT)))
            return false;
        for (String multi : MULTI_VALUED)
        {
            if (multi.equals(known))
                return false;
        }
        return true;
    }
}
