/* Stand-in for com.aspose.email.MailAddress (outside email-engine class): an e-mail
   address with its display name, parsed from header text ("Name <user@host>") with Jakarta Mail's
   InternetAddress. */
package com.aspose.email;

import com.aspose.email.private_.encoding.CodePage;
import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeUtility;

public class MailAddress implements IMailAddress {
    private String address;
    private String displayName;
    private String originalAddressString;
    private CodePage encoding;

    /** Parses an address as it stands in a header, e.g. "John Doe &lt;john@example.com&gt;". */
    public MailAddress(String address) {
        if (address == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("address");
        }
        this.originalAddressString = address;
        try {
            InternetAddress parsed = new InternetAddress(address.trim(), false);
            this.address = parsed.getAddress();
            this.displayName = parsed.getPersonal() == null ? "" : parsed.getPersonal();
        } catch (AddressException e) {
            throw new IllegalArgumentException("The specified string is not in the form required for an e-mail address: " + address, e);
        }
    }

    public MailAddress(String address, String displayName) {
        this(address, displayName, true);
    }

    MailAddress(String address, String displayName, boolean ignoreErrors) {
        this.address = address == null ? "" : address.trim();
        this.displayName = displayName == null ? "" : displayName;
        this.originalAddressString = this.displayName.length() == 0 ? this.address
                : "\"" + this.displayName + "\" <" + this.address + ">";
    }

    /** An address from its parts; a null address leaves only the display name. */
    static MailAddress create(String address, String displayName, boolean ignoreErrors) {
        return new MailAddress(address, displayName, ignoreErrors);
    }

    static MailAddress create(String address, String displayName, boolean ignoreErrors, CodePage encoding) {
        MailAddress result = new MailAddress(address, displayName, ignoreErrors);
        result.encoding = encoding;
        return result;
    }

    /** Parses header text into an address, or null when there is none. */
    static MailAddress toMailAddress(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        return new MailAddress(value);
    }

    public String getAddress() {
        return address;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOriginalAddressString() {
        return originalAddressString;
    }

    /** The code page the display name is written in when the address goes to a header. */
    void applyEncoding(CodePage value) {
        this.encoding = value;
    }

    MailAddress copy() {
        MailAddress result = new MailAddress(address, displayName, true);
        result.originalAddressString = originalAddressString;
        result.encoding = encoding;
        return result;
    }

    /** The address as header text, the display name encoded as a MIME word when it is not ASCII. */
    String b() {
        if (displayName == null || displayName.length() == 0) {
            return address;
        }
        String name;
        try {
            name = MimeUtility.encodeWord(displayName, encoding == null ? "utf-8" : encoding.getWebName(), null);
        } catch (java.io.UnsupportedEncodingException e) {
            name = displayName;
        }
        if (name.equals(displayName)) {
            name = "\"" + displayName.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        return name + " <" + address + ">";
    }

    @Override
    public String toString() {
        return displayName == null || displayName.length() == 0 ? address : "\"" + displayName + "\" <" + address + ">";
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MailAddress && ((MailAddress) obj).address.equalsIgnoreCase(address);
    }

    @Override
    public int hashCode() {
        return address.toLowerCase().hashCode();
    }
}
