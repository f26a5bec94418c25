/*
 * Reads and writes a shape's fill settings as numbered entries in the property table of an
 * EscherShape record, and turns those settings into a brush for drawing. Getters read from
 * getEffectiveShapeData, which can be another shape found by id, while setters write to the
 * owner's own record; getFillFlags merges the flag words of both, and getType turns the stored
 * fill type into the numbers 0 to 6 or -1 that many members check first. Gradient stops are kept
 * in one binary property made of a 6-byte header and 8-byte entries: getGradientStopList parses
 * it, setGradientPreset and setColorBlendSet write it, and getFillStops and normalizeStops reshape
 * the stops before createBrushFromPoints builds a linear, path, texture or single-color brush.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.KeywordTokens2;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.TextureBrush;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.LinearGradientBrush;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.drawing.geometry.PathGradientBrush;
import com.aspose.slides.drawing.geometry.SampleSet;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.support.common.core.base.lang.util.boxing.BitMath;
import com.aspose.slides.support.common.core.base.lang.util.boxing.CollectionIterators;
import com.aspose.slides.support.common.core.base.lang.util.boxing.DpiUtil;

import java.awt.Color;
import java.util.Iterator;

/**
 * Apart from the owner reference and the template bytes in embeddedPictureData, an instance holds
 * no fill state of its own; each getter and setter goes back to the owner's shape record on every
 * call, so results always reflect the record's current contents.
 */
public final class FillFormat {
    private static final String PATTERN_PATH = "com/aspose/slides/resources/patterns/";
    private static final String TEXTURE_PATH = "com/aspose/slides/resources/textures/";

    /**
     * Each constant sets one bit in the low word and the same bit in the high word, which is the
     * pairing getFillFlags expects: the high-word bit marks the low-word bit as explicitly set.
     * For example FLAG_PAIR_5 is 0x200020, that is bit 5 and its mask bit 21.
     */
    private static final long FLAG_PAIR_0 = 0x10001L;
    private static final long FLAG_PAIR_1 = 0x20002L;
    private static final long FLAG_PAIR_2 = 0x40004L;
    private static final long FLAG_PAIR_3 = 0x80008L;
    private static final long FLAG_PAIR_4 = 0x100010L;
    private static final long FLAG_PAIR_5 = 0x200020L;
    private static final long FLAG_PAIR_6 = 0x400040L;

    /**
     * These ids are the keys of the owner's property table. setType deletes whole numeric ranges
     * such as FILL_TYPE_ID through FILL_FLAGS_ID, so the relative order of these values matters
     * and a new id placed inside a range would be cleared by those loops too.
     */
    private static final int FILL_TYPE_ID = 0x180;
    private static final int FORE_COLOR_ID = 0x181;
    private static final int FORE_OPACITY_ID = 0x182;
    private static final int BACK_COLOR_ID = 0x183;
    private static final int BACK_OPACITY_ID = 0x184;
    private static final int FILL_BLIP_NAME_ID = 0x185;
    private static final int PICTURE_ID = 0x186;
    private static final int GRADIENT_ANGLE_ID = 0x18B;
    private static final int GRADIENT_FOCUS_ID = 0x18C;
    private static final int FILL_TO_LEFT_ID = 0x18D;
    private static final int FILL_TO_TOP_ID = 0x18E;
    private static final int FILL_TO_RIGHT_ID = 0x18F;
    private static final int FILL_TO_BOTTOM_ID = 0x190;
    private static final int GRADIENT_PRESET_ID = 0x196;
    private static final int GRADIENT_STOPS_ID = 0x197;
    private static final int GRADIENT_SHADE_ID = 0x19C;
    private static final int FILL_FLAGS_ID = 0x1BF;
    private static final int FILL_SHAPE_REF_ID = 0x301;

    /**
     * Serves both as the default stored color value when no color property exists and as the value
     * setLongValue receives next to the color value in the setters.
     */
    private static final long RGB_MASK = 0xFFFFFF;
    /**
     * Must be a Shape or a TextHolder. Any other non-null object makes the casts in getOwnerData
     * and getOwnerSlide throw ClassCastException the first time a fill value is used.
     */
    private final Object owner;

    /**
     * Paired by index with BLEND_OFFSETS: normalizeStops places the color at weight w between the
     * two end colors at position offset, and the color at weight 1 - w at position 1 - offset. For
     * example, index 4 gives weight 0.333 at 0.4 and weight 0.667 at 0.6.
     */
    private static final float[] BLEND_WEIGHTS = new float[] { 0.014F, 0.033F, 0.096F, 0.2F, 0.333F };

    /**
     * Ascending positions below 0.5. Their mirrored values 1 - offset fill the upper half, so the
     * two end stops gain ten stops in all.
     */
    private static final float[] BLEND_OFFSETS = new float[] { 0.05F, 0.1F, 0.2F, 0.3F, 0.4F };

    /**
     * INVERSE_GAMMA is 1 / GAMMA, so gammaEncode undoes gammaDecode up to float rounding.
     */
    private static final float GAMMA = 2.2F;
    private static final float INVERSE_GAMMA = 0.45454544F;

    /**
     * The owner is not checked here. A wrong owner type shows up only later, as a cast failure in
     * getOwnerData or getOwnerSlide.
     */
    FillFormat(Object owner) {
        this.owner = owner;
    }

    /**
     * Both branches give the owner's own shape record, and all setters write to it. Getters go
     * through getEffectiveShapeData instead.
     */
    EscherShape getOwnerData() {
        return owner instanceof Shape ? ((Shape) owner).getShapeData() : ((TextHolder) owner).getShapeData();
    }

    /**
     * Provides the slide used to look up shapes by id, theme colors and the presentation's picture
     * collection.
     */
    BaseSlide getOwnerSlide() {
        return owner instanceof Shape ? ((Shape) owner).getParentSlide() : ((TextHolder) owner).getParentSlide();
    }

    /**
     * Tests bit 0x100000 of the owner's flags property, which is the high-word mask bit for
     * fill-flag bit 4. The result is true when the property is missing or not a simple property,
     * and in that case getEffectiveShapeData may switch to the referenced shape.
     */
    boolean isLegacyFlagClear() {
        EscherProperty prop = EscherPropertyHelper.getProperty(getOwnerData(), FILL_FLAGS_ID);
        EscherSimpleProperty simple = prop instanceof EscherSimpleProperty ? ((EscherSimpleProperty) prop) : null;
        return simple == null || (0xFFFFFFFFL & simple.getValue() & 0x100000L) == 0;
    }

    /**
     * The FILL_SHAPE_REF_ID property holds a shape id on the owner's slide. The method returns
     * null when the property is missing, is not a simple property, or names no shape on that
     * slide.
     */
    EscherShape getFillBlipShape() {
        EscherProperty prop = EscherPropertyHelper.getProperty(getOwnerData(), FILL_SHAPE_REF_ID);
        EscherSimpleProperty simple = prop instanceof EscherSimpleProperty ? ((EscherSimpleProperty) prop) : null;
        if (simple == null) {
            return null;
        }
        // Only the low 32 bits of the stored value are used as the id.
        final int id = (int) (0xFFFFFFFF & simple.getValue());
        EscherShape shapeData = null;
        Shape shape = getOwnerSlide().getShapeById(id);
        if (shape != null) {
            shapeData = shape.getShapeData();
        }
        return shapeData;
    }

    /**
     * Every getter reads through here. setType writes a flags value with bit 0x100000 set for each
     * type it handles, so once a type has been set, the getters read the owner's own record and
     * stop following the shape reference.
     */
    EscherShape getEffectiveShapeData() {
        EscherShape shape = isLegacyFlagClear() ? getFillBlipShape() : null;
        return shape == null ? getOwnerData() : shape;
    }

    // The high word of the flags property selects which low-word bits override the defaults.
    private int getFillFlags() {
        // The referenced shape's flags are merged first and the owner's flags second, so for any
        // bit whose mask both of them set, the owner's value wins.
        EscherShape shape = getFillBlipShape();
        // Default low-word flags before any override. A PictureFrame starts with 0xC, which lacks
        // bit 0x10, so getType reports 0 for it unless a flags property sets that bit.
        long value = owner instanceof PictureFrame ? 0xC : 0x1C;
        if (shape != null) {
            EscherSimpleProperty shapeProp = EscherPropertyHelper.getSimpleProperty(shape, FILL_FLAGS_ID);
            if (shapeProp != null) {
                // The mask is the high word. For a stored 0x140014 the mask is 0x14, so bits 2 and
                // 4 are taken from the stored low word 0x14 and the other default bits stay as
                // they were.
                long mask = (0xFFFFFFFFL & shapeProp.getValue() >> 16) & 65535;
                value = (((0xFFFFFFFF & value) & ~(0xFFFFFFFF & mask)) | ((0xFFFFFFFF & (shapeProp
                        .getValue())) & (0xFFFFFFFFL & mask))) & 0xFFFF;
            }
        }
        // Example: an owner value of 0x100000 has mask 0x10 and value 0, which turns the default
        // 0x1C into 0xC. getType then returns 0.
        EscherSimpleProperty ownProp = EscherPropertyHelper.getSimpleProperty(getOwnerData(), FILL_FLAGS_ID);
        if (ownProp != null) {
            long mask = (0xFFFFFFFF & ownProp.getValue() >> 16) & 65535;
            value = (((0xFFFFFFFF & value) & ~(0xFFFFFFFF & mask)) | ((0xFFFFFFFF & (ownProp
                    .getValue())) & (0xFFFFFFFFL & mask))) & 0xFFFF;
        }
        return (int) (0xFFFFFFFF & value);
    }

    /**
     * Always sets the high-word mask bit for the given position. The low-word value bit is set as
     * well only when enable is true, because FLAG_PAIR_0 is shifted where plain 0x10000 would
     * shift the mask bit alone. The bit index is taken modulo 32.
     */
    @SuppressWarnings("unused")
    private void setFillFlag(int bit, boolean enable) {
        long flags = EscherPropertyHelper.getLongValue(getOwnerData(), FILL_FLAGS_ID, (long) 0);
        EscherPropertyHelper.setLongValue(getOwnerData(), FILL_FLAGS_ID, ((long) flags
                | ((long) (enable ? FLAG_PAIR_0 : 0x10000) << (bit & 0x1F)) & 0xFFFFFFFFL), 0);
    }

    /**
     * Clears both the value bit and its mask bit at the given position, so the position goes back
     * to the default in getFillFlags. A missing property is read as 0 and then written back.
     */
    @SuppressWarnings("unused")
    private void clearFillFlag(int bit) {
        long flags = (long) EscherPropertyHelper.getLongValue(getOwnerData(), FILL_FLAGS_ID,
                (long) 0) & ~((long) FLAG_PAIR_0 << (bit & 0x1F) & 0xFFFFFFFFL);
        EscherPropertyHelper.setLongValue(getOwnerData(), FILL_FLAGS_ID, flags, 0);
    }

    /**
     * Looks for the flags property first in complex table 3 and then in table 1 of the effective
     * shape. The result is true only if the value found has mask bit 0x200000 set and value bit
     * 0x20 set; if either bit is clear or no property is found, the result is false.
     */
    public boolean getRotateWithShape() {
        boolean found = false;
        long value = 0;
        EscherPropertyTable props = EscherPropertyHelper.getComplexPropertyTable(getEffectiveShapeData(), 3);
        if (props != null) {
            Object tempVar = props.get_Item(BitMath.toKey(FILL_FLAGS_ID));
            EscherSimpleProperty simple = tempVar instanceof EscherSimpleProperty
                    ? ((EscherSimpleProperty) tempVar)
                    : null;
            if (simple != null) {
                value = simple.getValue();
                found = true;
            }
        }
        // Table 1 is used only when table 3 is missing or has no simple flags property. The result
        // of getComplexPropertyTable is used here without a null check.
        if (!found) {
            Object tempVar2 = EscherPropertyHelper.getComplexPropertyTable(getEffectiveShapeData(), 1)
                    .get_Item(BitMath.toKey(FILL_FLAGS_ID));
            EscherSimpleProperty simple = tempVar2 instanceof EscherSimpleProperty
                    ? ((EscherSimpleProperty) tempVar2)
                    : null;
            if (simple != null) {
                value = simple.getValue();
                found = true;
            }
        }
        // A clear mask bit means the value bit was never set explicitly, so the method falls back
        // to false no matter what bit 0x20 holds.
        if (!found || !((0xFFFFFFFFL & value & 0x200000L) != 0)) {
            return false;
        }
        return (0xFFFFFFFFL & value & 0x20L) != 0;
    }

    /**
     * Always writes into complex table 3 of the owner's record, never into the referenced shape
     * that getRotateWithShape may read from.
     */
    public void setRotateWithShape(boolean rotate) {
        EscherPropertyTable props = EscherPropertyHelper.getComplexPropertyTable(getOwnerData(), 3);
        if (props == null) {
            // When table 3 is missing, an empty FillElement is added as a child record and the
            // table is looked up again. If it is still missing, the method returns without writing
            // anything.
            FillElement fillElement = new FillElement(getOwnerSlide().getParentPresentation());
            fillElement.getElements().clear();
            getOwnerData().getChildRecords().addItem(fillElement);
            props = EscherPropertyHelper.getComplexPropertyTable(getOwnerData(), 3);
        }

        if (props == null) {
            return;
        }
        long newValue;
        long value = 0;
        Object tempVar = props.get_Item(BitMath.toKey(FILL_FLAGS_ID));
        EscherSimpleProperty simple = tempVar instanceof EscherSimpleProperty
                ? ((EscherSimpleProperty) tempVar)
                : null;
        if (simple != null) {
            value = simple.getValue();
        }
        // Both branches set mask bit 0x200000. True also sets bit 0x20, while false clears it, so
        // getRotateWithShape then reads false because the value bit is clear, not because the mask
        // is absent. Example: from 0, true gives 0x200020 and false gives 0x200000.
        if (rotate) {
            newValue = value | FLAG_PAIR_5;
        } else {
            newValue = ((0xFFFFFFFFL & value) | 0x200000L) & ~0x20L;
        }

        props.set_Item(BitMath.toKey(FILL_FLAGS_ID), new EscherSimpleProperty(FILL_FLAGS_ID, false, newValue));
    }

