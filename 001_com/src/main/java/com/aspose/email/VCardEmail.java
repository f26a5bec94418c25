package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.lookup.EnumLookup;

import java.util.ArrayList;

/**
 * A vCard email.
 */
public final class VCardEmail {

    /**
     * Represents email address property value.
     */
    private String emailAddress;

    /**
     * Gets an email address.
     *
     * @return Email address.
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Sets an email address.
     *
     * @param value Email address.
     */
    public void setEmailAddress(String value) {
        emailAddress = value;
    }

    /**
     * Email address type.
     */
    private int emailType;

    /**
     * Gets email address type.
     *
     * @return Email address type.
     */
    public int getEmailType() {
        return emailType;
    }

    /**
     * Sets email address type.
     *
     * @param value Email address type.
     */
    public void setEmailType(int value) {
        emailType = value;
    }

    /**
     * The position of each name is the index that the constructor's switch handles, and it differs
     * from the bit order in VCardEmailType: APPLELINK is index 3 but bit 0x2000. TLX and TELEX sit
     * at 11 and 12 and both map to the TLX flag.
     */
    private static final EnumLookup typeLookup = new EnumLookup(
            "INTERNET", "PREF", "AOL", "APPLELINK", "ATTMAIL", "CIS", "EWORLD", "IBMMAIL",
            "MCIMAIL", "POWERSHARE", "PRODIGY", "TLX", "TELEX", "X400", "IM");

    /**
     * Initializes a new instance of the <see cref="VCardEmail"/> class.
     */
    public VCardEmail() {

    }

    /**
     * Initializes a new instance of the <see cref="VCardEmail"/> class from an
     * <c>EMAIL</c> property.
     *
     * @param emailProperty An <c>EMAIL</c> vCard property.
     */
    VCardEmail(VCardProperty emailProperty) {
        if (emailProperty == null) {
            throw new IllegalArgumentException("emailProperty");
        }

        setEmailAddress(emailProperty.getValue());

        // All type names are gathered first. A "TYPE=" parameter contributes its comma-separated
        // list, and a bare parameter contributes itself.
        ArrayList types = new ArrayList();
        for (String parameter : emailProperty.getParameters()) {
            if (!StringHelper.isNullOrEmpty(parameter)) {
                if (StringHelper.startsWith2(parameter, "TYPE", StringComparison.OrdinalIgnoreCase)) {
                    String typesStr = parameter.substring(parameter.indexOf("=") + 1);
                    CollectionUtils.addStrings(types, StringHelper.split(typesStr, ','));
                } else {
                    CollectionUtils.addReturningIndex(types, parameter);
                }
            }
        }

        for (Object type : types) {
            String typeStr = (String)type;
            // The lookup is case-insensitive because of the upper-casing. Unknown names match no
            // case and leave emailType unchanged.
            int type1 = typeLookup.indexOf(typeStr.toUpperCase());
            switch (type1) {
                case 0: // INTERNET
                    emailType |= VCardEmailType.INTERNET;
                    break;
                case 1: // PREF
                    emailType |= VCardEmailType.PREF;
                    break;
                case 2: // AOL
                    emailType |= VCardEmailType.AOL;
                    break;
                case 3: // APPLELINK
                    emailType |= VCardEmailType.APPLELINK;
                    break;
                case 4:// ATTMAIL
                    emailType |= VCardEmailType.ATTMAIL;
                    break;
                case 5:// CIS
                    emailType |= VCardEmailType.CIS;
                    break;
                case 6:// EWORLD
                    emailType |= VCardEmailType.EWORLD;
                    break;
                case 7:// IBMMAIL
                    emailType |= VCardEmailType.IBMMAIL;
                    break;
                case 8:// MCIMAIL
                    emailType |= VCardEmailType.MCIMAIL;
                    break;
                case 9:// POWERSHARE
                    emailType |= VCardEmailType.POWERSHARE;
                    break;
                case 10:// PRODIGY
                    emailType |= VCardEmailType.PRODIGY;
                    break;
                case 11:// TLX
                case 12:// TELEX
                    emailType |= VCardEmailType.TLX;
                    break;
                case 13:// X400
                    emailType |= VCardEmailType.X400;
                    break;
                case 14:// IM
                    emailType |= VCardEmailType.IM;
                    break;
            }
        }
    }

    /**
     * Converts current instance of <see cref="VCardEmail"/> to
     * a <see cref="VCardProperty"/> instance.
     *
     * @return Converted vCard property.
     */
    VCardProperty toProperty() {
        VCardProperty property = new VCardProperty();
        property.setName("EMAIL");
        property.setValue(getEmailAddress());
        // TYPE is written for values from 1 up to 16383 (all flags combined), such as
        // INTERNET|APPLELINK = 8193.
        if (emailType > 0 && emailType <= 16383) {
            property.setParameters(new String[] {
                    StringHelper.format("TYPE={0}", new Object[] {
                            JavaEnums.getName(VCardEmailType.class, emailType).replace(" ", "")})
            });
        }
        return property;
    }
}
