/* Stand-in for com.aspose.email.HtmlLoadOptions (outside email-engine API class): options to read a message in HTML (read as MHTML, a MIME text) format. */
package com.aspose.email;

public class HtmlLoadOptions extends LoadOptions {
    public HtmlLoadOptions() {
    }

    @Override
    MessageFormat getMessageFormat() {
        return MessageFormat.getMht();
    }
}
