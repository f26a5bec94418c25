/*
 * Converts a MapiMessage into a MailMessage and can write the result as EML. interpret fills an
 * empty MailMessage in a fixed order: headers, then bodies, then attachments. The order matters
 * because header parsing clears attachments and views it may create, and attachment placement
 * reads the HTML body built just before. The RTF path of the HTML body gathers image and object
 * linked resources first, then swaps their placeholders for cid: references. Subclasses supply
 * deepClone and may override the protected populate steps; save adapts an OutputStream through
 * StreamCallbackRunner and delegates to saveToFormat.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringExtensions;
import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.diagnostics.Logger;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.encoding.StringFormatter;
import com.aspose.email.private_.regex.Matches;
import com.aspose.email.private_.regex.Regex;
import com.aspose.email.private_.streams.StreamCallback;
import com.aspose.email.private_.streams.StreamCallbackRunner;

import java.io.OutputStream;
import java.util.Collection;

/**
 * This class is subclassed by every interpretor and responsible for converting MapiMessage to MailMessage.
 */
public abstract class MailMessageInterpretor
{
	protected MailMessageInterpretor()
	{
	}

	/**
	 * Interprets the MapiMessage as a MailMessage.
	 * 
	 * @param mapiMessage The MapiMessage to interpret
	 * @return The interpreted MailMessage
	 */
	public MailMessage interpret(MapiMessage mapiMessage)
	{
		MailMessage message = new MailMessage();
		// Headers run first because populateHeaders may parse the transport headers with
		// loadFromEml and then clears any views, attachments and linked resources that parse
		// produced, so the later steps start from empty collections.
		populateHeaders(message, mapiMessage);
		populateBodies(message, mapiMessage);
		// Attachments come last because addAttachment searches mailMessage.getHtmlBody() for src
		// references to choose between a linked resource and a plain attachment.
		populateAttachments(message, mapiMessage);
		return message;
	}

	/**
	 * Saves the MapiMessage to the given stream in the given format.
	 * 
	 * @param mapiMessage The MapiMessage object to convert.
	 * @param path The stream to save the converted message to.
	 * @param messageFormat The type of format to use in the conversion.
	 */
	void saveToFormat(MapiMessage mapiMessage, ByteStream path, MessageFormat messageFormat)
	{
		MailMessage mailMessage = interpret(mapiMessage);
		// Eml and Mht both go through writeEml; Msg and any other format throw MailException,
		// after the message has already been interpreted.
		if (messageFormat == MessageFormat.getEml())
			mailMessage.writeEml(path);
		else if (messageFormat == MessageFormat.getMht())
			mailMessage.writeEml(path);
		else if (messageFormat == MessageFormat.getMsg())
			throw new MailException("Recent Aspose.Email does not support saving to Msg format file.");
		else
			throw new MailException("Unknown file format, not support.");
		return;
	}
	
	/**
	 * Saves the MapiMessage to a given file format.
	 * 
	 * @param mapiMessage The MapiMessage object to convert.
	 * @param stream The stream to save the converted MailMessage to.
	 * @param messageFormat The type of format to use in the conversion.
	 */
	public void save(final MapiMessage mapiMessage, final OutputStream stream, final MessageFormat messageFormat)
	{
		// The runner hands the anonymous StreamCallback a ByteStream tied to the caller's
		// OutputStream; the final parameters are captured for use inside write.
		StreamCallbackRunner.run(new StreamCallback(stream)
		{
			@Override
			public void write(ByteStream bs)
			{
				saveToFormat(mapiMessage, bs, messageFormat);
			}
		});
	}

	/**
	 * Creates a deep copy of the interpretor object.
	 */
	public abstract MailMessageInterpretor deepClone();

	/**
	 * Joins each address's display name, or its toString when the name is null or empty, with ';'
	 * and HTML-escapes the result; a null or empty collection gives "". Example: names "A" and "B"
	 * build "A;B;", which is trimmed to "A;B" before escaping.
	 */
	static String joinAddressDisplayNames(MailAddressCollection value)
	{
		if (value == null || value.size() == 0)
			return "";
		StringBuilder sb = new StringBuilder(50);
		for (MailAddress address : (Iterable<MailAddress>) value)
		{
			StringFormatter.appendFormat(sb, "{0};", new Object[] { !StringExtensions.isNullOrEmpty(address.getDisplayName()) ? address.getDisplayName() : address.toString() });
		}
		if (sb.length() > 0)
		{
			// Deletes the single trailing ';' left by the loop.
			sb.delete(sb.length() - 1, sb.length() - 1 + 1);
		}
		return HtmlEscaper.escape(sb.toString());
	}

