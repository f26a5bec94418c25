package aspose.pcl.imaging;

import java.util.Arrays;

/**
 * Represents a palette of four colors.
 */
public final class FourColorPalette extends aspose.pcl.encoder.Palette {
  /**
   * Ordered, non-null set of Device colors
   */
  private aspose.pcl.document.Color2[] colors = new aspose.pcl.document.Color2[]{new aspose.pcl.document.Color2(255, 255, 255), new aspose.pcl.document.Color2(0, 0, 0), new aspose.pcl.document.Color2(255, 0, 0), new aspose.pcl.document.Color2(0, 255, 0)};

  /**
   * Ordered, non-null set of Device colors
   * 
   * @return the colors value.
   */
  @Override
  public aspose.pcl.document.Color2[] getColors() {
    // This returns the live array, so writes through it change this palette.
    // RenderSettings.setPalette unfreezes the settings for this palette type.
    return colors;
  }

  /**
   * Ordered, non-null set of Device colors
   * 
   * @param value The value to set.
   */
  @Override
  public void setColors(aspose.pcl.document.Color2[] value) {
    colors = value;
  }

  /**
   * Number of bits per color index
   * 
   * @return the bitsPerPixel value.
   */
  @Override
  public int getBitsPerPixel() {
    // Two bits address exactly the four entries, indexed 0 to 3 in the order listed.
    return 2;
  }

  /**
   * Creates a copy of the Palette object
   * 
   * @return A clone of the current object.
   */
  @Override
  public Object clone() {
    // The copy starts from the default four colors before copyTo runs.
    FourColorPalette copy = new FourColorPalette();
    copyTo(copy);
    return copy;
  }

  /**
   * Provides a value-type implementation of object equality
   * 
   * @return A boolean value corresponding to the equality comparison.
   */
  @Override
  public boolean equals(Object obj) {
    // Equal only for the same class with the same colors in the same order. Elements are compared
    // with Color2.equals.
    if (this == obj)
      return true;

    if (obj == null || getClass() != obj.getClass())
      return false;

    FourColorPalette other = (FourColorPalette) obj;
    if (!Arrays.equals(colors, other.colors))
      return false;

    return true;
  }
}
