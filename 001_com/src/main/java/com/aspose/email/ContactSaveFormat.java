/*
 * Integer constants for contact save formats, with VCard as the only value, 0; the static block
 * registers that name and value with JavaEnums.
 */
package com.aspose.email;

/**
 * Contact save format.
 * <p>&nbsp;</p>
 * <p>&nbsp;</p>*/

public final class ContactSaveFormat extends com.aspose.email.ms.java.JavaEnums
{

    public final static int VCard = 0;


    private ContactSaveFormat()
    {
    }

    static
    {
        com.aspose.email.ms.java.JavaEnums.register(new com.aspose.email.ms.java.JavaEnums.EnumValues(com.aspose.email.ContactSaveFormat.class, Integer.class) {
            { addValue("VCard", 0L); }
        });
    }
}
