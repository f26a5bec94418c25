/* Stand-in for com.aspose.email.system.collections.generic.List (outside email-engine API):
   the list type of the email API. */
package com.aspose.email.system.collections.generic;

import java.util.ArrayList;
import java.util.Collection;

public class List<T> extends ArrayList<T> {
    public List() {
    }

    public List(Collection<? extends T> items) {
        super(items);
    }
}
