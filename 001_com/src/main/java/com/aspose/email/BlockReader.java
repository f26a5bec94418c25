/*
 * Reads and writes the node and block structures of a personal storage file held in a ByteStream,
 * through a PstFile that indexes nodes and blocks. Read paths resolve a block pointer to a
 * RecordStreamWriter and walk branch nodes (capacity 4) down to directory tables (capacity 3) to
 * find a node. They then wrap that node's heap in a BTree and decode each property value by its
 * type code. Write paths build property streams, subnode tables and fixed row templates, allocate
 * blocks and register node entries through the store. The store field is shared by every method
 * and is released and set to null by dispose, so no other method may be called after it.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.GC;
import com.aspose.email.private_.collections.InsertionOrderedMap;
import com.aspose.email.private_.encoding.text.AsciiEncoding;
import com.aspose.email.private_.encoding.text.UnicodeEncoding;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Every lookup and write goes through getStore(), so each method depends on the single PstFile
 * built by the constructor.
 */
class BlockReader implements IDisposable
{
	/**
	 * Node and block index over the stream; created once per instance, disposed and nulled by
	 * dispose(boolean).
	 */
	PstFile store;
	/**
	 * The same stream given to PstFile, kept so getDataStream can hand it back; dispose leaves it
	 * untouched.
	 */
	ByteStream dataStream;

	/**
	 * Uses PstFile's default block mode; the two-argument form passes a mode through instead.
	 */
	public BlockReader(ByteStream stream)
	{
		store = new PstFile(stream);
		dataStream = stream;
	}

	/**
	 * blockMode is forwarded unchanged; its meaning is decided inside PstFile.
	 */
	public BlockReader(ByteStream stream, int blockMode)
	{
		store = new PstFile(stream, blockMode);
		dataStream = stream;
	}

	// Members PersonalStorage calls under these names: the file format, the file's stream, and the entry-flag and
	// property writes of a node.
	int getFormat()
	{
		// 1 for an OST (client magic "SO" with an OST client version), 0 for a PST.
		return getStore().getHeader().getUnicodeFlag();
	}

	ByteStream getDataStream()
	{
		return dataStream;
	}

	/**
	 * Turns the boolean into flag 1 or 0 and forwards the node's tag, so the store's createNode
	 * receives the flag with zero for the remaining arguments.
	 */
	void setNodeFlag(PropertyTag nodeId, boolean flag)
	{
		setEntryFlags(nodeId.getTag(), (short) (flag ? 1 : 0));
	}

	/**
	 * Goes through saveObject, so any subnodes are written and the node entry is stored with
	 * parent 0.
	 */
	void writeProperties(MapiPropertyCollection properties, PropertyTag nodeId)
	{
		saveObject(properties, nodeId.getTag());
	}

	PstFile getStore()
	{
		return store;
	}

	/**
	 * Returns the store's format type; this value is stored as the last field of new
	 * MapiBlockEntry records and selects the prefix handling in decodeString.
	 */
	int getRootId()
	{
		return getStore().getFormatType();
	}

	int getRootIndex()
	{
		return getStore().getEncryptionType();
	}

	/**
	 * Finds the node entry by id, takes its first block pointer and resolves it, whereas
	 * getNodeRef returns the second pointer.
	 */
	public RecordStreamWriter lookupEntry(PropertyTag id)
	{
		return resolveNode(getStore().findNbtEntry(id).getFirstBlock());
	}

	// The name NodeBlockChain uses for resolveNode.
	public RecordStreamWriter lookupEntry(BlockPointer reference)
	{
		return resolveNode(reference);
	}

	/**
	 * Two-step lookup: the block pointer is found in the block index, then the block is read.
	 * Callers branch on getCapacity() of the result: 0 is cast to DataBlock, 1 to BlockBuilder, 2
	 * to DoubleIndirectBlock, 3 to DirectoryTable and 4 to BranchNode.
	 */
	public RecordStreamWriter resolveNode(BlockPointer reference)
	{
		BlockEntry blockEntry = getStore().findBbtEntry(reference);
		return getStore().readItem(blockEntry);
	}

	/**
	 * Reads fixed offsets: a uint16 at 0, the unsigned byte at 3 and a uint32 at 4. The uint32 at
	 * offset 8 is then split into 4-bit indexes, lowest nibble first. Example: if that uint32 is
	 * 0x00000321, the indexes become 1, 2, 3 and then zeros; at most eight distinct nibbles fit in
	 * 32 bits.
	 */
	public HeaderBlock parseHeader(DataBlock child)
	{
		byte[] data = child.getData();
		HeaderBlock result = new HeaderBlock(BitConverter.getUInt32(data, 4),
			(int)data[3] & 0xFF,
			BitConverter.getUInt16(data, 0));
		long tempIndex = BitConverter.getUInt32(data, 8);
		for (int i = 0; i < result.getIndexes().length; i++)
		{
			// Masking with 15 keeps only the low nibble; the line after shifts the next nibble
			// down for the following slot.
			result.getIndexes()[i] = (int)(tempIndex & 0xFFFFFFFFl & 15);
			tempIndex = ((tempIndex & 0xFFFFFFFFl) >> 4);
		}
		return result;
	}

	/**
	 * After a uint16 at offset 0, the 64 bytes from offset 2 are split into 128 nibbles, low
	 * nibble first and then high. Example: byte 0xA3 yields 3 and then 10. The data must hold at
	 * least 66 bytes and the nibble array at least 128 slots.
	 */
	public NibbleBlock parseNibbles(DataBlock blockData)
	{
		NibbleBlock result = new NibbleBlock(BitConverter.getUInt16(blockData.getData(), 0));
		byte[] temp = new byte[64];

		ArrayCopy.copy(blockData.getData(), 2, temp, 0, temp.length);
		int tempIndex = 0;
		for (int i = 0; i < temp.length; i++)
		{
			result.getNibbles()[tempIndex] = ((int)temp[i] & 0xFF) & 15;
			// Shifting right by 4 moves the high nibble into the low position, so the mask on the
			// next slot's line picks it up.
			temp[i] = (byte)((temp[i] & 0xFF) >> 4);
			tempIndex++;
			result.getNibbles()[tempIndex] = ((int)temp[i] & 0xFF) & 15;
			temp[i] = (byte)((temp[i] & 0xFF) >> 4);
			tempIndex++;
		}
		return result;
	}

	/**
	 * Only the first uint16 of the block is used.
	 */
	public SimpleBlock parseTrailer(DataBlock blockData)
	{
		return new SimpleBlock(BitConverter.getUInt16(blockData.getData(), 0));
	}

	/**
	 * The tracker's column is read as an unsigned 16-bit offset into the block, and everything
	 * from there on is copied. The uint16 at +2 and the one at +0 become the table's constructor
	 * arguments. Offsets then follow from +4, two bytes each. Example: column 0x100 puts the
	 * header at 256 and reads offsets at 260, 262 and so on.
	 */
	public OffsetTable parseTable(DataBlock blockData, ColumnTracker columns)
	{
		int offset = columns.getColumn();
		byte[] tempHeader = new byte[blockData.getData().length - (offset & 0xFFFF)];
		ArrayCopy.copy(blockData.getData(), (offset & 0xFFFF), tempHeader, 0, tempHeader.length);
		OffsetTable result = new OffsetTable(
			BitConverter.getUInt16(tempHeader, 2),
			BitConverter.getUInt16(tempHeader, 0));
		for (int i = 0; i < result.getOffsets().length; i++)
			result.getOffsets()[i] = BitConverter.getUInt16(tempHeader, 4 + i * 2) & 0xFFFF;
		return result;
	}

	/**
	 * Depth-first search. In a directory table, the item whose full node id value equals id is
	 * opened as a NodeBlockChain from its data block, and a BTree is rooted at the heap header's
	 * root id. In a branch node, each link is searched in order and the first non-null result
	 * wins. Any other block kind, or no match, gives null.
	 */
	public PropertyStream findRecord(BlockPointer reference,
		PropertyTag id)
	{
		RecordStreamWriter root = resolveNode(reference);
		if (root.getCapacity() == 3)
		{
			DirectoryTable directoryTable = (DirectoryTable)root;
			for (DirectoryItem item : directoryTable.getItems())
			{
				if (item.getNodeId().getValue() == id.getValue())
				{
					RecordStreamWriter initialBlock = resolveNode(item.getDataBlock());
					NodeBlockChain chain = new NodeBlockChain(item.getNodeId(), this, initialBlock);
					Object storage = new BTree(chain, chain.getHeap().getHeader().getRootId());
					return new PropertyStream((BTree)storage, item, getStore());
				}
			}
		}
		else if (root.getCapacity() == 4)
		{
			BranchNode bbt = (BranchNode)root;
			for (ChainLink link : bbt.getLinks())
			{
				PropertyStream values = findRecord(link.getTarget(), id);
				if (values != null)
				{
					return values;
				}
			}
		}

		return null;
	}

	/**
	 * Same walk as findRecord, but it matches only the node type. It therefore returns the first
	 * node of that type in link order, and the store is bound to this reader and the matching
	 * item.
	 */
	public MapiPropertyStore findRecordByTag(BlockPointer reference,
		short id)
	{
		RecordStreamWriter root = resolveNode(reference);
		if (root.getCapacity() == 3)
		{
			DirectoryTable directoryTable = (DirectoryTable)root;
			for (DirectoryItem item : directoryTable.getItems())
			{
				if (item.getNodeId().getType() == id)
				{
					RecordStreamWriter initialBlock = resolveNode(item.getDataBlock());
					NodeBlockChain chain = new NodeBlockChain(item.getNodeId(), this, initialBlock);
					return new MapiPropertyStore(chain, this, item);
				}
			}
		}
		else if (root.getCapacity() == 4)
		{
			BranchNode bbt = (BranchNode)root;
			for (ChainLink link : bbt.getLinks())
			{
				MapiPropertyStore values = findRecordByTag(link.getTarget(), id);
				if (values != null)
				{
					return values;
				}
			}
		}

		return null;
	}

