/* Stand-in for com.aspose.email.EmlxLoadOptions (outside email-engine API class): options to read a message in EMLX format. */
package com.aspose.email;

public class EmlxLoadOptions extends LoadOptions {
    public EmlxLoadOptions() {
    }

    @Override
    MessageFormat getMessageFormat() {
        return MessageFormat.getEmlx();
    }
}
