/* Stand-in for com.aspose.email.ms.System.Settings (outside email-engine internal): the
   settings of a compound-file storage, i.e. its class id (CLSID); Defaults makes the empty one. */
package com.aspose.email.ms.System;

public class Settings {
    /** The factory of default settings. */
    public static final Settings Defaults = new Settings();

    private Guid clsid;

    public Settings() {
        this.clsid = new Guid();
    }

    public Settings(Guid clsid) {
        this.clsid = clsid;
    }

    /** New settings with an empty class id. */
    public Settings createDefault() {
        return new Settings();
    }

    public Guid getClsid() {
        return clsid;
    }

    public void setClsid(Guid value) {
        clsid = value;
    }

    public void copyTo(Settings target) {
        target.clsid = clsid;
    }
}
