/* Stand-in for com.aspose.ms.System.encoding.CodePageInfo (outside runtime helper): the code pages this runtime
   knows, one per character set of the JDK whose code page number follows from its name (windows-NNNN, IBMNNN, ISO-8859-N...) or
   is one of the usual fixed numbers (UTF-8 65001, UTF-16 1200/1201, UTF-32 12000/12001, US-ASCII 20127...). */
package com.aspose.ms.System.encoding;

import com.aspose.ms.System.ArgumentException;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CodePageInfo {
    private static final Map<Integer, CodePageInfo> BY_CODE_PAGE = build();

    private final int codePage;
    private final String charsetName;
    private final String webName;

    private CodePageInfo(int codePage, String charsetName, String webName) {
        this.codePage = codePage;
        this.charsetName = charsetName;
        this.webName = webName;
    }

    private static int codePageOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        switch (n) {
            case "utf-8":
                return 65001;
            case "utf-16le":
                return 1200;
            case "utf-16be":
                return 1201;
            case "utf-32le":
                return 12000;
            case "utf-32be":
                return 12001;
            case "us-ascii":
                return 20127;
            case "koi8-r":
                return 20866;
            case "koi8-u":
                return 21866;
            case "shift_jis":
                return 932;
            case "gbk":
                return 936;
            case "big5":
                return 950;
            case "euc-kr":
                return 51949;
            case "euc-jp":
                return 51932;
            case "gb18030":
                return 54936;
            case "iso-2022-jp":
                return 50220;
            default:
                break;
        }
        Matcher m = Pattern.compile("(?:windows-|x-windows-|ibm|x-ibm|cp)(\\d+)").matcher(n);
        if (m.matches()) {
            return Integer.parseInt(m.group(1));
        }
        m = Pattern.compile("iso-8859-(\\d+)").matcher(n);
        if (m.matches()) {
            return 28590 + Integer.parseInt(m.group(1));
        }
        return -1;
    }

    private static Map<Integer, CodePageInfo> build() {
        Map<Integer, CodePageInfo> map = new LinkedHashMap<Integer, CodePageInfo>();
        for (Charset cs : Charset.availableCharsets().values()) {
            int cp = codePageOf(cs.name());
            if (cp > 0 && !map.containsKey(cp)) {
                String web = cp == 1200 ? "utf-16" : cp == 1201 ? "utf-16BE" : cp == 12000 ? "utf-32" : cp == 12001 ? "utf-32BE"
                        : cs.name().toLowerCase(Locale.ROOT);
                map.put(cp, new CodePageInfo(cp, cs.name(), web));
            }
        }
        return map;
    }

    public static List<CodePageInfo> getAll() {
        return Collections.unmodifiableList(new ArrayList<CodePageInfo>(BY_CODE_PAGE.values()));
    }

    public static CodePageInfo getByCodePage(int codePage) {
        CodePageInfo info = BY_CODE_PAGE.get(codePage);
        if (info == null) {
            throw new ArgumentException("'" + codePage + "' is not a supported code page.", "codepage");
        }
        return info;
    }

    public int getCodePage() {
        return codePage;
    }

    /** The web name, e.g. "windows-1252". */
    public String getName() {
        return webName;
    }

    public String getWebName() {
        return webName;
    }

    public String getHeaderName() {
        return webName;
    }

    public String getBodyName() {
        return webName;
    }

    /** The JDK name of the character set. */
    public String getCharsetName() {
        return charsetName;
    }

    /** Flag bits: 1 browser display, 2 browser save, 4 mail/news display, 8 mail/news save. */
    public int getFlags() {
        return 15;
    }

    public boolean isBrowserDisplay() {
        return true;
    }

    public boolean isBrowserSave() {
        return true;
    }

    public boolean isMailNewsDisplay() {
        return true;
    }

    public boolean isMailNewsSave() {
        return true;
    }

    /** Encodings made from a registered code page are shared and read-only. */
    public boolean isReadOnly() {
        return true;
    }
}
