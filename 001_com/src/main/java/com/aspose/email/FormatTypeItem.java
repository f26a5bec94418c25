/*
 * A property named FMTTYPE whose value is escaped once, in the constructor.
 */
package com.aspose.email;

class FormatTypeItem extends Property
{
    private String value;

    public FormatTypeItem(String value)
    {
        super("FMTTYPE");
        this.value = TextEscaper.escape(value);
    }

    @Override
    String getValue()
    {
        return value;
    }
}
