package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.DateTimeValue2;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringExtensions;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.encoding.Utf8Encoding;
import com.aspose.email.private_.lookup.EnumLookup;

import java.util.Iterator;

class MailHeaderBuilder {
	
	/**
	 * The context
	 */
	private TextEncodingProvider context;
	
	/**
	 * The body
	 */
	private MimeHeaderCodec body;
	
	/**
	 * The headers
	 */
	private HeaderCollection headers = new HeaderCollection();

	/**
	 * The priority values
	 */
	private static final EnumLookup priorityValues = new EnumLookup("1", "2", "3", "4", "5");

	MailHeaderBuilder(HeaderCollection headers) {
		this.headers = headers;
	}
	
	MailHeaderBuilder(TextEncodingProvider context) {
		this.context = context;
	}
	
	MailHeaderBuilder() {
		this(PreferredTextEncodingHolder.instance);
	}
	
	MailHeaderBuilder(String from, String to) {
		this();
		if (from == null) {
			throw new IllegalArgumentException("from");
		}
		if (to == null) {
			throw new IllegalArgumentException("to");
		}
		if (StringExtensions.equalsNullSafe(from, "")) {
			throw new IllegalArgumentException(
					StringExtensions.format("The parameter '{0}' cannot be an empty string.", new Object[]{"from"}) 
					+ "\r\nParameter name: " + "from");
		}
		if (StringExtensions.equalsNullSafe(to, "")) {
			throw new IllegalArgumentException(
					StringExtensions.format("The parameter '{0}' cannot be an empty string.", new Object[]{"to"})
					+ "\r\nParameter name: " + "to");
		}
		this.setSender(new MailAddress(from));
		MailAddressCollection addresses = new MailAddressCollection();
		addresses.add(to);
		this.setTo(addresses);
	}
	
	MailHeaderBuilder(MailAddress from, MailAddress to) {
		this();
		this.setSender(from);
		this.getTo().addMailAddress(to);
	}
	
	/**
	 * Gets Priority
	 * @return 
	 */
	public MailPriority getPriority() {
		Object header = null;
		if (this.headers.hasKey(HeaderNames.get(17))) {
			header = this.headers.getFirstValue(HeaderNames.get(17));
		}
		if (header == null && this.headers.hasKey(HeaderNames.get(32))) {
			header = this.headers.getFirstValue(HeaderNames.get(32));
		}
		if (header == null && this.headers.hasKey(HeaderNames.get(11))) {
			header = this.headers.getFirstValue(HeaderNames.get(11));
		}
		if (header instanceof String && !StringExtensions.equalsNullSafe((String) header, "")) {
			switch (priorityValues.indexOf((String) header)) {
				case 0:
				case 1: {
					return MailPriority.High;
				}
				case 2: {
					return com.aspose.email.MailPriority.Normal;
				}
				case 3:
				case 4: {
					return MailPriority.Low;
				}
				default: {
					return com.aspose.email.MailPriority.Normal;
				}
			}
		} else if (header != null && (!(header instanceof String) || !StringExtensions.equalsNullSafe((String) header, ""))) {
			return (MailPriority) header;
		} else {
			return MailPriority.Normal;
		}
	}

	/**
	 * Sets Priority
	 * @param value
	 */
	public void setPriority(MailPriority value) {
		this.headers.addEntry(HeaderNames.get(17), value);
		this.headers.addEntry(HeaderNames.get(32), value);
		this.headers.addEntry(HeaderNames.get(11), value);
	}
	
	/**
	 * Gets Sensitivity
	 * @return 
	 */
	public MailSensitivity getSensitivity() {
		Object value = null;
		if (this.headers.hasKey(HeaderNames.get(28))) {
			value = this.headers.getFirstValue(HeaderNames.get(28));
		}
		return (value instanceof MailSensitivity) ? (MailSensitivity) value : MailSensitivity.None;
	}

	/**
	 * Sets Sensitivity
	 * @param value
	 */
	public void setSensitivity(MailSensitivity value) {
		this.headers.addEntry(HeaderNames.get(28), value);
	}

	/**
	 * Gets Sender
	 * @return
	 */
	MailAddress getSender() {
		return ObjectConverter.tryCast(
				this.headers.getFirstValue(HeaderNames.get(10)), MailAddress.class);
	}

	void setSender(MailAddress value) {
		if (value == null) {
			throw new IllegalArgumentException("value");
		}
		this.headers.addEntry(HeaderNames.get(10), value);
	}

