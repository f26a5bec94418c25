/* Stand-in for com.aspose.email.MhtmlLoadOptions (outside email-engine API class): options to read a message in MHTML format. */
package com.aspose.email;

public class MhtmlLoadOptions extends LoadOptions {
    public MhtmlLoadOptions() {
    }

    @Override
    MessageFormat getMessageFormat() {
        return MessageFormat.getMht();
    }
}
