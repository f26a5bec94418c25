/* Stand-in for com.aspose.imaging.internal.support.FormatProvider (outside engine helper, not in the first commit): supplies number
   formatting settings; NumberFormatInfo is the one kind there is. */
package com.aspose.imaging.internal.support;

public interface FormatProvider {
}
