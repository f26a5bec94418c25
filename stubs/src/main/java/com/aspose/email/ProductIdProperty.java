/* Stand-in for com.aspose.email.ProductIdProperty (outside email-engine internal); written from its callers (MapiCalendar). */
package com.aspose.email;

public class ProductIdProperty {
    // @generated-members: plain members written from the callers
    public ProductIdProperty(String a0) {
    }
}
