/* Stand-in for com.aspose.slides.LoadOptions (outside presentation engine): how a presentation is loaded: format code and password. */
package com.aspose.slides;

public class LoadOptions {
    private int loadFormat;
    private String password;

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
}
