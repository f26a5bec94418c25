/* Stand-in for com.aspose.email.MailQuery (outside email-engine API class): a search over the messages of a folder: groups of conditions (field contains text), a message matches when every group has a condition that holds. */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MailQuery {
    /** One condition: the named field ("Subject", "Body", "To", "From") contains the text, case ignored. */
    static final class Condition {
        final String field;
        final String text;

        Condition(String field, String text) {
            this.field = field;
            this.text = text;
        }
    }

    /** Reads a field of the message being tested. */
    interface FieldSource {
        String get(String field);
    }

    private final List<List<Condition>> groups = new ArrayList<>();

    MailQuery() {
    }

    void addGroup(List<Condition> group) {
        groups.add(group);
    }

    /** True when every group has a condition whose field contains its text. */
    boolean matches(FieldSource source) {
        for (List<Condition> group : groups) {
            boolean any = false;
            for (Condition c : group) {
                String value = source.get(c.field);
                if (value != null && value.toLowerCase(Locale.ROOT).contains(c.text.toLowerCase(Locale.ROOT))) {
                    any = true;
                    break;
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }
}
