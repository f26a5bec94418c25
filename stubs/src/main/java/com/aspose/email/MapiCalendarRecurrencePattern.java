/* Stand-in for com.aspose.email.MapiCalendarRecurrencePattern (outside email-engine internal); written from its callers (MapiTask, RecurrenceConverter). */
package com.aspose.email;

import java.util.List;

public class MapiCalendarRecurrencePattern {
    // @generated-members: plain members written from the callers
    public int getCalendarType() {
        return 0;
    }

    public long getEndType() {
        return 0L;
    }

    public List getExceptions() {
        return null;
    }

    public int getFrequency() {
        return 0;
    }

    public long getOccurrenceCount() {
        return 0L;
    }

    public int getPatternType() {
        return 0;
    }

    public long getPeriod() {
        return 0L;
    }

    public MapiPropertyCollection getProperties() {
        return null;
    }

    public long getWeekStartDay() {
        return 0L;
    }

    public void readFrom(com.aspose.email.ms.System.IO.BinaryReader a0) {
    }

    public void setCalendarType(int a0) {
    }

    public void setEndType(int a0) {
    }

    public void setOccurrenceCount(long a0) {
    }

    public void setPatternType(int a0) {
    }

    public void setPeriod(long a0) {
    }

    public void setWeekStartDay(int a0) {
    }
}
