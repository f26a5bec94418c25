/*
 * Turns a font specification into a parsed TrueType font object. create picks one entry from the
 * spec: either the sole unkeyed entry, typed by its file-name extension, or a keyed entry whose
 * key is one of the TrueType-family extensions. EOT-style entries are unpacked and optionally
 * XOR-decoded; MicroType data is also rebuilt into a complete sfnt byte image, and fontSource and
 * fontEntry are then replaced by that in-memory ttf. The chosen entry is read big-endian: its
 * table directory is mapped onto table objects held in FontTables3, and parseTable reads each
 * table header, failing only for head, maxp, hhea and hmtx. fontSource, fontEntry and parsedFont
 * are instance fields that create fills in and that later steps read back.
 */
package com.aspose.font;

import aspose.pcl.binary.PclUtils;
import aspose.pcl.math.MathHelper;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.collections.SortedTableMap;
import com.aspose.ms.System.diagnostics.Preconditions;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.IOException;
import com.aspose.ms.System.io.MemoryOutputStream;
import com.aspose.ms.System.io.PathUtil;
import com.aspose.ms.util.StringIndex;

import java.util.Iterator;

/// <summary>
/// Encapsulates and manages TrueType font loading routines.
/// </summary>
public final class TrueTypeFontLoader implements FontCreator {
	/// <summary>
	/// The font entry
	/// </summary>
	private FontEntry fontEntry;
	/// <summary>
	/// The font data collector
	/// </summary>
	private FontSpec fontSource;
	/// <summary>
	/// The parsed font
	/// </summary>
	private TrueTypeFont parsedFont;
	/// <summary>
	/// Lower-case table tags handled by the loader; the index selects the table class.
	/// </summary>
	private final static StringIndex knownTableTags =
			new StringIndex("name", "maxp", "head", "glyf", "loca", "cmap", "hhea", "hmtx", "post", "kern",
			"cff", "cvt", "fpgm", "prep", "os/2");
	/// <summary>
	/// Creates a font object from the given font data collector.
	/// </summary>
	/// <param name="spec">
	/// Class which can encapsulate font characteristics and its data for generating font object.
	/// </param>
	/// <exception cref="FontException3">
	/// Could not load font
	/// </exception>
	/// <returns>
	/// Font object created from existing font data collector.
	/// </returns>
	@Override
	public final Font2 create(FontSpec spec) {
		// Exceptions raised in this block are handled by the catch clauses at the end. Failures
		// surface as FontException4, except a FontStateException, which is rethrown, and an
		// IOException while FontState reports state 1.
		try {
			this.fontSource = spec;
			// preferedTypes ends up as the lower-case extension or key that decides whether the
			// entry is used directly or first unpacked as EOT-style data.
			String preferedTypes = null;
			FontEntry fontEntryToConvert = null;
			if (this.fontSource == null) {
				throw new MissingStateException("Font creation error. Could not find the font.");
			}
			// A single entry without a key is typed from the extension of its source name. For
			// example, a NameSource named "fonts/Arial.EOT" gives file name "arial.eot" and type
			// "eot". A name without a dot gives an empty type, which later falls back to ttf.
			if ((this.fontSource.getEntries().length == 1) && (this.fontSource.getEntries()[0].getLowerKey() == null)) {
				NameSource nameSource = PclUtils.tryCast(this.fontSource.getEntries()[0].getSource(), NameSource.class);
				if (nameSource != null) {
					String fileName = PathUtil.getFileName(nameSource.getName()).toLowerCase();
					preferedTypes = fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.') + 1) : "";
				}
				fontEntryToConvert = this.fontSource.getEntries()[0];
			} else {
				// Scanning from the last entry down to the first means that, when several entries
				// carry a matching key, the one with the lowest index is kept.
				for (int i = this.fontSource.getEntries().length - 1; i >= 0; i--) {
					if (StringExtensions.valueEquals(this.fontSource.getEntries()[i].getLowerKey(), FontTypeRegistry.getType1Type().getTtfExtension())
							|| StringExtensions.valueEquals(this.fontSource.getEntries()[i].getLowerKey(), FontTypeRegistry.getType1Type().getTtcExtension())
							|| StringExtensions.valueEquals(this.fontSource.getEntries()[i].getLowerKey(), FontTypeRegistry.getType1Type().getOtfExtension())
							|| StringExtensions.valueEquals(this.fontSource.getEntries()[i].getLowerKey(), FontTypeRegistry.getType1Type().getEotExtension())
							|| StringExtensions.valueEquals(this.fontSource.getEntries()[i].getLowerKey(), FontTypeRegistry.getType1Type().getFntdataExtension())) {
						preferedTypes = this.fontSource.getEntries()[i].getLowerKey();
						fontEntryToConvert = this.fontSource.getEntries()[i];
					}
				}
			}
			// When no type was found, or the extension was empty, the data is treated as plain
			// TrueType.
			if ((preferedTypes == null) || preferedTypes.isEmpty()) {
				preferedTypes = "ttf";
			}
			if (fontEntryToConvert != null) {
				// ttf, ttc and otf data is read as is, and eot and fntdata data is first converted
				// into a ttf byte image below. Any other type leaves fontEntry as it was.
				if (StringExtensions.valueEquals(preferedTypes, FontTypeRegistry.getType1Type().getTtfExtension())
						|| StringExtensions.valueEquals(preferedTypes, FontTypeRegistry.getType1Type().getTtcExtension())
						|| StringExtensions.valueEquals(preferedTypes, FontTypeRegistry.getType1Type().getOtfExtension())) {
					this.fontEntry = fontEntryToConvert;
				} else if (StringExtensions.valueEquals(preferedTypes, FontTypeRegistry.getType1Type().getEotExtension())
						|| StringExtensions.valueEquals(preferedTypes, FontTypeRegistry.getType1Type().getFntdataExtension())) {
					// The source stream and the memory buffer are both disposed in finally blocks,
					// so they are released even when decoding throws.
					final BaseStream stream = fontEntryToConvert.getSource().toStream();
					try {
						final MemoryOutputStream outputStream = new MemoryOutputStream();
						try {
							/*
							 * Read the EOT container.
							 */
							EotReader eotReader = new EotReader(stream);
							if (outputStream == null) {
								throw new ArgumentNullException2("Output stream can not be null", "output");
							}
							/*
							* Copy original font data
							*/
							byte[] copiedFont = new byte[eotReader.fontData.length];
							System.arraycopy(eotReader.fontData, 0, copiedFont, 0, eotReader.fontData.length);
							/*
							* XOR font if applicable
							*/
							if ((eotReader.header.fontDataSize & 0x10000000) == 0x10000000) {
								/*
								* XOR every byte with 0x50
								*/
								for (int i = 0; i < copiedFont.length; i++) {
									copiedFont[i] = (byte) ((int) (copiedFont[i] & 0xFF) ^ 0x50);
								}
							}
							// When bit 0x4 is set, the MicroType parts are reassembled into a full
							// sfnt. part1 holds the table directory and the tables, while part2
							// and part3 feed glyph reconstruction.
							if ((eotReader.header.fontDataSize & 0x00000004) == 0x00000004) {
								/*
								 * Process MicroType font
								 */
								MicroTypeData microType = new MicroTypeData(new BlockedFontData(copiedFont));
								/*
								 * Parse directory
								 */
								TrueTypeDirectory directory = new TrueTypeDirectory(microType.part1);
								Preconditions.check(directory != null, "Header can not be null");
								MaxpTable maxp = null;
								HeadTable headTable = null;
								HheaTable hhea = null;
								Os2Table2 os2 = null;
								boolean hdmxExists = false;
								int hdmxIndex = 0;
								int hmtxIndex = 0;
								int glyfIndex = 0;
								int locaIndex = 0;
								int i = 0;
								// numTables is an unsigned 16-bit count, so it is masked before
								// sizing the array; tables[i] follows the directory order.
								TrueTypeFontTable[] tables = new TrueTypeFontTable[directory.numTables & 0xFFFF];
								for (TableInfo info : directory.tables) {
									long tableOffset = info.offset & 0xFFFFFFFFL;
									long tableLength = info.length & 0xFFFFFFFFL;
									// Offset and length are treated as unsigned 32-bit values and
									// checked without adding them together. For example, a part1
									// of 100 bytes with offset 90 and length 20 fails, because 20
									// > 100 - 90.
									if ((tableOffset > microType.part1.length) || (tableLength > microType.part1.length - tableOffset)) {
										throw new FontFormatException(StringExtensions.format("The table '{0}' is out of file. The font file is broken.", new Object[] { info.name }));
									}
									byte[] data = new byte[(int) tableLength];
									System.arraycopy(microType.part1, (int) tableOffset, data, 0, data.length);
									if (StringExtensions.valueEquals(info.name, "head")) {
										headTable = new HeadTable(data);
										tables[i] = headTable;
									} else if (StringExtensions.valueEquals(info.name, "loca")) {
										// loca, hdmx, hmtx and glyf only record their slot here.
										// They get raw data from the fallback below and are
										// rebuilt once the other tables are known.
										locaIndex = i;
									} else if (StringExtensions.valueEquals(info.name, "cvt ")) {
										tables[i] = new TrueTypeFontTable(info.name, PclUtils.toRawData(data));
									} else if (StringExtensions.valueEquals(info.name, "maxp")) {
										maxp = new MaxpTable(data);
										tables[i] = maxp;
									} else if (StringExtensions.valueEquals(info.name, "hdmx")) {
										hdmxIndex = i;
										hdmxExists = true;
									} else if (StringExtensions.valueEquals(info.name, "hhea")) {
										hhea = new HheaTable(data);
										tables[i] = hhea;
									} else if (StringExtensions.valueEquals(info.name, "hmtx")) {
										hmtxIndex = i;
									} else if (StringExtensions.valueEquals(info.name, "glyf")) {
										glyfIndex = i;
									} else if (StringExtensions.valueEquals(info.name, "VDMX")) {
										tables[i] = new TrueTypeFontTable(info.name, VdmxParser.parse(data));
									} else if (StringExtensions.valueEquals(info.name, "OS/2")) {
										os2 = new Os2Table2(data);
										tables[i] = os2;
									}
									// Tables without a dedicated class keep their raw data
									if (tables[i] == null) {
										tables[i] = new TrueTypeFontTable(info.name, data);
									}
									i++;
								}
								// hmtx can only be decoded after hhea supplies numberOfHMetrics.
								// hdmx in turn needs the decoded hmtx plus maxp.numGlyphs and
								// head.unitsPerEm, so this order of steps is required.
								tables[hmtxIndex] =
										new HorizontalMetricsTable(hhea.numberOfHMetrics & 0xFFFF,
										tables[hmtxIndex].data);
								if (hdmxExists) {
									tables[hdmxIndex] =
											new TrueTypeFontTable("hdmx", HdmxTable.decodeHdmx((HorizontalMetricsTable) tables[hmtxIndex],
											tables[hdmxIndex].data, maxp.numGlyphs, headTable.unitsPerEm));
								}
								if (hdmxExists) {
									/*
									 * Set flag bit 4 when an hdmx table is present, clear it otherwise
									 */
									headTable.setFlags(headTable.flags | 0x10);
								} else {
									// The & 0xFFFF keeps the cleared value within 16 bits after
									// the int complement.
									headTable.setFlags(headTable.flags & 0xFFFF & ~0x10);
								}
								/*
								 * Pass glyf parameters to the parser
								 */
								GlyphTableParser gtp =
										new GlyphTableParser(tables[glyfIndex].data, microType.part2, microType.part3);
								// buildGlyphs recreates glyf and its loca offsets from the three
								// MicroType streams. It also returns the bounds and metrics used
								// to refresh head, maxp and hhea below.
								GlyphTableParser.GlyphTableData gtd =
										gtp.buildGlyphs(maxp.numGlyphs & 0xFFFF, (HorizontalMetricsTable) tables[hmtxIndex]);
								tables[locaIndex] = new TrueTypeFontTable("loca", gtd.offsetTable);
								tables[glyfIndex] = new TrueTypeFontTable("glyf", gtd.glyphData);
								// indexToLocFormat 1 marks 32-bit loca entries and 0 marks 16-bit
								// ones, matching the offsets buildGlyphs chose.
								headTable.setIndexToLocFormat((gtd.longOffsets) ? (short) 1 : (short) 0);
								headTable.setXMax(gtd.xMaxValue);
								headTable.setYMax(gtd.yMaxValue);
								headTable.setXMin(gtd.xMinValue);
								headTable.setYMin(gtd.yMinValue);
								maxp.setMaxComponentElements(gtd.componentCount);
								maxp.setMaxSizeOfInstructions(gtd.instructionLength);
								hhea.setAdvanceWidthMax(gtd.maxAdvanceWidth);
								hhea.setMinLeftSideBearing(gtd.minLeftBearing);
								hhea.setMinRightSideBearing(gtd.minRightBearing);
								hhea.setXMaxExtent(gtd.maxExtent);
								// The ascender is only lowered to the glyph yMax and the descender
								// only raised to the glyph yMin; values already inside the glyph
								// bounds stay.
								if (hhea.ascender > gtd.yMaxValue) {
									hhea.setAscender(gtd.yMaxValue);
								}
								if (hhea.descender < gtd.yMinValue) {
									hhea.setDescender(gtd.yMinValue);
								}
								if (os2.version > 0) {
									os2.setVersion(headTable.yMin);
								}
								// Table data is laid out in this order. Each listed tag takes its
								// first matching table, and tables with unlisted tags follow in
								// their directory order.
								String[] order =
										new String[] { "head", "hhea", "maxp", "OS/2", "hmtx", "LTSH", "VDMX", "hdmx", "cmap",
										"fpgm", "prep", "cvt ", "loca", "glyf", "kern", "name", "post", "gasp", };
								TrueTypeFontTable[] rearrange = new TrueTypeFontTable[tables.length];
								int currentIndex = 0;
								for (String tableTag : order) {
									for (int j = 0; j < tables.length; j++) {
										if (StringExtensions.valueEquals(tables[j].info.name, tableTag)) {
											rearrange[currentIndex] = tables[j];
											currentIndex++;
											break;
										}
									}
								}
								// A table is appended only if no table with the same name has been
								// placed yet.
								for (int j = 0; j < tables.length; j++) {
									String tableTag = tables[j].info.name;
									boolean isPresent = false;
									for (int k = 0; k < currentIndex; k++) {
										if (StringExtensions.valueEquals(tableTag, rearrange[k].info.name)) {
											isPresent = true;
											break;
										}
									}
									if (!isPresent) {
										rearrange[currentIndex] = tables[j];
										currentIndex++;
									}
								}
								tables = rearrange;
								TrueTypeFontTable[] extra = tables;
								Preconditions.check(extra != null, "Tables can not be null");
								// The image is the 12-byte offset table, then a 16-byte record per
								// table, then each table padded to a multiple of four. For
								// example, two tables of 13 and 8 bytes give 12 + 32 + 16 + 8 = 68
								// bytes.
								int fileSize = 12 + 16 * extra.length;
								for (TrueTypeFontTable table : extra) {
									fileSize += (int) ((table.info.length & 0xFFFFFFFFL) + 4L - 1L & ~3L);
								}
								byte[] result = new byte[fileSize];
								int offset = 12 + 16 * extra.length;
								ByteReader outStream = new ByteReader(result);
								for (TrueTypeFontTable t : extra) {
									// Each table's offset and checksum are stored on its info
									// before the directory is written. The checksum is read back
									// from result through outStream over the table's length.
									t.info.offset = offset;
									outStream.setPosition(offset);
									System.arraycopy(t.data, 0, result, offset, t.data.length);
									t.info.checksum = MicroTypeData.computeChecksum(outStream, (int) t.info.length);
									offset += (int) ((t.info.length & 0xFFFFFFFFL) + 4L - 1L & ~3L);
								}
								// power is the floor of log2 of the table count and searchRange is
								// 2 to that power. For example, 10 tables give power 3 and
								// searchRange 8, which is written shifted left by 4 as 128, with
								// (10 - 8) << 4 = 32 as the last field.
								int power = (int) (Math.log10(extra.length) / Math.log10(2.0));
								int searchRange = (int) MathHelper.pow(2.0, power);
								ByteWriter outStream2 = new ByteWriter(result);
								// The offset table starts with version 0x00010000, followed by the
								// table count, searchRange, entrySelector and rangeShift.
								outStream2.writeInt(0x00010000);
								outStream2.writeUShort(extra.length);
								outStream2.writeUShort((searchRange & 0xFFFF) << 4);
								outStream2.writeUShort(power);
								outStream2.writeUShort(extra.length - (searchRange & 0xFFFF) << 4);
								HeadTable head = null;
								// Directory records are written sorted by encoded tag value, while
								// the data keeps the layout order chosen above. The head table is
								// picked up on the way for the final checksum.
								SortedTableMap sortedTables = new SortedTableMap();
								for (TrueTypeFontTable t : extra) {
									sortedTables.add(Long.valueOf(TagDecoder.encode(t.info.name)), t);
								}
								Iterator iterator = sortedTables.getKeys().iterator();
								while (iterator.hasNext()) {
									TrueTypeFontTable t = (TrueTypeFontTable) sortedTables.get_Item(((Long) iterator.next()).longValue());
									outStream2.writeUInt32(TagDecoder.encode(t.info.name));
									outStream2.writeUInt32(t.info.checksum);
									outStream2.writeUInt32(t.info.offset);
									outStream2.writeUInt32(t.info.length);
									if (StringExtensions.valueEquals(t.info.name, "head")) {
										head = (HeadTable) t;
									}
								}
								// Position at the checksum adjustment field of the head table
								outStream2.setPosition((int) ((head.info.offset & 0xFFFFFFFFL) + 8L));
								// The checksum covers the whole image, including head's current
								// field value. The result, subtracted from the constant, is
								// written into head's checksum adjustment field.
								outStream.setPosition(0);
								outStream2.writeUInt32(0xB1B0AFBAL - (MicroTypeData.computeChecksum(outStream, (int) outStream.getLength()) & 0xFFFFFFFFL));
								copiedFont = result;
							}
							outputStream.write(copiedFont, 0, copiedFont.length);
							outputStream.flush();
							// From here on fontSource is the rebuilt ttf rather than the caller's
							// spec, and that is what TrueTypeFont receives.
							this.fontSource =
									new FontSpec(FontTypeRegistry.getType1Type(), "ttf", new BinaryData(outputStream.toArray()));
							this.fontEntry = this.fontSource.getEntries()[0];
						} finally {
							outputStream.dispose();
						}
					} finally {
						if (stream != null) {
							stream.dispose();
						}
					}
				}
			}
			if (this.fontEntry == null) {
				throw new FontException3("could not load font");
			}
			// Reading starts at the entry's own offset rather than at zero.
			BigEndianReader reader = new BigEndianReader(this.fontEntry.getSource());
			try {
				FontTables3 fontTables = new FontTables3();
				FontContext2 context = new FontContext2(this.fontEntry, fontTables);
				reader.seek(this.fontEntry.getOffset());
				fontTables.offsetTable =
						new TableRecord(reader.readUInt32(), reader.readUInt16(), reader.readUInt16(), reader.readUInt16(),
								reader.readUInt16());
				for (int i = 0; i < (fontTables.offsetTable.offset & 0xFFFF); i++) {
					String tag = reader.readTag(4);
					// File order is checksum, offset, length; the table constructors take these three in that order.
					long offset = reader.readUInt32();
					long length = reader.readUInt32();
					long checksum = reader.readUInt32();
					// Tags are lower-cased and trimmed, so "OS/2" matches "os/2" and "cvt " or
					// "CFF " match "cvt" and "cff". Every tag is recorded in tableList. An unknown
					// tag hits the default branch and gets no table object, and a known tag seen
					// twice keeps the later record.
					fontTables.tableList.add(StringExtensions.trim(tag.toLowerCase()));
					switch (knownTableTags.indexOf(StringExtensions.trim(tag.toLowerCase()))) {
						case 0:  // name
							fontTables.name = new NameTable(context, offset, length, checksum);
							break;
						case 1:  // maxp
							fontTables.maxp = new MaxpTable2(context, offset, length, checksum);
							break;
						case 2:  // head
							fontTables.head = new HeadTable2(context, offset, length, checksum);
							break;
						case 3:  // glyf
							fontTables.glyf = new GlyphTable(context, offset, length, checksum);
							break;
						case 4:  // loca
							fontTables.loca = new LocaTable(context, offset, length, checksum);
							break;
						case 5:  // cmap
							fontTables.cmap = new CmapTable(context, offset, length, checksum);
							break;
						case 6:  // hhea
							fontTables.hhea = new HorizontalHeaderTable(context, offset, length, checksum);
							break;
						case 7:  // hmtx
							fontTables.hmtx = new HmtxTable(context, offset, length, checksum);
							break;
						case 8:  // post
							fontTables.post = new PostTable(context, offset, length, checksum);
							break;
						case 9:  // kern
							fontTables.kern = new KernTable(context, offset, length, checksum);
							break;
						case 10: // cff
							fontTables.cff = new FontTableEntry(context, offset, length, checksum);
							break;
						case 11: // cvt
							fontTables.cvt = new GenericTable(context, offset, length, checksum);
							break;
						case 12: // fpgm
							fontTables.fpgm = new SubRangeSource(context, offset, length, checksum);
							break;
						case 13: // prep
							fontTables.prep = new RawFontTable(context, offset, length, checksum);
							break;
						case 14: // os/2
							fontTables.os2 = new Os2Table(context, offset, length, checksum);
							break;
						default:
							break;
					}
				}
				// head is parsed first. head, maxp, hhea and hmtx are required and throw if
				// missing; the rest are parsed only when present.
				parseTable("head", fontTables.head, reader, true);
				parseTable("name", fontTables.name, reader, false);
				parseTable("maxp", fontTables.maxp, reader, true);
				parseTable("loca", fontTables.loca, reader, false);
				parseTable("cmap", fontTables.cmap, reader, false);
				parseTable("hhea", fontTables.hhea, reader, true);
				parseTable("hmtx", fontTables.hmtx, reader, true);
				parseTable("post", fontTables.post, reader, false);
				parseTable("glyf", fontTables.glyf, reader, false);
				parseTable("kern", fontTables.kern, reader, false);
				parseTable("cff", fontTables.cff, reader, false);
				parseTable("cvt", fontTables.cvt, reader, false);
				parseTable("fpgm", fontTables.fpgm, reader, false);
				parseTable("prep", fontTables.prep, reader, false);
				parseTable("os/2", fontTables.os2, reader, false);
				this.parsedFont = new TrueTypeFont(this.fontSource, fontTables);
				// Name strings are applied only when a name table was found. setFontPath and
				// setStyleName are each called twice, so the readString(1) and readString(2)
				// results are the ones kept.
				if (this.parsedFont.getFontData().name != null) {
					this.parsedFont.setName(this.parsedFont.getFontData().name.readString(4));
					this.parsedFont.setFontPath(this.parsedFont.getFontData().name.readName(4));
					this.parsedFont.setStyleName(this.parsedFont.getFontData().name.readName(6));
					this.parsedFont.setFontPath(this.parsedFont.getFontData().name.readString(1));
					this.parsedFont.setStyleName(this.parsedFont.getFontData().name.readString(2));
				}
			} finally {
				reader.dispose();
			}
		} catch (IOException ex) {
			// With FontState at 1, an IOException is swallowed and create returns whatever
			// parsedFont holds, which may be null or left from an earlier call.
			if (FontState.getInstance().getState() != 1) {
				throw new FontException4("Unexpected font parsing exception", ex);
			}
		} catch (FontStateException fsex) {
			// A FontStateException passes through unchanged, ahead of the generic RuntimeException
			// wrap.
			throw fsex;
		} catch (RuntimeException ex) {
			throw new FontException4("Unexpected font parsing exception", ex);
		}
		return this.parsedFont;
	}
	/// <summary>
	/// Parses the specified table with one of the classes implementing FontTable interface.
	/// </summary>
	/// <param name="tableName">
	/// Name of the parsed table.
	/// </param>
	/// <param name="table">
	/// Table to be parsed. Must be an instance of a class implementing <see cref="FontTable" /> interface.
	/// </param>
	/// <param name="reader">
	/// The reader.
	/// </param>
	/// <param name="required">
	/// If set to <c>true</c> [required].
	/// </param>
	/// <exception cref="FontFormatException">
	/// Parsing of table  + tableName + " has failed.
	/// or
	/// The required table  + tableName +  was not found.
	/// or
	/// The required table  + tableName +  is out of file. The font file is broken.
	/// </exception>
	private static void parseTable(String tableName, FontTable table, BigEndianReader reader, boolean required) {
		// A table is parsed only if it exists and its unsigned length is below the whole reader
		// length; only the length is compared here, not offset plus length.
		if ((table != null) && ((table.length & 0xFFFFFFFFL) < reader.length())) {
			try {
				// The position is restored after readHeader, so each later parseTable call starts
				// from the same reader position whatever this header read consumed.
				long oldPosition = reader.position();
				table.readHeader(reader);
				reader.seek(oldPosition);
				return;
			} catch (IOException e) {
				// An IOException is ignored when FontState reports 1, and the table then stays
				// unparsed. Any RuntimeException becomes a FontFormatException naming the table.
				if (FontState.getInstance().getState() != 1) {
					throw new FontException4("Unexpected font parsing exception", e);
				}
				return;
			} catch (RuntimeException e) {
				throw new FontFormatException(StringExtensions.format("Parsing of table '{0}' has failed.", new Object[] { tableName }), e);
			}
		}
		// Reaching here means the table is missing or too long. Optional tables are skipped
		// silently, while required ones throw with a message telling which of the two cases
		// applied.
		if (required) {
			if (table == null) {
				throw new FontFormatException(StringExtensions.format("The required table '{0}' was not found.", new Object[] { tableName }));
			} else {
				throw new FontFormatException(StringExtensions.format("The required table '{0}' is out of file. The font file is broken.", new Object[] { tableName }));
			}
		}
	}
}
