package com.aspose.email;

import com.aspose.email.ms.System.MapiGuid;

import java.util.UUID;

/**
 * This class contains values of different MapiGuids specific for emails
 * 
 */
public class MapiGuidConstants {
    /**
     * MAPI property set.
     */
    public static UUID PS_MAPI = new MapiGuid("00020328-0000-0000-C000-000000000046").toUuid();

    /**
     * The public strings.
     */
    public static UUID PS_PUBLIC_STRINGS = new MapiGuid("00020329-0000-0000-C000-000000000046").toUuid();
}
