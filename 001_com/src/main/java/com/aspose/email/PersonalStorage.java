package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.FileHelper;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.NotImplementedException;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.io.OutputStreamAction;
import com.aspose.email.private_.io.StreamAdapter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Represents Microsoft Outlook Personal Storage (PST) file. Provides methods and properties for working with PST files.
*/
public class PersonalStorage implements IDisposable {
	private MapiStoreInfo messageStore;
	private FolderInfo privateRootFolder;
	public FolderInfo getRootFolder() {
		return privateRootFolder;
	}
	/**
	 * Gets user-friendly name assigned to a message store.
	 : A user-friendly name assigned to a message store. 
	*/
	public String getDisplayName() {
		return messageStore.getDisplayName();
	}
	
	/**
	 * Set only by openStream and openStreamVersion, and cleared by releaseResources. After
	 * dispose, members that use it fail with NullPointerException.
	 */
	PstMessageReader store;
	
	/**
	 * Retrieves a value that indicates the format of the current PST file.
	 : A value that indicates the format of the current PST file. 
	*/
	public int getFormat() {
		return this.store.getReader().getFormat();
	}
	
	/**
	 * Gets a value indicating whether to the current PST file supports write operations.
	 : true if the current PST file supports write operations; otherwise, false. 
	*/
	public boolean canWrite() {
		// Reflects whether the reader is initialized, not the writable argument passed at open.
		return this.store.isInitialized();
	}
	
	/**
	 * Retrieves message store properties.
	 : Message store properties. 
	*/
	public MapiPropertyCollection getMessageStoreProperties() {
		return (messageStore != null) ? messageStore.getProperties() : null;
	}
	
	/**
	 * Retrieves a value that indicates whether the current PST file is UNICODE encoded.
	 : true if the current PST file is UNICODE encoded; otherwise, false. 
	*/
	public boolean isUnicode() {
		// Store type 0 is treated as Unicode. createPredefinedFolder rejects store type 1 as ANSI.
		if (this.store.getStoreType() == 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public static PersonalStorage fromFile(String fileName) {
		// Opens for writing by default.
		return fromFile(fileName, true);
	}
	
	/**
	 * Reads a PST file.
	 : fileName Personal Storage file name. 
	 : writable true to enable write operations, otherwise false. 
	*/
	public static PersonalStorage fromFile(String fileName, boolean writable) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new IllegalArgumentException("fileName", "File name can not be null or empty");
		}
		
		FileStream fileStream = null;
		try {
			// The writable flag selects the access argument. The stream is closed here only if
			// opening fails; on success it stays open for the returned object.
			fileStream = writable ? new FileStream(fileName, 3, 3) : new FileStream(fileName, 3, 1);
			
			return openStream(fileStream, writable);
		}
		catch (RuntimeException ex) {
			if (fileStream != null) {
				fileStream.close();
			}
			throw ex;
		}
	}
	
	/**
	 * Saves the current PST file in a specified file name using the specified format.
	 : fileName The path of the file. 
	 : contentFormat One of the enumerated values that indicates the format of the file. 
	*/
	public void saveAs(String fileName, int contentFormat) {
		// Copies the raw data to fileName, then reopens that copy for writing to convert it. This
		// instance is left unchanged. If the file is absent after saving, no conversion runs and
		// no error is raised.
		this.store.getReader().getDataStream().saveToFile(fileName);
		if (FileHelper.fileExists(fileName)) {
			PersonalStorage output = PersonalStorage.fromFile(fileName, true);
			try {
				output.convertTo(contentFormat);
			}
			finally {
				if (output != null) {
					output.dispose();
				}
			}
		}
	}
	
	/**
	 * Unlike openStreamVersion, this does not close the stream on failure; fromFile does that.
	 */
	static PersonalStorage openStream(ByteStream stream, boolean writable) {
		if (stream == null) {
			throw new IllegalArgumentException("stream");
		}
		
		PersonalStorage result = new PersonalStorage();
		result.store = new PstMessageReader(stream, writable);
		result.messageStore = result.store.readMessageStore();
		// The message store must be read first, because the root folder id comes from it. Without
		// an IPM subtree entry id, the fixed node 290 is used.
		long rootFolderId = result.messageStore.getIpmSubtreeEntryId() == null ? 290 : SubstitutionCipher.readChecksum(result.messageStore.getIpmSubtreeEntryId());
		result.privateRootFolder = result.store.readFolder(rootFolderId);
		return result;
	}
	
