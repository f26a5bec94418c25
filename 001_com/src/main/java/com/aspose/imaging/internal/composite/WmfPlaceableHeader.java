package com.aspose.imaging.internal.composite;

import java.awt.Rectangle;

final class WmfPlaceableHeader {
	/** magic key; must be 9ac6cdd7h */
	int key;
	/** metafile handle number; not used */
	short handle;
	/** metafile bounding coords in logical units */
	Rectangle bounds;
	boolean flipX = false;
	boolean flipY = false;
	/** number of logical units per inch; if < 1 then 1440 */
	short inch;
	/** reserved, not used */
	int reserved;
	/** checksum value */
	short checksum;

	int readHeader(byte[] data, int pos) throws ColorMapException {
		key = WmfReader.readInt(data, pos);
		if (key != (int) 0x9AC6CDD7) {
			throw new ColorMapException("Error reading WMFPlaceableHeader");
		}
		checksum = WmfReader.readShort(data, pos);
		pos += 2;
		checksum ^= WmfReader.readShort(data, pos);
		pos += 2;

		handle = WmfReader.readShort(data, pos);
		checksum ^= handle;
		pos += 2;

		bounds = WmfReader.readBounds(data, pos);
		checksum ^= WmfReader.readShort(data, pos); pos += 2;
		checksum ^= WmfReader.readShort(data, pos); pos += 2;
		checksum ^= WmfReader.readShort(data, pos); pos += 2;
		checksum ^= WmfReader.readShort(data, pos); pos += 2;

		if (bounds.width < 0) {
			bounds.x += bounds.width;
			bounds.width = -bounds.width;
			flipX = true;
		}
		if (bounds.height < 0) {
			bounds.y += bounds.height;
			bounds.height = -bounds.height;
			flipY = true;
		}

		inch = WmfReader.readShort(data, pos);
		checksum ^= inch;
		pos += 2;
		if (inch < 1) {
			inch = 1440;
		}

		reserved = WmfReader.readInt(data, pos);
		checksum ^= WmfReader.readShort(data, pos); pos += 2;
		checksum ^= WmfReader.readShort(data, pos); pos += 2;
		checksum ^= WmfReader.readShort(data, pos);

		/* XOR of all header words including the stored checksum must be zero */
		if (checksum != 0) {
			throw new ColorMapException("Error reading WMFPlaceableHeader");
		}

		checksum = WmfReader.readShort(data, pos);

		return 22;
	}

}
