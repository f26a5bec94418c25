/*
 * Stand-in for com.aspose.html.internal.ms.System.Text.msStringBuilder (outside html engine):
 * a string builder of the HTML engine runtime.
 */
package com.aspose.html.internal.ms.System.Text;

public class msStringBuilder {
    private final StringBuilder builder = new StringBuilder();

    public msStringBuilder append(String value) {
        builder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