	public static PersonalStorage fromStream(InputStream stream, boolean writable) {
		return openStream(ByteStream.fromJava(stream), writable);
	}
	
	static PersonalStorage openStream(ByteStream stream) {
		return openStream(stream, true);
	}
	
	/**
	 * Reads a PST stream.
	*/
	public static PersonalStorage fromStream(InputStream stream) {
		return openStream(ByteStream.fromJava(stream));
	}
	
	static PersonalStorage openStreamVersion(ByteStream stream, int version) {
		// The version is checked before the stream, so version 1 fails with
		// NotImplementedException even for a null stream.
		if (version == 1) {
			throw new NotImplementedException("The ANSI file version creation is not implemented.");
		}
		
		if (stream == null) {
			throw new IllegalArgumentException("stream", "The stream can not be null");
		}
		
		try {
			PersonalStorage result = new PersonalStorage();
			result.store = new PstMessageReader(stream, version);
			result.messageStore = result.store.readMessageStore();
			long rootFolderId = result.messageStore.getIpmSubtreeEntryId() == null ? 290 : SubstitutionCipher.readChecksum(result.messageStore.getIpmSubtreeEntryId());
			result.privateRootFolder = result.store.readFolder(rootFolderId);
			return result;
		}
		catch (RuntimeException ex) {
			// The stream is closed before the exception propagates. create relies on this before
			// it deletes the file.
			if (stream != null) {
				stream.close();
			}
			throw ex;
		}
	}
	
