/* Stand-in for com.aspose.email.ContactSaveOptions (email library internal, not in the first commit). */
package com.aspose.email;

public class ContactSaveOptions
{
    public ContactSaveOptions(int p0)
    {
    }
    public Object getSaveFormat()
    {
        return null;
    }
}
