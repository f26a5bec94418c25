package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.ByteArrayHelper;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.NotImplementedException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.lookup.EnumLookup;

import java.util.Collection;
import java.util.Date;

/**
 * Represents the information about a folder in PST.
 * 
 */
public final class FolderInfo {
    private MapiPropertyCollection properties = new MapiPropertyCollection();
    private PstMessageReader pstFile;
    private byte[] entryId;
    private PropertyTag nodeId;
    /**
     * The order of these classes defines the case numbers in addMapiMessageItem.
     */
    private static final EnumLookup containerClassIndex
            = new EnumLookup("IPF.Contact", "IPF.StickyNote", "IPF.Journal", "IPF.Task", "IPF.Appointment");
    
    /**
     * Initializes a new instance of the FolderInfo class.
     */
    public FolderInfo() {
    }

    FolderInfo(PstMessageReader doer, MapiPropertyStore tc, PropertyTag nid, byte[] rowData) {
        pstFile = doer;
        nodeId = nid;
        entryId = SubstitutionCipher.wrapWithHeader(nodeId, doer.getStoreKey());
        for (DirectoryEntry entry : tc.getHeader().getEntries()) {
            // Masking keeps the tag as an unsigned 32-bit value, so tags with the high bit set do
            // not become negative longs.
            long tag = entry.getKey() & 0xFFFFFFFFL;
            byte[] data = tc.readColumn(entry, rowData);
            
            // Empty cells are skipped, so contains() is true only for properties that have data.
            if (data != null) {
                getProperties().add(tag, new MapiProperty(tag, data));
            }
        }
    }

    FolderInfo(PstMessageReader doer, long nidData, byte[] pstRecordKey)
    {
        pstFile = doer;
        nodeId = new PropertyTag(nidData);
        entryId = SubstitutionCipher.wrapWithHeader(nodeId, pstRecordKey);
        try
        {
            // Only the low 32 bits count. A value such as 0x100000000 is rejected as zero even
            // though its full 64-bit value is not. The entry id above is built before this check.
            if ((nidData & 0xFFFFFFFFL) == 0)
            {
                throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: nidData");
            }

            PropertyStream nodeItems = doer.getNodeStore().openObject(nidData);
            if (nodeItems != null)
            {
                for (MapiProperty property : (Iterable<MapiProperty>) nodeItems.getProperties())
                {
                    // Properties without data are left out for the same reason, so the getters'
                    // contains() checks mean data is present.
                    if (property.getData() != null)
                    {
                        getProperties().add(property.getTag(), property);
                    }
                }
            }
            else
            {
                // This exception is caught by the handler below, so handleReadError runs once
                // before it propagates.
                throw new IllegalStateException("Could not read folder");
            }
        }
        catch (IllegalStateException e)
        {
            doer.handleReadError();
            throw e;
        }
        catch (IllegalArgumentException e)
        {
            doer.handleReadError();
            throw new IllegalStateException("Could not read folder", e);
        }
    }

    /**
     * Gets the display name of the folder.
     *
     * @return The display name of the folder.
     */
    public String getDisplayName() {
        // Store type 0 keeps strings in the wide (_W) properties; every other type uses the ANSI
        // (_A) ones. A missing name gives an empty string, not null.
        switch(pstFile.getStoreType())
        {
            case 0:
                return !getProperties().contains(MapiPropertyTag.PR_DISPLAY_NAME_W) ? "" : getProperties().findProperty(MapiPropertyTag.PR_DISPLAY_NAME_W).getString();
            default:
                return !getProperties().contains(MapiPropertyTag.PR_DISPLAY_NAME_A) ? "" : getProperties().findProperty(MapiPropertyTag.PR_DISPLAY_NAME_A).getString();
        }
    }

    /**
     * Gets the number of messages in the folder.
     *
     * @return The number of messages in the folder.
     */
    public int getContentCount() {
        return getProperties().contains(MapiPropertyTag.PR_CONTENT_COUNT) ? 
            getProperties().findProperty(MapiPropertyTag.PR_CONTENT_COUNT).getInt32() : 0;
    }

