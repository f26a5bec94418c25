/*
 * Base for time zone observance components, giving typed access to DTSTART and TZOFFSETTO and a
 * natural order by start instant.
 */
package com.aspose.email;

abstract class TimeZoneComponent extends CalendarComponent
		implements Comparable {

        public DtStart getDtStart() {
            return ((DtStart) this.getProperty("DTSTART"));
        }

        public TzOffsetToProperty getTzOffsetTo() {
            return ((TzOffsetToProperty) this.getProperty("TZOFFSETTO"));
        }

        TimeZoneComponent(String name) {
            super(name);
        }

        TimeZoneComponent(String name, ComponentParent parent) {
            super(name, parent);
        }

        @Override
        public int compareTo(Object o) {
            // The cast means comparing with any object that is not a TimeZoneComponent throws
            // ClassCastException.
            return this.compareStart((TimeZoneComponent) o);
        }

        public int compareStart(TimeZoneComponent w) {
            DtStart X = (DtStart) this.getProperty("DTSTART");
            DtStart Y = (DtStart) w.getProperty(
                    "DTSTART");
            // Compares the DTSTART values after conversion to UTC, so sorting orders components by
            // their start instant.
            return X.getValue().getUtc().compareTo(
                    Y.getValue().getUtc().getTime());
        }


}
