package com.aspose.email;

import com.aspose.email.ms.System.StringHelper;

import java.util.HashMap;

/**
 * Provides options for formatting Appointment as string.
 */
public class AppointmentFormattingOptions {
    /**
     * Creates an instance of AppointmentFormattingOptions with specified value of textFormat.
     * @param textFormat If true, Appointment is formatted as text, else as html. 
     */
    AppointmentFormattingOptions(boolean textFormat) {
        // textFormat is fixed here and selects the text or HTML default templates. Every template
        // holds {0} for the value.
        this.textFormat = textFormat;
        this.formats = new HashMap();
        if (!textFormat) {
            // HTML defaults wrap each value in font markup. Description starts with a separator
            // line and CRLF.
            formats.put("Description", "<P><FONT SIZE=2 FACE=\"Arial\">*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*<br>" + "\r\n" + "{0}</FONT></P>");
            formats.put("Organizer", "<FONT SIZE=2 FACE=\"Arial\">Organizer: {0}</FONT><BR>");
            formats.put("Timezone", "<FONT SIZE=2 FACE=\"Arial\">Time Zone: {0}</FONT><BR>");
            formats.put("Title", "<FONT SIZE=2 FACE=\"Arial\">Title: {0}</FONT><BR>");
            formats.put("Where", "<FONT SIZE=2 FACE=\"Arial\">Location: {0}</FONT><BR>");
            formats.put("EndDate", "<FONT SIZE=2 FACE=\"Arial\">EndTime: {0}</FONT><BR>");
            formats.put("StartDate", "<FONT SIZE=2 FACE=\"Arial\">StartTime: {0}</FONT><BR>");
        } else {
            formats.put("Description", "\r\n" + "*~*~*~*~*~*~*~*~*~*" + "\r\n" + "Description: {0}");
            formats.put("Organizer", "Organizer: {0}");
            formats.put("Timezone", "Time Zone: {0}");
            formats.put("Title", "Title: {0}");
            formats.put("Where", "Location: {0}");
            formats.put("EndDate", "EndTime: {0}");
            formats.put("StartDate", "StartTime: {0}");
        }


    }

    /**
     * Initializes a new instance of AppointmentFormattingOptions class with format as text.
     */
    public AppointmentFormattingOptions() {
        // The public constructor always gives text format; HTML defaults come only from
        // createAsHtml.
        this(true);
    }

    /**
     * Get or set format for Description of meeting.
     */
    public String getDescriptionFormat() {
        return (String) formats.get("Description");
    }

    public void setDescriptionFormat(String value) {
        putFormat("Description", value, getDescriptionFormat());
    }

    /**
     * Get or set format for Organizer of meeting.
     */
    public String getOrganizerFormat() {
        return (String) formats.get("Organizer");
    }

    public void setOrganizerFormat(String value) {
        putFormat("Organizer", value, getOrganizerFormat());
    }

    /**
     * Get or set format for Time zone.
     */
    public String getTimezoneFormat() {
        return (String) formats.get("Timezone");
    }

    public void setTimezoneFormat(String value) {
        putFormat("Timezone", value, getTimezoneFormat());
    }

    /**
     * Get or set format for Title of meeting.
     */
    public String getTitleFormat() {
        return (String) formats.get("Title");
    }

    public void setTitleFormat(String value) {
        putFormat("Title", value, getTitleFormat());
    }

    /**
     * Get or set format for Location of meeting.
     */
    public String getLocationFormat() {
        return (String) formats.get("Where");
    }

    public void setLocationFormat(String value) {
        putFormat("Where", value, getLocationFormat());
    }

    /**
     * Get or set format for End date of meeting.
     */
    public String getEndDateFormat() {
        return (String) formats.get("EndDate");
    }

    public void setEndDateFormat(String value) {
        putFormat("EndDate", value, getEndDateFormat());
    }

    /**
     * Get or set format for Start date of meeting.
     */
    public String getStartDateFormat() {
        return (String) formats.get("StartDate");
    }

    public void setStartDateFormat(String value) {
        putFormat("StartDate", value, getStartDateFormat());
    }

    /**
     * Get of set css styles.
     */
    public String getCssStyles() {
        return cssStyles;
    }

    public void setCssStyles(String value) {
        // The value is stored as given, without checks.
        cssStyles = value;
    }

    private String cssStyles;

    /**
     * Get or set bool value indicated whether Appointment is formatted as Text.
     */
    public boolean isTextFormat() {
        return textFormat;
    }

    /**
     * When set as true, Appointment would be formatted as text.
     */
    private boolean textFormat;
    /**
     * Keys are "Description", "Organizer", "Timezone", "Title", "Where", "EndDate" and
     * "StartDate". The location template is stored under "Where".
     */
    private HashMap formats;

    /**
     * Create an AppointmentFormattingOptions instance as html format.
     * @return AppointmentFormattingOptions instance as html format.
     */
    public static AppointmentFormattingOptions createAsHtml() {
        return new AppointmentFormattingOptions(false);
    }

    /**
     * A null or empty new format keeps the current one, so a template cannot be cleared. For
     * example, setTitleFormat("") leaves "Title: {0}" in text mode.
     */
    private void putFormat(String key, String newFormat, String oldFormat) {
        formats.put(key, !StringHelper.isNullOrEmpty(newFormat) ? newFormat : oldFormat);
    }
}
