/* Stand-in for com.aspose.email.UnexpectedStateException (outside email-engine internal, not in the first commit); written from its callers (HtmlTokenizer). */
package com.aspose.email;

public class UnexpectedStateException extends RuntimeException {
}
