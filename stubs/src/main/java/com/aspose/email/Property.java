/* Stand-in for com.aspose.email.Property (outside email-engine internal): a named iCalendar
   parameter (ROLE, RSVP, CUTYPE, ...) whose subclasses give its text; as a predicate it matches parameters of the
   same name and text. */
package com.aspose.email;

import com.aspose.email.ms.System.Predicate;

public abstract class Property implements Predicate<Object> {
    private final String name;

    public Property(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The value as written after "NAME="; by default the value. */
    String getText() {
        return toText();
    }

    String toText() {
        return getValue();
    }

    /** By default the location a URI-valued parameter (ALTREP) points at. */
    String getValue() {
        return getLocation();
    }

    String getLocation() {
        return null;
    }

    @Override
    public boolean match(Object item) {
        if (!(item instanceof Property)) {
            return false;
        }
        Property other = (Property) item;
        return name != null && name.equalsIgnoreCase(other.name) && java.util.Objects.equals(getText(), other.getText());
    }

    @Override
    public String toString() {
        return name + "=" + getText();
    }
}
