/*
 * Abstract base whose constructor sets the inherited hashSizeValue to 384, matching Sha384Digest's
 * 48-byte output.
 */
package com.aspose.ms.System.cryptography.symmetric;

public abstract class Sha384Base
        extends HashAlgorithm {
    protected Sha384Base() {
        hashSizeValue = 384;
    }
}
