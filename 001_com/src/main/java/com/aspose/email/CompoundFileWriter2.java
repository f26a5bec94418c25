/*
 * Builds a compound file in a ByteStream. Property data becomes named streams in a tree of
 * StorageNode entries, and finish then lays out the mini stream, the mini table, the directory and
 * the header. Stream bytes are written as soon as each stream is added. Streams that isLargeStream
 * rejects go into the in-memory mini stream in 64-byte blocks, and large ones go straight into
 * output in 512-byte sectors; each appends its chain to the matching sector table. The tree under
 * rootEntry is shared by every add method and is flattened only in finish, which has to run last.
 */
package com.aspose.email;

import com.aspose.email.DirectoryEntryList.DirectoryEntry;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.diagnostics.Logger;
import com.aspose.email.private_.encoding.CodePage;

import java.util.Iterator;

final class CompoundFileWriter2
{
    /**
     * Chain table for the 64-byte blocks of miniStreamData; finish writes it out as the mini
     * table.
     */
    private SectorTable fatTable;
    /**
     * Holds the values that finish fills in (mini table start and count, directory start) and
     * saves at offset 0; it also decides which streams count as large.
     */
    private CompoundFileHeader sectorAllocator;
    /**
     * Chain table for the 512-byte sectors of output; finish calls its writeHeader before the
     * header is saved.
     */
    private FatSectorTable miniStreamWriter;
    /**
     * In-memory mini stream that collects the short streams; finish copies it into output as one
     * sector chain.
     */
    private Stream miniStreamData;
    private ByteStream output;
    private StorageNode rootEntry;

    public StorageNode getRootEntry() {
        return rootEntry;
    }

    public void setRootEntry(StorageNode value) {
        rootEntry = value;
    }
    
    public CompoundFileWriter2(ByteStream output) {
        // The sector size is set through the static BlockMath, so it applies beyond this
        // instance.
        BlockMath.setBlockSize(512);
        Logger.verify(output != null);
        this.output = output;
        // Skips the first sector so that finish can write the header at offset 0 once everything
        // else is laid out.
        this.output.setPosition(BlockMath.getBlockSize());
        sectorAllocator = new CompoundFileHeader();
        miniStreamWriter = new FatSectorTable(this.output, sectorAllocator);
        fatTable = new SectorTable();
        miniStreamData = new Stream();
        setRootEntry(new StorageNode("Root Entry"));
    }
    
    /**
     * The id is formatted as eight uppercase hex digits, so 26 gives a name ending in #0000001A.
     */
    String attachmentStorageName(int attachmentId) {
        return StringHelper.format("__attach_version1.0_#{0:X8}", new Object[]{attachmentId});
    }

    String recipientStorageName(int recipientId) {
        return StringHelper.format("__recip_version1.0_#{0:X8}", new Object[]{recipientId});
    }

    void writePropertiesStream(byte[] data, StorageNode parentEntry) {
        writeStreamEntry("__properties_version1.0", new Stream(data), parentEntry);
    }

    void writeProperty(MapiProperty property, String parentSub) {
        writeSubstorage(property.getTag(), property.getData(), parentSub);
    }

    void writeNameIdStorage() {
        addEntry("__nameid_version1.0", "Root Entry");
    }

       /**
        * Types 0x001e, 0x001f and 0x0102 get their own stream under entry plus a length entry in
        * properties; any other type is stored inline with its data. Example: 10 bytes of type
        * 0x001e give a length of 11 with the one-byte ASCII terminator, and 10 bytes of type
        * 0x001f give 12 with the two-byte UTF-16LE terminator.
        */
       void addProperty(long tag, byte[] data, StorageNode entry, MapiPropertyStream properties){
           switch ((int)(tag & 0xffff)) {
               case 0x001e:
                   writeStream(tag, data, entry);
                   MapiProperty lenProp = new MapiProperty(tag, (byte[])null);
                   lenProp.setInt32Value(data.length + CodePage.ASCII.getBytes("\0").length);
                   properties.getProperties().add(tag, lenProp);
                   break;
               case 0x001f:
                   writeStream(tag, data, entry);
                   lenProp = new MapiProperty(tag, (byte[])null);
                   lenProp.setInt32Value(data.length + CodePage.UTF16LE.getBytes("\0").length);
                   properties.getProperties().add(tag, lenProp);
                   break;
               case 0x0102:
                   writeStream(tag, data, entry);
                   lenProp = new MapiProperty(tag, (byte[])null);
                   lenProp.setInt64Value(data.length, 0x0300EA07L);
                   properties.getProperties().add(tag, lenProp);
                   break;
               default:
                   properties.getProperties().add(tag, new MapiProperty(tag, data));
                   break;
           }
    }

