/*
 * Maps region and culture names, and numeric locale ids, onto fixed per-region records held in two
 * static tables that are filled once when the class loads. A constructor resolves its input to a
 * lower-case key in regionData and stores only that key. Names are lower-cased and looked up
 * directly. Ids go through codesByLcid or, failing that, the country suffix of the culture's name.
 * Every getter then reads one fixed slot of the record under that key, so the slot order used in
 * the static block and the indices used by the getters must stay in step. Equality, hashing and
 * toString all use slot 11, and getCurrent lazily caches an instance built from the current
 * culture's id.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.core.core.util.util.util.globalization.core.BitMath;

import java.util.HashMap;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.system.ArgumentOutOfRangeException;
import com.aspose.slides.internal.system.ArgumentNullException;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.ms.ms.system.system.system.globalization.ms.BitMath;

/**
 * An instance holds nothing but regionKey, and every value it reports lives in the static tables
 * below. Two instances whose inputs resolve to the same key therefore return identical values from
 * every getter. regionKey is assigned only inside the constructors, and no shown code changes
 * either table after the static initializer. That lets each constructor check a key once and lets
 * each getter index the record later without a null check.
 */
public class RegionInfo {

    /**
     * Lazily filled cache for getCurrent. It is static and package-private, so one value is shared
     * by every caller in the process. It stays null while the current culture cannot yield a
     * region. No shown code resets it, so once set it keeps the region of whatever culture was
     * current at the first successful call.
     */
    static RegionInfo current;
    /**
     * Lower-case key into regionData chosen by a constructor. Both constructors assign it only
     * after confirming that regionData contains it, so every getter's regionData.get(regionKey)
     * returns a record rather than null. For the name "DE" it is "de", and for "sr-Latn-RS" it is
     * "sr-latn-rs". For an id it is whatever codesByLcid maps the id to, or else the lower-cased
     * country suffix of the culture name.
     */
    private String regionKey;
    // region records keyed by lower-case region or culture name
    private static HashMap<String, Object[]> regionData = new HashMap<String, Object[]>();
    // region keys by locale identifier
    private static HashMap<Integer, String> codesByLcid = new HashMap<Integer, String>();
    /**
     * Cache for the Class object that equals passes to ClassUtil.castOrNull. It starts null and is
     * filled by the first equals call. Writes are unsynchronized, but every writer stores the same
     * value, the RegionInfo class itself.
     */
    static Class regionInfoClass;

