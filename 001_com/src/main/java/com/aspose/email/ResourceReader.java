/*
 * Reads a node's properties one at a time from a chain of blocks. The constructor builds a
 * ChainReader over the props stream. It walks the index levels named by the root block's header
 * and lists the leaf blocks in order. Each readResource call takes the next 8-byte record across
 * those leaves. The record's type decides whether the value is inline, a block of props, or a
 * sub-node that searchDirectory finds and collectBytes flattens into one array.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.private_.conversion.ObjectConverter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** 
 Internal class.
*/
class ResourceReader extends SubObjectHolder
{
	private ChainReader chainReader;

	private static class ChainReader
	{
		private BlockStream source;
		/**
		 * Holds the keys (Long) of the leaf blocks in reading order; blockIndex points into this
		 * list and bufferPos points into buffer.
		 */
		private List offsets;
		/**
		 * Holds the keys of index blocks already walked, so a block reached twice is not read
		 * again and a loop in the tree ends.
		 */
		private Set visitedBlocks = new HashSet();
		private byte[] buffer;
		private int blockIndex;
		private int bufferPos;

		public ChainReader(BlockStream source, BlockIndex blockIndex)
		{
			this.source = source;
			final byte[] data = this.source.readBlock(blockIndex);
			RecordHeader rebk = new RecordHeader(data);
			this.blockIndex = 0;
			this.offsets = new ArrayList();
			this.collectOffsets(rebk.getTime(), (rebk.getLevel() & 255));
			// Starts on the first leaf; an index tree that yields no leaf makes get(0) throw.
			this.buffer = this.source.readBlock(new BlockIndex(((Long) this.offsets.get(0)).longValue()));
			this.bufferPos = 0;
		}

		public Long nextLong()
		{
			// A record never spans two blocks, so any bytes short of 8 at the end of a block are
			// skipped. For example, a 20-byte leaf gives records at 0 and 8 and drops its last 4
			// bytes. The method returns null once the last leaf runs out.
			while (this.bufferPos + 8 > this.buffer.length)
			{
				if (this.blockIndex >= this.offsets.size() - 1)
				{
					return null;
				}

				this.buffer = this.loadNextBlock();
				this.bufferPos = 0;
			}
			final long result = BitConverter.readInt64(this.buffer, this.bufferPos);
			this.bufferPos += 8;
			return result;
		}

		// Walks the index levels down to the leaf blocks and records their keys. An index entry is
		// a 2-byte property key followed by the 4-byte key of the block below.
		private void collectOffsets(BlockIndex blockIndex, int level)
		{
			// Level 0 means the root itself is a leaf, so its key is added and the entry loop then
			// adds nothing.
			if (level == 0)
			{
				this.offsets.add(blockIndex.getKey());
			}
			else if (!this.visitedBlocks.add(blockIndex.getKey()))
			{
				return;
			}

			final byte[] data = this.source.readBlock(blockIndex);
			// A trailing partial entry is ignored. Entries at level 1 are leaf keys, and deeper
			// entries are walked recursively in order.
			for (int i = 0; i + 6 <= data.length; i += 6)
			{
				final long value = BitConverter.readUInt32(data, i + 2);
				if (level > 1)
				{
					this.collectOffsets(new BlockIndex(value), level - 1);
				}
				else if (level == 1)
				{
					this.offsets.add(value);
				}
			}
		}

		private byte[] loadNextBlock()
		{
			this.blockIndex++;
			return this.source.readBlock(new BlockIndex(((Long) this.offsets.get(this.blockIndex)).longValue()));
		}

	}

	ResourceReader(final long nid, final PstFile file)
	{
		super(nid, file);
		final BlockIndex mappingIndex = props.getBlockIndex();
		this.chainReader = new ChainReader(this.props, mappingIndex);
	}

	ResourceReader(final BlockPointer bbtEntry, final long nid, final PstFile file)
	{
		super(bbtEntry, nid, file);
		final BlockIndex mappingIndex = props.getBlockIndex();
		this.chainReader = new ChainReader(this.props, mappingIndex);
	}

	MapiPropertyValue readResource()
	{
		Long typeAndIndex = this.chainReader.nextLong();
		if (typeAndIndex == null)
		{
			return null;
		}

		// Splits the record; for example, 0x0000002A00030005 gives index 0x0005 from bits 0-15,
		// type 3 from bits 16-31 and value 0x2A from the upper 32 bits. Type 3 is inline, so the
		// data is the 8-byte form of 0x2A.
		final int index = (int)(typeAndIndex & 65535);
		final int type = (int)((typeAndIndex & 4294967295L) >> 16);
		final long value = Long.valueOf(typeAndIndex >> 32);
		final byte[] data = this.readBytes(type, value);
		return new MapiPropertyValue(SubstitutionCipher.combineHalves(index, type) & 0xFFFFFFFFL, data);
	}

