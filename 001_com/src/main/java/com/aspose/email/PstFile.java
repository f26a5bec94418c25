package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.FileHelper;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.InsertionOrderedMap;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.private_.diagnostics.Logger;
import com.aspose.email.private_.streams.StreamHelper;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/// <summary> Represents the '.pst' file.</summary>
/// <remarks>
/// Logically the file represents a set of data blocks about the items such as messages, calendar entries, contacts and the others.<p>
/// The nested objects are represented as the links which form the items hierarchy.<p>
/// The <strong>PstFile</strong> provides the functionality to read and write the data from and to the file,
/// to allocate the memory and to handle the file header.
/// </remarks>
class PstFile implements IDisposable
{
	private BinaryReader stream;
	private BinaryWriter writer;
	private PstHeader header;
	private long position;
	OutputStream output;
	private PageCache nbtCache;
	private PageCache bbtCache;
	private PageAllocator allocator;

	/// <summary> Initializes a new instance of the PstFile class and writes an empty file to the stream.</summary>
	/// <param name="byteStream">The <see cref="ByteStream" /> for the file.</param>
	/// <param name="pstFormat">Format of the new PST file.</param>
	/// <exception cref="IllegalArgumentException">Thrown if the specified stream is null.</exception>
	/// <exception cref="IllegalStateException">Thrown if the specified stream does not support reading.</exception>
	public PstFile(ByteStream byteStream, int pstFormat)
	{
		if (byteStream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}
		if (!byteStream.canRead())
		{
			throw new IllegalStateException("The stream can not be read.");
		}
		stream = new BinaryReader(byteStream);
		// Building a file needs a writable stream. Otherwise writer stays null and the first write
		// fails.
		if (byteStream.canWrite())
		{
			writer = new BinaryWriter(byteStream);
		}
		position = 0;
		// A new file is laid out as: header, reserved pages 0x82 and 0x85, zero fill to 16896,
		// then the 0x86 page. The first region follows at 17408, with its 0x84 and 0x83 map pages
		// and 0x3dc0 zero runs of 16 bytes (252928 bytes). The file then ends at 271360, the end
		// offset that writeRoot records.
		writeHeader(pstFormat);
		writeReservedPage(0x82, pstFormat);
		writeReservedPage(0x85, pstFormat);
		// The header and the first two pages must end before 16896, or this loop never stops.
		while (writer.getStream().getPosition() != 16896)
		{
			writer.writeByte((byte)0);
		}
		writeHeaderPadding(pstFormat);
		writeReservedPage(0x84, pstFormat);
		writeReservedPage(0x83, pstFormat);
		for (int i = 0; i < 0x3dc0; i++)
		{
			writer.writeDecimal(BigDecimal.ZERO);
		}
		// header is still null here, so only the two header checksums are written, and readHeader
		// then verifies them.
		updateRootPointers();
		byteStream.seek(0, 0);
		header = readHeader();
		// The caches allocate their first pages while being built, which relies on the root flag
		// byte that writeRoot wrote as 2.
		allocator = new PageAllocator(this);
		bbtCache = new PageCache(this, 0x80);
		nbtCache = new PageCache(this, 0x81);
	}

	/// <summary> Initializes a new instance of the PstFile class.</summary>
	/// <param name="byteStream">The <see cref="ByteStream" /> for the file.</param>
	/// <exception cref="IllegalArgumentException">Thrown if the specified stream is null.</exception>
	/// <exception cref="IllegalStateException">Thrown if the specified stream does not support reading.</exception>
	/// <remarks>If the specified <see cref="ByteStream" /> supports the writing, then the
	/// write operations are allowed for the file, otherwise the file
	/// is initialized in read-only mode.</remarks>
	public PstFile(ByteStream byteStream)
	{
		// On any failure the reader, the writer and the given stream are all closed before the
		// exception leaves. Checked exceptions are wrapped in RuntimeException.
		try
		{
			readFile(byteStream);
		}
		catch (RuntimeException runtimeException)
		{
			closeResources(byteStream);
			throw runtimeException;
		}
		catch (Exception e)
		{
			closeResources(byteStream);
			throw new RuntimeException(e);
		}
	}

	private void closeResources(ByteStream stream)
	{
		if (this.stream != null)
		{
			this.stream.close();
		}
		if (this.writer != null)
		{
			this.writer.close();
		}
		if (stream != null)
		{
			stream.close();
		}
		this.stream = null;
		this.writer = null;
		stream = null;
	}

	int getFormatType()
	{
		return header.getFormatType();
	}

	int getEncryptionType()
	{
		return header.getEncryptionType();
	}

	/// <summary>Returns the <see cref="RecordStreamWriter" /> derived object which represents the item associated with the specified entry.</summary>
	/// <param name="entry">The <see cref="BlockEntry" /> for the item the data of which should be read.</param>
	/// <returns>The <see cref="RecordStreamWriter" /> for the item or null if the block type is not known.</returns>
	public RecordStreamWriter readItem(final BlockEntry entry)
	{
		final BinaryReader reader = stream;
		reader.getStream().seek(entry.getInfo().getIndex(), 0);
		// Blocks whose node flag is clear hold raw data. Other blocks start with two bytes naming
		// their kind: (1,1) BlockBuilder, (1,2) DoubleIndirectBlock, (2,0) DirectoryTable, (2,1)
		// BranchNode. Any other pair returns null.
		if (!entry.getInfo().getNode().isFlag())
		{
			return readBlockData(entry);
		}
		byte type1 = reader.readByte();
		byte type2 = reader.readByte();
		if (type1 == 1)
		{
			if (type2 == 1)
			{
				return readDataBlock(entry);
			} else if (type2 == 2)
			{
				return readDescBlock(entry);
			}
		} else if (type1 == 2)
		{
			if (type2 == 0)
			{
				return readTableBlock(entry);
			} else if (type2 == 1)
			{
				return readListBlock(entry);
			}
		}
		return null;
	}

	/// <summary>Enumerates through the PST file NBT and looks for all entries that comply with the specified search attributes.</summary>
	/// <param name="properties">The parent node to match, or null to match any parent.</param>
	/// <param name="nbid">The node type to match.</param>
	/// <returns>Iterable array</returns>
	public Iterable searchNbt(PropertyTag properties, short nbid)
	{
		return nbtCache.searchNbt(properties, nbid);
	}

	/// <summary>Finds the MapiBlockEntry item specified by the node identifier.</summary>
	/// <param name="properties">The node identifier.</param>
	/// <returns>The MapiBlockEntry associated with the node or null if the MapiBlockEntry does not exist.</returns>
	public MapiBlockEntry findNbtEntry(PropertyTag properties)
	{
		return ObjectConverter.convert(nbtCache.findEntry(properties.getTag()), MapiBlockEntry.class);
	}

	/// <summary>Looks for the specified bref in the PST file BBT table and returns a BlockEntry item.</summary>
	/// <param name="bref">The bref to find in the BBT.</param>
	/// <returns>The BlockEntry associated with the item or null if the BlockEntry does not exist.</returns>
	public BlockEntry findBbtEntry(final BlockPointer bref)
	{
		return ObjectConverter.convert(bbtCache.findEntry(bref.getOffset()), BlockEntry.class);
	}

	@Override
	public void dispose()
	{
		closeFile(true);
		ObjectHelper.suppressFinalize(this);
	}

	/// <summary>Exports the file to the specified path.</summary>
	/// <param name="file">The path of the file to write the data to.</param>
	void exportTo(String file)
	{
		FileStream stream = FileHelper.openReadWrite(file);
		try
		{
			byte[] buffer = new byte[8192];
			// Copies the whole stream from offset 0 in 8192-byte chunks, leaving the read position
			// at the end.
			this.stream.getStream().seek(0, 0);
			int version;
			while ((version = this.stream.getStream().read(buffer, 0, buffer.length)) > 0)
			{
				stream.write(buffer, 0, version);
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.close();
			}
		}
	}

	/// <summary>Writes a data block represented by the specified item.</summary>
	/// <param name="item">The item to write.</param>
	/// <returns>The <see cref="BlockEntry2" /> for the item or null if the operation was not completed.</returns>
	BlockEntry2 writeItem(final RecordStreamWriter item)
	{
		BlockEntry2 segment = null;
		int typeConstant = 0;
		int pos = 0;
		long crc = 0;
		// Capacity 0 is raw data. Capacities 1 to 3 write a block header and child pointers.
		// Capacity 4 writes nothing and returns null.
		switch (item.getCapacity())
		{
			case 0:
				return allocateBlock(((DataBlock)item).getData(), true);

			case 1:
				{
					BlockBuilder dataBlock = (BlockBuilder)item;
					typeConstant = dataBlock.getFlags();
					pos = calcPadding(typeConstant);
					long offsetBuffer = allocator.allocate(typeConstant + pos + 16);
					writer.getStream().seek(offsetBuffer, 0);
					writer.writeByte((byte)1);
					writer.writeByte((byte)1);
					writer.writeCompactInt(dataBlock.getChildCount());
					writer.writeLowInt32(dataBlock.getDataLength());
					for (BlockPointer child : (List<BlockPointer>)dataBlock.getChildren())
					{
						writer.writeUInt64(child.getOffset());
					}
					// getFlags serves as the body length. The bytes just written are read back to
					// checksum them, which works because reader and writer share one stream.
					stream.getStream().seek(-typeConstant, 1);
					byte[] data = stream.readBytes(typeConstant);
					crc = SubstitutionCipher.computeChecksum(data);
					// Blocks written here take the next id plus 2, while allocateBlock uses the
					// next id unchanged.
					segment = new BlockEntry2((header.getNextOffset() + 2), offsetBuffer, header.getFormatType());
				}
				break;

			case 2:
				{
					DoubleIndirectBlock bigBlock = (DoubleIndirectBlock)item;
					typeConstant = bigBlock.getFlags();
					pos = calcPadding(typeConstant);
					long offsetBuffer = allocator.allocate(typeConstant + pos + 16);
					writer.getStream().seek(offsetBuffer, 0);
					writer.writeByte((byte)1);
					writer.writeByte((byte)2);
					writer.writeCompactInt(bigBlock.getChildCount());
					writer.writeLowInt32(bigBlock.getDataLength());
					for (BlockPointer child : (List<BlockPointer>)bigBlock.getChildren())
					{
						writer.writeUInt64(child.getOffset());
					}
					stream.getStream().seek(-typeConstant, 1);
					byte[] data = stream.readBytes(typeConstant);
					crc = SubstitutionCipher.computeChecksum(data);
					segment = new BlockEntry2((header.getNextOffset() + 2), offsetBuffer, header.getFormatType());
				}
				break;

			case 3:
				{
					DirectoryTable directoryBlock = (DirectoryTable)item;
					typeConstant = directoryBlock.getFlags();
					pos = calcPadding(typeConstant);
					long offsetBuffer = allocator.allocate(typeConstant + pos + 16);
					writer.getStream().seek(offsetBuffer, 0);
					writer.writeByte((byte)2);
					writer.writeByte((byte)0);
					writer.writeCompactInt(directoryBlock.getDataLength());
					writer.writeInt32(0);
					for (DirectoryItem dconst : (Iterable<DirectoryItem>)directoryBlock.getItems())
					{
						// Only the low 32 bits of the node id are stored, zero-extended to 64
						// bits.
						writer.writeUInt64(dconst.getNodeBlock().getOffset() & 0xffffffffL);
						writer.writeUInt64(dconst.getDataBlock().getRawValue());
						writer.writeUInt64(dconst.getChildBlock().getRawValue());
					}
					stream.getStream().seek(-typeConstant, 1);
					byte[] data = stream.readBytes(typeConstant);
					crc = SubstitutionCipher.computeChecksum(data);
					segment = new BlockEntry2((header.getNextOffset() + 2), offsetBuffer, header.getFormatType());
				}
				break;

			case 4:
				return null;

			default:
				break;
		}
		if (segment != null)
		{
			// Next come padding and the trailer: size, signature, CRC, id. advanceOffset then
			// moves the next id on. Only directory tables get a BBT entry here, with reference
			// count 2.
			writer.writeBytes(new byte[pos]);
			item.setHandle(new BlockInfo(item.getFlags(), SubstitutionCipher.foldWithKeyToInt(segment.getIndex(), segment.getNode()), crc, segment.getNode()));
			writer.writeCompactInt(item.getHandle().getSize());
			writer.writeCompactInt(item.getHandle().getKind());
			writer.writeLowInt32(item.getHandle().getOffset());
			writePointer(item.getHandle().getPointer().getOffset());
			advanceOffset();
			if (item.getCapacity() == 3)
			{
				writeBbtEntry(new BlockEntry(segment, typeConstant, 2));
			}
		} else
		{
			writer.seek(-typeConstant, 1);
			writer.writeBytes(new byte[typeConstant]);
		}
		writer.flush();
		return segment;
	}

