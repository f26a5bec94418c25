/*
 * Holds the sixteen telephone numbers of a contact as plain strings and moves them between three
 * forms: MAPI message properties, a MAPI property collection, and vCard TEL and X-MS-TEL
 * properties. Package-private constructors read a MapiMessage or VCardProperties, a public one
 * reads a MapiPropertyCollection, and writeToMessage and writeToVCard write the numbers back out.
 * Every setter except the pager one passes its value through checkLength, so numbers read from a
 * vCard are length-checked, while the two MAPI constructors assign fields directly. The static
 * phoneTypeNames list fixes the vCard type names whose positions both parsing switches rely on.
 * The home getter can substitute defaultTelephoneNumber, and writeToVCard reads through the
 * getters, so that substitute can reach vCard output.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.lookup.EnumLookup;

import java.util.ArrayList;

/**
 * Contact telephone property set
 */
public final class MapiContactTelephonePropertySet {
    /**
     * Starts false and is read through isFallbackToDefault as the third of the three conditions
     * getHomeTelephoneNumber checks before returning the default number.
     */
    private boolean fallbackToDefault = false;
    /**
     * Second condition of the home-number fallback; it stays true unless a caller turns it off
     * with setUseAutocomplete.
     */
    private boolean useAutocomplete = true;
    /**
     * Value that getHomeTelephoneNumber returns instead of the stored home number when the
     * fallback applies; no constructor reads it from vCard or MAPI data.
     */
    private String defaultTelephoneNumber = "N/A";

    /**
     * Each field below holds one number exactly as given, with no trimming or normalising; a field
     * stays null until a constructor or setter assigns it.
     */
    private String businessTelephoneNumber;
    private String callbackTelephoneNumber;
    private String homeTelephoneNumber;
    private String primaryTelephoneNumber;
    private String business2TelephoneNumber;
    private String mobileTelephoneNumber;
    private String radioTelephoneNumber;
    private String carTelephoneNumber;
    private String otherTelephoneNumber;
    private String assistantTelephoneNumber;
    private String home2TelephoneNumber;
    private String ttyTddPhoneNumber;
    private String companyMainTelephoneNumber;
    private String telexNumber;
    private String isdnNumber;
    private String pagerTelephoneNumber;

    /**
     * Initializes a new instance of the MapiContactTelephonePropertySet class.
     */
    public MapiContactTelephonePropertySet() {
    }

    /**
     * Initializes a new instance of the MapiContactTelephonePropertySet class.
     *
     * @param primaryTelephoneNumber The primary telephone number.
     */
    public MapiContactTelephonePropertySet(String primaryTelephoneNumber) {
        // Only the primary number is set here and the other fifteen stay null; the value is
        // assigned directly, so the checkLength test that setPrimaryTelephoneNumber applies does
        // not run.
        this.primaryTelephoneNumber = primaryTelephoneNumber;
    }

