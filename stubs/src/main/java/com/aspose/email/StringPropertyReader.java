/* Stand-in for com.aspose.email.StringPropertyReader (outside email-engine internal, not in the first commit); written from its callers (PropertyReaderFactory). */
package com.aspose.email;

public class StringPropertyReader {
}
