/* Stand-in for com.aspose.email.TransitionInfo (outside email-engine internal): a time
   zone transition: the moment in local and in UTC time, with the base offset and the daylight saving in force
   after it; transitions order by their UTC time. */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.DateTimeValue2;

import java.util.Comparator;

public class TransitionInfo {
    /** Orders transitions by their UTC time. */
    static final class TimeComparer implements Comparator<Object> {
        private static final TimeComparer INSTANCE = new TimeComparer();

        static TimeComparer getInstance() {
            return INSTANCE;
        }

        @Override
        public int compare(Object a, Object b) {
            return ((TransitionInfo) a).getUtcTime().compareTo(((TransitionInfo) b).getUtcTime());
        }
    }

    public static final TransitionInfo MIN_VALUE = new TransitionInfo(DateTimeValue.MIN_VALUE, DateTimeValue.MIN_VALUE,
            DateTimeValue2.ZERO, DateTimeValue2.ZERO);
    public static final TransitionInfo MAX_VALUE = new TransitionInfo(DateTimeValue.MAX_VALUE, DateTimeValue.MAX_VALUE,
            DateTimeValue2.ZERO, DateTimeValue2.ZERO);

    private final DateTimeValue localTime;
    private final DateTimeValue utcTime;
    private final DateTimeValue2 baseOffset;
    private final DateTimeValue2 saving;

    /** A transition at a local time; its UTC time is the local time less the base offset and the saving. */
    public TransitionInfo(DateTimeValue localTime, DateTimeValue2 baseOffset, DateTimeValue2 saving) {
        this(localTime, localTime.getTicks() == DateTimeValue.MIN_VALUE.getTicks() || localTime.getTicks() == DateTimeValue.MAX_VALUE.getTicks()
                ? localTime : localTime.subtract(baseOffset).subtract(saving), baseOffset, saving);
    }

    public TransitionInfo(DateTimeValue localTime, DateTimeValue utcTime, DateTimeValue2 baseOffset, DateTimeValue2 saving) {
        this.localTime = localTime;
        this.utcTime = utcTime;
        this.baseOffset = baseOffset;
        this.saving = saving;
    }

    public DateTimeValue getLocalTime() {
        return localTime;
    }

    public DateTimeValue getUtcTime() {
        return utcTime;
    }

    public DateTimeValue2 getBaseOffset() {
        return baseOffset;
    }

    public DateTimeValue2 getSaving() {
        return saving;
    }

    public static boolean isAfter(TransitionInfo a, TransitionInfo b) {
        return DateTimeValue.greaterThan(a.utcTime, b.utcTime);
    }

    public static boolean isBefore(TransitionInfo a, TransitionInfo b) {
        return DateTimeValue.lessThan(a.utcTime, b.utcTime);
    }

    public TransitionInfo deepClone() {
        return new TransitionInfo(localTime.copy(), utcTime.copy(), baseOffset.copy(), saving.copy());
    }
}
