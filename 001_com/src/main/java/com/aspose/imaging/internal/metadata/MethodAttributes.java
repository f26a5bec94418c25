package com.aspose.imaging.internal.metadata;

/**
 Specifies flags that describe the attributes of a method.
*/
final class MethodAttributes extends com.aspose.imaging.internal.support.FlagsEnumNames
{
	/**
	 
	 Indicates that access is checked when the method is overridden.
	*/
	public static final int CheckAccessOnOverride = 512;
	
	MethodAttributes(java.lang.Class enumType, java.lang.Class valueType)
	{
		super(enumType, valueType);
		a("MemberAccessMask", 7L);
		a("PrivateScope", 0L);
		a("Private", 1L);
		a("FamANDAssem", 2L);
		a("Assembly", 3L);
		a("Family", 4L);
		a("FamORAssem", 5L);
		a("Public", 6L);
		a("Static", 16L);
		a("Final", 32L);
		a("Virtual", 64L);
		a("HideBySig", 128L);
		a("VtableLayoutMask", 256L);
		// This value must stay equal to the CheckAccessOnOverride constant, which MethodBase
		// tests. VtableLayoutMask and NewSlot are both 256, and ReuseSlot is 0.
		a("CheckAccessOnOverride", 512L);
		a("ReuseSlot", 0L);
		a("NewSlot", 256L);
		a("Abstract", 1024L);
		a("SpecialName", 2048L);
		a("PinvokeImpl", 8192L);
		a("UnmanagedExport", 8L);
		a("RTSpecialName", 4096L);
		// ReservedMask 53248 is the sum of RequireSecObject 32768, HasSecurity 16384 and
		// RTSpecialName 4096.
		a("ReservedMask", 53248L);
		a("HasSecurity", 16384L);
		a("RequireSecObject", 32768L);
	}
}