	protected void populateHeaders(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		CodePage codePage;
		// The message's code page becomes the preferred text encoding and is also passed to every
		// MailAddress.create call and to the subject encoding below.
		codePage = CodePage.fromCodePage(mapiMessage.codePage);

		mailMessage.setPreferredTextEncodingInternal(codePage);

		Logger.assertTrue(mapiMessage.getProperties() != null);

		if (mapiMessage.getProperties().contains(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS)
				|| mapiMessage.getProperties().contains(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS_W))
		{
			// The header text is read through PR_TRANSPORT_MESSAGE_HEADERS even when only the _W
			// tag matched; a null result skips the parse.
			String headerString = mapiMessage.tryGetPropertyString(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS);
			if (headerString != null)
			{
				// The raw header text is encoded as ASCII and parsed as an EML document, so
				// Internet headers such as addresses and dates land in the MailMessage first and
				// the MAPI values below can override them.
				MemoryStream stream = new MemoryStream(CodePage.ASCII.getBytes(headerString));
				try
				{
					mailMessage.loadFromEml(stream);
				}
				finally
				{
					if (stream != null)
						stream.dispose();
				}

				// Anything the header parse produced besides headers is discarded, so only the
				// MAPI bodies and attachments added later remain.
				if (mailMessage.getAlternateViews().size() != 0)
					mailMessage.getAlternateViews().clear();
				if (mailMessage.getAttachments().size() > 0)
					mailMessage.getAttachments().clear();
				if (mailMessage.getLinkedResources().size() > 0)
					mailMessage.getLinkedResources().clear();
			}
		}

		// From is built from the sent-representing fields when either is set, else from the sender
		// fields; an address type of "ex", compared case-insensitively, sets no From, leaving
		// whatever the header parse gave.
		if (mapiMessage.getSentRepresentingEmailAddress() == null
			&& mapiMessage.getSentRepresentingName() == null)
		{
			if (mapiMessage.getSenderEmailAddress() != null
				|| mapiMessage.getSenderName() != null)
			{
				if (mapiMessage.getSenderAddressType() == null
					|| !"ex".equals(mapiMessage.getSenderAddressType().toLowerCase()))
				{
					// When the address equals the name or BinaryHelper.isEmail rejects it, a
					// name-only address with a null email is created.
					mailMessage.setFrom(StringExtensions.equals(mapiMessage.getSenderEmailAddress(),
						mapiMessage.getSenderName())
						|| !BinaryHelper.isEmail(mapiMessage.getSenderEmailAddress()) ? MailAddress.create(null,
							mapiMessage.getSenderName(), true, codePage)
							: MailAddress.create(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), true, codePage));
				}
			}
		}
		else
		{
			if (mapiMessage.getSentRepresentingAddressType() == null
				|| !"ex".equals(mapiMessage.getSentRepresentingAddressType().toLowerCase()))
			{
				// Unlike the sender branch, a non-email address falls back to name-only only when
				// the message also has at least one header; an address equal to the name always
				// falls back.
				mailMessage.setFrom(StringExtensions.equals(mapiMessage.getSentRepresentingEmailAddress(),
					mapiMessage.getSentRepresentingName())
					|| (!BinaryHelper.isEmail(mapiMessage.getSentRepresentingEmailAddress())
					&& mapiMessage.getHeaders() != null
					&& mapiMessage.getHeaders().getCount() > 0) ? MailAddress.create(null, mapiMessage.
						getSentRepresentingName(), true, codePage) : MailAddress.create(mapiMessage
							.getSentRepresentingEmailAddress(), mapiMessage.getSentRepresentingName(), true, codePage));
			}
		}

		if (mapiMessage.getSubject() != null)
		{
			// Line breaks are stripped so the subject stays one header line; "Re:\r\nHi" becomes
			// "Re:Hi". The normalized subject below is used unchanged.
			mailMessage.setSubject(mapiMessage.getSubject().replace("\n", "").replace("\r",
				""));
			mailMessage.setSubjectEncodingInternal(codePage);
		}
		else
			if (mapiMessage.getNormalizedSubject() != null)
			{
				mailMessage.setSubject(mapiMessage.getNormalizedSubject());
				mailMessage.setSubjectEncodingInternal(codePage);
			}

		String messageId = mapiMessage.getInternetMessageId();
		if (messageId != null)
		{
			// Brackets are removed only when both ends have them and the length is over 1: "<a@b>"
			// gives "a@b", "<>" gives "", while "<" or "<a" are kept as they are.
			if (messageId.length() > 1 && messageId.charAt(0) == '<' && messageId.charAt(
				messageId.length() - 1) == '>')
			{
				messageId = messageId.substring(1, 1 + (messageId.length() - 2));
			}
			mailMessage.setMessageId(messageId);
		}

