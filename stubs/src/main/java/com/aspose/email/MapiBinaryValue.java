/* Stand-in for com.aspose.email.MapiBinaryValue (outside email-engine internal): a .msg
   property stream read as the raw bytes of one property, tagged with the id it was created with (RawPropertyNode
   does the reading). */
package com.aspose.email;

class MapiBinaryValue extends RawPropertyNode {
    private final long id;
    private final String name;

    MapiBinaryValue(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public MapiNode getParent() {
        return new MapiBinaryValue(id, name);
    }
}
