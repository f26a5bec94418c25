/*
 * Exposes the owner's 3-D extrusion settings (visibility, preset styles, colour, depth, rotation,
 * skew, viewpoint and lighting) as typed getters and setters over integer-keyed entries in the
 * owner's property map. Every accessor goes through getLongProperty or setLongProperty. These look
 * an entry up by id and fall back to a per-property default when it is absent, and a setter that
 * writes that default drops the entry. Fractional values are stored as fixed-point integers scaled
 * by 65536 or another fixed factor, so setters quantise and getters divide back. The preset
 * methods compare or overwrite several properties together, so their results depend on values set
 * one by one elsewhere.
 */
package com.aspose.slides;

import com.aspose.slides.ms.system.Array;
import com.aspose.slides.arrays.MathUtil2;

import java.awt.Color;

public final class ThreeDFormat {
    private Object owner;
    private static final float centimeterScale = 12599.206F;
    /**
     * Each row holds direct-light X, direct-light Y, reflected-light X and reflected-light Y, in
     * the order setLightingDirection writes them; row i is lighting direction i + 1, so the nine
     * rows give directions 1 to 9.
     */
    private static final int[][] lightDirectionPresets = new int[][]{ { -50000, -50000, 50000, 0 }, { 0, -50000, 0, 50000 }, { 50000, -50000, -50000, 0 }, { 50000, 0, -50000, 0 }, { 50000, 50000, -50000, 0 }, { 0, 50000, 0, -50000 }, { -50000, 50000, 50000, 0 }, { -50000, 0, 50000, 0 }, { 0, 0, 0, 0 } };

    /**
     * The private helpers treat any owner that is not a TextHolder as a Shape, so another type
     * fails with ClassCastException when it is first used.
     */
    ThreeDFormat(Object owner) {
        this.owner = owner;
    }

    public boolean getVisible() {
        // Visibility is bit 8 of property 703; the default 524288 has that bit clear, so an owner
        // with no entry reports false.
        return (this.getIntProperty(703, 524288) & 8) != 0;
    }

    public void setVisible(boolean visible) {
        // Only bit 8 is toggled and the other bits of property 703 are kept; -9 is every bit
        // except 8.
        int flags = this.getIntProperty(703, 524288);
        int newFlags;
        if (visible) {
            newFlags = flags | 8;
        } else {
            newFlags = flags & -9;
        }

        this.setIntProperty(703, newFlags, 524288);
        // Enabling also writes property 575 with a value equal to its own default, which removes
        // any stored 575 entry instead of storing one; disabling leaves 575 alone.
        if (visible) {
            this.setIntProperty(575, 131072, 131072);
        }

    }

    public int getThreeDStyle() {
        // Presets are tried in array order and the first one whose matches accepts the current
        // properties wins, giving its 1-based position; 0 means none matched.
        for(int index = 0; index < ThreeDStylePreset.PRESETS.length; ++index) {
            if (ThreeDStylePreset.PRESETS[index].matches(this)) {
                return index + 1;
            }
        }

        return 0;
    }

    public void setThreeDStyle(int style) {
        int index = style - 1;
        // Style numbers are 1-based; 0, negatives and values past the table are ignored and change
        // nothing.
        if (index >= 0 && index < ThreeDStylePreset.PRESETS.length) {
            ThreeDStylePreset.PRESETS[index].applyTo(this);
        }
    }

    public int getThreeDRenderingType() {
        return this.getIntProperty(713, 0);
    }

    public void setThreeDRenderingType(int type) {
        this.setIntProperty(713, type, 0);
    }

