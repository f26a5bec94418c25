/* Stand-in for com.aspose.email.MapiPropertyHelper (outside email-engine internal); written from its callers (MapiContactElectronicAddressPropertySet, MapiContactNamePropertySet). */
package com.aspose.email;

public class MapiPropertyHelper {
    // @generated-members: plain members written from the callers
    public static void setStringProperty(long a0, String a1, MapiMessage a2) {
    }
}