       void addTaggedProperty(MapiPropertyValue property, StorageNode entry, MapiPropertyStream properties){
           addProperty(property.getId(), property.getData(), entry, properties);
    }
    
    
    /**
     * Runs once after all entries are added. It flattens the tree, appends the mini stream, mini
     * table and directory as sector chains after the existing data, and finally writes the header
     * into the sector reserved at offset 0.
     */
    void finish() {
        DirectoryEntryList dirEntries = new DirectoryEntryList();
        writeDirectoryEntries(this.getRootEntry(), dirEntries, true);
        // Drops the tree, so add methods that go through the root entry cannot follow this call.
        setRootEntry(null);
        int currentSectorIndex = 0;
        if (miniStreamData.getLength() > 0) {
            int[] sectorCount = new int[]{currentSectorIndex};
            // Entry 0 is the root, because writeDirectoryEntries adds it first. Passing true
            // forces the mini stream into full sectors however short it is.
            dirEntries.getEntry(0).startSector = writeStreamData(miniStreamData, true, sectorCount);
            currentSectorIndex = sectorCount[0];
            dirEntries.getEntry(0).streamSize = miniStreamData.getLength();
            int[] miniFatSectors = new int[]{sectorAllocator.miniFatSectorCount};
            sectorAllocator.miniFatStartSector = writeStreamData(fatTable.toByteStream(), true, miniFatSectors);
            sectorAllocator.miniFatSectorCount = miniFatSectors[0];
        }
        else {
            // With no mini stream, the mini table chain is empty.
            sectorAllocator.miniFatStartSector = 0xFFFFFFFEL;
        }
       sectorAllocator.directoryStartSector = writeStreamData(dirEntries.toBytes(), true, new int[]{currentSectorIndex});
        miniStreamWriter.writeHeader();
        output.setPosition(0L);
        sectorAllocator.save(new BinaryWriter(output, CodePage.UTF16LE));
        // Leaves the position at the end of the data, so later writes append.
        output.setPosition(output.getLength());
    }
    /**
     * Copies stream into the mini stream or into output, pads it to a whole block and appends its
     * chain: each block links to the next index and the last one to the end marker. It returns the
     * first block index, with the block count in nb_blocks[0]. Example: a 150-byte small stream
     * starting at mini block 5 takes 3 blocks and appends 6, 7 and the end marker. The chain is
     * right only while the table grows in step with its stream, so that entry k describes block k.
     */
    private long writeStreamData(Stream stream,boolean writeToBBD,int[] nb_blocks){
        // 0xFFFFFFFE marks the end of a sector chain
        long ret = 0xFFFFFFFEL;
        nb_blocks[0] = 0;

        // An empty stream takes no blocks and gets the end marker as its start.
        if (stream.getLength() == 0) return ret;
        // writeToBBD forces full sectors, even for short streams.
        boolean isSmallBlock = !sectorAllocator.isLargeStream(stream.getLength()) && !writeToBBD;
        SectorTable fat = isSmallBlock ? fatTable : miniStreamWriter;
        ByteStream output = isSmallBlock ? miniStreamData : this.output;
        int block_size = isSmallBlock ? 0x40 : BlockMath.getBlockSize();
        // The start block comes from the current write position, which padStream leaves on a block
        // boundary.
        long block_index = BlockMath.toBlockIndex(output.getPosition(), !isSmallBlock);

        stream.setPosition(0L);
        StreamUtils.copyStream(stream, output);
        StreamUtils.padStream(output,block_size);

        nb_blocks[0] = StreamUtils.divideRoundUp(stream.getLength(), block_size);
        ret = block_index;
        for(long i = 1; i < (nb_blocks[0] & 0xFFFFFFFFL); i++){
            CollectionUtils.addReturningIndex(fat, (block_index & 0xFFFFFFFFL) + (i & 0xFFFFFFFFL));
        }
        CollectionUtils.addReturningIndex(fat, 0xFFFFFFFEL);
        return ret;
    }

