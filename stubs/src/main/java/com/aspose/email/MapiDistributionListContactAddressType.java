/* Stand-in for com.aspose.email.MapiDistributionListContactAddressType (outside email-engine internal, not in the first commit); written from its callers (MapiDistributionListMember). */
package com.aspose.email;

public class MapiDistributionListContactAddressType {
}