	private byte[] readBytes(int type, long valueOrReference)
	{
		int tag;
		// Types 2, 3, 4, 10 and 11 hold their value inline. For the listed group, a reference with
		// id type 0 reads a block and any other gives no data. Any remaining type reads a block
		// for id type 0 and otherwise looks up a sub-node.
		switch (type)
		{
			case 2:
			case 3:
			case 4:
			case 10:
			case 11:
				tag = 0;
				break;
			case 5:
			case 6:
			case 7:
			case 20:
			case 64:
			case 72:
				tag = (new PropertyTag(valueOrReference).getIdType() == 0) ? 1 : 4;
				break;
			default:
				tag = (new PropertyTag(valueOrReference).getIdType() == 0) ? 2 : 3;
				break;
		}

		switch (tag)
		{
			case 0:
				return BitConverter.getBytesInt64(valueOrReference & 4294967295L);
			case 1:
			case 2:
				return ((valueOrReference & 4294967295L) == 0) ? null : this.props.readBlock(new BlockIndex(valueOrReference));
			case 3:
				if ((valueOrReference & 4294967295L) != 0)
				{
					PropertyTag innerId = new BlockAddress(valueOrReference).getBlockNumber();
					// Takes the sub-node tree from the entry's second block when there is an
					// entry, and otherwise from the sub-object's pointer.
					return searchDirectory((this.entry != null) ? this.entry.getSecondBlock() : this.subObject.getBlockPointer(), innerId, this.store);
				}

				break;
			default:
				break;
		}

		return null;
	}

	private byte[] searchDirectory(BlockPointer bbtEntry, PropertyTag innerId, PstFile file)
	{
		final RecordStreamWriter item = file.readItem(file.findBbtEntry(bbtEntry));
		// Capacity 3 is a directory. The first entry with the wanted tag whose target is a single
		// block (0) or a block tree (1 or 2) supplies the data, and targets of any other kind are
		// skipped.
		if (item.getCapacity() == 3)
		{
			final DirectoryTable directory = ObjectConverter.cast(item, DirectoryTable.class);
			for (DirectoryItem entry : (Iterable<DirectoryItem>) directory.getEntries())
			{
				if (entry.getTag().getTag() == innerId.getTag())
				{
					final RecordStreamWriter resourceBlockBbtEntry = file.readItem(file.findBbtEntry(entry.getBlockPointer()));
					switch (resourceBlockBbtEntry.getCapacity())
					{
						case 0:
							return ObjectConverter.cast(resourceBlockBbtEntry, DataBlock.class).getData();
						case 1:
						case 2:
							return collectBytes(resourceBlockBbtEntry, file);
						default:
							continue;
					}
				}
			}

			return null;
		}

		// Capacity 4 is a branch: its children are searched depth-first in order, and the first
		// non-null result wins.
		if (item.getCapacity() == 4)
		{
			final BranchNode branch = ObjectConverter.cast(item, BranchNode.class);
			Iterator iterator = branch.getChildren().iterator();
			byte[] data;
			do
			{
				if (!iterator.hasNext())
				{
					return null;
				}

				data = searchDirectory(((ChainLink) iterator.next()).getPointer(), innerId, file);
			}
			while (data == null);

			return data;
		}

		return null;
	}

	private byte[] collectBytes(RecordStreamWriter item, PstFile file)
	{
		byte[] buf = (byte[])null;
		byte[] result = (byte[])null;
		byte[] childBytes = (byte[])null;
		if (item.getCapacity() == 1)
		{
			final BlockBuilder dataTree = ObjectConverter.cast(item, BlockBuilder.class);
			for (Object child : dataTree.getChildren())
			{
				final RecordStreamWriter bbtEntryChild = file.readItem(file.findBbtEntry((BlockPointer) child));
				if (bbtEntryChild.getCapacity() == 0)
				{
					buf = ObjectConverter.cast(bbtEntryChild, DataBlock.class).getData();
				}

				if (result == null)
				{
					result = buf;
				}
				else
				{
					result = SubstitutionCipher.concatArrays(result, buf);
				}
			}

			return result;
		}

		// Capacity 2 flattens each child recursively and appends the results, so the leaves' bytes
		// come out in order. Any other capacity returns null.
		if (item.getCapacity() == 2)
		{
			final DoubleIndirectBlock mappingTree = ObjectConverter.cast(item, DoubleIndirectBlock.class);
			for (Object child : mappingTree.getChildren())
			{
				final RecordStreamWriter bbtEntryChild = file.readItem(file.findBbtEntry((BlockPointer) child));
				childBytes = this.collectBytes(bbtEntryChild, file);
				if (result == null)
				{
					result = childBytes;
				}
				else
				{
					result = SubstitutionCipher.concatArrays(result, childBytes);
				}
			}

			return result;
		}

		return null;
	}

}
