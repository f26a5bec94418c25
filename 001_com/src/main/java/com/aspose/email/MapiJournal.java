package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.MapiGuid;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.TimeSpan;
import com.aspose.email.private_.encoding.CodePage;

import java.util.Date;

/**
 * Represents Journal item of MAPI format
 * 
 */
public final class MapiJournal implements IMapiMessageItem {
    /**
     * Initializes a new instance of the MapiJournal class.
     * 
     */
    public MapiJournal() {
        this.messageClass = "IPM.Activity";
    }

    /**
     * Initializes a new instance of the MapiJournal class with the specified subject, body, description and brief description.
     * 
     * @param  subject The subject.
     * @param  body The body.
     * @param  description The description.
     * @param  briefDescription The brief description.
     */
    public MapiJournal(String subject, String body, String description, String briefDescription) {
        this();
        this.subject = subject;
        this.body = body;
        this.description = description;
        this.briefDescription = briefDescription;
    }

    /**
     * Initializes a new instance of the MapiJournal class from an existing MapiMessage object.
     * 
     * @param  msg A MapiMessage object.
     */
    MapiJournal(MapiMessage msg) {
        if (msg == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("msg");
        }

        // Accepts "IPM.Activity" exactly, or any class starting with "IPM.Activity.", ignoring
        // case. "IPM.ActivityX" is rejected.
        if (!StringHelper.isEqual(msg.getMessageClass(), "IPM.Activity", StringComparison.OrdinalIgnoreCase) && !StringHelper.startsWith(msg.getMessageClass(), "IPM.Activity.", StringComparison.OrdinalIgnoreCase)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Unexpected message class (it should be MUST be \"IPM.Activity\" or begin with \"IPM.Activity\")\r\nParameter name: msg");
        }

        // Ids 34578 and 34560 match those written by addStringProperty in toMapiMessage.
        this.setDescription(msg.getPropertyString(msg.findTagByPropertyId(34578)));
        this.setBriefDescription(msg.getPropertyString(msg.findTagByPropertyId(34560)));
        // Each date is read through a one-element array and applied to the existing field rather
        // than replacing the reference.
        DateTimeValue[] tempOut_startDate = new DateTimeValue[] { startDate };
        msg.tryGetPropertyValue(msg.findTagByPropertyId(34566), tempOut_startDate);
        tempOut_startDate[0].adjustTo(startDate);
        DateTimeValue[] tempOut_endDate = new DateTimeValue[] { endDate };
        msg.tryGetPropertyValue(msg.findTagByPropertyId(34568), tempOut_endDate);
        tempOut_endDate[0].adjustTo(endDate);
        int[] durationOut = new int[] { 0 };
        msg.tryGetPropertyInt32(msg.findTagByPropertyId(34567), durationOut);
        int durationValue = durationOut[0];
        // The dates must be read before this line. A stored duration of 0 or less falls back to
        // the span between the end and start dates.
        this.duration = durationValue > 0 ? TimeSpan.fromValue(durationValue) : DateTimeValue.durationBetween(this.getEndDate(), this.getStartDate());
        int[] flagsOut = new int[] { 0 };
        msg.tryGetPropertyInt32(msg.findTagByPropertyId(34572), flagsOut);
        this.flags = flagsOut[0];
        this.documentStatus = this.readDocumentStatus(msg);
        this.body = msg.getBody();
        this.subject = msg.getSubject();
        this.messageClass = msg.getMessageClass();
    }

    private String messageClass;

    /**
     * Gets the journal entry type.
     * 
     */
    @Override
    public String getMessageClass() {
        return this.messageClass;
    }

    private String body;

    /**
     * Gets the journal entry body.
     * 
     */
    @Override
    public String getBody() {
        return this.body;
    }

    /**
     * Sets the journal entry body.
     * 
     */
    public void setBody(String value) {
        this.body = value;
    }

    private String subject;

    /**
     * Gets the journal entry subject.
     * 
     */
    @Override
    public String getSubject() {
        return this.subject;
    }

    /**
     * Sets the journal entry subject.
     * 
     */
    public void setSubject(String value) {
        this.subject = value;
    }

    private String briefDescription;

