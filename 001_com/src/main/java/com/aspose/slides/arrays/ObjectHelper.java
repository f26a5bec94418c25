package com.aspose.slides.arrays;

import com.aspose.slides.runtime.util.ClassUtil;

/**
 * Helper functions for objects.
 */
public final class ObjectHelper {

    /**
     * Compares two objects for equality.
     *
     * @param a first object
     * @param b second object
     * @return true if a and b are equal otherwise false
     */
    public static boolean objectEquals(Object a, Object b) {

        // Null-safe. Two nulls are equal, and a null never equals a non-null. Otherwise
        // a.equals(b) decides, so an equals that is not symmetric makes the result depend on
        // argument order.
        return a == b || (a != null && b != null && a.equals(b));
    }

    /**
     * Determines whether the specified objects are the same instance.
     *
     * @param a first object
     * @param b second object
     * @return true if a and b are the same instance otherwise false
     */
    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    /**
     * Gets the fields, properties, methods, and events of a class
     *
     * @param obj object to get ClassInfo for
     * @return ClassInfo
     * @throws InvalidDataException2 Obj is null.
     */
    public static TypeInfo getType( Object obj ) {

        // A null argument is rejected with InvalidDataException2 instead of failing later with a
        // NullPointerException.
        if ( obj == null ) {
            throw new InvalidDataException2();
        }

        // An AbstractArray is replaced by its underlying object first, so the returned info
        // describes that object, not the wrapper.
        if(obj instanceof com.aspose.slides.arrays.AbstractArray)
            obj = com.aspose.slides.arrays.AbstractArray.getUnderlying((com.aspose.slides.arrays.AbstractArray)obj);

        return ClassUtil.getTypeInfo(obj.getClass());
    }

    /**
     * Gets the fields, properties, methods, and events of a class
     *
     * @param value object to get ClassInfo for
     * @return class info
     */
    public static TypeInfo getType (byte value){ return ClassUtil.getTypeInfo(byte.class);}

    /**
     * Gets the fields, properties, methods, and events of a class
     *
     * @param value object to get ClassInfo for
     * @return class info
     */
    public static TypeInfo getType (short value){ return ClassUtil.getTypeInfo(short.class);}

    /**
     * Gets the fields, properties, methods, and events of a class
     *
     * @param value object to get ClassInfo for
     * @return class info
     */
    public static TypeInfo getType (int value){ return ClassUtil.getTypeInfo(int.class);}

    /**
     * Gets the fields, properties, methods, and events of a class
     *
     * @param value object to get ClassInfo for
     * @return class info
     */
    public static TypeInfo getType (long value){ return ClassUtil.getTypeInfo(long.class);}

    /**
     * Gets the fields, properties, methods, and events of a class
     *
     * @param value object to get ClassInfo for
     * @return class info
     */
    public static TypeInfo getType (char value){ return ClassUtil.getTypeInfo(char.class);}

    /**
     * Gets the fields, properties, methods, and events of a class
     *
     * @param value object to get ClassInfo for
     * @return class info
     */
    public static TypeInfo getType (boolean value){ return ClassUtil.getTypeInfo(boolean.class);}

    /**
     * Gets the fields, properties, methods, and events of a class
     *
     * @param value object to get ClassInfo for
     * @return class info
     */
    public static TypeInfo getType (float value){ return ClassUtil.getTypeInfo(float.class);}

    /**
     * Gets the fields, properties, methods, and events of a class
     *
     * @param value object to get ClassInfo for
     * @return class info
     */
    public static TypeInfo getType (double value){ return ClassUtil.getTypeInfo(double.class);}

}
