/*
 * Reads and writes the property set of a node as a table of records plus a heap of blocks. Reading
 * walks a BTree of entries and decodes each entry's type and 32-bit value. It resolves the value
 * inline, from a heap block, or by searching the node's subnode tree, and splits multi-value types
 * into lists. Writing takes a MapiPropertyCollection and stores each value inline, in a heap
 * block, or in a new subnode recorded in objectEntries, then writes the table buffer at heap index
 * 0x40. flushCurrent, or saveBlocks, hands back the heap blocks built by the writing constructor.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.private_.collections.SortedList2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class PropertyStream
{
	private BTree storage;
	/**
	 * Keys are compared only by their upper 16 bits, so two tags with the same identifier but
	 * different types count as one key, and entries iterate in identifier order.
	 */
	private SortedList2 properties = new SortedList2(PropertyTagTypeComparator.getTypeComparator());
	private DirectoryItem messageEntry;
	private BlockStream propertyStream;
	/**
	 * Subnode entries created while writing large values and embedded messages; callers read them
	 * through getObjectEntries or getSubnodes.
	 */
	private DirectoryTable objectEntries = new DirectoryTable();
	public PropertyStream(BTree nodeStorage, PstFile file)
	{
		storage = nodeStorage;
		loadProperties(file);
	}
	public PropertyStream(MapiPropertyCollection properties, BlockReader blockStorage)
	{
		propertyStream = new BlockStream(0xBC, blockStorage.getStore());
		// Reserves an initial heap block of 8 bytes per property in the collection before any
		// value block is appended.
		propertyStream.appendBlock(new byte[8 * properties.getCount()]);

		for(MapiProperty property : (Collection<MapiProperty>)properties.getValues())
		{
			// Because the comparator ignores the type half, only the first of two tags such as
			// 0x0037001F and 0x0037001E is kept.
			if(!this.properties.hasKey(property.getTag()))
			{
				this.properties.add(property.getTag(), property);
			}
		}


		com.aspose.email.ms.System.IO.Stream propertyBuffer = new com.aspose.email.ms.System.IO.Stream();
		try
		{
			com.aspose.email.ms.System.IO.BinaryWriter writer = new com.aspose.email.ms.System.IO.BinaryWriter(propertyBuffer);
	
			for(MapiProperty property : (Iterable<MapiProperty>)this.properties.values())
			{
				if(property.getData() == null)
				{
					continue;
				}
	
				// Multi-value strings and binaries are re-encoded from their entry list into the
				// count-and-offset layout of serializeMultiValue; if that yields null, the old
				// data stays.
				if(property.getDataType() == 0x101E || property.getDataType() == 0x101F || property.getDataType() == 0x1102)
				{
					if(property.getMVEntries() != null && property.getMVEntries().size() != 0)
					{
						byte[] mvData = serializeMultiValue(property.getMVEntries(), property.getDataType());
						if(mvData != null)
						{
							property.setData(mvData);
						}
					}
				}
				// Each table record is the identifier, then the type, then a 32-bit value whose
				// meaning depends on the storage kind chosen below.
				writer.writeCompactInt((int)property.getIdentifier());
				writer.writeCompactInt(property.getDataType());
	
				switch(getStorageKind(property.getDataType(), property.getData().length))
				{
					case 0:
						// Small fixed types keep their first four data bytes inline, read as an
						// unsigned 32-bit value.
						writer.writeLowInt32(com.aspose.email.ms.System.BitConverter.readUInt32(property.getData(), 0));
						break;
	
					case 1:
					case 2:
						// Empty data is written as a zero reference instead of allocating an empty
						// heap block.
						if(property.getData().length == 0)
						{
							writer.writeInt32(0);
						}
						else
						{
							BlockIndex block = propertyStream.appendBlock(property.getData());
							writer.writeLowInt32(block.getKey());
						}
						break;
	
					case 3:
						BlockEntry2 block;
						int nodeId = 0;
	
						MapiObjectProperty objProperty = null;
						// Object values become a message subnode (0x04) when the property casts to
						// MapiObjectProperty and holds an Outlook message, otherwise a 0x09
						// subnode; all other large values use 0x1F.
						if(property.getDataType() == 0x000D)
						{
							objProperty = com.aspose.email.private_.conversion.ObjectConverter.tryCast((Object)property, MapiObjectProperty.class);
							nodeId = objProperty != null && objProperty.isOutlookMessage() ? 0x04 : 0x09;
						}
						else
						{
							nodeId = 0x1F;
						}

						if(nodeId == 0x04)
						{
							MapiMessage msg = MapiMessage.fromObjectProperty(objProperty);
							DirectoryItem recentMessageEntry = blockStorage.saveMessage(msg);
							objectEntries.add(recentMessageEntry);
							// The heap entry packs the message size into the high 32 bits and the
							// subnode tag into the low 32 bits, and the table points at that heap
							// entry.
							long key = (long)msg.computeSize() << 32 | recentMessageEntry.getNodeId().getTag() & 0xFFFFFFFFL;
							BlockIndex recentMessageBlock = propertyStream.appendBlock(com.aspose.email.ms.System.BitConverter.getBytesLong(key));
							writer.writeLowInt32(recentMessageBlock.getKey());
						}
						else
						{
							// Data above 0x1FF0 bytes is split into chunks, and above 0x7F6030
							// bytes into a two-level tree; for example 9000 bytes goes through
							// BlockBuilder, while 8000 bytes fits one block registered with its
							// length.
							if(property.getData().length > 0x1FF0)
							{
								if(property.getData().length > 0x7F6030)
								{
									block = DoubleIndirectBlock.createFromBytes(property.getData(), blockStorage.getStore());
								}
								else
								{
									block = BlockBuilder.createFromBytes(property.getData(), blockStorage.getStore());
								}
							}
							else
							{
								block = blockStorage.getStore().allocateBlock(property.getData().clone(), true);
								blockStorage.getStore().writeBbtEntry(new BlockEntry(block, property.getData().length, 0x02));
							}

							PropertyTag nodeKey = blockStorage.getStore().allocateNodeId((short)nodeId);
							blockStorage.getStore().incrementIndexCount(nodeId);

							objectEntries.add(new DirectoryItem(nodeKey.getTag(), block.getNode().getRawValue(), 0L, blockStorage.getRootId()));

							// For object values the table holds a heap reference to an 8-byte
							// size-and-tag pair; for other types it holds the subnode tag itself.
							if(property.getDataType() == 0x000D)
							{
								long key = (long)property.getData().length << 32 | nodeKey.getTag() & 0xFFFFFFFFL;
								BlockIndex data = propertyStream.appendBlock(com.aspose.email.ms.System.BitConverter.getBytesLong(key));
								writer.writeLowInt32(data.getKey());
							}
							else
							{
								writer.writeLowInt32(nodeKey.getTag());
							}
						}
						break;
	
				}
			}
			writer.flush();

			// The table buffer is complete only after the loop, so it is written to heap index
			// 0x40 last.
			propertyStream.writeBlock(new BlockIndex(0x40L), propertyBuffer.toArray());
		}
		finally
		{
			if (propertyBuffer != null) propertyBuffer.dispose(); 
		}
	}
	public PropertyStream(BTree nodeStorage, DirectoryItem messageNode, PstFile file)
	{
		messageEntry = messageNode;
		storage = nodeStorage;
		loadProperties(file);
	}
	DirectoryItem getMessageEntry()
	{
		return messageEntry;
	}
	Iterable getProperties()
	{
		return properties.values();
	}
	DirectoryTable getObjectEntries()
	{
		return objectEntries;
	}
	/**
	 * Small fixed types return the low 32 bits as 8 bytes; heap references (PropertyTag type 0)
	 * are read from the heap; other references are looked up as subnodes. Fixed 8-byte types with
	 * a non-heap reference get kind 4, which no case handles, so they return null.
	 */
	public byte[] getPropertyData(int type, long value, PstFile file)
	{
		int kind = 0;

		switch(type)
		{
			case 0x02:
			case 0x03:
			case 0x04:
			case 0x0A:
			case 0x0B:
				kind = 0;
				break;

			case 0x05:
			case 0x06:
			case 0x07:
			case 0x14:
			case 0x40:
			case 0x48:
				kind = new PropertyTag(value).getType() == 0 ? 1 : 4;
				break;

			default:
				kind = new PropertyTag(value).getType() == 0 ? 2 : 3;
				break;
		}

		switch(kind)
		{
			case 0:
				return com.aspose.email.ms.System.BitConverter.getBytesInt64(value & 0xFFFFFFFFL);

			case 1:
			case 2:
				return storage.getStorage().getData(new BlockIndex(value));

			case 3:
				// The value names a subnode; the search starts at the message entry's subnode
				// block when one was given, else at the subnode block of the node's NBT entry.
				PropertyTag blockId = new BlockAddress(value).getBlockNumber();
				MapiBlockEntry blockEntry = file.findNbtEntry(storage.getStorage().getNodeId());
				return resolveStoredValue(messageEntry == null ? blockEntry.getSecondBlock() : messageEntry.getSubnodeBlockId(), blockId, file);
		}

		return null;
	}

	public BlockEntry2 flushCurrent()
	{
		return propertyStream.flushCurrent();
	}

	// Chooses how a value of the given type and size is stored in the property stream
	private static int getStorageKind(int dataType, int dataSize)
	{
		// Uses the same type grouping as getPropertyData: kind 0 is inline and 1 is heap, and for
		// all other types the size decides between heap and subnode.
		switch(dataType)
		{
			case 0x02:
			case 0x03:
			case 0x04:
			case 0x0A:
			case 0x0B:
				return 0;

			case 0x05:
			case 0x06:
			case 0x07:
			case 0x14:
			case 0x40:
			case 0x48:
				return 1;
		}

		// The limit evaluates to 1000.0, so 1000 bytes stays in the heap and 1001 bytes goes to a
		// subnode.
		if (dataSize <= 3500 / 3.5)
		{
			return 2;
		}
		else
		{
			return 3;
		}
	}

	/**
	 * Walks the subnode tree from blockId. A 0x03 block is a leaf list searched for the item whose
	 * node tag equals id. A 0x04 block is a branch whose children are searched in order until one
	 * yields data.
	 */
	private byte[] resolveStoredValue(BlockPointer blockId, PropertyTag id, PstFile file)
	{
		BlockEntry entry = file.findBbtEntry(blockId);
		RecordStreamWriter data = file.readBlock(entry);

		if(data.getCapacity() == 0x03)
		{
			DirectoryTable directory = com.aspose.email.private_.conversion.ObjectConverter.tryCast((Object)data, DirectoryTable.class);
			for(DirectoryItem entry2 : directory.getItems())
			{
				if(entry2.getNodeId().getTag() == id.getTag())
				{
					RecordStreamWriter objectData = file.readBlock(file.findBbtEntry(entry2.getDataBlockId()));

					// A plain data block returns its bytes, and 0x01 and 0x02 blocks are chunked
					// and reassembled; any other kind keeps scanning the remaining items.
					switch(objectData.getCapacity())
					{
						case 0:
							return com.aspose.email.private_.conversion.ObjectConverter.tryCast((Object)objectData, DataBlock.class).getData();
						case 1:
						case 2:
							return readChunkedValue(objectData, file);
					}
				}
			}

			return null;
		}
		else if(data.getCapacity() == 0x04)
		{
			BranchNode node = com.aspose.email.private_.conversion.ObjectConverter.tryCast((Object)data, BranchNode.class);
			for(ChainLink entry2 : node.getEntries())
			{
				byte[] value = resolveStoredValue(entry2.getBlockId(), id, file);
				if(value != null)
				{
					return value;
				}
			}
		}

		return null;
	}

	/**
	 * Joins a chunked value in child order: a 0x01 block lists data blocks whose bytes are
	 * appended, and a 0x02 block lists 0x01 blocks that are read recursively; any other kind
	 * returns null.
	 */
	private byte[] readChunkedValue(RecordStreamWriter chunk, PstFile file)
	{
		byte[] data = null;
		byte[] temp = null;
		byte[] value = null;

		if(chunk.getCapacity() == 0x01)
		{
			BlockBuilder container = com.aspose.email.private_.conversion.ObjectConverter.tryCast((Object)chunk, BlockBuilder.class);
			for(BlockPointer entry : (Iterable<BlockPointer>) container.getChildren())
			{
				RecordStreamWriter block = file.readBlock(file.findBbtEntry(entry));
				data = block.getCapacity() == 0 ? com.aspose.email.private_.conversion.ObjectConverter.tryCast((Object)block, DataBlock.class).getData() : data;
				temp = value == null ? data : SubstitutionCipher.concatArrays(value, data);
				value = temp;
			}
			return value;
		}
		else if(chunk.getCapacity() == 0x02)
		{
			DoubleIndirectBlock container = com.aspose.email.private_.conversion.ObjectConverter.tryCast((Object)chunk, DoubleIndirectBlock.class);
			for(BlockPointer entry : (Iterable<BlockPointer>) container.getChildren())
			{
				data = readChunkedValue(file.readBlock(file.findBbtEntry(entry)), file);
				temp = value == null ? data : SubstitutionCipher.concatArrays(value, data);
				value = temp;
			}
			return value;
		}

		return null;
	}

	private void loadProperties(PstFile file)
	{
		// Each BTree entry's decimal key is the property identifier, and its value holds a 16-bit
		// type at offset 0 followed by a 32-bit value at offset 2.
		for(DecimalObjectPair entry : (Iterable<DecimalObjectPair>) storage.iterate(storage.getHeader().getRootKey()))
		{
			int id = com.aspose.email.ms.System.Convert.toInt32(entry.getDecimal());
			int type = com.aspose.email.ms.System.BitConverter.readUInt16((byte[])entry.getObject(), 0);
			long data = com.aspose.email.ms.System.BitConverter.readUInt32((byte[])entry.getObject(), 2);
			long tag = SubstitutionCipher.combineHalves(id, type) & 0xFFFFFFFFL;
			byte[] value = getPropertyData(type, data, file);
			if(value != null)
			{
				// Multi-value properties that parse to no elements come back null and are left
				// out.
				MapiProperty property = (type & 0xFFFF) == 0x1102 || (type & 0xFFFF) == 0x101F || (type & 0xFFFF) == 0x101E ? createMultiValueProperty(tag, value) : new MapiProperty(tag, value);
				if(property != null)
				{
					properties.add(tag, property);
				}
			}
			else if(tag == MapiPropertyTag.PR_ATTACH_DATA_BIN)
			{
				// An attachment data property whose value could not be resolved is still kept,
				// with empty data.
				properties.add(tag, new MapiProperty(tag, new byte[0]));
			}
		}
	}
	/**
	 * Builds a property holding the parsed list, then replaces its data with a per-element length
	 * table. Binary elements take 8 bytes each, with the length in the first 4. Strings take 4
	 * bytes each, giving the encoded size: ASCII plus a terminating zero, or UTF-16LE without one.
	 * For example, binaries of 3 and 5 bytes give 16 bytes of data.
	 */
	private MapiProperty createMultiValueProperty(long tag, byte[] data)
	{
		int type = (int)(tag & 0xFFFF);
		List mvValues = parseMultiValue(data, type);
		if(mvValues == null || mvValues.size() == 0)
		{
			return null;
		}

		MapiProperty mvProperty = new MapiProperty(tag, mvValues);
		byte[] rsm = null;
		if(type == 0x1102)
		{
			for(byte[] v : (List<byte[]>)mvValues)
			{
				byte[] elementData = new byte[8];
				ArrayCopy.copy(com.aspose.email.ms.System.BitConverter.getBytesInt32(v.length), 0, elementData, 0, 4);
				rsm = SubstitutionCipher.concatArrays(rsm, elementData);
			}
		}
		else if(type == 0x101F || type == 0x101E)
		{
			for(String v : (List<String>)mvValues)
			{
				byte[] elementData = type == 0x101F ? com.aspose.email.private_.encoding.CodePage.UTF16LE.getBytes(v) : com.aspose.email.private_.encoding.CodePage.ASCII.getBytes(com.aspose.email.ms.System.StringHelper.concat(new Object[]{v, Character.valueOf('\0')}));
				rsm = SubstitutionCipher.concatArrays(rsm, com.aspose.email.ms.System.BitConverter.getBytesInt32(elementData.length));
			}
		}
		mvProperty.setData(rsm);

		return mvProperty;
	}
	/**
	 * Produces a count, then one offset per element except the last, then the concatenated element
	 * bytes; the first offset is 4 + 4 × count, matching that header. For example, "ab" and "cde"
	 * as 0x101E give count 2, offsets 12 and 14, then "abcde", 17 bytes in all.
	 */
	private byte[] serializeMultiValue(List values, int type)
	{
		com.aspose.email.ms.System.IO.Stream mvStream = new com.aspose.email.ms.System.IO.Stream();
		try
		{
			com.aspose.email.ms.System.IO.BinaryWriter mvWriter = new com.aspose.email.ms.System.IO.BinaryWriter(mvStream);
			mvWriter.writeInt32(values.size());
	
			int rollingOffset = 4 + 4 * values.size();
			mvWriter.writeInt32(rollingOffset);
	
			byte[] data = null;
			for(int i = 0; i < values.size(); i++)
			{
				switch(type)
				{
					case 0x101E:
						// The string length serves as its byte count because ASCII encodes one
						// byte per character.
						rollingOffset += ((String)values.get(i)).length();
						data = SubstitutionCipher.concatArrays(data, com.aspose.email.private_.encoding.CodePage.ASCII.getBytes((String)values.get(i)));
						break;
	
					case 0x101F:
						byte[] value = com.aspose.email.private_.encoding.CodePage.UTF16LE.getBytes((String)values.get(i));
						rollingOffset += value.length;
						data = SubstitutionCipher.concatArrays(data, value);
						break;
	
					case 0x1102:
						rollingOffset += ((byte[])values.get(i)).length;
						data = SubstitutionCipher.concatArrays(data, (byte[])values.get(i));
						break;
	
					default:
						break;
				}
	
				if(i != values.size() - 1)
					mvWriter.writeInt32(rollingOffset);
			}
	
			// Returns null when no type case produced bytes, and the caller then keeps the
			// property's existing data.
			if(data != null)
			{
				mvWriter.writeBytes(data);
				mvWriter.flush();
				return mvStream.toArray();
			}
			else
				return null;
		}
		finally
		{
			if (mvStream != null) mvStream.dispose();
		}
	}
	/**
	 * Reads the layout serializeMultiValue writes: element i runs from offsets[i] to the next
	 * offset, and the last runs to the end of data. In the 17-byte example that gives "ab" from 12
	 * to 14 and "cde" from 14 to 17.
	 */
	private List parseMultiValue(byte[] data, int type)
	{
		List values = null;
	
		switch(type)
		{
			case 0x101E:
			case 0x101F:
				values = new ArrayList<Object>();
				break;
			case 0x1102:
				values = new ArrayList<Object>();
				break;
			default:
				break;
		}
	
		long count = com.aspose.email.ms.System.BitConverter.readUInt32(data, 0);
	
		// A header that cannot fit in data returns the list empty; a count of zero also gives an
		// empty list, since the loops do not run.
		if((count & 0xFFFFFFFFL) > 0 && 4 * (count & 0xFFFFFFFFL) >= data.length)
			return values;
	
		long[] offsets = new long[(int)(count & 0xFFFFFFFFL)];
		for(int i = 0; i < (count & 0xFFFFFFFFL); i++)
		{
			if(4 + 4 * i >= data.length)
				return values;
	
			offsets[i] = com.aspose.email.ms.System.BitConverter.readUInt32(data, 4 + 4 * i);
		}
	
		for(int i = 0; i < (count & 0xFFFFFFFFL); i++)
		{
			long length = i == (count & 0xFFFFFFFFL) - 1 ? (data.length & 0xFFFFFFFFL) : (offsets[i + 1] & 0xFFFFFFFFL);
			// An element that ends past the data or starts after its end stops parsing, returning
			// the elements read so far.
			if(length > data.length || (offsets[i] & 0xFFFFFFFFL) > length)
				return values;
			length -= (offsets[i] & 0xFFFFFFFFL);
	
			byte[] cont = new byte[(int)(length & 0xFFFFFFFFL)];
			ArrayCopy.copy(data, (int)(offsets[i] & 0xFFFFFFFFL), cont, 0, (int)(length & 0xFFFFFFFFL));
	
			switch(type)
			{
				case 0x101E:
					values.add(com.aspose.email.private_.encoding.CodePage.ASCII.getString(cont));
					break;
	
				case 0x101F:
					values.add(com.aspose.email.private_.encoding.CodePage.UTF16LE.getString(cont));
					break;
	
				case 0x1102:
					values.add(cont);
					break;
			}
		}
	
		return values;
	}

    /** The sub-node entries written with the properties. */
    public DirectoryTable getSubnodes() {
        // This is the same table as getObjectEntries, so items added by the writing constructor
        // show through either.
        return objectEntries;
    }

    /** Writes the pending property blocks and gives where they stand (the name BlockReader uses for flushCurrent). */
    public BlockEntry2 saveBlocks() {
        return flushCurrent();
    }
}
