/* Stand-in for com.aspose.email.RunCursor (outside email-engine internal, not in the first commit); written from its callers (ContentWriter, TokenWriter). */
package com.aspose.email;

public class RunCursor {
}
