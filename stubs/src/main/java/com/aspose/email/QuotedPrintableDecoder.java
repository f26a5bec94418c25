/* Stand-in for com.aspose.email.QuotedPrintableDecoder (outside email-engine internal, not in the first commit); written from its callers (EncodingFactory). */
package com.aspose.email;

public class QuotedPrintableDecoder {
    // @generated-members: plain members written from the callers
    public QuotedPrintableDecoder(boolean a0) {
    }
}
