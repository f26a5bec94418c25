/*
 * Turns an activity-style MapiMessage into a MailMessage by filling headers and an HTML summary
 * from MAPI properties. populateHeaders copies the subject, start, end, duration, entry type,
 * company and type-1 recipients into named headers. populateHtmlBody reads the same properties,
 * renders each through a per-label template and places the result inside the HTML body that the
 * base class produces. The formatTemplates map is the shared state: callers fill it through
 * getFormatTemplates, and both getTemplate and the date formatting read it. Saving converts the
 * message through interpret and writes EML, rejecting the Msg format.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.stream.OutputStreamAction;
import com.aspose.email.private_.stream.StreamRunner;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Interpretor for Activity msg format.
 */
public class ActivityMailMessageInterpretor extends MailMessageInterpretor {
    /**
     * Maps a label such as "Start" or "Company" to a line template with a {0} slot, while the
     * "DateTime" key instead holds the date pattern passed to DateTimeValue.toString; labels with
     * no entry use the default built in getTemplate.
     */
    private HashMap formatTemplates;

    /**
     * Initializes a new empty instance of ActivityMailMessageInterpreter.
     */
    public ActivityMailMessageInterpretor() {
        formatTemplates = new HashMap();
    }

    /**
     * When implemented in derived class, creates a deep copy of current ActivityMailMessageInterpretor.
     * @return A deep copy of current ActivityMailMessageInterpretor.
     */
    @Override
    public MailMessageInterpretor deepClone() {
        // The copy gets its own formatTemplates map holding the templates set on this instance.
        ActivityMailMessageInterpretor clone = new ActivityMailMessageInterpretor();
        clone.formatTemplates.putAll(formatTemplates);
        return clone;
    }

    /**
     * Populates MapiMessage headers to MailMessage.
     * @param mailMessage MailMessage instance to be populated.
     * @param msg MapiMessage to be populated from.
     */
    @Override
    protected void populateHeaders(MailMessage mailMessage, MapiMessage msg) {
        if (msg.getSubject() != null) {
            mailMessage.setSubject(msg.getSubject());
        }

        DateTimeValue start = new DateTimeValue();
        DateTimeValue[] startCout0Out = {start};
        // The out array lets tryGetPropertyValue hand back a value, copyTo brings it into start,
        // and the header is added only when the property was found.
        boolean startReturnValue0 = msg.tryGetPropertyValue(2148794432L, startCout0Out);
        startCout0Out[0].copyTo(start);
        if (startReturnValue0) {
            mailMessage.getHeaders().add_("Start", start.toString());
        }

        DateTimeValue end = new DateTimeValue();
        DateTimeValue[] endCout0Out = {end};
        boolean endReturnValue0 = msg.tryGetPropertyValue(2148728896L, endCout0Out);
        endCout0Out[0].copyTo(end);
        if (endReturnValue0) {
            mailMessage.getHeaders().add_("End", end.toString());
        }

        // A missing duration is still written, as "0", so the Duration header is always added;
        // Entry-Type and Company below likewise fall back to an empty string rather than being
        // skipped.
        long[] lDurationOut0 = {(long) 0};
        boolean lDurationReturnValue0 = msg.tryGetPropertyLong(2149056515L, lDurationOut0);
        long lDuration = lDurationOut0[0];
        if (lDurationReturnValue0) {
            mailMessage.getHeaders().add_("Duration", Long.toString(lDuration));
        } else {
            mailMessage.getHeaders().add_("Duration", "0");
        }

        String entryType = msg.getPropertyString(2148859935L);
        if (entryType == null) {
            entryType = "";
        }
        mailMessage.getHeaders().add_("Entry-Type", entryType);

        String company = msg.getPropertyString(2148339743L);
        if (company == null) {
            company = "";
        }
        mailMessage.getHeaders().add_("Company", company);

        // Only recipients of type 1 are kept: they are gathered in To so that its string form
        // becomes the Contracts header, and To is then cleared, which leaves To, CC and Bcc all
        // empty. With no recipients the three lists are left untouched.
        if (msg.getRecipients() != null && msg.getRecipients().size() > 0) {
            mailMessage.getTo().clear();
            mailMessage.getCC().clear();
            mailMessage.getBcc().clear();
            Iterator recipientEnum = msg.getRecipients().iterator();
            while (recipientEnum.hasNext()) {
                MapiRecipient rcpt = (MapiRecipient) recipientEnum.next();
                switch (rcpt.getRecipientType()) {
                    case 1:

                        mailMessage.getTo().addMailAddress(MailAddress.create(rcpt.getEmailAddress(), rcpt.getDisplayName(), true));
                        break;
                }
            }

            mailMessage.getHeaders().add_("Contracts", mailMessage.getTo().toString());
            mailMessage.getTo().clear();
        }
    }

