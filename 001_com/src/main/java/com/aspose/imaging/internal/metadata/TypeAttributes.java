/*
 * Pairs each type attribute name with its long value, after passing the enum and value classes to
 * the superclass. The masks and the values inside them share one table.
 */
package com.aspose.imaging.internal.metadata;

/**
 Specifies type attributes.
*/
final class TypeAttributes extends com.aspose.imaging.internal.support.FlagsEnumNames
{
	TypeAttributes(java.lang.Class enumType, java.lang.Class valueType)
	{
		super(enumType, valueType);
		// Visibility is a three-bit field: mask 7 covers the values 0 through 7 listed below.
		a("VisibilityMask", 7L);
		a("NotPublic", 0L);
		a("Public", 1L);
		a("NestedPublic", 2L);
		a("NestedPrivate", 3L);
		a("NestedFamily", 4L);
		a("NestedAssembly", 5L);
		a("NestedFamANDAssem", 6L);
		a("NestedFamORAssem", 7L);
		a("LayoutMask", 24L);
		a("AutoLayout", 0L);
		a("SequentialLayout", 8L);
		a("ExplicitLayout", 16L);
		a("ClassSemanticsMask", 32L);
		a("Class", 0L);
		a("Interface", 32L);
		a("Abstract", 128L);
		a("Sealed", 256L);
		a("SpecialName", 1024L);
		a("Import", 4096L);
		a("Serializable", 8192L);
		a("StringFormatMask", 196608L);
		a("AnsiClass", 0L);
		a("UnicodeClass", 65536L);
		a("AutoClass", 131072L);
		a("BeforeFieldInit", 1048576L);
		// 264192 is 262144 (HasSecurity) plus 2048 (RTSpecialName).
		a("ReservedMask", 264192L);
		a("RTSpecialName", 2048L);
		a("HasSecurity", 262144L);
		a("CustomFormatClass", 196608L);
		a("CustomFormatMask", 12582912L);
	}
}
