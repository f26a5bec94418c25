package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.NotImplementedException;

import java.util.Collection;

/**
 * Serializes the properties as a 32-byte header followed by one 16-byte record per property: a
 * 4-byte tag, 4 flag bytes and 8 data bytes.
 */
public class MapiMessagePropertyStream extends MapiPropertyStream {
	/**
	 * This is the owner whose recipient and attachment counts fill the header. The package-private
	 * constructor leaves it null, so createStream needs the public constructor.
	 */
	private MapiMessage message;

	/**
	 * Constructor accepting a reference back to the owner
	 * 
	 * @param parent
	 *            the owner
	 */
	public MapiMessagePropertyStream(MapiMessage parent) {
		message = parent;
	}

	MapiMessagePropertyStream() {
	}

	/**
	 * Builds the property stream of an embedded message
	 * 
	 * @param recipients
	 *            the number of recipients
	 * @param attachments
	 *            the number of attachments
	 * @return the stream in raw byte format
	 */
	Stream buildEmbeddedStream(int recipients, int attachments) {
		Stream stream = new Stream();

		// For an embedded message the two counts are written twice, once in the next-id slots and
		// once in the count slots, so both pairs are equal.
		stream.write(new byte[8], 0, 8); // reserved
		stream.write(BinaryHelper.toBytes(recipients), 0, 4);
		stream.write(BinaryHelper.toBytes(attachments), 0, 4);
		stream.write(BinaryHelper.toBytes(recipients), 0, 4);
		stream.write(BinaryHelper.toBytes(attachments), 0, 4);
		stream.write(new byte[8], 0, 8); // reserved

		// This property is added to the stored collection before the record loop, so it is
		// serialized with the rest. The null check keeps repeated builds from adding it again.
		long lastRecordKey = (long)0x0E1B000B;
		if (attachments > 0 && getProperties().get(lastRecordKey) == null) {
			byte[] valBytes = new byte[8];
			valBytes[0] = 0x01;
			valBytes[2] = 0x6F;
			valBytes[4] = 0x6E;
			valBytes[6] = 0x74;

			getProperties().add(lastRecordKey,
					MapiProperty.createBinaryProperty(lastRecordKey, valBytes));
		}
		for (long id : (Collection<Long>) super.getProperties().getKeys()) {
			stream.write(longToBytes(id), 0, 4);
			MapiProperty property = super.getProperties().get(id);
			stream.writeByte(property.isSigned() ? (byte) 0x06 : (byte) 0x02);

			stream.writeByte((byte) 0x00);
			stream.writeByte((byte) 0x00);
			stream.writeByte((byte) 0x00);

			stream.write(property.getData(), 0, property.getData().length);

			// Padding goes after the data: 4 data bytes are followed by 4 zero bytes. Data of 8
			// or more bytes gets no padding.
			for (int correction = 8 - property.getData().length; correction > 0; correction--) {
				stream.writeByte((byte) 0x00);
			}
		}

		return stream;
	}

	/**
	 * Creates the property stream of the message
	 * 
	 * @return the message stream
	 */
	@Override
	protected com.aspose.email.ms.System.IO.Stream createStream() {
		Stream stream = new Stream();

		stream.write(new byte[8], 0, 8); // reserved
		stream.write(BinaryHelper.toBytes(message.getRecipients().size()), 0, 4); // next-recipient-id
		
		// The next attachment id is the larger of the attachment count and the highest
		// PR_ATTACH_NUM plus one. For example, 2 attachments numbered 0 and 4 give 5.
		int nextAttachmentIdCandidate = message.getAttachments().size();		
		for (MapiAttachment attachment : (Iterable<MapiAttachment>) message.getAttachments()) {
			if (attachment.getProperties().contains(MapiPropertyTag.PR_ATTACH_NUM))
			{
				int attachmentId = attachment.getProperties().get(MapiPropertyTag.PR_ATTACH_NUM)
					.getInt32() + 1;
				nextAttachmentIdCandidate = (nextAttachmentIdCandidate < attachmentId) ? attachmentId : nextAttachmentIdCandidate;
			}
		}
		
		stream.write(
			BinaryHelper.toBytes(nextAttachmentIdCandidate),
			0,
			4); // next-attachment-id
		stream.write(BinaryHelper.toBytes(message.getRecipients().size()), 0, 4);
		stream.write(BinaryHelper.toBytes(message.getAttachments().size()), 0, 4);
		stream.write(new byte[8], 0, 8); // reserved

		long lastRecordKey = (long)0x0E1B000B;
		// The same rule as for embedded streams applies: add this property once, only when there
		// are attachments, and before the records are written.
		if (message.getAttachments().size() > 0 && getProperties().get(lastRecordKey) == null) {
			byte[] valBytes = new byte[8];
			valBytes[0] = 0x01;
			valBytes[2] = 0x6F;
			valBytes[4] = 0x6E;
			valBytes[6] = 0x74;

			getProperties().add(lastRecordKey,
					MapiProperty.createBinaryProperty(lastRecordKey, valBytes));
		}

		// add record for each property
		for (long id : (Collection<Long>) super.getProperties().getKeys()) {
			stream.write(longToBytes(id), 0, 4);
			MapiProperty property = super.getProperties().get(id);
			if (property.isSigned()) {
				stream.writeByte((byte) 0x06);
			} else {
				stream.writeByte((byte) 0x02);
			}

			// flags are always 0x00
			stream.writeByte((byte) 0x00);
			stream.writeByte((byte) 0x00);
			stream.writeByte((byte) 0x00);

			stream.write(property.getData(), 0, property.getData().length);

			// make sure property data is 8 bytes wide
			for (int correction = 8 - property.getData().length; correction > 0; correction--) {
				stream.writeByte((byte) 0x00);
			}
		}

		return stream;
	}

	/**
	 * Setting properties directly is not supported
	 */
	@Override
	public void setProperty(MapiProperty property) {
		throw new NotImplementedException();
	}

    // @stand-in members: the callers name these; plain members. [MapiMessagePropertyStream]
    public MapiPropertyCollection subProperties = null;
    // @end stand-in members
}
