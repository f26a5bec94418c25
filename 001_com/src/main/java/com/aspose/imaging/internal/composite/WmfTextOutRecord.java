package com.aspose.imaging.internal.composite;

import java.awt.Point;

final class WmfTextOutRecord extends WmfRecord {

	int readTextOut(byte[] buf, int pos, int limit) {
		int base = pos;

		/* y coordinate at which to place the text */
		/* x coordinate at which to place the text */
		origin = new Point(WmfReader.readShort(buf, pos + 2), WmfReader.readShort(buf, pos));
		pos += 4;

		/* number of bytes in the string */
		short strSize = WmfReader.readShort(buf, pos);
		pos += 2;

		/* flags */
		options = WmfReader.readShort(buf, pos);
		pos += 2;

		if ((options & 6) != 0) {
			clipRect = WmfReader.readBounds(buf, pos);
			pos += 8;
		}

		rawText = readText(buf, pos, strSize);
		pos += ((strSize + 1) / 2) * 2;

		if (pos < limit - 1) {
			int dxLen = Math.min((int) strSize, (limit - pos) / 2);
			dx = new int[dxLen];
			for (int i = 0; i < dx.length; i++) {
				dx[i] = WmfReader.readShort(buf, pos);
				pos += 2;
			}
		}

		return pos - base;
	}

	int getSize() {
		return 8 + (clipRect != null && clipRect.width != 0 && clipRect.height != 0 ? 8 : 0) + ((text.length() + 1) / 2) * 2
				+ (dx != null ? dx.length * 2 : 0);
	}

}
