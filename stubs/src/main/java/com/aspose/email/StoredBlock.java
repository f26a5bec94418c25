/* Stand-in for com.aspose.email.StoredBlock (outside email-engine internal, not in the first commit); written from its callers (). */
package com.aspose.email;

public class StoredBlock {
}
