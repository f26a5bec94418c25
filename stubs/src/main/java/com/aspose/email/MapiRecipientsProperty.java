/* Stand-in for com.aspose.email.MapiRecipientsProperty (outside email-engine internal, not in the first commit); written from its callers (MapiNodeFactory2). */
package com.aspose.email;

public class MapiRecipientsProperty {
}