    static {
        // Each record is an Object array whose slots the getters read by position: 0 getIsoName, 1
        // getParentName, 2 getAlternateName, 3 getThreeLetterCode and getName, 4 getTwoLetterCode,
        // 5 getCultureId, 6 getIsMetric, 7 getCurrencySymbol, 8 getDisplayName, 9 getEnglishName,
        // 10 getCurrencyName, 11 getCode, equals, hashCode and toString. Keys must be lower-case
        // because the String constructor lower-cases its argument before the lookup. For "ae",
        // getThreeLetterCode yields "U.A.E." and getCurrencySymbol yields "AED".
        regionData.put("ae", new Object[]{"AE", "ARE", "ARE", "U.A.E.", "\u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0645\u062a\u062d\u062f\u0629", BitMath.toInteger(224), true, "AED", "\u062f.\u0625.\u200f", "UAE Dirham", "\u062f\u0631\u0647\u0645\u00a0\u0627\u0645\u0627\u0631\u0627\u062a\u064a", "AE"});
        regionData.put("af", new Object[]{"AF", "AFG", "AFG", "Afghanistan", "\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646", BitMath.toInteger(3), true, "AFN", "\u060b", "Afghani", "\u0627\u0641\u063a\u0627\u0646\u0649", "AF"});
        regionData.put("al", new Object[]{"AL", "ALB", "ALB", "Albania", "Shqip\u00ebria", BitMath.toInteger(6), true, "ALL", "Lek", "Albanian Lek", "Lek", "AL"});
        regionData.put("am", new Object[]{"AM", "ARM", "ARM", "Armenia", "\u0540\u0561\u0575\u0561\u057d\u057f\u0561\u0576", BitMath.toInteger(7), true, "AMD", "\u0564\u0580.", "Armenian Dram", "\u0564\u0580\u0561\u0574", "AM"});
        // Region-only entries repeat the key in upper case in slot 11. So RegionInfo("ar") reports
        // "AR" from getCode, and that same string is what hashCode hashes and toString returns.
        // The culture entry "es-ar" further down instead carries "es-AR" there.
        regionData.put("ar", new Object[]{"AR", "ARG", "ARG", "Argentina", "Argentina", BitMath.toInteger(11), true, "ARS", "$", "Argentine Peso", "Peso", "AR"});
        // The int constructor reaches this record directly, because codesByLcid maps 3079 to "at".
        // It also reaches it through the suffix route for any unmapped culture whose name ends in
        // "-AT". Either way the instance reports "AT" from getCode, while RegionInfo("de-AT")
        // reports "de-AT".
        regionData.put("at", new Object[]{"AT", "AUT", "AUT", "Austria", "\u00d6sterreich", BitMath.toInteger(14), true, "EUR", "\u20ac", "Euro", "Euro", "AT"});
        regionData.put("au", new Object[]{"AU", "AUS", "AUS", "Australia", "Australia", BitMath.toInteger(12), true, "AUD", "$", "Australian Dollar", "Australian Dollar", "AU"});
        regionData.put("az", new Object[]{"AZ", "AZE", "AZE", "Azerbaijan", "\u0410\u0437\u04d9\u0440\u0431\u0430\u0458\u04b9\u0430\u043d", BitMath.toInteger(5), true, "AZN", "\u043c\u0430\u043d.", "Azerbaijanian Manat", "\u0440\u0443\u0431\u043b\u044c", "AZ"});
        regionData.put("ba", new Object[]{"BA", "BIH", "BIH", "Bosnia and Herzegovina", "Bosna i Hercegovina", BitMath.toInteger(25), true, "BAM", "KM", "Convertible Marks", "konvertibilna marka", "BA"});
        regionData.put("bd", new Object[]{"BD", "BGD", "BGD", "Bangladesh", "\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6", BitMath.toInteger(23), true, "BDT", "\u09f3", "Bangladeshi Taka", "\u099f\u09be\u0995\u09be", "BD"});
        regionData.put("be", new Object[]{"BE", "BEL", "BEL", "Belgium", "Belgi\u00eb", BitMath.toInteger(21), true, "EUR", "\u20ac", "Euro", "euro", "BE"});
        regionData.put("bg", new Object[]{"BG", "BGR", "BGR", "Bulgaria", "\u0411\u044a\u043b\u0433\u0430\u0440\u0438\u044f", BitMath.toInteger(35), true, "BGN", "\u043b\u0432.", "Bulgarian Lev", "\u0411\u044a\u043b\u0433\u0430\u0440\u0438\u044f \u043b\u0435\u0432", "BG"});
        regionData.put("bh", new Object[]{"BH", "BHR", "BHR", "Bahrain", "\u0627\u0644\u0628\u062d\u0631\u064a\u0646", BitMath.toInteger(17), true, "BHD", "\u062f.\u0628.\u200f", "Bahraini Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0628\u062d\u0631\u064a\u0646\u064a", "BH"});
        regionData.put("bn", new Object[]{"BN", "BRN", "BRN", "Brunei Darussalam", "Brunei Darussalam", BitMath.toInteger(37), true, "BND", "$", "Brunei Dollar", "Ringgit", "BN"});
        regionData.put("bo", new Object[]{"BO", "BOL", "BOL", "Bolivia", "Bolivia", BitMath.toInteger(26), true, "BOB", "$b", "Boliviano", "Boliviano", "BO"});
        // Culture entries such as "pt-br" are separate keys. codesByLcid maps 1046 to "br", so the
        // int constructor lands on this record. The resulting instance is not equal to
        // RegionInfo("pt-BR") because slot 11 differs: "BR" versus "pt-BR".
        regionData.put("br", new Object[]{"BR", "BRA", "BRA", "Brazil", "Brasil", BitMath.toInteger(32), true, "BRL", "R$", "Real", "Real", "BR"});
        regionData.put("by", new Object[]{"BY", "BLR", "BLR", "Belarus", "\u0411\u0435\u043b\u0430\u0440\u0443\u0441\u044c", BitMath.toInteger(29), true, "BYR", "\u0440.", "Belarusian Ruble", "\u0440\u0443\u0431\u043b\u044c", "BY"});
        regionData.put("bz", new Object[]{"BZ", "BLZ", "BLZ", "Belize", "Belize", BitMath.toInteger(24), true, "BZD", "BZ$", "Belize Dollar", "Belize Dollar", "BZ"});
        regionData.put("ca", new Object[]{"CA", "CAN", "CAN", "Canada", "Canada", BitMath.toInteger(39), true, "CAD", "$", "Canadian Dollar", "Canadian Dollar", "CA"});
        // Several ids share this key: 2055, 2064, 4108 and 1047 all map to "ch". Every one of them
        // therefore reports "Svizzera" from getTwoLetterCode and "fr." from getDisplayName,
        // whatever language the id belongs to.
        regionData.put("ch", new Object[]{"CH", "CHE", "CHE", "Switzerland", "Svizzera", BitMath.toInteger(223), true, "CHF", "fr.", "Swiss Franc", "Franco svizzero", "CH"});
        regionData.put("cl", new Object[]{"CL", "CHL", "CHL", "Chile", "Chile", BitMath.toInteger(46), true, "CLP", "$", "Chilean Peso", "Peso", "CL"});
        // Ids 2052, 2128, 1144, 1105 and 1152 all map to "cn", so each yields this record with 45
        // in slot 5. The culture-keyed "mn-mong-cn" record further down holds 154 there instead,
        // so getCultureId depends on which key was used.
        regionData.put("cn", new Object[]{"CN", "CHN", "CHN", "People's Republic of China", "\u4e2d\u534e\u4eba\u6c11\u5171\u548c\u56fd", BitMath.toInteger(45), true, "CNY", "\u00a5", "PRC Yuan Renminbi", "\u4eba\u6c11\u5e01", "CN"});
        regionData.put("co", new Object[]{"CO", "COL", "COL", "Colombia", "Colombia", BitMath.toInteger(51), true, "COP", "$", "Colombian Peso", "Peso", "CO"});
        regionData.put("cr", new Object[]{"CR", "CRI", "CRI", "Costa Rica", "Costa Rica", BitMath.toInteger(54), true, "CRC", "\u20a1", "Costa Rican Colon", "Col\u00f3n", "CR"});
        regionData.put("cz", new Object[]{"CZ", "CZE", "CZE", "Czech Republic", "\u010cesk\u00e1\u00a0republika", BitMath.toInteger(75), true, "CZK", "K\u010d", "Czech Koruna", "Koruna \u010cesk\u00e1", "CZ"});
        regionData.put("de", new Object[]{"DE", "DEU", "DEU", "Germany", "Deutschland", BitMath.toInteger(94), true, "EUR", "\u20ac", "Euro", "Euro", "DE"});
        regionData.put("dk", new Object[]{"DK", "DNK", "DNK", "Denmark", "Danmark", BitMath.toInteger(61), true, "DKK", "kr.", "Danish Krone", "Dansk krone", "DK"});
        regionData.put("do", new Object[]{"DO", "DOM", "DOM", "Dominican Republic", "Rep\u00fablica Dominicana", BitMath.toInteger(65), true, "DOP", "RD$", "Dominican Peso", "Peso", "DO"});
        regionData.put("dz", new Object[]{"DZ", "DZA", "DZA", "Algeria", "\u0627\u0644\u062c\u0632\u0627\u0626\u0631", BitMath.toInteger(4), true, "DZD", "\u062f.\u062c.\u200f", "Algerian Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u062c\u0632\u0627\u0626\u0631\u064a", "DZ"});
        regionData.put("ec", new Object[]{"EC", "ECU", "ECU", "Ecuador", "Ecuador", BitMath.toInteger(66), true, "USD", "$", "US Dollar", "US Dolar", "EC"});
        regionData.put("ee", new Object[]{"EE", "EST", "EST", "Estonia", "Eesti", BitMath.toInteger(70), true, "EEK", "kr", "Estonian Kroon", "Kroon", "EE"});
        regionData.put("eg", new Object[]{"EG", "EGY", "EGY", "Egypt", "\u0645\u0635\u0631", BitMath.toInteger(67), true, "EGP", "\u062c.\u0645.\u200f", "Egyptian Pound", "\u062c\u0646\u064a\u0647\u00a0\u0645\u0635\u0631\u064a", "EG"});
        regionData.put("es", new Object[]{"ES", "ESP", "ESP", "Spain", "Espa\u00f1a", BitMath.toInteger(217), true, "EUR", "\u20ac", "Euro", "euro", "ES"});
        regionData.put("et", new Object[]{"ET", "ETH", "ETH", "Ethiopia", "\u12a2\u1275\u12ee\u1335\u12eb", BitMath.toInteger(73), true, "ETB", "ETB", "Ethiopian Birr", "\u1265\u122d", "ET"});
        regionData.put("fi", new Object[]{"FI", "FIN", "FIN", "Finland", "Suomi", BitMath.toInteger(77), true, "EUR", "\u20ac", "Euro", "euro", "FI"});
        regionData.put("fo", new Object[]{"FO", "FRO", "FRO", "Faroe Islands", "F\u00f8royar", BitMath.toInteger(81), true, "DKK", "kr.", "Danish Krone", "Dansk krone", "FO"});
        regionData.put("fr", new Object[]{"FR", "FRA", "FRA", "France", "France", BitMath.toInteger(84), true, "EUR", "\u20ac", "Euro", "euro", "FR"});
        // Ids 2057, 1169 and 1106 all resolve here. RegionInfo("cy-GB") and RegionInfo("gd-GB")
        // read their own culture records, with different slot 4 values, and are not equal to any
        // of these.
        regionData.put("gb", new Object[]{"GB", "GBR", "GBR", "United Kingdom", "United Kingdom", BitMath.toInteger(242), true, "GBP", "\u00a3", "UK Pound Sterling", "Pound Sterling", "GB"});
        regionData.put("ge", new Object[]{"GE", "GEO", "GEO", "Georgia", "\u10e1\u10d0\u10e5\u10d0\u10e0\u10d7\u10d5\u10d4\u10da\u10dd", BitMath.toInteger(88), true, "GEL", "Lari", "Lari", "\u10da\u10d0\u10e0\u10d8", "GE"});
        regionData.put("gl", new Object[]{"GL", "GRL", "GRL", "Greenland", "Kalaallit Nunaat", BitMath.toInteger(93), true, "DKK", "kr.", "Danish Krone", "korunni", "GL"});
        regionData.put("gr", new Object[]{"GR", "GRC", "GRC", "Greece", "\u0395\u03bb\u03bb\u03ac\u03b4\u03b1", BitMath.toInteger(98), true, "EUR", "\u20ac", "Euro", "\u03b5\u03c5\u03c1\u03ce", "GR"});
        regionData.put("gt", new Object[]{"GT", "GTM", "GTM", "Guatemala", "Guatemala", BitMath.toInteger(99), true, "GTQ", "Q", "Guatemalan Quetzal", "Quetzal", "GT"});
        regionData.put("hk", new Object[]{"HK", "HKG", "HKG", "Hong Kong S.A.R.", "\u9999\u6e2f\u7279\u5225\u884c\u653f\u5340", BitMath.toInteger(104), true, "HKD", "HK$", "Hong Kong Dollar", "\u6e2f\u5e63", "HK"});
        regionData.put("hn", new Object[]{"HN", "HND", "HND", "Honduras", "Honduras", BitMath.toInteger(106), true, "HNL", "L.", "Honduran Lempira", "Lempira", "HN"});
        regionData.put("hr", new Object[]{"HR", "HRV", "HRV", "Croatia", "Hrvatska", BitMath.toInteger(108), true, "HRK", "kn", "Croatian Kuna", "hrvatska kuna", "HR"});
        regionData.put("hu", new Object[]{"HU", "HUN", "HUN", "Hungary", "Magyarorsz\u00e1g", BitMath.toInteger(109), true, "HUF", "Ft", "Hungarian Forint", "forint", "HU"});
        regionData.put("id", new Object[]{"ID", "IDN", "IDN", "Indonesia", "Indonesia", BitMath.toInteger(111), true, "IDR", "Rp", "Indonesian Rupiah", "Rupiah", "ID"});
        regionData.put("ie", new Object[]{"IE", "IRL", "IRL", "Ireland", "Ireland", BitMath.toInteger(68), true, "EUR", "\u20ac", "Euro", "Euro", "IE"});
        regionData.put("il", new Object[]{"IL", "ISR", "ISR", "Israel", "\u05d9\u05e9\u05e8\u05d0\u05dc", BitMath.toInteger(117), true, "ILS", "\u20aa", "Israeli New Shekel", "\u05e9\u05e7\u05dc \u05d7\u05d3\u05e9", "IL"});
        regionData.put("in", new Object[]{"IN", "IND", "IND", "India", "\u092d\u093e\u0930\u0924", BitMath.toInteger(113), true, "INR", "\u0930\u0941", "Indian Rupee", "\u0930\u0941\u092a\u092f\u093e", "IN"});
        regionData.put("iq", new Object[]{"IQ", "IRQ", "IRQ", "Iraq", "\u0627\u0644\u0639\u0631\u0627\u0642", BitMath.toInteger(121), true, "IQD", "\u062f.\u0639.\u200f", "Iraqi Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0639\u0631\u0627\u0642\u064a", "IQ"});
        regionData.put("ir", new Object[]{"IR", "IRN", "IRN", "Iran", "\u0627\u06cc\u0631\u0627\u0646", BitMath.toInteger(116), true, "IRR", "\u0631\u064a\u0627\u0644", "Iranian Rial", "\u0631\u0649\u0627\u0644", "IR"});
        regionData.put("is", new Object[]{"IS", "ISL", "ISL", "Iceland", "\u00cdsland", BitMath.toInteger(110), true, "ISK", "kr.", "Icelandic Krona", "Kr\u00f3na", "IS"});
        regionData.put("it", new Object[]{"IT", "ITA", "ITA", "Italy", "Italia", BitMath.toInteger(118), true, "EUR", "\u20ac", "Euro", "euro", "IT"});
        // Slot 6 is a Boolean literal that getIsMetric unboxes. Here it is false, so
        // RegionInfo("JM") and the id 8201, which codesByLcid maps to "jm", both report false, as
        // do "us", "ke", "sg", "ph" and "zw".
        regionData.put("jm", new Object[]{"JM", "JAM", "JAM", "Jamaica", "Jamaica", BitMath.toInteger(124), false, "JMD", "J$", "Jamaican Dollar", "Jamaican Dollar", "JM"});
        regionData.put("jo", new Object[]{"JO", "JOR", "JOR", "Jordan", "\u0627\u0644\u0623\u0631\u062f\u0646", BitMath.toInteger(126), true, "JOD", "\u062f.\u0627.\u200f", "Jordanian Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0627\u0631\u062f\u0646\u064a", "JO"});
        regionData.put("jp", new Object[]{"JP", "JPN", "JPN", "Japan", "\u65e5\u672c", BitMath.toInteger(122), true, "JPY", "\u00a5", "Japanese Yen", "\u5186", "JP"});
        regionData.put("ke", new Object[]{"KE", "KEN", "KEN", "Kenya", "Kenya", BitMath.toInteger(129), false, "KES", "S", "Kenyan Shilling", "Shilingi", "KE"});
        regionData.put("kg", new Object[]{"KG", "KGZ", "KGZ", "Kyrgyzstan", "\u041a\u044b\u0440\u0433\u044b\u0437\u0441\u0442\u0430\u043d", BitMath.toInteger(130), true, "KGS", "\u0441\u043e\u043c", "som", "\u0441\u043e\u043c", "KG"});
        regionData.put("kh", new Object[]{"KH", "KHM", "KHM", "Cambodia", "\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6", BitMath.toInteger(40), true, "KHR", "\u17db", "Riel", "x179A\u17c0\u179b", "KH"});
        regionData.put("kr", new Object[]{"KR", "KOR", "KOR", "Korea", "\ub300\ud55c\ubbfc\uad6d", BitMath.toInteger(134), true, "KRW", "\u20a9", "Korean Won", "\uc6d0", "KR"});
        regionData.put("kw", new Object[]{"KW", "KWT", "KWT", "Kuwait", "\u0627\u0644\u0643\u0648\u064a\u062a", BitMath.toInteger(136), true, "KWD", "\u062f.\u0643.\u200f", "Kuwaiti Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0643\u0648\u064a\u062a\u064a", "KW"});
        regionData.put("kz", new Object[]{"KZ", "KAZ", "KAZ", "Kazakhstan", "\u049a\u0430\u0437\u0430\u049b\u0441\u0442\u0430\u043d", BitMath.toInteger(137), true, "KZT", "\u0422", "Tenge", "\u0422", "KZ"});
        regionData.put("la", new Object[]{"LA", "LAO", "LAO", "Lao P.D.R.", "\u0eaa.\u0e9b.\u0e9b. \u0ea5\u0eb2\u0ea7", BitMath.toInteger(138), true, "LAK", "\u20ad", "Kip", "\u0e81\u0eb5\u0e9a", "LA"});
        regionData.put("lb", new Object[]{"LB", "LBN", "LBN", "Lebanon", "\u0644\u0628\u0646\u0627\u0646", BitMath.toInteger(139), true, "LBP", "\u0644.\u0644.\u200f", "Lebanese Pound", "\u0644\u064a\u0631\u0629 \u0644\u0628\u0646\u0627\u0646\u064a", "LB"});
        regionData.put("li", new Object[]{"LI", "LIE", "LIE", "Liechtenstein", "Liechtenstein", BitMath.toInteger(145), true, "CHF", "CHF", "Swiss Franc", "Schweizer Franken", "LI"});
        regionData.put("lk", new Object[]{"LK", "LKA", "LKA", "Sri Lanka", "\u0dc1\u0dca\u200d\u0dbb\u0dd3 \u0dbd\u0d82\u0d9a\u0dcf", BitMath.toInteger(42), true, "LKR", "\u0dbb\u0dd4.", "Sri Lanka Rupee", "\u0dbb\u0dd4\u0db4\u0dd2\u0dba\u0dbd\u0dca", "LK"});
        regionData.put("lt", new Object[]{"LT", "LTU", "LTU", "Lithuania", "Lietuva", BitMath.toInteger(141), true, "LTL", "Lt", "Lithuanian Litas", "Litas", "LT"});
        regionData.put("lu", new Object[]{"LU", "LUX", "LUX", "Luxembourg", "Luxembourg", BitMath.toInteger(147), true, "EUR", "\u20ac", "Euro", "euro", "LU"});
        regionData.put("lv", new Object[]{"LV", "LVA", "LVA", "Latvia", "Latvija", BitMath.toInteger(140), true, "LVL", "Ls", "Latvian Lats", "Lats", "LV"});
        regionData.put("ly", new Object[]{"LY", "LBY", "LBY", "Libya", "\u0644\u064a\u0628\u064a\u0627", BitMath.toInteger(148), true, "LYD", "\u062f.\u0644.\u200f", "Libyan Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0644\u064a\u0628\u064a", "LY"});
        regionData.put("ma", new Object[]{"MA", "MAR", "MAR", "Morocco", "\u0627\u0644\u0645\u0645\u0644\u0643\u0629 \u0627\u0644\u0645\u063a\u0631\u0628\u064a\u0629", BitMath.toInteger(159), true, "MAD", "\u062f.\u0645.\u200f", "Moroccan Dirham", "\u062f\u0631\u0647\u0645\u00a0\u0645\u063a\u0631\u0628\u064a", "MA"});
        regionData.put("mc", new Object[]{"MC", "MCO", "MCO", "Principality of Monaco", "Principaut\u00e9 de Monaco", BitMath.toInteger(158), true, "EUR", "\u20ac", "Euro", "euro", "MC"});
        // Ids 12314 and 11290 both map to "me". RegionInfo("sr-Cyrl-ME") reads its own record
        // instead, whose slot 4 and slot 10 differ from the ones here.
        regionData.put("me", new Object[]{"ME", "MNE", "MNE", "Montenegro", "Crna Gora", BitMath.toInteger(270), true, "EUR", "\u20ac", "Euro", "Euro", "ME"});
        regionData.put("mk", new Object[]{"MK", "MKD", "MKD", "Macedonia (FYROM)", "\u041c\u0430\u043a\u0435\u0434\u043e\u043d\u0438\u0458\u0430", BitMath.toInteger(19618), true, "MKD", "\u0434\u0435\u043d.", "Macedonian Denar", "\u0434\u0435\u043d\u0430\u0440", "MK"});
        regionData.put("mn", new Object[]{"MN", "MNG", "MNG", "Mongolia", "\u041c\u043e\u043d\u0433\u043e\u043b\u00a0\u0443\u043b\u0441", BitMath.toInteger(154), true, "MNT", "\u20ae", "Tugrik", "\u0422\u04e9\u0433\u0440\u04e9\u0433", "MN"});
        // Slots 1 and 2 usually hold the same string, but not here: getParentName gives "MAC" and
        // getAlternateName gives "MCO". The same split appears in "np" ("NPL"/"NEP"), "ro"
        // ("ROU"/"ROM"), "hsb-de" and "dsb-de" ("DEU"/"GER"), and "029" ("029"/"CAR").
        regionData.put("mo", new Object[]{"MO", "MAC", "MCO", "Macao S.A.R.", "\u6fb3\u9580\u7279\u5225\u884c\u653f\u5340", BitMath.toInteger(151), true, "MOP", "MOP", "Macao Pataca", "\u6fb3\u9580\u5e63", "MO"});
        regionData.put("mt", new Object[]{"MT", "MLT", "MLT", "Malta", "Malta", BitMath.toInteger(163), true, "EUR", "\u20ac", "Euro", "euro", "MT"});
        regionData.put("mv", new Object[]{"MV", "MDV", "MDV", "Maldives", "\u078b\u07a8\u0788\u07ac\u0780\u07a8 \u0783\u07a7\u0787\u07b0\u0796\u07ac", BitMath.toInteger(165), true, "MVR", "\u0783.", "Rufiyaa", "\u0783\u07aa\u078a\u07a8\u0794\u07a7", "MV"});
        regionData.put("mx", new Object[]{"MX", "MEX", "MEX", "Mexico", "M\u00e9xico", BitMath.toInteger(166), true, "MXN", "$", "Mexican Peso", "Peso", "MX"});
        regionData.put("my", new Object[]{"MY", "MYS", "MYS", "Malaysia", "Malaysia", BitMath.toInteger(167), true, "MYR", "RM", "Malaysian Ringgit", "Ringgit Malaysia", "MY"});
        regionData.put("ng", new Object[]{"NG", "NGA", "NGA", "Nigeria", "Nigeria", BitMath.toInteger(175), true, "NIO", "N", "Nigerian Naira", "Naira", "NG"});
        regionData.put("ni", new Object[]{"NI", "NIC", "NIC", "Nicaragua", "Nicaragua", BitMath.toInteger(182), true, "NIO", "C$", "Nicaraguan Cordoba Oro", "C\u00f3rdoba", "NI"});
        regionData.put("nl", new Object[]{"NL", "NLD", "NLD", "Netherlands", "Nederland", BitMath.toInteger(176), true, "EUR", "\u20ac", "Euro", "euro", "NL"});
        // Slot 4 is "Noreg". Ids 1044, 2068, 6203, 1083 and 4155 all map to "no" and so all report
        // "Noreg". The String constructor with "nb-NO" instead reads the record that holds
        // "Norge".
        regionData.put("no", new Object[]{"NO", "NOR", "NOR", "Norway", "Noreg", BitMath.toInteger(177), true, "NOK", "kr", "Norwegian Krone", "Norsk krone", "NO"});
        regionData.put("np", new Object[]{"NP", "NPL", "NEP", "Nepal", "\u0928\u0947\u092a\u093e\u0932", BitMath.toInteger(178), true, "NPR", "\u0930\u0941", "Nepalese Rupees", "\u0930\u0941\u092a\u0948\u092f\u093e\u0901", "NP"});
        regionData.put("nz", new Object[]{"NZ", "NZL", "NZL", "New Zealand", "New Zealand", BitMath.toInteger(183), true, "NZD", "$", "New Zealand Dollar", "New Zealand Dollar", "NZ"});
        regionData.put("om", new Object[]{"OM", "OMN", "OMN", "Oman", "\u0639\u0645\u0627\u0646", BitMath.toInteger(164), true, "OMR", "\u0631.\u0639.\u200f", "Omani Rial", "\u0631\u064a\u0627\u0644\u00a0\u0639\u0645\u0627\u0646\u064a", "OM"});
        regionData.put("pa", new Object[]{"PA", "PAN", "PAN", "Panama", "Panam\u00e1", BitMath.toInteger(192), true, "PAB", "B/.", "Panamanian Balboa", "Balboa", "PA"});
        regionData.put("pe", new Object[]{"PE", "PER", "PER", "Peru", "Per\u00fa", BitMath.toInteger(187), true, "PEN", "S/.", "Peruvian Nuevo Sol", "Nuevo Sol", "PE"});
        regionData.put("ph", new Object[]{"PH", "PHL", "PHL", "Republic of the Philippines", "Philippines", BitMath.toInteger(201), false, "PHP", "Php", "Philippine Peso", "Philippine Peso", "PH"});
        regionData.put("pk", new Object[]{"PK", "PAK", "PAK", "Islamic Republic of Pakistan", "\u067e\u0627\u06a9\u0633\u062a\u0627\u0646", BitMath.toInteger(190), true, "PKR", "Rs", "Pakistan Rupee", "\u0631\u0648\u067e\u064a\u0647", "PK"});
        regionData.put("pl", new Object[]{"PL", "POL", "POL", "Poland", "Polska", BitMath.toInteger(191), true, "PLN", "z\u0142", "Polish Zloty", "Z\u0142oty", "PL"});
        regionData.put("pr", new Object[]{"PR", "PRI", "PRI", "Puerto Rico", "Puerto Rico", BitMath.toInteger(202), true, "USD", "$", "US Dollar", "US Dollar", "PR"});
        regionData.put("pt", new Object[]{"PT", "PRT", "PRT", "Portugal", "Portugal", BitMath.toInteger(193), true, "EUR", "\u20ac", "Euro", "euro", "PT"});
        regionData.put("py", new Object[]{"PY", "PRY", "PRY", "Paraguay", "Paraguay", BitMath.toInteger(185), true, "PYG", "Gs", "Paraguay Guarani", "Guaran\u00ed", "PY"});
        regionData.put("qa", new Object[]{"QA", "QAT", "QAT", "Qatar", "\u0642\u0637\u0631", BitMath.toInteger(197), true, "QAR", "\u0631.\u0642.\u200f", "Qatari Rial", "\u0631\u064a\u0627\u0644\u00a0\u0642\u0637\u0631\u064a", "QA"});
        regionData.put("ro", new Object[]{"RO", "ROU", "ROM", "Romania", "Rom\u00e2nia", BitMath.toInteger(200), true, "RON", "lei", "Romanian Leu", "Leu", "RO"});
        regionData.put("rs", new Object[]{"RS", "SRB", "SRB", "Serbia", "Srbija", BitMath.toInteger(271), true, "RSD", "Din.", "Serbian Dinar", "dinar", "RS"});
        regionData.put("ru", new Object[]{"RU", "RUS", "RUS", "Russia", "\u0420\u043e\u0441\u0441\u0438\u044f", BitMath.toInteger(203), true, "RUB", "\u0440.", "Russian Ruble", "\u0440\u0443\u0431\u043b\u044c", "RU"});
        regionData.put("rw", new Object[]{"RW", "RWA", "RWA", "Rwanda", "Rwanda", BitMath.toInteger(204), true, "RWF", "RWF", "Rwandan Franc", "Ifaranga", "RW"});
        regionData.put("sa", new Object[]{"SA", "SAU", "SAU", "Saudi Arabia", "\u0627\u0644\u0645\u0645\u0644\u0643\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629", BitMath.toInteger(205), true, "SAR", "\u0631.\u0633.\u200f", "Saudi Riyal", "\u0631\u064a\u0627\u0644\u00a0\u0633\u0639\u0648\u062f\u064a", "SA"});
        regionData.put("se", new Object[]{"SE", "SWE", "SWE", "Sweden", "Sverige", BitMath.toInteger(221), true, "SEK", "kr", "Swedish Krona", "Svensk krona", "SE"});
        // Slot 6 is false for "sg" and "zh-sg" but true for "en-sg". So RegionInfo("SG") reports
        // false from getIsMetric while RegionInfo("en-SG") reports true. Ids 4100 and 18441 both
        // map to "sg" and report false.
        regionData.put("sg", new Object[]{"SG", "SGP", "SGP", "Singapore", "\u65b0\u52a0\u5761", BitMath.toInteger(215), false, "SGD", "$", "Singapore Dollar", "\u65b0\u5e01", "SG"});
        regionData.put("si", new Object[]{"SI", "SVN", "SVN", "Slovenia", "Slovenija", BitMath.toInteger(212), true, "EUR", "\u20ac", "Euro", "Euro", "SI"});
        regionData.put("sk", new Object[]{"SK", "SVK", "SVK", "Slovakia", "Slovensk\u00e1 republika", BitMath.toInteger(143), true, "EUR", "\u20ac", "Euro", "euro", "SK"});
        regionData.put("sn", new Object[]{"SN", "SEN", "SEN", "Senegal", "S\u00e9n\u00e9gal", BitMath.toInteger(210), true, "XOF", "XOF", "XOF Senegal", "XOF Senegal", "SN"});
        regionData.put("sv", new Object[]{"SV", "SLV", "SLV", "El Salvador", "El Salvador", BitMath.toInteger(72), true, "USD", "$", "US Dollar", "US Dolar", "SV"});
        regionData.put("sy", new Object[]{"SY", "SYR", "SYR", "Syria", "\u0633\u0648\u0631\u064a\u0627", BitMath.toInteger(222), true, "SYP", "\u0644.\u0633.\u200f", "Syrian Pound", "\u0644\u064a\u0631\u0629 \u0633\u0648\u0631\u064a", "SY"});
        regionData.put("th", new Object[]{"TH", "THA", "THA", "Thailand", "\u0e44\u0e17\u0e22", BitMath.toInteger(227), true, "THB", "\u0e3f", "Thai Baht", "\u0e1a\u0e32\u0e17", "TH"});
        regionData.put("tj", new Object[]{"TJ", "TAJ", "TAJ", "Tajikistan", "\u0422\u043e\u04b7\u0438\u043a\u0438\u0441\u0442\u043e\u043d", BitMath.toInteger(228), true, "TJS", "\u0442.\u0440.", "Ruble", "\u0440\u0443\u0431\u043b", "TJ"});
        regionData.put("tm", new Object[]{"TM", "TKM", "TKM", "Turkmenistan", "T\u00fcrkmenistan", BitMath.toInteger(238), true, "TMT", "m.", "Turkmen manat", "manat", "TM"});
        regionData.put("tn", new Object[]{"TN", "TUN", "TUN", "Tunisia", "\u062a\u0648\u0646\u0633", BitMath.toInteger(234), true, "TND", "\u062f.\u062a.\u200f", "Tunisian Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u062a\u0648\u0646\u0633\u064a", "TN"});
        regionData.put("tr", new Object[]{"TR", "TUR", "TUR", "Turkey", "T\u00fcrkiye", BitMath.toInteger(235), true, "TRY", "TL", "Turkish Lira", "T\u00fcrk Liras\u0131", "TR"});
        regionData.put("tt", new Object[]{"TT", "TTO", "TTO", "Trinidad and Tobago", "Trinidad y Tobago", BitMath.toInteger(225), true, "TTD", "TT$", "Trinidad Dollar", "Trinidad Dollar", "TT"});
        regionData.put("tw", new Object[]{"TW", "TWN", "TWN", "Taiwan", "\u53f0\u7063", BitMath.toInteger(237), true, "TWD", "NT$", "New Taiwan Dollar", "\u65b0\u53f0\u5e63", "TW"});
        regionData.put("ua", new Object[]{"UA", "UKR", "UKR", "Ukraine", "\u0423\u043a\u0440\u0430\u0457\u043d\u0430", BitMath.toInteger(241), true, "UAH", "\u20b4", "Ukrainian Grivna", "\u0433\u0440\u0438\u0432\u043d\u044f", "UA"});
        // Ids 1033 and 21514 both map to "us". RegionInfo(1033) therefore equals RegionInfo("US"):
        // both have slot 11 "US". It does not equal RegionInfo("en-US"), whose slot 11 is "en-US".
        regionData.put("us", new Object[]{"US", "USA", "USA", "United States", "United States", BitMath.toInteger(244), false, "USD", "$", "US Dollar", "US Dollar", "US"});
        regionData.put("uy", new Object[]{"UY", "URY", "URY", "Uruguay", "Uruguay", BitMath.toInteger(246), true, "UYU", "$U", "Peso Uruguayo", "Peso", "UY"});
        regionData.put("uz", new Object[]{"UZ", "UZB", "UZB", "Uzbekistan", "\u040e\u0437\u0431\u0435\u043a\u0438\u0441\u0442\u043e\u043d\u00a0\u0420\u0435\u0441\u043f\u0443\u0431\u043b\u0438\u043a\u0430\u0441\u0438", BitMath.toInteger(247), true, "UZS", "\u0441\u045e\u043c", "Uzbekistan Som", "\u0441\u045e\u043c", "UZ"});
        regionData.put("ve", new Object[]{"VE", "VEN", "VEN", "Bolivarian Republic of Venezuela", "Republica Bolivariana de Venezuela", BitMath.toInteger(249), true, "VEF", "Bs. F.", "Venezuelan Bolivar", "Bol\u00edvar", "VE"});
        regionData.put("vn", new Object[]{"VN", "VNM", "VNM", "Vietnam", "Vi\u1ec7t Nam", BitMath.toInteger(251), true, "VND", "\u20ab", "Vietnamese Dong", "\u0110\u00f4\u0300ng", "VN"});
        regionData.put("ye", new Object[]{"YE", "YEM", "YEM", "Yemen", "\u0627\u0644\u064a\u0645\u0646", BitMath.toInteger(261), true, "YER", "\u0631.\u064a.\u200f", "Yemeni Rial", "\u0631\u064a\u0627\u0644\u00a0\u064a\u0645\u0646\u064a", "YE"});
        regionData.put("za", new Object[]{"ZA", "ZAF", "ZAF", "South Africa", "Suid Afrika", BitMath.toInteger(209), true, "ZAR", "R", "South African Rand", "Rand", "ZA"});
        regionData.put("zw", new Object[]{"ZW", "ZWE", "ZWE", "Zimbabwe", "Zimbabwe", BitMath.toInteger(264), false, "ZWL", "Z$", "Zimbabwe Dollar", "Zimbabwe Dollar", "ZW"});
        // This is the last record keyed by a region code alone. Every codesByLcid value used by
        // the int constructor points at one of these region-only keys or at "029".
        regionData.put("cs", new Object[]{"CS", "SCG", "SCG", "Serbia and Montenegro (Former)", "\u0421\u0440\u0431\u0438\u0458\u0430 \u0438 \u0426\u0440\u043d\u0430 \u0413\u043e\u0440\u0430 (\u041f\u0440\u0435\u0442\u0445\u043e\u0434\u043d\u043e)", BitMath.toInteger(269), true, "CSD", "\u0414\u0438\u043d.", "Serbian Dinar", "\u0434\u0438\u043d\u0430\u0440", "CS"});
        // From here on, keys are lower-cased culture names, some with a script part such as
        // "tg-cyrl-tj". Only the String constructor reaches the hyphenated keys. The int
        // constructor looks up codesByLcid values, which contain no hyphen, or the text after the
        // last hyphen. Slot 11 keeps the culture name in its original case, for example "ar-SA",
        // while slots 0 to 10 here match the "sa" record.
        regionData.put("ar-sa", new Object[]{"SA", "SAU", "SAU", "Saudi Arabia", "\u0627\u0644\u0645\u0645\u0644\u0643\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629", BitMath.toInteger(205), true, "SAR", "\u0631.\u0633.\u200f", "Saudi Riyal", "\u0631\u064a\u0627\u0644\u00a0\u0633\u0639\u0648\u062f\u064a", "ar-SA"});
        regionData.put("bg-bg", new Object[]{"BG", "BGR", "BGR", "Bulgaria", "\u0411\u044a\u043b\u0433\u0430\u0440\u0438\u044f", BitMath.toInteger(35), true, "BGN", "\u043b\u0432.", "Bulgarian Lev", "\u0411\u044a\u043b\u0433\u0430\u0440\u0438\u044f \u043b\u0435\u0432", "bg-BG"});
        // Culture entries may differ from their region entry in the native-language slots 4 and
        // 10. "ca-es" gives "Espanya" from getTwoLetterCode, "eu-es" gives "Espainia", and
        // RegionInfo("ES") gives whatever is stored under "es".
        regionData.put("ca-es", new Object[]{"ES", "ESP", "ESP", "Spain", "Espanya", BitMath.toInteger(217), true, "EUR", "\u20ac", "Euro", "euro", "ca-ES"});
        regionData.put("zh-tw", new Object[]{"TW", "TWN", "TWN", "Taiwan", "\u53f0\u7063", BitMath.toInteger(237), true, "TWD", "NT$", "New Taiwan Dollar", "\u65b0\u53f0\u5e63", "zh-TW"});
        regionData.put("cs-cz", new Object[]{"CZ", "CZE", "CZE", "Czech Republic", "\u010cesk\u00e1\u00a0republika", BitMath.toInteger(75), true, "CZK", "K\u010d", "Czech Koruna", "Koruna \u010cesk\u00e1", "cs-CZ"});
        regionData.put("da-dk", new Object[]{"DK", "DNK", "DNK", "Denmark", "Danmark", BitMath.toInteger(61), true, "DKK", "kr.", "Danish Krone", "Dansk krone", "da-DK"});
        regionData.put("de-de", new Object[]{"DE", "DEU", "DEU", "Germany", "Deutschland", BitMath.toInteger(94), true, "EUR", "\u20ac", "Euro", "Euro", "de-DE"});
        regionData.put("el-gr", new Object[]{"GR", "GRC", "GRC", "Greece", "\u0395\u03bb\u03bb\u03ac\u03b4\u03b1", BitMath.toInteger(98), true, "EUR", "\u20ac", "Euro", "\u03b5\u03c5\u03c1\u03ce", "el-GR"});
        // RegionInfo("en-US") returns the same slots 0 to 10 as RegionInfo("US"), but the two are
        // unequal and hash differently, because getCode yields "en-US" versus "US".
        regionData.put("en-us", new Object[]{"US", "USA", "USA", "United States", "United States", BitMath.toInteger(244), false, "USD", "$", "US Dollar", "US Dollar", "en-US"});
        regionData.put("fi-fi", new Object[]{"FI", "FIN", "FIN", "Finland", "Suomi", BitMath.toInteger(77), true, "EUR", "\u20ac", "Euro", "euro", "fi-FI"});
        regionData.put("fr-fr", new Object[]{"FR", "FRA", "FRA", "France", "France", BitMath.toInteger(84), true, "EUR", "\u20ac", "Euro", "euro", "fr-FR"});
        regionData.put("he-il", new Object[]{"IL", "ISR", "ISR", "Israel", "\u05d9\u05e9\u05e8\u05d0\u05dc", BitMath.toInteger(117), true, "ILS", "\u20aa", "Israeli New Shekel", "\u05e9\u05e7\u05dc \u05d7\u05d3\u05e9", "he-IL"});
        regionData.put("hu-hu", new Object[]{"HU", "HUN", "HUN", "Hungary", "Magyarorsz\u00e1g", BitMath.toInteger(109), true, "HUF", "Ft", "Hungarian Forint", "forint", "hu-HU"});
        regionData.put("is-is", new Object[]{"IS", "ISL", "ISL", "Iceland", "\u00cdsland", BitMath.toInteger(110), true, "ISK", "kr.", "Icelandic Krona", "Kr\u00f3na", "is-IS"});
        regionData.put("it-it", new Object[]{"IT", "ITA", "ITA", "Italy", "Italia", BitMath.toInteger(118), true, "EUR", "\u20ac", "Euro", "euro", "it-IT"});
        regionData.put("ja-jp", new Object[]{"JP", "JPN", "JPN", "Japan", "\u65e5\u672c", BitMath.toInteger(122), true, "JPY", "\u00a5", "Japanese Yen", "\u5186", "ja-JP"});
        regionData.put("ko-kr", new Object[]{"KR", "KOR", "KOR", "Korea", "\ub300\ud55c\ubbfc\uad6d", BitMath.toInteger(134), true, "KRW", "\u20a9", "Korean Won", "\uc6d0", "ko-KR"});
        regionData.put("nl-nl", new Object[]{"NL", "NLD", "NLD", "Netherlands", "Nederland", BitMath.toInteger(176), true, "EUR", "\u20ac", "Euro", "euro", "nl-NL"});
        regionData.put("nb-no", new Object[]{"NO", "NOR", "NOR", "Norway", "Norge", BitMath.toInteger(177), true, "NOK", "kr", "Norwegian Krone", "Norsk krone", "nb-NO"});
        regionData.put("pl-pl", new Object[]{"PL", "POL", "POL", "Poland", "Polska", BitMath.toInteger(191), true, "PLN", "z\u0142", "Polish Zloty", "Z\u0142oty", "pl-PL"});
        regionData.put("pt-br", new Object[]{"BR", "BRA", "BRA", "Brazil", "Brasil", BitMath.toInteger(32), true, "BRL", "R$", "Real", "Real", "pt-BR"});
        regionData.put("rm-ch", new Object[]{"CH", "CHE", "CHE", "Switzerland", "Svizra", BitMath.toInteger(223), true, "CHF", "fr.", "Swiss Franc", "Franc svizzer", "rm-CH"});
        regionData.put("ro-ro", new Object[]{"RO", "ROU", "ROM", "Romania", "Rom\u00e2nia", BitMath.toInteger(200), true, "RON", "lei", "Romanian Leu", "Leu", "ro-RO"});
        regionData.put("ru-ru", new Object[]{"RU", "RUS", "RUS", "Russia", "\u0420\u043e\u0441\u0441\u0438\u044f", BitMath.toInteger(203), true, "RUB", "\u0440.", "Russian Ruble", "\u0440\u0443\u0431\u043b\u044c", "ru-RU"});
        regionData.put("hr-hr", new Object[]{"HR", "HRV", "HRV", "Croatia", "Hrvatska", BitMath.toInteger(108), true, "HRK", "kn", "Croatian Kuna", "hrvatska kuna", "hr-HR"});
        regionData.put("sk-sk", new Object[]{"SK", "SVK", "SVK", "Slovakia", "Slovensk\u00e1 republika", BitMath.toInteger(143), true, "EUR", "\u20ac", "Euro", "euro", "sk-SK"});
        regionData.put("sq-al", new Object[]{"AL", "ALB", "ALB", "Albania", "Shqip\u00ebria", BitMath.toInteger(6), true, "ALL", "Lek", "Albanian Lek", "Lek", "sq-AL"});
        regionData.put("sv-se", new Object[]{"SE", "SWE", "SWE", "Sweden", "Sverige", BitMath.toInteger(221), true, "SEK", "kr", "Swedish Krona", "Svensk krona", "sv-SE"});
        regionData.put("th-th", new Object[]{"TH", "THA", "THA", "Thailand", "\u0e44\u0e17\u0e22", BitMath.toInteger(227), true, "THB", "\u0e3f", "Thai Baht", "\u0e1a\u0e32\u0e17", "th-TH"});
        regionData.put("tr-tr", new Object[]{"TR", "TUR", "TUR", "Turkey", "T\u00fcrkiye", BitMath.toInteger(235), true, "TRY", "TL", "Turkish Lira", "T\u00fcrk Liras\u0131", "tr-TR"});
        regionData.put("ur-pk", new Object[]{"PK", "PAK", "PAK", "Islamic Republic of Pakistan", "\u067e\u0627\u06a9\u0633\u062a\u0627\u0646", BitMath.toInteger(190), true, "PKR", "Rs", "Pakistan Rupee", "\u0631\u0648\u067e\u064a\u0647", "ur-PK"});
        regionData.put("id-id", new Object[]{"ID", "IDN", "IDN", "Indonesia", "Indonesia", BitMath.toInteger(111), true, "IDR", "Rp", "Indonesian Rupiah", "Rupiah", "id-ID"});
        regionData.put("uk-ua", new Object[]{"UA", "UKR", "UKR", "Ukraine", "\u0423\u043a\u0440\u0430\u0457\u043d\u0430", BitMath.toInteger(241), true, "UAH", "\u20b4", "Ukrainian Grivna", "\u0433\u0440\u0438\u0432\u043d\u044f", "uk-UA"});
        regionData.put("be-by", new Object[]{"BY", "BLR", "BLR", "Belarus", "\u0411\u0435\u043b\u0430\u0440\u0443\u0441\u044c", BitMath.toInteger(29), true, "BYR", "\u0440.", "Belarusian Ruble", "\u0440\u0443\u0431\u043b\u044c", "be-BY"});
        regionData.put("sl-si", new Object[]{"SI", "SVN", "SVN", "Slovenia", "Slovenija", BitMath.toInteger(212), true, "EUR", "\u20ac", "Euro", "Euro", "sl-SI"});
        regionData.put("et-ee", new Object[]{"EE", "EST", "EST", "Estonia", "Eesti", BitMath.toInteger(70), true, "EEK", "kr", "Estonian Kroon", "Kroon", "et-EE"});
        regionData.put("lv-lv", new Object[]{"LV", "LVA", "LVA", "Latvia", "Latvija", BitMath.toInteger(140), true, "LVL", "Ls", "Latvian Lats", "Lats", "lv-LV"});
        regionData.put("lt-lt", new Object[]{"LT", "LTU", "LTU", "Lithuania", "Lietuva", BitMath.toInteger(141), true, "LTL", "Lt", "Lithuanian Litas", "Litas", "lt-LT"});
        // The three-part key is reached by RegionInfo("tg-Cyrl-TJ") in any letter case, since the
        // argument is lower-cased. The id 1064 does not reach it: codesByLcid maps 1064 to "tj".
        regionData.put("tg-cyrl-tj", new Object[]{"TJ", "TAJ", "TAJ", "Tajikistan", "\u0422\u043e\u04b7\u0438\u043a\u0438\u0441\u0442\u043e\u043d", BitMath.toInteger(228), true, "TJS", "\u0442.\u0440.", "Ruble", "\u0440\u0443\u0431\u043b", "tg-Cyrl-TJ"});
        regionData.put("fa-ir", new Object[]{"IR", "IRN", "IRN", "Iran", "\u0627\u06cc\u0631\u0627\u0646", BitMath.toInteger(116), true, "IRR", "\u0631\u064a\u0627\u0644", "Iranian Rial", "\u0631\u0649\u0627\u0644", "fa-IR"});
        regionData.put("vi-vn", new Object[]{"VN", "VNM", "VNM", "Vietnam", "Vi\u1ec7t Nam", BitMath.toInteger(251), true, "VND", "\u20ab", "Vietnamese Dong", "\u0110\u00f4\u0300ng", "vi-VN"});
        regionData.put("hy-am", new Object[]{"AM", "ARM", "ARM", "Armenia", "\u0540\u0561\u0575\u0561\u057d\u057f\u0561\u0576", BitMath.toInteger(7), true, "AMD", "\u0564\u0580.", "Armenian Dram", "\u0564\u0580\u0561\u0574", "hy-AM"});
        regionData.put("az-latn-az", new Object[]{"AZ", "AZE", "AZE", "Azerbaijan", "Az\u0259rbaycan", BitMath.toInteger(5), true, "AZN", "man.", "Azerbaijanian Manat", "manat", "az-Latn-AZ"});
        regionData.put("eu-es", new Object[]{"ES", "ESP", "ESP", "Spain", "Espainia", BitMath.toInteger(217), true, "EUR", "\u20ac", "Euro", "euro", "eu-ES"});
        // Slot 2 holds "GER" here, while "de" and "de-de" hold "DEU". getAlternateName therefore
        // depends on whether the instance came from "hsb-DE" or from "DE".
        regionData.put("hsb-de", new Object[]{"DE", "DEU", "GER", "Germany", "N\u011bmska", BitMath.toInteger(94), true, "EUR", "\u20ac", "Euro", "Euro", "hsb-DE"});
        regionData.put("mk-mk", new Object[]{"MK", "MKD", "MKD", "Macedonia (FYROM)", "\u041c\u0430\u043a\u0435\u0434\u043e\u043d\u0438\u0458\u0430", BitMath.toInteger(19618), true, "MKD", "\u0434\u0435\u043d.", "Macedonian Denar", "\u0434\u0435\u043d\u0430\u0440", "mk-MK"});
        regionData.put("tn-za", new Object[]{"ZA", "ZAF", "ZAF", "South Africa", "Aforika Borwa", BitMath.toInteger(209), true, "ZAR", "R", "South African Rand", "Rand", "tn-ZA"});
        regionData.put("xh-za", new Object[]{"ZA", "ZAF", "ZAF", "South Africa", "uMzantsi Afrika", BitMath.toInteger(209), true, "ZAR", "R", "South African Rand", "Rand", "xh-ZA"});
        regionData.put("zu-za", new Object[]{"ZA", "ZAF", "ZAF", "South Africa", "iNingizimu Afrika", BitMath.toInteger(209), true, "ZAR", "R", "South African Rand", "Rand", "zu-ZA"});
        regionData.put("af-za", new Object[]{"ZA", "ZAF", "ZAF", "South Africa", "Suid Afrika", BitMath.toInteger(209), true, "ZAR", "R", "South African Rand", "Rand", "af-ZA"});
        regionData.put("ka-ge", new Object[]{"GE", "GEO", "GEO", "Georgia", "\u10e1\u10d0\u10e5\u10d0\u10e0\u10d7\u10d5\u10d4\u10da\u10dd", BitMath.toInteger(88), true, "GEL", "Lari", "Lari", "\u10da\u10d0\u10e0\u10d8", "ka-GE"});
        regionData.put("fo-fo", new Object[]{"FO", "FRO", "FRO", "Faroe Islands", "F\u00f8royar", BitMath.toInteger(81), true, "DKK", "kr.", "Danish Krone", "Dansk krone", "fo-FO"});
        regionData.put("hi-in", new Object[]{"IN", "IND", "IND", "India", "\u092d\u093e\u0930\u0924", BitMath.toInteger(113), true, "INR", "\u0930\u0941", "Indian Rupee", "\u0930\u0941\u092a\u092f\u093e", "hi-IN"});
        regionData.put("mt-mt", new Object[]{"MT", "MLT", "MLT", "Malta", "Malta", BitMath.toInteger(163), true, "EUR", "\u20ac", "Euro", "euro", "mt-MT"});
        regionData.put("se-no", new Object[]{"NO", "NOR", "NOR", "Norway", "Norga", BitMath.toInteger(177), true, "NOK", "kr", "Norwegian Krone", "kruvdno", "se-NO"});
        regionData.put("ms-my", new Object[]{"MY", "MYS", "MYS", "Malaysia", "Malaysia", BitMath.toInteger(167), true, "MYR", "RM", "Malaysian Ringgit", "Ringgit Malaysia", "ms-MY"});
        regionData.put("kk-kz", new Object[]{"KZ", "KAZ", "KAZ", "Kazakhstan", "\u049a\u0430\u0437\u0430\u049b\u0441\u0442\u0430\u043d", BitMath.toInteger(137), true, "KZT", "\u0422", "Tenge", "\u0422", "kk-KZ"});
        regionData.put("ky-kg", new Object[]{"KG", "KGZ", "KGZ", "Kyrgyzstan", "\u041a\u044b\u0440\u0433\u044b\u0437\u0441\u0442\u0430\u043d", BitMath.toInteger(130), true, "KGS", "\u0441\u043e\u043c", "som", "\u0441\u043e\u043c", "ky-KG"});
        // Slot 6 is false here, matching "ke". RegionInfo("sw-KE") and RegionInfo(1089), which
        // codesByLcid maps to "ke", both report false from getIsMetric.
        regionData.put("sw-ke", new Object[]{"KE", "KEN", "KEN", "Kenya", "Kenya", BitMath.toInteger(129), false, "KES", "S", "Kenyan Shilling", "Shilingi", "sw-KE"});
        regionData.put("tk-tm", new Object[]{"TM", "TKM", "TKM", "Turkmenistan", "T\u00fcrkmenistan", BitMath.toInteger(238), true, "TMT", "m.", "Turkmen manat", "manat", "tk-TM"});
        regionData.put("uz-latn-uz", new Object[]{"UZ", "UZB", "UZB", "Uzbekistan", "U'zbekiston Respublikasi", BitMath.toInteger(247), true, "UZS", "so'm", "Uzbekistan Som", "so\u2018m", "uz-Latn-UZ"});
        regionData.put("tt-ru", new Object[]{"RU", "RUS", "RUS", "Russia", "\u0420\u043e\u0441\u0441\u0438\u044f", BitMath.toInteger(203), true, "RUB", "\u0440.", "Russian Ruble", "\u0440\u0443\u0431\u043b\u044c", "tt-RU"});
        regionData.put("bn-in", new Object[]{"IN", "IND", "IND", "India", "\u09ad\u09be\u09b0\u09a4", BitMath.toInteger(113), true, "INR", "\u099f\u09be", "Indian Rupee", "\u099f\u09be\u0995\u09be", "bn-IN"});
        regionData.put("pa-in", new Object[]{"IN", "IND", "IND", "India", "\u0a2d\u0a3e\u0a30\u0a24", BitMath.toInteger(113), true, "INR", "\u0a30\u0a41", "Indian Rupee", "\u0a30\u0a41\u0a2a\u0a3f\u0a06", "pa-IN"});
        regionData.put("gu-in", new Object[]{"IN", "IND", "IND", "India", "\u0aad\u0abe\u0ab0\u0aa4", BitMath.toInteger(113), true, "INR", "\u0ab0\u0ac2", "Indian Rupee", "\u0ab0\u0ac2\u0aaa\u0abf\u0aaf\u0acb", "gu-IN"});
        regionData.put("or-in", new Object[]{"IN", "IND", "IND", "India", "\u0b2d\u0b3e\u0b30\u0b24", BitMath.toInteger(113), true, "INR", "\u0b1f", "Indian Rupee", "\u0b1f\u0b19\u0b4d\u0b15\u0b3e", "or-IN"});
        regionData.put("ta-in", new Object[]{"IN", "IND", "IND", "India", "\u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe", BitMath.toInteger(113), true, "INR", "\u0bb0\u0bc2", "Indian Rupee", "\u0bb0\u0bc2\u0baa\u0bbe\u0baf\u0bcd", "ta-IN"});
        regionData.put("te-in", new Object[]{"IN", "IND", "IND", "India", "\u0c2d\u0c3e\u0c30\u0c24\u00a0\u0c26\u0c47\u0c36\u0c02", BitMath.toInteger(113), true, "INR", "\u0c30\u0c42", "Indian Rupee", "\u0c30\u0c42\u0c2a\u0c3e\u0c2f\u0c3f", "te-IN"});
        regionData.put("kn-in", new Object[]{"IN", "IND", "IND", "India", "\u0cad\u0cbe\u0cb0\u0ca4", BitMath.toInteger(113), true, "INR", "\u0cb0\u0cc2", "Indian Rupee", "\u0cb0\u0cc2\u0caa\u0cbe\u0caf\u0cbf", "kn-IN"});
        regionData.put("ml-in", new Object[]{"IN", "IND", "IND", "India", "\u0d2d\u0d3e\u0d30\u0d24\u0d02", BitMath.toInteger(113), true, "INR", "\u0d15", "Indian Rupee", "\u0d30\u0d42\u0d2a", "ml-IN"});
        regionData.put("as-in", new Object[]{"IN", "IND", "IND", "India", "\u09ad\u09be\u09f0\u09a4", BitMath.toInteger(113), true, "INR", "\u099f", "Indian Rupee", "\u099f\u0995\u09be", "as-IN"});
        regionData.put("mr-in", new Object[]{"IN", "IND", "IND", "India", "\u092d\u093e\u0930\u0924", BitMath.toInteger(113), true, "INR", "\u0930\u0941", "Indian Rupee", "\u0930\u0941\u092a\u092f\u093e", "mr-IN"});
        regionData.put("sa-in", new Object[]{"IN", "IND", "IND", "India", "\u092d\u093e\u0930\u0924\u092e\u094d", BitMath.toInteger(113), true, "INR", "\u0930\u0941", "Indian Rupee", "\u0930\u0941\u094d\u092f\u0915\u092e\u094d", "sa-IN"});
        regionData.put("mn-mn", new Object[]{"MN", "MNG", "MNG", "Mongolia", "\u041c\u043e\u043d\u0433\u043e\u043b\u00a0\u0443\u043b\u0441", BitMath.toInteger(154), true, "MNT", "\u20ae", "Tugrik", "\u0422\u04e9\u0433\u0440\u04e9\u0433", "mn-MN"});
        regionData.put("bo-cn", new Object[]{"CN", "CHN", "CHN", "People's Republic of China", "\u0f40\u0fb2\u0f74\u0f44\u0f0b\u0f67\u0fad\u0f0b\u0f58\u0f72\u0f0b\u0f51\u0f58\u0f44\u0f66\u0f0b\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f58\u0f50\u0f74\u0f53\u0f0b\u0f62\u0f92\u0fb1\u0f63\u0f0b\u0f41\u0f56\u0f0d", BitMath.toInteger(45), true, "CNY", "\u00a5", "PRC Renminbi", "\u0f58\u0f72\u0f0b\u0f51\u0f58\u0f44\u0f66\u0f0b\u0f64\u0f7c\u0f42\u0f0b\u0f66\u0f92\u0f7c\u0f6a\u0f0d", "bo-CN"});
        regionData.put("cy-gb", new Object[]{"GB", "GBR", "GBR", "United Kingdom", "y Deyrnas Unedig", BitMath.toInteger(242), true, "GBP", "\u00a3", "UK Pound Sterling", "UK Pound Sterling", "cy-GB"});
        regionData.put("km-kh", new Object[]{"KH", "KHM", "KHM", "Cambodia", "\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6", BitMath.toInteger(40), true, "KHR", "\u17db", "Riel", "x179A\u17c0\u179b", "km-KH"});
        regionData.put("lo-la", new Object[]{"LA", "LAO", "LAO", "Lao P.D.R.", "\u0eaa.\u0e9b.\u0e9b. \u0ea5\u0eb2\u0ea7", BitMath.toInteger(138), true, "LAK", "\u20ad", "Kip", "\u0e81\u0eb5\u0e9a", "lo-LA"});
        regionData.put("gl-es", new Object[]{"ES", "ESP", "ESP", "Spain", "Espa\u00f1a", BitMath.toInteger(217), true, "EUR", "\u20ac", "Euro", "euro", "gl-ES"});
        regionData.put("kok-in", new Object[]{"IN", "IND", "IND", "India", "\u092d\u093e\u0930\u0924", BitMath.toInteger(113), true, "INR", "\u0930\u0941", "Indian Rupee", "\u0930\u0941\u092a\u092f", "kok-IN"});
        regionData.put("syr-sy", new Object[]{"SY", "SYR", "SYR", "Syria", "\u0633\u0648\u0631\u064a\u0627", BitMath.toInteger(222), true, "SYP", "\u0644.\u0633.\u200f", "Syrian Pound", "\u062c\u0646\u064a\u0647\u00a0\u0633\u0648\u0631\u064a", "syr-SY"});
        regionData.put("si-lk", new Object[]{"LK", "LKA", "LKA", "Sri Lanka", "\u0dc1\u0dca\u200d\u0dbb\u0dd3 \u0dbd\u0d82\u0d9a\u0dcf", BitMath.toInteger(42), true, "LKR", "\u0dbb\u0dd4.", "Sri Lanka Rupee", "\u0dbb\u0dd4\u0db4\u0dd2\u0dba\u0dbd\u0dca", "si-LK"});
        regionData.put("iu-cans-ca", new Object[]{"CA", "CAN", "CAN", "Canada", "\u1472\u14c7\u1455", BitMath.toInteger(39), true, "CAD", "$", "Canadian Dollar", "\u1472\u14c7\u1455\u1405\u1449 \u146e\u14c7\u1405\u152d\u1593", "iu-Cans-CA"});
        regionData.put("am-et", new Object[]{"ET", "ETH", "ETH", "Ethiopia", "\u12a2\u1275\u12ee\u1335\u12eb", BitMath.toInteger(73), true, "ETB", "ETB", "Ethiopian Birr", "\u1265\u122d", "am-ET"});
        regionData.put("ne-np", new Object[]{"NP", "NPL", "NEP", "Nepal", "\u0928\u0947\u092a\u093e\u0932", BitMath.toInteger(178), true, "NPR", "\u0930\u0941", "Nepalese Rupees", "\u0930\u0941\u092a\u0948\u092f\u093e\u0901", "ne-NP"});
        regionData.put("fy-nl", new Object[]{"NL", "NLD", "NLD", "Netherlands", "Nederl\u00e2n", BitMath.toInteger(176), true, "EUR", "\u20ac", "Euro", "euro", "fy-NL"});
        regionData.put("ps-af", new Object[]{"AF", "AFG", "AFG", "Afghanistan", "\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646", BitMath.toInteger(3), true, "AFN", "\u060b", "Afghani", "\u0627\u0641\u063a\u0627\u0646\u0649", "ps-AF"});
        // This culture record does not copy the "ph" record exactly. Slot 3 is "Philippines"
        // rather than "Republic of the Philippines", and slot 8 is "PhP" rather than "Php".
        // getName and getDisplayName for "fil-PH" therefore differ from those for "PH".
        regionData.put("fil-ph", new Object[]{"PH", "PHL", "PHL", "Philippines", "Pilipinas", BitMath.toInteger(201), false, "PHP", "PhP", "Philippine Peso", "Philippine Peso", "fil-PH"});
        regionData.put("dv-mv", new Object[]{"MV", "MDV", "MDV", "Maldives", "\u078b\u07a8\u0788\u07ac\u0780\u07a8 \u0783\u07a7\u0787\u07b0\u0796\u07ac", BitMath.toInteger(165), true, "MVR", "\u0783.", "Rufiyaa", "\u0783\u07aa\u078a\u07a8\u0794\u07a7", "dv-MV"});
        regionData.put("ha-latn-ng", new Object[]{"NG", "NGA", "NGA", "Nigeria", "Nigeria", BitMath.toInteger(175), true, "NIO", "N", "Nigerian Naira", "Naira", "ha-Latn-NG"});
        regionData.put("yo-ng", new Object[]{"NG", "NGA", "NGA", "Nigeria", "Nigeria", BitMath.toInteger(175), true, "NIO", "N", "Nigerian Naira", "Naira", "yo-NG"});
        regionData.put("quz-bo", new Object[]{"BO", "BOL", "BOL", "Bolivia", "Bolivia Suyu", BitMath.toInteger(26), true, "BOB", "$b", "Boliviano", "Boliviano", "quz-BO"});
        regionData.put("nso-za", new Object[]{"ZA", "ZAF", "ZAF", "South Africa", "Afrika Borwa", BitMath.toInteger(209), true, "ZAR", "R", "South African Rand", "Rand", "nso-ZA"});
        regionData.put("ba-ru", new Object[]{"RU", "RUS", "RUS", "Russia", "\u0420\u043e\u0441\u0441\u0438\u044f", BitMath.toInteger(203), true, "RUB", "\u04bb.", "Russian Ruble", "\u04bb\u0443\u043c", "ba-RU"});
        regionData.put("lb-lu", new Object[]{"LU", "LUX", "LUX", "Luxembourg", "Luxembourg", BitMath.toInteger(147), true, "EUR", "\u20ac", "Euro", "euro", "lb-LU"});
        regionData.put("kl-gl", new Object[]{"GL", "GRL", "GRL", "Greenland", "Kalaallit Nunaat", BitMath.toInteger(93), true, "DKK", "kr.", "Danish Krone", "korunni", "kl-GL"});
        regionData.put("ig-ng", new Object[]{"NG", "NGA", "NGA", "Nigeria", "Nigeria", BitMath.toInteger(175), true, "NIO", "N", "Nigerian Naira", "Naira", "ig-NG"});
        regionData.put("ii-cn", new Object[]{"CN", "CHN", "CHN", "People's Republic of China", "\ua34f\ua278\ua3d3\ua0b1\ua1ed\ua27c\ua1e9", BitMath.toInteger(45), true, "CNY", "\u00a5", "PRC Renminbi", "\ua386\ua0c0", "ii-CN"});
        regionData.put("arn-cl", new Object[]{"CL", "CHL", "CHL", "Chile", "Chile", BitMath.toInteger(46), true, "CLP", "$", "Chilean Peso", "Peso", "arn-CL"});
        // Slot 6 is false here, while "ca", "en-ca" and "fr-ca" hold true. RegionInfo("moh-CA") is
        // the one Canadian key that reports false from getIsMetric.
        regionData.put("moh-ca", new Object[]{"CA", "CAN", "CAN", "Canada", "Canada", BitMath.toInteger(39), false, "CAD", "$", "Canadian Dollar", "Canadian Dollar", "moh-CA"});
        regionData.put("br-fr", new Object[]{"FR", "FRA", "FRA", "France", "Fra\u00f1s", BitMath.toInteger(84), true, "EUR", "\u20ac", "Euro", "euro", "br-FR"});
        regionData.put("ug-cn", new Object[]{"CN", "CHN", "CHN", "People's Republic of China", "\u062c\u06c7\u06ad\u062e\u06c7\u0627 \u062e\u06d5\u0644\u0642 \u062c\u06c7\u0645\u06be\u06c7\u0631\u0649\u064a\u0649\u062a\u0649", BitMath.toInteger(45), true, "CNY", "\u00a5", "PRC Renminbi", "\u062e\u06d5\u0644\u0642 \u067e\u06c7\u0644\u0649", "ug-CN"});
        regionData.put("mi-nz", new Object[]{"NZ", "NZL", "NZL", "New Zealand", "Aotearoa", BitMath.toInteger(183), true, "NZD", "$", "New Zealand Dollar", "t\u0101ra", "mi-NZ"});
        regionData.put("oc-fr", new Object[]{"FR", "FRA", "FRA", "France", "Fran\u00e7a", BitMath.toInteger(84), true, "EUR", "\u20ac", "Euro", "euro", "oc-FR"});
        regionData.put("co-fr", new Object[]{"FR", "FRA", "FRA", "France", "France", BitMath.toInteger(84), true, "EUR", "\u20ac", "Euro", "euro", "co-FR"});
        regionData.put("gsw-fr", new Object[]{"FR", "FRA", "FRA", "France", "Fr\u00e0nkrisch", BitMath.toInteger(84), true, "EUR", "\u20ac", "Euro", "euro", "gsw-FR"});
        regionData.put("sah-ru", new Object[]{"RU", "RUS", "RUS", "Russia", "\u0420\u043e\u0441\u0441\u0438\u044f", BitMath.toInteger(203), true, "RUB", "\u0441.", "Russian Ruble", "\u0441\u043e\u043b\u043a\u0443\u043e\u0431\u0430\u0439", "sah-RU"});
        regionData.put("qut-gt", new Object[]{"GT", "GTM", "GTM", "Guatemala", "Guatemala", BitMath.toInteger(99), true, "GTQ", "Q", "Guatemalan Quetzal", "Quetzal", "qut-GT"});
        regionData.put("rw-rw", new Object[]{"RW", "RWA", "RWA", "Rwanda", "Rwanda", BitMath.toInteger(204), true, "RWF", "RWF", "Rwandan Franc", "Ifaranga", "rw-RW"});
        regionData.put("wo-sn", new Object[]{"SN", "SEN", "SEN", "Senegal", "S\u00e9n\u00e9gal", BitMath.toInteger(210), true, "XOF", "XOF", "XOF Senegal", "XOF Senegal", "wo-SN"});
        regionData.put("prs-af", new Object[]{"AF", "AFG", "AFG", "Afghanistan", "\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646", BitMath.toInteger(3), true, "AFN", "\u060b", "Afghani", "\u0627\u0641\u063a\u0627\u0646\u0649", "prs-AF"});
        regionData.put("gd-gb", new Object[]{"GB", "GBR", "GBR", "United Kingdom", "An R\u00ecoghachd Aonaichte", BitMath.toInteger(242), true, "GBP", "\u00a3", "UK Pound Sterling", "Nota Bhreatannach", "gd-GB"});
        regionData.put("ar-iq", new Object[]{"IQ", "IRQ", "IRQ", "Iraq", "\u0627\u0644\u0639\u0631\u0627\u0642", BitMath.toInteger(121), true, "IQD", "\u062f.\u0639.\u200f", "Iraqi Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0639\u0631\u0627\u0642\u064a", "ar-IQ"});
        regionData.put("zh-cn", new Object[]{"CN", "CHN", "CHN", "People's Republic of China", "\u4e2d\u534e\u4eba\u6c11\u5171\u548c\u56fd", BitMath.toInteger(45), true, "CNY", "\u00a5", "PRC Yuan Renminbi", "\u4eba\u6c11\u5e01", "zh-CN"});
        // RegionInfo("de-CH") reads "Schweiz" and "Fr." from slots 4 and 8. The ids that
        // codesByLcid maps to "ch" read the "ch" record's "Svizzera" and "fr." instead.
        regionData.put("de-ch", new Object[]{"CH", "CHE", "CHE", "Switzerland", "Schweiz", BitMath.toInteger(223), true, "CHF", "Fr.", "Swiss Franc", "Schweizer Franken", "de-CH"});
        regionData.put("en-gb", new Object[]{"GB", "GBR", "GBR", "United Kingdom", "United Kingdom", BitMath.toInteger(242), true, "GBP", "\u00a3", "UK Pound Sterling", "Pound Sterling", "en-GB"});
        regionData.put("es-mx", new Object[]{"MX", "MEX", "MEX", "Mexico", "M\u00e9xico", BitMath.toInteger(166), true, "MXN", "$", "Mexican Peso", "Peso", "es-MX"});
        regionData.put("fr-be", new Object[]{"BE", "BEL", "BEL", "Belgium", "Belgique", BitMath.toInteger(21), true, "EUR", "\u20ac", "Euro", "euro", "fr-BE"});
        regionData.put("it-ch", new Object[]{"CH", "CHE", "CHE", "Switzerland", "Svizzera", BitMath.toInteger(223), true, "CHF", "fr.", "Swiss Franc", "Franco svizzero", "it-CH"});
        regionData.put("nl-be", new Object[]{"BE", "BEL", "BEL", "Belgium", "Belgi\u00eb", BitMath.toInteger(21), true, "EUR", "\u20ac", "Euro", "euro", "nl-BE"});
        regionData.put("nn-no", new Object[]{"NO", "NOR", "NOR", "Norway", "Noreg", BitMath.toInteger(177), true, "NOK", "kr", "Norwegian Krone", "Norsk krone", "nn-NO"});
        regionData.put("pt-pt", new Object[]{"PT", "PRT", "PRT", "Portugal", "Portugal", BitMath.toInteger(193), true, "EUR", "\u20ac", "Euro", "euro", "pt-PT"});
        regionData.put("sr-latn-cs", new Object[]{"CS", "SCG", "SCG", "Serbia and Montenegro (Former)", "Srbija i Crna Gora (Prethodno)", BitMath.toInteger(269), true, "CSD", "Din.", "Serbian Dinar", "dinar", "sr-Latn-CS"});
        regionData.put("sv-fi", new Object[]{"FI", "FIN", "FIN", "Finland", "Finland", BitMath.toInteger(77), true, "EUR", "\u20ac", "Euro", "euro", "sv-FI"});
        regionData.put("az-cyrl-az", new Object[]{"AZ", "AZE", "AZE", "Azerbaijan", "\u0410\u0437\u04d9\u0440\u0431\u0430\u0458\u04b9\u0430\u043d", BitMath.toInteger(5), true, "AZN", "\u043c\u0430\u043d.", "Azerbaijanian Manat", "\u0440\u0443\u0431\u043b\u044c", "az-Cyrl-AZ"});
        regionData.put("dsb-de", new Object[]{"DE", "DEU", "GER", "Germany", "Nimska", BitMath.toInteger(94), true, "EUR", "\u20ac", "Euro", "Euro", "dsb-DE"});
        regionData.put("se-se", new Object[]{"SE", "SWE", "SWE", "Sweden", "Ruo\u0167\u0167a", BitMath.toInteger(221), true, "SEK", "kr", "Swedish Krona", "kruvdno", "se-SE"});
        regionData.put("ga-ie", new Object[]{"IE", "IRL", "IRL", "Ireland", "\u00c9ire", BitMath.toInteger(68), true, "EUR", "\u20ac", "Euro", "Euro", "ga-IE"});
        regionData.put("ms-bn", new Object[]{"BN", "BRN", "BRN", "Brunei Darussalam", "Brunei Darussalam", BitMath.toInteger(37), true, "BND", "$", "Brunei Dollar", "Ringgit", "ms-BN"});
        regionData.put("uz-cyrl-uz", new Object[]{"UZ", "UZB", "UZB", "Uzbekistan", "\u040e\u0437\u0431\u0435\u043a\u0438\u0441\u0442\u043e\u043d\u00a0\u0420\u0435\u0441\u043f\u0443\u0431\u043b\u0438\u043a\u0430\u0441\u0438", BitMath.toInteger(247), true, "UZS", "\u0441\u045e\u043c", "Uzbekistan Som", "\u0441\u045e\u043c", "uz-Cyrl-UZ"});
        regionData.put("bn-bd", new Object[]{"BD", "BGD", "BGD", "Bangladesh", "\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6", BitMath.toInteger(23), true, "BDT", "\u09f3", "Bangladeshi Taka", "\u099f\u09be\u0995\u09be", "bn-BD"});
        // Slot 5 here holds 154, the value the "mn" and "mn-mn" records carry. The "cn" record
        // holds 45, so getCultureId differs between RegionInfo("mn-Mong-CN") and RegionInfo("CN").
        regionData.put("mn-mong-cn", new Object[]{"CN", "CHN", "CHN", "People's Republic of China", "\u182a\u1826\u182d\u1826\u1833\u1821 \u1828\u1820\u1822\u1837\u1820\u182e\u1833\u1820\u182c\u1824 \u1833\u1824\u182e\u1833\u1820\u1833\u1824 \u1820\u1837\u1820\u1833 \u1823\u182f\u1823\u1830", BitMath.toInteger(154), true, "CNY", "\u00a5", "PRC Renminbi", "\u1820\u1837\u1820\u1833 \u202f\u1824\u1828 \u1835\u1824\u182d\u1824\u1830", "mn-Mong-CN"});
        regionData.put("iu-latn-ca", new Object[]{"CA", "CAN", "CAN", "Canada", "kanata", BitMath.toInteger(39), true, "CAD", "$", "Canadian Dollar", "Kanataup Kiinaujanga;", "iu-Latn-CA"});
        regionData.put("tzm-latn-dz", new Object[]{"DZ", "DZA", "DZA", "Algeria", "Djaza\u00efr", BitMath.toInteger(4), true, "DZD", "DZD", "Algerian Dinar", "Dinar", "tzm-Latn-DZ"});
        regionData.put("quz-ec", new Object[]{"EC", "ECU", "ECU", "Ecuador", "Ecuador Suyu", BitMath.toInteger(66), true, "USD", "$", "US Dollar", "US Dolar", "quz-EC"});
        regionData.put("ar-eg", new Object[]{"EG", "EGY", "EGY", "Egypt", "\u0645\u0635\u0631", BitMath.toInteger(67), true, "EGP", "\u062c.\u0645.\u200f", "Egyptian Pound", "\u062c\u0646\u064a\u0647\u00a0\u0645\u0635\u0631\u064a", "ar-EG"});
        regionData.put("zh-hk", new Object[]{"HK", "HKG", "HKG", "Hong Kong S.A.R.", "\u9999\u6e2f\u7279\u5225\u884c\u653f\u5340", BitMath.toInteger(104), true, "HKD", "HK$", "Hong Kong Dollar", "\u6e2f\u5e63", "zh-HK"});
        regionData.put("de-at", new Object[]{"AT", "AUT", "AUT", "Austria", "\u00d6sterreich", BitMath.toInteger(14), true, "EUR", "\u20ac", "Euro", "Euro", "de-AT"});
        regionData.put("en-au", new Object[]{"AU", "AUS", "AUS", "Australia", "Australia", BitMath.toInteger(12), true, "AUD", "$", "Australian Dollar", "Australian Dollar", "en-AU"});
        regionData.put("es-es", new Object[]{"ES", "ESP", "ESP", "Spain", "Espa\u00f1a", BitMath.toInteger(217), true, "EUR", "\u20ac", "Euro", "euro", "es-ES"});
        regionData.put("fr-ca", new Object[]{"CA", "CAN", "CAN", "Canada", "Canada", BitMath.toInteger(39), true, "CAD", "$", "Canadian Dollar", "Dollar canadien", "fr-CA"});
        regionData.put("sr-cyrl-cs", new Object[]{"CS", "SCG", "SCG", "Serbia and Montenegro (Former)", "\u0421\u0440\u0431\u0438\u0458\u0430 \u0438 \u0426\u0440\u043d\u0430 \u0413\u043e\u0440\u0430 (\u041f\u0440\u0435\u0442\u0445\u043e\u0434\u043d\u043e)", BitMath.toInteger(269), true, "CSD", "\u0414\u0438\u043d.", "Serbian Dinar", "\u0434\u0438\u043d\u0430\u0440", "sr-Cyrl-CS"});
        regionData.put("se-fi", new Object[]{"FI", "FIN", "FIN", "Finland", "Suopma", BitMath.toInteger(77), true, "EUR", "\u20ac", "Euro", "euro", "se-FI"});
        regionData.put("quz-pe", new Object[]{"PE", "PER", "PER", "Peru", "Peru Suyu", BitMath.toInteger(187), true, "PEN", "S/.", "Peruvian Nuevo Sol", "Nuevo Sol", "quz-PE"});
        regionData.put("ar-ly", new Object[]{"LY", "LBY", "LBY", "Libya", "\u0644\u064a\u0628\u064a\u0627", BitMath.toInteger(148), true, "LYD", "\u062f.\u0644.\u200f", "Libyan Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0644\u064a\u0628\u064a", "ar-LY"});
        // Like "sg", this record holds false in slot 6. Only "en-sg", a few lines below, holds
        // true among the three Singapore keys.
        regionData.put("zh-sg", new Object[]{"SG", "SGP", "SGP", "Singapore", "\u65b0\u52a0\u5761", BitMath.toInteger(215), false, "SGD", "$", "Singapore Dollar", "\u65b0\u5e01", "zh-SG"});
        regionData.put("de-lu", new Object[]{"LU", "LUX", "LUX", "Luxembourg", "Luxemburg", BitMath.toInteger(147), true, "EUR", "\u20ac", "Euro", "Euro", "de-LU"});
        regionData.put("en-ca", new Object[]{"CA", "CAN", "CAN", "Canada", "Canada", BitMath.toInteger(39), true, "CAD", "$", "Canadian Dollar", "Canadian Dollar", "en-CA"});
        regionData.put("es-gt", new Object[]{"GT", "GTM", "GTM", "Guatemala", "Guatemala", BitMath.toInteger(99), true, "GTQ", "Q", "Guatemalan Quetzal", "Quetzal", "es-GT"});
        regionData.put("fr-ch", new Object[]{"CH", "CHE", "CHE", "Switzerland", "Suisse", BitMath.toInteger(223), true, "CHF", "fr.", "Swiss Franc", "Franc suisse", "fr-CH"});
        regionData.put("hr-ba", new Object[]{"BA", "BIH", "BIH", "Bosnia and Herzegovina", "Bosna i Hercegovina", BitMath.toInteger(25), true, "BAM", "KM", "Convertible Marks", "konvertibilna marka", "hr-BA"});
        regionData.put("smj-no", new Object[]{"NO", "NOR", "NOR", "Norway", "Vuodna", BitMath.toInteger(177), true, "NOK", "kr", "Norwegian Krone", "kr\u00e5vnn\u00e5", "smj-NO"});
        regionData.put("ar-dz", new Object[]{"DZ", "DZA", "DZA", "Algeria", "\u0627\u0644\u062c\u0632\u0627\u0626\u0631", BitMath.toInteger(4), true, "DZD", "\u062f.\u062c.\u200f", "Algerian Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u062c\u0632\u0627\u0626\u0631\u064a", "ar-DZ"});
        regionData.put("zh-mo", new Object[]{"MO", "MAC", "MCO", "Macao S.A.R.", "\u6fb3\u9580\u7279\u5225\u884c\u653f\u5340", BitMath.toInteger(151), true, "MOP", "MOP", "Macao Pataca", "\u6fb3\u9580\u5e63", "zh-MO"});
        regionData.put("de-li", new Object[]{"LI", "LIE", "LIE", "Liechtenstein", "Liechtenstein", BitMath.toInteger(145), true, "CHF", "CHF", "Swiss Franc", "Schweizer Franken", "de-LI"});
        regionData.put("en-nz", new Object[]{"NZ", "NZL", "NZL", "New Zealand", "New Zealand", BitMath.toInteger(183), true, "NZD", "$", "New Zealand Dollar", "New Zealand Dollar", "en-NZ"});
        regionData.put("es-cr", new Object[]{"CR", "CRI", "CRI", "Costa Rica", "Costa Rica", BitMath.toInteger(54), true, "CRC", "\u20a1", "Costa Rican Colon", "Col\u00f3n", "es-CR"});
        regionData.put("fr-lu", new Object[]{"LU", "LUX", "LUX", "Luxembourg", "Luxembourg", BitMath.toInteger(147), true, "EUR", "\u20ac", "Euro", "euro", "fr-LU"});
        regionData.put("bs-latn-ba", new Object[]{"BA", "BIH", "BIH", "Bosnia and Herzegovina", "Bosna i Hercegovina", BitMath.toInteger(25), true, "BAM", "KM", "Convertible Marks", "konvertibilna marka", "bs-Latn-BA"});
        regionData.put("smj-se", new Object[]{"SE", "SWE", "SWE", "Sweden", "Svierik", BitMath.toInteger(221), true, "SEK", "kr", "Swedish Krona", "kr\u00e5vnn\u00e5", "smj-SE"});
        regionData.put("ar-ma", new Object[]{"MA", "MAR", "MAR", "Morocco", "\u0627\u0644\u0645\u0645\u0644\u0643\u0629 \u0627\u0644\u0645\u063a\u0631\u0628\u064a\u0629", BitMath.toInteger(159), true, "MAD", "\u062f.\u0645.\u200f", "Moroccan Dirham", "\u062f\u0631\u0647\u0645\u00a0\u0645\u063a\u0631\u0628\u064a", "ar-MA"});
        regionData.put("en-ie", new Object[]{"IE", "IRL", "IRL", "Ireland", "Ireland", BitMath.toInteger(68), true, "EUR", "\u20ac", "Euro", "Euro", "en-IE"});
        regionData.put("es-pa", new Object[]{"PA", "PAN", "PAN", "Panama", "Panam\u00e1", BitMath.toInteger(192), true, "PAB", "B/.", "Panamanian Balboa", "Balboa", "es-PA"});
        regionData.put("fr-mc", new Object[]{"MC", "MCO", "MCO", "Principality of Monaco", "Principaut\u00e9 de Monaco", BitMath.toInteger(158), true, "EUR", "\u20ac", "Euro", "euro", "fr-MC"});
        regionData.put("sr-latn-ba", new Object[]{"BA", "BIH", "BIH", "Bosnia and Herzegovina", "Bosna i Hercegovina", BitMath.toInteger(25), true, "BAM", "KM", "Convertible Marks", "konvertibilna marka", "sr-Latn-BA"});
        regionData.put("sma-no", new Object[]{"NO", "NOR", "NOR", "Norway", "N\u00f6\u00f6rje", BitMath.toInteger(177), true, "NOK", "kr", "Norwegian Krone", "kr\u00e5vnoe", "sma-NO"});
        regionData.put("ar-tn", new Object[]{"TN", "TUN", "TUN", "Tunisia", "\u062a\u0648\u0646\u0633", BitMath.toInteger(234), true, "TND", "\u062f.\u062a.\u200f", "Tunisian Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u062a\u0648\u0646\u0633\u064a", "ar-TN"});
        regionData.put("en-za", new Object[]{"ZA", "ZAF", "ZAF", "South Africa", "South Africa", BitMath.toInteger(209), true, "ZAR", "R", "South African Rand", "Rand", "en-ZA"});
        regionData.put("es-do", new Object[]{"DO", "DOM", "DOM", "Dominican Republic", "Rep\u00fablica Dominicana", BitMath.toInteger(65), true, "DOP", "RD$", "Dominican Peso", "Peso", "es-DO"});
        regionData.put("sr-cyrl-ba", new Object[]{"BA", "BIH", "BIH", "Bosnia and Herzegovina", "\u0411\u043e\u0441\u043d\u0430 \u0438 \u0425\u0435\u0440\u0446\u0435\u0433\u043e\u0432\u0438\u043d\u0430", BitMath.toInteger(25), true, "BAM", "\u041a\u041c", "Convertible Marks", "\u043a\u043e\u043d\u0432\u0435\u0440\u0442\u0438\u0431\u0438\u043b\u043d\u0430 \u043c\u0430\u0440\u043a\u0430", "sr-Cyrl-BA"});
        regionData.put("sma-se", new Object[]{"SE", "SWE", "SWE", "Sweden", "Sveerje", BitMath.toInteger(221), true, "SEK", "kr", "Swedish Krona", "kr\u00e5vnoe", "sma-SE"});
        regionData.put("ar-om", new Object[]{"OM", "OMN", "OMN", "Oman", "\u0639\u0645\u0627\u0646", BitMath.toInteger(164), true, "OMR", "\u0631.\u0639.\u200f", "Omani Rial", "\u0631\u064a\u0627\u0644\u00a0\u0639\u0645\u0627\u0646\u064a", "ar-OM"});
        regionData.put("en-jm", new Object[]{"JM", "JAM", "JAM", "Jamaica", "Jamaica", BitMath.toInteger(124), false, "JMD", "J$", "Jamaican Dollar", "Jamaican Dollar", "en-JM"});
        regionData.put("es-ve", new Object[]{"VE", "VEN", "VEN", "Bolivarian Republic of Venezuela", "Republica Bolivariana de Venezuela", BitMath.toInteger(249), true, "VEF", "Bs. F.", "Venezuelan Bolivar", "Bol\u00edvar", "es-VE"});
        regionData.put("bs-cyrl-ba", new Object[]{"BA", "BIH", "BIH", "Bosnia and Herzegovina", "\u0411\u043e\u0441\u043d\u0430 \u0438 \u0425\u0435\u0440\u0446\u0435\u0433\u043e\u0432\u0438\u043d\u0430", BitMath.toInteger(25), true, "BAM", "\u041a\u041c", "Convertible Marks", "\u043a\u043e\u043d\u0432\u0435\u0440\u0442\u0438\u0431\u0438\u043b\u043d\u0430 \u043c\u0430\u0440\u043a\u0430", "bs-Cyrl-BA"});
        regionData.put("sms-fi", new Object[]{"FI", "FIN", "FIN", "Finland", "L\u00e4\u00e4\u00b4ddj\u00e2nnam", BitMath.toInteger(77), true, "EUR", "\u20ac", "Euro", "euro", "sms-FI"});
        regionData.put("ar-ye", new Object[]{"YE", "YEM", "YEM", "Yemen", "\u0627\u0644\u064a\u0645\u0646", BitMath.toInteger(261), true, "YER", "\u0631.\u064a.\u200f", "Yemeni Rial", "\u0631\u064a\u0627\u0644\u00a0\u064a\u0645\u0646\u064a", "ar-YE"});
        // Keys are not limited to letters. "en-029" and the bare "029" below both carry "029" in
        // slots 0 and 1, and "CAR" in slot 2.
        regionData.put("en-029", new Object[]{"029", "029", "CAR", "Caribbean", "Caribbean", BitMath.toInteger(124), false, "USD", "$", "US Dollar", "US Dollar", "en-029"});
        // The only non-letter region key. The int constructor reaches it through id 9225, and the
        // String constructor through "029", which lower-casing leaves unchanged.
        regionData.put("029", new Object[]{"029", "029", "CAR", "Caribbean", "Caribbean", BitMath.toInteger(124), false, "USD", "$", "US Dollar", "US Dollar", "029"});
        regionData.put("es-co", new Object[]{"CO", "COL", "COL", "Colombia", "Colombia", BitMath.toInteger(51), true, "COP", "$", "Colombian Peso", "Peso", "es-CO"});
        regionData.put("sr-latn-rs", new Object[]{"RS", "SRB", "SRB", "Serbia", "Srbija", BitMath.toInteger(271), true, "RSD", "Din.", "Serbian Dinar", "dinar", "sr-Latn-RS"});
        regionData.put("smn-fi", new Object[]{"FI", "FIN", "FIN", "Finland", "Suom\u00e2", BitMath.toInteger(77), true, "EUR", "\u20ac", "Euro", "evro", "smn-FI"});
        regionData.put("ar-sy", new Object[]{"SY", "SYR", "SYR", "Syria", "\u0633\u0648\u0631\u064a\u0627", BitMath.toInteger(222), true, "SYP", "\u0644.\u0633.\u200f", "Syrian Pound", "\u0644\u064a\u0631\u0629 \u0633\u0648\u0631\u064a", "ar-SY"});
        regionData.put("en-bz", new Object[]{"BZ", "BLZ", "BLZ", "Belize", "Belize", BitMath.toInteger(24), true, "BZD", "BZ$", "Belize Dollar", "Belize Dollar", "en-BZ"});
        regionData.put("es-pe", new Object[]{"PE", "PER", "PER", "Peru", "Per\u00fa", BitMath.toInteger(187), true, "PEN", "S/.", "Peruvian Nuevo Sol", "Nuevo Sol", "es-PE"});
        regionData.put("sr-cyrl-rs", new Object[]{"RS", "SRB", "SRB", "Serbia", "\u0421\u0440\u0431\u0438\u0458\u0430", BitMath.toInteger(271), true, "RSD", "\u0414\u0438\u043d.", "Serbian Dinar", "\u0434\u0438\u043d\u0430\u0440", "sr-Cyrl-RS"});
        regionData.put("ar-jo", new Object[]{"JO", "JOR", "JOR", "Jordan", "\u0627\u0644\u0623\u0631\u062f\u0646", BitMath.toInteger(126), true, "JOD", "\u062f.\u0627.\u200f", "Jordanian Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0627\u0631\u062f\u0646\u064a", "ar-JO"});
        regionData.put("en-tt", new Object[]{"TT", "TTO", "TTO", "Trinidad and Tobago", "Trinidad y Tobago", BitMath.toInteger(225), true, "TTD", "TT$", "Trinidad Dollar", "Trinidad Dollar", "en-TT"});
        regionData.put("es-ar", new Object[]{"AR", "ARG", "ARG", "Argentina", "Argentina", BitMath.toInteger(11), true, "ARS", "$", "Argentine Peso", "Peso", "es-AR"});
        regionData.put("sr-latn-me", new Object[]{"ME", "MNE", "MNE", "Montenegro", "Crna Gora", BitMath.toInteger(270), true, "EUR", "\u20ac", "Euro", "Euro", "sr-Latn-ME"});
        regionData.put("ar-lb", new Object[]{"LB", "LBN", "LBN", "Lebanon", "\u0644\u0628\u0646\u0627\u0646", BitMath.toInteger(139), true, "LBP", "\u0644.\u0644.\u200f", "Lebanese Pound", "\u0644\u064a\u0631\u0629 \u0644\u0628\u0646\u0627\u0646\u064a", "ar-LB"});
        regionData.put("en-zw", new Object[]{"ZW", "ZWE", "ZWE", "Zimbabwe", "Zimbabwe", BitMath.toInteger(264), false, "ZWL", "Z$", "Zimbabwe Dollar", "Zimbabwe Dollar", "en-ZW"});
        regionData.put("es-ec", new Object[]{"EC", "ECU", "ECU", "Ecuador", "Ecuador", BitMath.toInteger(66), true, "USD", "$", "US Dollar", "US Dolar", "es-EC"});
        regionData.put("sr-cyrl-me", new Object[]{"ME", "MNE", "MNE", "Montenegro", "\u0426\u0440\u043d\u0430 \u0413\u043e\u0440\u0430", BitMath.toInteger(270), true, "EUR", "\u20ac", "Euro", "\u0415\u0443\u0440\u043e", "sr-Cyrl-ME"});
        regionData.put("ar-kw", new Object[]{"KW", "KWT", "KWT", "Kuwait", "\u0627\u0644\u0643\u0648\u064a\u062a", BitMath.toInteger(136), true, "KWD", "\u062f.\u0643.\u200f", "Kuwaiti Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0643\u0648\u064a\u062a\u064a", "ar-KW"});
        regionData.put("en-ph", new Object[]{"PH", "PHL", "PHL", "Republic of the Philippines", "Philippines", BitMath.toInteger(201), false, "PHP", "Php", "Philippine Peso", "Philippine Peso", "en-PH"});
        regionData.put("es-cl", new Object[]{"CL", "CHL", "CHL", "Chile", "Chile", BitMath.toInteger(46), true, "CLP", "$", "Chilean Peso", "Peso", "es-CL"});
        regionData.put("ar-ae", new Object[]{"AE", "ARE", "ARE", "U.A.E.", "\u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0645\u062a\u062d\u062f\u0629", BitMath.toInteger(224), true, "AED", "\u062f.\u0625.\u200f", "UAE Dirham", "\u062f\u0631\u0647\u0645\u00a0\u0627\u0645\u0627\u0631\u0627\u062a\u064a", "ar-AE"});
        regionData.put("es-uy", new Object[]{"UY", "URY", "URY", "Uruguay", "Uruguay", BitMath.toInteger(246), true, "UYU", "$U", "Peso Uruguayo", "Peso", "es-UY"});
        regionData.put("ar-bh", new Object[]{"BH", "BHR", "BHR", "Bahrain", "\u0627\u0644\u0628\u062d\u0631\u064a\u0646", BitMath.toInteger(17), true, "BHD", "\u062f.\u0628.\u200f", "Bahraini Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0628\u062d\u0631\u064a\u0646\u064a", "ar-BH"});
        regionData.put("es-py", new Object[]{"PY", "PRY", "PRY", "Paraguay", "Paraguay", BitMath.toInteger(185), true, "PYG", "Gs", "Paraguay Guarani", "Guaran\u00ed", "es-PY"});
        regionData.put("ar-qa", new Object[]{"QA", "QAT", "QAT", "Qatar", "\u0642\u0637\u0631", BitMath.toInteger(197), true, "QAR", "\u0631.\u0642.\u200f", "Qatari Rial", "\u0631\u064a\u0627\u0644\u00a0\u0642\u0637\u0631\u064a", "ar-QA"});
        regionData.put("en-in", new Object[]{"IN", "IND", "IND", "India", "India", BitMath.toInteger(113), true, "INR", "Rs.", "Indian Rupee;", "Rupee;", "en-IN"});
        regionData.put("es-bo", new Object[]{"BO", "BOL", "BOL", "Bolivia", "Bolivia", BitMath.toInteger(26), true, "BOB", "$b", "Boliviano", "Boliviano", "es-BO"});
        regionData.put("en-my", new Object[]{"MY", "MYS", "MYS", "Malaysia", "Malaysia", BitMath.toInteger(167), true, "MYR", "RM", "Malaysian Ringgit", "Malaysian Ringgit", "en-MY"});
        regionData.put("es-sv", new Object[]{"SV", "SLV", "SLV", "El Salvador", "El Salvador", BitMath.toInteger(72), true, "USD", "$", "US Dollar", "US Dolar", "es-SV"});
        // Slot 6 is true here while "sg" and "zh-sg" hold false. Slot 4 is "Singapore" rather than
        // the value stored for those two keys.
        regionData.put("en-sg", new Object[]{"SG", "SGP", "SGP", "Singapore", "Singapore", BitMath.toInteger(215), true, "SGD", "$", "Singapore Dollar", "Singapore Dollar", "en-SG"});
        regionData.put("es-hn", new Object[]{"HN", "HND", "HND", "Honduras", "Honduras", BitMath.toInteger(106), true, "HNL", "L.", "Honduran Lempira", "Lempira", "es-HN"});
        regionData.put("es-ni", new Object[]{"NI", "NIC", "NIC", "Nicaragua", "Nicaragua", BitMath.toInteger(182), true, "NIO", "C$", "Nicaraguan Cordoba Oro", "C\u00f3rdoba", "es-NI"});
        regionData.put("es-pr", new Object[]{"PR", "PRI", "PRI", "Puerto Rico", "Puerto Rico", BitMath.toInteger(202), true, "USD", "$", "US Dollar", "US Dollar", "es-PR"});
        // Slot 4 is "Estados Unidos" here versus "United States" under "us" and "en-us".
        // RegionInfo("es-US") shares slots 0 to 3 and 5 to 9 with them but not slots 4, 10 or 11.
        regionData.put("es-us", new Object[]{"US", "USA", "USA", "United States", "Estados Unidos", BitMath.toInteger(244), false, "USD", "$", "US Dollar", "D\u00f3lar de EE.UU.", "es-US"});

        // Each value must be a key of regionData for the int constructor's table route to succeed;
        // that constructor checks membership and otherwise throws InvalidOperationException.
        // Several ids share one value, for example 1031, 1070 and 2094 all give "de", so those ids
        // yield mutually equal instances. Keys are built with BitMath.toInteger but looked up with
        // BitMath.box, so both must produce equal Integer keys.
        codesByLcid.put(BitMath.toInteger(1025), "sa");
        codesByLcid.put(BitMath.toInteger(1026), "bg");
        // Ids 1027, 1069, 1110 and 3082 all map to "es". The culture records "ca-es", "eu-es",
        // "gl-es" and "es-es", with their distinct slot 4 values, are never reached from an id.
        codesByLcid.put(BitMath.toInteger(1027), "es");
        codesByLcid.put(BitMath.toInteger(1028), "tw");
        codesByLcid.put(BitMath.toInteger(1029), "cz");
        codesByLcid.put(BitMath.toInteger(1030), "dk");
        codesByLcid.put(BitMath.toInteger(1031), "de");
        codesByLcid.put(BitMath.toInteger(1032), "gr");
        codesByLcid.put(BitMath.toInteger(1033), "us");
        codesByLcid.put(BitMath.toInteger(1035), "fi");
        codesByLcid.put(BitMath.toInteger(1036), "fr");
        codesByLcid.put(BitMath.toInteger(1037), "il");
        codesByLcid.put(BitMath.toInteger(1038), "hu");
        codesByLcid.put(BitMath.toInteger(1039), "is");
        codesByLcid.put(BitMath.toInteger(1040), "it");
        codesByLcid.put(BitMath.toInteger(1041), "jp");
        codesByLcid.put(BitMath.toInteger(1042), "kr");
        codesByLcid.put(BitMath.toInteger(1043), "nl");
        codesByLcid.put(BitMath.toInteger(1044), "no");
        codesByLcid.put(BitMath.toInteger(1045), "pl");
        codesByLcid.put(BitMath.toInteger(1046), "br");
        codesByLcid.put(BitMath.toInteger(1048), "ro");
        codesByLcid.put(BitMath.toInteger(1049), "ru");
        codesByLcid.put(BitMath.toInteger(1050), "hr");
        codesByLcid.put(BitMath.toInteger(1051), "sk");
        codesByLcid.put(BitMath.toInteger(1052), "al");
        codesByLcid.put(BitMath.toInteger(1053), "se");
        codesByLcid.put(BitMath.toInteger(1054), "th");
        codesByLcid.put(BitMath.toInteger(1055), "tr");
        codesByLcid.put(BitMath.toInteger(1056), "pk");
        codesByLcid.put(BitMath.toInteger(1057), "id");
        codesByLcid.put(BitMath.toInteger(1058), "ua");
        codesByLcid.put(BitMath.toInteger(1059), "by");
        codesByLcid.put(BitMath.toInteger(1060), "si");
        codesByLcid.put(BitMath.toInteger(1061), "ee");
        codesByLcid.put(BitMath.toInteger(1062), "lv");
        codesByLcid.put(BitMath.toInteger(1063), "lt");
        codesByLcid.put(BitMath.toInteger(1065), "ir");
        codesByLcid.put(BitMath.toInteger(1066), "vn");
        codesByLcid.put(BitMath.toInteger(1067), "am");
        codesByLcid.put(BitMath.toInteger(1068), "az");
        codesByLcid.put(BitMath.toInteger(1069), "es");
        codesByLcid.put(BitMath.toInteger(1071), "mk");
        codesByLcid.put(BitMath.toInteger(1078), "za");
        codesByLcid.put(BitMath.toInteger(1079), "ge");
        codesByLcid.put(BitMath.toInteger(1080), "fo");
        // "in" is the target of the most ids: 1081, 1093 to 1103 except 1098's neighbours listed
        // separately, 1111 and 16393. Each of them reports the "in" record's native strings. The
        // per-language records such as "ta-in" or "kn-in" are not used on this path.
        codesByLcid.put(BitMath.toInteger(1081), "in");
        codesByLcid.put(BitMath.toInteger(1086), "my");
        codesByLcid.put(BitMath.toInteger(1087), "kz");
        codesByLcid.put(BitMath.toInteger(1088), "kg");
        codesByLcid.put(BitMath.toInteger(1089), "ke");
        codesByLcid.put(BitMath.toInteger(1091), "uz");
        codesByLcid.put(BitMath.toInteger(1092), "ru");
        codesByLcid.put(BitMath.toInteger(1094), "in");
        codesByLcid.put(BitMath.toInteger(1095), "in");
        codesByLcid.put(BitMath.toInteger(1097), "in");
        codesByLcid.put(BitMath.toInteger(1098), "in");
        codesByLcid.put(BitMath.toInteger(1099), "in");
        codesByLcid.put(BitMath.toInteger(1102), "in");
        codesByLcid.put(BitMath.toInteger(1103), "in");
        codesByLcid.put(BitMath.toInteger(1104), "mn");
        codesByLcid.put(BitMath.toInteger(1110), "es");
        codesByLcid.put(BitMath.toInteger(1111), "in");
        codesByLcid.put(BitMath.toInteger(1114), "sy");
        codesByLcid.put(BitMath.toInteger(1125), "mv");
        codesByLcid.put(BitMath.toInteger(2049), "iq");
        codesByLcid.put(BitMath.toInteger(2052), "cn");
        codesByLcid.put(BitMath.toInteger(2055), "ch");
        codesByLcid.put(BitMath.toInteger(2057), "gb");
        codesByLcid.put(BitMath.toInteger(2058), "mx");
        codesByLcid.put(BitMath.toInteger(2060), "be");
        codesByLcid.put(BitMath.toInteger(2064), "ch");
        codesByLcid.put(BitMath.toInteger(2067), "be");
        codesByLcid.put(BitMath.toInteger(2068), "no");
        codesByLcid.put(BitMath.toInteger(2070), "pt");
        codesByLcid.put(BitMath.toInteger(2074), "cs");
        codesByLcid.put(BitMath.toInteger(2077), "fi");
        codesByLcid.put(BitMath.toInteger(2092), "az");
        codesByLcid.put(BitMath.toInteger(2110), "bn");
        codesByLcid.put(BitMath.toInteger(2115), "uz");
        codesByLcid.put(BitMath.toInteger(3073), "eg");
        codesByLcid.put(BitMath.toInteger(3076), "hk");
        codesByLcid.put(BitMath.toInteger(3079), "at");
        codesByLcid.put(BitMath.toInteger(3081), "au");
        codesByLcid.put(BitMath.toInteger(3082), "es");
        codesByLcid.put(BitMath.toInteger(3084), "ca");
        codesByLcid.put(BitMath.toInteger(3098), "cs");
        codesByLcid.put(BitMath.toInteger(4097), "ly");
        codesByLcid.put(BitMath.toInteger(4100), "sg");
        codesByLcid.put(BitMath.toInteger(4103), "lu");
        codesByLcid.put(BitMath.toInteger(4105), "ca");
        codesByLcid.put(BitMath.toInteger(4106), "gt");
        codesByLcid.put(BitMath.toInteger(4108), "ch");
        codesByLcid.put(BitMath.toInteger(5121), "dz");
        codesByLcid.put(BitMath.toInteger(5124), "mo");
        codesByLcid.put(BitMath.toInteger(5127), "li");
        codesByLcid.put(BitMath.toInteger(5129), "nz");
        codesByLcid.put(BitMath.toInteger(5130), "cr");
        codesByLcid.put(BitMath.toInteger(5132), "lu");
        codesByLcid.put(BitMath.toInteger(6145), "ma");
        codesByLcid.put(BitMath.toInteger(6153), "ie");
        codesByLcid.put(BitMath.toInteger(6154), "pa");
        codesByLcid.put(BitMath.toInteger(6156), "mc");
        codesByLcid.put(BitMath.toInteger(7169), "tn");
        codesByLcid.put(BitMath.toInteger(7177), "za");
        codesByLcid.put(BitMath.toInteger(7178), "do");
        codesByLcid.put(BitMath.toInteger(8193), "om");
        codesByLcid.put(BitMath.toInteger(8201), "jm");
        codesByLcid.put(BitMath.toInteger(8202), "ve");
        codesByLcid.put(BitMath.toInteger(9217), "ye");
        // "029" is the only value in this table that is not two letters; it matches the region key
        // added near the end of regionData.
        codesByLcid.put(BitMath.toInteger(9225), "029");
        codesByLcid.put(BitMath.toInteger(9226), "co");
        codesByLcid.put(BitMath.toInteger(10241), "sy");
        codesByLcid.put(BitMath.toInteger(10249), "bz");
        codesByLcid.put(BitMath.toInteger(10250), "pe");
        codesByLcid.put(BitMath.toInteger(11265), "jo");
        codesByLcid.put(BitMath.toInteger(11273), "tt");
        codesByLcid.put(BitMath.toInteger(11274), "ar");
        codesByLcid.put(BitMath.toInteger(12289), "lb");
        codesByLcid.put(BitMath.toInteger(12297), "zw");
        codesByLcid.put(BitMath.toInteger(12298), "ec");
        codesByLcid.put(BitMath.toInteger(13313), "kw");
        codesByLcid.put(BitMath.toInteger(13321), "ph");
        codesByLcid.put(BitMath.toInteger(13322), "cl");
        codesByLcid.put(BitMath.toInteger(14337), "ae");
        codesByLcid.put(BitMath.toInteger(14346), "uy");
        codesByLcid.put(BitMath.toInteger(15361), "bh");
        codesByLcid.put(BitMath.toInteger(15370), "py");
        codesByLcid.put(BitMath.toInteger(16385), "qa");
        codesByLcid.put(BitMath.toInteger(16394), "bo");
        codesByLcid.put(BitMath.toInteger(17418), "sv");
        codesByLcid.put(BitMath.toInteger(18442), "hn");
        codesByLcid.put(BitMath.toInteger(19466), "ni");
        codesByLcid.put(BitMath.toInteger(20490), "pr");
        // From here ids are not in ascending order, which HashMap ignores. A repeated id would
        // replace the earlier value without warning, because put overwrites.
        codesByLcid.put(BitMath.toInteger(1118), "et");
        codesByLcid.put(BitMath.toInteger(2143), "dz");
        codesByLcid.put(BitMath.toInteger(2141), "ca");
        codesByLcid.put(BitMath.toInteger(6203), "no");
        codesByLcid.put(BitMath.toInteger(2128), "cn");
        codesByLcid.put(BitMath.toInteger(1169), "gb");
        codesByLcid.put(BitMath.toInteger(17417), "my");
        codesByLcid.put(BitMath.toInteger(1164), "af");
        codesByLcid.put(BitMath.toInteger(2117), "bd");
        codesByLcid.put(BitMath.toInteger(1160), "sn");
        codesByLcid.put(BitMath.toInteger(1159), "rw");
        codesByLcid.put(BitMath.toInteger(1158), "gt");
        codesByLcid.put(BitMath.toInteger(1157), "ru");
        // Ids 1036, 1150, 1154, 1155 and 1156 all resolve to "fr". Every such instance reports
        // "France" from getTwoLetterCode. The "br-fr", "oc-fr" and "gsw-fr" records are reached
        // only by name.
        codesByLcid.put(BitMath.toInteger(1156), "fr");
        codesByLcid.put(BitMath.toInteger(1155), "fr");
        codesByLcid.put(BitMath.toInteger(1154), "fr");
        codesByLcid.put(BitMath.toInteger(1153), "nz");
        codesByLcid.put(BitMath.toInteger(2108), "ie");
        codesByLcid.put(BitMath.toInteger(2107), "se");
        codesByLcid.put(BitMath.toInteger(1150), "fr");
        codesByLcid.put(BitMath.toInteger(9275), "fi");
        codesByLcid.put(BitMath.toInteger(1148), "ca");
        codesByLcid.put(BitMath.toInteger(1146), "cl");
        codesByLcid.put(BitMath.toInteger(1144), "cn");
        codesByLcid.put(BitMath.toInteger(2094), "de");
        codesByLcid.put(BitMath.toInteger(1136), "ng");
        codesByLcid.put(BitMath.toInteger(1135), "gl");
        codesByLcid.put(BitMath.toInteger(1134), "lu");
        codesByLcid.put(BitMath.toInteger(1133), "ru");
        codesByLcid.put(BitMath.toInteger(1132), "za");
        codesByLcid.put(BitMath.toInteger(1131), "bo");
        codesByLcid.put(BitMath.toInteger(1130), "ng");
        codesByLcid.put(BitMath.toInteger(1128), "ng");
        codesByLcid.put(BitMath.toInteger(1124), "ph");
        codesByLcid.put(BitMath.toInteger(1123), "af");
        codesByLcid.put(BitMath.toInteger(1122), "nl");
        codesByLcid.put(BitMath.toInteger(1121), "np");
        codesByLcid.put(BitMath.toInteger(1083), "no");
        codesByLcid.put(BitMath.toInteger(1117), "ca");
        codesByLcid.put(BitMath.toInteger(9242), "rs");
        codesByLcid.put(BitMath.toInteger(1115), "lk");
        codesByLcid.put(BitMath.toInteger(10266), "rs");
        codesByLcid.put(BitMath.toInteger(1108), "la");
        codesByLcid.put(BitMath.toInteger(1107), "kh");
        codesByLcid.put(BitMath.toInteger(1106), "gb");
        codesByLcid.put(BitMath.toInteger(1105), "cn");
        codesByLcid.put(BitMath.toInteger(8251), "fi");
        codesByLcid.put(BitMath.toInteger(1101), "in");
        codesByLcid.put(BitMath.toInteger(1100), "in");
        codesByLcid.put(BitMath.toInteger(16393), "in");
        codesByLcid.put(BitMath.toInteger(1096), "in");
        codesByLcid.put(BitMath.toInteger(1093), "in");
        codesByLcid.put(BitMath.toInteger(1090), "tm");
        // Ids 4122, 5146, 6170, 7194 and 8218 all map to "ba". Whichever of them is given, the
        // instance reports the Latin-script slot 4 of the "ba" record, not the Cyrillic text
        // stored under "sr-cyrl-ba" or "bs-cyrl-ba".
        codesByLcid.put(BitMath.toInteger(5146), "ba");
        codesByLcid.put(BitMath.toInteger(1082), "mt");
        codesByLcid.put(BitMath.toInteger(12314), "me");
        codesByLcid.put(BitMath.toInteger(3131), "fi");
        codesByLcid.put(BitMath.toInteger(1077), "za");
        codesByLcid.put(BitMath.toInteger(1076), "za");
        codesByLcid.put(BitMath.toInteger(1074), "za");
        codesByLcid.put(BitMath.toInteger(1070), "de");
        codesByLcid.put(BitMath.toInteger(8218), "ba");
        codesByLcid.put(BitMath.toInteger(1064), "tj");
        codesByLcid.put(BitMath.toInteger(6170), "ba");
        codesByLcid.put(BitMath.toInteger(4155), "no");
        codesByLcid.put(BitMath.toInteger(1047), "ch");
        codesByLcid.put(BitMath.toInteger(5179), "se");
        codesByLcid.put(BitMath.toInteger(2155), "ec");
        codesByLcid.put(BitMath.toInteger(3179), "pe");
        codesByLcid.put(BitMath.toInteger(4122), "ba");
        codesByLcid.put(BitMath.toInteger(11290), "me");
        codesByLcid.put(BitMath.toInteger(7227), "se");
        codesByLcid.put(BitMath.toInteger(18441), "sg");
        codesByLcid.put(BitMath.toInteger(1152), "cn");
        codesByLcid.put(BitMath.toInteger(7194), "ba");
        // This is the last mapping and the second id for "us" after 1033. Both ids therefore give
        // instances equal to RegionInfo("US").
        codesByLcid.put(BitMath.toInteger(21514), "us");
    }


