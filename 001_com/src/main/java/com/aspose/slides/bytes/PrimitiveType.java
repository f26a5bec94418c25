/*
 * Defines enum-style constants for Object and for each primitive type and its box, each holding
 * the Class it stands for. forClass maps a Class to its constant by testing, kind by kind, the
 * primitive TYPE and then the boxed class, and falls back to OBJECT. Boxed and Object class
 * objects are looked up once and cached in static fields that the static block and forClass share.
 * values() and valueOf expose the constants, with ordinals 0 to 16 in declaration order.
 */
package com.aspose.slides.bytes;

import com.aspose.slides.runtime.EnumBase;

public final class PrimitiveType extends EnumBase<PrimitiveType> {
    public static final PrimitiveType OBJECT;
    public static final PrimitiveType BOOLEAN_PRIMITIVE;
    public static final PrimitiveType BOOLEAN_OBJECT;
    public static final PrimitiveType BYTE_PRIMITIVE;
    public static final PrimitiveType BYTE_OBJECT;
    public static final PrimitiveType SHORT_PRIMITIVE;
    public static final PrimitiveType SHORT_OBJECT;
    public static final PrimitiveType CHAR_PRIMITIVE;
    public static final PrimitiveType CHAR_OBJECT;
    public static final PrimitiveType INT_PRIMITIVE;
    public static final PrimitiveType INT_OBJECT;
    public static final PrimitiveType FLOAT_PRIMITIVE;
    public static final PrimitiveType FLOAT_OBJECT;
    public static final PrimitiveType LONG_PRIMITIVE;
    public static final PrimitiveType LONG_OBJECT;
    public static final PrimitiveType DOUBLE_PRIMITIVE;
    public static final PrimitiveType DOUBLE_OBJECT;
    /**
     * A primitive TYPE for each *_PRIMITIVE constant, the box class for each *_OBJECT constant,
     * and Object's class for OBJECT.
     */
    private Class<?> returnType;
    /**
     * All 17 constants in ordinal order; private, so values() hands out copies.
     */
    private static final PrimitiveType[] VALUES;
    // Lazily resolved class objects
    static Class byteClass;
    static Class doubleClass;
    static Class characterClass;
    static Class booleanClass;
    static Class floatClass;
    static Class objectClass;
    static Class shortClass;
    static Class longClass;
    static Class integerClass;
    /**
     * Caches PrimitiveType's own class for valueOf.
     */
    static Class primitiveTypeClass;

    private PrimitiveType(String name, int ordinal, Class<?> returnType) {
        // Name and ordinal are kept by EnumBase; the static block passes ordinals 0 to 16 in the
        // order the constants are declared.
        super(name, ordinal);
        this.returnType = returnType;
    }

    public static PrimitiveType[] values() {
        // A clone, so callers cannot reorder or replace entries in VALUES.
        return VALUES.clone();
    }

    public static PrimitiveType valueOf(String name) {
        // The component type of an empty PrimitiveType array is PrimitiveType's class, fetched on
        // the first call and cached; matching the name is left to EnumBase.valueOf.
        return (PrimitiveType) EnumBase.valueOf(primitiveTypeClass == null ? (primitiveTypeClass = new PrimitiveType[0].getClass().getComponentType()) : primitiveTypeClass, name);
    }

    // Maps a primitive or boxed class to its constant; any other class maps to OBJECT.
    public static PrimitiveType forClass(Class<?> type) {
        // The primitive is tested before its box, so int.class gives INT_PRIMITIVE, Integer.class
        // gives INT_OBJECT and String.class reaches OBJECT. A null type throws
        // NullPointerException here, because equals is called on it.
        if (type.equals(Boolean.TYPE)) {
            return BOOLEAN_PRIMITIVE;
        } else if (type.equals(booleanClass == null ? (booleanClass = new Boolean[0].getClass().getComponentType()) : booleanClass)) {
            return BOOLEAN_OBJECT;
        } else if (type.equals(Byte.TYPE)) {
            return BYTE_PRIMITIVE;
        } else if (type.equals(byteClass == null ? (byteClass = new Byte[0].getClass().getComponentType()) : byteClass)) {
            return BYTE_OBJECT;
        } else if (type.equals(Short.TYPE)) {
            return SHORT_PRIMITIVE;
        } else if (type.equals(shortClass == null ? (shortClass = new Short[0].getClass().getComponentType()) : shortClass)) {
            return SHORT_OBJECT;
        } else if (type.equals(Character.TYPE)) {
            return CHAR_PRIMITIVE;
        } else if (type.equals(characterClass == null ? (characterClass = new Character[0].getClass().getComponentType()) : characterClass)) {
            return CHAR_OBJECT;
        } else if (type.equals(Integer.TYPE)) {
            return INT_PRIMITIVE;
        } else if (type.equals(integerClass == null ? (integerClass = new Integer[0].getClass().getComponentType()) : integerClass)) {
            return INT_OBJECT;
        } else if (type.equals(Float.TYPE)) {
            return FLOAT_PRIMITIVE;
        } else if (type.equals(floatClass == null ? (floatClass = new Float[0].getClass().getComponentType()) : floatClass)) {
            return FLOAT_OBJECT;
        } else if (type.equals(Long.TYPE)) {
            return LONG_PRIMITIVE;
        } else if (type.equals(longClass == null ? (longClass = new Long[0].getClass().getComponentType()) : longClass)) {
            return LONG_OBJECT;
        } else if (type.equals(Double.TYPE)) {
            return DOUBLE_PRIMITIVE;
        } else {
            // Double is the last kind tested; a class that matched none of the tests, Object and
            // array classes among them, yields OBJECT.
            return type.equals(doubleClass == null ? (doubleClass = new Double[0].getClass().getComponentType()) : doubleClass) ? DOUBLE_OBJECT : OBJECT;
        }
    }

