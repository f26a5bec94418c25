package com.belvovio.viewer.options;

import com.belvovio.viewer.exception.BelvoVioViewerException;

/**
 * Enum TimeUnit represents the unit of time duration for documents preview.
 */
public enum TimeUnit {
    /**
    * Undefined value.
    */
    UNSPECIFIED(0),
    /**
    * 1 day.
    */
    DAYS(1),
    /**
    * 10 days.
    */
    THIRDS_OF_MONTHS(10),
    /**
    * 30 days.
    */
    MONTHS(30);

    /**
     * Number of days the unit stands for; UNSPECIFIED is 0.
     */
    private final int timeUnit;

    /**
     * Get number of days for time unit.
     */
    public int getTimeUnit() {
        return timeUnit;
    }

    TimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    /**
     * Convert to com.aspose.tasks.Timescale.
     */
    public int toTasks() {
        // Defined units return the same number as getTimeUnit. UNSPECIFIED falls to the default
        // branch and throws.
        switch (this) {
            case DAYS:
                return 1;
            case THIRDS_OF_MONTHS:
                return 10;
            case MONTHS:
                return 30;
            default:
                throw new BelvoVioViewerException("Unable to convert Unknown page size into com.aspose.tasks.Timescale enum, please set any other value for the time unit.");
        }
    }
}
