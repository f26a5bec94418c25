package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

class EncodingFactory {
    private static char[] lineSeparators = new char[]{0, '\r', '\n', '\f', '\u000b'};

    /**
     * Creates the decoder.
     */
    static TransferEncoder createDecoder(int encoding) {
        switch (encoding) {
            case 0:
                return new QuotedPrintableDecoder2();
            case 1:
                return new Base64Decoder();
            case 5:
                return new UuencodeDecoder();
            case 6:
                return new QuotedPrintableDecoder(true);
            default:
                return null;
        }
    }

    /**
     * Creates the stream decoder.
     */
    static TransferEncoder createStreamDecoder(ByteStream stream, int encoding) {
        switch (encoding) {
            case 0:
                return new QuotedPrintableDecoder2();
            case 1:
                return new Base64Decoder();
            case 5:
                return new UuencodeStreamDecoder();
            case 6:
                return new QuotedPrintableDecoder(true);
            default:
                return null;
        }
    }
}
