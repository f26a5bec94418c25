package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.io.OutputStreamAction;
import com.aspose.email.private_.io.StreamWriteRunner;
import com.aspose.email.private_.conversion.ObjectConverter;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
  Class for representing vCard contacts.
 This class implements API for reading and writing vCard contacts.

*/
public final class VCardContact {

    /**
     * A vCard's identification information - name, nickname etc.
     */
    private VCardIdentificationInfo identificationInfo;

    /**
     * Gets identification info of a vCard.
     *
     * @return identification info
     */
    public VCardIdentificationInfo getIdentificationInfo() {
        return identificationInfo;
    }

    /**
     * Sets identification info of a vCard.
     *
     * @param value identification info
     */
    public void setIdentificationInfo(VCardIdentificationInfo value) {
        identificationInfo = value;
    }

    /**
     * A collection of <see cref="VCardDeliveryAddress"/> instances, representing
     * delivery addresses of a vCard.
     */
    private VCardDeliveryAddressCollection deliveryAddresses = new VCardDeliveryAddressCollection();

    /**
     * Gets a collection of <see cref="VCardDeliveryAddress"/> instances, representing
     * delivery addresses of a vCard.
     *
     * @return a collection of <see cref="VCardDeliveryAddress"/> instances, representing
     *      delivery addresses of a vCard.
     */
    public VCardDeliveryAddressCollection getDeliveryAddresses() {
        return deliveryAddresses;
    }

    /**
     * Sets a collection of <see cref="VCardDeliveryAddress"/> instances, representing
     * delivery addresses of a vCard.
     *
     * @param value a collection of <see cref="VCardDeliveryAddress"/> instances, representing
     *      delivery addresses of a vCard.
     */
    public void setDeliveryAddresses(VCardDeliveryAddressCollection value) {
        deliveryAddresses = value;
    }

    /**
     * A collection of <see cref="VCardTelephoneNumber"/> instances, referencing
     * phone numbers of a vCard.
     */
    private VCardTelephoneNumberCollection telephoneNumbers = new VCardTelephoneNumberCollection();

    /**
     * Gets a collection of <see cref="VCardTelephoneNumber"/> instances, referencing
     * phone numbers of a vCard.
     *
     * @return a collection of <see cref="VCardTelephoneNumber"/> instances, referencing
     *      phone numbers of a vCard.
     */
    public VCardTelephoneNumberCollection getTelephoneNumbers() {
        return telephoneNumbers;
    }

    /**
     * Sets a collection of <see cref="VCardTelephoneNumber"/> instances, referencing
     * phone numbers of a vCard.
     *
     * @param value a collection of <see cref="VCardTelephoneNumber"/> instances, referencing
     *      phone numbers of a vCard.
     */
    public void setTelephoneNumbers(VCardTelephoneNumberCollection value) {
        telephoneNumbers = value;
    }

    /**
     * A collection of <see cref="VCardEmail"/> instances, referencing
     * email addresses of a vCard.
     */
    private VCardEmailCollection emails = new VCardEmailCollection();

    /**
     * Gets a collection of <see cref="VCardEmail"/> instances, referencing
     * email addresses of a vCard.
     *
     * @return a collection of <see cref="VCardEmail"/> instances, referencing
     *      email addresses of a vCard.
     */
    public VCardEmailCollection getEmails() {
        return emails;
    }

    /**
     * Sets a collection of <see cref="VCardEmail"/> instances, referencing
     * email addresses of a vCard.
     *
     * @param value a collection of <see cref="VCardEmail"/> instances, referencing
     *      email addresses of a vCard.
     */
    public void setEmails(VCardEmailCollection value) {
        emails = value;
    }

    /**
     * Name and version information of the e-mail application that sent a vCard.
     */
    private String mailer;

    /**
     * Gets name and version information of the e-mail application that sent a vCard.
     *
     * @return name and version information of the e-mail application that sent a vCard.
     */
    public String getMailer() {
        return mailer;
    }

    /**
     * Sets name and version information of the e-mail application that sent a vCard.
     *
     * @param value name and version information of the e-mail application that sent a vCard.
     */
    public void setMailer(String value) {
        mailer = value;
    }

    /**
     * Time zone (offset relative to UTC/GMT) of a vCard.
     */
    private String timeZone;

    /**
     * Gets time zone (offset relative to UTC/GMT) of a vCard.
     *
     * @return time zone (offset relative to UTC/GMT) of a vCard.
     */
    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Sets time zone (offset relative to UTC/GMT) of a vCard.
     *
     * @param value time zone (offset relative to UTC/GMT) of a vCard.
     */
    public void setTimeZone(String value) {
        timeZone = value;
    }

