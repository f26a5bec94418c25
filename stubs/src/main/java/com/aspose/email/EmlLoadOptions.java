/* Stand-in for com.aspose.email.EmlLoadOptions (outside email-engine API class): options to read a message in EML format. */
package com.aspose.email;

public class EmlLoadOptions extends LoadOptions {
    public EmlLoadOptions() {
    }

    @Override
    MessageFormat getMessageFormat() {
        return MessageFormat.getEml();
    }
}
