package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.private_.lookup.EnumLookup;

/**
 * A vCard delivery address.
 */
public final class VCardDeliveryAddress {

    /**
     * PO box address part.
     */
    private String poBox;

    /**
     * Gets PO box address part.
     *
     * @return PO box address part.
     */
    public String getPoBox() {
        return poBox;
    }

    /**
     * Sets PO box address part.
     *
     * @param value PO box address part.
     */
    public void setPoBox(String value) {
        poBox = value;
    }

    /**
     * Extended address part.
     */
    private String extendedAddress;

    /**
     * Gets extended address part.
     *
     * @return Extended address part.
     */
    public String getExtendedAddress() {
        return extendedAddress;
    }

    /**
     * Sets extended address part.
     *
     * @param value Extended address part.
     */
    public void setExtendedAddress(String value) {
        extendedAddress = value;
    }

    /**
     * Street value part.
     */
    private String street;

    /**
     * Gets street value part.
     *
     * @return Street value part.
     */
    public String getStreet() {
        return street;
    }

    /**
     * Sets street value part.
     *
     * @param value Street value part.
     */
    public void setStreet(String value) {
        street = value;
    }

    /**
     * Locality value part.
     */
    private String locality;

    /**
     * Gets locality value part.
     *
     * @return Locality value part.
     */
    public String getLocality() {
        return locality;
    }

    /**
     * Sets locality value part.
     *
     * @param value Locality value part.
     */
    public void setLocality(String value) {
        locality = value;
    }

    /**
     * Region value part.
     */
    private String region;

    /**
     * Gets region value part.
     *
     * @return Region value part.
     */
    public String getRegion() {
        return region;
    }

    /**
     * Sets region value part.
     *
     * @param value Region value part.
     */
    public void setRegion(String value) {
        region = value;
    }

    /**
     * Postal code value part.
     */
    private String postalCode;

    /**
     * Gets postal code value part.
     *
     * @return Postal code value part.
     */
    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Sets postal code value part.
     *
     * @param value Postal code value part.
     */
    public void setPostalCode(String value) {
        postalCode = value;
    }

    /**
     * Country name value part.
     */
    private String countryName;

    /**
     * Gets country name value part.
     *
     * @return Country name value part.
     */
    public String getCountryName() {
        return countryName;
    }

    /**
     * Sets country name value part.
     *
     * @param value Country name value part.
     */
    public void setCountryName(String value) {
        countryName = value;
    }

    /**
     * Address type.
     */
    private int addressType;

    /**
     * Gets address type.
     *
     * @return Address type.
     */
    public int getAddressType() {
        return addressType;
    }

    /**
     * Sets address type.
     *
     * @param value Address type.
     */
    public void setAddressType(int value) {
        addressType = value;
    }

    /**
     * The position of each name here is the index that the constructor's switch maps to a flag.
     * Reordering this list changes which flag each name sets.
     */
    private static final EnumLookup typeLookup = new EnumLookup("PREF", "WORK", "HOME", "POSTAL", "DOM", "INTL", "PARCEL");

    /**
     * Initializes a new instance of the <see cref="VCardDeliveryAddress"/> class.
     */
    public VCardDeliveryAddress() {

    }

    /**
     * Initializes a new instance of the <see cref="VCardDeliveryAddress"/> class from an
     * <c>ADR</c> property.
     *
     * @param adrProperty An <c>ADR</c> vCard property.
     */
    VCardDeliveryAddress(VCardProperty adrProperty) {
        if (adrProperty == null) {
            throw new IllegalArgumentException("adrProperty");
        }

        // The parts follow the ADR order: PO box, extended address, street, locality, region,
        // postal code, country. Fields for missing trailing parts stay null, and parts beyond the
        // seventh are ignored.
        String[] addressParts = VCardProperty.splitValues(adrProperty.getValue());
        if (addressParts.length > 0) {
            setPoBox(addressParts[0]);
            if (addressParts.length > 1) {
                setExtendedAddress(addressParts[1]);
                if (addressParts.length > 2) {
                    setStreet(addressParts[2]);
                    if (addressParts.length > 3) {
                        setLocality(addressParts[3]);
                        if (addressParts.length > 4) {
                            setRegion(addressParts[4]);
                            if (addressParts.length > 5) {
                                setPostalCode(addressParts[5]);
                                if (addressParts.length > 6) {
                                    setCountryName(addressParts[6]);
                                }
                            }
                        }
                    }
                }
            }
        }

        // A "TYPE=" parameter may list several types separated by commas, and a bare parameter is
        // taken as a single type name. For example, "TYPE=work,home" sets WORK|HOME = 0x30. Names
        // not in the lookup add no flag. Flags are OR-ed into addressType, so repeated names
        // change nothing.
        if (adrProperty.getParameters() != null) {
            for (String parameter : adrProperty.getParameters()) {
                if (!StringHelper.isNullOrEmpty(parameter)) {
                    String[] typesStr;
                    // If a TYPE parameter has no '=', indexOf returns -1 and the whole parameter
                    // is used as the type name.
                    if (StringHelper.startsWith2(parameter, "TYPE", StringComparison.OrdinalIgnoreCase)) {
                        typesStr = StringHelper.split(
                                parameter.substring(parameter.indexOf("=") + 1),
                                ',');
                    } else {
                        typesStr = new String[] { parameter };
                    }

                    for (String typeStr : typesStr) {
                        int type = typeLookup.indexOf(typeStr.toUpperCase());
                        switch (type) {
                            case 0: // PREF
                                addressType |= VCardDeliveryAddressType.PREF;
                                break;
                            case 1: // WORK
                                addressType |= VCardDeliveryAddressType.WORK;
                                break;
                            case 2: // HOME
                                addressType |= VCardDeliveryAddressType.HOME;
                                break;
                            case 3: // POSTAL
                                addressType |= VCardDeliveryAddressType.POSTAL;
                                break;
                            case 4: // DOM
                                addressType |= VCardDeliveryAddressType.DOM;
                                break;
                            case 5: // INTL
                                addressType |= VCardDeliveryAddressType.INTL;
                                break;
                            case 6: // PARCEL
                                addressType |= VCardDeliveryAddressType.PARCEL;
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts current instance of <see cref="VCardDeliveryAddress"/> to
     * a <see cref="VCardProperty"/> instance with specified property
     * name as parameter.
     *
     * @param label Indicates whether to generate "LABEL" property instead of "ADR".
     * @return Converted vCard property.
     */
    VCardProperty toProperty(boolean label) {
        VCardProperty property = new VCardProperty();
        if (label) {
            property.setName("LABEL");
            // LABEL is always written with value location 0, whatever the address had.
            property.setValueLocation(0);
        } else {
            property.setName("ADR");
        }

        // Joined in the same seven-part order the constructor splits, so reading back restores
        // each field.
        property.setValue(VCardProperty.joinValues(new String[] {getPoBox(), getExtendedAddress(), getStreet(),
                getLocality(), getRegion(), getPostalCode(), getCountryName()}));

        // TYPE is written for values from 1 up to 127 (all flags combined), such as INTL|PREF = 66.
        // Spaces are removed from the name that JavaEnums returns.
        if (addressType > 0 && addressType <= 127) {
            property.setParameters(new String[] {
                    StringHelper.format("TYPE={0}", new Object[] {
                            JavaEnums.getName(VCardDeliveryAddressType.class, addressType).replace(" ", "")})
            });
        }

        return property;
    }
}
