package com.aspose.font2;

/**
 * IntValue class that extends Value to represent an integer value.
 */
public class IntValue extends Value {

    /**
     * Shared and mutable through setValue. Changing it affects every holder of ZERO.
     */
    public static IntValue ZERO = new IntValue(0);
    private int value;

    // Static class literal field
    static Class intClass;

    /**
     * Constructs an IntValue with the specified int value.
     *
     * @param value the int value
     */
    public IntValue(int value) {
        this.value = value;
    }

    /**
     * Gets the int value.
     *
     * @return the int value
     */
    public int getValue() {
        return value;
    }

    /**
     * Sets the int value.
     *
     * @param value the int value
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Returns the string representation of the int value.
     *
     * @return the string representation
     */
    @Override
    public String toString() {
        return Integer.toString(value);
    }

    /**
     * Compares this value to another object for equality.
     *
     * @param other the object to compare with
     * @return true if this value equals the other value
     */
    @Override
    public boolean equals(Object other) {
        // Get the class for casting
        Class intClass;
        // The Class is cached lazily. Racing first calls store the same object.
        if ((intClass = IntValue.intClass) == null) {
            Class<?> arrayClass = new IntValue[0].getClass();
            intClass = arrayClass.getComponentType();
            IntValue.intClass = intClass;
        }

        // Cast other to IntValue
        IntValue otherValue = (IntValue) com.aspose.slides.internal.lang.Operators.as(other, intClass);

        // If otherValue is not null, compare the int values
        if (otherValue != null) {
            return this.value == otherValue.value;
        }

        return false;
    }

    /**
     * Compares an IntValue to an object with null-safe handling.
     *
     * @param item the IntValue to compare
     * @param other the object to compare with
     * @return true if both are null or if they are equal
     */
    public static boolean valueEqualsNullable(IntValue item, Object other) {
        if (item != null) {
            return item.equals(other);
        } else if (other == null) {
            return true;
        }
        return false;
    }

    /**
     * Compares an IntValue to an object with null-safe handling.
     *
     * @param item the IntValue to compare
     * @param other the object to compare with
     * @return true if they are not equal, or if one is null and the other is not
     */
    public static boolean valueNotEqualsNullable(IntValue item, Object other) {
        if (item != null) {
            return !item.equals(other);
        } else if (other == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns the hash code of the int value.
     *
     * @return the hash code
     */
    @Override
    public int hashCode() {
        return new Integer(value).hashCode();
    }
}