    /**
     * Gets the number of unread messages in the folder.
     *
     * @return The number of unread messages in the folder.
     */
    public int getContentUnreadCount() {
        return getProperties().contains(MapiPropertyTag.PR_CONTENT_UNREAD) ? 
                getProperties().findProperty(MapiPropertyTag.PR_CONTENT_UNREAD).getInt32() : 0;
    }

    /**
     * Indicates whether the folder contains subfolders.
     *
     * @return True if subfolder exists.
     */
    public boolean hasSubFolders() {
        if (getProperties().contains(MapiPropertyTag.PR_SUBFOLDERS)
            && getProperties().findProperty(MapiPropertyTag.PR_SUBFOLDERS).getBoolean()) {
            return true;
        }
        return false;
    }

    /**
     * Gets the container class of the folder, such as "IPF.Contact" for the Contact folder.
     *
     * @return The container class of the folder.
     */
    public String getContainerClass() {
        switch(pstFile.getStoreType()) {
            case 0:
                // The raw bytes are decoded directly, UTF-16LE for the wide property and ASCII for
                // the ANSI one. A missing property gives an empty string.
                return !getProperties().contains(MapiPropertyTag.PR_CONTAINER_CLASS_W) ? "" 
                    : CodePage.UTF16LE.getString(getProperties().findProperty(MapiPropertyTag.PR_CONTAINER_CLASS_W).getData());
            default:
                return !getProperties().contains(MapiPropertyTag.PR_CONTAINER_CLASS_A) ? "" 
                    : CodePage.ASCII.getString(getProperties().findProperty(MapiPropertyTag.PR_CONTAINER_CLASS_A).getData());
        }
    }

    DateTimeValue readLastModificationTime() {
        // The value is a little-endian 64-bit FILETIME read from offset 0. A missing property or
        // one without data yields DateTimeValue.MIN_VALUE.
        if (getProperties().contains(MapiPropertyTag.PR_LAST_MODIFICATION_TIME)) {
            byte[] data = properties.findProperty(MapiPropertyTag.PR_LAST_MODIFICATION_TIME).getData();
            if (data != null)
                return DateTimeValue.fromFileTime(BitConverter.readLittleEndianInt64(data, 0));
        }
        return DateTimeValue.MIN_VALUE;
    }

    public Date getLastModificationTime() {
        return readLastModificationTime().toDate();
    }

    /**
     * Gets the entry identifier of the folder.
     *
     * @return The folder entry identifier.
     */
    public byte[] getEntryId() { return entryId; }

    /**
     * Gets the entry identifier of the folder string.
     *
     * @return The folder entry identifier string.
     */
    public String getEntryIdString() {
        // An instance built with the default constructor has no entry id and gives an empty
        // string.
        return entryId == null ? "" : ByteArrayHelper.toHexString(entryId);
    }

    /**
     * Gets the properties of the folder.
     *
     * @return The folder properties.
     */
    public MapiPropertyCollection getProperties() {
        return properties;
    }

    PropertyTag getNodeId() {
        return nodeId;
    }

    /**
     * Retrieves the subfolders of this folder. Reads the folder hierarchy one level below this one.
     *
     * @return Returns <see cref="FolderInfoCollection"/> with all subfolders.
     */
    public FolderInfoCollection getSubFolders() {
        return pstFile.listSubfolders(this);
    }

    /**
     * Retrieves the subfolders of this folder that the query selects; with "only folders created by
     * the user" search folders (PR_FOLDER_TYPE 2) are left out.
     *
     * @param query The folder query.
     * @return The selected subfolders.
     */
    public FolderInfoCollection getSubFolders(Query query) {
        FolderInfoCollection all = getSubFolders();
        if (query == null || !query.isOnlyUserFolders()) {
            return all;
        }
        FolderInfoCollection result = new FolderInfoCollection();
        for (Object item : all) {
            FolderInfo folder = (FolderInfo) item;
            MapiProperty folderType = folder.getProperties().get(0x36010003L);
            if (folderType == null || folderType.getLong() != 2) {
                result.add(folder);
            }
        }
        return result;
    }

