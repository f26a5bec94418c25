package com.aspose.email;

/**
 * Defines enum of Eml Validation Errors Type.
 */
public final class EmlValidationErrorType extends com.aspose.email.ms.java.JavaEnums
{
    /**
 * Message Structure Error.
            */
    public final static int MessageStructureError = 0;
    /**
 * 
 * Specifies that some email address is not valid. Address should be in format like local_name@domain_name.
 * 
            */
    public final static int EmailAddressError = 1;
    /**
 * 
 * Encoding is missing or invalid.
 * 
            */
    public final static int TransferEncodingError = 2;

    
    /**
     * This is a plain enum registration, not flags, so values are used singly. Each name here must
     * match its constant above.
     */
    static
    {
        com.aspose.email.ms.java.JavaEnums.register(
            new com.aspose.email.ms.java.JavaEnums.EnumDefinition(EmlValidationErrorType.class, Integer.class)
            {
                {
                    addValue("MessageStructureError", 0L);
                    addValue("EmailAddressError", 1L);
                    addValue("TransferEncodingError", 2L);
                }
            });
    } 

    private EmlValidationErrorType() {}
}
