/*
 * Represents a VFREEBUSY calendar component; only the no-argument constructor adds a BusyTimeSlot
 * property.
 */
package com.aspose.email;

class FreeBusyComponent extends CalendarComponent
{
    public FreeBusyComponent()
    {
        super("VFREEBUSY");
        this.getProperties().add(new BusyTimeSlot());
    }

    public FreeBusyComponent(ComponentParent parent)
    {
        super("VFREEBUSY", parent);
    }
}