	/// <summary>Writes the block data to the stream.</summary>
	/// <param name="data">The data to write.</param>
	/// <param name="aref">The <see cref="BlockEntry2" /> object associated with the data block.</param>
	/// <param name="encrypted">If set to true the data will be encoded.</param>
	void writeBlock(final byte[] data, final BlockEntry2 aref, boolean encrypted)
	{
		BlockPointer bref = aref.getNode();
		long offset = aref.getIndex();
		writer.getStream().seek(offset, 0);
		// Encoding works in place, so the caller's array holds the stored bytes afterwards. Mode 2
		// keys on the low 32 bits of the block id. Other modes store the data unchanged.
		if (encrypted)
		{
			switch (header.getCryptType())
			{
				case 1:
					SubstitutionCipher.substituteBlocks(data, true);
					break;

				case 2:
					SubstitutionCipher.applyKeyedSubstitution(data, (bref.getOffset() & 0xffffffffL));
					break;

				default:
					break;
			}
		}
		long crc = SubstitutionCipher.computeChecksum(data);
		writer.writeBytes(data);
		writer.writeBytes(new byte[calcPadding(data.length)]);
		writer.writeCompactInt(data.length);
		writer.writeCompactInt(SubstitutionCipher.foldWithKeyToInt(offset, bref));
		writer.writeLowInt32(crc);
		writePointer(bref.getOffset());
		writer.flush();
	}

	/// <summary>Allocates the data block represented by the array in the stream.</summary>
	/// <param name="data">The data block to write.</param>
	/// <param name="encrypted">If set to true the data block will be encrypted.</param>
	/// <returns>The <see cref="BlockEntry2" /> for the item.</returns>
	BlockEntry2 allocateBlock(final byte[] data, final boolean encrypted)
	{
		// For 100 data bytes this allocates 100 + 12 + 16 = 128 bytes. The block id is the
		// header's next id, which advanceOffset uses up after the write.
		int size = data.length + calcPadding(data.length) + 16;
		long offset = allocator.allocate(size);
		writeBlockAt(data, offset, encrypted);
		BlockPointer bref = new BlockPointer(header.getNextOffset(), header.getFormatType());
		BlockEntry2 segment = new BlockEntry2(bref.getOffset(), offset, header.getFormatType());
		advanceOffset();
		return segment;
	}

	/// <summary>Creates the item node with the specified parent.</summary>
	/// <param name="parentNodeId">The identifier of the node whose data block is shared.</param>
	/// <param name="nodeType">The node type.</param>
	/// <param name="recordBref">The parent reference of the item node.</param>
	/// <param name="nodeId">The parent node identifier.</param>
	/// <returns>The identifier of the item node.</returns>
	PropertyTag createNode(long parentNodeId, short nodeType, long recordBref, long nodeId)
	{
		// The counter is bumped before the id is taken, so the new id uses the incremented value.
		incrementIndexCount(nodeType);
		PropertyTag record = allocateNodeId(nodeType);
		return insertNode(parentNodeId, record.getTag(), recordBref, nodeId);
	}

	PropertyTag insertNode(long nodeId, long bref, long parentBref, long parentNodeId)
	{
		// The new node shares the data block of node nodeId, so that block's reference count goes
		// up by one.
		BlockEntry x = findBbtEntry(findNbtEntry(new PropertyTag(nodeId)).getFirstBlock());
		nbtCache.insertEntry(new MapiBlockEntry((bref), x.getInfo().getNode().getOffset(), parentNodeId, parentBref, header.getFormatType()));
		nbtCache.commit();
		x.setRefCount((x.getRefCount() + 1));
		bbtCache.updateEntry(x);
		bbtCache.commit();
		return new PropertyTag(bref);
	}

	/// <summary>Adds the specified item to the item node hierarchy.</summary>
	/// <param name="recordRef">The reference to the item to add.</param>
	/// <param name="nodeType">Type of the item.</param>
	/// <param name="parentNodeId">The identifier of the parent item.</param>
	/// <param name="recordTypeId">The type of the item.</param>
	/// <returns>The identifier of the item node.</returns>
	PropertyTag addChildNode(final BlockEntry2 recordRef, short nodeType, PropertyTag parentNodeId, long recordTypeId)
	{
		incrementIndexCount(nodeType);
		PropertyTag record = new PropertyTag(nodeType, header.getRoots()[nodeType]);
		nbtCache.insertEntry(new MapiBlockEntry(record, (recordRef.getNode()), recordTypeId, parentNodeId, header.getFormatType()));
		nbtCache.commit();
		return record;
	}

	BlockEntry2 writeItemBlock(byte[] itemContent, short nodeType)
	{
		incrementIndexCount(nodeType);
		BlockEntry2 itemRef = allocateBlock(itemContent, true);
		writeBbtEntry(new BlockEntry(itemRef, itemContent.length, 2));
		return itemRef;
	}

	/// <summary>Allocates the item identifier for the specified <strong>attr2</strong>.</summary>
	/// <param name="attr2">The attr2.</param>
	/// <returns>The new item identifier.</returns>
	PropertyTag allocateNodeId(short attr2)
	{
		// Does not advance the counter. Callers must increment first, or the same id is returned
		// twice.
		return new PropertyTag(attr2, header.getRoots()[attr2]);
	}

	/// <summary>Increments the specified global counters set.</summary>
	/// <param name="index">The index of the counter to increment.</param>
	void incrementIndexCount(int index)
	{
		// There are 32 counters, 4 bytes each, starting at counterBase, so counter 5 sits at
		// counterBase + 20. An index of 32 or more throws.
		header.getRoots()[index] += 1;
		writer.seek((header.getCounterBase() + 4 * index), 0);
		writer.writeLowInt32(header.getRoots()[index]);
	}

	/// <summary>Writes the magic identifiers for the file.</summary>
	void writeMagic()
	{
		// Client magic sits at offset 8 and client version at offset 12, past the 2-byte version
		// between them.
		writer.seek(8, 0);
		writer.writeCompactInt(0x4D53);
		header.setClientMagic(0x4D53);
		writer.seek(2, 1);
		writer.writeCompactInt(19);
		header.setClientVersion(19);
	}

	/// <summary>Updates the item with the specified parent and offset in the hierarchy.</summary>
	/// <param name="parentnodeId">The parent item node.</param>
	/// <param name="bref">The offset of the item.</param>
	void updateItem(PropertyTag parentnodeId, final BlockEntry bref)
	{
		MapiBlockEntry x = findNbtEntry(parentnodeId);
		// The old block entry must be read before setFirstBlock overwrites the only reference to
		// it.
		BlockEntry y = findBbtEntry(x.getFirstBlock());
		x.setFirstBlock(bref.getInfo().getNode());
		nbtCache.updateEntry(x);
		nbtCache.commit();
		updateBlock(y, bref, true);
	}

	/// <summary>Replaces the bref of the specified parent.</summary>
	/// <param name="parentnodeId">The parent.</param>
	/// <param name="rbref">The replacement bref.</param>
	void replaceItem(PropertyTag parentnodeId, BlockPointer rbref)
	{
		BlockEntry y = findBbtEntry(rbref);
		MapiBlockEntry x = findNbtEntry(parentnodeId);
		BlockEntry bentry = findBbtEntry(x.getFirstBlock());
		x.setFirstBlock(y.getInfo().getNode());
		nbtCache.updateEntry(x);
		nbtCache.commit();
		updateBlock(bentry, y, false);
	}

	void replaceItemPair(PropertyTag parentnodeId, BlockPointer rbref, BlockPointer sbref)
	{
		BlockEntry y = findBbtEntry(rbref);
		MapiBlockEntry x = findNbtEntry(parentnodeId);
		BlockEntry bentry = findBbtEntry(x.getFirstBlock());
		x.setFirstBlock(y.getInfo().getNode());
		x.setSecondBlock(sbref);
		nbtCache.updateEntry(x);
		nbtCache.commit();
		updateBlock(bentry, y, false);
	}

	/// <summary>Updates the specified entry in the NBT.</summary>
	/// <param name="x">The entry to update.</param>
	void updateNbt(final MapiBlockEntry x)
	{
		nbtCache.updateEntry(x);
		nbtCache.commit();
	}

	/// <summary>Points the specified node to the new block and adds the block to the BBT.</summary>
	/// <param name="parentnodeId">The node to update.</param>
	/// <param name="bref">The new block entry.</param>
	/// <param name="copyNode">If set to false the previous block entry of the node is deleted.</param>
	void updateNode(PropertyTag parentnodeId, final BlockEntry bref, boolean copyNode)
	{
		MapiBlockEntry nodeEntry = findNbtEntry(parentnodeId);
		BlockEntry blockentry = findBbtEntry(nodeEntry.getFirstBlock());
		nodeEntry.setFirstBlock(bref.getInfo().getNode());
		nbtCache.updateEntry(nodeEntry);
		nbtCache.commit();
		if (!copyNode)
		{
			bbtCache.deleteEntry(blockentry.getInfo().getNode().getOffset());
		}
		bbtCache.insertEntry(bref);
		bbtCache.commit();
	}

	/// <summary>Updates / adds the specified BlockEntry in the BBT.</summary>
	/// <param name="oldBlockEntry">The BlockEntry of the item to remove.</param>
	/// <param name="newBiockEntry">The BlockEntry of the item to add.</param>
	/// <param name="updateSRef">If set to true the new entry is added to the BBT.</param>
	void updateBlock(BlockEntry oldBlockEntry, final BlockEntry newBiockEntry, boolean updateSRef)
	{
		// A reference count of 2 means one user. Above 2 the old block is still shared, so it only
		// loses one count. Otherwise its BBT entry is removed.
		if ((oldBlockEntry.getRefCount() & 0xffff) > 2)
		{
			if (updateSRef)
			{
				newBiockEntry.setRefCount(2);
			}
			oldBlockEntry.setRefCount((oldBlockEntry.getRefCount() - 1));
			bbtCache.updateEntry(oldBlockEntry);
			bbtCache.commit();
		} else
		{
			bbtCache.deleteEntry(oldBlockEntry.getInfo().getNode().getOffset());
			bbtCache.commit();
		}
		if (updateSRef)
		{
			bbtCache.insertEntry(newBiockEntry);
			bbtCache.commit();
		}
	}

	/// <summary>Writes the MapiBlockEntry for the item to the NBT.</summary>
	/// <param name="x">The <strong>MapiBlockEntry</strong> representation of the item.</param>
	void writeNbtEntry(final MapiBlockEntry x)
	{
		nbtCache.insertEntry(x);
		nbtCache.commit();
	}

	/// <summary>Writes the BlockEntry for the item to the BBT.</summary>
	/// <param name="x">The BlockEntry representation of the item.</param>
	void writeBbtEntry(final BlockEntry x)
	{
		bbtCache.insertEntry(x);
		bbtCache.commit();
	}

	/// <summary>Deletes the specified item from the item hierarchy.</summary>
	/// <param name="nodeId">The item node to delete.</param>
	void deleteNode(PropertyTag nodeId)
	{
		// The item is read while its NBT entry still exists, because the lookup needs that entry.
		RecordStreamWriter item = readItem(findBbtEntry(findNbtEntry(nodeId).getFirstBlock()));
		nbtCache.deleteEntry(nodeId.getTag());
		nbtCache.commit();
		item.releaseContext(this);
	}

