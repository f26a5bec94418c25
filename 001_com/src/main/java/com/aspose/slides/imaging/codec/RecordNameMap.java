/*
 * Builds the name-to-value table for the record type codes declared in RecordTypes; RecordTypes
 * creates it in its static initializer and hands it to EnumBase. The constructor first passes the
 * enum class and underlying value class to NameMapBase, then makes one put per record, pairing a
 * display name with a RecordTypes int constant widened to long. Three numeric ranges live side by
 * side in the table: small codes for the Emf names, codes from 16384 up for the unprefixed names,
 * and codes from 65536 up for the Wmf names. All entries are added in the constructor, and nothing
 * here changes the table afterwards.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.internal.runtime.NameMapBase;

/**
 * Package-private and final, so only code in this package can create it; in the shown code that is
 * the RecordTypes static initializer.
 */
final class RecordNameMap extends NameMapBase
{
    /**
     * RecordTypes passes its own Class object as enumType and the Integer class as underlyingType;
     * the super call must come first, so the base is set up before any entry is added.
     */
    RecordNameMap(Class enumType, Class underlyingType)
    {
        super(enumType, underlyingType);
        // Entries are listed in alphabetical order of their names, not by value, so the numbers
        // jump around from line to line. Each int constant is widened to long for put without
        // changing its value: the largest code, WmfStretchDib at 69443, fits easily. Because these
        // constants are compile-time constants, the compiler inlines them, so building this map
        // does not start RecordTypes' own initialization again.
        put("BeginContainer", (long)RecordTypes.BEGIN_CONTAINER);
        put("BeginContainerNoParams", (long)RecordTypes.BEGIN_CONTAINER_NO_PARAMS);
        put("Clear", (long)RecordTypes.CLEAR);
        put("Comment", (long)RecordTypes.COMMENT);
        put("DrawArc", (long)RecordTypes.DRAW_ARC);
        put("DrawBeziers", (long)RecordTypes.DRAW_BEZIERS);
        put("DrawClosedCurve", (long)RecordTypes.DRAW_CLOSED_CURVE);
        put("DrawCurve", (long)RecordTypes.DRAW_CURVE);
        put("DrawDriverString", (long)RecordTypes.DRAW_DRIVER_STRING);
        put("DrawEllipse", (long)RecordTypes.DRAW_ELLIPSE);
        put("DrawImage", (long)RecordTypes.DRAW_IMAGE);
        put("DrawImagePoints", (long)RecordTypes.DRAW_IMAGE_POINTS);
        put("DrawLines", (long)RecordTypes.DRAW_LINES);
        put("DrawPath", (long)RecordTypes.DRAW_PATH);
        put("DrawPie", (long)RecordTypes.DRAW_PIE);
        put("DrawRects", (long)RecordTypes.DRAW_RECTS);
        put("DrawString", (long)RecordTypes.DRAW_STRING);
        // The Emf-prefixed names take the small codes, from 1 (EmfHeader) up to 122
        // (EmfCreateColorSpaceW). For example, EmfAbortPath maps to 68 and EmfAlphaBlend to 114.
        put("EmfAbortPath", (long)RecordTypes.EMF_ABORT_PATH);
        put("EmfAlphaBlend", (long)RecordTypes.EMF_ALPHA_BLEND);
        put("EmfAngleArc", (long)RecordTypes.EMF_ANGLE_ARC);
        put("EmfArcTo", (long)RecordTypes.EMF_ARC_TO);
        put("EmfBeginPath", (long)RecordTypes.EMF_BEGIN_PATH);
        put("EmfBitBlt", (long)RecordTypes.EMF_BIT_BLT);
        put("EmfChord", (long)RecordTypes.EMF_CHORD);
        put("EmfCloseFigure", (long)RecordTypes.EMF_CLOSE_FIGURE);
        put("EmfColorCorrectPalette", (long)RecordTypes.EMF_COLOR_CORRECT_PALETTE);
        put("EmfColorMatchToTargetW", (long)RecordTypes.EMF_COLOR_MATCH_TO_TARGET_W);
        put("EmfCreateBrushIndirect", (long)RecordTypes.EMF_CREATE_BRUSH_INDIRECT);
        put("EmfCreateColorSpace", (long)RecordTypes.EMF_CREATE_COLOR_SPACE);
        // EmfCreateColorSpaceW and EmfMax further down both map to 122. Two names hold one value
        // here, so that value alone cannot tell which of the two names was meant.
        put("EmfCreateColorSpaceW", (long)RecordTypes.EMF_CREATE_COLOR_SPACE_W);
        put("EmfCreateDibPatternBrushPt", (long)RecordTypes.EMF_CREATE_DIB_PATTERN_BRUSH_PT);
        put("EmfCreateMonoBrush", (long)RecordTypes.EMF_CREATE_MONO_BRUSH);
        put("EmfCreatePalette", (long)RecordTypes.EMF_CREATE_PALETTE);
        put("EmfCreatePen", (long)RecordTypes.EMF_CREATE_PEN);
        put("EmfDeleteColorSpace", (long)RecordTypes.EMF_DELETE_COLOR_SPACE);
        put("EmfDeleteObject", (long)RecordTypes.EMF_DELETE_OBJECT);
        put("EmfDrawEscape", (long)RecordTypes.EMF_DRAW_ESCAPE);
        put("EmfEllipse", (long)RecordTypes.EMF_ELLIPSE);
        put("EmfEndPath", (long)RecordTypes.EMF_END_PATH);
        // EmfEof maps to 14. It is a separate code from EndOfFile further down, which maps to
        // 16386, even though both names describe an end record.
        put("EmfEof", (long)RecordTypes.EMF_EOF);
        put("EmfExcludeClipRect", (long)RecordTypes.EMF_EXCLUDE_CLIP_RECT);
        put("EmfExtCreateFontIndirect", (long)RecordTypes.EMF_EXT_CREATE_FONT_INDIRECT);
        put("EmfExtCreatePen", (long)RecordTypes.EMF_EXT_CREATE_PEN);
        put("EmfExtEscape", (long)RecordTypes.EMF_EXT_ESCAPE);
        put("EmfExtFloodFill", (long)RecordTypes.EMF_EXT_FLOOD_FILL);
        put("EmfExtSelectClipRgn", (long)RecordTypes.EMF_EXT_SELECT_CLIP_RGN);
        put("EmfExtTextOutA", (long)RecordTypes.EMF_EXT_TEXT_OUT_A);
        put("EmfExtTextOutW", (long)RecordTypes.EMF_EXT_TEXT_OUT_W);
        put("EmfFillPath", (long)RecordTypes.EMF_FILL_PATH);
        put("EmfFillRgn", (long)RecordTypes.EMF_FILL_RGN);
        put("EmfFlattenPath", (long)RecordTypes.EMF_FLATTEN_PATH);
        put("EmfForceUfiMapping", (long)RecordTypes.EMF_FORCE_UFI_MAPPING);
        put("EmfFrameRgn", (long)RecordTypes.EMF_FRAME_RGN);
        put("EmfGdiComment", (long)RecordTypes.EMF_GDI_COMMENT);
        put("EmfGlsBoundedRecord", (long)RecordTypes.EMF_GLS_BOUNDED_RECORD);
        put("EmfGlsRecord", (long)RecordTypes.EMF_GLS_RECORD);
        put("EmfGradientFill", (long)RecordTypes.EMF_GRADIENT_FILL);
        // EmfHeader maps to 1, the same value as EmfMin a few entries later. So the value 1 stands
        // for both names.
        put("EmfHeader", (long)RecordTypes.EMF_HEADER);
        put("EmfIntersectClipRect", (long)RecordTypes.EMF_INTERSECT_CLIP_RECT);
        put("EmfInvertRgn", (long)RecordTypes.EMF_INVERT_RGN);
        put("EmfLineTo", (long)RecordTypes.EMF_LINE_TO);
        put("EmfMaskBlt", (long)RecordTypes.EMF_MASK_BLT);
        // EmfMax and EmfMin map to the highest and lowest codes among the Emf entries, 122 and 1.
        // They repeat values already held by EmfCreateColorSpaceW and EmfHeader, so they do not
        // add new codes.
        put("EmfMax", (long)RecordTypes.EMF_MAX);
        put("EmfMin", (long)RecordTypes.EMF_MIN);
        put("EmfModifyWorldTransform", (long)RecordTypes.EMF_MODIFY_WORLD_TRANSFORM);
        put("EmfMoveToEx", (long)RecordTypes.EMF_MOVE_TO_EX);
        put("EmfNamedEscpae", (long)RecordTypes.EMF_NAMED_ESCAPE);
        put("EmfOffsetClipRgn", (long)RecordTypes.EMF_OFFSET_CLIP_RGN);
        put("EmfPaintRgn", (long)RecordTypes.EMF_PAINT_RGN);
        put("EmfPie", (long)RecordTypes.EMF_PIE);
        put("EmfPixelFormat", (long)RecordTypes.EMF_PIXEL_FORMAT);
        put("EmfPlgBlt", (long)RecordTypes.EMF_PLG_BLT);
        // EmfPlusRecordBase maps to 16384, the same value that Invalid gets below. The unprefixed
        // names sit just above this base: Header is 16385 (base plus 1), and DrawArc is 16402
        // (base plus 18).
        put("EmfPlusRecordBase", (long)RecordTypes.EMF_PLUS_RECORD_BASE);
        put("EmfPolyBezier", (long)RecordTypes.EMF_POLY_BEZIER);
        // The 16-suffixed names carry their own codes instead of a flag added to the plain ones.
        // For most of these pairs the gap is 83: EmfPolyBezier 2 against EmfPolyBezier16 85, and
        // EmfPolygon 3 against EmfPolygon16 86. EmfPolyDraw 56 against EmfPolyDraw16 92 does not
        // follow that gap, so always use the constant rather than computing one code from another.
        put("EmfPolyBezier16", (long)RecordTypes.EMF_POLY_BEZIER16);
        put("EmfPolyBezierTo", (long)RecordTypes.EMF_POLY_BEZIER_TO);
        put("EmfPolyBezierTo16", (long)RecordTypes.EMF_POLY_BEZIER_TO16);
        put("EmfPolyDraw", (long)RecordTypes.EMF_POLY_DRAW);
        put("EmfPolyDraw16", (long)RecordTypes.EMF_POLY_DRAW16);
        put("EmfPolygon", (long)RecordTypes.EMF_POLYGON);
        put("EmfPolygon16", (long)RecordTypes.EMF_POLYGON16);
        put("EmfPolyline", (long)RecordTypes.EMF_POLYLINE);
        put("EmfPolyline16", (long)RecordTypes.EMF_POLYLINE16);
        put("EmfPolyLineTo", (long)RecordTypes.EMF_POLYLINE_TO);
        put("EmfPolylineTo16", (long)RecordTypes.EMF_POLYLINE_TO16);
        put("EmfPolyPolygon", (long)RecordTypes.EMF_POLY_POLYGON);
        put("EmfPolyPolygon16", (long)RecordTypes.EMF_POLY_POLYGON16);
        put("EmfPolyPolyline", (long)RecordTypes.EMF_POLY_POLYLINE);
        put("EmfPolyPolyline16", (long)RecordTypes.EMF_POLY_POLYLINE16);
        put("EmfPolyTextOutA", (long)RecordTypes.EMF_POLY_TEXT_OUT_A);
        put("EmfPolyTextOutW", (long)RecordTypes.EMF_POLY_TEXT_OUT_W);
        put("EmfRealizePalette", (long)RecordTypes.EMF_REALIZE_PALETTE);
        put("EmfRectangle", (long)RecordTypes.EMF_RECTANGLE);
        // The reserved codes 69 and 117 still get names, so those values also resolve through the
        // table.
        put("EmfReserved069", (long)RecordTypes.EMF_RESERVED069);
        put("EmfReserved117", (long)RecordTypes.EMF_RESERVED117);
        put("EmfResizePalette", (long)RecordTypes.EMF_RESIZE_PALETTE);
        put("EmfRestoreDC", (long)RecordTypes.EMF_RESTORE_DC);
        put("EmfRoundArc", (long)RecordTypes.EMF_ROUND_ARC);
        put("EmfRoundRect", (long)RecordTypes.EMF_ROUND_RECT);
        put("EmfSaveDC", (long)RecordTypes.EMF_SAVE_DC);
        put("EmfScaleViewportExtEx", (long)RecordTypes.EMF_SCALE_VIEWPORT_EXT_EX);
        put("EmfScaleWindowExtEx", (long)RecordTypes.EMF_SCALE_WINDOW_EXT_EX);
        put("EmfSelectClipPath", (long)RecordTypes.EMF_SELECT_CLIP_PATH);
        put("EmfSelectObject", (long)RecordTypes.EMF_SELECT_OBJECT);
        put("EmfSelectPalette", (long)RecordTypes.EMF_SELECT_PALETTE);
        put("EmfSetArcDirection", (long)RecordTypes.EMF_SET_ARC_DIRECTION);
        put("EmfSetBkColor", (long)RecordTypes.EMF_SET_BK_COLOR);
        put("EmfSetBkMode", (long)RecordTypes.EMF_SET_BK_MODE);
        put("EmfSetBrushOrgEx", (long)RecordTypes.EMF_SET_BRUSH_ORG_EX);
        put("EmfSetColorAdjustment", (long)RecordTypes.EMF_SET_COLOR_ADJUSTMENT);
        put("EmfSetColorSpace", (long)RecordTypes.EMF_SET_COLOR_SPACE);
        put("EmfSetDIBitsToDevice", (long)RecordTypes.EMF_SET_DI_BITS_TO_DEVICE);
        put("EmfSetIcmMode", (long)RecordTypes.EMF_SET_ICM_MODE);
        put("EmfSetIcmProfileA", (long)RecordTypes.EMF_SET_ICM_PROFILE_A);
        put("EmfSetIcmProfileW", (long)RecordTypes.EMF_SET_ICM_PROFILE_W);
        put("EmfSetLayout", (long)RecordTypes.EMF_SET_LAYOUT);
        put("EmfSetLinkedUfis", (long)RecordTypes.EMF_SET_LINKED_UFIS);
        put("EmfSetMapMode", (long)RecordTypes.EMF_SET_MAP_MODE);
        put("EmfSetMapperFlags", (long)RecordTypes.EMF_SET_MAPPER_FLAGS);
        put("EmfSetMetaRgn", (long)RecordTypes.EMF_SET_META_RGN);
        put("EmfSetMiterLimit", (long)RecordTypes.EMF_SET_MITER_LIMIT);
        put("EmfSetPaletteEntries", (long)RecordTypes.EMF_SET_PALETTE_ENTRIES);
        put("EmfSetPixelV", (long)RecordTypes.EMF_SET_PIXEL_V);
        put("EmfSetPolyFillMode", (long)RecordTypes.EMF_SET_POLY_FILL_MODE);
        put("EmfSetROP2", (long)RecordTypes.EMF_SET_ROP2);
        put("EmfSetStretchBltMode", (long)RecordTypes.EMF_SET_STRETCH_BLT_MODE);
        put("EmfSetTextAlign", (long)RecordTypes.EMF_SET_TEXT_ALIGN);
        put("EmfSetTextColor", (long)RecordTypes.EMF_SET_TEXT_COLOR);
        put("EmfSetTextJustification", (long)RecordTypes.EMF_SET_TEXT_JUSTIFICATION);
        put("EmfSetViewportExtEx", (long)RecordTypes.EMF_SET_VIEWPORT_EXT_EX);
        put("EmfSetViewportOrgEx", (long)RecordTypes.EMF_SET_VIEWPORT_ORG_EX);
        put("EmfSetWindowExtEx", (long)RecordTypes.EMF_SET_WINDOW_EXT_EX);
        put("EmfSetWindowOrgEx", (long)RecordTypes.EMF_SET_WINDOW_ORG_EX);
        put("EmfSetWorldTransform", (long)RecordTypes.EMF_SET_WORLD_TRANSFORM);
        put("EmfSmallTextOut", (long)RecordTypes.EMF_SMALL_TEXT_OUT);
        put("EmfStartDoc", (long)RecordTypes.EMF_START_DOC);
        put("EmfStretchBlt", (long)RecordTypes.EMF_STRETCH_BLT);
        put("EmfStretchDIBits", (long)RecordTypes.EMF_STRETCH_DI_BITS);
        put("EmfStrokeAndFillPath", (long)RecordTypes.EMF_STROKE_AND_FILL_PATH);
        put("EmfStrokePath", (long)RecordTypes.EMF_STROKE_PATH);
        put("EmfTransparentBlt", (long)RecordTypes.EMF_TRANSPARENT_BLT);
        put("EmfWidenPath", (long)RecordTypes.EMF_WIDEN_PATH);
        // From here the unprefixed names follow. They take codes 16384 through 16439 and mix
        // drawing records with the bound entries Min, Max and Total.
        put("EndContainer", (long)RecordTypes.END_CONTAINER);
        // EndOfFile maps to 16386, which is EmfPlusRecordBase plus 2. It is a separate value from
        // EmfEof at 14.
        put("EndOfFile", (long)RecordTypes.END_OF_FILE);
        put("FillClosedCurve", (long)RecordTypes.FILL_CLOSED_CURVE);
        put("FillEllipse", (long)RecordTypes.FILL_ELLIPSE);
        put("FillPath", (long)RecordTypes.FILL_PATH);
        put("FillPie", (long)RecordTypes.FILL_PIE);
        put("FillPolygon", (long)RecordTypes.FILL_POLYGON);
        put("FillRects", (long)RecordTypes.FILL_RECTS);
        put("FillRegion", (long)RecordTypes.FILL_REGION);
        put("GetDC", (long)RecordTypes.GET_DC);
        // Header maps to 16385, the same value as Min below. That value therefore has two names.
        put("Header", (long)RecordTypes.HEADER);
        // Invalid maps to 16384, which repeats EmfPlusRecordBase and sits one below Min.
        put("Invalid", (long)RecordTypes.INVALID);
        // Max maps to 16438, the same value as DrawDriverString, the highest unprefixed drawing
        // code. Min maps to 16385, the same value as Header.
        put("Max", (long)RecordTypes.MAX);
        put("Min", (long)RecordTypes.MIN);
        put("MultiFormatEnd", (long)RecordTypes.MULTI_FORMAT_END);
        put("MultiFormatSection", (long)RecordTypes.MULTI_FORMAT_SECTION);
        put("MultiFormatStart", (long)RecordTypes.MULTI_FORMAT_START);
        put("MultiplyWorldTransform", (long)RecordTypes.MULTIPLY_WORLD_TRANSFORM);
        put("Object", (long)RecordTypes.OBJECT);
        put("OffsetClip", (long)RecordTypes.OFFSET_CLIP);
        put("ResetClip", (long)RecordTypes.RESET_CLIP);
        put("ResetWorldTransform", (long)RecordTypes.RESET_WORLD_TRANSFORM);
        put("Restore", (long)RecordTypes.RESTORE);
        put("RotateWorldTransform", (long)RecordTypes.ROTATE_WORLD_TRANSFORM);
        put("Save", (long)RecordTypes.SAVE);
        put("ScaleWorldTransform", (long)RecordTypes.SCALE_WORLD_TRANSFORM);
        put("SetAntiAliasMode", (long)RecordTypes.SET_ANTI_ALIAS_MODE);
        put("SetClipPath", (long)RecordTypes.SET_CLIP_PATH);
        put("SetClipRect", (long)RecordTypes.SET_CLIP_RECT);
        put("SetClipRegion", (long)RecordTypes.SET_CLIP_REGION);
        put("SetCompositingMode", (long)RecordTypes.SET_COMPOSITING_MODE);
        put("SetCompositingQuality", (long)RecordTypes.SET_COMPOSITING_QUALITY);
        put("SetInterpolationMode", (long)RecordTypes.SET_INTERPOLATION_MODE);
        put("SetPageTransform", (long)RecordTypes.SET_PAGE_TRANSFORM);
        put("SetPixelOffsetMode", (long)RecordTypes.SET_PIXEL_OFFSET_MODE);
        put("SetRenderingOrigin", (long)RecordTypes.SET_RENDERING_ORIGIN);
        put("SetTextContrast", (long)RecordTypes.SET_TEXT_CONTRAST);
        put("SetTextRenderingHint", (long)RecordTypes.SET_TEXT_RENDERING_HINT);
        put("SetWorldTransform", (long)RecordTypes.SET_WORLD_TRANSFORM);
        // Total maps to 16439, which is Max plus 1, one past the highest unprefixed code.
        put("Total", (long)RecordTypes.TOTAL);
        put("TranslateWorldTransform", (long)RecordTypes.TRANSLATE_WORLD_TRANSFORM);
        // The Wmf names take codes of WmfRecordBase (65536) plus an offset. For example, WmfArc is
        // 67607 = 65536 + 2071, and WmfSaveDC is 65566 = 65536 + 30.
        put("WmfAnimatePalette", (long)RecordTypes.WMF_ANIMATE_PALETTE);
        put("WmfArc", (long)RecordTypes.WMF_ARC);
        put("WmfBitBlt", (long)RecordTypes.WMF_BIT_BLT);
        put("WmfChord", (long)RecordTypes.WMF_CHORD);
        put("WmfCreateBrushIndirect", (long)RecordTypes.WMF_CREATE_BRUSH_INDIRECT);
        put("WmfCreateFontIndirect", (long)RecordTypes.WMF_CREATE_FONT_INDIRECT);
        put("WmfCreatePalette", (long)RecordTypes.WMF_CREATE_PALETTE);
        put("WmfCreatePatternBrush", (long)RecordTypes.WMF_CREATE_PATTERN_BRUSH);
        put("WmfCreatePenIndirect", (long)RecordTypes.WMF_CREATE_PEN_INDIRECT);
        put("WmfCreateRegion", (long)RecordTypes.WMF_CREATE_REGION);
        put("WmfDeleteObject", (long)RecordTypes.WMF_DELETE_OBJECT);
        put("WmfDibBitBlt", (long)RecordTypes.WMF_DIB_BIT_BLT);
        put("WmfDibCreatePatternBrush", (long)RecordTypes.WMF_DIB_CREATE_PATTERN_BRUSH);
        put("WmfDibStretchBlt", (long)RecordTypes.WMF_DIB_STRETCH_BLT);
        put("WmfEllipse", (long)RecordTypes.WMF_ELLIPSE);
        put("WmfEscape", (long)RecordTypes.WMF_ESCAPE);
        put("WmfExcludeClipRect", (long)RecordTypes.WMF_EXCLUDE_CLIP_RECT);
        put("WmfExtFloodFill", (long)RecordTypes.WMF_EXT_FLOOD_FILL);
        put("WmfExtTextOut", (long)RecordTypes.WMF_EXT_TEXT_OUT);
        put("WmfFillRegion", (long)RecordTypes.WMF_FILL_REGION);
        put("WmfFloodFill", (long)RecordTypes.WMF_FLOOD_FILL);
        put("WmfFrameRegion", (long)RecordTypes.WMF_FRAME_REGION);
        put("WmfIntersectClipRect", (long)RecordTypes.WMF_INTERSECT_CLIP_RECT);
        put("WmfInvertRegion", (long)RecordTypes.WMF_INVERT_REGION);
        put("WmfLineTo", (long)RecordTypes.WMF_LINE_TO);
        put("WmfMoveTo", (long)RecordTypes.WMF_MOVE_TO);
        put("WmfOffsetCilpRgn", (long)RecordTypes.WMF_OFFSET_CLIP_RGN);
        put("WmfOffsetViewportOrg", (long)RecordTypes.WMF_OFFSET_VIEWPORT_ORG);
        put("WmfOffsetWindowOrg", (long)RecordTypes.WMF_OFFSET_WINDOW_ORG);
        put("WmfPaintRegion", (long)RecordTypes.WMF_PAINT_REGION);
        put("WmfPatBlt", (long)RecordTypes.WMF_PAT_BLT);
        put("WmfPie", (long)RecordTypes.WMF_PIE);
        put("WmfPolygon", (long)RecordTypes.WMF_POLYGON);
        put("WmfPolyline", (long)RecordTypes.WMF_POLYLINE);
        put("WmfPolyPolygon", (long)RecordTypes.WMF_POLY_POLYGON);
        put("WmfRealizePalette", (long)RecordTypes.WMF_REALIZE_PALETTE);
        // WmfRecordBase maps to the base value 65536 itself. It is not the code of any other Wmf
        // entry in this table.
        put("WmfRecordBase", (long)RecordTypes.WMF_RECORD_BASE);
        put("WmfRectangle", (long)RecordTypes.WMF_RECTANGLE);
        put("WmfResizePalette", (long)RecordTypes.WMF_RESIZE_PALETTE);
        put("WmfRestoreDC", (long)RecordTypes.WMF_RESTORE_DC);
        put("WmfRoundRect", (long)RecordTypes.WMF_ROUND_RECT);
        put("WmfSaveDC", (long)RecordTypes.WMF_SAVE_DC);
        put("WmfScaleViewportExt", (long)RecordTypes.WMF_SCALE_VIEWPORT_EXT);
        put("WmfScaleWindowExt", (long)RecordTypes.WMF_SCALE_WINDOW_EXT);
        put("WmfSelectClipRegion", (long)RecordTypes.WMF_SELECT_CLIP_REGION);
        put("WmfSelectObject", (long)RecordTypes.WMF_SELECT_OBJECT);
        put("WmfSelectPalette", (long)RecordTypes.WMF_SELECT_PALETTE);
        put("WmfSetBkColor", (long)RecordTypes.WMF_SET_BK_COLOR);
        put("WmfSetBkMode", (long)RecordTypes.WMF_SET_BK_MODE);
        put("WmfSetDibToDev", (long)RecordTypes.WMF_SET_DIB_TO_DEV);
        put("WmfSetLayout", (long)RecordTypes.WMF_SET_LAYOUT);
        put("WmfSetMapMode", (long)RecordTypes.WMF_SET_MAP_MODE);
        put("WmfSetMapperFlags", (long)RecordTypes.WMF_SET_MAPPER_FLAGS);
        put("WmfSetPalEntries", (long)RecordTypes.WMF_SET_PAL_ENTRIES);
        put("WmfSetPixel", (long)RecordTypes.WMF_SET_PIXEL);
        put("WmfSetPolyFillMode", (long)RecordTypes.WMF_SET_POLY_FILL_MODE);
        put("WmfSetRelAbs", (long)RecordTypes.WMF_SET_REL_ABS);
        put("WmfSetROP2", (long)RecordTypes.WMF_SET_ROP2);
        put("WmfSetStretchBltMode", (long)RecordTypes.WMF_SET_STRETCH_BLT_MODE);
        put("WmfSetTextAlign", (long)RecordTypes.WMF_SET_TEXT_ALIGN);
        put("WmfSetTextCharExtra", (long)RecordTypes.WMF_SET_TEXT_CHAR_EXTRA);
        put("WmfSetTextColor", (long)RecordTypes.WMF_SET_TEXT_COLOR);
        put("WmfSetTextJustification", (long)RecordTypes.WMF_SET_TEXT_JUSTIFICATION);
        put("WmfSetViewportExt", (long)RecordTypes.WMF_SET_VIEWPORT_EXT);
        put("WmfSetViewportOrg", (long)RecordTypes.WMF_SET_VIEWPORT_ORG);
        put("WmfSetWindowExt", (long)RecordTypes.WMF_SET_WINDOW_EXT);
        put("WmfSetWindowOrg", (long)RecordTypes.WMF_SET_WINDOW_ORG);
        put("WmfStretchBlt", (long)RecordTypes.WMF_STRETCH_BLT);
        put("WmfStretchDib", (long)RecordTypes.WMF_STRETCH_DIB);
        // This is the last entry, so the table is complete when the constructor returns. Only
        // after that does RecordTypes pass the finished map to EnumBase.register.
        put("WmfTextOut", (long)RecordTypes.WMF_TEXT_OUT);
    }
}