	/**
	 * Gets ReplyTo
	 * @return
	 */
	MailAddress getReplyTo() {
		String value = ObjectConverter.tryCast(
				this.headers.getFirstValue(HeaderNames.get(34)), String.class);
		if (value == null) {
			return null;
		}
		return MailAddress.toMailAddress(StringExtensions.trimStart(value, '\u0009'));
	}

	/**
	 * Gets BounceAddress
	 * @return
	 */
	MailAddress getBounceAddress() {
		String value = ObjectConverter.tryCast(
				this.headers.getFirstValue(HeaderNames.get(35)), String.class);
		if (value == null) {
			return null;
		}
		return (MailAddress.toMailAddress(value));
	}

	/**
	 * Gets DeliveryAddress
	 * @return
	 */
	MailAddress getDeliveryAddress() {
		return ObjectConverter.tryCast(
				this.headers
				.getFirstValue(HeaderNames.get(27)), MailAddress.class);
	}

	/**
	 * Sets DeliveryAddress
	 * @param value
	 */
	void setDeliveryAddress(MailAddress value) {
		this.headers.addEntry(HeaderNames.get(27), value);
	}

	/**
	 * Gets Cc
	 * @return
	 */
	MailAddressCollection getCc() {
		MailAddressCollection collection = ObjectConverter.tryCast(
				this.headers
				.getFirstValue(HeaderNames.get(19)), MailAddressCollection.class);
		if (collection == null) {
			collection = new MailAddressCollection();
			this.setCc(collection);
		}
		return collection;
	}

	/**
	 * Sets Cc
	 * @param value
	 */
	void setCc(MailAddressCollection value) {
		if (value != null) {
			this.headers.addEntry(HeaderNames.get(19), value);
		}
	}

	/**
	 * Gets To
	 * @return
	 */
	MailAddressCollection getTo() {
		MailAddressCollection collection = ObjectConverter.tryCast(
				this.headers
				.getFirstValue(HeaderNames.get(30)), MailAddressCollection.class);
		if (collection == null) {
			collection = new MailAddressCollection();
			this.setTo(collection);
		}
		return collection;
	}

	/**
	 * Sets To
	 * @param value
	 */
	void setTo(MailAddressCollection value) {
		if (value != null) {
			this.headers.addEntry(HeaderNames.get(30), value);
		}
	}

	/**
	 * Gets Bcc
	 * @return
	 */
	MailAddressCollection getBcc() {
		MailAddressCollection collection = ObjectConverter.tryCast(
				this.headers
				.getFirstValue(HeaderNames.get(0)), MailAddressCollection.class);
		if (collection == null) {
			collection = new MailAddressCollection();
			this.setBcc(collection);
		}
		return collection;
	}

	void setBcc(MailAddressCollection value) {
		if (value != null) {
			this.headers.addEntry(HeaderNames.get(0), value);
		}
	}

	/**
	 * Gets ReplyToList
	 * @return
	 */
	MailAddressCollection getReplyToList() {
		MailAddressCollection collection = ObjectConverter.tryCast(
				this.headers
				.getFirstValue(HeaderNames.get(1)), MailAddressCollection.class);
		if (collection == null) {
			collection = new MailAddressCollection();
			this.setReplyToList(collection);
		}
		return collection;
	}

	void setReplyToList(MailAddressCollection value) {
		if (value != null) {
			this.headers.addEntry(HeaderNames.get(1), value);
		}
	}

     String getSubject() {
        EncodedText encodedText = ObjectConverter.tryCast(this.headers.getFirstValue(HeaderNames.get(29)), EncodedText.class);
        if (encodedText == null) {
            return null;
        }
        return encodedText.getText();
    }
     
    void setSubject(String value) {
        if (value != null && AddressParser.containsInvalidCharacters(value))
            throw new IllegalArgumentException("The specified string is not in the form required for a subject.");
        if (value == null) {
            headers.remove(HeaderNames.get(29));
            return;
        }
        EncodedText encodedText = ObjectConverter.tryCast(headers.getFirstValue(HeaderNames.get(29)), EncodedText.class);
        if (encodedText == null) {
            encodedText = new EncodedText();
            this.headers.addEntry(HeaderNames.get(29), encodedText);
        }
        // Non-ASCII subjects without an explicit encoding get the preferred or default one
        if (encodedText.getEncoding() == null && !MimeHeaderCodec.isPrintableAscii(value, false)) {
            try {
            	CodePage encoding;
                if (this.context != null && this.context.getPreferredTextEncodingInternal() != null) {
                	encoding = this.context.getPreferredTextEncodingInternal();
                } else {
                	encoding = MimeReader2.getDefaultEncoding();
                }
                encodedText.setEncoding(encoding);
            } catch (Exception e) {
                encodedText.setEncoding(new Utf8Encoding());
            }
        }
        encodedText.setText(value);
    }