	/// <summary>Deletes the item with the specified bref.</summary>
	/// <param name="bref">The offset of the item to delete.</param>
	/// <returns>true if the block was freed.</returns>
	boolean deleteItem(final BlockPointer bref)
	{
		BlockEntry x = findBbtEntry(bref);
		RecordStreamWriter month = readItem(x);
		int items = 0;
		// A block read without padding bytes is released with a padding length of 0.
		if (month.getBytes() != null)
		{
			items = month.getBytes().length;
		}
		return freeBlock(x, month.getHandle().getSize(), items);
	}

	/// <summary>Frees the specified memory block.</summary>
	/// <param name="bentry">The BlockEntry of the block to free.</param>
	/// <param name="length">The length of the block to free.</param>
	/// <param name="size">The length of the padding following the block data.</param>
	/// <returns>true if the item is succesfully freed.</returns>
	boolean freeBlock(BlockEntry bentry, int length, int size)
	{
		// A count of 3 drops to 2 and the block stays. A count of 2 drops to 1 and the block is
		// freed. The released size includes the 16 trailer bytes: size 100 with 12 padding bytes
		// frees 128.
		bentry.setRefCount((bentry.getRefCount() - 1));
		if ((bentry.getRefCount() & 0xffff) < 2)
		{
			bbtCache.deleteEntry(bentry.getInfo().getNode().getOffset());
			allocator.release(((length & 0xffff) + size) + 16, bentry.getInfo().getIndex());
			bbtCache.commit();
			return true;
		}
		bbtCache.updateEntry(bentry);
		bbtCache.commit();
		return false;
	}

	/// <summary>Removes the specified item and its sub-node data from the item hierarchy.</summary>
	/// <param name="nodeId">The item node to remove.</param>
	void removeNode(PropertyTag nodeId)
	{
		MapiBlockEntry nodeEntry = findNbtEntry(nodeId);
		RecordStreamWriter block = readItem(findBbtEntry(nodeEntry.getFirstBlock()));
		nbtCache.deleteEntry(nodeId.getTag());
		nbtCache.commit();
		block.releaseContext(this);
		// The second block is released only when it is present and non-zero.
		if (nodeEntry.getSecondBlock() != null && nodeEntry.getSecondBlock().getOffset() != 0L)
		{
			readItem(findBbtEntry(nodeEntry.getSecondBlock())).releaseContext(this);
		}
	}

	PstHeader getHeader()
	{
		return header;
	}

	/// <summary>Allocates the memory for the specified data item and creates the related BlockEntry.</summary>
	/// <param name="itemContent">The data item.</param>
	/// <param name="parent">The reference of the parent item.</param>
	/// <param name="nodeType">The type of the item.</param>
	/// <returns>The <see cref="DirectoryItem" /> for the new item.</returns>
	DirectoryItem addItem(byte[] itemContent, BlockPointer parent, short nodeType)
	{
		if (itemContent == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("data");
		}
		if (parent == null)
		{
			parent = new BlockPointer();
		}
		BlockEntry2 itemRef = writeItemBlock(itemContent, nodeType);
		PropertyTag nodeId = allocateNodeId(nodeType);
		return new DirectoryItem(nodeId.getTag(), itemRef.getNode().getRawValue(), parent.getRawValue(), getFormatType());
	}

	/// <summary>Creates the DirectoryItem for an already written block.</summary>
	/// <param name="newBref">The reference of the new item.</param>
	/// <param name="parent">The parent of the item.</param>
	/// <param name="objectType">Type of the related object.</param>
	/// <returns>The resulting DirectoryItem for the new item.</returns>
	DirectoryItem addItemFromBlock(final BlockEntry2 newBref, BlockPointer parent, short objectType)
	{
		if (newBref == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("newBref");
		}
		if (parent == null)
		{
			parent = new BlockPointer();
		}
		incrementIndexCount(objectType);
		PropertyTag record = allocateNodeId(objectType);
		return new DirectoryItem(record.getTag(), newBref.getNode().getRawValue(), parent.getRawValue(), getFormatType());
	}

	/// <summary>Allocates the memory for the specified data item and creates the related MapiBlockEntry.</summary>
	/// <param name="itemContent">The data item.</param>
	/// <param name="nodeId">The nodeID of the item.</param>
	/// <param name="parentNodeId">The identifier of the parent item.</param>
	/// <param name="sref">The sref for the created MapiBlockEntry.</param>
	/// <returns>The <see cref="MapiBlockEntry" /> for the new item.</returns>
	MapiBlockEntry addNbtEntry(byte[] itemContent, PropertyTag nodeId, PropertyTag parentNodeId, BlockPointer sref)
	{
		if (itemContent == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("data");
		}
		if (sref == null)
		{
			sref = new BlockPointer();
		}
		if (parentNodeId == null)
		{
			parentNodeId = new PropertyTag(0);
		}
		BlockEntry2 itemRef = allocateBlock(itemContent, true);
		MapiBlockEntry newEntry = new MapiBlockEntry(nodeId, itemRef.getNode(), sref.getOffset(), parentNodeId, getFormatType());
		nbtCache.insertEntry(newEntry);
		nbtCache.commit();
		BlockEntry largeBlockEntry = new BlockEntry(itemRef, itemContent.length, 2);
		writeBbtEntry(largeBlockEntry);
		return newEntry;
	}

	/// <summary>Increments the header sequence and rewrites the header checksums.</summary>
	void updateRootPointers()
	{
		// The sequence at offset 40 is written first so both checksums include it. Both checksums
		// cover bytes from offset 8: 471 bytes stored at offset 4, and 516 bytes stored at offset
		// 524.
		if (header != null)
		{
			header.setSequence((header.getSequence() + 1));
			stream.getStream().seek(40, 0);
			writer.writeLowInt32(header.getSequence());
		}
		stream.getStream().seek(8, 0);
		long crc = SubstitutionCipher.computeChecksum(stream.readBytes(471));
		writer.seek(4, 0);
		writer.writeLowInt32(crc);
		writer.flush();
		stream.getStream().seek(8, 0);
		crc = SubstitutionCipher.computeChecksum(stream.readBytes(516));
		writer.seek(524, 0);
		writer.writeLowInt32(crc);
		writer.flush();
	}

	/// <summary>Calculates the padding that aligns the block with its trailer to 64 bytes.</summary>
	/// <param name="length">The data size.</param>
	/// <returns>The length of the padding.</returns>
	private static int calcPadding(int length)
	{
		// Pads data plus the 16-byte trailer up to the next multiple of 64. Length 100 gives 116,
		// rounded up to 128, so padding is 12. Length 48 gives 64 and padding 0.
		return (int)(Math.ceil((length + 16) / 64.0) * 64.0) - (length + 16);
	}

	/// <summary>Releases the specified PST file.</summary>
	/// <param name="closeStream">If set to true underlying stream will be closed.</param>
	private void closeFile(boolean closeStream)
	{
		if (closeStream)
		{
			// When an output is set, the content is flushed and copied to it before the streams
			// close.
			if (writer != null && output != null)
			{
				writer.flush();
				StreamHelper.copy(writer.getStream(), output);
			}
			if (stream != null)
			{
				stream.close();
			}
			if (writer != null)
			{
				writer.close();
			}
		}
		stream = null;
		writer = null;
	}

	/// <summary>Gets the reading stream of the PST file.</summary>
	/// <value>The stream.</value>
	private BinaryReader getStream()
	{
		return stream;
	}

	/// <summary>Gets the writing stream for the PST file.</summary>
	/// <value>The writer.</value>
	private BinaryWriter getWriter()
	{
		return writer;
	}

	/// <summary>Reads the file from the specified stream.</summary>
	/// <param name="byteStream">The byteStream to read the file from.</param>
	private void readFile(final ByteStream byteStream)
	{
		if (byteStream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}
		if (!byteStream.canRead())
		{
			throw new IllegalStateException("The stream can not be read.");
		}
		if (stream == null)
		{
			stream = new BinaryReader(byteStream);
		}
		if (byteStream.canWrite() && writer == null)
		{
			writer = new BinaryWriter(byteStream);
		}
		position = 0;
		header = readHeader();
		// The root holds the NBT reference first and the BBT reference second.
		nbtCache = new PageCache(this, header.getTimeRecord().getSourceText());
		bbtCache = new PageCache(this, header.getTimeRecord().getTargetText());
		allocator = new PageAllocator(this);
	}

	/// <summary>Writes the header padding.</summary>
	private void writeHeaderPadding(int pstFormat)
	{
		writer.writeByte((byte)0);
		writer.writeByte((byte)1);
		writer.writeCompactInt(0);
		writer.writeInt32(1);
		// The entry count differs by format so the page still fills 512 bytes. Format 0 ends with
		// an 8-byte offset, format 1 with a 4-byte one.
		int x = pstFormat == 0 ? 119 : 120;
		for (int i = 0; i < x; i++)
		{
			if (i == 0)
			{
				writer.writeLowInt32(4160749568L);
			}
			else
			{
				writer.writeInt32(0);
			}
		}
		writer.writeBytes(new byte[12]);
		writer.writeByte((byte)134);
		writer.writeByte((byte)134);
		writer.writeCompactInt(0);
		writer.writeInt32(0);
		if (pstFormat == 0)
		{
			writer.writeUInt64(16896);
		}
		else
		{
			writer.writeLowInt32(16896);
		}
	}

	/// <summary>Writes the reserved page.</summary>
	/// <param name="pageType">Type of the page.</param>
	private void writeReservedPage(int pageType, int pstFormat)
	{
		long offset = writer.getStream().getPosition();
		byte[] buffer = new byte[0x1f0];
		if (pageType == 0x84)
		{
			buffer[0] = (byte)255;
			buffer[1] = (byte)255;
			if (header != null)
			{
				// Applies only when a header exists: marking this page used lowers the free-byte
				// count by 512.
				writer.getStream().seek(header.getRootOffset(), 0);
				header.getTimeRecord().setAccessTime((header.getTimeRecord().getAccessTime() - 512));
				writer.writeUInt64(header.getTimeRecord().getAccessTime());
			}
		}
		if (pageType == 0x83)
		{
			for (int i = 0; i < buffer.length; i++)
			{
				buffer[i] = (byte)255;
			}
			if (header != null)
			{
				writer.getStream().seek(header.getRootOffset(), 0);
				header.getTimeRecord().setAccessTime((header.getTimeRecord().getAccessTime() - 512));
				writer.writeUInt64(header.getTimeRecord().getAccessTime());
			}
		}
		// Format 1 puts 4 zero bytes in front, so the 500-byte body plus the 12-byte trailer still
		// fills 512 bytes. Format 0 uses 496 bytes plus a 16-byte trailer.
		if (pstFormat == 1)
		{
			byte[] firstBlock = new byte[4];
			buffer = SubstitutionCipher.concatArrays(firstBlock, buffer);
		}
		long crc = SubstitutionCipher.computeChecksum(buffer);
		writer.writeBytes(buffer);
		writer.writeByte((byte)pageType);
		writer.writeByte((byte)pageType);
		writer.writeCompactInt(0);
		writer.writeLowInt32(crc);
		if (pstFormat == 0)
		{
			writer.writeUInt64(offset);
		}
		else
		{
			writer.writeLowInt32(offset);
		}
	}

	/// <summary>Writes the root.</summary>
	private void writeRoot(int pstFormat)
	{
		// These values are read back by readRootPage in this order. First the file end 271360,
		// then the start of the last region 17408, then the free-byte count and the change field.
		// Then come the NBT and BBT root references, which are zero until the caches create them.
		// The final byte 2 is the flag that allocate requires to be non-zero.
		writer.writeInt32(0);
		if (pstFormat == 0)
		{
			writer.writeUInt64(271360);
			writer.writeUInt64(17408);
			writer.writeUInt64(252928);
			writer.writeUInt64(0);
			writer.writeDecimal(BigDecimal.ZERO);
			writer.writeDecimal(BigDecimal.ZERO);
		}
		else
		{
			writer.writeLowInt32(271360);
			writer.writeLowInt32(17408);
			writer.writeLowInt32(241536);
			writer.writeLowInt32(0);
			writer.writeUInt64(0);
			writer.writeUInt64(0);
		}
		writer.writeByte((byte)2);
		writer.writeByte((byte)0);
		writer.writeCompactInt(0);
	}

