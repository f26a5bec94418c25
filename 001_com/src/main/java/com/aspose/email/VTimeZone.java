package com.aspose.email;

/**
 * <p>VTIMEZONE calendar component.</p>
*/
class VTimeZone extends CalendarComponent
{
    /**
     * Nested components, kept apart from the base property list and written after it in toString.
     */
    private ComponentList properties;
    public ComponentList getProperties()
    {
        return properties;
    }

    /** <p>Returns the TZID property of this component.</p>*/

    public TimeZoneIdProperty getTzId()
    {
        return (TimeZoneIdProperty) getProperty("TZID");
    }

    /**
     * <p>Creates new VTIMEZONE object.</p>
    */

    public VTimeZone()
    {
        super("VTIMEZONE");

        // Starts with an empty list, so these constructors never leave properties null.
        properties = new ComponentList();
    }

    /**
     * <p>Creates new VTIMEZONE object.</p>
     * 
     * @param parentComponent is the parent component.
    */

    public VTimeZone(ComponentParent parentComponent)
    {
        super("VTIMEZONE", parentComponent);

        properties = new ComponentList();
    }

    /**
     * <p>Creates new VTIMEZONE object.</p>
     * 
     * @param properties is the collection of VTIMEZONE properties.
    */

    public VTimeZone(ComponentList properties)
    {
        super("VTIMEZONE");

        // The given list is stored by reference, so later changes to it show in this component.
        this.properties = properties;
    }

    /**
     * <p>Creates new VTIMEZONE object.</p>
     * 
     * @param parentComponent is the parent component.
     * @param properties is the collection of VTIMEZONE properties.
    */

    public VTimeZone(ComponentParent parentComponent, ComponentList properties)
    {
        super("VTIMEZONE", parentComponent);

        this.properties = properties;
    }

    /**
     * <p>Returns a string that represents the current object.</p>
     * 
     * @return A string that represents the current object.
    */

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        // Output is a BEGIN line, the properties, the nested components, then an END line; both
        // marker lines end in CRLF.
        sb.append("BEGIN").append(':').append(getName()).append("\r\n");

        sb.append(getPropertyList());

        sb.append(properties);

        sb.append("END").append(':').append(getName()).append("\r\n");

        return sb.toString();
    }

}
