package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Represents possible vCard delivery address types.
 */
public final class VCardDeliveryAddressType extends JavaEnums
{
    /**
     * No particular type of delivery address is specified.
     */
    public static final int None = 0;
    /**
     * Specifies a postal address.
     */
    public static final int POSTAL = 0x0001;
    /**
     * Specifies a preferred delivery address when more than one address is specified.
     */
    public static final int PREF = 0x0002;
    /**
     * Specifies a domestic delivery address.
     */
    public static final int DOM = 0x0004;
    /**
     * Specifies a parcel delivery address.
     */
    public static final int PARCEL = 0x0008;
    /**
     * Specifies a delivery address associated with a residence.
     */
    public static final int HOME = 0x0010;
    /**
     * Specifies a delivery address associated with a place of work, such as a job location,
     * workgroup, or department.
     */
    public static final int WORK = 0x0020;
    /**
     * Specifies an international delivery address.
     */
    public static final int INTL = 0x0040;

    static {
        // The registered values must equal the constants above, because getName and isDefined look
        // them up through this table. Each value is a single bit, so types combine with |.
        JavaEnums.register(new JavaEnums.FlagsDefinition(VCardDeliveryAddressType.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("POSTAL", 1L);
                addValue("PREF", 2L);
                addValue("DOM", 4L);
                addValue("PARCEL", 8L);
                addValue("HOME", 16L);
                addValue("WORK", 32L);
                addValue("INTL", 64L);
            }
        });
    }
}
