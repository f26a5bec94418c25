/* Stand-in for com.aspose.email.MhtTemplateName (outside email-engine API class): the names of the MHTML header templates. */
package com.aspose.email;

public final class MhtTemplateName {
    private MhtTemplateName() {
    }

    public static final String DATE_TIME = "DateTime";
    public static final String FROM = "From";
    public static final String SENT = "Sent";
    public static final String TO = "To";
    public static final String CC = "Cc";
    public static final String SUBJECT = "Subject";
    public static final String ATTACHMENTS = "Attachments";
    public static final String PAGE_HEADER = "PageHeader";
}
