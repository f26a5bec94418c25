/*
 * Integer codes for SWF tag types, passed to writeTag and TagHeaderWriter.endTag when the movie is
 * written. The static initializer registers a SwfTagTable that pairs each code with a display
 * name.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.arrays.EnumBase;

public final class SwfTagCode extends EnumBase {
    /**
     * Code 0 ends a tag list; SpriteWriter writes it as the last tag inside a sprite.
     */
    public static final int END = 0;
    /**
     * Code 1 is written with zero length after the resources in MovieContext.finish and inside
     * sprites.
     */
    public static final int SHOW_FRAME = 1;
    /**
     * The codes are not contiguous: values such as 3, 16, 25 and 27 have no constant.
     */
    public static final int DEFINE_SHAPE = 2;
    public static final int PLACE_OBJECT = 4;
    public static final int REMOVE_OBJECT = 5;
    public static final int DEFINE_BITS = 6;
    public static final int DEFINE_BUTTON = 7;
    public static final int JPEG_TABLES = 8;
    public static final int SET_BACKGROUND_COLOR = 9;
    public static final int DEFINE_FONT = 10;
    /**
     * TextTagWriter closes its text tag with this code.
     */
    public static final int DEFINE_TEXT = 11;
    public static final int DO_ACTION = 12;
    public static final int DEFINE_FONT_INFO = 13;
    public static final int DEFINE_SOUND = 14;
    public static final int START_SOUND = 15;
    public static final int DEFINE_BUTTON_SOUND = 17;
    public static final int SOUND_STREAM_HEAD = 18;
    public static final int SOUND_STREAM_BLOCK = 19;
    public static final int DEFINE_BITS_LOSSLESS = 20;
    public static final int DEFINE_BITS_JPEG2 = 21;
    public static final int DEFINE_SHAPE2 = 22;
    public static final int DEFINE_BUTTON_CXFORM = 23;
    public static final int PROTECT = 24;
    public static final int PLACE_OBJECT2 = 26;
    public static final int REMOVE_OBJECT2 = 28;
    public static final int DEFINE_SHAPE3 = 32;
    public static final int DEFINE_TEXT2 = 33;
    public static final int DEFINE_BUTTON2 = 34;
    public static final int DEFINE_BITS_JPEG3 = 35;
    public static final int DEFINE_BITS_LOSSLESS2 = 36;
    public static final int DEFINE_EDIT_TEXT = 37;
    /**
     * SpriteWriter passes the literal 39 rather than this constant.
     */
    public static final int DEFINE_SPRITE = 39;
    public static final int FRAME_LABEL = 43;
    public static final int SOUND_STREAM_HEAD2 = 45;
    public static final int DEFINE_MORPH_SHAPE = 46;
    public static final int DEFINE_FONT2 = 48;
    public static final int EXPORT_ASSETS = 56;
    public static final int IMPORT_ASSETS = 57;
    public static final int ENABLE_DEBUGGER = 58;
    public static final int DO_INIT_ACTION = 59;
    public static final int DEFINE_VIDEO_STREAM = 60;
    public static final int VIDEO_FRAME = 61;
    public static final int DEFINE_FONT_INFO2 = 62;
    public static final int ENABLE_DEBUGGER2 = 64;
    public static final int SCRIPT_LIMITS = 65;
    public static final int SET_TAB_INDEX = 66;
    public static final int FILE_ATTRIBUTES = 69;
    public static final int PLACE_OBJECT3 = 70;
    public static final int IMPORT_ASSETS2 = 71;
    public static final int DEFINE_FONT_ALIGN_ZONES = 73;
    public static final int CSM_TEXT_SETTINGS = 74;
    public static final int DEFINE_FONT3 = 75;
    public static final int SYMBOL_CLASS = 76;
    public static final int METADATA = 77;
    public static final int DEFINE_SCALING_GRID = 78;
    public static final int DO_ABC = 82;
    /**
     * ShapeTagWriter closes its shape tag with this code.
     */
    public static final int DEFINE_SHAPE4 = 83;
    public static final int DEFINE_MORPH_SHAPE2 = 84;
    public static final int DEFINE_SCENE_AND_FRAME_LABEL_DATA = 86;
    public static final int DEFINE_BINARY_DATA = 87;
    public static final int DEFINE_FONT_NAME = 88;
    public static final int START_SOUND2 = 89;
    public static final int DEFINE_BITS_JPEG4 = 90;
    public static final int DEFINE_FONT4 = 91;

    /**
     * Class objects resolved once in the static block and handed to SwfTagTable.
     */
    static Class selfClass;
    static Class integerClass;

    static {
        if (selfClass == null) {
            selfClass = (new SwfTagCode[0]).getClass().getComponentType();
        }
        if (integerClass == null) {
            integerClass = (new Integer[0]).getClass().getComponentType();
        }
        // Registration runs once, when the class is first initialized.
        register(new SwfTagTable(selfClass, integerClass));
    }

    /**
     * The private constructor means callers use only the int constants.
     */
    private SwfTagCode() {
    }
}
