/* Stand-in for com.aspose.email.MboxLoadOptions (outside email-engine API class): options to read an mbox storage: whether the source stream stays open after reading. */
package com.aspose.email;

public class MboxLoadOptions {
    private boolean leaveOpen;

    public MboxLoadOptions() {
    }

    public boolean getLeaveOpen() {
        return leaveOpen;
    }

    public void setLeaveOpen(boolean value) {
        leaveOpen = value;
    }
}
