/* Stand-in for com.aspose.email.RawPropertyReader (outside email-engine internal, not in the first commit); written from its callers (PropertyReaderFactory). */
package com.aspose.email;

public class RawPropertyReader {
}
