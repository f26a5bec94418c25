package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.FileNotFoundException;
import com.aspose.email.ms.System.IO.InvalidDataException;
import com.aspose.email.ms.System.IO.TextStreamReader;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.private_.lookup.EnumLookup;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.io.StreamCallback;
import com.aspose.email.private_.io.StreamSaver;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**

 <p>In memory representation of an email message. It can be built from scratch, loaded from EML, MSG, MHT,
 EMLX or TNEF data, and saved to EML, MHTML, MSG or EMLX format.</p>
 */
public class MailMessage implements IMessage, IPreferredTextEncodingProvider, TextEncodingProvider, IMessageSource, IDisposable, Iterable {
    // fields
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String plainBody = null;
    String htmlBody = null;
    String textBody = null;
    CodePage bodyEncoding;
    boolean bodyIsHtml = false;
    boolean signed = false;
    boolean disposed = false;
    MailHeaderBuilder messageData;
    int deliveryNotificationOptions = 0;

    // CodePage that will be used for outgoing message.
    private CodePage preferredTextEncoding;
    // Body view that will be added to the collection of alternate views.
    private AlternateView bodyView;
    private boolean preserveOriginalDates;
    private boolean preserveTnef;
    private TnefParser tnefContent;
    private boolean writeHeaderToMht = true;
    private boolean writeOutlineAttachmentsToMht = true;
    private MailAddress reversePath;

    // Known media types and header names, looked up by index in the switches below.
    private static final EnumLookup
            knownMediaTypes = new EnumLookup("application/x-pkcs7-mime", "application/pkcs7-mime",
            "multipart/signed", "application/pkcs7-signature", "application/x-pkcs7-signature",
            "multipart/related", "multipart/alternative", "multipart/parallel", "multipart/mixed",
            "content-type", "content-transfer-encoding", "text/plain", "text/html",
            "application/ms-tnef", "message/delivery-status", "message/rfc822",
            "multipart/report", "multipart/appledouble",
            "application/octet-stream", "image/gif", "image/png", "image/jpeg");

    /**

     Initializes a new instance of the MailMessage class.

     @param from 	The from address.
     @param to 	The to address.
     */
    public MailMessage(String from, String to) {
        // Null and empty strings are rejected separately, null first, with the parameter name in
        // the message.
        if (from == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("from");
        }
        if (to == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("to");
        }

        if (from.length() == 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException(
                    (com.aspose.email.ms.System.StringExtensions.format("The parameter '{0}' cannot be an empty string.",
                            new Object[]{"from"})) +
                            "\r\nParameter name: " + "from");
        }

        if (to.length() == 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException(
                    (com.aspose.email.ms.System.StringExtensions.format("The parameter '{0}' cannot be an empty string.",
                            new Object[]{"to"})) +
                            "\r\nParameter name: " + "to");
        }

        messageData = new MailHeaderBuilder(from, to);
    }

    /**

     Initializes a new empty instance of the MailMessage class.

     */
    public MailMessage() {
        messageData = new MailHeaderBuilder(this);
    }

    /**

     Initializes a new instance of the MailMessage class.

     @param from 	The from address.
     @param to 	The to address.
     @param subject 	The subject.
     @param body 	The body.
     */
    public MailMessage(String from, String to, String subject, String body) {
        this(from, to);
        setSubject(subject);
        setBody(body);
    }

    /**

     Initializes a new instance of the MailMessage class.

     @param from 	The from address.
     @param to 	The to address.
     */
    public MailMessage(MailAddress from, MailAddress to) {
        // Address objects are only checked for null.
        if (from == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("from");
        }
        if (to == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("to");
        }

        messageData = new MailHeaderBuilder(from, to);
    }

    /**

     Initializes a new instance of the MailMessage class by using specified <code>SecureMimeEntity</code> object.

     @param mime	SecureMimeEntity object that reflects mail message.
     @param checkLicense	Specifies license checking
     */
    private MailMessage(SecureMimeEntity mime, boolean checkLicense) {
        messageData = new MailHeaderBuilder();
        // Initialize message fields from SecureMimeEntity.
        setMimeContent(mime);
        // With checkLicense false, the message is built without the evaluation changes.
        if (checkLicense) {
            applyEvaluationLicense();
        }
    }

    /**

     Initializes a new instance of the MailMessage class by using specified <code>SecureMimeEntity</code> object.

     @param mime	SecureMimeEntity object that reflects mail message.
     @param preserveTnef	Specifies whether to preserve tnef.
     @param checkLicense	Specifies license checking
     */
    private MailMessage(SecureMimeEntity mime, boolean preserveTnef, boolean checkLicense) {
        messageData = new MailHeaderBuilder();
        this.preserveTnef = preserveTnef;
        setMimeContent(mime);
        if (checkLicense) {
            applyEvaluationLicense();
        }
    }

    @Override
    public CodePage getPreferredTextEncodingInternal() {
        return (preferredTextEncoding != null) ? preferredTextEncoding : CodePage.UTF8;
    }

    /**

     Gets preferred CodePage for outgoing message

     @return Charset
     */
    @Override
    public java.nio.charset.Charset getPreferredTextEncoding() {
        return getPreferredTextEncodingInternal().getCharset();
    }

    public void setPreferredTextEncodingInternal(CodePage value) {
        // The field is stored first. The address collections held by messageData are then
        // re-encoded with the same value, which may be null.
        preferredTextEncoding = value;
        // All address collections follow the same preferred text encoding.
        messageData.getTo().applyEncoding(value);
        messageData.getCc().applyEncoding(value);
        messageData.getReplyToList().applyEncoding(value);
        messageData.getBcc().applyEncoding(value);
    }

    /**

     Sets preferred CodePage for outgoing message

     @param value
     */
    @Override
    public void setPreferredTextEncoding(java.nio.charset.Charset value) {
        setPreferredTextEncodingInternal(CodePage.fromCharset(value));
    }

    /**

     Gets the from address.

     @return The from address.
     */
    @Override
    public MailAddress getFrom() {
        return messageData.getSender();
    }

    public void setFrom(MailAddress value) {
        // Unlike the other address setters, this one refuses null.
        if (value == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("value");
        }
        // Uses the raw field, which stays null until a preferred encoding is set, not the getter's
        // UTF-8 fallback.
        value.applyEncoding(preferredTextEncoding);

        messageData.setSender(value);
    }

    /**

     Gets or sets the sender for this mail message.

     @return MailAddress object that represents the message sender.
     */
    public MailAddress getSender() {
        return messageData.getDeliveryAddress();
    }

    public void setSender(MailAddress value) {
        if (value != null) {
            value.applyEncoding(preferredTextEncoding);
        }

        messageData.setDeliveryAddress(value);
    }

    /**

     Gets or sets the email reverse path for this mail message.

     @return MailAddress object which represents the mail message reverse path.
     */
    public MailAddress getReversePath() {
        return reversePath;
    }

    public void setReversePath(MailAddress value) {

        if (value != null) {
            value.applyEncoding(preferredTextEncoding);
        }

        reversePath = value;
    }

    /**

     Gets or sets the reply-to address for the mail message.

     @return MailAddress object that represents the reply-to address.
     */
    public MailAddress getReplyTo() {
        MailAddressCollection replyTo = messageData.getReplyToList();
        return replyTo == null || replyTo.size() == 0 ? null : replyTo.get(0);
    }

    public void setReplyTo(MailAddress value) {

        if (value != null) {
            value.applyEncoding(preferredTextEncoding);
        }

        messageData.setReplyToList(MailAddressCollection.toMailAddressCollection(value));
    }

    /**

     Gets or sets the reply-to addresses for the message.

     @return MailAddressCollection object that represents the reply-to addresses.
     */
    public MailAddressCollection getReplyToList() {
        return messageData.getReplyToList();
    }

    public void setReplyToList(MailAddressCollection value) {

        if (value != null) {
            value.applyEncoding(preferredTextEncoding);
        }

        messageData.setReplyToList(value);
    }

    /**

     Gets the to address.

     @return Collection of To addresses.
     */
    @Override
    public MailAddressCollection getTo() {
        return messageData.getTo();
    }

    public void setTo(MailAddressCollection value) {

        if (value != null) {
            value.applyEncoding(preferredTextEncoding);
        }

        messageData.setTo(value);
    }

    /**

     Gets or sets blind carbon copy (BCC) addresses.

     @return The collection of recipient addresses.
     */
    @Override
    public MailAddressCollection getBcc() {
        return messageData.getBcc();
    }

    public void setBcc(MailAddressCollection value) {

        if (value != null) {
            value.applyEncoding(preferredTextEncoding);
        }

        messageData.setBcc(value);
    }

    /**

     Gets or sets the Cc addresses.

     @return The collection of recipient addresses.
     */
    public MailAddressCollection getCC() {
        return messageData.getCc();
    }

    public void setCC(MailAddressCollection value) {

        if (value != null) {
            value.applyEncoding(preferredTextEncoding);
        }

        messageData.setCc(value);
    }

    /**

     Gets the priority.

     @return The priority.
     */
    public MailPriority getPriority() {
        return messageData.getPriority();
    }

    public void setPriority(MailPriority value) {
        messageData.setPriority(value);
    }

    /**

     Gets the sensitivity.

     @return The confidentiality of email.
     */
    public MailSensitivity getSensitivity() {
        return messageData.getSensitivity();
    }

    public void setSensitivity(MailSensitivity value) {
        messageData.setSensitivity(value);
    }

    /**

     Gets or sets the delivery notification options of the MailMessage.

     @return The delivery notification options.
     */
    public int getDeliveryNotificationOptions() {
        return deliveryNotificationOptions;
    }

    public void setDeliveryNotificationOptions(int value) {
        // The value is compared as unsigned, so any negative int counts as above 7 and is refused.
        // For example, -1 becomes 4294967295. Only 0 to 7 and the single value 134217728 are
        // accepted.
        if (7L < (value & 0xffffffffL) && value != 134217728) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: value");
        }

