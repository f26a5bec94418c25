/*
 * Reads and edits a block-based B-tree whose blocks come from a NodeBlockChain. The root block
 * holds a RecordHeader with the tree depth, the block index of the top node (getTime), the key
 * width in bytes (major) and the leaf value width (minor). Branch blocks are runs of a key plus a
 * 4-byte child block index, and leaf blocks are runs of a key plus minor bytes. collectPageMap and
 * collectLeafPages parse blocks into Page objects, and insert and removeEntry change those pages
 * in memory and return them. Page.serialize turns a page back into block bytes, and EntryIterable
 * streams leaf entries one at a time.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.DecimalHelper;
import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.collections.DictionaryEntry2;
import com.aspose.email.private_.collections.InsertionOrderedMap;
import com.aspose.email.private_.collections.SortedList2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All walks share storage and the header read once in the constructor. insert raises that header's
 * level in place, so any later walk uses the new depth.
 */
class BTree {
    private NodeBlockChain storage;
    private RecordHeader header;

    public BTree(NodeBlockChain source, BlockIndex root) {
        storage = source;
        // The header is parsed from the root block only here and is never reread.
        header = readHeader(root);
    }

    RecordHeader getHeader() {
        return header;
    }

    NodeBlockChain getStorage() {
        return storage;
    }

    /**
     * root must be a block at the header's level, because the iterator descends that many levels
     * from it before it reads leaf entries.
     */
    public Iterable iterate(BlockIndex root) {
        return newEntryIterable(getHeader().getLevel(), root);
    }

    public InsertionOrderedMap collectPageMap() {
        InsertionOrderedMap result = new InsertionOrderedMap();
        // Only the child with the largest key is followed at each level, so the map holds the
        // rightmost path with one page per level, keyed by the level as a Byte. An empty tree,
        // whose top block index is 0, gives an empty map.
        addPages(getHeader().getTime(), getHeader().getLevel(), result);
        return result;
    }

    public List collectLeafPages() {
        List result = new ArrayList();
        // Every leaf is visited depth-first in the stored order of branch entries, so leaves come
        // back in the order they are stored.
        addLeaves(getHeader().getTime(), getHeader().getLevel(), result);
        return result;
    }

    /**
     * Each leaf value starts with a 4-byte position number. The entry with id is removed from
     * every leaf page that holds it, and then each remaining entry whose position is above the
     * removed one is decremented. For example, removing position 3 turns positions 4 and 7 into 3
     * and 6, while 2 stays. The pages change only in memory, and when id is absent they come back
     * unchanged.
     */
    public List removeEntry(BigDecimal id) {
        List pages = collectLeafPages();
        int index = -1;
        for (int j = 0; j < pages.size(); j++) {
            if ((((BTree.Page) pages.get(j)).getEntries().containsKey(id))) {
                // If several pages hold id, the position read from the last of them is the one
                // used.
                index = BitConverter.readInt32((byte[]) ((BTree.Page) pages.get(j)).getEntries().get(id), 0);
                ((BTree.Page) pages.get(j)).getEntries().remove(id);
            }
        }
        if (index == -1)
            return pages;
        for (int j = 0; j < pages.size(); j++) {
            for (BigDecimal key : (BigDecimal[]) ((BTree.Page) pages.get(j)).getEntries().keySet().toArray(new BigDecimal[((BTree.Page) pages.get(j)).getEntries().size()])) {
                long localIndex = BitConverter.readUInt32((byte[]) ((BTree.Page) pages.get(j)).getEntries().get(key), 0);
                // The stored position is masked to an unsigned value, and the int index widens to
                // long for this comparison.
                if (index < (localIndex & 0xFFFFFFFFL)) {
                    ((BTree.Page) pages.get(j)).getEntries().put(key, BitConverter.getBytesUInt32((localIndex & 0xFFFFFFFFL) - 1));
                }
            }
        }
        return pages;
    }