    /**
     * The default line is a bold label made of the key followed by padding, with {0} replaced by
     * the value. For example, "Company" with "X" gives "<p><b>Company:&nbsp;...</b>X</p>".
     */
    private String getTemplate(String key) {
        String template = (String) formatTemplates.get(key);
        // A null template and a zero-length template both yield the default line.
        return ((template != null) && (template.length() > 0)) ? template : "<p><b>" + key + ":&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</b>{0}</p>";
    }

    /**
     * Populates MapiMessage body to HTML format.
     * @param mailMessage MailMessage instance to be populated to.
     * @param msg MapiMessage instance to be populated from.
     */
    @Override
    protected void populateHtmlBody(MailMessage mailMessage, MapiMessage msg) {
        // The summary is built in the fixed order Start, End, Duration, Entry Type, Company,
        // Contracts, Suject, one template per label.
        StringBuilder body = new StringBuilder(200);
        DateTimeValue start = new DateTimeValue();
        DateTimeValue[] startCout0Out = {start};
        boolean startReturnValue0 = msg.tryGetPropertyValue(2148794432L, startCout0Out);
        startCout0Out[0].copyTo(start);
        if (startReturnValue0) {
            // When a DateTime pattern is set it formats the date; otherwise the value's default
            // toString is used. Dates and the duration go in unescaped, while the text values
            // below pass through HtmlEscaper.
            if (formatTemplates.get("DateTime") != null) {
                body.append(StringHelper.format(getTemplate("Start"), new Object[]{start.toString((String) formatTemplates.get("DateTime"))}));
            } else {
                body.append(StringHelper.format(getTemplate("Start"), new Object[]{start.toString()}));
            }
        }

        DateTimeValue end = new DateTimeValue();
        DateTimeValue[] endCout1Out = {end};
        boolean endReturnValue0 = msg.tryGetPropertyValue(2148728896L, endCout1Out);
        endCout1Out[0].copyTo(end);
        if (endReturnValue0) {
            if (formatTemplates.get("DateTime") != null) {
                body.append(StringHelper.format(getTemplate("End"), new Object[]{end.toString((String) formatTemplates.get("DateTime"))}));
            } else {
                body.append(StringHelper.format(getTemplate("End"), new Object[]{end.toString()}));
            }
        }

        long[] lDurationOut1Out = {(long) 0};
        boolean lDurationReturnValue1 = msg.tryGetPropertyLong(2149056515L, lDurationOut1Out);
        long lDuration = lDurationOut1Out[0];
        if (lDurationReturnValue1) {
            body.append(StringHelper.format(getTemplate("Duration"), new Object[]{Long.toString(lDuration)}));
        } else {
            body.append(StringHelper.format(getTemplate("Duration"), new Object[]{"0"}));
        }

        String entryType = msg.getPropertyString(2148859935L);
        if (entryType == null) {
            entryType = "";
        }
        body.append(StringHelper.format(getTemplate("Entry Type"), new Object[]{HtmlEscaper.escape(entryType)}));

        String company = msg.getPropertyString(2148339743L);
        if (company == null) {
            company = "";
        }
        body.append(StringHelper.format(getTemplate("Company"), new Object[]{HtmlEscaper.escape(company)}));
        // Type-1 recipients are collected here only to join their display names, so unlike
        // populateHeaders this method leaves the message's To list alone; a null result from the
        // join becomes an empty Contracts value.
        MailAddressCollection contacts = new MailAddressCollection();
        if (msg.getRecipients() != null && msg.getRecipients().size() > 0) {
            Iterator recipientEnum = msg.getRecipients().iterator();
            while (recipientEnum.hasNext()) {
                MapiRecipient rcpt = (MapiRecipient) recipientEnum.next();
                switch (rcpt.getRecipientType()) {
                    case 1:

                        contacts.addMailAddress(MailAddress.create(rcpt.getEmailAddress(), rcpt.getDisplayName(), true));
                        break;
                }
            }
        }
        String contactNames = MailMessageInterpretor.joinAddressDisplayNames(contacts);
        body.append(StringHelper.format(getTemplate("Contracts"), new Object[]{contactNames != null ? HtmlEscaper.escape(contactNames) : ""}));

        if (msg.getSubject() != null) {
            body.append(StringHelper.format(getTemplate("Suject"), new Object[]{HtmlEscaper.escape(msg.getSubject().toString())}));
        } else {
            body.append(StringHelper.format(getTemplate("Suject"), new Object[]{""}));
        }

        // The base class must fill the HTML body first, since the summary is spliced into its
        // result.
        super.populateHtmlBody(mailMessage, msg);

        String orig = mailMessage.getHtmlBody();
        // The summary goes just after the opening body tag, wrapped in a div. The substring end
        // works out to idy + 1, so the prefix keeps everything through the tag's closing '>'; for
        // example, with "<body>" at 12 and '>' at 17 the first 18 characters are copied. A match
        // at index 0, or no match, takes the else branch and puts the summary ahead of the whole
        // body.
        int idx = StringHelper.indexOf(orig, "<body", StringComparison.InvariantCultureIgnoreCase);
        if (idx > 0) {
            StringBuilder reformated = new StringBuilder(1024);
            int idy = orig.indexOf(">", idx);
            reformated.append(orig.substring(0, (idx + (idy + 1)) - idx));
            reformated.append("<div>").append(body.toString()).append("</div>");
            reformated.append(orig.substring(idy + 1));
            mailMessage.setHtmlBody(reformated.toString());
        } else {
            mailMessage.setHtmlBody(body.append(mailMessage.getHtmlBody()).toString());
        }
    }

