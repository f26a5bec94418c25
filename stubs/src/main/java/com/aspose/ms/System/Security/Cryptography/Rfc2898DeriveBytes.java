/* Stand-in for com.aspose.ms.System.Security.Cryptography.Rfc2898DeriveBytes (outside runtime helper):
   PBKDF2 with HMAC-SHA1 and 1000 rounds; successive getBytes calls continue one derived byte sequence. */
package com.aspose.ms.System.Security.Cryptography;

import com.aspose.ms.System.ArgumentNullException;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Rfc2898DeriveBytes {
    private static final int ITERATIONS = 1000;

    private final char[] password;
    private final byte[] salt;
    private int used;

    public Rfc2898DeriveBytes(String password, byte[] salt) {
        if (password == null || salt == null) {
            throw new ArgumentNullException(password == null ? "password" : "salt");
        }
        this.password = password.toCharArray();
        this.salt = salt.clone();
    }

    /** The next cb bytes of the derived sequence (PBKDF2 blocks are independent, so a longer derivation has the shorter as prefix). */
    public byte[] getBytes(int cb) {
        try {
            SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] all = f.generateSecret(new PBEKeySpec(password, salt, ITERATIONS, (used + cb) * 8)).getEncoded();
            byte[] r = Arrays.copyOfRange(all, used, used + cb);
            used += cb;
            return r;
        } catch (GeneralSecurityException e) {
            throw new CryptographicException(e.getMessage(), e);
        }
    }
}
