/* Stand-in for com.aspose.ms.System.Security.Cryptography.ICryptoTransform (outside runtime helper): an
   encryptor or decryptor made by Rijndael, a javax.crypto.Cipher. */
package com.aspose.ms.System.Security.Cryptography;

import javax.crypto.Cipher;

public final class ICryptoTransform {
    private final Cipher cipher;

    ICryptoTransform(Cipher cipher) {
        this.cipher = cipher;
    }

    Cipher getCipher() {
        return cipher;
    }
}
