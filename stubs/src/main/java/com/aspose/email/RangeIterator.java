/* Stand-in for com.aspose.email.RangeIterator (outside email-engine internal, not in the first commit); written from its callers (HtmlRenderer, RangeTokenState, TokenWriter). */
package com.aspose.email;

public class RangeIterator {
}
