/*
 * Base class whose resetState and isEnabled both throw UnsupportedOperationException unless a
 * subclass overrides them.
 */
package com.aspose.email;

abstract class AbstractCapabilityHolder {

    public void resetState() {
        throw new UnsupportedOperationException();
    }

    public boolean isEnabled()
    {
        throw new UnsupportedOperationException();
    }
}