    /**
     * Gets the journal entry brief description.
     * 
     */
    public String getBriefDescription() {
        return this.briefDescription;
    }

    /**
     * Sets the journal entry brief description.
     * 
     */
    public void setBriefDescription(String value) {
        this.briefDescription = value;
    }

    private String description;

    /**
     * Gets the journal entry description.
     * 
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Sets the journal entry description.
     * 
     */
    public void setDescription(String value) {
        this.description = value;
    }

    private DateTimeValue startDate = new DateTimeValue();

    /**
     * Gets the journal entry start date.
     * 
     */
    DateTimeValue getStartDate() {
        return this.startDate;
    }

    /**
     * Gets the journal entry start date.
     * 
     */
    public Date getStartTime() {
        return this.getStartDate().toDate();
    }

    /**
     * Sets the journal entry start date.
     * 
     */
    void applyStartDate(DateTimeValue value) {
        // After start changes, the end is rebuilt from a copy of start plus the current duration.
        value.adjustTo(this.startDate);
        this.getEndDate().withDate(value.copy()).withDuration(this.duration);
    }

    /**
     * Sets the journal entry start date.
     * 
     */
    public void setStartTime(Date value) {
        applyStartDate(DateTimeValue.fromDate(value));
    }

    private DateTimeValue endDate = new DateTimeValue();

    /**
     * Gets the journal entry end date.
     * 
     */
    DateTimeValue getEndDate() {
        return this.endDate;
    }

    /**
     * Gets the journal entry end date.
     * 
     */
    public Date getEndTime() {
        return this.getEndDate().toDate();
    }

    /**
     * Sets the journal entry end date.
     * 
     */
    void applyEndDate(DateTimeValue value) {
        // An end before the start throws; an end equal to the start is allowed.
        if (DateTimeValue.isBefore(value, this.startDate)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("The end time should be greater than the start time.");
        }

        value.adjustTo(this.endDate);
        this.duration = DateTimeValue.durationBetween(this.getEndDate(), this.getStartDate());
        this.getEndDate().withDate(this.getStartDate().copy()).withDuration(this.duration);
    }

    /**
     * Sets the journal entry end date.
     * 
     */
    public void setEndTime(Date value) {
        applyEndDate(DateTimeValue.fromDate(value));
    }

    private TimeSpan duration = new TimeSpan();

    /**
     * Gets the journal entry duration.
     * 
     */
    public TimeSpan getDuration() {
        return this.duration;
    }

    private int documentStatus;

    /**
     * Gets the journal entry document status.
     * 
     */
    public int getDocumentStatus() {
        return this.documentStatus;
    }

    /**
     * Sets the document status of the journal entry.
     * 
     */
    public void setDocumentStatus(int value) {
        this.documentStatus = value;
    }

    private int flags;

    /**
     * Gets the journal entry flags.
     * 
     */
    public int getFlags() {
        return this.flags;
    }

    /**
     * Sets the journal entry flags.
     * 
     */
    public void setFlags(int value) {
        this.flags = value;
    }

