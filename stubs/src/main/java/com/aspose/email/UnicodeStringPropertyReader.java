/* Stand-in for com.aspose.email.UnicodeStringPropertyReader (outside email-engine internal, not in the first commit); written from its callers (PropertyReaderFactory). */
package com.aspose.email;

public class UnicodeStringPropertyReader {
}
