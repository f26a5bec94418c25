/*
 * Turns mail header name/value pairs into typed objects and back into text. Both parsers look up
 * the lower-cased header name in one shared table: entries 0-13 are header names and entries 14-23
 * are priority and sensitivity keywords. The same table is then searched with the lower-cased
 * value to choose a priority or sensitivity. createHeaderValue starts from a string, while
 * parseHeaderValue first decodes raw bytes. toHeaderString converts a parsed object back to text.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.lookup.EnumLookup;

class MailHeaderParser
{
    /**
     * Entry order matters: the case labels in both parsers are positions in this list, so
     * inserting or reordering entries changes which object each header produces.
     */
    private static final EnumLookup HEADER_NAMES =
            new EnumLookup("content-type",
                    "content-disposition",
                    "from",
                    "sender",
                    "to",
                    "cc",
                    "bcc",
                    "reply-to",
                    "subject",
                    "priority",
                    "x-priority",
                    "importance",
                    "sensitivity",
                    "date",
                    "urgent",
                    "non-urgent",
                    "1",
                    "5",
                    "high",
                    "low",
                    "company-confidential",
                    "private",
                    "normal",
                    "personal");

    static Object createHeaderValue(String headerName, String value)
    {
        if (StringHelper.isNullOrEmpty(headerName)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("headerName is null or empty");
        }
        // An empty value yields null here, whereas parseHeaderValue returns an empty string.
        if (StringHelper.isNullOrEmpty(value)) {
            return null;
        }

        // Any index other than 0-13 reaches the default branch, which returns the value string
        // unchanged.
        int type = HEADER_NAMES.indexOf(headerName.toLowerCase());
        switch (type) {
            case 0:
                return new ContentType(value);
            case 1:
                return new ContentDisposition(value);
            case 2:
            case 3:
                // From and Sender are parsed as a single address; To, Cc, Bcc and Reply-To are
                // parsed into a collection.
                return AddressParser.parseAddress(value, new int[]{0}, false);
            case 4:
            case 5:
            case 6:
            case 7:
                MailAddressCollection addresses = new MailAddressCollection();
                addresses.a(value, false);
                return addresses;
            case 8:
                return new EncodedText(value);
            case 9:
                // Priority: "urgent" maps to High, "non-urgent" to Low, and anything else,
                // including keywords such as "high", maps to Normal.
                switch (HEADER_NAMES.indexOf(value.toLowerCase())) {
                    case 14:
                        return MailPriority.High;
                    case 15:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 10:
                // X-Priority: only "1" is High and only "5" is Low; other values such as "2" or
                // "3" give Normal.
                switch (HEADER_NAMES.indexOf(value.toLowerCase())) {
                    case 16:
                        return MailPriority.High;
                    case 17:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 11:
                // Importance: "high" and "low" map directly; "normal" is entry 22, which is not a
                // case here, so it reaches Normal through the default.
                switch (HEADER_NAMES.indexOf(value.toLowerCase())) {
                    case 18:
                        return MailPriority.High;
                    case 19:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 12:
                // Sensitivity: unrecognized text yields None rather than Normal.
                switch (HEADER_NAMES.indexOf(value.toLowerCase())) {
                    case 20:
                        return MailSensitivity.CompanyConfidential;
                    case 21:
                        return MailSensitivity.Private;
                    case 22:
                        return MailSensitivity.Normal;
                    case 23:
                        return MailSensitivity.Personal;
                    default:
                        return MailSensitivity.None;
                }
            case 13:
                return new ImportanceProperty(value);
            default:
                return value;
        }
    }

    static Object parseHeaderValue(NamedData p, CodePage codePage)
    {
        if (p == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("header");
        }
        if (StringHelper.isNullOrEmpty(p.getName())) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("headerName is null or empty");
        }


        // Missing or empty bytes return an empty string, not null.
        if (p.getData() == null || p.getData().length < 1) {
            return "";
        }

        String newValue = null;
        // The caller's code page is used only for non-ASCII bytes; ASCII bytes, or any bytes when
        // no code page is given, use the reader's default encoding.
        if (((!MimeHeaderCodec.isAsciiBytes(p.getData())) && (codePage != null))) {
            newValue = codePage.getString(p.getData());
        } else {
            newValue = MimeReader2.getDefaultEncoding().getString(p.getData());
        }

        // When the flag is off and the text starts with this prefix, the charset label is replaced
        // by the code page's display name.
        if (!DefaultFlags.enabled && newValue.startsWith("=?5601?B?") && codePage != null) {
            newValue = newValue.replace("=?5601?B?", StringHelper.format("=?{0}?B?", new Object[]{codePage.getDisplayName()}));
            // The bytes are re-encoded with the same choice used for decoding, so the subject
            // branch, which rebuilds from p.getData(), sees the replaced label.
            p.setData(MimeHeaderCodec.isAsciiBytes(p.getData()) ? MimeReader2.getDefaultEncoding().getBytes(newValue) : codePage.getBytes(newValue));
        }
        // Line breaks are removed before typing; if nothing remains, an empty string is returned.
        newValue = newValue.replace("\r", "").replace("\n", "");
        if (StringHelper.isNullOrEmpty(newValue)) {
            return "";
        }

        int type = HEADER_NAMES.indexOf(p.getName().toLowerCase());
        switch (type) {
            case 0:
                return new ContentType(newValue);
            case 1:
                return new ContentDisposition(newValue);
            case 2:
            case 3:
                return AddressParser.parseAddress(newValue, new int[]{0}, false);
            case 4:
            case 5:
            case 6:
            case 7:
                MailAddressCollection addresses = new MailAddressCollection();
                addresses.a(newValue, false);
                return addresses;
            case 8:
                // The subject is rebuilt from the original bytes rather than newValue, so line
                // breaks must be stripped again from its decoded text.
                EncodedText encodedText = new EncodedText(p.getData(), codePage);
                if (StringHelper.indexOfAny(encodedText.getText(), new char[]{
                        '\r', '\n'}) >= 0) {
                    encodedText.setText(encodedText.getText().replace("\r", "").replace("\n", ""));
                }

                return encodedText;
            case 9:
                switch (HEADER_NAMES.indexOf(newValue.toLowerCase())) {
                    case 14:
                        return MailPriority.High;
                    case 15:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 10:
                // X-Priority is returned as the decoded string here, unlike createHeaderValue,
                // which maps it to a priority.
                return newValue;

            case 11:
                switch (HEADER_NAMES.indexOf(newValue.toLowerCase())) {
                    case 18:
                        return MailPriority.High;
                    case 19:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 12:
                switch (HEADER_NAMES.indexOf(newValue.toLowerCase())) {
                    case 20:
                        return MailSensitivity.CompanyConfidential;
                    case 21:
                        return MailSensitivity.Private;
                    case 22:
                        return MailSensitivity.Normal;
                    case 23:
                        return MailSensitivity.Personal;
                    default:
                        return MailSensitivity.None;
                }
            case 13:
                return new ImportanceProperty(newValue);
            default:
                return newValue;
        }
    }

    static String toHeaderString(Object o)
    {
        // Null stays null, address types use their own formatting method, and everything else
        // falls back to toString.
        if (o == null) {
            return null;
        } else if (o instanceof MailAddressCollection) {
            return ((MailAddressCollection) o).b();
        } else if (o instanceof MailAddress) {
            return ((MailAddress) o).b();
        } else {
            return o.toString();
        }
    }
}