	/// <summary>Writes the header of an empty file to the stream.</summary>
	private void writeHeader(int pstFormat)
	{
		if (writer.getStream().getPosition() != 0)
		{
			writer.seek(0, 0);
		}
		writer.writeInt32(0x4E444221);
		writer.writeInt32(0);
		writer.writeCompactInt(0x4D53);
		writer.writeCompactInt((pstFormat == 0 ? 0x17 : 0x0f));
		writer.writeCompactInt(19);
		writer.writeByte((byte)1);
		writer.writeByte((byte)1);
		writer.writeUInt64(0);
		if (pstFormat == 0)
		{
			writer.writeUInt64(4294967300L);
			writer.writeUInt64(2);
		}
		else
		{
			writer.writeLowInt32(4);
			writer.writeLowInt32(2);
		}
		writer.writeInt32(0);
		for (int i = 0; i < 32; i++)
		{
			switch (i)
			{
				case 3:
					writer.writeInt32(16384);
					break;

				case 8:
					writer.writeInt32(32768);
					break;

				case 4:
					writer.writeInt32(65536);
					break;

				default:
					writer.writeInt32(1024);
					break;
			}
		}
		if (pstFormat == 0)
		{
			writer.writeInt64(0);
		}
		writeRoot(pstFormat);
		if (pstFormat == 0)
		{
			writer.writeInt32(0);
		}
		for (int i = 0; i < 64; i++)
		{
			writer.writeLowInt32(4294967295L);
		}
		writer.writeByte((byte)128);
		writer.writeByte((byte)1);
		writer.writeCompactInt(0);
		if (pstFormat == 0)
		{
			writer.writeUInt64(4);
			writer.writeInt32(0);
		}
		else
		{
			writer.writeInt64(0);
			writer.writeInt32(0);
		}
		for (int i = 0; i < 9; i++)
		{
			writer.writeInt32(0);
		}
	}

	/// <summary>Reads the header information from the stream.</summary>
	/// <returns>The <see cref="PstHeader" /> object containing the header data.</returns>
	/// <exception cref="RuntimeException">Thrown if the header CRC is invalid.</exception>
	private PstHeader readHeader()
	{
		PstHeader header = new PstHeader();
		header.setMagic(stream.readUInt32());
		header.setCrc(stream.readUInt32());
		header.setClientMagic(stream.readUInt16());
		header.setVersion(stream.readUInt16());
		header.setClientVersion(stream.readUInt16());
		header.setPlatformCreate(stream.readByte());
		header.setPlatformAccess(stream.readByte());
		stream.readUInt32();
		stream.readUInt32();
		// Every field after the version depends on the format derived from it: 64-bit fields in
		// format 0, 32-bit fields in format 1.
		if (header.getFormatType() == 0)
		{
			header.setIndexOffset(stream.readLongValue());
		}
		else
		{
			header.setNextOffset(stream.readUInt32());
		}
		header.setFileEnd((header.getFormatType() == 0 ? stream.readLongValue() : stream.readUInt32() & 0xffffffffL));
		header.setSequence(stream.readUInt32());
		header.setRoots(new long[32]);
		for (int i = 0; i < 32; i++)
		{
			header.getRoots()[i] = stream.readUInt32();
		}
		if (header.getFormatType() == 0)
		{
			stream.readLongValue();
			header.setTimeRecord(readRootPage(header.getFormatType()));
			header.setDescriptor(stream.readUInt32());
			stream.readBytes(128);
			stream.readBytes(128);
			header.setVersionData(stream.readByte());
			header.setCount(stream.readByte() & 0xff);
			stream.readUInt16();
			header.setNextOffset(stream.readLongValue());
			header.setChecksumSeed(stream.readUInt32());
			stream.readBytes(3);
			stream.readByte();
			stream.readBytes(32);
		}
		else
		{
			header.setTimeRecord(readRootPage(header.getFormatType()));
			stream.readBytes(128);
			stream.readBytes(128);
			header.setVersionData(stream.readByte());
			byte num = stream.readByte();
			header.setCount(num & 0xff);
			stream.readUInt16();
			stream.readUInt16();
			stream.readBytes(8);
			stream.readUInt32();
			stream.readBytes(3);
			stream.readByte();
			stream.readBytes(32);
		}
		// The CRC check reads elsewhere in the stream, so the position after the header is
		// restored.
		long offset = stream.getStream().getPosition();
		if (!header.verifyCrc(stream))
		{
			throw new RuntimeException("Header CRC is not valid !");
		}
		stream.getStream().seek(offset, 0);
		return header;
	}

	/// <summary>Reads the entry bref.</summary>
	/// <returns>The BlockPointer object associated with the entry.</returns>
	private BlockPointer readEntryId()
	{
		return new BlockPointer(readPointer(), header.getFormatType());
	}

	/// <summary>Reads the offset value.</summary>
	/// <returns>The value representing the offset of the object.</returns>
	private long readPointer()
	{
		return (header.getFormatType() == 0 ? stream.readLongValue() : stream.readUInt32() & 0xffffffffL);
	}

	/// <summary>Reads the root structure of the header.</summary>
	/// <param name="pstFormat">Format of the PST file.</param>
	/// <returns>The root record.</returns>
	private TimeRecord readRootPage(int pstFormat)
	{
		TimeRecord root = new TimeRecord();
		stream.readUInt32();
		root.setCreationTime(pstFormat == 0 ? stream.readLongValue() : stream.readUInt32() & 0xffffffffL);
		root.setModifiedTime(pstFormat == 0 ? stream.readLongValue() : stream.readUInt32() & 0xffffffffL);
		root.setStartTime(stream.getStream().getPosition());
		root.setAccessTime(pstFormat == 0 ? stream.readLongValue() : stream.readUInt32() & 0xffffffffL);
		root.setChangeTime(pstFormat == 0 ? stream.readLongValue() : stream.readUInt32() & 0xffffffffL);
		long sourceId = pstFormat == 0 ? stream.readLongValue() : stream.readUInt32() & 0xffffffffL;
		long sourceOffset = pstFormat == 0 ? stream.readInt64() : stream.readInt32();
		root.setSourceText(new BlockEntry2(sourceId, sourceOffset, pstFormat));
		long targetId = pstFormat == 0 ? stream.readLongValue() : stream.readUInt32() & 0xffffffffL;
		long targetOffset = pstFormat == 0 ? stream.readInt64() : stream.readInt32();
		root.setTargetText(new BlockEntry2(targetId, targetOffset, pstFormat));
		root.setEndTime(stream.getStream().getPosition());
		root.setFlags(stream.readByte() & 0xff);
		stream.readByte();
		stream.readUInt16();
		return root;
	}

	/// <summary>Reads the page trailer.</summary>
	/// <returns>The page trailer.</returns>
	private TnefAttribute readPageTrailer()
	{
		TnefAttribute tnefAttribute = new TnefAttribute();
		tnefAttribute.setType(stream.readByte() & 0xff);
		tnefAttribute.setFlags(stream.readByte() & 0xff);
		tnefAttribute.setCount(stream.readUInt16());
		// Format 0 stores the CRC before a 64-bit id, while format 1 stores a 32-bit id first.
		// readBlockHeader and writeBlockData use the same order.
		if (header.getFormatType() == 0)
		{
			tnefAttribute.setSize(stream.readUInt32());
			tnefAttribute.setData(readEntryId());
		}
		else
		{
			tnefAttribute.setData(readEntryId());
			tnefAttribute.setSize(stream.readUInt32());
		}
		return tnefAttribute;
	}

	/// <summary>Reads the block trailer data.</summary>
	/// <returns>The <see cref="BlockInfo" /> instance.</returns>
	private BlockInfo readBlockHeader()
	{
		int attr1 = stream.readUInt16();
		int attr2 = stream.readUInt16();
		long attr3 = 0;
		BlockPointer x;
		if (header.getFormatType() == 0)
		{
			attr3 = stream.readUInt32();
			x = readEntryId();
		} else
		{
			x = readEntryId();
			attr3 = stream.readUInt32();
		}
		return new BlockInfo(attr1, attr2, attr3, x);
	}

	/// <summary>Reads the raw data block, decoding it if the file is encrypted.</summary>
	/// <param name="bentry">The block entry.</param>
	/// <returns>The DataBlock object.</returns>
	private DataBlock readBlockData(final BlockEntry bentry)
	{
		long offset = bentry.getInfo().getIndex() - stream.getStream().getPosition();
		stream.getStream().seek(offset, 1);
		byte[] data = stream.readBytes(bentry.getSize() & 0xffff);
		if (header.getCryptType() == 1)
		{
			SubstitutionCipher.substituteBlocks(data, false);
		}
		else if (header.getCryptType() == 2)
		{
			SubstitutionCipher.applyKeyedSubstitution(data, bentry.getInfo().getNode().getOffset() & 0xffffffffL);
		}
		byte[] padding = null;
		// The trailer is 16 bytes in format 0 and 12 in format 1. Padding brings data plus trailer
		// up to a multiple of 64: size 100 in format 0 reads 12 padding bytes, and size 48 reads
		// none.
		int trailerSize = getFormatType() == 0 ? 16 : 12;
		if (((bentry.getSize() & 0xffff) + trailerSize) % 64 != 0)
		{
			padding = stream.readBytes((((bentry.getSize() & 0xffff) + trailerSize) / 64 + 1) * 64 - ((bentry.getSize() & 0xffff) + trailerSize));
		}
		BlockInfo info = readBlockHeader();
		return new DataBlock(data, padding, info);
	}

	/// <summary>Reads the data block.</summary>
	/// <param name="bentry">The block entry.</param>
	/// <returns>The BlockBuilder object.</returns>
	private BlockBuilder readDataBlock(final BlockEntry bentry)
	{
		long offset = bentry.getInfo().getIndex();
		stream.getStream().seek(offset, 0);
		BlockBuilder dataBlock = new BlockBuilder();
		dataBlock.setType(stream.readByte());
		dataBlock.setLevel(stream.readByte());
		dataBlock.setChildCount(stream.readUInt16());
		dataBlock.setDataLength(stream.readUInt32());
		for (int i = 0; i < (dataBlock.getChildCount() & 0xffff); i++)
		{
			BlockPointer bref = new BlockPointer(readPointer(), header.getFormatType());
			dataBlock.getChildren().add(bref);
		}
		if (((bentry.getSize() & 0xffff) + 16) % 64 != 0)
		{
			byte[] data = stream.readBytes(((((bentry.getSize() & 0xffff) + 16) / 64 + 1) * 64 - ((bentry.getSize() & 0xffff) + 16)));
			dataBlock.setData(data);
		}
		dataBlock.setHandle(readBlockHeader());
		return dataBlock;
	}

	/// <summary>Reads the double-indirect block.</summary>
	/// <param name="bentry">The double-indirect block entry.</param>
	/// <returns>The DoubleIndirectBlock object.</returns>
	private DoubleIndirectBlock readDescBlock(final BlockEntry bentry)
	{
		long offset = bentry.getInfo().getIndex();
		stream.getStream().seek(offset, 0);
		DoubleIndirectBlock dataBlock = new DoubleIndirectBlock();
		dataBlock.setType(stream.readByte());
		dataBlock.setLevel(stream.readByte());
		dataBlock.setChildCount(stream.readUInt16());
		dataBlock.setDataLength(stream.readUInt32());
		for (int i = 0; i < (dataBlock.getChildCount() & 0xffff); i++)
		{
			BlockPointer bref = new BlockPointer(readPointer(), header.getFormatType());
			dataBlock.getChildren().add(bref);
		}
		if (((bentry.getSize() & 0xffff) + 16) % 64 != 0)
		{
			byte[] data = stream.readBytes(((((bentry.getSize() & 0xffff) + 16) / 64 + 1) * 64 - ((bentry.getSize() & 0xffff) + 16)));
			dataBlock.setData(data);
		}
		dataBlock.setHandle(readBlockHeader());
		return dataBlock;
	}

