/* Stand-in for com.aspose.email.MailQueryBuilder (outside email-engine API class): builds a MailQuery from field conditions: each or(...) adds one group of alternatives. */
package com.aspose.email;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MailQueryBuilder {
    private final MailQuery query = new MailQuery();

    public MailQueryBuilder() {
    }

    public Subject getSubject() {
        return new Subject();
    }

    public Body getBody() {
        return new Body();
    }

    public From getFrom() {
        return new From();
    }

    public To getTo() {
        return new To();
    }

    /** Adds a group that holds when either condition holds. */
    public void or(FieldCondition a, FieldCondition b) {
        List<MailQuery.Condition> group = new ArrayList<>(Arrays.asList(a.toCondition(), b.toCondition()));
        query.addGroup(group);
    }

    public MailQuery getQuery() {
        return query;
    }
}