    MapiContactTelephonePropertySet(MapiMessage msg) {
        // Each number is read by its non-W tag, and the mobile number comes from the cellular tag.
        // writeToMessage writes the same pairs of tags and fields, so the two stay in step. Fields
        // are assigned directly, so no length check runs on values read here.
        businessTelephoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_BUSINESS_TELEPHONE_NUMBER);
        callbackTelephoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_CALLBACK_TELEPHONE_NUMBER);
        homeTelephoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_TELEPHONE_NUMBER);
        primaryTelephoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_PRIMARY_TELEPHONE_NUMBER);
        business2TelephoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_BUSINESS_2_TELEPHONE_NUMBER);
        mobileTelephoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_CELLULAR_TELEPHONE_NUMBER);
        radioTelephoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_RADIO_TELEPHONE_NUMBER);
        carTelephoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_CAR_TELEPHONE_NUMBER);
        otherTelephoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_TELEPHONE_NUMBER);
        assistantTelephoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_ASSISTANT_TELEPHONE_NUMBER);
        home2TelephoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_2_TELEPHONE_NUMBER);
        ttyTddPhoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_TTYTDD_PHONE_NUMBER);
        companyMainTelephoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_COMPANY_MAIN_PHONE_NUMBER);
        telexNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_TELEX_NUMBER);
        isdnNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_ISDN_NUMBER);
        pagerTelephoneNumber = msg.tryGetPropertyString(MapiPropertyTag.PR_PAGER_TELEPHONE_NUMBER);
    }

    /**
     * Initializes a new instance of the MapiContactTelephonePropertySet class.
     *
     * @param properties The MapiMessage property collection
     */
    public MapiContactTelephonePropertySet(MapiPropertyCollection properties) {
        // Each tag is tested with contains before findProperty is called, so findProperty only
        // runs for tags the collection holds, and a missing tag leaves its field null.
        if (properties.contains(MapiPropertyTag.PR_BUSINESS_TELEPHONE_NUMBER))
            businessTelephoneNumber = properties.findProperty(MapiPropertyTag.PR_BUSINESS_TELEPHONE_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_CALLBACK_TELEPHONE_NUMBER))
            callbackTelephoneNumber = properties.findProperty(MapiPropertyTag.PR_CALLBACK_TELEPHONE_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_HOME_TELEPHONE_NUMBER))
            homeTelephoneNumber = properties.findProperty(MapiPropertyTag.PR_HOME_TELEPHONE_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_PRIMARY_TELEPHONE_NUMBER))
            primaryTelephoneNumber = properties.findProperty(MapiPropertyTag.PR_PRIMARY_TELEPHONE_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_BUSINESS_2_TELEPHONE_NUMBER))
            business2TelephoneNumber = properties.findProperty(MapiPropertyTag.PR_BUSINESS_2_TELEPHONE_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_CELLULAR_TELEPHONE_NUMBER))
            mobileTelephoneNumber = properties.findProperty(MapiPropertyTag.PR_CELLULAR_TELEPHONE_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_RADIO_TELEPHONE_NUMBER))
            radioTelephoneNumber = properties.findProperty(MapiPropertyTag.PR_RADIO_TELEPHONE_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_CAR_TELEPHONE_NUMBER))
            carTelephoneNumber = properties.findProperty(MapiPropertyTag.PR_CAR_TELEPHONE_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_OTHER_TELEPHONE_NUMBER))
            otherTelephoneNumber = properties.findProperty(MapiPropertyTag.PR_OTHER_TELEPHONE_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_ASSISTANT_TELEPHONE_NUMBER))
            assistantTelephoneNumber = properties.findProperty(MapiPropertyTag.PR_ASSISTANT_TELEPHONE_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_HOME_2_TELEPHONE_NUMBER))
            home2TelephoneNumber = properties.findProperty(MapiPropertyTag.PR_HOME_2_TELEPHONE_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_TTYTDD_PHONE_NUMBER))
            ttyTddPhoneNumber = properties.findProperty(MapiPropertyTag.PR_TTYTDD_PHONE_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_COMPANY_MAIN_PHONE_NUMBER))
            companyMainTelephoneNumber = properties.findProperty(MapiPropertyTag.PR_COMPANY_MAIN_PHONE_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_TELEX_NUMBER))
            telexNumber = properties.findProperty(MapiPropertyTag.PR_TELEX_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_ISDN_NUMBER))
            isdnNumber = properties.findProperty(MapiPropertyTag.PR_ISDN_NUMBER).toString();

        if (properties.contains(MapiPropertyTag.PR_PAGER_TELEPHONE_NUMBER))
            pagerTelephoneNumber = properties.findProperty(MapiPropertyTag.PR_PAGER_TELEPHONE_NUMBER).toString();
    }

    /**
     * Builds the numbers from vCard data in three passes: TEL entries, then X-MS-TEL entries, then
     * the X-EVOLUTION entries. Every pass assigns through setters, so a later match overwrites an
     * earlier one for the same field, and a value over the length limit throws and ends the
     * constructor.
     */
    MapiContactTelephonePropertySet(VCardProperties properties) {
        {
            VCardProperty[] phoneProperties;

            // The same variable is reused for the X-MS-TEL pass below; each pass checks for a null
            // array before looping.
            phoneProperties = properties.getAll("TEL");

            if (phoneProperties != null) {
                for (VCardProperty phoneProperty : phoneProperties) {
                    // Per entry, isFax marks a fax line, which is then dropped whole, and
                    // phoneTypeList collects the type names that are mapped to fields afterwards.
                    boolean isFax = false;
                    ArrayList<String> phoneTypeList = new ArrayList<String>();

                    // Parameters come in two shapes: a TYPE parameter such as 'TYPE=WORK,VOICE'
                    // lists types after the equals sign, while a bare parameter such as 'WORK' is
                    // itself a type. Null or empty parameters are skipped.
                    for (String collon : phoneProperty.getParameters()) {
                        if (!StringHelper.isNullOrEmpty(collon)) {
                            if (StringHelper.startsWith(collon, "TYPE", StringComparison.OrdinalIgnoreCase)) {
                                // Keeps the text after the first '='; when there is no '=' indexOf
                                // gives -1, the start becomes 0 and the whole parameter is kept.
                                // Example: 'type=cell,voice' gives 'cell,voice', which splits into
                                // 'cell' and 'voice'.
                                String typeParamValue = collon.substring(collon.indexOf("=") + 1);
                                String[] phoneTypeParams = StringHelper.split(typeParamValue, ',');
                                for (String phoneTypeParam : phoneTypeParams) {
                                    // Any FAX among the listed types marks the whole entry as fax;
                                    // the comparison ignores case, so 'fax' counts as well.
                                    if (StringHelper.isEqual(phoneTypeParam, "FAX", StringComparison.OrdinalIgnoreCase)) {
                                        isFax = true;
                                        break;
                                    }
                                }
                                // Once fax is known the remaining parameters are not read, and the
                                // types of this parameter are not added to the list.
                                if (isFax) {
                                    break;
                                }

                                // Adds every type from this TYPE parameter in its order, so all of
                                // them are mapped below.
                                CollectionUtils.addStrings(phoneTypeList, phoneTypeParams);
                            } else if (StringHelper.isEqual(collon, "FAX", StringComparison.OrdinalIgnoreCase)) {
                                // A bare FAX parameter marks the entry as fax in the same way as a
                                // TYPE list that contains it.
                                isFax = true;
                                break;
                            } else {
                                // Any other bare parameter is taken as a type name; the returned
                                // index is not used.
                                CollectionUtils.addReturningIndex(phoneTypeList, collon);
                            }
                        }
                    }

                    // Fax entries set nothing. Otherwise every listed type is mapped, so one entry
                    // can fill several fields: 'TYPE=WORK,CELL' sets both the business and the
                    // mobile number to the same value. Upper-casing makes the lookup
                    // case-insensitive, and the indexes 12 to 17 have no case here, so ASSISTANT
                    // or TELEX on a TEL entry fills nothing.
                    if (!isFax) {
                        for (String phoneType : phoneTypeList) {
                            // indexes refer to the entries of phoneTypeNames
                            switch (phoneTypeNames.indexOf(phoneType.toUpperCase())) {
                                case 0: // WORK
                                    // Like every setter used in this constructor except the pager
                                    // one, this runs checkLength, so a value over 255 characters
                                    // after trimming throws IllegalArgumentException.
                                    this.setBusinessTelephoneNumber(phoneProperty.getValue());
                                    break;
                                case 1: // HOME
                                    this.setHomeTelephoneNumber(phoneProperty.getValue());
                                    break;
                                case 2: // PREF
                                    this.setPrimaryTelephoneNumber(phoneProperty.getValue());
                                    break;
                                case 3: // CELL
                                    this.setMobileTelephoneNumber(phoneProperty.getValue());
                                    break;
                                case 4: // CAR
                                    this.setCarTelephoneNumber(phoneProperty.getValue());
                                    break;
                                case 5: // ISDN
                                    this.setIsdnNumber(phoneProperty.getValue());
                                    break;
                                case 6: // PAGER
                                    // The pager setter stores the value with no length check.
                                    this.setPagerTelephoneNumber(phoneProperty.getValue());
                                    break;
                                // Five generic types all fill the other number; when several
                                // entries carry them, the last one read wins.
                                case 7: // MSG
                                case 8: // VOICE
                                case 9: // VIDEO
                                case 10: // BBC
                                case 11: // MODEM
                                    this.setOtherTelephoneNumber(phoneProperty.getValue());
                                    break;
                            }
                        }
                    }
                }
            }

            // The second pass reads X-MS-TEL entries. It has no fax test, and only the indexes 12
            // to 17 have cases, so WORK or HOME on an X-MS-TEL entry fills nothing.
            phoneProperties = properties.getAll("X-MS-TEL");

            if (phoneProperties != null) {
                for (VCardProperty phoneProperty : phoneProperties) {
                    // Each entry's type list starts empty, so types from one entry never carry
                    // over to the next.
                    ArrayList<String> phoneTypeList = new ArrayList<String>();

                    for (String collon : phoneProperty.getParameters()) {
                        if (!StringHelper.isNullOrEmpty(collon)) {
                            if (StringHelper.startsWith(collon, "TYPE", StringComparison.OrdinalIgnoreCase)) {
                                // Same TYPE parsing as in the TEL pass: the text after the first
                                // '=' split on commas, or the bare parameter itself.
                                String typeParamValue = collon.substring(collon.indexOf("=") + 1);
                                CollectionUtils.addStrings(phoneTypeList, StringHelper.split(typeParamValue, ','));
                            } else {
                                CollectionUtils.addReturningIndex(phoneTypeList, collon);
                            }
                        }
                    }

                    for (String phoneType : phoneTypeList) {
                        // Example: an X-MS-TEL entry with 'TYPE=radio' upper-cases to RADIO, finds
                        // index 13 and sets the radio number. The TEL pass has no case for these
                        // six types, so nothing set there is overwritten here.
                        switch (phoneTypeNames.indexOf(phoneType.toUpperCase())) {
                            case 12: // ASSISTANT
                                this.setAssistantTelephoneNumber(phoneProperty.getValue());
                                break;
                            case 13: // RADIO
                                this.setRadioTelephoneNumber(phoneProperty.getValue());
                                break;
                            case 14: // CALLBACK
                                this.setCallbackTelephoneNumber(phoneProperty.getValue());
                                break;
                            case 15: // COMPANY
                                this.setCompanyMainTelephoneNumber(phoneProperty.getValue());
                                break;
                            case 16: // TTY/TDD
                                this.setTtyTddPhoneNumber(phoneProperty.getValue());
                                break;
                            case 17: // TELEX
                                this.setTelexNumber(phoneProperty.getValue());
                                break;
                        }
                    }
                }
            }
        }

        // The X-EVOLUTION entries are read last, so each one overwrites any value that X-MS-TEL
        // gave the same field.
        if (properties.contains("X-EVOLUTION-CALLBACK")) {
            this.setCallbackTelephoneNumber(properties.get("X-EVOLUTION-CALLBACK").getValue());
        }

        if (properties.contains("X-EVOLUTION-RADIO")) {
            this.setRadioTelephoneNumber(properties.get("X-EVOLUTION-RADIO").getValue());
        }

        if (properties.contains("X-EVOLUTION-TELEX")) {
            this.setTelexNumber(properties.get("X-EVOLUTION-TELEX").getValue());
        }

        if (properties.contains("X-EVOLUTION-TTYTDD")) {
            this.setTtyTddPhoneNumber(properties.get("X-EVOLUTION-TTYTDD").getValue());
        }
    }

    /**
     * Type names in the order both switches expect: entries 0 to 11 are mapped from TEL entries
     * and 12 to 17 from X-MS-TEL. Inserting or reordering a name shifts the indexes and changes
     * which field each type fills.
     */
    private static final EnumLookup phoneTypeNames = new EnumLookup("WORK", "HOME", "PREF", "CELL", "CAR", "ISDN", "PAGER", "MSG", "VOICE", "VIDEO", "BBC", "MODEM", "ASSISTANT", "RADIO", "CALLBACK", "COMPANY", "TTY/TDD", "TELEX");

    /**
     * Returns whether all telephone numbers except the pager number are empty or whitespace.
     */
    public boolean isEmpty() {
        // Each number, with null taken as empty, is trimmed of whitespace and compared with the
        // empty string, and all fifteen must be blank for true. The pager number is not tested, so
        // a set holding only a pager number still counts as empty. Example: a home number of two
        // spaces with every other number null gives true.
        if (StringHelper.equalsNullSafe(StringHelper.trimWhitespace(businessTelephoneNumber != null ? businessTelephoneNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(callbackTelephoneNumber != null ? callbackTelephoneNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(homeTelephoneNumber != null ? homeTelephoneNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(primaryTelephoneNumber != null ? primaryTelephoneNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(business2TelephoneNumber != null ? business2TelephoneNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(mobileTelephoneNumber != null ? mobileTelephoneNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(radioTelephoneNumber != null ? radioTelephoneNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(carTelephoneNumber != null ? carTelephoneNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(otherTelephoneNumber != null ? otherTelephoneNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(assistantTelephoneNumber != null ? assistantTelephoneNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(home2TelephoneNumber != null ? home2TelephoneNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(ttyTddPhoneNumber != null ? ttyTddPhoneNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(companyMainTelephoneNumber != null ? companyMainTelephoneNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(telexNumber != null ? telexNumber : ""), "") && StringHelper.equalsNullSafe(StringHelper.trimWhitespace(isdnNumber != null ? isdnNumber : ""), "")) {
            return true;
        }

        return false;
    }

    /**
     * Returns the default telephone number.
     */
    public String getDefaultTelephoneNumber() {
        // Returns the stored default as set, whether or not the fallback currently applies.
        return defaultTelephoneNumber;
    }

    /**
     * Sets the default telephone number.
     */
    public void setDefaultTelephoneNumber(String value)
    { defaultTelephoneNumber = value; }

    /**
     * Returns a value indicating whether the default telephone number may be used
     * when no telephone numbers are present. Is true by default.
     */
    public boolean getUseAutocomplete() {
        return useAutocomplete;
    }

    /**
     * Sets the value indicating whether the default telephone number may be used
     * when no telephone numbers are present.
     */
    public void setUseAutocomplete(boolean value)
    { useAutocomplete = value; }

    /**
     * Package-private; read by getHomeTelephoneNumber as the third fallback condition.
     */
    boolean isFallbackToDefault() { return fallbackToDefault; }

    /**
     * Returns the telephone number that can be dialed back.
     */
    public String getCallbackTelephoneNumber() {
        return callbackTelephoneNumber;
    }

    /**
     * Sets the telephone number that can be dialed back.
     */
    public void setCallbackTelephoneNumber(String value)
    {
        // The length check runs before the assignment, so a rejected value throws and leaves the
        // previous number in place; each length-checked setter in this class follows the same
        // order.
        checkLength(value);
        callbackTelephoneNumber = value;
    }

    /**
     * Returns the work telephone number.
     */
    public String getBusinessTelephoneNumber() {
        return businessTelephoneNumber;
    }

    /**
     * Sets the work telephone number.
     */
    public void setBusinessTelephoneNumber(String value)
    {
        checkLength(value);
        businessTelephoneNumber = value;
    }

    /**
     * Returns the home telephone number.
     */
    public String getHomeTelephoneNumber() {
        // The default is returned only when all fifteen numbers that isEmpty tests are blank,
        // autocomplete is on and fallbackToDefault is true. isEmpty tests the home field itself,
        // so once a non-blank home number is stored that stored value is returned.
        if (this.isEmpty() && this.getUseAutocomplete() && this.isFallbackToDefault()) {
            return this.getDefaultTelephoneNumber();
        }

        return homeTelephoneNumber;
    }

    /**
     * Sets the home telephone number.
     */
    public void setHomeTelephoneNumber(String value)
    {
        checkLength(value);
        homeTelephoneNumber = value;
    }

    /**
     * Returns the primary telephone number.
     */
    public String getPrimaryTelephoneNumber() {
        return primaryTelephoneNumber;
    }

    /**
     * Sets the primary telephone number.
     *
     */
    public void setPrimaryTelephoneNumber(String value) {
        checkLength(value);
        primaryTelephoneNumber = value;
    }

    /**
     * Returns the secondary work telephone number.
     */
    public String getBusiness2TelephoneNumber() {
        return business2TelephoneNumber;
    }

    /**
     * Sets the secondary work telephone number.
     */
    public void setBusiness2TelephoneNumber(String value) {
        checkLength(value);
        business2TelephoneNumber = value;
    }

    /**
     * Returns the mobile telephone number.
     */
    public String getMobileTelephoneNumber() {
        return mobileTelephoneNumber;
    }

    /**
     * Sets the mobile telephone number.
     */
    public void setMobileTelephoneNumber(String value) {
        checkLength(value);
        mobileTelephoneNumber = value;
    }

    /**
     * Returns the radio telephone number.
     */
    public String getRadioTelephoneNumber() {
        return radioTelephoneNumber;
    }

    /**
     * Sets the radio telephone number.
     */
    public void setRadioTelephoneNumber(String value) {
        checkLength(value);
        radioTelephoneNumber = value;
    }

    /**
     * Returns the car telephone number.
     */
    public String getCarTelephoneNumber() {
        return carTelephoneNumber;
    }

    /**
     * Sets the car telephone number.
     */
    public void setCarTelephoneNumber(String value) {
        checkLength(value);
        carTelephoneNumber = value;
    }

    /**
     * Returns another telephone number.
     */
    public String getOtherTelephoneNumber() {
        return otherTelephoneNumber;
    }

    /**
     * Sets another telephone number.
     */
    public void setOtherTelephoneNumber(String value) {
        checkLength(value);
        otherTelephoneNumber = value;
    }

    /**
     * Returns assistant telephone number.
     */
    public String getAssistantTelephoneNumber() {
        return assistantTelephoneNumber;
    }

    /**
     * Sets assistant telephone number.
     */
    public void setAssistantTelephoneNumber(String value) {
        checkLength(value);
        assistantTelephoneNumber = value;
    }

    /**
     * Returns the secondary home telephone number.
     */
    public String getHome2TelephoneNumber() {
        return home2TelephoneNumber;
    }

    /**
     * Sets the secondary home telephone number.
     */
    public void setHome2TelephoneNumber(String value) {
        checkLength(value);
        home2TelephoneNumber = value;
    }

    /**
     * Returns the TTY/TDD telephone number.
     */
    public String getTtyTddPhoneNumber() {
        return ttyTddPhoneNumber;
    }

    /**
     * Sets the TTY/TDD telephone number.
     */
    public void setTtyTddPhoneNumber(String value) {
        checkLength(value);
        ttyTddPhoneNumber = value;
    }

    /**
     * Returns the company telephone number.
     */
    public String getCompanyMainTelephoneNumber() {
        return companyMainTelephoneNumber;
    }

    /**
     * Sets the company telephone number.
     */
    public void setCompanyMainTelephoneNumber(String value) {
        checkLength(value);
        companyMainTelephoneNumber = value;
    }

    /**
     * Returns the telex number.
     */
    public String getTelexNumber() {
        return telexNumber;
    }

    /**
     * Sets the telex number.
     */
    public void setTelexNumber(String value) {
        checkLength(value);
        telexNumber = value;
    }

    /**
     * Returns the ISDN number.
     */
    public String getIsdnNumber() {
        return isdnNumber;
    }

    /**
     * Sets the ISDN number.
     */
    public void setIsdnNumber(String value) {
        checkLength(value);
        isdnNumber = value;
    }

    /**
     * Returns the pager number.
     */
    public String getPagerTelephoneNumber() {
        return pagerTelephoneNumber;
    }

    /**
     * Sets the pager number.
     */
    public void setPagerTelephoneNumber(String value) {
        // The value is stored as given, with no call to checkLength.
        pagerTelephoneNumber = value;
    }

    /**
     * Emits one vCard property per non-empty number in a fixed order. Types that the parsing
     * constructor maps from TEL are written as TEL and the rest as X-MS-TEL, so output read back
     * through that constructor returns to the same fields, apart from the secondary numbers
     * handled below.
     */
    void writeToVCard(VCardProperties vCardProperties) {
        {
            VCardProperty property;
            // The home number wins over home2; home2 is written with the same TYPE=HOME only when
            // home is empty, so at most one HOME line appears and on reading back it fills the
            // home field. Reading goes through getHomeTelephoneNumber, which may yield
            // defaultTelephoneNumber when the fallback applies.
            if (!StringHelper.isNullOrEmpty(this.getHomeTelephoneNumber())) {
                property = new VCardProperty();
                property.setName("TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=HOME"
                        });
                property.setValue(this.getHomeTelephoneNumber());
                vCardProperties.add(property);
            } else if (!StringHelper.isNullOrEmpty(this.getHome2TelephoneNumber())) {
                property = new VCardProperty();
                property.setName("TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=HOME"
                        });
                property.setValue(this.getHome2TelephoneNumber());
                vCardProperties.add(property);
            }

            // Same rule for work: business2 is written as TYPE=WORK only when the business number
            // is empty, and it reads back as the business number.
            if (!StringHelper.isNullOrEmpty(this.getBusinessTelephoneNumber())) {
                property = new VCardProperty();
                property.setName("TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=WORK"
                        });
                property.setValue(this.getBusinessTelephoneNumber());
                vCardProperties.add(property);
            } else if (!StringHelper.isNullOrEmpty(this.getBusiness2TelephoneNumber())) {
                property = new VCardProperty();
                property.setName("TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=WORK"
                        });
                property.setValue(this.getBusiness2TelephoneNumber());
                vCardProperties.add(property);
            }

            if (!StringHelper.isNullOrEmpty(this.getMobileTelephoneNumber())) {
                property = new VCardProperty();
                property.setName("TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=CELL"
                        });
                property.setValue(this.getMobileTelephoneNumber());
                vCardProperties.add(property);
            }

            // The pager number is written whenever it is non-empty, even though isEmpty ignores
            // it.
            if (!StringHelper.isNullOrEmpty(this.getPagerTelephoneNumber())) {
                property = new VCardProperty();
                property.setName("TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=PAGER"
                        });
                property.setValue(this.getPagerTelephoneNumber());
                vCardProperties.add(property);
            }

            if (!StringHelper.isNullOrEmpty(this.getCarTelephoneNumber())) {
                property = new VCardProperty();
                property.setName("TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=CAR"
                        });
                property.setValue(this.getCarTelephoneNumber());
                vCardProperties.add(property);
            }

            if (!StringHelper.isNullOrEmpty(this.getIsdnNumber())) {
                property = new VCardProperty();
                property.setName("TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=ISDN"
                        });
                property.setValue(this.getIsdnNumber());
                vCardProperties.add(property);
            }

            // The primary number is written as TYPE=PREF, which the TEL pass maps back to the
            // primary number.
            if (!StringHelper.isNullOrEmpty(this.getPrimaryTelephoneNumber())) {
                property = new VCardProperty();
                property.setName("TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=PREF"
                        });
                property.setValue(this.getPrimaryTelephoneNumber());
                vCardProperties.add(property);
            }

            // The other number is written as VOICE, one of the five types that the TEL pass maps
            // back to the other number.
            if (!StringHelper.isNullOrEmpty(this.getOtherTelephoneNumber())) {
                property = new VCardProperty();
                property.setName("TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=VOICE"
                        });
                property.setValue(this.getOtherTelephoneNumber());
                vCardProperties.add(property);
            }

            // From here on the property name is X-MS-TEL, matching the second parsing pass, which
            // is the only pass that maps these six type names.
            if (!StringHelper.isNullOrEmpty(this.getTelexNumber())) {
                property = new VCardProperty();
                property.setName("X-MS-TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=TELEX"
                        });
                property.setValue(this.getTelexNumber());
                vCardProperties.add(property);
            }

            if (!StringHelper.isNullOrEmpty(this.getCallbackTelephoneNumber())) {
                property = new VCardProperty();
                property.setName("X-MS-TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=CALLBACK"
                        });
                property.setValue(this.getCallbackTelephoneNumber());
                vCardProperties.add(property);
            }

            if (!StringHelper.isNullOrEmpty(this.getRadioTelephoneNumber())) {
                property = new VCardProperty();
                property.setName("X-MS-TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=RADIO"
                        });
                property.setValue(this.getRadioTelephoneNumber());
                vCardProperties.add(property);
            }

            if (!StringHelper.isNullOrEmpty(this.getCompanyMainTelephoneNumber())) {
                property = new VCardProperty();
                property.setName("X-MS-TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=COMPANY"
                        });
                property.setValue(this.getCompanyMainTelephoneNumber());
                vCardProperties.add(property);
            }

            if (!StringHelper.isNullOrEmpty(this.getTtyTddPhoneNumber())) {
                property = new VCardProperty();
                property.setName("X-MS-TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=TTY/TDD"
                        });
                property.setValue(this.getTtyTddPhoneNumber());
                vCardProperties.add(property);
            }

            if (!StringHelper.isNullOrEmpty(this.getAssistantTelephoneNumber())) {
                property = new VCardProperty();
                property.setName("X-MS-TEL");
                property.setParameters(new String[]
                        {
                            "TYPE=ASSISTANT"
                        });
                property.setValue(this.getAssistantTelephoneNumber());
                vCardProperties.add(property);
            }
        }
    }

    void writeToMessage(MapiMessage message) {
        // Writes all sixteen fields under the W variants of the tags the MapiMessage constructor
        // reads, null fields included, and reads the fields directly, so the home-number fallback
        // never applies here; what happens for a null value is decided inside setStringProperty.
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_BUSINESS_TELEPHONE_NUMBER_W, businessTelephoneNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_CALLBACK_TELEPHONE_NUMBER_W, callbackTelephoneNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_HOME_TELEPHONE_NUMBER_W, homeTelephoneNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_PRIMARY_TELEPHONE_NUMBER_W, primaryTelephoneNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_BUSINESS_2_TELEPHONE_NUMBER_W, business2TelephoneNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_CELLULAR_TELEPHONE_NUMBER_W, mobileTelephoneNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_RADIO_TELEPHONE_NUMBER_W, radioTelephoneNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_CAR_TELEPHONE_NUMBER_W, carTelephoneNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_OTHER_TELEPHONE_NUMBER_W, otherTelephoneNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_ASSISTANT_TELEPHONE_NUMBER_W, assistantTelephoneNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_HOME_2_TELEPHONE_NUMBER_W, home2TelephoneNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_TTYTDD_PHONE_NUMBER_W, ttyTddPhoneNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_COMPANY_MAIN_PHONE_NUMBER_W, companyMainTelephoneNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_TELEX_NUMBER_W, telexNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_ISDN_NUMBER_W, isdnNumber, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_PAGER_TELEPHONE_NUMBER_W, pagerTelephoneNumber, message);
    }

    /**
     * Null and empty values pass. Otherwise whitespace is trimmed first and only the trimmed
     * length counts, so 250 characters followed by 10 spaces pass, while 256 characters with no
     * surrounding whitespace throw.
     */
    private void checkLength(String value)
    {
        if (!StringHelper.isNullOrEmpty(value))
        {
            if (StringHelper.trimWhitespace(value).length() > 255)
            {
                throw new com.aspose.email.ms.System.IllegalArgumentException("Property must not exceed a length of 255 characters\r\nParameter name: value");
            }
        }
    }
}