	/// <summary>Reads the directory item.</summary>
	/// <returns>The <strong>DirectoryItem</strong> item.</returns>
	private DirectoryItem readNbtEntry()
	{
		long childRef = stream.readUInt32();
		// Format 0 pads the 32-bit node id out to 8 bytes.
		if (header.getFormatType() == 0)
		{
			stream.readUInt32();
		}
		long parentRef = readPointer();
		long size = readPointer();
		return new DirectoryItem(childRef, parentRef, size, header.getFormatType());
	}

	/// <summary>Reads the table block.</summary>
	/// <param name="bentry">The table block entry.</param>
	/// <returns>The DirectoryTable object.</returns>
	private DirectoryTable readTableBlock(final BlockEntry bentry)
	{
		long offset = bentry.getInfo().getIndex();
		stream.getStream().seek(offset, 0);
		DirectoryTable dataBlock = new DirectoryTable();
		dataBlock.setType(stream.readByte());
		dataBlock.setLevel(stream.readByte());
		dataBlock.setCount(stream.readUInt16());
		// The 4 extra bytes come after the header in format 0 and after the entries in format 1.
		if (header.getFormatType() == 0)
		{
			stream.readUInt32();
		}
		for (int i = 0; i < (dataBlock.getCount() & 0xffff); i++)
		{
			dataBlock.addItem(readNbtEntry());
		}
		if (header.getFormatType() == 1)
		{
			stream.readUInt32();
		}
		if (((bentry.getSize() & 0xffff) + 16) % 64 != 0)
		{
			byte[] data = stream.readBytes(((((bentry.getSize() & 0xffff) + 16) / 64 + 1) * 64 - ((bentry.getSize() & 0xffff) + 16)));
			dataBlock.setData(data);
		}
		dataBlock.setHandle(readBlockHeader());
		return dataBlock;
	}

	/// <summary>Reads the chain entry item.</summary>
	/// <returns>The ChainLink with the read data.</returns>
	private ChainLink readRefEntry()
	{
		long reserved = 0;
		long block = 0;
		if (header.getFormatType() == 0)
		{
			reserved = stream.readUInt32();
			stream.readUInt32();
			block = stream.readLongValue();
		} else
		{
			block = stream.readUInt32() & 0xffffffffL;
			reserved = stream.readUInt32();
		}
		return new ChainLink(reserved, block, header.getFormatType());
	}

	/// <summary>Reads the block from the list.</summary>
	/// <param name="bentry">The block entry.</param>
	/// <returns>The BranchNode object.</returns>
	private BranchNode readListBlock(final BlockEntry bentry)
	{
		long offset = bentry.getInfo().getIndex();
		stream.getStream().seek(offset, 0);
		BranchNode dataBlock = new BranchNode();
		dataBlock.setType(stream.readByte());
		dataBlock.setLevel(stream.readByte());
		dataBlock.setChildCount(stream.readUInt16());
		stream.readUInt32();
		for (int i = 0; i < (dataBlock.getChildCount() & 0xffff); i++)
		{
			ChainLink entry = readRefEntry();
			dataBlock.getChildren().add(entry);
		}
		if (((bentry.getSize() & 0xffff) + 16) % 64 != 0)
		{
			byte[] data = stream.readBytes(((((bentry.getSize() & 0xffff) + 16) / 64 + 1) * 64 - ((bentry.getSize() & 0xffff) + 16)));
			dataBlock.setData(data);
		}
		dataBlock.setHandle(readBlockHeader());
		return dataBlock;
	}

	/// <summary>Writes the block data to the specified offset in the stream.</summary>
	/// <param name="data">The data to write.</param>
	/// <param name="offset">The offset to write the data to.</param>
	/// <param name="encrypted">If set to true the data will be encrypted.</param>
	private void writeBlockAt(final byte[] data, long offset, boolean encrypted)
	{
		writeBlock(data, new BlockEntry2(header.getNextOffset(), offset, header.getFormatType()), encrypted);
	}

	/// <summary>Writes the pointer to the stream.</summary>
	/// <param name="pointer">The pointer to write.</param>
	private void writePointer(long pointer)
	{
		if (header.getFormatType() == 0)
		{
			writer.writeUInt64(pointer);
		}
		else
		{
			writer.writeLowInt32(pointer);
		}
	}

	/// <summary>Writes the offset to the stream.</summary>
	/// <param name="value">The offset to write.</param>
	private void writeIndex(long value)
	{
		if (header.getFormatType() == 0)
		{
			writer.writeInt64(value);
		}
		else
		{
			writer.writeInt32((int)value);
		}
	}

	/// <summary>Writes the bref to the stream.</summary>
	/// <param name="value">The segment to write.</param>
	private void writeBlockRef(final BlockEntry2 value)
	{
		if (header.getFormatType() == 0)
		{
			writer.writeUInt64((value.getNode().getOffset()));
			writer.writeInt64((value.getIndex()));
		}
		else
		{
			writer.writeInt32((int)(value.getNode().getOffset()));
			writer.writeInt32((int)(value.getIndex()));
		}
	}

	/// <summary>Advances the offset to the next available location.</summary>
	private void advanceOffset()
	{
		writer.seek(header.getPositionOffset(), 0);
		// Ids advance in steps of 4, so 8 becomes 12. The new value is stored at the header's
		// position offset.
		header.setNextOffset((header.getNextOffset() + 4));
		writePointer(header.getNextOffset());
	}

	/// <summary>Class PageAllocator. Represents the page allocator stuff.</summary>
	private static class PageAllocator
	{
		private PstFile file;
		private BinaryReader reader;
		private BinaryWriter writer;

		/// <summary>Initializes a new instance of the PageAllocator class.</summary>
		/// <param name="file">The file.</param>
		public PageAllocator(PstFile file)
		{
			this.file = file;
			reader = file.getStream();
			writer = file.getWriter();
		}

		/// <summary>Allocates the specified data run in the block.</summary>
		/// <param name="length">The data run length.</param>
		/// <returns>The offset of the allocated data run.</returns>
		long allocate(int length)
		{
			// Allocation needs a non-zero root flag byte, which writeRoot writes as 2. The marker
			// at the free-marker offset is set to 0 before the maps change and to 2 after, so a
			// write cut off between them leaves 0 behind. The root's access-time field works as
			// the free-byte count: it drops by the allocated length and is written back at the
			// root offset.
			if (file.header.getTimeRecord().getFlags() == 0)
			{
				throw new RuntimeException("Impossible to perform the operation");
			}
			writeFreeMarker(0);
			long offset = allocateFromAny(length).getOffset();
			file.header.getTimeRecord().setAccessTime((file.header.getTimeRecord().getAccessTime() - length));
			writeRootPointer(file.header.getTimeRecord().getAccessTime());
			writeFreeMarker(2);
			return offset;
		}

		/// <summary>Releases the specified block.</summary>
		/// <param name="length">The length of the block to release.</param>
		/// <param name="offset">The offset of the block to release.</param>
		void release(int length, long offset)
		{
			writer.getStream().seek(offset, 0);
			writer.flush();
			long p = 17408L;
			long block = 0;
			// Looks for the region whose range holds the offset. If no region matches, block stays
			// 0.
			long count = (file.header.getTimeRecord().getCreationTime() - 17408L) / 253952L;
			for (long i = 0; i < count; i++)
			{
				if (offset > p + i * 253952L && offset < p + (i + 1) * 253952L)
				{
					block = p + i * 253952L;
					break;
				}
			}
			BitArrayCodec bits = readBlock(block);
			// Clears length / 64 units, starting at the unit of the offset. Releasing 128 bytes at
			// region start + 640 clears units 10 and 11. The length must be a multiple of 64.
			int startIndex = (int)(offset - block) / 64;
			int len = length / 64;
			for (int i = 0; i < len; i++)
			{
				bits.getBits()[startIndex + i] = (byte)0;
			}
			writeBlockHeader(block, bits);
			file.header.getTimeRecord().setAccessTime((file.header.getTimeRecord().getAccessTime() + length));
			writeRootPointer(file.header.getTimeRecord().getAccessTime());
		}

		/// <summary>Extends the file.</summary>
		/// <returns>The previous end of the file.</returns>
		long extendFile()
		{
			// Every new region starts with one 0x84 map page. An extra 512-byte page is added when
			// the region count is a multiple of 8. Another is added at 0x80 and at 0x80 plus each
			// multiple of 0x1f0. Another is added at 0x2000 and at 0x2000 plus each multiple of
			// 0x7c00, and in that case a 0x85 page is written instead of a 130 page.
			int i = 17408;
			long offset = file.header.getTimeRecord().getCreationTime();
			int pagesCount = (int)((offset - i) / 253952L);
			int mapPageCount = 1;
			boolean uses85Page = false;
			if ((pagesCount % 8) == 0)
			{
				mapPageCount++;
			}
			if ((pagesCount == 0x80) || (((pagesCount - 0x80) % 0x01f0) == 0))
			{
				mapPageCount++;
			}
			if ((pagesCount == 0x2000) || (((pagesCount - 0x2000) % 0x7c00) == 0))
			{
				mapPageCount++;
				uses85Page = true;
			}
			writer.seek(0, 2);
			// The 0x84 page marks its first mapPageCount bytes used, which covers the map pages
			// that open the region.
			writeBitmapPage(offset, mapPageCount, 0x84);
			if (mapPageCount > 1)
			{
				writeBitmapPage(writer.getStream().getPosition(), 0x01f0, 0x83);
			}
			if (!uses85Page && (mapPageCount > 2))
			{
				writeBitmapPage(writer.getStream().getPosition(), 0x01f0, 130);
			}
			if (uses85Page)
			{
				writeBitmapPage(writer.getStream().getPosition(), 0x01f0, 0x85);
			}
			// The rest of the region is zero-filled. With mapPageCount = 2 that is 253952 - 1024 =
			// 252928 bytes, and the same amount is added to the free-byte count.
			byte[] buffer = new byte[253952 - (mapPageCount * 512)];
			writer.writeBytes(buffer);
			long value = writer.getStream().getPosition();
			// Creation time becomes the new end, modified time becomes the start of the new
			// region, and change time is zeroed. The returned old end is where the new 0x84 page
			// was written.
			writer.getStream().seek(file.header.getAllocatorBase(), 0);
			writer.writeUInt64(value);
			file.header.getTimeRecord().setCreationTime(value);
			writer.getStream().seek(file.header.getBitmapOffset(), 0);
			writer.writeInt64(offset);
			file.header.getTimeRecord().setModifiedTime(offset);
			writer.getStream().seek(file.header.getRootOffset(), 0);
			file.header.getTimeRecord().setAccessTime((file.header.getTimeRecord().getAccessTime() + buffer.length));
			writer.writeUInt64(file.header.getTimeRecord().getAccessTime());
			writer.getStream().seek(file.header.getNbtRootOffset(), 0);
			file.header.getTimeRecord().setChangeTime(0);
			writer.writeInt32(0);
			writer.flush();
			return offset;
		}

		/// <summary>Reads the block information.</summary>
		/// <param name="bref">The block offset.</param>
		/// <returns>The block bitmap and trailer information.</returns>
		BitArrayCodec readBlock(long bref)
		{
			reader.getStream().seek(bref, 0);
			// Format 1 map pages start with 4 zero bytes, matching writeBitmapPage.
			if (file.header.getFormatType() == 1)
			{
				reader.readUInt32();
			}
			byte[] buffer = reader.readBytes(496);
			TnefAttribute bf = file.readPageTrailer();
			return new BitArrayCodec(buffer, bf);
		}

