/* Stand-in for com.aspose.ms.System.RankException (outside runtime helper): error of the runtime layer, unchecked. */
package com.aspose.ms.System;

public class RankException extends SystemException {

    public RankException() {
        super();
    }

    public RankException(String message) {
        super(message);
    }
}
