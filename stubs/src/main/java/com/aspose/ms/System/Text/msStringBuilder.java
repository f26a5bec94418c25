/* Stand-in for com.aspose.ms.System.Text.msStringBuilder (outside runtime helper): a mutable string with
   composite-format appends, over java.lang.StringBuilder. */
package com.aspose.ms.System.Text;

import com.aspose.ms.System.StringExtensions;

public class msStringBuilder {
    private final StringBuilder sb;

    public msStringBuilder() {
        sb = new StringBuilder();
    }

    public msStringBuilder(String value) {
        sb = new StringBuilder(value == null ? "" : value);
    }

    public msStringBuilder append(String value) {
        sb.append(value == null ? "" : value);
        return this;
    }

    public msStringBuilder append(char value) {
        sb.append(value);
        return this;
    }

    public msStringBuilder appendFormat(String format, Object... args) {
        sb.append(StringExtensions.format(format, args));
        return this;
    }

    /** Replaces every occurrence of oldValue. */
    public msStringBuilder replace(String oldValue, String newValue) {
        String s = StringExtensions.replace(sb.toString(), oldValue, newValue);
        sb.setLength(0);
        sb.append(s);
        return this;
    }

    public void set_Char(int index, char value) {
        if (index < 0 || index >= sb.length()) {
            // Throws a plain ArgumentException, where .NET's StringBuilder indexer throws
            // ArgumentOutOfRangeException.
            throw new com.aspose.ms.System.ArgumentException("Specified argument was out of the range of valid values.", "index");
        }
        sb.setCharAt(index, value);
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
