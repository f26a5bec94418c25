/*
 * Value type that splits a packed version into major and minor integers, with copy, clone and
 * equality helpers. fromLong unpacks a 32-bit value and copyTo writes both fields into an existing
 * instance. Clone, clone and CloneTo all go through copyTo, so each clone is a fresh, independent
 * object.
 */
package com.aspose.font;

class FontVersion extends com.aspose.ms.lang.Struct {
    // Break long to major and minor parts
    public int major;
    public int minor;

    public static FontVersion fromLong(long value) {
        FontVersion version = new FontVersion();
        // minor keeps all of the low 32 bits, so 0x00020002 gives major 2 and minor 0x00020002.
        // Callers compare minor & 0xFFFF to get 2.
        version.minor = (int) value;
        version.major = (int) ((value & 0xFFFFFFFFL) >> 16);
        return version;
    }

    public final void copyTo(FontVersion dest) {
        dest.major = this.major;
        dest.minor = this.minor;
    }

    private FontVersion copy() {
        FontVersion tempVar = new FontVersion();
        this.copyTo(tempVar);
        return tempVar;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj) {
        this.copyTo((FontVersion) obj);
    }

    public FontVersion() {
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Equal only when both major and minor match. A null argument returns false.
     */
    public boolean equals(Object other) {
        if (aspose.pcl.render.NumberParser.referenceEquals(null, other)) {
            return false;
        }

        if (aspose.pcl.render.NumberParser.referenceEquals(this, other)) {
            return true;
        }

        Object tempVar = other;
        // An argument that is not a FontVersion becomes null here and compares unequal.
        FontVersion version = (FontVersion) ((tempVar instanceof FontVersion) ? tempVar : null);
        if (version == null) {
            return false;
        }

        if (version.major == this.major && version.minor == this.minor) {
            return true;
        }

        return false;
    }

}