    /**
     * Resolves a numeric culture id to a region key by one of two routes. The first is a direct
     * hit in codesByLcid. The second uses the country suffix of the name CultureInfo gives for the
     * id. It throws ArgumentOutOfRangeException for 127 or a neutral culture, and
     * InvalidOperationException when the resolved key has no record. For 1031 the table gives
     * "de"; for an unmapped id whose culture name is "de-AT" the suffix route gives "at".
     */
    public RegionInfo(int cultureId) {
        
        // Holds the culture name and then, when a hyphen appears after its first character, just
        // the lower-cased text after the last hyphen.
        String str;
        // Position of the last hyphen in str, or -1 when there is none.
        int i;

        // Rejected before any table lookup. codesByLcid has no entry for 127, so without this
        // check the id would fall through to the CultureInfo route.
        if (cultureId == 127) {
            throw new ArgumentOutOfRangeException("There is no region associated with the Invariant Culture (Culture ID: 0x7F).");
        }

        // Table route. The id boxed by BitMath.box must equal a key that BitMath.toInteger
        // produced in the static block for the hit to occur. Otherwise control falls to the
        // CultureInfo route even for an id the table seems to list.
        if (codesByLcid.containsKey(BitMath.box(cultureId))) {
            
            // Guards against a codesByLcid value with no regionData record. Without it, regionKey
            // could name a missing record and every getter would throw NullPointerException on the
            // array access. The failure type here is InvalidOperationException, unlike the String
            // constructor's ArgumentOutOfRangeException for an unknown name.
            if (!regionData.containsKey(codesByLcid.get(BitMath.box(cultureId)))) {
                throw new InvalidOperationException("Region '" + codesByLcid.get(BitMath.box(cultureId)) + "' was not found in " +
                                            "region's dictionary");
            }

            // The mapped value is stored unchanged. Every codesByLcid value is already lower-case,
            // so no case conversion is needed to match regionData's keys.
            regionKey = codesByLcid.get(BitMath.box(cultureId));
        } else {
            // Fallback for ids absent from the table: the culture object supplies both the name
            // and the neutral flag used below. Any exception from getCultureInfo propagates from
            // here before any region check.
            CultureInfo culture = CultureInfo.getCultureInfo(cultureId);

            // A neutral culture has no country part, so no region key can be derived from its
            // name. The id is passed once, and the message template refers to it twice, once as
            // decimal and once in hex form.
            if (culture.isNeutralCulture()) {
                throw new ArgumentOutOfRangeException(StringHelper.format(
                    "Culture ID {0} (0x{0:X4}) is a neutral culture; a region cannot be created from it.", 
                    new Object[]{BitMath.box(cultureId)}));
            }

            // The culture's full name, such as "de-AT" or "sr-Latn-RS", becomes the starting point
            // for the key.
            str = culture.getName();
            // lastIndexOf picks the final segment, so "sr-Latn-RS" yields "RS" rather than "Latn",
            // matching region keys that have no script part.
            i = str.lastIndexOf("-");
            // i > 0 skips both the no-hyphen case (-1) and a leading hyphen (0). In either case
            // str stays the full name, is not lower-cased, and is looked up exactly as returned.
            if (i > 0) {
                // The third argument is the number of characters after the hyphen. For "de-AT", i
                // is 2 and the length is 5, so 5 - 1 - 2 = 2, covering "AT", which is lower-cased
                // to "at".
                str = StringHelper.substring(str, i + 1, str.length() - 1 - i).toLowerCase();
            }

            // Only the suffix is checked. A name like "de-AT" therefore resolves to the "at"
            // record, never to "de-at", and the instance's getCode is "AT".
            if (!regionData.containsKey(str)) {
                throw new InvalidOperationException("Region '" + str + "' was not found in " +
                                            "region's dictionary");
            }

            // Reached only after the membership check above, which keeps the invariant that
            // regionKey always names an existing record.
            regionKey = str;
        }
    }

