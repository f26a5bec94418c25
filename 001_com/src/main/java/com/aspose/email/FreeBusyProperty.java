/*
 * Represents the iCalendar FREEBUSY property, keeping its periods as an IcalDate parsed by
 * setPeriods and written back through toString.
 */
package com.aspose.email;

class FreeBusyProperty extends CalendarProperty
{
    private IcalDate periods;

    public IcalDate getPeriods()
    {
        return periods;
    }

    public FreeBusyProperty()
    {
        super("FREEBUSY");
        periods = new IcalDate();
    }

    public FreeBusyProperty(ParameterCollection parameters, String text)
    {
        super("FREEBUSY", parameters);
        this.setPeriods(text);
    }

    /**
     * Replaces rather than merges, so any earlier periods are discarded.
     */
    void setPeriods(String value)
    {
        periods = new IcalDate(value);
    }

    @Override
    String getText()
    {
        return this.getPeriods().toString();
    }
}
