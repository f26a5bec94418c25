package com.belvovio.viewer.options;

/**
 * Relative size of the viewing image.
 * <p>
 * Values are between 1 and 100. In case of 100 image is view in it's original
 * size
 */
public class Size {

	/**
	 * Java bytes are signed, so readers of values above 127 must mask with 0xFF, as the
	 * constructor does.
	 */
	private final byte relativeSize;

	/**
	 * Create size
	 * 
	 * @param relativeSize
	 *            size relative size in percents
	 * @throws IllegalArgumentException
	 *             if value is less then 1 or more then 100.
	 */
	public Size(byte relativeSize) throws IllegalArgumentException {
		// The mask reads the byte as unsigned 0–255. For example, (byte)200 is -56, which is read
		// as 200 and rejected. The accepted range is 1–100.
		if (relativeSize == 0 || (relativeSize & 0xFF) > 100)
			throw new IllegalArgumentException("Valid values are are between 1 and 100. Parameter 'relativeSize");

		this.relativeSize = relativeSize;
	}

	/**
	 * Relative size in percents
	 * 
	 */
	public final byte getRelativeSize() {
		return relativeSize;
	}

	/**
	 * Full size image (100%)
	 */
	public static final Size FULL_SIZE = new Size((byte) 100);
	/**
	 * Half of document size (50%)
	 */
	public static final Size HALF_SIZE = new Size((byte) 50);
	/**
	 * One third of document size (33%)
	 */
	public static final Size ONE_THIRD = new Size((byte) 33);
}
