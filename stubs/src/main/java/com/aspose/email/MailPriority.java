/* Stand-in for com.aspose.email.MailPriority (outside email-engine class): the priority
   of a message. */
package com.aspose.email;

public enum MailPriority {
    Normal(0),
    Low(1),
    High(2);

    private final int value;

    MailPriority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
