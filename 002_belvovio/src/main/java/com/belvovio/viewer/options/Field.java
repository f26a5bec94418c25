package com.belvovio.viewer.options;

/**
 * Email field type
 */
public enum Field
{
    /**
     * Anniversary
     */
    ANNIVERSARY("Anniversary"),
    /**
     * Attachments 
     */
    ATTACHMENTS("Attachments"),
    /**
     * Bcc address
     */
    BCC("Bcc"),
    /**
     * Birthday
     */
    BIRTHDAY("Birthday"),
    /**
     * Business address
     */
    BUSINESS("Business"),
    /**
     * Business address
     */
    BUSINESS_ADDRESS("Business Address"),
    /**
     * Business fax number
     */
    BUSINESS_FAX("Business Fax"),
    /**
     * Business home page
     */
    BUSINESS_HOMEPAGE("BusinessHomepage"),
    /**
     * Carbon copy
     */
    CC("Cc"),
    /**
     * Company
     */
    COMPANY("Company"),
    /**
     * Department
     */
    DEPARTMENT("Department"),
    /**
     * Email
     */
    EMAIL("Email"),
    /**
     * Email Display As
     */
    EMAIL_DISPLAY_AS("Email Display As"),
    /**
     * Email2
     */
    EMAIL_2("Email2"),
    /**
     * Email2 Display As
     */
    EMAIL_2_DISPLAY_AS("Email2 Display As"),
    /**
     * Email3
     */
    EMAIL_3("Email3"),
    /**
     * Email3 Display As
     */
    EMAIL_3_DISPLAY_AS("Email3 Display As"),
    /**
     * End
     */
    END("End"),
    /**
     * First name
     */
    FIRST_NAME("First Name"),
    /**
     * From address
     */
    FROM("From"),
    /**
     * Full name
     */
    FULL_NAME("Full Name"),
    /**
     * Gender
     */
    GENDER("Gender"),
    /**
     * Hobbies
     */
    HOBBIES("Hobbies"),
    /**
     * Home address
     */
    HOME("Home"),
    /**
     * Home address
     */
    HOME_ADDRESS("Home Address"),
    /**
     * Importance
     */
    IMPORTANCE("Importance"),
    /**
     * Job title
     */
    JOB_TITLE("Job Title"),
    /**
     * Last name
     */
    LAST_NAME("Last Name"),
    /**
     * Location of event
     */
    LOCATION("Location"),
    /**
     * Middle name
     */
    MIDDLE_NAME("Middle Name"),
    /**
     * Mobile phone
     */
    MOBILE("Mobile"),
    /**
     * Organizer
     */
    ORGANIZER("Organizer"),
    /**
     * Other address
     */
    OTHER_ADDRESS("Other Address"),
    /**
     * Personal home page
     */
    PERSONAL_HOMEPAGE("Personal Homepage"),
    /**
     * Profession
     */
    PROFESSION("Profession"),
    /**
     * Recurrence
     */
    RECURRENCE("Recurrence"),
    /**
     * Recurrence pattern 
     */
    RECURRENCE_PATTERN("Recurrence Pattern"),
    /**
     * Required attendees
     */
    REQUIRED_ATTENDEES("Required Attendees"),
    /**
     * Sent
     */
    SENT("Sent"),
    /**
     * Show time as
     */
    SHOW_TIME_AS("Show Time As"),
    /**
     * Spouse/partner
     */
    SPOUSE_PARTNER("Spouse/Partner"),
    /**
     * Start of an event
     */
    START("Start"),
    /**
     * Subject
     */
    SUBJECT("Subject"),
    /**
     * To address
     */
    TO("To"),
    /**
     * User defined field 1
     */
    USER_FIELD_1("User Field 1"),
    /**
     * User defined field 2
     */
    USER_FIELD_2("User Field 2"),
    /**
     * User defined field 3
     */
    USER_FIELD_3("User Field 3"),
    /**
     * User defined field 4
     */
    USER_FIELD_4("User Field 4");
    
    /**
     * This is the label text for the constant. It is separate from name(), which returns the Java
     * identifier.
     */
    private final String mName;
    
    Field(final String name)
    {
        this.mName = name;
    }

    /**
     * Return name of this email field
     * @return Name of this email field
     */
    public final String getName()
    {
        return mName;
    }
    
    /**
     * Returns the label, not the constant identifier. Field.valueOf(f.toString()) therefore fails
     * for labels such as "Business Address"; use name() when a value has to round-trip.
     */
    @Override
    public String toString()
    {
        return getName();
    }
}