		DateTimeValue dateTimeValue = DateTimeValue.MIN_VALUE.deepClone();
		// The one-element array acts as an out parameter; its value is copied back and the date is
		// set only when PR_CLIENT_SUBMIT_TIME exists.
		DateTimeValue[] dateTimeValue_ref = new DateTimeValue[] { dateTimeValue };
		boolean b_temp = mapiMessage.tryGetPropertyDateTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, dateTimeValue_ref);
		dateTimeValue_ref[0].copyTo(dateTimeValue);
		if (b_temp)
			mailMessage.setDateTimeInternal(dateTimeValue.deepClone());

		int importance = -1;
		int[] importance_ref = new int[] { importance };
		b_temp = mapiMessage.tryGetPropertyInt32(MapiPropertyTag.PR_IMPORTANCE, importance_ref);
		importance = importance_ref[0];
		if (b_temp)
		{
			// Importance 0 maps to Low and 2 to High; 1 or any other value leaves the priority as
			// it was.
			switch (importance)
			{
				case 0:
					mailMessage.setPriority(MailPriority.Low);
					break;

				case 2:
					mailMessage.setPriority(MailPriority.High);
					break;
			}
		}

		int sensitivity = 0;
		int[] sensitivity_ref = new int[] { sensitivity };
		b_temp = mapiMessage.tryGetPropertyInt32(MapiPropertyTag.PR_SENSITIVITY, sensitivity_ref);
		sensitivity = sensitivity_ref[0];

		if (b_temp)
		{
			// Sensitivity 1, 2 and 3 map to Personal, Private and CompanyConfidential; 0 or other
			// values change nothing.
			switch (sensitivity)
			{
				case 1:
					mailMessage.setSensitivity(MailSensitivity.Personal);
					break;

				case 2:
					mailMessage.setSensitivity(MailSensitivity.Private);
					break;

				case 3:
					mailMessage.setSensitivity(MailSensitivity.CompanyConfidential);
					break;
			}
		}

		// When MAPI recipients exist they replace all To, CC and Bcc addresses from the header
		// parse; with no recipients the parsed addresses stay.
		if (mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0)
		{
			mailMessage.getTo().clear();
			mailMessage.getCC().clear();
			mailMessage.getBcc().clear();

			for (MapiRecipient recipient : (Iterable<MapiRecipient>) mapiMessage.getRecipients())
			{
				// Recipients of any other type are skipped.
				switch (recipient.getRecipientType())
				{
					case MapiRecipientType.MAPI_TO:
						mailMessage.getTo().addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName()
										, true, codePage));
						break;

					case MapiRecipientType.MAPI_CC:
						mailMessage.getCC().addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(),
							true, codePage));
						break;

					case MapiRecipientType.MAPI_BCC:
						{
							mailMessage.getBcc().addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.
										getDisplayName(), true, codePage));
							break;
						}
				}
			}
		}

		// Only messages with the MSGFLAG_UNSENT bit get X-Unsent, plus X-Message-Flag when the
		// flag request text is non-empty and Reply-By when the response date differs from
		// MIN_VALUE.
		if ((mapiMessage.getFlags() & MapiMessageFlag.MSGFLAG_UNSENT) == MapiMessageFlag.MSGFLAG_UNSENT)
		{
			mailMessage.getHeaders().add("X-Unsent", "1");
			FollowUpOptions flag = FollowUpManager.getFlag(mapiMessage);
			if (flag != null)
			{
				if (!StringExtensions.isNullOrEmpty(flag.getRecipientsFlagRequest()))
					mailMessage.getHeaders().add("X-Message-Flag", flag.getRecipientsFlagRequest());
				if (!DateTimeValue.areEqual(flag.getResponseByInternal(), DateTimeValue.MIN_VALUE))
					mailMessage.getHeaders().setInternal("Reply-By", AddressParser.formatDate(flag.getResponseByInternal().deepClone(),
						null));
			}
		}
	}

	/**
	 * Picks the HTML source in priority order: the first numbered property through getBodyHtml,
	 * then the second read as a string in a code page, then HTML decoded from the RTF body; every
	 * branch that sets HTML also sets bodyIsHtml through isHtmlBodyPreferred.
	 */
	protected void populateHtmlBody(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		if (mapiMessage.getProperties().contains(269680898L))
		{
			mailMessage.setHtmlBody(mapiMessage.getBodyHtml());
			mailMessage.bodyIsHtml = isHtmlBodyPreferred(mailMessage, mapiMessage);
		}
		else if (mapiMessage.getProperties().contains(269680670L))
		{
			int bodyCpid = 0;
			int[] bodyCpid_ref = new int[] { bodyCpid };
			boolean b_temp = mapiMessage.tryGetPropertyInt32(MapiPropertyTag.PR_INTERNET_CPID, bodyCpid_ref);
			bodyCpid = bodyCpid_ref[0];
			// PR_INTERNET_CPID wins over the message code page, and the chosen value is used only
			// within 1..65535; 65001 is passed through, while 0 or 70000 fall back to the default
			// string read.
			int cpid = b_temp ? bodyCpid : mapiMessage.getCodePage();

			mailMessage.setHtmlBody(cpid > 0 && cpid <= 65535 ? mapiMessage.tryGetPropertyString(269680670L, cpid) : mapiMessage.tryGetPropertyString(269680670L));

			mailMessage.bodyIsHtml = isHtmlBodyPreferred(mailMessage, mapiMessage);
		}
		else  // Otherwise the HTML body is built from the RTF body.
		{
			byte[] decompressed = null;
			// PR_RTF_DECOMPRESSED is used as is; otherwise PR_RTF_COMPRESSED is decompressed, and
			// decompressed may stay null when neither exists or decompression yields nothing.
			if (mapiMessage.getProperties().contains(MapiPropertyTag.PR_RTF_DECOMPRESSED))
				decompressed = mapiMessage.getPropertyBytes(MapiPropertyTag.PR_RTF_DECOMPRESSED);
			else if (mapiMessage.getProperties().contains(MapiPropertyTag.PR_RTF_COMPRESSED))
			{
				byte[][] decompressed_ref = new byte[][] { decompressed };
				BinaryHelper.tryDecompress(mapiMessage.getPropertyBytes(MapiPropertyTag.PR_RTF_COMPRESSED), decompressed_ref);
				decompressed = decompressed_ref[0];
			}

			// Resources are collected before decoding so the replacement loop below can match them
			// to placeholders; extractRtfImages returns at once when decompressed is null or
			// empty.
			extractRtfImages(decompressed, mailMessage);
			addEmbeddedObjectResources(mapiMessage, mailMessage);

			if (decompressed != null)
			{
				try
				{
					String result;
					try
					{
						MemoryStream stream = new MemoryStream(RtfCodec.toAsciiBytes(decompressed));
						try
						{
							// With a Unicode store and body type 0 the HTML comes from the plain
							// body via decodeWith, otherwise from the RTF stream; non-Unicode
							// stores decode as UTF-8 only for code page 65001.
							if (mapiMessage.isStoreUnicodeOk())
							{
								if (mapiMessage.getBodyType() == 0)
								{
									result = mailMessage.getPreferredTextEncodingInternal() != null ? RtfCodec
										.decodeWith(mapiMessage.getBody(), mailMessage.getPreferredTextEncodingInternal())
												: RtfCodec.decodeWith(mapiMessage.getBody(), null);
								}
								else
								{
									result = mailMessage.getPreferredTextEncodingInternal() != null ? RtfCodec
										.decodeStream(stream, mailMessage.getPreferredTextEncodingInternal()) : RtfCodec
											.decodeStream(stream
												, null);
								}
							}
							else
							{
								result = mapiMessage.codePage == 65001 ? RtfCodec.decodeStream(stream, CodePage.UTF8) : RtfCodec.decodeStream(stream, null);
							}
						}
						finally
						{
							if (stream != null)
								stream.dispose();
						}
					}
					catch (Exception e)
					{
						// A decoding failure yields "", which still passes through placeholder
						// replacement and becomes the HTML body.
						result = "";
					}

					result = replaceObjectPlaceholders(mapiMessage, result);

					for (int i = 0; i < mailMessage.linkedResources.size(); i++)
					{
						if (mailMessage.linkedResources.get(i).getContentId().startsWith("rtf"))
							result = BinaryHelper.replaceFirst(result, "rtfimage://", StringExtensions.concat(new String[] { "cid:",
								mailMessage.linkedResources.get(i).getContentId() }));
						else
							if (mailMessage.linkedResources.get(i).getContentId().startsWith("obj"))
								result = BinaryHelper.replaceFirst(result, "objattph://", StringExtensions.concat(new String[] { "cid:", mailMessage.linkedResources.get(i).getContentId() }));
					}
					mailMessage.setHtmlBody(result);
					mailMessage.bodyIsHtml = isHtmlBodyPreferred(mailMessage, mapiMessage);
				}
				catch (Exception exception)
				{
					// Any failure after decoding resets the HTML body and leaves bodyIsHtml
					// unchanged.
					mailMessage.resetHtmlBody();
				}
			}
		}
	}

	protected void populatePlainTextBody(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		if (mapiMessage.getBody() != null)
		{
			CodePage preferredEncoding = null;
			try
			{
				// Unicode stores use UTF-8; otherwise the code page is converted, and an unknown
				// one is logged and leaves the encoding null, which is still passed to
				// createAlternateView.
				preferredEncoding = mapiMessage.isStoreUnicodeOk() ? CodePage.UTF8 : CodePage
						.fromCodePage(mapiMessage.getCodePage());
			}
			catch(com.aspose.email.ms.System.IllegalArgumentException iae)
			{
				Logger.log(iae.getMessage());
			}
			// The text is kept both as textBody and as a text/plain alternate view.
			mailMessage.textBody = mapiMessage.getBody();
			mailMessage.getAlternateViews().add(AlternateView.createAlternateView(mapiMessage.getBody(), preferredEncoding, "text/plain"));
		}
	}

	protected void populateBodies(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		populatePlainTextBody(mailMessage, mapiMessage);
		populateHtmlBody(mailMessage, mapiMessage);
	}

	protected void populateAttachments(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		if (mapiMessage.getAttachments().size() > 0)
		{
			// Each attachment's index is passed along so unnamed ones can be named ATT00000,
			// ATT00001 and so on.
			for (int i = 0; i < mapiMessage.getAttachments().size(); i++)
			{
				addAttachment(mailMessage, mapiMessage.getAttachments().get(i), i);
			}
			return;
		}
	}

	protected void addAttachment(MailMessage mailMessage, MapiAttachment attachment, int idx)
	{
		String param = "application/octet-stream";
		String fileName = "";
		// File name priority: long file name, then short file name, then "ATT" with the index
		// padded to five digits, so index 7 gives ATT00007.
		if (!StringExtensions.isNullOrEmpty(attachment.getLongFileName()))
		{
			fileName = attachment.getLongFileName();
		}
		else if (!StringExtensions.isNullOrEmpty(attachment.getFileName()))
		{
			fileName = attachment.getFileName();
		}
		else
		{
			fileName = StringExtensions.format("ATT{0:D5}", new Object[] { Integer.valueOf(idx) });
		}

		// Binary attachments without object data take their content id from PR_ATTACH_CONTENT_ID,
		// its _W form, or else the long file name when the HTML has an <img src="name" tag.
		if (attachment.getBinaryData() != null && attachment.getObjectData() == null)
		{
			String mimeTag = getAttachmentContentType(attachment);
			String cid = null;
			if (attachment.getPropertyString(MapiPropertyTag.PR_ATTACH_CONTENT_ID) != null)
			{
				cid = attachment.getPropertyString(MapiPropertyTag.PR_ATTACH_CONTENT_ID);
			}
			else
			{
				cid = attachment.getPropertyString(MapiPropertyTag.PR_ATTACH_CONTENT_ID_W);
			}
			if (cid == null)
			{
				if (mailMessage.getHtmlBody().contains(StringExtensions.format("<img src=\"{0}\"", new Object[] { attachment
					.getLongFileName() })))
				{
					cid = attachment.getLongFileName();
				}
			}
			String disposition = attachment.getPropertyString(924188702L) != null ? attachment
					.getPropertyString(924188702L) : attachment.getPropertyString(924188703L);
			if (disposition != null)
			{
				disposition = attachment.getPropertyString(924188702L) != null ? attachment.
						getPropertyString(924188702L) : attachment.getPropertyString(924188703L);
			}
			else
			{
				disposition = "";
			}

			// An attachment referenced as src="cid:id" in the HTML becomes a linked resource whose
			// content type carries the file name.
			if (cid != null
				&& mailMessage.getHtmlBody().contains(StringExtensions.format("src=\"cid:{0}\"", new Object[] { cid })))
			{
				ContentType contentType = new ContentType(mimeTag);
				if (!StringExtensions.isNullOrEmpty(fileName))
				{
					contentType.setName(fileName);
				}
				LinkedResource linkedRes = new LinkedResource(new MemoryStream(attachment.getBinaryData()), contentType);

				linkedRes.setContentId(cid);

				mailMessage.getLinkedResources().add(linkedRes);
			}
			else
				if (cid != null && !BinaryHelper.isGuid(cid) && !"attachment".equals(disposition))
				{
					if (StringExtensions.equals(disposition, "") && !StringExtensions.isNullOrEmpty(attachment.getMimeTag()) && attachment.getMimeTag().startsWith
						("application/"))
					{
						mailMessage.getAttachments().add(new Attachment(new MemoryStream(attachment.getBinaryData()), fileName, mimeTag));
					}
					else
						if (!StringExtensions.isNullOrEmpty(attachment.getLongFileName())
							&& !mailMessage.getHtmlBody().contains(StringExtensions.format("src=\"{0}\"", new Object[] { cid })))
						{
							mailMessage.getAttachments().add(new Attachment(new MemoryStream(attachment.getBinaryData()), fileName, mimeTag));
						}
						else
						{
							LinkedResource linkedRes = new LinkedResource(new MemoryStream(attachment.getBinaryData()), mimeTag);

							linkedRes.setContentId(cid);
							if (!StringExtensions.isNullOrEmpty(fileName))
							{
								// The file name goes into a Content-Disposition header, since this
								// resource's content type is built from the MIME string alone.
								linkedRes.getMimePart().headers.add("Content-Disposition", (Object)StringExtensions.format("filename=\"{0}\";", new Object[] { fileName }));
							}

							mailMessage.getLinkedResources().add(linkedRes);

							// Bare id references become cid references, so src="logo.png" turns
							// into src="cid:logo.png".
							mailMessage.setHtmlBody(mailMessage.getHtmlBody().replace(StringExtensions.concat(new String[] { "\"", linkedRes.getContentId(), "\"" }),
								StringExtensions.concat(new String[] { "\"cid:", linkedRes.getContentId(), "\"" })));
						}
				}
				else
				{
					// All remaining cases, such as no content id, a GUID id or disposition
					// "attachment", become plain attachments; a calendar without a content id is
					// explicitly marked attachment.
					Attachment attach = new Attachment(new MemoryStream(attachment.getBinaryData()), fileName, mimeTag);

					if (cid == null && "text/calendar".equals(mimeTag))
					{
						attach.getMimePart().setContentDisposition(new ContentDisposition("attachment"));
					}
					mailMessage.getAttachments().add(attach);
				}
		}
		else
			if (attachment.getObjectData() != null)
			{
				if (attachment.getObjectData().isOutlookMessage())
				{
					String contentType = "message/rfc822";
					// An embedded message is interpreted recursively with the interpretor for its
					// own message class and attached as message/rfc822 EML, named by the display
					// name or else its subject.
					MapiMessage msg = MapiMessage.fromObjectProperty(attachment.getObjectData());
					MailMessage mmsg = MailMessageInterpretorFactory.getInstance().getIntepretor(msg.getMessageClass()).interpret
						(msg);
					MemoryStream bis = new MemoryStream();

					mmsg.writeEml(bis);
					// Rewinds the stream so the attachment reads the EML from its first byte.
					bis.setPosition(0L);
					if (!StringExtensions.isNullOrEmpty(attachment.getDisplayName()))
					{
						fileName = attachment.getDisplayName();
					}
					else
					{
						fileName = mmsg.getSubject();
					}

					Attachment att = new Attachment(bis, fileName, contentType);

					mailMessage.getAttachments().add(att);
				}
				else
					if (attachment.getProperties().contains(MapiPropertyTag.PR_ATTACH_METHOD)
						&& attachment.getProperties().getProperty(MapiPropertyTag.PR_ATTACH_METHOD).getInt32() != 6)
					{
						if (attachment.getObjectData().getProperties().contains(2L))
						{
							// Property 2's data is parsed as an object header for a name; when
							// property 2 is absent the earlier long, short or ATT name is kept.
							fileName = getEmbeddedObjectFileName(attachment.getObjectData().getProperties().getProperty(2L)
																.getData());
						}
						// An empty parsed name falls back to the display name, and a non-null
						// document name overrides both; the bytes attached come from property 3.
						if (StringExtensions.equals(fileName, ""))
						{
							if (!StringExtensions.isNullOrEmpty(attachment.getDisplayName()))
								fileName = attachment.getDisplayName();
							if (attachment.getObjectData().getDocumentName() != null)
								fileName = attachment.getObjectData().getDocumentName();
						}
						mailMessage.getAttachments().add(new Attachment(new MemoryStream(attachment.getObjectData().getProperties().getProperty
																				(3L).getData()), fileName, param));
					}
			}
	}

	/**
	 * Splits MIME tags on '/' in getAttachmentContentType.
	 */
	private static char[] separators = new char[] { '/' };

	private static String getAttachmentContentType(MapiAttachment attachment)
	{
		// Maps image/pdf to application/pdf; a tag with more than one part keeps its first and
		// last parts, so "a/b/c" gives "a/c"; null, empty or single-part tags give
		// application/octet-stream.
		String mimeTag = attachment.getMimeTag();
		if ("image/pdf".equals(mimeTag))
		{
			mimeTag = "application/pdf";
		}
		String type = null;
		if (!StringExtensions.isNullOrEmpty(mimeTag))
		{
			String[] parts = StringExtensions.split(mimeTag, separators);
			if (parts.length > 1)
			{
				type = StringExtensions.concat(new Object[] { parts[0], Character.valueOf('/'), parts[parts.length - 1] });
			}
			else
			{
				type = "application/octet-stream";
			}
		}
		else
		{
			type = "application/octet-stream";
		}

		return type;
	}

	private static boolean isHtmlBodyPreferred(MailMessage mailMessage, MapiMessage
			mapiMessage)
	{
		// The first content-type named property that decides wins: a value starting with
		// "text/plain;" means plain text, a value lacking it means HTML, and one containing it
		// later is skipped so the search goes on.
		if (mapiMessage.getNamedProperties() != null)
		{
			for (MapiNamedProperty mnp : (Collection<MapiNamedProperty>) mapiMessage.getNamedProperties().getValues())
			{
				if ("content-type".equals(mnp.getNameId()))
				{
					if (mnp.getString().indexOf("text/plain;") == 0)
					{
						return false;
					}
					else
						if (mnp.getString().indexOf("text/plain;") < 0)
						{
							return true;
						}
				}
			}
		}

		// With no deciding named property, HTML is preferred exactly when the HTML body is
		// non-empty.
		if (!StringExtensions.isNullOrEmpty(mailMessage.getHtmlBody()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Builds a file name from the display name and picture format stored in an OLE object header.
	private static String getEmbeddedObjectFileName(byte[] objectData)
	{
		String fileName = "";
		try
		{
			MemoryStream ms = new MemoryStream(objectData);
			try
			{
				BinaryReader br = new BinaryReader(ms);

				// Skips a fixed 28-byte prefix that precedes the display-name length.
				br.getBaseStream().seek(28L, 0);

				// Lengths are unsigned 32-bit values masked into a long; the display name is
				// decoded from code page 1252 bytes.
				long sizeDisplayName = br.readUInt32();
				String objectDisplayName = "";
				String objectExtension = "";

				if ((sizeDisplayName & 0xFFFFFFFFL) != 0)
				{
					objectDisplayName = CodePage.fromCodePage(1252).getString(br.readBytes
						((int)(sizeDisplayName & 0xFFFFFFFFL)));
				}

				long sizeFilePath = br.readUInt32();
				if ((sizeFilePath & 0xFFFFFFFFL) != 0)
				{
					// Only the lengths 0xFFFFFFFE and 0xFFFFFFFF are followed by a format id: 2 or
					// 8 give .bmp, 3 .wmf, 14 .emf, and any other id gives no extension and thus
					// no name.
					if ((sizeFilePath & 0xFFFFFFFFL) == 0xFFFFFFFEL || ((sizeFilePath & 0xFFFFFFFFL) == 0xFFFFFFFFL))
					{
						switch ((int)br.readUInt32())
						{
							case 2:
							case 8:
								{
									objectExtension = ".bmp";
									break;
								}

							case 3:
								{
									objectExtension = ".wmf";
									break;
								}

							case 14:
								{
									objectExtension = ".emf";
									break;
								}
						}
					}

					// A name needs both parts, with trailing NULs trimmed, so "Picture\0" with id
					// 3 yields "Picture.wmf".
					if (!StringExtensions.equals(objectDisplayName, "")
						&& !StringExtensions.equals(objectExtension, ""))
					{
						fileName = StringExtensions.concat(new String[] { StringExtensions.trimEnd(objectDisplayName, '\0'), objectExtension });
					}
				}
				br.close();
			}
			finally
			{
				if (ms != null)
					ms.dispose();
			}
		}
		catch (Exception exception)
		{
			// Truncated or malformed data throws and ends here with "", so the caller falls back
			// to other names.
			fileName = "";
		}
		return fileName;
	}

	private void addEmbeddedObjectResources(MapiMessage msg, MailMessage mailMessage)
	{
		// Only attachments with PR_ATTACH_METHOD 6 whose object data is not a message and has
		// property 3 yield a resource, typed by the MIME type detected from property 3.
		for (MapiAttachment att : (Iterable<MapiAttachment>) msg.getAttachments())
		{
			if (att.getProperties().contains(MapiPropertyTag.PR_ATTACH_METHOD)
				&& 6 == att.getProperties().getProperty(MapiPropertyTag.PR_ATTACH_METHOD).getInt32())
			{
				LinkedResource resource = null;
				if (att.getObjectData() != null)
				{
					if (!att.getObjectData().isOutlookMessage())
					{
						if (att.getObjectData().getProperties().contains(3L))
						{
							String mimeType = BinaryHelper.detectMimeType(att.getObjectData().getProperties().getProperty(3L)
										.getData());
							if (!StringExtensions.isNullOrEmpty(mimeType))
							{
								if ("application/x-ole-storage".equals(mimeType))
								{
									// OLE storage content uses the whole object data rather than
									// property 3's bytes.
									resource = new LinkedResource(new MemoryStream(att.getObjectData().getData()));
								}
								else
								{
									resource = new LinkedResource(new MemoryStream(att.getObjectData().getProperties().getProperty(3L)
																		.getData()));
								}
								resource.setContentId(StringExtensions.concat(new String[] { "obj", Guid.newGuid().toString("N") }));
								resource.setContentType(new ContentType(mimeType));
							}
						}
					}
				}
				if (resource != null)
				{
					mailMessage.getLinkedResources().add(resource);
				}
			}
		}
	}

	private void extractRtfImages(byte[] decompressed, MailMessage mailMessage)
	{
		if (decompressed == null || decompressed.length == 0)
			return;
		// ASCII decoding keeps one character per byte, so string indexes double as byte offsets
		// into decompressed for the copy below.
		String bodyRtf = CodePage.ASCII.getString(decompressed);
		if (StringExtensions.indexOf(bodyRtf, "\\bin",
			StringComparison.OrdinalIgnoreCase) == -1)
			return;
		int idx = 0;
		int pictureIdx = 0, uidIdx = 0;

		do
		{
			pictureIdx = StringExtensions.indexOf(bodyRtf, "\\pict", idx,
				StringComparison.OrdinalIgnoreCase);
			uidIdx = StringExtensions.indexOf(bodyRtf, "\\*\\blipuid", idx,
				StringComparison.OrdinalIgnoreCase);
			// A picture is handled only when both \pict and \*\blipuid still occur after idx; the
			// loop ends once no UID remains.
			if (pictureIdx != -1 && uidIdx != -1)
			{
				boolean alreadyAdded = false;
				int len = StringExtensions.indexOf(bodyRtf, "}",
					uidIdx, StringComparison.OrdinalIgnoreCase) - uidIdx;
				// The UID is the text after the 10-character \*\blipuid keyword and one more
				// character, up to the next '}'.
				String imageUid = bodyRtf.substring(uidIdx, (uidIdx) + (len)).substring(11);
				int bin = StringExtensions.indexOf(bodyRtf, "\\bin",
					uidIdx, StringComparison.OrdinalIgnoreCase);
				// No binary picture data follows this UID, so nothing further can be extracted.
				if (bin == -1)
					break;
				int beginning = StringExtensions.indexOf(bodyRtf, " ", bin,
					StringComparison.OrdinalIgnoreCase);
				// For "\bin1234 " imageLen is 1234 and the data starts right after that space.
				int imageLen = Integer.parseInt(bodyRtf.substring(bin, (bin) + (beginning - bin)).substring(4));
				// idx moves past this \bin header before the bounds check, so a rejected length
				// still advances the search instead of looping on the same picture.
				idx = beginning + 1;
				if (imageLen < 0 || idx > decompressed.length || imageLen > decompressed.length - idx)
					continue;
				byte[] output = new byte[imageLen];
				ArrayCopy.copy(decompressed, idx, output, 0, imageLen);
				// Only pictures with \jpegblip between \pict and the UID become image/jpeg
				// resources; other formats are skipped.
				if (StringExtensions.substring(bodyRtf, pictureIdx, uidIdx - pictureIdx).contains("\\jpegblip"))
				{
					LinkedResource resource = new LinkedResource(new MemoryStream(output));
					resource.setContentType(new ContentType("image/jpeg"));
					resource.setContentId(StringExtensions.concat(new String[] { "rtf", imageUid }));
					// alreadyAdded turns true when a resource with the same "rtf"+UID id already
					// exists, and then the image is not added again.
					for (Object lr : mailMessage.linkedResources)
					{
						if (StringExtensions.equals(((LinkedResource) lr).getContentId(), StringExtensions.concat(new String[] { "rtf", imageUid })))
						{
							alreadyAdded = true;
							break;
						}
					}
					if (!alreadyAdded)
					{
						mailMessage.linkedResources.add(resource);
					}
				}
			}
		}
		while (uidIdx != -1);
	}

	private String replaceObjectPlaceholders(MapiMessage mapiMessage, String html)
	{
		MapiAttachmentCollection objAttachments = new MapiAttachmentCollection(mapiMessage);

		if (mapiMessage.getAttachments().size() > 0)
		{
			for (MapiAttachment att : (Iterable<MapiAttachment>) mapiMessage.getAttachments())
			{
				if (att.getObjectData() != null)
				{
					objAttachments.addMapiAttachment(att);
				}
			}
		}

		if (objAttachments.size() > 0)
		{
			// Each placeholder gets the object's document name, or else the matching <<...>> text of the plain body.
			// On any error the HTML is returned unchanged.
			try
			{
				Matches matches = null;
				String body = mapiMessage.getBody();

				// When the plain body has text but no <<...>> marker, the HTML is returned
				// untouched.
				if (!StringExtensions.isNullOrEmpty(body))
				{
					matches = Regex
							.findAll(body, "<<[^>]*>>");

					if (matches.size() == 0)
					{
						return html;
					}
				}

				StringBuilder replacedResult = new StringBuilder(html.length() + 50);
				String strToRplace = "<img src=\"objattph://\">";
				int startIndex = 0;
				int lastAdd = startIndex;
				int index = 0;
				int i = html.indexOf(strToRplace, startIndex);
				while (i >= 0 && index < objAttachments.size())
				{
					replacedResult.append(html.substring(lastAdd, lastAdd + (i - lastAdd)));
					if (objAttachments.get(index) != null && objAttachments.get(index).getObjectData().getDocumentName() != null)
					{
						replacedResult.append(HtmlEscaper.escape(StringExtensions.format("<<{0}>>", 
						new Object[] { objAttachments.get(index).getObjectData().getDocumentName() })));
					}
					else if (matches != null && matches.size() > index)
					{
						// Without a document name the placeholder gets the plain body's marker at
						// the same index; with neither, the placeholder is dropped and nothing
						// replaces it.
						replacedResult.append(HtmlEscaper.escape(matches.getMatch(index).getValue()));
					}

					index++;
					startIndex = i + strToRplace.length();
					lastAdd = startIndex;
					i = html.indexOf(strToRplace, startIndex);
				}
				replacedResult.append(html.substring(startIndex));
				return replacedResult.toString();
			}
			catch (Exception exception)
			{
				return html;
			}
		}
		else
		{
			return html;
		}
	}
}