	/**
	 * Gets MessageId
	 * @return
	 */
	String getMessageId() {
		return this.headers.get_Item(HeaderNames.get(15));
	}

	/**
	 * Sets MessageId
	 * @param value
	 */
	void setMessageId(String value) {
		if (value != null && AddressParser.containsInvalidCharacters(value)) {
			throw new IllegalArgumentException();
		}
		this.headers.set_Item(HeaderNames.get(15), value);
	}

	/**
	 * Gets Mailer
	 * @return
	 */
	String getMailer() {
		return this.headers.get_Item(HeaderNames.get(31));
	}

	/**
	 * Sets Mailer
	 * @param value
	 */
	void setMailer(String value) {
		if (value != null && AddressParser.containsInvalidCharacters(value)) {
			throw new IllegalArgumentException();
		}
		this.headers.set_Item(HeaderNames.get(31), value);
	}

	/**
	 * Gets Date
	 * @return
	 */
	DateTimeValue2 getDate() {
		ImportanceProperty value = ObjectConverter.tryCast(
				this.headers
				.getFirstValue(HeaderNames.get(9)), ImportanceProperty.class);
		if (value == null) {
			return DateTimeValue2.MIN_VALUE;
		}
		return value.getDate();
	}

	/**
	 * Sets Date
	 * @param value
	 */
	void setDate(DateTimeValue2 value) {
		ImportanceProperty time = ObjectConverter.tryCast(
				this.headers.getFirstValue(HeaderNames.get(9)), ImportanceProperty.class);
		if (time == null) {
			time = new ImportanceProperty();
			this.headers.addEntry(HeaderNames.get(9), time);
		}
		time.setValue(value.getDateTime());
	}

	/**
	 * Gets TimeZone
	 * @return
	 */
	DateTimeValue getTimeZone() {
		ImportanceProperty value = ObjectConverter.tryCast(
				this.headers
				.getFirstValue(HeaderNames.get(9)), ImportanceProperty.class);
		if (value == null) {
			return DateTimeValue.MIN_VALUE;
		}
		return value.getTimeZone();
	}

	/**
	 * Sets TimeZone
	 * @param value
	 */
	void setTimeZone(DateTimeValue value) {
		ImportanceProperty time = ObjectConverter.tryCast(
				this.headers.getFirstValue(HeaderNames.get(9)), ImportanceProperty.class);
		if (time == null) {
			time = new ImportanceProperty();
			this.headers.addEntry(HeaderNames.get(9), time);
		}
		time.setValue(value.normalize());
	}

	/**
	 * Gets CodePage
	 * @return
	 */
	CodePage getEncoding() {
		EncodedText value = ObjectConverter.tryCast(
				this.headers
				.getFirstValue(HeaderNames.get(29)), EncodedText.class);
		if (value == null) {
			return null;
		}
		return value.getEncoding();
	}

	/**
	 * Sets CodePage
	 * @param value
	 */
	void setEncoding(CodePage value) {
		EncodedText encodedText = ObjectConverter.tryCast(
				this.headers.getFirstValue(HeaderNames.get(29)), EncodedText.class);
		if (encodedText == null) {
			encodedText = new EncodedText();
			this.headers.addEntry(HeaderNames.get(29), encodedText);
		}
		encodedText.setEncoding(value);
	}

	/**
	 * Gets headers
	 * @return
	 */
	HeaderCollection getHeaders() {
		HeaderCollection headers;
		if (this.headers != null) {
			headers = this.headers;
		} else {
			headers = this.headers = new HeaderCollection();
		}
		return headers;
	}

	/**
	 * Sets headers
	 * @param value
	 */
	void setHeaders(HeaderCollection value) {
		if (value == null) {
			throw new IllegalArgumentException("value");
		}
		this.headers = value;
	}

	/**
	 * Gets Body
	 * @return
	 */
	MimeHeaderCodec getBody() {
		return this.body;
	}

