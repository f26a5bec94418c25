/* Stand-in for com.aspose.email.ContactSaveOptions (email library internal): how a contact is saved;
   its format (0 vCard) picks the writer. */
package com.aspose.email;

public abstract class ContactSaveOptions
{
    private final int saveFormat;

    protected ContactSaveOptions(int saveFormat)
    {
        this.saveFormat = saveFormat;
    }

    public int getSaveFormat()
    {
        return saveFormat;
    }
}
