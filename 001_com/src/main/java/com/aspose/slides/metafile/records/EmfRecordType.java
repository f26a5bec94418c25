/*
 * Builds the name-to-long table of record types on top of ColorEnumBase. The constructor hands its
 * two Class arguments to the superclass, then adds one entry per addConstant call, 180 in all.
 * Values fall into two blocks, 0 to 122 and 16384 to 16438, plus two aliases that reuse values
 * from the first block.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.ColorEnumBase;

/**
 * Unlike the EnumBase classes beside it, it declares no int constants of its own; names and values
 * live only in the table the constructor fills.
 */
final class EmfRecordType
	extends ColorEnumBase
{
	/**
	 * Package-private; the caller chooses both Class arguments, and every new instance re-adds the
	 * full list.
	 */
	EmfRecordType(Class klass, Class arrayClass)
	{
		super(klass, arrayClass);
			// None takes 0, below the 1 to 122 range that EmfMin and EmfMax later mark out.
			addConstant("None", 0L);
			// From here each call adds the next integer, so a name's value equals its position
			// counting None as 0; for example EmfEOF is the 15th call and gets 14.
			addConstant("EmfHeader", 1L);
			addConstant("EmfPolyBezier", 2L);
			addConstant("EmfPolygon", 3L);
			addConstant("EmfPolyline", 4L);
			addConstant("EmfPolyBezierTo", 5L);
			addConstant("EmfPolylineTo", 6L);
			addConstant("EmfPolyPolyline", 7L);
			addConstant("EmfPolyPolygon", 8L);
			addConstant("EmfSetWindowExtEx", 9L);
			addConstant("EmfSetWindowOrgEx", 10L);
			addConstant("EmfSetViewportExtEx", 11L);
			addConstant("EmfSetViewportOrgEx", 12L);
			addConstant("EmfSetBrushOrgEx", 13L);
			addConstant("EmfEOF", 14L);
			addConstant("EmfSetPixelV", 15L);
			addConstant("EmfSetMapperFlags", 16L);
			addConstant("EmfSetMapMode", 17L);
			addConstant("EmfSetBkMode", 18L);
			addConstant("EmfSetPolyFillMode", 19L);
			addConstant("EmfSetROP2", 20L);
			addConstant("EmfSetStretchBltMode", 21L);
			addConstant("EmfSetTextAlign", 22L);
			addConstant("EmfSetColorAdjustment", 23L);
			addConstant("EmfSetTextColor", 24L);
			addConstant("EmfSetBkColor", 25L);
			addConstant("EmfOffsetClipRgn", 26L);
			addConstant("EmfMoveToEx", 27L);
			addConstant("EmfSetMetaRgn", 28L);
			addConstant("EmfExcludeClipRect", 29L);
			addConstant("EmfIntersectClipRect", 30L);
			addConstant("EmfScaleViewportExtEx", 31L);
			addConstant("EmfScaleWindowExtEx", 32L);
			addConstant("EmfSaveDC", 33L);
			addConstant("EmfRestoreDC", 34L);
			addConstant("EmfSetWorldTransform", 35L);
			addConstant("EmfModifyWorldTransform", 36L);
			addConstant("EmfSelectObject", 37L);
			addConstant("EmfCreatePen", 38L);
			addConstant("EmfCreateBrushIndirect", 39L);
			addConstant("EmfDeleteObject", 40L);
			addConstant("EmfAngleArc", 41L);
			addConstant("EmfEllipse", 42L);
			addConstant("EmfRectangle", 43L);
			addConstant("EmfRoundRect", 44L);
			addConstant("EmfArc", 45L);
			addConstant("EmfChord", 46L);
			addConstant("EmfPie", 47L);
			addConstant("EmfSelectPalette", 48L);
			addConstant("EmfCreatePalette", 49L);
			addConstant("EmfSetPaletteEntries", 50L);
			addConstant("EmfResizePalette", 51L);
			addConstant("EmfRealizePalette", 52L);
			addConstant("EmfExtFloodFill", 53L);
			addConstant("EmfLineTo", 54L);
			addConstant("EmfArcTo", 55L);
			addConstant("EmfPolyDraw", 56L);
			addConstant("EmfSetArcDirection", 57L);
			addConstant("EmfSetMiterLimit", 58L);
			addConstant("EmfBeginPath", 59L);
			addConstant("EmfEndPath", 60L);
			addConstant("EmfCloseFigure", 61L);
			addConstant("EmfFillPath", 62L);
			addConstant("EmfStrokeAndFillPath", 63L);
			addConstant("EmfStrokePath", 64L);
			addConstant("EmfFlattenPath", 65L);
			addConstant("EmfWidenPath", 66L);
			addConstant("EmfSelectClipPath", 67L);
			addConstant("EmfAbortPath", 68L);
			// Placeholder names keep every value from 1 to 122 named; dropping this call would
			// leave 69 without a name, since values are explicit and later ones do not shift.
			addConstant("EmfReserved_069", 69L);
			addConstant("EmfGdiComment", 70L);
			addConstant("EmfFillRgn", 71L);
			addConstant("EmfFrameRgn", 72L);
			addConstant("EmfInvertRgn", 73L);
			addConstant("EmfPaintRgn", 74L);
			addConstant("EmfExtSelectClipRgn", 75L);
			addConstant("EmfBitBlt", 76L);
			addConstant("EmfStretchBlt", 77L);
			addConstant("EmfMaskBlt", 78L);
			addConstant("EmfPlgBlt", 79L);
			addConstant("EmfSetDIBitsToDevice", 80L);
			addConstant("EmfStretchDIBits", 81L);
			addConstant("EmfExtCreateFontIndirect", 82L);
			addConstant("EmfExtTextOutA", 83L);
			addConstant("EmfExtTextOutW", 84L);
			// The names ending in 16, at 85 to 92, have values of their own, separate from the
			// same-stem entries at 2 to 8 and 56.
			addConstant("EmfPolyBezier16", 85L);
			addConstant("EmfPolygon16", 86L);
			addConstant("EmfPolyline16", 87L);
			addConstant("EmfPolyBezierTo16", 88L);
			addConstant("EmfPolylineTo16", 89L);
			addConstant("EmfPolyPolyline16", 90L);
			addConstant("EmfPolyPolygon16", 91L);
			addConstant("EmfPolyDraw16", 92L);
			addConstant("EmfCreateMonoBrush", 93L);
			addConstant("EmfCreateDIBPatternBrushPt", 94L);
			addConstant("EmfExtCreatePen", 95L);
			addConstant("EmfPolyTextOutA", 96L);
			addConstant("EmfPolyTextOutW", 97L);
			addConstant("EmfSetICMMode", 98L);
			addConstant("EmfCreateColorSpace", 99L);
			addConstant("EmfSetColorSpace", 100L);
			addConstant("EmfDeleteColorSpace", 101L);
			addConstant("EmfGLSRecord", 102L);
			addConstant("EmfGLSBoundedRecord", 103L);
			addConstant("EmfPixelFormat", 104L);
			addConstant("EmfDrawEscape", 105L);
			addConstant("EmfExtEscape", 106L);
			addConstant("EmfStartDoc", 107L);
			addConstant("EmfSmallTextOut", 108L);
			addConstant("EmfForceUFIMapping", 109L);
			addConstant("EmfNamedEscape", 110L);
			addConstant("EmfColorCorrectPalette", 111L);
			addConstant("EmfSetICMProfileA", 112L);
			addConstant("EmfSetICMProfileW", 113L);
			addConstant("EmfAlphaBlend", 114L);
			addConstant("EmfSetLayout", 115L);
			addConstant("EmfTransparentBlt", 116L);
			// Second placeholder, filling 117 in the same way as 69.
			addConstant("EmfReserved_117", 117L);
			addConstant("EmfGradientFill", 118L);
			addConstant("EmfSetLinkedUFIs", 119L);
			addConstant("EmfSetTextJustification", 120L);
			addConstant("EmfColorMatchToTargetW", 121L);
			// Last entry of the first block; 122 is also the value EmfMax repeats below.
			addConstant("EmfCreateColorSpaceW", 122L);
				// EmfMax and EmfMin are aliases, not new record types: they repeat 122 and 1, so
				// each of those values carries two names, and these calls come after the names
				// they duplicate.
				addConstant("EmfMax", 122L);
				addConstant("EmfMin", 1L);
				// The second block starts at 16384, which is 0x4000, and leaves 123 to 16383 with
				// no name; a value in that gap has no entry in this table.
				addConstant("EmfPlusInvalid", 16384L);
				// Again one step per call: EmfPlusHeader is 16384 + 1, and EmfPlusDrawString, the
				// 29th entry of the block, is 16384 + 28 = 16412.
				addConstant("EmfPlusHeader", 16385L);
				addConstant("EmfPlusEndOfFile", 16386L);
				addConstant("EmfPlusComment", 16387L);
				addConstant("EmfPlusGetDC", 16388L);
				addConstant("EmfPlusMultiFormatStart", 16389L);
				addConstant("EmfPlusMultiFormatSection", 16390L);
				addConstant("EmfPlusMultiFormatEnd", 16391L);
				addConstant("EmfPlusObject", 16392L);
				addConstant("EmfPlusClear", 16393L);
				addConstant("EmfPlusFillRects", 16394L);
				addConstant("EmfPlusDrawRects", 16395L);
				addConstant("EmfPlusFillPolygon", 16396L);
				addConstant("EmfPlusDrawLines", 16397L);
				addConstant("EmfPlusFillEllipse", 16398L);
				addConstant("EmfPlusDrawEllipse", 16399L);
				addConstant("EmfPlusFillPie", 16400L);
				addConstant("EmfPlusDrawPie", 16401L);
				addConstant("EmfPlusDrawArc", 16402L);
				addConstant("EmfPlusFillRegion", 16403L);
				addConstant("EmfPlusFillPath", 16404L);
				addConstant("EmfPlusDrawPath", 16405L);
				addConstant("EmfPlusFillClosedCurve", 16406L);
				addConstant("EmfPlusDrawClosedCurve", 16407L);
				addConstant("EmfPlusDrawCurve", 16408L);
				addConstant("EmfPlusDrawBeziers", 16409L);
				addConstant("EmfPlusDrawImage", 16410L);
				addConstant("EmfPlusDrawImagePoints", 16411L);
				addConstant("EmfPlusDrawString", 16412L);
				addConstant("EmfPlusSetRenderingOrigin", 16413L);
				addConstant("EmfPlusSetAntiAliasMode", 16414L);
				addConstant("EmfPlusSetTextRenderingHint", 16415L);
				addConstant("EmfPlusSetTextContrast", 16416L);
				addConstant("EmfPlusSetInterpolationMode", 16417L);
				addConstant("EmfPlusSetPixelOffsetMode", 16418L);
				addConstant("EmfPlusSetCompositingMode", 16419L);
				addConstant("EmfPlusSetCompositingQuality", 16420L);
				addConstant("EmfPlusSave", 16421L);
				addConstant("EmfPlusRestore", 16422L);
				addConstant("EmfPlusBeginContainer", 16423L);
				addConstant("EmfPlusBeginContainerNoParams", 16424L);
				addConstant("EmfPlusEndContainer", 16425L);
				addConstant("EmfPlusSetWorldTransform", 16426L);
				addConstant("EmfPlusResetWorldTransform", 16427L);
				addConstant("EmfPlusMultiplyWorldTransform", 16428L);
				addConstant("EmfPlusTranslateWorldTransform", 16429L);
				addConstant("EmfPlusScaleWorldTransform", 16430L);
				addConstant("EmfPlusRotateWorldTransform", 16431L);
				addConstant("EmfPlusSetPageTransform", 16432L);
				addConstant("EmfPlusResetClip", 16433L);
				addConstant("EmfPlusSetClipRect", 16434L);
				addConstant("EmfPlusSetClipPath", 16435L);
				addConstant("EmfPlusSetClipRegion", 16436L);
				addConstant("EmfPlusOffsetClip", 16437L);
				// Final entry, 16438 = 16384 + 54, giving 55 names in the block; a type appended
				// here continues the run only if it takes 16439.
				addConstant("EmfPlusDrawDriverString", 16438L);
	}
}
