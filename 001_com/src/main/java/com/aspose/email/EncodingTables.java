/*
 * Builds an in-memory registry that links numeric code pages and their names to culture rules, and
 * ranks code pages by preference. buildRegistry fills the registry's four maps from the platform
 * culture list, the platform encoding list and literal tables declared inside it, in a fixed
 * sequence of passes where later passes read links that earlier passes set. Each MatchRule gets
 * right, key and left CodePageInfo matchers plus a parent, and each CodePageInfo points back to a
 * rule through its mapping. buildCodePageOrder then ranks code pages for the default rule, and
 * that ranking is stored on the registry.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.StringComparerBase;
import com.aspose.email.private_.collections.ValueComparer;
import com.aspose.email.private_.culture.CultureInfo;
import com.aspose.email.private_.culture.CultureTables;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.encoding.CultureEntry;

import java.util.Comparator;
import java.util.TreeMap;

final class EncodingTables {
    
    /**
     * Built once during class initialisation with no culture name, so its default rule comes from
     * the platform default or ANSI culture id, or from id 1033 when neither is registered.
     */
    static EncodingTables.CodePageRegistry defaultTable = EncodingTables.buildRegistry((String)null);
    /**
     * Declared after defaultTable, so it is still null while defaultTable is being built; the id
     * maps of that registry therefore get a null comparator and TreeMap uses natural Integer
     * ordering, which gives the same order as compareKeys.
     */
    private static EncodingTables.IntegerComparer intComparer = new EncodingTables.IntegerComparer();
    
    /**
     * Only static members are used; the private constructor keeps the class from being
     * instantiated.
     */
    private EncodingTables() {
    }
    
    // Orders code pages by preference: ASCII first, then the rule's single-byte pages, then double-byte pages.
    static int[] buildCodePageOrder(MatchRule rule, int[] preferred) {
        // One slot per entry of CodePageTables.codePages, and _contains guards every append so no
        // code page is written twice; if the table holds duplicate pages, the trailing slots stay
        // zero.
        int[] order = new int[CodePageTables.codePages.length];
        int count = 0;
        // Code page 20127 always takes slot 0, whatever the rule or the preferred list says.
        order[count++] = 20127;
        // The first three passes take the rule's own key, left and right matchers, in that order,
        // but only when the matcher is flagged as fallback and is not one of the double-byte
        // pages; double-byte matchers are appended later, after every single-byte page.
        if(rule.getKeyMatcher().isFallback() && !isDoubleByteCodePage(rule.getKeyMatcher().getCodePage()) && !_contains(rule.getKeyMatcher().getCodePage(), order, count)) {
            order[count++] = rule.getKeyMatcher().getCodePage();
        }
        
        if(rule.getLeftMatcher().isFallback() && !isDoubleByteCodePage(rule.getLeftMatcher().getCodePage()) && !_contains(rule.getLeftMatcher().getCodePage(), order, count)) {
            order[count++] = rule.getLeftMatcher().getCodePage();
        }
        
        if(rule.getRightMatcher().isFallback() && !isDoubleByteCodePage(rule.getRightMatcher().getCodePage()) && !_contains(rule.getRightMatcher().getCodePage(), order, count)) {
            order[count++] = rule.getRightMatcher().getCodePage();
        }
        
        // A single index variable is reused by every loop below; each loop resets it to 0.
        int index;
        // Single-byte pages compatible with the rule's right matcher come next. With a right
        // matcher of 1252, for example, 28591 and 28605 qualify here, while 28592 waits for the
        // next pass because it is compatible only with 1250.
        if(preferred != null) {
            for(index = 0; index < preferred.length; ++index) {
                if(!isDoubleByteCodePage(preferred[index]) && !_contains(preferred[index], order, count) && isCompatibleCodePage(preferred[index], rule.getRightMatcher().getCodePage())) {
                    order[count++] = preferred[index];
                }
            }
        } else {
            for(index = 0; index < CodePageTables.codePages.length; ++index) {
                // The table value is masked to its low 16 bits, so the code page is always read as
                // a value in 0..65535 whatever sign the stored field carries; the same mask is
                // applied at every read of the table.
                if(!isDoubleByteCodePage(CodePageTables.codePages[index].codePage & '\uffff') && !_contains(CodePageTables.codePages[index].codePage & '\uffff', order, count) && isCompatibleCodePage(CodePageTables.codePages[index].codePage & '\uffff', rule.getRightMatcher().getCodePage())) {
                    order[count++] = CodePageTables.codePages[index].codePage & '\uffff';
                }
            }
        }
        
        // All remaining single-byte pages follow, with no compatibility test, so every
        // non-double-byte candidate is placed before any double-byte one.
        if(preferred != null) {
            for(index = 0; index < preferred.length; ++index) {
                if(!isDoubleByteCodePage(preferred[index]) && !_contains(preferred[index], order, count)) {
                    order[count++] = preferred[index];
                }
            }
        } else {
            for(index = 0; index < CodePageTables.codePages.length; ++index) {
                if(!isDoubleByteCodePage(CodePageTables.codePages[index].codePage & '\uffff') && !_contains(CodePageTables.codePages[index].codePage & '\uffff', order, count)) {
                    order[count++] = CodePageTables.codePages[index].codePage & '\uffff';
                }
            }
        }
        
        // The rule's own double-byte matchers come first within the double-byte section, again
        // only when flagged as fallback and in key, left, right order.
        if(rule.getKeyMatcher().isFallback() && isDoubleByteCodePage(rule.getKeyMatcher().getCodePage()) && !_contains(rule.getKeyMatcher().getCodePage(), order, count)) {
            order[count++] = rule.getKeyMatcher().getCodePage();
        }
        
        if(rule.getLeftMatcher().isFallback() && isDoubleByteCodePage(rule.getLeftMatcher().getCodePage()) && !_contains(rule.getLeftMatcher().getCodePage(), order, count)) {
            order[count++] = rule.getLeftMatcher().getCodePage();
        }
        
        if(rule.getRightMatcher().isFallback() && isDoubleByteCodePage(rule.getRightMatcher().getCodePage()) && !_contains(rule.getRightMatcher().getCodePage(), order, count)) {
            order[count++] = rule.getRightMatcher().getCodePage();
        }
        
        // Double-byte pages compatible with the right matcher follow; with a right matcher of 932,
        // for example, 50220 and 51932 are placed here ahead of 936, 949 and 950.
        if(preferred != null) {
            for(index = 0; index < preferred.length; ++index) {
                if(isDoubleByteCodePage(preferred[index]) && !_contains(preferred[index], order, count) && isCompatibleCodePage(preferred[index], rule.getRightMatcher().getCodePage())) {
                    order[count++] = preferred[index];
                }
            }
        } else {
            for(index = 0; index < CodePageTables.codePages.length; ++index) {
                if(isDoubleByteCodePage(CodePageTables.codePages[index].codePage & '\uffff') && !_contains(CodePageTables.codePages[index].codePage & '\uffff', order, count) && isCompatibleCodePage(CodePageTables.codePages[index].codePage & '\uffff', rule.getRightMatcher().getCodePage())) {
                    order[count++] = CodePageTables.codePages[index].codePage & '\uffff';
                }
            }
        }
        
        // The last pass has no byte-width or compatibility filter, so whatever the earlier passes
        // skipped is appended in source order.
        if(preferred != null) {
            for(index = 0; index < preferred.length; ++index) {
                if(!_contains(preferred[index], order, count)) {
                    order[count++] = preferred[index];
                }
            }
        } else {
            for(index = 0; index < CodePageTables.codePages.length; ++index) {
                if(!_contains(CodePageTables.codePages[index].codePage & '\uffff', order, count)) {
                    order[count++] = CodePageTables.codePages[index].codePage & '\uffff';
                }
            }
        }
        
        // With no preferred list the freshly built array is returned, possibly with trailing zero
        // slots.
        if(preferred == null) {
            return order;
        } else {
            // If the first preferred.length slots of the computed order equal the preferred list
            // element by element, the caller's own array is returned instead of the new one; a
            // single difference returns the new array. For preferred {20127, 1252} and a computed
            // order starting 20127, 1252, the method returns preferred itself.
            for(index = 0; index < preferred.length; ++index) {
                if(order[index] != preferred[index]) {
                    return order;
                }
            }
            
            return preferred;
        }
    }
    
    /**
     * Linear search over only the first count slots, so zeros in the unfilled tail of the array
     * never produce a false match.
     */
    private static boolean _contains(int value, int[] values, int count) {
        for(int index = 0; index < count; ++index) {
            if(values[index] == value) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Only the nine listed pages count as double-byte; any other value, including 0 or a negative
     * number, is treated as single-byte by the ordering passes.
     */
    private static boolean isDoubleByteCodePage(int codePage) {
        switch(codePage) {
        case 932:
        case 936:
        case 949:
        case 950:
        case 50220:
        case 50225:
        case 51932:
        case 51949:
        case 52936:
            return true;
        default:
            return false;
        }
    }
    
    /**
     * The relation is not symmetric: codePage is tested against baseCodePage only in the listed
     * direction. isCompatibleCodePage(28592, 1250) returns true, but isCompatibleCodePage(1250,
     * 28592) returns false, and any page is compatible with itself.
     */
    private static boolean isCompatibleCodePage(int codePage, int baseCodePage) {
        if(codePage == baseCodePage) {
            return true;
        } else if(baseCodePage == 1250 && codePage == 28592) {
            return true;
        } else if(baseCodePage == 1251 && (codePage == 28595 || codePage == 20866 || codePage == 21866)) {
            return true;
        } else if(baseCodePage == 1252 && (codePage == 28591 || codePage == 28605)) {
            return true;
        } else if(baseCodePage == 1253 && codePage == 28597) {
            return true;
        } else if(baseCodePage == 1254 && codePage == 28599) {
            return true;
        } else if(baseCodePage == 1255 && codePage == 38598) {
            return true;
        } else if(baseCodePage == 1256 && codePage == 28596) {
            return true;
        } else if(baseCodePage == 1257 && codePage == 28594) {
            return true;
        } else if(baseCodePage == 932 && (codePage == 50220 || codePage == 51932)) {
            return true;
        } else if(baseCodePage == 949 && (codePage == 50225 || codePage == 51949)) {
            return true;
        } else if(baseCodePage == 936 && codePage == 52936) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Builds a complete registry in one call; the passes must stay in this order because the
     * parent, matcher and mapping links read in later passes are written by earlier ones.
     * cultureName must be null or a name present in codePagesByName, since the default rule it
     * selects is dereferenced by buildCodePageOrder at the end.
     */
    private static EncodingTables.CodePageRegistry buildRegistry(String cultureName) {
        // rule and info are scratch variables reused across every pass; their carried-over value
        // only seeds a lookup holder and is replaced before it is used.
        MatchRule rule = null;
        CodePageInfo info = null;
        // Columns are code page, name, macRegionCode, webName, ansiCodePage, oemCodePage and
        // description. A zero macRegionCode marks a generic entry that gets its own rule;
        // otherwise macRegionCode is the rule id, matching the ids in cultureEntries (8 for "el",
        // 17 for "ja").
        EncodingTables.CodePageEntry[] codePageEntries = new EncodingTables.CodePageEntry[]{
                new EncodingTables.CodePageEntry(1200, "unicode", 0, (String)null, 65001, 65001, "Unicode generic culture"),
                new EncodingTables.CodePageEntry(1250, "windows-1250", 0, (String)null, 28592, 1250, "Central European generic culture"),
                new EncodingTables.CodePageEntry(1251, "windows-1251", 0, (String)null, 20866, 1251, "Cyrillic generic culture"),
                new EncodingTables.CodePageEntry(1252, "windows-1252", 0, (String)null, 28591, 1252, "Western European generic culture"),
                new EncodingTables.CodePageEntry(1253, "windows-1253", 8, "el", 28597, 1253, (String)null),
                new EncodingTables.CodePageEntry(1254, "windows-1254", 0, (String)null, 28599, 1254, "Turkish / Azeri generic culture"),
                new EncodingTables.CodePageEntry(1255, "windows-1255", 13, "he", 1255, 1255, (String)null),
                new EncodingTables.CodePageEntry(1256, "windows-1256", 0, (String)null, 1256, 1256, "Arabic generic culture"),
                new EncodingTables.CodePageEntry(1257, "windows-1257", 0, (String)null, 1257, 1257, "Baltic generic culture"),
                new EncodingTables.CodePageEntry(1258, "windows-1258", 42, "vi", 1258, 1258, (String)null),
                new EncodingTables.CodePageEntry(874, "windows-874", 30, "th", 874, 874, (String)null),
                new EncodingTables.CodePageEntry(932, "windows-932", 17, "ja", 50220, 932, (String)null),
                new EncodingTables.CodePageEntry(936, "windows-936", 4, "zh-CHS", 936, 936, (String)null),
                new EncodingTables.CodePageEntry(949, "windows-949", 18, "ko", 949, 949, (String)null),
                new EncodingTables.CodePageEntry(950, "windows-950", 31748, "zh-CHT", 950, 950, (String)null)};
        // Pairs a code page with a culture name; the last pass over this table repoints that code
        // page's mapping to the named culture's rule, for example 20866 to the "ru" rule.
        EncodingTables.CodePageCulture[] codePageCultures = new EncodingTables.CodePageCulture[]{
                new EncodingTables.CodePageCulture(37, "en"), new EncodingTables.CodePageCulture(437, "en"),
                new EncodingTables.CodePageCulture(860, "pt"), new EncodingTables.CodePageCulture(861, "is"),
                new EncodingTables.CodePageCulture(863, "fr-CA"), new EncodingTables.CodePageCulture(1141, "de"),
                new EncodingTables.CodePageCulture(1144, "it"), new EncodingTables.CodePageCulture(1145, "es"),
                new EncodingTables.CodePageCulture(1146, "en-GB"), new EncodingTables.CodePageCulture(1147, "fr"),
                new EncodingTables.CodePageCulture(1149, "is"), new EncodingTables.CodePageCulture(10010, "ro"),
                new EncodingTables.CodePageCulture(10017, "uk"), new EncodingTables.CodePageCulture(10079, "is"),
                new EncodingTables.CodePageCulture(10082, "hr"), new EncodingTables.CodePageCulture(20106, "de"),
                new EncodingTables.CodePageCulture(20107, "sv"), new EncodingTables.CodePageCulture(20108, "no"),
                new EncodingTables.CodePageCulture(20127, "en"), new EncodingTables.CodePageCulture(20273, "de"),
                new EncodingTables.CodePageCulture(20280, "it"), new EncodingTables.CodePageCulture(20284, "es"),
                new EncodingTables.CodePageCulture(20285, "en-GB"), new EncodingTables.CodePageCulture(20297, "fr"),
                new EncodingTables.CodePageCulture(20866, "ru"), new EncodingTables.CodePageCulture(20871, "is"),
                new EncodingTables.CodePageCulture(20880, "ru"), new EncodingTables.CodePageCulture(21866, "uk"),
                new EncodingTables.CodePageCulture(57003, "bn-IN"), new EncodingTables.CodePageCulture(57004, "ta"),
                new EncodingTables.CodePageCulture(57005, "te"), new EncodingTables.CodePageCulture(57008, "kn"),
                new EncodingTables.CodePageCulture(57009, "ml-IN"), new EncodingTables.CodePageCulture(57010, "gu"),
                new EncodingTables.CodePageCulture(57011, "pa")};
        // Columns are culture name, code page and fallback code page; for a registered culture the
        // code page becomes the key matcher and the fallback the left matcher, so "uk" gets key
        // 21866 and left 1251.
        EncodingTables.CultureCodePage[] cultureCodePages = new EncodingTables.CultureCodePage[]{
                new EncodingTables.CultureCodePage("et", 28605, 28605), new EncodingTables.CultureCodePage("lt", 28603, 28603),
                new EncodingTables.CultureCodePage("lv", 28603, 28603), new EncodingTables.CultureCodePage("uk", 21866, 1251),
                new EncodingTables.CultureCodePage("az-AZ-Cyrl", 1251, 1251), new EncodingTables.CultureCodePage("be", 1251, 1251),
                new EncodingTables.CultureCodePage("bg", 1251, 1251), new EncodingTables.CultureCodePage("mk", 1251, 1251),
                new EncodingTables.CultureCodePage("sr", 1251, 1251), new EncodingTables.CultureCodePage("sr-BA-Cyrl", 1251, 1251),
                new EncodingTables.CultureCodePage("sr-SP-Cyrl", 1251, 1251), new EncodingTables.CultureCodePage("ky", 1251, 1251),
                new EncodingTables.CultureCodePage("kk", 1251, 1251), new EncodingTables.CultureCodePage("tt", 1251, 1251),
                new EncodingTables.CultureCodePage("uz-UZ-Cyrl", 1251, 1251), new EncodingTables.CultureCodePage("mn", 65001, 65001)};
        // Alias name to code page. An alias is registered only when its code page already has a
        // CodePageInfo in culturesById; aliases for unknown pages are dropped.
        EncodingTables.EncodingAlias[] aliases = new EncodingTables.EncodingAlias[]{
                new EncodingTables.EncodingAlias("_autodetect", 50932), new EncodingTables.EncodingAlias("_autodetect_all", 50001),
                new EncodingTables.EncodingAlias("_autodetect_kr", 50949), new EncodingTables.EncodingAlias("_iso-2022-jp$ESC", 50221),
                new EncodingTables.EncodingAlias("_iso-2022-jp$SIO", 50222), new EncodingTables.EncodingAlias("437", 437),
                new EncodingTables.EncodingAlias("ANSI_X3.4-1968", 20127), new EncodingTables.EncodingAlias("ANSI_X3.4-1986", 20127),
                new EncodingTables.EncodingAlias("arabic", 28596), new EncodingTables.EncodingAlias("ascii", 20127),
                new EncodingTables.EncodingAlias("ASMO-708", 708), new EncodingTables.EncodingAlias("Big5-HKSCS", 950),
                new EncodingTables.EncodingAlias("Big5", 950), new EncodingTables.EncodingAlias("CCSID00858", 858),
                new EncodingTables.EncodingAlias("CCSID00924", 20924), new EncodingTables.EncodingAlias("CCSID01140", 1140),
                new EncodingTables.EncodingAlias("CCSID01141", 1141), new EncodingTables.EncodingAlias("CCSID01142", 1142),
                new EncodingTables.EncodingAlias("CCSID01143", 1143), new EncodingTables.EncodingAlias("CCSID01144", 1144),
                new EncodingTables.EncodingAlias("CCSID01145", 1145), new EncodingTables.EncodingAlias("CCSID01146", 1146),
                new EncodingTables.EncodingAlias("CCSID01147", 1147), new EncodingTables.EncodingAlias("CCSID01148", 1148),
                new EncodingTables.EncodingAlias("CCSID01149", 1149), new EncodingTables.EncodingAlias("chinese", 936),
                new EncodingTables.EncodingAlias("cn-big5", 950), new EncodingTables.EncodingAlias("CN-GB", 936),
                new EncodingTables.EncodingAlias("CP00858", 858), new EncodingTables.EncodingAlias("CP00924", 20924),
                new EncodingTables.EncodingAlias("CP01140", 1140), new EncodingTables.EncodingAlias("CP01141", 1141),
                new EncodingTables.EncodingAlias("CP01142", 1142), new EncodingTables.EncodingAlias("CP01143", 1143),
                new EncodingTables.EncodingAlias("CP01144", 1144), new EncodingTables.EncodingAlias("CP01145", 1145),
                new EncodingTables.EncodingAlias("CP01146", 1146), new EncodingTables.EncodingAlias("CP01147", 1147),
                new EncodingTables.EncodingAlias("CP01148", 1148), new EncodingTables.EncodingAlias("CP01149", 1149),
                new EncodingTables.EncodingAlias("cp037", 37), new EncodingTables.EncodingAlias("cp1025", 21025),
                new EncodingTables.EncodingAlias("CP1026", 1026), new EncodingTables.EncodingAlias("cp1256", 1256),
                new EncodingTables.EncodingAlias("CP273", 20273), new EncodingTables.EncodingAlias("CP278", 20278),
                new EncodingTables.EncodingAlias("CP280", 20280), new EncodingTables.EncodingAlias("CP284", 20284),
                new EncodingTables.EncodingAlias("CP285", 20285), new EncodingTables.EncodingAlias("cp290", 20290),
                new EncodingTables.EncodingAlias("cp297", 20297), new EncodingTables.EncodingAlias("cp367", 20127),
                new EncodingTables.EncodingAlias("cp420", 20420), new EncodingTables.EncodingAlias("cp423", 20423),
                new EncodingTables.EncodingAlias("cp424", 20424), new EncodingTables.EncodingAlias("cp437", 437),
                new EncodingTables.EncodingAlias("CP500", 500), new EncodingTables.EncodingAlias("cp50227", 50227),
                new EncodingTables.EncodingAlias("cp50229", 50229), new EncodingTables.EncodingAlias("cp819", 28591),
                new EncodingTables.EncodingAlias("cp850", 850), new EncodingTables.EncodingAlias("cp852", 852),
                new EncodingTables.EncodingAlias("cp855", 855), new EncodingTables.EncodingAlias("cp857", 857),
                new EncodingTables.EncodingAlias("cp858", 858), new EncodingTables.EncodingAlias("cp860", 860),
                new EncodingTables.EncodingAlias("cp861", 861), new EncodingTables.EncodingAlias("cp862", 862),
                new EncodingTables.EncodingAlias("cp863", 863), new EncodingTables.EncodingAlias("cp864", 864),
                new EncodingTables.EncodingAlias("cp865", 865), new EncodingTables.EncodingAlias("cp866", 866),
                new EncodingTables.EncodingAlias("cp869", 869), new EncodingTables.EncodingAlias("CP870", 870),
                new EncodingTables.EncodingAlias("CP871", 20871), new EncodingTables.EncodingAlias("cp875", 875),
                new EncodingTables.EncodingAlias("cp880", 20880), new EncodingTables.EncodingAlias("CP905", 20905),
                new EncodingTables.EncodingAlias("cp930", 50930), new EncodingTables.EncodingAlias("cp933", 50933),
                new EncodingTables.EncodingAlias("cp935", 50935), new EncodingTables.EncodingAlias("cp937", 50937),
                new EncodingTables.EncodingAlias("cp939", 50939), new EncodingTables.EncodingAlias("csASCII", 20127),
                new EncodingTables.EncodingAlias("csbig5", 950), new EncodingTables.EncodingAlias("csEUCKR", 51949),
                new EncodingTables.EncodingAlias("csEUCPkdFmtJapanese", 51932), new EncodingTables.EncodingAlias("csGB2312", 936),
                new EncodingTables.EncodingAlias("csGB231280", 936), new EncodingTables.EncodingAlias("csIBM037", 37),
                new EncodingTables.EncodingAlias("csIBM1026", 1026), new EncodingTables.EncodingAlias("csIBM273", 20273),
                new EncodingTables.EncodingAlias("csIBM277", 20277), new EncodingTables.EncodingAlias("csIBM278", 20278),
                new EncodingTables.EncodingAlias("csIBM280", 20280), new EncodingTables.EncodingAlias("csIBM284", 20284),
                new EncodingTables.EncodingAlias("csIBM285", 20285), new EncodingTables.EncodingAlias("csIBM290", 20290),
                new EncodingTables.EncodingAlias("csIBM297", 20297), new EncodingTables.EncodingAlias("csIBM420", 20420),
                new EncodingTables.EncodingAlias("csIBM423", 20423), new EncodingTables.EncodingAlias("csIBM424", 20424),
                new EncodingTables.EncodingAlias("csIBM500", 500), new EncodingTables.EncodingAlias("csIBM870", 870),
                new EncodingTables.EncodingAlias("csIBM871", 20871), new EncodingTables.EncodingAlias("csIBM880", 20880),
                new EncodingTables.EncodingAlias("csIBM905", 20905), new EncodingTables.EncodingAlias("csIBMThai", 20838),
                new EncodingTables.EncodingAlias("csISO2022JP", 50221), new EncodingTables.EncodingAlias("csISO2022KR", 50225),
                new EncodingTables.EncodingAlias("csISO58GB231280", 936), new EncodingTables.EncodingAlias("csISOLatin1", 28591),
                new EncodingTables.EncodingAlias("csISOLatin2", 28592), new EncodingTables.EncodingAlias("csISOLatin3", 28593),
                new EncodingTables.EncodingAlias("csISOLatin4", 28594), new EncodingTables.EncodingAlias("csISOLatin5", 28599),
                new EncodingTables.EncodingAlias("csISOLatin9", 28605), new EncodingTables.EncodingAlias("csISOLatinArabic", 28596),
                new EncodingTables.EncodingAlias("csISOLatinCyrillic", 28595), new EncodingTables.EncodingAlias("csISOLatinGreek", 28597),
                new EncodingTables.EncodingAlias("csISOLatinHebrew", 38598), new EncodingTables.EncodingAlias("csKOI8R", 20866),
                new EncodingTables.EncodingAlias("csKSC56011987", 949), new EncodingTables.EncodingAlias("csPC8CodePage437", 437),
                new EncodingTables.EncodingAlias("csShiftJIS", 932), new EncodingTables.EncodingAlias("csUnicode11UTF7", 65000),
                new EncodingTables.EncodingAlias("csWindows31J", 932), new EncodingTables.EncodingAlias("cyrillic", 28595),
                new EncodingTables.EncodingAlias("DIN_66003", 20106), new EncodingTables.EncodingAlias("DOS-720", 720),
                new EncodingTables.EncodingAlias("DOS-862", 862), new EncodingTables.EncodingAlias("DOS-874", 874),
                new EncodingTables.EncodingAlias("ebcdic-cp-ar1", 20420), new EncodingTables.EncodingAlias("ebcdic-cp-be", 500),
                new EncodingTables.EncodingAlias("ebcdic-cp-ca", 37), new EncodingTables.EncodingAlias("ebcdic-cp-ch", 500),
                new EncodingTables.EncodingAlias("EBCDIC-CP-DK", 20277), new EncodingTables.EncodingAlias("ebcdic-cp-es", 20284),
                new EncodingTables.EncodingAlias("ebcdic-cp-fi", 20278), new EncodingTables.EncodingAlias("ebcdic-cp-fr", 20297),
                new EncodingTables.EncodingAlias("ebcdic-cp-gb", 20285), new EncodingTables.EncodingAlias("ebcdic-cp-gr", 20423),
                new EncodingTables.EncodingAlias("ebcdic-cp-he", 20424), new EncodingTables.EncodingAlias("ebcdic-cp-is", 20871),
                new EncodingTables.EncodingAlias("ebcdic-cp-it", 20280), new EncodingTables.EncodingAlias("ebcdic-cp-nl", 37),
                new EncodingTables.EncodingAlias("EBCDIC-CP-NO", 20277), new EncodingTables.EncodingAlias("ebcdic-cp-roece", 870),
                new EncodingTables.EncodingAlias("ebcdic-cp-se", 20278), new EncodingTables.EncodingAlias("ebcdic-cp-tr", 20905),
                new EncodingTables.EncodingAlias("ebcdic-cp-us", 37), new EncodingTables.EncodingAlias("ebcdic-cp-wt", 37),
                new EncodingTables.EncodingAlias("ebcdic-cp-yu", 870), new EncodingTables.EncodingAlias("EBCDIC-Cyrillic", 20880),
                new EncodingTables.EncodingAlias("ebcdic-de-273+euro", 1141), new EncodingTables.EncodingAlias("ebcdic-dk-277+euro", 1142),
                new EncodingTables.EncodingAlias("ebcdic-es-284+euro", 1145), new EncodingTables.EncodingAlias("ebcdic-fi-278+euro", 1143),
                new EncodingTables.EncodingAlias("ebcdic-fr-297+euro", 1147), new EncodingTables.EncodingAlias("ebcdic-gb-285+euro", 1146),
                new EncodingTables.EncodingAlias("ebcdic-international-500+euro", 1148), new EncodingTables.EncodingAlias("ebcdic-is-871+euro", 1149),
                new EncodingTables.EncodingAlias("ebcdic-it-280+euro", 1144), new EncodingTables.EncodingAlias("EBCDIC-JP-kana", 20290),
                new EncodingTables.EncodingAlias("ebcdic-Latin9--euro", 20924), new EncodingTables.EncodingAlias("ebcdic-no-277+euro", 1142),
                new EncodingTables.EncodingAlias("ebcdic-se-278+euro", 1143), new EncodingTables.EncodingAlias("ebcdic-us-37+euro", 1140),
                new EncodingTables.EncodingAlias("ECMA-114", 28596), new EncodingTables.EncodingAlias("ECMA-118", 28597),
                new EncodingTables.EncodingAlias("ELOT_928", 28597), new EncodingTables.EncodingAlias("euc-cn", 51936),
                new EncodingTables.EncodingAlias("euc-jp", 51932), new EncodingTables.EncodingAlias("euc-kr", 51949),
                new EncodingTables.EncodingAlias("Extended_UNIX_Code_Packed_Format_for_Japanese", 51932), new EncodingTables.EncodingAlias("GB_2312-80", 936),
                new EncodingTables.EncodingAlias("GB18030", 54936), new EncodingTables.EncodingAlias("GB2312-80", 936),
                new EncodingTables.EncodingAlias("GB2312", 936), new EncodingTables.EncodingAlias("GB231280", 936),
                new EncodingTables.EncodingAlias("GBK", 936), new EncodingTables.EncodingAlias("German", 20106),
                new EncodingTables.EncodingAlias("greek", 28597), new EncodingTables.EncodingAlias("greek8", 28597),
                new EncodingTables.EncodingAlias("hebrew", 38598), new EncodingTables.EncodingAlias("hz-gb-2312", 52936),
                new EncodingTables.EncodingAlias("IBM-Thai", 20838), new EncodingTables.EncodingAlias("IBM00858", 858),
                new EncodingTables.EncodingAlias("IBM00924", 20924), new EncodingTables.EncodingAlias("IBM01047", 1047),
                new EncodingTables.EncodingAlias("IBM01140", 1140), new EncodingTables.EncodingAlias("IBM01141", 1141),
                new EncodingTables.EncodingAlias("IBM01142", 1142), new EncodingTables.EncodingAlias("IBM01143", 1143),
                new EncodingTables.EncodingAlias("IBM01144", 1144), new EncodingTables.EncodingAlias("IBM01145", 1145),
                new EncodingTables.EncodingAlias("IBM01146", 1146), new EncodingTables.EncodingAlias("IBM01147", 1147),
                new EncodingTables.EncodingAlias("IBM01148", 1148), new EncodingTables.EncodingAlias("IBM01149", 1149),
                new EncodingTables.EncodingAlias("IBM037", 37), new EncodingTables.EncodingAlias("IBM1026", 1026),
                new EncodingTables.EncodingAlias("IBM273", 20273), new EncodingTables.EncodingAlias("IBM277", 20277),
                new EncodingTables.EncodingAlias("IBM278", 20278), new EncodingTables.EncodingAlias("IBM280", 20280),
                new EncodingTables.EncodingAlias("IBM284", 20284), new EncodingTables.EncodingAlias("IBM285", 20285),
                new EncodingTables.EncodingAlias("IBM290", 20290), new EncodingTables.EncodingAlias("IBM297", 20297),
                new EncodingTables.EncodingAlias("IBM367", 20127), new EncodingTables.EncodingAlias("IBM420", 20420),
                new EncodingTables.EncodingAlias("IBM423", 20423), new EncodingTables.EncodingAlias("IBM424", 20424),
                new EncodingTables.EncodingAlias("IBM437", 437), new EncodingTables.EncodingAlias("IBM500", 500),
                new EncodingTables.EncodingAlias("ibm737", 737), new EncodingTables.EncodingAlias("ibm775", 775),
                new EncodingTables.EncodingAlias("ibm819", 28591), new EncodingTables.EncodingAlias("IBM850", 850),
                new EncodingTables.EncodingAlias("IBM852", 852), new EncodingTables.EncodingAlias("IBM855", 855),
                new EncodingTables.EncodingAlias("IBM857", 857), new EncodingTables.EncodingAlias("IBM860", 860),
                new EncodingTables.EncodingAlias("IBM861", 861), new EncodingTables.EncodingAlias("IBM862", 862),
                new EncodingTables.EncodingAlias("IBM863", 863), new EncodingTables.EncodingAlias("IBM864", 864),
                new EncodingTables.EncodingAlias("IBM865", 865), new EncodingTables.EncodingAlias("IBM866", 866),
                new EncodingTables.EncodingAlias("IBM869", 869), new EncodingTables.EncodingAlias("IBM870", 870),
                new EncodingTables.EncodingAlias("IBM871", 20871), new EncodingTables.EncodingAlias("IBM880", 20880),
                new EncodingTables.EncodingAlias("IBM905", 20905), new EncodingTables.EncodingAlias("irv", 20105),
                new EncodingTables.EncodingAlias("ISO-10646-UCS-2", 1200), new EncodingTables.EncodingAlias("iso-2022-jp", 50220),
                new EncodingTables.EncodingAlias("iso-2022-jp-2", 50220), new EncodingTables.EncodingAlias("iso-2022-jpdbcs", 50220),
                new EncodingTables.EncodingAlias("iso-2022-jpesc", 50221), new EncodingTables.EncodingAlias("iso-2022-jpsio", 50222),
                new EncodingTables.EncodingAlias("iso-2022-jpeuc", 51932), new EncodingTables.EncodingAlias("iso-2022-kr-7", 50225),
                new EncodingTables.EncodingAlias("iso-2022-kr-7bit", 50225), new EncodingTables.EncodingAlias("iso-2022-kr-8", 51949),
                new EncodingTables.EncodingAlias("iso-2022-kr-8bit", 51949), new EncodingTables.EncodingAlias("iso-2022-kr", 50225),
                new EncodingTables.EncodingAlias("iso-8859-1", 28591), new EncodingTables.EncodingAlias("iso-8859-11", 874),
                new EncodingTables.EncodingAlias("iso-8859-13", 28603), new EncodingTables.EncodingAlias("iso-8859-15", 28605),
                new EncodingTables.EncodingAlias("iso-8859-2", 28592), new EncodingTables.EncodingAlias("iso-8859-3", 28593),
                new EncodingTables.EncodingAlias("iso-8859-4", 28594), new EncodingTables.EncodingAlias("iso-8859-5", 28595),
                new EncodingTables.EncodingAlias("iso-8859-6", 28596), new EncodingTables.EncodingAlias("iso-8859-7", 28597),
                new EncodingTables.EncodingAlias("iso-8859-8-i", 38598), new EncodingTables.EncodingAlias("ISO-8859-8 Visual", 28598),
                new EncodingTables.EncodingAlias("iso-8859-8", 28598), new EncodingTables.EncodingAlias("iso-8859-9", 28599),
                new EncodingTables.EncodingAlias("iso-ir-100", 28591), new EncodingTables.EncodingAlias("iso-ir-101", 28592),
                new EncodingTables.EncodingAlias("iso-ir-109", 28593), new EncodingTables.EncodingAlias("iso-ir-110", 28594),
                new EncodingTables.EncodingAlias("iso-ir-126", 28597), new EncodingTables.EncodingAlias("iso-ir-127", 28596),
                new EncodingTables.EncodingAlias("iso-ir-138", 38598), new EncodingTables.EncodingAlias("iso-ir-144", 28595),
                new EncodingTables.EncodingAlias("iso-ir-148", 28599), new EncodingTables.EncodingAlias("iso-ir-149", 949),
                new EncodingTables.EncodingAlias("iso-ir-58", 936), new EncodingTables.EncodingAlias("iso-ir-6", 20127),
                new EncodingTables.EncodingAlias("ISO_646.irv:1991", 20127), new EncodingTables.EncodingAlias("iso_8859-1", 28591),
                new EncodingTables.EncodingAlias("iso_8859-1:1987", 28591), new EncodingTables.EncodingAlias("ISO_8859-15", 28605),
                new EncodingTables.EncodingAlias("iso_8859-2", 28592), new EncodingTables.EncodingAlias("iso_8859-2:1987", 28592),
                new EncodingTables.EncodingAlias("ISO_8859-3", 28593), new EncodingTables.EncodingAlias("ISO_8859-3:1988", 28593),
                new EncodingTables.EncodingAlias("ISO_8859-4", 28594), new EncodingTables.EncodingAlias("ISO_8859-4:1988", 28594),
                new EncodingTables.EncodingAlias("ISO_8859-5", 28595), new EncodingTables.EncodingAlias("ISO_8859-5:1988", 28595),
                new EncodingTables.EncodingAlias("ISO_8859-6", 28596), new EncodingTables.EncodingAlias("ISO_8859-6:1987", 28596),
                new EncodingTables.EncodingAlias("ISO_8859-7", 28597), new EncodingTables.EncodingAlias("ISO_8859-7:1987", 28597),
                new EncodingTables.EncodingAlias("ISO_8859-8", 28598), new EncodingTables.EncodingAlias("ISO_8859-8:1988", 28598),
                new EncodingTables.EncodingAlias("ISO_8859-9", 28599), new EncodingTables.EncodingAlias("ISO_8859-9:1989", 28599),
                new EncodingTables.EncodingAlias("ISO646-US", 20127), new EncodingTables.EncodingAlias("646", 20127),
                new EncodingTables.EncodingAlias("iso8859-1", 28591), new EncodingTables.EncodingAlias("iso8859-2", 28592),
                new EncodingTables.EncodingAlias("Johab", 1361), new EncodingTables.EncodingAlias("koi", 20866),
                new EncodingTables.EncodingAlias("koi8-r", 20866), new EncodingTables.EncodingAlias("koi8-ru", 21866),
                new EncodingTables.EncodingAlias("koi8-u", 21866), new EncodingTables.EncodingAlias("koi8", 20866),
                new EncodingTables.EncodingAlias("koi8r", 20866), new EncodingTables.EncodingAlias("korean", 949),
                new EncodingTables.EncodingAlias("ks-c-5601", 949), new EncodingTables.EncodingAlias("ks-c5601", 949),
                new EncodingTables.EncodingAlias("ks_c_5601-1987", 949), new EncodingTables.EncodingAlias("ks_c_5601-1989", 949),
                new EncodingTables.EncodingAlias("ks_c_5601", 949), new EncodingTables.EncodingAlias("ks_c_5601_1987", 949),
                new EncodingTables.EncodingAlias("KSC_5601", 949), new EncodingTables.EncodingAlias("KSC5601", 949),
                new EncodingTables.EncodingAlias("l1", 28591), new EncodingTables.EncodingAlias("l2", 28592),
                new EncodingTables.EncodingAlias("l3", 28593), new EncodingTables.EncodingAlias("l4", 28594),
                new EncodingTables.EncodingAlias("l5", 28599), new EncodingTables.EncodingAlias("l9", 28605),
                new EncodingTables.EncodingAlias("latin1", 28591), new EncodingTables.EncodingAlias("latin2", 28592),
                new EncodingTables.EncodingAlias("latin3", 28593), new EncodingTables.EncodingAlias("latin4", 28594),
                new EncodingTables.EncodingAlias("latin5", 28599), new EncodingTables.EncodingAlias("latin9", 28605),
                new EncodingTables.EncodingAlias("logical", 38598), new EncodingTables.EncodingAlias("macintosh", 10000),
                new EncodingTables.EncodingAlias("MacRoman", 10000), new EncodingTables.EncodingAlias("ms_Kanji", 932),
                new EncodingTables.EncodingAlias("Norwegian", 20108), new EncodingTables.EncodingAlias("NS_4551-1", 20108),
                new EncodingTables.EncodingAlias("PC-Multilingual-850+euro", 858), new EncodingTables.EncodingAlias("SEN_850200_B", 20107),
                new EncodingTables.EncodingAlias("shift-jis", 932), new EncodingTables.EncodingAlias("shift_jis", 932),
                new EncodingTables.EncodingAlias("sjis", 932), new EncodingTables.EncodingAlias("Swedish", 20107),
                new EncodingTables.EncodingAlias("TIS-620", 874), new EncodingTables.EncodingAlias("ucs-2", 1200),
                new EncodingTables.EncodingAlias("unicode-1-1-utf-7", 65000), new EncodingTables.EncodingAlias("unicode-1-1-utf-8", 65001),
                new EncodingTables.EncodingAlias("unicode-2-0-utf-7", 65000), new EncodingTables.EncodingAlias("unicode-2-0-utf-8", 65001),
                new EncodingTables.EncodingAlias("unicode", 1200), new EncodingTables.EncodingAlias("unicodeFFFE", 1201),
                new EncodingTables.EncodingAlias("us-ascii", 20127), new EncodingTables.EncodingAlias("us", 20127),
                new EncodingTables.EncodingAlias("utf-16", 1200), new EncodingTables.EncodingAlias("UTF-16BE", 1201),
                new EncodingTables.EncodingAlias("UTF-16LE", 1200), new EncodingTables.EncodingAlias("utf-32", 12000),
                new EncodingTables.EncodingAlias("UTF-32BE", 12001), new EncodingTables.EncodingAlias("UTF-32LE", 12000),
                new EncodingTables.EncodingAlias("utf-7", 65000), new EncodingTables.EncodingAlias("utf-8", 65001),
                new EncodingTables.EncodingAlias("utf7", 65000), new EncodingTables.EncodingAlias("utf8", 65001),
                new EncodingTables.EncodingAlias("visual", 28598), new EncodingTables.EncodingAlias("windows-1250", 1250),
                new EncodingTables.EncodingAlias("windows-1251", 1251), new EncodingTables.EncodingAlias("windows-1252", 1252),
                new EncodingTables.EncodingAlias("windows-1253", 1253), new EncodingTables.EncodingAlias("Windows-1254", 1254),
                new EncodingTables.EncodingAlias("windows-1255", 1255), new EncodingTables.EncodingAlias("windows-1256", 1256),
                new EncodingTables.EncodingAlias("windows-1257", 1257), new EncodingTables.EncodingAlias("windows-1258", 1258),
                new EncodingTables.EncodingAlias("windows-874", 874), new EncodingTables.EncodingAlias("x-ansi", 1252),
                new EncodingTables.EncodingAlias("x-Chinese-CNS", 20000), new EncodingTables.EncodingAlias("x-Chinese-Eten", 20002),
                new EncodingTables.EncodingAlias("x-cp1250", 1250), new EncodingTables.EncodingAlias("x-cp1251", 1251),
                new EncodingTables.EncodingAlias("x-cp20001", 20001), new EncodingTables.EncodingAlias("x-cp20003", 20003),
                new EncodingTables.EncodingAlias("x-cp20004", 20004), new EncodingTables.EncodingAlias("x-cp20005", 20005),
                new EncodingTables.EncodingAlias("x-cp20261", 20261), new EncodingTables.EncodingAlias("x-cp20269", 20269),
                new EncodingTables.EncodingAlias("x-cp20936", 20936), new EncodingTables.EncodingAlias("x-cp20949", 20949),
                new EncodingTables.EncodingAlias("x-cp21027", 21027), new EncodingTables.EncodingAlias("x-cp50227", 50227),
                new EncodingTables.EncodingAlias("x-cp50229", 50229), new EncodingTables.EncodingAlias("X-EBCDIC-JapaneseAndUSCanada", 50931),
                new EncodingTables.EncodingAlias("X-EBCDIC-KoreanExtended", 20833), new EncodingTables.EncodingAlias("x-euc-cn", 51936),
                new EncodingTables.EncodingAlias("x-euc-jp", 51932), new EncodingTables.EncodingAlias("x-euc", 51932),
                new EncodingTables.EncodingAlias("x-Europa", 29001), new EncodingTables.EncodingAlias("x-IA5-German", 20106),
                new EncodingTables.EncodingAlias("x-IA5-Norwegian", 20108), new EncodingTables.EncodingAlias("x-IA5-Swedish", 20107),
                new EncodingTables.EncodingAlias("x-IA5", 20105), new EncodingTables.EncodingAlias("x-iscii-as", 57006),
                new EncodingTables.EncodingAlias("x-iscii-be", 57003), new EncodingTables.EncodingAlias("x-iscii-de", 57002),
                new EncodingTables.EncodingAlias("x-iscii-gu", 57010), new EncodingTables.EncodingAlias("x-iscii-ka", 57008),
                new EncodingTables.EncodingAlias("x-iscii-ma", 57009), new EncodingTables.EncodingAlias("x-iscii-or", 57007),
                new EncodingTables.EncodingAlias("x-iscii-pa", 57011), new EncodingTables.EncodingAlias("x-iscii-ta", 57004),
                new EncodingTables.EncodingAlias("x-iscii-te", 57005), new EncodingTables.EncodingAlias("x-mac-arabic", 10004),
                new EncodingTables.EncodingAlias("x-mac-ce", 10029), new EncodingTables.EncodingAlias("x-mac-chinesesimp", 10008),
                new EncodingTables.EncodingAlias("x-mac-chinesetrad", 10002), new EncodingTables.EncodingAlias("x-mac-croatian", 10082),
                new EncodingTables.EncodingAlias("x-mac-cyrillic", 10007), new EncodingTables.EncodingAlias("x-mac-greek", 10006),
                new EncodingTables.EncodingAlias("x-mac-hebrew", 10005), new EncodingTables.EncodingAlias("x-mac-icelandic", 10079),
                new EncodingTables.EncodingAlias("x-mac-japanese", 10001), new EncodingTables.EncodingAlias("x-mac-korean", 10003),
                new EncodingTables.EncodingAlias("x-mac-romanian", 10010), new EncodingTables.EncodingAlias("quoted-printable", 65001),
                new EncodingTables.EncodingAlias("unknown-8bit", 1252), new EncodingTables.EncodingAlias("X-UNKNOWN", 1252),
                new EncodingTables.EncodingAlias("134", 936), new EncodingTables.EncodingAlias("136", 950),
                new EncodingTables.EncodingAlias("Western European (ISO)", 1252), new EncodingTables.EncodingAlias("x-mac-thai", 10021),
                new EncodingTables.EncodingAlias("x-mac-turkish", 10081), new EncodingTables.EncodingAlias("x-mac-ukrainian", 10017),
                new EncodingTables.EncodingAlias("x-ms-cp932", 932), new EncodingTables.EncodingAlias("x-sjis", 932),
                new EncodingTables.EncodingAlias("x-unicode-1-1-utf-7", 65000), new EncodingTables.EncodingAlias("x-unicode-1-1-utf-8", 65001),
                new EncodingTables.EncodingAlias("x-unicode-2-0-utf-7", 65000), new EncodingTables.EncodingAlias("x-unicode-2-0-utf-8", 65001),
                new EncodingTables.EncodingAlias("x-user-defined", 1252), new EncodingTables.EncodingAlias("x-x-big5", 950),
                new EncodingTables.EncodingAlias("x-gbk", 936)};
        // Columns are id, name, ANSI, OEM and Mac code page, parent name and description. Specific
        // cultures carry the name of a neutral parent, while neutral entries have a null parent
        // and become their own parent. Every ANSI value here is one of the code pages in
        // codePageEntries.
        EncodingTables.CultureInfoEntry[] cultureEntries = new EncodingTables.CultureInfoEntry[]{
                new EncodingTables.CultureInfoEntry(1025, "ar-SA", 1256, 1256, 1256, "ar", "Arabic (Saudi Arabia)"),
                new EncodingTables.CultureInfoEntry(1026, "bg-BG", 1251, 1251, 1251, "bg", "Bulgarian (Bulgaria)"),
                new EncodingTables.CultureInfoEntry(1027, "ca-ES", 1252, 28591, 1252, "ca", "Catalan (Catalan)"),
                new EncodingTables.CultureInfoEntry(1028, "zh-TW", 950, 950, 950, "zh-CHT", "Chinese (Taiwan)"),
                new EncodingTables.CultureInfoEntry(1029, "cs-CZ", 1250, 28592, 1250, "cs", "Czech (Czech Republic)"),
                new EncodingTables.CultureInfoEntry(1030, "da-DK", 1252, 28591, 1252, "da", "Danish (Denmark)"),
                new EncodingTables.CultureInfoEntry(1031, "de-DE", 1252, 28591, 1252, "de", "German (Germany)"),
                new EncodingTables.CultureInfoEntry(1032, "el-GR", 1253, 28597, 1253, "el", "Greek (Greece)"),
                new EncodingTables.CultureInfoEntry(1033, "en-US", 1252, 28591, 1252, "en", "English (United States)"),
                new EncodingTables.CultureInfoEntry(1035, "fi-FI", 1252, 28591, 1252, "fi", "Finnish (Finland)"),
                new EncodingTables.CultureInfoEntry(1036, "fr-FR", 1252, 28591, 1252, "fr", "French (France)"),
                new EncodingTables.CultureInfoEntry(1037, "he-IL", 1255, 1255, 1255, "he", "Hebrew (Israel)"),
                new EncodingTables.CultureInfoEntry(1038, "hu-HU", 1250, 28592, 1250, "hu", "Hungarian (Hungary)"),
                new EncodingTables.CultureInfoEntry(1039, "is-IS", 1252, 28591, 1252, "is", "Icelandic (Iceland)"),
                new EncodingTables.CultureInfoEntry(1040, "it-IT", 1252, 28591, 1252, "it", "Italian (Italy)"),
                new EncodingTables.CultureInfoEntry(1041, "ja-JP", 932, 50220, 932, "ja", "Japanese (Japan)"),
                new EncodingTables.CultureInfoEntry(1042, "ko-KR", 949, 949, 949, "ko", "Korean (Korea)"),
                new EncodingTables.CultureInfoEntry(1043, "nl-NL", 1252, 28591, 1252, "nl", "Dutch (Netherlands)"),
                new EncodingTables.CultureInfoEntry(1044, "nb-NO", 1252, 28591, 1252, "no", "Norwegian - Bokm\u2020l (Norway)"),
                new EncodingTables.CultureInfoEntry(1045, "pl-PL", 1250, 28592, 1250, "pl", "Polish (Poland)"),
                new EncodingTables.CultureInfoEntry(1046, "pt-BR", 1252, 28591, 1252, "pt", "Portuguese (Brazil)"),
                new EncodingTables.CultureInfoEntry(1048, "ro-RO", 1250, 28592, 1250, "ro", "Romanian (Romania)"),
                new EncodingTables.CultureInfoEntry(1049, "ru-RU", 1251, 20866, 1251, "ru", "Russian (Russia)"),
                new EncodingTables.CultureInfoEntry(1050, "hr-HR", 1250, 28592, 1250, "hr", "Croatian (Croatia)"),
                new EncodingTables.CultureInfoEntry(1051, "sk-SK", 1250, 28592, 1250, "sk", "Slovak (Slovakia)"),
                new EncodingTables.CultureInfoEntry(1053, "sv-SE", 1252, 28591, 1252, "sv", "Swedish (Sweden)"),
                new EncodingTables.CultureInfoEntry(1054, "th-TH", 874, 874, 874, "th", "Thai (Thailand)"),
                new EncodingTables.CultureInfoEntry(1055, "tr-TR", 1254, 28599, 1254, "tr", "Turkish (Turkey)"),
                new EncodingTables.CultureInfoEntry(1056, "ur-PK", 1256, 1256, 1256, "ur", "Urdu (Islamic Republic of Pakistan)"),
                new EncodingTables.CultureInfoEntry(1057, "id-ID", 1252, 28591, 1252, "id", "Indonesian (Indonesia)"),
                new EncodingTables.CultureInfoEntry(1058, "uk-UA", 1251, 21866, 1251, "uk", "Ukrainian (Ukraine)"),
                new EncodingTables.CultureInfoEntry(1060, "sl-SI", 1250, 28592, 1250, "sl", "Slovenian (Slovenia)"),
                new EncodingTables.CultureInfoEntry(1061, "et-EE", 1257, 28605, 28605, "et", "Estonian (Estonia)"),
                new EncodingTables.CultureInfoEntry(1062, "lv-LV", 1257, 28603, 28603, "lv", "Latvian (Latvia)"),
                new EncodingTables.CultureInfoEntry(1063, "lt-LT", 1257, 28603, 28603, "lt", "Lithuanian (Lithuania)"),
                new EncodingTables.CultureInfoEntry(1065, "fa-IR", 1256, 1256, 1256, "fa", "Persian (Iran)"),
                new EncodingTables.CultureInfoEntry(1066, "vi-VN", 1258, 1258, 1258, "vi", "Vietnamese (Vietnam)"),
                new EncodingTables.CultureInfoEntry(1069, "eu-ES", 1252, 28591, 1252, "eu", "Basque (Basque)"),
                new EncodingTables.CultureInfoEntry(1081, "hi-IN", 1200, 65001, 65001, "hi", "Hindi (India)"),
                new EncodingTables.CultureInfoEntry(1086, "ms-MY", 1252, 28591, 1252, "ms", "Malay (Malaysia)"),
                new EncodingTables.CultureInfoEntry(1087, "kk-KZ", 1251, 1251, 1251, "kk", "Kazakh (Kazakhstan)"),
                new EncodingTables.CultureInfoEntry(1110, "gl-ES", 1252, 28591, 1252, "gl", "Galician (Galician)"),
                new EncodingTables.CultureInfoEntry(1124, "fil-PH", 1252, 28591, 1252, "fil", "Filipino (Philippines)"),
                new EncodingTables.CultureInfoEntry(2052, "zh-CN", 936, 936, 936, "zh-CHS", "Chinese (People\'s Republic of China)"),
                new EncodingTables.CultureInfoEntry(2070, "pt-PT", 1252, 28591, 1252, "pt", "Portuguese (Portugal)"),
                new EncodingTables.CultureInfoEntry(2074, "sr-SP-Latn", 1250, 28592, 1250, "sr", "Serbian (Latin - Serbia and Montenegro)"),
                new EncodingTables.CultureInfoEntry(3076, "zh-HK", 950, 950, 950, "zh-CHT", "Chinese (Hong Kong S.A.R.)"),
                new EncodingTables.CultureInfoEntry(3082, "es-ES", 1252, 28591, 1252, "es", "Spanish (Spain)"),
                new EncodingTables.CultureInfoEntry(1, "ar", 1256, 1256, 1256, (String)null, "Arabic"),
                new EncodingTables.CultureInfoEntry(2, "bg", 1251, 1251, 1251, (String)null, "Bulgarian"),
                new EncodingTables.CultureInfoEntry(3, "ca", 1252, 28591, 1252, (String)null, "Catalan"),
                new EncodingTables.CultureInfoEntry(4, "zh-CHS", 936, 936, 936, (String)null, "Chinese (Simplified)"),
                new EncodingTables.CultureInfoEntry(5, "cs", 1250, 28592, 1250, (String)null, "Czech"),
                new EncodingTables.CultureInfoEntry(6, "da", 1252, 28591, 1252, (String)null, "Danish"),
                new EncodingTables.CultureInfoEntry(7, "de", 1252, 28591, 1252, (String)null, "German"),
                new EncodingTables.CultureInfoEntry(8, "el", 1253, 28597, 1253, (String)null, "Greek"),
                new EncodingTables.CultureInfoEntry(9, "en", 1252, 28591, 1252, (String)null, "English"),
                new EncodingTables.CultureInfoEntry(10, "es", 1252, 28591, 1252, (String)null, "Spanish"),
                new EncodingTables.CultureInfoEntry(11, "fi", 1252, 28591, 1252, (String)null, "Finnish"),
                new EncodingTables.CultureInfoEntry(12, "fr", 1252, 28591, 1252, (String)null, "French"),
                new EncodingTables.CultureInfoEntry(13, "he", 1255, 1255, 1255, (String)null, "Hebrew"),
                new EncodingTables.CultureInfoEntry(14, "hu", 1250, 28592, 1250, (String)null, "Hungarian"),
                new EncodingTables.CultureInfoEntry(15, "is", 1252, 28591, 1252, (String)null, "Icelandic"),
                new EncodingTables.CultureInfoEntry(16, "it", 1252, 28591, 1252, (String)null, "Italian"),
                new EncodingTables.CultureInfoEntry(17, "ja", 932, 50220, 932, (String)null, "Japanese"),
                new EncodingTables.CultureInfoEntry(18, "ko", 949, 949, 949, (String)null, "Korean"),
                new EncodingTables.CultureInfoEntry(19, "nl", 1252, 28591, 1252, (String)null, "Dutch"),
                new EncodingTables.CultureInfoEntry(20, "no", 1252, 28591, 1252, (String)null, "Norwegian"),
                new EncodingTables.CultureInfoEntry(21, "pl", 1250, 28592, 1250, (String)null, "Polish"),
                new EncodingTables.CultureInfoEntry(22, "pt", 1252, 28591, 1252, (String)null, "Portuguese"),
                new EncodingTables.CultureInfoEntry(24, "ro", 1250, 28592, 1250, (String)null, "Romanian"),
                new EncodingTables.CultureInfoEntry(25, "ru", 1251, 20866, 1251, (String)null, "Russian"),
                new EncodingTables.CultureInfoEntry(26, "hr", 1250, 28592, 1250, (String)null, "Croatian"),
                new EncodingTables.CultureInfoEntry(27, "sk", 1250, 28592, 1250, (String)null, "Slovak"),
                new EncodingTables.CultureInfoEntry(29, "sv", 1252, 28591, 1252, (String)null, "Swedish"),
                new EncodingTables.CultureInfoEntry(30, "th", 874, 874, 874, (String)null, "Thai"),
                new EncodingTables.CultureInfoEntry(31, "tr", 1254, 28599, 1254, (String)null, "Turkish"),
                new EncodingTables.CultureInfoEntry(32, "ur", 1256, 1256, 1256, (String)null, "Urdu"),
                new EncodingTables.CultureInfoEntry(33, "id", 1252, 28591, 1252, (String)null, "Indonesian"),
                new EncodingTables.CultureInfoEntry(34, "uk", 1251, 21866, 1251, (String)null, "Ukrainian"),
                new EncodingTables.CultureInfoEntry(36, "sl", 1250, 28592, 1250, (String)null, "Slovenian"),
                new EncodingTables.CultureInfoEntry(37, "et", 1257, 28605, 28605, (String)null, "Estonian"),
                new EncodingTables.CultureInfoEntry(38, "lv", 1257, 28603, 28603, (String)null, "Latvian"),
                new EncodingTables.CultureInfoEntry(39, "lt", 1257, 28603, 28603, (String)null, "Lithuanian"),
                new EncodingTables.CultureInfoEntry(41, "fa", 1256, 1256, 1256, (String)null, "Persian"),
                new EncodingTables.CultureInfoEntry(42, "vi", 1258, 1258, 1258, (String)null, "Vietnamese"),
                new EncodingTables.CultureInfoEntry(45, "eu", 1252, 28591, 1252, (String)null, "Basque"),
                new EncodingTables.CultureInfoEntry(57, "hi", 1200, 65001, 65001, (String)null, "Hindi"),
                new EncodingTables.CultureInfoEntry(62, "ms", 1252, 28591, 1252, (String)null, "Malay"),
                new EncodingTables.CultureInfoEntry(63, "kk", 1251, 1251, 1251, (String)null, "Kazakh"),
                new EncodingTables.CultureInfoEntry(86, "gl", 1252, 28591, 1252, (String)null, "Galician"),
                new EncodingTables.CultureInfoEntry(100, "fil", 1252, 28591, 1252, (String)null, "Filipino"),
                new EncodingTables.CultureInfoEntry(31748, "zh-CHT", 950, 950, 950, (String)null, "Chinese (Traditional)"),
                new EncodingTables.CultureInfoEntry(31770, "sr", 1251, 1251, 1251, (String)null, "Serbian")};
        // The registry being populated; nothing outside this method sees it until it is returned.
        EncodingTables.CodePageRegistry registry = new EncodingTables.CodePageRegistry();
        // Set to the rule with id 127 in the first pass. The end of this method calls
        // asciiRule.setIndices, so the culture list has to contain id 127 or that call throws
        // NullPointerException.
        MatchRule asciiRule = null;
        // Platform cultures; the rules built from them take precedence over the literal
        // cultureEntries for the same id.
        CultureInfo[] cultures = CultureInfo.getAllCultures(CultureTables.primaryTables);
        
        // First pass: one rule per distinct culture id, carrying the culture's display name,
        // native name and the culture itself as handler.
        for(int i = 0; i < cultures.length; ++i) {
            CultureInfo culture = cultures[i];
            MatchRule[] ruleHolder = new MatchRule[]{rule};
            // InstanceCache.getOrCreate is used here as a lookup: its boolean result decides
            // whether a new rule is made, and on a hit the holder's element is taken as the stored
            // rule.
            boolean found = InstanceCache.getOrCreate(registry.codePagesById, Integer.valueOf(culture.getLcid()), ruleHolder);
            rule = ruleHolder[0];
            if(!found) {
                rule = new MatchRule(culture.getLcid(), culture.getCultureName());
                registry.codePagesById.put(culture.getLcid(), rule);
                rule.setName(culture.getDisplayName());
                rule.setEncoding(culture.getNativeName());
                rule.setHandler(culture);
                // Id 127 is remembered for later: generic code-page rules use it as their parent,
                // and it becomes the registry's asciiPage.
                if(culture.getLcid() == 127) {
                    asciiRule = rule;
                }
            }
            
            // The first culture with a given name keeps the name slot; later cultures with the
            // same name do not replace it.
            if(!registry.codePagesByName.containsKey(culture.getCultureName())) {
                registry.codePagesByName.put(culture.getCultureName(), rule);
            }
        }
        
        // Second pass: literal entries add rules only for ids that the platform cultures did not
        // supply, again keeping the first name registered.
        for(int i = 0; i < cultureEntries.length; ++i) {
            EncodingTables.CultureInfoEntry entry = cultureEntries[i];
            MatchRule[] ruleHolder = new MatchRule[]{rule};
            boolean found = InstanceCache.getOrCreate(registry.codePagesById, Integer.valueOf(entry.getLcid()), ruleHolder);
            rule = ruleHolder[0];
            if(!found) {
                rule = new MatchRule(entry.getLcid(), entry.getName());
                registry.codePagesById.put(entry.getLcid(), rule);
                rule.setName(entry.getDescription());
                // Entries have no separate native name, so the description fills both the name and
                // the encoding of the rule.
                rule.setEncoding(entry.getDescription());
            }
            
            if(!registry.codePagesByName.containsKey(entry.getName())) {
                registry.codePagesByName.put(entry.getName(), rule);
            }
        }
        
        // Stored even when null; the registry exposes it as asciiPage.
        registry.asciiPage = asciiRule;
        
        // Third pass: every culture rule gets a parent, either the rule for the culture's parent
        // id or itself when the parent is missing or unregistered; a rule that is its own parent
        // is a root, and later passes test rule != rule.getParent() to spot non-roots.
        for(int i = 0; i < cultures.length; ++i) {
            CultureInfo culture = cultures[i];
            rule = (MatchRule)registry.codePagesById.get(culture.getLcid());
            if(culture.getParent() != null) {
                MatchRule[] parentHolder = new MatchRule[]{null};
                boolean found = InstanceCache.getOrCreate(registry.codePagesById, culture.getParent().getLcid(), parentHolder);
                MatchRule parent = parentHolder[0];
                if(found) {
                    rule.setParent(parent);
                } else {
                    rule.setParent(rule);
                }
            } else {
                rule.setParent(rule);
            }
        }
        
        // Fourth pass: only rules still without a parent are touched, which are exactly those
        // created from cultureEntries in the second pass, because the third pass gave every
        // culture rule one.
        for(int i = 0; i < cultureEntries.length; ++i) {
            EncodingTables.CultureInfoEntry entry = cultureEntries[i];
            rule = (MatchRule)registry.codePagesById.get(entry.getLcid());
            if(rule.getParent() == null) {
                if(entry.getParentName() != null) {
                    MatchRule[] parentHolder = new MatchRule[]{null};
                    // Unlike the culture pass, the parent here is looked up by name, so a
                    // parentName such as "zh-CHT" resolves to whichever rule holds that name slot.
                    boolean found = InstanceCache.getOrCreate(registry.codePagesByName, entry.getParentName(), parentHolder);
                    MatchRule parent = parentHolder[0];
                    if(found) {
                        rule.setParent(parent);
                    } else {
                        rule.setParent(rule);
                    }
                } else {
                    rule.setParent(rule);
                }
            }
        }
        
        // Platform encodings supply the CodePageInfo objects; their code page numbers key
        // culturesById.
        CultureEntry[] encodings = CodePage.getEncodingInfos();
        
        // Fifth pass: one CodePageInfo per distinct code page, carrying the encoding name and Java
        // name.
        for(int i = 0; i < encodings.length; ++i) {
            CultureEntry encoding = encodings[i];
            CodePageInfo[] infoHolder = new CodePageInfo[]{info};
            boolean found = InstanceCache.getOrCreate(registry.culturesById, Integer.valueOf(encoding.getCodePage().getCodePage()), infoHolder);
            info = infoHolder[0];
            if(!found) {
                info = new CodePageInfo(encoding.getCodePage().getCodePage(), encoding.getName());
                info.setJavaName(encoding.getJavaName());
                
                // A code page is flagged as fallback only when it appears in
                // CodePageTables.codePages; buildCodePageOrder lets a rule's own matchers jump the
                // queue only when this flag is set.
                for(int j = 0; j < CodePageTables.codePages.length; ++j) {
                    if((CodePageTables.codePages[j].codePage & '\uffff') == encoding.getCodePage().getCodePage()) {
                        info.setFallback(true);
                        break;
                    }
                }
                
                registry.culturesById.put(encoding.getCodePage().getCodePage(), info);
            }
            
            // The first encoding with a given name keeps the name slot; the alias pass later may
            // repoint names.
            if(!registry.culturesByName.containsKey(encoding.getName())) {
                registry.culturesByName.put(encoding.getName(), info);
            }
        }
        
        // Sixth pass: each literal code page entry gets a rule whose right matcher is that page,
        // and the page's CodePageInfo gets that rule as its mapping. This guarantees that
        // culturesById holds every code page of codePageEntries, which the later passes rely on.
        for(int i = 0; i < codePageEntries.length; ++i) {
            EncodingTables.CodePageEntry entry = codePageEntries[i];
            // Generic entry. For (1250, ..., ansi 28592, oem 1250): a new unregistered rule is
            // made with parent asciiRule and name "Central European generic culture"; its right
            // matcher is info 1250, key is info 28592 when registered, left is info 1250.
            if(entry.getMacRegionCode() == 0) {
                // The 1200 entry reuses the id-127 rule rather than creating one, so that rule's
                // name becomes the entry description and its matchers are set here.
                if(entry.getCodePage() == 1200 && asciiRule != null) {
                    rule = asciiRule;
                } else {
                    // This rule is put in no map; it is reachable only through the mapping of the
                    // entry's CodePageInfo.
                    rule = new MatchRule(0, (String)null);
                    rule.setParent(asciiRule);
                }
                
                rule.setName(entry.getDescription());
            } else {
                // Specific entry: the rule is found by id first and by webName only when the id
                // misses, and it is created and registered under both keys when neither is
                // present.
                MatchRule[] ruleHolder = new MatchRule[]{rule};
                boolean found = InstanceCache.getOrCreate(registry.codePagesById, Integer.valueOf(entry.getMacRegionCode()), ruleHolder) || InstanceCache.getOrCreate(registry.codePagesByName, entry.getWebName(), ruleHolder);
                rule = ruleHolder[0];
                if(!found) {
                    rule = new MatchRule(entry.getMacRegionCode(), entry.getWebName());
                    registry.codePagesById.put(entry.getMacRegionCode(), rule);
                    registry.codePagesByName.put(entry.getWebName(), rule);
                }
            }
            
            // Reuses the CodePageInfo from the encoding pass when present; otherwise creates one
            // flagged as fallback.
            CodePageInfo[] infoHolder = new CodePageInfo[]{info};
            boolean found = InstanceCache.getOrCreate(registry.culturesById, Integer.valueOf(entry.getCodePage()), infoHolder);
            CodePageInfo entryInfo = infoHolder[0];
            if(!found) {
                entryInfo = new CodePageInfo(entry.getCodePage(), entry.getName());
                entryInfo.setFallback(true);
                // These puts are not guarded by containsKey, so a new info replaces any existing
                // entry under its name.
                registry.culturesByName.put(entryInfo.getName(), entryInfo);
                registry.culturesById.put(entryInfo.getCodePage(), entryInfo);
            }
            
            // The matcher is marked before being linked, then the rule and info are cross-linked:
            // rule.right points to the info and info.mapping points back to the rule.
            entryInfo.markFailed();
            rule.setRightMatcher(entryInfo);
            entryInfo.setMapping(rule);
            infoHolder[0] = entryInfo;
            // ANSI code page becomes the key matcher; when that page is unregistered the entry's
            // own code page is used, so the key matcher is never null here.
            boolean foundAnsi = InstanceCache.getOrCreate(registry.culturesById, Integer.valueOf(entry.getAnsiCodePage()), infoHolder);
            CodePageInfo ansiInfo = infoHolder[0];
            if(!foundAnsi) {
                ansiInfo = (CodePageInfo)registry.culturesById.get(entry.getCodePage());
            }
            
            rule.setKeyMatcher(ansiInfo);
            infoHolder[0] = ansiInfo;
            // OEM code page becomes the left matcher, with the same fallback to the entry's own
            // code page.
            boolean foundOem = InstanceCache.getOrCreate(registry.culturesById, Integer.valueOf(entry.getOemCodePage()), infoHolder);
            info = infoHolder[0];
            if(!foundOem) {
                info = (CodePageInfo)registry.culturesById.get(entry.getCodePage());
            }
            
            rule.setLeftMatcher(info);
        }
        
        // Seventh pass: aliases add or repoint names in culturesByName, running after the encoding
        // and entry passes so that the code pages they refer to already exist.
        for(int i = 0; i < aliases.length; ++i) {
            EncodingTables.EncodingAlias alias = aliases[i];
            CodePageInfo[] infoHolder = new CodePageInfo[]{info};
            boolean found = InstanceCache.getOrCreate(registry.culturesByName, alias.getName(), infoHolder);
            CodePageInfo aliasInfo = infoHolder[0];
            // The name is new: it is added only if the alias code page is registered.
            if(!found) {
                infoHolder[0] = aliasInfo;
                boolean foundById = InstanceCache.getOrCreate(registry.culturesById, alias.getCodePage(), infoHolder);
                info = infoHolder[0];
                if(foundById) {
                    registry.culturesByName.put(alias.getName(), info);
                }
            } else {
                infoHolder[0] = aliasInfo;
                // The name already exists but points to another code page: it is repointed only
                // when the alias code page is registered, so an alias can override a name taken
                // from the encoding list but never points a name at nothing.
                boolean replace = aliasInfo.getCodePage() != alias.getCodePage() && InstanceCache.getOrCreate(registry.culturesById, Integer.valueOf(alias.getCodePage()), infoHolder);
                info = infoHolder[0];
                if(replace) {
                    registry.culturesByName.put(alias.getName(), info);
                }
            }
        }
        
        // Eighth pass: the culture code page table sets key and left matchers on
        // already-registered cultures, each only when its code page is registered; unknown culture
        // names are skipped.
        for(int i = 0; i < cultureCodePages.length; ++i) {
            EncodingTables.CultureCodePage item = cultureCodePages[i];
            MatchRule[] ruleHolder = new MatchRule[]{rule};
            boolean found = InstanceCache.getOrCreate(registry.codePagesByName, item.getName(), ruleHolder);
            rule = ruleHolder[0];
            if(found) {
                CodePageInfo[] infoHolder = new CodePageInfo[]{info};
                boolean foundKey = InstanceCache.getOrCreate(registry.culturesById, item.getCodePage(), infoHolder);
                CodePageInfo keyInfo = infoHolder[0];
                if(foundKey) {
                    rule.setKeyMatcher(keyInfo);
                }
                
                infoHolder[0] = keyInfo;
                boolean foundLeft = InstanceCache.getOrCreate(registry.culturesById, item.getFallbackCodePage(), infoHolder);
                info = infoHolder[0];
                if(foundLeft) {
                    rule.setLeftMatcher(info);
                }
            }
        }
        
        // Ninth pass: culture rules still without a right matcher get one from the culture's text
        // code page.
        for(int i = 0; i < cultures.length; ++i) {
            CultureInfo culture = cultures[i];
            rule = (MatchRule)registry.codePagesById.get(culture.getLcid());
            if(rule.getRightMatcher() == null) {
                int codePage = culture.getTextInfo().getCodePage();
                // Only pages above 500 that appear in codePageEntries are kept; 1252 stays 1252,
                // while 437 (not above 500) and 10000 (not listed) both fall back to 1200.
                if(codePage > 500) {
                    boolean known = false;
                    
                    for(int j = 0; j < codePageEntries.length; ++j) {
                        if(codePage == codePageEntries[j].getCodePage()) {
                            known = true;
                            break;
                        }
                    }
                    
                    if(!known) {
                        codePage = 1200;
                    }
                } else {
                    codePage = 1200;
                }
                
                // Never null, because the sixth pass registered 1200 and every entry code page.
                info = (CodePageInfo)registry.culturesById.get(codePage);
                rule.setRightMatcher(info);
                // A non-root rule sharing its parent's right matcher copies both key and left
                // matchers from the parent, replacing values the eighth pass may have set. A
                // parent that appears later in the culture array may still have a null right
                // matcher, in which case no copy happens.
                if(rule != rule.getParent() && rule.getRightMatcher() == rule.getParent().getRightMatcher()) {
                    rule.setKeyMatcher(rule.getParent().getKeyMatcher());
                    rule.setLeftMatcher(rule.getParent().getLeftMatcher());
                }
                
                // Remaining gaps are filled from the generic rule linked to the right matcher,
                // whose matchers the sixth pass already set.
                if(rule.getKeyMatcher() == null) {
                    rule.setKeyMatcher(info.getMapping().getKeyMatcher());
                }
                
                if(rule.getLeftMatcher() == null) {
                    rule.setLeftMatcher(info.getMapping().getLeftMatcher());
                }
            }
        }
        
        // Tenth pass: literal entries whose rule still has no right matcher take their ANSI page
        // as right, OEM as key and Mac as left.
        for(int i = 0; i < cultureEntries.length; ++i) {
            EncodingTables.CultureInfoEntry entry = cultureEntries[i];
            rule = (MatchRule)registry.codePagesById.get(entry.getLcid());
            if(rule.getRightMatcher() == null) {
                int ansiCodePage = entry.getAnsiCodePage();
                // Every ANSI value in cultureEntries is a codePageEntries page, so this lookup
                // finds an info registered in the sixth pass. For "en-US": right is info 1252, key
                // is info 28591 when registered, left is info 1252.
                info = (CodePageInfo)registry.culturesById.get(ansiCodePage);
                rule.setRightMatcher(info);
                CodePageInfo[] infoHolder = new CodePageInfo[]{null};
                boolean foundKey = InstanceCache.getOrCreate(registry.culturesById, entry.getOemCodePage(), infoHolder);
                CodePageInfo keyInfo = infoHolder[0];
                if(foundKey) {
                    rule.setKeyMatcher(keyInfo);
                }
                
                infoHolder[0] = keyInfo;
                boolean foundLeft = InstanceCache.getOrCreate(registry.culturesById, entry.getMacCodePage(), infoHolder);
                CodePageInfo leftInfo = infoHolder[0];
                if(foundLeft) {
                    rule.setLeftMatcher(leftInfo);
                }
                
                // Unlike the ninth pass, parent matchers only fill slots still null, so OEM and
                // Mac choices made just above are kept.
                if(rule != rule.getParent() && rule.getRightMatcher() == rule.getParent().getRightMatcher()) {
                    if(rule.getKeyMatcher() == null) {
                        rule.setKeyMatcher(rule.getParent().getKeyMatcher());
                    }
                    
                    if(rule.getLeftMatcher() == null) {
                        rule.setLeftMatcher(rule.getParent().getLeftMatcher());
                    }
                }
                
                if(rule.getKeyMatcher() == null) {
                    rule.setKeyMatcher(info.getMapping().getKeyMatcher());
                }
                
                if(rule.getLeftMatcher() == null) {
                    rule.setLeftMatcher(info.getMapping().getLeftMatcher());
                }
            }
        }
        
        // Eleventh pass: every encoding info still without a mapping is linked to the generic rule
        // of a listed code page.
        for(int i = 0; i < encodings.length; ++i) {
            CultureEntry encoding = encodings[i];
            info = (CodePageInfo)registry.culturesById.get(encoding.getCodePage().getCodePage());
            if(info.getMapping() == null) {
                int codePage = 1200;
                CodePage[] charsetHolder = new CodePage[]{null};
                // When the charset loads, its Windows code page is used if it is one of
                // codePageEntries; otherwise, or when loading fails, 1200 is used, so the info
                // ends up sharing the 1200 rule's mapping.
                boolean loaded = info.tryLoadCharset(charsetHolder);
                CodePage charset = charsetHolder[0];
                if(loaded) {
                    codePage = charset.getWindowsCodePage();
                    boolean known = false;
                    
                    for(int j = 0; j < codePageEntries.length; ++j) {
                        if(codePage == codePageEntries[j].getCodePage()) {
                            known = true;
                            break;
                        }
                    }
                    
                    if(!known) {
                        codePage = 1200;
                    }
                }
                
                // The lookup always succeeds because the chosen page is either a listed entry or
                // 1200, all registered in the sixth pass.
                info.setMapping(((CodePageInfo)registry.culturesById.get(Integer.valueOf(codePage))).getMapping());
            }
        }
        
        // Twelfth pass: the code page culture table overrides mappings from earlier passes, so it
        // has to run last among the mapping passes.
        for(int i = 0; i < codePageCultures.length; ++i) {
            EncodingTables.CodePageCulture item = codePageCultures[i];
            CodePageInfo[] infoHolder = new CodePageInfo[]{info};
            MatchRule[] ruleHolder = new MatchRule[]{rule};
            // The name lookup runs only when the code page lookup succeeds, and the mapping
            // changes only when both succeed.
            boolean found = InstanceCache.getOrCreate(registry.culturesById, Integer.valueOf(item.getCodePage()), infoHolder) && InstanceCache.getOrCreate(registry.codePagesByName, item.getCulture(), ruleHolder);
            info = infoHolder[0];
            rule = ruleHolder[0];
            if(found) {
                info.setMapping(rule);
            }
        }
        
        // The default rule is the platform default culture's rule, else the ANSI culture's rule.
        MatchRule[] defaultHolder = new MatchRule[]{registry.defaultCodePage};
        boolean missing = !InstanceCache.getOrCreate(registry.codePagesById, Integer.valueOf(CultureInfo.DefaultCultureId.getLcid()), defaultHolder) && !InstanceCache.getOrCreate(registry.codePagesById, Integer.valueOf(CultureInfo.AnsiCultureId.getLcid()), defaultHolder);
        registry.defaultCodePage = defaultHolder[0];
        if(missing) {
            // Id 1033 is in cultureEntries, so this fallback is always registered by the second
            // pass.
            registry.defaultCodePage = (MatchRule)registry.codePagesById.get(1033);
        }
        
        // An explicit name replaces whatever default was chosen above, using the name map rather
        // than the id map.
        if(cultureName != null) {
            registry.defaultCodePage = (MatchRule)registry.codePagesByName.get(cultureName);
        }
        
        // The order is computed for the final default rule with no preferred list, and must be
        // computed before setIndices receives it.
        registry.order = buildCodePageOrder(registry.defaultCodePage, (int[])null);
        asciiRule.setIndices(registry.order);
        registry.defaultCodePage.resolveIndices(registry);
        return registry;
    }
    
    /**
     * Row of the codePageCultures table: a code page and the culture name whose rule its info is
     * mapped to.
     */
    static private class CodePageCulture extends Struct {
        private int codePage;
        private String culture;
        
        public CodePageCulture() {
        }
        
        public CodePageCulture(int codePage, String culture) {
            this.codePage = codePage;
            this.culture = culture;
        }
        
        public int getCodePage() {
            return this.codePage;
        }
        
        public String getCulture() {
            return this.culture;
        }
        
        /**
         * Copies both fields into an existing instance; the culture string is shared by reference,
         * not duplicated.
         */
        public void copyTo(EncodingTables.CodePageCulture target) {
            target.codePage = this.codePage;
            target.culture = this.culture;
        }
        
        /**
         * Makes a new instance and fills it through copyTo, so copy, clone and Clone all produce
         * equal but distinct rows.
         */
        public EncodingTables.CodePageCulture copy() {
            EncodingTables.CodePageCulture result = new EncodingTables.CodePageCulture();
            this.copyTo(result);
            return result;
        }

		/**
		 * Both clone spellings delegate to copy.
		 */
		@Override
		public Object clone() {
			return copy();
		}
		
		/**
		 * Code pages are compared by value and names through ObjectHelper.equals.
		 */
		private boolean valuesEqual(EncodingTables.CodePageCulture other) {
            if(other.codePage == this.codePage && ObjectHelper.equals(other.culture, this.culture)) {
                return true;
            } else {
                return false;
            }
        }

		/**
		 * Null gives false, the same instance gives true, and any other object is equal only if it
		 * is a CodePageCulture with equal fields.
		 */
		@Override
		public boolean equals(Object obj) {
	        
	        if(ObjectHelper.referenceEquals((Object)null, obj)) {
	            return false;
	        } else if(ObjectHelper.referenceEquals(this, obj)) {
	            return true;
	        } else {
	            return obj instanceof EncodingTables.CodePageCulture && this.valuesEqual((EncodingTables.CodePageCulture)obj);
	        }
		}

		/**
		 * Throws ClassCastException when target is not a CodePageCulture.
		 */
		@Override
		public void CloneTo(Object target) {
			copyTo((EncodingTables.CodePageCulture)target);		
		}

		@Override
		public Object Clone() {
			return copy();
		}
    }
    
    /**
     * Row of the codePageEntries table; each row drives one iteration of the sixth pass in
     * buildRegistry.
     */
    static private class CodePageEntry extends Struct {
        private int codePage;
        private String name;
        /**
         * Zero marks a generic entry; any other value is the id under which the entry's rule is
         * found or registered.
         */
        private int macRegionCode;
        /**
         * Name key for the rule, tried only when the id lookup fails; null in generic rows, which
         * never reach that lookup.
         */
        private String webName;
        /**
         * Code page whose info becomes the rule's key matcher, falling back to the row's own code
         * page when unregistered.
         */
        private int ansiCodePage;
        /**
         * Code page whose info becomes the rule's left matcher, with the same fallback.
         */
        private int oemCodePage;
        /**
         * Becomes the rule name for generic rows; null in specific rows, where it is not read.
         */
        private String description;
        
        public CodePageEntry() {
        }
        
        public CodePageEntry(int codePage, String name, int macRegionCode, String webName, int ansiCodePage, int oemCodePage, String description) {
            this.codePage = codePage;
            this.name = name;
            this.macRegionCode = macRegionCode;
            this.webName = webName;
            this.ansiCodePage = ansiCodePage;
            this.oemCodePage = oemCodePage;
            this.description = description;
        }
        
        public int getCodePage() {
            return this.codePage;
        }
        
        public String getName() {
            return this.name;
        }
        
        public int getMacRegionCode() {
            return this.macRegionCode;
        }
        
        public String getWebName() {
            return this.webName;
        }
        
        public int getAnsiCodePage() {
            return this.ansiCodePage;
        }
        
        public int getOemCodePage() {
            return this.oemCodePage;
        }
        
        public String getDescription() {
            return this.description;
        }
        
        /**
         * Copies every field into target; string fields are shared by reference.
         */
        public void copyTo(EncodingTables.CodePageEntry target) {
            target.codePage = this.codePage;
            target.name = this.name;
            target.macRegionCode = this.macRegionCode;
            target.webName = this.webName;
            target.ansiCodePage = this.ansiCodePage;
            target.oemCodePage = this.oemCodePage;
            target.description = this.description;
        }
        
        public EncodingTables.CodePageEntry copy() {
            EncodingTables.CodePageEntry result = new EncodingTables.CodePageEntry();
            this.copyTo(result);
            return result;
        }
        
        @Override
		public Object clone() {
			return copy();
		}
		
		/**
		 * All seven fields must match: integers by value, strings through ObjectHelper.equals.
		 */
		private boolean valuesEqual(EncodingTables.CodePageEntry other) {
            if(other.codePage == this.codePage && ObjectHelper.equals(other.name, this.name) && other.macRegionCode == this.macRegionCode && ObjectHelper.equals(other.webName, this.webName) && other.ansiCodePage == this.ansiCodePage && other.oemCodePage == this.oemCodePage && ObjectHelper.equals(other.description, this.description)) {
                return true;
            } else {
                return false;
            }
        }

		/**
		 * Null gives false, the same instance true, and otherwise only a CodePageEntry with equal
		 * fields is equal.
		 */
		@Override
		public boolean equals(Object obj) {
		        
		        if(ObjectHelper.referenceEquals((Object)null, obj)) {
		            return false;
		        } else if(ObjectHelper.referenceEquals(this, obj)) {
		            return true;
		        } else {
		            return obj instanceof EncodingTables.CodePageEntry && this.valuesEqual((EncodingTables.CodePageEntry)obj);
		        }
		}

		/**
		 * Throws ClassCastException when target is not a CodePageEntry.
		 */
		@Override
		public void CloneTo(Object target) {
			copyTo((EncodingTables.CodePageEntry)target);		
		}

		@Override
		public Object Clone() {
			return copy();
		}
    }
    
    /**
     * Result of buildRegistry. Despite the names, culturesById and culturesByName hold
     * CodePageInfo values keyed by code page number and encoding name, while codePagesById and
     * codePagesByName hold MatchRule values keyed by culture id and culture name.
     */
    static class CodePageRegistry {
        /**
         * Rule chosen at the end of buildRegistry; order is computed for it.
         */
        MatchRule defaultCodePage;
        /**
         * Code page ranking returned by buildCodePageOrder for defaultCodePage with no preferred
         * list.
         */
        int[] order;
        /**
         * The rule with culture id 127, or null if the culture list had none.
         */
        MatchRule asciiPage;
        /**
         * Code page number to CodePageInfo; every code page of codePageEntries and 1200 is present
         * after buildRegistry.
         */
        TreeMap culturesById = new TreeMap(EncodingTables.intComparer);
        /**
         * Culture id to MatchRule, filled from the platform cultures first and then from
         * cultureEntries and specific code page entries.
         */
        TreeMap codePagesById = new TreeMap(EncodingTables.intComparer);
        /**
         * Encoding name or alias to CodePageInfo, ordered by the shared string comparer.
         */
        TreeMap culturesByName = new TreeMap(StringComparerBase.getComparer());
        /**
         * Culture name to MatchRule; the first rule registered under a name keeps it, except
         * specific code page entries, which put their webName unconditionally.
         */
        TreeMap codePagesByName = new TreeMap(StringComparerBase.getComparer());
        
        CodePageRegistry() {
        }
    }
    
    /**
     * Row of the cultureCodePages table used by the eighth pass of buildRegistry.
     */
    static private class CultureCodePage extends Struct {
        private String name;
        /**
         * Code page whose info becomes the culture's key matcher when registered.
         */
        private int codePage;
        /**
         * Code page whose info becomes the culture's left matcher when registered.
         */
        private int fallbackCodePage;
        
        public CultureCodePage() {
        }
        
        public CultureCodePage(String name, int codePage, int fallbackCodePage) {
            this.name = name;
            this.codePage = codePage;
            this.fallbackCodePage = fallbackCodePage;
        }
        
        public String getName() {
            return this.name;
        }
        
        public int getCodePage() {
            return this.codePage;
        }
        
        public int getFallbackCodePage() {
            return this.fallbackCodePage;
        }
        
        /**
         * Copies the three fields into target; the name is shared by reference.
         */
        public void copyTo(EncodingTables.CultureCodePage target) {
            target.name = this.name;
            target.codePage = this.codePage;
            target.fallbackCodePage = this.fallbackCodePage;
        }
        
        public EncodingTables.CultureCodePage copy() {
            EncodingTables.CultureCodePage result = new EncodingTables.CultureCodePage();
            this.copyTo(result);
            return result;
        }
        
        @Override
		public Object clone() {
			return copy();
		}
        
        /**
         * Name compared through ObjectHelper.equals, both code pages by value.
         */
        private boolean valuesEqual(EncodingTables.CultureCodePage other) {
            if(ObjectHelper.equals(other.name, this.name) && other.codePage == this.codePage && other.fallbackCodePage == this.fallbackCodePage) {
                return true;
            } else {
                return false;
            }
        }

		/**
		 * Null gives false, the same instance true, and otherwise only a CultureCodePage with
		 * equal fields is equal.
		 */
		@Override
		public boolean equals(Object obj) {
		        
		        if(ObjectHelper.referenceEquals((Object)null, obj)) {
		            return false;
		        } else if(ObjectHelper.referenceEquals(this, obj)) {
		            return true;
		        } else {
		            return obj instanceof EncodingTables.CultureCodePage && this.valuesEqual((EncodingTables.CultureCodePage)obj);
		        }
		}

		/**
		 * Throws ClassCastException when target is not a CultureCodePage.
		 */
		@Override
		public void CloneTo(Object target) {
			copyTo((EncodingTables.CultureCodePage)target);
		}

		@Override
		public Object Clone() {
			return copy();
		}
    }
    
    /**
     * Row of the cultureEntries table, read by the second, fourth and tenth passes of
     * buildRegistry.
     */
    static private class CultureInfoEntry extends Struct {
        private int lcid;
        private String name;
        /**
         * Becomes the right matcher when the rule has none after the culture pass.
         */
        private int ansiCodePage;
        /**
         * Becomes the key matcher in the tenth pass when that code page is registered.
         */
        private int oemCodePage;
        /**
         * Becomes the left matcher in the tenth pass when that code page is registered.
         */
        private int macCodePage;
        /**
         * Looked up in codePagesByName for the parent; null makes the rule its own parent.
         */
        private String parentName;
        /**
         * Used as both the rule name and the rule encoding when the entry creates a new rule.
         */
        private String description;
        
        public CultureInfoEntry() {
        }
        
        public CultureInfoEntry(int lcid, String name, int ansiCodePage, int oemCodePage, int macCodePage, String parentName, String description) {
            this.lcid = lcid;
            this.name = name;
            this.ansiCodePage = ansiCodePage;
            this.oemCodePage = oemCodePage;
            this.macCodePage = macCodePage;
            this.parentName = parentName;
            this.description = description;
        }
        
        public int getLcid() {
            return this.lcid;
        }
        
        public String getName() {
            return this.name;
        }
        
        public int getAnsiCodePage() {
            return this.ansiCodePage;
        }
        
        public int getOemCodePage() {
            return this.oemCodePage;
        }
        
        public int getMacCodePage() {
            return this.macCodePage;
        }
        
        public String getParentName() {
            return this.parentName;
        }
        
        public String getDescription() {
            return this.description;
        }
        
        /**
         * Copies all seven fields into target; strings are shared by reference.
         */
        public void copyTo(EncodingTables.CultureInfoEntry target) {
            target.lcid = this.lcid;
            target.name = this.name;
            target.ansiCodePage = this.ansiCodePage;
            target.oemCodePage = this.oemCodePage;
            target.macCodePage = this.macCodePage;
            target.parentName = this.parentName;
            target.description = this.description;
        }
        
        public EncodingTables.CultureInfoEntry copy() {
            EncodingTables.CultureInfoEntry result = new EncodingTables.CultureInfoEntry();
            this.copyTo(result);
            return result;
        }
        
        @Override
		public Object clone() {
			return copy();
		}
		
		/**
		 * All seven fields must match: integers by value, strings through ObjectHelper.equals.
		 */
		private boolean valuesEqual(EncodingTables.CultureInfoEntry other) {
            if(other.lcid == this.lcid && ObjectHelper.equals(other.name, this.name) && other.ansiCodePage == this.ansiCodePage && other.oemCodePage == this.oemCodePage && other.macCodePage == this.macCodePage && ObjectHelper.equals(other.parentName, this.parentName) && ObjectHelper.equals(other.description, this.description)) {
                return true;
            } else {
                return false;
            }
        }

		/**
		 * Null gives false, the same instance true, and otherwise only a CultureInfoEntry with
		 * equal fields is equal.
		 */
		@Override
		public boolean equals(Object obj) {
		        
		        if(ObjectHelper.referenceEquals((Object)null, obj)) {
		            return false;
		        } else if(ObjectHelper.referenceEquals(this, obj)) {
		            return true;
		        } else {
		            return obj instanceof EncodingTables.CultureInfoEntry && this.valuesEqual((EncodingTables.CultureInfoEntry)obj);
		        }
		}

		/**
		 * Throws ClassCastException when target is not a CultureInfoEntry.
		 */
		@Override
		public void CloneTo(Object target) {
			copyTo((EncodingTables.CultureInfoEntry)target);
		}

		@Override
		public Object Clone() {
			return copy();
		}
    }
  
    /**
     * Row of the aliases table: an extra name that buildRegistry points at the CodePageInfo of the
     * given code page.
     */
    private static class EncodingAlias extends Struct {
        private String name;
        private int codePage;
        
        public EncodingAlias() {
        }
        
        public EncodingAlias(String name, int codePage) {
            this.name = name;
            this.codePage = codePage;
        }
        
        public String getName() {
            return this.name;
        }
        
        public int getCodePage() {
            return this.codePage;
        }
        
        /**
         * Copies both fields into target; the name is shared by reference.
         */
        public void copyTo(EncodingTables.EncodingAlias target) {
            target.name = this.name;
            target.codePage = this.codePage;
        }
        
        public EncodingTables.EncodingAlias copy() {
            EncodingTables.EncodingAlias result = new EncodingTables.EncodingAlias();
            this.copyTo(result);
            return result;
        }
        
        @Override
		public Object clone() {
			return copy();
		}
		
		/**
		 * Name compared through ObjectHelper.equals, code page by value.
		 */
		private boolean valuesEqual(EncodingTables.EncodingAlias other) {
            if(ObjectHelper.equals(other.name, this.name) && other.codePage == this.codePage) {
                return true;
            } else {
                return false;
            }
        }

		/**
		 * Null gives false, the same instance true, and otherwise only an EncodingAlias with equal
		 * fields is equal.
		 */
		@Override
		public boolean equals(Object obj) {
	        
	        if(ObjectHelper.referenceEquals((Object)null, obj)) {
	            return false;
	        } else if(ObjectHelper.referenceEquals(this, obj)) {
	            return true;
	        } else {
	            return obj instanceof EncodingTables.EncodingAlias && this.valuesEqual((EncodingTables.EncodingAlias)obj);
	        }
		}

		/**
		 * Throws ClassCastException when target is not an EncodingAlias.
		 */
		@Override
		public void CloneTo(Object target) {
			copyTo((EncodingTables.EncodingAlias)target);	
		}

		@Override
		public Object Clone() {
			return copy();
		}
    }
    
    /**
     * Integer comparer serving both the library's ValueComparer contract and java.util.Comparator,
     * so one instance can order the TreeMaps keyed by code page or culture id; every Object
     * overload casts to Integer and delegates to the typed method.
     */
    private static class IntegerComparer implements ValueComparer, Comparator {
        /**
         * Value equality through Integer.equals, so two distinct Integer objects holding 1252 are
         * equal.
         */
        public boolean equalKeys(Integer first, Integer second) {
            return first.equals(second);
        }
        
        /**
         * The hash is the integer value itself: hashKey(1252) is 1252.
         */
        public int hashKey(Integer value) {
            return value.intValue();
        }
        
        /**
         * Ascending numeric order through Integer.compareTo, the same order TreeMap uses with no
         * comparator.
         */
        public int compareKeys(Integer first, Integer second) {
            return first.compareTo(second);
        }

		/**
		 * Throws ClassCastException for non-Integer keys and NullPointerException when first is
		 * null.
		 */
		@Override
		public int compare(Object first, Object second) {
			return compareKeys((Integer)first, (Integer)second);
		}

		@Override
		public boolean equalKeys(Object first, Object second) {
			return equalKeys((Integer)first, (Integer)second);
		}

		@Override
		public int hashKey(Object value) {
			return hashKey((Integer)value);
		}
    }
}