    /**
     * Initializes a new instance of the class based on the region with the given name.
     *
     * @param name The region name. This parameter is not case-sensitive.
     *
     */
    public RegionInfo(String name) {
        
        // Checked first so that the length test and toLowerCase below never run on null.
        if (name == null) {
            throw new ArgumentNullException("name");
        }

        // An empty name is rejected here with its own message, before any table lookup.
        if (name.length() == 0) {
            throw new ArgumentOutOfRangeException("Region name '" + name + "' is not supported.");
        }

        // Matching is case-insensitive only through toLowerCase. "De", "DE" and "de" all find
        // "de", and "sr-Latn-RS" finds "sr-latn-rs". Unknown names raise
        // ArgumentOutOfRangeException, whereas the int constructor raises
        // InvalidOperationException for the same situation.
        if (!regionData.containsKey(name.toLowerCase())) {
            throw new ArgumentOutOfRangeException("Region '" + name + "' was not found in " +
                                        "region's dictionary");
        }

        // The lower-cased form is stored, so getters and equals never depend on the caller's
        // casing. The original casing of a culture name survives only in slot 11 of culture
        // records.
        regionKey = name.toLowerCase();
    }


    /**
     * Reads slot 9. For "de" that is "Euro", and for "us" it is "US Dollar".
     */
    public String getEnglishName() {
        return (String) regionData.get(regionKey)[9];
    }


