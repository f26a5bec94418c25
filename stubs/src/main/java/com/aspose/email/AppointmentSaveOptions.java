/* Stand-in for com.aspose.email.AppointmentSaveOptions (email library internal, not in the first commit). */
package com.aspose.email;

public class AppointmentSaveOptions
{
    public Object getSaveFormat()
    {
        return null;
    }
}
