/* Stand-in for com.aspose.email.UuencodeStreamDecoder (outside email-engine internal): the
   uuencode stream decoder EncodingFactory names; the same codec as UuencodeDecoder. */
package com.aspose.email;

class UuencodeStreamDecoder extends UuencodeDecoder {
}
