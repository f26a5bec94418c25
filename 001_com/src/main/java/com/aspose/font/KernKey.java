package com.aspose.font;

/**
 * Mutable holder for one int key and its kerning value.
 */
final class KernKey {
    public int key;
    public double value;
}
