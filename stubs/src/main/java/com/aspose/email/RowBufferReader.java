/* Stand-in for com.aspose.email.RowBufferReader (outside email-engine internal, not in the first commit); written from its callers (PersonalStorage, PstMessageReader). */
package com.aspose.email;

public class RowBufferReader {
}
