package aspose.pcl.imaging;

/**
 * Represents the 3-color format, white, cyan, and magenta.
 */
public final class ThreeColorPalette extends aspose.pcl.encoder.Palette {
  /**
   * An ordered, non-null set of Device colors.
   */
  private aspose.pcl.document.Color2[] colors = new aspose.pcl.document.Color2[]{new aspose.pcl.document.Color2(255, 255, 255), new aspose.pcl.document.Color2(0, 255, 255), new aspose.pcl.document.Color2(255, 0, 255)};

  /**
   * An ordered, non-null set of Device colors.
   * 
   * @return the colors value.
   */
  @Override
  public aspose.pcl.document.Color2[] getColors() {
    // This returns the live array, so writes through it, such as RenderSettings.commitColor,
    // change this palette.
    return colors;
  }

  /**
   * An ordered, non-null set of Device colors.
   * 
   * @param value The value to set.
   */
  @Override
  public void setColors(aspose.pcl.document.Color2[] value) {
    colors = value;
  }

  /**
   * Number of bits per color index.
   * 
   * @return the bitsPerPixel value.
   */
  @Override
  public int getBitsPerPixel() {
    // Two bits give four indexes, but only three colors are defined, so index 3 has no entry.
    return 2;
  }

  /**
   * Creates a copy of the Palette object.
   * 
   * @return A clone of the current object.
   */
  @Override
  public Object clone() {
    // The copy starts from the default three colors before copyTo runs. RenderSettings.setPalette
    // freezes the settings for this palette type.
    ThreeColorPalette copy = new ThreeColorPalette();
    copyTo(copy);
    return copy;
  }
}
