/*
 * Keeps a table of int entries: the first 109 form a header block and the rest belong to extra
 * sectors. The table is filled either by readFrom and readChain, which follows each sector's
 * trailing next index, or by addEntry, which draws extra indices from the SectorAllocator given to
 * setSource. toHeaderBytes and toStreams write entries as little-endian ints, padding with 0xFF.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.compat.compat.system.system.system.runtime.compat.IntegerBoxing;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;

class SectorAllocationTable extends AllocationTable
{
	private static final int HEADER_ENTRIES = 109;
	private int count = 0;
	private SectorAllocator source = null;
	private int endMarker = -2;

	public void setSource(SectorAllocator value) {
		source = value;
	}

	/**
	 * Past the header, an index is dropped whenever i - 108 is a multiple of 128; for example 236
	 * is skipped (236 - 108 = 128) and 235 is kept.
	 */
	public int[] getSectorIndices() {
		ArrayList entries = new ArrayList();
		for (int i = 0; i < table.length; ++i) {
			// Past the header, every 128th entry is skipped
			if ((i - HEADER_ENTRIES + 1) > 0)
				if (((i - HEADER_ENTRIES + 1) % 128) == 0) {
					continue;
				}
			entries.addItem(IntegerBoxing.box(table[i]));
		}
		int[] sectorIndices = 
			(int[])AbstractArray.getUnderlying(
			entries.toArray(ClassUtil.typeOf(int.class)));
		return sectorIndices;
	}

	public int getEndMarker() {
		return endMarker;
	}
	
	public SectorAllocationTable(int sectorSize) {
		this(0, sectorSize);
	}
	
	/**
	 * With extraSectors 2 and sectorSize 512 the table holds 109 + 128 * 2 = 365 entries;
	 * readPosition starts at 109, so readChain fills only the part after the header.
	 */
	public SectorAllocationTable(int extraSectors, int sectorSize) {
		readPosition = HEADER_ENTRIES;
		
		// Create a new entry array big enough for the header plus entries specified
		if (extraSectors > 0)
			table = new int[HEADER_ENTRIES + (sectorSize / 4) * extraSectors];
		else 
			table = new int[HEADER_ENTRIES];

		// Initialize every entry to -2
		ResourceUtil.fillInts(table, -2);
		count = 0;
	}
	
	public void readFrom(Stream reader) {
		int i = 0;
		// Read in the header entries
		for (i = 0; i < HEADER_ENTRIES; ++i) {
			StreamReader sr = new StreamReader(reader);
			table[i] = sr.readInt32();
		}

		if (i == HEADER_ENTRIES)
			firstFreeIndex = HEADER_ENTRIES;
		else
			findFreeIndex();
	}
	
	/**
	 * Growth happens when a header-only table is full, or when a larger table has one slot or none
	 * left. In the second case the next slot gets a fresh index from source before value is
	 * stored; in the first, that index goes to endMarker. source must be set by then.
	 */
	public void addEntry(int value) {
		if ((count > table.length - 1 && table.length == HEADER_ENTRIES)
			|| (count > table.length - 2 && table.length != HEADER_ENTRIES)) {
			if (table.length == HEADER_ENTRIES) {
				grow();

				endMarker = source.nextSectorIndex();
			}
			else {
				grow();
				table[count] = source.nextSectorIndex();
				++count;
			}
		}
		table[count] = value;
		++count;
	}
	
	public int getFreeIndex() {
		findFreeIndex();
		return firstFreeIndex;
	}
	
	private void findFreeIndex() {
		firstFreeIndex = -1;
		while (table.length > ++firstFreeIndex && table[firstFreeIndex] >= 0);
	}
	
	private void finishTable() {
		// Mark the rest of the table as empty
		for (int i = HEADER_ENTRIES; i < table.length; ++i)
			if (table[i] == 0)
				table[i] = -1;

		if (table.length > HEADER_ENTRIES)
			table[table.length - 1] = -2;
	}
	
	public void readChain(SectorSource sectors, int startIndex) {
		int ssIndex = startIndex;
		byte[] buffer;
		while (ssIndex > -1 && readPosition < table.length) {
			Sector ss = sectors.getSector(ssIndex);

			// Read in this sector and its entries
			buffer = ss.getData();
			// Takes only the bytes still needed: with 10 entries left, a 512-byte sector gives 40
			// bytes.
			readSector(ss, MathUtil2.min(AbstractArray.wrap(buffer).getLength(), (table.length - readPosition) * 4));
			ssIndex = getNextIndex(ss);
		}

		readPosition = HEADER_ENTRIES;
		finishTable();
		findFreeIndex();
	}
	
	private int getNextIndex(Sector sector) {
		// Read the appropriate integer
		byte[] bytes = new byte[4];
		System.arraycopy(sector.getData(), sector.getData().length - 4, bytes, 0, 4);
		int nextIndex = ByteReader.toInt32(bytes);

		return nextIndex;
	}
	
	public ArrayList toStreams(int streamSize) {
		int freeIndex = getFreeIndex();
		byte[] buffer;
		ArrayList result = new ArrayList();
		// With streamSize 512 and entries 109 to 258, the first buffer gets 128 entries and the
		// second 22, leaving the rest of its bytes at 0xFF.
		if (freeIndex > HEADER_ENTRIES) {
			for (int i = HEADER_ENTRIES; i < freeIndex;) {
				// Create a new byte array filled with 0xFF
				buffer = new byte[streamSize];
				ResourceUtil.fillBytes(buffer, IntegerBoxing.box(0xFF).byteValue());

				// Set up entries in this stream
				int streamLimit = (i * 4 + streamSize < freeIndex * 4) ? streamSize : (freeIndex - i) * 4;
				for (int streamIndex = 0; streamIndex < streamLimit; streamIndex += 4, ++i) {
					buffer[streamIndex] = (byte)(table[i] & 0xFF);
					buffer[streamIndex + 1] = (byte)((table[i] >> 8) & 0xFF);
					buffer[streamIndex + 2] = (byte)((table[i] >> 16) & 0xFF);
					buffer[streamIndex + 3] = (byte)((table[i] >> 24) & 0xFF);
				}

				result.addItem(new Sector(buffer));
			}
		}
		return result;
	}
	
	/**
	 * Rounds up: 365 entries with streamSize 512 give (256 * 4) / 512 = 2.
	 */
	public int getSectorCount(int streamSize) {
		// Num sectors
		return (int)MathUtil2.ceiling(((double)(table.length - HEADER_ENTRIES) * 4)
			/ streamSize);
	}
	
	public byte[] toHeaderBytes() {
		byte[] bytes = new byte[HEADER_ENTRIES * 4];

		// Clear the entire header
		ResourceUtil.fillBytes(bytes, IntegerBoxing.box(0xFF).byteValue());

		for (int i = 0; i < getFreeIndex() && i < HEADER_ENTRIES; ++i) {
			bytes[4 * i] = (byte)(table[i] & 0xFF);
			bytes[4 * i + 1] = (byte)((table[i] >> 8) & 0xFF);
			bytes[4 * i + 2] = (byte)((table[i] >> 16) & 0xFF);
			bytes[4 * i + 3] = (byte)((table[i] >> 24) & 0xFF);
		}

		return bytes;
	}
}
