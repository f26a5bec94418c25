/* Stand-in for com.aspose.email.UuencodeStreamDecoder (outside email-engine internal, not in the first commit); written from its callers (EncodingFactory). */
package com.aspose.email;

public class UuencodeStreamDecoder {
}
