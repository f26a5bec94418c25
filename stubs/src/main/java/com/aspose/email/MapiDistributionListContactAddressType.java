/* Stand-in for com.aspose.email.MapiDistributionListContactAddressType (outside email-engine internal); written from its callers (MapiDistributionListMember). */
package com.aspose.email;

public class MapiDistributionListContactAddressType {
}
