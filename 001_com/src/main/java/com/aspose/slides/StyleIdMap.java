/*
 * Registers 48 names, Style1 through Style48, each mapped to one less than the number in its name,
 * so "Style1" is 0 and "Style10" is 9. The values run without gaps from 0 to 47. The owner and
 * value classes go unchanged to the ColorEnumBase constructor; the code that creates the map
 * decides which class owns it.
 */
package com.aspose.slides;

final class StyleIdMap extends com.aspose.slides.arrays.ColorEnumBase {
	StyleIdMap(Class ownerClass, Class byteClass) {
		super(ownerClass, byteClass);
		super.addMember("Style1", 0L);
		super.addMember("Style2", 1L);
		super.addMember("Style3", 2L);
		super.addMember("Style4", 3L);
		super.addMember("Style5", 4L);
		super.addMember("Style6", 5L);
		super.addMember("Style7", 6L);
		super.addMember("Style8", 7L);
		super.addMember("Style9", 8L);
		super.addMember("Style10", 9L);
		super.addMember("Style11", 10L);
		super.addMember("Style12", 11L);
		super.addMember("Style13", 12L);
		super.addMember("Style14", 13L);
		super.addMember("Style15", 14L);
		super.addMember("Style16", 15L);
		super.addMember("Style17", 16L);
		super.addMember("Style18", 17L);
		super.addMember("Style19", 18L);
		super.addMember("Style20", 19L);
		super.addMember("Style21", 20L);
		super.addMember("Style22", 21L);
		super.addMember("Style23", 22L);
		super.addMember("Style24", 23L);
		super.addMember("Style25", 24L);
		super.addMember("Style26", 25L);
		super.addMember("Style27", 26L);
		super.addMember("Style28", 27L);
		super.addMember("Style29", 28L);
		super.addMember("Style30", 29L);
		super.addMember("Style31", 30L);
		super.addMember("Style32", 31L);
		super.addMember("Style33", 32L);
		super.addMember("Style34", 33L);
		super.addMember("Style35", 34L);
		super.addMember("Style36", 35L);
		super.addMember("Style37", 36L);
		super.addMember("Style38", 37L);
		super.addMember("Style39", 38L);
		super.addMember("Style40", 39L);
		super.addMember("Style41", 40L);
		super.addMember("Style42", 41L);
		super.addMember("Style43", 42L);
		super.addMember("Style44", 43L);
		super.addMember("Style45", 44L);
		super.addMember("Style46", 45L);
		super.addMember("Style47", 46L);
		// Style48 is the last entry, so the highest value this map knows is 47; a value of 48 or
		// more has no name here.
		super.addMember("Style48", 47L);
	}
}