	/**
	 * The chain is built from the raw id alone, with no directory item, so the PropertyStream has
	 * no item attached.
	 */
	public PropertyStream openObject(long referenceID)
	{
		NodeBlockChain chain = new NodeBlockChain(referenceID, this);
		Object storage = new BTree(chain, chain.getHeap().getHeader().getRootId());
		return new PropertyStream((BTree)storage, getStore());
	}

	/**
	 * With a bag, node data comes from the bag's data block and the id from its node id, and tag
	 * is ignored. Without one, the chain is opened from tag. For each BTree entry, the decimal key
	 * gives the low half of the id. The value bytes hold a uint16 type at 0 and a uint32 value or
	 * offset at 2. Entries whose value cannot be read are left out.
	 */
	public MessageObjectPropertiesCollection readProperties(long tag, DirectoryItem bag)
	{
		MessageObjectPropertiesCollection result = new MessageObjectPropertiesCollection();
		NodeBlockChain chain;
		if (bag != null)
		{
			RecordStreamWriter initialBlock = resolveNode(bag.getDataBlock());
			chain = new NodeBlockChain(bag.getNodeId(), this, initialBlock);
		}
		else
		{
			chain = new NodeBlockChain(tag, this);
		}

		BlockIndex blockIndex = chain.getHeap().getHeader().getRootId();
		BTree node = new BTree(chain, blockIndex);
		for (DecimalObjectPair entry : (Iterable<DecimalObjectPair>) node.iterate(node.getHeader().getRoot()))
		{
			int lowType = Convert.toInt32(entry.getDecimal());
			int highType = BitConverter.getUInt16(((byte[])entry.getObject()), 0);
			long idOffset = BitConverter.getUInt32(((byte[])entry.getObject()), 2);
			// computed property id
			long id = SubstitutionCipher.combineHalves(lowType, highType) & 0xFFFFFFFFl;
			MessageObjectProperty builderArg0 = buildProperty(node, highType, idOffset, id, bag);
			if (builderArg0 != null)
			{
				result.add(builderArg0);
			}
		}
		return result;
	}

	/**
	 * Locates the directory item by full node id as findRecord does, then reads it through
	 * readProperties; the 0 tag is ignored because the item is passed as the bag.
	 */
	public MessageObjectPropertiesCollection readPropertiesOf(BlockPointer reference,
		PropertyTag id)
	{
		RecordStreamWriter root = resolveNode(reference);
		if (root.getCapacity() == 3)
		{
			DirectoryTable directoryTable = (DirectoryTable)root;
			for (DirectoryItem item : directoryTable.getItems())
			{
				if (item.getNodeId().getValue() == id.getValue())
				{
					return readProperties(0, item);
				}
			}
		}
		else if (root.getCapacity() == 4)
		{
			for (ChainLink link : ((BranchNode)root).getLinks())
			{
				MessageObjectPropertiesCollection values = readPropertiesOf(link.getTarget(), id);
				if (values != null)
				{
					return values;
				}
			}
		}

		return null;
	}