    /**
     * Geographical latitude/longitude coordinates of a vCard.
     */
    private VCardGeo geo;

    /**
     * Gets geographical latitude/longitude coordinates of a vCard.
     *
     * @return geographical latitude/longitude coordinates of a vCard.
     */
    public VCardGeo getGeo() {
        return geo;
    }

    /**
     * Sets geographical latitude/longitude coordinates of a vCard.
     *
     * @param value geographical latitude/longitude coordinates of a vCard.
     */
    public void setGeo(VCardGeo value) {
        geo = value;
    }

    /**
     * Organization and category information of a vCard.
     */
    private VCardOrganization organization;

    /**
     * Gets organization and category information of a vCard.
     *
     * @return organization and category information of a vCard.
     */
    public VCardOrganization getOrganization() {
        return organization;
    }

    /**
     * Sets organization and category information of a vCard.
     *
     * @param value organization and category information of a vCard.
     */
    public void setOrganization(VCardOrganization value) {
        organization = value;
    }

    /**
     * A collection of various explanatory information of a vCard.
     */
    private VCardExplanatoryInfo explanatoryInfo;

    /**
     * Gets a collection of various explanatory information of a vCard.
     *
     * @return a collection of various explanatory information of a vCard.
     */
    public VCardExplanatoryInfo getExplanatoryInfo() {
        return explanatoryInfo;
    }

    /**
     * Sets a collection of various explanatory information of a vCard.
     *
     * @param value a collection of various explanatory information of a vCard.
     */
    public void setExplanatoryInfo(VCardExplanatoryInfo value) {
        explanatoryInfo = value;
    }

    /**
     * A collection of security assets used by vCard.
     */
    private VCardSecurity security;

    /**
     * Gets a collection of security assets used by vCard.
     *
     * @return  a collection of security assets used by vCard.
     */
    public VCardSecurity getSecurity() {
        return security;
    }

    /**
     * Sets a collection of security assets used by vCard.
     *
     * @param value  a collection of security assets used by vCard.
     */
    public void setSecurity(VCardSecurity value) {
        security = value;
    }

    /**
     * A collection of strings, representing raw extended vCard properties.
     */
    private ArrayList extendedProperties = new ArrayList();

    /**
     * Gets a collection of strings, representing raw extended vCard properties.
     *
     * @return a collection of strings, representing raw extended vCard properties.
     */
    public ArrayList getExtendedProperties() {
        return extendedProperties;
    }

    /**
     * Sets a collection of strings, representing raw extended vCard properties.
     *
     * @param value a collection of strings, representing raw extended vCard properties.
     */
    public void setExtendedProperties(ArrayList value) {
        extendedProperties = value;
    }

    /**
     * Initializes a new instance of the <see cref="VCardContact"/> class.
     */
    public VCardContact() {
        // A default contact gets empty sub-objects and collections. geo, mailer and timeZone stay
        // null, so they are left out on save.
        identificationInfo = new VCardIdentificationInfo();
        organization = new VCardOrganization();
        security = new VCardSecurity();
        explanatoryInfo = new VCardExplanatoryInfo();
    }

    /**
     * Initializes a new instance of the <see cref="VCardContact"/> class.
     *
     * @param properties Initial properties of a vCard.
     */
    VCardContact(VCardProperties properties) {
        // The properties collection is changed in place. Each group is read and then removed, and
        // whatever is left at the end is kept as raw strings in extendedProperties. A property
        // that no step removes ends up there too, so keep this order when adding new groups.
        if (properties == null) {
            throw new IllegalArgumentException("properties");
        }

        // BEGIN and END only frame the card. They are dropped so they never appear among the
        // extended properties.
        properties.removeAll("BEGIN");
        properties.removeAll("END");

        identificationInfo = new VCardIdentificationInfo(properties);

        // Every ADR occurrence becomes its own address, in file order. An empty result adds
        // nothing.
        VCardProperty[] adrProperties = properties.getAll("ADR");
        for (int i = 0; i < adrProperties.length; i++) {
            deliveryAddresses.add(new VCardDeliveryAddress(adrProperties[i]));
        }
        properties.removeAll("ADR");
        // LABEL is discarded without being read. On save, a LABEL is generated again from each
        // address.
        properties.removeAll("LABEL");

        VCardProperty[] telProperties = properties.getAll("TEL");
        for (int i = 0; i < telProperties.length; i++) {
            telephoneNumbers.add(new VCardTelephoneNumber(telProperties[i]));
        }
        properties.removeAll("TEL");

        VCardProperty[] emailProperties = properties.getAll("EMAIL");
        for (int i = 0; i < emailProperties.length; i++) {
            emails.add(new VCardEmail(emailProperties[i]));
        }
        properties.removeAll("EMAIL");

        // Only the first MAILER value is read. The same applies to TZ and GEO below.
        if (properties.contains("MAILER")) {
            mailer = properties.getFirst("MAILER").getValue();
            properties.remove("MAILER");
        }

        if (properties.contains("TZ")) {
            timeZone = properties.getFirst("TZ").getValue();
            properties.remove("TZ");
        }

        if (properties.contains("GEO")) {
            geo = new VCardGeo(properties.getFirst("GEO"));
            properties.remove("GEO");
        }

        // These three take the rest of the collection as it stands after the removals above, so
        // they do not see ADR, TEL, EMAIL and the other removed properties.
        organization = new VCardOrganization(properties);
        explanatoryInfo = new VCardExplanatoryInfo(properties);
        security = new VCardSecurity(properties);

        // Each leftover property is stored in its string form. The original objects are not kept.
        for (int i = 0; i < properties.size(); i++) {
            CollectionUtils.addReturningIndex(extendedProperties, properties.get(i).toString());
        }
    }

