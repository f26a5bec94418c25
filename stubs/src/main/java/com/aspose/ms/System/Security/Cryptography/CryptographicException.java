/* Stand-in for com.aspose.ms.System.Security.Cryptography.CryptographicException (outside runtime helper): a failed cryptographic operation, unchecked. */
package com.aspose.ms.System.Security.Cryptography;

public class CryptographicException extends com.aspose.ms.System.SystemException {

    public CryptographicException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
