/*
 * Defines 73 int token kind codes, 0 through 72, and when the class loads it registers a name
 * table for this type through the inherited register method. The first 48 codes name Java
 * keywords, and the next 25, tokenKindA to tokenKindY, carry on the numbering. The static
 * initializer caches the Class objects for this type and for Integer in two static fields, then
 * builds a ChartTypeAliasMap from them, which holds 73 names for the values 0 to 72.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

/*package*/ final class JavaTokenKinds extends EnumBase 
{
	/**
	 * Keyword codes are sorted by keyword length and then alphabetically within each length, from
	 * do and if at 0 and 1 up to synchronized at 47, and they include the reserved words goto and
	 * const.
	 */
	public static final int doKind = 0;

	public static final int ifKind = 1;

	public static final int forKind = 2;

	public static final int intKind = 3;

	public static final int newKind = 4;

	public static final int tryKind = 5;

	public static final int byteKind = 6;

	public static final int caseKind = 7;

	public static final int charKind = 8;

	public static final int elseKind = 9;

	public static final int gotoKind = 10;

	public static final int longKind = 11;

	public static final int thisKind = 12;

	public static final int voidKind = 13;

	public static final int breakKind = 14;

	public static final int catchKind = 15;

	public static final int classKind = 16;

	public static final int constKind = 17;

	public static final int finalKind = 18;

	public static final int floatKind = 19;

	public static final int shortKind = 20;

	public static final int superKind = 21;

	public static final int throwKind = 22;

	public static final int whileKind = 23;

	public static final int doubleKind = 24;

	public static final int importKind = 25;

	public static final int nativeKind = 26;

	public static final int publicKind = 27;

	public static final int returnKind = 28;

	public static final int staticKind = 29;

	public static final int switchKind = 30;

	public static final int throwsKind = 31;

	public static final int booleanKind = 32;

	public static final int defaultKind = 33;

	public static final int extendsKind = 34;

	public static final int finallyKind = 35;

	public static final int packageKind = 36;

	public static final int privateKind = 37;

	public static final int abstractKind = 38;

	public static final int continueKind = 39;

	public static final int strictfpKind = 40;

	public static final int volatileKind = 41;

	public static final int interfaceKind = 42;

	public static final int protectedKind = 43;

	public static final int transientKind = 44;

	public static final int implementsKind = 45;

	public static final int instanceofKind = 46;

	public static final int synchronizedKind = 47;

	/**
	 * Codes 48 to 72 follow straight after the keywords, one letter per code, so tokenKindA is 48
	 * and tokenKindY is 72, the highest value in the registered table.
	 */
	public static final int tokenKindA = 48;

	public static final int tokenKindB = 49;

	public static final int tokenKindC = 50;

	public static final int tokenKindD = 51;

	public static final int tokenKindE = 52;

	public static final int tokenKindF = 53;

	public static final int tokenKindG = 54;

	public static final int tokenKindH = 55;

	public static final int tokenKindI = 56;

	public static final int tokenKindJ = 57;

	public static final int tokenKindK = 58;

	public static final int tokenKindL = 59;

	public static final int tokenKindM = 60;

	public static final int tokenKindN = 61;

	public static final int tokenKindO = 62;

	public static final int tokenKindP = 63;

	public static final int tokenKindQ = 64;

	public static final int tokenKindR = 65;

	public static final int tokenKindS = 66;

	public static final int tokenKindT = 67;

	public static final int tokenKindU = 68;

	public static final int tokenKindV = 69;

	public static final int tokenKindW = 70;

	public static final int tokenKindX = 71;

	public static final int tokenKindY = 72;
	
	/**
	 * The private constructor blocks instances from outside; the static initializer only creates a
	 * zero-length array, which calls no constructor.
	 */
	private JavaTokenKinds() {}
	/**
	 * These package-visible caches hold the Class objects the static initializer needs, and it
	 * fills each one when it finds it null.
	 */
	static Class selfComponentClass;
    static Class integerComponentClass;
    // Registers the name-to-value map for this enum type.
    static
    {
        // When the class first initializes this field is still null, so the branch runs and stores
        // the result.
        Class componentType = selfComponentClass;
        if (componentType == null )
        {
            // The component type of a JavaTokenKinds array is JavaTokenKinds.class, reached here
            // through an empty array instance.
            componentType = (new JavaTokenKinds[0]).getClass().getComponentType();
            selfComponentClass = componentType;
        }
        Class integerType = integerComponentClass;
        if (integerType == null)
        {
            // In the same way, the component type of Integer[] is Integer.class.
            integerType = (new Integer[0]).getClass().getComponentType();
            integerComponentClass = integerType;
        }
        // The table passed to register is a new ChartTypeAliasMap built from the two classes,
        // whose entries map chart type names to 0 through 72, the same span as the constants
        // above.
        register(new ChartTypeAliasMap(componentType, integerType));
    }
}