    com.aspose.slides.drawing.render.Color2 getExtrusionColorFormat() {
        // With no entry for property 647 this returns Color2.EMPTY, before the default 134217731
        // could ever be used.
        if (!this.getPropertyContainer().getProperties().getPropertyMap().containsKey(com.aspose.slides.core.core.system.system.system.util.core.BitMath.keyOf(647))) {
            return com.aspose.slides.drawing.render.Color2.EMPTY;
        } else {
            long value = this.getLongProperty(647, 134217731L);
            // If the top seven bits (mask 0xFE000000) are all set, as setExtrusionColorFormat
            // writes them, only the low 24 colour bits are kept.
            if ((value & 4261412864L) == 4261412864L) {
                value &= 16777215L;
            }

            // A top byte of 16 selects a system colour; otherwise a non-negative index from
            // getExtrusionColorIndex is looked up in the owner slide's theme, and anything else is
            // decoded from the raw value.
            if ((int)(byte)((value & 4294967295L) >> 24) == 16) {
                return com.aspose.slides.drawing.render.Color2.fromSystemColor();
            } else {
                return this.getExtrusionColorIndex() >= 0 ? this.getOwnerSlide().getThemeColor(this.getExtrusionColorIndex()) : ResourceUtil.colorFromLong(value);
            }
        }
    }

    public Color getExtrusionColor() {
        return this.getExtrusionColorFormat().toColor();
    }

    void setExtrusionColorFormat(com.aspose.slides.drawing.render.Color2 color) {
        // Keeps the low 32 bits of the encoded colour and ORs in 0xFE000000, the marker
        // getExtrusionColorFormat strips; the marker makes the value non-zero, so it never equals
        // the 0 default and the entry is always stored.
        this.setLongProperty(647, ResourceUtil.colorToLong(color.getRawColor()) & 4294967295L | 4261412864L, 0L);
    }

    public void setExtrusionColor(Color color) {
        this.setExtrusionColorFormat(com.aspose.slides.drawing.render.Color2.fromColor(color));
    }

    public short getExtrusionColorIndex() {
        // -2 signals that property 647 is absent, which callers can tell apart from -1, meaning
        // the stored value is not read as an index.
        if (!this.getPropertyContainer().getProperties().getPropertyMap().containsKey(com.aspose.slides.core.core.system.system.system.util.core.BitMath.keyOf(647))) {
            return -2;
        } else {
            long value = this.getLongProperty(647, 134217731L);
            // flags is the top byte of the low 32 bits, and its bits decide how the rest of the
            // value is read.
            byte flags = (byte)((int)((value & 4294967295L) >> 24));
            // When none of bits 1, 2, 8 and 16 (mask 27) are set, the top byte itself is the
            // index, but only if bit 4 is set and bits 3 to 23 of the value are zero; otherwise
            // -1.
            if ((flags & 255 & 27) == 0) {
                return (flags & 255 & 4) != 0 && (value & 4294967295L & 16777208L) == 0L ? (short)(flags & 255) : -1;
            } else if ((flags & 255 & 8) == 0 && (flags & 255 & 16) != 0) {
                return -1;
            } else {
                // With bit 8 set the index is the low 16 bits, otherwise the top byte. Example:
                // setExtrusionColorIndex(5) stores 0x08000005, whose top byte 8 fails the mask-27
                // zero test and has bit 8, so this returns 5.
                return (flags & 255 & 8) != 0 ? (short)((int)(short)((int)(value & 4294967295L & 65535L))) : (short)(flags & 255);
            }
        }
    }

    public void setExtrusionColorIndex(short index) {
        if (index < 0) {
            // A negative index turns the colour currently resolved by getExtrusionColorFormat into
            // an explicit colour entry, replacing any index-based value.
            this.setExtrusionColorFormat(this.getExtrusionColorFormat().getRawColor());
        } else {
            // Stores 0x08000000 with the index in the low 16 bits; the 0 default never matches, so
            // the entry is always written.
            this.setLongProperty(647, 0x8000000 | index & '\uffff', 0L);
        }

    }

    public float getDepth() {
        // Stored as depth × 12700 and truncated toward zero on write; the default 457200 reads
        // back as 36.
        return (float)this.getIntProperty(645, 457200) / 12700.0F;
    }

    public void setDepth(float depth) {
        this.setIntProperty(645, (int)(depth * 12700.0F), 457200);
    }

    public float getAngleY() {
        // Angles are fixed-point at 65536 per unit, and the setter truncates rather than rounds,
        // so 1.5 is stored as 98304.
        return (float)this.getIntProperty(704, 0) / 65536.0F;
    }

