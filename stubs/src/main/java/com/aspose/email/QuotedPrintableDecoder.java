/* Stand-in for com.aspose.email.QuotedPrintableDecoder (outside email-engine internal): the
   quoted-printable decoder EncodingFactory names for encoding 6; decodes as QuotedPrintableDecoder2. */
package com.aspose.email;

class QuotedPrintableDecoder extends QuotedPrintableDecoder2 {
    public QuotedPrintableDecoder(boolean a0) {
    }
}
