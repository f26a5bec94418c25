/* Stand-in for com.aspose.email.VCardProperty (outside email-engine internal): one line of
   a vCard, "NAME;PARAM;PARAM=VALUE:value", with its code page; quoted-printable and base64 values are decoded on
   parse and encoded again by toString. */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.private_.encoding.CodePage;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VCardProperty {
    private String name;
    private String[] params = new String[0];
    private String value = "";
    private byte[] data;
    private CodePage codePage = CodePage.UTF8;
    private int encoding;
    private byte valueLocation = VCardValueLocation.INLINE;

    public VCardProperty() {
    }

    /** Parses one unfolded vCard line read in the code page. */
    public static VCardProperty parse(String line, CodePage codePage) {
        VCardProperty p = new VCardProperty();
        p.codePage = codePage == null ? CodePage.UTF8 : codePage;
        String unfolded = line.replaceAll("\\r?\\n[ \\t]", "");
        int colon = -1;
        boolean quoted = false;
        for (int i = 0; i < unfolded.length(); i++) {
            char c = unfolded.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ':' && !quoted) {
                colon = i;
                break;
            }
        }
        String head = colon < 0 ? unfolded : unfolded.substring(0, colon);
        String raw = colon < 0 ? "" : unfolded.substring(colon + 1);
        String[] parts = head.split(";");
        String n = parts[0];
        int dot = n.indexOf('.');
        p.name = (dot >= 0 ? n.substring(dot + 1) : n).toUpperCase(Locale.ROOT);
        List<String> ps = new ArrayList<>();
        CodePage charset = p.codePage;
        for (int i = 1; i < parts.length; i++) {
            String prm = parts[i].trim();
            if (prm.length() == 0) {
                continue;
            }
            String upper = prm.toUpperCase(Locale.ROOT);
            if (upper.equals("QUOTED-PRINTABLE") || upper.equals("ENCODING=QUOTED-PRINTABLE")) {
                p.encoding = 2;
                continue;
            }
            if (upper.equals("BASE64") || upper.equals("ENCODING=BASE64") || upper.equals("ENCODING=B")) {
                p.encoding = 1;
                continue;
            }
            if (upper.startsWith("CHARSET=")) {
                try {
                    charset = CodePage.forName(prm.substring(8).replace("\"", ""));
                } catch (RuntimeException e) {
                    charset = p.codePage;
                }
                continue;
            }
            if (upper.startsWith("VALUE=")) {
                String kind = upper.substring(6);
                p.valueLocation = kind.equals("URL") ? VCardValueLocation.URL
                        : kind.equals("CID") || kind.equals("CONTENT-ID") ? VCardValueLocation.CID
                        : kind.equals("URI") ? VCardValueLocation.URI : VCardValueLocation.INLINE;
            }
            ps.add(prm);
        }
        p.params = ps.toArray(new String[0]);
        if (p.encoding == 1) {
            // a value ending in '=' padding comes joined with the next line (the caller splits lines only where no
            // '=' ends them, as for a quoted-printable soft break): the value ends at that line break
            p.data = Base64.getMimeDecoder().decode(raw.split("\r?\n")[0].trim());
            p.value = raw;
        } else if (p.encoding == 2) {
            byte[] bytes = CodePage.ASCII.getBytes(raw.replace("=\r\n", "").replace("=\n", ""));
            QuotedPrintableStream qp = new QuotedPrintableStream();
            int count = qp.decodeBytes(bytes, 0, bytes.length);
            p.value = charset.getString(bytes, 0, count);
            p.data = null;
        } else {
            p.value = raw;
        }
        return p;
    }

    public static VCardProperty copyOf(VCardProperty source) {
        VCardProperty p = new VCardProperty();
        p.name = source.name;
        p.params = source.params.clone();
        p.value = source.value;
        p.data = source.data == null ? null : source.data.clone();
        p.codePage = source.codePage;
        p.encoding = source.encoding;
        p.valueLocation = source.valueLocation;
        return p;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    /** The value as it stands (escapes kept). */
    public String getValue() {
        return value;
    }

    public void setValue(String v) {
        value = v == null ? "" : v;
        data = null;
    }

    /** The value with the vCard text escapes (\n, \, \; \,) resolved. */
    public String getTextValue() {
        return unescape(value);
    }

    public String[] getParameters() {
        return params;
    }

    public void setParameters(String[] value) {
        params = value == null ? new String[0] : value;
    }

    public String[] getParams() {
        return getParameters();
    }

    public void setParams(String[] value) {
        setParameters(value);
    }

    public CodePage getCodePage() {
        return codePage;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    /** 1 base64, 2 quoted-printable, 0 none. */
    public void setEncoding(int value) {
        encoding = value;
    }

    public byte getValueLocation() {
        return valueLocation;
    }

    public void setValueLocation(byte value) {
        valueLocation = value;
    }

    public void setValueLocation(int value) {
        valueLocation = (byte) value;
    }

    /** Reads the value as a date (yyyyMMdd, yyyy-MM-dd, optionally with a time); false when it is none. */
    public boolean tryGetDateTime(DateTimeValue[] result) {
        Matcher m = Pattern.compile("(\\d{4})-?(\\d{2})-?(\\d{2})(?:T(\\d{2}):?(\\d{2}):?(\\d{2}))?").matcher(value.trim());
        if (!m.lookingAt()) {
            return false;
        }
        int y = Integer.parseInt(m.group(1));
        int mo = Integer.parseInt(m.group(2));
        int d = Integer.parseInt(m.group(3));
        if (m.group(4) != null) {
            result[0] = new DateTimeValue(y, mo, d, Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), Integer.parseInt(m.group(6)));
        } else {
            result[0] = new DateTimeValue(y, mo, d);
        }
        return true;
    }

    public boolean parseDate(DateTimeValue[] result) {
        return tryGetDateTime(result);
    }

    // Structured values: components are separated by ';', list items by ','; a backslash escapes either.
    public static String[] splitStructured(String value) {
        return split(value, ';');
    }

    public static String[] splitComponents(String value) {
        return split(value, ';');
    }

    public static String[] splitValues(String value) {
        return split(value, ';');
    }

    public static String[] splitValue(String value) {
        return split(value, ';');
    }

    public static String[] splitList(String value) {
        return split(value, ',');
    }

    public static String joinStructured(String[] parts) {
        return join(parts, ';');
    }

    public static String joinComponents(String[] parts) {
        return join(parts, ';');
    }

    public static String joinValues(String[] parts) {
        return join(parts, ';');
    }

    public static String joinValue(String[] parts) {
        return join(parts, ';');
    }

    private static String[] split(String value, char sep) {
        List<String> out = new ArrayList<>();
        if (value == null) {
            return new String[0];
        }
        StringBuilder cur = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                cur.append(c).append(value.charAt(++i));
            } else if (c == sep) {
                out.add(unescape(cur.toString()));
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
        out.add(unescape(cur.toString()));
        return out.toArray(new String[0]);
    }

    private static String join(String[] parts, char sep) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(sep);
            }
            sb.append(escape(parts[i] == null ? "" : parts[i]));
        }
        return sb.toString();
    }

    static String unescape(String v) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            if (c == '\\' && i + 1 < v.length()) {
                char n = v.charAt(++i);
                sb.append(n == 'n' || n == 'N' ? '\n' : n);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    static String escape(String v) {
        return v.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\r\n", "\\n").replace("\n", "\\n");
    }

    /** The line as written to a vCard file, CRLF included. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name);
        for (String prm : params) {
            sb.append(';').append(prm);
        }
        if (data != null && encoding == 1) {
            sb.append(";ENCODING=BASE64:").append(Base64.getEncoder().encodeToString(data));
        } else {
            if (!isAscii(value)) {
                sb.append(";CHARSET=").append(codePage.getWebName());
            }
            sb.append(':').append(value);
        }
        return sb.append("\r\n").toString();
    }

    private static boolean isAscii(String v) {
        for (int i = 0; i < v.length(); i++) {
            if (v.charAt(i) > 127) {
                return false;
            }
        }
        return true;
    }
}