    /**
     * Converts the current MapiJournal object to MapiMessage object.
     * 
     * @return A MapiMessage object.
     */
    MapiMessage toMapiMessage() {
        MapiGuid guid = new MapiGuid("0006200A-0000-0000-C000-000000000046");
        MapiGuid guid1 = new MapiGuid("00062008-0000-0000-C000-000000000046");
        // A null subject or body is written as an empty string.
        MapiMessage message = new MapiMessage(null, null, subject != null ? subject : "", body != null ? body : "", 1, false);
        message.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W, CodePage.UTF16LE.getBytes(messageClass)));
        this.addStringProperty(description, 34578, message);
        this.addStringProperty(briefDescription, 34560, message);
        // Empty start or end dates are written as 1601-01-01
        MapiProperty startProp = MapiProperty.createDateProperty(MapiPropertyTag.PR_START_DATE, DateTimeValue.isEqualTo(startDate, DateTimeValue.EMPTY) ? new DateTimeValue(1601, 1, 1, 0, 0, 0, 1L) : this.startDate.copy());
        MapiProperty endProp = MapiProperty.createDateProperty(MapiPropertyTag.PR_END_DATE, DateTimeValue.isEqualTo(endDate, DateTimeValue.EMPTY) ? new DateTimeValue(1601, 1, 1, 0, 0, 0, 1L) : this.endDate.copy());
        // Each date is written under two property sets. The constructor reads back only 34566 and
        // 34568.
        message.addNamedPropertyById(64, startProp.getData(), 34566L, guid.toGuid());
        message.addNamedPropertyById(64, startProp.getData(), 34070L, guid1.toGuid());
        message.addNamedPropertyById(64, endProp.getData(), 34568L, guid.toGuid());
        message.addNamedPropertyById(64, endProp.getData(), 34071L, guid1.toGuid());
        // Duration and flags are written under the same ids (34567, 34572) that the constructor
        // reads.
        message.addNamedPropertyById(3, BitConverter.getBytesInt64(duration.getValue()), 34567L, guid.toGuid());
        message.addNamedPropertyById(3, BitConverter.getBytesInt64(flags), 34572L, guid.toGuid());
        this.writeDocumentStatus(message);
        return message;
    }

    /**
     * Writes string value.
     * 
     * @param  s The string which is being written.
     * @param  tag The named property id.
     * @param  message A MapiMessage object.
     */
    private void addStringProperty(String s, int tag, MapiMessage message) {
        MapiGuid guid = new MapiGuid("0006200A-0000-0000-C000-000000000046");
        // Null or empty strings are skipped, so the property is absent rather than empty.
        if (!StringHelper.isNullOrEmpty(s)) {
            message.addNamedPropertyById(31, CodePage.UTF16LE.getBytes(s), tag, guid.toGuid());
        }

    }

    /**
     * Reads the document status of the journal item.
     * 
     * @param  message A MapiMessage object.
     * @return The document status flags.
     */
    private int readDocumentStatus(MapiMessage message) {
        // Each boolean property sets one bit; false or missing leaves it clear. For example, Saved
        // and Posted give 2|8 = 10.
        int status = 0;
        long savedTag = message.findTagByPropertyId(34575);
        if ((message.getPropertyBoolean(savedTag) != null) && (message.getPropertyBoolean(savedTag) == true)) {
            status |= MapiJournalDocumentStatus.Saved;
        }

        long routingTag = message.findTagByPropertyId(34576);
        if ((message.getPropertyBoolean(routingTag) != null) && (message.getPropertyBoolean(routingTag) == true)) {
            status |= MapiJournalDocumentStatus.Routed;
        }

        long printingTag = message.findTagByPropertyId(34574);
        if ((message.getPropertyBoolean(printingTag) != null) && (message.getPropertyBoolean(printingTag) == true)) {
            status |= MapiJournalDocumentStatus.Printed;
        }

        long postingTag = message.findTagByPropertyId(34577);
        if ((message.getPropertyBoolean(postingTag) != null) && (message.getPropertyBoolean(postingTag) == true)) {
            status |= MapiJournalDocumentStatus.Posted;
        }

        return status;
    }

    /**
     * Writes the document status.
     * 
     * @param  message A MapiMessage object.
     */
    private void writeDocumentStatus(MapiMessage message) {
        MapiGuid guid = new MapiGuid("0006200A-0000-0000-C000-000000000046");
        // All four booleans are always written, true or false, under the ids readDocumentStatus
        // reads: 34574 Printed, 34575 Saved, 34576 Routed, 34577 Posted.
        message.addNamedPropertyById(11, (documentStatus & MapiJournalDocumentStatus.Printed) == MapiJournalDocumentStatus.Printed ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34574L, guid.toGuid());
        message.addNamedPropertyById(11, (documentStatus & MapiJournalDocumentStatus.Saved) == MapiJournalDocumentStatus.Saved ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34575L, guid.toGuid());
        message.addNamedPropertyById(11, (documentStatus & MapiJournalDocumentStatus.Routed) == MapiJournalDocumentStatus.Routed ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34576L, guid.toGuid());
        message.addNamedPropertyById(11, (documentStatus & MapiJournalDocumentStatus.Posted) == MapiJournalDocumentStatus.Posted ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34577L, guid.toGuid());
    }
}
