/*
 * Maps each element-kind name to its numeric value, from 0 for Paragraph to 14 for Ruby, matching
 * the ElementKind constants. The owner and value classes go unchanged to the ColorEnumBase
 * constructor.
 */
package com.aspose.slides;

final class ElementKindMap extends com.aspose.slides.arrays.ColorEnumBase {
	ElementKindMap(Class ownerClass, Class byteClass) {
		super(ownerClass, byteClass);
		super.addMember("Paragraph", 0L);
		super.addMember("Text", 1L);
		super.addMember("Section", 2L);
		super.addMember("Table", 3L);
		super.addMember("TableColumn", 4L);
		super.addMember("TableRow", 5L);
		super.addMember("TableCell", 6L);
		super.addMember("TablePage", 7L);
		super.addMember("Chart", 8L);
		super.addMember("Default", 9L);
		super.addMember("DrawingPage", 10L);
		super.addMember("Graphic", 11L);
		super.addMember("Presentation", 12L);
		super.addMember("Control", 13L);
		super.addMember("Ruby", 14L);
	}
}