		/// <summary>Allocates in the block.</summary>
		/// <param name="bitArray">The bit array block to allocate page in.</param>
		/// <param name="count">The number of bytes to allocate.</param>
		/// <returns>The page offset instance or null if the block has no room.</returns>
		private PageOffset allocateInBlock(BitArrayCodec bitArray, int count)
		{
			long data = bitArray.getOwner().getData().getRawValue();
			// A 512-byte request takes one whole byte of the map, and each byte covers 512 bytes,
			// so byte i maps to region offset i * 512.
			if (count == 512)
			{
				byte[] bits = bitArray.getBytes();
				for (int i = 0; i < bits.length; i++)
				{
					if (bits[i] == 0)
					{
						bits[i] = (byte)255;
						writeBlockData(data, bits, bitArray.getOwner());
						return new PageOffset(data + i * 512);
					}
				}
				return null;
			}
			// Other sizes are counted in 64-byte units, one getBits entry each, so 128 bytes needs
			// 2 free units in a row. The scan starts at unit 8 because the first 8 units, 512
			// bytes, hold the map page read at the region start.
			int n = count / 64;
			int trailCount = 0;
			for (int i = 8; i < bitArray.getBits().length; i++)
			{
				if (bitArray.getBits()[i] == 0)
				{
					trailCount++;
				}
				else
				{
					trailCount = 0;
				}
				if (trailCount == n)
				{
					int startIndex = i - (n - 1);
					for (int j = 0; j < n; j++)
					{
						bitArray.getBits()[startIndex + j] = 1;
					}
					writeBlockHeader(data, bitArray);
					return new PageOffset(data + startIndex * 64);
				}
			}
			return null;
		}

		/// <summary>Allocates from any block of the file, extending the file if no block has room.</summary>
		/// <param name="count">The number of bytes to allocate.</param>
		/// <returns>The <see cref="PageOffset" /> instance.</returns>
		private PageOffset allocateFromAny(int count)
		{
			// Regions are 253952 bytes long and start at 17408, each opening with its map page,
			// and the root's creation time holds the file end. With an end of 271360 there is
			// exactly one region, index 0. The scan resumes at file.position, the last region that
			// had room, so earlier regions are not searched again. When no region has room the
			// file grows by one region and the request is served from that region's map.
			int i = 17408;
			long amount = 1 + ((file.header.getTimeRecord().getCreationTime() - i) / 253952L);
			for (long pos = file.position; pos < amount - 1; pos++)
			{
				PageOffset st = allocateInBlock(readBlock(i + pos * 253952L), count);
				if (st != null)
				{
					file.position = pos;
					return st;
				}
			}
			return allocateInBlock(readBlock(extendFile()), count);
		}

		/// <summary>Writes the block header information into the block.</summary>
		/// <param name="block">The block to write the data to.</param>
		/// <param name="bits">The bits to write to the block.</param>
		private void writeBlockHeader(long block, BitArrayCodec bits)
		{
			writeBlockData(block, bits.getBytes(), bits.getOwner());
		}

		/// <summary>Writes the block data to the specified block.</summary>
		/// <param name="offset">The offset to write the data to.</param>
		/// <param name="bits">The bits to write.</param>
		/// <param name="bt">The trailer data of the block.</param>
		private void writeBlockData(long offset, byte[] bits, TnefAttribute bt)
		{
			// The CRC is recomputed from the map bytes before the trailer is written.
			bt.setSize(SubstitutionCipher.computeChecksum(bits));
			writer.getStream().seek(offset, 0);
			writer.writeBytes(bits);
			writer.writeByte((byte)bt.getType());
			writer.writeByte((byte)bt.getType());
			writer.writeCompactInt(bt.getCount());
			if (file.getFormatType() == 0)
			{
				writer.writeLowInt32(bt.getSize());
				writer.writeUInt64(bt.getData().getOffset());
			}
			else
			{
				writer.writeInt32((int)bt.getData().getOffset());
				writer.writeLowInt32(bt.getSize());
			}
			writer.flush();
		}

		/// <summary>Writes the free marker to the block.</summary>
		/// <param name="flag">The flag to write.</param>
		private void writeFreeMarker(int flag)
		{
			writer.getStream().seek(file.header.getFreeMarkerOffset(), 0);
			writer.writeByte((byte)flag);
			writer.flush();
		}

		/// <summary>Writes the designated root pointer.</summary>
		/// <param name="pointer">The pointer to write.</param>
		private void writeRootPointer(long pointer)
		{
			writer.getStream().seek(file.header.getRootOffset(), 0);
			file.writePointer(pointer);
			writer.flush();
		}

		/// <summary>Writes the bitmap page.</summary>
		/// <param name="pos">The pos.</param>
		/// <param name="count">The number of bitmap bytes to mark as used.</param>
		/// <param name="type">Type of the page.</param>
		private void writeBitmapPage(long pos, int count, int type)
		{
			byte[] buffer = new byte[0x1f0];
			// Marks the first count bytes of the map as used; a count of 0x1f0 marks all 496.
			for (int i = 0; i < count; i++)
			{
				buffer[i] = (byte)255;
			}
			if (file.getFormatType() == 1)
			{
				byte[] firstBlock = new byte[4];
				buffer = SubstitutionCipher.concatArrays(firstBlock, buffer);
			}
			long crc = SubstitutionCipher.computeChecksum(buffer);
			writer.writeBytes(buffer);
			writer.writeByte((byte)type);
			writer.writeByte((byte)type);
			writer.writeCompactInt(0);
			writer.writeLowInt32(crc);
			file.writeIndex(pos);
		}

		/// <summary>Class PageOffset. Represents the offset of the page.</summary>
		private static class PageOffset
		{
			private long offset;
			private long start;
			private BitArrayCodec block;

			public PageOffset(long offset)
			{
				this.offset = offset;
				this.start = start;
				this.block = block;
			}

			/// <summary>Gets the global offset of the page taking into account the block offset.</summary>
			/// <value>The offset.</value>
			public long getOffset()
			{
				return offset;
			}
		}
	}

	/// <summary>Class PageCache.</summary>
	private static class PageCache
	{
		private PstFile file;
		private BinaryReader reader;
		private BinaryWriter writer;
		private EncoderState root;
		private ArrayList pendingFree = new ArrayList();
		private BlockEntry2 rootSegment;
		private PageAllocator allocator;

		/// <summary>Constructor.</summary>
		/// <param name="file">The file.</param>
		/// <param name="nodeType">Type of the node.</param>
		public PageCache(PstFile file, int nodeType)
		{
			this.file = file;
			reader = file.getStream();
			writer = file.getWriter();
			allocator = new PageAllocator(file);
			initPage(nodeType);
		}

		/// <summary>Constructor.</summary>
		/// <param name="file">The file.</param>
		/// <param name="rootPage">The root page.</param>
		public PageCache(PstFile file, BlockEntry2 rootPage)
		{
			this.file = file;
			reader = file.getStream();
			writer = file.getWriter();
			rootSegment = rootPage;
			// Opens an existing tree at the root reference read from the header.
			root = readPage(rootPage);
			allocator = new PageAllocator(file);
		}

		/// <summary>Finds the entry in the page.</summary>
		/// <param name="key">The entry key.</param>
		/// <returns>The item related to the entry or null if the entry does not exist.</returns>
		public SlotHolder findEntry(long key)
		{
			return findEntryInPage(root, key);
		}

		/// <summary>Deletes the selected entry.</summary>
		/// <param name="key">The entry key.</param>
		public void deleteEntry(long key)
		{
			removeEntryFromPages(findPages(key), key);
		}

		/// <summary>Inserts the specified entry to the page, splitting full pages.</summary>
		/// <param name="x">The entry to insert.</param>
		public void insertEntry(SlotHolder x)
		{
			// Changes are copy-on-write, from the leaf upward. pages maps each level to the page
			// on the path to the key, with level 0 the leaf. Each rewritten page gets a new slot
			// and its old slot goes to pendingFree. In the parent, the pointer that still holds
			// the old page id (lastPageBlock) is swapped for the new address. Nothing is freed and
			// the header root is not written until commit.
			InsertionOrderedMap pages = findPages(x.getValue());
			boolean insertDone = false;
			BlockEntry2 pageAddress = null;
			BlockEntry2 added = null;
			BlockPointer lastPageBlock = null;
			int type = root.getState().getType();
			SlotHolder recordEntry = null;
			for (byte depth = 0; (depth & 0xff) < pages.size(); depth++)
			{
				if (depth == 0)
				{
					recordEntry = x;
				}
				// Once an insert fits, higher levels only need their pointer to the rewritten
				// child updated.
				if (insertDone)
				{
					for (int i = 0; i < (((EncoderState)pages.get(depth)).getCount() & 0xff); i++)
					{
						if (((BidEntry)((EncoderState)pages.get(depth)).getItems().get(i)).getEntry().getNode().getRawValue() == lastPageBlock.getRawValue())
						{
							((BidEntry)((EncoderState)pages.get(depth)).getItems().get(i)).setEntry(pageAddress);
							break;
						}
					}
					pageAddress = writePage((EncoderState)pages.get(depth));
					pendingFree.add(((EncoderState)pages.get(depth)).getParent().getIndex());
				}
				else
				{
					// After a split below, the parent first points the old child at the left page,
					// then takes the right page's entry through the normal insert.
					if (added != null)
					{
						for (int i = 0; i < (((EncoderState)pages.get(depth)).getCount() & 0xff); i++)
						{
							if (((BidEntry)((EncoderState)pages.get(depth)).getItems().get(i)).getEntry().getNode().getRawValue() == lastPageBlock.getRawValue())
							{
								((BidEntry)((EncoderState)pages.get(depth)).getItems().get(i)).setEntry(pageAddress);
								break;
							}
						}
					}
					// insertIntoPage refuses once the page count equals getMinLength. The page is
					// then split: the new entry goes into sorted position, the first count/2
					// entries go left and the rest go right. A BidEntry keyed by the right page's
					// first key is carried up as the entry to insert at the next level.
					insertDone = insertIntoPage((EncoderState)pages.get(depth), recordEntry);
					if (!insertDone)
					{
						boolean added1 = false;
						for (int i = 0; i < (((EncoderState)pages.get(depth)).getMinLength() & 0xff); i++)
						{
							if (((SlotHolder)((EncoderState)pages.get(depth)).getItems().get(i)).getValue() > recordEntry.getValue())
							{
								((EncoderState)pages.get(depth)).getItems().add(i, recordEntry);
								added1 = true;
								break;
							}
						}
						if (!added1)
						{
							((EncoderState)pages.get(depth)).getItems().add(recordEntry);
						}
						EncoderState left = new EncoderState(type, depth, file.getFormatType());
						EncoderState right = new EncoderState(type, depth, file.getFormatType());
						for (int i = 0; i < ((EncoderState)pages.get(depth)).getItems().size(); i++)
						{
							if (i < (((EncoderState)pages.get(depth)).getCount() & 0xff) / 2)
							{
								left.getItems().add(((EncoderState)pages.get(depth)).getItems().get(i));
							}
							else
							{
								right.getItems().add(((EncoderState)pages.get(depth)).getItems().get(i));
							}
						}
						pageAddress = writePage(left);
						pendingFree.add(((EncoderState)pages.get(depth)).getParent().getIndex());
						added = writePage(right);
						recordEntry = new BidEntry(((SlotHolder)right.getItems().get(0)).getValue(), added);
						// When the split page is the topmost collected page above the leaf, there
						// is no parent to take the right entry. A new root one level up then holds
						// both the left and right pointers.
						if (depth != 0 && depth == (byte)(pages.size() - 1))
						{
							EncoderState u = new EncoderState(type, (byte)((depth & 0xff) + 1), file.getFormatType());
							u.getItems().add(new BidEntry(((SlotHolder)((EncoderState)pages.get(depth)).getItems().get(0)).getValue(), pageAddress));
							u.getItems().add(recordEntry);
							pageAddress = writePage(u);
						}
					}
					else
					{
						pageAddress = writePage((EncoderState)pages.get(depth));
						pendingFree.add(((EncoderState)pages.get(depth)).getParent().getIndex());
					}
				}
				lastPageBlock = ((EncoderState)pages.get(depth)).getState().getData();
			}
			// The last address written is the new root. The header points to it only after commit.
			rootSegment = pageAddress;
			root = readPage(rootSegment);
		}