    /**
     * Reads slot 8. For "us" that is "$", and for "de-ch" it is "Fr." while "ch" gives "fr.".
     */
    public String getDisplayName() {
        return (String) regionData.get(regionKey)[8];
    }


    /**
     * Delegates to getThreeLetterCode, so it returns slot 3; for "us" that is "United States". Any
     * change to that getter's slot changes this result too.
     */
    public String getName() {
        return getThreeLetterCode();
    }


    /**
     * Slot 5 is stored as an Object, so the cast first requires it to be an Integer and then
     * unboxes it. The value is whatever BitMath.toInteger returned when the static block ran; for
     * "de" and "de-de" it is the same value.
     */
    public int getCultureId() {
        return (int) (regionData.get(regionKey))[5];
    }


    /**
     * Slot 6 holds a Boolean literal, unboxed here. It is true for "de", and false for "us", "jm",
     * "sg", "ke", "ph", "zw" and a few culture keys such as "moh-ca".
     */
    public boolean getIsMetric() {
        return (boolean) (regionData.get(regionKey))[6];
    }


    /**
     * Reads slot 7. For "us" that is "USD", for "de" "EUR", and for "ch" "CHF".
     */
    public String getCurrencySymbol() {
        return (String) regionData.get(regionKey)[7];
    }


