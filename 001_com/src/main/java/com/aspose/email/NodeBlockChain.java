/*
 * Reads and rewrites the variable-length values held in a node's chain of data blocks, each
 * addressed by a BlockIndex of block number and slot. The root entry decides the chain's shape: a
 * single DataBlock, a BlockBuilder of data blocks, or a DoubleIndirectBlock of builders.
 * loadLayout parses one block into its header, offsets and bytes, and getRange and readBytes cut
 * one value out of it. Edits go through BlockBuffer, an in-memory copy of one block; values are
 * appended to the last block until it is full, then a new block starts. writeBuffer serializes a
 * buffer back and refreshes the cached root, block-0 layout and block count.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.private_.collections.InsertionOrderedMap;

import java.util.List;

class NodeBlockChain
{
	private BlockReader reader;
	private RecordStreamWriter block;
	private BlockLayout layout;
	private BlockBuffer writeBuffer;
	private PropertyTag nodeId;
	private int index;

	public NodeBlockChain(long nodeId, BlockReader reader)
	{
		this(new PropertyTag(nodeId), reader);
	}

	public NodeBlockChain(PropertyTag nodeId, BlockReader reader)
	{
		if ((nodeId.getTag() & 0xFFFFFFFFL) == 0)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException(
				"Node Id can not be zero\r\nParameter name: nid");
		}

		if (reader == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("reader");
		}

		this.nodeId = nodeId;
		this.reader = reader;

		// load root block
		this.block = reader.lookupEntry(nodeId);

		// an all-zero block reference means the file is corrupted
		if (block.getHandle().getPointer().getId() == 0 && (block.getHandle().getSize() & 0xFFFF) == 0 && (
			block.getHandle().getRefCount() & 0xFFFFFFFFL) == 0)
		{

			throw new com.aspose.email.FileCorruptedException(
				"The file appears to be corrupted.");
		}

		// initialize layout, block count and write buffer
		initialize();
	}

	/**
	 * Takes a root that is already resolved instead of looking it up, so the all-zero handle check
	 * of the other constructor is not applied here.
	 */
	public NodeBlockChain(PropertyTag nodeId,
						  BlockReader reader, RecordStreamWriter block)
	{
		if ((nodeId.getTag() & 0xFFFFFFFFL) == 0)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException(
				"Node Id can not be zero\r\nParameter name: nid");
		}

		if (reader == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("reader");
		}

		if (block == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("block");
		}

		this.nodeId = nodeId;
		this.reader = reader;
		this.block = block;

		// initialize layout, block count and write buffer
		initialize();
	}

	BlockLayout getLayout()
	{
		return layout;
	}

	PropertyTag getNodeId()
	{
		return nodeId;
	}

	RecordStreamWriter getBlock()
	{
		return block;
	}

	BlockReader getReader()
	{
		return reader;
	}

	int getIndex()
	{
		return index;
	}

	void setIndex(int value)
	{
		index = value;
	}

	/*
	 * Loads the specific layout table(table offset index) and attribute offsets(column offset index).
	 */
	public BlockLayout loadLayout(int i)
	{
		int original = i;
		DataBlock dataBlock = null;
		BlockLayout result = new BlockLayout();

		// A capacity of 0 means the root itself is the only data block, so only index 0 is valid
		// for it.
		if (block.getCapacity() == 0 && i > 0)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"Index out of range. This is a single-block configuration" + "\r\n" + "Parameter name: " +
							Integer.toString(i));
		}

		if (i == 0)
		{
			// Capacity picks the tree shape: 0 means the root is the data block, 1 a BlockBuilder
			// indexes the data blocks, 2 a DoubleIndirectBlock indexes builders; a failed cast or
			// any other capacity leaves dataBlock null.
			switch (block.getCapacity())
			{
				case 0 : // single block configuration
					dataBlock = com.aspose.email.private_.conversion.ObjectConverter.safeCast(block, DataBlock.class);
					break;
				case 1 :
					{
						BlockBuilder builder = com.aspose.email.private_.conversion.ObjectConverter.safeCast(
								block, BlockBuilder.class);
						if (builder != null)
						{
							dataBlock = builder.getBlock(reader.getStore(), i);
						}
						break;

					}
				case 2 :
					{
						DoubleIndirectBlock doubleBlock = com.aspose.email.private_.conversion.ObjectConverter.safeCast(
								block, DoubleIndirectBlock.class);

						if (doubleBlock != null)
						{
							// getBlock takes the index in a one-element array, which it may
							// update.
							int[] indexes = new int[] {i};
							dataBlock = doubleBlock.getBlock(reader.getStore(), indexes);
							int slot = indexes[0];
						}
						break;

					}
				default:
					break;
			}

			if (dataBlock != null)
			{
				// Block 0 begins with the chain's header, so it alone is parsed with parseHeader.
				result.setTable(reader.parseHeader(dataBlock));
			}

		}
		else if (i > 0)
		{
			switch (block.getCapacity())
			{
				case 1 :
					{
						BlockBuilder builder = com.aspose.email.private_.conversion.ObjectConverter.safeCast(
								block, BlockBuilder.class);
						if (builder != null)
						{
							dataBlock = builder.getBlock(reader.getStore(), i);
						}

						break;

					}
				case 2 :
					{
						DoubleIndirectBlock doubleBlock = com.aspose.email.private_.conversion.ObjectConverter.safeCast(
								block, DoubleIndirectBlock.class);

						if (doubleBlock != null)
						{
							int[] indexes = new int[] {i};
							dataBlock = doubleBlock.getBlock(reader.getStore(), indexes);
							int slot = indexes[0];
						}
						break;

					}
				default:
					break;
			}

			// Blocks 8, 136, 264 and so on (8 plus a multiple of 128) carry a NibbleBlock header;
			// every other later block is parsed with parseTrailer.
			if (original != 0 && (original - 8) % 128 == 0)
			{
				result.setTable(reader.parseNibbles(dataBlock));
			}
			else
			{
				result.setTable(reader.parseTrailer(dataBlock));
			}

		}

		// The offset table is read using the header just parsed, and its offsets index into the
		// raw block data stored alongside it.
		result.setOffsets(reader.parseTable(dataBlock, result.getTable()));
		result.setData(dataBlock.getData());
		return result;
	}

	public byte[] readBytes(BlockIndex i)
	{
		// Slot 0 stands for no value, so null is returned without loading any block.
		if ((i.getSlot() & 0xFFFF) == 0)
		{
			return null;
		}

		BlockRange range = getRange(i);

		if (range.getLayout() != null)
		{
			byte[] data = range.getLayout().getData();
			long start = range.getOffset() & 0xFFFFFFFFL;
			long count = range.getLength() & 0xFFFFFFFFL;

			// The offsets come from the file, so a range running past the block's data is reported
			// as corruption rather than copied.
			if (start + count > data.length)
			{
				throw new com.aspose.email.FileCorruptedException(
					"The file appears to be corrupted.");
			}
		}

		byte[] bs = new byte[(int)(range.getLength() & 0xFFFFFFFFL)];

		if (range.getLayout() != null)
		{
			ArrayCopy.copy(range.getLayout().getData(), (int)(range.getOffset() & 0xFFFFFFFFL),
						   bs, 0, bs.length);
		}

		return bs;
	}

	/**
	 * Value k of a block spans from offsets[k-1] to offsets[k]: for offsets {2, 10, 25}, slot 2
	 * gives offset 10 and length 15. Slot 0 yields zero offset and length with no layout.
	 */
	BlockRange getRange(BlockIndex i)
	{
		BlockLayout buffer = null;
		long length = 0;
		long offset = 0;

		if ((i.getSlot() & 0xFFFF) != 0)
		{
			if ((i.getBlock() & 0xFFFF) == 0)
			{
				// Block 0 uses the layout cached by initialize or the last write to it; any other
				// block is parsed again on each call.
				buffer = getLayout();
			}
			else
			{
				buffer = loadLayout(i.getBlock() & 0xFFFF);
			}

			long[] ls = buffer.getOffsets().getOffsets();
			int slot = i.getSlot() & 0xFFFF;

			// The slot needs a following entry holding its end offset, so it must stay below the
			// array length.
			if (slot >= ls.length)
			{
				throw new com.aspose.email.FileCorruptedException(
					"The file appears to be corrupted.");
			}

			offset = ls[slot - 1];
			long end = ls[slot] & 0xFFFFFFFFL;

			if (end < (offset & 0xFFFFFFFFL))
			{
				throw new com.aspose.email.FileCorruptedException(
					"The file appears to be corrupted.");
			}

			length = end - (offset & 0xFFFFFFFFL);
		}

		return new BlockRange(offset, length, buffer);
	}

	/**
	 * Builds an editable copy of block i by reading each value in slot order 1..count into a map
	 * keyed by BlockIndex(slot, i), keeping the parsed header and offset table.
	 */
	BlockBuffer createBuffer(int i)
	{
		com.aspose.email.private_.collections.InsertionOrderedMap entries = new com.aspose.email.private_.collections.InsertionOrderedMap();
		BlockLayout source = loadLayout(i & 0xFFFF);
		for (int k = 1; (k & 0xFFFF) <= (source.getOffsets().getCount() & 0xFFFF); k++)
		{
			BlockIndex key = new BlockIndex(k, i);
			entries.put(key, readBytes(key));
		}

		return new BlockBuffer(i, source.getTable(), source.getOffsets(), entries);
	}

	/*
	 * Create new layout(attribute offset) and append a new value.
	 */
	BlockIndex appendBytes(byte[] bs)
	{
		// The new block takes the next block number, which index holds; it becomes the write
		// buffer, but nothing reaches storage until writeBuffer runs.
		int i = getIndex() & 0xFFFF;

		ColumnTracker tracker;

		// The same 8 plus a multiple of 128 rule as loadLayout decides that the new block carries
		// a NibbleBlock header.
		if ((i - 8) % 128 == 0)
		{
			NibbleBlock nibbles = new NibbleBlock(66 + bs.length);

			for (int k = 0; k < nibbles.getNibbles().length; k++)
			{
				nibbles.getNibbles()[k] = 0;
			}

			tracker = nibbles;
		}
		else
		{
			tracker = new SimpleBlock(2 + bs.length);
		}

		// The table holds where data starts (getMaxColumn) and where the single value ends: a
		// start of 2 and 10 bytes give {2, 12}.
		OffsetTable offsets = new OffsetTable(0, 1);
		offsets.getOffsets()[0] = tracker.getMaxColumn();
		offsets.getOffsets()[1] = tracker.getMaxColumn() + bs.length;

		BlockIndex idx = new BlockIndex(1, i);
		com.aspose.email.private_.collections.InsertionOrderedMap entries = new com.aspose.email.private_.collections.InsertionOrderedMap();
		entries.put(idx, bs);

		writeBuffer = new BlockBuffer(idx.getBlock(), tracker, offsets, entries);
		return idx;
	}

	void flush(boolean flush)
	{
		writeBuffer(writeBuffer, flush);
	}

	/**
	 * Unlike writeBuffer, this always allocates a fresh block through the store and registers an
	 * entry for it, then re-reads the root; index is not advanced.
	 */
	BlockEntry2 persistBuffer(boolean flush)
	{
		byte[] bs = writeBuffer.serialize(flush);
		com.aspose.email.BlockEntry2 entry = reader.getStore().allocateBlock(bs, true);

		BlockEntry pending = new BlockEntry(entry, bs.length, 2);
		reader.getStore().addEntry(pending);

		block = reader.lookupEntry(entry.getNode());

		// Block 0's cached layout is reloaded so getRange sees the new data.
		if ((writeBuffer.getId() & 0xFFFF) == 0)
		{
			layout = loadLayout(0);
		}

		return entry;
	}

	void writeBuffer(BlockBuffer buffer, boolean flush)
	{
		byte[] bs = buffer.serialize(flush);
		BlockEntry2 entry;

		// index counts the existing blocks, so ids up to index-1 are rewritten through their
		// pointer: with index 3, id 2 is rewritten, while id 3 is added as a new block and index
		// becomes 4.
		if ((buffer.getId() & 0xFFFF) <= (getIndex() & 0xFFFF) - 1)
		{
			BlockPointer o = getBlockRef(buffer.getId() & 0xFFFF);
			entry = writeBlock(o, bs);
		}
		else
		{
			entry = writeBlock((BlockPointer)null, bs);
			setIndex((buffer.getId() & 0xFFFF) + 1);
		}

		// Writing can change the root entry, so it is looked up again before anything reads
		// through block.
		block = reader.lookupEntry(entry.getNode());

		if ((buffer.getId() & 0xFFFF) == 0)
		{
			layout = loadLayout(0);
		}
	}

	/**
	 * A non-null pointer rewrites that data block with createRecord; null adds a new one with
	 * createSegment, which is also what happens when getBlockRef finds no pointer.
	 */
	BlockEntry2 writeBlock(BlockPointer o, byte[] bs)
	{
		if (o != null)
		{
			return block.createRecord(nodeId, o, bs, reader.getStore());
		}
		else
		{
			return block.createSegment(nodeId, bs, reader.getStore());
		}
	}

	BlockIndex appendNew(byte[] bs)
	{
		return addBytes(bs, true);
	}

	/**
	 * Appends to the write buffer when the value plus 2 bytes for its offset entry fits. Otherwise
	 * the full buffer is written when flush is set, splitBuffer marks its block in the governing
	 * header, and appendBytes starts a new block holding the value.
	 */
	BlockIndex addBytes(byte[] bs, boolean flush)
	{
		if (!writeBuffer.hasCapacity(bs.length))
		{
			if (flush)
			{
				writeBuffer(writeBuffer, true);
			}

			splitBuffer(writeBuffer);
			return appendBytes(bs);
		}
		else
		{
			return writeBuffer.append2(bs);
		}
	}

	/**
	 * Returns false and leaves the data unchanged when the block would overflow with the old
	 * value's length swapped for the new one.
	 */
	boolean replaceBytes(BlockIndex i, byte[] bs, boolean flush)
	{
		// The current write buffer is changed only in memory; any other block is loaded, changed
		// and written back at once.
		if (writeBuffer.getId() == i.getBlock())
		{
			if (writeBuffer.canFit(i, bs.length))
			{
				writeBuffer.replace(i, bs);
				return true;
			}
		}
		else
		{
			BlockBuffer buffer = createBuffer(i.getBlock());

			if (buffer.canFit(i, bs.length))
			{
				buffer.replace(i, bs);
				writeBuffer(buffer, flush);
				return true;
			}
		}

		return false;
	}

	boolean updateBytes(BlockIndex i, byte[] bs)
	{
		return replaceBytes(i, bs, true);
	}

	/**
	 * Places the first modified, non-deleted property that fits into slot i, then appends each
	 * other such property while room remains, setting the index of each one placed; properties
	 * that fit nowhere are left untouched.
	 */
	void applyChanges(BlockIndex i, com.aspose.email.private_.collections.SortedList2 properties)
	{
		BlockBuffer buffer = (writeBuffer.getId() == i.getBlock()) ?
				writeBuffer : createBuffer(i.getBlock());
		MapiPropertyStore.PropertyValue placed = null;

		for (MapiPropertyStore.PropertyValue property : (Iterable<MapiPropertyStore.PropertyValue>) properties.values())
		{
			if (property.isModified() && !property.isDeleted() && buffer.canFit(i, property.getData().length))
			{
				buffer.replace(i, property.getData());
				property.setIndex(i);
				placed = property;
				break;
			}
		}

		for (MapiPropertyStore.PropertyValue property : (Iterable<MapiPropertyStore.PropertyValue>) properties.values())
		{
			if (property != placed && property.isModified() && !property.isDeleted() &&
					buffer.hasCapacity(property.getData().length))
			{
				property.setIndex(buffer.append2(property.getData()));
			}
		}

		// Block 0 and each nibble-header block mark themselves in entry 0 of their own header; any
		// other block is marked in its governing block by splitBuffer, which writes that block
		// before this one.
		if ((buffer.getId() & 0xFFFF) == 0)
		{
			HeaderBlock header = (HeaderBlock)buffer.getHeader();
			header.getIndexes()[0] = 0x00000000F;
			buffer.setHeader(header);
		}
		else if (((buffer.getId() & 0xFFFF) - 8) % 128 == 0)
		{
			NibbleBlock nibbles = (NibbleBlock)buffer.getHeader();
			nibbles.getNibbles()[0] = 0x00000000F;
			buffer.setHeader(nibbles);
		}
		else
		{
			splitBuffer(buffer);
		}

		writeBuffer(buffer, true);
	}

	/**
	 * Finds the block whose header covers this buffer's block: block 0 covers ids 0–7, and block 8
	 * plus 128n covers the next 128. It reloads that block, sets this block's entry to 0xF and
	 * writes it back; id 140 gives block 136, entry 4.
	 */
	private void splitBuffer(BlockBuffer buffer)
	{
		int i;

		if ((buffer.getId() & 0xFFFF) < 8)
		{
			i = 0;
		}
		else
		{
			i = 8 + 128 * (((buffer.getId() & 0xFFFF) - 8) / 128);
		}
		BlockBuffer target = createBuffer(i);

		if ((i & 0xFFFF) == 0)
		{
			HeaderBlock header = (HeaderBlock)target.getHeader();
			header.getIndexes()[(buffer.getId() & 0xFFFF) - (i & 0xFFFF)] =
					0x00000000F;
			target.setHeader(header);
		}
		else
		{
			NibbleBlock nibbles = (NibbleBlock)target.getHeader();
			nibbles.getNibbles()[(buffer.getId() & 0xFFFF) - (i & 0xFFFF)] =
					0x00000000F;
			target.setHeader(nibbles);
		}

		writeBuffer(target, true);
	}

	/**
	 * Order matters: block 0's layout must be cached before createBuffer, because getRange reads
	 * block 0 from it, and the block count must be known before the last block (index-1) is loaded
	 * as the write buffer.
	 */
	private void initialize()
	{
		// fetch the header
		layout = loadLayout(0);

		setIndex(countBlocks());

		writeBuffer = createBuffer((getIndex() & 0xFFFF) - 1);
	}

	/**
	 * One for a bare DataBlock, the child count of a BlockBuilder, or the summed child counts of
	 * each builder under a DoubleIndirectBlock; any other root gives 0.
	 */
	private int countBlocks()
	{
		if (block instanceof DataBlock)
		{
			return 1;
		}
		else if (block instanceof BlockBuilder)
		{
			return ((BlockBuilder)block).getChildCount();
		}
		else if (block instanceof DoubleIndirectBlock)
		{
			int count = 0;
			for (BlockPointer o : (List<BlockPointer>) ((DoubleIndirectBlock)block).getChildren())
			{
				count += ((BlockBuilder)reader.resolveNode(o)).getChildCount() & 0xFFFF;
			}
			return count;
		}

		return 0;
	}

	/**
	 * Maps a block number to its data-block pointer; under a DoubleIndirectBlock it walks the
	 * builders, subtracting each one's child count, so with builders of 3 and 5 children block 4
	 * is child 1 of the second. Returns null when nothing matches.
	 */
	private BlockPointer getBlockRef(int i)
	{
		if (block.getCapacity() == 0 && i > 0)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"Index out of range. This is a single-block configuration" + "\r\n" + "Parameter name: " +
							Integer.toString(i));
		}

		if (block instanceof DataBlock && i == 0)
		{
			return block.getHandle().getPointer();
		}
		else if (block instanceof BlockBuilder)
		{
			return (BlockPointer) ((BlockBuilder)block).getChildren().get(i);
		}
		else if (block instanceof DoubleIndirectBlock)
		{
			for (BlockPointer o : (List<BlockPointer>) ((DoubleIndirectBlock)block).getChildren())
			{
				BlockBuilder builder = (BlockBuilder)reader.resolveNode(o);

				if (builder != null)
				{
					if (i < builder.getChildren().size())
					{
						return (BlockPointer) builder.getChildren().get(i);
					}
					else
					{
						i -= builder.getChildren().size();
					}
				}
			}
		}

		return null;
	}

	/**
	 * Editable copy of one data block: values keyed by BlockIndex(slot, id), the header, and an
	 * offset table where entry 0 is the data start and entry k the end of slot k. freeSpace is
	 * 8176 minus usedSize and is refreshed after each append or replace.
	 */
	static class BlockBuffer
	{
		private com.aspose.email.private_.collections.InsertionOrderedMap entries =
				new com.aspose.email.private_.collections.InsertionOrderedMap();
		private int id;
		private ColumnTracker header;
		private OffsetTable offsets;
		private int freeSpace;

		public BlockBuffer(int id, ColumnTracker header,
						   OffsetTable offsets, InsertionOrderedMap entries)
		{
			this.header = header;
			this.offsets = offsets;
			this.entries = entries;
			this.id = id;

			updateFreeSpace();
		}

		public int getId()
		{
			return id;
		}

		public ColumnTracker getHeader()
		{
			return header;
		}

		public void setHeader(ColumnTracker value)
		{
			header = value;
		}

		public InsertionOrderedMap getEntries()
		{
			return entries;
		}

		/*
		 * Serializes the header, the entries and the offset table into a byte array.
		 */
		public byte[] serialize(boolean trailer)
		{
			int extraByte = 0;
			boolean fillPad = false;

			com.aspose.email.ms.System.IO.Stream stream = new com.aspose.email.ms.System.IO.Stream();
			try
			{
				com.aspose.email.ms.System.IO.BinaryWriter writer =
						new com.aspose.email.ms.System.IO.BinaryWriter(stream);

				// With trailer set the output is padded with zeros to 8176 bytes. An odd last
				// offset gets one zero byte after the values and the column moves past it: last
				// offset 101 gives column 102. With exactly 1 byte free, that byte goes before the
				// offset table instead.
				if (trailer)
				{
					if ((freeSpace <= 2))
					{
						if (freeSpace == 1)
						{
							header.setColumn((int)((lastOffset() & 0xFFFFFFFFL) + 1));
						}
						else
						{
							fillPad = true;
						}
					}
					else if ((lastOffset() & 0xFFFFFFFFL) % 2 != 0)
					{
						header.setColumn((int)((lastOffset() & 0xFFFFFFFFL) + 1));
						freeSpace--;
						extraByte = 1;
						fillPad = true;
					}
					else
					{
						fillPad = true;
					}
				}
				else
				{
					// Without a trailer nothing pads the block, but an odd column is still moved
					// past one zero byte written after the values.
					if ((header.getColumn() & 0xFFFF) % 2 != 0)
					{
						header.setColumn((int)((lastOffset() & 0xFFFFFFFFL) + 1));
						extraByte = 1;
					}
				}

				writer.write(header.getColumn());

				/*
				 * Block 0 carries a HeaderBlock; block 8 and every 128th block after it carries a NibbleBlock.
				 */
				if (header instanceof HeaderBlock)
				{
					HeaderBlock headerBlock = (HeaderBlock)header;
					writer.write(headerBlock.getMarker());
					writer.write((byte)headerBlock.getLevel());
					writer.write(headerBlock.getRootId().getValue());

					byte[] bytes = new byte[4];
					int j = 0;

					// Two four-bit entries go in each byte, the odd one in the high half: entries
					// {0xF, 0} give 0x0F, and the 4 bytes hold the 8 entries for blocks 0–7.
					for (int k = 0; k < bytes.length; k++)
					{
						bytes[k] |= (byte)headerBlock.getIndexes()[j + 1];
						bytes[k] = (byte)(((byte)(bytes[k] & 0xFF)
								<< 4));
						j++;

						bytes[k] |= (byte)headerBlock.getIndexes()[j - 1];
						j++;
					}

					writer.write(bytes);
				}

				if (header instanceof NibbleBlock)
				{
					NibbleBlock nibbleBlock = (NibbleBlock)header;

					byte[] bytes = new byte[64];
					int j = 0;

					// Same packing; the 64 bytes hold 128 entries, one for each block this nibble
					// block covers.
					for (int k = 0; k < bytes.length; k++)
					{
						bytes[k] |= (byte)nibbleBlock.getNibbles()[j + 1];
						bytes[k] = (byte)(((byte)(bytes[k] & 0xFF)
								<< 4));
						j++;

						bytes[k] |= (byte)nibbleBlock.getNibbles()[j - 1];
						j++;
					}

					writer.write(bytes);
				}

				// Values are written in slot order, matching the order in which their offsets were
				// summed.
				for (int j = 1; (j & 0xFFFF) <= entries.size(); j++)
				{
					BlockIndex key = new BlockIndex(j, id);
					writer.write((byte[])entries.get(key));
				}

				if (extraByte != 0)
				{
					writer.write((byte)0x00);
				}

				if (trailer && !fillPad)
				{
					writer.write(new byte[freeSpace]);
				}

				writer.write(offsets.getCount());
				writer.write(offsets.getType());

				for (long l : offsets.getOffsets())
				{
					writer.write((int)(l & 0xFFFFFFFFL));
				}

				if (fillPad)
				{
					// The padding is measured from the bytes actually written, so the block ends
					// exactly at 8176.
					freeSpace = 8176 - (int)writer.getStream().getPosition();
					writer.write(new byte[freeSpace]);
				}

				writer.flush();
				return stream.toArray();
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}

		private void updateFreeSpace()
		{
			freeSpace = 8176 - usedSize();
		}

		/**
		 * Header size from getMaxColumn, all value bytes, plus 4 and 2 for each offset entry;
		 * canFit and hasCapacity both measure against this.
		 */
		private int usedSize()
		{
			int column = header.getMaxColumn();
			for (Object t : getEntries().values())
			{
				column += ((byte[]) t).length;
			}

			return column + (4 + (offsets.getOffsets().length * 2));
		}

		private long lastOffset()
		{
			return offsets.getOffsets()[offsets.getOffsets().length - 1];
		}

		/*
		 * Appends a value and records its end offset in the offset table.
		 */
		public BlockIndex append2(byte[] bs)
		{
			// The new slot is size+1, and its end is the previous end plus the value length:
			// previous end 40 and 10 bytes give 50, which also becomes the column.
			BlockIndex i = new BlockIndex(getEntries().size() + 1, id);

			getEntries().put(i, bs);

			offsets.grow();
			offsets.getOffsets()[offsets.getCount() & 0xFFFF] =
					(offsets.getOffsets()[(offsets.getCount() & 0xFFFF) - 1] & 0xFFFFFFFFL) + bs.length;
			header.setColumn((int)(offsets.getOffsets()[offsets.getCount() & 0xFFFF] & 0xFFFFFFFFL));

			updateFreeSpace();
			return i;
		}

		public void replace(BlockIndex i, byte[] bs)
		{
			getEntries().put(i, bs);

			// A changed length shifts every later value, so all offsets are summed again from the
			// data start: start 2 and values of 5 and 3 bytes give {2, 7, 10}.
			int column = this.header.getMaxColumn();
			offsets.getOffsets()[0] = column & 0xFFFF;

			for (int k = 1; (k & 0xFFFF) <= (offsets.getCount() & 0xFFFF); k++)
			{
				column =
						(column & 0xFFFF) + ((((byte[])entries.get(new BlockIndex(k, id))).length) & 0xFFFF);
				offsets.getOffsets()[k & 0xFFFF] = column & 0xFFFF;
			}

			this.header.setColumn(column);

			updateFreeSpace();
		}

		public boolean canFit(BlockIndex i, int length)
		{
			int available = 8176 - (usedSize() - ((byte[])entries.get(i)).length + length);

			if (available >= 0)
			{
				return true;
			}

			return false;
		}

		public boolean hasCapacity(int length)
		{
			// The extra 2 covers the offset entry that an append adds.
			if ((freeSpace >= length + 2))
			{
				return true;
			}

			return false;
		}
	

    // The name BlockReader's templates use for append2.
    public void append(byte[] a0) {
        append2(a0);
    }
}

	/**
	 * Offset and length of one value within its layout's data; for slot 0 the layout is null and
	 * both are 0.
	 */
	static class BlockRange
	{
		private long offset;
		private long length;
		private BlockLayout layout;

		public BlockRange(long offset,
						  long length, BlockLayout layout)
		{
			this.offset = offset;
			this.length = length;
			this.layout = layout;
		}

		public long getOffset()
		{
			return offset;
		}

		public long getLength()
		{
			return length;
		}

		public BlockLayout getLayout()
		{
			return layout;
		}
	}

    // The names BlockReader and PropertyStream use: the heap of this node (the chain itself), its header (the first
    // block's HeaderBlock) and readBytes.
    public byte[] getData(BlockIndex a0) {
        return readBytes(a0);
    }

    public HeaderBlock getHeader() {
        // Reads the cached block-0 layout, which stays current only because writeBuffer and
        // persistBuffer reload it after writing block 0.
        return (HeaderBlock) getLayout().getRootBlock();
    }

    public NodeBlockChain getHeap() {
        return this;
    }
}
