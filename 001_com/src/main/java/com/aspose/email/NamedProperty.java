/*
 * Calendar property with the fixed name "NAME" that stores a string; getName returns that string
 * rather than "NAME".
 */
package com.aspose.email;

class NamedProperty extends CalendarProperty implements ValueCarrier{
    private String name;

    public NamedProperty() {
        super("NAME");
    }
    public NamedProperty(ParameterCollection parameters, String name){
	super("NAME", parameters);
        setName(name);
    }

    void setName(String name){
	this.name = name;
    }

    @Override
    public String getName() {
	return this.name;
    }
}
