package aspose.pcl.document;

/**
 * The {@code BitmapImage} class holds raster graphics.
 */
public final class BitmapImage extends BitmapBase
{

	/**
	 * Constructs the {@code BitmapImage} object.
	 *
	 * @param width  Image width.
	 * @param height Image height.
	 * @param data   Image byte stream.
	 */
	public BitmapImage(int width, int height, byte[] data)
	{
		// Stores the size and data through BitmapBase.
		super(width, height, data);
	}
}