	/**
	 * The row bytes come from the first value of the pair. Each column entry's cell is cut from
	 * those bytes, and a null cell is skipped. The entry's low word selects the decoding, and the
	 * full tag is masked to unsigned 32 bits.
	 */
	public MessageObjectPropertiesCollection readRowProperties(MapiPropertyStore btree,
		LongPair rowIndex)
	{
		MessageObjectPropertiesCollection result = new MessageObjectPropertiesCollection();
		byte[] header = btree.readRow(rowIndex.getFirst());

		for (DirectoryEntry entry : btree.getHeader().getEntries())
		{
			// skip certain entries
			if ((entry.getHighWord() & 0xFFFF) == 0x67F2 || (entry.getHighWord() & 0xFFFF) == 0x67F3)
			{
				continue;
			}

			byte[] source = btree.readCell(entry, header);
			if (source != null)
			{
				// create based on type
				switch (entry.getLowWord())
				{
					case 0x0002: // int16
					{
						result.add(new MessageObjectProperty(entry.getTag() & 0xFFFFFFFFl, 6, Integer.valueOf(BitConverter.getInt16(source, 0))));
						break;
					}

					case 0x0003: // int32
					{
						result.add(new MessageObjectProperty(entry.getTag() & 0xFFFFFFFFl, 6, Integer.valueOf(BitConverter.getInt32(source, 0))));
						break;
					}

					case 0x000B: // bool
					{
						result.add(new MessageObjectProperty(entry.getTag() & 0xFFFFFFFFl, 6, (source[0] != 0)));
						break;
					}

					case 0x0014: // int64
					{
						result.add(new MessageObjectProperty(entry.getTag() & 0xFFFFFFFFl, 6, BitConverter.getInt64(source, 0)));
						break;
					}

					case 0x0040: // filetime
					{
						long dateSource = BitConverter.getInt64(source, 0);
						result.add(new MessageObjectProperty(entry.getTag() & 0xFFFFFFFFl, 6, DateTimeValue.fromFileTime(dateSource).toDate()));
						break;
					}

					case 0x001E: // string8
					{
						String value = AsciiEncoding.getString(source);
						result.add(new MessageObjectProperty(entry.getTag() & 0xFFFFFFFFl, 6, value));
						break;
					}

					case 0x001F: // unicode
					{
						String value = UnicodeEncoding.getString(source);
						result.add(new MessageObjectProperty(entry.getTag() & 0xFFFFFFFFl, 6, value));
						break;
					}

					case 0x0102: // binary
					{
						result.add(new MessageObjectProperty(entry.getTag() & 0xFFFFFFFFl, 6, source));
						break;
					}

					// Unknown type codes keep the raw cell bytes, exactly as binary does.
					default:
					{
						result.add(new MessageObjectProperty(entry.getTag() & 0xFFFFFFFFl, 6, source));
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Scans the node's BTree linearly and returns the raw, undecoded value of the first entry
	 * whose combined tag equals id. Returns null when no entry matches or when the value resolves
	 * to nothing.
	 */
	public byte[] readPropertyBytes(long obId,
		long id)
	{
		NodeBlockChain chain = new NodeBlockChain(obId, this);
		BlockIndex blockIndex = chain.getHeap().getHeader().getRootId();
		BTree node = new BTree(chain, blockIndex);
		for (DecimalObjectPair entry : (Iterable<DecimalObjectPair>) node.iterate(node.getHeader().getRoot()))
		{
			// read type and property id
			int itemType = Convert.toInt32(entry.getDecimal());
			int valueType = BitConverter.getUInt16(((byte[])entry.getObject()), 0);
			long itemOffset = BitConverter.getUInt32(((byte[])entry.getObject()), 2);

			// check
			if (id == (SubstitutionCipher.combineHalves(itemType, valueType) & 0xFFFFFFFFl))
			{
				return readPropertyValue(node, valueType, itemOffset, null);
			}
		}
		return null;
	}

	/**
	 * Gives a table view over node eid, used for the row tables that the methods below read and
	 * write.
	 */
	public MapiPropertyStore openTable(PropertyTag eid)
	{
		NodeBlockChain chain = new NodeBlockChain(eid, this);
		return new MapiPropertyStore(chain, this);
	}

	/**
	 * Returns the node entry's second block pointer, not the first one that lookupEntry resolves.
	 */
	public BlockPointer getNodeRef(PropertyTag id)
	{
		return getStore().findNbtEntry(id).getSecondBlock();
	}

	/**
	 * Writes a node entry that has no data block, no second block and a zero parent.
	 */
	public void writeRootEntry()
	{
		getStore().writeNbtEntry(new MapiBlockEntry(481L, 0L, 0L, 0L, 0));
	}

	/**
	 * The root pointers are refreshed after the entry is written so that they take it into
	 * account.
	 */
	public void writeSpecialFolder()
	{
		getStore().writeNbtEntry(new MapiBlockEntry(8742L, 0L, 0L, 0L, 0));
		getStore().updateRootPointers();
	}

	/**
	 * Stores a single int32 property with value 0 as a new node with parent 0, then refreshes the
	 * root pointers.
	 */
	public void writeSearchRoot()
	{
		MapiPropertyCollection properties = new MapiPropertyCollection();
		properties.add(1711996931L, MapiProperty.createInt32Property(1711996931L, 0L));

		saveObjectWithParent(properties, 8743L, 0L);
		getStore().updateRootPointers();
	}

	/**
	 * The block holds the four bytes of the int 8739. It is entered in the block index, with size
	 * 4 matching those bytes, before the node entry that points to it is written, so the node
	 * never refers to an unregistered block.
	 */
	public void writeSpecialFolderInfo()
	{
		byte[] xblockIndex = BitConverter.getBytesInt32(8739);
		BlockEntry2 info = getStore().allocateBlock(xblockIndex, true);
		getStore().writeBbtEntry(new BlockEntry(info, 4, 2));
		getStore().writeNbtEntry(new MapiBlockEntry(513L, info.getNode().getRawValue(), 0L, 0L, 0));
	}

	/**
	 * Forwards to the store's insertNode with zeros for the other two arguments.
	 */
	public void updateEntry(long eid, long newValue)
	{
		getStore().insertNode(eid, newValue, 0, 0);
	}

	public void setEntryFlags(long eid, short newFlags)
	{
		getStore().createNode(eid, newFlags, 0, 0);
	}

	/**
	 * Adds the folder as a type-2 child of the parent. Then the fixed entries 1549 and 1551 get
	 * flags 13 and 15, and entry 1550 gets flag 14. Folders of class "IPF.Appointment" instead get
	 * a freshly allocated type-14 node with the journal row template. The parent's subfolder flag
	 * is set when it was false. Finally the row id and row version are added to the caller's
	 * collection after the blocks were saved, so the stored folder blocks do not contain them.
	 */
	public void createFolder(MapiPropertyCollection properties, FolderInfo parent)
	{
		// allocate block data
		PropertyStream result = new PropertyStream(properties, this);

		// save properties
		PropertyTag file = getStore().addChildNode(result.saveBlocks(), (short) 2, parent.getNodeId(), 0L);

		setEntryFlags(1549L, (short) 13);

		// incrementIndexCount runs before allocateNodeId here, in the same order as
		// saveObjectByType, so the new id comes from the updated count.
		if (properties.contains(907214879L) && "IPF.Appointment".equals(properties.findProperty(907214879L).getString()))
		{
			store.incrementIndexCount(14);
			writeJournalTemplate(store.allocateNodeId((short) 14).getValue());
		}
		else
		{
			setEntryFlags(1550L, (short) 14);
		}

		setEntryFlags(1551L, (short) 15);

		// The parent is rewritten only when it still reports no subfolders, so later children
		// leave it untouched.
		if (!(parent.getProperties().findProperty(MapiPropertyTag.PR_SUBFOLDERS).getBoolean()))
		{
			// default
			this.writeSubfolderCount(parent.getNodeId(), parent.getProperties(), (byte)1);
		}

		// The new node id is stored as four bytes, the same encoding the message and attachment
		// paths use for this property.
		properties.add(MapiPropertyTag.PR_LTP_ROW_ID, new MapiProperty(MapiPropertyTag.PR_LTP_ROW_ID, BitConverter.getBytesUInt32(file.getValue())));
		properties.add(MapiPropertyTag.PR_LTP_ROW_VER, MapiProperty.createInt32Property(MapiPropertyTag.PR_LTP_ROW_VER, getStore().getHeader().getRowVersion() & 0xFFFFFFFFL));
	}

	/**
	 * Builds a one-block node. An 8-byte lead, with only its first three bytes set, is followed by
	 * the serialized FileHeader. The table's first offset is the header block's max column, and
	 * the serialized buffer is added as node id with no further blocks.
	 */
	public void writeRowTemplate(long id, FileHeader header)
	{
		byte[] xstreamData = new byte[8];
		xstreamData[0] = -75;
		xstreamData[1] = 4;
		xstreamData[2] = 4;
		byte[] streamData = xstreamData;
		HeaderBlock block = new HeaderBlock(64, 124, 12);
		OffsetTable table = new OffsetTable(0, 0);
		table.getOffsets()[0] = block.getMaxColumn();
		NodeBlockChain.BlockBuffer dataChain = new NodeBlockChain.BlockBuffer(0,
			block, table, new InsertionOrderedMap());

		// Append order fixes the item order inside the block: the lead bytes come first and the
		// row header second.
		dataChain.append(streamData);
		dataChain.append(header.toBytes());

		getStore().addNbtEntry(dataChain.serialize(false),
			new PropertyTag(id), null, null);
	}

	/**
	 * The byte given to FileHeader equals the number of entries filled below, 6 here, and the
	 * entries are listed in ascending tag order. Each entry gives a tag, a row offset, a width of
	 * 1, 4 or 8 and a column number. The first two reserved words are the end of the 4- and 8-byte
	 * columns (24), the third is the end of the 1-byte columns (24 again, since there are none),
	 * and the fourth adds one byte per eight columns rounded up: 24 + 1 = 25.
	 */
	public void writeMessageTemplate(long id)
	{
		// create header
		FileHeader header = new FileHeader((byte) 6, 32L, 0L);

		header.getReservedWords()[0] = 24;
		header.getReservedWords()[1] = 24;
		header.getReservedWords()[2] = 24;
		header.getReservedWords()[3] = 25;

		// store
		header.getEntries()[0] = new DirectoryEntry(236978179L, 12, (byte) 4, (byte) 3);
		header.getEntries()[1] = new DirectoryEntry(923009055L, 20, (byte) 4, (byte) 5);
		header.getEntries()[2] = new DirectoryEntry(923074563L, 16, (byte) 4, (byte) 4);
		header.getEntries()[3] = new DirectoryEntry(923467779L, 8, (byte) 4, (byte) 2);
		header.getEntries()[4] = new DirectoryEntry(1743912963L, 0, (byte) 4, (byte) 0);
		header.getEntries()[5] = new DirectoryEntry(1743978499L, 4, (byte) 4, (byte) 1);

		writeRowTemplate(id, header);
		return;
	}

	/**
	 * Same layout rules as the other templates: 14 entries, wide columns ending at 48, 1-byte
	 * columns at 48 and 49 ending at 50, and 50 + 2 bytes for 14 columns gives 52.
	 */
	public void writeContactTemplate(long id)
	{
		// create header
		FileHeader header = new FileHeader((byte) 14, 32L, 0L);

		header.getReservedWords()[0] = 48;
		header.getReservedWords()[1] = 48;
		header.getReservedWords()[2] = 50;
		header.getReservedWords()[3] = 52;

		// store
		header.getEntries()[0] = new DirectoryEntry(202702851L, 24, (byte) 4, (byte) 7);
		header.getEntries()[1] = new DirectoryEntry(235864075L, 48, (byte) 1, (byte) 2);
		header.getEntries()[2] = new DirectoryEntry(267976962L, 32, (byte) 4, (byte) 9);
		header.getEntries()[3] = new DirectoryEntry(268304387L, 36, (byte) 4, (byte) 10);
		header.getEntries()[4] = new DirectoryEntry(268370178L, 16, (byte) 4, (byte) 5);
		header.getEntries()[5] = new DirectoryEntry(805371935L, 20, (byte) 4, (byte) 6);
		header.getEntries()[6] = new DirectoryEntry(805437471L, 8, (byte) 4, (byte) 3);
		header.getEntries()[7] = new DirectoryEntry(805503007L, 12, (byte) 4, (byte) 4);
		header.getEntries()[8] = new DirectoryEntry(806027522L, 28, (byte) 4, (byte) 8);
		header.getEntries()[9] = new DirectoryEntry(956301315L, 40, (byte) 4, (byte) 11);
		header.getEntries()[10] = new DirectoryEntry(973013023L, 44, (byte) 4, (byte) 13);
		header.getEntries()[11] = new DirectoryEntry(977272843L, 49, (byte) 1, (byte) 12);
		header.getEntries()[12] = new DirectoryEntry(1743912963L, 0, (byte) 4, (byte) 0);
		header.getEntries()[13] = new DirectoryEntry(1743978499L, 4, (byte) 4, (byte) 1);

		writeRowTemplate(id, header);
		return;
	}

	/**
	 * 19 entries. The 8-byte column at 64 ends the wide area at 72, 1-byte columns at 72 to 74 end
	 * at 75, and 19 columns need 3 more bytes, giving 78.
	 */
	public void writeTaskTemplate(long id)
	{
		// create header
		FileHeader header = new FileHeader((byte) 19, 32L, 0L);

		header.getReservedWords()[0] = 72;
		header.getReservedWords()[1] = 72;
		header.getReservedWords()[2] = 75;
		header.getReservedWords()[3] = 78;

		// store
		header.getEntries()[0] = new DirectoryEntry(1507331L, 28, (byte) 4, (byte) 7);
		header.getEntries()[1] = new DirectoryEntry(1703967L, 20, (byte) 4, (byte) 5);
		header.getEntries()[2] = new DirectoryEntry(3538947L, 60, (byte) 4, (byte) 16);
		header.getEntries()[3] = new DirectoryEntry(3604511L, 36, (byte) 4, (byte) 9);
		header.getEntries()[4] = new DirectoryEntry(4325407L, 32, (byte) 4, (byte) 8);
		header.getEntries()[5] = new DirectoryEntry(5701643L, 72, (byte) 1, (byte) 14);
		header.getEntries()[6] = new DirectoryEntry(5767179L, 73, (byte) 1, (byte) 15);
		header.getEntries()[7] = new DirectoryEntry(235077663L, 56, (byte) 4, (byte) 13);
		header.getEntries()[8] = new DirectoryEntry(235143199L, 52, (byte) 4, (byte) 12);
		header.getEntries()[9] = new DirectoryEntry(235208735L, 12, (byte) 4, (byte) 3);
		header.getEntries()[10] = new DirectoryEntry(235274304L, 40, (byte) 8, (byte) 10);
		header.getEntries()[11] = new DirectoryEntry(235339779L, 24, (byte) 4, (byte) 6);
		header.getEntries()[12] = new DirectoryEntry(235405315L, 48, (byte) 4, (byte) 11);
		header.getEntries()[13] = new DirectoryEntry(236388355L, 16, (byte) 4, (byte) 4);
		header.getEntries()[14] = new DirectoryEntry(237633547L, 74, (byte) 1, (byte) 17);
		header.getEntries()[15] = new DirectoryEntry(805830720L, 64, (byte) 8, (byte) 18);
		header.getEntries()[16] = new DirectoryEntry(1743847427L, 8, (byte) 4, (byte) 2);
		header.getEntries()[17] = new DirectoryEntry(1743912963L, 0, (byte) 4, (byte) 0);
		header.getEntries()[18] = new DirectoryEntry(1743978499L, 4, (byte) 4, (byte) 1);

		writeRowTemplate(id, header);
		return;
	}

	/**
	 * 15 entries. Wide columns end at 56, the single 1-byte column ends at 57, and 15 columns add
	 * 2 bytes for 59.
	 */
	public void writeCalendarTemplate(long id)
	{
		// create header
		FileHeader header = new FileHeader((byte) 15, 32L, 0L);

		header.getReservedWords()[0] = 56;
		header.getReservedWords()[1] = 56;
		header.getReservedWords()[2] = 57;
		header.getReservedWords()[3] = 59;

		// store
		header.getEntries()[0] = new DirectoryEntry(1703967L, 12, (byte) 4, (byte) 3);
		header.getEntries()[1] = new DirectoryEntry(235339779L, 16, (byte) 4, (byte) 4);
		header.getEntries()[2] = new DirectoryEntry(236388355L, 8, (byte) 4, (byte) 2);
		header.getEntries()[3] = new DirectoryEntry(805371935L, 20, (byte) 4, (byte) 5);
		header.getEntries()[4] = new DirectoryEntry(1743912963L, 0, (byte) 4, (byte) 0);
		header.getEntries()[5] = new DirectoryEntry(1743978499L, 4, (byte) 4, (byte) 1);
		header.getEntries()[6] = new DirectoryEntry(1744830495L, 44, (byte) 4, (byte) 11);
		header.getEntries()[7] = new DirectoryEntry(1745027083L, 56, (byte) 1, (byte) 12);
		header.getEntries()[8] = new DirectoryEntry(1745162243L, 48, (byte) 4, (byte) 13);
		header.getEntries()[9] = new DirectoryEntry(1747910687L, 52, (byte) 4, (byte) 14);
		header.getEntries()[10] = new DirectoryEntry(1879244803L, 24, (byte) 4, (byte) 6);
		header.getEntries()[11] = new DirectoryEntry(1879310594L, 28, (byte) 4, (byte) 7);
		header.getEntries()[12] = new DirectoryEntry(1879376130L, 32, (byte) 4, (byte) 8);
		header.getEntries()[13] = new DirectoryEntry(1879441439L, 36, (byte) 4, (byte) 9);
		header.getEntries()[14] = new DirectoryEntry(1879506947L, 40, (byte) 4, (byte) 10);

		writeRowTemplate(id, header);
		return;
	}

	/**
	 * 28 entries. Wide columns end at 120, 1-byte columns at 120 and 121 end at 122, and 28
	 * columns add 4 bytes for 126.
	 */
	public void writeNoteTemplate(long id)
	{
		// create header
		FileHeader header = new FileHeader((byte) 28, 32L, 0L);

		header.getReservedWords()[0] = 120;
		header.getReservedWords()[1] = 120;
		header.getReservedWords()[2] = 122;
		header.getReservedWords()[3] = 126;

		// store
		header.getEntries()[0] = new DirectoryEntry(1507331L, 20, (byte) 4, (byte) 5);
		header.getEntries()[1] = new DirectoryEntry(1703967L, 12, (byte) 4, (byte) 3);
		header.getEntries()[2] = new DirectoryEntry(3538947L, 60, (byte) 4, (byte) 15);
		header.getEntries()[3] = new DirectoryEntry(3604511L, 28, (byte) 4, (byte) 7);
		header.getEntries()[4] = new DirectoryEntry(3735616L, 40, (byte) 8, (byte) 9);
		header.getEntries()[5] = new DirectoryEntry(4325407L, 24, (byte) 4, (byte) 6);
		header.getEntries()[6] = new DirectoryEntry(5701643L, 120, (byte) 1, (byte) 13);
		header.getEntries()[7] = new DirectoryEntry(5767179L, 121, (byte) 1, (byte) 14);
		header.getEntries()[8] = new DirectoryEntry(7340063L, 68, (byte) 4, (byte) 17);
		header.getEntries()[9] = new DirectoryEntry(7405826L, 72, (byte) 4, (byte) 18);
		header.getEntries()[10] = new DirectoryEntry(235077663L, 56, (byte) 4, (byte) 12);
		header.getEntries()[11] = new DirectoryEntry(235143199L, 52, (byte) 4, (byte) 11);
		header.getEntries()[12] = new DirectoryEntry(235274304L, 32, (byte) 8, (byte) 8);
		header.getEntries()[13] = new DirectoryEntry(235339779L, 16, (byte) 4, (byte) 4);
		header.getEntries()[14] = new DirectoryEntry(235405315L, 48, (byte) 4, (byte) 10);
		header.getEntries()[15] = new DirectoryEntry(236388355L, 8, (byte) 4, (byte) 2);
		header.getEntries()[16] = new DirectoryEntry(238027010L, 92, (byte) 4, (byte) 22);
		header.getEntries()[17] = new DirectoryEntry(238223380L, 96, (byte) 8, (byte) 23);
		header.getEntries()[18] = new DirectoryEntry(238289154L, 104, (byte) 4, (byte) 24);
		header.getEntries()[19] = new DirectoryEntry(238551043L, 116, (byte) 4, (byte) 27);
		header.getEntries()[20] = new DirectoryEntry(238813442L, 112, (byte) 4, (byte) 26);
		header.getEntries()[21] = new DirectoryEntry(238878978L, 108, (byte) 4, (byte) 25);
		header.getEntries()[22] = new DirectoryEntry(278331395L, 64, (byte) 4, (byte) 16);
		header.getEntries()[23] = new DirectoryEntry(805830720L, 84, (byte) 8, (byte) 21);
		header.getEntries()[24] = new DirectoryEntry(806551810L, 76, (byte) 4, (byte) 19);
		header.getEntries()[25] = new DirectoryEntry(1707474947L, 80, (byte) 4, (byte) 20);
		header.getEntries()[26] = new DirectoryEntry(1743912963L, 0, (byte) 4, (byte) 0);
		header.getEntries()[27] = new DirectoryEntry(1743978499L, 4, (byte) 4, (byte) 1);

		writeRowTemplate(id, header);
		return;
	}

	/**
	 * 70 entries, the row template that createFolder writes for "IPF.Appointment" folders. Wide
	 * columns end at 292, ten 1-byte columns at 292 to 301 end at 302, and 70 columns add 9 bytes
	 * for 311. Tags above 0x7FFFFFFF are written as long literals so that they stay positive.
	 */
	public void writeJournalTemplate(long id)
	{
		// create header
		FileHeader header = new FileHeader((byte) 70, 32L, 0L);

		header.getReservedWords()[0] = 292;
		header.getReservedWords()[1] = 292;
		header.getReservedWords()[2] = 302;
		header.getReservedWords()[3] = 311;

		// store
		header.getEntries()[0] = new DirectoryEntry(1507331L, 20, (byte) 4, (byte) 5);
		header.getEntries()[1] = new DirectoryEntry(1703967L, 12, (byte) 4, (byte) 3);
		header.getEntries()[2] = new DirectoryEntry(3145792L, 272, (byte) 8, (byte) 64);
		header.getEntries()[3] = new DirectoryEntry(3538947L, 60, (byte) 4, (byte) 15);
		header.getEntries()[4] = new DirectoryEntry(3604511L, 28, (byte) 4, (byte) 7);
		header.getEntries()[5] = new DirectoryEntry(3735616L, 40, (byte) 8, (byte) 9);
		header.getEntries()[6] = new DirectoryEntry(4325407L, 24, (byte) 4, (byte) 6);
		header.getEntries()[7] = new DirectoryEntry(5701643L, 292, (byte) 1, (byte) 13);
		header.getEntries()[8] = new DirectoryEntry(5767179L, 293, (byte) 1, (byte) 14);
		header.getEntries()[9] = new DirectoryEntry(6488075L, 299, (byte) 1, (byte) 63);
		header.getEntries()[10] = new DirectoryEntry(7340063L, 68, (byte) 4, (byte) 17);
		header.getEntries()[11] = new DirectoryEntry(7405826L, 72, (byte) 4, (byte) 18);
		header.getEntries()[12] = new DirectoryEntry(235077663L, 56, (byte) 4, (byte) 12);
		header.getEntries()[13] = new DirectoryEntry(235143199L, 52, (byte) 4, (byte) 11);
		header.getEntries()[14] = new DirectoryEntry(235274304L, 32, (byte) 8, (byte) 8);
		header.getEntries()[15] = new DirectoryEntry(235339779L, 16, (byte) 4, (byte) 4);
		header.getEntries()[16] = new DirectoryEntry(235405315L, 48, (byte) 4, (byte) 10);
		header.getEntries()[17] = new DirectoryEntry(236388355L, 8, (byte) 4, (byte) 2);
		header.getEntries()[18] = new DirectoryEntry(237699075L, 244, (byte) 4, (byte) 55);
		header.getEntries()[19] = new DirectoryEntry(238027010L, 88, (byte) 4, (byte) 21);
		header.getEntries()[20] = new DirectoryEntry(238223380L, 92, (byte) 8, (byte) 22);
		header.getEntries()[21] = new DirectoryEntry(238289154L, 100, (byte) 4, (byte) 23);
		header.getEntries()[22] = new DirectoryEntry(238551043L, 112, (byte) 4, (byte) 26);
		header.getEntries()[23] = new DirectoryEntry(238813442L, 108, (byte) 4, (byte) 25);
		header.getEntries()[24] = new DirectoryEntry(238878978L, 104, (byte) 4, (byte) 24);
		header.getEntries()[25] = new DirectoryEntry(245497859L, 256, (byte) 4, (byte) 58);
		header.getEntries()[26] = new DirectoryEntry(271908895L, 204, (byte) 4, (byte) 47);
		header.getEntries()[27] = new DirectoryEntry(276824067L, 128, (byte) 4, (byte) 30);
		header.getEntries()[28] = new DirectoryEntry(277872643L, 240, (byte) 4, (byte) 54);
		header.getEntries()[29] = new DirectoryEntry(278200323L, 236, (byte) 4, (byte) 53);
		header.getEntries()[30] = new DirectoryEntry(278331395L, 64, (byte) 4, (byte) 16);
		header.getEntries()[31] = new DirectoryEntry(805765184L, 148, (byte) 8, (byte) 35);
		header.getEntries()[32] = new DirectoryEntry(805830720L, 80, (byte) 8, (byte) 20);
		header.getEntries()[33] = new DirectoryEntry(806027522L, 200, (byte) 4, (byte) 46);
		header.getEntries()[34] = new DirectoryEntry(906100739L, 116, (byte) 4, (byte) 27);
		header.getEntries()[35] = new DirectoryEntry(1707474947L, 76, (byte) 4, (byte) 19);
		header.getEntries()[36] = new DirectoryEntry(1743912963L, 0, (byte) 4, (byte) 0);
		header.getEntries()[37] = new DirectoryEntry(1743978499L, 4, (byte) 4, (byte) 1);
		header.getEntries()[38] = new DirectoryEntry(1845559299L, 252, (byte) 4, (byte) 57);
		header.getEntries()[39] = new DirectoryEntry(2147680267L, 294, (byte) 1, (byte) 28);
		header.getEntries()[40] = new DirectoryEntry(2147811586L, 160, (byte) 4, (byte) 38);
		header.getEntries()[41] = new DirectoryEntry(2147876928L, 192, (byte) 8, (byte) 45);
		header.getEntries()[42] = new DirectoryEntry(2147942464L, 120, (byte) 8, (byte) 29);
		header.getEntries()[43] = new DirectoryEntry(2148008000L, 168, (byte) 8, (byte) 41);
		header.getEntries()[44] = new DirectoryEntry(2148073536L, 176, (byte) 8, (byte) 42);
		header.getEntries()[45] = new DirectoryEntry(2148139266L, 140, (byte) 4, (byte) 33);
		header.getEntries()[46] = new DirectoryEntry(2148532227L, 132, (byte) 4, (byte) 31);
		header.getEntries()[47] = new DirectoryEntry(2148597763L, 136, (byte) 4, (byte) 32);
		header.getEntries()[48] = new DirectoryEntry(2148794379L, 300, (byte) 1, (byte) 67);
		header.getEntries()[49] = new DirectoryEntry(2148859915L, 301, (byte) 1, (byte) 68);
		header.getEntries()[50] = new DirectoryEntry(2148925451L, 295, (byte) 1, (byte) 37);
		header.getEntries()[51] = new DirectoryEntry(2148991234L, 208, (byte) 4, (byte) 48);
		header.getEntries()[52] = new DirectoryEntry(2149056576L, 212, (byte) 8, (byte) 49);
		header.getEntries()[53] = new DirectoryEntry(2149187648L, 228, (byte) 8, (byte) 51);
		header.getEntries()[54] = new DirectoryEntry(2149253131L, 297, (byte) 1, (byte) 52);
		header.getEntries()[55] = new DirectoryEntry(2149449731L, 280, (byte) 4, (byte) 65);
		header.getEntries()[56] = new DirectoryEntry(2149842947L, 264, (byte) 4, (byte) 61);
		header.getEntries()[57] = new DirectoryEntry(2158362627L, 164, (byte) 4, (byte) 40);
		header.getEntries()[58] = new DirectoryEntry(2158694431L, 248, (byte) 4, (byte) 56);
		header.getEntries()[59] = new DirectoryEntry(2158821440L, 220, (byte) 8, (byte) 50);
		header.getEntries()[60] = new DirectoryEntry(2158952479L, 144, (byte) 4, (byte) 34);
		header.getEntries()[61] = new DirectoryEntry(2159017987L, 156, (byte) 4, (byte) 36);
		header.getEntries()[62] = new DirectoryEntry(2159083531L, 296, (byte) 1, (byte) 39);
		header.getEntries()[63] = new DirectoryEntry(2159149314L, 184, (byte) 4, (byte) 43);
		header.getEntries()[64] = new DirectoryEntry(2159214623L, 188, (byte) 4, (byte) 44);
		header.getEntries()[65] = new DirectoryEntry(2159280139L, 298, (byte) 1, (byte) 59);
		header.getEntries()[66] = new DirectoryEntry(2159345667L, 260, (byte) 4, (byte) 60);
		header.getEntries()[67] = new DirectoryEntry(2159411203L, 268, (byte) 4, (byte) 62);
		header.getEntries()[68] = new DirectoryEntry(2159476739L, 284, (byte) 4, (byte) 66);
		header.getEntries()[69] = new DirectoryEntry(2159542303L, 288, (byte) 4, (byte) 69);

		writeRowTemplate(id, header);
		return;
	}

	/**
	 * 13 entries. Wide columns end at 52, the 1-byte column at 52 ends at 53, and 13 columns add 2
	 * bytes for 55.
	 */
	public void writeFolderTemplate(long id)
	{
		// create header
		FileHeader header = new FileHeader((byte) 13, 32L, 0L);

		header.getReservedWords()[0] = 52;
		header.getReservedWords()[1] = 52;
		header.getReservedWords()[2] = 53;
		header.getReservedWords()[3] = 55;

		header.getEntries()[0] = new DirectoryEntry(238027010L, 20, (byte) 4, (byte) 6);
		header.getEntries()[1] = new DirectoryEntry(238223380L, 24, (byte) 8, (byte) 7);
		header.getEntries()[2] = new DirectoryEntry(238289154L, 32, (byte) 4, (byte) 8);
		header.getEntries()[3] = new DirectoryEntry(238551043L, 36, (byte) 4, (byte) 9);
		header.getEntries()[4] = new DirectoryEntry(805371935L, 8, (byte) 4, (byte) 2);
		header.getEntries()[5] = new DirectoryEntry(906100739L, 12, (byte) 4, (byte) 3);
		header.getEntries()[6] = new DirectoryEntry(906166275L, 16, (byte) 4, (byte) 4);
		header.getEntries()[7] = new DirectoryEntry(906625035L, 52, (byte) 1, (byte) 5);
		header.getEntries()[8] = new DirectoryEntry(907214879L, 40, (byte) 4, (byte) 10);
		header.getEntries()[9] = new DirectoryEntry(1714749443L, 44, (byte) 4, (byte) 11);
		header.getEntries()[10] = new DirectoryEntry(1714814979L, 48, (byte) 4, (byte) 12);
		header.getEntries()[11] = new DirectoryEntry(1743912963L, 0, (byte) 4, (byte) 0);
		header.getEntries()[12] = new DirectoryEntry(1743978499L, 4, (byte) 4, (byte) 1);

		writeRowTemplate(id, header);
		return;
	}

	/**
	 * Builds a 4-column row header (16, 16, 16, 17 by the same layout rule as the templates), a
	 * record header, a small page and a trailer of 17-byte records. With an eid, three UTF-16
	 * strings are appended as well. The result is written under key 1579 either directly as a node
	 * entry or, when segregated, as an explicitly allocated and registered block.
	 */
	public void createMessageEntry(PropertyTag eid,
		boolean segregated)
	{
		PropertyTag recordKey = new PropertyTag(1579L);
		long emptyId = 290L;
		// search
		FileHeader header = new FileHeader((byte) 4, 32L, 128L);

		// search update header
		header.getReservedWords()[0] = 16;
		header.getReservedWords()[1] = 16;
		header.getReservedWords()[2] = 16;
		header.getReservedWords()[3] = 17;

		header.getEntries()[0] = new DirectoryEntry(1703967L, 12, (byte) 4, (byte) 3);
		header.getEntries()[1] = new DirectoryEntry(1711603715L, 8, (byte) 4, (byte) 2);
		header.getEntries()[2] = new DirectoryEntry(1743912963L, 0, (byte) 4, (byte) 0);
		header.getEntries()[3] = new DirectoryEntry(1743978499L, 4, (byte) 4, (byte) 1);

		// prepare trailer heap
		RecordHeader heapHeader = new RecordHeader(96L, (byte) 0, (byte) 4, (byte) 4);

		// prepare string store
		int stringCount = ((eid != null) ? 4 : 1);
		InsertionOrderedMap heapWriters;
		heapWriters = new InsertionOrderedMap();

		for (int i = 0; i < stringCount; ++i)
		{
			heapWriters.put(new BigDecimal(i + 1), BitConverter.getBytesInt32(i));
		}

		BTree.Page heap = new BTree.Page(8, heapWriters);

		byte[] trailer = null;

		// Each trailer record is four 4-byte fields plus one marker byte, so one record needs 17
		// bytes and four need 68.
		int trailerIndex = 0;
		int trailerLength = 4;
		if (eid == null)
		{
			trailer = new byte[17];

			ArrayCopy.copy(BitConverter.getBytesInt32(1), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesInt32(2), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesUInt32(emptyId), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesInt32(0), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			// The marker lands at index 16, the last byte of the single record, so the index is
			// not advanced.
			trailer[trailerIndex] = (byte)-16;
		}
		else
		{
			// The four records carry 1, 2, 3 and 4 in their first field, and 0, 160, 192 and 224
			// in their fourth. The first three reference eid and the last emptyId.
			trailer = new byte[68];

			ArrayCopy.copy(BitConverter.getBytesInt32(1), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesInt32(2), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesUInt32(eid.getValue()), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesInt32(0), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			trailer[trailerIndex++] = (byte)-16;

			ArrayCopy.copy(BitConverter.getBytesInt32(2), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesInt32(2), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesUInt32(eid.getValue()), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesInt32(160), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			trailer[trailerIndex++] = (byte)-16;

			ArrayCopy.copy(BitConverter.getBytesInt32(3), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesInt32(2), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesUInt32(eid.getValue()), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesInt32(192), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			trailer[trailerIndex++] = (byte)-16;

			ArrayCopy.copy(BitConverter.getBytesInt32(4), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesInt32(2), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesUInt32(emptyId), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			ArrayCopy.copy(BitConverter.getBytesInt32(224), 0, trailer, trailerIndex, trailerLength);
			trailerIndex += trailerLength;
			// The final marker fills index 67, the last byte of the 68-byte trailer.
			trailer[trailerIndex] = (byte)-16;
		}

		// create
		HeaderBlock tableHeader = new HeaderBlock(64, 124, 12);
		OffsetTable offsets = new OffsetTable(0, 0);
		offsets.getOffsets()[0] = tableHeader.getMaxColumn();
		NodeBlockChain.BlockBuffer queue = new NodeBlockChain.BlockBuffer(0, tableHeader, offsets, new InsertionOrderedMap());

		// add parts
		queue.append(heapHeader.toBytes());
		queue.append(header.toBytes());
		queue.append(heap.serialize((byte)4, (byte)0));
		queue.append(trailer);

		// next stage, add strings
		if (eid != null)
		{
			queue.append(UnicodeEncoding.getBytes("IPM"));
			queue.append(UnicodeEncoding.getBytes("Report.IPM"));
			queue.append(UnicodeEncoding.getBytes("IPC"));
		}

		// write
		if (!segregated)
		{
			// simple
			getStore().addNbtEntry(queue.serialize(false), recordKey, null, null);
		}
		else
		{
			// allocate new
			byte[] payload = queue.serialize(false);
			BlockEntry2 block = getStore().allocateBlock(payload, true);
			getStore().writeBbtEntry(new BlockEntry(block, payload.length, 2));

			// add
			getStore().updateNbt(new MapiBlockEntry(recordKey, block.getNode(), 0L, new PropertyTag(0L), getRootId()));
		}
		return;
	}

	/**
	 * The subnode table is written only when the stream has a non-empty subnode collection. The
	 * entry then stores its pointer, or 0 when there is none, with parent 0.
	 */
	public void saveObject(MapiPropertyCollection properties, long id)
	{
		// add properties
		PropertyStream propertyStore = new PropertyStream(properties, this);

		// save subnode
		BlockPointer subnode = null;
		if (propertyStore.getSubnodes() != null && propertyStore.getSubnodes().getItems() != null && propertyStore.getSubnodes().getCount() != 0)
		{
			subnode = getStore().writeItem(propertyStore.getSubnodes()).getNode();
		}

		// save blocks
		BlockEntry2 location = propertyStore.saveBlocks();

		// add
		MapiBlockEntry entry = new MapiBlockEntry(new PropertyTag(id),
			location.getNode(),
			((subnode == null) ? 0L : subnode.getRawValue()),
			new PropertyTag(0L), getRootId());
		getStore().writeNbtEntry(entry);
		return;
	}

	/**
	 * Unlike saveObject, no subnodes are written, and the entry's subnode field is always 0 while
	 * the parent is pid.
	 */
	public void saveObjectWithParent(MapiPropertyCollection properties, long id, long pid)
	{
		// add properties
		PropertyStream propertyStore = new PropertyStream(properties, this);

		// save blocks
		BlockEntry2 location = propertyStore.saveBlocks();

		// add
		MapiBlockEntry entry = new MapiBlockEntry(new PropertyTag(id),
			location.getNode(),
			0L,
			new PropertyTag(pid), getRootId());
		getStore().writeNbtEntry(entry);
		return;
	}

	/**
	 * The type's index count is raised before a node id of that type is allocated; the properties
	 * are then saved under parent pid.
	 */
	public void saveObjectByType(MapiPropertyCollection properties, short type, long pid)
	{
		// fetch next index
		getStore().incrementIndexCount((int) type);

		// save object
		long eid = getStore().allocateNodeId(type).getValue();
		saveObjectWithParent(properties, eid, pid);
		return;
	}

	/**
	 * Works on a copy: a deep clone when the message is already fit for a Unicode store, otherwise
	 * its Unicode conversion. Named properties are mapped and the decompressed RTF is dropped. The
	 * subject gets a 4-byte prefix, and a size is added when missing. Then the recipient table,
	 * each attachment and, when there are any, the attachment table become subnodes. The subnodes
	 * are written, the property blocks saved, and the message added as a type-4 child of the
	 * folder. The returned collection includes the new row id.
	 */
	public MapiPropertyCollection prepareMessageProperties(MapiMessage message, FolderInfo shortcut)
	{
		// get copy
		MapiMessage copy = null;
		if (message.isStoreUnicodeOk())
		{
			copy = (MapiMessage)message.deepClone();
		}
		else
		{
			copy = message.toUnicodeStore();
		}

		// external named properties support
		new NamedPropertyMapper(this).mapNamedProperties(copy);

		// cosmetic
		copy.getProperties().remove(Long.valueOf(MapiPropertyTag.PR_RTF_DECOMPRESSED));

		// unicode prefix
		if (copy.getProperties().contains(MapiPropertyTag.PR_SUBJECT_W))
		{
			byte[] prefix = new byte[4];

			prefix[0] = 1;
			prefix[1] = 0;
			prefix[2] = 1;
			prefix[3] = 0;

			// The prefix goes in front of the existing bytes. Example: UTF-16 "A" (41 00) becomes
			// 01 00 01 00 41 00.
			copy.getProperties().findProperty(MapiPropertyTag.PR_SUBJECT_W).setData(SubstitutionCipher.concatArrays(prefix, copy.getProperties().findProperty(MapiPropertyTag.PR_SUBJECT_W).getData()));
		}

		// update cosmetic properties
		if (!copy.getProperties().contains(MapiPropertyTag.PR_MESSAGE_SIZE))
		{
			// The stored size is computeSize() plus 4, and it is only set when the message carries
			// no size of its own.
			copy.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_MESSAGE_SIZE, copy.computeSize() + 4));
		}

		// build properties
		PropertyStream store = new PropertyStream(copy.getProperties(), this);

		// save recipients table
		DirectoryItem recipients = saveRecipients(copy.getRecipients());
		store.getSubnodes().add(recipients);

		// extract attachments
		for (MapiAttachment attachment : copy.getAttachments())
		{
			DirectoryItem item = saveAttachment(attachment);
			store.getSubnodes().add(item);
		}

		// save attachments
		if (copy.getAttachments().size() != 0)
		{
			DirectoryItem item = saveAttachments(copy.getAttachments());
			store.getSubnodes().add(item);
		}

		// LTP
		BlockEntry2 subnode = getStore().writeItem(store.getSubnodes());

		// ND
		BlockEntry2 location = store.saveBlocks();

		// new entry
		PropertyTag entry = getStore().addChildNode(location, (short) 4, shortcut.getNodeId(), (subnode == null) ? 0L : subnode.getNode().getRawValue());

		// write key
		copy.setProperty(new MapiProperty(MapiPropertyTag.PR_LTP_ROW_ID, BitConverter.getBytesUInt32(entry.getValue())));
		return copy.getProperties();
	}

	/**
	 * Same pipeline as prepareMessageProperties, with three differences. Properties with
	 * identifiers 0x8000 to 0xFFFE are removed rather than mapped, and no RTF removal or size fill
	 * happens. The message is registered as a type-4 item through addItemFromBlock, and the
	 * resulting directory item is returned.
	 */
	public DirectoryItem saveMessage(MapiMessage message)
	{
		// get copy
		MapiMessage copy = null;
		if (message.isStoreUnicodeOk())
		{
			copy = (MapiMessage)message.deepClone();
		}
		else
		{
			copy = message.toUnicodeStore();
		}

		// drop properties in the named property range
		ArrayList<MapiProperty> property = new ArrayList<MapiProperty>();

		for (MapiProperty mapiProperty : (java.util.Collection<MapiProperty>) copy.getProperties().getValues())
		{
			long decimalId = mapiProperty.getIdentifier();

			if ((decimalId >= 0x8000) && (decimalId <= 0xFFFE))
			{
				property.add(mapiProperty);
			}
		}

		for (MapiProperty p : property)
		{
			copy.getProperties().remove(Long.valueOf(p.getTag()));
		}

		// unicode prefix
		if (copy.getProperties().contains(MapiPropertyTag.PR_SUBJECT_W))
		{
			byte[] prefix = new byte[4];

			prefix[0] = 1;
			prefix[1] = 0;
			prefix[2] = 1;
			prefix[3] = 0;

			copy.getProperties().findProperty(MapiPropertyTag.PR_SUBJECT_W).setData(SubstitutionCipher.concatArrays(prefix, copy.getProperties().findProperty(MapiPropertyTag.PR_SUBJECT_W).getData()));
		}

		// build properties
		PropertyStream store = new PropertyStream(copy.getProperties(), this);

		// save recipients table
		DirectoryItem recipients = saveRecipients(copy.getRecipients());
		store.getSubnodes().add(recipients);

		// extract attachments
		for (MapiAttachment attachment : copy.getAttachments())
		{
			DirectoryItem item = saveAttachment(attachment);
			store.getSubnodes().add(item);
		}

		// save attachments
		if (copy.getAttachments().size() != 0)
		{
			DirectoryItem item = saveAttachments(copy.getAttachments());
			store.getSubnodes().add(item);
		}

		// LTP
		BlockEntry2 subnode = getStore().writeItem(store.getSubnodes());

		// ND
		BlockEntry2 location = store.saveBlocks();

		// save
		return getStore().addItemFromBlock(location, subnode.getNode(), (short) 4);
	}

	/**
	 * Sets the size on the caller's attachment itself, as getDataSize() plus 4, and builds its
	 * property stream. The attachment is registered as a type-5 item. The row id is set on the
	 * attachment after its blocks were saved, so those blocks do not contain it.
	 */
	public DirectoryItem saveAttachment(MapiAttachment attachment)
	{
		// configure
		attachment.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_ATTACH_SIZE, attachment.getDataSize() + 4));

		// build properties
		PropertyStream store = new PropertyStream(attachment.getProperties(), this);

		// save content (optional)
		BlockEntry2 subnode = new BlockEntry2();
		// With no subnode items, the default BlockEntry2 supplies the subnode pointer.
		if (store.getSubnodes().getCount() != 0)
		{
			subnode = getStore().writeItem(store.getSubnodes());
		}

		// save
		DirectoryItem result = getStore().addItemFromBlock(store.saveBlocks(), subnode.getNode(), (short) 5);

		// write key
		attachment.setProperty(new MapiProperty(MapiPropertyTag.PR_LTP_ROW_ID, BitConverter.getBytesUInt32(result.getNodeId().getValue())));
		return result;
	}

	public DirectoryItem saveRecipients(MapiRecipientCollection recipients)
	{
		// The recipient rows are written into a table opened from the fixed node 1682, and the
		// resulting directory item is returned for the caller to add as a subnode.
		long receipientTableId = 1682L;

		// open table
		MapiPropertyStore table = openTable(new PropertyTag(receipientTableId));

		// save
		return MapiPropertyStore.saveRecipientRows(table, recipients);
	}

	/**
	 * Saves rows into the table opened from eid, then writes node id pointing at the saved block
	 * with no subnode, parent 0 and 0 as the last field, unlike saveObject, which passes
	 * getRootId.
	 */
	public void writeRecipientRows(long eid,
		long id,
		List rows)
	{
		// open table
		MapiPropertyStore table = openTable(new PropertyTag(eid));

		// write rows
		BlockEntry2 entry = MapiPropertyStore.saveRows(table, rows);

		// add
		MapiBlockEntry builderArg0 = new MapiBlockEntry(new PropertyTag(id), entry.getNode(), 0L, new PropertyTag(0L), 0);
		getStore().writeNbtEntry(builderArg0);
		return;
	}

	/**
	 * As in saveObjectByType, the type's count is raised before the id is allocated, then the rows
	 * are written under that id.
	 */
	public void writeRecipientRowsByType(long eid,
		short type,
		List rows)
	{
		// fetch next index
		getStore().incrementIndexCount((int) type);

		// save object
		long id = getStore().allocateNodeId(type).getValue();
		writeRecipientRows(eid, id, rows);
	}

	public DirectoryItem saveAttachments(MapiAttachmentCollection attachments)
	{
		// Attachment rows go into a table opened from the fixed node 1649.
		long maintenanceTableId = 1649L;

		//open table
		MapiPropertyStore table = openTable(new PropertyTag(maintenanceTableId));

		//save
		return MapiPropertyStore.saveAttachmentRows(table, attachments);
	}

	/**
	 * Replaces only the node's data pointer with newly saved blocks; its second pointer and the
	 * old blocks are left as they are. Null or empty input throws IllegalArgumentException before
	 * anything is written.
	 */
	public void setStoreProperties(MapiPropertyCollection newProperties, PropertyTag messageStoreEntryId)
	{
		if (newProperties != null && newProperties.getCount() != 0)
		{
			// crate new properties blocks
			BlockEntry2 location = new PropertyStream(newProperties, this).saveBlocks();

			// update entry
			getStore().replaceItem(messageStoreEntryId, location.getNode());
		}
		else
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("newProperties", " The message store properties can not be null.");
		}

	}

	/**
	 * Looks up the node, finds the block named by its second pointer and, if present, releases
	 * what that block references. New property blocks are then saved, subnodes are written only
	 * when the stream has any, and both pointers are replaced together; the subnode pointer may be
	 * null. Null or empty input throws before any change.
	 */
	public void updateStoreProperties(MapiPropertyCollection newProperties, PropertyTag messageStoreEntryId)
	{
		if (newProperties != null && newProperties.getCount() != 0)
		{
			// last properties blocks - get entry for specified id
			MapiBlockEntry want = getStore().findNbtEntry(messageStoreEntryId);

			// get the block for we want
			BlockEntry currentProperties = getStore().findBbtEntry(want.getSecondBlock());

			// delete subnode associated to store properties
			if (currentProperties != null)
			{
				getStore().readItem(currentProperties).releaseContext(getStore());
			}

			// crate new properties blocks
			PropertyStream propStream = new PropertyStream(newProperties, this);

			BlockEntry2 location = propStream.saveBlocks();

			BlockPointer subNode = null;

			if (propStream.getSubnodes() != null && propStream.getSubnodes().getItems() != null && propStream.getSubnodes().getCount() != 0)
			{
				subNode = getStore().writeItem(propStream.getSubnodes()).getNode();
			}

			// update entry
			getStore().replaceItemPair(messageStoreEntryId, location.getNode(), subNode);
		}
		else
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("newProperties", " The message store properties can not be null.");
		}

	}

	/**
	 * Removes the folder node and its three companion nodes of types 13, 14 and 15 that share its
	 * index. Example: a folder at index 5 also loses nodes (13, 5), (14, 5) and (15, 5).
	 */
	public void deleteFolderEntries(PropertyTag folderId)
	{
		getStore().deleteNode(folderId);

		getStore().deleteNode(new PropertyTag((short) 13, folderId.getIndex()));
		getStore().deleteNode(new PropertyTag((short) 14, folderId.getIndex()));
		getStore().deleteNode(new PropertyTag((short) 15, folderId.getIndex()));
	}

	public void deleteObject(PropertyTag objectPropertyTag)
	{
		getStore().removeNode(objectPropertyTag);
	}

	/**
	 * Adds the properties as a row of the type-14 table that shares the folder's index.
	 */
	public void updateAssociatedProps(MapiPropertyCollection properties, PropertyTag folderId)
	{
		openTable(new PropertyTag((short) 14, folderId.getIndex())).addRow(properties);
	}

	/**
	 * Counts the rows of the type-13 table at the index of newFolderId, removes the row for
	 * entryId and lowers the count. The folder's properties are copied into a fresh collection so
	 * that writeSubfolderCount can rewrite them. When no rows remain, the subfolder flag is
	 * cleared. Example: one row before the removal leaves 0, so the flag is written as 0.
	 */
	public void moveEntry(PropertyTag entryId, long newFolderId)
	{
		PropertyTag id = new PropertyTag(newFolderId);

		// open table
		MapiPropertyStore recipients = openTable(new PropertyTag((short) 13, id.getIndex()));
		int count = 0;
		for (LongPair value : recipients.getRows())
		{
			count++;
		}

		// remove
		recipients.removeRow(entryId.getValue());
		--count;

		// update folder
		PropertyStream propertyStore = openObject(id.getValue());
		MapiPropertyCollection properties = new MapiPropertyCollection();
		for (MapiProperty property : (Iterable<MapiProperty>) propertyStore.getProperties())
		{
			properties.add(property.getTag(), property);
		}
		if (count == 0)
		{
			// set remove subfolder flag
			writeSubfolderCount(id, properties, (byte)0);
		}
	}

	/**
	 * Only the type-14 table at the new folder's index is touched: the row for entryId is removed
	 * from it.
	 */
	public void linkEntry(PropertyTag entryId, long newFolderId)
	{
		PropertyTag folderId = new PropertyTag(newFolderId);

		// open table
		MapiPropertyStore associated = openTable(new PropertyTag((short) 14, folderId.getIndex()));

		// remove row
		associated.removeRow(entryId.getValue());
	}

	/**
	 * Finds the folder's parent and updates the folder's own row in the parent's type-13 table
	 * with the given column values.
	 */
	public void writeRows(List rows,
		PropertyTag folderId)
	{
		// find parent
		PropertyTag id = getStore().findNbtEntry(folderId).getParentId();

		// open table
		MapiPropertyStore recipients = openTable(new PropertyTag((short) 13, id.getIndex()));

		// write
		recipients.updateRow(folderId.getValue(), rows);
	}

	/**
	 * mvMessage selects a decrement, otherwise an increment; the unread count changes only when
	 * attIsRead is set. Example: 10 items with mvMessage false become 11. The folder node is
	 * rewritten first, then the same values go to the folder's row in its parent's table, so both
	 * copies agree.
	 */
	void updateFolderCounts(FolderInfo info, boolean attIsRead, boolean mvMessage)
	{
		// fetch counts
		int mailCount = info.getProperties().findProperty(MapiPropertyTag.PR_CONTENT_COUNT).getInt32();
		if (mvMessage)
		{
			--mailCount;
		}
		else
		{
			++mailCount;
		}
		// update
		info.getProperties().findProperty(MapiPropertyTag.PR_CONTENT_COUNT).setInt32Value(mailCount);

		// unread
		int unreadCount = info.getProperties().findProperty(MapiPropertyTag.PR_CONTENT_UNREAD).getInt32();
		if (attIsRead)
		{
			if (mvMessage)
			{
				--unreadCount;
			}
			else
			{
				++unreadCount;
			}
			info.getProperties().findProperty(MapiPropertyTag.PR_CONTENT_UNREAD).setInt32Value(unreadCount);
		}
		// update folder
		setStoreProperties(info.getProperties(), info.getNodeId());

		// update fast references
		List rows = new ArrayList();
		if (attIsRead)
		{
			MapiPropertyStore.PropertyValue Item = new MapiPropertyStore.PropertyValue(MapiPropertyTag.PR_CONTENT_UNREAD, BitConverter.getBytesInt32(unreadCount));
			rows.add(Item);
		}
		MapiPropertyStore.PropertyValue Item = new MapiPropertyStore.PropertyValue(MapiPropertyTag.PR_CONTENT_COUNT, BitConverter.getBytesInt32(mailCount));
		rows.add(Item);
		writeRows(rows, info.getNodeId());
	}

	/**
	 * The magic is written first, then the properties of node 33 are replaced, and only then are
	 * the root pointers refreshed, so the pointers reflect the new blocks.
	 */
	void writeCollection(MapiPropertyCollection properties)
	{
		getStore().writeMagic();

		// save
		setStoreProperties(properties, new PropertyTag(33L));

		// update
		getStore().updateRootPointers();
	}

	/**
	 * The flag is stored in the folder's properties as 0 to 255, the folder node is rewritten, and
	 * the parent's row for this folder gets the same value as a single byte.
	 */
	private void writeSubfolderCount(PropertyTag id, MapiPropertyCollection properties, byte has)
	{
		// change
		properties.findProperty(MapiPropertyTag.PR_SUBFOLDERS).setInt32Value(has & 255);
		// update
		setStoreProperties(properties, id);

		// update fast references
		List rows = new ArrayList();

		// prepare
		MapiPropertyStore.PropertyValue HasSubItem = new MapiPropertyStore.PropertyValue(MapiPropertyTag.PR_SUBFOLDERS, new byte[]{has});
		rows.add(HasSubItem);

		writeRows(rows, id);
	}

	/**
	 * Gets the raw value bytes through readPropertyValue and turns them into a typed value; a null
	 * value drops the property. For one specific tag of each string type, the bytes go through
	 * decodeString, which strips a prefix before decoding.
	 */
	private MessageObjectProperty buildProperty(BTree store, int type,
		long itemOffset, long id, DirectoryItem bag)
	{
		// read based on type
		byte[] source = readPropertyValue(store, type, itemOffset, bag);
		if (source == null)
		{
			return null;
		}

		// build a correct item
		switch (type)
		{
			case 0x0002: // int16
			{
				return new MessageObjectProperty(id, 6, Integer.valueOf(BitConverter.getInt16(source, 0)));
			}

			case 0x0003: // int32
			{
				return new MessageObjectProperty(id, 6, Integer.valueOf(BitConverter.getInt32(source, 0)));
			}

			case 0x0040: // filetime
			{
				long dateSource = BitConverter.getInt64(source, 0);
				return new MessageObjectProperty(id, 6, DateTimeValue.fromFileTime(dateSource).toDate());
			}

			case 0x0014: // int64
			{
				return new MessageObjectProperty(id, 6, BitConverter.getInt64(source, 0));
			}

			case 0x000B: // bool
			{
				return new MessageObjectProperty(id, 6, (source[0] != 0));
			}

			case 0x001E: // string8
			{
				if (id == 3604510L)
				{
					String value = decodeString(source, false);
					return new MessageObjectProperty(id, 6, value);
				}
				else
				{
					String value = AsciiEncoding.getString(source);
					return new MessageObjectProperty(id, 6, value);
				}
			}

			case 0x001F: // unicode
			{
				if (id == 3604511L)
				{
					String value = decodeString(source, true);
					return new MessageObjectProperty(id, 6, value);
				}
				else
				{
					String value = UnicodeEncoding.getString(source);
					return new MessageObjectProperty(id, 6, value);
				}
			}

			case 0x0102: // binary
			default:
			{
				return new MessageObjectProperty(id, 6, source);
			}
		}
	}

	/**
	 * Type codes 2, 3, 4, 10 and 11 are stored inline, so the value is the low 32 bits of
	 * itemOffset encoded as 8 bytes. For 5, 6, 7, 20, 64 and 72, an offset whose PropertyTag type
	 * is 0 is read from the heap, and anything else gives null. For other codes, type 0 also reads
	 * from the heap and a non-zero type reads from a subnode. Example: an int32 of 42 comes back
	 * as the 8-byte encoding of 42, and buildProperty reads its first 4 bytes.
	 */
	private byte[] readPropertyValue(BTree store,
		int type, long itemOffset, DirectoryItem bag)
	{
		int valueType = 0;

		// build value type
		switch (type)
		{
			case 2:
			case 3:
			case 4:
			case 10:
			case 11:
			{
				// immediate
				valueType = 0;
				break;
			}

			case 5:
			case 6:
			case 7:
			case 20:
			case 64:
			case 72:
			{
				valueType = (new PropertyTag(itemOffset).getType() == 0) ? 1 : 4;
				break;
			}

			default:
			{
				valueType = (new PropertyTag(itemOffset).getType() == 0) ? 2 : 3;
				break;
			}
		}

		// get value
		switch (valueType)
		{
			case 0: // immediate
			{
				return BitConverter.getBytesInt64(itemOffset & 0xFFFFFFFFl);
			}

			case 1:
			case 2:
			{
				return store.getStorage().readBytes(new BlockIndex(itemOffset));
			}

			case 3: // read from subnode
			{
				// read local id
				PropertyTag etn = new BlockAddress(itemOffset).getBlockNumber();

				// read data
				BlockPointer root = getStore().findNbtEntry(store.getStorage().getNodeId()).getSecondBlock();
				return findPropertyBytes((bag == null) ? root : bag.getSubnodeBlock(), etn);
			}
			case 4:
			{
				return null;
			}

			default:
			{
				return null;
			}
		}
	}

	/**
	 * getRootId decides how stripVersionPrefix trims the bytes, and the remainder is decoded as
	 * UTF-16 or ASCII.
	 */
	private String decodeString(byte[] original, boolean isUnicode)
	{
		byte[] result = SubstitutionCipher.stripVersionPrefix(original, getRootId());

		return (isUnicode) ? UnicodeEncoding.getString(result) : AsciiEncoding.getString(result);
	}

	/**
	 * Same depth-first walk as findRecord. A matching data block returns its bytes directly, while
	 * kinds 1 and 2 are assembled by collectBytes. A match of any other kind yields nothing and
	 * the search continues.
	 */
	private byte[] findPropertyBytes(BlockPointer reference, PropertyTag id)
	{
		RecordStreamWriter root = resolveNode(reference);
		if (root.getCapacity() == 3)
		{
			DirectoryTable directoryTable = (DirectoryTable)root;
			for (DirectoryItem item : directoryTable.getItems())
			{
				if (item.getNodeId().getValue() == id.getValue())
				{
					RecordStreamWriter initialBlock = resolveNode(item.getDataBlock());
					switch (initialBlock.getCapacity())
					{
						case 0: // data
						{
							return ((DataBlock)initialBlock).getData();
						}

						case 1:
						case 2:
						{
							return collectBytes(initialBlock);
						}
					}
				}
			}
		}
		else if (root.getCapacity() == 4)
		{
			for (ChainLink link : ((BranchNode)root).getLinks())
			{
				byte[] values = findPropertyBytes(link.getTarget(), id);
				if (values != null)
				{
					return values;
				}
			}
		}

		return null;
	}

	/**
	 * For kind 1, each child pointer is looked up in the block index, read, and its data appended
	 * in child order. For kind 2, each child is resolved and collected recursively. Example:
	 * children holding 10, 20 and 5 bytes give one 35-byte array. Other kinds, or no children,
	 * give null.
	 */
	private byte[] collectBytes(RecordStreamWriter root)
	{
		byte[] outcome = null;
		byte[] part = null;
		if (root.getCapacity() == 1)
		{
			for (BlockPointer reference : (java.util.List<BlockPointer>) ((BlockBuilder)root).getChildren())
			{
				BlockEntry blockEntry = getStore().findBbtEntry(reference);
				RecordStreamWriter child = getStore().readItem(blockEntry);
				if (child.getCapacity() == 0)
				{
					part = ((DataBlock)child).getData();
				}

				if (outcome == null)
				{
					outcome = part;
				}
				else
				{
					outcome = SubstitutionCipher.concatArrays(outcome, part);
				}
			}
		}
		else if (root.getCapacity() == 2)
		{
			for (BlockPointer reference : (java.util.List<BlockPointer>) ((DoubleIndirectBlock)root).getChildren())
			{
				RecordStreamWriter child = resolveNode(reference);
				part = collectBytes(child);
				if (outcome == null)
				{
					outcome = part;
				}
				else
				{
					outcome = SubstitutionCipher.concatArrays(outcome, part);
				}
			}
		}

		return outcome;
	}


	/**
	 * Releases the store through the protected overload with disposing set, then suppresses
	 * finalization.
	 */
	@Override
	public void dispose()
	{
		this.dispose(true);
		GC.suppressFinalize(this);
	}

	/**
	 * The store is disposed only when disposing is true but set to null in either case, so
	 * getStore() returns null afterwards and dataStream is never closed here.
	 */
	protected void dispose(boolean disposing)
	{
		if (disposing && store != null)
		{
			store.dispose();
		}
		store = null;
	}
}
