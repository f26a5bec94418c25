/* Stand-in for com.aspose.email.ms.System.PropertySetGuid (outside email-engine internal); written from its callers (MapiContactElectronicAddressPropertySet, MapiContactNamePropertySet). */
package com.aspose.email.ms.System;

public class PropertySetGuid {
    // @generated-members: plain members written from the callers
    public PropertySetGuid(String a0) {
    }

    public Guid toNamedKey() {
        return null;
    }
}
