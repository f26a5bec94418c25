/* Stand-in for com.aspose.pdf.CryptoAlgorithm (outside pdf engine): the cipher Document.encrypt
 * asks PDFBox for. */
package com.aspose.pdf;

public enum CryptoAlgorithm {
    AESx128(128, true);

    final int keyLength;
    final boolean aes;

    CryptoAlgorithm(int keyLength, boolean aes) {
        this.keyLength = keyLength;
        this.aes = aes;
    }
}
