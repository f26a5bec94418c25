/* Stand-in for com.aspose.email.VCardPropertySet (outside email-engine internal, not in the first commit); written from its callers (MapiContactPersonalInfoPropertySet, MapiContactPhysicalAddressPropertySet, MapiContactProfessionalPropertySet). */
package com.aspose.email;

public class VCardPropertySet {
    // @generated-members: plain members written from the callers
    public void add(VCardProperty a0) {
    }

    public void addProperty(VCardProperty a0) {
    }

    public boolean contains(String a0) {
        return false;
    }

    public VCardProperty[] getProperties(String a0) {
        return null;
    }

    public VCardProperty getProperty(String a0) {
        return null;
    }

    public boolean hasProperty(String a0) {
        return false;
    }
}
