/*
 * Holds a contact's work, home and other postal addresses and converts them to and from three
 * formats: MAPI message properties, a MAPI property collection and vCard ADR entries. Each
 * non-public or collection constructor builds all three address objects from one source. It then
 * marks at most one of them as the mailing address from an integer selector, where 1 means home, 2
 * means work and 3 means other. writeVCard and writeToMessage go the other way, emitting ADR and
 * LABEL entries, or string properties plus the selector. writeToMessage reads all three addresses
 * without null checks, so they must be non-null when it runs.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.lookup.EnumLookup;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IntegerParser;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringExtensions;

/**
 *  Represents MAPI properties to store physical address of contact.
 */
public final class MapiContactPhysicalAddressPropertySet {

    /**
     * Every constructor sets all three address fields to non-null objects, but the setters accept
     * any value, null included.
     */
    private MapiContactPhysicalAddress workAddress;
    private MapiContactPhysicalAddress homeAddress;
    private MapiContactPhysicalAddress otherAddress;

    /**
     * Represents MAPI properties to store physical address of contact.
     * 
     */
    public MapiContactPhysicalAddressPropertySet()
    {
        // Starts with three empty addresses so that the getters and writeToMessage have objects to
        // work on.
        this.setHomeAddress(new MapiContactPhysicalAddress());
        this.setWorkAddress(new MapiContactPhysicalAddress());
        this.setOtherAddress(new MapiContactPhysicalAddress());
    }

