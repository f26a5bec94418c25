package aspose.pcl.imaging;

import java.util.Arrays;

/**
 * A tile with a position and pixel data.
 */
public final class Tile
{
	/**
	 * Leaves pixels null and the position at 0, 0.
	 */
	public Tile() {}
	
	/**
	 * Initialize instance.
	 * @param x the tile x coordinate.
	 * @param y the tile y coordinate.
	 * @param pixels the tiles pixels.
	 */
	public Tile(int x, int y, byte[] pixels) {
		this.x = x;
		this.y = y;
		// The caller's array is stored as given. Later writes to that array change this tile.
		this.pixels = pixels;
	}

	/**
	 * tile x coordinate
	 */
	private int x;

	/**
	 * tile y coordinate
	 */
	private int y;

	/**
	 * tiles pixels
	 */
	private byte[] pixels;

	/**
	 * Create a deep copy of the Tile object.
	 * 
	 * @return A clone of the current object.
	 */
	@Override
	public Object clone() {
		// The pixels are copied, so the clone's data can change independently. Null pixels stay
		// null.
		Tile copy = new Tile();
		copy.x = this.x;
		copy.y = this.y;

		if (this.pixels != null) {
			copy.pixels = Arrays.copyOf(pixels, pixels.length);
		}
		return copy;
	}
	
	/**
	 * Hash and equality use the pixel contents and the position.
	 */
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(pixels);
		result = prime * result + y;
		result = prime * result + x;
		return result;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Tile other = (Tile) obj;
		if (!Arrays.equals(pixels, other.pixels))
			return false;
		if (y != other.y)
			return false;
		if (x != other.x)
			return false;
		return true;
	}
}
