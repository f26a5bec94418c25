/*
 * Mutable holder for bit depth, color type, offset and length. copyTo copies all four fields into
 * another instance, duplicate builds a new one from them, and the clone methods delegate to these
 * two. equals is true for any PixelSpec whose four fields all match.
 */
package com.aspose.ms.codec;

import com.aspose.ms.util.NumberParser;
import com.aspose.ms.util.AbstractBox;

class PixelSpec extends AbstractBox {
    public byte bitDepth;
    public byte colorType;
    public int offset;
    public int length;

    public PixelSpec() {
    }

    public final void copyTo(PixelSpec target) {
        target.bitDepth = this.bitDepth;
        target.colorType = this.colorType;
        target.offset = this.offset;
        target.length = this.length;
    }

    /**
     * Returns a separate instance, so later changes to it leave this one as it is.
     */
    public final PixelSpec duplicate() {
        PixelSpec newInstance = new PixelSpec();
        this.copyTo(newInstance);
        return newInstance;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object dst) {
        // dst must be a PixelSpec; any other type throws ClassCastException.
        copyTo((PixelSpec) dst);
    }

    /**
     * Null returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (NumberParser.referenceEquals(null, obj)) {
            return false;
        }
        if (NumberParser.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof PixelSpec)) {
            return false;
        }

        PixelSpec other = (PixelSpec) obj;

        PixelSpec this_ = this;
        if (other.bitDepth == this_.bitDepth
                && other.colorType == this_.colorType
                && other.offset == this_.offset
                && other.length == this_.length
                ) {
            return true;
        }

        return false;
    }
}
