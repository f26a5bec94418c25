/*
 * Wraps the operator-keyed table from DictParser and names its keys. A single-byte operator keeps
 * its own value, and an escaped operator is stored as 1200 plus its second byte, as ROS is at
 * 1230.
 */
package com.aspose.slides.font.names;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.interop.bridge.system.lang.core.boxing.helpers.BitMath;

public class TopDictKeys
{
    private static final int VERSION = 0,
        NOTICE = 1,
        COPYRIGHT = 1200,
        FULL_NAME = 2,
        WEIGHT = 4,
        FAMILY_NAME = 3,
        IS_FIXED_PITCH = 1201,
        ITALIC_ANGLE = 1202,
        UNDERLINE_POSITION = 1203,
        UNDERLINE_THICKNESS = 1204,
        PAINT_TYPE = 1205,
        CHARSTRING_TYPE = 1206,
        FONT_MATRIX = 1207,
        UNIQUE_ID = 13,
        FONT_BBOX = 5,
        STROKE_WIDTH = 1208,
        XUID = 14,
        CHARSET = 15,
        ENCODING = 16,
        CHAR_STRINGS = 17,
        PRIVATE = 18,
        SYNTHETIC_BASE = 1220,
        POST_SCRIPT = 1221,
        BASE_FONT_NAME = 1222,
        BASE_FONT_BLEND = 1223,
        ROS = 1230;

    private Hashtable dictionary = new Hashtable();

    public TopDictKeys(Hashtable dictionary)
    {
        this.dictionary = dictionary;
    }

    /**
     * Looks up the operand list stored under key 1230. CffFont.hasRos treats a null result as no
     * ROS entry.
     */
    public ArrayList getRos()
    {
        // Struct: SID SID number or operation
        // Makes up the Registry, Ordering, and Supplement operands for
        // the Registry-Ordering-Supplement structure
        return (ArrayList)dictionary.get_Item(BitMath.box(ROS));
    }

}
