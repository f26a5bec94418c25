/* Stand-in for com.aspose.email.UnexpectedStateException (outside email-engine internal); written from its callers (HtmlTokenizer). */
package com.aspose.email;

public class UnexpectedStateException extends RuntimeException {
}
