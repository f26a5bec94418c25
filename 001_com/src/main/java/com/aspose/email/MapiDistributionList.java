/*
 * Converts between a distribution list and a MapiMessage in both directions. The package-private
 * constructor reads the member list from two parallel multi-valued named properties, 32853 for
 * entry ids and 32852 for one-off string data, and decodes each pair with parseMember and
 * parseMemberStrings. toMapiMessage writes the same two properties back from the members
 * collection, together with the message class, subject, body and display name. Subject, body and
 * message class are set only by the MapiMessage constructor or the default constructor, so a list
 * built from a display name keeps a null subject until it is converted.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.MapiGuid;
import com.aspose.email.private_.encoding.CodePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents Distribution List item of MAPI format.
 * 
 */
public final class MapiDistributionList implements IMapiMessageItem {
    /**
     * Initializes a new instance of the MapiDistributionList class.
     * 
     */
    public MapiDistributionList() {
        // The default class is written into the message by toMapiMessage, so it must not stay
        // null.
        this.messageClass = "IPM.DistList";
        this.members = new MapiDistributionListMemberCollection();
    }

    /**
     * Initializes a new instance of the MapiDistributionList class with the specified display name and MapiDistributionListMemberCollection object.
     * 
     * @param  displayName The distribution list display name.
     * @param  members A MapiDistributionListMemberCollection object.
     */
    public MapiDistributionList(String displayName,
                                MapiDistributionListMemberCollection members) {
        // Runs the default constructor first for the message class, then swaps its empty
        // collection for the caller's object, so later changes to that collection show in this
        // list.
        this();
        this.members = members;
        this.displayName = displayName;
    }

    /**
     * Initializes a new instance of the MapiDistributionList class from an existing MapiMessage object.
     * 
     * @param  msg A MapiMessage object.
     */
    MapiDistributionList(MapiMessage msg) {
        // The prefix test is case-sensitive, so "ipm.distlist" is rejected with
        // IllegalStateException.
        if (msg.getMessageClass().startsWith("IPM.DistList")) {
            this.members = new MapiDistributionListMemberCollection();
            this.subject = msg.getSubject();
            this.messageClass = msg.getMessageClass();
            this.body = msg.getBody();
            long membersTag = msg.findTagByPropertyId(32853);
            MapiProperty property = msg.getProperties().getPropertyValue(membersTag);
            if (property != null) {
                // Entry i of the entry-id property is paired with entry i of the string property;
                // when that property is absent, strings come only from non-one-off entry ids in
                // parseMember.
                for (int i = 0; i < property.getMVEntries().size(); i++) {
                    long addressTag = msg.findTagByPropertyId(32852);
                    MapiProperty property1 = msg.getProperties().getPropertyValue(addressTag);
                    MapiDistributionListMember member = parseMember((byte[]) property.getMVEntries().get(i), property1 != null ? (byte[]) property1.getMVEntries().get(i) : null);
                    getMembers().add(member);
                }
            }
            // The one-element array acts as an out parameter: the display name field takes
            // whatever tryGetPropertyString leaves in slot 0, and the Unicode tag is used only
            // when the store reports Unicode support.
            String[] tempOut_displayName = new String[] { displayName };
            msg.tryGetPropertyString(msg.isStoreUnicodeOk() ? MapiPropertyTag.PR_DISPLAY_NAME_W : MapiPropertyTag.PR_DISPLAY_NAME, tempOut_displayName);
            displayName = tempOut_displayName[0];
        } else
            throw new IllegalStateException("Message \u0441lass does not meet IPM.DistList");
    }

    private MapiDistributionListMemberCollection members;

    /**
     * Gets a collection of members.
     * 
     */
    public MapiDistributionListMemberCollection getMembers() {
        return this.members;
    }

    private String displayName;

    /**
     * Gets the distribution list display name.
     * 
     */
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Sets the distribution list display name.
     * 
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Parses a distribution list member.
     * 
     * @param  entryId The buffer contains Entry Id.
     * @param  stringData The buffer contains strings.
     * @return A MapiDistributionListMember object.
     */
    private MapiDistributionListMember parseMember(byte[] entryId, byte[] stringData) {
        // Byte 20 is the flag byte that buildContactEntryId writes after 4 zero bytes and a
        // 16-byte GUID. Example: 0xA1 gives entryIdType 1 (low nibble), contactAddressType 2 (bits
        // 4-6) and oneOff 1 (bit 7).
        byte flags = entryId[20];
        int entryIdType = (flags & 0xFF) & 0x0F;
        int contactAddressType = ((flags & 0xFF) & 0x70) >> 4;
        int oneOff = ((flags & 0xFF) & 0x80) >> 7;
        // With the top bit clear, the address type is forced to 3 whatever bits 4-6 held.
        if (oneOff == 0) {
            contactAddressType = 3;
        }

        // Everything after the flag byte is kept as the member's own entry id.
        byte[] memberEntryId = new byte[entryId.length - 21];
        ArrayCopy.copy(entryId, 21, memberEntryId, 0, memberEntryId.length);
        MapiDistributionListMember member = new MapiDistributionListMember(memberEntryId, entryIdType, contactAddressType);
        if ((oneOff == 0) && (stringData == null)) {
            stringData = memberEntryId;
        }

        if (stringData != null) {
            parseMemberStrings(stringData, member);
        }

        return member;
    }

