/* Stand-in for com.aspose.email.MhtSaveOptions (outside email-engine API class): options to save a message as MHTML: the save kind, the header format templates of MhtMessageFormatter, the format option bits and whether attachments are written. */
package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;

import java.util.Map;

public class MhtSaveOptions extends MailMessageSaveType {
    private MailMessageSaveType mailMessageSaveType;
    private StringDictionary formatTemplates;
    private int mhtFormatOptions;
    private boolean saveAttachments = true;

    public MhtSaveOptions() {
        super("Mhtml");
        this.mailMessageSaveType = this;
    }

    MhtSaveOptions(String name) {
        super(name);
        this.mailMessageSaveType = this;
    }

    public MailMessageSaveType getMailMessageSaveType() {
        return mailMessageSaveType;
    }

    public void setMailMessageSaveType(MailMessageSaveType value) {
        mailMessageSaveType = value;
    }

    /** The header templates, filled with the formatter's defaults on first use. */
    @SuppressWarnings("unchecked")
    public StringDictionary getFormatTemplates() {
        if (formatTemplates == null) {
            formatTemplates = new StringDictionary();
            for (Object e : new MhtMessageFormatter().getFormatTemplates().entrySet()) {
                Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) e;
                formatTemplates.set_Item(String.valueOf(entry.getKey()), (String) entry.getValue());
            }
        }
        return formatTemplates;
    }

    boolean hasFormatTemplates() {
        return formatTemplates != null;
    }

    public int getMhtFormatOptions() {
        return mhtFormatOptions;
    }

    public void setMhtFormatOptions(int value) {
        mhtFormatOptions = value;
    }

    public boolean getSaveAttachments() {
        return saveAttachments;
    }

    public void setSaveAttachments(boolean value) {
        saveAttachments = value;
    }
}
