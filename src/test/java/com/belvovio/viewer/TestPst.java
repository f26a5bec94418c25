/*
 * Assembles a PST file as a byte array from messages collected per folder. build() adds the store,
 * the name-to-id map, the six folders and the receive table to an Ndb, whose write() then lays out
 * the B-trees, maps and header and returns the file. Property contexts and table contexts come
 * from pc and tc, which fill a Heap and turn it into blocks plus any oversized values as subnodes
 * inside a Content. Ndb.node writes those blocks as soon as it is called and records one node
 * entry; nothing reaches the file before write() sorts the nodes and blocks. Message node ids come
 * from an instance counter that build() does not reset.
 */
package com.belvovio.viewer;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes a small Unicode Outlook data file (.pst) as the open [MS-PST] layout describes it: header, node and block
 * B-trees, heap-on-node property contexts and table contexts. The store has the usual top folders ("Top of Personal
 * Folders" with "Deleted Items", "Inbox" and "Sent Items", and "Search Root"), each folder with its hierarchy, contents
 * and associated-contents tables, a receive-folder table naming the Inbox for "IPM", and the messages given to
 * {@link #message}, each with its recipient table. A heap that outgrows a block goes on in further blocks, values and
 * row matrices over 3580 bytes go to subnodes, and data over 8176 bytes is split into blocks under an XBLOCK. The node
 * and block B-trees have at most two levels (up to 300 nodes and 400 blocks), and the file stays within the first
 * allocation map (253,952 bytes from 0x4400).
 */
final class TestPst {
    /**
     * The low five bits of a node id hold its type; folder() keeps the rest of a folder's id and
     * swaps those bits for 0x0D, 0x0E and 0x0F to name its three tables.
     */
    private static final int NID_STORE = 0x21, NID_NAME_MAP = 0x61, NID_ROOT = 0x122, NID_RECEIVE_TABLE = 0x62B;
    static final int NID_IPM = 0x8022, NID_SEARCH_ROOT = 0x8042, NID_DELETED = 0x8062, NID_INBOX = 0x8082, NID_SENT = 0x80A2;
    /**
     * The same 16 bytes go into the store's property context and into every entry id built by
     * entryId.
     */
    private static final byte[] STORE_KEY = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    /**
     * The low 16 bits of each property tag are compared with these types.
     */
    private static final int PT_LONG = 0x0003, PT_BOOLEAN = 0x000B, PT_SYSTIME = 0x0040, PT_UNICODE = 0x001F, PT_BINARY = 0x0102;
    private static final long FILETIME_2024 = 133485408000000000L;

    /**
     * Keyed by folder nid; the lists keep the order of the calls, which is the order of the
     * message nids and of the contents-table rows.
     */
    private final Map<Integer, List<String[]>> messages = new LinkedHashMap<>();
    /**
     * Each message nid is this counter shifted left by five with type 0x04, so the first message
     * is 0x10000 << 5 | 0x04 = 0x200004.
     */
    private int nextMessageIndex = 0x10000;

    /** Adds a message (subject, sender name, sender address, recipient, body: HTML when it starts with "<") to the folder. */
    TestPst message(int folderNid, String subject, String senderName, String senderAddress, String to, String body) {
        // A folder nid outside the six built in build() is accepted here but never read, so those
        // messages are not written.
        messages.computeIfAbsent(folderNid, k -> new ArrayList<>()).add(new String[]{subject, senderName, senderAddress, to, body});
        return this;
    }

    byte[] build() {
        // A fresh Ndb is used each time, but nextMessageIndex keeps counting, so a second build
        // numbers its messages further on.
        Ndb ndb = new Ndb();
        ndb.node(NID_STORE, 0, pc(props(
                0x0FF90102, STORE_KEY,
                0x3001001F, "Test storage",
                0x35E00102, entryId(NID_IPM),
                0x35E30102, entryId(NID_DELETED),
                0x35E40102, entryId(NID_SENT),
                0x35E70102, entryId(NID_SEARCH_ROOT))));
        // one numeric named property (id 0x8005 in PS_MAPI), as the name-to-id map's streams hold them
        ndb.node(NID_NAME_MAP, 0, pc(props(0x00010003, 251, 0x00020102, new byte[16], 0x00030102, new byte[]{5, (byte) 0x80, 0, 0, 2, 0, 0, 0},
                0x00040102, new byte[4])));
        // The root folder names itself as its own parent.
        folder(ndb, NID_ROOT, NID_ROOT, "", "", NID_IPM, NID_SEARCH_ROOT);
        folder(ndb, NID_IPM, NID_ROOT, "Top of Personal Folders", "", NID_DELETED, NID_INBOX, NID_SENT);
        folder(ndb, NID_SEARCH_ROOT, NID_ROOT, "Search Root", "");
        folder(ndb, NID_DELETED, NID_IPM, "Deleted Items", "IPF.Note");
        folder(ndb, NID_INBOX, NID_IPM, "Inbox", "IPF.Note");
        folder(ndb, NID_SENT, NID_IPM, "Sent Items", "IPF.Note");
        Map<Integer, Object> receive = props(0x001A001F, "IPM", 0x66050003, NID_INBOX);
        // The receive table has one row with row id 1, pairing the text "IPM" with the Inbox nid.
        ndb.node(NID_RECEIVE_TABLE, 0, tc(new int[]{0x001A001F, 0x66050003}, List.of(1), List.of(receive)));
        return ndb.write();
    }

    private void folder(Ndb ndb, int nid, int parent, String name, String containerClass, int... children) {
        List<String[]> own = messages.getOrDefault(nid, List.of());
        // The message count is the number of messages queued for this folder, the second count is
        // 0, and the boolean is true only when the folder has child folders.
        Map<Integer, Object> p = props(0x3001001F, name, 0x36020003, own.size(), 0x36030003, 0, 0x360A000B, children.length > 0);
        if (!containerClass.isEmpty()) {
            p.put(0x3613001F, containerClass);
        }
        ndb.node(nid, parent, pc(p));

        int[] hierarchyColumns = {0x3001001F, 0x36020003, 0x36030003, 0x360A000B, 0x3613001F};
        List<Integer> childIds = new ArrayList<>();
        List<Map<Integer, Object>> childRows = new ArrayList<>();
        for (int child : children) {
            childIds.add(child);
            childRows.add(props(0x3001001F, folderName(child), 0x36020003, messages.getOrDefault(child, List.of()).size(),
                    0x36030003, 0, 0x360A000B, false, 0x3613001F, child == NID_SEARCH_ROOT || child == NID_IPM ? "" : "IPF.Note"));
        }
        // Example: Inbox 0x8082 >>> 5 is 0x404, so its hierarchy table is 0x404 << 5 | 0x0D =
        // 0x808D.
        int index = nid >>> 5;
        ndb.node(index << 5 | 0x0D, 0, tc(hierarchyColumns, childIds, childRows));

        int[] contentsColumns = {0x001A001F, 0x0037001F, 0x0042001F, 0x0C1A001F, 0x0E04001F, 0x0E060040, 0x0E070003, 0x00170003};
        List<Integer> messageIds = new ArrayList<>();
        List<Map<Integer, Object>> messageRows = new ArrayList<>();
        for (String[] m : own) {
            // Nids are assigned while the folders are built, so they follow the folder order in
            // build() and then the message order within each folder.
            int messageNid = (nextMessageIndex++) << 5 | 0x04;
            // The contents row repeats a subset of the message's own properties and uses the
            // message nid as its row id.
            Map<Integer, Object> row = props(0x001A001F, "IPM.Note", 0x0037001F, m[0], 0x0042001F, m[1], 0x0C1A001F, m[1], 0x0E04001F, m[3],
                    0x0E060040, FILETIME_2024, 0x0E070003, 1, 0x00170003, 1);
            messageIds.add(messageNid);
            messageRows.add(row);
            Map<Integer, Object> mp = props(0x001A001F, "IPM.Note", 0x0037001F, m[0], 0x0042001F, m[1], 0x0C1A001F, m[1], 0x0C1F001F, m[2],
                    0x0C1E001F, "SMTP", 0x0E04001F, m[3], 0x1000001F, m[4], 0x0E060040, FILETIME_2024, 0x00390040, FILETIME_2024,
                    0x0E070003, 1, 0x00170003, 1, 0x3FDE0003, 65001);
            if (m[4].startsWith("<")) {
                // an HTML body is kept as Outlook keeps it: bytes in the message's code page (65001) under PR_HTML
                mp.put(0x10130102, ((String) mp.remove(0x1000001F)).getBytes(StandardCharsets.UTF_8));
            }
            int[] recipientColumns = {0x0C150003, 0x3001001F, 0x3002001F, 0x3003001F, 0x39FE001F, 0x30000003};
            Map<Integer, Object> recipient = props(0x0C150003, 1, 0x3001001F, m[3], 0x3002001F, "SMTP", 0x3003001F, m[3],
                    0x39FE001F, m[3], 0x30000003, 0);
            Content message = pc(mp);
            // Only the first data block of the recipient table is kept as subnode 0x692, so that
            // table must fit in one heap block and must not need subnodes of its own.
            message.subnodes.put(0x692L, tc(recipientColumns, List.of(0), List.of(recipient)).data.get(0));
            ndb.node(messageNid, nid, message);
        }
        // The associated-contents table has one column besides the fixed two and no rows.
        ndb.node(index << 5 | 0x0E, 0, tc(contentsColumns, messageIds, messageRows));
        ndb.node(index << 5 | 0x0F, 0, tc(new int[]{0x001A001F}, List.of(), List.of()));
    }

    private static String folderName(int nid) {
        switch (nid) {
            case NID_IPM: return "Top of Personal Folders";
            case NID_SEARCH_ROOT: return "Search Root";
            case NID_DELETED: return "Deleted Items";
            case NID_INBOX: return "Inbox";
            default: return "Sent Items";
        }
    }

    /**
     * 24 bytes: four zero bytes, the 16-byte store key, then the 4-byte nid.
     */
    private static byte[] entryId(int nid) {
        return ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN).putInt(0).put(STORE_KEY).putInt(nid).array();
    }

    /**
     * A TreeMap keeps the tags in ascending order, which pc relies on for its sorted BTH records;
     * a repeated tag keeps the later value, and an odd argument count fails at i + 1.
     */
    private static Map<Integer, Object> props(Object... tagsAndValues) {
        Map<Integer, Object> map = new TreeMap<>();
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            map.put((Integer) tagsAndValues[i], tagsAndValues[i + 1]);
        }
        return map;
    }

    /** The bytes of a value that does not sit in a cell or a property record itself. */
    private static byte[] valueBytes(int type, Object value) {
        // Only text, binary and time values have out-of-line bytes; any other type throws.
        switch (type) {
            case PT_UNICODE: return ((String) value).getBytes(StandardCharsets.UTF_16LE);
            case PT_BINARY: return (byte[]) value;
            case PT_SYSTIME: return le(8, (Long) value);
            default: throw new IllegalArgumentException("type " + type);
        }
    }

    private static int inline(int type, Object value) {
        // Booleans become 1 or 0; every other type reaching here must hold an Integer.
        return type == PT_BOOLEAN ? ((Boolean) value ? 1 : 0) : (Integer) value;
    }

    /** A property context: a heap whose user root is a BTH from property id to (type, value or HID or subnode). */
    private static Content pc(Map<Integer, Object> props) {
        Content content = new Content();
        Heap heap = new Heap(content);
        // Allocated first, the header gets HID 0x20 (block 0, item 1); it is a placeholder that
        // set() fills once the records' HID is known.
        int header = heap.alloc(new byte[8]);
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        for (Map.Entry<Integer, Object> e : props.entrySet()) {
            int tag = e.getKey(), type = tag & 0xFFFF;
            int value;
            if (type == PT_LONG || type == PT_BOOLEAN) {
                value = inline(type, e.getValue());
            } else {
                byte[] data = valueBytes(type, e.getValue());
                // An empty value is recorded as HID 0 instead of an allocation.
                value = data.length == 0 ? 0 : heap.value(data);
            }
            // Each record is 8 bytes: 2-byte property id, 2-byte type, 4-byte value, matching the
            // key size 2 and entry size 6 given to bthHeader.
            records.writeBytes(le(2, tag >>> 16));
            records.writeBytes(le(2, type));
            records.writeBytes(le(4, value));
        }
        // All records share one allocation, so the BTH root is a single leaf.
        int root = heap.alloc(records.toByteArray());
        heap.set(header, bthHeader(2, 6, root));
        // The client signature 0xBC marks a property context; tc passes 0x7C.
        content.data = heap.toBlocks(0xBC, header);
        return content;
    }

    /** A table context with the row id and row version columns and the given ones, one row per id. */
    private static Content tc(int[] columns, List<Integer> rowIds, List<Map<Integer, Object>> rows) {
        Content content = new Content();
        Heap heap = new Heap(content);
        // Allocated first and second, the row index header and TCINFO get HIDs 0x20 and 0x40; both
        // are placeholders replaced with bytes of the same length later.
        int rowIndex = heap.alloc(new byte[8]);
        int info = heap.alloc(new byte[22 + 8 * (2 + columns.length)]);
        List<int[]> descs = new ArrayList<>();  // tag, ibData, cbData, iBit
        int offset = 8;
        // Row id and row version always take cells 0 and 4 and CEB bits 0 and 1.
        descs.add(new int[]{0x67F20003, 0, 4, 0});
        descs.add(new int[]{0x67F30003, 4, 4, 1});
        int bit = 2;
        int[] ends = new int[4];
        int[] sizes = {8, 4, 2, 1};
        // Columns are laid out by cell size, 8 then 4, 2 and 1 bytes, and ends records the offset
        // after each group. For the contents columns: the time column at 8 ends group one at 16,
        // seven 4-byte columns end at 44, and the 2- and 1-byte ends stay 44.
        for (int g = 0; g < sizes.length; g++) {
            for (int tag : columns) {
                int type = tag & 0xFFFF;
                // No column type here maps to 2 bytes, so that group is always empty.
                int cb = type == PT_SYSTIME ? 8 : type == PT_BOOLEAN ? 1 : 4;
                if (cb == sizes[g]) {
                    descs.add(new int[]{tag, offset, cb, bit++});
                    offset += cb;
                }
            }
            ends[g] = offset;
        }
        int end4 = ends[1], end2 = ends[2], end1 = ends[3];
        // The CEB bitmap follows the cells with one bit per column; for the contents table that is
        // 44 + (10 + 7) / 8 = 46 bytes a row.
        int rowSize = end1 + (descs.size() + 7) / 8;
        ByteArrayOutputStream matrix = new ByteArrayOutputStream();
        TreeMap<Long, byte[]> index = new TreeMap<>();
        for (int r = 0; r < rows.size(); r++) {
            byte[] row = new byte[rowSize];
            Map<Integer, Object> values = new TreeMap<>(rows.get(r));
            values.put(0x67F20003, rowIds.get(r));
            values.put(0x67F30003, 1);
            for (int[] d : descs) {
                Object value = values.get(d[0]);
                // A column missing from the row keeps a zero cell and a clear bit.
                if (value == null) {
                    continue;
                }
                int type = d[0] & 0xFFFF;
                byte[] cell;
                if (type == PT_LONG || type == PT_BOOLEAN) {
                    cell = le(d[2], inline(type, value));
                } else if (type == PT_SYSTIME) {
                    cell = le(8, (Long) value);
                } else {
                    byte[] data = valueBytes(type, value);
                    cell = le(4, data.length == 0 ? 0 : heap.value(data));
                }
                System.arraycopy(cell, 0, row, d[1], d[2]);
                // Bits are set from the most significant end, so iBit 0 is 0x80 of the first CEB
                // byte and iBit 9 is 0x40 of the second.
                row[end1 + d[3] / 8] |= (byte) (0x80 >>> (d[3] % 8));
            }
            matrix.writeBytes(row);
            // The row index maps each row id to its row position; the TreeMap orders it by row id
            // for the BTH.
            index.put((long) rowIds.get(r), le(4, r));
        }
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        index.forEach((key, value) -> {
            records.writeBytes(le(4, key));
            records.writeBytes(value);
        });
        // An empty table records HID 0 for both the row index root and the row matrix.
        int indexRoot = index.isEmpty() ? 0 : heap.alloc(records.toByteArray());
        heap.set(rowIndex, bthHeader(4, 4, indexRoot));
        // Through value(), a row matrix over 3580 bytes becomes a subnode, and its nid is stored
        // in place of a HID.
        int rowsHid = rows.isEmpty() ? 0 : heap.value(matrix.toByteArray());
        // Descriptors are sorted by unsigned tag only after the cells are placed, so each keeps
        // the offset and bit given in size order.
        descs.sort((a, b) -> Integer.compareUnsigned(a[0], b[0]));
        ByteArrayOutputStream tcInfo = new ByteArrayOutputStream();
        // TCINFO: signature, column count, the four group end offsets, row index HID, row matrix
        // HID, a zero, then 8 bytes per column (tag, offset, size, bit).
        tcInfo.write(0x7C);
        tcInfo.write(descs.size());
        for (int ib : new int[]{end4, end2, end1, rowSize}) {
            tcInfo.writeBytes(le(2, ib));
        }
        tcInfo.writeBytes(le(4, rowIndex));
        tcInfo.writeBytes(le(4, rowsHid));
        tcInfo.writeBytes(le(4, 0));
        for (int[] d : descs) {
            tcInfo.writeBytes(le(4, d[0]));
            tcInfo.writeBytes(le(2, d[1]));
            tcInfo.write(d[2]);
            tcInfo.write(d[3]);
        }
        heap.set(info, tcInfo.toByteArray());
        content.data = heap.toBlocks(0x7C, info);
        return content;
    }

    /**
     * BTH header: signature 0xB5, key size, entry size, zero index levels, then the root HID in
     * little-endian order.
     */
    private static byte[] bthHeader(int cbKey, int cbEnt, int root) {
        return new byte[]{(byte) 0xB5, (byte) cbKey, (byte) cbEnt, 0, (byte) root, (byte) (root >>> 8), (byte) (root >>> 16), (byte) (root >>> 24)};
    }

    /** A node's data and its subnodes (by subnode id). */
    private static final class Content {
        List<byte[]> data;
        final TreeMap<Long, byte[]> subnodes = new TreeMap<>();
    }

    /** A heap: allocations addressed by HID (block << 16 | index << 5); values over 3580 bytes go to subnodes. */
    private static final class Heap {
        /**
         * The heap starts with one empty block, so the first allocation lands in block 0.
         */
        private final List<List<byte[]>> blocks = new ArrayList<>(List.of(new ArrayList<>()));
        private final Content owner;

        Heap(Content owner) {
            this.owner = owner;
        }

        int value(byte[] data) {
            if (data.length <= 3580) {
                return alloc(data);
            }
            // Subnode nids are numbered 1, 2, ... with low bits 0x1F, so the first is 1 << 5 |
            // 0x1F = 0x3F.
            int nid = (owner.subnodes.size() + 1) << 5 | 0x1F;
            owner.subnodes.put((long) nid, data);
            return nid;
        }

        int alloc(byte[] data) {
            List<byte[]> block = blocks.get(blocks.size() - 1);
            // Bytes the last block would use: its header (12 in block 0, 66 in blocks 8, 136, ...,
            // else 2), the page map's 4-byte counts, one 2-byte offset per item including the new
            // one plus the end offset, and one possible pad byte. An empty block 0 starts at 12 +
            // 4 + 4 + 1 = 21.
            int used = (blocks.size() == 1 ? 12 : blocks.size() % 128 == 9 ? 66 : 2) + 4 + 2 * (block.size() + 2) + 1;
            for (byte[] item : block) {
                used += item.length;
            }
            if (used + data.length > 8176) {
                block = new ArrayList<>();
                blocks.add(block);
            }
            block.add(data);
            // HID of the new item: the second item in block 0 is 2 << 5 = 0x40, the first in block
            // 1 is 0x10020.
            return block.size() << 5 | (blocks.size() - 1) << 16;
        }

        void set(int hid, byte[] data) {
            // The slot is replaced in place without rechecking the block's size, so the new bytes
            // must be as long as the placeholder.
            blocks.get(hid >>> 16).set(((hid & 0xFFFF) >>> 5) - 1, data);
        }

        /** The heap's blocks: the first with the heap header, block 8, 136, ... with a fill-level map, each with its page map. */
        List<byte[]> toBlocks(int clientSig, int userRoot) {
            List<byte[]> out = new ArrayList<>();
            for (int b = 0; b < blocks.size(); b++) {
                // These header sizes must match those assumed in alloc for the same block.
                int headerSize = b == 0 ? 12 : b % 128 == 8 ? 66 : 2;
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                List<Integer> starts = new ArrayList<>();
                int pos = headerSize;
                for (byte[] item : blocks.get(b)) {
                    starts.add(pos);
                    body.writeBytes(item);
                    pos += item.length;
                }
                int end = pos;
                // The page map must start at an even offset, so the body is padded while end
                // records the unpadded end of the last item.
                if (pos % 2 != 0) {
                    body.write(0);
                    pos++;
                }
                ByteArrayOutputStream block = new ByteArrayOutputStream();
                // The block's first two bytes give the page map's offset.
                block.writeBytes(le(2, pos));
                if (b == 0) {
                    block.write(0xEC);
                    // Block 0 header: 0xEC signature, client signature, user root HID, and four
                    // zero fill-level bytes.
                    block.write(clientSig);
                    block.writeBytes(le(4, userRoot));
                    block.writeBytes(le(4, 0));
                } else if (headerSize == 66) {
                    block.writeBytes(new byte[64]);
                }
                block.writeBytes(body.toByteArray());
                block.writeBytes(le(2, starts.size()));
                block.writeBytes(le(2, 0));
                for (int start : starts) {
                    block.writeBytes(le(2, start));
                }
                block.writeBytes(le(2, end));
                out.add(block.toByteArray());
            }
            return out;
        }
    }

    /** The node and block layer: blocks, the node B-tree, the block B-tree and the header. */
    private static final class Ndb {
        /**
         * Blocks and pages are written from this offset, after the header area, the allocation map
         * page at 0x4400 and the page map page at 0x4600.
         */
        private static final int FIRST_DATA = 0x4800;
        private final ByteArrayOutputStream data = new ByteArrayOutputStream();
        private final List<long[]> nodes = new ArrayList<>();   // nid, bidData, bidSub, parent
        private final List<long[]> blocks = new ArrayList<>();  // bid, ib, cb
        /**
         * Block ids and page ids advance by 4 from separate counters; internal blocks (XBLOCK,
         * subnode lists) also set bit 0x2.
         */
        private long nextBid = 4;
        private long nextPageBid = 4;

        /** A block of data; data over 8176 bytes is split into data blocks under an XBLOCK. */
        long block(byte[] content, boolean internal) {
            // Example: 20000 bytes become parts of 8176, 8176 and 3648 bytes under one XBLOCK.
            if (content.length > 8176) {
                List<byte[]> parts = new ArrayList<>();
                for (int from = 0; from < content.length; from += 8176) {
                    parts.add(java.util.Arrays.copyOfRange(content, from, Math.min(content.length, from + 8176)));
                }
                return blocks(parts);
            }
            long bid = internal ? nextBid | 2 : nextBid;
            nextBid += 4;
            long ib = FIRST_DATA + data.size();
            // A slot is the content plus a 16-byte trailer rounded up to 64 bytes: 100 bytes take
            // 128.
            int size = (content.length + 16 + 63) / 64 * 64;
            byte[] slot = new byte[size];
            System.arraycopy(content, 0, slot, 0, content.length);
            ByteBuffer trailer = ByteBuffer.wrap(slot, size - 16, 16).order(ByteOrder.LITTLE_ENDIAN);
            // Trailer: content length, the signature from offset and id, CRC of the content, then
            // the block id.
            trailer.putShort((short) content.length).putShort((short) sig(ib, bid)).putInt((int) crc(content, 0, content.length)).putLong(bid);
            data.writeBytes(slot);
            blocks.add(new long[]{bid, ib, content.length});
            return bid;
        }

        /** One data block, or an XBLOCK over several. */
        long blocks(List<byte[]> parts) {
            if (parts.size() == 1) {
                return block(parts.get(0), false);
            }
            ByteBuffer x = ByteBuffer.allocate(8 + 8 * parts.size()).order(ByteOrder.LITTLE_ENDIAN);
            // XBLOCK header: type 1, level 1, part count and total byte count, then one block id
            // per part; the parts are written before the XBLOCK that lists them.
            x.put((byte) 1).put((byte) 1).putShort((short) parts.size()).putInt(parts.stream().mapToInt(b -> b.length).sum());
            for (byte[] part : parts) {
                x.putLong(block(part, false));
            }
            return block(x.array(), true);
        }

        /** A node with its data block and, when it has subnodes, a subnode block listing them. */
        void node(int nid, int parent, Content content) {
            long bidSub = 0;
            if (!content.subnodes.isEmpty()) {
                ByteBuffer sl = ByteBuffer.allocate(8 + 24 * content.subnodes.size()).order(ByteOrder.LITTLE_ENDIAN);
                // Subnode list: type 2, level 0, count and padding, then 24 bytes per subnode
                // (nid, data block id, zero sub-block id), in the TreeMap's nid order.
                sl.put((byte) 2).put((byte) 0).putShort((short) content.subnodes.size()).putInt(0);
                content.subnodes.forEach((subnode, bytes) -> sl.putLong(subnode).putLong(block(bytes, false)).putLong(0));
                bidSub = block(sl.array(), true);
            }
            // The heap's blocks become one data block or an XBLOCK; the node entry keeps its
            // parent for the node B-tree.
            nodes.add(new long[]{nid, blocks(content.data), bidSub, parent});
        }

        private void pad(int boundary) {
            // Alignment is taken on the absolute file offset, not on the buffer size.
            while ((FIRST_DATA + data.size()) % boundary != 0) {
                data.write(0);
            }
        }

        /** Writes leaf pages of entries (and one index page above them when they need more than one). */
        private long[] tree(int ptype, List<byte[]> entries, List<Long> keys, int entrySize) {
            // 488 bytes of entries fit 15 node entries of 32 bytes or 20 block entries of 24; one
            // index page holds 20 leaves, so 300 nodes and 400 blocks at most.
            int perPage = 488 / entrySize;
            List<long[]> leaves = new ArrayList<>();  // first key, bid, ib
            for (int i = 0; i < entries.size(); i += perPage) {
                List<byte[]> part = entries.subList(i, Math.min(entries.size(), i + perPage));
                // Each leaf is keyed by its first entry's key, which needs the entries sorted by
                // key.
                leaves.add(new long[]{keys.get(i), 0, 0});
                long[] ref = page(ptype, part, entrySize, 0);
                leaves.get(leaves.size() - 1)[1] = ref[0];
                leaves.get(leaves.size() - 1)[2] = ref[1];
            }
            if (leaves.size() == 1) {
                return new long[]{leaves.get(0)[1], leaves.get(0)[2]};
            }
            List<byte[]> index = new ArrayList<>();
            for (long[] leaf : leaves) {
                index.add(ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN).putLong(leaf[0]).putLong(leaf[1]).putLong(leaf[2]).array());
            }
            // The index page is level 1, each entry holding a leaf's first key, page id and
            // offset.
            return page(ptype, index, 24, 1);
        }

        private long[] page(int ptype, List<byte[]> entries, int entrySize, int level) {
            pad(512);
            long ib = FIRST_DATA + data.size();
            long bid = nextPageBid;
            nextPageBid += 4;
            byte[] page = new byte[512];
            for (int i = 0; i < entries.size(); i++) {
                System.arraycopy(entries.get(i), 0, page, i * entrySize, entrySize);
            }
            // Page trailer: entry count, capacity, entry size and level, then at 496 the page type
            // twice, signature, CRC of the first 496 bytes and page id.
            page[488] = (byte) entries.size();
            page[489] = (byte) (488 / entrySize);
            page[490] = (byte) entrySize;
            page[491] = (byte) level;
            ByteBuffer.wrap(page, 496, 16).order(ByteOrder.LITTLE_ENDIAN).put((byte) ptype).put((byte) ptype)
                    .putShort((short) sig(ib, bid)).putInt((int) crc(page, 0, 496)).putLong(bid);
            data.writeBytes(page);
            return new long[]{bid, ib};
        }

        byte[] write() {
            // Both lists are sorted here because the B-tree pages need ascending keys.
            nodes.sort((a, b) -> Long.compare(a[0], b[0]));
            blocks.sort((a, b) -> Long.compare(a[0], b[0]));
            List<byte[]> nbt = new ArrayList<>();
            List<Long> nbtKeys = new ArrayList<>();
            for (long[] n : nodes) {
                // Node entry: nid, data block id, subnode block id, parent nid and four zero
                // bytes.
                nbt.add(ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN).putLong(n[0]).putLong(n[1]).putLong(n[2]).putInt((int) n[3]).putInt(0).array());
                nbtKeys.add(n[0]);
            }
            List<byte[]> bbt = new ArrayList<>();
            List<Long> bbtKeys = new ArrayList<>();
            for (long[] b : blocks) {
                // Block entry: id, file offset, byte count, a reference count of 2 and padding.
                bbt.add(ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN).putLong(b[0]).putLong(b[1]).putShort((short) b[2]).putShort((short) 2).putInt(0).array());
                bbtKeys.add(b[0]);
            }
            long[] nbtRoot = tree(0x81, nbt, nbtKeys, 32);
            long[] bbtRoot = tree(0x80, bbt, bbtKeys, 24);
            pad(512);
            long eof = FIRST_DATA + data.size();

            byte[] file = new byte[(int) eof];
            // allocation map page at 0x4400: one bit a 64-byte unit, from 0x4400 up to the end of the file
            byte[] amap = new byte[512];
            // Every 64-byte unit from 0x4400 to the end is marked used; 0xC00 bytes after 0x4400
            // give 48 units, so the first 6 map bytes are 0xFF.
            long units = (eof - 0x4400) / 64;
            for (int u = 0; u < units; u++) {
                amap[u / 8] |= (byte) (0x80 >>> (u % 8));
            }
            mapTrailer(amap, 0x84, 0x4400);
            System.arraycopy(amap, 0, file, 0x4400, 512);
            byte[] pmap = new byte[512];
            // The page map marks every page as allocated.
            java.util.Arrays.fill(pmap, 0, 496, (byte) 0xFF);
            mapTrailer(pmap, 0x83, 0x4600);
            System.arraycopy(pmap, 0, file, 0x4600, 512);
            System.arraycopy(data.toByteArray(), 0, file, FIRST_DATA, data.size());

            ByteBuffer h = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
            h.putInt(0, 0x4E444221);
            h.putShort(8, (short) 0x4D53).putShort(10, (short) 23).putShort(12, (short) 19);
            file[14] = 1;
            file[15] = 1;
            h.putLong(0x20, nextPageBid);
            h.putInt(0x28, 1);
            for (int i = 0; i < 32; i++) {
                h.putInt(0x2C + 4 * i, 0x400);
            }
            // The free-space figure is what remains of the first map's 253,952 bytes after the
            // used units.
            h.putLong(0xB8, eof).putLong(0xC0, 0x4400).putLong(0xC8, 253952 - units * 64).putLong(0xD0, 0);
            h.putLong(0xD8, nbtRoot[0]).putLong(0xE0, nbtRoot[1]).putLong(0xE8, bbtRoot[0]).putLong(0xF0, bbtRoot[1]);
            // Root fields follow: end of file, last map offset, free space, then the node and
            // block B-tree roots as id and offset pairs.
            file[0xF8] = 2;
            java.util.Arrays.fill(file, 0x100, 0x200, (byte) 0xFF);
            file[0x200] = (byte) 0x80;
            file[0x201] = 0;
            // The next block id is the counter's value after all blocks were written.
            h.putLong(0x204, nextBid);
            // Both CRCs are computed after every other header byte is set; the full CRC covers 8
            // through 0x20B, stopping just before its own slot.
            h.putInt(4, (int) crc(file, 8, 471));
            h.putInt(0x20C, (int) crc(file, 8, 516));
            return file;
        }

        private static void mapTrailer(byte[] page, int ptype, long ib) {
            ByteBuffer.wrap(page, 496, 16).order(ByteOrder.LITTLE_ENDIAN).put((byte) ptype).put((byte) ptype)
                    .putShort((short) 0).putInt((int) crc(page, 0, 496)).putLong(ib);
        }
    }

    private static int sig(long ib, long bid) {
        // Example: offset 0x4800 with block id 4 gives x = 0x4804 and a signature of 0x4804.
        long x = ib ^ bid;
        return (int) (((x >>> 16) ^ x) & 0xFFFF);
    }

    /**
     * Bitwise CRC-32 with the reflected polynomial 0xEDB88320, starting at zero with no final
     * inversion; masking with 0xFF drops the sign extension of data[i].
     */
    private static long crc(byte[] data, int offset, int length) {
        long crc = 0;
        for (int i = offset; i < offset + length; i++) {
            long c = (crc ^ data[i]) & 0xFF;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? 0xEDB88320L ^ (c >>> 1) : c >>> 1;
            }
            crc = c ^ (crc >>> 8);
        }
        return crc & 0xFFFFFFFFL;
    }

    private static byte[] le(int size, long value) {
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            // Little-endian, keeping only the low size bytes: le(2, 0x12345) gives 0x45, 0x23.
            out[i] = (byte) (value >>> (8 * i));
        }
        return out;
    }
}
