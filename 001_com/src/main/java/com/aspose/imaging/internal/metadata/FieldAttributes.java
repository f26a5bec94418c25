package com.aspose.imaging.internal.metadata;

/**
 Specifies flags that describe the attributes of a field.
*/
final class FieldAttributes extends com.aspose.imaging.internal.support.FlagsEnumNames
{
	/**
	 
	 Retrieves the access level of a field.
	*/
	public static final int FieldAccessMask = 7;
	/**
	 
	 Indicates that the field is accessible only by the parent type.
	*/
	public static final int Private = 1;
	/**
	 
	 Indicates that the field is accessible only by a subtype in this assembly.
	*/
	public static final int FamANDAssem = 2;
	/**
	 
	 Indicates that the field is accessible throughout the assembly.
	*/
	public static final int Assembly = 3;
	/**
	 
	 Indicates that the field is accessible only by a subtype.
	*/
	public static final int Family = 4;
	/**
	 
	 Indicates that the field is accessible by a subtype in this assembly
	 or by a subtype in a different assembly.
	*/
	public static final int FamORAssem = 5;
	/**
	 
	 Indicates that the field is accessible by any member for whom this scope is visible.
	*/
	public static final int Public = 6;
	/**
	 
	 Indicates that the field is defined on the type; otherwise, it is defined per instance.
	*/
	public static final int Static = 16;
	/**
	 
	 Indicates that the field can be only initialized, and not written after initialization.
	*/
	public static final int InitOnly = 32;
	/**
	 
	 Indicates that the field's value is a compile-time constant.
	*/
	public static final int Literal = 64;
	/**
	 
	 Indicates that the field is special in a way denoted by its name.
	*/
	public static final int SpecialName = 512;
	/**
	 
	 Indicates that the field implementation is forwarded through PInvoke.
	*/
	public static final int PinvokeImpl = 8192;
	
	FieldAttributes(java.lang.Class enumType, java.lang.Class valueType)
	{
		super(enumType, valueType);
		// Values 0 to 6 are not independent flags. They are values of the 3-bit access field
		// selected by FieldAccessMask (7). Public is 6 (binary 110), which contains the Family bit
		// 4 and the FamANDAssem bit 2. So access must be compared after masking, never tested bit
		// by bit.
		a("FieldAccessMask", 7L);
		a("PrivateScope", 0L);
		a("Private", 1L);
		a("FamANDAssem", 2L);
		a("Assembly", 3L);
		a("Family", 4L);
		a("FamORAssem", 5L);
		a("Public", 6L);
		a("Static", 16L);
		a("InitOnly", 32L);
		a("Literal", 64L);
		a("NotSerialized", 128L);
		a("HasFieldRVA", 256L);
		a("SpecialName", 512L);
		a("RTSpecialName", 1024L);
		a("HasFieldMarshal", 4096L);
		a("PinvokeImpl", 8192L);
		a("HasDefault", 32768L);
		// ReservedMask 38144 is the sum of HasDefault 32768, HasFieldMarshal 4096, RTSpecialName
		// 1024 and HasFieldRVA 256.
		a("ReservedMask", 38144L);
	}
}
