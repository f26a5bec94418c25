/*
 * Converts a MapiMessage into a MailMessage, with special handling for signed messages. A message
 * qualifies when its class is IPM.Note.SMIME and it has exactly one attachment with an accepted
 * MIME tag and a .p7m name. For such a message, the body becomes that attachment's content, with a
 * Content-Type taken from a named property or built from the attachment. Any other message goes to
 * the superclass.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;

import java.util.Collection;

class SmimeMessageInterpretor extends MailMessageInterpretor
{
	/**
	 Returns MailMessage object.
	 
	 @param mapiMessage The MapiMessage object.
	 @return MailMessage object.
	*/
	@Override
	public MailMessage interpret(MapiMessage mapiMessage)
	{
		if (mapiMessage == null)
		{
			throw new IllegalArgumentException("mapiMessage");
		}

		return interpretSmime(mapiMessage);
	}

	/** 
	 Creates a new instance that is a deep copy of the current instance. 
	 
	 @return Returns a deep copy of this object.
	*/
	@Override
	public MailMessageInterpretor deepClone()
	{
		// The interpreter has no fields, so a fresh instance serves as the copy.
		return new SmimeMessageInterpretor();
	}

	/**
	 Returns MailMessage object.
	 
	 @param mapiMessage The MapiMessage object.
	 @return MailMessage object.
	*/
	private MailMessage interpretSmime(MapiMessage mapiMessage)
	{
		if (isSmimeMessage(mapiMessage))
		{
			MailMessage message = new MailMessage();
			if (mapiMessage.getHeaders() != null)
			{
				message.messageData.setHeaders(mapiMessage.getHeaders());
			}

			// Attachments must be populated first, because the body below is read from the
			// message's first attachment.
			super.populateAttachments(message, mapiMessage);
			String contentType = null;
			// There is no break, so when several named properties match, the last one wins.
			for (MapiNamedProperty item : (Collection<MapiNamedProperty>) mapiMessage.getNamedProperties().getValues())
			{
				if (StringHelper.isEqual(item.getNameId(), "Content-Type", StringComparison.OrdinalIgnoreCase))
				{
					contentType = item.getString(mapiMessage.getCodePage());
				}
			}
			if (contentType == null)
			{
				// With MIME tag "application/pkcs7-mime" and file name "smime.p7m" this gives:
				// application/pkcs7-mime; name="smime.p7m".
				contentType = StringHelper.format("{0}; name=\"{1}\"", mapiMessage.getAttachments().get(0).getMimeTag(), mapiMessage.getAttachments().get(0).getLongFileName());
			}
			message.messageData.setBody(message.getAttachments().get(0).getContentEntity());
			message.messageData.getHeaders().setContentType(new ContentType(contentType));
			message.signed = true;
			return message;
		}
		else
		{
			return super.interpret(mapiMessage);
		}
	}

	private boolean isSmimeMessage(MapiMessage message)
	{
		// Checks run in this order: message class, exactly one attachment, MIME tag (one of
		// three), then a ".p7m" file name suffix in any case.
		if (!StringHelper.isEqual(message.getMessageClass(), "IPM.Note.SMIME", StringComparison.OrdinalIgnoreCase))
		{
			return false;
		}
		if (message.getAttachments().size() != 1)
		{
			return false;
		}
		MapiAttachment attachment = message.getAttachments().get(0);
		if ((!StringHelper.isEqual(attachment.getMimeTag(), "application/pkcs7-mime", StringComparison.OrdinalIgnoreCase)) && (!StringHelper.isEqual(attachment.getMimeTag(), "application/x-pkcs7-mime",
			StringComparison.OrdinalIgnoreCase)) && (!StringHelper.isEqual(attachment.getMimeTag(), "application/octet-stream", StringComparison.OrdinalIgnoreCase)))
		{
			return false;
		}
		if (!attachment.getLongFileName().toLowerCase().endsWith(".p7m"))
		{
			return false;
		}
		return true;
	}
}
