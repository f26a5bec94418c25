/* Part of the com.aspose.ms.System stand-ins (outside runtime helper): puts the decimal separator of a
   format provider into invariant number text. */
package com.aspose.ms.System;

final class NumberText {
    private NumberText() {
    }

    static String withProvider(String invariant, IFormatProvider provider) {
        if (provider == null) {
            return invariant;
        }
        Object nfi = provider.getFormat(com.aspose.ms.System.reflect.TypeHelper.getType(com.aspose.ms.System.Globalization.NumberFormatInfo.class));
        if (nfi instanceof com.aspose.ms.System.Globalization.NumberFormatInfo) {
            String sep = ((com.aspose.ms.System.Globalization.NumberFormatInfo) nfi).getNumberDecimalSeparator();
            int dot = invariant.indexOf('.');
            if (dot >= 0 && !".".equals(sep)) {
                return invariant.substring(0, dot) + sep + invariant.substring(dot + 1);
            }
        }
        return invariant;
    }
}