    /**
     * Creates <see cref="VCardContact"/> by reading data from physical file.
     *
     * @param filePath vCard file path
     * @return <see cref="VCardContact"/> instance
     */
    public static VCardContact load(String filePath) {
        // Null or empty paths are rejected before any file access.
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new IllegalArgumentException("filePath is null or empty string\r\n" +
                    "Parameter name: filePath");
        }

        return new VCardContact(VCardFile.loadFromFile(filePath));
    }

    /**
     * Initializes a new instance of <see cref="VCardContact"/> from given file applying specified encoding.
     *
     * @param filePath Specifies a vCard file path.
     * @param codePage A preferred code page.
     * @return <see cref="VCardContact"/> loaded from file.
     */
    static VCardContact loadFromFile(String filePath, CodePage codePage) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new IllegalArgumentException("filePath is null or empty string\r\n" +
                    "Parameter name: filePath");
        }

        return new VCardContact(VCardFile.loadFromFile(filePath, codePage));
    }

    /**
     * Creates <see cref="VCardContact"/> by reading data from physical file applying specified encoding.
     *
     * @param filePath Specifies a vCard file path.
     * @param encoding A preferred file encoding.
     * @return <see cref="VCardContact"/> instance
     */
    public static VCardContact load(String filePath, Charset encoding) {
        // The charset is turned into a code page, and the path check happens in loadFromFile.
        return loadFromFile(filePath, CodePage.fromCharset(encoding));
    }

    /**
     * Initializes a new instance of <see cref="VCardContact"/> by reading data from <see cref="Stream"/>.
     *
     * @param stream The stream to load <see cref="VCardContact"/> from.
     * @return <see cref="VCardContact"/> loaded from stream.
     */
    static VCardContact loadFromStream(Stream stream) {
        // Null or unreadable streams are rejected before parsing starts, so the stream is never
        // partly consumed for them.
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }
        if (!stream.canRead()) {
            throw new UnsupportedOperationException("stream does not support reading");
        }

        return new VCardContact(VCardFile.loadFromStream(stream));
    }

    /**
     * Creates <see cref="VCardContact"/> by reading data from <see cref="Java.io.InputStream"/>.
     *
     * @param stream The stream to load <see cref="VCardContact"/> from.
     * @return <see cref="VCardContact"/> instance
     */
    public static VCardContact load(java.io.InputStream stream) {
        return loadFromStream(Stream.wrap(stream));
    }

    /**
     * Initializes a new instance of <see cref="VCardContact"/> from given <see cref="Stream"/> applying specified encoding.
     *
     * @param stream    A stream to load <see cref="VCardContact"/> from.
     * @param codePage  A preferred encoding.
     * @return <see cref="VCardContact"/> loaded from stream.
     */
    static VCardContact loadFromStream(Stream stream, CodePage codePage) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }
        if (!stream.canRead()) {
            throw new UnsupportedOperationException("stream does not support reading");
        }

        return new VCardContact(VCardFile.loadFromStream(stream, codePage));
    }

    /**
     * Creates <see cref="VCardContact"/> by reading data from <see cref="Java.io.InputStream"/> applying specified encoding.
     *
     * @param stream    A stream to load <see cref="VCardContact"/> from.
     * @param encoding  A preferred encoding.
     * @return <see cref="VCardContact"/> instance
     */
    public static VCardContact load(java.io.InputStream stream, Charset encoding) {
        return loadFromStream(Stream.wrap(stream), CodePage.fromCharset(encoding));
    }

    /**
     * Tells whether the stream holds more than one vCard (more than one BEGIN:VCARD line).
     *
     * @param stream The stream to read.
     * @return True for two or more contacts.
     */
    public static boolean isMultiContacts(java.io.InputStream stream) {
        String text = CodePage.ASCII.getString(Stream.wrap(stream).toArray());
        return splitContacts(text).size() > 1;
    }

    /**
     * Loads every vCard of the stream, each from its BEGIN:VCARD line to its END:VCARD line.
     *
     * @param stream   The stream to load the contacts from.
     * @param encoding A preferred encoding.
     * @return The contacts in the order they stand.
     */
    public static java.util.List<VCardContact> loadAsMultiple(java.io.InputStream stream, Charset encoding) {
        CodePage codePage = encoding == null ? CodePage.UTF8 : CodePage.fromCharset(encoding);
        java.util.List<VCardContact> contacts = new java.util.ArrayList<VCardContact>();
        for (String card : splitContacts(codePage.getString(Stream.wrap(stream).toArray()))) {
            contacts.add(loadFromStream(new Stream(codePage.getBytes(card)), codePage));
        }
        return contacts;
    }

    private static java.util.List<String> splitContacts(String text) {
        java.util.List<String> cards = new java.util.ArrayList<String>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?is)BEGIN:VCARD.*?END:VCARD[^\\r\\n]*(\\r?\\n)?").matcher(text);
        while (m.find()) {
            cards.add(m.group().replaceAll("(?<!\\r)\\n", "\r\n"));
        }
        return cards;
    }

    /**
     * Saves <see cref="VCardContact"/> in current instance into a physical file specified by file path.
     *
     * @param filePath File path.
     */
    public void save(String filePath) {
        save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     * Saves <see cref="VCardContact"/> in current instance into a physical file with specified
     * <paramref name="filePath"/> as vCard, using specified save format.
     *
     * @param filePath   Path of the file on disk.
     * @param saveFormat A format to save vCard contact.
     */
    public void save(String filePath, int saveFormat) {
        // Save format 0 is the only one accepted. Any other value throws
        // UnsupportedOperationException.
        switch (saveFormat) {
            case 0:
                save(filePath, VCardSaveOptions.getDefault());
                return;
            default:
                throw new UnsupportedOperationException("the specified save format is not supported");
        }
    }

    /**
     * Saves <see cref="VCardContact"/> in current instance into a physical file specified by file path
     * applying specified options.
     *
     * @param filePath Full path to the physical file.
     * @param saveOptions Output file options.
     */
    public void save(String filePath, ContactSaveOptions saveOptions) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new IllegalArgumentException("filePath is null or empty string\r\n" +
                    "Parameter name: filePath");
        }
        if (saveOptions == null) {
            throw new IllegalArgumentException("saveOptions");
        }

        FileStream fileStream = new FileStream(filePath, 2, 2);
        // The file stream is closed in finally, even when writing throws.
        try {
            writeToStream(fileStream, saveOptions);
        } finally {
            if (fileStream != null) {
                fileStream.close();
            }
        }
    }

    /**
     * Saves <see cref="VCardContact"/> in current instance into given <see cref="Stream"/>.
     *
     * @param stream Stream to save <see cref="VCardContact"/> to.
     */
    void writeToStream(Stream stream) {
        writeToStream(stream, VCardSaveOptions.getDefault());
    }

    /**
     * Saves <see cref="VCardContact"/> in current instance into given <see cref="Java.io.OutputStream"/>.
     *
     * @param stream Stream to save <see cref="VCardContact"/> to.
     */
    public void save(final java.io.OutputStream stream) {
        // The caller's OutputStream is adapted to an internal Stream for the write.
        StreamWriteRunner.run(new OutputStreamAction(stream) {
            @Override
            public void write(Stream byteStream) {
                writeToStream(byteStream);
            }
        });
    }

    /**
     * Saves <see cref="VCardContact"/> in current instance into given <see cref="Stream"/> using specified save format.
     *
     * @param stream A stream to save <see cref="VCardContact"/> to.
     * @param saveFormat A format to save vCard contact.
     */
    void writeToStream(Stream stream, int saveFormat) {
        switch (saveFormat) {
            case 0:
                writeToStream(stream, VCardSaveOptions.getDefault());
                return;
            default:
                throw new UnsupportedOperationException("the specified save format is not supported");
        }
    }

    /**
     * Saves <see cref="VCardContact"/> in current instance into given <see cref="java.io.OutputStream"/> using specified save format.
     *
     * @param stream A stream to save <see cref="VCardContact"/> to.
     * @param saveFormat A format to save vCard contact.
     */
    public void save(final java.io.OutputStream stream, final int saveFormat) {
        StreamWriteRunner.run(new OutputStreamAction(stream) {
            @Override
            public void write(Stream byteStream) {
                writeToStream(byteStream, saveFormat);
            }
        });
    }

    /**
     * Saves <see cref="VCardContact"/> in current instance into given <see cref="Stream"/> applying specified options.
     *
     * @param stream Stream to save <see cref="VCardContact"/> to.
     * @param saveOptions <see cref="VCardSaveOptions"/>
     */
    void writeToStream(Stream stream, ContactSaveOptions saveOptions) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }
        if (saveOptions == null) {
            throw new IllegalArgumentException("saveOptions");
        }
        if (!stream.canWrite()) {
            throw new UnsupportedOperationException("stream does not support writing");
        }

        // Format 0 needs the options to really be a VCardSaveOptions instance, and its version
        // must be defined in VCardVersion. The checks run before anything is written, so a
        // rejected call leaves the stream untouched.
        switch (saveOptions.getSaveFormat()) {
            case 0:
                VCardSaveOptions actualOptions = ObjectConverter.tryCast(saveOptions,
                        VCardSaveOptions.class);
                if (actualOptions == null) {
                    throw new IllegalArgumentException("The specified saveOptions has incorrect save format");
                }
                if (!JavaEnums.isDefined(VCardVersion.class, actualOptions.getVersion())) {
                    throw new UnsupportedOperationException("The specified vCard version is not supported");
                }
                VCardFile.saveToStream(stream, toProperties(), actualOptions);
                return;
            default:
                throw new UnsupportedOperationException("the specified save format is not supported");
        }
    }

    /**
     * Saves <see cref="VCardContact"/> in current instance into given <see cref="java.io.OutputStream"/> applying specified options.
     *
     * @param stream Stream to save <see cref="VCardContact"/> to.
     * @param saveOptions <see cref="VCardSaveOptions"/>
     */
    public void save(final java.io.OutputStream stream, final ContactSaveOptions saveOptions) {
        StreamWriteRunner.run(new OutputStreamAction(stream) {
            @Override
            public void write(Stream byteStream) {
                writeToStream(byteStream, saveOptions);
            }
        });
    }

    /**
     * Creates <see cref="VCardProperties"/> collection from current instance.
     *
     * @return <see cref="VCardProperties"/>
     */
    private VCardProperties toProperties() {
        // Properties are produced in a fixed order: identification, addresses, emails, explanatory
        // info, GEO, MAILER, organization, security, telephones, then TZ. Any sub-object or
        // collection that was set to null is skipped.
        VCardProperties properties = new VCardProperties();

        if (identificationInfo != null) {
            identificationInfo.populateProperties(properties);
        }

        if (deliveryAddresses != null) {
            // Each address produces two properties, first ADR and then LABEL, both with the same
            // joined value.
            for (VCardDeliveryAddress deliveryAddress : (Iterable<VCardDeliveryAddress>) deliveryAddresses) {
                properties.add(deliveryAddress.toProperty(false));
                properties.add(deliveryAddress.toProperty(true));
            }
        }

        if (emails != null) {
            for (VCardEmail email : (Iterable<VCardEmail>) emails) {
                properties.add(email.toProperty());
            }
        }

        if (explanatoryInfo != null) {
            explanatoryInfo.populateProperties(properties);
        }

        if (geo != null) {
            // Single-valued GEO, MAILER and TZ use put, while repeatable properties use add.
            properties.put("GEO", geo.toGeoProperty());
        }

        // An empty string is treated like null, so an empty mailer or time zone is not written and
        // reads back as null.
        if (!StringHelper.isNullOrEmpty(mailer)) {
            VCardProperty mailerProperty = new VCardProperty();
            mailerProperty.setName("MAILER");
            mailerProperty.setValue(mailer);
            properties.put("MAILER", mailerProperty);
        }

        if (organization != null) {
            organization.populateProperties(properties);
        }

        if (security != null) {
            security.populateProperties(properties);
        }

        if (telephoneNumbers != null) {
            for (VCardTelephoneNumber telephoneNumber : (Iterable<VCardTelephoneNumber>) telephoneNumbers) {
                properties.add(telephoneNumber.toProperty());
            }
        }

        if (!StringHelper.isNullOrEmpty(timeZone)) {
            VCardProperty timeZoneProperty = new VCardProperty();
            timeZoneProperty.setName("TZ");
            timeZoneProperty.setValue(timeZone);
            properties.put("TZ", timeZoneProperty);
        }

        return properties;
    }
}