    /**
     * newData must be exactly minor bytes long. Only pages on the rightmost path from
     * collectPageMap are changed, and they are returned keyed by level as Byte. A page with offset
     * 0 has no block, the same value that addPages treats as no block.
     */
    public InsertionOrderedMap insert(BigDecimal id, byte[] newData) {
        if (newData.length != (header.getMinor() & 0xFF))
            throw new IllegalStateException("The size of new data is incorrect.");

        InsertionOrderedMap collectedPages = collectPageMap();
        if (collectedPages.size() == 0) {
            InsertionOrderedMap newEntries = new InsertionOrderedMap();
            newEntries.put(id, newData);
            // An empty tree becomes a single leaf page holding one entry, sized major plus minor
            // bytes, with offset 0.
            collectedPages.put((byte) 0, new Page((header.getMajor() & 0xFF) + (header.getMinor() & 0xFF), newEntries));
            return collectedPages;
        }

        byte l = 0;
        // The walk goes up from the leaf level, and the first page with room takes the entry and
        // ends the loop.
        while ((l & 0xFF) <= (header.getLevel() & 0xFF)) {
            if (l == 0) {
                // A page may grow to 3580 bytes, and a leaf entry costs major plus minor bytes.
                // With major 8 and minor 4, a 3568-byte leaf still fits (3568 + 12 = 3580), but a
                // 3570-byte leaf does not (3582).
                if (((Page) collectedPages.get(l)).getSize() + (header.getMajor() & 0xFF) + (header.getMinor() & 0xFF) <= 3580) {
                    ((Page) collectedPages.get(l)).getEntries().put(id, newData);
                    break;
                }
            } else if (((Page) collectedPages.get(l)).getSize() + (header.getMajor() & 0xFF) + 4 <= 3580) {
                ((Page) collectedPages.get(l)).getEntries().put(id, new BlockIndex(0L));
                break;
            }
            // A full page below the top restarts with only the new entry and offset 0, and the
            // loop then adds an entry one level up that points at it.
            if (l != header.getLevel()) {
                ((Page) collectedPages.get(l)).getEntries().clear();
                if (l == 0) {
                    ((Page) collectedPages.get(l)).getEntries().put(id, newData);
                } else {
                    ((Page) collectedPages.get(l)).getEntries().put(id, new BlockIndex(0L));
                }
                ((Page) collectedPages.get(l)).setOffset(new BlockIndex(0L));
                l += 1;
                continue;
            }
            // When the top page is full, the tree grows a level. A new top page gets two entries:
            // the old top's smallest key, pointing at its current block, and id, pointing at the
            // fresh page.
            header.incrementLevel();
            InsertionOrderedMap entry = new InsertionOrderedMap();
            // This key and the offset on the next line must be read before the page is cleared and
            // its offset reset below, or the new top would lose its link to the old block.
            BigDecimal minElement = minKey(((Page) collectedPages.get(l)).getEntries().keySet());
            entry.put(minElement, ((Page) collectedPages.get(l)).getOffset());
            entry.put(id, new BlockIndex(0L));
            // The size counts two branch entries of major plus 4 bytes each. The key is the raised
            // level as a Byte, matching how addPages keys pages.
            collectedPages.put(header.getLevel(), new Page(2 * ((header.getMajor() & 0xFF) + 4), new BlockIndex(0L), entry));
            ((Page) collectedPages.get(l)).getEntries().clear();
            if (l == 0) {
                ((Page) collectedPages.get(l)).getEntries().put(id, newData);
            } else {
                ((Page) collectedPages.get(l)).getEntries().put(id, new BlockIndex(0L));
            }
            ((Page) collectedPages.get(l)).setOffset(new BlockIndex(0L));
            ((Page) collectedPages.get(l)).setSize((l == 0 ? newData.length : 4) + (getHeader().getMajor() & 0xFF));
            break;
        }
        return collectedPages;
    }

