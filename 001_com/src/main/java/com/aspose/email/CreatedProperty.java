/*
 * Represents the iCalendar CREATED timestamp property; the second constructor parses its text
 * through the inherited setText.
 */
package com.aspose.email;

class CreatedProperty extends TimestampProperty
{
    public CreatedProperty()
    {
        super("CREATED");
    }

    public CreatedProperty(ParameterCollection parameters, String text)
    {
        super("CREATED", parameters);
        this.setText(text);
    }
}
