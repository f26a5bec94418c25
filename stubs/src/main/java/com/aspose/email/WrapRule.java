/* Stand-in for com.aspose.email.WrapRule (outside email-engine internal, not in the first commit); written from its callers (HtmlMarkupWriter). */
package com.aspose.email;

public class WrapRule {
}
