/*
 * Holds seven professional attributes of a contact: title, company, department, office location,
 * manager, assistant and profession. It moves them between a MAPI message, a MAPI property
 * collection and a vCard. The message and collection constructors copy each field from its fixed
 * tag. The vCard constructor maps TITLE, ORG, ROLE and several vendor extension names onto the
 * fields. writeVCard and writeToMessage write the fields back out, and office location has no
 * vCard mapping in either direction.
 */
package com.aspose.email;

import com.aspose.email.private_.regex.Regex;
import com.aspose.email.ms.System.StringExtensions;

/**
 *  Represent MAPI properties store information about contact's professional attributes.
 */
public final class MapiContactProfessionalPropertySet {

    private String title; // PR_TITLE
    private String companyName; // PR_COMPANY_NAME
    private String departmentName; // PR_DEPARTMENT_NAME
    private String officeLocation; // PR_OFFICE_LOCATION
    private String managerName; // PR_MANAGER_NAME
    private String assistant; // PR_ASSISTANT
    private String profession; // PR_PROFESSION

    /**
     * Represent MAPI properties store information about contact's professional attributes.
     * 
     */
    public MapiContactProfessionalPropertySet()
    {
    }

    /**
     * Represent MAPI properties store information about contact's professional attributes.
     * 
     * @param companyName company name of the contact
     * @param title professional title of the contact
     */
    public MapiContactProfessionalPropertySet(String companyName, String title)
    {
        // Only these two fields are set; the other five stay null until their setters are called.
        this.companyName = companyName;
        this.title = title;
    }

    /**
     * Reads the seven fixed tags directly; writeToMessage writes the matching wide-string _W tags.
     */
    MapiContactProfessionalPropertySet(MapiMessage msg)
    {
        title = msg.tryGetPropertyString(MapiPropertyTag.PR_TITLE);
        companyName = msg.tryGetPropertyString(MapiPropertyTag.PR_COMPANY_NAME);
        departmentName = msg.tryGetPropertyString(MapiPropertyTag.PR_DEPARTMENT_NAME);
        officeLocation = msg.tryGetPropertyString(MapiPropertyTag.PR_OFFICE_LOCATION);
        managerName = msg.tryGetPropertyString(MapiPropertyTag.PR_MANAGER_NAME);
        assistant = msg.tryGetPropertyString(MapiPropertyTag.PR_ASSISTANT);
        profession = msg.tryGetPropertyString(MapiPropertyTag.PR_PROFESSION);
    }

    /**
     * A field whose tag is absent from the collection stays null; present values are taken via
     * toString of the found property.
     */
    public MapiContactProfessionalPropertySet(MapiPropertyCollection properties)
    {
        if (properties.contains(MapiPropertyTag.PR_TITLE))
            this.title = properties.findProperty(MapiPropertyTag.PR_TITLE).toString();

        if (properties.contains(MapiPropertyTag.PR_COMPANY_NAME))
            companyName = properties.findProperty(MapiPropertyTag.PR_COMPANY_NAME).toString();

        if (properties.contains(MapiPropertyTag.PR_DEPARTMENT_NAME))
            departmentName = properties.findProperty(MapiPropertyTag.PR_DEPARTMENT_NAME).toString();

        if (properties.contains(MapiPropertyTag.PR_OFFICE_LOCATION))
            officeLocation = properties.findProperty(MapiPropertyTag.PR_OFFICE_LOCATION).toString();

        if (properties.contains(MapiPropertyTag.PR_MANAGER_NAME))
            managerName = properties.findProperty(MapiPropertyTag.PR_MANAGER_NAME).toString();

        if (properties.contains(MapiPropertyTag.PR_ASSISTANT))
            assistant = properties.findProperty(MapiPropertyTag.PR_ASSISTANT).toString();

        if (properties.contains(MapiPropertyTag.PR_PROFESSION))
            profession = properties.findProperty(MapiPropertyTag.PR_PROFESSION).toString();
    }

    MapiContactProfessionalPropertySet(VCardPropertySet properties)
    {
        if (properties.hasProperty("TITLE"))
        {
            this.setTitle(properties.getProperty("TITLE").getValue());
        }
        if (properties.hasProperty("ORG"))
        {
            // The first ORG component becomes the company and the second becomes the department,
            // and any further components are ignored. For example, components [Acme, Sales, East]
            // give company "Acme" and department "Sales". writeVCard joins the two fields with
            // ";".
            String[] values = VCardProperty.splitValue(properties.getProperty("ORG").getValue());
            if (values.length > 0)
            {
                this.setCompanyName(values[0]);
                if (values.length > 1)
                    this.setDepartmentName(values[1]);
            }
        }

        // The checks run in a fixed order and each match overwrites the last. When several manager
        // names are present, X-KADDRESSBOOK-X-ManagersName wins over X-EVOLUTION-MANAGER, which
        // wins over X-MS-MANAGER, which wins over X-MANAGER. The assistant checks below follow the
        // same pattern.
        if (properties.hasProperty("X-MANAGER"))
            this.setManagerName(properties.getProperty("X-MANAGER").getValue());
        if (properties.hasProperty("X-MS-MANAGER"))
            this.setManagerName(properties.getProperty("X-MS-MANAGER").getValue());
        if (properties.hasProperty("X-EVOLUTION-MANAGER"))
            this.setManagerName(properties.getProperty("X-EVOLUTION-MANAGER").getValue());
        if (properties.hasProperty("X-KADDRESSBOOK-X-ManagersName"))
            this.setManagerName(properties.getProperty("X-KADDRESSBOOK-X-ManagersName").getValue());
        if (properties.hasProperty("X-ASSISTANT"))
            this.setAssistant(properties.getProperty("X-ASSISTANT").getValue());
        if (properties.hasProperty("X-MS-ASSISTANT"))
            this.setAssistant(properties.getProperty("X-MS-ASSISTANT").getValue());
        if (properties.hasProperty("X-EVOLUTION-ASSISTANT"))
            this.setAssistant(properties.getProperty("X-EVOLUTION-ASSISTANT").getValue());
        if (properties.hasProperty("X-KADDRESSBOOK-X-AssistantsName"))
            this.setAssistant(properties.getProperty("X-KADDRESSBOOK-X-AssistantsName").getValue());
        if (properties.hasProperty("X-KADDRESSBOOK-X-Profession"))
            this.setProfession(properties.getProperty("X-KADDRESSBOOK-X-Profession").getValue());
        // ROLE is checked last, so it overrides a KAddressBook profession value when both are
        // present; writeVCard emits profession only as ROLE.
        if (properties.hasProperty("ROLE"))
            this.setProfession(properties.getProperty("ROLE").getValue());
    }

