/*
 * Defines FBTYPE parameter values, with shared instances for the four standard free/busy kinds.
 */
package com.aspose.email;

class FreeBusyType extends Property
{
    public static FreeBusyType FREE = new FreeBusyType("FREE");
    public static FreeBusyType BUSY = new FreeBusyType("BUSY");
    public static FreeBusyType BUSY_UNAVAILABLE = new FreeBusyType("BUSY-UNAVAILABLE");
    public static FreeBusyType BUSY_TENTATIVE = new FreeBusyType("BUSY-TENTATIVE");
    private String value;

    public FreeBusyType(String value)
    {
        super("FBTYPE");
        // Escaping happens once, at construction, so getText returns the stored escaped form
        // unchanged.
        this.value = TextEscaper.escape(value);
    }

    @Override
    String getText()
    {
        return this.value;
    }
}
