/* Stand-in for com.aspose.ms.System.Collections.Generic.KeyNotFoundException (outside runtime helper): a key missing from a Dictionary, unchecked. */
package com.aspose.ms.System.Collections.Generic;

public class KeyNotFoundException extends com.aspose.ms.System.SystemException {

    public KeyNotFoundException(String message) {
        super(message);
    }
}