    /**
     *  Gets contact professional title of a contact.
     * 
     * @return String
     */
    public String getTitle() {
        return title;
    }

    /**
     *  Sets contact professional title of a contact.
     * 
     * @param value String
     */
    public void setTitle(String value) {
        title = value;
    }

    /**
     *  Gets company name of a contact.
     * 
     * @return String
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     *  Sets company name of a contact.
     * 
     * @param value String
     */
    public void setCompanyName(String value) {
        companyName = value;
    }

    /**
     *  Gets department name of a contact.
     * 
     * @return String
     */
    public String getDepartmentName() {
        return departmentName;
    }

    /**
     *  Sets department name of a contact.
     * 
     * @param value String
     */
    public void setDepartmentName(String value) {
        departmentName = value;
    }

    /**
     *  Gets office location of a contact.
     * 
     * @return String
     */
    public String getOfficeLocation() {
        return officeLocation;
    }

    /**
     *  Sets office location of a contact.
     * 
     * @param value String
     */
    public void setOfficeLocation(String value) {
        officeLocation = value;
    }

    /**
     *  Gets name of contact's manager.
     * 
     * @return String
     */
    public String getManagerName() {
        return managerName;
    }

    /**
     *  Sets name of contact's manager.
     * 
     * @param value String
     */
    public void setManagerName(String value) {
        managerName = value;
    }

    /**
     *  Gets name of contact's assistant.
     * 
     * @return String
     */
    public String getAssistant() {
        return assistant;
    }

    /**
     *  Sets name of contact's assistant.
     * 
     * @param value String
     */
    public void setAssistant(String value) {
        assistant = value;
    }

    /**
     *  Gets contact profession.
     * 
     * @return String
     */
    public String getProfession() {
        return profession;
    }

    /**
     *  Sets contact profession.
     * 
     * @param value String
     */
    public void setProfession(String value) {
        profession = value;
    }

    /**
     * Each non-empty field becomes one vCard entry: title as TITLE, profession as ROLE, company
     * and department as ORG, manager as X-MS-MANAGER and assistant as X-MS-ASSISTANT. Office
     * location is not written.
     */
    void writeVCard(VCardPropertySet target)
    {
        if (!StringExtensions.isNullOrEmpty(title))
        {
            VCardProperty prop = new VCardProperty();
            prop.setName("TITLE");
            prop.setValue(title);
            target.addProperty(prop);
        }
        if (!StringExtensions.isNullOrEmpty(getProfession()))
        {
            VCardProperty prop = new VCardProperty();
            prop.setName("ROLE");
            prop.setValue(getProfession());
            target.addProperty(prop);
        }
        String orgPropValue = StringExtensions.format("{0};{1}", new Object[]{getCompanyName(), getDepartmentName()});
        // Remove trailing semicolons
        orgPropValue = Regex.replaceAll((orgPropValue), ";+$", "");
        if (!StringExtensions.isNullOrEmpty(orgPropValue))
        {
            VCardProperty prop = new VCardProperty();
            prop.setName("ORG");
            prop.setValue(orgPropValue);
            target.addProperty(prop);
        }
        if (!StringExtensions.isNullOrEmpty(getManagerName()))
        {
            VCardProperty prop = new VCardProperty();
            prop.setName("X-MS-MANAGER");
            // Both manager and assistant carry the TYPE=N parameter; the vCard constructor reads
            // these names back without looking at parameters.
            prop.setParameters((new String[]{"TYPE=N"}));
            prop.setValue(getManagerName());
            target.addProperty(prop);
        }
        if (!StringExtensions.isNullOrEmpty(getAssistant()))
        {
            VCardProperty prop = new VCardProperty();
            prop.setName("X-MS-ASSISTANT");
            prop.setParameters((new String[]{"TYPE=N"}));
            prop.setValue(getAssistant());
            target.addProperty(prop);
        }
    }

    /**
     * Writes all seven fields under their wide-string _W tags, including office location, which
     * the vCard path drops.
     */
    void writeToMessage(MapiMessage message)
    {
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_TITLE_W, title, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_COMPANY_NAME_W, companyName, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_DEPARTMENT_NAME_W, departmentName, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_OFFICE_LOCATION_W, officeLocation, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_MANAGER_NAME_W, managerName, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_ASSISTANT_W, assistant, message);
        BinaryHelper.setStringProperty(MapiPropertyTag.PR_PROFESSION_W, profession, message);
    }

}
