package com.aspose.font;

/**
 * Mutable holder for one int key.
 */
final class KernKey {
    public int key;
    public double value;
}
