/* Stand-in for com.aspose.email.AppointmentSaveOptions (email library internal): how an appointment
   is saved; the format 0 is iCalendar (ICS). */
package com.aspose.email;

public abstract class AppointmentSaveOptions
{
    private final int saveFormat;

    protected AppointmentSaveOptions(int saveFormat)
    {
        this.saveFormat = saveFormat;
    }

    public int getSaveFormat()
    {
        return saveFormat;
    }
}
