package aspose.pcl.encoder;

import aspose.pcl.document.Color2;
import aspose.pcl.imaging.ColorPalette;
import java.util.Arrays;

/**
 * A base class for palettes.
 */
public abstract class Palette
{
    /**
     * Gets the palette's colors.
     *
     * @return The array of palette colors.
     */
    public abstract Color2[] getColors();
    /**
     * Sets palette's colors.
     *
     * @param colors The colors to set as an array.
     */
    public abstract void setColors(final Color2[] colors);
    /**
     * Gets bit depth of the palette.
     */
    public abstract int getBitsPerPixel();
    /**
     * Returns copy of palette object.
     *
     * @return The copy.
     */
    @Override
    public abstract Object clone();
    /**
     * Gets color at index.
     *
     * @param index the index
     * @return the color
     */
    public final Color2 getColor(final int index) {
        // An index past the end yields a new black color instead of throwing. A negative index
        // still throws ArrayIndexOutOfBoundsException.
        if (index > this.getColors().length - 1) {
            return new Color2(0, 0, 0);
        }
        return this.getColors()[index];
    }
    /**
     * Copies current instance to other palette.
     *
     * @param p Receiver palette object.
     */
    public final void copyTo(final Palette p) {
        // When this palette has no colors, the receiver's colors are left unchanged.
        if (this.getColors() != null) {
            p.setColors(Arrays.copyOf(this.getColors(), this.getColors().length));
        }
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Palette)) {
            return false;
        }
        // Two palettes of the same class are equal regardless of their colors, unless the palette
        // is a ColorPalette or its class name contains "HPGL".
        if (this.getClass().getName().equals(obj.getClass().getName()) 
                && !(this instanceof ColorPalette) 
                && !this.getClass().getName().contains("HPGL")) {
            return true;
        }
        if (!(this instanceof ColorPalette) && !this.getClass().getName().contains("HPGL")) {
            return false;
        }
        return this.equals(obj);
    }

    @Override
    public int hashCode() {
        if (!(this instanceof ColorPalette) && !this.getClass().getName().contains("HPGL")) {
            return this.getClass().getName().hashCode();
        }
        return super.hashCode();
    }
}