    /**
     * Gets a <c>FolderInfo</c> object representing a subfolder with the specified name.
     *
     * @param name The name of the subfolder.
     * @return A folder with a specified name; returns <c>null</c> if no folder with the specified name exists.
     */
    public FolderInfo getSubFolder(final String name) {
        for (Object item : getSubFolders()) {
            FolderInfo subFolderInfo = (FolderInfo) item;
            // The first subfolder whose display name matches is returned. It is read again through
            // the node id taken back from its entry id, so it is a new instance, not the one from
            // the list.
            if (StringHelper.equalsNullSafe(subFolderInfo.getDisplayName(), name)) {
                return pstFile.readFolder(SubstitutionCipher.readChecksum(subFolderInfo.entryId));
            }
        }
        return null;
    }

    /**
     * Retrieves the full path in the PST to the current folder.
     *
     * @return Returns the full folder path.
     */
    public String retrieveFullPath() {
        String displayName = this.getDisplayName();
        return pstFile.getFullPath(nodeId, displayName);
    }

    /**
     * Retrieves the messages inside this folder. To obtain the subfolders of this folder, use the <see cref="FolderInfo.getSubFolders"/> method.
     *
     * @return <see cref="MessageInfoCollection"/> which contains folder messages.
     */
    public MessageInfoCollection getContents() {
        return pstFile.listFolderMessages(this);
    }

