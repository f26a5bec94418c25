/*
 * Pairs each socket address family name with its long value, after passing the enum and value
 * classes to the superclass.
 */
package com.aspose.imaging.internal.socket;

import com.aspose.imaging.internal.support.ShapeProperties;

/**
	Name table for the socket address family values.
*/
final class AddressFamily extends ShapeProperties
{
	AddressFamily(java.lang.Class enumType, java.lang.Class valueType)
	{
		super(enumType, valueType);
		a("Unknown", -1L);
		a("Unspecified", 0L);
		a("Unix", 1L);
		a("InterNetwork", 2L);
		a("ImpLink", 3L);
		a("Pup", 4L);
		a("Chaos", 5L);
		a("NS", 6L);
		// Ipx reuses 6 from NS, and Osi below reuses 7 from Iso, so each of those values has two
		// names.
		a("Ipx", 6L);
		a("Iso", 7L);
		a("Osi", 7L);
		a("Ecma", 8L);
		a("DataKit", 9L);
		a("Ccitt", 10L);
		a("Sna", 11L);
		a("DecNet", 12L);
		a("DataLink", 13L);
		a("Lat", 14L);
		a("HyperChannel", 15L);
		a("AppleTalk", 16L);
		a("NetBios", 17L);
		a("VoiceView", 18L);
		a("FireFox", 19L);
		// No name here is given the value 20.
		a("Banyan", 21L);
		a("Atm", 22L);
		a("InterNetworkV6", 23L);
		a("Cluster", 24L);
		a("Ieee12844", 25L);
		a("Irda", 26L);
		a("NetworkDesigners", 28L);
		a("Max", 29L);
	}
}
