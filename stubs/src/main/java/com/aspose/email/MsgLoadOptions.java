/* Stand-in for com.aspose.email.MsgLoadOptions (outside email-engine API class): options to read a message in Outlook MSG format. */
package com.aspose.email;

public class MsgLoadOptions extends LoadOptions {
    public MsgLoadOptions() {
    }

    @Override
    MessageFormat getMessageFormat() {
        return MessageFormat.getMsg();
    }
}
