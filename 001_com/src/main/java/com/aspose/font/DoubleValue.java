/*
 * Holds one public, mutable double that any holder of the reference can read or overwrite.
 */
package com.aspose.font;

public final class DoubleValue {
    public double value;
}
