/*
 * Declares a callback that receives an index and an object value.
 */
package com.aspose.email;

interface ValueConsumer {
    void accept(int index, Object value);
}
