/* Stand-in for com.aspose.email.StartDateProperty (outside email-engine internal); written from its callers (MapiCalendar). */
package com.aspose.email;

import com.aspose.email.ms.System.DateTime;

public class StartDateProperty {
    // @generated-members: plain members written from the callers
    public StartDateProperty() {
    }

    public StartDateProperty(ICalDate a0) {
    }

    public void setDateTime(DateTime a0, boolean a1) {
    }

    public void setDateTime(com.aspose.email.ms.System.DateTimeValue a0, boolean a1) {
    }
}
