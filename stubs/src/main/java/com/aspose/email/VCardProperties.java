/* Stand-in for com.aspose.email.VCardProperties (outside email-engine internal, not in the first commit); written from its callers (MapiContactElectronicAddressPropertySet, MapiContactEventPropertySet, MapiContactNamePropertySet, MapiContactTelephonePropertySet, VCardAgent, VCardContact). */
package com.aspose.email;

public class VCardProperties<T> {
    // @generated-members: plain members written from the callers
    public void add(VCardProperty a0) {
    }

    public boolean contains(String a0) {
        return false;
    }

    public VCardProperty get(String a0) {
        return null;
    }

    public VCardProperty get(int a0) {
        return null;
    }

    public VCardProperty[] getAll(String a0) {
        return null;
    }

    public VCardProperty getFirst(String a0) {
        return null;
    }

    public void insert(int a0, VCardProperty a1) {
    }

    public void put(String a0, VCardProperty a1) {
    }

    public void remove(String a0) {
    }

    public void removeAll(String a0) {
    }

    public void removeByName(String a0) {
    }

    public void set(String a0, VCardProperty a1) {
    }

    public int size() {
        return 0;
    }
}
