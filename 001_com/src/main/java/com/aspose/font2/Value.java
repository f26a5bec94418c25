package com.aspose.font2;

/**
 * Abstract base class representing a value.
 */
public abstract class Value {

    // Static fields for class literals
    static Class itemClass;
    static Class intValueClass;

    public abstract String toString();

    /**
     * Null-safe equality: two nulls are equal, and a null and a non-null are not.
     */
    public static boolean equalsNullable(Value value, Object other) {
        if (value != null) {
            return value.equals(other);
        } else if (other == null) {
            return true;
        }
        return false;
    }

    public static boolean notEqualsNullable(Value value, Object other) {
        if (value != null) {
            return !value.equals(other);
        } else if (other == null) {
            return false;
        }
        return true;
    }

    /**
     * Two IntValues compare by number and two GlyphNames compare by name. Any other pairing, a mix
     * of the two, or a null other gives false.
     */
    public boolean equals(Object other) {
        // Get IntValue class
        Class intClass = intValueClass;
        // Lazy cache of IntValue's Class, taken from an empty array's component type. Concurrent
        // first calls store the same object, so the unsynchronized write only repeats work.
        if (intClass == null) {
            Class<?> arrayClass = new IntValue[0].getClass();
            intClass = arrayClass.getComponentType();
            intValueClass = intClass;
        }

        // Cast this to IntValue
        IntValue thisIntValue = (IntValue) com.aspose.slides.internal.lang.Operators.as(this, intClass);

        // Get IntValue class again for casting other
        intClass = intValueClass;
        if (intClass == null) {
            Class<?> arrayClass = new IntValue[0].getClass();
            intClass = arrayClass.getComponentType();
            intValueClass = intClass;
        }

        // Cast other to IntValue
        IntValue otherIntValue = (IntValue) com.aspose.slides.internal.lang.Operators.as(other, intClass);

        // If other is not null and this is not null, compare int values
        if (otherIntValue != null && thisIntValue != null) {
            return thisIntValue.getValue() == otherIntValue.getValue();
        }

        // Get GlyphName class
        Class itemClass = Value.itemClass;
        if (itemClass == null) {
            Class<?> arrayClass = new GlyphName[0].getClass();
            itemClass = arrayClass.getComponentType();
            Value.itemClass = itemClass;
        }

        // Cast this to GlyphName
        GlyphName thisItem = (GlyphName) com.aspose.slides.internal.lang.Operators.as(this, itemClass);

        // Get GlyphName class again for casting other
        itemClass = Value.itemClass;
        if (itemClass == null) {
            Class<?> arrayClass = new GlyphName[0].getClass();
            itemClass = arrayClass.getComponentType();
            Value.itemClass = itemClass;
        }

        // Cast other to GlyphName
        GlyphName otherItem = (GlyphName) com.aspose.slides.internal.lang.Operators.as(other, itemClass);

        // If both are not null, compare names
        if (thisItem != null && otherItem != null) {
            return com.aspose.slides.arrays.StringHelper.equalsString(
                thisItem.getName(),
                otherItem.getName()
            );
        }

        return false;
    }
}