    public void setAngleY(float angle) {
        this.setIntProperty(704, (int)(angle * 65536.0F), 0);
    }

    public float getAngleX() {
        return (float)this.getIntProperty(705, 0) / 65536.0F;
    }

    public void setAngleX(float angle) {
        this.setIntProperty(705, (int)(angle * 65536.0F), 0);
    }

    public boolean getPerspectiveProjection() {
        // Perspective is reported when bit 4 of property 767 is clear; the default 262148 has it
        // set, so an absent entry means parallel projection.
        return (this.getIntProperty(767, 262148) & 4) == 0;
    }

    public void setPerspectiveProjection(boolean perspective) {
        // Choosing parallel writes the default and so deletes the entry; perspective stores
        // 262144, which differs only in bit 4.
        this.setIntProperty(767, perspective ? 262144 : 262148, 262148);
    }

    public int getExtrusionDirection() {
        // Same first-match, 1-based scan as getThreeDStyle, over ThreeDPreset.PRESETS.
        for(int index = 0; index < ThreeDPreset.PRESETS.length; ++index) {
            if (ThreeDPreset.PRESETS[index].matches(this)) {
                return index + 1;
            }
        }

        return 0;
    }

    public void setExtrusionDirection(int direction) {
        int index = direction - 1;
        if (index >= 0 && index < ThreeDPreset.PRESETS.length) {
            ThreeDPreset.PRESETS[index].applyTo(this);
        }
    }

    public float getSkewAngle() {
        // The default -8847360 is -135 × 65536, so an unset skew angle reads as -135.
        return (float)this.getIntProperty(720, -8847360) / 65536.0F;
    }

    public void setSkewAngle(float angle) {
        // Normalises into [-360, 180]: 270 becomes -90 and is stored as -5898240, 540 becomes 180,
        // and -360 is kept as it is.
        if (angle != -360.0F) {
            angle %= 360.0F;
        }

        if (angle > 180.0F) {
            angle -= 360.0F;
        }

        this.setIntProperty(720, (int)MathUtil2.round(angle * 65536.0F), -8847360);
    }

    public short getSkewAmount() {
        return (short)this.getIntProperty(721, 50);
    }

    public void setSkewAmount(short amount) {
        this.setIntProperty(721, amount, 50);
    }

    public float getViewpointOriginX() {
        // Stored relative to 0.5 in steps of 1/65536: the X default 32768 reads as 1.0, the Y
        // default -32768 reads as 0.0, and setViewpointOriginX(0.75) stores 16384.
        return (float)this.getIntProperty(718, 32768) / 65536.0F + 0.5F;
    }

    public void setViewpointOriginX(float origin) {
        this.setIntProperty(718, (int)MathUtil2.round((origin - 0.5F) * 65536.0F), 32768);
    }

    public float getViewpointOriginY() {
        return (float)this.getIntProperty(719, -32768) / 65536.0F + 0.5F;
    }

    public void setViewpointOriginY(float origin) {
        this.setIntProperty(719, (int)MathUtil2.round((origin - 0.5F) * 65536.0F), -32768);
    }

    public float getViewpointOffsetX() {
        // The public offsets are the raw values divided by 12599.206 and are rounded on write; the
        // raw X default 1250000 reads as about 99.21 and the Y default as about -99.21.
        return (float)this.getViewpointOffsetXRaw() / 12599.206F;
    }

    public void setViewpointOffsetX(float offset) {
        this.setViewpointOffsetXRaw((int)MathUtil2.round(offset * 12599.206F));
    }

    public float getViewpointOffsetY() {
        return (float)this.getViewpointOffsetYRaw() / 12599.206F;
    }

    public void setViewpointOffsetY(float offset) {
        this.setViewpointOffsetYRaw((int)MathUtil2.round(offset * 12599.206F));
    }

    /**
     * These raw accessors work in stored units, skipping the division and its rounding.
     */
    int getViewpointOffsetXRaw() {
        return this.getIntProperty(715, 1250000);
    }

