/*
 * Defines byte codes 0 to 14 for the kinds of style element and registers an ElementKindMap for
 * them with EnumBase when the class is initialized. The codes follow the same order as
 * ElementKindMap's names and StyleElement2's family names.
 */
package com.aspose.slides;

final class ElementKind extends com.aspose.slides.arrays.EnumBase {
	public static final byte PARAGRAPH = 0;
	public static final byte TEXT = 1;
	public static final byte SECTION = 2;
	public static final byte TABLE = 3;
	public static final byte TABLE_COLUMN = 4;
	public static final byte TABLE_ROW = 5;
	public static final byte TABLE_CELL = 6;
	public static final byte TABLE_PAGE = 7;
	public static final byte CHART = 8;
	/**
	 * The value 9 is also the fallback that StyleElement2.getFamily passes when it reads the
	 * family attribute.
	 */
	public static final byte DEFAULT_KIND = 9;
	public static final byte DRAWING_PAGE = 10;
	public static final byte GRAPHIC = 11;
	public static final byte PRESENTATION = 12;
	public static final byte CONTROL = 13;
	public static final byte RUBY = 14;
	
	private ElementKind() {}
	
	static Class ownerClass;
	
	static Class byteClass;
	
	static {
		{
			Class clazz = ownerClass;
			if (clazz == null) {
				clazz = ownerClass = (new ElementKind[] {}).getClass().getComponentType();
			}
			ownerClass = clazz;
		}
		{
			Class clazz = byteClass;
			if (clazz == null) {
				clazz = byteClass = (new Byte[] {}).getClass().getComponentType();
			}
			byteClass = clazz;
		}
		com.aspose.slides.arrays.EnumBase.register(new ElementKindMap(ownerClass, byteClass));
	}
}
