/* Stand-in for com.aspose.email.MailSensitivity (outside email-engine class): the
   sensitivity of a message; the value less one is the MAPI sensitivity. */
package com.aspose.email;

public enum MailSensitivity {
    None(0),
    Normal(1),
    Personal(2),
    Private(3),
    CompanyConfidential(4);

    private final int value;

    MailSensitivity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
