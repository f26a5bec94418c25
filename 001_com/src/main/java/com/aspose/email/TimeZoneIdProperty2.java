/*
 * TZID property whose value is escaped once, in the constructor, and is returned as stored.
 */
package com.aspose.email;

// TZID property holding an escaped value.
class TimeZoneIdProperty2 extends Property implements ValueCarrier {
    private String tzId;

    public TimeZoneIdProperty2(String tzId) {
        super("TZID");
        this.tzId = TextEscaper.escape(tzId);
    }

    @Override
    String getValue() { return tzId; }
}
