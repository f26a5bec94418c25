package com.aspose.email;

/**
 * Specifies delivery notification options for recipients.
 */
public final class DeliveryNotificationOptions extends com.aspose.email.ms.java.JavaEnums
{
    /**
 * Do not send notification.
            */
    public final static int None = 0;
    /**
 * Notification should be sent if email is successfully delivered.
            */
    public final static int OnSuccess = 1;
    /**
 * Notification should be sent if delivery is failed.
            */
    public final static int OnFailure = 2;
    /**
 * Notification should be sent if delivery is delayed.
            */
    public final static int Delay = 4;
    /**
 * Do not send notification. This value must be used exclusively with other values.
            */
    public final static int Never = 134217728;

    
    /**
     * These are registered as flags, so values combine bitwise: OnSuccess | OnFailure is 3. Never
     * is bit 27 (1 << 27 = 134217728), apart from all the other bits.
     */
    static
    {
        com.aspose.email.ms.java.JavaEnums.register(
            new com.aspose.email.ms.java.JavaEnums.FlagsDefinition(DeliveryNotificationOptions.class, Integer.class)
            {
                {
                    addValue("None", 0L);
                    addValue("OnSuccess", 1L);
                    addValue("OnFailure", 2L);
                    addValue("Delay", 4L);
                    addValue("Never", 134217728L);
                }
            });
    } 

    private DeliveryNotificationOptions() {}
}