    static {
        // Runs once at class load. The Class fields start null, so each first use here computes
        // and stores its class, and forClass then reuses it; objectClass is only read and set
        // here.
        OBJECT = new PrimitiveType("Object", 0, objectClass == null ? (objectClass = new Object[0].getClass().getComponentType()) : objectClass);
        BOOLEAN_PRIMITIVE = new PrimitiveType("BooleanPrimitive", 1, Boolean.TYPE);
        BOOLEAN_OBJECT = new PrimitiveType("BooleanObject", 2, booleanClass == null ? (booleanClass = new Boolean[0].getClass().getComponentType()) : booleanClass);
        BYTE_PRIMITIVE = new PrimitiveType("BytePrimitive", 3, Byte.TYPE);
        BYTE_OBJECT = new PrimitiveType("ByteObject", 4, byteClass == null ? (byteClass = new Byte[0].getClass().getComponentType()) : byteClass);
        SHORT_PRIMITIVE = new PrimitiveType("ShortPrimitive", 5, Short.TYPE);
        SHORT_OBJECT = new PrimitiveType("ShortObject", 6, shortClass == null ? (shortClass = new Short[0].getClass().getComponentType()) : shortClass);
        CHAR_PRIMITIVE = new PrimitiveType("CharPrimitive", 7, Character.TYPE);
        CHAR_OBJECT = new PrimitiveType("CharObject", 8, characterClass == null ? (characterClass = new Character[0].getClass().getComponentType()) : characterClass);
        INT_PRIMITIVE = new PrimitiveType("IntPrimitive", 9, Integer.TYPE);
        INT_OBJECT = new PrimitiveType("IntObject", 10, integerClass == null ? (integerClass = new Integer[0].getClass().getComponentType()) : integerClass);
        FLOAT_PRIMITIVE = new PrimitiveType("FloatPrimitive", 11, Float.TYPE);
        FLOAT_OBJECT = new PrimitiveType("FloatObject", 12, floatClass == null ? (floatClass = new Float[0].getClass().getComponentType()) : floatClass);
        LONG_PRIMITIVE = new PrimitiveType("LongPrimitive", 13, Long.TYPE);
        LONG_OBJECT = new PrimitiveType("LongObject", 14, longClass == null ? (longClass = new Long[0].getClass().getComponentType()) : longClass);
        DOUBLE_PRIMITIVE = new PrimitiveType("DoublePrimitive", 15, Double.TYPE);
        DOUBLE_OBJECT = new PrimitiveType("DoubleObject", 16, doubleClass == null ? (doubleClass = new Double[0].getClass().getComponentType()) : doubleClass);
        // Order must follow the ordinals, since values() returns the constants in this order.
        VALUES = new PrimitiveType[]{OBJECT, BOOLEAN_PRIMITIVE, BOOLEAN_OBJECT, BYTE_PRIMITIVE, BYTE_OBJECT, SHORT_PRIMITIVE, SHORT_OBJECT,
                CHAR_PRIMITIVE, CHAR_OBJECT, INT_PRIMITIVE, INT_OBJECT, FLOAT_PRIMITIVE, FLOAT_OBJECT, LONG_PRIMITIVE, LONG_OBJECT,
                DOUBLE_PRIMITIVE, DOUBLE_OBJECT};
    }
}
