/*
 * Reads a message object out of a compound storage, where each storage has a properties stream
 * made of a header followed by fixed 16-byte property entries, plus sub-storages for recipients
 * and attachments. The constructors call load, which keeps the root and named-property storages,
 * reads the counts and the code page, and rewinds the stream. getProperties, getRecipients and
 * getAttachments then each walk the entries starting at an offset that depends on the kind of
 * storage. An embedded message is read by a nested reader that shares this reader's named-property
 * container. Once disposed, each of the three getters throws ObjectDisposedException.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.private_.diagnostics.Logger;
import com.aspose.email.private_.encoding.CodePage;

final class MessageObjectReader extends DisposableBase {
	
	private SortedStorage root;
	private SortedStorage namedProperties;
	private boolean disposed;
	private long nextRecipientId;
	private long nextAttachmentId;
	private int recipientCount;
	private int attachmentCount;
	/**
	 * Header length of a top-level properties stream; the private constructor replaces it with
	 * embeddedOffset (24) when the stream belongs to an embedded message.
	 */
	private int topLevelOffset = 32;
	private int attachmentOffset = 8;
	private int recipientOffset = 8;
	private int embeddedOffset = 24;
	/**
	 * Every property entry is 16 bytes, and the loops use integer division to count them: a
	 * 100-byte stream read from offset 32 gives (100-32)/16 = 4 entries, and the 4 bytes left over
	 * are ignored.
	 */
	private int entrySize = 16;
	/**
	 * Shared with every property reader created in readProperties; it is set from the internet
	 * code page when load finds one.
	 */
	private PropertyContext textEncoding = new PropertyContext();

	private MessageObjectReader() {
		// nothing to do
	}
	
	public MessageObjectReader(ByteStream stream) {
		this();
		if (stream == null) {
			throw new IllegalArgumentException("stream");
		}
		BinaryReader reader = new BinaryReader(stream);
		// The root storage and the named-property container both come from reader.getStorage().
		this.load(reader.getStorage(), reader.getStorage());
	}
	
	private MessageObjectReader(SortedStorage root, SortedStorage namedProperties, int offset) {
		this();
		this.topLevelOffset = offset;
		this.load(root, namedProperties);
	}

	private void load(SortedStorage root, SortedStorage namedPropertiesContainer) {
		if (root == null) {
			throw new IllegalArgumentException("root");
		}
		if (namedPropertiesContainer == null) {
			throw new IllegalArgumentException("namedPropertiesContainer");
		}
		this.root = root;
		this.namedProperties = namedPropertiesContainer;
		Stream propertiesStream = this.root.getStream(StorageKeys.propertiesStreamName());
		if (propertiesStream == null) {
			throw new IllegalArgumentException("Given stream doesn't contain message object data");
		}
		// The header holds four 32-bit counters at bytes 8, 12, 16 and 20, so the stream must be
		// at least 24 bytes long.
		this.nextRecipientId = StreamInt32Reader.readInt32(propertiesStream, 8L);
		this.nextAttachmentId = StreamInt32Reader.readInt32(propertiesStream, 12L);
		this.recipientCount = StreamInt32Reader.readInt32(propertiesStream, 16L);
		this.attachmentCount = StreamInt32Reader.readInt32(propertiesStream, 20L);
		byte[] propertyData = this.findPropertyEntry(
				MapiPropertyTag.PR_INTERNET_CPID,
				propertiesStream, 
				this.topLevelOffset
		);
		if (propertyData != null) {
			// The property value starts at byte 8 of the entry. If the code page cannot be mapped,
			// the exception is only logged and textEncoding keeps its default.
			int codePage = BitConverter.readInt32(propertyData, 8);
			try {
				CodePage encoding = CodePage.fromCodePage(codePage);
				this.textEncoding.setValue(encoding);
			} catch (RuntimeException e) {
				Logger.writeLine("Can't get encoding for specified codepage:" + e.getMessage());
			}
		}
		propertiesStream.setPosition(0L);
	}

	public MessageObjectPropertiesCollection getProperties() {
		this.checkNotDisposed();
		return this.readProperties(this.root, this.topLevelOffset);
	}

	public MessageObjectAttachmentsCollection getAttachments() {
		this.checkNotDisposed();
		MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
		// This overwrites the field, so in evaluation mode every later call on the same reader
		// also sees at most one attachment.
		if (this.attachmentCount > 0 && LicenseChecker.getLicenseMode() == LicenseMode.Evaluation) {
			this.attachmentCount = 1;
		}
		// Indexes that have no sub-storage are skipped, so the collection can hold fewer entries
		// than attachmentCount.
		for (int index = 0; index < this.attachmentCount; index++) {
			SortedStorage attachmentStorage = this.root.getSubStorage(StorageKeys.attachmentStorageName(index));
			if (attachmentStorage != null) {
				MessageObjectAttachmentEntity entity = new MessageObjectAttachmentEntity(this.readProperties(attachmentStorage, this.attachmentOffset));
				attachments.add(entity);
				boolean hasSubStorage = attachmentStorage.containsKey(StorageKeys.attachmentDataStorageName());
				SortedStorage embeddedStorage = hasSubStorage 
													? (SortedStorage)ObjectConverter.tryCast(
														attachmentStorage.get(StorageKeys.attachmentDataStorageName()), SortedStorage.class
														) 
													: null;
				// If the data key exists but does not hold a storage, the file is treated as
				// corrupt instead of having its data silently dropped.
				if (hasSubStorage && embeddedStorage == null) {
					throw new FileCorruptedException("An attachment entry has invalid structure");
				}
				if (embeddedStorage != null) {
					MessageObjectProperty property = entity.getProperties().tryGetValue(MapiPropertyTag.PR_ATTACH_METHOD);
					if (property != null) {
						int enumItemValue = property.toInt();
						if (enumItemValue == 5) {
							// embedded message
							MessageObject msg;
							// Embedded messages resolve named properties through this reader's
							// named-property container. The inner reader is disposed even if reading throws.
							MessageObjectReader reader = new MessageObjectReader(embeddedStorage, this.namedProperties, this.embeddedOffset);
							try {
								msg = new MessageObject(reader.getProperties(), reader.getRecipients(), reader.getAttachments());
							} finally {
								if (reader != null) {
									reader.dispose();
								}
							}
							entity.setEmbeddedMessage(msg);
						} else {
							// For attach method 6, each stream in the data storage is copied as a
							// byte array under its stream name. Any other method leaves the entity
							// with only its properties.
							if (enumItemValue == 6) {
								CustomAttachmentStorage storageData = new CustomAttachmentStorage();
								for (String streamName : (Iterable<String>) embeddedStorage.getKeys()) {
									Stream streamData = embeddedStorage.getStream(streamName);
									storageData.getDataSet().put(streamName, streamData.toArray());
								}
								entity.setCustomAttachmentStorageData(storageData);
							}
						}
					}
				}
			}
		}
		return attachments;
	}

	public MessageObjectRecipientsCollection getRecipients() {
		this.checkNotDisposed();
		MessageObjectRecipientsCollection collection = new MessageObjectRecipientsCollection();
		// Like the attachment limit, this permanently lowers the stored count on this reader.
		if (this.recipientCount > 0 && LicenseChecker.getLicenseMode() == LicenseMode.Evaluation) {
			this.recipientCount = 1;
		}
		for (int index = 0; index < this.recipientCount; ++index) {
			SortedStorage recipientStorage = this.root.getSubStorage(StorageKeys.recipientStorageName(index));
			if (recipientStorage != null) {
				collection.add(new MessageObjectRecipientEntity(this.readProperties(recipientStorage, this.recipientOffset)));
			}
		}
		return collection;
	}
	
	private byte[] findPropertyEntry(long tag, Stream stream, int startPosition) {
		stream.setPosition((long) startPosition);
		byte[] entry = new byte[16];
		// The loop stops at the first entry whose tag matches. The first 4 bytes are read unsigned
		// (masked with 0xFFFFFFFF) so that high tags compare correctly as longs.
		for (int i = 0; i < ((stream.getLength() - startPosition) / this.entrySize); i++) {
			stream.read(entry, 0, this.entrySize);
			long propertyId = BitConverter.readUInt32(entry, 0) & 0xFFFFFFFFL;
			if (propertyId == tag) {
				// Both exit paths rewind to 0, so callers never see the stream left in the middle
				// of the entries.
				stream.setPosition(0L);
				return entry;
			}
		}
		stream.setPosition(0L);
		return null;
	}
	
	private MessageObjectPropertiesCollection readProperties(SortedStorage dataContainer, int startPosition) {
		MessageObjectPropertiesCollection collection = new MessageObjectPropertiesCollection();
		Stream propertiesStream = dataContainer.getStream(StorageKeys.propertiesStreamName());
		if (propertiesStream != null) {
			propertiesStream.setPosition((long) startPosition);
			for (int i = 0; i < ((propertiesStream.getLength() - startPosition) / this.entrySize); i++) {
				// A new array is made for each entry, so each reader call gets a buffer of its own
				// and not one shared across iterations.
				byte[] entry = new byte[16];
				propertiesStream.read(entry, 0, this.entrySize);
				// The type comes from the low 16 bits of the entry. An unknown type only triggers
				// a logged assertion and is still handed to the factory.
				int type = BitConverter.readUInt16(entry, 0) 
							& 0xFFFF;
				Logger.assertCondition(
						JavaEnums.isDefined(MapiType.class, type), 
						"Unknown type has been found, default reader will be used"
				);
				collection.add(PropertyReaderFactory.getReader(type).read(dataContainer, this.namedProperties, this.textEncoding, entry));
			}
			propertiesStream.setPosition(0L);
		}
		return collection;
	}
	
	private void checkNotDisposed() {
		if (this.disposed) {
			throw new ObjectDisposedException("MessageObjectReader");
		}
	}

	/* (non-Javadoc)
	 * @see com.aspose.email.DisposableBase#dispose()
	 */
	@Override
	public void dispose() {
		this.disposeResources(true);
	}
	
	/**
	 * Only the root reference is dropped. The disposed flag makes a second call do nothing.
	 */
	protected void disposeResources(boolean disposing) {
		if (!this.disposed) {
			this.root = null;
			this.disposed = true;
		}
	}

}
