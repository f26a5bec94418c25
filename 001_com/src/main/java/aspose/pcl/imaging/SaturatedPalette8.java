package aspose.pcl.imaging;

import java.util.Arrays;

/**
 * Represents a palette of eight saturated colors.
 */
public final class SaturatedPalette8 extends aspose.pcl.encoder.Palette {
  /**
   * Ordered, non-null set of Device colors
   */
  private aspose.pcl.document.Color2[] colors = new aspose.pcl.document.Color2[]{new aspose.pcl.document.Color2(255, 255, 255), new aspose.pcl.document.Color2(0, 0, 0), new aspose.pcl.document.Color2(255, 0, 0), new aspose.pcl.document.Color2(0, 255, 0), new aspose.pcl.document.Color2(255, 255, 0), new aspose.pcl.document.Color2(0, 0, 255), new aspose.pcl.document.Color2(255, 0, 255), new aspose.pcl.document.Color2(0, 255, 255)};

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
    // Three bits address exactly the eight entries, 2^3 = 8, indexed 0 to 7 in the order listed.
    return 3;
  }

  /**
   * Creates a copy of the Palette object
   * 
   * @return A clone of the current object.
   */
  @Override
  public Object clone() {
    // The copy starts from the default eight colors before copyTo runs.
    SaturatedPalette8 copy = new SaturatedPalette8();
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
    // with Color2.equals, so the same colors in another order are not equal.
    if (this == obj)
      return true;

    if (obj == null || getClass() != obj.getClass())
      return false;

    SaturatedPalette8 other = (SaturatedPalette8) obj;
    if (!Arrays.equals(colors, other.colors))
      return false;

    return true;
  }
}
