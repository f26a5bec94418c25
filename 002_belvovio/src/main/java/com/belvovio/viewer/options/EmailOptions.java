package com.belvovio.viewer.options;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Email options
 */
public class EmailOptions
{
    /**
     * Both fields are set by the constructor, so a new instance never holds a null page size or
     * label map.
     */
    private PageSize pageSize;
    private Map<Field, java.lang.String> fieldTextMap;

    /**
     * Initializes a new instance of the class
     */
    public EmailOptions()
    {
        // Defaults: an unspecified page size and one English label for every Field constant.
        // Clearing the map or assigning a new one replaces all of these labels.
        setPageSize(PageSize.UNSPECIFIED);
        setFieldTextMap(new HashMap<Field, String>());

        // These labels are kept apart from Field.getName(). Changing a label here does not change
        // the enum's name, and the reverse is also true.
        getFieldTextMap().put(Field.ANNIVERSARY, "Anniversary");
        getFieldTextMap().put(Field.ATTACHMENTS, "Attachments");
        getFieldTextMap().put(Field.BCC, "Bcc");
        getFieldTextMap().put(Field.BIRTHDAY, "Birthday");
        getFieldTextMap().put(Field.BUSINESS, "Business");
        getFieldTextMap().put(Field.BUSINESS_ADDRESS, "Business Address");
        getFieldTextMap().put(Field.BUSINESS_FAX, "Business Fax");
        getFieldTextMap().put(Field.BUSINESS_HOMEPAGE, "BusinessHomePage");
        getFieldTextMap().put(Field.CC, "Cc");
        getFieldTextMap().put(Field.COMPANY, "Company");
        getFieldTextMap().put(Field.DEPARTMENT, "Department");
        getFieldTextMap().put(Field.EMAIL, "Email");
        getFieldTextMap().put(Field.EMAIL_DISPLAY_AS, "Email Display As");
        getFieldTextMap().put(Field.EMAIL_2, "Email2");
        getFieldTextMap().put(Field.EMAIL_2_DISPLAY_AS, "Email2 Display As");
        getFieldTextMap().put(Field.EMAIL_3, "Email3");
        getFieldTextMap().put(Field.EMAIL_3_DISPLAY_AS, "Email3 Display As");
        getFieldTextMap().put(Field.END, "End");
        getFieldTextMap().put(Field.FIRST_NAME, "First Name");
        getFieldTextMap().put(Field.FROM, "From");
        getFieldTextMap().put(Field.FULL_NAME, "Full Name");
        getFieldTextMap().put(Field.GENDER, "Gender");
        getFieldTextMap().put(Field.HOBBIES, "Hobbies");
        getFieldTextMap().put(Field.HOME, "Home");
        getFieldTextMap().put(Field.HOME_ADDRESS, "Home Address");
        getFieldTextMap().put(Field.IMPORTANCE, "Importance");
        getFieldTextMap().put(Field.JOB_TITLE, "Job Title");
        getFieldTextMap().put(Field.LAST_NAME, "Last Name");
        getFieldTextMap().put(Field.LOCATION, "Location");
        getFieldTextMap().put(Field.MIDDLE_NAME, "Middle Name");
        getFieldTextMap().put(Field.MOBILE, "Mobile");
        getFieldTextMap().put(Field.ORGANIZER, "Organizer");
        getFieldTextMap().put(Field.OTHER_ADDRESS, "Other Address");
        getFieldTextMap().put(Field.PERSONAL_HOMEPAGE, "PersonalHomePage");
        getFieldTextMap().put(Field.PROFESSION, "Profession");
        getFieldTextMap().put(Field.RECURRENCE, "Recurrence");
        getFieldTextMap().put(Field.RECURRENCE_PATTERN, "Recurrence Pattern");
        getFieldTextMap().put(Field.REQUIRED_ATTENDEES, "Required Attendees");
        getFieldTextMap().put(Field.SENT, "Sent");
        getFieldTextMap().put(Field.SHOW_TIME_AS, "Show Time As");
        getFieldTextMap().put(Field.SPOUSE_PARTNER, "Spouse/Partner");
        getFieldTextMap().put(Field.START, "Start");
        getFieldTextMap().put(Field.SUBJECT, "Subject");
        getFieldTextMap().put(Field.TO, "To");
        getFieldTextMap().put(Field.USER_FIELD_1, "User Field 1");
        getFieldTextMap().put(Field.USER_FIELD_2, "User Field 2");
        getFieldTextMap().put(Field.USER_FIELD_3, "User Field 3");
        getFieldTextMap().put(Field.USER_FIELD_4, "User Field 4");
    }

