/* Stand-in for com.aspose.ms.System.IFormatProvider (outside runtime helper): hands out the formatting settings of the requested type. */
package com.aspose.ms.System;

public interface IFormatProvider {
    Object getFormat(TypeInfo formatType);
}