    /**
     * Reads slot 3, which for "de" is "Germany" and for "029" is "Caribbean". getName returns the
     * same value.
     */
    public String getThreeLetterCode() {
        return (String) regionData.get(regionKey)[3];
    }


    /**
     * Reads slot 4, which for "de" is "Deutschland", for "us" "United States", and for "es-us"
     * "Estados Unidos".
     */
    public String getTwoLetterCode() {
        return (String) regionData.get(regionKey)[4];
    }


    /**
     * Reads slot 10. For "us" that is "US Dollar", for "de" "Euro", and for "fr-ca" "Dollar
     * canadien".
     */
    public String getCurrencyName() {
        return (String) regionData.get(regionKey)[10];
    }


    /**
     * Reads slot 11: "DE" for the "de" key and "de-DE" for "de-de". This string alone defines
     * equality, the hash code and the string form.
     */
    public String getCode() {
        return (String) regionData.get(regionKey)[11];
    }


    /**
     * Reads slot 1, which for "de" is "DEU" and for "mo" is "MAC".
     */
    public String getParentName() {
        return (String) regionData.get(regionKey)[1];
    }


    /**
     * Reads slot 2. This is usually the same as slot 1, but "hsb-de" gives "GER" and "mo" gives
     * "MCO".
     */
    public String getAlternateName() {
        return (String) regionData.get(regionKey)[2];
    }


