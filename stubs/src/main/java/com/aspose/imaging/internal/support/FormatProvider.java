/* Stand-in for com.aspose.imaging.internal.support.FormatProvider (outside engine helper): supplies number
   formatting settings; NumberFormatInfo is the one kind there is. */
package com.aspose.imaging.internal.support;

public interface FormatProvider {
}
