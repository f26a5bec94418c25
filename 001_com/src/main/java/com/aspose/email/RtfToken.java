/*
 * Packs one RTF token into three ints. flags holds a type in bits 0xf000, a keyword index in the
 * low nine bits, and the marked (0x0400) and hidden (0x0200) bits; value and length carry
 * per-token data. The tokenizer refills one shared instance through setAll, setWithFlags and
 * setKeyword, and callers classify it through the predicates.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class RtfToken extends Struct {
    private int flags;
    private int value;
    private int length;

    public RtfToken() {
    }

    int getType() {
        // Only the low 16 bits of flags count, and the type comes back as a multiple of 0x1000;
        // for example, flags 0x5403 gives 0x5000.
        return (flags & 0xffff) & (0xf000 & 0xffff);
    }

    short getIndex() {
        // Example: flags 0x5603 (keyword, marked, hidden, index 3) yields 3, because the two flag
        // bits fall outside the 0x01ff mask.
        return (short) ((flags & 0xffff) & (0x01ff & 0xffff));
    }

    boolean isMarkedFlag() {
        return ((flags & 0xffff) & (0x0400 & 0xffff)) != 0;
    }

    boolean isHiddenFlag() {
        return ((flags & 0xffff) & (0x0200 & 0xffff)) != 0;
    }

    int getValue() {
        return value;
    }

    int getLength() {
        return length;
    }

    void reset() {
        flags = 0;
        value = 0;
        length = 0;
    }

    void setAll(int flags, int value, int length) {
        this.flags = flags;
        this.value = value;
        this.length = length;
    }

    void setWithFlags(int flags, int value, int length, boolean marked, boolean hidden) {
        if (marked) {
            flags = (flags & 0xffff) | (0x0400 & 0xffff);
        }

        if (hidden) {
            flags = (flags & 0xffff) | (0x0200 & 0xffff);
        }

        this.flags = flags;
        this.value = value;
        this.length = length;
    }

    void setKeyword(short index, int length, int value, boolean marked, boolean hidden) {
        // Keyword tokens always get type 0x5000, and the index has to fit in the low nine bits for
        // getIndex to return it intact.
        int flags = 0x5000 | index;
        if (marked) {
            flags = (flags & 0xffff) | (0x0400 & 0xffff);
        }

        if (hidden) {
            flags = (flags & 0xffff) | (0x0200 & 0xffff);
        }

        this.flags = flags;
        this.value = value;
        this.length = length;
    }

    boolean hasFlagOrNoType() {
        // True for type 0 whatever the marked bit; every other type needs the marked bit.
        return getType() != 0 ? isMarkedFlag() : true;
    }

    boolean isTextToken() {
        // Types 0x8000 and 0xA000 always count as text, while type 0x7000 counts only when its
        // value field equals 1.
        int type = getType();
        switch (type) {
            case 32768:
            case 40960:
                return true;

            default:
                if (type == 28672) {
                    return (value & 0xffff) == 1;
                }

                return false;
        }
    }

    boolean isSpecialToken() {
        return getType() == 36864;
    }

    public void copyTo(RtfToken dst) {
        dst.flags = this.flags;
        dst.value = this.value;
        dst.length = this.length;
    }

    public RtfToken copy() {
        RtfToken dst = new RtfToken();
        copyTo(dst);
        return dst;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsState(RtfToken obj) {
        // All three packed fields are compared, so two tokens that differ only in the hidden bit
        // are unequal.
        return obj.flags == this.flags && obj.value == this.value && obj.length == this.length;
    }

    @Override
    public boolean equals(Object obj) {

        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof RtfToken))
            return false;

        return equalsState((RtfToken) obj);
    }

    @Override
    public void CloneTo(Object o) {
        copyTo((RtfToken) o);
    }

    @Override
    public Object Clone() {
        return copy();
    }
}
