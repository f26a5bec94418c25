/*
 * Base for iCalendar date and date-time properties: it holds one IcalValue plus an optional time
 * zone and keeps the VALUE and TZID parameters consistent with them. setValue and setText choose
 * between the DATE and DATE-TIME forms. setTimeZone pushes the zone into the value and writes a
 * TZID parameter; when the zone is cleared, it goes through setUtc, which removes TZID.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTime;

abstract class DateTimeProperty extends CalendarProperty
{
    private IcalValue value;
    protected TimeZoneInfo timeZone;

    public IcalValue getValue()
    {
        return value;
    }

    public void setValue(IcalValue value)
    {
        this.value = value;

        // A date-time value only rewrites an existing VALUE parameter, while any other non-null
        // value always gets VALUE=DATE.
        if (value instanceof DateTimeValue) {
            if (getParameter("VALUE") != null) {
                getParameters().replace(IcalValueType.DATE_TIME);
            }
            // The field is assigned first so that setTimeZone can check the value's type and push
            // the zone into it.
            setTimeZone(((DateTimeValue) value).getTimeZone());
        } else {
            if (value != null) {
                getParameters().replace(IcalValueType.DATE);
            }
            setTimeZone((TimeZoneInfo) null);
        }
    }

    public boolean isUtc()
    {
        if (getValue() instanceof DateTimeValue) {
            return ((DateTimeValue) getValue()).isUtc();
        }

        return false;
    }

    public void setUtc(boolean value)
    {
        if (getValue() != null) {
            if (getValue() instanceof DateTimeValue) {
                ((DateTimeValue) getValue()).setUtc(value);
            }
        }

        // TZID is removed even when the value is not a date-time; clearing the zone in setTimeZone
        // depends on this.
        getParameters().removeItem(getParameter("TZID"));
    }

    public DateTimeProperty(String name, ParameterCollection parameters)
    {
        super(name, parameters);
    }

    public DateTimeProperty(String name)
    {
        super(name);
    }

    public void setDateTime(com.aspose.email.ms.System.DateTimeValue date, boolean utc)
    {
        // Assigns the field directly, so unlike setValue it leaves the parameters and timeZone
        // untouched.
        this.value = new DateTimeValue(date.copy(), utc);
    }

    public void setDateTimeValue(com.aspose.email.ms.System.DateTimeValue date)
    {
        this.value = new DateTimeValue(date.copy(), timeZone);
    }

    void setText(String value)
    {
        // With VALUE=DATE, the zone is cleared first and the text is wrapped as a plain IcalValue;
        // otherwise the text is parsed as a date-time in the current timeZone.
        if (IcalValueType.DATE.matches(getParameter("VALUE"))) {
            this.setTimeZone((TimeZoneInfo) null);

            this.value = new IcalValue(DateTimeValue.parse(value).copy());
        } else {
            this.value = new DateTimeValue(value, timeZone);
        }


    }

    @Override
    String getText()
    {
        return TextEscaper.formatDate(getValue());
    }

    private void setTimeZone(TimeZoneInfo value)
    {
        this.timeZone = value;

        if (value != null) {
            // A zone can only attach to a date-time value; a plain date value raises
            // UnsupportedOperationException.
            if (getValue() != null && !(getValue() instanceof DateTimeValue)) {
                throw new UnsupportedOperationException("TimeZone is not applicable to current value");
            }

            if (getValue() != null) {
                ((DateTimeValue) getValue()).setTimeZone(value);
            }

            getParameters().replace(new TimeZoneIdProperty2(value.getId()));
        } else {
            // Clearing the zone reapplies the current UTC flag, which keeps that flag and removes
            // any TZID parameter.
            this.setUtc(this.isUtc());
        }
    }
}