    /**
     * The tag is written as eight uppercase hex digits, so 0x0037001F gives __substg1.0_0037001F.
     */
    private String substorageName(long tag) {
        return StringHelper.format("__substg1.0_{0:X8}", new Object[]{tag});
    }

    private void writeSubstorage(long tag, byte[] data, String storageName) {
        writeStreamEntryIn(substorageName(tag), new Stream(data), storageName);
    }

    private void writeStream(long tag, byte[] data, StorageNode parentEntry) {
        writeStreamEntry(substorageName(tag), new Stream(data), parentEntry);
    }

    private void writeStreamEntry(String name, Stream stream, StorageNode parentEntry) {
        int[] nb_blocks = new int[]{0};
        long index = writeStreamData(stream, false, nb_blocks);
        StorageNode childEntry = new StorageNode(name, index, stream.getLength());
        parentEntry.getChildren().add(name, childEntry);
    }
    
    /**
     * The parent is looked up by name: the root itself if the names match, otherwise through
     * findChild from the root.
     */
    private void writeStreamEntryIn(String name,Stream stream,String parentEntry){
        int[] nb_blocks = new int[]{0};
        long index = writeStreamData(stream,false,nb_blocks);
        StorageNode childEntry = new StorageNode(name,index,stream.getLength());
       if(StringHelper.equalsNullSafe(getRootEntry().getName(),parentEntry))
	   getRootEntry().getChildren().add(name,childEntry);
       else
           getRootEntry().findChild(parentEntry).getChildren().add(name,childEntry);
    }

       /**
        * Creates a node without stream data and finds its parent by name, the same way as
        * writeStreamEntryIn.
        */
       void addEntry(String name, String parentEntry){
           StorageNode entry = new StorageNode(name);
           if(StringHelper.equalsNullSafe(getRootEntry().getName(),parentEntry))
	    getRootEntry().getChildren().add(name,entry);
           else
        	   getRootEntry().findChild(parentEntry).getChildren().add(name,entry);
    }

    StorageNode addStorage(String name, StorageNode parentEntry) {
        StorageNode childEntry = new StorageNode(name);
        parentEntry.getChildren().add(name, childEntry);
        return childEntry;
    }
        
    /**
     * Flattens the tree in pre-order into entries, so each node's id is its position in the list.
     * A node with children points childId at the next slot, where its first child lands. Each
     * stream child except the last links rightSibling to the following slot, and a storage does
     * the same after its subtree unless it is last. Example: a root with streams A and B gives
     * root 0 with childId 1, A at 1 with rightSibling 2, and B at 2.
     */
    private void writeDirectoryEntries(StorageNode parentEntry,DirectoryEntryList entries, boolean isLasSibling){
        boolean is_root = "Root Entry".equals(parentEntry.getName());
        Guid fileId;
        // Only the root gets the fixed class id; every other storage gets an empty one.
        if (is_root) {
            fileId = new Guid("{00020d0b-0000-0000-c000-000000000046}");
        } else {
            fileId = Guid.EMPTY.copy();
        }
        DirectoryEntry myEntry = new DirectoryEntry(parentEntry.getName(), is_root, fileId.copy());
        entries.add(myEntry);
            
        if(parentEntry.getChildren().count() > 0){
            myEntry.childId = entries.size();
	}
	int idx = 0;
	Iterator children = parentEntry.getChildren().values().iterator();
	while (children.hasNext()) {
            StorageNode child = (StorageNode) children.next();
            // Index -1 marks a storage, which recurses; any other index is a stream's start block.
            if(child.getIndex() == -1){
                writeDirectoryEntries(child,entries,idx == parentEntry.getChildren().count() - 1);
            }
            else{
                DirectoryEntry entry = new DirectoryEntry(child.getName(),
		                          2,
		                          child.getIndex());
                entry.streamSize = child.getLength();
                entries.add(entry);
                if(idx < parentEntry.getChildren().count() - 1){
                    entry.rightSibling = entries.size();
		}
            }
            idx++;
	}
	// a storage that is not the last child links to the entry following its subtree
	if(!isLasSibling){
            myEntry.rightSibling = entries.size();
	}
    }
}