    /**
     * Retrieves the messages of this folder that match the query. Subject, To and From are read from
     * the message entries; the body is read from the message itself only when the query asks for it.
     *
     * @param query The query.
     * @return The matching messages.
     */
    public MessageInfoCollection getContents(final MailQuery query) {
        MessageInfoCollection result = new MessageInfoCollection();
        for (Object item : getContents()) {
            final MessageInfo info = (MessageInfo) item;
            final MapiMessage[] message = new MapiMessage[1];
            boolean match = query.matches(new MailQuery.FieldSource() {
                public String get(String field) {
                    if ("Subject".equals(field)) {
                        return info.getSubject();
                    }
                    if ("To".equals(field)) {
                        return info.getDisplayTo();
                    }
                    if ("From".equals(field)) {
                        return info.getSenderRepresentativeName();
                    }
                    if (message[0] == null) {
                        message[0] = pstFile.readMessage(SubstitutionCipher.readChecksum(info.getEntryId()));
                    }
                    return message[0].getBody();
                }
            });
            if (match) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * Retrieves the contents from provided indexes.
     *
     * @param startIndex The first message index.
     * @param count Number of messages to retrieve.
     * @return Messages from provided indicies.
     */
    public MessageInfoCollection getContents(int startIndex, int count) {
        if (startIndex < 0)
            throw new IllegalArgumentException("The start index cannot be less than 0.\r\nParameter name: startIndex");

        // The start index must lie in [0, content count). For example, with 10 messages, 10 is
        // refused. An empty folder refuses every start index. The count is not checked here.
        if (this.getContentCount() <= startIndex)
            throw new IllegalArgumentException("The start index cannot be more or equal than total message count.\r\nParameter name: startIndex");

        return pstFile.listMessagesRange(this, startIndex, count);
    }

    /**
     * Enumerates subfolders.
     *
     * @return The enumerated folder
     */
    public Iterable enumerateFolders() {
        return pstFile.iterateSubfolders(this);
    }

    /**
     * Enumerates the folders messages.
     *
     * @return The enumerated folder messages.
     */
    public Iterable enumerateMessages()
    {
        // This starts at the first message with a count of -1. Unlike getContents(int, int), no
        // range check is made here.
        return pstFile.iterateMessagesRange(this, 0, -1);
    }

    /**
     * Enumerates the folders messages objects.
     *
     * @return The enumerated folder message objects.
     */
    public Iterable enumerateMessageObjects() {
        return pstFile.iterateMessageObjects(this);
    }

    /**
     * Enumerates the folders messages.
     *
     * @return The enumerated folder messages.
     */
    public Iterable enumerateMapiMessages() {
        return pstFile.iterateMessages(this);
    }

    /**
     * Enumerates the folders messages entry id.
     *
     * @return The enumerated folder message entry ids.
     */
    public Iterable enumerateMessagesEntryId() {
        return pstFile.iterateFolderMessages(this);
    }

    /**
     * Retrieves the messages of the folder.
     *
     * @param tryToReadCorruptedContents Specifies if it is needed to try to read corrupted contents.
     * @return <see cref="MessageInfoCollection"/> which contains folder messages.
     */
    public MessageInfoCollection getContents(boolean tryToReadCorruptedContents) {
        // False gives the same result as getContents(). Only true goes through listMessages.
        return tryToReadCorruptedContents ? pstFile.listMessages(this) : pstFile.listFolderMessages(this);
    }

    /**
     * Adds the subfolder with default container class.
     *
     * @param name The name of the new folder.
     * @return <see cref="FolderInfo"/> container with MAPI properties.
     */
    public FolderInfo addSubFolder(String name) {
        return addSubFolder(name, "IPF.Note");
    }

    /**
     * Adds the subfolder with the specified container class.
     *
     * @param name The name of the new folder.
     * @param containerClass The container class of the new folder.
     * @return <see cref="FolderInfo"/> container with MAPI properties.
     */
    public FolderInfo addSubFolder(String name, String containerClass) {
        // The checks run in this order: a reader that is not open for writing fails first, then an
        // ANSI store (type 1), then an empty or null name. The container class is passed on
        // unchecked.
        if (!pstFile.isInitialized()) {
            throw new IllegalStateException("The PST is open for reading only.");
        }

        if (pstFile.getStoreType() == 1) {
            throw new NotImplementedException("The ANSI file version editing is not implemented.");
        }

        if(StringHelper.isNullOrEmpty(name)) {
            throw new IllegalArgumentException("name");
        }

        return pstFile.createFolder(this, name, containerClass);
    }

    /**
     * Appends a <see cref="MapiMessage"/> to the PST file in a folder.
     *
     * @param message An object of the <see cref="MapiMessage"/> type (a message like an email).
     */
    public String addMessage(MapiMessage message) {
        if (!pstFile.isInitialized()) {
            throw new IllegalStateException("The PST is open for reading only.");
        }

        if (pstFile.getStoreType() == 1) {
            throw new NotImplementedException("The ANSI file version editing is not implemented.");
        }

        if (message == null) {
            throw new IllegalArgumentException("message", "The MapiMessage can not be null.");
        }

        return pstFile.appendMessage(this, message);
    }

    /**
     * Appends a <see cref="IMapiMessageItem"/> to the PST file in a folder.
     *
     * @param item An object of the one of <see cref="IMapiMessageItem"/> transformable types (a message like an email, contact and etc.).
     */
    public String addMapiMessageItem(IMapiMessageItem item) {
        if (!pstFile.isInitialized()) {
            throw new IllegalStateException("The PST is open for reading only.");
        }

        if (pstFile.getStoreType() == 1) {
            throw new NotImplementedException("The ANSI file version editing is not implemented.");
        }

        if (item == null) {
            throw new IllegalArgumentException("item", "The MapiMessage can not be null.");
        }

        MapiMessage message;
        String mismatchMessage = "MessageClass of the item to be added ({0}) doesn't correspond to the folder's ContainerClass ({1}).";

        // The five container classes map, in order, to cases 0 to 4, so the containerClassIndex
        // list and these cases must be kept in step. Any other index, such as for the "IPF.Note"
        // default, is rejected; addMessage has no such check.
        switch(containerClassIndex.indexOf(getContainerClass())) {
            case 0:
                if (StringHelper.equalsWithComparison(item.getMessageClass(), "IPM.Contact", StringComparison.OrdinalIgnoreCase)) {
                    // The cast relies on the message class: an item that reports "IPM.Contact" but
                    // is not a MapiContact fails here with a ClassCastException.
                    message = ((MapiContact) item).toMapiMessage();
                    return pstFile.appendMessage(this, message);
                } else if (StringHelper.equalsWithComparison(item.getMessageClass(), "IPM.DistList", StringComparison.OrdinalIgnoreCase)) {
                    message = ((MapiDistributionList) item).toMapiMessage();
                    return pstFile.appendMessage(this, message);
                }

                throw new IllegalStateException(StringHelper.format(mismatchMessage, new Object[]{ item.getMessageClass(), getContainerClass() }));

            case 1:
                if (StringHelper.equalsWithComparison(item.getMessageClass(), "IPM.StickyNote", StringComparison.OrdinalIgnoreCase)) {
                    message = ((MapiNote) item).toMapiMessage();
                    return pstFile.appendMessage(this, message);
                }

                throw new IllegalStateException(StringHelper.format(mismatchMessage, new Object[]{ item.getMessageClass(), getContainerClass() }));

            case 2:
                if (StringHelper.equalsWithComparison(item.getMessageClass(), "IPM.Activity", StringComparison.OrdinalIgnoreCase)) {
                    message = ((MapiJournal) item).toMapiMessage();
                    return pstFile.appendMessage(this, message);
                }

                throw new IllegalStateException(StringHelper.format(mismatchMessage, new Object[]{ item.getMessageClass(), getContainerClass() }));

            case 3:
                if (StringHelper.equalsWithComparison(item.getMessageClass(), "IPM.Task", StringComparison.OrdinalIgnoreCase)) {
                    message = ((MapiTask) item).toMessage();
                    return pstFile.appendMessage(this, message);
                }

                throw new IllegalStateException(StringHelper.format(mismatchMessage, new Object[]{ item.getMessageClass(), getContainerClass() }));

            case 4:
                // The meeting check is a case-insensitive prefix test, trailing dot included, so a
                // longer meeting class such as "IPM.Schedule.meeting.request" is accepted.
                if (StringHelper.equalsWithComparison(item.getMessageClass(), "IPM.Appointment", StringComparison.OrdinalIgnoreCase)
                    || StringHelper.startsWith(item.getMessageClass(), "IPM.Schedule.meeting.", StringComparison.OrdinalIgnoreCase)) {
                    message = ((MapiCalendar) item).toMapiMessage();
                    return pstFile.appendMessage(this, message);
                }

                throw new IllegalStateException(StringHelper.format(mismatchMessage, new Object[]{ item.getMessageClass(), getContainerClass() }));

            default:
                throw new UnsupportedOperationException("MessageClass of the item to be added doesn't supported.");
        }
    }

    /**
     * Removes a child message from the PST file.
     * If corresponding child is a folder, deletes the folder all tree (messages and subfolders).
     * Otherwise the message is removed.
     *
     * @param entryId The message entry id.
     */
    public void deleteChildItem(byte[] entryId) {
        // Here the store type is checked before the writable state, unlike the add methods. A
        // read-only ANSI store therefore reports NotImplementedException.
        if (pstFile.getStoreType() == 1) {
            throw new NotImplementedException("The ANSI file version editing is not implemented.");
        }

        if (!pstFile.isInitialized()) {
            throw new IllegalStateException("The PST is open for reading only.");
        }

        if (entryId == null) {
            throw new IllegalArgumentException("entryId", "The entryId cannot be null.");
        }

        long entryValue = SubstitutionCipher.readChecksum(entryId);
        PropertyTag propertyTag = new PropertyTag(entryValue);

        // Only direct children may be deleted: the item's parent node must be this folder's node,
        // whatever its type.
        if (pstFile.getNodeStore().getStore().findNbtEntry(propertyTag).getSecondTag().getTag() != getNodeId().getTag()) {
            throw new IllegalStateException("The item, to be deleted, doesn't belong to this folder.");
        }

        if (propertyTag.getType() == 2) {  // Folder
            // Only the low 32 bits of the node id are compared. The two values are refused as the
            // search folder and the "Deleted Items" folder, as their messages state.
            if ((entryValue & 0xFFFFFFFFL) == 0x8022) {
                throw new IllegalStateException("The search folder cannot be deleted.");
            } else if ((entryValue & 0xFFFFFFFFL) == 0x8062) {
                throw new IllegalStateException("The \"Deleted Items\" folder cannot be deleted.");
            }

            deleteFolderTree(entryValue, getNodeId().getTag());
        } else if (propertyTag.getType() == 0x0004) {  // Message
            removeChild(entryValue, this);
        } else {
            throw new IllegalStateException("The entryId is incorrect.");
        }

        // Re-reading after the change refreshes derived values such as the content count and the
        // subfolder flag. The same collection object is cleared and refilled, so references taken
        // earlier from getProperties() see the new values.
        FolderInfo info = pstFile.readFolder(nodeId.getTag());
        properties.clear();
        for (MapiProperty property : (Collection<MapiProperty>) info.properties.getValues()) {
            properties.add(property.getTag(), property);
        }
    }

    /**
     * Changes the container class of the folder.
     *
     * @param containerClass The new container class.
     */
    public void changeContainerClass(String containerClass) {
        if (!pstFile.isInitialized()) {
            throw new IllegalStateException("The PST is open for reading only.");
        }
        // Only Unicode stores (type 0) can be edited. The in-memory property is created or
        // overwritten first, and then the collection is written for this node.
        if (pstFile.getStoreType() == 0) {
            if (!getProperties().contains(MapiPropertyTag.PR_CONTAINER_CLASS_W)) {
                properties.add(MapiPropertyTag.PR_CONTAINER_CLASS_W, new MapiProperty(MapiPropertyTag.PR_CONTAINER_CLASS_W, CodePage.UTF16LE.getBytes(containerClass)));
            } else {
                getProperties().findProperty(MapiPropertyTag.PR_CONTAINER_CLASS_W).setData(CodePage.UTF16LE.getBytes(containerClass));
            }
            pstFile.writeNamedProperties(MapiPropertyTag.PR_CONTAINER_CLASS_W, nodeId.getTag(), getProperties());
        } else {
            throw new NotImplementedException("The ANSI file version editing is not implemented.");
        }
    }

    /**
     * Changes Display Name of the folder.
     *
     * @param newName A new Display Name for a folder.
     */
    public void changeDisplayName(String newName) {
        if (!pstFile.isInitialized()) {
            throw new IllegalStateException("The PST is open for reading only.");
        }
        // The same rule applies as for changeContainerClass. After the write, getDisplayName
        // returns the new name for type 0 stores.
        if (pstFile.getStoreType() == 0) {
            if (!getProperties().contains(MapiPropertyTag.PR_DISPLAY_NAME_W)) {
                properties.add(MapiPropertyTag.PR_DISPLAY_NAME_W, new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, CodePage.UTF16LE.getBytes(newName)));
            } else {
                getProperties().findProperty(MapiPropertyTag.PR_DISPLAY_NAME_W).setData(CodePage.UTF16LE.getBytes(newName));
            }
            pstFile.writeNamedProperties(MapiPropertyTag.PR_DISPLAY_NAME_W, nodeId.getTag(), getProperties());
        } else {
            throw new NotImplementedException("The ANSI file version editing is not implemented.");
        }
    }

    /**
     * Depth-first: every subfolder tree is removed, then this folder's messages are purged, and
     * only then is the folder node itself updated against its parent. Recursion depth equals the
     * folder nesting depth.
     */
    private void deleteFolderTree(long nodeId, long parentId) {
        FolderInfo info = pstFile.readFolder(nodeId);

        // The subfolder flag and content count gate the enumerations, so a folder whose properties
        // report none is not scanned.
        if (info.hasSubFolders()) {
            for (FolderInfo subFolderInfo : (Iterable<FolderInfo>) info.enumerateFolders()) {
                deleteFolderTree(subFolderInfo.getNodeId().getTag(), info.getNodeId().getTag());
            }
        }

        if (info.getContentCount() != 0) {
            for (MessageInfo messageInfo : (Iterable<MessageInfo>) info.enumerateMessages()) {
                pstFile.purgeNode(new PropertyTag(SubstitutionCipher.readChecksum(messageInfo.getEntryId())));
            }
        }

        pstFile.updateNode(nodeId, parentId);
    }

    private void removeChild(long nodeId, FolderInfo info) {
        pstFile.updateMessageFolder(nodeId, info);
    }
}
