package com.aspose.email;

/**
 * Defines the days of the week and their position in the month (for yearly task recurrence).
 */
public final class DayPosition extends com.aspose.email.ms.java.JavaEnums
{
    /**
            <summary>
            No special position.
            </summary>
    */
    public final static int None = 0;
    /**
            <summary>
            The first day of the week.
            </summary>
    */
    public final static int First = 1;
    /**
            <summary>
            The fourth day of the week.
            </summary>
    */
    public final static int Fourth = 4;
    /**
            <summary>
            The last day of the week.
            </summary>
    */
    public final static int Last = 5;
    /**
            <summary>
            The second day of the week.
            </summary>
    */
    public final static int Second = 2;
    /**
            <summary>
            The third day of the week.
            </summary>
    */
    public final static int Third = 3;

    
    /**
     * Registration ties each name to its number for JavaEnums lookups and runs when the class
     * loads. Values follow the position, not the declaration order: Last is 5.
     */
    static
    {
        com.aspose.email.ms.java.JavaEnums.register(
            new com.aspose.email.ms.java.JavaEnums.EnumDefinition(DayPosition.class, Integer.class)
            {
                {
                    addValue("None", 0L);
                    addValue("First", 1L);
                    addValue("Fourth", 4L);
                    addValue("Last", 5L);
                    addValue("Second", 2L);
                    addValue("Third", 3L);
                }
            });
    } 

    /**
     * The constants are plain ints, so no instances are ever made.
     */
    private DayPosition() {}
}