    /**
     * Parses strings of the recipient.
     * 
     * @param  stringData The buffer contains strings.
     * @param  member A MapiDistributionListMember object.
     */
    private void parseMemberStrings(byte[] stringData, MapiDistributionListMember member) {
        // The Unicode flag is the top bit of the 16-bit value at offset 22, taken by swapping its
        // two bytes and then testing bit 7.
        int codeValue = BitConverter.readUInt16(stringData, 22);
        int unicode = (int) (((((((codeValue & 0xFFFF) & 0xFFl) << 8) & 4294967295l) | (((codeValue & 0xFFFF) & 0xFF00l) >> 8))) & 0xFFFF & 0x80) >> 7;
        int firstEnd = 0;
        int secondEnd = 0;
        // Each string ends one past its terminator, which is 1 zero byte for ASCII or 3
        // consecutive zero bytes for UTF-16. ASCII "ab" at 24-25 with 0 at 26 gives firstEnd 27.
        for (int pos = 24; pos < stringData.length; pos++) {
            if (stringData[pos] == 0) {
                if (unicode == 0) {
                    if (firstEnd != 0) {
                        secondEnd = pos + 2 - 1;
                        break;
                    } else {
                        firstEnd = pos + 2 - 1;
                    }

                } else if ((stringData[pos + 1] == 0) && (stringData[pos + 2] == 0)) {
                    if (firstEnd != 0) {
                        secondEnd = pos + 4 - 1;
                        break;
                    } else {
                        firstEnd = pos + 4 - 1;
                    }

                }

            }

        }

        // Subtracting unicode + 1 strips the terminator: for ASCII, 27 - 25 = 2 bytes; for UTF-16
        // "a" (61 00 00 00 from 24), firstEnd is 28 and 28 - 26 = 2 bytes.
        byte[] nameBytes = new byte[firstEnd - (24 + unicode + 1)];
        ArrayCopy.copy(stringData, 24, nameBytes, 0, nameBytes.length);
        byte[] typeBytes = new byte[secondEnd - (firstEnd + unicode + 1)];
        ArrayCopy.copy(stringData, firstEnd, typeBytes, 0, typeBytes.length);
        byte[] addressBytes = new byte[stringData.length - (secondEnd + unicode + 1)];
        ArrayCopy.copy(stringData, secondEnd, addressBytes, 0, addressBytes.length);
        member.setDisplayName(unicode == 1 ? CodePage.UTF16LE.getString(nameBytes) : CodePage.ASCII.getString(nameBytes));
        member.setAddressType(unicode == 1 ? CodePage.UTF16LE.getString(typeBytes) : CodePage.ASCII.getString(typeBytes));
        member.setEmailAddress(unicode == 1 ? CodePage.UTF16LE.getString(addressBytes) : CodePage.ASCII.getString(addressBytes));
    }

    /**
     * Converts the current MapiDistributionList object to MapiMessage object.
     * 
     * @return A MapiMessage object.
     */
    MapiMessage toMapiMessage() {
        MapiGuid guid = new MapiGuid("00062004-0000-0000-C000-000000000046");
        // The subject falls back to the display name, then to an empty string, and a null body
        // becomes empty.
        MapiMessage message = new MapiMessage(null, null, subject != null ? subject : (this.getDisplayName() != null ? (subject != null ? subject : this.getDisplayName()) : ""), body != null ? body : "", 1, false);
        message.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W, CodePage.UTF16LE.getBytes(messageClass)));
        if (this.getDisplayName() != null) {
            message.setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, CodePage.UTF16LE.getBytes(this.getDisplayName())));
            // Both named properties are added only when a display name is set.
            message.addNamedPropertyById(31, CodePage.UTF16LE.getBytes(this.getDisplayName()), 32773L, guid.toGuid());
            message.addNamedPropertyById(3, BitConverter.getBytesInt64(-1L), 32774L, guid.toGuid());
        }

        // Adding members
        byte[] lengths = (byte[]) null;
        List entryIds = new ArrayList<>();
        // Type 0 members reuse their stored entry id or get a one-off id; every other type is
        // wrapped by buildContactEntryId. Each id's length is appended as 8 bytes, so ids of 40
        // and 52 bytes give a 16-byte lengths array. With no members, lengths stays null.
        for (MapiDistributionListMember member : (Iterable<MapiDistributionListMember>) this.members) {
            byte[] entryId = member.getEntryIdType() == 0 ? (member.getEntryId() != null ? member.getEntryId() : member.buildOneOffEntryId()) : member.buildContactEntryId();
            entryIds.add(entryId);
            lengths = SubstitutionCipher.concatArrays(lengths, BitConverter.getBytesInt64(entryId.length));
        }

        message.addNamedPropertyValues(4354, lengths, 32853L, guid.toGuid(), entryIds);
        byte[] lengths2 = (byte[]) null;
        List entryIds2 = new ArrayList<>();
        // The second list stores a one-off id for every member except type 0 members that already
        // have an entry id.
        for (MapiDistributionListMember member : (Iterable<MapiDistributionListMember>) this.members) {
            byte[] entryId = (member.getEntryId() != null) && (member.getEntryIdType() == 0) ? member.getEntryId() : member.buildOneOffEntryId();
            entryIds2.add(entryId);
            lengths2 = SubstitutionCipher.concatArrays(lengths2, BitConverter.getBytesInt64(entryId.length));
        }

        message.addNamedPropertyValues(4354, lengths2, 32852L, guid.toGuid(), entryIds2);
        return message;
    }

    private String messageClass;

    /**
     * Gets the message class.
     * 
     */
    @Override
    public String getMessageClass() {
        return this.messageClass;
    }

    private String body;

    /**
     * Gets the body.
     * 
     */
    @Override
    public String getBody() {
        return this.body;
    }

    private String subject;

    /**
     * Gets the subject.
     * 
     */
    @Override
    public String getSubject() {
        return this.subject;
    }
}
