package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Defines possible actions to specify the type of operations done on a calendar appointment.
 */
public final class AppointmentAction extends JavaEnums {
    /**
     * Represents the create action.
     */
    public static final int Create = 0;
    /**
     * Represents the update action.
     */
    public static final int Update = 1;
    /**
     * Represents the cancel action.
     */
    public static final int Cancel = 2;

    static {
        // Registered names and values must match the int constants above (Create 0, Update 1,
        // Cancel 2) so that name and value lookups agree.
        register(new EnumBuilder(AppointmentAction.class, Integer.class) {
            {
                add("Create", 0L);
                add("Update", 1L);
                add("Cancel", 2L);
            }
        });
    }
}
