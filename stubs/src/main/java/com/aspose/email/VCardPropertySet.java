/* Stand-in for com.aspose.email.VCardPropertySet (outside email-engine internal): the
   vCard properties a contact property set reads from and writes to. */
package com.aspose.email;

public class VCardPropertySet extends VCardProperties {
    public VCardPropertySet() {
    }

    public boolean hasProperty(String name) {
        return contains(name);
    }

    public VCardProperty getProperty(String name) {
        return getFirst(name);
    }

    public VCardProperty[] getProperties(String name) {
        return getAll(name);
    }

    public void addProperty(VCardProperty property) {
        add(property);
    }
}