    /**
     * Returns 0 whenever the merged flags lack bit 0x10, without looking at the stored fill type.
     */
    public int getType() {
        EscherShape shape = getEffectiveShapeData();

        if ((getFillFlags() & 0x10) == 0) {
            return 0;
        }

        // The stored fill type is read from the effective shape, with 0 as the default when it is
        // missing. The mapping is: 0 to 1, 1 to 4, 2 to 3, 3 to 5, 4 through 8 to 2, 9 to 6, and
        // anything else to -1. So a missing fill-type property with bit 0x10 set reads as type 1.
        switch ((int) EscherPropertyHelper.getLongValue(shape, FILL_TYPE_ID, (long) 0)) {
            case 0:
                return 1;
            case 1:
                return 4;
            case 2:
                return 3;
            case 3:
                return 5;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return 2;
            case 9:
                return 6;
            default:
                return -1;
        }
    }

    /**
     * If the type already matches, nothing is written. If the owner has no property table, or the
     * type is not one of 0 to 5, the call does nothing and reports no error.
     */
    public void setType(int type) {
        if (getType() == type) {
            return;
        }
        EscherPropertyTable props = EscherPropertyHelper.getPropertyTable(getOwnerData());
        if (props == null) {
            return;
        }

        switch (type) {
            // Types 0 and 1 clear every id from FILL_TYPE_ID through FILL_FLAGS_ID and then write
            // fresh flags. Type 0 writes 0x100000, which is mask bit 4 with value bit 4 clear, so
            // getType reads 0 again.
            case 0:
                for (int i = FILL_TYPE_ID; i < FILL_FLAGS_ID + 1; i++) {
                    if (props.containsKey(BitMath.toKey(i))) {
                        props.removeItem(BitMath.toKey(i));
                    }
                }
                // For a Rectangle with useAlternateFill, the value 0x150001 also marks bits 0 and
                // 2, setting bit 0 and clearing bit 2, while bit 4 still stays clear.
                if (owner instanceof Rectangle && ((Rectangle) owner).useAlternateFill) {
                    props.set_Item(BitMath.toKey(FILL_FLAGS_ID), new EscherSimpleProperty(FILL_FLAGS_ID, false, 0x150001));
                } else {
                    props.set_Item(BitMath.toKey(FILL_FLAGS_ID), new EscherSimpleProperty(FILL_FLAGS_ID, false,
                            0x100000));
                }
                break;
            case 1:
                for (int i = FILL_TYPE_ID; i < FILL_FLAGS_ID + 1; i++) {
                    if (props.containsKey(BitMath.toKey(i))) {
                        props.removeItem(BitMath.toKey(i));
                    }
                }
                // Writes the default color and its opacity right after the range was cleared, so a
                // solid fill never keeps the old foreground. The flags written after it, 0x100010,
                // set bit 4, so getType reads 1.
                setForeColorValue(Color2.getDefaultColor().copy());
                if (owner instanceof Rectangle && ((Rectangle) owner).useAlternateFill) {
                    props.set_Item(BitMath.toKey(FILL_FLAGS_ID), new EscherSimpleProperty(FILL_FLAGS_ID, false, 0x150011));
                } else {
                    props.set_Item(BitMath.toKey(FILL_FLAGS_ID), new EscherSimpleProperty(FILL_FLAGS_ID, false,
                            FLAG_PAIR_4));
                }
                break;
            // The back color is written before the removal loop on purpose: that loop starts at
            // BACK_OPACITY_ID, just above BACK_COLOR_ID, so the new back color survives while
            // every other id up to FILL_FLAGS_ID is removed. Stored fill type 7 maps back to type
            // 2.
            case 2:
                props.set_Item(BitMath.toKey(BACK_COLOR_ID), new EscherSimpleProperty(BACK_COLOR_ID, false, 0x107601F0));
                for (int i = BACK_OPACITY_ID; i < FILL_FLAGS_ID + 1; i++) {
                    if (props.containsKey(BitMath.toKey(i))) {
                        props.removeItem(BitMath.toKey(i));
                    }
                }
                // The shade value 0x4000000B is the one getGradientColorType maps to 1, and the
                // back color 0x107601F0 reads back through getGradientDegree as degree 4, since
                // 0x76 is 118 and 118 / 26 is 4.
                props.set_Item(BitMath.toKey(FILL_TYPE_ID), new EscherSimpleProperty(FILL_TYPE_ID, false, 7));
                props.set_Item(BitMath.toKey(GRADIENT_FOCUS_ID), new EscherSimpleProperty(GRADIENT_FOCUS_ID, false, 100));
                props.set_Item(BitMath.toKey(GRADIENT_SHADE_ID), new EscherSimpleProperty(GRADIENT_SHADE_ID, false,
                        0x4000000B));
                if (owner instanceof Rectangle && ((Rectangle) owner).useAlternateFill) {
                    props.set_Item(BitMath.toKey(FILL_FLAGS_ID), new EscherSimpleProperty(FILL_FLAGS_ID, false, 0x150011));
                } else {
                    props.set_Item(BitMath.toKey(FILL_FLAGS_ID), new EscherSimpleProperty(FILL_FLAGS_ID, false,
                            0x140014));
                }
                break;
            // Types 3, 4 and 5 keep the fill type, colors and opacities (ids below
            // FILL_BLIP_NAME_ID), clear the rest of the range and then overwrite the fill type.
            case 3:
                for (int i = FILL_BLIP_NAME_ID; i < FILL_FLAGS_ID + 1; i++) {
                    if (props.containsKey(BitMath.toKey(i))) {
                        props.removeItem(BitMath.toKey(i));
                    }
                }
                props.set_Item(BitMath.toKey(FILL_TYPE_ID), new EscherSimpleProperty(FILL_TYPE_ID, false, 2));
                // getTextureName(13) yields "Newsprint". The texture is added to the
                // presentation's pictures, and the index returned is what PICTURE_ID stores.
                RasterImage texture = ResourceUtil.loadTexture(getTextureName(13));
                int pictureIndex = getOwnerSlide().getParentPresentation().getPictures()
                        .add(new Picture(getOwnerSlide().getParentPresentation(), texture));
                props.set_Item(BitMath.toKey(PICTURE_ID), new EscherSimpleProperty(PICTURE_ID, true, pictureIndex));
                if (owner instanceof Rectangle && ((Rectangle) owner).useAlternateFill) {
                    props.set_Item(BitMath.toKey(FILL_FLAGS_ID), new EscherSimpleProperty(FILL_FLAGS_ID, false, 0x150011));
                } else {
                    props.set_Item(BitMath.toKey(FILL_FLAGS_ID), new EscherSimpleProperty(FILL_FLAGS_ID, false,
                            0x140014));
                }
                break;
            // Stored fill type 1 maps back to type 4. The picture is built from the
            // embeddedPictureData template, whose data and uid are then replaced with those of the
            // pattern named by getPatternName(4), "25%". getPatternStyle later matches a pattern
            // through that uid.
            case 4:
                for (int i = FILL_BLIP_NAME_ID; i < FILL_FLAGS_ID + 1; i++) {
                    if (props.containsKey(BitMath.toKey(i))) {
                        props.removeItem(BitMath.toKey(i));
                    }
                }
                props.set_Item(BitMath.toKey(FILL_TYPE_ID), new EscherSimpleProperty(FILL_TYPE_ID, false, 1));
                // The template is parsed again on every call, so each pattern fill gets its own
                // PictureBlob instance.
                StreamReader streamReader = new StreamReader(new ByteBuffer2(embeddedPictureData));
                PictureResource resource = ResourceFactory.loadResource(getOwnerSlide().getParentPresentation(),
                        streamReader);
                PictureBlob blob = resource instanceof PictureBlob ? ((PictureBlob) resource) : null;

                byte[] data = (byte[]) ResourceUtil.loadPattern(getPatternName(4));
                Guid guid = ResourceUtil.loadPatternGuid(getPatternName(4)).getGuid();
                blob.setData(data);
                blob.setUid(guid.getBytes());
                pictureIndex = getOwnerSlide().getParentPresentation().getPictures()
                        .add(new Picture(getOwnerSlide().getParentPresentation(), blob));
                props.set_Item(BitMath.toKey(PICTURE_ID), new EscherSimpleProperty(PICTURE_ID, true, pictureIndex));
                if (owner instanceof Rectangle && ((Rectangle) owner).useAlternateFill) {
                    props.set_Item(BitMath.toKey(FILL_FLAGS_ID), new EscherSimpleProperty(FILL_FLAGS_ID, false, 0x150011));
                } else {
                    props.set_Item(BitMath.toKey(FILL_FLAGS_ID), new EscherSimpleProperty(FILL_FLAGS_ID, false,
                            0x140014));
                }
                break;
            // Unlike types 3 and 4, this branch also removes FORE_COLOR_ID, so the foreground
            // falls back to the default stored value in getForeColorValue.
            case 5:
                if (props.containsKey(BitMath.toKey(FORE_COLOR_ID))) {
                    props.removeItem(BitMath.toKey(FORE_COLOR_ID));
                }
                for (int i = FILL_BLIP_NAME_ID; i < FILL_FLAGS_ID + 1; i++) {
                    if (props.containsKey(BitMath.toKey(i))) {
                        props.removeItem(BitMath.toKey(i));
                    }
                }
                props.set_Item(BitMath.toKey(FILL_TYPE_ID), new EscherSimpleProperty(FILL_TYPE_ID, false, 3));
                texture = ResourceUtil.loadTexture("White Dot");
                pictureIndex = getOwnerSlide().getParentPresentation().getPictures()
                        .add(new Picture(getOwnerSlide().getParentPresentation(), texture));
                props.set_Item(BitMath.toKey(PICTURE_ID), new EscherSimpleProperty(PICTURE_ID, true, pictureIndex));
                if (owner instanceof Rectangle && ((Rectangle) owner).useAlternateFill) {
                    props.set_Item(BitMath.toKey(FILL_FLAGS_ID), new EscherSimpleProperty(FILL_FLAGS_ID, false, 0x150011));
                } else {
                    props.set_Item(BitMath.toKey(FILL_FLAGS_ID), new EscherSimpleProperty(FILL_FLAGS_ID, false,
                            0x140014));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Template for pattern pictures. setType (type 4) and setPatternStyle parse it with
     * ResourceFactory.loadResource and then overwrite the resulting blob's data and uid, so only
     * the structure of the template is reused.
     */
    byte[] embeddedPictureData = new byte[] { -128, 122, 31, -16, 97, 0, 0, 0, -28, 66, -17, 93,
            34, -78, -29, -126, 73, 60, 57, 107, 2, -69, -33, 95, -60, 40, 0, 0, 0, 8, 0, 0, 0, 8, 0, 0, 0, 1, 0, 1, 0,
            0, 0, 0, 0, 32, 0, 0, 0, -119, 11, 0, 0, -119, 11, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, -1, -1, -1, 0, 0, 0, 0, 0,
            -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -9, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, 127, 0, 0, 0 };

    // Gradient stop tables for presets 136..159: 8 bytes per stop (RGB, pad, 16.16 position).
    private static final byte[][] GRADIENT_PRESETS = new byte[][] {
            {
                    0, 0, -126, 0, 0, 0, 0, 0, 102, 0, -113, 0, -51, 76, 0, 0, -70, 0, 102, 0, 102, -90, 0, 0, -1, 0, 0,
                    0, 102, -26, 0, 0, -1, -126, 0, 0, 0, 0, 1, 0
            },
            {
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 64, 0, 51, 51, 0, 0, 64, 0, 64, 0, 0, -128, 0, 0, -113, 0, 64, 0, 0,
                    -64, 0, 0, -14, 115, 0, 0, 102, -26, 0, 0, -1, -65, 0, 0, 0, 0, 1, 0
            },
            {
                    0, 0, 0, 0, 0, 0, 0, 0, 10, 18, -116, 0, 102, 102, 0, 0, 24, 28, -57, 0, 51, -77, 0, 0, 112, 5, -44,
                    0, 72, -31, 0, 0, -116, 61, -111, 0, 0, 0, 1, 0
            }, { 94, -98, -1, 0, 0, 0, 0, 0, -123, -62, -1, 0, 102, 102, 0, 0, -60, -42, -21, 0, 51, -77, 0, 0, -1, -21, -6, 0, 0, 0, 1, 0 },
            { -36, -21, -11, 0, 0, 0, 0, 0, -125, -89, -61, 0, 123, 20, 0, 0, 118, -113, -71, 0, 72, 33, 0, 0, -125,
                    -89, -61, 0, -61, 53, 0, 0, -1, -1, -1, 0, 31, -123, 0, 0, -100, 101, 99, 0, 92, -113, 0, 0, -128,
                    48, 45, 0, 123, -108, 0, 0, -64, 82, 78, 0, -61, -75, 0, 0, -21, -38, -44, 0, -92, -16, 0, 0, 85,
                    38, 28, 0, 0, 0, 1, 0
            },
            {
                    -4, -97, -53, 0, 0, 0, 0, 0, -8, -80, 73, 0, 72, 33, 0, 0, -8, -80, 73, 0, -61, 53, 0, 0, -2, -25, -14, 0, 72,
                    -95, 0, 0, -7, 82, -96, 0
                    , -123, -85, 0, 0, -59, 8, 73, 0, -92, -80, 0, 0, -76, 62, -123, 0, -20, -47, 0, 0, -8, -80, 73, 0, 0, 0, 1, 0
            },
            { 3, -44, -88, 0, 0, 0, 0, 0, 33, -42, -32, 0, 0, 64, 0, 0, 0, -121, -26, 0, 0, -64, 0, 0, 0, 92, -65, 0, 0, 0, 1, 0 }
            , { -52, -52, -1, 0, 0, 0, 0, 0, -103, -52, -1, 0, 20, 46, 0, 0, -103, 102, -1, 0, 41, 92, 0, 0, -52, -103, -1, 0, 41,
                    -100, 0, 0, -103, -52, -1, 0, -20, -47, 0, 0, -52, -52, -1, 0, 0, 0, 1, 0
            },
            { -1, -14, 0, 0, 0, 0, 0, 0, -1, 122, 0, 0, 51, 115, 0, 0, -1, 3, 0, 0, 51, -77, 0, 0, 77, 8, 8, 0, 0, 0, 1, 0 },
            { -124, -120, -60, 0, 0, 0, 0, 0, -44, -34, -1, 0, -82, -121, 0, 0, -44, -34, -1, 0, 123, -44, 0, 0, -106, -85, -108, 0, 0, 0, 1, 0 }
            , { -35, -21, -49, 0, 0, 0, 0, 0, -100, -72, 110, 0, 0, -128, 0, 0, 21, 107, 19, 0, 0, 0, 1, 0 },
            { 51, -103, -1, 0, 0, 0, 0, 0, 0, -52, -52, 0, -10, 40, 0, 0, -103, -103, -1, 0, 82, 120, 0, 0, 46, 103, -110, 0, -102, -103, 0, 0, 51, 51, -52, 0, -61, -75, 0, 0, 17, 112, -1, 0, 92, -49, 0, 0, 0, 102, -103, 0, 0, 0, 1, 0 }
            , { -5, -22, -57, 0, 0, 0, 0, 0, -2, -25, -14, 0, 20, 46, 0, 0, -6, -57, 125, 0, 41, 92, 0, 0, -5, -87, 125, 0, 41, -100, 0, 0, -5, -44, -100, 0, -20, -47, 0, 0, -2, -25, -14, 0, 0, 0, 1, 0
            },
            { -1, -17, -47, 0, 0, 0, 0, 0, -16, -21, -43, 0, 102, -90, 0, 0, -47, -61, -97, 0, 0, 0, 1, 0 },
            { -42, -79, -100, 0, 0, 0, 0, 0, -44, -98, 108, 0, -51, 76, 0, 0, -90, 85, 40, 0, 51, -77, 0, 0, 102, 48, 18, 0, 0, 0, 1, 0 }
            , { -90, 3, -85, 0, 0, 0, 0, 0, 8, 25, -5, 0, -61, 53, 0, 0, 26, -115, 72, 0, -102, 89, 0, 0, -1, -1, 0, 0, 31, -123, 0, 0, -18, 63, 23, 0, -31, -70, 0, 0, -24, 23, 102, 0, 72, -31, 0, 0, -90, 3, -85, 0, 0, 0, 1, 0
            },
            { -1, 51, -103, 0, 0, 0, 0, 0, -1, 102, 51, 0, 0, 64, 0, 0, -1, -1, 0, 0, 0, -128, 0, 0, 1, -89, -113, 0, 0, -64, 0, 0, 51, 102, -1, 0, 0, 0, 1, 0 }
            , { -26, -36, -84, 0, 0, 0, 0, 0, -26, -41, -118, 0, -72, 30, 0, 0, -57, -84, 76, 0, -51, 76, 0, 0, -26, -41, -118, 0, 51, 115, 0, 0, -57, -84, 76, 0, 31, -59, 0, 0, -26, -36, -84, 0, 0, 0, 1, 0
            }, { -5, -28, -82, 0, 0, 0, 0, 0, -67, -110, 42, 0, 72, 33, 0, 0, -67, -110, 42, 0, -61, 53, 0, 0, -5, -28, -82, 0, 72, -95, 0, 0, -67, -110, 42, 0, -123, -85, 0, 0, -125, 94, 23, 0, -92, -80, 0, 0, -94, -119, 73, 0, -20, -47, 0, 0, -6, -29, -73, 0, 0, 0, 1, 0
    },
            { -126, 86, 0, 0, 0, 0, 0, 0, -1, -88, 0, 0, 72, 33, 0, 0, -126, 86, 0, 0, -82, 71, 0, 0, -1, -88, 0, 0, 20, 110, 0, 0, -126, 86, 0, 0, 123, -108, 0, 0, -1, -88, 0, 0, 82, -72, 0, 0, -126, 86, 0, 0, -72, -34, 0, 0, -1, -88, 0, 0, 0, 0, 1, 0
    },
            { -1, -1, -1, 0, 0, 0, 0, 0, 31, 31, 31, 0, -10, 40, 0, 0, -1, -1, -1, 0, 20, 46, 0, 0, 99, 99, 99, 0, -123, 107, 0, 0, -49, -49, -49, 0, -82, -121, 0, 0, -49, -49, -49, 0, -10, -88, 0, 0, 31, 31, 31, 0, -113, -62, 0, 0, -1, -1, -1, 0, 61, -54, 0, 0, 127, 127, 127, 0, 0, 0, 1, 0
    },
            { -53, -53, -53, 0, 0, 0, 0, 0, 95, 95, 95, 0, 72, 33, 0, 0, 95, 95, 95, 0, -61, 53, 0, 0, -1, -1, -1, 0, 72, -95, 0, 0, -78, -78, -78, 0, -123, -85, 0, 0, 41, 41, 41, 0, -92, -80, 0, 0, 119, 119, 119, 0, -20, -47, 0, 0, -22, -22, -22, 0, 0, 0, 1, 0
    },
            { -1, -1, -1, 0, 0, 0, 0, 0, -26, -26, -26, 0, -20, 17, 0, 0, 125, -124, -106, 0, -20, 81, 0, 0, -26, -26, -26, 0, 82, 120, 0, 0, 125, -124, -106, 0, -102, -39, 0, 0, -26, -26, -26, 0, 0, 0, 1, 0
    },
            { 0, 0, -126, 0, 0, 0, 0, 0, 0, 71, -1, 0, 72, 33, 0, 0, 0, 0, -126, 0, -82, 71, 0, 0, 0, 71, -1, 0, 20, 110, 0, 0, 0, 0, -126, 0, 123, -108, 0, 0, 0, 71, -1, 0, 82, -72, 0, 0, 0, 0, -126, 0, -72, -34, 0, 0, 0, 71, -1, 0, 0, 0, 1, 0
    }
    };

    /**
     * Opacity comes from FORE_OPACITY_ID, defaulting to 0x10000, and is turned into an alpha by
     * fixedToAlpha. The color value defaults to RGB_MASK and is decoded in this order: the
     * top-byte rules first, then the plain-RGB fallback.
     */
    Color2 getForeColorValue() {
        EscherShape shape = getEffectiveShapeData();

        int alpha =
                ResourceUtil.fixedToAlpha(((long) EscherPropertyHelper.getLongValue(shape, FORE_OPACITY_ID, (long) 0x10000)) & 0xFFFFFFFFL);
        long flags = EscherPropertyHelper.getLongValue(shape, FORE_COLOR_ID, (long) RGB_MASK);

        // A value with all top seven bits set is treated as plain RGB. Masking leaves a top byte
        // of 0, so the tests below skip the theme branches.
        if ((0xFFFFFFFFL & flags & 0xFE000000L) == 0xFE000000L) {
            flags &= 0xFFFFFF;
        }

        // The high byte of the color value tells how the color is referenced.
        byte typeByte = (byte) (int) ((0xFFFFFFFFL & flags) >> 24);

        // Top-byte bits 0x1B select a theme color. If only 0x10 is set (0x08 clear), theme color 0
        // is used. If 0x08 is set, the low 16 bits are the theme index, so 0x08000005 gives theme
        // color 5. Otherwise the top byte itself is the index.
        if ((typeByte & 0xFF & 27) != 0) {
            if ((typeByte & 0xFF & 8) == 0 && (typeByte & 0xFF & 0x10) != 0) {
                return Color2.withAlpha(alpha, getOwnerSlide().getThemeColor(0).copy());
            }
            return Color2.withAlpha(alpha, getOwnerSlide().getThemeColor((typeByte & 0xFF & 8) != 0
                    ? (int) (0xFFFFFFFFL & (flags & 0xFFFF))
                    : typeByte & 0xFF).copy());
        }

        // A top byte with bit 0x04 and nothing in bits 3 to 23 also picks a theme color by the top
        // byte. For example 0x04000003 gives theme color 4; the low three bits are ignored.
        if (((typeByte & 0xFF & 4) != 0) && ((0xFFFFFFFFL & flags & 0xFFFFF8) == 0)) {
            return Color2.withAlpha(alpha, getOwnerSlide().getThemeColor(typeByte & 0xFF).copy());
        }

        // All other values are decoded as an RGB color, with the alpha computed above applied to
        // it.
        return ResourceUtil.colorFromLongWithAlpha(alpha, flags);
    }

    public Color getForeColor() {
        return getForeColorValue().toAwtColor();
    }

    /**
     * Writes both the color and its opacity to the owner's record. The opacity property gets
     * 0x10000 as the value setLongValue receives next to it, matching the default the getters use.
     */
    void setForeColorValue(Color2 color) {
        EscherPropertyHelper.setLongValue(getOwnerData(), FORE_COLOR_ID, ResourceUtil.colorToLong(color.copy()), RGB_MASK);

        EscherPropertyHelper.setLongValue(getOwnerData(), FORE_OPACITY_ID, ResourceUtil.alphaToFixed(color.copy()),
                0x10000);
    }

    public void setForeColor(Color color) {
        setForeColorValue(Color2.fromAwtColor(color));
    }

    /**
     * Unlike getForeColorValue, this returns the default color, with the stored back opacity, for
     * every type except 1, 3, 4, 5 and gradients of color type 2 or 3. This includes gradients of
     * color type 1, whose back color property holds degree data instead of a color.
     */
    Color2 getBackColorValue() {
        EscherShape shape = getEffectiveShapeData();

        final int alpha =
                ResourceUtil.fixedToAlpha(((long) EscherPropertyHelper.getLongValue(shape, BACK_OPACITY_ID, (long) 0x10000)) & 0xFFFFFFFFL);

        int type = getType();
        int gradientColorType = getGradientColorType();

        if (type != 1 && (type != 2 || gradientColorType != 2) && (type != 2 || gradientColorType != 3) && type != 4
                && type != 3 && type != 5) {
            return Color2.withAlpha(alpha, Color2.getDefaultColor().copy());
        }
        long flags = EscherPropertyHelper.getLongValue(shape, BACK_COLOR_ID, (long) RGB_MASK);

        if ((0xFFFFFFFFL & flags & 0xFE000000L) == 0xFE000000L) {
            flags &= 0xFFFFFF;
        }

        byte typeByte = (byte) (int) ((0xFFFFFFFFL & flags) >> 24);

        // The only difference from the foreground decoding is here: a top byte with 0x10 set and
        // 0x08 clear gives the default color, not theme color 0.
        if ((typeByte & 0xFF & 27) != 0) {
            if ((typeByte & 0xFF & 8) == 0 && (typeByte & 0xFF & 0x10) != 0) {
                return Color2.withAlpha(alpha, Color2.getDefaultColor().copy());
            }
            return Color2.withAlpha(alpha, getOwnerSlide().getThemeColor((typeByte & 0xFF & 8) != 0
                    ? (int) (0xFFFFFFFFL & (flags & 0xFFFF))
                    : typeByte & 0xFF).copy());
        }

        if (((typeByte & 0xFF & 4) != 0)

                && ((0xFFFFFFFFL & flags & 0xFFFFF8) == 0)) {
            return Color2.withAlpha(alpha, getOwnerSlide().getThemeColor(typeByte & 0xFF).copy());
        }

        return ResourceUtil.colorFromLongWithAlpha(alpha, flags);
    }

    public Color getBackColor() {
        return getBackColorValue().toAwtColor();
    }

    /**
     * The color is written only for the same types that getBackColorValue decodes, so for other
     * types only the opacity changes. In particular, a color-type 1 gradient keeps its degree data
     * in BACK_COLOR_ID.
     */
    void setBackColorValue(Color2 color) {
        int type = getType();
        int gradientColorType = getGradientColorType();
        if (type == 1 || (type == 2 && gradientColorType == 2)
                || (type == 2 && gradientColorType == 3) || type == 4 || type == 3 || type == 5) {
            EscherPropertyHelper.setLongValue(getOwnerData(), BACK_COLOR_ID, ResourceUtil.colorToLong(color.copy()),
                    RGB_MASK);
        }
        EscherPropertyHelper.setLongValue(getOwnerData(), BACK_OPACITY_ID, ResourceUtil.alphaToFixed(color.copy()),
                0x10000);
    }

    public void setBackColor(Color color) {
        setBackColorValue(Color2.fromAwtColor(color));
    }

    /**
     * The stops property is checked before the type, so a stops blob longer than its 6-byte header
     * gives 3 even when getType is not 2. Otherwise a non-gradient gives 0, and a gradient is
     * classified by its shade value.
     */
    public int getGradientColorType() {
        EscherShape shape = getEffectiveShapeData();

        EscherProperty prop = EscherPropertyHelper.getProperty(shape, GRADIENT_STOPS_ID);
        BinaryPropertyValue binary = prop instanceof BinaryPropertyValue ? ((BinaryPropertyValue) prop) : null;
        if (binary != null && binary.getLength() > 6) {
            return 3;
        }
        if (getType() != 2) {
            return 0;
        }

        EscherProperty prop2 = EscherPropertyHelper.getProperty(shape, GRADIENT_SHADE_ID);
        EscherSimpleProperty simple = prop2 instanceof EscherSimpleProperty
                ? ((EscherSimpleProperty) prop2)
                : null;
        if (simple == null) {
            return 2;
        }
        // A missing shade or 0x40000003 gives 2, 0x4000000B gives 1, and any other value,
        // including the 0 written for color type 3, gives -1 unless stops are present.
        if ((0xFFFFFFFFL & simple.getValue()) == 0x40000003) {
            return 2;
        } else if ((0xFFFFFFFFL & simple.getValue()) == 0x4000000B) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Acts only on gradients (type 2) whose color type differs from the one requested, and any
     * color type other than 1, 2 or 3 is ignored. Each branch writes or removes exactly the
     * properties that getGradientColorType inspects, so reading the color type back returns the
     * requested one.
     */
    @SuppressWarnings("unchecked")
    public void setGradientColorType(int colorType) {
        EscherPropertyTable props = EscherPropertyHelper.getPropertyTable(getOwnerData());
        if (props == null) {
            return;
        }
        if ((getType() == 2) && (getGradientColorType() != colorType)) {
            switch (colorType) {
                case 1:
                    // Restores the same back color and shade that setType writes for a new
                    // gradient, which means degree 4. The preset and stops are removed because a
                    // stops blob would otherwise force color type 3.
                    props.set_Item(BitMath.toKey(BACK_COLOR_ID),
                            new EscherSimpleProperty(BACK_COLOR_ID, false, 0x107601F0));
                    props.set_Item(BitMath.toKey(GRADIENT_SHADE_ID),
                            new EscherSimpleProperty(GRADIENT_SHADE_ID, false, 0x4000000B));
                    props.removeItem(BitMath.toKey(GRADIENT_PRESET_ID));
                    props.removeItem(BitMath.toKey(GRADIENT_STOPS_ID));
                    break;
                case 2:
                    // The default back color is applied through setBackColorValue, which checks
                    // the current color type. Removing the shade and the stops afterwards makes
                    // getGradientColorType return 2.
                    setBackColorValue(Color2.fromRgb(86, 104, 105).copy());
                    if (props.containsKey(BitMath.toKey(GRADIENT_SHADE_ID))) {
                        props.removeItem(BitMath.toKey(GRADIENT_SHADE_ID));
                    }
                    props.removeItem(BitMath.toKey(GRADIENT_PRESET_ID));
                    props.removeItem(BitMath.toKey(GRADIENT_STOPS_ID));
                    break;
                case 3:
                    // A shade of 0 alone would read as -1. The stops written by
                    // setGradientPreset(136) are what make the type read as 3.
                    props.set_Item(BitMath.toKey(GRADIENT_SHADE_ID),
                            new EscherSimpleProperty(GRADIENT_SHADE_ID, false, 0));
                    setGradientPreset(136);
                    break;
            }
        }
    }

    /**
     * Only a color-type 1 gradient has a degree. It is read from bits 16 to 23 of the back color
     * value. With low word 0x1F0 the degree is byte / 26, giving 0 to 9; with 0x2F0 it is (255 -
     * byte) / 26 + 10, giving 10 to 19. Example: byte 0 with 0x2F0 gives 9 + 10 = 19. Any other
     * value gives 0.
     */
    public byte getGradientDegree() {
        EscherShape shape = getEffectiveShapeData();

        if (getType() == 2 && getGradientColorType() == 1) {
            EscherProperty prop = EscherPropertyHelper.getProperty(shape, BACK_COLOR_ID);
            EscherSimpleProperty simple = prop instanceof EscherSimpleProperty
                    ? ((EscherSimpleProperty) prop)
                    : null;
            if (simple != null) {
                int degree = (int) (0xFFFFFFFFL & (simple.getValue() >> 16) & 0xFF);
                if ((0xFFFFFFFFL & simple.getValue() & 65535) == 0x1F0) {
                    return (byte) (degree / 26);
                } else if ((0xFFFFFFFFL & simple.getValue() & 65535) == 0x2F0) {
                    return (byte) ((255 - degree) / 26 + 10);
                }
            }
        }
        return 0;
    }

    /**
     * Inverts getGradientDegree. A degree d below 10 stores d * 26 with low word 0x1F0, and d from
     * 10 to 18 stores 255 - (d - 10) * 26 with 0x2F0. Example: 12 stores 203, and (255 - 203) / 26
     * + 10 reads back as 12. The degree is compared as unsigned, so values above 18 are stored as
     * byte 0 with 0x2F0, which reads back as 19.
     */
    public void setGradientDegree(byte degree) {
        EscherPropertyTable props = EscherPropertyHelper.getPropertyTable(getOwnerData());
        if (props == null) {
            return;
        }
        if ((getType() == 2) && (getGradientColorType() == 1)) {
            if ((0xFF & degree) > 18) {
                props.set_Item(BitMath.toKey(BACK_COLOR_ID),
                        new EscherSimpleProperty(BACK_COLOR_ID, false, 0x100002f0));
            } else if ((0xFF & degree) < 1) {
                props.set_Item(BitMath.toKey(BACK_COLOR_ID),
                        new EscherSimpleProperty(BACK_COLOR_ID, false, 0x100001f0));
            } else if ((0xFF & degree) < 10) {
                props.set_Item(BitMath.toKey(BACK_COLOR_ID),
                        new EscherSimpleProperty(BACK_COLOR_ID, false, (((long) ((0xFF & degree) * 26)) << 16)
                                | 0x100001f0));
            } else {
                props.set_Item(BitMath.toKey(BACK_COLOR_ID),
                        new EscherSimpleProperty(BACK_COLOR_ID, false, (((long) (255 - (((0xFF & degree) - 10
                                ) * 26)) << 16) | 0x100002f0)));
            }
        }
    }

    /**
     * The style is derived from the stored fill type rather than kept on its own: 4 or 7 give 1, 5
     * gives 2 to 5 depending on which of the four fill-to edges exist, 6 gives 6, and other values
     * give -1. A non-gradient, or a gradient with an unknown color type, gives 0.
     */
    public int getGradientStyle() {
        EscherShape shape = getEffectiveShapeData();

        int colorType = getGradientColorType();
        if (getType() != 2 || (colorType != 1 && colorType != 2 && colorType != 3)) {
            return 0;
        }

        EscherProperty prop = EscherPropertyHelper.getProperty(shape, FILL_TYPE_ID);
        EscherSimpleProperty simple = prop instanceof EscherSimpleProperty
                ? ((EscherSimpleProperty) prop)
                : null;

        if (simple == null) {
            return 0;
        }
        EscherPropertyTable props = EscherPropertyHelper.getPropertyTable(shape);
        switch ((int) simple.getValue()) {
            case 4:
            case 7:
                return 1;
            case 5:
                Object leftObj = props.get_Item(BitMath.toKey(FILL_TO_LEFT_ID));
                EscherSimpleProperty left = leftObj instanceof EscherSimpleProperty ? ((EscherSimpleProperty) leftObj) : null;
                Object topObj = props.get_Item(BitMath.toKey(FILL_TO_TOP_ID));
                EscherSimpleProperty top = topObj instanceof EscherSimpleProperty ? ((EscherSimpleProperty) topObj) : null;
                Object rightObj = props.get_Item(BitMath.toKey(FILL_TO_RIGHT_ID));
                EscherSimpleProperty right = rightObj instanceof EscherSimpleProperty ? ((EscherSimpleProperty) rightObj) : null;
                Object bottomObj = props.get_Item(BitMath.toKey(FILL_TO_BOTTOM_ID));
                EscherSimpleProperty bottom = bottomObj instanceof EscherSimpleProperty ? ((EscherSimpleProperty) bottomObj) : null;
                // Only four edge combinations are recognized: none (2), left and right (3), top
                // and bottom (4), or all four (5). Any other mix, such as left alone, gives -1.
                if (left == null && top == null && right == null && bottom == null) {
                    return 2;
                } else if (left != null && top == null && right != null && bottom == null) {
                    return 3;
                } else if (left == null && top != null && right == null && bottom != null) {
                    return 4;
                } else if (left != null && top != null && right != null && bottom != null) {
                    return 5;
                } else {
                    return -1;
                }
            case 6:
                return 6;

        }
        return -1;
    }

    /**
     * Unlike the getter, this rejects color type 3, so preset and custom-stop gradients keep their
     * style. Each branch writes the fill type and the edge set that getGradientStyle maps back to
     * the requested style.
     */
    public void setGradientStyle(int style) {
        EscherPropertyTable props = EscherPropertyHelper.getPropertyTable(getOwnerData());
        if (props == null) {
            return;
        }
        int colorType = getGradientColorType();

        // Returning early when the style already matches prevents the focus from being reset to
        // 100.
        if (getType() != 2 || (colorType != 1 && colorType != 2) || getGradientStyle() == style) {
            return;
        }

        switch (style) {
            case 1:
                props.set_Item(BitMath.toKey(FILL_TYPE_ID), new EscherSimpleProperty(FILL_TYPE_ID, false, 7));
                if (props.containsKey(BitMath.toKey(GRADIENT_ANGLE_ID))) {
                    props.removeItem(BitMath.toKey(GRADIENT_ANGLE_ID));
                }
                props.set_Item(BitMath.toKey(GRADIENT_FOCUS_ID), new EscherSimpleProperty(GRADIENT_FOCUS_ID, false, 100));
                if (props.containsKey(BitMath.toKey(FILL_TO_LEFT_ID))) {
                    props.removeItem(BitMath.toKey(FILL_TO_LEFT_ID));
                }
                if (props.containsKey(BitMath.toKey(FILL_TO_TOP_ID))) {
                    props.removeItem(BitMath.toKey(FILL_TO_TOP_ID));
                }
                if (props.containsKey(BitMath.toKey(FILL_TO_RIGHT_ID))) {
                    props.removeItem(BitMath.toKey(FILL_TO_RIGHT_ID));
                }
                if (props.containsKey(BitMath.toKey(FILL_TO_BOTTOM_ID))) {
                    props.removeItem(BitMath.toKey(FILL_TO_BOTTOM_ID));
                }
                break;
            case 2:
                props.set_Item(BitMath.toKey(FILL_TYPE_ID), new EscherSimpleProperty(FILL_TYPE_ID, false, 5));
                // Styles 2 to 6 all write this same angle value and a focus of 100, so switching
                // style also resets the angle and focus that setGradientFillAngle and
                // setGradientFillFocus may have stored.
                props.set_Item(BitMath.toKey(GRADIENT_ANGLE_ID), new EscherSimpleProperty(GRADIENT_ANGLE_ID, false,
                        4294967161L));
                props.set_Item(BitMath.toKey(GRADIENT_FOCUS_ID), new EscherSimpleProperty(GRADIENT_FOCUS_ID, false, 100));
                if (props.containsKey(BitMath.toKey(FILL_TO_LEFT_ID))) {
                    props.removeItem(BitMath.toKey(FILL_TO_LEFT_ID));
                }
                if (props.containsKey(BitMath.toKey(FILL_TO_TOP_ID))) {
                    props.removeItem(BitMath.toKey(FILL_TO_TOP_ID));
                }
                if (props.containsKey(BitMath.toKey(FILL_TO_RIGHT_ID))) {
                    props.removeItem(BitMath.toKey(FILL_TO_RIGHT_ID));
                }
                if (props.containsKey(BitMath.toKey(FILL_TO_BOTTOM_ID))) {
                    props.removeItem(BitMath.toKey(FILL_TO_BOTTOM_ID));
                }
                break;
            case 3:
                props.set_Item(BitMath.toKey(FILL_TYPE_ID), new EscherSimpleProperty(FILL_TYPE_ID, false, 5));
                props.set_Item(BitMath.toKey(GRADIENT_ANGLE_ID), new EscherSimpleProperty(GRADIENT_ANGLE_ID, false,
                        4294967161L));
                props.set_Item(BitMath.toKey(GRADIENT_FOCUS_ID), new EscherSimpleProperty(GRADIENT_FOCUS_ID, false, 100));
                props.set_Item(BitMath.toKey(FILL_TO_LEFT_ID), new EscherSimpleProperty(FILL_TO_LEFT_ID, false, 0x10000));
                if (props.containsKey(BitMath.toKey(FILL_TO_TOP_ID))) {
                    props.removeItem(BitMath.toKey(FILL_TO_TOP_ID));
                }
                props.set_Item(BitMath.toKey(FILL_TO_RIGHT_ID), new EscherSimpleProperty(FILL_TO_RIGHT_ID, false,
                        0x10000));
                if (props.containsKey(BitMath.toKey(FILL_TO_BOTTOM_ID))) {
                    props.removeItem(BitMath.toKey(FILL_TO_BOTTOM_ID));
                }
                break;
            case 4:
                props.set_Item(BitMath.toKey(FILL_TYPE_ID), new EscherSimpleProperty(FILL_TYPE_ID, false, 5));
                props.set_Item(BitMath.toKey(GRADIENT_ANGLE_ID), new EscherSimpleProperty(GRADIENT_ANGLE_ID, false,
                        4294967161L));
                props.set_Item(BitMath.toKey(GRADIENT_FOCUS_ID), new EscherSimpleProperty(GRADIENT_FOCUS_ID, false, 100));
                if (props.containsKey(BitMath.toKey(FILL_TO_LEFT_ID))) {
                    props.removeItem(BitMath.toKey(FILL_TO_LEFT_ID));
                }
                props.set_Item(BitMath.toKey(FILL_TO_TOP_ID), new EscherSimpleProperty(FILL_TO_TOP_ID, false, 0x10000));
                if (props.containsKey(BitMath.toKey(FILL_TO_RIGHT_ID))) {
                    props.removeItem(BitMath.toKey(FILL_TO_RIGHT_ID));
                }
                props.set_Item(BitMath.toKey(FILL_TO_BOTTOM_ID), new EscherSimpleProperty(FILL_TO_BOTTOM_ID, false,
                        0x10000));
                break;
            case 5:
                props.set_Item(BitMath.toKey(FILL_TYPE_ID), new EscherSimpleProperty(FILL_TYPE_ID, false, 5));
                props.set_Item(BitMath.toKey(GRADIENT_ANGLE_ID), new EscherSimpleProperty(GRADIENT_ANGLE_ID, false,
                        4294967161L));
                props.set_Item(BitMath.toKey(GRADIENT_FOCUS_ID), new EscherSimpleProperty(GRADIENT_FOCUS_ID, false, 100));
                props.set_Item(BitMath.toKey(FILL_TO_LEFT_ID), new EscherSimpleProperty(FILL_TO_LEFT_ID, false, 0x10000));
                props.set_Item(BitMath.toKey(FILL_TO_TOP_ID), new EscherSimpleProperty(FILL_TO_TOP_ID, false, 0x10000));
                props.set_Item(BitMath.toKey(FILL_TO_RIGHT_ID), new EscherSimpleProperty(FILL_TO_RIGHT_ID, false,
                        0x10000));
                props.set_Item(BitMath.toKey(FILL_TO_BOTTOM_ID), new EscherSimpleProperty(FILL_TO_BOTTOM_ID, false,
                        0x10000));
                break;
            case 6:
                props.set_Item(BitMath.toKey(FILL_TYPE_ID), new EscherSimpleProperty(FILL_TYPE_ID, false, 6));
                props.set_Item(BitMath.toKey(GRADIENT_ANGLE_ID), new EscherSimpleProperty(GRADIENT_ANGLE_ID, false,
                        4294967161L));
                props.set_Item(BitMath.toKey(GRADIENT_FOCUS_ID), new EscherSimpleProperty(GRADIENT_FOCUS_ID, false, 100));
                // Style 6 sets all four edges to 0x8000, half of the 0x10000 that styles 3 to 5
                // use. getGradientStyle does not read these values for style 6; it keys only on
                // fill type 6.
                props.set_Item(BitMath.toKey(FILL_TO_LEFT_ID), new EscherSimpleProperty(FILL_TO_LEFT_ID, false, 0x8000));
                props.set_Item(BitMath.toKey(FILL_TO_TOP_ID), new EscherSimpleProperty(FILL_TO_TOP_ID, false, 0x8000));
                props.set_Item(BitMath.toKey(FILL_TO_RIGHT_ID), new EscherSimpleProperty(FILL_TO_RIGHT_ID, false, 0x8000));
                props.set_Item(BitMath.toKey(FILL_TO_BOTTOM_ID), new EscherSimpleProperty(FILL_TO_BOTTOM_ID, false,
                        0x8000));
                break;
        }
    }

    /**
     * The stored focus is shifted by 100 when the angle is nonzero: positive values drop by 100
     * and others rise by 100. Stored 50 reads as -50, -50 reads as 50, and 0 reads as 100. A
     * missing property reads as 0 at angle 0 and as 100 otherwise.
     */
    public int getGradientFillFocus() {
        EscherProperty prop = EscherPropertyHelper.getProperty(getEffectiveShapeData(), GRADIENT_FOCUS_ID);
        EscherSimpleProperty simple = prop instanceof EscherSimpleProperty
                ? ((EscherSimpleProperty) prop)
                : null;
        if (simple != null) {
            int focus = (int) simple.getValue();
            if (getGradientFillAngle() != 0) {
                focus = focus > 0 ? focus - 100 : focus + 100;
            }
            return focus;
        }
        return getGradientFillAngle() == 0 ? 0 : 100;
    }

    /**
     * The range check runs before the type check, so out-of-range values throw even for
     * non-gradients. A value that equals the default for the current angle (0 at angle 0, 100
     * otherwise) removes the property rather than storing it.
     */
    @SuppressWarnings("unchecked")
    public void setGradientFillFocus(int focus) {
        if (focus < -100 || focus > 100) {
            throw new PptException("GradientFillFocus value must be between -100 and 100.");
        }
        EscherPropertyTable props = EscherPropertyHelper.getPropertyTable(getOwnerData());
        if (props == null) {
            return;
        }
        if (getType() != 2) {
            return;
        }
        // Otherwise the value is shifted the same way as in the getter, so the round trip holds.
        // At a nonzero angle, 50 is stored as -50 and reads back as 50.
        if ((focus == 0 && getGradientFillAngle() == 0) || (focus == 100 && getGradientFillAngle() != 0)) {
            if (props.containsKey(BitMath.toKey(GRADIENT_FOCUS_ID))) {
                props.removeItem(BitMath.toKey(GRADIENT_FOCUS_ID));
            }
        } else {
            int storedFocus = focus;
            if (getGradientFillAngle() != 0) {
                storedFocus = focus > 0 ? focus - 100 : focus + 100;
            }
            props.set_Item(BitMath.toKey(GRADIENT_FOCUS_ID), new EscherSimpleProperty(GRADIENT_FOCUS_ID, false,
                    storedFocus));
        }
    }

    /**
     * The angle is the upper 16 bits of the stored value, taken as a signed short and turned into
     * degrees by shortToDegrees. A missing property gives 0.
     */
    public byte getGradientFillAngle() {
        EscherProperty prop = EscherPropertyHelper.getProperty(getEffectiveShapeData(), GRADIENT_ANGLE_ID);
        EscherSimpleProperty simple = prop instanceof EscherSimpleProperty
                ? ((EscherSimpleProperty) prop)
                : null;
        if (simple != null) {
            return (byte) MathUtil2.shortToDegrees((short) (int) (0xFFFFFFFFL & (simple.getValue() >> 16) & 65535));
        }
        return 0;
    }

    /**
     * For a non-gradient the call returns before the range check, so invalid angles are ignored
     * rather than rejected. The angle is compared as an unsigned byte.
     */
    @SuppressWarnings("unchecked")
    public void setGradientFillAngle(byte angle) {
        if (getType() != 2) {
            return;
        }
        if ((0xFF & angle) < 0 || (0xFF & angle) > 179) {
            throw new PptException("GradientFillAngle value must be between 0 and 179.");
        }
        EscherPropertyTable props = EscherPropertyHelper.getPropertyTable(getOwnerData());
        if (props == null) {
            return;
        }
        // The focus is read before the angle changes and written again afterwards, because its
        // stored form depends on whether the angle is zero. Without this step, changing the angle
        // would silently flip the focus.
        int gradientFillFocus = getGradientFillFocus();
        props.set_Item(BitMath.toKey(GRADIENT_ANGLE_ID), new EscherSimpleProperty(GRADIENT_ANGLE_ID, false,
                (((long) (((long) ((short) -(0xFF & angle)))) << 16))));
        setGradientFillFocus(gradientFillFocus);
    }

    /**
     * Returns stops only for color type 3 on a gradient; otherwise it returns null. Stops are
     * keyed by position in 0 to 1. The colors come from the blob's RGB bytes, and the alpha is
     * interpolated between the foreground and background alphas, because the blob holds no alpha.
     */
    SortedList getGradientStopList() {
        if (getType() != 2) {
            return null;
        }
        if (getGradientColorType() != 3) {
            return null;
        }
        EscherProperty prop = EscherPropertyHelper.getProperty(getEffectiveShapeData(), GRADIENT_STOPS_ID);
        BinaryPropertyValue binary = prop instanceof BinaryPropertyValue ? ((BinaryPropertyValue) prop) : null;
        if (binary != null && binary.getLength() > 6) {
            byte startAlpha = getForeColorValue().getAlpha();
            int alphaDelta = (0xFF & getBackColorValue().getAlpha()) - (0xFF & startAlpha);
            byte[] data = binary.getData();
            int offset = 0;

            // The header is count at offset 0, a second short at 2 that is skipped, and entry size
            // at 4. setGradientPreset and setColorBlendSet write the count into both of the first
            // two shorts.
            short count = ByteReader.readShort(data, offset);
            offset += 4;
            short entrySize = ByteReader.readShort(data, offset);
            // A blob shorter than its header claims, or one whose entry size is not 8, yields null
            // rather than a partial list.
            if (binary.getLength() >= (6 + (entrySize * count))) {
                if (entrySize != 8) {
                    return null;
                }

                SortedList list = new SortedList(count);
                for (int index = 0; index < count; index++) {
                    int entryOffset = 6 + (entrySize * index);
                    // The position is the 32-bit value at entry offset 4 divided by 65536, so
                    // 0x8000 gives 0.5.
                    float position = (float) ((float) ByteReader.readInt(data, entryOffset + 4) / 65536);
                    // A duplicate position is nudged up by 0.0001 until it is unique, so equal
                    // positions keep both stops. The nudge can push a stop at 1 past the range,
                    // after which it is dropped.
                    while (list.containsKey(DpiUtil.toKey(position))) {
                        position += 0.0001F;
                    }
                    if (position >= 0 && position <= 1) {
                        // The alpha is rounded to the nearest value. Example: foreground alpha
                        // 255, background 0, position 0.5 gives 255 + (int)(0.5 - 127.5) = 128.
                        // The clamp keeps the result within 0 to 255.
                        int alpha = (0xFF & startAlpha) + (int) ((0.5F + (position * alphaDelta)));
                        if (alpha > 255) {
                            alpha = 255;
                        }
                        if (alpha < 0) {
                            alpha = 0;
                        }
                        list.set_Item(DpiUtil.toKey(position), Color2.fromArgb(alpha, 0xFF & data[entryOffset],
                                0xFF & data[(entryOffset + 1)], 0xFF & data[(entryOffset + 2)]).copy());
                    }
                }
                // Missing end stops are filled with the full foreground and background colors, so
                // the list always spans 0 to 1 when it is not null.
                if (!list.containsKey(DpiUtil.toKey(0.0F))) {
                    list.set_Item(DpiUtil.toKey(0.0F), getForeColorValue().copy());
                }
                if (!list.containsKey(DpiUtil.toKey(1.0F))) {
                    list.set_Item(DpiUtil.toKey(1.0F), getBackColorValue().copy());
                }
                return list;
            }
        }
        return null;
    }

    /**
     * Returns -1 for anything other than a color-type 3 gradient, the stored preset when it lies
     * in 136 to 159, and 0 for a custom stop list or an out-of-range value.
     */
    public int getGradientPreset() {
        if ((getType() != 2) || (getGradientColorType() != 3)) {
            return -1;
        }
        EscherProperty prop = EscherPropertyHelper.getProperty(getEffectiveShapeData(), GRADIENT_PRESET_ID);
        EscherSimpleProperty simple = prop instanceof EscherSimpleProperty
                ? ((EscherSimpleProperty) prop)
                : null;
        if (simple != null && ((0xFFFFFFFFL & simple.getValue()) >= 136) && ((0xFFFFFFFFL & simple.getValue()) <= 159)) {
            return (int) (0xFFFFFFFFL & simple.getValue());
        }
        return 0;
    }

    /**
     * Presets outside 136 to 159 are ignored. The preset number selects the row preset - 136 of
     * GRADIENT_PRESETS, whose bytes are copied after a 6-byte header. Example: a 40-byte row gives
     * 5 stops and a 46-byte blob.
     */
    @SuppressWarnings("unchecked")
    public void setGradientPreset(int preset) {
        EscherPropertyTable props = EscherPropertyHelper.getPropertyTable(getOwnerData());
        if (props == null) {
            return;
        }
        if ((preset < 136) || (preset > 159)) {
            return;
        }
        // setType must run before the preset and stops are written, because its gradient branch
        // removes every id from BACK_OPACITY_ID up, which includes both of them.
        if (getType() != 2) {
            setType(2);
        }
        props.set_Item(BitMath.toKey(GRADIENT_PRESET_ID), new EscherSimpleProperty(GRADIENT_PRESET_ID, false, preset));

        int presetIndex = preset - 136;
        // The header matches what getGradientStopList reads: the stop count in the first two
        // shorts and the entry size 8 at offset 4.
        BinaryPropertyValue binary = new BinaryPropertyValue(GRADIENT_STOPS_ID, false,
                6 + AbstractArray.wrap(GRADIENT_PRESETS[presetIndex]).getLength());
        binary.setData(new byte[binary.getLength()]);
        int presetCount = AbstractArray.wrap(GRADIENT_PRESETS[presetIndex]).getLength() / 8;
        ByteReader.writeShort(binary.getData(), 0, presetCount);
        ByteReader.writeShort(binary.getData(), 2, presetCount);
        ByteReader.writeShort(binary.getData(), 4, 8);
        System.arraycopy(GRADIENT_PRESETS[presetIndex], 0, binary.getData(), 6, GRADIENT_PRESETS[presetIndex].length);
        props.set_Item(BitMath.toKey(GRADIENT_STOPS_ID), binary);
    }

    // Records the preset number when the stored stops match one of the built-in tables.
    private void syncGradientPreset() {
        EscherProperty prop = EscherPropertyHelper.getProperty(getOwnerData(), GRADIENT_STOPS_ID);
        BinaryPropertyValue binary = prop instanceof BinaryPropertyValue ? ((BinaryPropertyValue) prop) : null;
        if (binary != null) {
            // Compares the custom stops against each built-in row in turn. The first match stores
            // that row's preset number, 136 plus the row index, and returns.
            for (int i = 0; i < AbstractArray.wrapWithRank(GRADIENT_PRESETS, 1, true).getLength(); i++) {
                byte[] data = binary.getData();
                byte[] preset = GRADIENT_PRESETS[i];
                // A row can match only if the blob's count times 8 equals the row length and the
                // blob holds that many bytes after its header. The byte comparison then covers the
                // colors, padding and positions.
                if (ByteReader.readShort(data, 0) * 8 == preset.length && AbstractArray.wrap(data).getLength() >= preset.length + 6) {
                    int j;
                    for (j = 0; j < preset.length; j++) {
                        if (preset[j] != data[j + 6]) {
                            break;
                        }
                    }
                    if (j == preset.length) {
                        getOwnerData().getPropertyHolder().getProperties().set_Item(BitMath.toKey(GRADIENT_PRESET_ID),
                                new EscherSimpleProperty(GRADIENT_PRESET_ID, false, 136 + i));
                        return;
                    }
                }
            }
        }

        // When no row matches, any stored preset number is removed, so getGradientPreset reports 0
        // for custom stops.
        PropertyHolder holder = getOwnerData().getPropertyHolder();
        if (holder == null) {
            return;
        }
        EscherPropertyTable props = holder.getProperties();
        if (props == null) {
            return;
        }
        if (props.contains(BitMath.toKey(GRADIENT_PRESET_ID))) {
            props.removeItem(BitMath.toKey(GRADIENT_PRESET_ID));
        }
    }

    /**
     * Returns the current stops as a ColorBlend. The result is empty or null-backed when
     * getGradientStopList returns null, that is for anything but a color-type 3 gradient.
     */
    public ColorBlend getGradientStops() {
        return ColorBlend.fromSampleSet(getColorBlendSet());
    }

    /**
     * Delegates to setColorBlendSet, which validates the blend, so invalid blends throw
     * PptEditException.
     */
    public void setGradientStops(ColorBlend blend) {
        setColorBlendSet(blend.getSampleSet());
    }

    SampleSet getColorBlendSet() {
        return toSampleSet(getGradientStopList());
    }

    /**
     * The blend must have at least 2 entries, start at 0, end at 1 and not decrease. It is then
     * stored as a stops blob, which makes the fill a color-type 3 gradient. Alphas are not stored;
     * getGradientStopList later rebuilds them from the foreground and background alphas.
     */
    void setColorBlendSet(SampleSet blend) {
        if (EscherPropertyHelper.getPropertyTable(getOwnerData()) == null) {
            return;
        }
        float[] positions = blend.getSamples();
        Color2[] colors = blend.getItems();
        int count = AbstractArray.wrap(positions).getLength();
        if (count < 2) {
            throw new PptEditException("Invalid ColorBlend object: ColorBlend must contain at list 2 entries.");
        }
        // The tolerance 1.5258789e-05 is 1 / 65536, one step of the stored position. First and
        // last positions within it are snapped to exactly 0 and 1 in the samples array.
        if (MathUtil2.absFloat(positions[0]) > 1.5258789e-05F) {
            throw new PptEditException("Invalid ColorBlend object: first position must be 0.");
        }
        positions[0] = 0;
        if (MathUtil2.absFloat(positions[AbstractArray.wrap(positions).getLength() - 1] - 1) > 1.5258789e-05F) {
            throw new PptEditException("Invalid ColorBlend object: last position must be 1.");
        }
        positions[AbstractArray.wrap(positions).getLength() - 1] = 1;
        for (int i = 1; i < count; i++) {
            if (positions[i] < positions[i - 1]) {
                throw new PptEditException("Invalid ColorBlend object: positions must be in ascent order.");
            }
        }

        // setType runs before the blob is written, because it clears the stops id for a new
        // gradient.
        if (getType() != 2) {
            setType(2);
        }

        BinaryPropertyValue binary = new BinaryPropertyValue(GRADIENT_STOPS_ID, false, 6 + (8 * count));
        binary.setData(new byte[binary.getLength()]);
        ByteReader.writeShort(binary.getData(), 0, count);
        ByteReader.writeShort(binary.getData(), 2, count);
        ByteReader.writeShort(binary.getData(), 4, 8);
        for (int i = 0; i < count; i++) {
            // Each 8-byte entry holds red, green and blue, a zero byte, then the position times
            // 65536. For example 0.25 is stored as 16384.
            binary.getData()[6 + (i * 8)] = colors[i].getRed();
            binary.getData()[(6 + (i * 8)) + 1] = colors[i].getGreen();
            binary.getData()[(6 + (i * 8)) + 2] = colors[i].getBlue();
            binary.getData()[(6 + (i * 8)) + 3] = 0;
            ByteReader.writeInt(binary.getData(), (6 + (i * 8)) + 4, (int) MathUtil2.toFixed(
                    positions[i] * 65536));
        }
        getOwnerData().getPropertyHolder().getProperties().set_Item(
                BitMath.toKey(GRADIENT_STOPS_ID), binary);
        // After the write, syncGradientPreset records a preset number if the new stops equal a
        // built-in row, and removes a stale one otherwise.
        syncGradientPreset();
    }

    /**
     * With createIfMissing set, gradients of color type 1 or 2 get a two-stop list from the
     * foreground to the background. The list is then reshaped by the focus so that the blend peaks
     * where the focus puts it, and finally passed through normalizeStops.
     */
    SortedList getFillStops(boolean createIfMissing) {
        SortedList list = getGradientStopList();
        if (list == null) {
            if (!createIfMissing) {
                return null;
            }
            Color2 foreColor = getForeColorValue().copy();
            Color2 backColor = getBackColorValue().copy();
            if (getGradientColorType() == 1) {
                int r, g, b;
                // For color type 1 the end color is derived from the foreground by the degree.
                // Below 10, each channel is scaled by degree / 9, so it falls to 0 at degree 0.
                // From 10 up, each channel moves toward 255 by (degree - 9) / 10. Example: red 200
                // gives 88 at degree 4 and 227 at degree 14.
                int degree = getGradientDegree() & 0xFF;
                if (degree < 10) {
                    r = (((foreColor.getRed() & 0xFF) * degree) / 9);
                    g = (((foreColor.getGreen() & 0xFF) * degree) / 9);
                    b = (((foreColor.getBlue() & 0xFF) * degree) / 9);
                } else {
                    r = (((255 - (foreColor.getRed() & 0xFF)) * (degree - 9)) / 10) + (foreColor
                            .getRed() & 0xFF);
                    g = (((255 - (foreColor.getGreen() & 0xFF)) * (degree - 9)) / 10) + (foreColor
                            .getGreen() & 0xFF);
                    b = (((255 - (foreColor.getBlue() & 0xFF)) * (degree - 9)) / 10) + (foreColor.getBlue(

                    ) & 0xFF);
                }
                Color2.fromArgb(getBackColorValue().getAlpha() & 0xFF, r, g, b).copyTo(backColor);
            }
            // Other color types leave the list null here, so only the focus handling below can
            // produce stops for them.
            if ((getGradientColorType() == 2) || (getGradientColorType() == 1)) {
                list = new SortedList(2);
                list.set_Item(DpiUtil.toKey(0.0F), foreColor.copy());
                list.set_Item(DpiUtil.toKey(1.0F), backColor.copy());
            }
        }
        SortedList list1 = list;
        // The focus is scaled to -1 to 1. Linear style uses it directly, other styles use 1 -
        // focus, and an offset of 1 leaves the stops as they are. With a null list and offset 1,
        // null reaches normalizeStops and null is returned.
        float focus = (float) getGradientFillFocus() / 100;
        float offset = getGradientStyle() == 1 ? focus : 1 - focus;
        if (offset != 1) {
            if (list == null) {
                list = new SortedList();
            }
            int size = list.size();
            // A whole-number offset (0, -1 or 2) mirrors every position as 1 - p, reversing the
            // blend.
            if (offset % 1 == 0) {
                list1 = new SortedList(size);
                for (int i = 0; i < size; i++) {
                    list1.set_Item(DpiUtil.toKey(1 - (Float) list.getKey(i)),
                            ((Color2) list.getByIndex(i)).copy());
                }
            } else {
                list1 = new SortedList(size * 2);
                // A positive fraction f places each stop twice, at p * f and at f + (1 - p) * (1 -
                // f). Example: f 0.5 with stops 0 (fore) and 1 (back) gives fore at 0, back at
                // 0.5, fore at 1. The second back stop lands on 0.5 again and overwrites the
                // first.
                float fraction = offset % 1;
                if (fraction > 0) {
                    for (int i = 0; i < size; i++) {
                        list1.set_Item(DpiUtil.toKey(((Float) list.getKey(i)
                                ) * fraction), ((Color2) list.getByIndex(i)).copy());
                        list1.set_Item(DpiUtil.toKey(fraction + ((1 - (Float) list.getKey(i)
                                )) * (1 - fraction)), ((Color2) list.getByIndex(i)).copy());
                    }
                } else {
                    // Java's % keeps the sign, so a negative offset such as -0.25 gives inverse
                    // 0.75. Stops go to (1 - p) * 0.75 and 0.75 + p * 0.25, which for the same two
                    // stops yields back at 0, fore at 0.75 and back at 1.
                    float inverse = 1 + fraction;
                    for (int i = 0; i < size; i++) {
                        list1.set_Item(DpiUtil.toKey(((1 - (Float) list.getKey(i))
                                ) * inverse), ((Color2) list.getByIndex(i)).copy());
                        list1.set_Item(DpiUtil.toKey(inverse + ((Float) list.getKey(i))
                                * (1 - inverse)), ((Color2) list.getByIndex(i)).copy());
                    }
                }
            }
        }

        // normalizeStops returns null for fewer than 2 stops, which includes the empty list
        // created above when no stops existed.
        return normalizeStops(list1);
    }

    // A plain two-stop blend gets extra intermediate stops interpolated in gamma-decoded space.
    @SuppressWarnings("unchecked")
    static SortedList normalizeStops(SortedList list) {
        // Lists with fewer than two stops give null, which createBrushFromPoints treats as having
        // no blend.
        if (list == null || list.size() < 2) {
            return null;
        }
        SortedList result = new SortedList();
        float lastPosition = -1;
        Color2 lastColor = Color2.EMPTY_COLOR.copy();
        Iterator iterator = CollectionIterators.iteratorOf(list.getKeyList());
        while (iterator.hasNext()) {
            float position = (Float) iterator.next();
            if (!result.contains(DpiUtil.toKey(position))) {
                result.addItem(DpiUtil.toKey(position), list.get_Item(DpiUtil.toKey(position)));
            }
            // Tracks the color at the highest position seen. If the last key is below 1, that
            // color is repeated at 1 so the result always ends at 1.
            if (position >= lastPosition) {
                lastPosition = position;
                ((Color2) list.get_Item(DpiUtil.toKey(position))).copyTo(lastColor);
            }
        }
        if ((Float) result.getKey(result.size() - 1) < 1) {
            result.addItem(DpiUtil.toKey(1.0F), lastColor.copy());
        }

        // The extra stops are added only when the input had exactly two stops at 0 and 1 and the
        // two colors differ according to isSameAs. Any other list is returned with its own stops
        // unchanged.
        if (list.size() == 2 && result.size() == 2 && ((Float) result.getKey(0)).floatValue() == 0 && ((Float) result.getKey(1)).floatValue() == 1) {
            ColorHsl startColor = new ColorHsl(((Color2) result.getByIndex(0)).copy());
            ColorHsl endColor = new ColorHsl(((Color2) result.getByIndex(1)).copy());

            if (!endColor.isSameAs(startColor)) {
                float startRed = gammaDecode(startColor.red);
                float startGreen = gammaDecode(startColor.green);
                float startBlue = gammaDecode(startColor.blue);
                float startAlpha = gammaDecode(startColor.alpha);
                float endRed = gammaDecode(endColor.red);
                float endGreen = gammaDecode(endColor.green);
                float endBlue = gammaDecode(endColor.blue);
                float endAlpha = gammaDecode(endColor.alpha);
                result.setCapacity(2 + (2 * AbstractArray.wrap(BLEND_WEIGHTS).getLength()));

                // Each channel, alpha included, is interpolated linearly after gammaDecode and
                // re-encoded with gammaEncode. This bends the blend compared with a plain linear
                // mix in encoded values.
                for (int i = 0; i < AbstractArray.wrap(BLEND_WEIGHTS).getLength(); i++) {
                    result.addItem(DpiUtil.toKey(BLEND_OFFSETS[i]),
                            new ColorHsl(gammaEncode(startRed + ((endRed - startRed) * BLEND_WEIGHTS[i])), gammaEncode(
                                    startGreen + ((endGreen - startGreen) * BLEND_WEIGHTS[i])), gammaEncode(startBlue + ((endBlue - startBlue
                                    ) * BLEND_WEIGHTS[i])), gammaEncode(startAlpha + ((endAlpha - startAlpha) * BLEND_WEIGHTS[i]))).toColor().copy());
                    result.addItem(DpiUtil.toKey(1 - BLEND_OFFSETS[i]), new ColorHsl(gammaEncode(startRed
                            + ((endRed - startRed) * (1 - BLEND_WEIGHTS[i]))),
                            gammaEncode(startGreen + ((endGreen - startGreen) * (1 - BLEND_WEIGHTS[i]))),
                            gammaEncode(startBlue + ((endBlue - startBlue) * (1 - BLEND_WEIGHTS[i]))),
                            gammaEncode(startAlpha + ((endAlpha - startAlpha) * (1 - BLEND_WEIGHTS[i])))).toColor().copy());
                }
            }
        }
        // Each stored color is replaced by a copy, so the result does not hold the same Color2
        // objects as the input list.
        for (int i = 0; i < result.size(); i++) {
            result.setByIndex(i, ((Color2) result.getByIndex(i)).copy());
        }
        return result;
    }

    /**
     * Converts a sorted stop list to a SampleSet, repeating the first and last colors at 0 and 1
     * when the list does not reach them. Example: keys 0.2 and 0.8 give four samples 0, 0.2, 0.8
     * and 1.
     */
    static SampleSet toSampleSet(SortedList list) {
        if (list == null) {
            return null;
        }
        int size = list.size();
        int offset = 0;
        int count = size;

        // An offset of 1 shifts every copied stop up one slot so that the padded sample at 0 can
        // occupy slot 0.
        if ((Float) list.getKey(0) > 0) {
            offset = 1;
            count++;
        }
        if ((Float) list.getKey(size - 1) < 1) {
            count++;
        }
        SampleSet set = new SampleSet(count);
        if (offset > 0) {
            set.getSamples()[0] = 0;

            (((Color2) list.getByIndex(0))).copyTo(set.getItems()[0]);
        }
        for (int index = 0; index < size; index++) {
            set.getSamples()[offset + index] = (Float) list.getKey(index);
            ((Color2) list.getByIndex(index)).copyTo(set.getItems()[offset + index]);
        }
        if (offset + size < count) {
            set.getSamples()[offset + size] = 1;
            ((Color2) list.getByIndex(size - 1)).copyTo(set.getItems()[offset + size]);
        }
        return set;
    }

    /**
     * Works only for type 4. The picture's blob GUID is compared with the GUID of each named
     * pattern from 1 to 48, and the first match is returned. A picture whose GUID matches no
     * pattern, such as one stored by a different writer, gives 0.
     */
    public int getPatternStyle() {
        EscherShape shape = getEffectiveShapeData();

        if (getType() != 4) {
            return 0;
        }

        EscherProperty prop = EscherPropertyHelper.getProperty(shape, PICTURE_ID);
        EscherSimpleProperty simple = prop instanceof EscherSimpleProperty ? ((EscherSimpleProperty) prop)
                : null;

        if (simple == null) {
            return 0;
        }

        // Assumes the stored picture id resolves to a picture with a blob. A dangling id fails
        // here rather than returning 0.
        Guid guid = getOwnerSlide().getParentPresentation().getPictures().getPictureById((int) (0xFFFFFFFFL & simple
                .getValue())).resource.getBlob().getGuid();
        for (int i = 1; i < 49; i++) {
            Guid candidate = ResourceUtil.loadPatternGuid(getPatternName(i)).getGuid();
            if (ObjectHelper.objectEquals(guid.getBytes(), candidate.getBytes())) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Indices 1 to 48 map to resource names, and any other index falls back to "25%", the same
     * name as 4.
     */
    static String getPatternName(int index) {
        switch (index) {
            case 1:
                return "05%";
            case 2:
                return "10%";
            case 3:
                return "20%";
            case 4:
                return "25%";
            case 5:
                return "30%";
            case 6:
                return "40%";
            case 7:
                return "50%";
            case 8:
                return "60%";
            case 9:
                return "70%";
            case 10:
                return "75%";
            case 11:
                return "80%";
            case 12:
                return "90%";
            case 13:
                return "Dark Horizontal";
            case 14:
                return "Dark Vertical";
            case 15:
                return "Dark Downward Diagonal";
            case 16:
                return "Dark Upward Diagonal";
            case 17:
                return "Small Checker Board";
            case 18:
                return "Trellis";
            case 19:
                return "Light Horizontal";
            case 20:
                return "Light Vertical";
            case 21:
                return "Light Downward Diagonal";
            case 22:
                return "Light Upward Diagonal";
            case 23:
                return "Small Grid";
            case 24:
                return "Dotted Diamond";
            case 25:
                return "Wide Downward Diagonal";
            case 26:
                return "Wide Upward Diagonal";
            case 27:
                return "Dashed Upward Diagonal";
            case 28:
                return "Dashed Downward Diagonal";
            case 29:
                return "Narrow Vertical";
            case 30:
                return "Narrow Horizontal";
            case 31:
                return "Dashed Vertical";
            case 32:
                return "Dashed Horizontal";
            case 33:
                return "Large Confetti";
            case 34:
                return "Large Grid";
            case 35:
                return "Horizontal Brick";
            case 36:
                return "Large Checker Board";
            case 37:
                return "Small Confetti";
            case 38:
                return "Zigzag";
            case 39:
                return "Solid Diamond";
            case 40:
                return "Diagonal Brick";
            case 41:
                return "Outlined Diamond";
            case 42:
                return "Plaid";
            case 43:
                return "Sphere";
            case 44:
                return "Weave";
            case 45:
                return "Dotted Grid";
            case 46:
                return "Divot";
            case 47:
                return "Shingle";
            case 48:
                return "Wave";
        }
        return "25%";
    }

    /**
     * Only acts on type 4 fills, and style 0 is ignored. As in setType, the template picture is
     * parsed, its data and uid are replaced with the named pattern's, and the result is added to
     * the presentation. The picture added before stays in the collection.
     */
    @SuppressWarnings("unchecked")
    public void setPatternStyle(int style) {
        EscherPropertyTable props;

        if (getType() != 4 || style == 0) {
            return;
        }
        props = EscherPropertyHelper.getPropertyTable(getOwnerData());
        if (props == null) {
            return;
        }

        // Styles above 48 fall back to the "25%" pattern through getPatternName, so they are
        // stored silently; getPatternStyle then reads them back as 4.
        StreamReader streamReader = new StreamReader(new ByteBuffer2(embeddedPictureData));

        PictureResource resource = ResourceFactory.loadResource(getOwnerSlide().getParentPresentation(), streamReader);
        PictureBlob blob = resource instanceof PictureBlob ? ((PictureBlob) resource) : null;
        byte[] data = (byte[]) ResourceUtil.loadPattern(getPatternName(style));
        Guid guid = ResourceUtil.loadPatternGuid(getPatternName(style)).getGuid();
        blob.setData(data);
        blob.setUid(guid.getBytes());
        int pictureIndex = getOwnerSlide().getParentPresentation().getPictures()
                .add(new Picture(getOwnerSlide().getParentPresentation(), blob));
        props.set_Item(BitMath.toKey(PICTURE_ID), new EscherSimpleProperty(PICTURE_ID, true,
                pictureIndex));
    }

    /**
     * Indices 1 to 24 map to texture resource names, and any other index gives "Newsprint", the
     * same name as 13.
     */
    private static String getTextureName(int style) {
        switch (style) {
            case 1:
                return "Papyrus";
            case 2:
                return "Canvas";
            case 3:
                return "Denim";
            case 4:
                return "Woven Mat";
            case 5:
                return "Water Droplets";
            case 6:
                return "Paper Bag";
            case 7:
                return "Fish Fossil";
            case 8:
                return "Sand";
            case 9:
                return "Green Marble";
            case 10:
                return "White Marble";
            case 11:
                return "Brown Marble";
            case 12:
                return "Granite";
            case 13:
                return "Newsprint";
            case 14:
                return "Recycled Paper";
            case 15:
                return "Parchment";
            case 16:
                return "Stationery";
            case 17:
                return "Blue Tissue Paper";
            case 18:
                return "Pink Tissue Paper";
            case 19:
                return "Purple Mesh";
            case 20:
                return "Bouquet";
            case 21:
                return "Cork";
            case 22:
                return "Walnut";
            case 23:
                return "Oak";
            case 24:
                return "Medium Wood";
        }
        return "Newsprint";
    }

    /**
     * Only acts on type 3 fills. Each call loads the texture and adds a new picture to the
     * presentation, then points PICTURE_ID at it.
     */
    public void setTextureStyle(int style) {
        if (getType() != 3) {
            return;
        }
        EscherPropertyTable props = EscherPropertyHelper.getPropertyTable(getOwnerData());
        if (props == null) {
            return;
        }
        RasterImage texture = ResourceUtil.loadTexture(getTextureName(style));
        final int index =
                getOwnerSlide().getParentPresentation().getPictures().add(new Picture(getOwnerSlide()
                        .getParentPresentation(), texture));
        props.set_Item(BitMath.toKey(PICTURE_ID), new EscherSimpleProperty(PICTURE_ID, true, index));
    }

    /**
     * A stored value whose high 16 bits are all ones is cut down to its low 16 bits, and the cut
     * value is written back through setPictureId. So this getter can change the record, though
     * only for types 3 and 5. Example: 0xFFFF0007 gives 7.
     */
    public int getPictureId() {
        EscherProperty prop = EscherPropertyHelper.getProperty(getEffectiveShapeData(), PICTURE_ID);
        EscherSimpleProperty simple = prop instanceof EscherSimpleProperty ? ((EscherSimpleProperty) prop) : null;
        if (simple != null) {
            long pictureValue = simple.getValue();
            if ((0xFFFFFFFFL & (pictureValue & 0xFFFF0000L)) == 4294901760L) {
                pictureValue &= 0xFFFF;
                setPictureId((int) (0xFFFFFFFFL & pictureValue));
            }
            return (int) (0xFFFFFFFFL & pictureValue);
        }
        return 0;
    }

    /**
     * Only types 5 and 3 accept a picture id. For pattern fills (type 4) the id is set only by
     * setType and setPatternStyle.
     */
    public void setPictureId(int pictureId) {
        if (getType() != 5 && getType() != 3) {
            return;
        }
        EscherPropertyTable props = EscherPropertyHelper.getPropertyTable(getOwnerData());
        if (props == null) {
            return;
        }
        props.set_Item(BitMath.toKey(PICTURE_ID), new EscherSimpleProperty(PICTURE_ID, true, pictureId));
    }

    /**
     * The shape's position and size are taken as the fill rectangle, with the default scale 576
     * and no path.
     */
    Brush3 createBrushForShape(Shape shape, float angle) {
        return createBrushCore(new RectangleF(shape.getX(), shape.getY(), shape.getWidth(), shape
                .getHeight()), angle, 576, null);
    }

    /**
     * The rectangle is copied because createBrushFromPoints may change the width or height it
     * receives.
     */
    Brush3 createBrush(RectangleF rect, float angle) {
        return createBrushCore(rect.copy(), angle, 576, null);
    }

    Brush3 createBrush(RectangleF rect, float angle, float scale) {
        return createBrushCore(rect.copy(), angle, scale, null);
    }

    Brush3 createBrushForShape(Shape shape, float angle,
                                                              GraphicsPath path) {
        return createBrushCore(new RectangleF(shape.getX(), shape.getY(), shape.getWidth(), shape
                .getHeight()), angle, 576, path);
    }

    Brush3 createBrush(RectangleF rect, float angle,
                                                     GraphicsPath path) {
        return createBrushCore(rect.copy(), angle, 576, path);
    }

    /**
     * Builds the four corners in the order top-left, top-right, bottom-right, bottom-left. The
     * center-point choice for the path gradient styles in createBrushFromPoints depends on that
     * order.
     */
    Brush3 createBrushCore(RectangleF rect,
                                                         float angle, float scale, GraphicsPath path) {
        return createBrushFromPoints(rect.copy(),
                new PointF[] { new PointF(rect.getLeft(), rect.getTop()), new PointF(rect.getRight(), rect.getTop()),
                        new PointF(rect.getRight(), rect.getBottom()), new PointF(rect.getLeft(), rect.getBottom()) }, angle, scale,
                path);
    }

    /**
     * Picks the brush by getType. Type 1 gives a single-color brush, 2 a linear or path gradient,
     * 3 a tiled texture, 4 a recolored pattern and 5 an image stretched to the rectangle. Every
     * image case falls back to a foreground-color brush when any exception is thrown.
     */
    Brush3 createBrushFromPoints(RectangleF rect,
            PointF[] points, float angle, float scale,
            GraphicsPath path) {
        // A zero width or height is raised to 1 so that the gradient angle and the center point
        // stay defined. The corner points, already built by the caller, are not updated.
        if (rect.getWidth() == 0) {
            rect.setWidth(1);
        }
        if (rect.getHeight() == 0) {
            rect.setHeight(1);
        }
        switch (getType()) {
            case 1:
                return new Brush2(getForeColorValue().copy());
            case 2: {
                float centerX = rect.getX() + (rect.getWidth() / 2);
                float centerY = rect.getY() + (rect.getHeight() / 2);

                // For a shape rotated by more than 0.1 degrees whose fill does not rotate with it,
                // the rotated bounds are computed through getRotatedBounds and setFrom with rect.
                // The corner points are then rebuilt from rect so both gradient kinds use the same
                // rectangle.
                if (MathUtil2.absFloat(angle) > 0.1 && !getRotateWithShape()) {
                    getRotatedBounds(path, rect.copy(), angle, centerX, centerY).setFrom(
                            rect);
                    points = new PointF[] { new PointF(rect.getLeft(), rect.getTop()), new PointF(rect.getRight(), rect.getTop()),
                            new PointF(rect.getRight(), rect.getBottom()), new PointF(rect.getLeft(), rect.getBottom()) };
                }

                final Color2 foreColor = getForeColorValue().copy();
                final Color2 backColor = getBackColorValue().copy();
                // The fill angle plus 90 degrees is corrected for the rectangle's aspect ratio
                // with atan2(sin * width, cos * height). Example: fill angle 45 on a 200 by 100
                // rectangle gives atan2(141.4, -70.7), about 116.6 degrees. Negative results are
                // moved into 0 to 360.
                float angleDeg = (0xFF & getGradientFillAngle()) + 90;
                double cosA = MathUtil2.cos(angleDeg / 180 * Math.PI);
                double sinA = MathUtil2.sin(angleDeg / 180 * Math.PI);
                double scaledCos = cosA * rect.getHeight();
                float gradientAngle = (float) ((MathUtil2.atan2(sinA * rect.getWidth(), scaledCos) * 180) / Math.PI);
                if (gradientAngle < 0) {
                    gradientAngle += 360;
                }

                // Kept signed here: a negative value swaps the colors below, while its absolute
                // value drives the fallback blend.
                float focus = ((float) getGradientFillFocus() / 100);

                // For color type 1 the back color is rebuilt from the foreground and the degree by
                // the same rule that getFillStops uses, so the two-color ends of the brush match
                // the derived stops.
                switch (getGradientColorType()) {
                    case 1:
                        getForeColorValue().copyTo(foreColor);
                        int r, g, b;
                        int degree = getGradientDegree() & 0xFF;
                        if (degree < 10) {
                            r = (((foreColor.getRed() & 0xFF) * degree) / 9);
                            g = (((foreColor.getGreen() & 0xFF) * degree) / 9);
                            b = (((foreColor.getBlue() & 0xFF) * degree) / 9);
                        } else {
                            r = (((255 - (foreColor.getRed() & 0xFF)) * (degree - 9)) / 10) + (foreColor
                                    .getRed() & 0xFF);
                            g = (((255 - (foreColor.getGreen() & 0xFF)) * (degree - 9)) / 10) + (foreColor
                                    .getGreen() & 0xFF);
                            b = (((255 - (foreColor.getBlue() & 0xFF)) * (degree - 9)) / 10) + (foreColor.getBlue(

                            ) & 0xFF);
                        }
                        Color2.fromArgb(getBackColorValue().getAlpha() & 0xFF, r, g, b).copyTo(
                                backColor);
                        break;

                    default:
                        break;
                }

                // A negative focus swaps the two colors.
                if (focus < 0) {
                    Color2 savedFore = foreColor.copy();
                    backColor.copyTo(foreColor);
                    savedFore.copyTo(backColor);
                }
                // getFillStops(true) already folds the focus into the stops. When it gives null,
                // the brush falls back to its own blend preset driven by the absolute focus.
                SampleSet blend = toSampleSet(getFillStops(true));
                // Linear style returns a linear brush. Every other gradient style builds a path
                // gradient from the same colors and blend.
                if (getGradientStyle() == 1) {
                    LinearGradientBrush linear = new LinearGradientBrush(rect.copy(),
                            foreColor.copy(), backColor.copy(), gradientAngle);
                    if (blend != null) {
                        linear.setColorBlend(blend);
                    } else {
                        linear.setTriangularBlendPreset(MathUtil2.absFloat(focus), 1);
                    }
                    // For an unrotated fill the three calls are skipped. For a rotated one they
                    // take centerX/centerY, then -angle, then -centerX/-centerY, the same sequence
                    // that the path and texture brushes below use around the rectangle's center.
                    linear.setWrapMode(0);

                    if (MathUtil2.absFloat(angle) > 0.1 && !getRotateWithShape()) {
                        linear.setBlendFactorsAt(centerX, centerY, 0);
                        linear.scaleTransform(-angle, 0);
                        linear.setBlendFactorsAt(-centerX, -centerY, 0);
                    }
                    return linear;
                }

                PathGradientBrush pathBrush;
                // Style 6 with a nonempty path uses the path's own outline. Setting the angle to 0
                // then skips the rotation below, since the path already follows the shape.
                if (path != null && path.getPointCount() > 0 && getGradientStyle() == 6) {
                    angle = 0;
                    pathBrush = new PathGradientBrush(path);
                } else {
                    pathBrush = new PathGradientBrush(points);
                }
                pathBrush.setSurroundColors(new Color2[] { backColor });
                pathBrush.setCenterColor(foreColor.copy());
                // Styles 2 to 5 anchor the center on a corner: 2 top-left, 3 top-right, 4
                // bottom-left, 5 bottom-right, for points in createBrushCore order. Any other
                // style uses the average of the points.
                switch (getGradientStyle()) {
                    case 2:
                        pathBrush.setCenterPoint(points[0].copy());
                        break;
                    case 3:
                        pathBrush.setCenterPoint(points[1].copy());
                        break;
                    case 4:
                        pathBrush.setCenterPoint(points[3].copy());
                        break;
                    case 5:
                        pathBrush.setCenterPoint(points[2].copy());
                        break;
                    default:
                        // For four rectangle corners the average is the rectangle's center. A path
                        // from another caller gives the plain mean of its points.
                        float sumX = 0;
                        float sumY = 0;
                        for (PointF point : points) {
                            sumX += point.getX();
                            sumY += point.getY();
                        }
                        float avgX = sumX / points.length;
                        float avgY = sumY / points.length;
                        pathBrush.setCenterPoint(new PointF(avgX, avgY));
                        break;
                }
                // Path gradients use the same blend set as linear ones; only the fallback preset
                // method differs.
                if (blend != null) {
                    pathBrush.setColorBlend(blend);
                } else {
                    pathBrush.setBlendPreset(MathUtil2.absFloat(focus), 1);
                }
                if (MathUtil2.absFloat(angle) > 0.1 && !getRotateWithShape()) {
                    pathBrush.translateTransform(centerX, centerY, 0);
                    pathBrush.rotate(-angle, 0);
                    pathBrush.translateTransform(-centerX, -centerY, 0);
                }
                return pathBrush;
            }
            case 3:
                // The texture is rotated about the rectangle's center if needed, then moved to the
                // rectangle's origin and scaled by scale / DPI. Example: the default 576 on a 96
                // DPI image gives a factor of 6. The image is disposed once the brush holds it.
                try {
                    ImageBase image = getOwnerSlide().getParentPresentation()
                            .getPictures().getPictureById(getPictureId()).getImage();
                    TextureBrush texture = new TextureBrush(image);
                    if (MathUtil2.absFloat(angle) > 0.1 && !getRotateWithShape()) {
                        float centerX = rect.getX() + (rect.getWidth() / 2);
                        float centerY = rect.getY() + (rect.getHeight() / 2);
                        getRotatedBounds(path, rect.copy(), angle, centerX, centerY).setFrom(
                                rect);
                        texture.translateAt(centerX, centerY, 0);
                        texture.rotateAt(-angle, 0);
                        texture.translateAt(-centerX, -centerY, 0);
                    }
                    texture.translateAt(rect.getX(), rect.getY(), 0);
                    texture.scaleAt(scale / image.getDpiX(), scale / image.getDpiY(), 0);
                    image.dispose();
                    return texture;
                } catch (Exception e) {
                    ResourceUtil.ignoreException(e);
                    return new Brush2(getForeColorValue().copy());
                }
            case 4:
                // Pattern pictures are expected to be 8 by 8. Each transparent pixel becomes the
                // back color and every other pixel the fore color, so the stored pattern acts only
                // as a mask.
                try {
                    RasterImage image = (RasterImage) getOwnerSlide()
                            .getParentPresentation().getPictures().getPictureById(getPictureId())
                            .getImage();
                    final Color2 backColor = getBackColorValue().copy();
                    final Color2 foreColor = getForeColorValue().copy();
                    int x = 0;
                    for (; x < 8; x++) {
                        int y = 0;
                        for (; y < 8; y++) {
                            if (image.getPixel(x, y).getArgb() == Color2.getTransparent().getArgb()) {
                                image.setPixel(x, y, backColor.copy());
                            } else {
                                image.setPixel(x, y, foreColor.copy());
                            }

                        }
                    }

                    TextureBrush texture = new TextureBrush(image);
                    image.dispose();
                    if (MathUtil2.absFloat(angle) > 0.1 && !getRotateWithShape()) {
                        float centerX = rect.getX() + (rect.getWidth() / 2);
                        float centerY = rect.getY() + (rect.getHeight() / 2);
                        texture.translateAt(centerX, centerY, 0);
                        texture.rotateAt(-angle, 0);
                        texture.translateAt(-centerX, -centerY, 0);
                    }
                    // There is no move to the rectangle's origin here, unlike textures. The
                    // default scale of 576 gives 576 / 72 = 8 per pattern pixel.
                    texture.scale(scale / 72, scale / 72);
                    return texture;
                } catch (Exception e) {
                    ResourceUtil.ignoreException(e);
                    return new Brush2(getForeColorValue().copy());
                }
            case 5:
                // The image is stretched to the rectangle. Example: a 200-wide rectangle with a
                // 50-wide image gives an x factor of 4.
                try {
                    ImageBase image = getOwnerSlide().getParentPresentation()
                            .getPictures().getPictureById(getPictureId()).getImage();
                    final TextureBrush texture = new TextureBrush(image,
                            4);
                    if (MathUtil2.absFloat(angle) > 0.1 && !getRotateWithShape()) {
                        float centerX = rect.getX() + (rect.getWidth() / 2);
                        float centerY = rect.getY() + (rect.getHeight() / 2);
                        getRotatedBounds(path, rect.copy(), angle, centerX, centerY).setFrom(
                                rect);
                        texture.translateAt(centerX, centerY, 0);
                        texture.rotateAt(-angle, 0);
                        texture.translateAt(-centerX, -centerY, 0);
                    }
                    texture.translateAt(rect.getX(), rect.getY(), 0);
                    texture.scaleAt(rect.getWidth() / image.getWidth4(), rect.getHeight() / image.getHeight4(),
                            0);
                    image.dispose();
                    return texture;
                } catch (Exception e) {
                    ResourceUtil.ignoreException(e);
                    return new Brush2(getForeColorValue().copy());
                }
        }

        // Types 0, 6 and -1 fall through to here and get a deep clone of the tokenSlot86 value.
        return (Brush3) KeywordTokens2.tokenSlot86().deepClone();
    }

    /**
     * Rotates the four corners of rect about (centerX, centerY) and returns the axis-aligned box
     * spanned by their minimum and maximum coordinates.
     */
    private static RectangleF getTransformedBounds(RectangleF rect, float angle, float centerX, float centerY) {
        Matrix matrix = new Matrix();
        matrix.rotateAt(angle, new PointF(centerX, centerY));
        PointF[] points = new PointF[] { new PointF(rect.getLeft(), rect.getTop()), new PointF(rect.getRight(), rect
                .getTop()),
                new PointF(rect.getRight(), rect.getBottom()), new PointF(rect.getLeft(), rect.getBottom()) };
        matrix.transformPoints(points);
        float minX = points[0].getX();
        float maxX = points[0].getX();
        float minY = points[0].getY();
        float maxY = points[0].getY();
        for (int i = 1; i < AbstractArray.wrap(points).getLength(); i++) {
            if (minX > points[i].getX()) {
                minX = points[i].getX();
            }
            if (maxX < points[i].getX()) {
                maxX = points[i].getX();
            }
            if (minY > points[i].getY()) {
                minY = points[i].getY();
            }
            if (maxY < points[i].getY()) {
                maxY = points[i].getY();
            }
        }
        return new RectangleF(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * Holds the PointF array component class, computed the first time getRotatedBounds needs it
     * and reused on later calls.
     */
    static Class cachedComponentClass;

    /**
     * The bounding box is computed over the points that matrix.transformPoints rotates. A path
     * with more than two points uses a new array of pointCount points, each paired with the
     * matching path point through setFrom; otherwise the four corners of rect are used.
     */
    private static RectangleF getRotatedBounds(GraphicsPath path, RectangleF rect, float angle, float centerX,
                                               float centerY) {
        final Matrix matrix = new Matrix();
        matrix.rotateAt(angle, new PointF(centerX, centerY));
        PointF[] points;
        if (path != null && path.getPointCount() > 2) {
            int pointCount = path.getPointCount();
            Class componentClass = cachedComponentClass;

            if (componentClass == null) {
                componentClass = new PointF[0].getClass().getComponentType();
                cachedComponentClass = componentClass;
            }

            points = (PointF[]) (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil
                    .getArrayClass(componentClass), pointCount));
            PointF[] pathPoints = path.getPoints();
            for (int i = 0; i < pointCount; i++) {
                pathPoints[i].setFrom(points[i]);
            }
        } else {
            points = new PointF[] { new PointF(rect.getLeft(), rect.getTop()), new PointF(rect.getRight(), rect.getTop()),
                    new PointF(rect.getRight(), rect.getBottom()), new PointF(rect.getLeft(), rect.getBottom()) };
        }
        matrix.transformPoints(points);
        float minX = points[0].getX();
        float maxX = points[0].getX();
        float minY = points[0].getY();
        float maxY = points[0].getY();
        for (int i = 1; i < AbstractArray.wrap(points).getLength(); i++) {
            if (minX > points[i].getX()) {
                minX = points[i].getX();
            }
            if (maxX < points[i].getX()) {
                maxX = points[i].getX();
            }
            if (minY > points[i].getY()) {
                minY = points[i].getY();
            }
            if (maxY < points[i].getY()) {
                maxY = points[i].getY();
            }
        }
        return new RectangleF(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * Raises a channel to the power 2.2. Example: 0.5 gives about 0.218, so mixing in this space
     * gives darker tones more room.
     */
    private static float gammaDecode(float value) {
        return (float) MathUtil2.pow(value, GAMMA);
    }

    /**
     * Raises a channel to the power 1/2.2, the inverse of gammaDecode. Example: 0.218 gives back
     * about 0.5.
     */
    private static float gammaEncode(float value) {
        return (float) MathUtil2.pow(value, INVERSE_GAMMA);
    }

}
