/*
 * Represents a color as red, green and blue floats plus a color space, or as a pattern graphic
 * when the space is Pattern. Integer constructors drop out-of-range components. The float
 * constructor treats values up to 1 as fractions. `equals` and `hashCode` agree: pattern colors
 * compare by pattern identity, and all other colors compare by their components.
 */
package aspose.pcl.document;

public final class Color2 {
    public float red;
    public float green;
    public float blue;
    public ColorSpace2 colorSpace = ColorSpace2.RGB;
    public Graphic pattern;

    public Color2() {
    }

    /**
     * Any component outside 0 to 255 is left at 0. For example, (300, 10, 10) gives red 0, green
     * 10 and blue 10.
     */
    public Color2(short red, short green, short blue) {
        if (red >= 0 && red < 256)
            this.red = red;
        if (green >= 0 && green < 256)
            this.green = green;
        if (blue >= 0 && blue < 256)
            this.blue = blue;
    }

    public Color2(int red, int green, int blue) {
        if (red >= 0 && red < 256)
            this.red = red;
        if (green >= 0 && green < 256)
            this.green = green;
        if (blue >= 0 && blue < 256)
            this.blue = blue;
    }

    /**
     * A value from 0 to 1 is scaled by 255 and truncated, while a value above 1 and below 256 is
     * kept as given. For example, 0.5 becomes 127, 1.0 becomes 255, 2.0 stays 2.0 and -1 stays 0.
     */
    public Color2(float red, float green, float blue) {
        if (red >= 0.0f && red < 256.0f) {
            if (red <= 1) {
                this.red = (int) (red * 255);
            } else {
                this.red = red;
            }
        }
        if (green >= 0.0f && green < 256.0f) {
            if (green <= 1) {
                this.green = (int) (green * 255);
            } else {
                this.green = green;
            }
        }
        if (blue >= 0.0f && blue < 256.0f) {
            if (blue <= 1) {
                this.blue = (int) (blue * 255);
            } else {
                this.blue = blue;
            }
        }
    }

    @Override
    public Object clone() {
        Color2 color = new Color2();
        color.red = this.red;
        color.green = this.green;
        color.blue = this.blue;
        color.colorSpace = this.colorSpace;
        if (this.pattern != null) {
            // The pattern is cloned, so the copy does not share a graphic with this color.
            // However, `equals` on a Pattern color compares identity, so a copy with a non-null
            // pattern is not equal to its source.
            color.pattern = (Graphic) this.pattern.clone();
        }
        return color;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Color2))
            return false;
        Color2 otherColor = (Color2) other;
        // Colors in different spaces are never equal. Within Pattern, only the same pattern object
        // counts as equal, and the RGB fields are ignored.
        if (colorSpace.equals(otherColor.colorSpace)) {
            if (colorSpace.equals(ColorSpace2.Pattern)) {
                if (pattern == otherColor.pattern)
                    return true;
            } else {
                return (red == otherColor.red) && (green == otherColor.green) && (blue == otherColor.blue);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = colorSpace.hashCode();
        if (colorSpace.equals(ColorSpace2.Pattern))
            return 31 * result + System.identityHashCode(pattern);
        // Components are truncated to int for hashing. For example, 10.2 and 10.7 hash alike,
        // which stays consistent with `equals`.
        return 31 * (31 * (31 * result + (int) red) + (int) green) + (int) blue;
    }
}
