/* Stand-in for com.aspose.email.IcsSaveOptions (email library internal): saving an appointment as
   iCalendar with a scheduling method (AppointmentAction: 0 create/request, 1 update, 2 cancel); the default creates. */
package com.aspose.email;

public class IcsSaveOptions extends AppointmentSaveOptions
{
    private final int method;

    public IcsSaveOptions()
    {
        this(AppointmentAction.Create);
    }

    public IcsSaveOptions(int method)
    {
        super(0);
        this.method = method;
    }

    public static IcsSaveOptions getDefault()
    {
        return new IcsSaveOptions();
    }

    public int getMethod()
    {
        return method;
    }
}
