/*
 * Abstract base whose constructor sets the inherited hashSizeValue to 512.
 */
package com.aspose.ms.System.cryptography.symmetric;

public abstract class Sha512Base
        extends HashAlgorithm {
    protected Sha512Base() {
        hashSizeValue = 512;
    }

}
