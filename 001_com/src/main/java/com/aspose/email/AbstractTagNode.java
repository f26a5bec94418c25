/*
 * Base type that requires getDefinition, while getTagFlags and bindTo throw
 * UnsupportedOperationException unless overridden.
 */
package com.aspose.email;

abstract class AbstractTagNode {

    abstract RangeTokenState getDefinition();

    byte getTagFlags() {
        throw new UnsupportedOperationException();
    }

    public void bindTo(ResettableBuffer buffer) {
        throw new UnsupportedOperationException();
    }
}
