/* Stand-in for com.aspose.email.RecurrenceRuleValue (outside email-engine internal); written from its callers (RecurrenceConverter). */
package com.aspose.email;

public class RecurrenceRuleValue {
    // @generated-members: plain members written from the callers
    public WeekDayList getByDay() {
        return null;
    }

    public ByNumberCollection getByMonthDay() {
        return null;
    }

    public int getCount() {
        return 0;
    }

    public String getFrequency() {
        return null;
    }

    public int getInterval() {
        return 0;
    }

    public IcalValue getUntil() {
        return null;
    }

    public String getWeekStart() {
        return null;
    }
}
