package com.aspose.email;

/**
 * Specifies the type of an end of a calendar recurring.
 */
public final class EndType extends com.aspose.email.ms.java.JavaEnums
{
    /**
 * Specifies that end is not specified.
            */
    public final static int None = 0;
    /**
 * Specifies that end is before specified date.
            */
    public final static int Until = 1;
    /**
 * Specifies that end is after count occurrences.
            */
    public final static int Count = 2;

    
    /**
     * This is a plain enum with consecutive values 0 to 2, and each new constant needs a matching
     * addValue here.
     */
    static
    {
        com.aspose.email.ms.java.JavaEnums.register(
            new com.aspose.email.ms.java.JavaEnums.EnumDefinition(EndType.class, Integer.class)
            {
                {
                    addValue("None", 0L);
                    addValue("Until", 1L);
                    addValue("Count", 2L);
                }
            });
    } 

    private EndType() {}
}