    /**
     * This has no default and stays null until it is set. equals and hashCode accept null here
     * through Objects.
     */
    private String mDateTimeFormat;
    /**
     * Gets date format for DateReceived header. See SimpleDateFormat javadoc for information about pattern support.
     * @return Date time format
     */
    public String getDateTimeFormat()
    {
        return mDateTimeFormat;
    }

    /**
     * Sets date format for DateReceived header. See SimpleDateFormat javadoc for information about pattern support.
     * @param dateTimeFormat Date time format
     */       
    public void setDateTimeFormat(String dateTimeFormat)
    {
        mDateTimeFormat = dateTimeFormat;
    }

    /**
     * The system default zone is read once, when the instance is created. A later change to the
     * JVM default does not update an existing instance.
     */
    private TimeZone mTimeZoneOffset = TimeZone.getDefault();
    /**
     * Gets time zone for time fields in header. By default the system time zone is used.
     * @return Time zone
     */
    public TimeZone getTimeZoneOffset()
    {
        return mTimeZoneOffset;
    }

    /**
     * Sets time zone for time fields in header. By default the system time zone is used.
     */        
    public void setTimeZoneOffset(TimeZone value)
    {
        mTimeZoneOffset = value;
    }

    /**
     * Sets time zone for time fields in header as an offset from GMT.
     * @param offsetMinutes offset from GMT in minutes
     */
    public void setTimeZoneOffset(int offsetMinutes)
    {
        // The sign is handled on its own and hours and minutes are built from the absolute value.
        // For example, -330 gives 5 and 30, so the ID is "GMT-05:30". A value of 90 gives
        // "GMT+01:30", and 0 gives "GMT+00:00".
        int hours = Math.abs(offsetMinutes) / 60;
        int minutes = Math.abs(offsetMinutes) % 60;

        String timeZoneId;
        if (offsetMinutes >= 0)
        {
            timeZoneId = String.format("GMT+%02d:%02d", hours, minutes);
        }
        else
        {
            timeZoneId = String.format("GMT-%02d:%02d", hours, minutes);
        }

        // TimeZone.getTimeZone falls back to GMT for an ID it cannot parse. So 1500 minutes, which
        // builds "GMT+25:00", ends up as GMT with no error.
        mTimeZoneOffset = TimeZone.getTimeZone(timeZoneId);
    }

    /**
     * Gets text to display for each field when email is converted to HTML.
     * By default each field maps to its English label.
     * @return The field text map.
     */
    public final Map<Field, String> getFieldTextMap()
    {
        // This returns the live map, so changes made to it through this getter change the labels
        // used by this instance.
        return fieldTextMap;
    }

    /**
     * Sets text to display when email is converted to HTML
     */
    public final void setFieldTextMap(Map<Field, String> value)
    {
        // equals calls fieldTextMap.equals directly, so a null set here makes equals throw.
        fieldTextMap = value;
    }

    /**
     * Gets page size for converted documents (affects page size of slides in presentations). The default is PageSize.UNSPECIFIED.
     * @return The page size.
     */
    public final PageSize getPageSize()
    {
        return pageSize;
    }

    /**
     * Sets page size for converted documents (affects page size of slides in presentations).
     * @param value The page size value.
     */
    public final void setPageSize(PageSize value)
    {
        pageSize = value;
    }

    /**
     * Determines whether the specified object is equal to the current object.
     * 
     * @param o - The object to compare with the current object.
     * 
     * @return true if the specified object is equal to the current object;
     *         otherwise, false.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EmailOptions that = (EmailOptions) o;
        // Equality covers the page size, label map, date format and time zone. hashCode must hash
        // the same four fields, so change both methods together.
        return pageSize == that.pageSize && fieldTextMap.equals(that.fieldTextMap)
            && Objects.equals(mDateTimeFormat, that.mDateTimeFormat)
            && Objects.equals(mTimeZoneOffset, that.mTimeZoneOffset);
    }

    /**
     * Returns a hash code for this instance.
     * 
     * @return The hash code.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(pageSize, fieldTextMap, mDateTimeFormat, mTimeZoneOffset);
    }

    /**
     * Returns a string that represents the current object, using ToStringStyle.DEFAULT_STYLE.
     * @return A string that represents the current object.
     */
    @Override
    public String toString()
    {
        return toString(ToStringStyle.DEFAULT_STYLE);
    }

    /**
     * Returns a string that represents the current object.
     * @param style The style defines how the current object will be represented using the string.
     * @return A string that represents the current object.
     */
    public String toString(ToStringStyle style)
    {
        // This goes through the getters, so the output shows current values, including the whole
        // label map.
        return new ToStringBuilder(this, style)
                .append("dateTimeFormat", getDateTimeFormat())
                .append("timeZoneOffset", getTimeZoneOffset())
                .append("pageSize", getPageSize())
                .append("fieldTextMap", getFieldTextMap())
                .toString();
    }
}