    /**
     * Work-address fields are all looked up by numeric named-property id through
     * findTagByPropertyId. Home and other addresses read city, country, postal code, state and
     * street from fixed tags, and read only the full address text and the country code by id.
     * These ids are the same ones writeToMessage writes.
     */
    MapiContactPhysicalAddressPropertySet(MapiMessage msg)
    {
        workAddress = new MapiContactPhysicalAddress();
        workAddress.setCity(msg.tryGetPropertyString(msg.findTagByPropertyId(32838)));
        workAddress.setAddress(msg.tryGetPropertyString(msg.findTagByPropertyId(32795)));
        workAddress.setCountry(msg.tryGetPropertyString(msg.findTagByPropertyId(32841)));
        workAddress.setCountryCode(msg.tryGetPropertyString(msg.findTagByPropertyId(32987)));
        workAddress.setPostalCode(msg.tryGetPropertyString(msg.findTagByPropertyId(32840)));
        workAddress.setStateOrProvince(msg.tryGetPropertyString(msg.findTagByPropertyId(32839)));
        workAddress.setStreet(msg.tryGetPropertyString(msg.findTagByPropertyId(32837)));

        homeAddress = new MapiContactPhysicalAddress();
        homeAddress.setCity(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_CITY));
        homeAddress.setAddress(msg.tryGetPropertyString(msg.findTagByPropertyId(32794)));
        homeAddress.setCountry(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_COUNTRY));
        homeAddress.setCountryCode(msg.tryGetPropertyString(msg.findTagByPropertyId(32986)));
        homeAddress.setPostalCode(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_POSTAL_CODE));
        homeAddress.setStateOrProvince(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_STATE_OR_PROVINCE));
        homeAddress.setStreet(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_STREET));

        otherAddress = new MapiContactPhysicalAddress();
        otherAddress.setCity(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_CITY));
        otherAddress.setAddress(msg.tryGetPropertyString(msg.findTagByPropertyId(32796)));
        otherAddress.setCountry(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_COUNTRY));
        otherAddress.setCountryCode(msg.tryGetPropertyString(msg.findTagByPropertyId(32988)));
        otherAddress.setPostalCode(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_POSTAL_CODE));
        otherAddress.setStateOrProvince(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_STATE_OR_PROVINCE));
        otherAddress.setStreet(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_STREET));

        // The one-element array is an out-parameter. If the call does not fill it, it keeps 0,
        // which matches no case, and no address is marked as mailing.
        int[] addType = new int[]{0};
        msg.tryGetPropertyInt32(msg.findTagByPropertyId(32802), addType);
        // Selector 1 marks home, 2 marks work and 3 marks other. Any other value leaves all three
        // flags as the fresh objects have them.
        switch (addType[0])
        {
            case 1:
                homeAddress.isMailingAddress(true);
                break;

            case 2:
                workAddress.isMailingAddress(true);
                break;

            case 3:
                otherAddress.isMailingAddress(true);
                break;
        }
    }

    /**
     * Represents MAPI properties to store physical address of contact.
     * 
     * @param properties the MAPI properties to read the addresses from
     */
    public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection properties)
    {
        // Each address field is set only when the collection contains its exact tag, from toString
        // of the found property. A missing tag leaves that field as the new
        // MapiContactPhysicalAddress holds it. Work fields use only literal tags, while home and
        // other mix named constants with literals for address text and country code.
        workAddress = new MapiContactPhysicalAddress();
        if (properties.contains(2152071198L))
            workAddress.setCity(properties.findProperty(2152071198L).toString());
        if (properties.contains(2149253150L))
            workAddress.setAddress(properties.findProperty(2149253150L).toString());
        if (properties.contains(2152267806L))
            workAddress.setCountry(properties.findProperty(2152267806L).toString());
        if (properties.contains(2161836062L))
            workAddress.setCountryCode(properties.findProperty(2161836062L).toString());
        if (properties.contains(2152202270L))
            workAddress.setPostalCode(properties.findProperty(2152202270L).toString());
        if (properties.contains(2152136734L))
            workAddress.setStateOrProvince(properties.findProperty(2152136734L).toString());
        if (properties.contains(2152005662L))
            workAddress.setStreet(properties.findProperty(2152005662L).toString());

        homeAddress = new MapiContactPhysicalAddress();
        if (properties.contains(MapiPropertyTag.PR_HOME_ADDRESS_CITY))
            homeAddress.setCity(properties.findProperty(MapiPropertyTag.PR_HOME_ADDRESS_CITY).toString());
        if (properties.contains(2149187614L))
            homeAddress.setAddress(properties.findProperty(2149187614L).toString());
        if (properties.contains(MapiPropertyTag.PR_HOME_ADDRESS_COUNTRY))
            homeAddress.setCountry(properties.findProperty(MapiPropertyTag.PR_HOME_ADDRESS_COUNTRY).toString());
        if (properties.contains(2161770526L))
            homeAddress.setCountryCode(properties.findProperty(2161770526L).toString());
        if (properties.contains(MapiPropertyTag.PR_HOME_ADDRESS_POSTAL_CODE))
            homeAddress.setPostalCode(properties.findProperty(MapiPropertyTag.PR_HOME_ADDRESS_POSTAL_CODE).toString());
        if (properties.contains(MapiPropertyTag.PR_HOME_ADDRESS_STATE_OR_PROVINCE))
            homeAddress.setStateOrProvince(properties.findProperty(MapiPropertyTag.PR_HOME_ADDRESS_STATE_OR_PROVINCE).toString());
        if (properties.contains(MapiPropertyTag.PR_HOME_ADDRESS_STREET))
            homeAddress.setStreet(properties.findProperty(MapiPropertyTag.PR_HOME_ADDRESS_STREET).toString());

        otherAddress = new MapiContactPhysicalAddress();
        if (properties.contains(MapiPropertyTag.PR_OTHER_ADDRESS_CITY))
            otherAddress.setCity(properties.findProperty(MapiPropertyTag.PR_OTHER_ADDRESS_CITY).toString());
        if (properties.contains(2149318686L))
            otherAddress.setAddress(properties.findProperty(2149318686L).toString());
        if (properties.contains(MapiPropertyTag.PR_OTHER_ADDRESS_COUNTRY))
            otherAddress.setCountry(properties.findProperty(MapiPropertyTag.PR_OTHER_ADDRESS_COUNTRY).toString());
        if (properties.contains(2161901598L))
            otherAddress.setCountryCode(properties.findProperty(2161901598L).toString());
        if (properties.contains(MapiPropertyTag.PR_OTHER_ADDRESS_POSTAL_CODE))
            otherAddress.setPostalCode(properties.findProperty(MapiPropertyTag.PR_OTHER_ADDRESS_POSTAL_CODE).toString());
        if (properties.contains(MapiPropertyTag.PR_OTHER_ADDRESS_STATE_OR_PROVINCE))
            otherAddress.setStateOrProvince(properties.findProperty(MapiPropertyTag.PR_OTHER_ADDRESS_STATE_OR_PROVINCE).toString());
        if (properties.contains(MapiPropertyTag.PR_OTHER_ADDRESS_STREET))
            otherAddress.setStreet(properties.findProperty(MapiPropertyTag.PR_OTHER_ADDRESS_STREET).toString());
        // Uses the same 1/2/3 selector mapping as the message constructor, read with getInt32. A
        // missing property or any other value marks nothing.
        if (properties.contains(2149711875L))
            switch (properties.findProperty(2149711875L).getInt32())
            {
                case 1:
                    homeAddress.isMailingAddress(true);
                    break;

                case 2:
                    workAddress.isMailingAddress(true);
                    break;

                case 3:
                    otherAddress.isMailingAddress(true);
                    break;
            }
    }

    /**
     * All three addresses are created empty first, so a vCard with no ADR entries still yields
     * three usable objects.
     */
    MapiContactPhysicalAddressPropertySet(VCardPropertySet properties)
    {
        workAddress = new MapiContactPhysicalAddress();
        homeAddress = new MapiContactPhysicalAddress();
        otherAddress = new MapiContactPhysicalAddress();
        // A null result means the card has no ADR entries; the method returns early and skips the
        // default-postal-address check below as well.
        VCardProperty[] addresses = properties.getProperties("ADR");
        if (addresses == null)
            return;
        // Later ADR entries of the same kind replace earlier ones. An entry typed both WORK and
        // HOME is stored as the same object in both fields. An entry typed neither, such as the
        // TYPE=POSTAL that writeVCard emits for the other address, goes to otherAddress.
        for (VCardProperty prop : addresses)
        {
            boolean prefferedAddress = false;
            boolean isWork = false;
            boolean isHome = false;
            if (prop.getParameters() != null)
                for (String parameter : prop.getParameters())
                {
                    if (StringExtensions.isNullOrEmpty(parameter))
                        continue;
                    String[] values;
                    // A TYPE parameter is split on commas after its first "=", so "TYPE=WORK,PREF"
                    // gives ["WORK", "PREF"]. With no "=", indexOf returns -1 and substring(0)
                    // keeps the whole parameter. A parameter without the TYPE prefix, such as a
                    // bare "HOME", is treated as a single value.
                    if (StringExtensions.startsWith(parameter, "TYPE", StringComparison.OrdinalIgnoreCase))
                        values = StringExtensions.split((parameter.substring(parameter.indexOf("=") + 1)), (',')); //["TYPE=WORK,PREF"]
                    else
                        values = new String[]{parameter};
                    for (String parVal : values)
                    {
                        // Values are upper-cased before the lookup. Index 0 sets the preferred
                        // flag, 1 sets work and 2 sets home, and any other index changes nothing.
                        switch (typeKeywords.indexOf(parVal.toUpperCase()))
                        {
                            case 0:
                                prefferedAddress = true;
                                break;

                            case 1:
                                isWork = true;
                                break;

                            case 2:
                                isHome = true;
                                break;
                        }
                    }
                }
        
        
            // The PREF flag decides the mailing flag here. The default-postal-address extension
            // below can then mark one more address.
            MapiContactPhysicalAddress address = MapiContactPhysicalAddress.parseAddress(prop.getValue());
            address.isMailingAddress(prefferedAddress);
            if (isWork)
                setWorkAddress(address);
            if (isHome)
                setHomeAddress(address);
            if (!isHome && !isWork)
                setOtherAddress(address);
        }
        // When the extension parses as 1, 2 or 3, it marks home, work or other as mailing on top
        // of any PREF flags. It never clears a flag, so two addresses can end up marked. A value
        // that fails to parse is ignored.
        if (properties.hasProperty("X-MS-OL-DEFAULT-POSTAL-ADDRESS"))
        {
            int[] addressIndex = new int[]{0};
            boolean success = IntegerParser.tryParseInt(properties.getProperty("X-MS-OL-DEFAULT-POSTAL-ADDRESS").getValue(), addressIndex);
            int index = addressIndex[0];
            if (success)
            {
                switch (index)
                {
                    case 1:
                        homeAddress.isMailingAddress(true);
                        break;

                    case 2:
                        workAddress.isMailingAddress(true);
                        break;

                    case 3:
                        otherAddress.isMailingAddress(true);
                        break;
                }
            }
        }
    }

    /**
     * Keyword table for ADR TYPE values; the order of the three entries matches cases 0, 1 and 2
     * in the vCard constructor's switch.
     */
    private static final EnumLookup typeKeywords = new EnumLookup("PREF", "WORK", "HOME");

    /**
     *  Gets business address of contact.
     * 
     * @return MapiContactPhysicalAddress
     */
    public MapiContactPhysicalAddress getWorkAddress() {
        return workAddress;
    }

    /**
     *  Sets business address of contact.
     * 
     * @param value MapiContactPhysicalAddress
     */
    public void setWorkAddress(MapiContactPhysicalAddress value) {
        // writeToMessage dereferences this field, so a null set here must be replaced before that
        // call; writeVCard skips it.
        workAddress = value;
    }

    /**
     *  Gets home address of contact.
     * 
     * @return MapiContactPhysicalAddress
     */
    public MapiContactPhysicalAddress getHomeAddress() {
        return homeAddress;
    }

    /**
     *  Sets home address of contact.
     * 
     * @param value MapiContactPhysicalAddress
     */
    public void setHomeAddress(MapiContactPhysicalAddress value) {
        homeAddress = value;
    }

    /**
     *  Gets other address of contact.
     * 
     * @return MapiContactPhysicalAddress
     */
    public MapiContactPhysicalAddress getOtherAddress() {
        return otherAddress;
    }

    /**
     *  Sets other address of contact.
     * 
     * @param value MapiContactPhysicalAddress
     */
    public void setOtherAddress(MapiContactPhysicalAddress value) {
        otherAddress = value;
    }

    /**
     * Each non-null address whose formatted text is non-empty produces two entries with the same
     * parameters and value: an ADR entry and a LABEL entry. Null addresses and addresses that
     * format to null or empty are skipped.
     */
    void writeVCard(VCardPropertySet target)
    {
        if (workAddress != null)
        {
            String formatedWorkAddress = workAddress.formatAddress();
            if (!StringExtensions.isNullOrEmpty(formatedWorkAddress))
            {
                VCardProperty prop = new VCardProperty();
                prop.setName("ADR");
                prop.setParameters((new String[]{"TYPE=WORK"}));
                if (workAddress.isMailingAddress())
                    prop.getParameters()[0] = StringExtensions.concat(prop.getParameters()[0], ",PREF");
                prop.setValue(formatedWorkAddress);
                target.addProperty(prop);
                // The same address is written again as a LABEL property
                prop = VCardProperty.copyOf(prop);
                prop.setName("LABEL");
                target.addProperty(prop);
            }
        }
        if (homeAddress != null)
        {
            String formatedHomeAddress = homeAddress.formatAddress();
            if (!StringExtensions.isNullOrEmpty(formatedHomeAddress))
            {
                VCardProperty prop = new VCardProperty();
                prop.setName("ADR");
                prop.setParameters((new String[]{"TYPE=HOME"}));
                if (homeAddress.isMailingAddress())
                    prop.getParameters()[0] = StringExtensions.concat(prop.getParameters()[0], ",PREF");
                prop.setValue(formatedHomeAddress);
                target.addProperty(prop);
                // The LABEL entry is built from the ADR entry already added, then renamed, so it
                // carries the same TYPE parameter and value.
                prop = VCardProperty.copyOf(prop);
                prop.setName("LABEL");
                target.addProperty(prop);
            }
        }
        if (otherAddress != null)
        {
            String formatedOtherAddress = otherAddress.formatAddress();
            if (!StringExtensions.isNullOrEmpty(formatedOtherAddress))
            {
                VCardProperty prop = new VCardProperty();
                prop.setName("ADR");
                // The other address is typed POSTAL. The vCard constructor does not match POSTAL
                // as WORK or HOME, so reading this card back places the address in otherAddress.
                prop.setParameters((new String[]{"TYPE=POSTAL"}));
                if (otherAddress.isMailingAddress())
                    prop.getParameters()[0] = StringExtensions.concat(prop.getParameters()[0], ",PREF");
                prop.setValue(formatedOtherAddress);
                target.addProperty(prop);
                prop = VCardProperty.copyOf(prop);
                prop.setName("LABEL");
                target.addProperty(prop);
            }
        }
    }

    /**
     * Every work field and each address's full text and country code go through
     * writeStringProperty under the same numeric ids the message constructor reads. Home and other
     * city, country, postal code, state and street use the fixed wide-string tags. All three
     * addresses must be non-null here.
     */
    void writeToMessage(MapiMessage message)
    {
        writeStringProperty(workAddress.getCity(), 32838, message);
        writeStringProperty(workAddress.getAddress(), 32795, message);
        writeStringProperty(workAddress.getCountry(), 32841, message);
        writeStringProperty(workAddress.getCountryCode(), 32987, message);
        writeStringProperty(workAddress.getPostalCode(), 32840, message);
        writeStringProperty(workAddress.getStateOrProvince(), 32839, message);
        writeStringProperty(workAddress.getStreet(), 32837, message);

        BinaryHelper.setStringProperty(MapiPropertyTag.PR_HOME_ADDRESS_CITY_W, homeAddress.getCity(), message);
        writeStringProperty(homeAddress.getAddress(), 32794, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_HOME_ADDRESS_COUNTRY_W, homeAddress.getCountry(), message);
        writeStringProperty(homeAddress.getCountryCode(), 32986, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_HOME_ADDRESS_POSTAL_CODE_W, homeAddress.getPostalCode(), message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_HOME_ADDRESS_STATE_OR_PROVINCE_W, homeAddress.getStateOrProvince(), message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_HOME_ADDRESS_STREET_W, homeAddress.getStreet(), message);

        BinaryHelper.setStringProperty(MapiPropertyTag.PR_OTHER_ADDRESS_CITY_W, otherAddress.getCity(), message);
        writeStringProperty(otherAddress.getAddress(), 32796, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_OTHER_ADDRESS_COUNTRY_W, otherAddress.getCountry(), message);
        writeStringProperty(otherAddress.getCountryCode(), 32988, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_OTHER_ADDRESS_POSTAL_CODE_W, otherAddress.getPostalCode(), message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_OTHER_ADDRESS_STATE_OR_PROVINCE_W, otherAddress.getStateOrProvince(), message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_OTHER_ADDRESS_STREET_W, otherAddress.getStreet(), message);

        // The checks run home, then work, then other, so the last marked address wins. For
        // example, with home and other both marked, the index ends as 3.
        long addressIndex = 0L;
        if (homeAddress.isMailingAddress())
            addressIndex = 1L;
        if (workAddress.isMailingAddress())
            addressIndex = 2L;
        if (otherAddress.isMailingAddress())
            addressIndex = 3L;

        // Index 0 means no address is marked, and no selector property is written. Otherwise it
        // goes under id 32802, which the message constructor reads back with tryGetPropertyInt32.
        if (addressIndex != 0)
            message.addNamedPropertyById(3, BitConverter.getBytesInt64(addressIndex), 32802L, new Guid("00062004-0000-0000-C000-000000000046"));
    }

    /**
     * Null or empty values write nothing. Other values are encoded as UTF-16LE and added as a
     * named property with type code 31 under the given id, in the namespace of a fixed GUID. A
     * copy of that GUID is passed with each call.
     */
    private void writeStringProperty(String value, int originalTag, MapiMessage msg)
    {
        Guid namepsId = new Guid("00062004-0000-0000-C000-000000000046");
        if (!StringExtensions.isNullOrEmpty(value))
            msg.addNamedPropertyById(31, CodePage.UTF16LE.fromString(value), originalTag, namepsId.copy());
    }

}
