/* Stand-in for com.aspose.email.MapiDistributionListEntryIdType (outside email-engine internal); written from its callers (MapiDistributionListMember). */
package com.aspose.email;

public class MapiDistributionListEntryIdType {
}