	/**
	 * Creates a new PST file.
	*/
	public static PersonalStorage create(String fileName, int version) {
		if (version == 1) {
			throw new NotImplementedException("The ANSI file version creation is not implemented.");
		}
		
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new IllegalArgumentException("fileName", "File name can not be null or empty");
		}
		// The file is opened before any content is written. If building the store fails, the
		// stream has already been closed and the partial file is deleted.
		FileStream fileStream = new FileStream(fileName, 2, 3);
		try {
			return openStreamVersion(fileStream, version);
		}
		catch (RuntimeException ex) {
			if (FileHelper.fileExists(fileName)) {
				FileHelper.deleteFile(fileName);
			}
			
			throw ex;
		}
	}
	
	/**
	 * Converts the current PST file to another using contentFormat.
	 : contentFormat One of the enumerated values that indicates the format of the file. 
	*/
	public void convertTo(int contentFormat) {
		// Only Unicode stores can be converted.
		if (this.isUnicode() == false) {
			throw new NotImplementedException();
		}
		
		// Only format 1 to format 0 does anything. Other combinations, including the same format,
		// return silently.
		if (this.getFormat() == 0 && contentFormat == 1) {
			throw new NotImplementedException();
		}
		
		if (this.getFormat() == 1 && contentFormat == 0) {
			byte[] IpmSubtreeEntryId = (byte[])null;
			byte[] wastebasketEntryId = (byte[])null;
			byte[] outboxEntryId = (byte[])null;
			byte[] sentmailEntryId = (byte[])null;
			
			// Finds the top folder through the store record key, then collects the entry ids that
			// a format 0 store expects in its store properties.
			FolderInfo rootNode = getFolderById(SubstitutionCipher.wrapWithHeader(new PropertyTag(8354L), messageStore.getRecordKey()));
			if (rootNode != null) {
				FolderInfo root = rootNode.getSubFolder("IPM_SUBTREE");
				if (root != null) {
					IpmSubtreeEntryId = root.getEntryId();
				}
			}
			
			FolderInfo specialFolder = getPredefinedFolder(1);
			if (specialFolder != null) {
				wastebasketEntryId = specialFolder.getEntryId();
			}
			
			specialFolder = getPredefinedFolder(2);
			if (specialFolder != null) {
				outboxEntryId = specialFolder.getEntryId();
			}
			
			specialFolder = getPredefinedFolder(3);
			if (specialFolder != null) {
				sentmailEntryId = specialFolder.getEntryId();
			}
			
			// The store is written only when both the subtree and the wastebasket were found.
			// Outbox and sent mail are added even when they are null.
			if (IpmSubtreeEntryId != null && wastebasketEntryId != null) {
				messageStore.setDisplayName("Personal folders");
				// If setDisplayName left the name empty, the UTF-16LE property is added directly.
				if (messageStore.getDisplayName().length() == 0) {
					messageStore.getProperties().add(MapiPropertyTag.PR_DISPLAY_NAME_W, new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, CodePage.UTF16LE.getBytes("Personal folders")));
				}
				messageStore.getProperties().add(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID, IpmSubtreeEntryId));
				messageStore.getProperties().add(MapiPropertyTag.PR_IPM_WASTEBASKET_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_WASTEBASKET_ENTRYID, wastebasketEntryId));
				messageStore.getProperties().add(MapiPropertyTag.PR_IPM_OUTBOX_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_OUTBOX_ENTRYID, outboxEntryId));
				messageStore.getProperties().add(MapiPropertyTag.PR_IPM_SENTMAIL_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_SENTMAIL_ENTRYID, sentmailEntryId));
				this.store.writeStoreSettings(messageStore);
			}
		}
	}
	
	/**
	 * Creates a new PST file.
	 : stream A stream to write to. 
	 : version The version of the file to create. 
	*/
	public static PersonalStorage create(OutputStream stream, int version) {
		// Builds the store in memory. The caller's OutputStream is attached only after creation
		// succeeds.
		PersonalStorage result = openStreamVersion(new Stream(), version);
		result.store.reader.dataStream.outputStream = stream;
		return result;
	}
	
	/**
	 * Extracts a message from a PST file.
	 : messageInfo Message entry in a PST file. 
	*/
	public MapiMessage extractMessage(MessageInfo messageInfo) {
		// The node id is derived from the entry id by readChecksum.
		long messageId = SubstitutionCipher.readChecksum(messageInfo.getEntryId());
		return this.store.readMessage(messageId);
	}
	
	/**
	 * Extracts a message from a PST file.
	 : entryId An unique entry id to retrieve specified message. 
	*/
	public MapiMessage extractMessage(byte[] entryId) {
		return this.store.readMessage(SubstitutionCipher.readChecksum(entryId));
	}
	
	/**
	 * Extracts a message from a PST file.
	 : entryId An unique entry id string to retrieve specified message. 
	*/
	public MapiMessage extractMessage(String entryId) {
		// The string form is turned into bytes by Convert.toByteArray, then resolved like the byte
		// overload.
		return this.extractMessage(Convert.toByteArray(entryId));
	}
	
	void saveMessage(String entryId, ByteStream stream) {
		// Both arguments are validated before any lookup or write.
		if (StringHelper.isNullOrEmpty(entryId)) {
			throw new IllegalArgumentException("The entryId can't be null or empty.\r\nParameter name: entryId");
		}
		
		if (stream == null) {
			throw new IllegalArgumentException("stream");
		}
		
		long messageId = SubstitutionCipher.readChecksum(Convert.toByteArray(entryId));
		this.store.writeMessage(messageId, stream);
	}
	
	/**
	 * Saves the message specified by entryId into stream.
	 : entryId The entry ID specifies the MAPI message, appointment (calendar item), contact, journal, task, etc., to retrieve. 
	 : stream A stream to write to. 
	*/
	public void saveMessageToStream(final String entryId, OutputStream stream) {
		StreamAdapter.execute(new OutputStreamAction(stream) {
			@Override
			public void run(ByteStream byteStream) {
				saveMessage(entryId, byteStream);
			}
		});
	}
	
	/**
	 * Saves the message specified by entryId into file.
	 : entryId The entry ID specifies the MAPI message, appointment (calendar item), contact, journal, task, etc., to retrieve. 
	 : fileName The path of the file. 
	*/
	public void saveMessageToFile(String entryId, String fileName) {
		// The file is opened before entryId is checked. The finally block disposes it on both
		// success and failure.
		FileStream stream = new FileStream(fileName, 2);
		try {
			this.saveMessage(entryId, stream);
		}
		finally {
			stream.dispose();
		}
	}
	
	/**
	 * Creates a folder for a specified message class.
	 : folderName A user-friendly folder name. 
	 : predefinedFolder A value that indicates the default folder to be created. 
	*/
	public FolderInfo createPredefinedFolder(String folderName, int predefinedFolder) {
		// The checks run in this order: read-only, ANSI store, then format. Only format 0 can
		// create folders.
		if (this.canWrite() == false) {
			throw new IllegalStateException("The PST is open for reading only.");
		}
		
		if (this.store.getStoreType() == 1) {
			throw new NotImplementedException("The ANSI file version editing is not implemented.");
		}
		
		if (this.getFormat() == 0) {
			// Refuses a duplicate of an existing predefined folder. Type 1 passes this lookup but
			// reaches the default case below and throws.
			if (getPredefinedEntryId(predefinedFolder) != null) {
				throw new IllegalStateException("Failed to create the folder. This standard folder already exists.");
			}
			
			switch (predefinedFolder) {
				case 0:
					return createMailFolder(folderName);
				case 2:
				case 3:
					return createSystemFolder(predefinedFolder, folderName);
				case 4:
					return createFolderWithProperty(MapiPropertyTag.PR_IPM_APPOINTMENT_ENTRYID, "IPF.Appointment", folderName);
				case 5:
					return createFolderWithProperty(MapiPropertyTag.PR_IPM_CONTACT_ENTRYID, "IPF.Contact", folderName);
				case 6:
					return createFolderWithProperty(MapiPropertyTag.PR_IPM_DRAFTS_ENTRYID, "IPF.Note", folderName);
				case 7:
					return createFolderWithProperty(MapiPropertyTag.PR_IPM_JOURNAL_ENTRYID, "IPF.Journal", folderName);
				case 8:
					return createFolderWithProperty(MapiPropertyTag.PR_IPM_NOTE_ENTRYID, "IPF.StickyNote", folderName);
				case 9:
					return createFolderWithProperty(MapiPropertyTag.PR_IPM_TASK_ENTRYID, "IPF.Task", folderName);
				default:
					throw new IllegalArgumentException("Parameter name: defaultFolder");
			}
		}
		else {
			throw new NotImplementedException("The OST file format is not supported for this method.");
		}
	}
	
	/**
	 * Retrieves a standard MAPI folder object that corresponds to a predefined folder type.
	 : predefinedFolder A value that indicates a predefined folder. 
	*/
	public FolderInfo getPredefinedFolder(int predefinedFolder) {
		// Format 0 reads entry ids from store or root folder properties. Format 1 uses fixed node
		// ids for types 1–3 and searches for the rest. Any other format returns null.
		if (this.getFormat() == 0) {
			byte[] entryId = getPredefinedEntryId(predefinedFolder);
			return (entryId == null) ? null : this.getFolderById(entryId);
		}
		else if (this.getFormat() == 1) {
			long FolderId = 0;
			
			switch (predefinedFolder) {
				case 1:
					FolderId = 0x2162;
					break;
				case 2:
					FolderId = 0x21A2;
					break;
				case 3:
					FolderId = 0x21C2;
					break;
				default:
					// Types 0 and unknown values land here. getSpecialFolderEntryId throws for
					// anything outside 4–9.
					byte[] entryId = getSpecialFolderEntryId(predefinedFolder);
					return (entryId == null) ? null : findFolder(entryId);
			}
			
			return this.store.readFolder(FolderId);
		}
		else {
			return null;
		}
	}
	
	/**
	 * Retrieves information about a specified folder by entry ID.
	 : entryId The entry ID of the PST file to retrieve. 
	*/
	public FolderInfo getFolderById(byte[] entryId) {
		if (entryId == null) {
			throw new IllegalArgumentException("entryId", "Entry ID can not be null");
		}
		
		return this.store.readFolder(SubstitutionCipher.readChecksum(entryId));
	}
	
	/**
	 * Retrieves information about a specified folder by entry ID.
	 : entryIdString The entry ID of the PST file to retrieve. 
	*/
	public FolderInfo getFolderById(String entryIdString) {
		if (StringHelper.isNullOrEmpty(entryIdString)) {
			throw new IllegalArgumentException("entryIdString", "Entry ID can not be null or empty");
		}
		
		return this.getFolderById(Convert.toByteArray(entryIdString));
	}
	
	/**
	 * Retrieves a property of an object in the current PST file.
	 : entryId The entry ID of the object that owns the requested property in the specified PST file. 
	 : tag The tag of the requested property. 
	*/
	public MapiProperty extractProperty(byte[] entryId, long tag) {
		if (entryId == null) {
			throw new IllegalArgumentException("entryId");
		}
		
		return this.store.readProperty(SubstitutionCipher.readChecksum(entryId), tag);
	}
	
	/**
	 * Change the display name of the current PST file.
	 : newName New display name of the PST file. 
	*/
	public void changeDisplayName(String newName) {
		if (StringHelper.isNullOrEmpty(newName)) {
			throw new IllegalArgumentException("newName", "The display name of message store could not be null or empty.");
		}
		
		if (messageStore == null) {
			throw new IllegalStateException("The message store could not be null.");
		}
		
		messageStore.setDisplayName(newName);
		this.store.writeStoreProperties(messageStore);
	}
	
	/**
	 * Returns null when the folder is not recorded, and throws for types outside 0–9. Types 4–9
	 * reread folder 290 on every call.
	 */
	private byte[] getPredefinedEntryId(int defaultFolder) {
		long rootFolderId = 290;
		MapiProperty property = null;
		
		switch (defaultFolder) {
			case 0:
			{
				MapiPropertyStore folderReader = this.store.getReader().openTable(new PropertyTag(1579L));
				if (folderReader != null) {
					MapiPropertyStore.RowBufferReader rowBufferReader = folderReader.getRowReader();
					while (rowBufferReader.moveNext()) {
						// The row id is the first four bytes of the current row. The wide message
						// class property is used for Unicode stores.
						MapiProperty containerClassProperty = folderReader.readProperty(this.store.getStoreType() == 0 ? MapiPropertyTag.PR_MESSAGE_CLASS_W : MapiPropertyTag.PR_MESSAGE_CLASS, BitConverter.readUInt32(rowBufferReader.getCurrent(), 0));
						if (containerClassProperty != null) {
							String containerClass = containerClassProperty.getString();
							
							// The first row whose class equals "IPM", ignoring case, wins.
							if (!StringHelper.isNullOrEmpty(containerClass) && StringHelper.compare(containerClass, "IPM", true) == 0) {
								MapiProperty property2 = folderReader.readProperty(MapiPropertyTag.PR_PROFILE_TRANSPORT_FLAGS, BitConverter.readUInt32(rowBufferReader.getCurrent(), 0));
								if (property2 != null) {
									long nid = property2.getLong();
									// Builds the entry id the same way convertTo does: the node id
									// wrapped with the store record key.
									return SubstitutionCipher.wrapWithHeader(new PropertyTag(nid), messageStore.getRecordKey());
								}
							}
						}
					}
				}
				
				break;
			}
			case 1:
				property = messageStore.getProperties().findProperty(MapiPropertyTag.PR_IPM_WASTEBASKET_ENTRYID);
				break;
			case 2:
				property = messageStore.getProperties().findProperty(MapiPropertyTag.PR_IPM_OUTBOX_ENTRYID);
				break;
			case 3:
				property = messageStore.getProperties().findProperty(MapiPropertyTag.PR_IPM_SENTMAIL_ENTRYID);
				break;
			case 4:
				property = this.store.readFolder(rootFolderId).getProperties().findProperty(MapiPropertyTag.PR_IPM_APPOINTMENT_ENTRYID);
				break;
			case 5:
				property = this.store.readFolder(rootFolderId).getProperties().findProperty(MapiPropertyTag.PR_IPM_CONTACT_ENTRYID);
				break;
			case 6:
				property = this.store.readFolder(rootFolderId).getProperties().findProperty(MapiPropertyTag.PR_IPM_DRAFTS_ENTRYID);
				break;
			case 7:
				property = this.store.readFolder(rootFolderId).getProperties().findProperty(MapiPropertyTag.PR_IPM_JOURNAL_ENTRYID);
				break;
			case 8:
				property = this.store.readFolder(rootFolderId).getProperties().findProperty(MapiPropertyTag.PR_IPM_NOTE_ENTRYID);
				break;
			case 9:
				property = this.store.readFolder(rootFolderId).getProperties().findProperty(MapiPropertyTag.PR_IPM_TASK_ENTRYID);
				break;
			default:
				throw new IllegalArgumentException("Parameter name: defaultFolder");
		}
		
		return (property == null) ? null : property.getData();
	}
	
	private FolderInfo findFolder(byte[] ipmSubtreeId) {
		final long LockerInformation = 0x67F40014L;
		long rootFolderId = 0x2142;
		
		FolderInfo folderInfo;
		// Reads eight bytes at offset 38, so the entry id needs at least 46 bytes. It is compared
		// with bits 16–63 of the property. Example: 0x123456789ABC0000 >> 16 gives 0x123456789ABC,
		// which matches only an index of exactly that value. An index with its top 16 bits set
		// never matches.
		long index = BitConverter.readLittleEndianInt64(ipmSubtreeId, 38);
		Iterator iterator = this.store.readFolder(rootFolderId).enumerateFolders().iterator();
		while (iterator.hasNext()) {
			FolderInfo readFolder = (FolderInfo) iterator.next();
			// Each child is reread by node id so that its full property set is available. The
			// first match is returned; if none matches, null is returned.
			folderInfo = this.store.readFolder(readFolder.getNodeId().getValue());
			if (folderInfo.getProperties().contains(LockerInformation)) {
				if (index == ((folderInfo.getProperties().findProperty(LockerInformation).getLong() >> 16) & 0xFFFFFFFFFFFFL)) {
					return folderInfo;
				}
			}
		}
		
		return null;
	}
	
	private byte[] getSpecialFolderEntryId(int defaultFolder) {
		
		byte[] entryId = (byte[])null;
		// The folder is read before the type is checked, so an invalid type still costs one read
		// before it throws.
		FolderInfo ipmSubtreeFolder = this.store.readFolder(0x2182);
		MapiProperty MapiProperty = null;
		switch (defaultFolder) {
			case 4:
				MapiProperty = ipmSubtreeFolder.getProperties().findProperty(MapiPropertyTag.PR_IPM_APPOINTMENT_ENTRYID);
				break;
			case 5:
				MapiProperty = ipmSubtreeFolder.getProperties().findProperty(MapiPropertyTag.PR_IPM_CONTACT_ENTRYID);
				break;
			case 6:
				MapiProperty = ipmSubtreeFolder.getProperties().findProperty(MapiPropertyTag.PR_IPM_DRAFTS_ENTRYID);
				break;
			case 7:
				MapiProperty = ipmSubtreeFolder.getProperties().findProperty(MapiPropertyTag.PR_IPM_JOURNAL_ENTRYID);
				break;
			case 8:
				MapiProperty = ipmSubtreeFolder.getProperties().findProperty(MapiPropertyTag.PR_IPM_NOTE_ENTRYID);
				break;
			case 9:
				MapiProperty = ipmSubtreeFolder.getProperties().findProperty(MapiPropertyTag.PR_IPM_TASK_ENTRYID);
				break;
			default:
				throw new IllegalArgumentException("Parameter name: defaultFolder");
		}
		
		if (MapiProperty != null) {
			entryId = MapiProperty.getData();
		}
		
		return entryId;
	}
	
	private FolderInfo createMailFolder(String folderName) {
		FolderInfo folder = this.store.createFolder(privateRootFolder, folderName, "IPF.Note");
		this.store.getReader().setNodeFlag(folder.getNodeId(), true);
		// Copies the entry ids of existing folders of types 4–9 into the new mail folder. Missing
		// ones are skipped.
		FolderInfo specialFolder = getPredefinedFolder(4);
		if (specialFolder != null) {
			folder.getProperties().add(MapiPropertyTag.PR_IPM_APPOINTMENT_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_APPOINTMENT_ENTRYID, specialFolder.getEntryId()));
		}
		
		specialFolder = getPredefinedFolder(5);
		if (specialFolder != null) {
			folder.getProperties().add(MapiPropertyTag.PR_IPM_CONTACT_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_CONTACT_ENTRYID, specialFolder.getEntryId()));
		}
		
		specialFolder = getPredefinedFolder(6);
		if (specialFolder != null) {
			folder.getProperties().add(MapiPropertyTag.PR_IPM_DRAFTS_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_DRAFTS_ENTRYID, specialFolder.getEntryId()));
		}
		
		specialFolder = getPredefinedFolder(7);
		if (specialFolder != null) {
			folder.getProperties().add(MapiPropertyTag.PR_IPM_JOURNAL_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_JOURNAL_ENTRYID, specialFolder.getEntryId()));
		}
		
		specialFolder = getPredefinedFolder(8);
		if (specialFolder != null) {
			folder.getProperties().add(MapiPropertyTag.PR_IPM_NOTE_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_NOTE_ENTRYID, specialFolder.getEntryId()));
		}
		
		specialFolder = getPredefinedFolder(9);
		if (specialFolder != null) {
			folder.getProperties().add(MapiPropertyTag.PR_IPM_TASK_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_TASK_ENTRYID, specialFolder.getEntryId()));
		}
		
		// Written once after all additions, then flushed, so every link added above is stored
		// together.
		this.store.getReader().writeProperties(folder.getProperties(), folder.getNodeId());
		this.store.getReader().getDataStream().flush();
		return folder;
	}
	
	private FolderInfo createSystemFolder(int defaultFolder, String name) {
		// Only types 2 and 3 reach here. Any value other than 2 is treated as sent mail.
		long id = (defaultFolder == 2) ? MapiPropertyTag.PR_IPM_OUTBOX_ENTRYID : MapiPropertyTag.PR_IPM_SENTMAIL_ENTRYID;
		FolderInfo folder = this.store.createFolder(privateRootFolder, name, "IPF.Note");
		messageStore.getProperties().add(id, new MapiProperty(id, folder.getEntryId()));
		this.store.getReader().writeProperties(messageStore.getProperties(), new PropertyTag(0x0021));
		this.store.getReader().getDataStream().flush();
		return folder;
	}
	
	private FolderInfo createFolderWithProperty(long id, String containerClass, String folderName) {
		FolderInfo folder = this.store.createFolder(privateRootFolder, folderName, containerClass);
		// 0x0122 is 290, the node getPredefinedEntryId reads for types 4–9. Recording the id there
		// lets a later call find this folder and refuse a duplicate. The mail folder gets the same
		// link if it exists.
		FolderInfo parentFolder = this.store.readFolder(0x0122);
		parentFolder.getProperties().add(id, new MapiProperty(id, folder.getEntryId()));
		this.store.getReader().writeProperties(parentFolder.getProperties(), parentFolder.getNodeId());
		FolderInfo specialFolder = getPredefinedFolder(0);
		if (specialFolder != null) {
			specialFolder.getProperties().add(id, new MapiProperty(id, folder.getEntryId()));
			this.store.getReader().writeProperties(specialFolder.getProperties(), specialFolder.getNodeId());
		}
		
		this.store.getReader().getDataStream().flush();
		return folder;
	}
	
	/**
	 * Performs application-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
	*/
	@Override
	public void dispose() {
		releaseResources(true);
		GC.suppressFinalize(this);
	}
	
	/**
	 * Free resources specified.
	*/
	protected void releaseResources(boolean release) {
		// With release false, the store is dropped without being disposed. A second dispose finds
		// store null and skips the store.
		if (release) {
			if (this.store != null) {
				this.store.dispose();
			}
		}
		this.store = null;
	}
}
