/*
 * Represents a mail item as MAPI properties and converts it between the MSG compound-file form,
 * TNEF, and MailMessage objects. A property can sit in up to three places at once: the inherited
 * `properties` collection that getters read, `subStorages`, whose entries become separate streams,
 * and the property stream, whose entries are written together as one table. setProperty decides by
 * data type which of these receive a value. Readers (MapiMessageReader, TnefParser) build
 * instances, the MailMessage factories fill a blank shell through copyMailFields and
 * copyMessageProperties, and writeMsgStream saves all three views plus recipients, attachments and
 * the named-property mapping into a CompoundFile. Strings are stored as UTF-16 or in a code page
 * according to the store support mask, so that mask must be set before string setters run.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.ICloneable;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.FileHelper;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.IO.StreamTextReader;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.EnumHelper;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.io.StreamAction;
import com.aspose.email.private_.io.StreamHelper;
import com.aspose.email.private_.lookup.EnumLookup;
import com.aspose.email.private_.regex.Regex;
import com.aspose.email.private_.conversion.ObjectConverter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;


/**
 * Named properties live in `properties` under tags whose upper 16 bits are 0x8000 to 0xFFFE. They
 * are turned into names or numeric ids only through namedPropertyMapping, so that mapping must
 * exist before getNamedProperties, findTagByPropertyId or any addNamedProperty method runs.
 */
public final class MapiMessage extends MapiPropertyContainer implements IMapiMessageItem, MapiNodeFactory, IDisposable, ICloneable
{
    /**
     * Attachments bound to this message. writeMsgStream names each one's storage by its
     * PR_ATTACH_NUM when present, otherwise by its list position.
     */
    private MapiAttachmentCollection attachments;
    /**
     * Recipients in row order. Their list position becomes the hex suffix of each recipient
     * storage name on save, and the factories pass the current size as each new recipient's row
     * index.
     */
    private MapiRecipientCollection recipients;
    /**
     * Values that writeMsgStream writes as individual __substg1.0_ streams named after their tag.
     * Empty multi-valued entries here are filled from `properties` at save time.
     */
    private MapiPropertyCollection subStorages;
    /**
     * Static, so all instances share it. initLicenseState rewrites it on each construction and on
     * each attachment added through setProperty(MapiAttachment, ...).
     */
    private static boolean isLicensed;
    /**
     * Holds fixed-size values and per-stream entries, saved last by writeMsgStream as a single
     * stream. getFlags reads the message flags from here rather than from `properties`.
     */
    private MapiMessagePropertyStream propertyStream;
    /**
     * Null after the public no-argument constructor and the collection constructor until
     * ensureNamedPropertyMapping runs. The full constructor creates it before adding its first
     * named property.
     */
    private MapiNamedPropertyMappingStorage namedPropertyMapping;
    /**
     * Set once by dispose; from then on checkNotDisposed turns any use into
     * ObjectDisposedException.
     */
    private boolean disposed;
    /**
     * Cache filled by the first getHeaders call; later writes to the transport-headers tag are not
     * re-parsed. When non-empty, writeMsgStream writes this cache back over that tag.
     */
    private HeaderCollection headers;
    
    /**
     * Creates an empty message with no default properties and no named-property mapping. It also
     * has no store support mask, so isStoreUnicodeOk reports false and strings are written as
     * code-page text.
     */
    public MapiMessage()
    {
        recipients = new MapiRecipientCollection(this);
        attachments = new MapiAttachmentCollection(this);
        propertyStream = new MapiMessagePropertyStream(this);
        subStorages = new MapiPropertyCollection();
        initLicenseState();
    }    

