package com.aspose.font2;

import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.util.util.core.core.core.lang.util.CollectionIterators;
import java.util.Iterator;

/**
 * Rewrites a Type 1 font so that only the CharStrings of kept glyphs remain. Any other font type
 * writes nothing.
 */
public class Type1FontSubsetter extends FontSaver {
	@Override
	public void save() {
		if (superFont instanceof Type1FontProgram) {
			Type1FontProgram type1Font = (Type1FontProgram) superFont;
			// .notdef goes into the listener set before any charstring is filtered.
			if (type1Font.getListenerSet().contains(GlyphName.NOTDEF) == false) {
				type1Font.getListenerSet().addItem(GlyphName.NOTDEF);
			}

			// Only the first source stream is read.
			Stream s = superFont.getFontDescriptor().getSources()[0].getStreamHolder().getStream();

			byte[] fontBytes = null;
			StreamReader sr = new StreamReader(s);
			try {
				// The whole stream is loaded into memory, with its length cast to int.
				fontBytes = sr.readFully((int) s.getLength());
			} finally {
				if (sr != null) {
					sr.close();
				}
			}

			ByteBuffer2 subsetCharStringBytes = new ByteBuffer2();

			BinaryWriter bw = new BinaryWriter(options);
			try {
				// writes the font with only the used CharStrings kept
				byte[] eeExec = RoundingMode.getEncoding().getBytes("currentfile eexec");
				byte[] charStrings = RoundingMode.getEncoding().getBytes("/CharStrings");
				byte[] CR = RoundingMode.getEncoding().getBytes("\r");
				byte[] LF = RoundingMode.getEncoding().getBytes("\n");
				byte[] end7 = RoundingMode.getEncoding().getBytes("end");
				byte[] end8 = RoundingMode.getEncoding().getBytes("end");
				byte[] slash = RoundingMode.getEncoding().getBytes("/");
				byte[] minusBar = RoundingMode.getEncoding().getBytes("-|");
				byte[] rd = RoundingMode.getEncoding().getBytes("RD");
				byte[] ended1 = RoundingMode.getEncoding().getBytes("|-\r");
				byte[] ended2 = RoundingMode.getEncoding().getBytes("|-\n");
				byte[] ended3 = RoundingMode.getEncoding().getBytes("ND\r");
				byte[] ended4 = RoundingMode.getEncoding().getBytes("ND\n");
				byte[] padding = RoundingMode.getEncoding().getBytes(
						"0000000000000000000000000000000000000000000000000000000000000000");
				byte[] binPrefix = new byte[] { (byte) 128, 1 };

				// One glyph entry, from its slash through its trailing line breaks, must fit in
				// these 65535 bytes.
				byte[] tempCS = new byte[65535];
				int tempLen = 0;
				byte[] chainString = ((FontFile) type1Font.getFontInterface()).getFontModel().getData();
				// Source bytes are copied one at a time until "currentfile eexec" is found. If it
				// never appears, the output is a plain copy.
				for (int i = 0; i < fontBytes.length; i++) {
					bw.writeByte(fontBytes[i]);
					// The last byte is never tested as the start of the keyword.
					if (i != fontBytes.length - 1) {
						// matches "currentfile eexec"
						if (ByteUtils.matchesAt(fontBytes, i, eeExec)) {
							// The byte at i is already written, so eeExec.length - 1 more bytes
							// complete the keyword.
							bw.writeBytes(fontBytes, i + 1, eeExec.length - 1);
							// copies up to two line breaks that may appear after
							// "currentfile eexec"
							int idx = i + eeExec.length;
							for (int j = 0; j < 2; j++) {
								if (ByteUtils.matchesAt(fontBytes, idx, CR) || ByteUtils.matchesAt(fontBytes, idx, LF))
									bw.writeByte(fontBytes[idx++]);
							}
							BinaryWriter temp_BinaryWriter = new BinaryWriter(subsetCharStringBytes);

							try {
								// constructs subset of glyphs into
								// subsetCharStringBytes.
								for (int m = 0; m < chainString.length; m++) {
									// Bytes before /CharStrings are copied unchanged, one byte per
									// pass.
									if (ByteUtils.matchesAt(chainString, m, charStrings)) {
										// matches "/CharStrings"
										// copies the line up to its line break
										while (!ByteUtils.matchesAt(chainString, m, CR)
												&& !ByteUtils.matchesAt(chainString, m, LF)) {
											temp_BinaryWriter.writeByte(chainString[m++]);
										}
										// copies up to two line breaks
										for (int k = 0; k < 2; k++) {
											if (ByteUtils.matchesAt(chainString, m, CR)
													|| ByteUtils.matchesAt(chainString, m, LF)) {
												temp_BinaryWriter.writeByte(chainString[m++]);
											}
										}
										// parses each charstring
										while (m < chainString.length) {
											// sb holds the glyphname
											StringBuffer sb = new StringBuffer();

											// check if end
											if (ByteUtils.matchesAt(chainString, m, end7)
													|| ByteUtils.matchesAt(chainString, m, end8)) {
												// writes the rest of the data
												temp_BinaryWriter.writeBytes(chainString, m,
														chainString.length - m);
												// m reaches the end of chainString, so the outer
												// loop stops after this break as well.
												m += chainString.length - m;
												break;
											}
											// see if character is begun
											else if (ByteUtils.matchesAt(chainString, m, slash)) {
												tempLen = 0;
												// copies the name until
												// the charstring data begins
												while (!ByteUtils.matchesAt(chainString, m, minusBar)
														&& !ByteUtils.matchesAt(chainString, m, rd)) {
													// The buffered name runs from the slash up to "-|"
													// or "RD", so it includes any text between them,
													// such as the length field.
													tempCS[tempLen++] = chainString[m++];
													sb.append((char) (chainString[m - 1] & 0xff));
												}
												// acquire glyphname
												String string = sb.toString();
												// checks if glyphname is in
												// the glyph name collection
												boolean isUsed = containsAnyKeptName(string, type1Font.computeStyleFlags());
												// copies or skips the
												// charstring up to its
												// end marker
												while (!ByteUtils.matchesAt(chainString, m, ended1)
														&& !ByteUtils.matchesAt(chainString, m, ended2)
														&& !ByteUtils.matchesAt(chainString, m, ended3)
														&& !ByteUtils.matchesAt(chainString, m, ended4)) {
													if (isUsed) {
														tempCS[tempLen++] = chainString[m++];
													} else {
														m++;
													}

												}
												// write endings only if
												// the character is
												// needed
												if (isUsed) {
													// Keeps the three-byte end marker, which is "|-" or
													// "ND" followed by CR or LF.
													tempCS[tempLen++] = chainString[m++];
													tempCS[tempLen++] = chainString[m++];
													tempCS[tempLen++] = chainString[m++];
												} else {
													// A dropped entry loses its end marker as well.
													m += 3;
												}
												// check CR LF after
												// ended
												for (int k = 0; k < 2; k++) {
													if (ByteUtils.matchesAt(chainString, m, CR)
															|| ByteUtils.matchesAt(chainString, m, LF)) {
														if (isUsed) {
															tempCS[tempLen++] = chainString[m++];
														} else {
															m++;
														}

													}
												}
												// Entries are buffered whole and written only if
												// kept; a dropped entry's name bytes are discarded.
												if (isUsed) {
													temp_BinaryWriter.writeBytes(tempCS, 0, tempLen);
												}
												tempLen = 0;
											} else {
												// advance one to read
												// further into the
												// font
												m++;
											}
										}
									} else {
										// copies the data before
										// /CharStrings is found.
										temp_BinaryWriter.writeByte(chainString[m]);
									}
								}
							} finally {
								if (temp_BinaryWriter != null) {
									temp_BinaryWriter.close();
								}

							}
							// Saving replaces the font model data with the subset, so the source
							// font object is changed.
							type1Font.getFontModel().setData(subsetCharStringBytes.toArray());

							// ciphers the charstrings
							CharstringCipher PdfByteCipher = new CharstringCipher(0);
							byte[] fontByte = new byte[type1Font.getFontModel().getData().length];
							for (int j = 0; j < type1Font.getFontModel().getData().length; j++) {
								// getData() is called again for every byte.
								fontByte[j] = PdfByteCipher.decrypt(type1Font.getFontModel().getData()[j]);
							}

							// writes a binary segment header with the length
							bw.writeByte((byte) 128);
							bw.writeByte((byte) 2);
							// The length goes out as four little-endian bytes after 128 and 2. For
							// example, 1000 is written as E8 03 00 00.
							bw.writeByte((byte) (fontByte.length));

							bw.writeByte((byte) (fontByte.length >> 8));
							bw.writeByte((byte) (fontByte.length >> 16));
							bw.writeByte((byte) (fontByte.length >> 24));

							bw.writeBytes(fontByte);

							// searches for the zero padding that follows
							// the encrypted part
							int tmpiter = idx;
							// Looks for 64 ASCII zeros from idx onward. If none are found, the
							// scan stops on the last byte and only that byte follows.
							while (tmpiter != fontBytes.length - 1) {
								if (ByteUtils.matchesAt(fontBytes, tmpiter, padding)) {
									break;
								}
								tmpiter++;
							}
							// steps back over a preceding binary segment
							// header, if any
							if (ByteUtils.matchesAt(fontBytes, tmpiter - 6, binPrefix)) {
								idx = tmpiter - 6;
							} else {
								idx = tmpiter;
							}
							// write the rest
							bw.writeBytes(fontBytes, idx, fontBytes.length - idx);
							// The rest of the file was written above, so the byte-copy loop ends
							// here.
							break;
						}
					}
				}

			} finally {
				if (bw != null) {
					bw.close();
				}
			}
		}
	}

	/**
	 * This is a substring test: a kept name found anywhere in the entry text counts as a match. An
	 * empty key set returns false for every entry.
	 */
	private boolean containsAnyKeptName(String string, StringKeySet keptNames) {
		Iterator iterator = ((Iterator) CollectionIterators.iterate(keptNames));
		while (iterator.hasNext()) {
			String value = (String) iterator.next();
			if (string.indexOf(value) != -1)
				return true;
		}
		return false;
	}
}