	/**
	 * Sets Body
	 * @param value
	 */
	void setBody(MimeHeaderCodec value) {
		if (value == null) {
			throw new IllegalArgumentException("value");
		}
		this.body = value;
	}

	void copyFrom(MailHeaderBuilder builder) {
		this.headers = builder.getHeadersForSend();
	}

	void writeTo(HeaderEntry entry, boolean getHeaderTextOnly) {
		entry.writeHeaders(this.buildHeaders(getHeaderTextOnly));
		if (this.getBody() != null) {
			boolean isLegacy = !StringExtensions
					.startsWith(this.getBody()
							.getContentType()
							.getMediaType()
							, "multipart"
							, StringComparison.OrdinalIgnoreCase
							);
			this.getBody().writeTo(entry, isLegacy);
		} else {
			entry.getOutput().finish();
		}
	}

	HeaderCollection getHeadersForSend() {
		// Get headers
		HeaderCollection headers = new HeaderCollection();
		if (this.headers != null && this.headers.getCount() > 0) {
			headers.add(this.headers);
		}
		headers.set_Item(HeaderNames.get(16), "1.0");
		if (this.getTo().size() < 1) {
			headers.remove(HeaderNames.get(30));
		}
		if (this.getReplyToList().size() < 1) {
			headers.remove(HeaderNames.get(1));
		}
		if (this.getBcc().size() < 1) {
			headers.remove(HeaderNames.get(0));
		}
		if (this.getCc().size() < 1) {
			headers.remove(HeaderNames.get(19));
		}
		if (this.getPriority().getValue() == -1) {
			headers.remove(HeaderNames.get(32));
			headers.remove(HeaderNames.get(17));
			headers.remove(HeaderNames.get(11));
		}
		if (StringExtensions.isNullOrEmpty(this.getSubject())) {
			headers.remove(HeaderNames.get(29));
		}
		return headers;
	}

	HeaderCollection buildHeaders(boolean isMimeEncoded) {
		boolean getTimeFromHeader;
		if (DateTimeValue.areEqual(this.getTimeZone(), DateTimeValue.MIN_VALUE)) {
			this.setTimeZone(DateTimeValue.now().normalize());
		}
		HeaderCollection headers = new HeaderCollection(this.getHeaders());
		if (this.body != null) {
			headers.remove(HeaderNames.get(8));
			headers.remove(HeaderNames.get(7));
			getTimeFromHeader = !StringExtensions
					.startsWith(this.getBody()
							.getContentType()
							.getMediaType()
							, "multipart"
							, StringComparison.OrdinalIgnoreCase);
			// A single-part body's own headers replace the message's ones
			if (getTimeFromHeader) {
				Iterator iterator = this.getBody().getHeaders().getKeys().iterator();
				while (iterator.hasNext()) {
					headers.remove((String) iterator.next());
				}
				headers.add(this.getBody().getHeaders());
			}
		}
		headers.set_Item(HeaderNames.get(16), "1.0");
		if (this.getTo().size() < 1) {
			headers.remove(HeaderNames.get(30));
		}
		if (this.getReplyToList().size() < 1) {
			headers.remove(HeaderNames.get(1));
		}
		if (this.getBcc().size() < 1) {
			headers.remove(HeaderNames.get(0));
		}
		if (this.getCc().size() < 1) {
			headers.remove(HeaderNames.get(19));
		}
		if (this.getSensitivity() == MailSensitivity.None) {
			headers.remove(HeaderNames.get(28));
		}
		if (StringExtensions.isNullOrEmpty(this.getSubject())) {
			headers.remove(HeaderNames.get(29));
		}
		if (StringExtensions.isNullOrEmpty(this.getMessageId())) {
			headers.remove(HeaderNames.get(15));
		}
		if (StringExtensions.isNullOrEmpty(this.getMailer())) {
			headers.remove(HeaderNames.get(31));
		}
		if (this.getSender() == null || (StringExtensions
											.isNullOrEmpty(this.getSender().getAddress()) 
											&& StringExtensions.isNullOrEmpty(this.getSender().getDisplayName())
										)
			) {
			headers.remove(HeaderNames.get(10));
		}
		if (this.getReplyTo() == null) {
			headers.remove(HeaderNames.get(34));
		}
		if (this.getBounceAddress() == null) {
			headers.remove(HeaderNames.get(35));
		}
		return headers;
	}


    // @stand-in members: the callers name these; plain members. [MailHeaderBuilder]
    public MailHeaderBuilder(Object a0) {
    }
    // @end stand-in members
}
