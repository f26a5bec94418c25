/* Stand-in for com.aspose.email.MailAddressCollection (outside email-engine class): the
   addresses of a To/Cc/Bcc/Reply-To header, parsed from header text with Jakarta Mail's InternetAddress. */
package com.aspose.email;

import com.aspose.email.private_.encoding.CodePage;
import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;

import java.util.ArrayList;

public class MailAddressCollection extends ArrayList<MailAddress> {
    public MailAddressCollection() {
    }

    /** Adds every address of the header text; with ignoreErrors an unparsable list is kept as one raw entry. */
    void a(String value, boolean ignoreErrors) {
        if (value == null || value.trim().length() == 0) {
            return;
        }
        try {
            for (InternetAddress ia : InternetAddress.parseHeader(value, false)) {
                add(new MailAddress(ia.getAddress(), ia.getPersonal(), true));
            }
        } catch (AddressException e) {
            if (!ignoreErrors) {
                for (String part : value.split("[,;]")) {
                    if (part.trim().length() > 0) {
                        add(new MailAddress(part.trim(), null, true));
                    }
                }
            }
        }
    }

    public void add(String addresses) {
        a(addresses, false);
    }

    public void addMailAddress(MailAddress address) {
        add(address);
    }

    void applyEncoding(CodePage encoding) {
        for (MailAddress m : this) {
            m.applyEncoding(encoding);
        }
    }

    MailAddressCollection copy() {
        MailAddressCollection result = new MailAddressCollection();
        for (MailAddress m : this) {
            result.add(m.copy());
        }
        return result;
    }

    static MailAddressCollection toMailAddressCollection(MailAddress address) {
        MailAddressCollection result = new MailAddressCollection();
        if (address != null) {
            result.add(address);
        }
        return result;
    }

    /** The header text: the addresses joined by ", ". */
    String b() {
        StringBuilder sb = new StringBuilder();
        for (MailAddress m : this) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(m.b());
        }
        return sb.toString();
    }

    /** The addresses joined by "; ", as a display line. */
    public String toAddressString() {
        StringBuilder sb = new StringBuilder();
        for (MailAddress m : this) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(m.getAddress());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (MailAddress m : this) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(m.toString());
        }
        return sb.toString();
    }
}