    /**
     * An empty collection yields Long.MAX_VALUE.
     */
    private BigDecimal minKey(java.lang.Iterable collection) {
        BigDecimal result = new BigDecimal(Long.MAX_VALUE);
        for (BigDecimal value : (Iterable<BigDecimal>) collection) {
            result = result.min(value);
        }
        return result;
    }

    private void addPages(BlockIndex index, byte level, InsertionOrderedMap container) {
        byte[] data = storage.readBytes(index);

        // A block index of 0 ends the walk with nothing added, whether it comes from an empty tree
        // or from a zero child link.
        if ((index.getKey() & 0xFFFFFFFFL) == 0)
            return;
        // The level is compared unsigned, so every level other than 0 is parsed as a branch.
        if ((level & 0xFF) > 0) {
            java.util.Map entries = parseEntries(data, header.getMajor());
            container.put(level, new Page(data.length, index, entries));

            byte nextLevel = (byte) (level - 1);
            // The largest key starts from zero, and its child is the only one visited below this
            // level.
            BigDecimal maxKey = BigDecimal.ZERO;
            for (java.util.Map.Entry<BigDecimal, BlockIndex> entry : (java.util.Set<java.util.Map.Entry<BigDecimal, BlockIndex>>) entries.entrySet()) {
                maxKey = maxKey.max(entry.getKey());
            }
            addPages((BlockIndex) entries.get(maxKey), nextLevel, container);
        } else if (level == 0) {
            java.util.Map entries = parseNodeEntries(data, header.getMajor(), header.getMinor());
            container.put(level, new Page(data.length, index, entries));
        }
    }

    private void addLeaves(BlockIndex index, byte level, List container) {
        byte[] data = storage.readBytes(index);

        // A zero block index contributes no leaves.
        if ((index.getKey() & 0xFFFFFFFFL) == 0)
            return;
        if ((level & 0xFF) > 0) {
            java.util.Map entries = parseEntries(data, header.getMajor());
            byte nextLevel = (byte) (level - 1);
            // Children are visited in the map's order, which is the order the entries were read
            // from the block.
            for (java.util.Map.Entry entry : (java.util.Set<java.util.Map.Entry>) entries.entrySet()) {
                addLeaves((BlockIndex) entries.get(entry.getKey()), nextLevel, container);
            }
        } else if (level == 0) {
            java.util.Map entries = parseNodeEntries(data, header.getMajor(), header.getMinor());
            container.add(new Page(data.length, index, entries));
        }
    }

    private Iterable newEntryIterable(byte level, BlockIndex root) {
        return new EntryIterable(this, level, root);
    }

    private RecordHeader readHeader(BlockIndex index) {
        byte[] bytes = storage.readBytes(index);
        return new RecordHeader(bytes);
    }

    /**
     * Reads pairs until the block ends: a key of idLength bytes, with 2, 4 and 8 read as unsigned
     * integers and 16 read as a decimal, followed by a 4-byte child block index. A repeated key
     * keeps only its later value.
     */
    private java.util.Map parseEntries(byte[] value, byte idLength) {
        java.util.Map<BigDecimal, BlockIndex> result = new InsertionOrderedMap();
        Stream input = new Stream(value);
        try {
            BinaryReader reader = new BinaryReader(input);
            BigDecimal keyValue = BigDecimal.ZERO;
            while (input.getPosition() != input.getLength()) {
                switch (idLength) {
                    case 2:
                        keyValue = new BigDecimal(reader.readUInt16() & 0xFFFF);
                        break;
                    case 4:
                        keyValue = new BigDecimal(reader.readUInt32() & 0xFFFFFFFFL);
                        break;
                    case 8:
                        keyValue = new BigDecimal(reader.readUInt64());
                        break;
                    case 16:
                        keyValue = reader.readDecimal();
                        break;
                }
                result.put(keyValue, new BlockIndex(reader.readUInt32()));
            }
            reader.close();
        } finally {
            // The stream is disposed in finally, so it is released even when a read fails partway.
            if (input != null) 
                input.dispose();
        }
        return result;
    }

