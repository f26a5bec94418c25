package aspose.pcl.document;

/**
 * Instances of class {@code RasterImage} represent the raster images
 * on the page rendered.
 */
public class RasterImage extends BoundedElement
{

	/**
	 * Image width.
	 */
	public float width;

	/**
	 * Image height.
	 */
	public float height;

	/**
	 * Image rotation angle.
	 */
	public float rotation = 0;

	/**
	 * Image data.
	 */
	public byte[] data;

	/**
	 * The transparent color placed at this image.
	 */
	public Color2 transparentColor;

	/**
	 * Defines visibility of this bitmap object.
	 */
	public boolean visible = true;

	/**
	 * Format of the source image data. Bitmap by default.
	 */
	public Encoding format = Encoding.BMP;

	/**
	 * Returns copy of this image.
	 *
	 * @return Copy of this image.
	 */
	@Override
	public Object clone()
	{
		RasterImage image = new RasterImage();
		// Copies the bounds and the dirty flag.
		this.copyTo(image);
		image.width = this.width;
		image.height = this.height;
		image.rotation = this.rotation;

		if (this.data != null)
		{
			// The pixel data is duplicated so edits to one image do not show in the other. The
			// transparent color is shared by reference.
			image.data = new byte[this.data.length];
			System.arraycopy(this.data, 0, image.data, 0, this.data.length);
		}

		if (this.transparentColor != null)
		{
			image.transparentColor = this.transparentColor;
		}

		image.visible = this.visible;
		image.format = this.format;
		return image;
	}
}