    /**
     * Reads slot 0, which is "DE" for "de", "de-de" and "hsb-de" alike, and "029" for the
     * Caribbean entries.
     */
    public String getIsoName() {
        return (String) regionData.get(regionKey)[0];
    }


    /**
     * Equality is decided by the slot 11 code, not by regionKey. RegionInfo("DE") equals
     * RegionInfo(1031), since both keys are "de". It does not equal RegionInfo("de-DE"), whose
     * code is "de-DE".
     */
    public boolean equals(Object obj) {
        // The class object is resolved once and cached
        Class cls = RegionInfo.regionInfoClass;
        // Resolved only on the first call. Later calls reuse the stored Class instead of
        // allocating an empty array again.
        if (cls == null) {
            // The component type of a RegionInfo array is the RegionInfo class itself, so cls ends
            // up equal to RegionInfo.class.
            cls = new RegionInfo[0].getClass().getComponentType();
            RegionInfo.regionInfoClass = cls;
        }
        // A null result from castOrNull makes equals return false on the next line rather than
        // dereferencing it.
        RegionInfo regionInfo = (RegionInfo) ClassUtil.castOrNull(obj, cls);
        // Both getCode calls index records that exist, because each instance's regionKey was
        // verified at construction.
        return regionInfo != null && StringHelper.equalsString(this.getCode(), regionInfo.getCode());
    }