    /**
     * Uses the same layout as parseEntries, except that each value is the next segmentLength
     * bytes, kept raw.
     */
    private java.util.Map parseNodeEntries(byte[] value, byte idLength, byte segmentLength) {
        java.util.Map<BigDecimal, byte[]> result = new InsertionOrderedMap();
        Stream input = new Stream(value);
        try {
            BinaryReader reader = new BinaryReader(input);
            BigDecimal keyValue = BigDecimal.ZERO;
            while (input.getPosition() != input.getLength()) {
                switch (idLength) {
                    case 2:
                        keyValue = new BigDecimal(reader.readUInt16() & 0xFFFF);
                        break;
                    case 4:
                        keyValue = new BigDecimal(reader.readUInt32() & 0xFFFFFFFFL);
                        break;
                    case 8:
                        keyValue = new BigDecimal(reader.readUInt64());
                        break;
                    case 16:
                        keyValue = reader.readDecimal();
                        break;
                }
                result.put(keyValue, reader.readBytes(segmentLength & 0xFF));
            }
            reader.close();
        } finally {
            if (input != null) 
                input.dispose();
        }
        return result;
    }

    /**
     * size is the byte length of the block the page came from, or the length it was sized for.
     * offset is its block index, or 0 when it has none yet. entries maps keys to child BlockIndex
     * values on branch pages, or to raw byte arrays on leaf pages.
     */
    static class Page {
        private int size;
        private BlockIndex offset;
        private java.util.Map entries = new InsertionOrderedMap();

        public Page(int size, BlockIndex offset, java.util.Map entries) {
            this.size = size;
            this.offset = offset;
            this.entries = entries;
        }

        public Page(int size, java.util.Map entries) {
            this.size = size;
            this.offset = new BlockIndex(0L);
            this.entries = entries;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int value) {
            size = value;
        }

        public BlockIndex getOffset() {
            return offset;
        }

        public void setOffset(BlockIndex value) {
            offset = value;
        }

        public java.util.Map getEntries() {
            return entries;
        }

        /**
         * Writes entries sorted ascending by key, whatever the map's order, with each key in
         * keyLength bytes. A valueLength of 0 expects byte-array values, and any other value
         * expects BlockIndex values.
         */
        public byte[] serialize(byte keyLength, byte valueLength) {
            SortedList2 list = new SortedList2();
            for (java.util.Map.Entry entry : (java.util.Set<java.util.Map.Entry>) entries.entrySet()) {
                list.add((BigDecimal) entry.getKey(), entry.getValue());
            }
            Stream output = new Stream();
            try {
                BinaryWriter writer = new BinaryWriter(output);
                for (DictionaryEntry2 item : (java.lang.Iterable<DictionaryEntry2>) list) {
                    switch (keyLength) {
                        case 2:
                            writer.write(DecimalHelper.toUInt16((BigDecimal) item.getKey()));
                            break;
                        case 4:
                            writer.write(DecimalHelper.toUInt32((BigDecimal) item.getKey()));
                            break;
                        case 8:
                            writer.writeUInt64(DecimalHelper.toUInt64((BigDecimal) item.getKey()));
                            break;
                        case 16:
                            writer.write((BigDecimal) item.getKey());
                            break;
                    }
                    // a value length of 0 marks leaf data, otherwise a child block index is written
                    if (valueLength == 0) {
                        writer.write((byte[]) item.getValue());
                    } else {
                        writer.write(((BlockIndex) item.getValue()).getKey());
                    }
                }
                writer.flush();
                return output.toArray();
            } finally {
                if (output != null) 
                    output.dispose();
            }
        }
    }

    /**
     * Holds what one iteration needs, and each iterator() call starts a fresh walk from root.
     */
    private static final class EntryIterable implements Iterable {
        private BTree tree;
        private byte level;
        private BlockIndex root;

        public EntryIterable(BTree owner, byte level, BlockIndex index) {
            tree = owner;
            this.level = level;
            root = index;
        }