    void setViewpointOffsetXRaw(int offset) {
        this.setIntProperty(715, offset, 1250000);
    }

    int getViewpointOffsetYRaw() {
        return this.getIntProperty(716, -1250000);
    }

    void setViewpointOffsetYRaw(int offset) {
        this.setIntProperty(716, offset, -1250000);
    }

    float getDiffuse() {
        // Stored × 65536 like the other fractions, but rounded with MathUtil2.round on write
        // instead of truncated.
        return (float)this.getIntProperty(640, 0) / 65536.0F;
    }

    void setDiffuse(float diffuse) {
        this.setIntProperty(640, (int)MathUtil2.round(diffuse * 65536.0F), 0);
    }

    public float getDiffuseAmount() {
        return (float)this.getIntProperty(641, 65536) / 65536.0F;
    }

    public void setDiffuseAmount(float amount) {
        this.setIntProperty(641, (int)MathUtil2.round(amount * 65536.0F), 65536);
    }

    public int getLightingDirection() {
        // A direction is recognised only while both light sources keep Z at 10000; any other Z
        // gives 0 without checking the table. The default coordinates (50000, 0) and (-50000, 0)
        // match row 4, so an untouched shape reports direction 4.
        if (this.getDirectLightSourceZ() == 10000 && this.getReflectedLightSourceZ() == 10000) {
            int count = Array.wrapWithRank(lightDirectionPresets, 2).getDimensionLength(0);

            for(int index = 0; index < count; ++index) {
                // All four coordinates must equal one row exactly; row 9 is all zeros, so it is
                // reported when both sources sit at X = Y = 0.
                if (this.getDirectLightSourceX() == lightDirectionPresets[index][0] && this.getDirectLightSourceY() == lightDirectionPresets[index][1] && this.getReflectedLightSourceX() == lightDirectionPresets[index][2] && this.getReflectedLightSourceY() == lightDirectionPresets[index][3]) {
                    return index + 1;
                }
            }

            return 0;
        } else {
            return 0;
        }
    }

    public void setLightingDirection(int direction) {
        int index = direction - 1;
        // Only X and Y are written and the Z values stay as they are, so the getter reports the
        // new direction only if both Z values are 10000.
        if (index >= 0 && index < Array.wrapWithRank(lightDirectionPresets, 2).getDimensionLength(0)) {
            this.setDirectLightSourceX(lightDirectionPresets[index][0]);
            this.setDirectLightSourceY(lightDirectionPresets[index][1]);
            this.setReflectedLightSourceX(lightDirectionPresets[index][2]);
            this.setReflectedLightSourceY(lightDirectionPresets[index][3]);
        }
    }

    public float getAmbientLightIntensity() {
        // The default 20480 reads as 0.3125; the direct and reflected intensity defaults 36864 and
        // 32768 read as 0.5625 and 0.5.
        return (float)this.getIntProperty(722, 20480) / 65536.0F;
    }

    public void setAmbientLightIntensity(float intensity) {
        // Adding 0.5 before the int cast rounds half up for non-negative input; 0.3125 gives
        // exactly 20480, the default, so the entry is removed.
        this.setIntProperty(722, (int)((double)(intensity * 65536.0F) + 0.5), 20480);
    }

    public int getDirectLightSourceX() {
        // Light coordinates are plain integers stored without scaling.
        return this.getIntProperty(723, 50000);
    }

    public void setDirectLightSourceX(int x) {
        this.setIntProperty(723, x, 50000);
    }

    public int getDirectLightSourceY() {
        return this.getIntProperty(724, 0);
    }

    public void setDirectLightSourceY(int y) {
        this.setIntProperty(724, y, 0);
    }

    public int getDirectLightSourceZ() {
        return this.getIntProperty(725, 10000);
    }

    public void setDirectLightSourceZ(int z) {
        this.setIntProperty(725, z, 10000);
    }

    public float getDirectLightIntensity() {
        return (float)this.getIntProperty(726, 36864) / 65536.0F;
    }

    public void setDirectLightIntensity(float intensity) {
        this.setIntProperty(726, (int)((double)(intensity * 65536.0F) + 0.5), 36864);
    }

