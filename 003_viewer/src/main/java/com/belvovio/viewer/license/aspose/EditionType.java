/*
 * Lists the two license editions in ascending rank; checkEdition compares their ordinals.
 */
package com.belvovio.viewer.license.aspose;

enum EditionType {
	Professional, Enterprise;

	public static EditionType[] allValues() {
		return (EditionType[]) values().clone();
	}

	public static EditionType fromName(String name) {
		return (EditionType) Enum.valueOf(EditionType.class, name);
	}
}
