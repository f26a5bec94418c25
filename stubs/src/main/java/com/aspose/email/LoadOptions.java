/* Stand-in for com.aspose.email.LoadOptions (outside email-engine API class): how a message is read: the format it is in and the preferred text encoding. */
package com.aspose.email;

import java.nio.charset.Charset;

public abstract class LoadOptions {
    private Charset preferredTextEncoding;

    /** The format the message is read in. */
    abstract MessageFormat getMessageFormat();

    public Charset getPrefferedTextEncoding() {
        return preferredTextEncoding;
    }

    public void setPrefferedTextEncoding(Charset value) {
        preferredTextEncoding = value;
    }
}
