/* Stand-in for com.aspose.words.LoadOptions (outside word-processing engine): how a document is loaded: format, password, encoding, resource callback. */
package com.aspose.words;

import java.nio.charset.Charset;

public class LoadOptions {
    private int loadFormat;
    private String password;
    private Charset encoding;
    private IResourceLoadingCallback resourceLoadingCallback;

    public int getLoadFormat() {
        return loadFormat;
    }

    public void setLoadFormat(int loadFormat) {
        this.loadFormat = loadFormat;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Charset getEncoding() {
        return encoding;
    }

    public void setEncoding(Charset encoding) {
        this.encoding = encoding;
    }

    /**
     * The callback is stored with no getter, unlike the library, which also exposes
     * getResourceLoadingCallback.
     */
    public void setResourceLoadingCallback(IResourceLoadingCallback resourceLoadingCallback) {
        this.resourceLoadingCallback = resourceLoadingCallback;
    }
}
