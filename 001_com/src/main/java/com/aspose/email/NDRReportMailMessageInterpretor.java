/*
 * Turns a MAPI non-delivery report into a MailMessage. populateHeaders first parses the stored
 * transport headers as EML, then overwrites subject, message ID, submit time and sender with the
 * MAPI values, and replaces To with the original recipient when that is known. populateBodies
 * writes a plain-text body with one entry per failed recipient, giving the name or address, the
 * message date and the report text. deepClone returns a fresh instance, as the class holds no
 * state.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.IO.Stream;

import java.util.Iterator;

/** 
 Specialized MessageInterpretor which recover non-delivery report e-mail.
*/
public class NDRReportMailMessageInterpretor extends MailMessageInterpretor
{
	@Override
	public MailMessageInterpretor deepClone()	{
		return new NDRReportMailMessageInterpretor();	}

	@Override
	protected void populateHeaders(MailMessage message, MapiMessage mapiMessage)
	{
		if (mapiMessage.getProperties() != null &&
			mapiMessage.getProperties().contains(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS))
		{
			// The property may be listed but still give no bytes, so EML loading happens only for
			// a non-null buffer.
			byte[] buffer = mapiMessage.tryGetPropertyData(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS);
			if (buffer != null) {
			Stream stream = new Stream(buffer);
			try
			{
				// The EML headers load before the explicit assignments below, so the MAPI subject,
				// ID, date and sender take precedence.
				message.loadFromEml(stream);
			}
			finally
			{
				if (stream != null) stream.close();
			}
			}
		}

		if (mapiMessage.getSubject() != null)
		{
			message.setSubject( mapiMessage.getSubject() );
		}
				
		if (mapiMessage.getInternetMessageId() != null)
		{
			message.setMessageId( mapiMessage.getInternetMessageId() );
		}				

		// The one-element array acts as an out parameter, and the found value is copied back into
		// dt; the date is set only when the lookup succeeds.
		DateTimeValue dt = DateTimeValue.MIN_VALUE.copy();
		DateTimeValue[] dtRefParam = new DateTimeValue[] {dt};
		boolean tryGetResult = mapiMessage.tryGetPropertyValue(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, dtRefParam);
		dtRefParam[0].copyTo(dt);
		if (tryGetResult)
		{
			message.setDateTimeInternal(dt.copy());
		}		

		if (mapiMessage.getSenderEmailAddress() != null)
		{
			// The sender's email is preferred; with only a name, that name serves as both address
			// and display name.
			message.setFrom(MailAddress.create(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), true));
		}
		else if (mapiMessage.getSenderName() != null)
		{
			message.setFrom(MailAddress.create(mapiMessage.getSenderName(), mapiMessage.getSenderName(), true));
		}
		
		// Replace the recipients with the original recipient, if known.
		String originalRecipientName = mapiMessage.tryGetPropertyString(MapiPropertyTag.PR_RCVD_REPRESENTING_NAME);	  
		String originalRecipientEmail =  mapiMessage.tryGetPropertyString(MapiPropertyTag.PR_RCVD_REPRESENTING_EMAIL_ADDRESS);				

		// To is cleared and refilled only when an original recipient name exists, and the name
		// stands in for the address when no email is stored.
		if (originalRecipientName != null)
		{
			message.getTo().clear();
			message.getTo().addMailAddress(MailAddress.create(
				(originalRecipientEmail != null) ? originalRecipientEmail : originalRecipientName, originalRecipientName, true));
		}
	}
	@Override
	protected void populateBodies(MailMessage message, MapiMessage mapiMessage)
	{
		// With no recipients the text body is left as it was.
		if (mapiMessage.getRecipients() != null &&
			mapiMessage.getRecipients().size() > 0)
		{
			StringBuilder plainBodyBuilder = new StringBuilder(100);
			plainBodyBuilder.append("The following recipient(s) could not be reached:\n");
			Iterator iterator = mapiMessage.getRecipients().iterator();
			while (iterator.hasNext())
			{             
				appendRecipient((MapiRecipient) iterator.next(), message, plainBodyBuilder);
			}
			message.setTextBody(plainBodyBuilder.toString());
		}
	}
	private void appendRecipient(MapiRecipient mapiRecipient, MailMessage message, StringBuilder plainBodyBuilder)
	{
		String displayName = mapiRecipient.getDisplayName();
		if (displayName != null && displayName.length() > 0)
		{
			plainBodyBuilder.append("\t").append(displayName);
		}
		else
		{
			String emailAddress = mapiRecipient.getEmailAddress();
			if (emailAddress != null && emailAddress.length() > 0)
			{
				plainBodyBuilder.append("\t").append(emailAddress);
			}
		}
		// The date is appended only when its tick count is non-zero, giving for example
		// "\tRecipient On Monday, ..." before the report text line.
		if (message.getDateTimeInternal().getTicks() != 0L)
		{
			plainBodyBuilder.append(" On ").append(message.getDateTimeInternal().toString("dddd, MMMM dd, yyyy h:mm tt"));
		}
		String reportText = mapiRecipient.tryGetPropertyString(MapiPropertyTag.PR_REPORT_TEXT);
		// The report text always gets its own tab-indented line, which is empty when the recipient
		// has no report text.
		plainBodyBuilder.append("\n\t").append(reportText != null ? reportText : "").append("\n");
	}
}
