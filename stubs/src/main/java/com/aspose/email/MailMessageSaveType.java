/* Stand-in for com.aspose.email.MailMessageSaveType (outside email-engine API class): the kinds a MailMessage is saved as (EML, EMLX, MHTML, Outlook MSG), each one shared instance compared by identity; getMHtmlFormat is the MHTML save options kind. */
package com.aspose.email;

public class MailMessageSaveType {
    private static final MailMessageSaveType EML = new MailMessageSaveType("Eml");
    private static final MailMessageSaveType EMLX = new MailMessageSaveType("Emlx");
    private static final MhtSaveOptions MHTML = new MhtSaveOptions("Mhtml");
    private static final MailMessageSaveType MSG = new MailMessageSaveType("OutlookMessage");
    private static final MailMessageSaveType MSG_UNICODE = new MailMessageSaveType("OutlookMessageUnicode");

    private final String name;

    MailMessageSaveType(String name) {
        this.name = name;
    }

    public static MailMessageSaveType getEmlFormat() {
        return EML;
    }

    public static MailMessageSaveType getEmlxFormat() {
        return EMLX;
    }

    public static MhtSaveOptions getMHtmlFormat() {
        return MHTML;
    }

    public static MailMessageSaveType getOutlookMessageFormat() {
        return MSG;
    }

    public static MailMessageSaveType getOutlookMessageFormatUnicode() {
        return MSG_UNICODE;
    }

    @Override
    public String toString() {
        return name;
    }
}
