/*
 * Declares a single operation that clears pending state.
 */
package com.aspose.email;

interface PendingStateHolder {
    void clearPending();
}
