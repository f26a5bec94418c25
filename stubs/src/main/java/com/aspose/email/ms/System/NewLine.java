/* Stand-in for com.aspose.email.ms.System.NewLine (outside email-engine internal): the
   line separator put between the parts of an exception message. */
package com.aspose.email.ms.System;

public final class NewLine {
    public static final String SEPARATOR = System.lineSeparator();

    private NewLine() {
    }
}
