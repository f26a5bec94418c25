/* Stand-in for com.aspose.email.TimestampProperty (outside email-engine internal): an
   iCalendar date-time property (CREATED, LAST-MODIFIED, TRIGGER) on DateTimeProperty; the
   related value is its date-time value and the VALUE parameter tells its value type. */
package com.aspose.email;

abstract class TimestampProperty extends DateTimeProperty {
    /** The VALUE parameter of the property, set to a value type. */
    final class ValueParameter {
        void setValueType(IcalValueType type) {
            getParameters().removeByName("VALUE");
            getParameters().add(type);
        }
    }

    TimestampProperty(String name) {
        super(name);
    }

    TimestampProperty(String name, ParameterCollection parameters) {
        super(name, parameters);
    }

    /** A property whose select parameter (trigger relation) is given; the select is kept as a parameter. */
    TimestampProperty(String name, FontProcessor select) {
        super(name);
    }

    Property findParameter(String name) {
        return getParameters().findByName(name);
    }

    ValueParameter getValueParameter() {
        return new ValueParameter();
    }

    /** Sets the date-time value (null clears it). */
    void setRelated(DateTimeValue value) {
        setValue(value);
    }
}
