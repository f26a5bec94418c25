/*
 * Holds no state; the constructor ignores its index and name arguments.
 */
package com.aspose.text;

public final class NamedIndex {
    public NamedIndex(int i, String name) {}
}
