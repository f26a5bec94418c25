/*
 * Declares the numeric record type codes as int constants. When the class is initialized, it
 * registers a RecordNameMap with EnumBase so these codes can also be handled by name. The static
 * block gets the Class objects for RecordTypes and for Integer, keeps them in two static fields,
 * and passes both to the RecordNameMap constructor, which fills the name table. Because every code
 * is a compile-time constant, code that only reads the constants gets inlined values and never
 * runs this initializer. Registration happens only when something else first initializes the
 * class, such as reading ownClass or loading the class by reflection.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.EnumBase;

/**
 * Final, and no instance is ever created in the shown code; the class serves only as an int-based
 * enumeration of codes.
 */
public final class RecordTypes
{
    /**
     * The unprefixed names hold values from 16384 (INVALID) to 16439 (TOTAL), all at or above
     * EMF_PLUS_RECORD_BASE. For example, BEGIN_CONTAINER is 16423 = 16384 + 39.
     */
    public static final int BEGIN_CONTAINER = 16423;
    public static final int BEGIN_CONTAINER_NO_PARAMS = 16424;
    public static final int CLEAR = 16393;
    public static final int COMMENT = 16387;
    public static final int DRAW_ARC = 16402;
    public static final int DRAW_BEZIERS = 16409;
    public static final int DRAW_CLOSED_CURVE = 16407;
    public static final int DRAW_CURVE = 16408;
    public static final int DRAW_DRIVER_STRING = 16438;
    public static final int DRAW_ELLIPSE = 16399;
    public static final int DRAW_IMAGE = 16410;
    public static final int DRAW_IMAGE_POINTS = 16411;
    public static final int DRAW_LINES = 16397;
    public static final int DRAW_PATH = 16405;
    public static final int DRAW_PIE = 16401;
    public static final int DRAW_RECTS = 16395;
    public static final int DRAW_STRING = 16412;
    /**
     * The EMF_ codes use the low range 1 to 122. The bounds are given by EMF_MIN and EMF_MAX,
     * which repeat the values of EMF_HEADER and EMF_CREATE_COLOR_SPACE_W.
     */
    public static final int EMF_ABORT_PATH = 68;
    public static final int EMF_ALPHA_BLEND = 114;
    public static final int EMF_ANGLE_ARC = 41;
    public static final int EMF_ARC_TO = 55;
    public static final int EMF_BEGIN_PATH = 59;
    public static final int EMF_BIT_BLT = 76;
    public static final int EMF_CHORD = 46;
    public static final int EMF_CLOSE_FIGURE = 61;
    public static final int EMF_COLOR_CORRECT_PALETTE = 111;
    public static final int EMF_COLOR_MATCH_TO_TARGET_W = 121;
    public static final int EMF_CREATE_BRUSH_INDIRECT = 39;
    public static final int EMF_CREATE_COLOR_SPACE = 99;
    public static final int EMF_CREATE_COLOR_SPACE_W = 122;
    public static final int EMF_CREATE_DIB_PATTERN_BRUSH_PT = 94;
    public static final int EMF_CREATE_MONO_BRUSH = 93;
    public static final int EMF_CREATE_PALETTE = 49;
    public static final int EMF_CREATE_PEN = 38;
    public static final int EMF_DELETE_COLOR_SPACE = 101;
    public static final int EMF_DELETE_OBJECT = 40;
    public static final int EMF_DRAW_ESCAPE = 105;
    public static final int EMF_ELLIPSE = 42;
    public static final int EMF_END_PATH = 60;
    /**
     * EMF_EOF (14) and END_OF_FILE (16386) are two separate codes from the two ranges; a value
     * check against one of them does not match the other.
     */
    public static final int EMF_EOF = 14;
    public static final int EMF_EXCLUDE_CLIP_RECT = 29;
    public static final int EMF_EXT_CREATE_FONT_INDIRECT = 82;
    public static final int EMF_EXT_CREATE_PEN = 95;
    public static final int EMF_EXT_ESCAPE = 106;
    public static final int EMF_EXT_FLOOD_FILL = 53;
    public static final int EMF_EXT_SELECT_CLIP_RGN = 75;
    public static final int EMF_EXT_TEXT_OUT_A = 83;
    public static final int EMF_EXT_TEXT_OUT_W = 84;
    public static final int EMF_FILL_PATH = 62;
    public static final int EMF_FILL_RGN = 71;
    public static final int EMF_FLATTEN_PATH = 65;
    public static final int EMF_FORCE_UFI_MAPPING = 109;
    public static final int EMF_FRAME_RGN = 72;
    public static final int EMF_GDI_COMMENT = 70;
    public static final int EMF_GLS_BOUNDED_RECORD = 103;
    public static final int EMF_GLS_RECORD = 102;
    public static final int EMF_GRADIENT_FILL = 118;
    public static final int EMF_HEADER = 1;
    public static final int EMF_INTERSECT_CLIP_RECT = 30;
    public static final int EMF_INVERT_RGN = 73;
    public static final int EMF_LINE_TO = 54;
    public static final int EMF_MASK_BLT = 78;
    /**
     * EMF_MAX and EMF_MIN are aliases, not new codes. A switch over these constants cannot list
     * EMF_MAX next to EMF_CREATE_COLOR_SPACE_W, or EMF_MIN next to EMF_HEADER, because Java
     * rejects duplicate case labels.
     */
    public static final int EMF_MAX = 122;
    public static final int EMF_MIN = 1;
    public static final int EMF_MODIFY_WORLD_TRANSFORM = 36;
    public static final int EMF_MOVE_TO_EX = 27;
    public static final int EMF_NAMED_ESCAPE = 110;
    public static final int EMF_OFFSET_CLIP_RGN = 26;
    public static final int EMF_PAINT_RGN = 74;
    public static final int EMF_PIE = 47;
    public static final int EMF_PIXEL_FORMAT = 104;
    public static final int EMF_PLG_BLT = 79;
    /**
     * EMF_PLUS_RECORD_BASE equals INVALID (16384). Subtracting it from an unprefixed code gives a
     * small offset, for example HEADER 16385 gives 1 and DRAW_ARC 16402 gives 18.
     */
    public static final int EMF_PLUS_RECORD_BASE = 16384;
    public static final int EMF_POLY_BEZIER = 2;
    /**
     * Most 16-suffixed codes are their plain code plus 83, for example 2 to 85 and 5 to 88.
     * EMF_POLY_DRAW16 (92 against 56) breaks that pattern, so look codes up by name instead of
     * computing them.
     */
    public static final int EMF_POLY_BEZIER16 = 85;
    public static final int EMF_POLY_BEZIER_TO = 5;
    public static final int EMF_POLY_BEZIER_TO16 = 88;
    public static final int EMF_POLY_DRAW = 56;
    public static final int EMF_POLY_DRAW16 = 92;
    public static final int EMF_POLYGON = 3;
    public static final int EMF_POLYGON16 = 86;
    public static final int EMF_POLYLINE = 4;
    public static final int EMF_POLYLINE16 = 87;
    public static final int EMF_POLYLINE_TO = 6;
    public static final int EMF_POLYLINE_TO16 = 89;
    public static final int EMF_POLY_POLYGON = 8;
    public static final int EMF_POLY_POLYGON16 = 91;
    public static final int EMF_POLY_POLYLINE = 7;
    public static final int EMF_POLY_POLYLINE16 = 90;
    public static final int EMF_POLY_TEXT_OUT_A = 96;
    public static final int EMF_POLY_TEXT_OUT_W = 97;
    public static final int EMF_REALIZE_PALETTE = 52;
    public static final int EMF_RECTANGLE = 43;
    /**
     * The reserved values 69 and 117 are declared so that every value from EMF_MIN to EMF_MAX has
     * a constant.
     */
    public static final int EMF_RESERVED069 = 69;
    public static final int EMF_RESERVED117 = 117;
    public static final int EMF_RESIZE_PALETTE = 51;
    public static final int EMF_RESTORE_DC = 34;
    public static final int EMF_ROUND_ARC = 45;
    public static final int EMF_ROUND_RECT = 44;
    public static final int EMF_SAVE_DC = 33;
    public static final int EMF_SCALE_VIEWPORT_EXT_EX = 31;
    public static final int EMF_SCALE_WINDOW_EXT_EX = 32;
    public static final int EMF_SELECT_CLIP_PATH = 67;
    public static final int EMF_SELECT_OBJECT = 37;
    public static final int EMF_SELECT_PALETTE = 48;
    public static final int EMF_SET_ARC_DIRECTION = 57;
    public static final int EMF_SET_BK_COLOR = 25;
    public static final int EMF_SET_BK_MODE = 18;
    public static final int EMF_SET_BRUSH_ORG_EX = 13;
    public static final int EMF_SET_COLOR_ADJUSTMENT = 23;
    public static final int EMF_SET_COLOR_SPACE = 100;
    public static final int EMF_SET_DI_BITS_TO_DEVICE = 80;
    public static final int EMF_SET_ICM_MODE = 98;
    public static final int EMF_SET_ICM_PROFILE_A = 112;
    public static final int EMF_SET_ICM_PROFILE_W = 113;
    public static final int EMF_SET_LAYOUT = 115;
    public static final int EMF_SET_LINKED_UFIS = 119;
    public static final int EMF_SET_MAP_MODE = 17;
    public static final int EMF_SET_MAPPER_FLAGS = 16;
    public static final int EMF_SET_META_RGN = 28;
    public static final int EMF_SET_MITER_LIMIT = 58;
    public static final int EMF_SET_PALETTE_ENTRIES = 50;
    public static final int EMF_SET_PIXEL_V = 15;
    public static final int EMF_SET_POLY_FILL_MODE = 19;
    public static final int EMF_SET_ROP2 = 20;
    public static final int EMF_SET_STRETCH_BLT_MODE = 21;
    public static final int EMF_SET_TEXT_ALIGN = 22;
    public static final int EMF_SET_TEXT_COLOR = 24;
    public static final int EMF_SET_TEXT_JUSTIFICATION = 120;
    public static final int EMF_SET_VIEWPORT_EXT_EX = 11;
    public static final int EMF_SET_VIEWPORT_ORG_EX = 12;
    public static final int EMF_SET_WINDOW_EXT_EX = 9;
    public static final int EMF_SET_WINDOW_ORG_EX = 10;
    public static final int EMF_SET_WORLD_TRANSFORM = 35;
    public static final int EMF_SMALL_TEXT_OUT = 108;
    public static final int EMF_START_DOC = 107;
    public static final int EMF_STRETCH_BLT = 77;
    public static final int EMF_STRETCH_DI_BITS = 81;
    public static final int EMF_STROKE_AND_FILL_PATH = 63;
    public static final int EMF_STROKE_PATH = 64;
    public static final int EMF_TRANSPARENT_BLT = 116;
    public static final int EMF_WIDEN_PATH = 66;
    public static final int END_CONTAINER = 16425;
    public static final int END_OF_FILE = 16386;
    public static final int FILL_CLOSED_CURVE = 16406;
    public static final int FILL_ELLIPSE = 16398;
    public static final int FILL_PATH = 16404;
    public static final int FILL_PIE = 16400;
    public static final int FILL_POLYGON = 16396;
    public static final int FILL_RECTS = 16394;
    public static final int FILL_REGION = 16403;
    public static final int GET_DC = 16388;
    /**
     * HEADER and MIN share 16385, which is the lowest unprefixed code after INVALID.
     */
    public static final int HEADER = 16385;
    public static final int INVALID = 16384;
    /**
     * MAX is 16438, the same value as DRAW_DRIVER_STRING. TOTAL below is 16439, one past MAX. A
     * range check written as MIN <= code <= MAX therefore takes in HEADER through
     * DRAW_DRIVER_STRING and leaves out INVALID and TOTAL.
     */
    public static final int MAX = 16438;
    public static final int MIN = 16385;
    public static final int MULTI_FORMAT_END = 16391;
    public static final int MULTI_FORMAT_SECTION = 16390;
    public static final int MULTI_FORMAT_START = 16389;
    public static final int MULTIPLY_WORLD_TRANSFORM = 16428;
    public static final int OBJECT = 16392;
    public static final int OFFSET_CLIP = 16437;
    public static final int RESET_CLIP = 16433;
    public static final int RESET_WORLD_TRANSFORM = 16427;
    public static final int RESTORE = 16422;
    public static final int ROTATE_WORLD_TRANSFORM = 16431;
    public static final int SAVE = 16421;
    public static final int SCALE_WORLD_TRANSFORM = 16430;
    public static final int SET_ANTI_ALIAS_MODE = 16414;
    public static final int SET_CLIP_PATH = 16435;
    public static final int SET_CLIP_RECT = 16434;
    public static final int SET_CLIP_REGION = 16436;
    public static final int SET_COMPOSITING_MODE = 16419;
    public static final int SET_COMPOSITING_QUALITY = 16420;
    public static final int SET_INTERPOLATION_MODE = 16417;
    public static final int SET_PAGE_TRANSFORM = 16432;
    public static final int SET_PIXEL_OFFSET_MODE = 16418;
    public static final int SET_RENDERING_ORIGIN = 16413;
    public static final int SET_TEXT_CONTRAST = 16416;
    public static final int SET_TEXT_RENDERING_HINT = 16415;
    public static final int SET_WORLD_TRANSFORM = 16426;
    public static final int TOTAL = 16439;
    public static final int TRANSLATE_WORLD_TRANSFORM = 16429;
    /**
     * The WMF_ codes are WMF_RECORD_BASE (65536) plus an offset. For example, WMF_ANIMATE_PALETTE
     * 66614 = 65536 + 1078, and WMF_STRETCH_DIB 69443 = 65536 + 3907, the largest code declared
     * here. No WMF min or max constants are declared.
     */
    public static final int WMF_ANIMATE_PALETTE = 66614;
    public static final int WMF_ARC = 67607;
    public static final int WMF_BIT_BLT = 67874;
    public static final int WMF_CHORD = 67632;
    public static final int WMF_CREATE_BRUSH_INDIRECT = 66300;
    public static final int WMF_CREATE_FONT_INDIRECT = 66299;
    public static final int WMF_CREATE_PALETTE = 65783;
    public static final int WMF_CREATE_PATTERN_BRUSH = 66041;
    public static final int WMF_CREATE_PEN_INDIRECT = 66298;
    public static final int WMF_CREATE_REGION = 67327;
    public static final int WMF_DELETE_OBJECT = 66032;
    public static final int WMF_DIB_BIT_BLT = 67904;
    public static final int WMF_DIB_CREATE_PATTERN_BRUSH = 65858;
    public static final int WMF_DIB_STRETCH_BLT = 68417;
    public static final int WMF_ELLIPSE = 66584;
    public static final int WMF_ESCAPE = 67110;
    public static final int WMF_EXCLUDE_CLIP_RECT = 66581;
    public static final int WMF_EXT_FLOOD_FILL = 66888;
    public static final int WMF_EXT_TEXT_OUT = 68146;
    public static final int WMF_FILL_REGION = 66088;
    public static final int WMF_FLOOD_FILL = 66585;
    public static final int WMF_FRAME_REGION = 66601;
    public static final int WMF_INTERSECT_CLIP_RECT = 66582;
    public static final int WMF_INVERT_REGION = 65834;
    public static final int WMF_LINE_TO = 66067;
    public static final int WMF_MOVE_TO = 66068;
    public static final int WMF_OFFSET_CLIP_RGN = 66080;
    public static final int WMF_OFFSET_VIEWPORT_ORG = 66065;
    public static final int WMF_OFFSET_WINDOW_ORG = 66063;
    public static final int WMF_PAINT_REGION = 65835;
    public static final int WMF_PAT_BLT = 67101;
    public static final int WMF_PIE = 67610;
    public static final int WMF_POLYGON = 66340;
    public static final int WMF_POLYLINE = 66341;
    public static final int WMF_POLY_POLYGON = 66872;
    public static final int WMF_REALIZE_PALETTE = 65589;
    /**
     * WMF_RECORD_BASE is 65536, which is larger than any EMF or unprefixed code, so the WMF range
     * cannot overlap the other two.
     */
    public static final int WMF_RECORD_BASE = 65536;
    public static final int WMF_RECTANGLE = 66587;
    public static final int WMF_RESIZE_PALETTE = 65849;
    public static final int WMF_RESTORE_DC = 65831;
    public static final int WMF_ROUND_RECT = 67100;
    public static final int WMF_SAVE_DC = 65566;
    public static final int WMF_SCALE_VIEWPORT_EXT = 66578;
    public static final int WMF_SCALE_WINDOW_EXT = 66576;
    public static final int WMF_SELECT_CLIP_REGION = 65836;
    public static final int WMF_SELECT_OBJECT = 65837;
    public static final int WMF_SELECT_PALETTE = 66100;
    public static final int WMF_SET_BK_COLOR = 66049;
    public static final int WMF_SET_BK_MODE = 65794;
    public static final int WMF_SET_DIB_TO_DEV = 68915;
    public static final int WMF_SET_LAYOUT = 65865;
    public static final int WMF_SET_MAP_MODE = 65795;
    public static final int WMF_SET_MAPPER_FLAGS = 66097;
    public static final int WMF_SET_PAL_ENTRIES = 65591;
    public static final int WMF_SET_PIXEL = 66591;
    public static final int WMF_SET_POLY_FILL_MODE = 65798;
    public static final int WMF_SET_REL_ABS = 65797;
    public static final int WMF_SET_ROP2 = 65796;
    public static final int WMF_SET_STRETCH_BLT_MODE = 65799;
    public static final int WMF_SET_TEXT_ALIGN = 65838;
    public static final int WMF_SET_TEXT_CHAR_EXTRA = 65800;
    public static final int WMF_SET_TEXT_COLOR = 66057;
    public static final int WMF_SET_TEXT_JUSTIFICATION = 66058;
    public static final int WMF_SET_VIEWPORT_EXT = 66062;
    public static final int WMF_SET_VIEWPORT_ORG = 66061;
    public static final int WMF_SET_WINDOW_EXT = 66060;
    public static final int WMF_SET_WINDOW_ORG = 66059;
    public static final int WMF_STRETCH_BLT = 68387;
    public static final int WMF_STRETCH_DIB = 69443;
    public static final int WMF_TEXT_OUT = 66849;
    /**
     * Holds the Integer Class object that is passed to RecordNameMap as the underlying type. It is
     * package-visible and set only by the static block below.
     */
    static Class integerClass;
    /**
     * Holds this class's own Class object, which is passed to RecordNameMap as the enum type.
     * Reading this field from elsewhere is one way to force the static block to run.
     */
    static Class ownClass;

    /**
     * Runs once, when the JVM initializes RecordTypes. It builds the name map and registers it, so
     * the name mapping exists only after the class has been initialized.
     */
    static
    {
        Class clsRecordTypes = ownClass;
        // Static reference fields start as null, so during the first initialization both null
        // checks pass and the fields get filled. A value already present is reused as it is.
        if (clsRecordTypes == null)
        {
            // An empty RecordTypes array reports RecordTypes as its component type, which gives
            // the same object as RecordTypes.class.
            clsRecordTypes = new RecordTypes[0].getClass().getComponentType();
            ownClass = clsRecordTypes;
        }
        Class clsInteger = integerClass;
        if (clsInteger == null)
        {
            // In the same way, this gives Integer.class, the boxed class rather than int.class.
            clsInteger = new Integer[0].getClass().getComponentType();
            integerClass = clsInteger;
        }
        // The RecordNameMap constructor reads only inlined constants, so it does not re-enter this
        // initializer. The fully filled map reaches EnumBase in a single call.
        EnumBase.register(new RecordNameMap(clsRecordTypes, clsInteger));
    }
}
