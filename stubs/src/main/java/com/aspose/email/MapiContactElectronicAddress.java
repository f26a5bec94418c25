/* Stand-in for com.aspose.email.MapiContactElectronicAddress (outside email-engine internal); written from its callers (MapiContactElectronicAddressPropertySet). */
package com.aspose.email;

public class MapiContactElectronicAddress {
    // @generated-members: plain members written from the callers
    public String getAddressType() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }

    public String getEmailAddress() {
        return null;
    }

    public String getFaxNumber() {
        return null;
    }

    public String getOriginalDisplayName() {
        return null;
    }

    public boolean isEmpty() {
        return false;
    }

    public void setAddressType(String a0) {
    }

    public void setDisplayName(String a0) {
    }

    public void setEmailAddress(String a0) {
    }

    public void setFaxNumber(String a0) {
    }

    public void setOriginalDisplayName(String a0) {
    }

    public static MapiContactElectronicAddress toMapiContactElectronicAddress(String a0) {
        return null;
    }
}