    /**
     * Builds a new message with default properties. checkAddressFields false lets factories create
     * a blank shell from empty sender and recipient strings. setSenderEmailAddress still rejects a
     * non-empty sender that fails BinaryHelper.isEmail.
     */
    MapiMessage(String from, String to, String subject, String body, int format, boolean checkAddressFields)
    {
        if (checkAddressFields)
        {
            // With checks on, the recipient list must be non-empty and the sender must pass
            // BinaryHelper.isEmail before anything is built.
            if (StringHelper.isNullOrEmpty(to))
                throw new IllegalArgumentException("", "The address of recipient can not be null or empty.");

            if (!BinaryHelper.isEmail(from))
                throw new IllegalArgumentException("The sender address is not in a recognized format.\r\nParameter name: from");
        }

        // format must be a value the format enum defines. 1 selects Unicode storage and any other
        // defined value selects code-page storage.
        if (!EnumHelper.isDefined(OutlookMessageFormat.class, format))
            throw new InvalidEnumArgumentException("format", format, int.class);

        int unicode = format == 1 ? 1 : 0;
        Guid propertySet = new Guid("");
        long namedPropertyId = 34062L;
        String messageClass = "";
        String addressType = "";

        // All collections must exist before the first setProperty call, because setProperty writes
        // into the property stream and subStorages.
        recipients = new MapiRecipientCollection(this);
        attachments = new MapiAttachmentCollection(this);
        propertyStream = new MapiMessagePropertyStream(this);
        subStorages = new MapiPropertyCollection();
        // Unlike the other constructors this one creates the named-property mapping at once,
        // because it adds a named property at the end.
        namedPropertyMapping = createNamedPropertyMapping();
        initLicenseState();

        // Each timestamp takes its own DateTimeValue.now() reading, so the three values can differ
        // by the time between calls.
        setProperty(MapiProperty.create(MapiPropertyTag.PR_CREATION_TIME, DateTimeValue.now().copyValue()));
        setProperty(MapiProperty.create(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, DateTimeValue.now().copyValue()));
        setProperty(MapiProperty.create(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, DateTimeValue.now().copyValue()));
        setProperty(MapiProperty.create(MapiPropertyTag.PR_ACCESS_LEVEL, 0L));
        setProperty(MapiProperty.create(MapiPropertyTag.PR_ACCESS, 2L));
        // Records whatever getCodePage reports at this point; copyMessageProperties writes
        // PR_INTERNET_CPID again for converted messages.
        setProperty(MapiProperty.create(MapiPropertyTag.PR_INTERNET_CPID, getCodePage()));
        setProperty(MapiProperty.create(MapiPropertyTag.PR_IMPORTANCE, 1L));
        setProperty(MapiProperty.create(MapiPropertyTag.PR_HASATTACH, 0L));

        // The support mask must be written before any string setter below, because setSubject,
        // setSenderName and setBodyContent ask isStoreUnicodeOk which tag variant and encoding to
        // use. The Unicode mask 265849 equals the code-page mask 3705 plus the 262144 bit that
        // isStoreUnicodeOk tests.
        if (unicode != 0)
        {
            setProperty(MapiProperty.create(MapiPropertyTag.PR_STORE_SUPPORT_MASK, 265849L));
            setProperty(new MapiProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W, CodePage.UTF16LE.getBytes(messageClass)));
            setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_ADDRTYPE_W, CodePage.UTF16LE.getBytes(addressType)));
        }
        else
        {
            setProperty(MapiProperty.create(MapiPropertyTag.PR_STORE_SUPPORT_MASK, 3705L));
            setProperty(new MapiProperty(MapiPropertyTag.PR_MESSAGE_CLASS, CodePage.ASCII.getBytes(messageClass)));
            setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_ADDRTYPE, CodePage.ASCII.getBytes(addressType)));
        }

        setSubject(subject);
        // Content type 0 stores the text as the plain body and removes any RTF body properties.
        setBodyContent(body, 0);

        // The name is set before the address. setSenderName falls back to the stored sender
        // address only when given an empty name, and here both receive the same non-null from
        // string.
        if (from != null)
        {
            setSenderName(from);
            setSenderEmailAddress(from);
        }

        if (to != null)
        {
            String[] addresses = StringHelper.split(to, ';');
            for (int index = 0; index < addresses.length; index++)
            {
                String address = StringHelper.trimWhitespace(addresses[index]);
                if (StringHelper.equalsNullSafe(address, ""))
                    continue;

                // Each non-blank part, display name included, is passed whole to
                // BinaryHelper.isEmail. A rejected part aborts the constructor, so no partly built
                // message is returned.
                if (!BinaryHelper.isEmail(address))
                    throw new IllegalArgumentException("The reply to address is not in a recognized format.");

                // split "Display Name <email>" into its parts
                String displayName = "";
                String email = "";
                int start = address.indexOf('<');
                if (start > 0)
                {
                    int end = address.indexOf('>');
                    if (end > 0 && start < end)
                    {
                        displayName = StringHelper.trimWhitespace(address.substring(0, start));
                        email = address.substring(start + 1, end);
                    }
                }

                // Without a display name the whole trimmed part serves as both address and name.
                // Type 1 is the value the MailMessage factories use for To recipients.
                if (StringHelper.isNullOrEmpty(displayName))
                {
                    getRecipients().add(address, address, 1);
                }
                else
                {
                    getRecipients().add(StringHelper.isNullOrEmpty(email) ? address : email,
                        StringHelper.isNullOrEmpty(email) ? address : displayName, 1);
                }
            }
        }

        // Adds a data-type-11 named property holding eight zero bytes, under a fixed numeric id in
        // a fixed property set. It then sets message flags to 8, the bit copyMessageProperties
        // sets for an "X-Unsent: 1" header.
        addNamedPropertyById(11, BitConverter.getBytesInt64(0L), namedPropertyId, propertySet.copy());
        setMessageFlags(8L);
    }

    /**
     * Validates both addresses before building the message.
     */
    public MapiMessage(String from, String to, String subject, String body, int format)
    {
        this(from, to, subject, body, format, true);
    }

    /**
     * Defaults to format 1, the Unicode layout, with address checks on.
     */
    public MapiMessage(String from, String to, String subject, String body)
    {
        this(from, to, subject, body, 1);
    }
    
    /**
     * Wraps an existing collection as `properties` without adding defaults or a named mapping.
     * fromProperties2 fills subStorages and the property stream afterwards and then calls
     * ensureNamedPropertyMapping.
     */
    private MapiMessage(MapiPropertyCollection properties)
    {
        super(properties);
        recipients = new MapiRecipientCollection(this);
        attachments = new MapiAttachmentCollection(this);
        propertyStream = new MapiMessagePropertyStream(this);
        subStorages = new MapiPropertyCollection();
        initLicenseState();
    }
    
    /**
     * Looks for an RTF body in a fixed order. If there is no decompressed RTF but the first raw
     * tag exists, that tag's ASCII text is wrapped with RtfCodec.toRtfDocument; otherwise the
     * second raw tag is wrapped the same way; otherwise the decompressed RTF is returned as a
     * string. These two raw tags are the ones getBodyHtml returns directly as HTML text.
     */
    public String getBodyRtf()
    {
        checkNotDisposed();

        if (!properties.contains(MapiPropertyTag.PR_RTF_DECOMPRESSED) && getProperties().contains(269680898L)) 
        {
            return RtfCodec.toRtfDocument(CodePage.ASCII.getString(getProperties().findProperty(269680898L).getData()));
        }

        if (getProperties().contains(269680670L)) 
        {
            return RtfCodec.toRtfDocument(CodePage.ASCII.getString(getProperties().findProperty(269680670L).getData()));
        }

        return getPropertyString(MapiPropertyTag.PR_RTF_DECOMPRESSED);
    }
    
    /**
     * Stores an RTF document three ways: as decompressed RTF, in compressed form, and as a derived
     * plain-text body. Null is treated as an empty document.
     */
    public void setBodyRtf(String value)
    {
        checkNotDisposed();

        if (value == null)
            value = "";

        // The RTF text is kept as ASCII bytes, both here and in the compressed copy below.
        byte [] data = CodePage.ASCII.getBytes(value);

        String bodyText = value;
        String newLineSequence = "";
        // An empty document yields the value of newLineSequence as body text. Otherwise the body
        // text is the RTF decoded to text and re-encoded through RtfCodec.encodeSafe.
        if (StringHelper.equalsNullSafe(value, ""))
            bodyText = newLineSequence;
        else
            bodyText = RtfCodec.encodeSafe(RtfCodec.decodeAscii(value));

        // The decompressed RTF goes straight into `properties` rather than through setProperty, so
        // it never enters subStorages or the property stream. An existing entry keeps its object
        // and only gets the new bytes.
        if (properties.contains(MapiPropertyTag.PR_RTF_DECOMPRESSED)) 
        {
            properties.findProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED).setData(data);
        }
        else
        {
            properties.add(MapiPropertyTag.PR_RTF_DECOMPRESSED, new MapiProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED, data));
        }
        // The compressed form goes through setProperty, so it reaches the sub storages and is
        // saved with the message.
        setProperty(new MapiProperty(MapiPropertyTag.PR_RTF_COMPRESSED, BinaryHelper.wrapWithHeader(data)));

        // Only the plain-body variant that matches the store is written; the other variant, if
        // present, is left unchanged.
        if (isStoreUnicodeOk())
        {
            setProperty(new MapiProperty(MapiPropertyTag.PR_BODY_W, CodePage.UTF16LE.getBytes(bodyText)));
        }
        else
        {
            setProperty(new MapiProperty(MapiPropertyTag.PR_BODY, CodePage.ASCII.getBytes(bodyText)));
        }
     }
     
    /**
     * Returns HTML from the two raw tags if either is present. Otherwise it derives text from the
     * RTF body: an empty RTF body yields "", body type 0 decodes the plain body through
     * RtfCodec.decode, and other types decode the decompressed RTF stream.
     */
    public String getBodyHtml()
    {
        checkNotDisposed();

        if (getProperties().contains(269680898L)) 
        {
            int codePage = getCodePage();
            // The first raw tag is decoded with a code page only when getCodePage gives a value
            // from 1 to 65535. Zero, negative or larger values fall back to ASCII.
            if (codePage > 0 && codePage <= 65535)
            {
                // A one-element array acts as an out parameter: it starts at the current code page
                // and element 0 is read back after the call.
                int[] codePageHolder = {codePage};

                boolean found = tryGetPropertyInt32(MapiPropertyTag.PR_INTERNET_CPID, codePageHolder);

                codePage = codePageHolder[0];

                // A stored PR_INTERNET_CPID wins over getCodePage, and if that code page cannot be
                // loaded the message code page is used instead. For example, getCodePage 1252 with
                // PR_INTERNET_CPID 65001 decodes the bytes as UTF-8.
                if (found)
                {
                    CodePage encoding;
                    try 
                    {
                        encoding = CodePage.fromCodePage(codePage);
                    } 
                    catch (Exception e) 
                    {
                        encoding = CodePage.fromCodePage(getCodePage());
                    }

                    return encoding.getString(getProperties().findProperty(269680898L).getData());
                }

                return CodePage.fromCodePage(codePage).getString(getProperties().findProperty(269680898L).getData());
            }

            return CodePage.ASCII.getString(getProperties().findProperty(269680898L).getData());
        }

        // The second raw tag is always read as ASCII.
        if (getProperties().contains(269680670L)) 
        {
            return CodePage.ASCII.getString(getProperties().findProperty(269680670L).getData());
        }

        // getBodyRtf runs here and again inside getBodyType, so each call repeats the property
        // lookups.
        if (StringHelper.isNullOrEmpty(getBodyRtf()))
            return "";

        if (getBodyType() == 0)
        {
            return !StringHelper.isNullOrEmpty(getBody()) ? RtfCodec.decode(getBody()) : "";
        }
        else
        {
            if (getProperties().contains(MapiPropertyTag.PR_RTF_DECOMPRESSED)) 
            {
                byte [] rawData = getProperties().findProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED).getData();
                if (rawData != null)
                {
                    // The stream is closed in finally even when decoding throws.
                    Stream ms = new Stream(rawData);
                    try
                    {
                        // UTF-8 decoding applies only to a code-page store whose code page is
                        // 65001. Otherwise RtfCodec.decodeStream receives null for the encoding.
                        if (!isStoreUnicodeOk() && getCodePage() == 65001)
                            return RtfCodec.decodeStream(ms, CodePage.UTF8);
                        else
                            return RtfCodec.decodeStream(ms, null);
                    }
                    finally
                    {
                        ms.close();
                    }
                }
            }

            return "";
        }
     }
    
    /**
     * Classifies the body by inspecting getBodyRtf: no RTF gives 0, and RTF text is tested for
     * markers in order. A \fromtext marker also gives 0, and text matching no marker gives 2.
     * getBody and getBodyHtml treat 0 as a plain-text body.
     */
    public int getBodyType()
    {
        checkNotDisposed();

        String rtf = getBodyRtf();

        if (rtf != null)
        {
            if (rtf.contains(""))
                return 1;
            else if (rtf.contains("\\fromtext"))
                return 0;
            return 2;
        }
        else
        {
            return 0;
        }
     }
    
    /**
     * Decodes PR_REPLY_RECIPIENT_ENTRIES into "name <address>" parts joined by "; ". Returns ""
     * when the property is absent.
     */
    public String getReplyTo()
    {
        byte [] data = tryGetPropertyData(MapiPropertyTag.PR_REPLY_RECIPIENT_ENTRIES);
        return (data != null) ? parseReplyToEntries(data) : "";
    }
    
    public void setReplyTo(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException("value", "The reply to address can't be null.");
        }

        value = StringHelper.trim(StringHelper.trimWhitespace(value), ';');

        byte [] data = null;
        String[] replyToEmails = StringHelper.split(value, ';');
        for(String email : replyToEmails)
        {
            if (StringHelper.equalsNullSafe(email, ""))
                continue;

            // An address that matches an existing recipient reuses that recipient's PR_ENTRYID.
            // Any other address must pass BinaryHelper.isEmail and gets an entry id from
            // BinaryHelper.buildAuthBlob; if it fails, the method throws before anything is
            // written.
            byte [] entryId = findRecipientEntryId(email);
            if (entryId == null)
            {
                if (BinaryHelper.isEmail(StringHelper.trimWhitespace(email)))
                {
                    entryId = BinaryHelper.buildAuthBlob(email, "");
                }
                else
                {
                    throw new IllegalArgumentException("The reply to address is not in a recognized format.");
                }
            }

            // Entries accumulate in order, each framed by prefixWithLength as a 4-byte length, the
            // entry bytes and two zero bytes.
            data = SubstitutionCipher.concatArrays(data, prefixWithLength(entryId));
        }

        // When every part was blank nothing is written, and any earlier reply-to properties stay.
        if (data != null && !StringHelper.equalsNullSafe(value, ""))
        {
            // The stored blob is a 4-byte count of split parts, a 4-byte total length of the entry
            // data, then the entries. For one 40-byte entry that makes 4 + 4 + 46 bytes.
            byte [] replyToEntries = SubstitutionCipher.concatArrays(
                SubstitutionCipher.concatArrays(BitConverter.getBytesInt32(replyToEmails.length), BitConverter.getBytesInt32(data.length)),
                data);

            setProperty(new MapiProperty(MapiPropertyTag.PR_REPLY_RECIPIENT_ENTRIES, replyToEntries));

            // The names property keeps the trimmed text as given: UTF-16 on a Unicode store, the
            // message code page otherwise.
            byte [] replyToBytes = isStoreUnicodeOk() ? CodePage.UTF16LE.getBytes(value) : CodePage.fromCodePage(getCodePage()).getBytes(value);

            setProperty(new MapiProperty(MapiPropertyTag.PR_REPLY_RECIPIENT_NAMES, replyToBytes));
        }
    }

    /**
     * For a plain-text body type with no ANSI PR_BODY, the text is derived. When decompressed RTF
     * and PR_INTERNET_CPID both exist, it comes from the RTF, decoded with that code page (UTF-16
     * on a Unicode store); otherwise getBodyRtf is unpacked. Every other case reads PR_BODY as
     * stored.
     */
    @Override
    public String getBody()
    {
        checkNotDisposed();

        if (getBodyType() == 0 && !getProperties().contains(MapiPropertyTag.PR_BODY))
        {
            if (getProperties().contains(MapiPropertyTag.PR_RTF_DECOMPRESSED) &&
                getProperties().contains(MapiPropertyTag.PR_INTERNET_CPID))
            {
                // Element 0 starts at 0 and is read back as the code page after the lookup.
                int[] codePageHolder = {0};

                boolean found = tryGetPropertyInt32(MapiPropertyTag.PR_INTERNET_CPID, codePageHolder);

                int cp = codePageHolder[0];
                if (found)
                {
                    CodePage codePage = isStoreUnicodeOk() ? CodePage.UTF16LE : CodePage.fromCodePage(cp);
                    return RtfCodec.encodeStream(new Stream(getProperties().findProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED).getData()),
                        codePage);
                }
            }

            if (getBodyRtf() != null)
            {
                return RtfCodec.unpack(getBodyRtf());
            }

        }

        return tryGetPropertyString(MapiPropertyTag.PR_BODY);
    }
    
    /**
     * This getter and the similar ones below read a single tag through tryGetPropertyString after
     * the disposed check.
     */
    public String getNormalizedSubject()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_NORMALIZED_SUBJECT);
    }

    public String getDisplayTo()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_TO);
    }

    public String getDisplayNamePrefix()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME_PREFIX);
    }

    public String getDisplayName()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME);
    }

    public String getDisplayCc()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_CC);
    }

    public String getDisplayBcc()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_BCC);
    }

    /**
     * When the sender address type equals the literal compared here and a non-empty value is
     * stored under the fixed tag 1560346654, that value is returned. Otherwise
     * PR_SENDER_EMAIL_ADDRESS is read.
     */
    public String getSenderEmailAddress()
    {
        checkNotDisposed();

        if ("".equals(tryGetPropertyString(MapiPropertyTag.PR_SENDER_ADDRTYPE)))
        {
            String value = tryGetPropertyString(1560346654L);
            if (!StringHelper.isNullOrEmpty(value))
                return value;
        }

        return tryGetPropertyString(MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS);
    }

    /**
     * Sets the sender address together with the keys derived from it. Null becomes empty, which
     * skips the email check; the search key and entry id are rebuilt from the same value on every
     * call.
     */
    public void setSenderEmailAddress(String value)
    {
        checkNotDisposed();

        if (value == null)
            value = "";

        if (!StringHelper.equalsNullSafe(value, "") && !BinaryHelper.isEmail(value))
            throw new IllegalArgumentException("The sender address is not in a recognized format.\r\nParameter name: value");

        // The search key is the upper-cased address passed through StringHelper.format and stored
        // as ASCII bytes.
        byte [] data = CodePage.ASCII.getBytes(StringHelper.format("", new Object[]{value.toUpperCase()}));
        setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_SEARCH_KEY, data));

        // The entry id comes from BinaryHelper.buildAuthBlob with the address.
        data = BinaryHelper.buildAuthBlob(value, "");
        setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_ENTRYID, data));

        // Only the address tag that matches the store variant is written.
        if (isStoreUnicodeOk())
            setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS_W, CodePage.UTF16LE.getBytes(value)));
        else
            setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS, CodePage.ASCII.getBytes(value)));
     }
     
    public String getSenderAddressType()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_SENDER_ADDRTYPE);
    }

    public String getSenderName()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_SENDER_NAME);
    }

    public void setSenderName(String value)
    {
        checkNotDisposed();

        if (value == null)
            value = "";

        if (StringHelper.equalsNullSafe(value, ""))
            value = !StringHelper.isNullOrEmpty(getSenderEmailAddress()) ? getSenderEmailAddress() : "";

        if (isStoreUnicodeOk())
            setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_NAME_W, CodePage.UTF16LE.getBytes(value)));
        else
            setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_NAME, CodePage.ASCII.getBytes(value)));
     }
     
    public String getTransportMessageHeaders()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS);
    }
    
    public String getInternetMessageId()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_INTERNET_MESSAGE_ID);
    }

    public String getConversationTopic()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_CONVERSATION_TOPIC);
    }

    public String getSentRepresentingEmailAddress()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_SENT_REPRESENTING_EMAIL_ADDRESS);
     }

    /**
     * Same steps as setSenderEmailAddress, applied to the sent-representing search key, entry id
     * and address tags.
     */
    public void setSentRepresentingEmailAddress(String value)
    {
        checkNotDisposed();

        if (value == null)
            value = "";

        if (!StringHelper.equalsNullSafe(value, "") && !BinaryHelper.isEmail(value))
            throw new IllegalArgumentException("The sender address is not in a recognized format.\r\nParameter name: value");

        byte [] data = CodePage.ASCII.getBytes(StringHelper.format("", new Object[]{value.toUpperCase()}));
        setProperty(new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_SEARCH_KEY, data));

        data = BinaryHelper.buildAuthBlob(value, "");
        setProperty(new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_ENTRYID, data));

        if (isStoreUnicodeOk())
            setProperty(new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_EMAIL_ADDRESS_W, CodePage.UTF16LE.getBytes(value)));
        else
            setProperty(new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_EMAIL_ADDRESS, CodePage.ASCII.getBytes(value)));
     }
     
    public String getSentRepresentingAddressType()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_SENT_REPRESENTING_ADDRTYPE);
     }

    public String getSentRepresentingName()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_SENT_REPRESENTING_NAME);
    }

    /**
     * As in setSenderName, an empty name falls back to the sent-representing address read at call
     * time.
     */
    public void setSentRepresentingName(String value)
    {
        checkNotDisposed();

        if (value == null)
            value = "";

        if (StringHelper.equalsNullSafe(value, ""))
            value = !StringHelper.isNullOrEmpty(getSentRepresentingEmailAddress()) ? getSentRepresentingEmailAddress() : "";

        if (isStoreUnicodeOk())
            setProperty(new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_NAME_W, CodePage.UTF16LE.getBytes(value)));
        else
            setProperty(new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_NAME, CodePage.ASCII.getBytes(value)));
     }
     
    public String getSubjectPrefix() 
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_SUBJECT_PREFIX);
    }

    @Override
    public String getSubject()
    {
        checkNotDisposed();

        return tryGetPropertyString(MapiPropertyTag.PR_SUBJECT);
    }
    
    /**
     * Splits the subject into a prefix and a normalized part with a regular expression. It stores
     * prefix, normalized subject and full subject, each in the tag variant the store uses; null
     * becomes empty.
     */
    public void setSubject(String value)
    {
        checkNotDisposed();

        if (value == null)
            value = "";

        String subjectPrefix;
        String subjectBody;

        String prefixPattern = "";

        // The store mask is read once so that all three tags use the same variant.
        boolean storeUnicodeOk = isStoreUnicodeOk();

        if (Regex.matches(value, prefixPattern))
        {
            // The prefix is the matched text and the body starts right after it. For a
            // 10-character subject with a 4-character prefix, the substring runs from 4 to 4 + (10
            // - 4) = 10, the end of the string.
            subjectPrefix = Regex.searchWith(value, prefixPattern).getValue();
            subjectBody = value.substring(subjectPrefix.length(), subjectPrefix.length() + (value.length() - subjectPrefix.length()));

            // The prefix property is rewritten only when it differs from the stored prefix, so an
            // unchanged prefix keeps its existing tag and encoding.
            if (!StringHelper.equalsNullSafe(subjectPrefix, getSubjectPrefix()))
            {
                setProperty(storeUnicodeOk ? new MapiProperty(MapiPropertyTag.PR_SUBJECT_PREFIX_W, CodePage.UTF16LE.getBytes(subjectPrefix)) : new MapiProperty(MapiPropertyTag.PR_SUBJECT_PREFIX, CodePage.ASCII.getBytes(subjectPrefix)));
            }
        }
        else
        {
            // Without a match the prefix property is always rewritten with the value assigned
            // here, and the whole text becomes the normalized subject.
            subjectPrefix = "";
            subjectBody = value;
            setProperty(storeUnicodeOk ? new MapiProperty(MapiPropertyTag.PR_SUBJECT_PREFIX_W, CodePage.UTF16LE.getBytes(subjectPrefix)) : new MapiProperty(MapiPropertyTag.PR_SUBJECT_PREFIX, CodePage.ASCII.getBytes(subjectPrefix)));
        }

        setProperty(storeUnicodeOk ? new MapiProperty(MapiPropertyTag.PR_NORMALIZED_SUBJECT_W, CodePage.UTF16LE.getBytes(subjectBody)) : new MapiProperty(MapiPropertyTag.PR_NORMALIZED_SUBJECT, CodePage.ASCII.getBytes(subjectBody)));
        setProperty(storeUnicodeOk ? new MapiProperty(MapiPropertyTag.PR_SUBJECT_W, CodePage.UTF16LE.getBytes(value)) : new MapiProperty(MapiPropertyTag.PR_SUBJECT, CodePage.ASCII.getBytes(value)));
     }

    @Override
    public String getMessageClass()
    {
        checkNotDisposed();

        // toMapiMessageItem dispatches on the value read here.
        return tryGetPropertyString(MapiPropertyTag.PR_MESSAGE_CLASS);
     }

    public MapiAttachmentCollection getAttachments()
    {
        checkNotDisposed();

        return attachments;
    }

    public MapiPropertyStream getPropertyStream()
    {
        checkNotDisposed();

        return propertyStream;
    }

    /**
     * Builds a new collection on every call, so findTagByPropertyId, findTagByName and
     * copyNamedProperties each scan all of `properties` per lookup. Adding to or removing from the
     * result does not change the message.
     */
    public MapiPropertyCollection getNamedProperties()
    {
        checkNotDisposed();

        MapiPropertyCollection namedProperties = new MapiPropertyCollection();
        for(MapiProperty property : (Collection<MapiProperty>) properties.getValues())
        {
            // The upper 16 bits of a tag are its property id and the lower 16 bits its data type,
            // the split used throughout this class.
            long tagKind = (property.getTag() >> 16);
            // named properties occupy ids 0x8000..0xFFFE
            if (tagKind >= 32768L && tagKind <= 65534L)
            {
                // A tag the mapping cannot resolve yields null and is left out of the result.
                MapiNamedProperty namedProperty = namedPropertyMapping.readNamedProperty(property);
                if (namedProperty != null)
                {
                    namedProperties.add(namedProperty.getTag(), namedProperty);
                }
            }
        }

        return namedProperties;
    }


    public MapiRecipientCollection getRecipients()
    {
        checkNotDisposed();

        return recipients;
    }
    
    public MapiPropertyCollection getSubStorages()
    {
        checkNotDisposed();

        return subStorages;
    }

    public MapiNamedPropertyMappingStorage getNamedPropertyMapping()
    {
        checkNotDisposed();

        return namedPropertyMapping;
    }
    
    /**
     * Returns DateTimeValue.EMPTY when the client submit time is missing; both branches return the
     * same holder-filled value.
     */
    DateTimeValue readClientSubmitTime() 
    {
        checkNotDisposed();
        // Working on a copy keeps the shared EMPTY value from being changed by the copyTo below.
        DateTimeValue result = DateTimeValue.EMPTY.copyValue();
        DateTimeValue[] holder = {result};

        boolean found = tryGetPropertyValue(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, holder);

        holder[0].copyTo(result);

        if (found)
        {
            return result;
        }
        return result;
    }
    
    /**
     * Converts through toDate; a missing time converts DateTimeValue.EMPTY.
     */
    public Date getClientSubmitTime() 
    {
        return readClientSubmitTime().toDate();
    }
    
    /**
     * Writes straight into the property stream and `properties`, bypassing setProperty, so the tag
     * is not added to subStorages.
     */
    void writeClientSubmitTime(DateTimeValue value)
    {
        checkNotDisposed();

        propertyStream.getProperties().add(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, MapiProperty.create(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, value.copyValue()));
        getProperties().add(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, MapiProperty.create(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, value.copyValue()));
     }
     
    public void setClientSubmitTime(Date value)
    {
        writeClientSubmitTime(DateTimeValue.fromDate(value));
    }

    DateTimeValue readDeliveryTime() 
    {
        checkNotDisposed();

        DateTimeValue result = DateTimeValue.EMPTY.copyValue();
        DateTimeValue[] holder = {result};

        // Same pattern as readClientSubmitTime, for the fixed tag 235274304.
        boolean found = tryGetPropertyValue(235274304L, holder);

        holder[0].copyTo(result);

        if (found)
        {
            return result;
        }
        return result;
    }
    
    public Date getDeliveryTime()
    {
        return readDeliveryTime().toDate();
    }
    
    /**
     * Writes the fixed tag 235274304 into both the property stream and `properties` without going
     * through setProperty.
     */
    void writeDeliveryTime(DateTimeValue value)
    {
        checkNotDisposed();

        propertyStream.getProperties().add(235274304L, MapiProperty.create(235274304L, value.copyValue()));
        getProperties().add(235274304L, MapiProperty.create(235274304L, value.copyValue()));
     }
     
    public void setDeliveryTime(Date value)
    {
        writeDeliveryTime(DateTimeValue.fromDate(value));
    }

    /**
     * Parses the transport headers once and caches the result in `headers`.
     */
    public HeaderCollection getHeaders()
    {
        checkNotDisposed();

        // DefaultFlags.enabled is a static switch, turned off during parsing and restored in
        // finally even when parsing throws. Code running elsewhere during the parse sees it off.
        DefaultFlags.enabled = false;
        try
        {
            if (headers == null)
            {
                String content = tryGetPropertyString(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS);
                // Null leaves the empty collection in place. Any non-null value, empty included,
                // is parsed by MimeReader2 from its ASCII bytes and replaces it.
                if (StringHelper.isNullOrEmpty(content))
                    headers = new HeaderCollection();

                if (content != null)
                {
                    Stream ms = new Stream(CodePage.ASCII.getBytes(content));
                    try
                    {
                        headers = new MimeReader2(ms).readHeaders();
                    }
                    finally
                    {
                        ms.close();
                    }
                }
            }
        }
        finally
        {
            DefaultFlags.enabled = true;
        }
        return headers;
     }
     
    /**
     * Reads PR_MESSAGE_FLAGS from the property stream only, as an unsigned 32-bit value. A missing
     * entry or data shorter than 4 bytes gives 0, and the mask keeps the long result non-negative.
     */
    public long getFlags() 
    {
        checkNotDisposed();

        if (propertyStream != null && propertyStream.getProperties() != null && propertyStream.getProperties().contains(MapiPropertyTag.PR_MESSAGE_FLAGS))
        {
            byte [] rawData = propertyStream.getProperties().findProperty(MapiPropertyTag.PR_MESSAGE_FLAGS).getData();

            if (rawData != null && rawData.length >= 4)
                return BitConverter.readUInt32(rawData, 0) & 0xffffffffL;
        }

        return 0L;
    }

    /**
     * Reads an MSG file and ensures a named-property mapping exists before returning. The reader
     * is disposed in finally, also when reading fails.
     */
    public static MapiMessage fromFile(String path)
    {
        MapiMessageReader reader = new MapiMessageReader(path);
        try
        {
            MapiMessage message = reader.readMessage();
            message.ensureNamedPropertyMapping();
            return message;
        }
        finally
        {
            reader.dispose();
        }
    }

    /**
     * Same steps as fromFile, over a byte stream.
     */
    static MapiMessage readFromStream(ByteStream stream)
    {
        MapiMessageReader reader = new MapiMessageReader(stream);
        try
        {
            MapiMessage message = reader.readMessage();
            message.ensureNamedPropertyMapping();
            return message;
        }
        finally
        {
            reader.dispose();
        }
    }

    /**
     * Wraps the InputStream with ByteStream.wrap and reads it as MSG.
     */
    public static MapiMessage fromStream(InputStream stream)
    {
        return readFromStream(ByteStream.wrap(stream));
    }
    
    /**
     * Builds a message around the given collection after removing its named properties. The
     * collection itself is modified and becomes the message's `properties`.
     */
    public static MapiMessage fromProperties(MapiPropertyCollection properties)
    {
        return fromProperties2(properties, true);
    }

    /**
     * Loads the file through MailMessage.load and converts it with format 0, the code-page layout.
     * A null or empty name throws first.
     */
    public static MapiMessage fromMailMessage(String fileName)
    {
        if (fileName == null)
        {
            throw (new IllegalArgumentException("fileName"));
        }

        if (fileName.length() == 0)
        {
            throw (new IllegalArgumentException("fileName should not be empty."));
        }

        return MapiMessage.fromMailMessage(MailMessage.load(fileName));

    }
    
    /**
     * Converts with format 0 and without preserving a signature.
     */
    public static MapiMessage fromMailMessage(MailMessage message)
    {
        if (message == null)
        {
            throw (new IllegalArgumentException("message"));
        }

        return MapiMessage.fromMailMessage(message, 0);

     }

    /**
     * Converts a signed or encrypted MailMessage so that its signature survives. Ordinary fields
     * come from copyMailFields. For multipart/signed and the two PKCS #7 MIME types, the message
     * class is replaced and all attachments give way to one attachment carrying the signed
     * content; any other Content-Type returns the copyMailFields result unchanged.
     */
    private static MapiMessage fromSignedMailMessage(MailMessage msg, int format)
    {
        String sContentType = msg.getHeaders().get_Item("Content-Type");
        ContentType c = new ContentType(sContentType);

        // codePage here is not a code page but a 0 or 1 offset added to string tags. Adding 1
        // raises the data-type part of a tag by one, for example from 30 to 31, the UTF-16
        // variant.
        int codePage = 0;

        if (format == 1)
        {
            codePage = 1;
        }
        else
        {
            codePage = 0;
        }

        // The base class string; multipart/signed gets a .MultipartSigned suffix.
        String messageClass = "IPM.Note.SMIME";
        MapiMessage mapiMessage = copyMailFields(msg, new MapiMessage("", "", "", "", format, false), format);

        if ("multipart/signed".equals(c.getMediaType()) || "application/pkcs7-mime".equals(c.getMediaType()) || "application/x-pkcs7-mime".equals(c.getMediaType()))
        {
            if ("multipart/signed".equals(c.getMediaType()))
            {
                messageClass = StringHelper.concat(messageClass, ".MultipartSigned");
            }
            else
            {
                // For the PKCS #7 types the body tag is dropped from subStorages and `properties`;
                // the content is carried by the smime.p7m attachment instead.
                mapiMessage.subStorages.remove(Long.valueOf(MapiPropertyTag.PR_BODY + codePage));
                mapiMessage.getProperties().remove(Long.valueOf(MapiPropertyTag.PR_BODY + codePage));
            }
            // setProperty rewrites the class tag to the store's string variant and decodes the
            // bytes in that variant's encoding.
            mapiMessage.setProperty(MapiProperty.create(MapiPropertyTag.PR_MESSAGE_CLASS + codePage, BinaryHelper.encodeString(messageClass, format)));
            // Clearing first leaves the signed payload as the only attachment.
            mapiMessage.getAttachments().clear();

            // The original Content-Type header is kept as a string named property in a fixed
            // property set.
            mapiMessage.addNamedPropertyByName(30 + codePage, BinaryHelper.encodeString(sContentType, format), "content-type", new Guid(""));
            Stream ms = new Stream();
            try
            {
                MapiAttachment att = new MapiAttachment();
                // The single attachment gets attach method 1, attachment number 0 and the
                // payload's MIME type.
                att.setProperty(MapiProperty.create(MapiPropertyTag.PR_ATTACH_METHOD, 1L));
                att.setProperty(new MapiProperty(MapiPropertyTag.PR_ATTACH_MIME_TAG + codePage, BinaryHelper.encodeString(c.getMediaType(), format)));
                att.setProperty(MapiProperty.create(MapiPropertyTag.PR_ATTACH_NUM, 0L));
                if ("multipart/signed".equals(c.getMediaType()))
                {
                    // The clone is re-serialised as EML with only its Content-Type header, leaving
                    // the caller's message untouched.
                    MailMessage clnmsg = msg.deepClone();
                    clnmsg.getHeaders().clear();
                    clnmsg.getHeaders().add("Content-Type", sContentType);
                    clnmsg.writeEml(ms);
                }
                else
                {
                    att.setProperty(new MapiProperty(MapiPropertyTag.PR_ATTACH_LONG_FILENAME + codePage, BinaryHelper.encodeString("smime.p7m", format)));
                    // For the PKCS #7 types the first attachment's content is written, so such a
                    // message must carry at least one attachment.
                    msg.getAttachments().get(0).writeContent(ms);
                }

                att.setProperty(new MapiProperty(MapiPropertyTag.PR_ATTACH_DATA_BIN, ms.toByteArray()));

                mapiMessage.getAttachments().addMapiAttachment(att);
            }
            finally
            {
                ms.close();
            }
        }
        return mapiMessage;
    }
     
    public static MapiMessage fromMailMessage(MailMessage message, int format)
    {
        return fromMailMessage(message, format, false);
    }
    
    /**
     * Picks a conversion path. A message with TNEF content goes through fromMailMessageCore, and
     * any exception there falls back silently to fromAlternateViews. Otherwise a signed message
     * with preserveSignature goes through fromSignedMailMessage, and everything else through
     * fromAlternateViews; preserveSignature has no effect once TNEF content is present.
     */
    public static MapiMessage fromMailMessage(MailMessage message, int format, boolean preserveSignature)
    {
        if (message == null)
        {
            throw (new IllegalArgumentException("message"));
        }

        if (message.getTnefContent() != null)
        {
            try
            {
                return fromMailMessageCore(message, format);
            }
            catch (Exception e)
            {
                return fromAlternateViews(message, format);
            }
        }

        if (message.isSigned() && preserveSignature)
        {
            return fromSignedMailMessage(message, format);
        }

        return fromAlternateViews(message, format);
    }

    /**
     * After the path checks, returns the collection AttachmentFileHelper.readAttachments produces
     * for the file; all file handling happens in that helper.
     */
    public static MapiAttachmentCollection removeAttachments(String path)
    {
        if (path == null)
        {
            throw (new IllegalArgumentException("path"));
        }

        if (path.length() == 0)
        {
            throw (new IllegalArgumentException("path should not be empty."));
        }

        return AttachmentFileHelper.readAttachments(path);
    }
    
    /**
     * Delegates to AttachmentFileHelper.removeAttachVersions after the same path checks.
     */
    public static void destroyAttachments(String path)
    {
        if (path == null)
        {
            throw (new IllegalArgumentException("path"));
        }

        if (path.length() == 0)
        {
            throw (new IllegalArgumentException("path should not be empty."));
        }

        AttachmentFileHelper.removeAttachVersions(path);
    }

    /**
     * Parses TNEF data into a message. Unlike the MSG readers, it does not call
     * ensureNamedPropertyMapping here.
     */
    static MapiMessage readFromTnefStream(ByteStream stream)
    {
        if (stream == null)
        {
            throw (new IllegalArgumentException("stream"));
        }
        if (!stream.canRead())
        {
            throw (new UnsupportedOperationException("stream does not support reading"));
        }
        TnefParser tnefParser = new TnefParser(stream);
        return tnefParser.toMapiMessage();
    }

    public static MapiMessage loadFromTnef(InputStream stream)
    {
        return readFromTnefStream(ByteStream.wrap(stream));
    }

    /**
     * Opens the file and closes it in finally, even when parsing throws.
     */
    public static MapiMessage loadFromTnef(String fileName)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new IllegalArgumentException("The file name is not specified");

        FileStream fileStream = FileHelper.openExisting(fileName);
        try
        {
            return readFromTnefStream(fileStream);
        }
        finally
        {
            fileStream.close();
        }
    }
    
    /**
     * Checks only the file header without parsing the rest; the file is closed in finally.
     */
    public static boolean isMsgFormat(String fileName)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new IllegalArgumentException("fileName", "The file name can't be null or empty");

        FileStream fileStream = FileHelper.openExisting(fileName);
        try
        {
            return isMsgStream(fileStream);
        }
        finally
        {
            fileStream.close();
        }
    }
    
    /**
     * Recognises an MSG container by its compound file header. The stream must hold at least 1536
     * bytes, its first 8 bytes must equal the signature, and the 16-bit major version at offset 26
     * must be 3 or 4.
     */
    static boolean isMsgStream(ByteStream stream)
    {
        if (stream == null)
        {
            throw new IllegalArgumentException("stream", "The stream can't be null");
        }

        // compound file header signature, read as a little-endian 64-bit value
        final long MsgSignature = -2226271756974174256L;

        long savedPosition;
        long MIN_MESSAGE_SIZE = 1536;

        if (stream.length() < MIN_MESSAGE_SIZE)
            return false;

        // The position is saved and restored around the read, so the caller's stream position is
        // unchanged whatever the result.
        savedPosition = stream.position();
        // 28 bytes cover the 8-byte signature, the 16-byte class id, and the 2-byte minor and
        // major versions of the compound file header.
        byte [] guidAndFormatRevision = new byte [28];
        stream.seek(0L, 0);
        stream.read(guidAndFormatRevision, 0, guidAndFormatRevision.length);
        stream.seek(savedPosition, 0);

        if (BitConverter.readInt64(guidAndFormatRevision, 0) != MsgSignature)
            return false;

        // Offset 26 holds the major version; 3 and 4 are the two versions the compound file format
        // defines.
        int formatVersion = BitConverter.readUInt16(guidAndFormatRevision, 26);
        if ((formatVersion & 0xFFFF) != 4 && (formatVersion & 0xFFFF) != 3)
            return false;

        return true;
     }
     
    public static boolean isMsgFormat(InputStream stream)
    {
        return isMsgStream(ByteStream.wrap(stream));
    }
    
    /**
     * Tests whether the store support mask has the 262144 bit set. 265849, written for Unicode
     * stores, gives 265849 & 262144 = 262144 and so true. 3705, written for code-page stores,
     * gives 0 and so false, and a missing mask also gives false.
     */
    @Override
    public boolean isStoreUnicodeOk()
    {
        checkNotDisposed();

        long PR_STORE_SUPPORT_MASK_Flags = 262144L;
        long[] storeSupportFlagsHolder = {0L};

        boolean found = tryGetPropertyLong(MapiPropertyTag.PR_STORE_SUPPORT_MASK, storeSupportFlagsHolder);

        long storeSupportFlags = storeSupportFlagsHolder[0];

        if (found)
        {
            if ((storeSupportFlags & PR_STORE_SUPPORT_MASK_Flags) == PR_STORE_SUPPORT_MASK_Flags)
                return true;

            return false;
        }

        return false;
     }

    /**
     * Stores a string under a tag whose type is forced to match the store. On a Unicode store tag
     * 0x1234001E becomes 0x1234001F with UTF-16 text; on a code-page store the type becomes 0x1E
     * with ASCII text. Null values and non-string tags throw.
     */
    public void setStringPropertyValue(long tag, String value)
    {
        checkNotDisposed();

        if (value == null)
            throw new IllegalArgumentException("value");

        long type = tag & 0xffL;
        if (type != 31L && type != 30L)
            throw new IllegalArgumentException("Tag tye is not a string.");

        CodePage encoding = CodePage.ASCII;
        if (isStoreUnicodeOk())
        {
            encoding = CodePage.UTF16LE;
            tag = tag & 0xffff0000L | 0x1fL;
        }
        else
        {
            tag = tag & 0xffff0000L | 0x1eL;
        }
        // Writes through setPropertyString into subStorages and the property stream.
        setPropertyString(subStorages, propertyStream, tag, value, encoding);
    }

    /**
     * Routes a property by data type into `properties`, the property stream and subStorages. A
     * null property or null data throws, and a data type not listed below throws
     * IllegalStateException.
     */
    @Override
    public void setProperty(MapiProperty property)
    {
        checkNotDisposed();

        if (property == null)
            throw new IllegalArgumentException("property", "The MapiProperty could not be null.");

        if (property.getData() == null)
            throw new IllegalArgumentException("The property data could not be null.\r\nParameter name: property");

        // Passed unchanged to setPropertyBytes for binary values.
        long iid = 50391559L;
        switch (property.getDataType())
        {
            // These fixed-size types go to the property stream and `properties` only, never to
            // subStorages.
            case 2:
            case 3:
            case 5:
            case 10:
            case 11:
            case 20:
            case 64:
            case 72:
            case 253:
            case 254:
                propertyStream.properties.add(property.getTag(), property);
                if (!properties.contains(property.getTag()))
                {
                    properties.add(property.getTag(), property);
                    break;
                }
                // An existing entry keeps its object and receives the new bytes, so other
                // references to it see the change.
                properties.findProperty(property.getTag()).setData(property.getData());
                break;

            // Binary types 13 and 258 enter `properties` only when the tag is new. The value
            // always goes through setPropertyBytes into subStorages and the stream.
            case 13:
            case 258:
                if (!properties.contains(property.getTag()))
                    properties.add(property.getTag(), property);
                setPropertyBytes(subStorages, propertyStream, property.getTag(), property.getData(), iid);
                break;

            // String types are re-tagged to the store variant: type 31 with UTF-16 on a Unicode
            // store, type 30 otherwise. The bytes are decoded with that same encoding, so callers
            // must already supply UTF-16 on a Unicode store and message code-page bytes otherwise.
            case 30:
            case 31:
            {
                long tag = property.getTag();
                CodePage encoding = CodePage.fromCodePage(getCodePage());
                if (isStoreUnicodeOk())
                {
                    encoding = CodePage.UTF16LE;
                    if ((tag & 0xffffL) != 31L)
                        tag = tag & 0xffff0000L | 0x1fL;
                }
                else if ((tag & 0xffffL) != 30L)
                {
                    tag = tag & 0xffff0000L | 0x1eL;
                }
                setPropertyString(subStorages, propertyStream, tag, encoding.getString(property.getData()), encoding);
                // `properties` receives the bytes as given only when the adjusted tag is new.
                if (!properties.contains(tag))
                    properties.add(tag, new MapiProperty(tag, property.getData()));
                break;
            }

            // Type 4099 properties are accepted and dropped.
            case 4099:
                break;

            // Multi-valued types are merged into subStorages and the stream. An existing
            // `properties` entry gets the new bytes, and its value list is replaced entry by
            // entry.
            case 4126:
            case 4127:
            case 4354:
            {
                mergeProperty(subStorages, property);
                mergeStreamProperty(propertyStream, property);
                if (!properties.contains(property.getTag()))
                {
                    properties.add(property.getTag(), property);
                    break;
                }
                MapiProperty existing = properties.findProperty(property.getTag());
                existing.setData(property.getData());
                existing.getMVEntries().clear();
                for (Object entry : property.getMVEntries())
                {
                    existing.getMVEntries().add(entry);
                }
                break;
            }

            default:
                throw new IllegalStateException("Non supported data type is specified in property tag.");
        }
    }
     
     /**
      * Allocates the next free named-property id for the data type from this message's mapping and
      * records a string or numeric name there. The property itself is set on `message`, which may
      * be another instance. A nameId that is neither String nor Long leaves the property unnamed
      * but still set; numeric ids are masked to 32 bits.
      */
     long addNamedPropertyObject(MapiMessage message, int dataType, byte [] data, Object nameId, Guid nameIdGuid) 
     {
        long propId = getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
        MapiProperty namedProp = MapiProperty.create(propId, data);

        if (nameId instanceof String)
            getNamedPropertyMapping().mapStringName(namedProp, (String)nameId, nameIdGuid.copy());
        else if (nameId instanceof Long)
            getNamedPropertyMapping().mapNumericName(namedProp, ((Long)nameId).longValue() & 0xFFFFFFFFL, nameIdGuid.copy());

        message.setProperty(namedProp);

        return propId;
    }
    
    /**
     * The license check may limit the attachment before it is added; the signed and tag arguments
     * are unused.
     */
    @Override
    public void setProperty(MapiAttachment value, long signed, long tag) 
    {
        checkAttachmentLimit(this, value);

        attachments.addMapiAttachment(value);
    }
    
    @Override
    public void setProperty(MapiRecipient value, long signed, long tag) 
    {
        recipients.addMapiRecipient(value);
    }
    
    /**
     * Stores only the low byte of value in a 4-byte buffer, so 0x1FF becomes FF 00 00 00. The
     * property goes into `properties` alone.
     */
    @Override
    public void setProperty(long value, long signed, long tag) 
    {
        byte[] data = new byte [4];
        data[0] = (byte)(value & 0xFF);
        data[1] = (byte)0;
        data[2] = (byte)0;
        data[3] = (byte)0;
        MapiProperty prop = new MapiProperty(tag, MapiProperty.SIGNED_ENCODING, data);
        properties.add(tag, prop);
    }
    
    /**
     * The stream entry is always replaced, while `properties` keeps any existing entry for the
     * tag.
     */
    @Override
    public void setPropertySet(MapiProperty value, long signed, long tag)
    {
        propertyStream.properties.add(tag, value);
        if (!properties.contains(tag))
            properties.add(tag, value);
    }

    /**
     * Replaces the whole property stream; the argument must be a MapiMessagePropertyStream or the
     * cast throws.
     */
    @Override
    public void setProperty(MapiPropertyStream value, long signed, long tag)
    {
        propertyStream = (MapiMessagePropertyStream)value;
    }
    
    /**
     * Every tag except the fixed 269025310 also enters subStorages and so becomes its own stream
     * on save.
     */
    @Override
    public void setProperty(MapiProperty value, long signed, long tag)
    {
        if (tag != 269025310L)
            subStorages.add(tag, value);
        properties.add(tag, value);
    }

    @Override
    public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value)
    {
        namedPropertyMapping = value;
    }

    /**
     * Wraps the message in the item type its message class names, tested case-insensitively in
     * order, so the first matching prefix wins. Calendar items match the class exactly or by
     * either of two dotted prefixes. The typed wrappers receive this instance while the first
     * branch converts a deep clone; an unmatched class throws UnsupportedOperationException.
     */
    public IMapiMessageItem toMapiMessageItem()
    {
        checkNotDisposed();

        if (StringHelper.startsWith(getMessageClass(), "", StringComparison.OrdinalIgnoreCase))
        {
            return (IMapiMessageItem) ObjectConverter.convert(deepClone(), MapiMessage.class);
        }
        else if (StringHelper.startsWith(getMessageClass(), "IPM.StickyNote", StringComparison.OrdinalIgnoreCase))
        {
            return new MapiNote(this);
        }
        else if (StringHelper.startsWith(getMessageClass(), "IPM.Contact", StringComparison.OrdinalIgnoreCase))
        {
            return new MapiContact(this);
        }
        else if (StringHelper.startsWith(getMessageClass(), "IPM.DistList", StringComparison.OrdinalIgnoreCase))
        {
            return new MapiDistributionList(this);
        }
        else if (StringHelper.startsWith(getMessageClass(), "IPM.Activity", StringComparison.OrdinalIgnoreCase))
        {
            return new MapiJournal(this);
        }
        else if (StringHelper.isEqual(getMessageClass(), "IPM.Appointment", StringComparison.OrdinalIgnoreCase) || StringHelper.startsWith(getMessageClass(), "IPM.Appointment.", StringComparison.OrdinalIgnoreCase) || StringHelper.startsWith(getMessageClass(), "IPM.Schedule.meeting.", StringComparison.OrdinalIgnoreCase))
        {
            return new MapiCalendar(this);
        }
        else if (StringHelper.startsWith(getMessageClass(), "", StringComparison.OrdinalIgnoreCase))
        {
            return new MapiTask(this);
        }
        throw new UnsupportedOperationException(StringHelper.format("The {0} message class is not supported by now", new Object[]{getMessageClass()}));
     }
     
    /**
     * Goes through setProperty, so the value lands in the property stream where getFlags reads it.
     */
    public void setMessageFlags(long flags) 
    {
        checkNotDisposed();

        setProperty(MapiProperty.create(MapiPropertyTag.PR_MESSAGE_FLAGS, flags));
     }

    /**
     * A null stream throws; TnefParser writes the whole message.
     */
    void writeTnefStream(ByteStream stream)
    {
        checkNotDisposed();

        if (stream == null)
            throw new IllegalArgumentException("stream");

        new TnefParser(this).writeStream(stream);
    }
     
    /**
     * StreamHelper.execute supplies the ByteStream that the anonymous StreamAction writes the TNEF
     * data to.
     */
    public void saveAsTnef(OutputStream stream)
    {
        StreamHelper.execute(new StreamAction(stream)
        {
            @Override
            public void write(ByteStream ms)
            {
                MapiMessage.this.writeTnefStream(ms);
            }
        });
    }

    /**
     * The file stream is closed in finally, even when writing fails.
     */
    public void saveAsTnef(String fileName)
    {
        checkNotDisposed();

        if (fileName == null)
        {
            throw (new IllegalArgumentException("fileName"));
        }

        if (fileName.length() == 0)
        {
            throw (new IllegalArgumentException("filelName should not be empty."));
        }

        FileStream fileStream = new FileStream(fileName, 2);
        try
        {
            writeTnefStream(fileStream);
        }
        finally
        {
            fileStream.close();
        }
     }
     
    /**
     * Writes the MSG form to a file and closes the file in finally.
     */
    public void save(String fileName) 
    {
        checkNotDisposed();

        if (fileName == null)
        {
            throw (new IllegalArgumentException("fileName"));
        }

        if (fileName.length() == 0)
        {
            throw (new IllegalArgumentException("filelName should not be empty."));
        }

        FileStream fileStream = new FileStream(fileName, 2);
        try
        {
            writeMsgStream(fileStream);
        }
        finally
        {
            fileStream.close();
        }
     }

    /**
     * Saves the message as an MSG compound file in this order: named-property mapping, sub-storage
     * streams, recipient storages, attachment storages, and the property stream last. Saving also
     * changes this message: the cached headers are written back first, and empty multi-valued
     * entries in subStorages are filled from `properties`.
     */
    void writeMsgStream(ByteStream stream)
    {
        checkNotDisposed();

        if (stream == null)
            throw new IllegalArgumentException("stream");

        CompoundFile compoundFile = new CompoundFile(new Guid(""));
        // The mapping is written only when present; messages from the public no-argument
        // constructor may have none.
        if (getNamedPropertyMapping() != null)
        {
            compoundFile.getRootStorage().putSubStorage(getNamedPropertyMapping().getName(), getNamedPropertyMapping().getContent());
        }

        // getHeaders parses and caches the headers if not done yet. A non-empty collection
        // overwrites the transport-headers tag in the store's encoding before the streams are
        // written, so the loop below includes it.
        if (getHeaders() != null && getHeaders().getCount() != 0)
        {
            setProperty(new MapiProperty(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS,
                isStoreUnicodeOk() ? CodePage.UTF16LE.getBytes(headers.toHeaderString()) : CodePage.ASCII.getBytes(headers.toHeaderString())));
        }

        Iterator iterator = subStorages.getKeys().iterator();
        while (iterator.hasNext())
        {
            long tag = (Long) iterator.next();
            // Each stream is named after the full tag in 8 hex digits, so tag 0x1234001F becomes
            // __substg1.0_1234001F.
            String streamName = StringHelper.format("__substg1.0_{0:X8}", new Object[]{Long.valueOf(tag)});
            int type = (int) (tag & 0xffffL);
            switch (type)
            {
                // Multi-valued strings: each value becomes its own stream, and the main stream
                // holds one 4-byte length per value.
                case 4126:
                case 4127:
                {
                    MapiProperty property = subStorages.findProperty(tag);
                    int size = getProperties().findProperty(tag).getMVEntries().size();
                    // An empty value list in subStorages is filled from the matching entry in
                    // `properties`, which must exist for every multi-valued sub-storage tag.
                    if (property.getMVEntries().size() == 0)
                    {
                        for (int i = 0; i < size; i++)
                        {
                            property.getMVEntries().add(getProperties().findProperty(tag).getMVEntries().get(i));
                        }
                    }

                    // Type 4127 values are written as UTF-16, type 4126 values in the message code
                    // page.
                    CodePage encoding = type != 4127 ? CodePage.fromCodePage(getCodePage()) : CodePage.UTF16LE;
                    Stream lengths = new Stream();
                    try
                    {
                        int index = 0;
                        for (Object entry : property.getMVEntries())
                        {
                            // Values that convert to null are written as empty strings, so every
                            // entry keeps its index.
                            String value = ObjectConverter.convert(entry, String.class) != null
                                ? ObjectConverter.convert(entry, String.class) : "";
                            byte[] bytes = encoding.getBytes(StringHelper.concat(new String[]{value, ""}));
                            lengths.write(BitConverter.getBytesInt32(bytes.length), 0, 4);
                            compoundFile.getRootStorage().putStream(StringHelper.format("", new Object[]{streamName, Integer.valueOf(index)}), new Stream(bytes));
                            index++;
                        }
                        compoundFile.getRootStorage().putStream(streamName, new Stream(lengths.toByteArray()));
                    }
                    finally
                    {
                        lengths.close();
                    }
                    break;
                }
                // Multi-valued binary: lengths take 8 bytes each, and entries that convert to null
                // are skipped without using an index.
                case 4354:
                {
                    MapiProperty property = subStorages.findProperty(tag);
                    int size = getProperties().findProperty(tag).getMVEntries().size();
                    if (property.getMVEntries().size() == 0)
                    {
                        for (int i = 0; i < size; i++)
                        {
                            property.getMVEntries().add(getProperties().findProperty(tag).getMVEntries().get(i));
                        }
                    }

                    Stream lengths = new Stream();
                    try
                    {
                        int index = 0;
                        for (Object entry : property.getMVEntries())
                        {
                            byte[] bytes = ObjectConverter.convert(entry, byte[].class);
                            if (bytes != null)
                            {
                                lengths.write(BitConverter.getBytesInt64((long) bytes.length), 0, 8);
                                compoundFile.getRootStorage().putStream(StringHelper.format("", new Object[]{streamName, Integer.valueOf(index)}), new Stream(bytes));
                                index++;
                            }
                        }
                        compoundFile.getRootStorage().putStream(streamName, new Stream(lengths.toByteArray()));
                    }
                    finally
                    {
                        lengths.close();
                    }
                    break;
                }
                default:
                    compoundFile.getRootStorage().putStream(streamName, new Stream(subStorages.findProperty(tag).getData()));
                    break;
            }
        }

        // Recipient storages are numbered by list position in 8 hex digits, starting at 0.
        for (int i = 0; i < recipients.size(); i++)
        {
            compoundFile.getRootStorage().putSubStorage(StringHelper.format("__recip_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)}),
                recipients.get(i).getContent());
        }

        for (int i = 0; i < attachments.size(); i++)
        {
            int attachNumber = i;
            // The storage number is the attachment's PR_ATTACH_NUM when set, otherwise its
            // position; attachment number 10 gives a name ending in #0000000A.
            if (attachments.get(i).getProperties().contains(MapiPropertyTag.PR_ATTACH_NUM))
            {
                attachNumber = attachments.get(i).getProperties().findProperty(MapiPropertyTag.PR_ATTACH_NUM).getInt32();
            }
            String storageName = StringHelper.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(attachNumber)});
            compoundFile.getRootStorage().putSubStorage(storageName, attachments.get(i).getContent());
            // Embedded objects get a class name and a nested storage of their own: MSG content
            // through writeMessageStorage, other OLE data through writeOleStorage.
            if (attachments.get(i).getObjectData() != null)
            {
                ((SortedStorage) compoundFile.getRootStorage().getEntry(storageName)).setClassName("__substg1.0_3701000D");
                if (attachments.get(i).getObjectData().isOutlookMessage())
                {
                    writeMessageStorage(ObjectConverter.convert(compoundFile.getRootStorage().getEntry(storageName), SortedStorage.class),
                        attachments.get(i).getObjectData());
                }
                else
                {
                    writeOleStorage(ObjectConverter.convert(compoundFile.getRootStorage().getEntry(storageName), SortedStorage.class),
                        attachments.get(i).getObjectData());
                }
            }
        }

        // The property stream goes in last, after the header update above has reached it.
        compoundFile.getRootStorage().putStream(getPropertyStream().getName(), getPropertyStream().getContent());
        compoundFile.save(stream);
    }
     
    /**
     * Saves the message to the stream in the kind the options name (Outlook MSG, or EML/MHTML through the
     * MailMessage it converts to).
     */
    public void save(OutputStream stream, SaveOptions options)
    {
        // Both MSG save types go through the same writer. Whether strings come out as Unicode
        // depends on the store mask already in the message, not on which of the two types is
        // requested.
        if (options.getSaveType() == MailMessageSaveType.getOutlookMessageFormat()
                || options.getSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode())
        {
            save(stream);
            return;
        }
        // Other save types convert through the interpreter registered for this message class and
        // let the resulting object save itself.
        MailMessageInterpretorFactory.getInstance().getIntepretor(getMessageClass()).interpret(this)
                .save(stream, options.getSaveType());
    }

    public void save(OutputStream stream)
    {
        StreamHelper.execute(new StreamAction(stream)
        {
            @Override
            public void write(ByteStream ms)
            {
                MapiMessage.this.writeMsgStream(ms);
            }
        });
    }
    
    /**
     * Sets the body from text. Type 0 stores plain text and removes every RTF body property, type
     * 1 converts the text into an RTF document first, and type 2 takes it as RTF already; other
     * values throw.
     */
    public void setBodyContent(String content, int contentType)
    {
        checkNotDisposed();

        if (content == null)
            throw new IllegalArgumentException("content", "The body content can not be null.");
        // Encoded with the same encoding setProperty later decodes with: UTF-16 on a Unicode
        // store, the message code page otherwise. Only type 0 uses these bytes.
        byte[] bytes_content = isStoreUnicodeOk() ? CodePage.UTF16LE.getBytes(content) : CodePage.fromCodePage(getCodePage()).getBytes(content);

        switch (contentType)
        {
            case 0:
                setProperty(new MapiProperty(MapiPropertyTag.PR_BODY, bytes_content));

                // Compressed RTF is removed from all three views and decompressed RTF from
                // `properties`, so neither RTF form remains to be read back.
                getSubStorages().remove(Long.valueOf(MapiPropertyTag.PR_RTF_COMPRESSED));
                getProperties().remove(Long.valueOf(MapiPropertyTag.PR_RTF_COMPRESSED));
                getPropertyStream().properties.remove(Long.valueOf(MapiPropertyTag.PR_RTF_COMPRESSED));
                getProperties().remove(Long.valueOf(MapiPropertyTag.PR_RTF_DECOMPRESSED));

                break;

            case 1:
                // RtfCodec.toRtfDocument is the same conversion copyMessageProperties applies to
                // HTML bodies.
                setBodyRtf(RtfCodec.toRtfDocument(content));
                break;

            case 2:
                setBodyRtf(content);
                break;

            default:
                throw new IllegalArgumentException("Parameter name: contentType");
        }
    }
    
    /**
     * Delegates to the shared MapiNodeFactory2 instance.
     */
    @Override
    public MapiNode createMapiNode(String tag)
    {
        checkNotDisposed();
        return MapiNodeFactory2.getInstance().createMapiNode(tag);

     }
     
    /**
     * Copies the message by saving it as MSG into memory and reading it back. The copy therefore
     * holds only what writeMsgStream saves, and the save also applies its side effects to this
     * message.
     */
    @Override
    public Object deepClone() 
    {
        checkNotDisposed();

    	Stream ms = new Stream();
        MapiMessage retVal;
        try
        {
    	    writeMsgStream(ms);
    	    retVal = readFromStream(ms);
    	    ms.close();
        }
        finally
        {
            ms.close();
        }
        return retVal;
    }

    /**
     * Builds a message around an existing property collection and fills subStorages and the
     * property stream from it. The code page comes from PR_INTERNET_CPID, otherwise from ASCII.
     * With removeNamedProperties, named tags are removed from the caller's collection itself.
     */
    static MapiMessage fromProperties2(MapiPropertyCollection properties, boolean removeNamedProperties)
    {
        String attachPrefix = "";
        long iid = 50391559L;

        int codePage = properties.contains(MapiPropertyTag.PR_INTERNET_CPID) ? properties.findProperty(MapiPropertyTag.PR_INTERNET_CPID).getInt32() : CodePage.ASCII.getCodePage();

        if (properties == null)
            throw new IllegalArgumentException("properties");

        if (properties.getCount() == 0)
            throw new IllegalArgumentException("properties should not be empty.");

        if (removeNamedProperties)
        {
            // Keys are copied into an array first, so the removals do not happen while the key set
            // is being iterated.
            for(long propertyId : (Long[]) properties.getKeys().toArray(new Long[properties.getKeys().size()] ))
            {
                if (propertyId >> 16 >= 32768L && propertyId >> 16 <= 65534L)
                    properties.remove(Long.valueOf(propertyId));
            }
        }

        // The message shares this collection as its `properties`.
        MapiMessage message = new MapiMessage(properties);

        for(Map.Entry entry : (Set<Map.Entry>) properties.entrySet())
        {
            MapiProperty property = (MapiProperty)entry.getValue();
            // The decompressed RTF body stays in memory only; setProperty keeps it out of the sub storages too.
            if (property.getData() == null || property.getTag() == MapiPropertyTag.PR_RTF_DECOMPRESSED)
                continue;

            // For entries whose name starts with attachPrefix, the value is copied into
            // subStorages and the stream according to its type.
            if (property.getName().startsWith(attachPrefix))
            {
                switch (property.getDataType())
                {
                    // Code-page strings use the PR_INTERNET_CPID encoding. If that cannot be
                    // loaded, PR_MESSAGE_CODEPAGE or ASCII's code page replaces it, and because
                    // codePage is reassigned the replacement also applies to later entries.
                    case 30:
                        CodePage encoding;
                        try
                        {
                            encoding = CodePage.fromCodePage(codePage);
                        }
                        catch (Exception e)
                        {
                            codePage = properties.contains(MapiPropertyTag.PR_MESSAGE_CODEPAGE) ? properties.findProperty(MapiPropertyTag.PR_MESSAGE_CODEPAGE).getInt32() : CodePage.ASCII.getCodePage();
                            encoding = CodePage.fromCodePage(codePage);
                        }
                        message.setPropertyString(
                            message.subStorages,
                            message.propertyStream,
                            ((Long)entry.getKey()).longValue(),
                            property.getString(codePage) != null ? property.getString(codePage) : "",
                            encoding);
                        break;
                    // UTF-16 strings need no code page.
                    case 31:
                        message.setPropertyString(
                            message.subStorages,
                            message.propertyStream,
                            ((Long)entry.getKey()).longValue(),
                            property.getString() != null ? property.getString() : "",
                            CodePage.UTF16LE);
                        break;
                    default:
                        message.setPropertyBytes(message.subStorages, message.propertyStream, ((Long)entry.getKey()).longValue(), property.getData(), iid);
                        break;
                }
            }

            // For entries whose name matches the literal compared here, binary and multi-valued
            // types go to setPropertyBytes and 8-byte values go to the property stream only.
            if (StringHelper.equalsNullSafe(property.getName(), "")
                && (property.getDataType() == 258 || property.getDataType() == 4354 || property.getDataType() == 4127 || property.getDataType() == 4126))
            {
                message.setPropertyBytes(message.subStorages, message.propertyStream, ((Long)entry.getKey()).longValue(), property.getData(), iid);
            }
            else if (StringHelper.equalsNullSafe(property.getName(), "") && ((MapiProperty)entry.getValue()).getData().length == 8)
            {
                message.propertyStream.getProperties().add((Long)entry.getKey(), (MapiProperty)entry.getValue());
            }
        }

        // Later named-property lookups need a mapping, which this wrapping constructor does not
        // create.
        message.ensureNamedPropertyMapping();
        return message;
    }

    /**
     * Starts from the MailMessage's TNEF content and overlays dates, sender, recipients and flags.
     * The result is then converted to the requested string layout.
     */
    static MapiMessage fromMailMessageCore(MailMessage msg, int format)
    {
        MapiMessage m = msg.getTnefContent().toMapiMessage();

        // A 0 or 1 offset added to string tags, as in fromSignedMailMessage.
        int codePage = 0;

        if (format == 1)
        {
            codePage = 1;
        }
        else
        {
            codePage = 0;
        }
        // Dates are written only when the message date is not EMPTY; otherwise the TNEF values
        // stay.
        if (!DateTimeValue.sameAs(msg.getDateTimeInternal(), DateTimeValue.EMPTY))
        {
            m.setProperty(MapiProperty.create(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, msg.getDateTimeInternal().copyValue()));
            m.setProperty(MapiProperty.create(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME, msg.getDateTimeInternal().copyValue()));
        }

        // The caller's MailMessage is changed here: a missing Sender is filled from From.
        if (msg.getSender() == null && msg.getFrom() != null)
        {
            msg.setSender(msg.getFrom());
        }

        if (msg.getSender() != null)
        {
            String emailAddress = msg.getSender().getAddress();
            // Strings are encoded to match the tag offset: UTF-16 for format 1, ASCII otherwise.
            byte [] senderEmailBytes = format == 1 ? CodePage.UTF16LE.getBytes(emailAddress) : CodePage.ASCII.getBytes(emailAddress);

            String senderName = msg.getSender().getDisplayName().length() > 0 ? msg.getSender().getDisplayName() : msg.getSender().getAddress();
            byte [] senderNameBytes = format == 1 ? CodePage.UTF16LE.getBytes(senderName) : CodePage.ASCII.getBytes(senderName);

            // The search key and entry id are built as in setSenderEmailAddress and shared by the
            // sender and sent-representing tags.
            String searchKeyString = StringHelper.format("", new Object[]{emailAddress.toUpperCase()});
            byte [] searchKey = CodePage.ASCII.getBytes(searchKeyString);

            m.setProperty(new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_SEARCH_KEY, searchKey));
            m.setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_SEARCH_KEY, searchKey));

            byte [] entryID = BinaryHelper.buildAuthBlob(emailAddress, "");

            m.setProperty(new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_ENTRYID, entryID));
            m.setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_ENTRYID, entryID));

            m.setProperty(new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_NAME + codePage, senderNameBytes));
            m.setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_NAME + codePage, senderNameBytes));

            m.setProperty(new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_EMAIL_ADDRESS + codePage, senderEmailBytes));

            // The sender address tag is written only for an empty or valid address, while the
            // sent-representing address tag is always written.
            if (StringHelper.isNullOrEmpty(emailAddress) || (BinaryHelper.isEmail(emailAddress)))
            {
                m.setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS + codePage, senderEmailBytes));
            }
        }
        // TNEF recipients are replaced only when To is non-empty. CC and BCC are handled inside
        // this branch, so a message with no To keeps its TNEF recipients.
        if (msg.getTo() != null && msg.getTo().size() != 0)
        {
            m.recipients.clear();

            for(MailAddress address : (Iterable<MailAddress>) msg.getTo())
            {
                // The row index is the current recipient count, so numbering runs on across To, CC
                // and BCC: two To entries and one CC entry give the CC recipient index 2.
                MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(), 1, m.getRecipients().size(), format, m.getCodePage());
                m.recipients.addMapiRecipient(recipient);
            }
            String toDisplayName = joinDisplayNames(msg.getTo());
            byte [] to_bytes = format == 1 ? CodePage.UTF16LE.getBytes(toDisplayName) : CodePage.ASCII.getBytes(toDisplayName);
            m.setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_TO + codePage, to_bytes));

            if (msg.getCC() != null && msg.getCC().size() != 0)
            {
                for(MailAddress address : (Iterable<MailAddress>) msg.getCC())
                {
                    MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(), 2, m.getRecipients().size(), format, m.getCodePage());
                    m.recipients.addMapiRecipient(recipient);
                }
                String ccDisplayName = joinDisplayNames(msg.getCC());
                byte [] cc_bytes = format == 1 ? CodePage.UTF16LE.getBytes(ccDisplayName) : CodePage.ASCII.getBytes(ccDisplayName);
                m.setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_CC + codePage, cc_bytes));
            }

            if (msg.getCC() != null)
            {
                String bccDisplayName = joinDisplayNames(msg.getBcc());
                byte [] bcc_bytes = format == 1 ? CodePage.UTF16LE.getBytes(bccDisplayName) : CodePage.ASCII.getBytes(bccDisplayName);
                m.setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_BCC + codePage, bcc_bytes));
                for(MailAddress address : (Iterable<MailAddress>) msg.getBcc())
                {
                    MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(), 3, m.getRecipients().size(), format, m.getCodePage());
                    m.recipients.addMapiRecipient(recipient);
                }
            }
        }
        // Flag 0x1 is always set, plus 0x10 when attachments exist; this replaces any flags
        // carried in the TNEF content.
        long flags = 0x00000001L;
        if (m.getAttachments().size() > 0)
            flags |= 0x00000010L;
        m.setMessageFlags(flags);

        // When the TNEF store layout differs from the requested format, a converted deep copy is
        // returned instead of m.
        if (format == 1 && !m.isStoreUnicodeOk())
        {
            return m.toUnicodeStore();
        }
        else if (format == 0 && m.isStoreUnicodeOk())
        {
            return m.toAnsiStore();
        }
        else
        {
            return m;
        }
    }

    /**
     * Takes the calendar path as soon as any alternate view is text/calendar. Otherwise it copies
     * the mail fields into a blank shell built with address checks off.
     */
    static MapiMessage fromAlternateViews(MailMessage msg, int format)
    {
        boolean isCalendar = false;

        for (AlternateView view : (Iterable<AlternateView>) msg.getAlternateViews())
        {
            if ("text/calendar".equals(view.getContentType().getMediaType()))
            {
                isCalendar = true;
                break;
            }
        }

        if (isCalendar)
        {
            return fromCalendarMessage(msg, format);
        }

        // The format-specific tag is chosen here, but setStringPropertyValue rewrites its type to
        // match the store anyway.
        long propId = format == 1 ? MapiPropertyTag.PR_SENT_REPRESENTING_ADDRTYPE_W : MapiPropertyTag.PR_SENT_REPRESENTING_ADDRTYPE;
        MapiMessage result = copyMailFields(msg, new MapiMessage("", "", "", "", format, false), format);
        result.setStringPropertyValue(propId, "");

        return result;
    }

    /**
     * Returns the tag of the named property with the given numeric id, or 1 when none matches;
     * callers treat 1 as not found. Each call rebuilds the named collection through
     * getNamedProperties.
     */
    long findTagByPropertyId(int id)
    {
        Iterator iterator = getNamedProperties().getValues().iterator();
        while (iterator.hasNext())
        {
            MapiNamedProperty property = (MapiNamedProperty) iterator.next();
            if ((property.propertyId & 0xFFFFFFFFL) == id)
                return property.getTag();
        }
        return 1L;
    }
    
    /**
     * Returns a deep copy in which every code-page string in the message, its recipients and its
     * attachments becomes UTF-16. The copy's store is then marked Unicode with mask 265849; the
     * original message is unchanged.
     */
    MapiMessage toUnicodeStore()
    {
        MapiMessage clnMessage = (MapiMessage) deepClone();
        toUnicodeStrings(clnMessage.getProperties(), clnMessage.getPropertyStream());
        toUnicodeStrings(clnMessage.getSubStorages(), clnMessage.getPropertyStream());
        for(MapiRecipient recipient : (Iterable<MapiRecipient>) clnMessage.getRecipients())
        {
            toUnicodeStrings(recipient.getSubStorages(), recipient.getPropertyStream());
        }
        for(MapiAttachment attachment : (Iterable<MapiAttachment>) clnMessage.getAttachments())
        {
            toUnicodeStrings(attachment.getSubStorages(), attachment.getPropertyStream());
        }
        // The mask goes into the property stream only.
        MapiProperty storeSupportMask = MapiProperty.create(MapiPropertyTag.PR_STORE_SUPPORT_MASK, 265849L);
        clnMessage.getPropertyStream().getProperties().add(MapiPropertyTag.PR_STORE_SUPPORT_MASK, storeSupportMask);
        return clnMessage;
    }

    
    /**
     * Mirror of toUnicodeStore: UTF-16 strings become ASCII and the mask becomes 3705.
     */
    MapiMessage toAnsiStore()
    {
        MapiMessage clnMessage = (MapiMessage) deepClone();
        toAnsiStrings(clnMessage.getProperties(), clnMessage.getPropertyStream());
        toAnsiStrings(clnMessage.subStorages, clnMessage.getPropertyStream());
        for(MapiRecipient recipient : (Iterable<MapiRecipient>) clnMessage.getRecipients())
        {
            toAnsiStrings(recipient.getSubStorages(), recipient.getPropertyStream());
        }
        for(MapiAttachment attachment : (Iterable<MapiAttachment>) clnMessage.getAttachments())
        {
            toAnsiStrings(attachment.getSubStorages(), attachment.getPropertyStream());
        }
        MapiProperty storeSupportMask = MapiProperty.create(MapiPropertyTag.PR_STORE_SUPPORT_MASK, 3705L);
        clnMessage.getPropertyStream().getProperties().add(MapiPropertyTag.PR_STORE_SUPPORT_MASK, storeSupportMask);
        return clnMessage;
     }

    
    /**
     * Name lookup is case-insensitive and returns the first match, or 1 when none is found; a null
     * or empty name throws.
     */
    long findTagByName(String name) 
    {
        if (StringHelper.isNullOrEmpty(name))
            throw new IllegalArgumentException("name");

        Iterator iterator = getNamedProperties().getValues().iterator();
        while (iterator.hasNext())
        {
            MapiNamedProperty property = (MapiNamedProperty) iterator.next();
            if (property.getNameId() != null && StringHelper.isEqual(name, property.getNameId(), StringComparison.OrdinalIgnoreCase))
                return property.getTag();
        }

        return 1L;
     }
     
    /**
     * Rebuilds the To, CC or BCC display string for recipient type 1, 2 or 3 by joining the
     * matching recipients' names with "; ", so "Ann" and "Bob" give "Ann; Bob". On a Unicode store
     * the tag plus 1 receives UTF-16 text; any other type leaves propId at 0.
     */
    void updateDisplayNames(int recipientType)
    {
        long propId = 0;
        if (recipientType == 1)
            propId = MapiPropertyTag.PR_DISPLAY_TO;
        else if (recipientType == 2)
            propId = MapiPropertyTag.PR_DISPLAY_CC;
        else if (recipientType == 3)
            propId = MapiPropertyTag.PR_DISPLAY_BCC;

        String display = "";
        for(MapiRecipient recipient : (Iterable<MapiRecipient>) getRecipients())
        {
            if (recipient.getRecipientType() == recipientType)
            {
                if (!StringHelper.equalsNullSafe(display, ""))
                    display = StringHelper.concat(display, "; ");
                display = StringHelper.concat(display, recipient.getDisplayName());
            }
        }

        MapiProperty prop = isStoreUnicodeOk() ? new MapiProperty(propId + 1L, CodePage.UTF16LE.getBytes(display)) : new MapiProperty(propId, CodePage.fromCodePage(getCodePage()).getBytes(display));
        setProperty(prop);
    }

    /**
     * Acts only when attachments exist: it writes PR_HASATTACH and adds 0x10 to the message flags
     * if missing. It never clears either value when attachments are removed.
     */
    void updateAttachmentFlags() 
    {
        long pr_hasattach_flag = 0x00000010L;

        long prop_flags = getFlags();
        if (getAttachments().size() > 0)
        {
            setProperty(MapiProperty.create(MapiPropertyTag.PR_HASATTACH, hasAttachValue));
            if ((prop_flags & pr_hasattach_flag) != pr_hasattach_flag)
            {
                setMessageFlags(prop_flags | pr_hasattach_flag);
            }
        }
    }

    /**
     * Reuses the tag already mapped to this numeric id, otherwise allocates the next id for the
     * data type and maps it, then sets the value. Because of the reuse, a second call with the
     * same id replaces the first value, as fromCalendar does for id 33301.
     */
    void addNamedPropertyById(int dataType, byte [] data, long propId, Guid setid)
    {
        MapiProperty namedProp;

        long tag = findTagByPropertyId((int)propId);

        if (tag != 1L)
        {
            namedProp = MapiProperty.create(tag, data);
        }
        else
        {
            namedProp = MapiProperty.create(getNamedPropertyMapping().getNextAvailablePropertyId(dataType), data);

            getNamedPropertyMapping().mapNumericName(namedProp, propId, setid.copy());
        }

        setProperty(namedProp);
     }
     
     /**
      * Same lookup as addNamedPropertyById. The new property object starts with no values, and the
      * list's items are appended in order.
      */
     void addNamedPropertyValues(int dataType, byte [] data,
         long propId, Guid setid, List list)
     {
        MapiProperty namedProp;

        long tag = findTagByPropertyId((int)propId);

        if (tag != 1L)
        {
            namedProp = MapiProperty.create(tag, data);
        }
        else
        {
            namedProp = MapiProperty.create(getNamedPropertyMapping().getNextAvailablePropertyId(dataType), data);

            getNamedPropertyMapping().mapNumericName(namedProp, propId, setid.copy());
        }

        for(Object value : list)
        {
            namedProp.getMVEntries().add(value);
        }
        setProperty(namedProp);
    }
    
    /**
     * Same as addNamedPropertyById but keyed by a string name, matched case-insensitively through
     * findTagByName.
     */
    void addNamedPropertyByName(int dataType, byte [] data,
         String name, Guid setid)
     {
        MapiProperty namedProp;

        long tag = findTagByName(name);

        if (tag != 1L)
        {
            namedProp = MapiProperty.create(tag, data);
        }
        else
        {
            namedProp = MapiProperty.create(getNamedPropertyMapping().getNextAvailablePropertyId(dataType), data);

            getNamedPropertyMapping().mapStringName(namedProp, name, setid.copy());
        }

        setProperty(namedProp);
     }
     
    /**
     * Fixed eight bytes that updateAttachmentFlags writes into PR_HASATTACH. The array is shared
     * by all instances, so changing it affects every later write.
     */
    private static byte [] hasAttachValue = new byte[]{0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74, 0x00};
    /**
     * Order matters: addLinkedResource maps each index to a file extension, 0 to .jpg through 4 to
     * .tiff.
     */
    private static final EnumLookup imageMediaTypes = new EnumLookup("image/jpeg", "image/bmp", "image/gif", "image/png", "image/tiff");

    /**
     * Builds the message from the text/calendar views; each such view is parsed, and the last one
     * that yields a component replaces the message. Attachments are then added, and when subject,
     * body and From are all set, the ordinary message properties too.
     */
    private static MapiMessage fromCalendarMessage(MailMessage msg, int format)
    {
        MapiMessage message = new MapiMessage();
        for (AlternateView view : (Iterable<AlternateView>) msg.getAlternateViews())
        {
            if ("text/calendar".equals(view.getContentType().getMediaType()))
            {
                // The view stream is rewound so that a stream read earlier is parsed from its
                // start.
                if (view.getDataStream().position() != 0L)
                    view.getDataStream().seek(0L, 0);

                CalendarComponent2 calendarComp = CalendarComponent2.parse(view.getDataStream());
                if (calendarComp != null)
                {
                    message = fromCalendar(calendarComp, format, msg.getFrom() != null ? msg.getFrom().getAddress() : "");
                }
            }
        }

        // With attachments, PR_HASATTACH is set to 1 and flag 0x10 added before the attachments
        // are copied with original dates kept.
        if (msg.getAttachments().size() != 0)
        {
            message.setProperty(MapiProperty.create(MapiPropertyTag.PR_HASATTACH, 1L));
            if ((message.getFlags() & 0x10L) != 16L)
            {
                message.setMessageFlags(message.getFlags() | 0x10L);
            }
        }

        Iterator iterator = msg.getAttachments().iterator();
        while (iterator.hasNext())
        {
            message.addAttachment((Attachment) iterator.next(), format, true);
        }

        if (!StringHelper.isNullOrEmpty(msg.getSubject()) && msg.getBody() != null && msg.getFrom() != null)
        {
            message.copyMessageProperties(msg, format);
        }

        // PR_RTF_IN_SYNC is cleared last, after any body properties copied above.
        message.setProperty(MapiProperty.create(MapiPropertyTag.PR_RTF_IN_SYNC, 0L));
        return message;
    }

    /**
     * Copies a MailMessage into the blank shell: code page, message properties, recipients,
     * reply-to, attachments, linked resources and calendar views. It finishes by setting the
     * attachment flags.
     */
    private static MapiMessage copyMailFields(MailMessage msg, MapiMessage message, int format)
    {
        // A preferred encoding named Unicode leaves the code page unchanged. Code page 20866 is
        // replaced by its Windows code page, and any other encoding uses its own number.
        if (msg.getPreferredTextEncodingInternal() != null
            && StringHelper.compare(msg.getPreferredTextEncodingInternal().getEncodingName(), "Unicode", StringComparison.OrdinalIgnoreCase) != 0)
        {
            message.codePage = msg.getPreferredTextEncodingInternal().getCodePage() == 20866
                ? msg.getPreferredTextEncodingInternal().getWindowsCodePage() : msg.getPreferredTextEncodingInternal().getCodePage();
        }

        // copyMessageProperties must run after the code page is set, since it chooses its string
        // encoding from it.
        message.copyMessageProperties(msg, format);
        // The shell's recipient and attachment lists are cleared, then To, CC and BCC are added in
        // that order with running indexes.
        message.recipients.clear();
        message.attachments.clear();

        for (MailAddress address : (Iterable<MailAddress>) msg.getTo())
        {
            MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(), 1, message.getRecipients().size(), format, message.getCodePage());
            message.recipients.addMapiRecipient(recipient);
        }

        for (MailAddress address : (Iterable<MailAddress>) msg.getCC())
        {
            MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(), 2, message.getRecipients().size(), format, message.getCodePage());
            message.recipients.addMapiRecipient(recipient);
        }

        for (MailAddress address : (Iterable<MailAddress>) msg.getBcc())
        {
            MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(), 3, message.getRecipients().size(), format, message.getCodePage());
            message.recipients.addMapiRecipient(recipient);
        }

        if (msg.getReplyToList() != null && msg.getReplyToList().size() != 0)
        {
            String replyTo = "";
            for (MailAddress address : (Iterable<MailAddress>) msg.getReplyToList())
            {
                if (!BinaryHelper.isEmail(address.getAddress()) && message.findRecipientEntryId(address.getAddress()) == null)
                    continue;

                replyTo = StringHelper.concat(replyTo, StringHelper.format("{0}; ", new Object[]{address.getAddress()}));
            }
            if (!StringHelper.isNullOrEmpty(replyTo))
            {
                message.setReplyTo(replyTo);
            }
        }

        Iterator iterator = msg.getAttachments().iterator();
        while (iterator.hasNext())
        {
            // Attachments follow the message's preserve-dates setting; fromCalendarMessage always
            // passes true instead.
            message.addAttachment((Attachment) iterator.next(), format, msg.getPreserveOriginalDates());
        }

        int calendarCounter = 1;
        for (int viewIndex = 0; viewIndex < msg.getAlternateViews().size(); viewIndex++)
        {
            AlternateView view = (AlternateView) msg.getAlternateViews().get(viewIndex);
            if (view.getLinkedResources() != null)
            {
                for (int resourceIndex = 0; resourceIndex < view.getLinkedResources().size(); resourceIndex++)
                {
                    // Linked resources of a view get counter viewIndex * 10 + resourceIndex + 1,
                    // so the third resource of the second view gets 1 * 10 + 2 + 1 = 13.
                    // addLinkedResource puts this number into generated file names.
                    message.addLinkedResource(view.getLinkedResources().get(resourceIndex), format,
                        viewIndex * 10 + resourceIndex + 1, msg.getPreserveOriginalDates());
                }
            }

            // Each calendar view is also kept as an attachment, named from its content type or
            // from a running counter starting at 1.
            if ("text/calendar".equals(view.getContentType().getMediaType()))
            {
                String name = !StringHelper.isNullOrEmpty(view.getContentType().getName())
                    ? view.getContentType().getName()
                    : StringHelper.format("", new Object[]{Integer.valueOf(calendarCounter++)});
                message.addAttachment(new Attachment(view.getDataStream(), name, view.getContentType().getMediaType()), format,
                    msg.getPreserveOriginalDates());
            }
        }

        // Message-level linked resources are numbered from 1 by their own index.
        for (int resourceIndex = 0; resourceIndex < msg.getLinkedResources().size(); resourceIndex++)
        {
            message.addLinkedResource(msg.getLinkedResources().get(resourceIndex), format, resourceIndex + 1,
                msg.getPreserveOriginalDates());
        }

        // When there are linked resources but no regular attachments, a boolean named property
        // with a fixed id and property set is set to true.
        if (msg.getAttachments().size() == 0 && msg.getLinkedResources().size() != 0)
        {
            MapiProperty property = MapiProperty.create(message.getNamedPropertyMapping().getNextAvailablePropertyId(11), 1L);
            message.setProperty(property);
            message.getNamedPropertyMapping().mapNumericName(property, 34068L, new Guid(""));
        }

        message.updateAttachmentFlags();
        return message;
    }

    private static String joinDisplayNames(MailAddressCollection collection)
    {
        StringBuilder builder = new StringBuilder(100);
        for (int i = 0; i < collection.size(); i++)
        {
            String displayName = collection.get(i).getDisplayName();
            if (displayName.length() > 0)
            {
                builder.append(displayName).append(";");
            }
            else
            {
                builder.append(collection.get(i).getAddress()).append(";");
            }
        }

        // Drops the separator after the last entry.
        if (builder.length() > 0)
        {
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Returns RTF for a body: the first argument decoded through RtfCodec.decodeSafeDefault when
     * non-empty, else the plain text through RtfCodec.encode. Exceptions from either step are
     * ignored, and when both give nothing a fixed minimal RTF document is returned.
     */
    private static String extractRtfText(String bodyRtf, String bodyPlain)
    {
        String res = null;

        if (bodyRtf.length() > 0)
        {
            try
            {
                res = RtfCodec.decodeSafeDefault(bodyRtf);
            }
            catch (Exception e)
            {
            }
        }

        if (res == null && bodyPlain.length() > 0)
        {
            try
            {
                res = RtfCodec.encode(bodyPlain);
            }
            catch (Exception e)
            {
            }
        }

        if (res != null )
        {
            return res;
        }
        else
        {
            return "{\\rtf1\\fromtext\\ansi\\ansicpg936\\deff0\\deflang1033\\deflangfe2052{\\fonttbl{\\f0\\fswiss\\fcharset0 Arial;}}\r\n"
                   + "{\\*\\generator Msftedit 5.41.15.1507;}\\viewkind4\\uc1\\pard\\f0\\fs20\\par\r\n}";
        }

     }

    /**
     * Looks for plain text in this order: TextBody, Body, then the first text/plain view, read
     * with its parent's preferred encoding or UTF-8. Returns "" if none is found.
     */
    private static String extractPlainText(MailMessage msg)
    {
        String textBody = msg.getTextBody();
        if (!StringHelper.isNullOrEmpty(textBody))
            return textBody;

        if (!StringHelper.isNullOrEmpty(msg.getBody()))
            return msg.getBody();

        for (int i = 0; i < msg.getAlternateViews().size(); i++)
        {
            AlternateView view = (AlternateView) msg.getAlternateViews().get(i);
            if (StringHelper.compare(view.getContentType().getMediaType(), "text/plain") == 0)
            {
                try
                {
                    CodePage encoding = view.getParentEntity().getPreferredTextEncodingInternal() != null
                        ? view.getParentEntity().getPreferredTextEncodingInternal() : CodePage.UTF8;
                    return new StreamTextReader(view.getDataStream(), encoding).readToEnd();
                }
                finally
                {
                    // The view stream is rewound after reading so later readers start at the
                    // beginning; a failed rewind is ignored.
                    try
                    {
                        view.getDataStream().seek(0L, 0);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
        return "";
    }

    /**
     * Same search for HTML: HtmlBody, then the first text/html view.
     */
    private static String extractHtmlText(MailMessage msg)
    {
        String htmlBody = msg.getHtmlBody();
        if (!StringHelper.isNullOrEmpty(htmlBody))
            return htmlBody;

        for (int i = 0; i < msg.getAlternateViews().size(); i++)
        {
            AlternateView view = (AlternateView) msg.getAlternateViews().get(i);
            if (StringHelper.compare(view.getContentType().getMediaType(), "text/html") == 0)
            {
                try
                {
                    CodePage encoding = view.getParentEntity().getPreferredTextEncoding() != null
                        ? view.getParentEntity().getPreferredTextEncodingInternal() : CodePage.UTF8;
                    return new StreamTextReader(view.getDataStream(), encoding).readToEnd();
                }
                finally
                {
                    try
                    {
                        view.getDataStream().seek(0L, 0);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
        return "";
    }

    /**
     * Reads the whole data stream of the first alternate view whose media type matches the literal
     * compared here, starting at position 0. The loop stops at that view even when its stream is
     * null, and null is returned when no view matches.
     */
    private static byte[] extractBodyBytes(MailMessage msg)
    {
        byte[] data = null;
        for (AlternateView view : (Iterable<AlternateView>) msg.getAlternateViews())
        {
            if (StringHelper.compare(view.getContentType().getMediaType(), "", StringComparison.OrdinalIgnoreCase) != 0)
                continue;

            if (view.getDataStream() != null)
            {
                // The buffer size is the stream length cast to int.
                data = new byte[(int) view.getDataStream().length()];
                view.getDataStream().seek(0L, 0);
                view.getDataStream().read(data, 0, data.length);
            }
            break;
        }
        return data;
    }
     
    /**
     * Converts one MailMessage attachment and appends it. An attached message/rfc822 becomes an
     * embedded MSG, and any other attachment is copied as bytes; its MIME type and content id are
     * then stored on the MAPI attachment.
     */
    private void addAttachment(Attachment attachment, int format, boolean preserveDate)
    {
        final String allowedChars = "";
        boolean isCalendar = false;
        MapiAttachment mapiAttachment;

        // The nested message is loaded as EML. Its file name is the attachment name with every
        // occurrence of allowedChars removed, or the nested subject when the name is empty, with
        // .msg appended.
        if ("message/rfc822".equals(attachment.getContentType().getMediaType()))
        {
            MailMessage msg = MailMessage.loadFromStreamWithFormat(attachment.getDataStream(), MessageFormat.getEml());
            String fileName = StringHelper.concat(new String[]{StringHelper.isNullOrEmpty(attachment.getName())
                ? msg.getSubject()
                : attachment.getName().replace(allowedChars, ""), ".msg"});

            // Scans every view rather than stopping at the first calendar view; the flag only has
            // to be set once.
            Iterator iterator = msg.getAlternateViews().iterator();
            while (iterator.hasNext())
            {
                if ("text/calendar".equals(((AlternateView) iterator.next()).getContentType().getMediaType()))
                {
                    isCalendar = true;
                }
            }

            MapiMessage message;
            if (isCalendar)
            {
                // Nested calendar messages go through fromSimpleMessage, which always uses format
                // 1.
                message = fromSimpleMessage(msg);
                copyNamedProperties(message);
            }
            else
            {

                // A nested message whose preferred encoding is UTF-8 is converted in format 1
                // whatever the outer format, and takes the outer message's code page.
                if (msg.getPreferredTextEncodingInternal() != null && msg.getPreferredTextEncodingInternal().equals(CodePage.UTF8))
                {
                    message = fromMailMessage(msg, 1);
                    message.codePage = codePage;
                }
                else
                {
                    message = fromMailMessage(msg, format);
                }

                // The nested message's named properties are registered again through this
                // message's mapping.
                copyNamedProperties(message);
            }

            // The current attachment count becomes the new attachment's number.
            mapiAttachment = new MapiAttachment(fileName, message, attachments.size(), format, preserveDate);
        }
        else
        {
            String fileName;
            // Only application/octet-stream attachments whose name ends in .msg have their name
            // cleaned.
            if ("application/octet-stream".equals(attachment.getContentType().getMediaType()) && attachment.getName().endsWith(".msg"))
            {
                fileName = attachment.getName().replace(allowedChars, "");
            }
            else
            {
                fileName = attachment.getName();
            }

            byte [] data;
            Stream ms = new Stream();
            try
            {
                attachment.writeContent(ms);
                data = ms.toByteArray();
            }
            finally
            {
                ms.close();
            }

            mapiAttachment = new MapiAttachment(fileName, data, attachments.size(), format, preserveDate, codePage);
        }

        // The MIME type is stored in the tag variant of the format, and an existing PR_ATTACH_SIZE
        // grows by the stored MIME bytes. Size 1000 with "image/png" in UTF-16 (18 bytes) becomes
        // 1018.
        if (attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType()))
        {
            byte [] value;
            if (format == 1)
            {
                value = CodePage.UTF16LE.getBytes(attachment.getContentType().getMediaType());
                mapiAttachment.setProperty(new MapiProperty(MapiPropertyTag.PR_ATTACH_MIME_TAG_W, value));
            }
            else
            {
                value = CodePage.ASCII.getBytes(attachment.getContentType().getMediaType());
                mapiAttachment.setProperty(new MapiProperty(MapiPropertyTag.PR_ATTACH_MIME_TAG, value));
            }

            int[] sizeHolder = {0};

            boolean found = mapiAttachment.tryGetPropertyInt32(MapiPropertyTag.PR_ATTACH_SIZE, sizeHolder);

            int size = sizeHolder[0];
            if (found)
            {
                mapiAttachment.setProperty(MapiProperty.create(MapiPropertyTag.PR_ATTACH_SIZE, size + value.length));
            }
        }

        // The header read through HeaderNames.getName(5) loses its leading '<' and trailing '>'
        // characters, so "<img1@x>" becomes "img1@x". If anything remains, it is stored and a
        // fixed tag is set to 4.
        String contentId = attachment.getHeaders().get_Item(HeaderNames.getName(5));
        if (!StringHelper.isNullOrEmpty(contentId))
        {
            contentId = StringHelper.trimEnd(StringHelper.trimStart(contentId, '<'), '>');
            if (contentId.length() > 0)
            {
                final long contentIdTag = format == 0 ? MapiPropertyTag.PR_ATTACH_CONTENT_ID : MapiPropertyTag.PR_ATTACH_CONTENT_ID_W;
                CodePage contentIdEncoding = format == 0 ? CodePage.ASCII : CodePage.UTF16LE;
                mapiAttachment.setProperty(new MapiProperty(
                    contentIdTag,
                    contentIdEncoding.getBytes(contentId)));
                mapiAttachment.setProperty(MapiProperty.create(924057603L, 4L));
            }
        }
        getAttachments().addMapiAttachment(mapiAttachment);
    }
    
    /**
     * Parses embedded MSG bytes into a message; null, missing or empty data returns null.
     */
    static MapiMessage fromObjectProperty(MapiObjectProperty objectProperty)
    {
        if (objectProperty != null && objectProperty.getData() != null && objectProperty.getData().length != 0)
        {
            MapiMessageReader reader = new MapiMessageReader(new Stream(objectProperty.getData()));
            try
            {
                MapiMessage result = reader.readMessage();
                result.ensureNamedPropertyMapping();
                return result;
            }
            finally
            {
                reader.dispose();
            }
        }

        return null;
     }
     
    /**
     * Gives the named properties of src new ids. It snapshots them first, because removing from
     * src changes the collection getNamedProperties reads. Each is then removed from all three
     * views and added again, by numeric id for kind 0 and by name otherwise.
     */
    private void copyNamedProperties(MapiMessage src)
    {
        ArrayList list = new ArrayList();
        Iterator iterator = src.getNamedProperties().getValues().iterator();
        while (iterator.hasNext())
        {
            list.add((MapiNamedProperty) iterator.next());
        }
        for(MapiNamedProperty property : (ArrayList<MapiNamedProperty>)list)
        {
            src.getProperties().remove(Long.valueOf(property.getTag()));
            src.getPropertyStream().getProperties().remove(Long.valueOf(property.getTag()));
            src.subStorages.remove(Long.valueOf(property.getTag()));
        }

        for(MapiNamedProperty property : (ArrayList<MapiNamedProperty>)list)
        {
            if (property.getKind() == 0)
            {
                addNamedPropertyObject(src, property.getDataType(), property.getData(), Long.valueOf(property.propertyId), property.getPropertySet().copy());
            }
            else
            {
                addNamedPropertyObject(src, property.getDataType(), property.getData(), property.getNameId(), property.getPropertySet().copy());
            }
        }
     }
     
     /**
      * Builds a meeting request from the first VEVENT, or an appointment when the calendar method
      * code is 1; returns null when there is no VEVENT. The calendar values are carried as named
      * properties in two fixed property sets.
      */
     private static MapiMessage fromCalendar(CalendarComponent2 calendarComp, int format, String from)
     {

        CalendarEvent evt = (CalendarEvent)calendarComp.getComponent("VEVENT");
        if (evt != null)
        {
            Guid appointmentSet = new Guid("");
            Guid meetingSet = new Guid("");

            // A missing summary gives an empty subject, and a missing organizer falls back to the
            // From address.
            String subject = evt.getSummary() != null ? evt.getSummary().getText() : "";
            String senderEmail = evt.getOrganizer() != null ? evt.getOrganizer().getUri() : from;
            // Escaped commas and semicolons in the description are unescaped.
            String description = (evt.getDescription() != null ? evt.getDescription().getText() : "").replace("", "\r\n").replace("", "\r\n")
                .replace("\\,", ",").replace("\\;", ";");

            Iterable alist = evt.getPropertyValues("ATTENDEE");

            long messageFlags = 3L;
            long meetingStatus = 1L;
            long busyStatus = 5L;
            String calendarClass = "IPM.Schedule.Meeting.Request";

            // Method code 1 switches flags, meeting status, busy status and message class to
            // appointment values.
            if (Appointment.getMethodCode(calendarComp.getMethod()) == 1)
            {
                messageFlags = 1L;
                meetingStatus = 0L;
                busyStatus = 1L;
                calendarClass = "IPM.Appointment";
            }

            // The constructor runs with address checks off and no recipients; attendees are added
            // below.
            MapiMessage message = new MapiMessage(senderEmail, "", subject, description, format, false);

            if (alist != null)
            {
                for (CalendarAttendee attendee : (Iterable<CalendarAttendee>) alist)
                {
                    int recipientType = 1;
                    String nameAttendee = "";

                    Property nameParam = attendee.getParameter("");
                    if (nameParam != null)
                    {
                        nameAttendee = nameParam.getText();
                    }

                    // ROLE OPT-PARTICIPANT makes the attendee type 2; every other attendee is type
                    // 1.
                    Property role = attendee.getParameter("ROLE");
                    if (role != null && "OPT-PARTICIPANT".equals(role.getText()))
                    {
                        recipientType = 2;
                    }

                    String emailAttendee = attendee.getUri().replaceFirst("(?i)^mailto:", "");
                    message.getRecipients().add(emailAttendee, StringHelper.isNullOrEmpty(nameAttendee) ? emailAttendee : nameAttendee, recipientType);
                }
            }
            // The description is encoded to RTF and stored only in compressed form.
            byte [] rtfBytesBodyContent = CodePage.ASCII.getBytes(RtfCodec.encode(description));
            message.setProperty(new MapiProperty(MapiPropertyTag.PR_RTF_COMPRESSED, BinaryHelper.wrapWithHeader(rtfBytesBodyContent)));

            message.addNamedPropertyById(11, BitConverter.getBytesInt64(1L), 33350L, appointmentSet.copy());

            DtEnd dtEnd = (DtEnd)evt.getProperty("DTEND");
            message.addNamedPropertyById(
                64,
                MapiProperty.create(MapiPropertyTag.PR_END_DATE, dtEnd != null ? dtEnd.getValue().copy() : new DateTimeValue().copyValue()).getData(),
                33294L,
                appointmentSet.copy());

            message.addNamedPropertyById(11, BitConverter.getBytesInt64(0L), 33370L, appointmentSet.copy());

            // SEQUENCE must be numeric, because Long.parseLong throws on anything else; a missing
            // SEQUENCE means 0.
            SequenceProperty intSequence = (SequenceProperty)evt.getProperty("SEQUENCE");
            long sequence = 0L;
            if (intSequence != null)
            {
                sequence = Long.parseLong(intSequence.getValue());
            }

            message.addNamedPropertyById(3, BitConverter.getBytesInt64(sequence), 33281L, appointmentSet.copy());

            DtStart dtStart = evt.getDtStart();
            message.addNamedPropertyById(
                64,
                MapiProperty.create(MapiPropertyTag.PR_START_DATE, dtStart != null ? dtStart.getValue().copy() : new DateTimeValue().copyValue()).getData(),
                33293L,
                appointmentSet.copy());

            message.addNamedPropertyById(3, BitConverter.getBytesInt64(messageFlags), 33303L, appointmentSet.copy());

            message.addNamedPropertyById(11, BitConverter.getBytesInt64(0L), 33301L, appointmentSet.copy());

            // STATUS maps CANCELLED to 0, TENTATIVE to 1 and CONFIRMED to 2; a missing or other
            // status keeps 1.
            long statusValue = 1L;
            StatusProperty status = (StatusProperty)evt.getProperty("STATUS");
            if (status != null)
            {
                if (StringHelper.equalsNullSafe(status.getText(), StatusProperty.CANCELLED.getText()))
                {
                    statusValue = 0L;
                }
                else if (StringHelper.equalsNullSafe(status.getText(), StatusProperty.TENTATIVE.getText()))
                {
                    statusValue = 1L;
                }
                else if (StringHelper.equalsNullSafe(status.getText(), StatusProperty.CONFIRMED.getText()))
                {
                    statusValue = 2L;
                }
            }
            message.addNamedPropertyById(3, BitConverter.getBytesInt64(statusValue), 33285L, appointmentSet.copy());

            // The same generated global object id is stored under two ids of the meeting property
            // set.
            byte [] globalObjectId = BinaryHelper.newGlobalObjectId();
            message.addNamedPropertyById(258, globalObjectId, 35L, meetingSet.copy());
            message.addNamedPropertyById(3, BitConverter.getBytesInt64(0L), 33345L, appointmentSet.copy());
            message.addNamedPropertyById(11, BitConverter.getBytesInt64(meetingStatus), 33321L, appointmentSet.copy());
            message.addNamedPropertyById(258, globalObjectId, 3L, meetingSet.copy());
            message.addNamedPropertyById(3, BitConverter.getBytesInt64(2L), 33316L, appointmentSet.copy());

            // When a recurrence blob can be built it is stored, and both recurrence flags become
            // 1.
            long isRecurrence = 0L;
            byte [] dateTimeArray = RecurrenceConverter.encodeRecurrence(evt);
            if (dateTimeArray != null)
            {
                message.addNamedPropertyById(258, dateTimeArray, 33302L, appointmentSet.copy());
                isRecurrence = 1L;
            }

            message.addNamedPropertyById(11, BitConverter.getBytesInt64(isRecurrence), 5L, meetingSet.copy());
            message.addNamedPropertyById(11, BitConverter.getBytesInt64(isRecurrence), 33315L, appointmentSet.copy());

            String location = evt.getLocation() != null ? evt.getLocation().getText() : "";
            if (format == 1)
                message.addNamedPropertyById(31, CodePage.UTF16LE.getBytes(location), 33288L, appointmentSet.copy());
            else
                message.addNamedPropertyById(30, CodePage.ASCII.getBytes(location), 33288L, appointmentSet.copy());


            // attachDate starts from CREATED, then DTSTAMP and the owner-critical-change value
            // overwrite it in turn, so the last present source wins. The creation, modification
            // and submit times take the CREATED value only.
            CreatedProperty created = (CreatedProperty)evt.getProperty("CREATED");

            DateTimeValue attachDate = new DateTimeValue();

            if (created != null)
            {
                created.getValue().copy().copyTo(attachDate);
                message.setProperty(MapiProperty.create(MapiPropertyTag.PR_CREATION_TIME, attachDate.copyValue()));
                message.setProperty(MapiProperty.create(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, attachDate.copyValue()));
                message.setProperty(MapiProperty.create(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, attachDate.copyValue()));
            }

            BusyTimeSlot dtStamp = (BusyTimeSlot)evt.getProperty("DTSTAMP");
            if (dtStamp != null)
            {
                dtStamp.getValue().copy().copyTo(attachDate);
            }

            ValueProperty2 cdoOwnerProp = (ValueProperty2)evt.getProperty("X-MICROSOFT-CDO-OWNER-CRITICAL-CHANGE");

            if (cdoOwnerProp != null)
            {
                new BusyTimeSlot(cdoOwnerProp.getText()).getValue().copy().copyTo(attachDate);
            }

            message.addNamedPropertyById(64,
                MapiProperty.create(MapiPropertyTag.PR_CREATION_TIME, attachDate.copyValue()).getData(),
                26L,
                meetingSet.copy());

            message.addNamedPropertyById(3, BitConverter.getBytesInt64(busyStatus), 33304L, appointmentSet.copy());

            // The importance value read from the event must be an integer, since Integer.parseInt
            // throws otherwise.
            ValueProperty2 importance = (ValueProperty2)evt.getProperty("X-MICROSOFT-CDO-IMPORTANCE");
            if (importance != null)
            {
                message.setProperty(MapiProperty.create(MapiPropertyTag.PR_IMPORTANCE, Integer.parseInt(importance.getText())));
            }

            if (format == 1)
            {
                message.setProperty(MapiProperty.create(MapiPropertyTag.PR_MESSAGE_CLASS_W, CodePage.UTF16LE.getBytes(calendarClass)));
            }
            else
            {
                message.setProperty(MapiProperty.create(MapiPropertyTag.PR_MESSAGE_CLASS, CodePage.ASCII.getBytes(calendarClass)));
            }

            message.setProperty(MapiProperty.create(MapiPropertyTag.PR_REPLY_REQUESTED, 1L));
            message.setProperty(MapiProperty.create(MapiPropertyTag.PR_RESPONSE_REQUESTED, 1L));

            long cdoIsProperyValue = 0L;
            ValueProperty2 cdoAlldayProperty = (ValueProperty2)evt.getProperty("X-MICROSOFT-CDO-ALLDAYEVENT");
            if (cdoAlldayProperty != null && "TRUE".equals(cdoAlldayProperty.getText()))
                cdoIsProperyValue = 1L;

            // This replaces the value written earlier for id 33301, because addNamedPropertyById
            // reuses the mapped tag.
            message.addNamedPropertyById(11, BitConverter.getBytesInt64(cdoIsProperyValue), 33301L, appointmentSet.copy());

            if (format == 1)
                message.addNamedPropertyById(31, CodePage.UTF16LE.getBytes("IPM.Appointment"), 36L, meetingSet.copy());
            else
                message.addNamedPropertyById(30, CodePage.ASCII.getBytes("IPM.Appointment"), 36L, meetingSet.copy());

            // Message flags become 1, replacing the 8 set by the constructor.
            message.setMessageFlags(1L);
            return message;
        }

        return null;

     }
     
     /**
      * Converts a nested message. A text/calendar view goes through fromCalendar in format 1.
      * Otherwise From must be set, and the message is built with address checks on, its HTML body
      * converted to RTF, and all three timestamps taken from the message date.
      */
     private MapiMessage fromSimpleMessage(MailMessage msg)
     {
        for(AlternateView view : (Iterable<AlternateView>) msg.getAlternateViews())
        {
            if ("text/calendar".equals(view.getContentType().getMediaType()))
            {
                CalendarComponent2 calendarComp = CalendarComponent2.parse(view.getDataStream());
                if (calendarComp != null)
                {
                    // The sender here is From.toString(), not the bare address used in
                    // fromCalendarMessage.
                    return fromCalendar(calendarComp, 1, msg.getFrom() != null ? msg.getFrom().toString() : "");
                }
            }
        }

        String from = msg.getFrom().getAddress();
        String to = msg.getTo().toAddressString();
        String subject = msg.getSubject();
        String body = msg.getTextBody();

        MapiMessage cls = new MapiMessage(from, to, subject, body);

        cls.setBodyContent(RtfCodec.decodeSafeDefault(msg.getHtmlBody()), 2);

        cls.setProperty(MapiProperty.create(MapiPropertyTag.PR_CREATION_TIME, msg.getDateTimeInternal().copyValue()));
        cls.setProperty(MapiProperty.create(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, msg.getDateTimeInternal().copyValue()));
        cls.setProperty(MapiProperty.create(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, msg.getDateTimeInternal().copyValue()));

        return cls;
     }
     
    /**
     * Copies the MailMessage's dates, class, subject, sender, display lists, headers, bodies,
     * flags, importance, sensitivity, receipts and search key into this message.
     */
    private void copyMessageProperties(MailMessage msg, int format)
    {
        long iid = 50391559L;

        // codePage is the 0 or 1 tag offset. encoding starts from this.codePage, but any
        // non-Unicode code page is replaced by ASCII, and format 1 forces UTF-16.
        int codePage = 0;
        CodePage encoding = CodePage.fromCodePage(this.codePage);
        if (!encoding.isUnicode())
            encoding = CodePage.ASCII;
        if (format == 1)
        {
            encoding = CodePage.UTF16LE;
            codePage = 1;
        }
        // Creation and modification times come from the message date when original dates are
        // preserved, otherwise from the current time; an EMPTY value removes them.
        DateTimeValue creationDate = msg.getPreserveOriginalDates() ? msg.getDateTimeInternal() : DateTimeValue.now().copyValue();

        if (!DateTimeValue.sameAs(creationDate, DateTimeValue.EMPTY))
        {
            propertyStream.getProperties().add(MapiPropertyTag.PR_CREATION_TIME, MapiProperty.create(MapiPropertyTag.PR_CREATION_TIME, creationDate.copyValue()));
            getProperties().add(MapiPropertyTag.PR_CREATION_TIME, MapiProperty.create(MapiPropertyTag.PR_CREATION_TIME, creationDate.copyValue()));
            propertyStream.getProperties().add(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, MapiProperty.create(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, creationDate.copyValue()));
            getProperties().add(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, MapiProperty.create(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, creationDate.copyValue()));
        }
        else
        {
            propertyStream.getProperties().remove(Long.valueOf(MapiPropertyTag.PR_CREATION_TIME));
            getProperties().remove(Long.valueOf(MapiPropertyTag.PR_CREATION_TIME));
            propertyStream.getProperties().remove(Long.valueOf(MapiPropertyTag.PR_LAST_MODIFICATION_TIME));
            getProperties().remove(Long.valueOf(MapiPropertyTag.PR_LAST_MODIFICATION_TIME));
        }

        // The sent date falls back to the creation date when the message has no date.
        DateTimeValue sentDate = msg.getDateTimeInternal().copyValue();

        if (DateTimeValue.sameAs(sentDate, DateTimeValue.EMPTY))
        {
            creationDate.copyTo(sentDate);
        }

        // Two headers looked up through HeaderNames supply the message class and the original
        // display-to when present.
        if (msg.getHeaders().hasKey(HeaderNames.getName(37)))
        {
            byte [] bytes = encoding.getBytes(msg.getHeaders().get_Item(HeaderNames.getName(37)));
            setProperty(format == 1
                ? MapiProperty.create(MapiPropertyTag.PR_MESSAGE_CLASS_W, bytes)
                : MapiProperty.create(MapiPropertyTag.PR_MESSAGE_CLASS, bytes));
        }

        if (msg.getHeaders().hasKey(HeaderNames.getName(38)))
        {
            byte [] bytes = encoding.getBytes(msg.getHeaders().get_Item(HeaderNames.getName(38)));
            setProperty(format == 1
                ? MapiProperty.create(MapiPropertyTag.PR_ORIGINAL_DISPLAY_TO_W, bytes)
                : MapiProperty.create(MapiPropertyTag.PR_ORIGINAL_DISPLAY_TO, bytes));
        }

        // Submit and delivery times depend on the creation date, not the sent date, and are
        // removed when it is EMPTY.
        if (!DateTimeValue.sameAs(creationDate, DateTimeValue.EMPTY))
        {
            propertyStream.getProperties().add(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, MapiProperty.create(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, sentDate.copyValue()));
            getProperties().add(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, MapiProperty.create(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, sentDate.copyValue()));
            propertyStream.getProperties().add(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME, MapiProperty.create(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME, sentDate.copyValue()));
            getProperties().add(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME, MapiProperty.create(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME, sentDate.copyValue()));
        }
        else
        {
            propertyStream.getProperties().remove(Long.valueOf(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME));
            getProperties().remove(Long.valueOf(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME));
            propertyStream.getProperties().remove(Long.valueOf(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME));
            getProperties().remove(Long.valueOf(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME));
        }

        propertyStream.getProperties().add(MapiPropertyTag.PR_INTERNET_CPID, MapiProperty.create(MapiPropertyTag.PR_INTERNET_CPID, getCodePage()));
        getProperties().add(MapiPropertyTag.PR_INTERNET_CPID, MapiProperty.create(MapiPropertyTag.PR_INTERNET_CPID, getCodePage()));

        // The subject fills subject, conversation topic and normalized subject alike; no prefix is
        // split off here.
        String subject = msg.getSubject();
        long propId;

        propId = MapiPropertyTag.PR_SUBJECT + codePage;
        setPropertyString(subStorages, propertyStream, propId, subject, encoding);

        propId = MapiPropertyTag.PR_CONVERSATION_TOPIC + codePage;
        setPropertyString(subStorages, propertyStream, propId, subject, encoding);

        propId = MapiPropertyTag.PR_NORMALIZED_SUBJECT + codePage;
        setPropertyString(subStorages, propertyStream, propId, subject, encoding);


        // The sender falls back to From when Sender is missing; with neither, empty strings are
        // stored.
        MailAddress sender = msg.getSender();
        if (sender == null && msg.getFrom() != null)
        {
            sender = msg.getFrom();
        }

        String emailAddress = "";
        String senderName = "";

        if (sender != null)
        {
            emailAddress = sender.getAddress();
            senderName = sender.getDisplayName().length() > 0 ? sender.getDisplayName() : sender.getAddress();
        }

        String searchKeyString = StringHelper.format("", new Object[]{emailAddress.toUpperCase()});

        byte [] searchKey = CodePage.ASCII.getBytes(searchKeyString);

        byte [] entryID = BinaryHelper.buildAuthBlob(emailAddress, "");

        setPropertyBytes(subStorages, propertyStream, MapiPropertyTag.PR_SENDER_SEARCH_KEY, searchKey, iid);

        setPropertyBytes(subStorages, propertyStream, MapiPropertyTag.PR_SENDER_ENTRYID, entryID, iid);

        propId = MapiPropertyTag.PR_SENDER_NAME + codePage;
        setPropertyString(subStorages, propertyStream, propId, senderName, encoding);

        // A non-empty address that fails BinaryHelper.isEmail removes the ANSI sender address tag
        // from the stream and `properties` instead of storing it.
        if (!(StringHelper.isNullOrEmpty(emailAddress)) && !(BinaryHelper.isEmail(emailAddress)))
        {
            propId = MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS;
            propertyStream.getProperties().remove(Long.valueOf(propId));
            getProperties().remove(Long.valueOf(propId));
        }
        else
        {
            propId = MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS + codePage;
            setPropertyString(subStorages, propertyStream, propId, emailAddress, encoding);
        }


        // Sent-representing values are written only when the message has both From and Sender, and
        // they come from From.
        if (msg.getFrom() != null && msg.getSender() != null)
        {
            MailAddress from = msg.getFrom();
            emailAddress = from.getAddress();
            senderName = from.getDisplayName().length() > 0 ? from.getDisplayName() : from.getAddress();

            searchKeyString = StringHelper.format("", new Object[]{emailAddress.toUpperCase()});

            searchKey = CodePage.ASCII.getBytes(searchKeyString);

            entryID = BinaryHelper.buildAuthBlob(emailAddress, "");

            setPropertyBytes(subStorages, propertyStream, MapiPropertyTag.PR_SENT_REPRESENTING_SEARCH_KEY, searchKey, iid);

            setPropertyBytes(subStorages, propertyStream, MapiPropertyTag.PR_SENT_REPRESENTING_ENTRYID, entryID, iid);

            propId = MapiPropertyTag.PR_SENT_REPRESENTING_NAME + codePage;
            setPropertyString(subStorages, propertyStream, propId, senderName, encoding);

            if (!(StringHelper.isNullOrEmpty(emailAddress)) && !(BinaryHelper.isEmail(emailAddress)))
            {
                propId = MapiPropertyTag.PR_SENT_REPRESENTING_EMAIL_ADDRESS;
                propertyStream.getProperties().remove(Long.valueOf(propId));
                getProperties().remove(Long.valueOf(propId));
            }
            else
            {
                propId = MapiPropertyTag.PR_SENT_REPRESENTING_EMAIL_ADDRESS + codePage;
                setPropertyString(subStorages, propertyStream, propId, emailAddress, encoding);
            }

        }

        String addr;
        propId = MapiPropertyTag.PR_DISPLAY_TO + codePage;
        addr = joinDisplayNames(msg.getTo());
        setPropertyString(subStorages, propertyStream, propId, addr, encoding);
        propId = MapiPropertyTag.PR_DISPLAY_CC + codePage;
        addr = joinDisplayNames(msg.getCC());
        setPropertyString(subStorages, propertyStream, propId, addr, encoding);
        propId = MapiPropertyTag.PR_DISPLAY_BCC + codePage;
        addr = joinDisplayNames(msg.getBcc());
        setPropertyString(subStorages, propertyStream, propId, addr, encoding);

        // The transport-headers tag receives the whole EML text from toEmlString.
        propId = MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS + codePage;
        String hdrs = msg.toEmlString();
        setPropertyString(subStorages, propertyStream, propId, hdrs, encoding);

        String plainText = extractPlainText(msg);
        String htmlText = extractHtmlText(msg);
        byte [] bodyBytes = extractBodyBytes(msg);
        String fromTextContent;

        // With no plain text but with HTML, the plain text is derived from the HTML through
        // RtfCodec.encodeSafe.
        if (StringHelper.isNullOrEmpty(plainText) && !StringHelper.isNullOrEmpty(htmlText))
        {
            plainText = RtfCodec.encodeSafe(htmlText);
        }

        fromTextContent = plainText;

        // The plain body is written only when this message has none yet.
        if (StringHelper.isNullOrEmpty(getBody()))
        {
            setPropertyString(subStorages, propertyStream, MapiPropertyTag.PR_BODY + codePage, plainText, encoding);
        }

        propId = MapiPropertyTag.PR_INTERNET_MESSAGE_ID + codePage;
        setPropertyString(subStorages, propertyStream, propId, msg.getMessageId(), encoding);

        // Any exception while building RTF is swallowed, leaving the message without a new RTF
        // body.
        try
        {
            if (bodyBytes == null)
            {
                String rtfText;

                if (!StringHelper.isNullOrEmpty(htmlText))
                {
                    String htmlBody = htmlText;
                    // Relative content links in the HTML are rewritten before conversion; absolute
                    // or missing links are left as they are.
                    for(LinkedResource lr : (Iterable<LinkedResource>) msg.getLinkedResources())
                    {
                        if (lr.getContentLink() == null || lr.getContentLink().isAbsolute())
                            continue;
                        String contentId = lr.getContentLink().getValue();
                        htmlBody = htmlBody.replace(StringHelper.format("src=\"{0}\"", new Object[]{contentId}), StringHelper.format("", new Object[]{contentId}));
                    }
                    rtfText = RtfCodec.toRtfDocument(htmlBody);
                }
                else
                {
                    rtfText = extractRtfText(htmlText, fromTextContent);
                }

                TextBuffer buffer = new TextBuffer();
                buffer.appendString(rtfText);
                CodePage usedEncoding = CodePage.fromCodePage(buffer.getLength());
                buffer.clear();

                bodyBytes = usedEncoding.getBytes(rtfText);

                // The decompressed RTF goes into `properties` only, and the compressed copy goes
                // through setProperty.
                getProperties().remove(Long.valueOf(MapiPropertyTag.PR_RTF_DECOMPRESSED));
                getProperties().add(MapiPropertyTag.PR_RTF_DECOMPRESSED, new MapiProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED, bodyBytes));
            }

            setProperty(new MapiProperty(MapiPropertyTag.PR_RTF_COMPRESSED, BinaryHelper.wrapWithHeader(bodyBytes)));
        }
        catch (Exception e)
        {
        }
        // Flags: 0x1 always, 0x10 with attachments or linked resources, and 0x8 when an X-Unsent
        // header equals "1".
        long flags = 0x00000001L;
        if (msg.getAttachments().size() > 0 || msg.getLinkedResources().size() > 0)
            flags |= 0x00000010L;
        if (msg.getHeaders().hasKey("X-Unsent") && "1".equals(msg.getHeaders().get_Item("X-Unsent")))
            flags |= 0x00000008L;
        setMessageFlags(flags);

        // Low and High priority set importance 0 or 2 in the property stream; other priorities
        // keep the constructor's 1.
        switch (msg.getPriority())
        {
            case Low:
                propertyStream.getProperties().add(MapiPropertyTag.PR_IMPORTANCE, MapiProperty.create(MapiPropertyTag.PR_IMPORTANCE, 0L));
                break;
            case High:
                propertyStream.getProperties().add(MapiPropertyTag.PR_IMPORTANCE, MapiProperty.create(MapiPropertyTag.PR_IMPORTANCE, 2L));
                break;
            default:
                break;
        }

        // Sensitivity None gives 0, and the other named values give their numeric value minus 1;
        // any other value throws.
        switch (msg.getSensitivity())
        {
            case None:
                setProperty(MapiProperty.create(MapiPropertyTag.PR_SENSITIVITY, 0L));
                break;
            case Normal:
            case Personal:
            case Private:
            case CompanyConfidential:
                setProperty(MapiProperty.create(MapiPropertyTag.PR_SENSITIVITY, msg.getSensitivity().getValue() - 1));
                break;
            default:
                throw new IllegalArgumentException();
        }

        // Each receipt header only needs to be present; its value is not read.
        if (msg.getHeaders().hasKey("Disposition-Notification-To"))
            setProperty(MapiProperty.create(2293771L, 1L));

        if (msg.getHeaders().hasKey("Return-Receipt-To"))
            setProperty(MapiProperty.create(MapiPropertyTag.PR_READ_RECEIPT_REQUESTED, 1L));

        // The search key is 16 bytes: an 8-byte value holding the 32-bit subject hash (0 for an
        // empty subject), followed by the message date's ticks as 8 bytes.
        byte [] messageSearchKey = SubstitutionCipher.concatArrays(BitConverter.getBytesInt64(!StringHelper.isNullOrEmpty(msg.getSubject()) ? (UnsignedIntConverter.create(0L, 0L).compute(msg.getSubject()) & 0xFFFFFFFFL) : 0L),
            BitConverter.getBytesInt64(msg.getDateTimeInternal().getTicks()));

        setProperty(new MapiProperty(MapiPropertyTag.PR_SEARCH_KEY, messageSearchKey));
    }


    /**
     * Returns PR_ENTRYID of the first recipient whose address exactly equals the trimmed input, or
     * null.
     */
    private byte [] findRecipientEntryId(String email)
    {
        Iterator iterator = getRecipients().iterator();
        while (iterator.hasNext())
        {
            MapiRecipient recp = (MapiRecipient) iterator.next();
            if (StringHelper.equalsNullSafe(recp.getEmailAddress(), StringHelper.trimWhitespace(email)))
            {
                return recp.properties.findProperty(MapiPropertyTag.PR_ENTRYID).getData();
            }
        }
        return null;
    }

    /**
     * Writes an embedded MSG into an attachment storage. A nested storage holds the object's
     * joined properties as streams, recipient and attachment storages from the parsed object, and
     * its property stream. Nested objects recurse through this method or writeOleStorage.
     */
    private void writeMessageStorage(SortedStorage msg, MapiObjectProperty prop) 
    {
        msg.putSubStorage("__substg1.0_3701000D", new SortedStorage());

        MapiPropertyCollection newProp = prop.joinMultiValues();
        for(Long key : (Collection<Long>) newProp.getKeys())
        {
            long id = key;
            String name = StringHelper.format("__substg1.0_{0:X8}", new Object[]{Long.valueOf(id)});
            ((SortedStorage)msg.getEntry("__substg1.0_3701000D")).putStream(name, new Stream(newProp.findProperty(id).getData()));
        }

        // The object data is parsed again to get its recipients and attachments.
        MapiMessage message = fromObjectProperty(prop);
        for(int i = 0; i < message.recipients.size(); i++)
        {
            ((SortedStorage)msg.getEntry("__substg1.0_3701000D")).putSubStorage(StringHelper.format("__recip_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)}), (SortedStorage) message.recipients.get(i).getContent());
        }

        for(int i = 0; i < message.attachments.size(); i++)
        {
            ((SortedStorage)msg.getEntry("__substg1.0_3701000D")).putSubStorage(StringHelper.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)}), (SortedStorage) message.attachments.get(i).getContent());
            if (message.attachments.get(i).getObjectData() != null)
            {
                if (message.attachments.get(i).getObjectData().isOutlookMessage())
                {
                    ((SortedStorage)((SortedStorage)msg.getEntry("__substg1.0_3701000D")).getEntry(StringHelper.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)}))).setClassName("__substg1.0_3701000D");
                    writeMessageStorage(ObjectConverter.convert(((SortedStorage)msg.getEntry("__substg1.0_3701000D")).getEntry(StringHelper.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)})), SortedStorage.class), message.attachments.get(i).getObjectData());
                }
                else
                {
                    ((SortedStorage)((SortedStorage)msg.getEntry("__substg1.0_3701000D")).getEntry(StringHelper.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)}))).setClassName("__substg1.0_3701000D");
                    writeOleStorage(ObjectConverter.convert(((SortedStorage)msg.getEntry("__substg1.0_3701000D")).getEntry(StringHelper.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)})), SortedStorage.class), message.attachments.get(i).getObjectData());
                }
            }
        }
        // getStreamContent builds the nested property stream from the parsed message.
        Stream stream = prop.getStreamContent(message);
        ((SortedStorage)msg.getEntry("__substg1.0_3701000D")).putStream(message.getPropertyStream().getName(), stream);
    }

    /**
     * Decodes the reply-to blob setReplyTo writes: a 4-byte count at offset 0, then entries from
     * offset 8. Each entry is a 4-byte size followed by size bytes, whose text starts 24 bytes in.
     */
    private String parseReplyToEntries(byte [] raw)
    {
        if (raw == null || raw.length == 0)
            return "";

        String result = "";
        final int rawEntryLengthOffset = 24;

        int c = 8;
        int count = BitConverter.readInt32(raw, 0);
        for (int i = 0; i < count; ++i)
        {
            if (i != 0)
                result = StringHelper.concat(result, "; ");
            try
            {
                // A size at or below 0 or above 1000 means the two trailing zero bytes of the
                // previous entry were read first. After a 60-byte entry, the little-endian bytes
                // 00 00 3C 00 read as 3932160, so the cursor skips 2 bytes and reads 60.
                int size = BitConverter.readInt32(raw, c);
                if (size <= 0 || size > 1000)
                {
                    c += 2;
                    size = BitConverter.readInt32(raw, c);
                }
                c += 4;
                // The text part is size minus 24 bytes; for size 60 that is 36 bytes.
                byte [] entry = new byte [size - rawEntryLengthOffset];
                ArrayCopy.copy(raw, c + rawEntryLengthOffset, entry, 0, entry.length);
                // The UTF-16 text is split at NUL characters; part 0 is the display name and part
                // 2 the address. They are shown once when equal, else as "name <address>".
                String[] pieces = StringHelper.split(CodePage.UTF16LE.getString(entry), new char[1]);
                result = StringHelper.concat(result, StringHelper.equalsNullSafe(pieces[0], pieces[2]) ? pieces[0] : StringHelper.format("{0} <{1}>", new Object[]{pieces[0], pieces[2]}));
                c += size;
            }
            catch (RuntimeException e)
            {
                // A malformed entry ends parsing and returns what was decoded so far, which can
                // end with the "; " added before that entry.
                return result;
            }
        }
        return result;
    }

    /**
     * Writes OLE object data into a nested storage, with one stream per property named after the
     * property. The storage's class id comes from the object's document format, or a default Guid
     * when the format is unknown.
     */
    private void writeOleStorage(SortedStorage ole, MapiObjectProperty prop)
    {
        ole.putSubStorage("__substg1.0_3701000D",
            (prop.getOleDocumentFormat() == OleDocumentFormat.getUnknown()
                ? new SortedStorage(new Guid(""))
                : new SortedStorage(prop.getOleDocumentFormat().getGuid().copy())));

        for(MapiProperty pr : (Collection<MapiProperty>) prop.getProperties().getValues())
        {
            ((SortedStorage)ole.getEntry("__substg1.0_3701000D")).putStream(pr.getName(), new Stream(pr.getData()));
        }
     }
     
    /**
     * Releases the message once: the property stream, mapping and `properties` are dropped and the
     * three collections cleared. Repeated calls do nothing.
     */
    @Override
    public void dispose() 
    {
        if (!disposed)
        {
            propertyStream = null;
            namedPropertyMapping = null;
            properties = null;
            if (recipients != null)
                recipients.clear();
            if (attachments != null)
                attachments.clear();
            if (subStorages != null)
                subStorages.clear();
            disposed = true;
        }
     }
     
    /**
     * Guards members against use after dispose.
     */
    private void checkNotDisposed() 
    {
        if (disposed)
            throw new ObjectDisposedException("MapiMessage", "An attemp to use already disposed object");
     }

    /**
     * Estimates the message size as the property data size, plus each attachment's PR_ATTACH_SIZE
     * (or its data size if absent), plus each recipient's data size.
     */
    int computeSize()
    {
        int size = 0 + getProperties().getTotalDataSize();
        for(MapiAttachment attachment : (Iterable<MapiAttachment>) getAttachments())
        {
            int[] sizeHolder = {0};
            boolean found = attachment.tryGetPropertyInt32(MapiPropertyTag.PR_ATTACH_SIZE, sizeHolder);
            int attachSize = sizeHolder[0];
            if (found)
            {
                size += attachSize;
                continue;
            }
            size += attachment.getDataSize();
        }
        Iterator iterator = getRecipients().iterator();
        while (iterator.hasNext())
        {
            size += ((MapiRecipient) iterator.next()).computeDataSize();
        }
        return size;
    }
    
    /**
     * Refreshes the shared isLicensed flag from the current license mode and returns it.
     */
    private static boolean initLicenseState()
    {
    	isLicensed = (LicenseChecker.getMode() != LicenseMode.Evaluation);
        return isLicensed;
    }

    /**
     * Under an evaluation license, once the message already holds three attachments, each further
     * attachment passes through MapiAttachment.applyAttachmentLimit before being added.
     */
    private static void checkAttachmentLimit(MapiMessage msg, MapiAttachment attachment)
    {
        if (initLicenseState())
            return;

        if (msg.getAttachments().size() >= 3)
            MapiAttachment.applyAttachmentLimit(attachment);
    }

    /**
     * Converts the code-page string properties of one collection to UTF-16; a property qualifies
     * when its data type or tag type is 30. If the property stream has an entry for it, both move
     * to the type-31 tag, the property gets UTF-16 bytes, and the stream entry records byte length
     * plus 1, so "Hi" (4 bytes) records 5. All removals and re-adds happen after the loop, so the
     * key set is not changed while being iterated.
     */
    private static void toUnicodeStrings(MapiPropertyCollection properties, MapiPropertyStream streams)
    {
        ArrayList toDelete = new ArrayList();
        ArrayList attach = new ArrayList();
        for(Long boxedKey : (Collection<Long>) properties.getKeys())
        {
            long key = boxedKey;
            MapiProperty property = properties.findProperty(key);
            if (property.getDataType() != 30 && (int)(key & 0xFFFFL) != 30)
                continue;

            long newKey = key & 0xFFFF0000L | 0x1FL;
            byte [] data = property.getData().length > 0 ? CodePage.UTF16LE.getBytes(property.getString()) : property.getData();

            // Without a stream entry, the property keeps its old tag and bytes and is removed and
            // added back unchanged.
            if (streams.getProperties().contains(key))
            {
                MapiProperty newProperty = streams.getProperties().findProperty(key);
                streams.getProperties().remove(Long.valueOf(key));
                newProperty.setInt32Value(data.length + 1);
                newProperty.setTag(newKey);
                streams.getProperties().add(newKey, newProperty);

                property.setRawData(data);
                property.setTag(newKey);
            }
            CollectionUtils.addReturningIndex(toDelete, Long.valueOf(key));
            CollectionUtils.addReturningIndex(attach, property);
        }

        for(Long key : (ArrayList<Long>)toDelete)
        {
            properties.remove(key);
        }
        for(MapiProperty property : (ArrayList<MapiProperty>)attach)
        {
            properties.add(property.getTag(), property);
        }
     }
     
    /**
     * Reverse of toUnicodeStrings: type 31 becomes 30 with ASCII bytes, so "Hi" becomes 2 bytes
     * and a stream size value of 3.
     */
    private static void toAnsiStrings(MapiPropertyCollection properties, MapiPropertyStream streams)
    {
        ArrayList toDelete = new ArrayList();
        ArrayList attach = new ArrayList();
        for(Long boxedKey : (Collection<Long>) properties.getKeys())
        {
            long key = boxedKey;
            MapiProperty property = properties.findProperty(key);
            if (property.getDataType() != 31 && (int)(key & 0xFFFFL) != 31)
                continue;

            long newKey = key & 0xFFFF0000L | 0x1EL;
            byte [] data = property.getData().length > 0 ? CodePage.ASCII.getBytes(property.getString()) : property.getData();

            if (streams.getProperties().contains(key))
            {
                MapiProperty newProperty = streams.getProperties().findProperty(key);
                streams.getProperties().remove(Long.valueOf(key));
                newProperty.setInt32Value(data.length + 1);
                newProperty.setTag(newKey);
                streams.getProperties().add(newKey, newProperty);

                property.setRawData(data);
                property.setTag(newKey);
            }
            CollectionUtils.addReturningIndex(toDelete, Long.valueOf(key));
            CollectionUtils.addReturningIndex(attach, property);
        }

        for(Long key : (ArrayList<Long>)toDelete)
        {
            properties.remove(key);
        }
        for(MapiProperty item : (ArrayList<MapiProperty>)attach)
        {
            properties.add(item.getTag(), item);
        }
     }
     
    /**
     * Frames an entry for the reply-to blob as a 4-byte length, the bytes, then two zero bytes, so
     * 40 bytes become 46; parseReplyToEntries skips those two trailing bytes.
     */
    private static byte [] prefixWithLength(byte [] data)
    {
        return SubstitutionCipher.concatArrays(
            SubstitutionCipher.concatArrays(
            BitConverter.getBytesInt32(data.length),
            data),
            BitConverter.getBytesUInt16(0));
    }

    /**
     * Creates the mapping only when none exists, so a mapping read from a file is kept.
     */
    private void ensureNamedPropertyMapping()
    {
        if (namedPropertyMapping == null)
            namedPropertyMapping = createNamedPropertyMapping();
     }
     
    private static MapiNamedPropertyMappingStorage createNamedPropertyMapping()
    {
        // the new storage already holds the empty entry, string and GUID streams
        return new MapiNamedPropertyMappingStorage();
    }

    /**
     * Updates an existing sub-storage entry in place, replacing its bytes and value list. A new
     * entry is built from the tag and the value list only.
     */
    private void mergeProperty(MapiPropertyCollection properties, MapiProperty property)
    {
        MapiProperty p = properties.findProperty(property.getTag());
        if (p != null)
        {
            p.setData(property.getData());
            p.getMVEntries().clear();
            for(Object obj : property.getMVEntries())
            {
                p.getMVEntries().add(obj);
            }
        }
        else
        {
            MapiProperty copy = new MapiProperty(property.getTag(), property.getMVEntries());
            properties.add(property.getTag(), copy);
        }
     }
     
    /**
     * An existing stream entry gets the new bytes and values. A new one stores the data length, so
     * 12 bytes of data give a value of 12.
     */
    private void mergeStreamProperty(MapiMessagePropertyStream properties, MapiProperty property)
    {
        MapiProperty p = properties.getProperties().findProperty(property.getTag());
        if (p != null)
        {
            p.setData(property.getData());
            p.getMVEntries().clear();
            for(Object obj : property.getMVEntries())
            {
                p.getMVEntries().add(obj);
            }
        }
        else
        {
            MapiProperty copy = MapiProperty.create(property.getTag(), property.getData().length);
            properties.getProperties().add(property.getTag(), copy);
        }

     }
     
    /**
     * Turns a linked resource into an attachment. A resource whose media type starts with the
     * prefix and '/', and whose content id equals its content type name, gets a generated file
     * name: prefix, "00", counter and extension. Counter 13 with image/png gives a name ending in
     * 0013.png.
     */
    private void addLinkedResource(LinkedResource resource, int format, int counter, boolean preserveDate)
    {
        String mediaTypePrefix = "";

        String attachFilename = null;
        String ext = "";
        boolean useConstructedFilename = false;

        if (resource.getContentType() != null && resource.getContentType().getMediaType().startsWith(StringHelper.format("{0}/", new Object[]{mediaTypePrefix}))
            && resource.getContentId() != null && StringHelper.equalsNullSafe(resource.getContentId(), resource.getContentType().getName()))
        {

            switch (imageMediaTypes.indexOf(resource.getContentType().getMediaType()))
            {
                case 0:
                    ext = ".jpg";
                    break;
                case 1:
                    ext = ".bmp";
                    break;
                case 2:
                    ext = ".gif";
                    break;
                case 3:
                    ext = ".png";
                    break;
                case 4:
                    ext = ".tiff";
                    break;
                default:
                    break;
            }
            attachFilename = StringHelper.format("{0}00{1}{2}", new Object[]{mediaTypePrefix, Integer.valueOf(counter), ext});
            useConstructedFilename = true;
        }

        byte [] content;
        Stream ms = new Stream();
        try
        {
            resource.writeContent(ms);
            content = ms.toByteArray();
        }
        finally
        {
            ms.close();
        }

        // The link id is the content link value when the link is absolute or the content id is a
        // GUID; otherwise it is the content id.
        String linkId = resource.getContentLink() != null && (resource.getContentLink().isAbsolute() || BinaryHelper.isGuid(resource.getContentId())) ? resource.getContentLink().getValue() : resource.getContentId();

        // The file name is the generated one, else the content type name, else empty when there is
        // no content type.
        MapiAttachment attachment = new MapiAttachment(
            (attachFilename != null ? attachFilename : (resource.getContentType() == null ? "" : resource.getContentType().getName())),
            linkId,
            content,
            attachments.size(),
            format,
            preserveDate);

        // Generated names also get extension and file name properties; the extension only when the
        // media type was one of the five known image types.
        if (useConstructedFilename)
        {
            if (ext.length() != 0)
                attachment.setProperty(format == 1 ? new MapiProperty(MapiPropertyTag.PR_ATTACH_EXTENSION_W, CodePage.UTF16LE.getBytes(ext)) : new MapiProperty(MapiPropertyTag.PR_ATTACH_EXTENSION, CodePage.ASCII.getBytes(ext)));

            attachment.setProperty(format == 1 ? new MapiProperty(MapiPropertyTag.PR_ATTACH_FILENAME_W, CodePage.UTF16LE.getBytes(attachFilename)) : new MapiProperty(MapiPropertyTag.PR_ATTACH_FILENAME, CodePage.ASCII.getBytes(attachFilename)));
        }

        // The MIME tag and size increase follow the same rule as in addAttachment.
        if (resource.getContentType() != null && !StringHelper.isNullOrEmpty(resource.getContentType().getMediaType()))
        {
            byte [] mime;
            if (format == 1)
            {
                mime = CodePage.UTF16LE.getBytes(resource.getContentType().getMediaType());
                attachment.setProperty(new MapiProperty(MapiPropertyTag.PR_ATTACH_MIME_TAG_W, mime));
            }
            else
            {
                mime = CodePage.ASCII.getBytes(resource.getContentType().getMediaType());
                attachment.setProperty(new MapiProperty(MapiPropertyTag.PR_ATTACH_MIME_TAG, mime));
            }

            int[] sizeHolder = {0};

            boolean found = attachment.tryGetPropertyInt32(MapiPropertyTag.PR_ATTACH_SIZE, sizeHolder);

            int size = sizeHolder[0];
            if (found)
            {
                attachment.setProperty(MapiProperty.create(MapiPropertyTag.PR_ATTACH_SIZE, size + mime.length));
            }
        }

        getAttachments().addMapiAttachment(attachment);

     }

    // @stand-in members: the callers name these; plain members. [MapiMessage]
    public long oemCodePage = 0L;
    // @end stand-in members
}