    /**
     * Hashes the same slot 11 string that equals compares, so equal instances hash alike.
     * RegionInfo(1031) and RegionInfo("de") both return "DE".hashCode().
     */
    public int hashCode() {
        return this.getCode().hashCode();
    }


    /**
     * Returns slot 11, giving "DE" for RegionInfo("de") but "en-US" for RegionInfo("en-us").
     */
    public String toString() {
        return this.getCode();
    }

    /**
     * Builds and caches a region only when the current culture is neither invariant (127) nor
     * neutral. Otherwise it returns null and leaves current null, so each later call checks again.
     * Once set, the cached instance is returned unchanged even if the current culture changes
     * afterwards.
     */
    public static RegionInfo getCurrent()
    {
        // No lock guards this check or the write below. Concurrent first calls may each construct
        // an instance, and the last assignment wins; all of them compare equal under equals.
        if (current == null)
        {
            // Fetched only while nothing is cached, so a successful call stops further culture
            // lookups.
            CultureInfo currentCulture = CultureInfo.getCurrentCulture();
            // Filters out the two cases the int constructor rejects with
            // ArgumentOutOfRangeException. The constructor can still throw
            // InvalidOperationException when the culture's region has no record. That exception
            // propagates to the caller and leaves current null.
            if (currentCulture.getLCID() != 127 && !currentCulture.isNeutralCulture())
                current = new RegionInfo(currentCulture.getLCID());
        }
        // May be null when the current culture is invariant or neutral, so callers must handle a
        // null result.
        return current;
    }
}
