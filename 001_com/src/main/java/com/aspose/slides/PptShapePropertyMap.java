/*
 * Registers a fixed table of names with numeric codes on the ColorEnumBase it extends, so that
 * each name is paired with one code. All of the registration happens in the constructor.
 * "NotDefined" takes -1 and every other name takes the next code in a run from 0 to 49.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class PptShapePropertyMap extends ColorEnumBase
{
	/**
	 * Both class arguments go to the base constructor before any value is added, because Java
	 * requires the base to be set up before the table can be filled.
	 */
	PptShapePropertyMap(java.lang.Class enumType, java.lang.Class valueType)
	{
		super(enumType, valueType);

		// Codes from 0 upward are unique and leave no gaps, in the listed order. The -1 code sits
		// outside that run and marks the undefined entry.
		this.addValue("NotDefined", -1L);
		this.addValue("Color", 0L);
		this.addValue("PptHeight", 1L);
		this.addValue("Opacity", 2L);
		this.addValue("Rotation", 3L);
		this.addValue("RotationPPT", 4L);
		this.addValue("ShapeStrokeColor", 5L);
		this.addValue("StrokeOn", 6L);
		this.addValue("ShapeFillType", 7L);
		this.addValue("ShapeFillBackColor", 8L);
		this.addValue("ShapeFillColor", 9L);
		this.addValue("ShapeFillColor2", 10L);
		this.addValue("ShapeFillOn", 11L);
		this.addValue("ShapeFillOpacity", 12L);
		this.addValue("ShapeLineColor", 13L);
		this.addValue("ShapeLineOn", 14L);
		this.addValue("ShapePictureBrightness", 15L);
		this.addValue("ShapePictureContrast", 16L);
		this.addValue("ShapePictureGamma", 17L);
		this.addValue("ShapePictureGrayscale", 18L);
		this.addValue("ShapeShadowColor", 19L);
		this.addValue("ShapeShadowOffsetX", 20L);
		this.addValue("ShapeShadowOffsetY", 21L);
		this.addValue("ShapeShadowOn", 22L);
		this.addValue("ShapeShadowOpacity", 23L);
		this.addValue("ShapeShadowType", 24L);
		this.addValue("TextBulletCharacter", 25L);
		this.addValue("TextBulletColor", 26L);
		this.addValue("TextBulletFontName", 27L);
		this.addValue("TextBulletNumber", 28L);
		this.addValue("TextBulletRelativeSize", 29L);
		this.addValue("TextBulletStyle", 30L);
		this.addValue("TextBulletType", 31L);
		this.addValue("TextFontBold", 32L);
		this.addValue("TextFontColor", 33L);
		this.addValue("TextFontEmboss", 34L);
		this.addValue("TextFontItalic", 35L);
		this.addValue("TextFontName", 36L);
		this.addValue("TextFontShadow", 37L);
		this.addValue("TextFontSize", 38L);
		this.addValue("TextFontStyle", 39L);
		this.addValue("TextFontWeight", 40L);
		this.addValue("TextFontStrikeThrough", 41L);
		this.addValue("TextFontSubscript", 42L);
		this.addValue("TextFontSuperscript", 43L);
		this.addValue("TextFontUnderline", 44L);
		this.addValue("Visibility", 45L);
		this.addValue("PptWidth", 46L);
		this.addValue("PptX", 47L);
		this.addValue("PptY", 48L);
		this.addValue("XShear", 49L);
	}
}
