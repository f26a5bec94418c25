/* Stand-in for com.aspose.slides.arrays.ColorEnumBase (outside runtime helper): the names and values
   of one class of int constants, listed in the subclass's constructor and handed to EnumBase.register. The callers use
   several names for the same listing call; each records one name for one value. */
package com.aspose.slides.arrays;

public class ColorEnumBase extends com.aspose.ms.System.Enum.SimpleEnum {
    public ColorEnumBase(Class<?> type, Class<?> underlyingType) {
        super(type, underlyingType);
    }

    protected final void addEntry(String name, long value) {
        addConstant(name, value);
    }

    protected final void addValue(String name, long value) {
        addConstant(name, value);
    }

    protected final void add(String name, long value) {
        addConstant(name, value);
    }

    protected final void define(String name, long value) {
        addConstant(name, value);
    }

    protected final void addMember(String name, long value) {
        addConstant(name, value);
    }

    protected final void addEnumValue(String name, long value) {
        addConstant(name, value);
    }
}