		/// <summary>Replaces the entry with the same key in the pages and rewrites them.</summary>
		/// <param name="x">The slot holder to update.</param>
		public void updateEntry(SlotHolder x)
		{
			// Replaces the leaf entry whose key is equal, keeping the key, so no entry moves
			// between pages. Every level is rewritten, and the parent pointer that matches the old
			// page id from the locating segment is redirected to the new copy.
			InsertionOrderedMap pages = findPages(x.getValue());
			BlockPointer lastPointer = null;
			BlockEntry2 pageAddress = null;
			for (byte level = 0; (level & 0xff) < pages.size(); level++)
			{
				if (level == 0)
				{
					for (int i = 0; i < (((EncoderState)pages.get(level)).getCount() & 0xff); i++)
					{
						if (((SlotHolder)((EncoderState)pages.get(level)).getItems().get(i)).getValue() == x.getValue())
						{
							((EncoderState)pages.get(level)).getItems().set(i, x);
							break;
						}
					}
				} else
				{
					for (int i = 0; i < (((EncoderState)pages.get(level)).getCount() & 0xff); i++)
					{
						if (((BidEntry)((EncoderState)pages.get(level)).getItems().get(i)).getEntry().getNode().getRawValue() == lastPointer.getRawValue())
						{
							((BidEntry)((EncoderState)pages.get(level)).getItems().get(i)).setEntry(pageAddress);
							break;
						}
					}
				}
				lastPointer = ((EncoderState)pages.get(level)).getParent().getNode();
				pageAddress = writePage((EncoderState)pages.get(level));
				pendingFree.add(((EncoderState)pages.get(level)).getParent().getIndex());
			}
			rootSegment = pageAddress;
			root = readPage(rootSegment);
		}

		/// <summary>Frees the replaced pages and writes the root page pointer.</summary>
		public void commit()
		{
			// Releases every replaced 512-byte slot, then writes the root address. Every PstFile
			// caller commits right after each insert, update or delete. Without commit the old
			// slots stay allocated and the header keeps the old root.
			for (Object freed : pendingFree)
			{
				allocator.release(512, (Long)freed);
			}
			pendingFree.clear();
			updateRootPage(rootSegment);
		}

		/// <summary>Enumerates through the entries in the page and looks for the entries matching the search parameters.</summary>
		/// <param name="properties">The parent node to match. A null value means any parent will match.</param>
		/// <param name="nbid">The node type to match.</param>
		/// <returns>A list containing the search results.</returns>
		public ArrayList searchNbt(PropertyTag properties, short nbid)
		{
			ArrayList result = new ArrayList();
			searchPage(root, properties, nbid, result);
			return result;
		}

		/**
		 * Picks the entry whose key equals x, or else the one with the largest key below x. It
		 * returns null when x is below every key, and the lookup then returns null.
		 */
		private static BidEntry findChildEntry(EncoderState parent, long x)
		{
			BidEntry entry = null;
			for (SlotHolder t : (List<SlotHolder>)parent.getItems())
			{
				if (((BidEntry)t).getBid() == x)
				{
					entry = (BidEntry)t;
					break;
				}
				if (((BidEntry)t).getBid() < x && ((entry != null && (((BidEntry)t).getBid() > entry.getBid())) || entry == null))
				{
					entry = (BidEntry)t;
				}
			}
			return entry;
		}

		/**
		 * Keeps keys ascending. A key equal to an existing one goes after it.
		 */
		private boolean insertIntoPage(EncoderState parent, SlotHolder x)
		{
			if (parent.getCount() == parent.getMinLength())
			{
				return false;
			}
			for (int i = 0; i < (parent.getCount() & 0xff); i++)
			{
				if (((SlotHolder)parent.getItems().get(i)).getValue() > x.getValue())
				{
					parent.getItems().add(i, x);
					return true;
				}
			}
			parent.getItems().add(x);
			return true;
		}

		/**
		 * A new tree is an empty leaf under a level-1 root holding one pointer, keyed 4 for the
		 * BBT (0x80) and 0x21 otherwise. The root address is written to the header at once.
		 */
		private void initPage(int type)
		{
			BlockEntry2 pageEntry;
			pageEntry = writePage(new EncoderState(type, (byte)0, file.getFormatType()));
			EncoderState root = new EncoderState(type, (byte)1, file.getFormatType());
			root.getItems().add(new BidEntry(type == 0x80 ? 4 : 0x21, pageEntry));
			rootSegment = writePage(root);
			this.root = readPage(rootSegment);
			updateRootPage(rootSegment);
		}

		/// <summary>Advances the header page counter to the next even value and writes it.</summary>
		private void extendFile()
		{
			// Adds 1 until the value is even, so 6 becomes 8 and 7 becomes 8. writePage takes the
			// page id from this value before calling here, so each page gets the next even id.
			writer.seek(file.header.getIndexPointer(), 0);
			do
			{
				file.header.setFileEnd((file.header.getFileEnd() + 1));
			} while (file.header.getFileEnd() != (file.header.getFileEnd() & ~1L));
			file.writePointer(file.header.getFileEnd());
			writer.flush();
		}

		private void updateRootPage(BlockEntry2 rootPageBref)
		{
			// Type 0x81 writes the NBT root slot in the header; any other type writes the BBT
			// slot.
			writer.seek((root.getState().getType() == 0x81 ? file.header.getNbtRootPage() : file.header.getBbtRootPage()), 0);
			file.writeBlockRef(rootPageBref);
			writer.flush();
			if (root.getState().getType() == 0x81)
			{
				file.header.getTimeRecord().setSourceText(rootPageBref);
			}
			else
			{
				file.header.getTimeRecord().setTargetText(rootPageBref);
			}
		}

		private EncoderState readPage(final BlockEntry2 entry)
		{
			// An index past the end of the stream counts as corruption and is rejected before any
			// seek.
			if (entry.getIndex() > reader.getStream().getLength())
			{
				throw new FileCorruptedException("The file appears to be corrupted.");
			}
			EncoderState page;
			int pageSize = 512;
			// A page is 512 bytes: 488 (format 0) or 492 bytes of entries, four counter bytes,
			// then the trailer. The CRC covers 496 or 500 bytes, so the page is read twice from
			// its start: once for the CRC, once for the entries.
			int dataSize = this.file.header.getFormatType() == 0 ? 512 - 24 : 512 - 20;
			reader.getStream().seek(entry.getIndex(), 0);
			byte[] pageData = reader.readBytes(this.file.header.getFormatType() == 0 ? pageSize - 16 : pageSize - 12);
			reader.getStream().seek(entry.getIndex(), 0);
			long position = reader.getStream().getPosition();
			byte[] decryptedData = reader.readBytes(dataSize);
			byte count = reader.readByte();
			byte minLength = reader.readByte();
			byte maxLength = reader.readByte();
			byte kind = reader.readByte();
			// Plausible counters are followed by 4 padding bytes; otherwise the real counters come next.
			if ((maxLength & 0xff) >= 12 && (count & 0xff) <= 41 && (minLength & 0xff) <= 41)
			{
				reader.readUInt32();
			}
			else
			{
				count = reader.readByte();
				minLength = reader.readByte();
				maxLength = reader.readByte();
				kind = reader.readByte();
			}
			TnefAttribute trailer = file.readPageTrailer();
			page = new EncoderState(trailer.getType(), kind, this.file.getFormatType());
			page.setParent(entry);
			page.getState().setData(trailer.getData());
			page.getState().setSize(trailer.getSize());
			page.getState().setCount(trailer.getCount());
			byte[] buffer = new byte[(maxLength & 0xff)];
			SlotHolder item;
			// Entries are maxLength bytes each and there are count of them. The last copy is
			// clipped to the end of the entry area.
			for (int i = 0; i < (count & 0xff) * (maxLength & 0xff); i += (maxLength & 0xff))
			{
				ArrayCopy.copy(decryptedData, i, buffer, 0, (decryptedData.length - i < (maxLength & 0xff) ? decryptedData.length - i : maxLength & 0xff));
				if (kind == 0)
				{
					if (trailer.getType() == 0x81)
					{
						MapiBlockEntry nbtEntry = new MapiBlockEntry(buffer, this.file.header.getFormatType());
						nbtEntry.setOffset(position + i);
						item = nbtEntry;
						page.getItems().add(item);
					}
					else if (trailer.getType() == 0x80)
					{
						BlockEntry bbtEntry = new BlockEntry(buffer, this.file.header.getFormatType());
						item = bbtEntry;
						page.getItems().add(item);
					}
				} else if ((kind & 0xff) > 0)
				{
					item = new BidEntry(buffer, this.file.header.getFormatType());
					page.getItems().add(item);
				}
			}
			// The counters must match what EncoderState expects for this type and level, and the
			// trailer CRC and signature must match the data. Any mismatch is logged and the page
			// is rejected. The signature check is skipped when the page id is 0.
			if (count != page.getCount())
			{
				Logger.log(StringHelper.format("Page.CEnt is not valid. Expected:{0}, but was:{1}", new Object[]{page.getCount(), count}));
				throw new RuntimeException("Page data is not valid.");
			}
			if (minLength != page.getMinLength())
			{
				Logger.log(StringHelper.format("Page.CEntMax is not valid. Expected:{0}, but was:{1}", new Object[]{page.getMinLength(), minLength}));
				throw new RuntimeException("Page data is not valid.");
			}
			if (maxLength != page.getMaxLength())
			{
				Logger.log(StringHelper.format("page.CbEnt is not valid. Expected:{0}, but was:{1}", new Object[]{page.getMaxLength(), maxLength}));
				throw new RuntimeException("Page data is not valid.");
			}
			long crc = SubstitutionCipher.computeChecksum(pageData);
			if (page.getState().getSize() != crc)
			{
				Logger.log(StringHelper.format("page.Trailer.CRC is not valid. Expected:{0}, but was:{1}", new Object[]{page.getState().getSize(), crc}));
				throw new RuntimeException("Page data is not valid.");
			}
			int sig = SubstitutionCipher.foldToInt(entry.getIndex(), page.getState().getData().getRawValue());
			if (sig != page.getState().getCount() && page.getState().getData().getRawValue() != 0)
			{
				Logger.log(StringHelper.format("page.Trailer.Sig is not valid. Expected:{0}, but was:{1}", new Object[]{page.getState().getCount(), sig}));
				throw new RuntimeException("Page data is not valid.");
			}
			return page;
		}

		/// <summary>Finds the specified entry in the page.</summary>
		/// <param name="page">The page to read the entry from.</param>
		/// <param name="x">The entry identifier.</param>
		/// <returns>The item associated with the selected entry or null.</returns>
		private SlotHolder findEntryInPage(EncoderState page, long x)
		{
			if (page.getItems().size() == 0)
			{
				return null;
			} else if (page.getState().getType() == 0x81 || page.getState().getType() == 0x80)
			{
				if ((page.getKind() & 0xff) > 0)
				{
					BidEntry entry = findChildEntry(page, x);
					if (entry != null)
					{
						return findEntryInPage(readPage(entry.getEntry()), x);
					}
				} else if (page.getKind() == 0)
				{
					switch (page.getState().getType())
					{
						case 0x80:
							for (SlotHolder entry : (List<SlotHolder>)page.getItems())
							{
								if (((BlockEntry)entry).getInfo().getNode().getOffset() == x)
								{
									return entry;
								}
							}
							break;

						case 0x81:
							for (SlotHolder entry : (List<SlotHolder>)page.getItems())
							{
								if ((((MapiBlockEntry)entry).getFirstTag().getTag() & 0xffffffffL) == x)
								{
									return entry;
								}
							}
							break;

						default:
							break;
					}
				}
			}
			return null;
		}

		/// <summary>Collects the pages on the path to the selected entry, keyed by page level.</summary>
		/// <param name="page">The page to start from.</param>
		/// <param name="x">The identifier of the selected entry.</param>
		/// <param name="pages">The holder of the collected pages.</param>
		private void collectPages(EncoderState page, long x, InsertionOrderedMap[] pages)
		{
			if (page.getState().getType() == 0x81 || page.getState().getType() == 0x80)
			{
				if ((page.getKind() & 0xff) > 0)
				{
					BidEntry entry = findChildEntry(page, x);
					if (entry != null)
					{
						pages[0].put(page.getKind(), page);
						collectPages(readPage(entry.getEntry()), x, pages);
					}
				} else if (page.getKind() == 0)
				{
					pages[0].put(page.getKind(), page);
					return;
				}
			}
		}