    public int getReflectedLightSourceX() {
        return this.getIntProperty(727, -50000);
    }

    public void setReflectedLightSourceX(int x) {
        this.setIntProperty(727, x, -50000);
    }

    public int getReflectedLightSourceY() {
        return this.getIntProperty(728, 0);
    }

    public void setReflectedLightSourceY(int y) {
        this.setIntProperty(728, y, 0);
    }

    public int getReflectedLightSourceZ() {
        return this.getIntProperty(729, 10000);
    }

    public void setReflectedLightSourceZ(int z) {
        this.setIntProperty(729, z, 10000);
    }

    public float getReflectedLightIntensity() {
        return (float)this.getIntProperty(730, 32768) / 65536.0F;
    }

    public void setReflectedLightIntensity(float intensity) {
        this.setIntProperty(730, (int)((double)(intensity * 65536.0F) + 0.5), 32768);
    }

    private ShapeHost getPropertyContainer() {
        // Properties live on the owner's shape data, reached through TextHolder or Shape depending
        // on the owner's type.
        return this.owner instanceof TextHolder ? ((TextHolder)this.owner).getShapeData() : ((Shape)this.owner).getShapeData();
    }

    private BaseSlide getOwnerSlide() {
        return this.owner instanceof TextHolder ? ((TextHolder)this.owner).getParentSlide() : ((Shape)this.owner).getParentSlide();
    }

    private LineFormat getOwnerLineFormat() {
        return this.owner instanceof TextHolder ? ((TextHolder)this.owner).getLineFormat() : ((Shape)this.owner).getLineFormat();
    }

    private FillFormat getOwnerFillFormat() {
        return this.owner instanceof TextHolder ? ((TextHolder)this.owner).getFillFormat() : ((Shape)this.owner).getFillFormat();
    }

    private long getLongProperty(int id, long defaultValue) {
        try {
            if (!this.getPropertyContainer().getProperties().getPropertyMap().containsKey(com.aspose.slides.core.core.system.system.system.util.core.BitMath.keyOf(id))) {
                return defaultValue;
            } else {
                Object item = this.getPropertyContainer().getProperties().getPropertyMap().get_Item(com.aspose.slides.core.core.system.system.system.util.core.BitMath.keyOf(id));
                // An entry that is not a PropertyValue2 leaves property null; the
                // NullPointerException this causes is caught below and the default is returned, as
                // with any other failure.
                PropertyValue2 property = item instanceof PropertyValue2 ? (PropertyValue2)item : null;
                return property.getValue();
            }
        } catch (Exception e) {
            ResourceUtil.ignoreException(e);
            return defaultValue;
        }
    }

    private int getIntProperty(int id, int defaultValue) {
        // Only the low 32 bits are kept; negative ints survive the round trip because
        // setIntProperty sign-extends and this cast restores the sign, so -1250000 reads back
        // unchanged.
        return (int)(this.getLongProperty(id, (long)defaultValue) & 4294967295L);
    }

    // A value equal to the default is removed from the map instead of being stored.
    private void setLongProperty(int id, long value, long defaultValue) {
        // Any exception is swallowed, so a failed write returns normally with nothing stored.
        try {
            if (value != defaultValue) {
                this.getPropertyContainer().getProperties().getPropertyMap().set_Item(com.aspose.slides.core.core.system.system.system.util.core.BitMath.keyOf(id), new PropertyValue2(id, false, value));
            } else if (this.getPropertyContainer().getProperties().getPropertyMap().containsKey(com.aspose.slides.core.core.system.system.system.util.core.BitMath.keyOf(id))) {
                this.getPropertyContainer().getProperties().getPropertyMap().removeItem(com.aspose.slides.core.core.system.system.system.util.core.BitMath.keyOf(id));
            }
        } catch (Exception e) {
            ResourceUtil.ignoreException(e);
        }

    }

    private void setIntProperty(int id, int value, int defaultValue) {
        this.setLongProperty(id, (long)value, (long)defaultValue);
    }
}
