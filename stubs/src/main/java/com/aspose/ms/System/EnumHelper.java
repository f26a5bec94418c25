/* Stand-in for com.aspose.ms.System.EnumHelper (outside runtime helper): the Enum stand-in under the name the
   font style registry uses; a SimpleEnum lists the names of one class of flags by addValue, as Enums.FlagsEntry does. */
package com.aspose.ms.System;

public final class EnumHelper {
    private EnumHelper() {
    }

    public static void register(SimpleEnum values) {
        Enum.register(values);
    }

    public static class SimpleEnum extends Enums.FlagsEntry {
        public SimpleEnum(Class<?> type, Class<?> underlyingType) {
            super(type, underlyingType);
        }
    }
}
