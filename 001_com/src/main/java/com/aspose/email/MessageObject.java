/*
 * Holds a message as three collections (properties, recipients and attachments), loaded from an
 * MSG stream or file and written back through a MAPI message writer. Loading goes through
 * MessageObjectReader, which supplies all three collections and is then disposed. Saving accepts
 * only format 0; the file and OutputStream overloads both end in saveToStream.
 * getIdForNamedProperty scans the message, its recipients and its attachments to find the next
 * free named-property id.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.FileHelper;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.streams.StreamAction;
import com.aspose.email.private_.streams.StreamUtil;

import java.io.InputStream;
import java.io.OutputStream;

/** 
 Represents a message with its properties, recipients and attachments. 
*/
public final class MessageObject implements IMessageObjectPropertyContainer
{

	private MessageObjectPropertiesCollection properties;
	
	@Override
	public MessageObjectPropertiesCollection getProperties() {
		return properties;
	}
	
	public int getCodepage()
	{
		// tryGetValue yields null when the tag is absent, which selects the default code page
		// below.
		MessageObjectProperty property = getProperties().tryGetValue(MapiPropertyTag.PR_MESSAGE_CODEPAGE);
		if (property != null)
		{
			return property.toInt();
		}
		return CodePage.DEFAULT.getCodePage();
	}
	
	private MessageObjectRecipientsCollection recipients;
	
	public MessageObjectRecipientsCollection getRecipients(){ return recipients; }
	
	private MessageObjectAttachmentsCollection attachments;
	
	public MessageObjectAttachmentsCollection getAttachments() {return attachments; }

	private MessageObject()
	{
	}

	/**
	 * Stores the given collections directly; they are not copied.
	 */
	MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients, MessageObjectAttachmentsCollection attachments)
	{
		this();
		this.properties = properties;
		this.recipients = recipients;
		this.attachments = attachments;
	}

	MessageObject(ByteStream stream, int loadFormat)
	{
		this();
		loadStream(stream, loadFormat);
	}

	public MessageObject(InputStream stream, int loadFormat)
	{
		this(ByteStream.fromStream(stream), loadFormat);
	}

	public MessageObject(String fileName, int loadFormat)
	{
		// The file stream is closed in the finally block whether loading succeeds or throws.
		FileStream fileStream = FileHelper.openStream(fileName, 3, 1);
		try
		{
			loadStream(fileStream, loadFormat);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.close();
			}
		}
	}

	private void loadStream(ByteStream stream, int loadFormat)
	{
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		// Msg (value 0) is the only accepted format; any other value falls through to the
		// exception after the switch.
		switch (loadFormat)
		{
			case MessageObjectLoadFormat.Msg:
			{				
				// The reader is disposed in the finally block even if one of the getters throws.
				MessageObjectReader reader = new MessageObjectReader(stream);
				try
				{
					this.properties = reader.getProperties();
					this.recipients = reader.getRecipients();
					this.attachments = reader.getAttachments();
				}
				finally
				{
					if (reader != null)
					{
						reader.dispose();
					}
				}
				return;
			}
			default:
			{
			}
		}

		throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: loadFormat");
	}

	public void save(String fileName, int format)
	{
		FileStream fs = FileHelper.openReadWrite(fileName);
		try
		{
			saveToStream(fs, format);
		}
		finally
		{
			if (fs != null)
			{
				fs.close();
			}
		}
	}

	void saveToStream(ByteStream stream, int format)
	{
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		switch (format)
		{
			// Only format 0 is written; any other value falls through to the exception below.
			case 0:
			{
				writeContent(stream);
				return;
			}
			default:
			{
			}
		}

		throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: format");
	}
	
	public void save(OutputStream stream, final int format)
	{
		// The action is built around the caller's OutputStream and receives a ByteStream, so the
		// ByteStream-based saveToStream serves OutputStream callers too; format is final so the
		// anonymous class can capture it.
		StreamUtil.run(new StreamAction(stream){
			@Override
			public void execute(ByteStream bs) {
				saveToStream(bs, format);				
			}});
	}

	private void writeContent(ByteStream stream)
	{
		MapiMessageWriter writer = new MapiMessageWriter();
		writer.write(stream, this);
	}
	
	public int getIdForNamedProperty()
	{
		// Example: if nothing has a named id above 32767, max stays 32767 and the method returns
		// 32768; if a recipient has a named id of 32800, it returns 32801.
		int max = getMaxNamedPropertyId(this);
		for (MessageObjectRecipientEntity recipient : (Iterable<MessageObjectRecipientEntity>) getRecipients())
		{
			int result = getMaxNamedPropertyId(recipient);
			if (result > max)
			{
				max = result;
			}
		}
		for (MessageObjectAttachmentEntity attachment : (Iterable<MessageObjectAttachmentEntity>) getAttachments())
		{
			// For an embedded message, only its own properties are scanned, not its recipients or
			// attachments; the 0 fallback never wins because each container's maximum is at least
			// 32767.
			int result = Math.max(getMaxNamedPropertyId(attachment),
				attachment.getEmbeddedMessage() != null ? getMaxNamedPropertyId(attachment.getEmbeddedMessage()) : 0);
			if (result > max)
			{
				max = result;
			}
		}
		return ++max;
	}

	private static int getMaxNamedPropertyId(IMessageObjectPropertyContainer propertyContainer)
	{
		// Floor value: named ids at or below it never raise the result.
		int max = 32767;

		for (MessageObjectProperty property : (Iterable<MessageObjectProperty>) propertyContainer.getProperties())
		{
			if (property.getNamed() && property.getId() > max)
			{
				max = property.getId();
			}
		}

		return max;
	}

}
