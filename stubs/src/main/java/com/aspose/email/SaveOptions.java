/* Stand-in for com.aspose.email.SaveOptions (outside email-engine API class): how a message is written; getDefaultMsgUnicode gives the Unicode Outlook MSG kind. */
package com.aspose.email;

public class SaveOptions {
    private final MailMessageSaveType saveType;

    SaveOptions(MailMessageSaveType saveType) {
        this.saveType = saveType;
    }

    MailMessageSaveType getSaveType() {
        return saveType;
    }

    public static SaveOptions getDefaultMsgUnicode() {
        return new SaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
    }
}
