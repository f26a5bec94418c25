/* Stand-in for com.aspose.email.PropertyHolder (outside email-engine internal, not in the first commit); written from its callers (LengthTaggedWriter). */
package com.aspose.email;

public class PropertyHolder {
}