        deliveryNotificationOptions = value;
    }

    /**

     Gets the subject.

     @return The subject.
     */
    @Override
    public String getSubject() {
        return messageData.getSubject() != null ? messageData.getSubject() : "";
    }

    @Override
    public void setSubject(String value) {
        messageData.setSubject(value);
    }

    com.aspose.email.ms.System.DateTimeValue2 getTimeZoneInternal() {
        return messageData.getDate();
    }

    /**

     Gets the time zone offset of the mail message.

     @return double The time zone offset of the mail message.
     */
    public double getTimeZoneOffset() {
        return getTimeZoneInternal().toDouble();
    }

    public void setTimeZoneOffset(double value) {
        messageData.setDate(com.aspose.email.ms.System.DateTimeValue2.fromDouble(value));
    }

    DateTimeValue getDateTimeInternal() {
        return messageData.getTimeZone();
    }

    /**

     Gets the date time of this mail message.

     @return Date The date time of this mail message.
     */
    @Override
    public java.util.Date getDate() {
        return getDateTimeInternal().toDate();
    }

    void setDateTimeInternal(DateTimeValue value) {
        messageData.setTimeZone(value.normalize());
    }

    public void setDate(java.util.Date value) {
        setDateTimeInternal(DateTimeValue.fromDate(value));
    }

    /**

     Gets the message identifier.

     @return String Message Identifier.
     */
    public String getMessageId() {
        return messageData.getMessageId() != null ? messageData.getMessageId() : "";
    }

    public void setMessageId(String value) {
        messageData.setMessageId(value);
    }

    /**

     Gets or sets the x mailer.

     @return The mailer that was used for email sending.
     */
    public String getXMailer() {
        return messageData.getMailer() != null ? messageData.getMailer() : "";
    }

    public void setXMailer(String value) {
        messageData.setMailer(value);
    }

    CodePage getSubjectEncodingInternal() {
        return messageData.getEncoding();
    }

    /**

     Gets or sets the encoding to use when transmitting the subject

     @return Encoding object that should be used when transmitting the subject.
     */
    public java.nio.charset.Charset getSubjectEncoding() {
        return getSubjectEncodingInternal().getCharset();
    }

    void setSubjectEncodingInternal(CodePage value) {
        messageData.setEncoding(value);
    }

    public void setSubjectEncoding(java.nio.charset.Charset value) {
        setSubjectEncodingInternal(CodePage.fromCharset(value));
    }

    /**

     Gets the mail headers for the mail message.

     @return HeaderCollection mail headers for the mail message.
     */
    public HeaderCollection getHeaders() {
        return messageData.getHeaders();
    }

    /**

     Gets the text body of the message. Falls back to text converted from the HTML body.

     @return The text body of the message.
     */
    public String getTextBody() {
        // Falls back to text produced from the HTML body, then to an empty string. The raw
        // preferredTextEncoding field, possibly null, is passed.
        return (textBody != null) ? textBody : (htmlBody != null) ? RtfCodec.encodeWith(htmlBody, preferredTextEncoding) : "";
    }

    public void setTextBody(String value) {
        textBody = value;
        // Any RTF view is removed first, so a loaded RTF body does not sit beside the new text.
        removeRtfView();

        // bodyEncoding is chosen only once. Non-ASCII text picks the preferred encoding, and later
        // bodies keep whatever was chosen.
        if (bodyEncoding == null && textBody != null && !ContentPart.isPrintableAscii(textBody, true)) {
            bodyEncoding = getPreferredTextEncodingInternal();
        }

        // Replaces an existing text/plain view, keeping its linked resources.
        setAlternateView("text/plain", AlternateView.createAlternateView(textBody, bodyEncoding, "text/plain"));
    }

    /**

     Gets the HTML body of the message.

     @return String The HTML body of the message.
     */
    @Override
    public String getHtmlBody() {
        return (htmlBody != null) ? htmlBody : "";
    }

    @Override
    public void setHtmlBody(String value) {
        htmlBody = value;
        removeRtfView();

        if (bodyEncoding == null && htmlBody != null && !ContentPart.isPrintableAscii(htmlBody, true)) {
            // ASCII cannot carry this body, so an ASCII preference is replaced with the library
            // default before it is used.
            if (getPreferredTextEncodingInternal().equals(CodePage.ASCII)) {
                setPreferredTextEncodingInternal(EncodingDefaults.instance.getPreferredTextEncodingInternal());
            }
            bodyEncoding = getPreferredTextEncodingInternal();
        }
        setAlternateView("text/html", AlternateView.createAlternateView(htmlBody, bodyEncoding, "text/html"));
    }

    /**

     Gets the Body of the message.

     @return The message body.
     */
    @Override
    public String getBody() {
        // Priority order: plainBody, then textBody, then htmlBody, then an empty string.
        return (plainBody != null) ? plainBody : (textBody != null) ? textBody : (htmlBody != null) ? htmlBody : "";
    }

    @Override
    public void setBody(String value) {
        plainBody = value;
        removeRtfView();

        // plainBody creates no view and becomes one only when the MIME content is composed. The
        // first body decides bodyEncoding: ASCII for printable ASCII, otherwise the preferred
        // encoding.
        if (bodyEncoding == null && plainBody != null) {
            bodyEncoding = (ContentPart.isPrintableAscii(plainBody, true) ? CodePage.ASCII : getPreferredTextEncodingInternal());
        }
    }

    CodePage getBodyEncodingInternal() {
        return bodyEncoding;
    }

    /**

     Gets or sets the encoding that should be used with the body.

     @return Encoding that should be used with the body.
     */
    public java.nio.charset.Charset getBodyEncoding() {
        return getBodyEncodingInternal().getCharset();
    }

    void setBodyEncodingInternal(CodePage value) {
        bodyEncoding = value;
    }

    public void setBodyEncoding(java.nio.charset.Charset value) {
        setBodyEncodingInternal(CodePage.fromCharset(value));
    }

    /**

     Gets or sets a value indicating whether the mail message body is in Html.

     @return true if the mail message body is in Html; otherwise false.
     */
    public boolean isBodyHtml() {
        return bodyIsHtml;
    }

    public void isBodyHtml(boolean value) {
        bodyIsHtml = value;
    }

    /**

     Gets a value indicating whether message is signed.

     @return true if message is signed; otherwise false.
     */
    public boolean isSigned() {
        return signed;
    }

    /**

     Gets a value indicating whether message is marked read only.

     @return Always false.
     */
    public boolean isReadOnly() {
        // Mail Message is always editable
        return false;
    }

    /**

     Gets a value indicating whether to preserve original dates.

     @return Whether to preserve original dates.
     */
    public boolean getPreserveOriginalDates() {
        return preserveOriginalDates;
    }

    public void setPreserveOriginalDates(boolean value) {
        preserveOriginalDates = value;
    }

    /**

     Gets the collection of <code>Attachment</code> objects associated with the mail message.

     @return Collection of attachment objects associated with this mail message.
     */
    @Override
    public AttachmentCollection getAttachments() {
        // Throws once the message is disposed. A null collection is recreated on access.
        if (disposed) {
            throw new ObjectDisposedException(com.aspose.email.ms.System.ObjectExtensions.getType(this).getName());
        }

        return (attachments != null) ? attachments : (attachments = new AttachmentCollection());
    }

    /**

     Gets the collection of <code>LinkedResource</code> objects associated with the mail message.

     @return Collection of LinkedResource objects associated with this mail message.
     */
    public LinkedResourceCollection getLinkedResources() {
        if (disposed) {
            throw new ObjectDisposedException(com.aspose.email.ms.System.ObjectExtensions.getType(this).getName());
        }

        return (linkedResources != null) ? linkedResources : (linkedResources = new LinkedResourceCollection());
    }

    /**

     Gets a collection of <code>AlternateView</code> instances for the mail message.

     @return Collection of AlternateView instances for the mail message.
     */
    public AlternateViewCollection getAlternateViews() {
        if (disposed) {
            throw new ObjectDisposedException(com.aspose.email.ms.System.ObjectExtensions.getType(this).getName());
        }

        return (alternateViews != null) ? alternateViews : (alternateViews = new AlternateViewCollection());
    }

    /**

     Gets or sets a value controlling header writing to mht file.

     @return true if header should be recorded to file; otherwise false.
     */
    public boolean getWriteHeaderToMht() {
        return writeHeaderToMht;
    }

    public void setWriteHeaderToMht(boolean value) {
        writeHeaderToMht = value;
    }

    @Override
    public int getBodyType() {
        return isBodyHtml() ? 1 : 0;
    }

    /**

     Gets or sets value controlling outline (nested) attachments writing to mht file.

     @return true if outline (nested) attachments should be recorded to file; otherwise false.
     */
    public boolean getWriteOutlineAttachmentsToMht() {
        return writeOutlineAttachmentsToMht;
    }

    public void setWriteOutlineAttachmentsToMht(boolean value) {
        writeOutlineAttachmentsToMht = value;
    }

    /**

     Gets the recipient carbon copy information for the mail message.

     @return Collection.
     */
    @Override
    public Collection getCc() {
        return getCC();
    }

    @Override
    public void setFrom(IMailAddress value) {
        if (!(value instanceof MailAddress)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException(
                    "Incorrect type of value. Expected type is Aspose.Network.Mail.MailAddress");
        }
        setFrom(ObjectConverter.convert(value, MailAddress.class));
    }

    /**

     Gets the tnef content.

     @return The tnef content.
     */
    TnefParser getTnefContent() {
        return tnefContent;
    }

    /**

     Loads the content of an existing email file from given path and returns <code>MailMessage</code> object based on this file.

     @param fileName 	The email file path.
     @return MailMessage 	Representation of the loaded email message.
     */
    public static MailMessage load(String fileName) {
        if (com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(fileName)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("fileName", "File name should not be null or empty.");
        }

        // The file is closed in the finally block even when parsing throws.
        com.aspose.email.ms.System.IO.FileStream fs = com.aspose.email.ms.System.IO.FileHelper.openExisting(fileName);
        try {
            return loadFromStream(fs);
        } finally {
            if (fs != null) {
                fs.close();
            }
        }
    }

    static MailMessage loadFromStream(ByteStream stream) {
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }

        return loadFromStreamWithFormat(stream,
                MapiMessage.isMsgStream(stream)
                        ? MessageFormat.getMsg()
                        : MessageFormat.getEml());
    }

    /**

     Loads the content of an existing email stream and returns <code>MailMessage</code> object based on this stream.

     @param stream 	The email stream.
     @return MailMessage 	Representation of the loaded email message.
     */
    public static MailMessage load(java.io.InputStream stream) {
        return loadFromStream(ByteStream.fromInputStream(stream));
    }

    /**

     Loads the content of an existing email file from given path with specified options and returns <code>MailMessage</code> object based on this file.

     @param fileName  The email file name.
     @param options   The loading options.
     @return The loaded <code>MailMessage</code> object.
     */
    public static MailMessage load(String fileName, int options) {
        if (com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(fileName)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("fileName should not be null or empty.");
        }

        com.aspose.email.ms.System.IO.FileStream fs = com.aspose.email.ms.System.IO.FileHelper.openExisting(fileName);
        try {
            return loadFromStreamWithMode(fs, options);
        } finally {
            if (fs != null) {
                fs.close();
            }
        }
    }

    static MailMessage loadFromStreamWithMode(ByteStream stream, int options) {
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }

        boolean preserveTnef = false;
        MailMessage res = null;

        // Bit 4 switches DefaultFlags off for this load, and it is switched back on after the
        // message is built. Bit 2 keeps TNEF content instead of unpacking it into the message.
        if ((options & 4) == 4) {
            DefaultFlags.enabled = false;
        }

        if ((options & 2) == 2) {
            preserveTnef = true;
        }

        try {
            MimeReader2 reader = new MimeReader2(stream);
            SecureMimeEntity mime = reader.readTopLevelEntity();
            // Bit 1 leads to the same construction as the path below.
            if ((options & 1) == 1) {
                res = new MailMessage(mime, preserveTnef, true);
                return res;
            }

            res = new MailMessage(mime, preserveTnef, true);
            return res;
        } finally {
            if (!DefaultFlags.enabled) {
                DefaultFlags.enabled = true;
            }
        }
    }

    public static MailMessage load(java.io.InputStream stream, int options) {
        return loadFromStreamWithMode(ByteStream.fromInputStream(stream), options);
    }

    /**

     Loads the specified message stream and returns <code>MailMessage</code> object based on this stream content

     @param stream 	The source stream containing email message.
     @param format 	The format of the message being loaded.
     @return MailMessage 	Representation of the loaded email message.
     */
    static MailMessage loadFromStreamWithFormat(ByteStream stream, MessageFormat format) {
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }

        // Only EML, MHT, EMLX and MSG are accepted. Any other format throws before the stream is
        // read.
        if (format != MessageFormat.getEml() && format != MessageFormat.getMht() && format != MessageFormat.getEmlx() &&
                format != MessageFormat.getMsg()) {
            throw new FormatNotSupportedException("Passed message format is not supported");
        }

        if (format == MessageFormat.getMsg()) {
            MapiMessageReader mapiMsgReader = new MapiMessageReader(stream);
            MapiMessage msg;
            try {
                msg = mapiMsgReader.readMessage();
                // The RTF code page is applied before interpretation, so recipients and
                // attachments already carry it. The reader is disposed even if reading fails.
                applyRtfCodePage(msg);
            } finally {
                if (mapiMsgReader != null) {
                    mapiMsgReader.dispose();
                }
            }
            // The interpreter is chosen by the MSG message class.
            return MailMessageInterpretorFactory.getInstance()
                    .getIntepretor(msg.getMessageClass()).interpret(msg);
        } else if (format == MessageFormat.getEmlx()) {
            // The Emlx first line is read byte by byte up to the first line feed or the end of the
            // stream. The line feed is consumed but not parsed.
            int b;
            ArrayList numericPart = new ArrayList();

            // The first line holds the length of the message.
            while ((b = stream.readByte()) != -1 && b != '\n') {
                numericPart.add((byte) b);
            }

            int[] len = new int[]{0};

            com.aspose.email.ms.System.Int32Extensions.tryParseInt(CodePage.ASCII.getString(com.aspose.email.ms.System.ByteArrayHelper.toPrimitive(
                    (Byte[]) numericPart.toArray(new Byte[numericPart.size()]))), len);
            // A zero or unparsable length rejects the stream. The value is not used otherwise, and
            // MIME parsing starts right after the line.
            if (len[0] == 0) {
                throw new InvalidDataException("Given stream has incorrect format");
            }

            MimeReader2 r = new MimeReader2(stream);
            SecureMimeEntity mime = r.readTopLevelEntity();
            return new MailMessage(mime, true);
        } else {
            MimeReader2 r = new MimeReader2(stream);
            SecureMimeEntity mime = r.readTopLevelEntity();
            MailMessage res = new MailMessage(mime, true);
            if (format == MessageFormat.getMht()) {
                // do post processing of inline links
                MailMessage[] mrefs = new MailMessage[]{res};

                resolveContentLinks(mrefs);

                res = mrefs[0];
            }

            return res;
        }
    }

    /**

     Loads the content of an existing email stream and returns <code>MailMessage</code> object based on this stream.

     @param stream 	The email stream.
     @param format 	The format of the message being loaded.
     @return MailMessage 	Representation of the loaded email message.
     */
    /**

     Loads a message from the stream in the format the options name, with their preferred text
     encoding.

     @param stream 	The email stream.
     @param options The load options.
     @return MailMessage 	Representation of the loaded email message.
     */
    public static MailMessage load(java.io.InputStream stream, LoadOptions options) {
        MailMessage message = loadFromStreamWithFormat(ByteStream.fromInputStream(stream), options.getMessageFormat());
        if (options.getPrefferedTextEncoding() != null) {
            message.setPreferredTextEncoding(options.getPrefferedTextEncoding());
        }
        return message;
    }

    public static MailMessage load(java.io.InputStream stream, MessageFormat format) {
        return loadFromStreamWithFormat(ByteStream.fromInputStream(stream), format);
    }

    /**

     Loads the specified message file with explicitly specified format.

     @param fileName 	The source file name containing email message
     @param format 	The format of the message being loaded.
     @return The loaded <code>MailMessage</code> object.
     */
    public static MailMessage load(String fileName, MessageFormat format) {
        // Only null is checked here, so an empty name goes on to openExisting.
        if (fileName == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
        }

        com.aspose.email.ms.System.IO.FileStream stream = com.aspose.email.ms.System.IO.FileHelper.openExisting(fileName);
        try {
            return loadFromStreamWithFormat(stream, format);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**

     Loads the specified TNEF stream and returns <code>MailMessage</code> object based on this stream content

     @param stream 	The source stream containing TNEF message.
     @return MailMessage Representation of the loaded TNEF message.
     */
    static MailMessage loadFromTnefStream(ByteStream stream) {
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }

        // A stream that cannot be read is rejected before parsing.
        if (!stream.canRead()) {
            throw new UnsupportedOperationException("stream does not support reading");
        }

        MapiMessage msg = new TnefParser(stream).toMapiMessage();
        return MailMessageInterpretorFactory.getInstance()
                .getIntepretor(msg.getMessageClass()).interpret(msg);
    }

    /**

     Retrieves the message in TNEF format from a stream and returns <code>MailMessage</code> object based on this stream.

     @param stream 	The source stream containing TNEF message.
     @return MailMessage Representation of the loaded TNEF message.
     */
    public static MailMessage loadFromTnef(java.io.InputStream stream) {
        return loadFromTnefStream(ByteStream.fromInputStream(stream));
    }

    /**

     Retrieves the message in TNEF format from a file and returns <code>MailMessage</code> object based on this file.

     @param fileName 	The name of the file containing source TNEF message
     @return MailMessage Representation of the loaded TNEF message.
     */
    public static MailMessage loadFromTnef(String fileName) {
        if (com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(fileName)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("The file name is not specified");
        }

        com.aspose.email.ms.System.IO.FileStream fs = com.aspose.email.ms.System.IO.FileHelper.openExisting(fileName);
        try {
            return loadFromTnefStream(fs);
        } finally {
            if (fs != null) {
                fs.close();
            }
        }
    }

    /**

     Validates the message stored in the given file.

     @param fileName The file name.
     @return <code>EmlValidationErrorCollection</code> object containing the issues found.
     */
    public static EmlValidationErrorCollection validateMessage(String fileName) {
        if (com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(fileName)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("File name is not specified.\r\nParameter name: fileName");
        }

        // Existence is checked first, so a missing file reports its name rather than failing on
        // open.
        if (!com.aspose.email.ms.System.IO.FileHelper.fileExists(fileName)) {
            throw new FileNotFoundException("The specified file doesn't exist.", fileName);
        }

        com.aspose.email.ms.System.IO.FileStream fs = com.aspose.email.ms.System.IO.FileHelper.openExisting(fileName);
        try {
            return validateStream(fs);
        } finally {
            if (fs != null) {
                fs.close();
            }
        }
    }

    static EmlValidationErrorCollection validateStream(ByteStream stream) {
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }

        MimeValidator validator = new MimeValidator(stream);
        return validator.readRemaining();
    }

    public static EmlValidationErrorCollection validateMessage(java.io.InputStream stream) {
        return validateStream(ByteStream.fromInputStream(stream));
    }

    void importFromStream(ByteStream stream) {
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }

        // Reset all internal fields of an existing instance
        resetFields();

        MimeReader2 r = new MimeReader2(stream);
        SecureMimeEntity mime = r.readTopLevelEntity();
        // Create new empty message data
        messageData = new MailHeaderBuilder();
        // Initialize message fields from SecureMimeEntity
        setMimeContent(mime);

        applyEvaluationLicense();
    }

    /**

     Imports a message from the stream, replacing the content of the current message.

     @param stream
     */
    public void importMessage(java.io.InputStream stream) {
        importFromStream(ByteStream.fromInputStream(stream));
    }

    /**

     Creates a deep clone of current object.

     @return
     */
    public MailMessage deepClone() {
        // Copies the header data, the bodies, the encodings and the view, resource and attachment
        // collections item by item. Not copied: the signed state, tnefContent, reversePath, the
        // MHT write flags and preserveOriginalDates.
        MailMessage res = new MailMessage();
        res.setMessageData(messageData);

        if (plainBody != null) {
            res.plainBody = com.aspose.email.ms.System.StringExtensions.identity(plainBody);
        }

        if (htmlBody != null) {
            res.htmlBody = com.aspose.email.ms.System.StringExtensions.identity(htmlBody);
        }

        if (textBody != null) {
            res.textBody = com.aspose.email.ms.System.StringExtensions.identity(textBody);
        }

        res.bodyIsHtml = bodyIsHtml;
        res.bodyEncoding = bodyEncoding;
        res.deliveryNotificationOptions = deliveryNotificationOptions;
        res.preserveTnef = preserveTnef;
        // Goes through the getter, so a clone of a message with no preferred encoding gets UTF-8
        // set explicitly. Its address collections are re-encoded to match.
        res.setPreferredTextEncodingInternal(getPreferredTextEncodingInternal());

        if (alternateViews.size() > 0) {
            for (int i = 0; i < alternateViews.size(); i++) {
                res.alternateViews.add(((AlternateView) alternateViews.get(i)).copy());
            }
        }

        if (linkedResources.size() > 0) {
            for (int i = 0; i < linkedResources.size(); i++) {
                res.linkedResources.add(linkedResources.get(i).copy());
            }
        }

        if (attachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++) {
                res.attachments.add(attachments.get(i).copy());
            }
        }

        return res;
    }

    /**

     Saves the <code>MailMessage</code> to the specified file with specified options.

     @param fileName The file name.
     @param options Save options.
     */
    public void save(String fileName, int options) {
        if (com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(fileName)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
        }

        com.aspose.email.ms.System.IO.FileStream stream =
                new com.aspose.email.ms.System.IO.FileStream(fileName, 2);
        try {
            saveWithOptions(stream, options);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public void recomposeTnefContent() {
        // Unlike saving with bit 2, this rebuilds the TNEF form on this message itself and
        // replaces its attachments and views.
        if (!preserveTnef && getTnefContent() != null) {
            applyTnefContent();
        }
    }

    void saveWithOptions(ByteStream stream, int options) {
        // With bit 2 set and unpacked TNEF content, the TNEF form is rebuilt on a clone, so this
        // message keeps its views and attachments.
        if ((options & 2) == 2 && !preserveTnef && getTnefContent() != null) {
            MailMessage newMsg = deepClone();
            // deepClone does not copy tnefContent, so it is handed over explicitly.
            newMsg.tnefContent = getTnefContent();
            newMsg.applyTnefContent();
            newMsg.writeEml(stream);
        } else {
            writeEml(stream);
        }
    }

    /**

     Saves the <code>MailMessage</code> to the specified stream with specified options.

     @param stream 	The stream.
     @param options Save options.
     */
    /**

     Saves the <code>MailMessage</code> to the specified stream as MHTML with the templates, format
     options and attachment choice of the given options.

     @param stream 	The stream.
     @param options MHTML save options.
     */
    public void save(final java.io.OutputStream stream, final MhtSaveOptions options) {
        StreamSaver.write(new StreamCallback(stream) {
            @Override
            public void write(ByteStream outStream) {
                MailMessage.this.saveMht(outStream, options);
            }
        });
    }

    void saveMht(ByteStream stream, MhtSaveOptions options) {
        if (!(options.getMailMessageSaveType() instanceof MhtSaveOptions)) {
            saveWithTypeAndOptions(stream, options.getMailMessageSaveType(), options.getMhtFormatOptions());
            return;
        }
        applyEvaluationLicense();
        MhtMessageFormatter formatter = new MhtMessageFormatter();
        formatter.setSaveAttachments(options.getSaveAttachments());
        if (options.hasFormatTemplates()) {
            for (String key : options.getFormatTemplates().keys()) {
                formatter.getFormatTemplates().put(headerTemplateKey(formatter, key), options.getFormatTemplates().get_Item(key));
            }
        }
        toFormattedCopy(options.getMhtFormatOptions(), formatter).writeEml(stream);
    }

    // The options keep template names in lower case; the formatter's own key is used where one matches.
    private static String headerTemplateKey(MhtMessageFormatter formatter, String key) {
        for (Object k : formatter.getFormatTemplates().keySet()) {
            if (String.valueOf(k).equalsIgnoreCase(key)) {
                return String.valueOf(k);
            }
        }
        return "datetime".equals(key) ? MhtTemplateName.DATE_TIME : key;
    }

    public void save(final java.io.OutputStream stream, final int options) {
        StreamSaver.write(new StreamCallback(stream) {
            @Override
            public void write(ByteStream outStream) {
                MailMessage.this.saveWithOptions(outStream, options);
            }
        });
    }

    /**

     Saves the <code>MailMessage</code> to the specified file.

     @param file The filesystem file
     */
    @Override
    public void save(String file) {
        if (com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(file)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
        }

        com.aspose.email.ms.System.IO.FileStream stream =
                new com.aspose.email.ms.System.IO.FileStream(file, 2);
        try {
            writeEml(stream);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    void writeEml(ByteStream stream) {
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }

        // Evaluation changes are applied before composing so they appear in the output.
        applyEvaluationLicense();
        MimeHeaderWriter w = new MimeHeaderWriter(stream);
        writeMimeTo(w, true);
        w.writeBlankLine(true);
    }

    /**

     Saves the <code>MailMessage</code> into specified stream.

     @param stream 	The stream containing mail message.
     */
    @Override
    public void save(final java.io.OutputStream stream) {
        StreamSaver.write(new StreamCallback(stream) {
            @Override
            public void write(ByteStream outStream) {
                MailMessage.this.writeEml(outStream);
            }
        });
    }

    /**

     Saves the <code>MailMessage</code> into specified stream in the specified format.

     @param stream 	The stream containing mail message.
     @param format 	The message format.
     */
    void saveFormat(ByteStream stream, MessageFormat format) {
        saveInFormat(stream, format, getSaveOptions());
    }

    public void save(final java.io.OutputStream stream, final MessageFormat format) {
        StreamSaver.write(new StreamCallback(stream) {
            @Override
            public void write(ByteStream outStream) {
                MailMessage.this.saveFormat(outStream, format);
            }
        });
    }

    /**

     Saves the <code>MailMessage</code> into specified stream in the specified format with options.

     @param stream             The stream.
     @param format             The message format.
     @param options            Save options.
     */
    void saveInFormat(ByteStream stream, MessageFormat format, int options) {
        saveWithTypeAndOptions(stream, format.toSaveType(), options);
    }

    public void save(final java.io.OutputStream stream, final MessageFormat format, final int options) {
        StreamSaver.write(new StreamCallback(stream) {
            @Override
            public void write(ByteStream outStream) {
                MailMessage.this.saveInFormat(outStream, format, options);
            }
        });
    }

    /**

     Saves the <code>MailMessage</code> into specified stream with specified MailMessageSaveType.

     @param stream 	The stream.
     @param saveType 	The save type.
     */
    void saveType(ByteStream stream, MailMessageSaveType saveType) {
        saveWithTypeAndOptions(stream, saveType, getSaveOptions());
    }

    @Override
    public void save(final java.io.OutputStream stream, final MailMessageSaveType savetype) {
        StreamSaver.write(new StreamCallback(stream) {
            @Override
            public void write(ByteStream outStream) {
                MailMessage.this.saveType(outStream, savetype);
            }
        });
    }

    /**

     Saves the <code>MailMessage</code> into specified stream with specified options.

     @param stream 	The stream to save message to
     @param saveType The save type.
     @param options  Save options.
     */
    void saveWithTypeAndOptions(ByteStream stream, MailMessageSaveType saveType, int options) {
        applyEvaluationLicense();

        if (saveType == MailMessageSaveType.getEmlFormat()) {
            writeEml(stream);
        } else if (saveType == MailMessageSaveType.getMHtmlFormat()) {
            // MHTML is written from a formatted copy, so the formatting does not change this
            // message.
            MailMessage copy = toFormattedCopy(options);
            copy.writeEml(stream);
        } else if (saveType == MailMessageSaveType.getOutlookMessageFormat()) {
            // The second argument picks the MSG variant: 0 here, 1 for the Unicode variant below.
            MapiMessage msg = MapiMessage.fromMailMessage(this, 0);
            msg.writeMsgStream(stream);
        } else if (saveType == MailMessageSaveType.getOutlookMessageFormatUnicode()) {
            MapiMessage msg = MapiMessage.fromMailMessage(this, 1);
            msg.writeMsgStream(stream);
        } else if (saveType == MailMessageSaveType.getEmlxFormat()) {
            writeEmlx(stream);
        } else {
            throw new MailException("Export to this format is not supported.");
        }

    }

    public void save(final java.io.OutputStream stream, final MailMessageSaveType savetype, final int options) {
        StreamSaver.write(new StreamCallback(stream) {
            @Override
            public void write(ByteStream outStream) {
                MailMessage.this.saveWithTypeAndOptions(outStream, savetype, options);
            }
        });
    }

    /**

     Writes <code>MailMessage</code> to the specified stream in <code>.emlx</code> format.

     @param stream The stream containing mail message.
     */
    private void writeEmlx(ByteStream stream) {
        // An Emlx file starts with a ten-byte length line that can only be written after the body.
        // The stream must therefore allow seeking back to where writing began.
        long startPos = stream.position();
        final int maxLenSize = 10;// Max length of message size line.

        //skip storing of maxLenSize bytes: we need to know length of message first
        stream.seek(stream.position() + maxLenSize);

        // The EML text goes after the reserved gap. Its byte count is later worked out from the
        // position difference, not from a buffer.
        writeEml(stream);
        //formatting of the message size line
        String lenStr = com.aspose.email.ms.System.StringExtensions.format("{0:D9}",
                new Object[]{Long.valueOf(stream.position() - startPos - maxLenSize)});
        //store first line containing the length of remaining data
        stream.seek(startPos);
        // Only nine characters are written and the tenth byte is the line feed, so the first line
        // is always exactly ten bytes and fills the reserved gap. For a 1234-byte message the line
        // is "000001234" followed by a line feed. The length must fit in nine digits.
        stream.write(CodePage.ASCII.getBytes(lenStr), 0, maxLenSize - 1);
        stream.writeByte((byte) '\n');//line feed
        // Moves back to the end of the stream so the caller carries on after the message, not
        // after the length line.
        stream.seek(0L, 2);
    }

    /**

     Saves the <code>MailMessage</code> into specified file with specified MailMessageSaveType.

     @param filDest The file destination
     @param saveType The save type.
     */
    @Override
    public void save(String filDest, MailMessageSaveType saveType) {
        save(filDest, saveType, getSaveOptions());
    }

    /**

     Saves the <code>MailMessage</code> to the specified file with specified MailMessageSaveType and options.

     @param filDest The file destination
     @param saveType The save type.
     @param options Save options.
     */
    public void save(String filDest, MailMessageSaveType saveType, int options) {
        com.aspose.email.ms.System.IO.FileStream fs =
                new com.aspose.email.ms.System.IO.FileStream(filDest, 2);
        try {
            saveWithTypeAndOptions(fs, saveType, options);
        } finally {
            if (fs != null) {
                fs.close();
            }
        }
    }

    /**

     Saves the <code>MailMessage</code> to the specified file in the specified format.

     @param filDest The file destination
     @param format The message format.
     */
    public void save(String filDest, MessageFormat format) {
        save(filDest, format, getSaveOptions());
    }

    /**

     Saves the <code>MailMessage</code> to the specified file in the specified format and with specific options.

     @param filDest The file destination
     @param format The message format.
     @param options Save options.
     */
    public void save(String filDest, MessageFormat format, int options) {
        save(filDest, format.toSaveType(), options);
    }

    /**

     Adds an <code>AlternateView</code> object to the <code>AlternateViewCollection</code> collection of an
     <code>MailMessage</code> object.
     */
    public void addAlternateView(AlternateView view) {
        if (view == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("view");
        }

        getAlternateViews().add(view);
    }

    /**

     Add an <code>Attachment</code> object to the <code>AttachmentCollection</code> collection of an
     <code>MailMessage</code>.
     */
    public void addAttachment(Attachment attachment) {
        if (attachment == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("attachment");
        }

        getAttachments().add(attachment);
    }

    /**

     Adds a <code>Calendar</code> object to the <code>AlternateViewCollection</code> collection of an
     <code>MailMessage</code> object.
     */
    public void addCalendar(Calendar calendar) {
        if (calendar == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("calendar");
        }
        // The calendar content is finalized before its HTML is read. That HTML becomes the body
        // only when there is no HTML body yet.
        calendar.finalizeContent();

        // If current message doesn't contain body
        // then set the specified calendar as its body.
        if (getHtmlBody().length() == 0) {
            setHtmlBody(calendar.getCalendarHtml());
        }

        alternateViews.add(calendar);
    }

    /**

     Releases the resources held by the message.
     */
    @Override
    public void dispose() {
        disposeInternal(true);
    }

    /**

     Returns an iterator that yields this message once.

     @return an Iterator.
     */
    @Override
    public java.util.Iterator iterator() {
        return new MessageIterator(this);
    }

    /**

     Copies message data into this message.

     @param messageData The message data
     */
    void setMessageData(MailHeaderBuilder messageData) {
        this.messageData.copyFrom(messageData);
    }

    /**

     Loads the content of an existing email stream in EML format into this <code>MailMessage</code> object.

     @param stream The message stream
     */
    void loadFromEml(ByteStream stream) {
        setMimeContent(new MimeReader2(stream).readTopLevelEntity());
    }

    /**

     Writes the message headers to a string.

     @return The headers string.
     */
    String toEmlString() {
        com.aspose.email.ms.System.IO.MemoryStream ms = new com.aspose.email.ms.System.IO.MemoryStream();
        try {
            MimeHeaderWriter w = new MimeHeaderWriter(ms);
            // Writes only the header block for sending. The body is not composed here.
            w.writeHeaders(messageData.getHeadersForSend());
            w.flushHeaders();
            w.finishHeaders();
            return ms.toString();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    void noOp() {
    }

    // Writes MailMessage to MIME stream.
    void writeMimeTo(HeaderEntry w, boolean writeHeaders) {
        // The MIME tree is rebuilt on every write from the current fields, so changes made after
        // one save show up in the next.
        composeMimeContent();
        messageData.writeTo(w, writeHeaders);
    }

    protected void disposeInternal(boolean disposing) {
        if (disposing) {
            // Calls after the first do nothing. resetFields clears the flag, so an import makes
            // the message usable again.
            if (!disposed) {
                disposed = true;
                if (alternateViews != null) {
                    alternateViews.dispose();
                }
                if (attachments != null) {
                    attachments.dispose();
                }
                if (bodyView != null) {
                    bodyView.dispose();
                }
            }
        }
    }

    /**

     Applies the code page taken from the \deflang entry of the decompressed RTF body
     to the message, its recipients and its attachments.

     @param message The mapi message.
     */
    private static void applyRtfCodePage(MapiMessage message) {
        // Takes the language id from the \deflang control word of the decompressed RTF and spreads
        // the resulting code page to every recipient and attachment.
        byte[] bytes = message.getPropertyBytes(MapiPropertyTag.PR_RTF_DECOMPRESSED);
        if (bytes != null) {
            int i = BinaryHelper.indexOf(bytes, "\\deflang");
            // A match at index 0 is treated like no match.
            if (i > 0) {
                int start = i + "\\deflang".length();
                int end = BinaryHelper.indexOfFrom(bytes, "\\", start);
                int[] res = new int[]{0};

                // The text between \deflang and the next backslash is parsed as a number, so
                // "\deflang1033\f0" gives 1033. Text containing '{' is not parsed and leaves 0.
                if (com.aspose.email.ms.System.StringExtensions.indexOf(BinaryHelper.extractString(bytes, start, end - start), '{') == -1) {
                    com.aspose.email.ms.System.Int32Extensions.tryParseInt(BinaryHelper.extractString(bytes, start, end - start), res);
                }

                // 0 means no usable id and leaves the message code page unchanged. Recipients and
                // attachments below still take whatever code page the message has.
                if (res[0] != 0) {
                    message.codePage = new com.aspose.email.private_.culture.CultureInfo(res[0]).getTextInfo().getAnsiCodePage();
                }

                Iterator recipients = message.getRecipients().iterator();
                while (recipients.hasNext()) {
                    ((MapiRecipient) recipients.next()).codePage = message.getCodePage();
                }

                Iterator attachmentsIterator = message.getAttachments().iterator();
                while (attachmentsIterator.hasNext()) {
                    ((MapiAttachment) attachmentsIterator.next()).codePage = message.getCodePage();
                }
            }
        }
    }

    /**

     Resolves links in the HTML body of a message loaded from MHT to its linked resources
     and replaces them with content id references.

     @param mrefs Holder of the message to process.
     */
    private static void resolveContentLinks(MailMessage[] mrefs) {
        String htmlBody = mrefs[0].getHtmlBody();
        // Each match is a whole src="..." or href="..." attribute. The lazy pattern stops at the
        // first closing quote.
        Iterable itRes = com.aspose.email.private_.regex.Regex.findAllWithFlags(htmlBody, "(src=|href=)\".+?\"", 0);

        for (LinkedResource lres : (Iterable<LinkedResource>) mrefs[0].linkedResources) {
            if (lres.getContentLink() != null) {
                if (lres.getContentLink().isAbsoluteUri()) {
                    // Only absolute links with the file scheme are rewritten here. Other absolute
                    // links are left as they are.
                    if (lres.getContentLink().getAbsoluteUri().startsWith("file:")) {
                        String link = "";

                        for (com.aspose.email.private_.regex.MatchResult mt : (Iterable<com.aspose.email.private_.regex.MatchResult>) itRes) {
                            if (!com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(mt.getMatched())) {
                                // Drops the first five characters and the last one, then any
                                // leading quote. src="a.png" gives a.png directly. href="a.png"
                                // gives "a.png before the trim and a.png after it.
                                link = mt.getMatched().substring(5, 5 + (mt.getMatched().length() - 6));
                                link = com.aspose.email.ms.System.StringExtensions.trimStart(link, '"');
                                // Keeps the first attribute whose value occurs in the resource's
                                // original link. When none matches, link ends up empty and the
                                // body is not changed.
                                if (lres.getContentLink().getOriginalString().indexOf(link) != -1) {
                                    //found link
                                    break;
                                }

                                link = "";
                            }
                        }

                        // content id is built from the last segment of the link and the old content id
                        String cid = lres.getContentId().toUpperCase().replace("-", "");
                        lres.setContentId(com.aspose.email.ms.System.StringExtensions.concat(new String[]{
                                lres.getContentLink().getSegments()[lres.getContentLink().getSegments().length - 1],
                                "@", cid.substring(0, 8), ".", cid.substring(9, 17)}));

                        if (!com.aspose.email.ms.System.StringExtensions.equalsNullSafe(link, "")) {
                            htmlBody = mrefs[0].replaceLinkReference(htmlBody, lres, link);
                        }

                        // Once the link is cleared, the resource is referenced only by its content
                        // id.
                        lres.setContentLink(null);
                    }
                } else {
                    // A relative link is handled only when the part's Content-Disposition file
                    // name equals the link exactly.
                    if (lres.getPart() != null && lres.getPart().getContentDisposition() != null &&
                            com.aspose.email.ms.System.StringExtensions.equalsNullSafe(lres.getPart().getContentDisposition().getFileName(),
                                    lres.getContentLink().getOriginalString())) {
                        for (com.aspose.email.private_.regex.MatchResult mt : (Iterable<com.aspose.email.private_.regex.MatchResult>) itRes) {
                            if (!com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(mt.getMatched())) {
                                String link = mt.getMatched().substring(5, 5 + (mt.getMatched().length() - 6));
                                link = com.aspose.email.ms.System.StringExtensions.trimStart(link, '"');

                                // Every attribute value found case-insensitively in the link
                                // rewrites the body, and each call resets the content id to that
                                // value. The last match therefore decides the id.
                                if (com.aspose.email.ms.System.StringExtensions.indexOf(lres.getContentLink().getOriginalString(), link,
                                        com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase) != -1) {
                                    htmlBody = mrefs[0].replaceLinkReference(htmlBody, lres, link);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Views are dropped so that setHtmlBody can rebuild a single text/html view from the
        // rewritten body.
        mrefs[0].getAlternateViews().clear();
        mrefs[0].setHtmlBody(htmlBody);
    }

    /**

     Supporting method for copying headers from a MIME part.

     @param part The part.
     @param headers The headers.
     */
    private static void copyHeaders(ContentPart part, HeaderCollection headers) {
        if (part == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("part");
        }

        if (headers == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("headers");
        }

        for (String name : part.getHeaders().getAllKeys()) {
            switch (knownMediaTypes.lookup(name.toLowerCase())) {
                case 9: // "content-type"
                case 10: // "content-transfer-encoding"
                    // skipped
                    break;
                default:
                    if (HeaderNames.isKnown(name)) {
                        headers.setValue(name, part.getHeaders().getValue(name));
                    } else {
                        headers.rewriteValue(name, part.getHeaders().getValue(name));
                    }
                    break;
            }
        }
    }

    /**
     * Dirty TNEF just clears views and attachments, because composeMimeContent then writes the
     * TNEF stream as the body. Otherwise the current attachments and views are handed to the
     * parser first and then replaced by a single application/ms-tnef attachment.
     */
    private void applyTnefContent() {
        if (getTnefContent() != null) {
            if (getTnefContent().dirty) {
                attachments.clear();
                alternateViews.clear();
            } else {
                getTnefContent().updateAttachments(attachments);
                getTnefContent().updateRtfBody(alternateViews);
                attachments.clear();
                alternateViews.clear();
                com.aspose.email.ms.System.IO.Stream tnefStream = new com.aspose.email.ms.System.IO.Stream();
                getTnefContent().writeStream(tnefStream);
                attachments.add(new Attachment(tnefStream, getTnefContent().fileName, "application/ms-tnef"));
            }
        }
    }

    // Removes RTF alternate view.
    private void removeRtfView() {
        // Only the first text/rtf view is removed.
        AlternateView rtfView = null;
        // Search for rtf view.
        for (AlternateView view : (Iterable<AlternateView>) getAlternateViews()) {
            if (view != null && com.aspose.email.ms.System.StringExtensions.compareWithComparison(view.getContentType().getMediaType(), "text/rtf",
                    com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase) == 0) {
                rtfView = view;
                break;
            }
        }

        // Remove rtf view.
        if (rtfView != null) {
            getAlternateViews().remove(rtfView);
        }
    }

    // Clear all internal fields
    private void resetFields() {
        // Used before an import. Bodies, collections and the disposed flag are reset, while
        // preferredTextEncoding, tnefContent, preserveTnef and reversePath keep their values.
        // messageData stays null until the import creates a new one.
        alternateViews = new AlternateViewCollection();
        attachments = new AttachmentCollection();
        linkedResources = new LinkedResourceCollection();
        bodyView = null;
        plainBody = null;
        htmlBody = null;
        textBody = null;
        bodyEncoding = null;
        bodyIsHtml = false;
        signed = false;
        disposed = false;
        messageData = null;
        deliveryNotificationOptions = 0;
    }

    private void applyEvaluationLicense() {
        // In evaluation mode this runs on load and before every save. The subject suffix and the
        // License.txt attachment are each added only once, so repeated saves do not stack them.
        if (LicenseChecker.currentMode() == LicenseMode.Evaluation) {
            if (!getSubject().endsWith("(Aspose.Email Evaluation)")) {
                setSubject(getSubject() + "(Aspose.Email Evaluation)");
            }

            boolean isExist = false;
            // check for an already added license attachment
            for (int i = 0; i < getAttachments().size(); i++) {
                // The name comparison ignores case, so an attachment named LICENSE.TXT also
                // counts.
                if (com.aspose.email.ms.System.StringExtensions.compareIgnoreCase(((Attachment) attachments.get(i)).getName(), "License.txt", true) == 0) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                getAttachments().add(
                        Attachment.createFromBytes(LicenseHolder.licenseText, "License.txt", CodePage.ASCII,
                                "application/octet-stream"));
            }
        }
    }

    /**

     Initializes message fields from SecureMimeEntity.

     @param mime SecureMimeEntity object that reflects mail message.
     */
    private void setMimeContent(SecureMimeEntity mime) {
        // messageData is replaced with one built from the entity headers, discarding whatever was
        // set before. A detected code page only fills an unset preferred encoding, so an import
        // keeps an encoding chosen earlier.
        messageData = new MailHeaderBuilder(mime.getHeaders());
        // Initialize message fields from SecureMimeEntity
        processMime(mime);
        // Use the code page detected in the entity unless one is already set.
        CodePage codePage = mime.getDetectedCodePage();
        if (codePage != null) {
            if (preferredTextEncoding == null) {
                preferredTextEncoding = codePage;
            }
        }
    }

    /**

     Supporting method for processing multipart/alternative content.

     @param parentPart The multipart part.
     */
    private void processMultipart(ContentPart parentPart) {
        if (parentPart == null) {
            return;
        }

        MimeMultiPart mp = ObjectConverter.convert(parentPart, MimeMultiPart.class);
        if (mp == null) {
            return;
        }

        ArrayList parts = mp.getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        for (Object aPart : parts) {
            ContentType ct;
            ContentPart part = (ContentPart) aPart;
            if (part.getContentType() != null) {
                ct = part.getContentType();
            } else {
                // A part without a content type is treated as octet-stream, and that type is
                // stored back on the part.
                ct = new ContentType("application/octet-stream");
                part.setContentType(ct);
            }

            String mediaType = ct.getMediaType().toLowerCase();
            switch (knownMediaTypes.lookup(mediaType)) {
                case 5: // "multipart/related"
                    AlternateView av = new AlternateView();
                    processLinkedParts(part, av);
                    // A related view with no content is dropped, even if it collected linked
                    // resources.
                    if (av.getContentStream() != null &&
                            av.getContentStream().getLength() > 0L) {
                        getAlternateViews().add(av);
                    }
                    break;

                case 8:
                    // "multipart/mixed"
                    processPart(part, true);
                    break;

                case 11:
                    // "text/plain"
                    setTextPart(part, false, null);
                    break;

                case 12:
                    // "text/html"
                    setHtmlPart(part, false, null);
                    break;

                default:
                    // The header test is an exact match, so "attachment; filename=x" does not
                    // count. An application/ part with a name in its content type still becomes an
                    // attachment.
                    if ((part.getHeaders().hasKey("Content-Disposition") &&
                            "attachment".equals(part.getHeaders().get_Item("Content-Disposition"))) ||
                            (mediaType.startsWith("application/") &&
                                    !com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(ct.getName()))
                            ) {
                        getAttachments().add(new Attachment(part));
                    } else {
                        getAlternateViews().add(new AlternateView(part));
                    }
                    break;
            }
        }
    }

    /**

     Reads a content part as text.

     @param part The content part.
     @param trimTrailingCrLf Whether to trim trailing CR-LF pairs from the part.
     @param parentView Whether to start a new alternate view (when null is passed) or append data to the existent one.

     @return The string.
     */
    private String readTextPart(ContentPart part, boolean trimTrailingCrLf, AlternateView parentView) {
        String result = null;
        // With a parent view the disposition check is skipped, so attachment-disposed text parts
        // inside multipart/related still feed that view.
        if (parentView == null) {
            ContentDisposition disposition = part.getContentDisposition();
            if (disposition != null &&
                    com.aspose.email.ms.System.StringExtensions.isEqual(disposition.getDispositionType(), "attachment",
                            com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase)
                    ) {
                // Attachment-disposed parts return null. This leaves the caller's body field null,
                // so a later part can still become the body.
                addAttachmentPart(part, trimTrailingCrLf);
                return result;
            }
        }

        // Missing or empty content returns null without creating a view or an attachment.
        if (part.getStream() == null || part.getStream().getLength() == 0L) {
            return result;
        }

        ContentType ct = part.getContentType();
        CodePage codePage = null;

        CodePage[] codePageOut = new CodePage[]{codePage};

        // Charset order: the content-type charset first, then the charset of an encoded Subject,
        // then UTF-8.
        boolean charsetFound = ct != null && CodePageInfo.tryGetCharsetByName(ct.getCharSet(), codePageOut);
        codePage = codePageOut[0];

        if (!charsetFound) {
            // Fall back to the charset of an encoded subject.
            if (getHeaders() != null && getHeaders().hasKey("Subject")) {
                String subj = getHeaders().get_Item("Subject");
                String encoding = "=?";
                int start = com.aspose.email.ms.System.StringExtensions.indexOf(subj, encoding,
                        com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);

                if (start != -1) {
                    start += encoding.length();
                    String endEnc = "?";
                    int end = com.aspose.email.ms.System.StringExtensions.indexOf(subj, endEnc, start,
                            com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);

                    if (end != -1) {
                        // For a Subject of "=?iso-8859-1?Q?Caf=E9?=" the charset is the text
                        // between "=?" and the next "?", here iso-8859-1. An unknown name gives
                        // UTF-8.
                        String charset = subj.substring(start, start + (end - start));

                        codePageOut[0] = codePage;
                        if (!CodePageInfo.tryGetCharsetByName(charset, codePageOut)) {
                            codePage = CodePage.UTF8;
                        } else {
                            codePage = codePageOut[0];
                        }
                    }
                }
            }

            if (codePage == null) {
                codePage = CodePage.UTF8;
            }
        }

        // Only for code page 50220: a payload with any byte of 128 or above is read with code page
        // 932 instead.
        if (codePage.getCodePage() == 50220 && isBinaryPayload(part.getStream())) {
            codePage = CodePage.fromCodePage(932);
        }

        // Rewinds before reading, since the payload scan or earlier readers may have moved the
        // position.
        part.resetStream();

        TextStreamReader reader = new TextStreamReader(part.getStream(), codePage);
        String output;
        try {
            output = reader.readRemaining();

            // Exactly one trailing line ending is removed. "abc\r\n" and "abc\n" both give "abc",
            // while "abc\r\n\r\n" gives "abc\r\n".
            if (trimTrailingCrLf && !com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(output)) {
                if (output.endsWith("\r\n")) {
                    output = output.substring(0, 0 + (output.length() - "\r\n".length()));
                } else if (output.charAt(output.length() - 1) == '\n') {
                    output = output.substring(0, 0 + (output.length() - 1));
                }
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }

        // Decoded text that is empty is treated like missing content: null is returned and no view
        // is added.
        if (!com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(output)) {
            result = output;
            if (parentView == null) {
                AlternateView av = AlternateView.createAlternateViewFromString(result, ct);
                getAlternateViews().add(av);
            } else {
                // With a parent view, the text becomes that view's content instead of a new view.
                parentView.setContentFromString(result, ct);
            }
        }

        return result;
    }

    // Checks whether the stream has bytes with the high bit set; rewinds the stream.
    private boolean isBinaryPayload(ByteStream s) {
        // Scans until the first byte of 128 or above, or to the end. The stream is rewound to 0
        // either way, so callers can read it again.
        int b;
        while ((b = s.readByte()) != -1) {
            if ((b & 128) > 0) {
                s.seek(0L);
                return true;
            }
        }

        s.seek(0L);
        return false;
    }

    /**

     Supporting method for processing content.

     @param mime MIME content.
     */
    private void processMime(SecureMimeEntity mime) {
        if (mime == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("mime");
        }

        signed = mime.isSecureMime();

        // Read mime root part content type.
        ContentType ct;
        if (mime.getContentType() != null) {
            ct = mime.getContentType();
        } else {
            // A root without a content type is read as text/plain, and that type is stored back on
            // the entity.
            ct = new ContentType("text/plain");
            mime.setContentType(ct);
        }

        String mediaType = ct.getMediaType().toLowerCase();
        switch (knownMediaTypes.lookup(mediaType)) {
            // A pkcs7-mime root is kept whole as an attachment. The x-pkcs7 form gets the same
            // result through the default branch, since it starts with application/.
            case 1: // "application/pkcs7-mime"
            {
                addAttachmentPart(mime, true);
            }
            break;

            case 5: // "multipart/related"
            {
                processAlternatives((ContentPart) mime);
            }
            break;

            case 6: // "multipart/alternative"
            {
                processMultipart((ContentPart) mime);
            }
            break;

            case 7: // "multipart/parallel"
            case 8: // "multipart/mixed"
            {
                // An empty mixed or parallel root with an attachment disposition becomes one
                // attachment instead of an empty body.
                if (mime.getParts() != null && mime.getParts().size() == 0 &&
                        mime.getContentDisposition() != null && "attachment".equals(mime.getContentDisposition().getDispositionType())) {
                    addAttachmentPart(mime, true);
                } else {
                    processPart((ContentPart) mime, true);
                }
            }
            break;

            case 11: // "text/plain"
            {
                setTextPart(mime, true, null);
            }
            break;

            case 12: // "text/html"
            {
                setHtmlPart(mime, true, null);
            }
            break;

            case 13: // "application/ms-tnef"
            {
                addTnefPart(mime);
            }
            break;

            default: {
                if (mediaType.startsWith("multipart/")) {
                    processPart((ContentPart) mime, true);
                } else if (mediaType.startsWith("text/")) {
                    setTextPart(mime, true, null);
                } else {
                    addAttachmentPart(mime, true);
                }
            }
            break;
        }
    }

    /**

     Sets the html part.

     @param part The part.
     @param trimTrailingCrLf Whether to trim trailing CR-LF.
     @param parentView Parent view where the processed part will belong.
     */
    private void setHtmlPart(ContentPart part, boolean trimTrailingCrLf, AlternateView parentView) {
        if (part == null) {
            return;
        }

        // Only the first HTML part becomes the body, and later ones are added as attachments.
        // bodyIsHtml is set only for a non-empty body.
        if (htmlBody == null) {
            htmlBody = readTextPart(part, trimTrailingCrLf, parentView);

            if (!com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(htmlBody)) {
                bodyIsHtml = true;
            }

        } else {
            addAttachmentPart(part, trimTrailingCrLf);
        }
    }

    /**

     Sets the text part.

     @param part The part.
     @param trimTrailingCrLf Whether to trim trailing CR-LF.
     @param parentView The parent view the processed part will belong.
     */
    private void setTextPart(ContentPart part, boolean trimTrailingCrLf, AlternateView parentView) {
        if (part == null) {
            return;
        }

        // Only the first text part becomes textBody, and later ones are added as attachments.
        if (textBody == null) {
            textBody = readTextPart(part, trimTrailingCrLf, parentView);
        } else {
            addAttachmentPart(part, trimTrailingCrLf);
        }
    }

    /**

     Loads a tnef content part into memory.

     @param part The part.
     */
    private void addTnefPart(ContentPart part) {
        if (part == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("part");
        }

        part.resetStream();

        com.aspose.email.ms.System.IO.BinaryReader reader = new com.aspose.email.ms.System.IO.BinaryReader(part.getStream());
        try {
            // Load tnef content into memory
            byte[] data = new byte[(int) reader.getStream().getLength()];
            reader.read(data, 0, data.length);

            if (TnefParser.isTnefAttachment(part) && !preserveTnef) {
                TnefParser tnefAtt = new TnefParser(new com.aspose.email.ms.System.IO.Stream(data));
                applyTnef(tnefAtt);
                // dirty marks TNEF that arrived as the whole message. composeMimeContent and
                // applyTnefContent then use its stream as the body rather than as an attachment.
                tnefAtt.dirty = true;
                tnefContent = tnefAtt;
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**

     Supporting method for processing the parts of a multipart/report.

     @param part The part containing embedded parts.
     */
    private void processEmbeddedParts(ContentPart part) {
        if (part == null) {
            return;
        }

        MimeMultiPart mp = ObjectConverter.convert(part, MimeMultiPart.class);
        if (mp == null) {
            return;
        }

        ArrayList parts = mp.getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        for (int i = 0; i < parts.size(); i++) {
            ContentType tempContentType;
            if (((ContentPart) parts.get(i)).getContentType() != null) {
                tempContentType = ((ContentPart) parts.get(i)).getContentType();
            } else {
                // Here a missing type means text/plain, unlike the other part walkers, which
                // assume octet-stream.
                tempContentType = new ContentType("text/plain");
                ((ContentPart) parts.get(i)).setContentType(tempContentType);
            }

            switch (knownMediaTypes.lookup(tempContentType.getMediaType().toLowerCase())) {
                case 11: // "text/plain"
                    setTextPart(ObjectConverter.convert(parts.get(i), ContentPart.class), false, null);
                    break;

                case 14: // "message/delivery-status"
                    getAttachments().add(new Attachment((ContentPart) parts.get(i)));
                    break;

                case 15: // "message/rfc822"
                    getAttachments().add(new Attachment((ContentPart) parts.get(i)));
                    break;

                // Parts of other types in a report are dropped.
                default:
                    break;
            }
        }
    }

    /**

     Supporting method for processing a multipart part and its attachments.

     @param part The multipart part.
     @param trimTrailingCrLf Whether to trim trailing CR-LF.
     */
    private void processPart(ContentPart part, boolean trimTrailingCrLf) {
        if (part == null) {
            return;
        }

        MimeMultiPart mp = ObjectConverter.convert(part, MimeMultiPart.class);
        if (mp == null) {
            return;
        }

        ArrayList parts = mp.getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        ContentType tempContentType;
        if (((ContentPart) parts.get(0)).getContentType() != null) {
            tempContentType = ((ContentPart) parts.get(0)).getContentType();
        } else {
            tempContentType = new ContentType("application/octet-stream");
            ((ContentPart) parts.get(0)).setContentType(tempContentType);
        }

        // The first part holds the body
        String mediaType = tempContentType.getMediaType().toLowerCase();
        switch (knownMediaTypes.lookup(mediaType)) {
            case 5: // "multipart/related"
                processAlternatives((ContentPart) parts.get(0));
                break;

            case 6: // "multipart/alternative"
                processMultipart((ContentPart) parts.get(0));
                break;

            case 8: // "multipart/mixed"
                processPart((ContentPart) parts.get(0), false);
                break;

            case 11: // "text/plain"
                setTextPart(ObjectConverter.convert(parts.get(0), ContentPart.class), false, null);
                break;

            case 12: // "text/html"
                setHtmlPart(ObjectConverter.convert(parts.get(0), ContentPart.class), false, null);
                break;

            case 16: // "multipart/report"
                processEmbeddedParts((ContentPart) parts.get(0));
                break;

            default: {
                if (mediaType.startsWith("text/")) {
                    // Reading body as plain text
                    setTextPart(ObjectConverter.convert(parts.get(0), ContentPart.class), false, null);
                } else {
                    // A non-text first part is kept as an attachment and passes on the caller's
                    // trim flag.
                    addAttachmentPart(ObjectConverter.convert(parts.get(0), ContentPart.class), trimTrailingCrLf);
                }
            }
            break;
        }

        // The remaining parts
        for (int i = 1; i < parts.size(); i++) {
            ContentType itemContentType;
            if (((ContentPart) parts.get(i)).getContentType() != null) {
                itemContentType = ((ContentPart) parts.get(i)).getContentType();
            } else {
                itemContentType = new ContentType("application/octet-stream");
                ((ContentPart) parts.get(i)).setContentType(itemContentType);
            }
            switch (knownMediaTypes.lookup(itemContentType.getMediaType().toLowerCase())) {
                case 5: // "multipart/related"
                case 6: // "multipart/alternative"
                case 7: // "multipart/parallel"
                case 8: // "multipart/mixed"
                case 17: // "multipart/appledouble"
                    // Nested multipart containers after the first part are flattened one level.
                    // Each direct child becomes an attachment, and the children are not looked
                    // into.
                    ArrayList multipartList = ((MimeMultiPart) parts.get(i)).getParts();
                    if (multipartList != null && multipartList.size() >= 1) {
                        for (Object aMultipartList : multipartList) {
                            addAttachmentPart((ContentPart) aMultipartList, false);
                        }
                    }
                    break;

                case 11: // "text/plain"
                    // A later text/plain part becomes an attachment when its Content-Disposition
                    // header is exactly "attachment" or its content type has a name. Otherwise
                    // setTextPart takes it, and that also attaches it once textBody is set.
                    if ((((ContentPart) parts.get(i)).getHeaders().hasKey("Content-Disposition") &&
                            "attachment".equals(((ContentPart) parts.get(i)).getHeaders().get_Item("Content-Disposition"))) ||
                            !com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(((ContentPart) parts.get(i)).getContentType().getName())
                            ) {
                        getAttachments().add(new Attachment(ObjectConverter.convert(parts.get(i), ContentPart.class)));
                    } else {
                        setTextPart(ObjectConverter.convert(parts.get(i), ContentPart.class), false, null);
                    }
                    break;

                default:
                    ContentPart tempPart = ObjectConverter.convert(parts.get(i), ContentPart.class);

                    if (tempPart != null) {
                        // A part counts as a linked resource only if it has a Content-ID and
                        // either an inline disposition or a src="cid:..." reference in htmlBody. A
                        // Content-ID of "<img1>" is looked up as src="cid:img1". htmlBody was set
                        // by the first part already, so the order of parts decides.
                        if (tempPart.getContentId() != null &&
                                (tempPart.getContentDisposition() != null && tempPart.getContentDisposition().getInline() ||
                                        htmlBody != null && htmlBody.contains(com.aspose.email.ms.System.StringExtensions.format(
                                                "src=\"cid:{0}\"",
                                                new Object[]{com.aspose.email.ms.System.StringExtensions.trimEnd(
                                                        com.aspose.email.ms.System.StringExtensions.trimStart(tempPart.getContentId(), '<'), '>')})))
                                ) {
                            getLinkedResources().add(new LinkedResource(tempPart));
                        } else {
                            addAttachmentPart(ObjectConverter.convert(parts.get(i), ContentPart.class), false);
                        }
                    }

                    break;
            }
        }
    }

    /**

     Supporting method for processing linked parts within multipart/related content type.

     @param part The part.
     @param parentView For the processed part.
     */
    private void processLinkedParts(ContentPart part, AlternateView parentView) {
        if (part == null) {
            return;
        }

        MimeMultiPart mp = ObjectConverter.convert(part, MimeMultiPart.class);
        if (mp == null) {
            return;
        }

        ArrayList parts = mp.getParts();

        if (parts == null || parts.size() < 1) {
            return;
        }

        ContentType tempContentType;

        // Processing part
        for (Object aPart : parts) {
            ContentPart part1 = (ContentPart) aPart;

            if (part1.getContentType() != null) {
                tempContentType = part1.getContentType();
            } else {
                tempContentType = new ContentType("application/octet-stream");
                part1.setContentType(tempContentType);
            }

            switch (knownMediaTypes.lookup(tempContentType.getMediaType().toLowerCase())) {
                case 6: // "multipart/alternative"
                    processMultipart(part1);
                    break;

                case 11: // "text/plain"
                    // Add mail body text plain.
                    setTextPart(part1, false, parentView);
                    break;

                case 12: // "text/html"
                    // Add mail body html.
                    setHtmlPart(part1, false, parentView);
                    break;

                default:
                    // Add linked resource.
                    if (parentView.getContentStream() != null && parentView.getContentStream().getLength() > 0L) {
                        parentView.getLinkedResources().add(new LinkedResource(part1));
                    } else {
                        getLinkedResources().add(new LinkedResource(part1));
                    }
                    break;
            }
        }
    }

    /**

     Replaces the existing alternate view
     if present with the same media type with a new alternate view.
     Otherwise, adds a new alternate view.

     @param mediaType The media type to search for.
     @param newView The new alternate view.
     */
    private void setAlternateView(String mediaType, AlternateView newView) {
        // Media types are compared ignoring case. Only the first match is replaced, and its linked
        // resources move to the new view so they are not lost.
        for (int i = 0; i < alternateViews.size(); i++) {
            if (com.aspose.email.ms.System.StringExtensions.compareIgnoreCase(
                    ((AlternateView) alternateViews.get(i)).getContentType().getMediaType(), mediaType, true) == 0) {
                // Before replacing existing alternate view we should
                // copy all its linked resources.
                if (((AlternateView) alternateViews.get(i)).getLinkedResources() != null) {
                    for (LinkedResource lr : (Iterable<LinkedResource>) ((AlternateView) alternateViews.get(i)).getLinkedResources()) {
                        newView.getLinkedResources().add(lr);
                    }
                }

                // Now replace alternate view existing in the collection
                alternateViews.set(i, newView);
                return;
            }
        }
        // If there is no alternative view with the specified media type
        // then add specified view to the collection
        alternateViews.add(newView);
    }

    /**

     Supporting method for processing multipart/related content.

     @param parentPart The part containing related content.
     */
    private void processAlternatives(ContentPart parentPart) {
        if (parentPart == null) {
            return;
        }

        MimeMultiPart mp = ObjectConverter.convert(parentPart, MimeMultiPart.class);
        if (mp == null) {
            return;
        }

        ArrayList parts = mp.getParts();

        if (parts == null || parts.size() < 1) {
            return;
        }

        // Processing parts
        for (Object aPart : parts) {
            ContentPart part = (ContentPart) aPart;
            ContentType ct;

            if (part.getContentType() != null) {
                ct = (part.getContentType());
            } else {
                ct = new ContentType("application/octet-stream");
                part.setContentType(ct);
            }

            String mediaType = ct.getMediaType().toLowerCase();
            switch (knownMediaTypes.lookup(mediaType)) {
                case 6: // "multipart/alternative"
                    processMultipart(part);
                    break;

                case 11: // "text/plain"
                    setTextPart(part, false, null);
                    break;

                case 12: // "text/html"
                    setHtmlPart(part, false, null);
                    break;

                default:
                    // Add as attachment or linked resource
                    ContentDisposition disposition =
                            ObjectConverter.convert(part.getHeaders().getValue("Content-Disposition"),
                                    ContentDisposition.class);
                    // Without a disposition, only application/ types become attachments, and other
                    // types such as images become linked resources. With a disposition, only
                    // "attachment" in any case makes an attachment.
                    if ((disposition == null && mediaType.startsWith("application/")) ||
                            (disposition != null && com.aspose.email.ms.System.StringExtensions.isEqual(disposition.getDispositionType(),
                                    "attachment", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))) {
                        addAttachmentPart(part, false);
                    } else {
                        getLinkedResources().add(new LinkedResource(part));
                    }
                    break;
            }
        }
    }

    /**

     Generates the attachment name.

     @param part The part.

     @return The generated name of the attachment.
     */
    private String generateAttachmentName(ContentPart part) {
        if (part == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("part");
        }

        ContentType ct = part.getContentType();

        // The counter is the current attachment count plus one, since this part has not been added
        // yet. With two attachments the name starts "ATT00003".
        String name = com.aspose.email.ms.System.StringExtensions.format("ATT{0:D5}",
                new Object[]{Integer.valueOf(attachments.size() + 1)});

        String nameExt;

        if (ct.getMediaType() == null) {
            nameExt = ".dat";
            name = name + nameExt;
        } else {
            switch (knownMediaTypes.lookup(ct.getMediaType().toLowerCase())) {
                case 11: // "text/plain"
                    nameExt = ".txt";
                    name = name + nameExt;
                    break;

                case 15: // "message/rfc822"
                    if (part.getStream() != null && part.getStream().getLength() > 0L) {
                        part.resetStream();
                        MessageIdHolder h = null;

                        try {
                            HeaderCollection headers = new MimeReader2(part.getStream()).readHeaders();
                            part.resetStream();

                            // The embedded message's HeaderNames.get(29) header supplies the name
                            // when present. Header read errors are ignored.
                            h = ObjectConverter.convert(headers.getValue(HeaderNames.get(29)), MessageIdHolder.class);
                        } catch (Exception e) {
                        }

                        if (h != null && !com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(h.getValue())) {
                            name = h.getValue();
                        }
                    }

                    // ".eml" is appended in both cases, including to a name taken from the
                    // embedded message.
                    name = name + (".eml");
                    break;

                case 18: // "application/octet-stream"
                    nameExt = ".bin";
                    name = name + nameExt;
                    break;

                case 19: // "image/gif"
                    nameExt = ".gif";
                    name = name + nameExt;
                    break;

                case 20: // "image/png"
                    nameExt = ".png";
                    name = name + nameExt;
                    break;

                case 21: // "image/jpeg"
                    nameExt = ".jpg";
                    name = name + nameExt;
                    break;

                default: {
                    // The extension is the subtype, so "application/pdf" gives ATT00001.pdf. A
                    // media type without a slash gives .dat.
                    int slash = ct.getMediaType().indexOf('/');

                    if (slash > -1) {
                        nameExt = "." + ct.getMediaType().substring(slash + 1); // Extension as the second part of media type
                        name = name + nameExt;
                    } else {
                        nameExt = ".dat"; // Unknown format. Use *.dat extension as default
                        name = name + nameExt;
                    }
                }
                break;
            }
        }

        return name;
    }

    /**

     Adds an attachment part to the collection of attachments of the message.

     @param part The part.
     @param trimTrailingCrLf Whether to build the attachment from the part stream and copy its name and content id.
     */
    private void addAttachmentPart(ContentPart part, boolean trimTrailingCrLf) {
        if (part == null) {
            return;
        }

        // The trimTrailingCrLf flag decides how the attachment is built. When true, it is built
        // from the raw stream and the content-type header value, and the disposition file name and
        // the HeaderNames.get(7) header are copied over. When false, the part is wrapped as it is.
        Attachment attachment = trimTrailingCrLf ? new Attachment(part.getStream(), part.getContentType().toHeaderValue()) : new Attachment(part);

        if (trimTrailingCrLf) {
            String contentId = part.getHeaders().get_Item(HeaderNames.get(7));

            if (com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(attachment.getName())) {
                ContentDisposition disposition = part.getContentDisposition();
                if (disposition != null && !com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(disposition.getFileName())) {
                    attachment.setName(disposition.getFileName());
                }
            }

            if (!com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(contentId)) {
                attachment.getPart().getHeaders().set_Item(HeaderNames.get(7), contentId);
            }
        }

        if (com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(attachment.getName())) {
            attachment.setName(generateAttachmentName(part));
        }

        // A TNEF attachment is unpacked into the message instead of being added, unless
        // preserveTnef is set. Unlike a TNEF root part, it is not marked dirty.
        if (TnefParser.isTnefAttachment(part) && !preserveTnef) {
            TnefParser tnefAtt = new TnefParser(attachment);
            applyTnef(tnefAtt);
            tnefContent = tnefAtt;
        } else {
            getAttachments().add(attachment);
        }
    }

    /**

     Applies the TNEF data to the MailMessage object.

     @param tnefAttachment The Tnef attachment.
     */
    private void applyTnef(TnefParser tnefAttachment) {
        if (tnefAttachment == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("tnefAttachment");
        }

        // The RTF body becomes a text/rtf view, and the TNEF attachments go straight into the
        // collection.
        byte[] bytes = tnefAttachment.decompressRtfBody();
        tnefAttachment.readAttachments(getAttachments());

        if (bytes != null) {
            AlternateView av = new AlternateView(new com.aspose.email.ms.System.IO.Stream(bytes), "text/rtf");
            getAlternateViews().add(av);
        }

        int[] cp = new int[]{0};
        bytes = tnefAttachment.getHtmlBody(cp);

        CodePage codePage = CodePage.UTF8;

        // A code page of 0, or one that cannot be created, falls back to UTF-8. That code page
        // also names the charset of the new HTML view.
        if (cp[0] != 0) {
            try {
                codePage = CodePage.fromCodePage(cp[0]);
            } catch (Exception ex) {
                codePage = CodePage.UTF8;
            }
        }

        if (bytes != null) {
            ContentType ct = new ContentType(com.aspose.email.ms.System.StringExtensions.format("text/html; charset={0}",
                    new Object[]{codePage.getDisplayName()}));
            AlternateView av = new AlternateView(new com.aspose.email.ms.System.IO.Stream(bytes), ct);
            getAlternateViews().add(av);

            // A body already read from MIME is kept. The TNEF HTML fills it only when it is empty.
            if (com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(htmlBody)) {
                htmlBody = codePage.getString(bytes);
            }
        }
    }

    /**
     * Turns a link in the HTML body into a cid: reference. Every occurrence of the matched text is
     * replaced, not only the one inside the attribute.
     */
    private String replaceLinkReference(String htmlBody, LinkedResource res, String matched) {
        if (res.getContentLink() != null) {
            if (res.getContentLink().isAbsoluteUri()) {
                String link = matched;

                if (res.getContentLink().getAbsoluteUri().startsWith("file:")) {
                    if (!com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(htmlBody)) {
                        htmlBody = htmlBody.replace(link, com.aspose.email.ms.System.StringExtensions.concat(new String[]{"cid:", res.getContentId()}));
                    }

                }

            } else {
                if (!com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(htmlBody)) {
                    String link = matched;
                    // For a relative link the matched text becomes the content id, so "a.png"
                    // turns into "cid:a.png" in the body.
                    res.setContentId(link);
                    htmlBody = htmlBody.replace(link, com.aspose.email.ms.System.StringExtensions.concat(new String[]{"cid:", res.getContentId()}));
                }

            }
        }

        return htmlBody;
    }

    // Builds the MIME structure of the message from its bodies, views, linked resources and attachments.
    private void composeMimeContent() {
        // Builds the MIME tree in one of three branches: no views and no attachments, attachments
        // without views, or views with or without attachments. Each branch either sets the MIME
        // content or returns without setting it.
        MimeMultiPart.resetBoundaryCounter();

        if (bodyView != null) {
            bodyView.dispose();
            bodyView = null;
        }

        // With no views and no attachments, this branch reads only dirty TNEF content and
        // plainBody, and the TNEF stream wins over plainBody.
        if (getAlternateViews().size() == 0 && getAttachments().size() == 0) {
            // Use TNEF content as the body view if it was applied.
            if (!preserveTnef && getTnefContent() != null && getTnefContent().dirty) {
                AlternateView bodyView = new AlternateView();
                com.aspose.email.ms.System.IO.Stream tnefContentStream = new com.aspose.email.ms.System.IO.Stream();
                getTnefContent().writeStream(tnefContentStream);
                bodyView.setContent(tnefContentStream.toByteArray());
                this.bodyView = bodyView;
            } else if (!com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(plainBody)) {
                bodyView = AlternateView.createAlternateView(
                        plainBody,
                        bodyEncoding,
                        bodyIsHtml
                                ? "text/html"
                                : null);
            }

            // Linked resources without any body view are written as a container holding the
            // resources alone.
            if (linkedResources.size() > 0) {
                if (bodyView == null) {
                    MimeMultiPart linkedPartsRoot = new MimeMultiPart(0);

                    // Just add linked resources
                    for (LinkedResource linkedResource : (Iterable<LinkedResource>) linkedResources) {
                        if (linkedResource != null) {
                            linkedResource.finalizeContent();
                            linkedPartsRoot.getParts().add(linkedResource.getPart());
                        }
                    }

                    messageData.setBody(linkedPartsRoot);
                    return;
                }

                MimeMultiPart mimeMultiPart = new MimeMultiPart(3);
                // The container's type parameter carries the body's media type, and the body part
                // goes first, ahead of its resources.
                mimeMultiPart.getContentType().getParameters().put("type", bodyView.getContentType().getMediaType());
                mimeMultiPart.setContentLocation(bodyView.getPart().getContentLocation());
                mimeMultiPart.getParts().add(bodyView.getPart());

                for (LinkedResource linkedResource : (Iterable<LinkedResource>) linkedResources) {
                    linkedResource.finalizeContent();
                    mimeMultiPart.getParts().add(linkedResource.getPart());
                }

                messageData.setBody(mimeMultiPart);
                return;
            }

            // With neither a body nor resources, the MIME content is left as it was.
            if (bodyView != null) {
                messageData.setBody(bodyView.getPart());
            }

            return;
        }

        if (getAlternateViews().size() == 0 && getAttachments().size() > 0) {
            // For a pkcs7-mime message with attachment disposition the pkcs7 attachment becomes the content.
            String contentType = messageData.getHeaders().get_Item("Content-Type");
            String contentDisposition = messageData.getHeaders().get_Item("Content-Disposition");

            if ((contentType != null && contentDisposition != null) &&
                    ((com.aspose.email.ms.System.StringExtensions.indexOf(contentType, "application/x-pkcs7-mime",
                            com.aspose.email.ms.System.StringComparison.Ordinal) != -1) ||
                            (com.aspose.email.ms.System.StringExtensions.indexOf(contentType, "application/pkcs7-mime",
                                    com.aspose.email.ms.System.StringComparison.Ordinal) != -1)) &&
                    (com.aspose.email.ms.System.StringExtensions.indexOf(contentDisposition, "attachment",
                            com.aspose.email.ms.System.StringComparison.Ordinal) != -1)) {
                for (Attachment attach : (Iterable<Attachment>) getAttachments()) {
                    if (attach != null &&
                            ("application/x-pkcs7-mime".equals(attach.getContentType().getMediaType()) ||
                                    "application/pkcs7-mime".equals(attach.getContentType().getMediaType()))) {
                        messageData.setBody(attach.getPart());
                        return;
                    }
                }
            }

            MimeMultiPart mixedPart = new MimeMultiPart(0);

            // Create body view using information specified by user.
            if (!com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(plainBody)) {
                bodyView = AlternateView.createAlternateView(plainBody, bodyEncoding, bodyIsHtml ? "text/html" : null);
            } else {
                bodyView = AlternateView.createAlternateViewFromString("");
            }

            if (linkedResources.size() > 0) {
                MimeMultiPart mimeMultiPartRelated = new MimeMultiPart(3);
                mimeMultiPartRelated.getContentType().getParameters().put("type", bodyView.getContentType().getMediaType());
                mimeMultiPartRelated.setContentLocation(bodyView.getPart().getContentLocation());
                mimeMultiPartRelated.getParts().add(bodyView.getPart());

                for (LinkedResource linkedResource : (Iterable<LinkedResource>) linkedResources) {
                    linkedResource.finalizeContent();
                    mimeMultiPartRelated.getParts().add(linkedResource.getPart());
                }

                mixedPart.getParts().add(mimeMultiPartRelated);
            } else {
                mixedPart.getParts().add(bodyView.getPart());
            }

            for (Attachment attachment : (Iterable<Attachment>) getAttachments()) {
                if (attachment != null) {
                    attachment.finalizeContent();
                    if ("message/rfc822".equals(attachment.getPart().getContentType().getMediaType())) {
                        // rfc822 attachments get encoding 3 before being added. The branch with
                        // alternate views does the same.
                        attachment.getPart().setEncoding(3);
                    }
                    mixedPart.getParts().add(attachment.getPart());
                }
            }

            messageData.setBody(mixedPart);

            return;
        }

        String contentType = messageData.getHeaders().get_Item("Content-Type");
        MimeMultiPart signedPart = null;

        // When the original Content-Type header is multipart/signed, a signed container carrying
        // that header value is prepared. It is used only if a signature attachment is found below.
        if (contentType != null && com.aspose.email.ms.System.StringExtensions.indexOf(contentType, "multipart/signed",
                com.aspose.email.ms.System.StringComparison.Ordinal) != -1) {
            signedPart = new MimeMultiPart(0);
            signedPart.setContent(null, new ContentType(contentType));
        }

        MimeMultiPart contentPart = new MimeMultiPart(1);

        // plainBody, when set, goes in ahead of the alternate views.
        if (!com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(plainBody)) {
            bodyView = AlternateView.createAlternateView(plainBody, bodyEncoding, bodyIsHtml ? "text/html" : null);
            contentPart.getParts().add(bodyView.getPart());
        }

        for (AlternateView alternateView : (Iterable<AlternateView>) getAlternateViews()) {
            if (alternateView != null) {
                alternateView.finalizeContent();

                // A view with its own linked resources is wrapped together with them, with the
                // view first.
                if (alternateView.getLinkedResources().size() > 0) {
                    MimeMultiPart mimeMultiPartAltRelated = new MimeMultiPart(3);
                    mimeMultiPartAltRelated.getContentType().getParameters()
                            .put("type", alternateView.getContentType().getMediaType());
                    mimeMultiPartAltRelated.setContentLocation(alternateView.getPart().getContentLocation());
                    mimeMultiPartAltRelated.getParts().add(alternateView.getPart());

                    for (LinkedResource linkedResource : (Iterable<LinkedResource>) alternateView.getLinkedResources()) {
                        linkedResource.finalizeContent();
                        mimeMultiPartAltRelated.getParts().add(linkedResource.getPart());
                    }

                    contentPart.getParts().add(mimeMultiPartAltRelated);
                } else {
                    contentPart.getParts().add(alternateView.getPart());
                }
            }

        }

        if (linkedResources.size() > 0) {
            MimeMultiPart mimeMultiPartRelated = new MimeMultiPart(3);
            // With a single part, that part is wrapped directly instead of the one-part container.
            if (contentPart.getParts().size() == 1) {
                mimeMultiPartRelated.getParts().add((ContentPart) contentPart.getParts().get(0));
                mimeMultiPartRelated.setContentLocation(((ContentPart) contentPart.getParts().get(0)).getContentLocation());
                mimeMultiPartRelated.getContentType().getParameters()
                        .put("type", ((ContentPart) contentPart.getParts().get(0)).getContentType().getMediaType());
            } else {
                mimeMultiPartRelated.getParts().add(contentPart);
                mimeMultiPartRelated.setContentLocation(contentPart.getContentLocation());
                mimeMultiPartRelated.getContentType().getParameters()
                        .put("type", contentPart.getContentType().getMediaType());
            }

            for (LinkedResource linkedResource : (Iterable<LinkedResource>) linkedResources) {
                linkedResource.finalizeContent();
                mimeMultiPartRelated.getParts().add(linkedResource.getPart());
            }

            contentPart = mimeMultiPartRelated;
        }

        // Now save all attachments.
        if (getAttachments().size() > 0) {
            ContentPart signature = null;
            MimeMultiPart mixedPart = new MimeMultiPart(0);
            // A container holding one part is unwrapped before being placed first in the mixed
            // container.
            mixedPart.getParts()
                    .add(contentPart.getParts().size() == 1
                            ? (ContentPart) contentPart.getParts().get(0)
                            : contentPart);

            for (Attachment attachment : (Iterable<Attachment>) getAttachments()) {
                if (attachment != null) {
                    // Signature attachments are held back from the mixed container. When several
                    // are present, the last one is kept.
                    if (!com.aspose.email.ms.System.StringExtensions.equalsNullSafe(attachment.getContentType().getMediaType(), "application/pkcs7-signature") &&
                            !com.aspose.email.ms.System.StringExtensions.equalsNullSafe(attachment.getContentType().getMediaType(),
                                    "application/x-pkcs7-signature")) {
                        attachment.finalizeContent();
                        if ("message/rfc822".equals(attachment.getPart().getContentType().getMediaType())) {
                            attachment.getPart().setEncoding(3);
                        }
                        mixedPart.getParts().add(attachment.getPart());
                    } else {
                        signature = attachment.getPart();
                    }
                }

            }

            // The signed container holds the mixed content first, then the signature.
            if (signedPart != null && signature != null) {
                signedPart.getParts().add(mixedPart);
                signedPart.getParts().add(signature);

                messageData.setBody(signedPart);
                return;
            }

            messageData.setBody(mixedPart);
            return;
        }

        // There are no attachments so proceed with body and linked resources
        if (contentPart.getParts().size() == 1 && com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(plainBody)) {
            if (bodyIsHtml && !com.aspose.email.ms.System.StringExtensions.equalsNullSafe(plainBody, "")) {
                messageData.setBody(contentPart);
                return;
            }

            // The container is kept when there is an HTML body. Otherwise its single part becomes
            // the content.
            if (!com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(htmlBody)) {
                messageData.setBody(contentPart);
            } else {
                messageData.setBody((ContentPart) contentPart.getParts().get(0));
            }

            return;
        }

        messageData.setBody(contentPart);
    }

    /**

     Creates copy of the mail message formatted according to formatting options.

     @param options Formatting options.
     @return New formatted copy of the <code>MailMessage</code>.
     */
    private MailMessage toFormattedCopy(int options) {
        return toFormattedCopy(options, new MhtMessageFormatter());
    }

    private MailMessage toFormattedCopy(int options, MhtMessageFormatter formatter) {
        MailMessage copy = deepClone();

        // An HTML body without <head> gets a head with a meta charset. Everything before "<body"
        // is dropped. A body that starts at index 0, or has no "<body", is left as it is.
        if (!com.aspose.email.ms.System.StringExtensions.isNullOrEmpty(copy.htmlBody) &&
                com.aspose.email.ms.System.StringExtensions.indexOf(copy.htmlBody, "<head", com.aspose.email.ms.System.StringComparison.InvariantCultureIgnoreCase) == -1) {
            int start = com.aspose.email.ms.System.StringExtensions.indexOf(copy.htmlBody, "<body", com.aspose.email.ms.System.StringComparison.InvariantCultureIgnoreCase);

            if (start > 0) {
                StringBuilder formatedHtmlBody = new StringBuilder(1024);
                com.aspose.email.private_.encoding.StringBuilderExtensions.appendFormat(formatedHtmlBody,
                        "<html><head><meta charset=\"{0}\"></head>", new Object[]{copy.preferredTextEncoding.getIntegerFormat()});
                formatedHtmlBody.append(copy.htmlBody.substring(start, start + (copy.htmlBody.length() - start)));

                copy.setHtmlBody(formatedHtmlBody.toString());
            }
        }

        if ((options & 1) == 1) {
            // Bit 1 runs the MHT formatter and passes whether bit 4 is set.
            formatter.format(copy, (options & 4) == 4);
        }

        // Without bit 2, only inline attachments are kept. The loop runs backwards so removals do
        // not shift indexes that are still to be visited.
        if ((options & 2) != 2) {
            for (int i = copy.getAttachments().size() - 1; i >= 0; i--) {
                if (!copy.getAttachments().get(i).getContentDisposition().getInline()) {
                    copy.getAttachments().remove(i);
                }
            }
        }

        copy.getHeaders().set_Item(HeaderNames.get(16), "1.0");

        return copy;
    }

    private int getSaveOptions() {
        // writeHeaderToMht gives bit 1 and writeOutlineAttachmentsToMht gives bit 2. With both on,
        // the default, the result is 3.
        int saveOptions = 0;
        if (writeHeaderToMht) {
            saveOptions |= 1;
        }
        if (writeOutlineAttachmentsToMht) {
            saveOptions |= 2;
        }

        return saveOptions;
    }

    /**
     * The resource text is loaded once, when the class is first used. The reader is closed even if
     * reading fails.
     */
    static class LicenseHolder {
        public static String licenseText;

        static {
            com.aspose.email.ms.System.IO.Stream stream = ListenerSet.getResourceStream("License.txt");
            TextStreamReader tsr = new TextStreamReader(stream);
            try {
                licenseText = tsr.readRemaining();
            } finally {
                if (tsr != null) {
                    tsr.close();
                }
            }
        }
    

}

    /**
     * Yields the message exactly once. hasNext itself consumes it: the first call returns true and
     * every later call false, so call it once before next.
     */
    private static class MessageIterator implements java.util.Iterator {
        private MailMessage message;
        private boolean consumed;

        public MessageIterator(MailMessage message) {
            this.message = message;
            consumed = false;
        }

        public MailMessage getMessage() {
            return message;
        }

        @Override
        public boolean hasNext() {
            boolean res;
            if (!consumed) {
                res = true;
                consumed = true;
            } else {
                res = false;
            }

            return res;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            // next does not check hasNext and keeps returning the same message.
            return getMessage();
        }
    }

    // @stand-in members: the callers name these; plain members. [MailMessage]
    public void resetHtmlBody() {
    }
    // @end stand-in members
}
