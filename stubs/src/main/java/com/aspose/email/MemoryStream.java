/* Stand-in for com.aspose.email.MemoryStream (outside email-engine internal, not in the first commit); written from its callers (MailMessage, MailMessageInterpretor, PstMessageReader, SortedStorage). */
package com.aspose.email;

public class MemoryStream {
}