    /**
     * 
     * This API supports the product infrastructure and is not intended to be used directly from your code.
     * Saves MapiMessage to specified format.
     * @param msg MapiMessage instance to be saved.
     * @param s Data stream to save to.
     * @param saveOptions The save option.
     */
    @Override
    void saveToFormat(MapiMessage msg, ByteStream s, MessageFormat saveOptions) {
        // Eml and Mht both produce EML output through writeEml; Msg and any other format throw
        // MailException.
        MailMessage m = interpret(msg);
        if (saveOptions == MessageFormat.getEml()) {
            m.writeEml(s);
        } else if (saveOptions == MessageFormat.getMht()) {
            m.writeEml(s);
        } else if (saveOptions == MessageFormat.getMsg()) {
            throw new MailException("Recent Aspose.Email does not support saving to Msg format file.");
        } else {
            throw new MailException("Unknown file format, not support.");
        }
    }

    /**
     * Saves MapiMessage to specified format.
     * @param msg MapiMessage instance to be saved.
     * @param stream Data stream to save to.
     * @param saveOptions The save option.
     */
    @Override
    public void save(MapiMessage msg, OutputStream stream, MessageFormat saveOptions) {
        // The anonymous action hands saveToFormat a ByteStream built around the caller's
        // OutputStream, with msg and saveOptions captured from the parameters.
        StreamRunner.run(new OutputStreamAction(stream) {
            /**
             * Saves to ByteStream.
             * @param s ByteStream to save to.
             */
            @Override
            public void write(ByteStream s) {
                saveToFormat(msg, s, saveOptions);
            }
        });
    }

    /**
     * Returns the live map, not a copy, so entries put into it change how later HTML bodies are
     * rendered.
     */
    public HashMap getFormatTemplates() {
        return formatTemplates;
    }
}
