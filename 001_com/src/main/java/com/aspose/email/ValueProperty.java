/*
 * Base for calendar properties whose text is held in a ValueHolder, typed by the VALUE parameter
 * and formatted back by getText.
 */
package com.aspose.email;

abstract class ValueProperty extends CalendarProperty {

    private ValueHolder value;
    private TimeZoneInfo timeZone;

    public ValueProperty(String name) {
        super(name);
        // Only this constructor sets a default DATE_TIME holder; the other constructor leaves
        // value null until setValue runs.
        this.value = new ValueHolder(IcalValueType.DATE_TIME);
    }

    public ValueProperty(String name, ParameterCollection parameters) {
        super(name, parameters);
    }

    void setValue(String value) {
        this.value = new ValueHolder(value, (IcalValueType) getParameter("VALUE"), timeZone);
    }

    @Override
    String getText() {
        return TextEscaper.formatValue(this.value);
    }
}
