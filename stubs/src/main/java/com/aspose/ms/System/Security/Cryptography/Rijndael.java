/* Stand-in for com.aspose.ms.System.Security.Cryptography.Rijndael (outside runtime helper): AES in CBC
   mode with PKCS7 padding (the defaults of the .NET type), by javax.crypto. */
package com.aspose.ms.System.Security.Cryptography;

import com.aspose.ms.System.IDisposable;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Rijndael implements IDisposable {
    private byte[] key;
    private byte[] iv;

    protected Rijndael() {
    }

    /**
     * Key and IV stay null until set, where .NET's Create generates random ones.
     */
    public static Rijndael create() {
        return new Rijndael();
    }

    public void setKey(byte[] value) {
        this.key = value.clone();
    }

    public void setIV(byte[] value) {
        this.iv = value.clone();
    }

    /**
     * There is no createEncryptor here, unlike .NET.
     */
    public ICryptoTransform createDecryptor() {
        return create(Cipher.DECRYPT_MODE);
    }

    private ICryptoTransform create(int mode) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new ICryptoTransform(c);
        } catch (GeneralSecurityException e) {
            throw new CryptographicException(e.getMessage(), e);
        }
    }

    public void dispose() {
        if (key != null) {
            java.util.Arrays.fill(key, (byte) 0);
        }
        key = null;
        iv = null;
    }
}