        @Override
        public Iterator iterator() {
            return new EntryIterator(this);
        }

        private static final class EntryIterator implements Iterator {
            private EntryIterable iterable;
            private Iterator leafIterator;
            private DecimalObjectPair current;
            private BinaryReader reader;

            public EntryIterator(EntryIterable iterable) {
                this.iterable = iterable;
                // With a top block index of 0, leafIterator stays null and hasNext returns false
                // at once. Otherwise all leaf block indexes are gathered before any leaf is read.
                if ((this.iterable.tree.getHeader().getTime().getKey() & 0xFFFFFFFFL) != 0) {
                    byte level = this.iterable.level;
                    List leaves = new ArrayList();
                    collectLeaves(level, this.iterable.root, leaves);
                    leafIterator = leaves.iterator();
                }
            }

            @Override
            public boolean hasNext() {
                // The next leaf block is opened only when no block is being read.
                if (reader == null && leafIterator != null && leafIterator.hasNext()) {
                    byte[] blockData = iterable.tree.storage.readBytes(new BlockIndex((Long) leafIterator.next()));
                    Stream input = new Stream(blockData);
                    reader = new BinaryReader(input);
                }
                if (reader != null) {
                    BigDecimal keyValue = BigDecimal.ZERO;
                    // Each call reads one entry into current: a key of major bytes, then minor
                    // bytes of data. At the end of a block the reader is closed and the call
                    // recurses to open the next leaf, so empty leaf blocks are skipped.
                    if (reader.getStream().getPosition() != reader.getStream().getLength()) {
                        switch (iterable.tree.header.getMajor()) {
                            case 2:
                                keyValue = new BigDecimal(reader.readUInt16() & 0xFFFF);
                                break;
                            case 4:
                                keyValue = new BigDecimal(reader.readUInt32() & 0xFFFFFFFFL);
                                break;
                            case 8:
                                keyValue = new BigDecimal(reader.readUInt64());
                                break;
                            case 16:
                                keyValue = reader.readDecimal();
                                break;
                        }
                        byte[] data = reader.readBytes(iterable.tree.header.getMinor() & 0xFF);
                        current = new DecimalObjectPair(keyValue, data);
                        return true;
                    } else {
                        reader.close();
                        reader = null;
                        return hasNext();
                    }
                }
                return false;
            }

            /**
             * At level 0, root is itself the leaf. At level 1, each child index read is a leaf,
             * and deeper levels recurse, so leaves come back in stored order.
             */
            private void collectLeaves(byte level, BlockIndex root, List leaves) {
                if (level == 0) {
                    leaves.add(root.getKey());
                } else {
                    byte[] blockData = iterable.tree.storage.readBytes(root);
                    Stream input = new Stream(blockData);
                    try {
                        BinaryReader reader = new BinaryReader(input);
                        while (input.getPosition() != input.getLength()) {
                            // the key is skipped, only the child block index is needed
                            switch (iterable.tree.header.getMajor()) {
                                case 2: 
                                    reader.readUInt16();
                                    break;
                                case 4: 
                                    reader.readUInt32();
                                    break;
                                case 8: 
                                    reader.readUInt64();
                                    break;
                                case 16: 
                                    reader.readDecimal();
                                    break;
                            }
                            if (level == 1) {
                                leaves.add(reader.readUInt32());
                            } else {
                                collectLeaves((byte) (level - 1), new BlockIndex(reader.readUInt32()), leaves);
                            }
                        }
                        reader.close();
                    } finally {
                        if (input != null) 
                            input.dispose();
                    }
                }
            }

            /**
             * Holds the entry read by the last hasNext that returned true, or null before the
             * first one.
             */
            public DecimalObjectPair getCurrent() {
                return current;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            // the entry is read ahead by hasNext()
            @Override
            public Object next() {
                // next does not advance. Calling hasNext twice skips an entry, and calling next
                // twice returns the same one, so the two calls must alternate.
                return getCurrent();
            }
        }
    }
}
