/*
 * Parses the cmap table into one CmapSubtable object per supported format and indexes those
 * objects by platform and encoding id. readBody reads the record list at the table offset, jumps
 * to each subtable to read it, then goes back for the next record. Results go both into the
 * subtables array and into subtableMap, keyed "platform_encoding" with a list per key.
 * getSubtables and getBestSubtable call ensureLoaded first because subtableMap is only assigned in
 * readBody.
 */
package com.aspose.font;

import java.util.ArrayList;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.collections.Hashtable2;

public final class CmapTable extends FontTable {
	private CmapSubtable[] subtables;
	private String keyFormat = "{0}_{1}";
	private Hashtable2 subtableMap;

	public CmapTable(FontContext2 fontContext, long offset, long length,
			long checkSum) {
		super(fontContext, offset, length, checkSum);
	}

	/**
	 * Returns an empty array, not null, when no subtable has that platform and encoding pair;
	 * several subtables can share one key.
	 */
	public final CmapSubtable[] getSubtables(int platformID, int encodingID) {
		ensureLoaded();

		String key = buildKey(platformID, encodingID);
		if (!subtableMap.containsKey(key)) {
			return new CmapSubtable[0];
		}

		CmapSubtable[] results;
		ArrayList<CmapSubtable> list = (ArrayList<CmapSubtable>)subtableMap.get_Item(key);
		results = new CmapSubtable[list.size()];
		return list.toArray(results);
	}

	/**
	 * Ranks candidates in one list. Platform 0 encoding 4 and platform 3 encodings 0 and 10 go to
	 * the front; other platform 0 entries, platform 2 and platform 3 encoding 1 go to the back;
	 * all others are ignored. A 3/0 or 3/10 subtable stops both loops at once and so wins;
	 * otherwise the winner depends on the order getKeys yields. Returns null when nothing
	 * qualifies.
	 */
	public final CmapSubtable getBestSubtable() {
		ensureLoaded();

		ArrayList<CmapSubtable> cmaps = new ArrayList<CmapSubtable>();
		boolean isFound = false;
		for (Object keyObj : subtableMap.getKeys()) {
			for (CmapSubtable csb : (ArrayList<CmapSubtable>)subtableMap
					.get_Item(keyObj)) {
				switch (csb.platformId) {
				case 0:
					switch (csb.encodingId) {
					case 4:
						cmaps.add(0, csb);
						break;
					default:
						cmaps.add(csb);
						break;
					}
					break;

				case 2:
					cmaps.add(csb);
					break;
				case 3:
					if (csb.encodingId == 0) {
						cmaps.add(0, csb);
						isFound = true;
					} else if (csb.encodingId == 1) {
						cmaps.add(csb);
					} else if (csb.encodingId == 10) {
						cmaps.add(0, csb);
						isFound = true;
					}
					break;
				default:
					break;
				}
				if (isFound) {
					break;
				}
			}
			if (isFound) {
				break;
			}
		}
		if (cmaps.size() > 0) {
			return cmaps.get(0);
		}
		return null;
	}

	@Override
	final void readHeader(BigEndianReader reader) {
		super.readHeader(reader);
	}

	@Override
	protected final void readBody(BigEndianReader reader) {
		super.readBody(reader);
		
		CmapSubtable subtable;
		reader.seek(offset & 0xFFFFFFFFL);
		// Version
		reader.readUInt16();
		int numTables = reader.readUInt16() & 0xFFFF;
		subtables = new CmapSubtable[numTables];
		subtableMap = new Hashtable2();

		for (int i = 0; i < (numTables & 0xFFFF); i++) {
			int platformId = reader.readUInt16() & 0xFFFF;
			int encodingId = reader.readUInt16() & 0xFFFF;
			// This local offset is relative to the table start and shadows the inherited field,
			// which is why the seek below adds this.offset to it.
			long offset = reader.readUInt32() & 0xFFFFFFFFL;

			long pos = reader.position();
			reader.seek((this.offset & 0xFFFFFFFFL) + (offset & 0xFFFFFFFFL));
			int format = reader.readUInt16() & 0xFFFF;
			// For formats above 6 the format is followed by another 16-bit field, skipped here so
			// that every subtable's read starts at its length field.
			if ((format & 0xFFFF) > 6) {
				reader.readUInt16();
			}
			subtable = null;
			switch (format) {
			case 0:
				subtable = new SingleByteEncoding(platformId, encodingId);
				break;
			case 2:
				subtable = new HighByteCmapSubtable(platformId, encodingId);
				break;
			case 4:
				subtable = new SegmentCmapSubtable(platformId, encodingId);
				break;
			case 6:
				subtable = new TrimmedArrayCmapSubtable(platformId, encodingId);
				break;
			case 8:
				subtable = new MixedCoverageCmapSubtable(platformId, encodingId);
				break;
			case 10:
				subtable = new TrimmedCmapSubtable(platformId, encodingId);
				break;
			case 12:
				subtable = new SegmentedCoverageCmapSubtable(platformId,
						encodingId);
				break;
			default:
				break;
			}
			if (subtable != null) {
				subtable.read(reader);
				String key = buildKey(platformId, encodingId);
				if (!subtableMap.containsKey(key)) {
					subtableMap.set_Item(key,
							new ArrayList<CmapSubtable>());
				}
				((ArrayList<CmapSubtable>)subtableMap.get_Item(key))
						.add(subtable);
			}
			// An unsupported format leaves a null entry in subtables and adds nothing to
			// subtableMap.
			subtables[i] = subtable;
			// Going back to the saved position puts the reader at the next 8-byte encoding record.
			reader.seek(pos);
		}
	}

	private String buildKey(int platformID, int encodingID) {
		return StringHelper.format(keyFormat, new Object[]{Integer.valueOf(platformID), Integer.valueOf(encodingID)});
	}
}
