/*
 * decodeFontData walks an EOT header through a StreamReader over a MemoryStream. It checks sizes,
 * a format version and a signature, skips name strings and version-specific blocks by their length
 * prefixes, and then reads exactly the number of bytes the header announced. A failed check
 * returns null, and the reader and the stream are disposed in finally blocks, early returns
 * included. getFormatVersion maps the version field to 1, 2 or 3, and xorWithKey XORs every byte
 * with kXorKey in place.
 */
package com.aspose.slides.font.embedded;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.streams.MemoryStream;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.encoding.BitOps;

/**
 * Extracts the font data stored in an embedded OpenType (EOT) file.
 */
public class EmbeddedFontDecoder
{

	private static final int kBlockSizeField = 4;

	private static final int kCompressedFlag = 0x10000000;

	private static final short kSignature = 0x504C;

	private static final int kFormatTypeOne = 0x00010000;
	private static final int kFormatTypeTwo = 0x00020001;
	private static final int kFormatTypeThree = 0x00020002;

	private static final byte kXorKey = 0x50;

	public static byte[] decodeFontData(byte[] fontData) {
		if (fontData == null || AbstractArray.wrap(fontData).getLength() == 0)
			return null;
		MemoryStream fontReader = new MemoryStream(fontData);
		try {
			// Embedded OpenType (EOT) File Format
			StreamReader reader = new StreamReader(fontReader);
			try {

				int eotSize = reader.readInt32();
				// The first int must equal the whole buffer's length; otherwise the data is
				// rejected.
				if (eotSize != reader.getStream().getLength()) {
					return null;
				}
				
				int fontDataSize = reader.readInt32();
				int fontVersion = reader.readInt32();
				
				int formatVersion = getFormatVersion(fontVersion);
				// Version values other than the three known types map to 0 and stop decoding.
				if (formatVersion == 0) {
				    return null;
				}

				int flags = reader.readInt32();


				reader.getStream().seek(reader.getStream().getPosition() + 18);
				int magic = reader.readInt16();

				if (magic != kSignature) {
					return null;
				}

				reader.getStream().seek(reader.getStream().getPosition() + 46);
				short fullNameLength = reader.readInt16();
				// Each name is stored as a 16-bit length followed by that many bytes; the extra 2
				// skipped after it reach the next length field, while the style name is skipped
				// with no such padding.
				reader.getStream().seek(reader.getStream().getPosition() + fullNameLength + 2);
				short versionNameLength = reader.readInt16();
				reader.getStream().seek(reader.getStream().getPosition() + versionNameLength + 2);
				short familyNameLength = reader.readInt16();
				reader.getStream().seek(reader.getStream().getPosition() + familyNameLength + 2);
				short styleNameLength = reader.readInt16();
				reader.getStream().seek(reader.getStream().getPosition() + styleNameLength);

				if (formatVersion == 2 || formatVersion == 3 ){
					// Skip 2 bytes, then a block preceded by its 16-bit length
					reader.getStream().seek(reader.getStream().getPosition() + 2);
					short skipLength = reader.readInt16();
					reader.getStream().seek(reader.getStream().getPosition() + skipLength);

					if (formatVersion == 3) {
						// Skip 10 bytes, then a block preceded by its 16-bit length
						reader.getStream().seek(reader.getStream().getPosition() + 10);
						skipLength = reader.readInt16();
						reader.getStream().seek(reader.getStream().getPosition() + skipLength);
						// Skip 4 bytes, then a block preceded by its 32-bit length
						reader.getStream().seek(reader.getStream().getPosition() + 4);

						int blockLength = reader.readInt32();
						reader.getStream().seek(reader.getStream().getPosition() + blockLength);
					}
				}

				// After the header, exactly fontDataSize bytes must remain; a longer or shorter
				// tail is rejected.
				if (reader.getStream().getPosition() + fontDataSize != reader.getStream().getLength()) {
				    return null;
				}

				// if compressed - not supported
				if (BitOps.testBits(flags, kBlockSizeField))
					return null;
				
				byte[] fontDataBlock = reader.readBytes(fontDataSize);
				// When BitOps.testBits finds kCompressedFlag in the flags, the data bytes are
				// XORed with kXorKey before being returned.
				if (BitOps.testBits(flags, kCompressedFlag))
					xorWithKey(fontDataBlock);

				return fontDataBlock;
			} finally {
				reader.dispose();
			}
		} finally {
			fontReader.dispose();
		}
	}

	private static int getFormatVersion(int formatType) {
		switch (formatType) {
			case kFormatTypeOne:
			    return 1;
			case kFormatTypeTwo:
			    return 2;
			case kFormatTypeThree:
			    return 3;
			default:
			    return 0;
		}
	}

	private static void xorWithKey(byte[] fontDataBlock) {
		for (int i = 0; i < AbstractArray.wrap(fontDataBlock).getLength(); ++i) {
			// The byte is widened with & 0xFF, XORed with kXorKey and narrowed back; for example,
			// 0x50 becomes 0x00.
			fontDataBlock[i] = (byte) ((int)(fontDataBlock[i]&0xFF) ^ kXorKey);
		}
	}


}
