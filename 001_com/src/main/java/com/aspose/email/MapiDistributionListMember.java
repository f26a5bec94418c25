package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.private_.encoding.CodePage;

/**
 * Represents a member of the distribution list (recipient properties)
 * 
 */
public final class MapiDistributionListMember {
    /**
     * Initializes a new instance of the MapiDistributionListMember class with the specified display name and e-mail address.
     * 
     * @param  displayName The distribution list member display name.
     * @param  emailAddress The distribution list member e-mail address.
     */
    public MapiDistributionListMember(String displayName, String emailAddress) {
        if (StringHelper.isNullOrEmpty(displayName)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("The display name can't be null or empty.");
        }

        if (StringHelper.isNullOrEmpty(emailAddress)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("The email address can't be null or empty.");
        }

        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.addressType = "SMTP";
        this.setEntryIdType(0);
        this.setContactAddressType(3);
        this.setEntryId(buildOneOffEntryId());
    }

    /**
     * Initializes a new instance of the MapiDistributionListMember class with the specified entryId, entryIdType and contactAddressType values.
     * 
     * @param  entryId The distribution list member entry id
     * @param  entryIdType The distribution list entry id type
     * @param  contactAddressType The distribution list contact address type
     */
    MapiDistributionListMember(byte[] entryId, int entryIdType, int contactAddressType) {
        this.contactAddressType = contactAddressType;
        this.entryId = entryId;
        this.entryIdType = entryIdType;
    }

    private String displayName;

    /**
     * Gets the distribution list member display name.
     * 
     */
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Sets the distribution list member display name.
     * 
     */
    public void setDisplayName(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("The display name can't be null or empty.");
        }

        this.displayName = value;
    }

    private String emailAddress;

    /**
     * Gets the distribution list member e-mail address.
     * 
     */
    public String getEmailAddress() {
        return this.emailAddress;
    }

    /**
     * Sets the distribution list member e-mail address.
     * 
     */
    public void setEmailAddress(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("The email address can't be null or empty.");
        }

        this.emailAddress = value;
    }

    private String addressType;

    /**
     * Gets the distribution list member address type.
     * 
     */
    public String getAddressType() {
        return this.addressType;
    }

    /**
     * Sets the distribution list member address type.
     * 
     */
    public void setAddressType(String value) {
        this.addressType = value;
    }

    private byte[] entryId;

    /**
     * Gets the distribution list member entry id.
     * 
     */
    public byte[] getEntryId() {
        return this.entryId;
    }

    /**
     * Sets the distribution list member entry id.
     * 
     */
    public void setEntryId(byte[] value) {
        this.entryId = value;
    }

    private int entryIdType;

    /**
     * Gets the distribution list member entry id type.
     * 
     */
    public int getEntryIdType() {
        return this.entryIdType;
    }

    /**
     * Sets the distribution list member entry id type.
     * 
     */
    public void setEntryIdType(int value) {
        if (JavaEnums.isDefined(MapiDistributionListEntryIdType.class, value)) {
            this.entryIdType = value;
        } else
            throw new InvalidEnumArgumentException("Unexpected enum value");
    }

    private int contactAddressType;

    /**
     * Gets the distribution list member contact address type.
     * 
     */
    public int getContactAddressType() {
        return this.contactAddressType;
    }

    /**
     * Sets the distribution list member contact address type.
     * 
     */
    public void setContactAddressType(int value) {
        if (JavaEnums.isDefined(MapiDistributionListContactAddressType.class, value)) {
            this.contactAddressType = value;
        } else
            throw new InvalidEnumArgumentException("Unexpected enum value");
    }

    /**
     * Builds OneOff entry id for storing to MAPI property.
     * 
     * @return The built OneOff entry id.
     */
    byte[] buildOneOffEntryId() {
        Stream stream = new Stream();
        try {
            BinaryWriter writer = new BinaryWriter(stream);
            writer.writeInt32(0);
            byte[] pseudoGuid = new byte[] { -127, 43, 31, -92, -66, -93, 16, 25, -99, 110, 0, -35, 1, 15, 84, 2 };
            writer.writeBytes(pseudoGuid);
            writer.writeCompactInt(0);
            writer.writeCompactInt(32769);
            writer.writeBytes(CodePage.UTF16LE.getBytes(StringHelper.concat(new Object[] { getDisplayName(), Character.valueOf('\u0000') })));
            writer.writeBytes(CodePage.UTF16LE.getBytes(StringHelper.concat(new Object[] { getAddressType(), Character.valueOf('\u0000') })));
            writer.writeBytes(CodePage.UTF16LE.getBytes(StringHelper.concat(new Object[] { getEmailAddress(), Character.valueOf('\u0000') })));
            writer.flush();
            return stream.toByteArray();
        } finally {
            if (stream != null) {
                stream.close();
            }

        }

    }

    /**
     * Builds Contact entry id for storing to MAPI property.
     * 
     * @return The built Contact entry id.
     */
    byte[] buildContactEntryId() {
        Stream stream = new Stream();
        try {
            BinaryWriter writer = new BinaryWriter(stream);
            writer.writeInt32(0);
            byte[] pseudoGuid = new byte[] { -64, -111, -83, -45, 81, -99, -49, 17, -92, -87, 0, -86, 0, 71, -6, -92 };
            writer.writeBytes(pseudoGuid);
            writer.writeByte((byte) (0x80 | (byte) (((byte) (getContactAddressType() & 0xFF)) << 4) | (byte) getEntryIdType()));
            writer.writeBytes(getEntryId());
            writer.flush();
            return stream.toByteArray();
        } finally {
            if (stream != null) {
                stream.close();
            }

        }

    }
}
