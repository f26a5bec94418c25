/*
 * Serializes a MessageObject into a compound storage tree and saves it to a byte stream. write
 * checks its input, builds a root SortedStorage and calls writeMessage. writeMessage fills the
 * properties stream, adds one substorage per recipient and per attachment, and recurses into
 * embedded messages. Every level appends the named properties it meets to one shared list. Only
 * the top level turns that list into the named-property map storage, and it does so after all
 * nested levels are done. writeProperties hands the encoding of each value to a writer chosen by
 * property type.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Comparer2;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.Predicate;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.collections.InsertionOrderedMap;
import com.aspose.email.private_.encoding.CodePage;

import java.util.ArrayList;
import java.util.Iterator;

final class MapiMessageWriter extends MessageWriterBase
{

	public void write(ByteStream stream, MessageObject messageObject)
	{
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}
		if (messageObject == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("messageObject");
		}

		// In evaluation license mode, the Unicode subject and the 8-bit subject, when present, are
		// replaced by the notice text with the old subject in place of {0}. This changes the
		// caller's MessageObject itself.
		if(LicenseChecker.getLicenseMode() == LicenseMode.Evaluation)
		{
			MessageObjectProperty property = messageObject.getProperties().tryGetValue(MapiPropertyTag.PR_SUBJECT_W);
			String msg = "This message was created using UNREGISTERED version of the Aspose.Email - {0}";
			if (property != null)
			{		
				property.setValue(StringHelper.format(msg, new Object[]{property.getValue()}));
			}

			property = messageObject.getProperties().tryGetValue(MapiPropertyTag.PR_SUBJECT);
			if (property != null)
			{	
				property.setValue(StringHelper.format(msg, new Object[]{property.getValue()}));
			}
		}
		// The root storage carries a fixed class id. namedProperties starts empty and is filled
		// during the recursive write.
		SortedStorage root = new SortedStorage(new Guid("{00020d0b-0000-0000-c000-000000000046}"));
		ArrayList namedProperties = new ArrayList();

		writeMessage(root, messageObject, namedProperties, true);

		// The whole tree is built in memory first and only then saved to the stream.
		new BinaryReader(root).save(stream);
	}
	
	private void writeMessage(SortedStorage storage, MessageObject message, ArrayList namedProperties, boolean isTopLevel)
	{
		// Each message level gets its own context, with the text code page taken from that
		// message.
		PropertyContext context = new PropertyContext();
		context.setValue(CodePage.fromCodePage(message.getCodepage()));

		//Message header.
		writeMessageHeader(storage, namedProperties, context, message, isTopLevel);

		//Recipients entries.
		writeRecipients(storage, namedProperties, context, message.getRecipients());

		//Attachments entries.
		writeAttachments(storage, namedProperties, context, message.getAttachments());

		//Named property mapping.		
		if (isTopLevel)
		{
			// This runs after recipients and attachments, so named properties found in embedded
			// messages are already in the list.
			SortedStorage propertiesStorage = new SortedStorage();
			writeNamedPropertyMap(propertiesStorage, namedProperties);			
			storage.putSubStorage(StorageKeys.getNamedPropertyStorageName(), propertiesStorage);
		}
	}
	
	private void writeNamedPropertyMap(SortedStorage propertiesStorage, ArrayList namedProperties)
	{
		// These are fixed ids for the two predefined GUIDs. They are numbered in the map, but
		// their bytes are never written to the GUID stream, so any other GUID starts at 3.
		final int PS_MAPI_ID = 1;
		final int PS_PUBLIC_STRINGS_ID = 2;

		Stream entryStream = new Stream();
		Stream nameStream = new Stream();
		Stream guidStream = new Stream();

		// The three streams are added even when there are no named properties, so the map storage
		// always contains them.
		propertiesStorage.putStream(StorageKeys.getEntryStreamName(), entryStream);
		propertiesStorage.putStream(StorageKeys.getGuidStreamName(), guidStream);
		propertiesStorage.putStream(StorageKeys.getStringStreamName(), nameStream);

		if (namedProperties.size() == 0)
		{
			return;
		}

		//Make sure that the named property indices are continuous and sequential.
		CollectionUtils.sort(namedProperties, new Comparer2()
		{

			// Sorts ascending by id, so that position i should hold the property whose id is 32768
			// + i.
			public int compare(MessageObjectProperty p1, MessageObjectProperty p2) {
			return p1.getId() - p2.getId();
			}

			@Override
			public int compare(Object p1,Object p2) {

				return compare((MessageObjectProperty)p1,(MessageObjectProperty)p2);
			}

		});
		int lastIndex = (namedProperties.size() - 1);
		// Only the last entry is checked. With ids 32768, 32769 and 32770 the last index is 2,
		// which equals 32770 - 32768; any other result throws.
		if ((((MessageObjectProperty)namedProperties.get(lastIndex)).getId() - 32768) != lastIndex)
		{
			throw new IllegalStateException("Named properties can't be written for this message object because their ids are not consistent.");
		}

		//Write mapi guid guidStream.
		InsertionOrderedMap guidMap = new InsertionOrderedMap();
		guidMap.put(Guid.valueOf(MapiGuidConstants.PS_MAPI), PS_MAPI_ID);
		guidMap.put(Guid.valueOf(MapiGuidConstants.PS_PUBLIC_STRINGS), PS_PUBLIC_STRINGS_ID);
		for (int i = 0; i < namedProperties.size(); i++)
		{
			MessageObjectProperty namedProperty = (MessageObjectProperty)namedProperties.get(i);
			Integer[] guidIdWrap = new Integer[]{0};
			// guidId stays 0 when the GUID is not yet in the map. It then gets the next number (a
			// map of size 2 gives 3) and its 16 bytes are appended, so the order of the GUID
			// stream matches these numbers.
			InstanceCache.getOrCreate(guidMap, namedProperty.getNameInfo().getGuid(), guidIdWrap);
			int guidId = guidIdWrap[0];
			if (guidId == 0)
			{
				guidId = guidMap.size() + 1;
				guidMap.put(namedProperty.getNameInfo().getGuid(), guidId);
				guidStream.write(namedProperty.getNameInfo().getGuidBytes(), 0, 16);
			}

			//Write named property entry to entryStream. (8 bytes)
			long generatedIndex = 0;
			long nameId = namedProperty.getNameId();
			long checkSum = 0;
			// The bucket for a numeric name is 4096 plus (nameId xor guidId*2) mod 31. For
			// example, nameId 10 with guidId 1 gives (10 ^ 2) % 31 = 8, so the bucket is 4104.
			generatedIndex = 4096L + ((namedProperty.getNameId() & 4294967295l) ^ (guidId << 1)) % 31L;

			// Kind 1 marks a string name. The entry then stores the offset into the name stream
			// instead of a number, and the bucket is computed from the name's checksum.
			if (namedProperty.getPropertyKind() == 1)
			{
				nameId = nameStream.getPosition();

				byte[] rawName = CodePage.UTF16LE.getBytes(namedProperty.getName() != null ? namedProperty.getName() : "");
				// Each name is written as a 4-byte length followed by its UTF-16LE bytes, then 4 -
				// length % 4 zero bytes. A one-character name (2 bytes) therefore gets 2 padding
				// bytes.
				nameStream.write(com.aspose.email.ms.System.BitConverter.getBytesInt32(rawName.length), 0, 4);
				nameStream.write(rawName, 0, rawName.length);

				//Write zero padding data.
				for (int idx = 0, loopTo = 4 - rawName.length % 4; idx < loopTo; idx++)
				{
				nameStream.writeByte((byte) 0);
				}

				checkSum = SubstitutionCipher.computeChecksum(rawName);
				generatedIndex = 4096L + ((checkSum & 4294967295l) ^ (guidId << 1)) % 31L;
			}

			// This is the second half of each 8-byte entry: the GUID number shifted left one bit
			// with the kind in bit 0, followed by the entry's index i.
			byte[] guidstreamId = com.aspose.email.ms.System.BitConverter.getBytesUInt16((guidId << 1) | namedProperty.getPropertyKind());
			entryStream.write(com.aspose.email.ms.System.BitConverter.getBytesUInt32(nameId), 0, 4);
			entryStream.write(guidstreamId, 0, 2);
			byte[] streamId = com.aspose.email.ms.System.BitConverter.getBytesUInt16(i);
			entryStream.write(streamId, 0, 2);

			//Write hash entry (8 bytes).
			String hashKey = StorageKeys.getHashStreamName((generatedIndex << 16) | 0x102);
			// Several properties can fall into the same bucket, so an existing hash stream is
			// extended at its end rather than replaced.
			Stream hashStream = propertiesStorage.getStream(hashKey);
			if (hashStream != null)
			{
				hashStream.seek(0, 2);
			}
			else
			{
			hashStream = new Stream();
			propertiesStorage.putStream(hashKey, hashStream);
			}
			// A hash entry repeats the entry layout, except that its first 4 bytes hold the
			// numeric id or the name checksum.
			hashStream.write(com.aspose.email.ms.System.BitConverter.getBytesUInt32((namedProperty.getPropertyKind() == 0) ? (namedProperty.getNameId() & 4294967295l) :(checkSum & 4294967295l)), 0, 4);

			hashStream.write(guidstreamId, 0, 2);
			hashStream.write(streamId, 0, 2);
		}
	}
	
	private void writeAttachments(SortedStorage storage, ArrayList namedProperties, PropertyContext context, MessageObjectAttachmentsCollection attachments)
	{
		// Attachment substorages are numbered by their position in the collection.
		for (int i = 0; i < attachments.size(); i++)
		{
			SortedStorage attachment = new SortedStorage();
			storage.putSubStorage(StorageKeys.getAttachmentStorageName(i), attachment);
			Stream attachmentProps = new Stream();
			attachment.putStream(StorageKeys.getPropertiesStreamName(), attachmentProps);

			//Attachment property stream starts with 8 reserved bytes, followed by the key-value pairs.
			attachmentProps.write(new byte[8], 0, 8);
	
			writeProperties(attachment, attachmentProps, namedProperties, context, ((IMessageObjectPropertyContainer)attachments.get(i)));
			// Rewinds the stream after writing; the storage keeps the same stream object.
			attachmentProps.setPosition(0);

			// An embedded message is written recursively as a non-top-level message that shares
			// namedProperties, so its named properties end up in the top-level map.
			if (((MessageObjectAttachmentEntity)attachments.get(i)).getEmbeddedMessage() != null)
			{
				SortedStorage embeddedMessage = new SortedStorage();
				attachment.putSubStorage(StorageKeys.getEmbeddedMessageStorageName(), embeddedMessage);
				writeMessage(embeddedMessage, ((MessageObjectAttachmentEntity)attachments.get(i)).getEmbeddedMessage(), namedProperties, false);
			}
			else if(((MessageObjectAttachmentEntity)attachments.get(i)).getCustomAttachmentStorageData() != null)
			{
				SortedStorage embeddedMessage = new SortedStorage();
				attachment.putSubStorage(StorageKeys.getEmbeddedMessageStorageName(), embeddedMessage);
				// Otherwise the custom storage data is copied key by key. Each byte array becomes
				// a stream of that name in the embedded-message substorage, without being
				// interpreted.
				Iterator it = ((MessageObjectAttachmentEntity)attachments.get(i)).getCustomAttachmentStorageData().getDataSet().keySet().iterator();
				while(it.hasNext())
				{
					String key = (String)it.next();
					Stream stream=new Stream((byte[])((MessageObjectAttachmentEntity)attachments.get(i)).getCustomAttachmentStorageData().getDataSet().get(key));
					embeddedMessage.putStream(key,stream);
				}	
			}
		}
	}
	
	private void writeRecipients(SortedStorage storage, ArrayList namedProperties, PropertyContext context, MessageObjectRecipientsCollection recipients)
	{
		for (int i = 0; i < recipients.size(); i++)
		{
			SortedStorage recipient = new SortedStorage();
			Stream recipientProps = new Stream();
			recipient.putStream(StorageKeys.getPropertiesStreamName(), recipientProps);

			//Recipient property stream starts with 8 reserved bytes, followed by the key-value pairs.
			recipientProps.write(new byte[8], 0, 8);
	
			// Recipient properties follow the 8 reserved bytes, using the same shared context and
			// named-property list as the message.
			writeProperties(recipient, recipientProps, namedProperties, context, ((IMessageObjectPropertyContainer)recipients.get(i)));
			recipientProps.setPosition(0);

			// The recipient substorage is attached once its stream is complete, and it is numbered
			// in collection order.
			storage.putSubStorage(StorageKeys.getRecipientStorageName(i), recipient);
		}
	}
	
	private void writeMessageHeader(SortedStorage storage, ArrayList namedProperties, PropertyContext context, MessageObject message, boolean isTopLevel)
	{
		Stream msgProps = new Stream();
		storage.putStream(StorageKeys.getPropertiesStreamName(), msgProps);

		//Write message header (8 bytes).
		msgProps.write(new byte[8], 0, 8);

		//Write recipient count (4 bytes).
		msgProps.write(com.aspose.email.ms.System.BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);

		//Write attachment count (4 bytes).
		msgProps.write(com.aspose.email.ms.System.BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);

		//Write next RID.
		msgProps.write(com.aspose.email.ms.System.BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);

		//Write next Attachment number (4 bytes).
		msgProps.write(com.aspose.email.ms.System.BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);

		//Top level message has another 8 bytes empty fixed data (total 16 bytes).
		if (isTopLevel)
		{
			// The fixed prefix before the property entries is 32 bytes for the top-level message
			// and 24 for embedded ones. The next recipient and attachment numbers simply equal the
			// current counts.
			msgProps.write(new byte[8], 0, 8);
		}

		//Write properties.
		writeProperties(storage, msgProps, namedProperties, context, message);

		// Rewinds the header stream so the saved storage reads it from the start.
		msgProps.setPosition(0);
	}

	private void writeProperties(SortedStorage storage, ByteStream byteStream, ArrayList namedProperties, final PropertyContext context, IMessageObjectPropertyContainer obj)
		{
		for (final MessageObjectProperty mapiProp : (Iterable<MessageObjectProperty>) obj.getProperties())
		{
			// A type with no writer gets no entry in the stream, but a named property of that type
			// is still collected below.
			PropertyEntryWriter writer = PropertyWriterFactory.getWriter(mapiProp.getPropertyType());
			if (writer != null)
			{
				writer.write(storage, byteStream, mapiProp, context);
			}

			// Each named property is collected once per id across all levels. A later property
			// whose id is already in the list is not added, even if it comes from another message.
			if (mapiProp.getNamed() && !CollectionUtils.exists(namedProperties, new Predicate()
			{
				public boolean match(MessageObjectProperty obj)
				{
				if (mapiProp.getId() == obj.getId())
				{
					return true;
				}

				return false;
				}

				@Override
				public boolean match(Object obj){return match(((MessageObjectProperty)obj));}
			}))
			{
				namedProperties.add(mapiProp);
			}
		}
	}
}
