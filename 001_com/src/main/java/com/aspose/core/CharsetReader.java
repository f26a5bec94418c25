/*
 * Builds a two-way map between glyph indexes and charset codes. readCharset first sizes the
 * forward array from the glyph count. It fills that array from a charset table read at a stream
 * offset, or from one of three parser sets when the offset is 0, 1 or 2. It then inverts the
 * forward array into the reverse array.
 */
package com.aspose.core;

class CharsetReader {
	private BoundedStreamReader stream;
	private FontProgram fontProgram;

	public CharsetReader(FontProgram fontProgram, BoundedStreamReader stream) {
		this.stream = stream;
		this.fontProgram = fontProgram;
	}

	public void readCharset(IndexMapping mapping) {
		int glyphCount = fontProgram.getGlyphMapping().getMaxProfile().getGlyphCount();
		mapping.setForward(new int[glyphCount]);

		// Offsets 0 to 2 name predefined charsets, not positions in the stream.
		if (fontProgram.getDefaultEncoding().getOptions().cursorOffset > 2L) {
			stream.seek(fontProgram.getDefaultEncoding().getOptions().cursorOffset);
			byte format = stream.readByte();
			switch (format) {
				case 0:
					// Glyph 0 is never read and keeps the array default of 0.
					for (int g = 1; g < glyphCount; g++) {
						mapping.getForward()[g] = stream.readUInt16();
					}

					break;
				case 1:
				case 2:
					int g = 1;
					while (g < glyphCount) {
						int first = stream.readUShort();
						int nLeft;
						if (format == 1) {
							nLeft = stream.readByte() & 0xff;
						} else {
							nLeft = stream.readUShort() & 0xffff;
						}

						// Each range covers nLeft + 1 glyphs with consecutive codes, so first 5
						// and nLeft 2 give the codes 5, 6 and 7. The g bound cuts a range short at
						// the glyph count.
						for (int i = 0; g < glyphCount && i <= nLeft; i++) {
							mapping.getForward()[g] = first;
							g++;
							first++;
						}
					}

					break;
			}
		} else {
			switch ((int) fontProgram.getDefaultEncoding().getOptions().cursorOffset) {
				case 0:
					for (int i = 0; i < glyphCount; i++) {
						// The index is passed as a byte, so glyph 256 is parsed the same as glyph
						// 0.
						mapping.getForward()[i] = ParserFactory.getInstance().getPrivateDictParser()
								.parse((byte) i);
					}

					break;
				case 1:
					for (int i = 0; i < glyphCount; i++) {
						mapping.getForward()[i] = ParserFactory.getInstance().getHeaderParser()
								.parse((byte) i);
					}

					break;
				case 2:
					for (int i = 0; i < glyphCount; i++) {
						mapping.getForward()[i] = ParserFactory.getInstance().getCharsetParser()
								.parse((byte) i);
					}

					break;
			}
		}

		int maxGid = 0;
		for (int n = 0; n < glyphCount; n++) {
			if ((mapping.getForward()[n] & 0xffff) > (maxGid & 0xffff)) {
				maxGid = mapping.getForward()[n] & 0xffff;
			}
		}

		maxGid++;

		mapping.setReverse(new int[maxGid]);

		for (int n = 0; n < (maxGid & 0xffff); n++) {
			mapping.getReverse()[n] = 0;
		}

		// Codes no glyph uses stay 0, and when two glyphs share a code the later glyph wins.
		// Forward {0, 5, 6, 7} gives a reverse array of eight entries with reverse[5] = 1 and
		// reverse[7] = 3.
		for (int n = 0; n < glyphCount; n++) {
			mapping.getReverse()[mapping.getForward()[n] & 0xffff] = n;
		}
	}
}