		private InsertionOrderedMap findPages(long x)
		{
			InsertionOrderedMap pages = new InsertionOrderedMap();
			InsertionOrderedMap[] param = new InsertionOrderedMap[]{pages};
			collectPages(root, x, param);
			pages = param[0];
			return pages;
		}

		private BlockEntry2 writePage(EncoderState page)
		{
			// Every page write goes to a newly allocated 512-byte slot. The old slot is released
			// only by commit, through pendingFree.
			long pageOffset = allocator.allocate(512);
			BlockEntry2 pageBref = new BlockEntry2(file.header.getFileEnd(), pageOffset, file.header.getFormatType());
			extendFile();
			writer.getStream().seek(pageOffset, 0);
			int length = page.getItems().size();
			int type = 0;
			if (page.getItems().size() != 0)
			{
				type = ((SlotHolder)page.getItems().get(0)).getSlot();
			}
			for (SlotHolder pageItem : (List<SlotHolder>)page.getItems())
			{
				switch (pageItem.getSlot())
				{
					case 0:
						BidEntry bidEntry = (BidEntry)pageItem;
						writer.writeUInt64(bidEntry.getBid());
						if (file.getFormatType() == 0)
						{
							writer.writeUInt64(bidEntry.getEntry().getNode().getRawValue());
							writer.writeInt64(bidEntry.getEntry().getIndex());
						}
						else
						{
							writer.writeInt32((int)bidEntry.getEntry().getNode().getRawValue());
							writer.writeInt32((int)bidEntry.getEntry().getIndex());
						}
						break;

					case 1:
						MapiBlockEntry nbtEntry = (MapiBlockEntry)pageItem;
						if (file.getFormatType() == 0)
						{
							writer.writeUInt64((nbtEntry.getFirstTag().getTag() & 0xffffffffL));
							writer.writeUInt64(nbtEntry.getFirstBlock().getOffset());
							writer.writeUInt64(nbtEntry.getSecondBlock() != null ? nbtEntry.getSecondBlock().getOffset() : 0L);
						}
						else
						{
							writer.writeLowInt32((nbtEntry.getFirstTag().getTag()));
							writer.writeLowInt32((nbtEntry.getFirstBlock().getOffset()));
							writer.writeLowInt32((nbtEntry.getSecondBlock().getOffset()));
						}
						writer.writeLowInt32((nbtEntry.getSecondTag().getTag()));
						writer.writeLowInt32(0);
						break;

					case 2:
						BlockEntry blockEntry = (BlockEntry)pageItem;
						if (file.getFormatType() == 0)
						{
							writer.writeUInt64(blockEntry.getInfo().getNode().getOffset());
							writer.writeInt64(blockEntry.getInfo().getIndex());
						}
						else
						{
							writer.writeInt32((int)blockEntry.getInfo().getNode().getOffset());
							writer.writeInt32((int)blockEntry.getInfo().getIndex());
						}
						writer.writeCompactInt(blockEntry.getSize());
						writer.writeCompactInt(blockEntry.getRefCount());
						writer.writeLowInt32(0);
						break;

					default:
						break;
				}
			}
			// Zero fill completes the entry area so the counters land at a fixed place. In format
			// 0 the area is 488 bytes: 10 NBT leaf entries of 32 bytes leave 168, and other
			// entries take 24 bytes each. The page totals 488 + 4 counter bytes + 4 + a 16-byte
			// trailer = 512.
			int freeBrytes = file.getFormatType() == 0
					? (type == 1 ? 488 - length * 32 : 488 - length * 24)
					: (type == 1 ? 492 - length * 16 : 492 - length * 12);
			writer.writeBytes(new byte[freeBrytes]);
			if (file.getFormatType() == 0)
			{
				writer.writeByte(page.getCount());
				writer.writeByte(page.getMinLength());
				writer.writeByte(page.getMaxLength());
				writer.writeByte(page.getKind());
				writer.writeLowInt32(0);
			}
			else
			{
				writer.writeLowInt32(0);
				writer.writeByte(page.getCount());
				writer.writeByte(page.getMinLength());
				writer.writeByte(page.getMaxLength());
				writer.writeByte(page.getKind());
			}
			// Read back the page content written so far to compute its CRC.
			long dataLength = file.getFormatType() == 0 ? 496 : 500;
			// Reader and writer share one byte stream, so stepping back 496 bytes (format 0) or
			// 500 bytes from the writer's position re-reads exactly the page body.
			reader.getStream().seek(-dataLength, 1);
			byte[] pageData = reader.readBytes((int)dataLength);
			writer.writeByte((byte)page.getState().getType());
			writer.writeByte((byte)page.getState().getType());
			// The trailer holds the type twice, then a signature folded from the slot offset and
			// page id, then the CRC, then the page id. readPage checks these same fields.
			writer.writeCompactInt(SubstitutionCipher.foldToInt(pageOffset, pageBref.getNode().getRawValue()));
			long crc = SubstitutionCipher.computeChecksum(pageData);
			writer.writeLowInt32(crc);
			file.writePointer(pageBref.getNode().getRawValue());
			writer.flush();
			return pageBref;
		}

		/**
		 * The key must be on the leaf. Otherwise index stays -1 and the list lookup throws.
		 */
		private void removeFromPage(EncoderState page, long x)
		{
			int index = -1;
			switch (page.getState().getType())
			{
				case 0x80:
					for (byte i = 0; (i & 0xff) < page.getItems().size(); i++)
					{
						if (((BlockEntry)page.getItems().get(i & 0xff)).getInfo().getNode().getOffset() == x)
						{
							index = (i & 0xff);
							break;
						}
					}
					break;

				case 0x81:
					for (byte i = 0; (i & 0xff) < page.getItems().size(); i++)
					{
						if ((((MapiBlockEntry)page.getItems().get(i & 0xff)).getFirstTag().getTag() & 0xffffffffL) == x)
						{
							index = (i & 0xff);
							break;
						}
					}
					break;

				default:
					break;
			}
			page.getItems().remove(page.getItems().get(index));
		}

		/**
		 * Removal runs from the leaf upward, like insert. A page left empty is not written and its
		 * address becomes (0, 0). The parent then drops its pointer to that page instead of
		 * redirecting it. All replaced slots go to pendingFree.
		 */
		private void removeEntryFromPages(InsertionOrderedMap pages, long x)
		{
			fixChildKeys(pages, x);
			BlockEntry2 ass = null;
			BlockPointer prev = null;
			for (byte i = 0; (i & 0xff) < pages.size(); i++)
			{
				if (i != 0)
				{
					boolean hollowPage = false;
					int index = 0;
					for (SlotHolder se : (List<SlotHolder>)((EncoderState)pages.get(i)).getItems())
					{
						if (((BidEntry)se).getEntry().getNode().getRawValue() == prev.getRawValue())
						{
							if (ass.getNode().getOffset() == 0 && ass.getIndex() == 0)
							{
								hollowPage = true;
								break;
							}
							((BidEntry)((EncoderState)pages.get(i)).getItems().get(index)).setEntry(ass);
						}
						index++;
					}
					if (hollowPage)
					{
						((EncoderState)pages.get(i)).getItems().remove(index);
					}
					ass = ((EncoderState)pages.get(i)).getItems().size() == 0 ? new BlockEntry2(0, 0, file.header.getFormatType()) : writePage((EncoderState)pages.get(i));
					pendingFree.add(((EncoderState)pages.get(i)).getParent().getIndex());
				}
				else
				{
					removeFromPage((EncoderState)pages.get(i), x);
					ass = ((EncoderState)pages.get(i)).getItems().size() == 0 ? new BlockEntry2(0, 0, file.header.getFormatType()) : writePage((EncoderState)pages.get(i));
					pendingFree.add(((EncoderState)pages.get(i)).getParent().getIndex());
				}
				prev = ((EncoderState)pages.get(i)).getState().getData();
			}
			rootSegment = ass;
			root = readPage(rootSegment);
		}

		/// <summary>Replaces the key of the removed first entry with the next key in the parent pages.</summary>
		private void fixChildKeys(InsertionOrderedMap pages, long x)
		{
			// If the removed key opened the leaf, the parent entries keyed by it take the leaf's
			// second key. For example, removing 40 from a leaf holding 40, 44, 48 renames the
			// parent key 40 to 44. The climb stops at the first parent where the key is not first.
			// A single-entry leaf is skipped because removal empties it.
			boolean isFirstInPage = isFirstEntry((EncoderState)pages.get((byte)0), x);
			if (!isFirstInPage)
			{
				return;
			}
			if (((EncoderState)pages.get((byte)0)).getItems().size() == 1)
			{
				return; // Special case when the page contains just one entry
			}
			long nextVal = ((SlotHolder)((EncoderState)pages.get((byte)0)).getItems().get(1)).getValue();
			for (byte level = 1; (level & 0xff) < pages.size(); level++)
			{
				if (!isFirstInPage)
				{
					return;
				}
				for (int limit = 0; limit < ((EncoderState)pages.get(level)).getItems().size(); limit++)
				{
					if (((SlotHolder)((EncoderState)pages.get(level)).getItems().get(limit)).getValue() == x)
					{
						isFirstInPage = limit == 0;
						((SlotHolder)((EncoderState)pages.get(level)).getItems().get(limit)).setValue(nextVal);
						break;
					}
				}
			}
		}

		/// <summary>Determines whether the specified entry in the page is the first one.</summary>
		/// <param name="page">The page to search in.</param>
		/// <param name="x">The entry to search for.</param>
		/// <returns><strong>true</strong> if the page contains the specified entry and the entry takes the first place in the page, otherwise <strong>false</strong>.</returns>
		private boolean isFirstEntry(EncoderState page, long x)
		{
			int count = page.getItems().size();
			for (int i = 0; i < count; i++)
			{
				if (((SlotHolder)page.getItems().get(i)).getValue() == x)
				{
					return i == 0;
				}
			}
			// The key must be present on the page.
			throw new IllegalStateException("Cannot find entry");
		}

		private void searchPage(EncoderState page, PropertyTag properties, short nbid, ArrayList result)
		{
			if (result == null)
			{
				result = new ArrayList();
			}
			// Only NBT pages can be searched. Every child page is visited. A leaf entry matches on
			// node type and, when properties is not null, also on parent tag.
			if (page.getState().getType() == 0x80)
			{
				throw new IllegalStateException("SearchNbtEntries(). This operation does not apply to BBtPage.");
			} else if (page.getItems().size() == 0)
			{
				return;
			} else if (page.getState().getType() == 0x81)
			{
				if ((page.getKind() & 0xff) > 0)
				{
					for (SlotHolder entry : (List<SlotHolder>)page.getItems())
					{
						EncoderState nextPage = readPage(((BidEntry)entry).getEntry());
						searchPage(nextPage, properties, nbid, result);
					}
					return;
				} else if (page.getKind() == 0)
				{
					for (SlotHolder z : (List<SlotHolder>)page.getItems())
					{
						if (((MapiBlockEntry)z).getFirstTag().getType() == nbid)
						{
							if (properties == null || ((MapiBlockEntry)z).getSecondTag().getTag() == properties.getTag())
							{
								result.add((MapiBlockEntry)z);
							}
						}
					}
					return;
				}
			}
		}
	
}

    // The names NodeBlockChain, PropertyStream, SubObjectHolder and PstMessageReader use for members above: a new
    // block's BBT entry, the children of a folder node, a node's NBT entry, the item of a block and its BBT entry, the
    // file's writes and the header's row version.
    public void addEntry(BlockEntry a0) {
        writeBbtEntry(a0);
    }

    public Iterable findChildren(PropertyTag a0, short a1) {
        return searchNbt(a0, a1);
    }

    public void flush() {
        if (writer != null) {
            writer.flush();
        }
    }

    public PstFile getContext() {
        return this;
    }

    public long getLastId() {
        return header.getRowVersion();
    }

    public MapiBlockEntry lookupEntry(PropertyTag a0) {
        return findNbtEntry(a0);
    }

    public RecordStreamWriter readBlock(BlockEntry a0) {
        return readItem(a0);
    }

    public BlockEntry readBlockEntry(BlockPointer a0) {
        return findBbtEntry(a0);
    }
}
