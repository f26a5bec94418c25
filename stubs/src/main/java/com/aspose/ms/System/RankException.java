/* Stand-in for com.aspose.ms.System.RankException (outside runtime helper, not in the first commit): error of the runtime layer, unchecked. */
package com.aspose.ms.System;

public class RankException extends SystemException {

    public RankException() {
        super();
    }

    public RankException(String message) {
        super(message);
    }
}
