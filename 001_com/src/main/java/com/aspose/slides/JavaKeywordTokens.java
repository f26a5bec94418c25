/*
 * Defines int codes 0 to 54 for Java keywords and literal words, held in an EnumBase subclass that
 * is never instantiated. When the class is initialized, the static block resolves the Class
 * objects for this type and for Integer. It caches them in static fields and registers a
 * JavaKeywordTokensDescriptor built from them with EnumBase.
 */
package com.aspose.slides;

final class JavaKeywordTokens extends com.aspose.slides.arrays.EnumBase {
    /**
     * Codes 0 to 47 are ordered by keyword length and then alphabetically within each length,
     * running from DO to SYNCHRONIZED.
     */
    public static final int DO = 0;
    public static final int IF = 1;
    public static final int FOR = 2;
    public static final int INT = 3;
    public static final int NEW = 4;
    public static final int TRY = 5;
    public static final int BYTE = 6;
    public static final int CASE = 7;
    public static final int CHAR = 8;
    public static final int ELSE = 9;
    public static final int GOTO = 10;
    public static final int LONG = 11;
    public static final int THIS = 12;
    public static final int VOID = 13;
    public static final int BREAK = 14;
    public static final int CATCH = 15;
    public static final int CLASS = 16;
    public static final int CONST = 17;
    public static final int FINAL = 18;
    public static final int FLOAT = 19;
    public static final int SHORT = 20;
    public static final int SUPER = 21;
    public static final int THROW = 22;
    public static final int WHILE = 23;
    public static final int DOUBLE = 24;
    public static final int IMPORT = 25;
    public static final int NATIVE = 26;
    public static final int PUBLIC = 27;
    public static final int RETURN = 28;
    public static final int STATIC = 29;
    public static final int SWITCH = 30;
    public static final int THROWS = 31;
    public static final int BOOLEAN = 32;
    public static final int DEFAULT = 33;
    public static final int EXTENDS = 34;
    public static final int FINALLY = 35;
    public static final int PACKAGE = 36;
    public static final int PRIVATE = 37;
    public static final int ABSTRACT = 38;
    public static final int CONTINUE = 39;
    public static final int STRICTFP = 40;
    public static final int VOLATILE = 41;
    public static final int INTERFACE = 42;
    public static final int PROTECTED = 43;
    public static final int TRANSIENT = 44;
    public static final int IMPLEMENTS = 45;
    public static final int INSTANCEOF = 46;
    public static final int SYNCHRONIZED = 47;
    /**
     * Codes 48 to 54 follow outside that ordering and include the literals true, false and null
     * and the restricted identifiers var and record.
     */
    public static final int ASSERT = 48;
    public static final int ENUM = 49;
    public static final int TRUE = 50;
    public static final int FALSE = 51;
    public static final int NULL = 52;
    public static final int VAR = 53;
    public static final int RECORD = 54;
    /**
     * Set once by the static block: enumClass holds this type and integerClass holds Integer.
     */
    static Class enumClass;
    static Class integerClass;

    /**
     * Private, so the type serves only as a holder for its constants and its registration.
     */
    private JavaKeywordTokens() {
    }

    static {
        Class enumClass = (JavaKeywordTokens.enumClass);
        if (enumClass == null) {
            // The component type of an empty JavaKeywordTokens array is JavaKeywordTokens.class
            // itself.
            enumClass = (new JavaKeywordTokens[0]).getClass().getComponentType();
            JavaKeywordTokens.enumClass = enumClass;
        }

        Class integerClass = (JavaKeywordTokens.integerClass);
        if (integerClass == null) {
            integerClass = (new Integer[0]).getClass().getComponentType();
            JavaKeywordTokens.integerClass = integerClass;
        }

        // Reading the int constants alone does not run this, because compile-time constants are
        // inlined. The class must be initialized some other way before the descriptor is
        // registered.
        com.aspose.slides.arrays.EnumBase.register(new JavaKeywordTokensDescriptor(enumClass, integerClass));
    }
}
