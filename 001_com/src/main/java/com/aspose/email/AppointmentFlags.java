package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Defines the flags to specify the state of the new appointment.
 */
public final class AppointmentFlags extends JavaEnums {
    /**
     * No flag will be added.
     */
    public static final int None = 0;
    /**
     * Specifies all day event property.
     */
    public static final int AllDayEvent = 1;

    static {
        // Registered as a flags enum, so values combine bitwise. None is 0, meaning no bit set.
        register(new FlagsEnumBuilder(AppointmentFlags.class, Integer.class) {
            {
                add("None", 0L);
                add("AllDayEvent", 1L);
            }
        });
    }

    /**
     * The private constructor prevents instances; only the static constants are used.
     */
    private AppointmentFlags() {
    }
}
