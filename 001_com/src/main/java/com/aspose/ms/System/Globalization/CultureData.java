/*
 * Resolves culture names to LCIDs through a static name table, checks each id against fixed
 * supported and neutral id lists, and loads calendar, number-format and date-time-format data
 * through CultureDataLoader plus text data from a per-LCID table. Construction resolves the id and
 * calls loadCultureData; text info, compare info, the Java Locale and sometimes the formats are
 * built on the first getter call and cached in fields. The static initialisers must run in their
 * textual order, because the invariant instance created last reads both tables. A neutral culture
 * built through the public constructor carries no formats and getNumberFormat throws for it, while
 * one built by fromLocale loads the data of a specific culture. The current culture is whatever
 * CultureContext.getCurrent() holds.
 */
package com.aspose.ms.System.Globalization;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.IFormatProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.Threads.CultureContext;
import com.aspose.ms.System.reflect.Types;
import com.aspose.ms.internal.culture.data.CultureDataLoader;
import com.aspose.ms.internal.culture.data.CultureInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

/// <remarks>
/// Culture data looked up by culture name or LCID: number and date/time formats,
/// text info, calendars and the matching Java locale.
/// </remarks>
public final class CultureData implements DeepCloneable, IFormatProvider, Cloneable {
    /**
     * Built on the first getTextInfo call from textInfoDataById and reused afterwards; deepClone
     * copies a clone of it.
     */
    private TextInfo textInfo = null;

    /// Data Members
    private CompareInfo cultureDataHolder;
    /**
     * Kept exactly as the caller spelled it, even when the id was found by the case-insensitive
     * search; toString, equals, hashCode and getLocale all read it.
     */
    private String name;
    /**
     * True when the culture was built from a name and false for the invariant instance; deepClone
     * turns a null value into false.
     */
    private Boolean fromName;
    private boolean isReadOnly = false;
    /**
     * Stays true except in the (boolean, String) constructor that fromLocale uses. With a neutral
     * id, true means no format data is loaded and getNumberFormat throws.
     */
    private boolean useUserOverride = true;
    /**
     * Derived from name by getLocale on first call and cached; deepClone does not copy it, so a
     * clone derives it again.
     */
    private Locale locale = null;
    private Calendar2 calendar;
    /**
     * Filled only by deepClone, which asks CultureDataLoader.getCalendars for the culture's id the
     * first time it clones.
     */
    private Calendar2[] calendars;
    /**
     * Despite its name, this caches the DateTimeFormatInfo. loadCultureData fills it for cultures
     * that load data; otherwise getDateTimeFormat builds it on first call.
     */
    private DateTimeFormatInfo compareInfo = null;
    /**
     * Boxed, so equals compares it through intValue(). It is -1 only until a constructor assigns
     * the resolved id.
     */
    private Integer cultureId = -1;
    /**
     * Set by loadCultureData when data is loaded, otherwise created on the first getNumberFormat
     * call that does not throw.
     */
    private NumberFormatInfo numberFormat;
    /**
     * Records isNeutralId of the resolved id; deepClone copies it across.
     */
    private boolean isNeutralData = true;

    /**
     * Assigned once, in the last static block, after the name and text tables are filled.
     */
    private static CultureData invariantCulture;

    // Used by deepClone.
    private CultureData() {
    }

    // Used to create the invariant culture.
    private CultureData(int lcid, boolean useUserOverride) {
        // getCultureName(127) returns the empty string, because "" is the only key mapped to 0x7f;
        // the call needs cultureIds, which is why this constructor runs only from the last static
        // block.
        this.name = getCultureName(127);
        this.cultureId = 127;
        this.fromName = false;

        // 127 is in the supported list, so the exception branch is not reached for the invariant
        // culture.
        if (isSupportedId(cultureId)) {
            loadCultureData(cultureId);
        } else {
            throw new ArgumentException(StringHelper.format("Culture ID: {0} is not a supported culture", new Object[]{this.cultureId}));
        }
    }

    /**
     * Public entry point. Example: new CultureData("EN-us") finds 0x0409 through the
     * case-insensitive search, while getName and toString still return "EN-us".
     */
    public CultureData(String name) {
        this(name, true);
    }

    private CultureData(String name, boolean useUserOverride) {
        // The name is stored before resolution, so an unsupported name still throws from one of
        // the two checks below.
        this.name = name;
        this.fromName = true;

        // getIdByName throws ArgumentNullException for null and ArgumentException for an unknown
        // name before the support check runs.
        cultureId = getIdByName(this.name);

        // A name can be in the table yet fail this check. For example "am-ET" resolves to 0x045e
        // (1118), which is not in the supported list, so the constructor throws.
        if (isSupportedId(cultureId)) {
            loadCultureData(cultureId);
        } else {
            throw new ArgumentException(StringHelper.format("Culture ID: {0} is not a supported culture", new Object[]{cultureId}));
        }
    }

    private CultureData(boolean user, String name) {
        // With override off, a neutral name such as "de" loads the data of a specific culture
        // instead of leaving the formats empty, and getNumberFormat then works for it.
        useUserOverride = false;

        this.name = name;
        this.fromName = true;

        // Resolution and the support check work exactly as in the name constructor; only the
        // override flag differs.
        cultureId = getIdByName(this.name);

        if (isSupportedId(cultureId)) {
            loadCultureData(cultureId);
        } else {
            throw new ArgumentException(StringHelper.format("Culture ID: {0} is not a supported culture", new Object[]{cultureId}));
        }
    }

    /**
     * Loads the calendar for every culture, and number and date-time data only when the id is
     * specific or override is off. Example: new CultureData("de") gives id 7, which is neutral
     * with override on, so only the calendar is set and numberFormat and compareInfo stay null.
     * fromLocale(new Locale("de")) has override off, so the data comes from the specific id for 7.
     */
    private void loadCultureData(int cultureId) {
        // Uses the id as resolved, before any switch to a specific id, so a neutral culture keeps
        // the calendar of its own id.
        calendar = CultureDataLoader.getCalendar(cultureId);

        final boolean isNeutral = isNeutralId(cultureId);

        // Set from the original id, so it reflects whether the culture itself is neutral even when
        // the data comes from a specific id.
        isNeutralData = isNeutral;
        // A neutral culture without user override takes the data of its specific culture.
        if (isNeutral && !useUserOverride) {
            // Reassigns only the parameter; the cultureId field and getId keep the neutral id,
            // while the loaders below receive the specific one.
            cultureId = CultureDataLoader.toSpecificLcid(cultureId);
        }

        // The same condition guards getNumberFormat and the format cloning in deepClone; all three
        // must stay in step, or one of them will meet formats that were never loaded.
        if (!isNeutral || !useUserOverride) {
            // The constructor is given the possibly specific id, so a neutral culture with
            // override off shares the specific culture's number data.
            final NumberFormatInfo nfi = new NumberFormatInfo(cultureId, false);
            numberFormat = nfi;
            // This date-time format object is cached in compareInfo, so getDateTimeFormat returns
            // it without reloading.
            DateTimeFormatInfo dateTimeFormatInfo = new DateTimeFormatInfo(false);
            compareInfo = dateTimeFormatInfo;

            // Fetches the loader's CultureInfo record; its dateTimeFormat fields are copied one by
            // one below.
            final CultureInfo d = CultureDataLoader.loadCulture(cultureId);
            // Several setters are called more than once with primary, secondary and tertiary
            // values, and the identical sequence is repeated in getDateTimeFormat; keep the two
            // lists in the same order, because reordering them can change the resulting format.
            dateTimeFormatInfo.setLongDatePattern(d.dateTimeFormat.longDatePattern);
            dateTimeFormatInfo.setTimeSeparator(d.dateTimeFormat.timeSeparator);
            dateTimeFormatInfo.setMonthDayPattern(d.dateTimeFormat.monthDayPattern);
            dateTimeFormatInfo.setYearMonthPattern(d.dateTimeFormat.yearMonthPattern);
            dateTimeFormatInfo.setAMDesignator(d.dateTimeFormat.amDesignator);
            dateTimeFormatInfo.setLongDatePattern(d.dateTimeFormat.secondaryLongDatePattern);
            dateTimeFormatInfo.setPMDesignator(d.dateTimeFormat.pmDesignator);
            dateTimeFormatInfo.setDateSeparator(d.dateTimeFormat.dateSeparator);
            dateTimeFormatInfo.setShortDatePattern(d.dateTimeFormat.shortDatePattern);
            dateTimeFormatInfo.setTimeSeparator(d.dateTimeFormat.secondaryTimeSeparator);
            dateTimeFormatInfo.setShortTimePattern(d.dateTimeFormat.shortTimePattern);
            dateTimeFormatInfo.setAMDesignator(d.dateTimeFormat.secondaryAmDesignator);
            dateTimeFormatInfo.setPMDesignator(d.dateTimeFormat.secondaryPmDesignator);
            dateTimeFormatInfo.setDateSeparator(d.dateTimeFormat.secondaryDateSeparator);
            dateTimeFormatInfo.setTimeSeparator(d.dateTimeFormat.tertiaryTimeSeparator);
            dateTimeFormatInfo.setFullDateTimePattern(d.dateTimeFormat.fullDateTimePattern);
            dateTimeFormatInfo.setLongDatePattern(d.dateTimeFormat.tertiaryLongDatePattern);
            dateTimeFormatInfo.setLongTimePattern(d.dateTimeFormat.longTimePattern);
            dateTimeFormatInfo.setShortDatePattern(d.dateTimeFormat.secondaryShortDatePattern);
            dateTimeFormatInfo.setShortTimePattern(d.dateTimeFormat.secondaryShortTimePattern);
            dateTimeFormatInfo.setRFC1123Pattern(d.dateTimeFormat.rfc1123Pattern);
            dateTimeFormatInfo.setUniversalSortablePattern(d.dateTimeFormat.universalSortablePattern);
            dateTimeFormatInfo.setSortableDateTimePattern(d.dateTimeFormat.sortableDateTimePattern);
            dateTimeFormatInfo.setMonthDayPattern(d.dateTimeFormat.secondaryMonthDayPattern);
            dateTimeFormatInfo.setYearMonthPattern(d.dateTimeFormat.secondaryYearMonthPattern);
            dateTimeFormatInfo.setLongTimePattern(d.dateTimeFormat.secondaryLongTimePattern);
            dateTimeFormatInfo.setShortDayNames(d.dateTimeFormat.shortDayNames);
            // Reads the field, not the parameter, so the calendar id is the neutral id even when
            // the patterns came from the specific culture.
            dateTimeFormatInfo.setCalendarId(this.cultureId);
        }
    }

    /**
     * Maps each supported spelling to its LCID. Several names share one id (ga and ga-IE, he and
     * iw, id and in, mt and mt-MT, zh and zh-CHS, sr-Cyrl-BA and sr-BA), which makes the reverse
     * lookup in getCultureName ambiguous for those ids.
     */
    private static HashMap<String, Integer> cultureIdsByName = new HashMap<>();
    /**
     * Built at the end of the static block from the map's values, so getCultureName can reject an
     * unknown id before scanning the map.
     */
    private static HashSet<Integer> cultureIds;

    static {
        // getIdByName returns 127 for "" without reading this entry; the entry lets
        // getCultureName(127) return "".
        cultureIdsByName.put("", 0x7f);    // Invariate Culture Name
        cultureIdsByName.put("af", 0x36);    // af
        cultureIdsByName.put("af-ZA", 0x0436);    // af-ZA
        cultureIdsByName.put("am-ET", 0x045e);    // am-ET
        cultureIdsByName.put("ar", 0x01);    // ar
        cultureIdsByName.put("ar-AE", 0x3801);    // ar-AE
        cultureIdsByName.put("ar-BH", 0x3c01);    // ar-BH
        cultureIdsByName.put("ar-DZ", 0x1401);    // ar-DZ
        cultureIdsByName.put("ar-EG", 0x0c01);    // ar-EG
        cultureIdsByName.put("ar-IQ", 0x0801);    // ar-IQ
        cultureIdsByName.put("ar-JO", 0x2c01);    // ar-JO
        cultureIdsByName.put("ar-KW", 0x3401);    // ar-KW
        cultureIdsByName.put("ar-LB", 0x3001);    // ar-LB
        cultureIdsByName.put("ar-LY", 0x1001);    // ar-LY
        cultureIdsByName.put("ar-MA", 0x1801);    // ar-MA
        cultureIdsByName.put("arn-CL", 0x047a);    // arn-CL
        cultureIdsByName.put("ar-OM", 0x2001);    // ar-OM
        cultureIdsByName.put("ar-QA", 0x4001);    // ar-QA
        cultureIdsByName.put("ar-SA", 0x0401);    // ar-SA
        cultureIdsByName.put("ar-SY", 0x2801);    // ar-SY
        cultureIdsByName.put("ar-TN", 0x1c01);    // ar-TN
        cultureIdsByName.put("ar-YE", 0x2401);    // ar-YE
        cultureIdsByName.put("as-IN", 0x044d);    // as-IN
        cultureIdsByName.put("az", 0x2c);    // az
        cultureIdsByName.put("az-Cyrl-AZ", 0x082c);    // az-Cyrl-AZ
        cultureIdsByName.put("az-Latn-AZ", 0x042c);    // az-Latn-AZ
        cultureIdsByName.put("ba-RU", 0x046d);    // ba-RU
        cultureIdsByName.put("be", 0x23);    // be
        cultureIdsByName.put("be-BY", 0x0423);    // be-BY
        cultureIdsByName.put("bg", 0x02);    // bg
        cultureIdsByName.put("bg-BG", 0x0402);    // bg-BG
        cultureIdsByName.put("bn-BD", 0x0845);    // bn-BD
        cultureIdsByName.put("bn-IN", 0x0445);    // bn-IN
        cultureIdsByName.put("bo-CN", 0x0451);    // bo-CN
        cultureIdsByName.put("br-FR", 0x047e);    // br-FR
        cultureIdsByName.put("bs-Cyrl-BA", 0x201a);    // bs-Cyrl-BA
        cultureIdsByName.put("bs-Latn-BA", 0x141a);    // bs-Latn-BA
        cultureIdsByName.put("ca", 0x03);    // ca
        cultureIdsByName.put("ca-ES", 0x0403);    // ca-ES
        cultureIdsByName.put("co-FR", 0x0483);    // co-FR
        cultureIdsByName.put("cs", 0x05);    // cs
        cultureIdsByName.put("cs-CZ", 0x0405);    // cs-CZ
        cultureIdsByName.put("cy-GB", 0x0452);    // cy-GB
        cultureIdsByName.put("da", 0x06);    // da
        cultureIdsByName.put("da-DK", 0x0406);    // da-DK
        cultureIdsByName.put("de", 0x07);    // de
        cultureIdsByName.put("de-AT", 0x0c07);    // de-AT
        cultureIdsByName.put("de-CH", 0x0807);    // de-CH
        cultureIdsByName.put("de-DE", 0x0407);    // de-DE
        cultureIdsByName.put("de-LI", 0x1407);    // de-LI
        cultureIdsByName.put("de-LU", 0x1007);    // de-LU
        cultureIdsByName.put("dsb-DE", 0x082e);    // dsb-DE
        cultureIdsByName.put("dv", 0x65);    // dv
        cultureIdsByName.put("dv-MV", 0x0465);    // dv-MV
        cultureIdsByName.put("el", 0x08);    // el
        cultureIdsByName.put("el-GR", 0x0408);    // el-GR
        cultureIdsByName.put("en", 0x09);    // en
        cultureIdsByName.put("en-029", 0x2409);    // en-029
        cultureIdsByName.put("en-AU", 0x0c09);    // en-AU
        cultureIdsByName.put("en-BZ", 0x2809);    // en-BZ
        cultureIdsByName.put("en-CA", 0x1009);    // en-CA
        cultureIdsByName.put("en-GB", 0x0809);    // en-GB
        cultureIdsByName.put("en-IE", 0x1809);    // en-IE
        cultureIdsByName.put("en-IN", 0x4009);    // en-IN
        cultureIdsByName.put("en-JM", 0x2009);    // en-JM
        cultureIdsByName.put("en-MY", 0x4409);    // en-MY
        cultureIdsByName.put("en-NZ", 0x1409);    // en-NZ
        cultureIdsByName.put("en-PH", 0x3409);    // en-PH
        cultureIdsByName.put("en-SG", 0x4809);    // en-SG
        cultureIdsByName.put("en-TT", 0x2c09);    // en-TT
        cultureIdsByName.put("en-US", 0x0409);    // en-US
        cultureIdsByName.put("en-ZA", 0x1c09);    // en-ZA
        cultureIdsByName.put("en-ZW", 0x3009);    // en-ZW
        cultureIdsByName.put("es", 0x0a);    // es
        cultureIdsByName.put("es-AR", 0x2c0a);    // es-AR
        cultureIdsByName.put("es-BO", 0x400a);    // es-BO
        cultureIdsByName.put("es-CL", 0x340a);    // es-CL
        cultureIdsByName.put("es-CO", 0x240a);    // es-CO
        cultureIdsByName.put("es-CR", 0x140a);    // es-CR
        cultureIdsByName.put("es-DO", 0x1c0a);    // es-DO
        cultureIdsByName.put("es-EC", 0x300a);    // es-EC
        cultureIdsByName.put("es-ES", 0x0c0a);    // es-ES
        cultureIdsByName.put("es-GT", 0x100a);    // es-GT
        cultureIdsByName.put("es-HN", 0x480a);    // es-HN
        cultureIdsByName.put("es-MX", 0x080a);    // es-MX
        cultureIdsByName.put("es-NI", 0x4c0a);    // es-NI
        cultureIdsByName.put("es-PA", 0x180a);    // es-PA
        cultureIdsByName.put("es-PE", 0x280a);    // es-PE
        cultureIdsByName.put("es-PR", 0x500a);    // es-PR
        cultureIdsByName.put("es-PY", 0x3c0a);    // es-PY
        cultureIdsByName.put("es-SV", 0x440a);    // es-SV
        cultureIdsByName.put("es-US", 0x540a);    // es-US
        cultureIdsByName.put("es-UY", 0x380a);    // es-UY
        cultureIdsByName.put("es-VE", 0x200a);    // es-VE
        cultureIdsByName.put("et", 0x25);    // et
        cultureIdsByName.put("et-EE", 0x0425);    // et-EE
        cultureIdsByName.put("eu", 0x2d);    // eu
        cultureIdsByName.put("eu-ES", 0x042d);    // eu-ES
        cultureIdsByName.put("fa", 0x29);    // fa
        cultureIdsByName.put("fa-IR", 0x0429);    // fa-IR
        cultureIdsByName.put("fi", 0x0b);    // fi
        cultureIdsByName.put("fi-FI", 0x040b);    // fi-FI
        cultureIdsByName.put("fil-PH", 0x0464);    // fil-PH
        cultureIdsByName.put("fo", 0x38);    // fo
        cultureIdsByName.put("fo-FO", 0x0438);    // fo-FO
        cultureIdsByName.put("fr", 0x0c);    // fr
        cultureIdsByName.put("fr-BE", 0x080c);    // fr-BE
        cultureIdsByName.put("fr-CA", 0x0c0c);    // fr-CA
        cultureIdsByName.put("fr-CH", 0x100c);    // fr-CH
        cultureIdsByName.put("fr-FR", 0x040c);    // fr-FR
        cultureIdsByName.put("fr-LU", 0x140c);    // fr-LU
        cultureIdsByName.put("fr-MC", 0x180c);    // fr-MC
        cultureIdsByName.put("fy-NL", 0x0462);    // fy-NL
        // The bare name ga maps to the specific id 0x083c, not to a neutral id, so isNeutralId is
        // false for it and getNumberFormat works even through the public constructor.
        cultureIdsByName.put("ga", 0x083c);    // ga
        cultureIdsByName.put("ga-IE", 0x083c);    // ga-IE
        cultureIdsByName.put("gd-GB", 0x0491);    // gd-GB
        cultureIdsByName.put("gl", 0x56);    // gl
        cultureIdsByName.put("gl-ES", 0x0456);    // gl-ES
        cultureIdsByName.put("gsw-FR", 0x0484);    // gsw-FR
        cultureIdsByName.put("gu", 0x47);    // gu
        cultureIdsByName.put("gu-IN", 0x0447);    // gu-IN
        cultureIdsByName.put("ha-Latn-NG", 0x0468);    // ha-Latn-NG
        cultureIdsByName.put("he", 0x0d);    // he
        // iw shares 0x0d with he, and iw-IL shares 0x040d with he-IL, so either spelling resolves;
        // getCultureName for these ids returns whichever key the HashMap yields first.
        cultureIdsByName.put("iw", 0x0d);    // iw
        cultureIdsByName.put("he-IL", 0x040d);    // he-IL
        cultureIdsByName.put("iw-IL", 0x040d);    // iw-IL
        cultureIdsByName.put("hi", 0x39);    // hi
        cultureIdsByName.put("hi-IN", 0x0439);    // hi-IN
        cultureIdsByName.put("hr", 0x1a);    // hr
        cultureIdsByName.put("hr-BA", 0x101a);    // hr-BA
        cultureIdsByName.put("hr-HR", 0x041a);    // hr-HR
        cultureIdsByName.put("hsb-DE", 0x042e);    // hsb-DE
        cultureIdsByName.put("hu", 0x0e);    // hu
        cultureIdsByName.put("hu-HU", 0x040e);    // hu-HU
        cultureIdsByName.put("hy", 0x2b);    // hy
        cultureIdsByName.put("hy-AM", 0x042b);    // hy-AM
        cultureIdsByName.put("id", 0x21);    // id
        // in and in-ID resolve to the same ids as id and id-ID.
        cultureIdsByName.put("in", 0x21);    // in
        cultureIdsByName.put("id-ID", 0x0421);    // id-ID
        cultureIdsByName.put("in-ID", 0x0421);    // in-ID
        cultureIdsByName.put("is", 0x0f);    // is
        cultureIdsByName.put("is-IS", 0x040f);    // is-IS
        cultureIdsByName.put("it", 0x10);    // it
        cultureIdsByName.put("it-CH", 0x0810);    // it-CH
        cultureIdsByName.put("it-IT", 0x0410);    // it-IT
        cultureIdsByName.put("iu-Cans-CA", 0x045d);    // iu-Cans-CA
        cultureIdsByName.put("iu-Latn-CA", 0x085d);    // iu-Latn-CA
        cultureIdsByName.put("ja", 0x11);    // ja
        cultureIdsByName.put("ja-JP", 0x0411);    // ja-JP
        cultureIdsByName.put("ka", 0x37);    // ka
        cultureIdsByName.put("ka-GE", 0x0437);    // ka-GE
        cultureIdsByName.put("kk", 0x3f);    // kk
        cultureIdsByName.put("kk-KZ", 0x043f);    // kk-KZ
        cultureIdsByName.put("kl-GL", 0x046f);    // kl-GL
        cultureIdsByName.put("km-KH", 0x0453);    // km-KH
        cultureIdsByName.put("kn", 0x4b);    // kn
        cultureIdsByName.put("kn-IN", 0x044b);    // kn-IN
        cultureIdsByName.put("ko", 0x12);    // ko
        cultureIdsByName.put("kok", 0x57);    // kok
        cultureIdsByName.put("kok-IN", 0x0457);    // kok-IN
        cultureIdsByName.put("ko-KR", 0x0412);    // ko-KR
        cultureIdsByName.put("ky", 0x40);    // ky
        cultureIdsByName.put("ky-KG", 0x0440);    // ky-KG
        cultureIdsByName.put("lb-LU", 0x046e);    // lb-LU
        cultureIdsByName.put("lo-LA", 0x0454);    // lo-LA
        cultureIdsByName.put("lt", 0x27);    // lt
        cultureIdsByName.put("lt-LT", 0x0427);    // lt-LT
        cultureIdsByName.put("lv", 0x26);    // lv
        cultureIdsByName.put("lv-LV", 0x0426);    // lv-LV
        cultureIdsByName.put("mi-NZ", 0x0481);    // mi-NZ
        cultureIdsByName.put("mk", 0x2f);    // mk
        cultureIdsByName.put("mk-MK", 0x042f);    // mk-MK
        cultureIdsByName.put("ml-IN", 0x044c);    // ml-IN
        cultureIdsByName.put("mn", 0x50);    // mn
        cultureIdsByName.put("mn-MN", 0x0450);    // mn-MN
        cultureIdsByName.put("mn-Mong-CN", 0x0850);    // mn-Mong-CN
        cultureIdsByName.put("moh-CA", 0x047c);    // moh-CA
        cultureIdsByName.put("mr", 0x4e);    // mr
        cultureIdsByName.put("mr-IN", 0x044e);    // mr-IN
        cultureIdsByName.put("ms", 0x3e);    // ms
        cultureIdsByName.put("ms-BN", 0x083e);    // ms-BN
        cultureIdsByName.put("ms-MY", 0x043e);    // ms-MY
        // As with ga, the bare name mt maps to the specific id 0x043a, so it is not treated as
        // neutral.
        cultureIdsByName.put("mt", 0x043a);    // mt
        cultureIdsByName.put("mt-MT", 0x043a);    // mt-MT
        cultureIdsByName.put("nb-NO", 0x0414);    // nb-NO
        cultureIdsByName.put("ne-NP", 0x0461);    // ne-NP
        cultureIdsByName.put("nl", 0x13);    // nl
        cultureIdsByName.put("nl-BE", 0x0813);    // nl-BE
        cultureIdsByName.put("nl-NL", 0x0413);    // nl-NL
        cultureIdsByName.put("nn-NO", 0x0814);    // nn-NO
        cultureIdsByName.put("no", 0x14);    // no
        cultureIdsByName.put("ns-ZA", 0x046c);    // ns-ZA
        cultureIdsByName.put("nso-ZA", 0x046c);    // nso-ZA
        cultureIdsByName.put("oc-FR", 0x0482);    // oc-FR
        cultureIdsByName.put("or-IN", 0x0448);    // or-IN
        cultureIdsByName.put("pa", 0x46);    // pa
        cultureIdsByName.put("pa-IN", 0x0446);    // pa-IN
        cultureIdsByName.put("pl", 0x15);    // pl
        cultureIdsByName.put("pl-PL", 0x0415);    // pl-PL
        cultureIdsByName.put("prs-AF", 0x048c);    // prs-AF
        cultureIdsByName.put("ps-AF", 0x0463);    // ps-AF
        cultureIdsByName.put("pt", 0x16);    // pt
        cultureIdsByName.put("pt-BR", 0x0416);    // pt-BR
        cultureIdsByName.put("pt-PT", 0x0816);    // pt-PT
        cultureIdsByName.put("qut-GT", 0x0486);    // qut-GT
        cultureIdsByName.put("quz-BO", 0x046b);    // quz-BO
        cultureIdsByName.put("quz-EC", 0x086b);    // quz-EC
        cultureIdsByName.put("quz-PE", 0x0c6b);    // quz-PE
        cultureIdsByName.put("rm-CH", 0x0417);    // rm-CH
        cultureIdsByName.put("ro", 0x18);    // ro
        cultureIdsByName.put("ro-RO", 0x0418);    // ro-RO
        cultureIdsByName.put("ru", 0x19);    // ru
        cultureIdsByName.put("ru-RU", 0x0419);    // ru-RU
        cultureIdsByName.put("rw-RW", 0x0487);    // rw-RW
        cultureIdsByName.put("sa", 0x4f);    // sa
        cultureIdsByName.put("sah-RU", 0x0485);    // sah-RU
        cultureIdsByName.put("sa-IN", 0x044f);    // sa-IN
        cultureIdsByName.put("se-FI", 0x0c3b);    // se-FI
        cultureIdsByName.put("se-NO", 0x043b);    // se-NO
        cultureIdsByName.put("se-SE", 0x083b);    // se-SE
        cultureIdsByName.put("si-LK", 0x045b);    // si-LK
        cultureIdsByName.put("sk", 0x1b);    // sk
        cultureIdsByName.put("sk-SK", 0x041b);    // sk-SK
        cultureIdsByName.put("sl", 0x24);    // sl
        cultureIdsByName.put("sl-SI", 0x0424);    // sl-SI
        cultureIdsByName.put("sma-NO", 0x183b);    // sma-NO
        cultureIdsByName.put("sma-SE", 0x1c3b);    // sma-SE
        cultureIdsByName.put("smj-NO", 0x103b);    // smj-NO
        cultureIdsByName.put("smj-SE", 0x143b);    // smj-SE
        cultureIdsByName.put("smn-FI", 0x243b);    // smn-FI
        cultureIdsByName.put("sms-FI", 0x203b);    // sms-FI
        cultureIdsByName.put("sq", 0x1c);    // sq
        cultureIdsByName.put("sq-AL", 0x041c);    // sq-AL
        // 0x7c1a equals 31770, which is in the neutral list, so sr behaves as a neutral culture.
        cultureIdsByName.put("sr", 0x7c1a);    // sr
        cultureIdsByName.put("sr-Cyrl-BA", 0x1c1a);    // sr-Cyrl-BA
        cultureIdsByName.put("sr-Cyrl-CS", 0x0c1a);    // sr-Cyrl-CS
        cultureIdsByName.put("sr-BA", 0x1c1a);    // sr-BA
        cultureIdsByName.put("sr-CS", 0x0c1a);    // sr-CS
        cultureIdsByName.put("sr-Cyrl-ME", 0x301a);    // sr-Cyrl-ME
        cultureIdsByName.put("sr-Cyrl-RS", 0x281a);    // sr-Cyrl-RS
        cultureIdsByName.put("sr-Latn-BA", 0x181a);    // sr-Latn-BA
        cultureIdsByName.put("sr-Latn-CS", 0x081a);    // sr-Latn-CS
        cultureIdsByName.put("sr-Latn-ME", 0x2c1a);    // sr-Latn-ME
        cultureIdsByName.put("sr-Latn-RS", 0x241a);    // sr-Latn-RS
        cultureIdsByName.put("sv", 0x1d);    // sv
        cultureIdsByName.put("sv-FI", 0x081d);    // sv-FI
        cultureIdsByName.put("sv-SE", 0x041d);    // sv-SE
        cultureIdsByName.put("sw", 0x41);    // sw
        cultureIdsByName.put("sw-KE", 0x0441);    // sw-KE
        cultureIdsByName.put("syr", 0x5a);    // syr
        cultureIdsByName.put("syr-SY", 0x045a);    // syr-SY
        cultureIdsByName.put("ta", 0x49);    // ta
        cultureIdsByName.put("ta-IN", 0x0449);    // ta-IN
        cultureIdsByName.put("te", 0x4a);    // te
        cultureIdsByName.put("te-IN", 0x044a);    // te-IN
        cultureIdsByName.put("tg-Cyrl-TJ", 0x0428);    // tg-Cyrl-TJ
        cultureIdsByName.put("th", 0x1e);    // th
        cultureIdsByName.put("th-TH", 0x041e);    // th-TH
        cultureIdsByName.put("tk-TM", 0x0442);    // tk-TM
        cultureIdsByName.put("tn-ZA", 0x0432);    // tn-ZA
        cultureIdsByName.put("tr", 0x1f);    // tr
        cultureIdsByName.put("tr-TR", 0x041f);    // tr-TR
        cultureIdsByName.put("tt", 0x44);    // tt
        cultureIdsByName.put("tt-RU", 0x0444);    // tt-RU
        cultureIdsByName.put("tzm-Latn-DZ", 0x085f);    // tzm-Latn-DZ
        cultureIdsByName.put("ug-CN", 0x0480);    // ug-CN
        cultureIdsByName.put("uk", 0x22);    // uk
        cultureIdsByName.put("uk-UA", 0x0422);    // uk-UA
        cultureIdsByName.put("ur", 0x20);    // ur
        cultureIdsByName.put("ur-PK", 0x0420);    // ur-PK
        cultureIdsByName.put("uz", 0x43);    // uz
        cultureIdsByName.put("uz-Cyrl-UZ", 0x0843);    // uz-Cyrl-UZ
        cultureIdsByName.put("uz-Latn-UZ", 0x0443);    // uz-Latn-UZ
        cultureIdsByName.put("vi", 0x2a);    // vi
        cultureIdsByName.put("vi-VN", 0x042a);    // vi-VN
        cultureIdsByName.put("wo-SN", 0x0488);    // wo-SN
        cultureIdsByName.put("xh-ZA", 0x0434);    // xh-ZA
        // zh and zh-CHS share 0x04, which is neutral; getCultureName(4) may return either name.
        cultureIdsByName.put("zh", 0x04);    // zh
        cultureIdsByName.put("yo-NG", 0x046a);    // yo-NG
        cultureIdsByName.put("zh-CHS", 0x04);    // zh-CHS
        // 0x7c04 equals 31748, which is in the neutral list.
        cultureIdsByName.put("zh-CHT", 0x7c04);    // zh-CHT
        cultureIdsByName.put("zh-CN", 0x0804);    // zh-CN
        cultureIdsByName.put("zh-HK", 0x0c04);    // zh-HK
        cultureIdsByName.put("zh-MO", 0x1404);    // zh-MO
        cultureIdsByName.put("zh-SG", 0x1004);    // zh-SG
        cultureIdsByName.put("zh-TW", 0x0404);    // zh-TW
        cultureIdsByName.put("zu-ZA", 0x0435);    // zu-ZA
        // Taken after the last put, so the set holds every id in the map and nothing else.
        cultureIds = new HashSet<>(cultureIdsByName.values());
    }

    /**
     * Returns the same read-only instance on every call.
     */
    public static CultureData getInvariantCulture() {
        return invariantCulture;
    }

    /**
     * Keyed by LCID and filled by registerTextInfoData in the next static block; getTextInfo reads
     * it with the culture's id and throws when an id has no entry.
     */
    private static HashMap<Integer, TextInfo.TextInfoData> textInfoDataById =
            new HashMap<Integer, TextInfo.TextInfoData>();

    static {
        // Each call passes, in order, the ANSI, OEM, Mac and EBCDIC code pages and the list
        // separator character, which are stored unchanged in a TextInfoData.
        registerTextInfoData(0x7f, 1252, 37, 10000, 437, ',');        // Invariate Culture (LCID 0x7f)
        registerTextInfoData(0x36, 1252, 500, 10000, 850, ',');        // af
        registerTextInfoData(0x0436, 1252, 500, 10000, 850, ',');        // af-ZA
        registerTextInfoData(0x045e, 0, 500, 2, 1, '\u1363');        // am-ET
        registerTextInfoData(0x01, 1256, 20420, 10004, 720, ';');        // ar
        registerTextInfoData(0x3801, 1256, 20420, 10004, 720, ';');        // ar-AE
        registerTextInfoData(0x3c01, 1256, 20420, 10004, 720, ';');        // ar-BH
        registerTextInfoData(0x1401, 1256, 20420, 10004, 720, ';');        // ar-DZ
        registerTextInfoData(0x0c01, 1256, 20420, 10004, 720, ';');        // ar-EG
        registerTextInfoData(0x0801, 1256, 20420, 10004, 720, ';');        // ar-IQ
        registerTextInfoData(0x2c01, 1256, 20420, 10004, 720, ';');        // ar-JO
        registerTextInfoData(0x3401, 1256, 20420, 10004, 720, ';');        // ar-KW
        registerTextInfoData(0x3001, 1256, 20420, 10004, 720, ';');        // ar-LB
        registerTextInfoData(0x1001, 1256, 20420, 10004, 720, ';');        // ar-LY
        registerTextInfoData(0x1801, 1256, 20420, 10004, 720, ';');        // ar-MA
        registerTextInfoData(0x047a, 1252, 20284, 10000, 850, ',');        // arn-CL
        registerTextInfoData(0x2001, 1256, 20420, 10004, 720, ';');        // ar-OM
        registerTextInfoData(0x4001, 1256, 20420, 10004, 720, ';');        // ar-QA
        registerTextInfoData(0x0401, 1256, 20420, 10004, 720, ';');        // ar-SA
        registerTextInfoData(0x2801, 1256, 20420, 10004, 720, ';');        // ar-SY
        registerTextInfoData(0x1c01, 1256, 20420, 10004, 720, ';');        // ar-TN
        registerTextInfoData(0x2401, 1256, 20420, 10004, 720, ';');        // ar-YE
        registerTextInfoData(0x044d, 0, 500, 2, 1, ',');        // as-IN
        registerTextInfoData(0x2c, 1254, 20905, 10081, 857, ';');        // az
        registerTextInfoData(0x082c, 1251, 20880, 10007, 866, ';');        // az-Cyrl-AZ
        registerTextInfoData(0x042c, 1254, 20905, 10081, 857, ';');        // az-Latn-AZ
        registerTextInfoData(0x046d, 1251, 20880, 10007, 866, ';');        // ba-RU
        registerTextInfoData(0x23, 1251, 500, 10007, 866, ';');        // be
        registerTextInfoData(0x0423, 1251, 500, 10007, 866, ';');        // be-BY
        registerTextInfoData(0x02, 1251, 20420, 10007, 866, ';');        // bg
        registerTextInfoData(0x0402, 1251, 20420, 10007, 866, ';');        // bg-BG
        registerTextInfoData(0x0845, 0, 500, 2, 1, ',');        // bn-BD
        registerTextInfoData(0x0445, 0, 500, 2, 1, ',');        // bn-IN
        registerTextInfoData(0x0451, 0, 500, 2, 1, ',');        // bo-CN
        registerTextInfoData(0x047e, 1252, 20297, 10000, 850, ';');        // br-FR
        registerTextInfoData(0x201a, 1251, 870, 10082, 855, ';');        // bs-Cyrl-BA
        registerTextInfoData(0x141a, 1250, 870, 10082, 852, ';');        // bs-Latn-BA
        registerTextInfoData(0x03, 1252, 500, 10000, 850, ';');        // ca
        registerTextInfoData(0x0403, 1252, 500, 10000, 850, ';');        // ca-ES
        registerTextInfoData(0x0483, 1252, 20297, 10000, 850, ';');        // co-FR
        registerTextInfoData(0x05, 1250, 500, 10029, 852, ';');        // cs
        registerTextInfoData(0x0405, 1250, 500, 10029, 852, ';');        // cs-CZ
        registerTextInfoData(0x0452, 1252, 20285, 10000, 850, ',');        // cy-GB
        registerTextInfoData(0x06, 1252, 20277, 10000, 850, ';');        // da
        registerTextInfoData(0x0406, 1252, 20277, 10000, 850, ';');        // da-DK
        registerTextInfoData(0x07, 1252, 20273, 10000, 850, ';');        // de
        registerTextInfoData(0x0c07, 1252, 20273, 10000, 850, ';');        // de-AT
        registerTextInfoData(0x0807, 1252, 20273, 10000, 850, ';');        // de-CH
        registerTextInfoData(0x0407, 1252, 20273, 10000, 850, ';');        // de-DE
        registerTextInfoData(0x1407, 1252, 20273, 10000, 850, ';');        // de-LI
        registerTextInfoData(0x1007, 1252, 20273, 10000, 850, ';');        // de-LU
        registerTextInfoData(0x082e, 1252, 870, 10000, 850, ';');        // dsb-DE
        registerTextInfoData(0x65, 0, 500, 2, 1, '\u060c');        // dv
        registerTextInfoData(0x0465, 0, 500, 2, 1, '\u060c');        // dv-MV
        registerTextInfoData(0x08, 1253, 20273, 10006, 737, ';');        // el
        registerTextInfoData(0x0408, 1253, 20273, 10006, 737, ';');        // el-GR
        registerTextInfoData(0x09, 1252, 37, 10000, 437, ',');        // en
        registerTextInfoData(0x2409, 1252, 500, 10000, 850, ',');        // en-029
        registerTextInfoData(0x0c09, 1252, 500, 10000, 850, ',');        // en-AU
        registerTextInfoData(0x2809, 1252, 500, 10000, 850, ';');        // en-BZ
        registerTextInfoData(0x1009, 1252, 37, 10000, 850, ',');        // en-CA
        registerTextInfoData(0x0809, 1252, 20285, 10000, 850, ',');        // en-GB
        registerTextInfoData(0x1809, 1252, 500, 10000, 850, ',');        // en-IE
        registerTextInfoData(0x4009, 1252, 37, 10000, 437, ',');        // en-IN
        registerTextInfoData(0x2009, 1252, 500, 10000, 850, ',');        // en-JM
        registerTextInfoData(0x4409, 1252, 37, 10000, 437, ',');        // en-MY
        registerTextInfoData(0x1409, 1252, 500, 10000, 850, ',');        // en-NZ
        registerTextInfoData(0x3409, 1252, 500, 10000, 437, ',');        // en-PH
        registerTextInfoData(0x4809, 1252, 37, 10000, 437, ',');        // en-SG
        registerTextInfoData(0x2c09, 1252, 500, 10000, 850, ';');        // en-TT
        registerTextInfoData(0x0409, 1252, 37, 10000, 437, ',');        // en-US
        registerTextInfoData(0x1c09, 1252, 500, 10000, 437, ',');        // en-ZA
        registerTextInfoData(0x3009, 1252, 500, 10000, 437, ',');        // en-ZW
        registerTextInfoData(0x0a, 1252, 20284, 10000, 850, ';');        // es
        registerTextInfoData(0x2c0a, 1252, 20284, 10000, 850, ',');        // es-AR
        registerTextInfoData(0x400a, 1252, 20284, 10000, 850, ',');        // es-BO
        registerTextInfoData(0x340a, 1252, 20284, 10000, 850, ',');        // es-CL
        registerTextInfoData(0x240a, 1252, 20284, 10000, 850, ',');        // es-CO
        registerTextInfoData(0x140a, 1252, 20284, 10000, 850, ',');        // es-CR
        registerTextInfoData(0x1c0a, 1252, 20284, 10000, 850, ',');        // es-DO
        registerTextInfoData(0x300a, 1252, 20284, 10000, 850, ',');        // es-EC
        registerTextInfoData(0x0c0a, 1252, 20284, 10000, 850, ';');        // es-ES
        registerTextInfoData(0x100a, 1252, 20284, 10000, 850, ',');        // es-GT
        registerTextInfoData(0x480a, 1252, 20284, 10000, 850, ',');        // es-HN
        registerTextInfoData(0x080a, 1252, 20284, 10000, 850, ',');        // es-MX
        registerTextInfoData(0x4c0a, 1252, 20284, 10000, 850, ',');        // es-NI
        registerTextInfoData(0x180a, 1252, 20284, 10000, 850, ',');        // es-PA
        registerTextInfoData(0x280a, 1252, 20284, 10000, 850, ',');        // es-PE
        registerTextInfoData(0x500a, 1252, 20284, 10000, 850, ',');        // es-PR
        registerTextInfoData(0x3c0a, 1252, 20284, 10000, 850, ',');        // es-PY
        registerTextInfoData(0x440a, 1252, 20284, 10000, 850, ',');        // es-SV
        registerTextInfoData(0x540a, 1252, 20284, 10000, 850, ',');        // es-US
        registerTextInfoData(0x380a, 1252, 20284, 10000, 850, ',');        // es-UY
        registerTextInfoData(0x200a, 1252, 20284, 10000, 850, ',');        // es-VE
        registerTextInfoData(0x25, 1257, 500, 10029, 775, ';');        // et
        registerTextInfoData(0x0425, 1257, 500, 10029, 775, ';');        // et-EE
        registerTextInfoData(0x2d, 1252, 500, 10000, 850, ';');        // eu
        registerTextInfoData(0x042d, 1252, 500, 10000, 850, ';');        // eu-ES
        registerTextInfoData(0x29, 1256, 20420, 10004, 720, ';');        // fa
        registerTextInfoData(0x0429, 1256, 20420, 10004, 720, ';');        // fa-IR
        registerTextInfoData(0x0b, 1252, 20278, 10000, 850, ';');        // fi
        registerTextInfoData(0x040b, 1252, 20278, 10000, 850, ';');        // fi-FI
        registerTextInfoData(0x0464, 1252, 500, 10000, 437, ',');        // fil-PH
        registerTextInfoData(0x38, 1252, 20277, 10079, 850, ';');        // fo
        registerTextInfoData(0x0438, 1252, 20277, 10079, 850, ';');        // fo-FO
        registerTextInfoData(0x0c, 1252, 20297, 10000, 850, ';');        // fr
        registerTextInfoData(0x080c, 1252, 20297, 10000, 850, ';');        // fr-BE
        registerTextInfoData(0x0c0c, 1252, 20297, 10000, 850, ';');        // fr-CA
        registerTextInfoData(0x100c, 1252, 20297, 10000, 850, ';');        // fr-CH
        registerTextInfoData(0x040c, 1252, 20297, 10000, 850, ';');        // fr-FR
        registerTextInfoData(0x140c, 1252, 20297, 10000, 850, ';');        // fr-LU
        registerTextInfoData(0x180c, 1252, 20297, 10000, 850, ';');        // fr-MC
        registerTextInfoData(0x0462, 1252, 500, 10000, 850, ';');        // fy-NL
        // One registration serves both ga and ga-IE because they share 0x083c.
        registerTextInfoData(0x083c, 1252, 500, 10000, 850, ',');        // ga, ga-IE
        registerTextInfoData(0x0491, 1252, 20285, 10000, 850, ',');        // gd-GB
        registerTextInfoData(0x56, 1252, 500, 10000, 850, ',');        // gl
        registerTextInfoData(0x0456, 1252, 500, 10000, 850, ',');        // gl-ES
        registerTextInfoData(0x0484, 1252, 20297, 10000, 850, ';');        // gsw-FR
        registerTextInfoData(0x47, 0, 500, 2, 1, ',');        // gu
        registerTextInfoData(0x0447, 0, 500, 2, 1, ',');        // gu-IN
        registerTextInfoData(0x0468, 1252, 37, 10000, 437, ',');        // ha-Latn-NG
        registerTextInfoData(0x0d, 1255, 500, 10005, 862, ',');        // he
        registerTextInfoData(0x040d, 1255, 500, 10005, 862, ',');        // he-IL
        registerTextInfoData(0x39, 0, 500, 2, 1, ',');        // hi
        registerTextInfoData(0x0439, 0, 500, 2, 1, ',');        // hi-IN
        registerTextInfoData(0x1a, 1250, 500, 10082, 852, ';');        // hr
        registerTextInfoData(0x101a, 1250, 870, 10082, 852, ';');        // hr-BA
        registerTextInfoData(0x041a, 1250, 500, 10082, 852, ';');        // hr-HR
        registerTextInfoData(0x042e, 1252, 870, 10000, 850, ';');        // hsb-DE
        registerTextInfoData(0x0e, 1250, 500, 10029, 852, ';');        // hu
        registerTextInfoData(0x040e, 1250, 500, 10029, 852, ';');        // hu-HU
        registerTextInfoData(0x2b, 0, 500, 2, 1, ',');        // hy
        registerTextInfoData(0x042b, 0, 500, 2, 1, ',');        // hy-AM
        registerTextInfoData(0x21, 1252, 500, 10000, 850, ';');        // id
        registerTextInfoData(0x0421, 1252, 500, 10000, 850, ';');        // id-ID
        // These two ids are registered without a name; cultureIdsByName has no entry for either,
        // so getCultureName throws for them.
        registerTextInfoData(0x0470, 1252, 500, 10000, 437, ',');
        registerTextInfoData(0x0478, 0, 500, 2, 1, ',');
        registerTextInfoData(0x0f, 1252, 20871, 10079, 850, ';');        // is
        registerTextInfoData(0x040f, 1252, 20871, 10079, 850, ';');        // is-IS
        registerTextInfoData(0x10, 1252, 20280, 10000, 850, ';');        // it
        registerTextInfoData(0x0810, 1252, 500, 10000, 850, ';');        // it-CH
        registerTextInfoData(0x0410, 1252, 20280, 10000, 850, ';');        // it-IT
        registerTextInfoData(0x045d, 0, 500, 2, 1, ',');        // iu-Cans-CA
        registerTextInfoData(0x085d, 1252, 37, 10000, 437, ',');        // iu-Latn-CA
        registerTextInfoData(0x11, 932, 20290, 10001, 932, ',');        // ja
        registerTextInfoData(0x0411, 932, 20290, 10001, 932, ',');        // ja-JP
        registerTextInfoData(0x37, 0, 500, 2, 1, ';');        // ka
        registerTextInfoData(0x0437, 0, 500, 2, 1, ';');        // ka-GE
        registerTextInfoData(0x3f, 1251, 20880, 10007, 866, ';');        // kk
        registerTextInfoData(0x043f, 1251, 20880, 10007, 866, ';');        // kk-KZ
        registerTextInfoData(0x046f, 1252, 20277, 10000, 850, ';');        // kl-GL
        registerTextInfoData(0x0453, 0, 500, 2, 1, ',');        // km-KH
        registerTextInfoData(0x4b, 0, 500, 2, 1, ',');        // kn
        registerTextInfoData(0x044b, 0, 500, 2, 1, ',');        // kn-IN
        registerTextInfoData(0x12, 949, 20833, 10003, 949, ',');        // ko
        registerTextInfoData(0x57, 0, 500, 2, 1, ',');        // kok
        registerTextInfoData(0x0457, 0, 500, 2, 1, ',');        // kok-IN
        registerTextInfoData(0x0412, 949, 20833, 10003, 949, ',');        // ko-KR
        registerTextInfoData(0x40, 1251, 20880, 10007, 866, ';');        // ky
        registerTextInfoData(0x0440, 1251, 20880, 10007, 866, ';');        // ky-KG
        registerTextInfoData(0x046e, 1252, 20297, 10000, 850, ';');        // lb-LU
        registerTextInfoData(0x0454, 0, 500, 2, 1, ',');        // lo-LA
        registerTextInfoData(0x27, 1257, 500, 10029, 775, ';');        // lt
        registerTextInfoData(0x0427, 1257, 500, 10029, 775, ';');        // lt-LT
        registerTextInfoData(0x26, 1257, 500, 10029, 775, ';');        // lv
        registerTextInfoData(0x0426, 1257, 500, 10029, 775, ';');        // lv-LV
        registerTextInfoData(0x0481, 0, 500, 2, 1, ',');        // mi-NZ
        registerTextInfoData(0x2f, 1251, 500, 10007, 866, ';');        // mk
        registerTextInfoData(0x042f, 1251, 500, 10007, 866, ';');        // mk-MK
        registerTextInfoData(0x044c, 0, 500, 2, 1, ',');        // ml-IN
        registerTextInfoData(0x50, 1251, 20880, 10007, 866, ';');        // mn
        registerTextInfoData(0x0450, 1251, 20880, 10007, 866, ';');        // mn-MN
        registerTextInfoData(0x0850, 0, 500, 2, 1, ',');        // mn-Mong-CN
        registerTextInfoData(0x047c, 1252, 37, 10000, 850, ',');        // moh-CA
        registerTextInfoData(0x4e, 0, 500, 2, 1, ',');        // mr
        registerTextInfoData(0x044e, 0, 500, 2, 1, ',');        // mr-IN
        registerTextInfoData(0x3e, 1252, 500, 10000, 850, ';');        // ms
        registerTextInfoData(0x083e, 1252, 500, 10000, 850, ';');        // ms-BN
        registerTextInfoData(0x043e, 1252, 500, 10000, 850, ';');        // ms-MY
        // Serves both mt and mt-MT, which share 0x043a.
        registerTextInfoData(0x043a, 0, 500, 2, 1, ',');        // mt, mt-MT
        registerTextInfoData(0x0414, 1252, 20277, 10000, 850, ';');        // nb-NO
        registerTextInfoData(0x0461, 0, 500, 2, 1, ',');        // ne-NP
        registerTextInfoData(0x13, 1252, 500, 10000, 850, ';');        // nl
        registerTextInfoData(0x0813, 1252, 500, 10000, 850, ';');        // nl-BE
        registerTextInfoData(0x0413, 1252, 500, 10000, 850, ';');        // nl-NL
        registerTextInfoData(0x0814, 1252, 20277, 10000, 850, ';');        // nn-NO
        registerTextInfoData(0x14, 1252, 20277, 10000, 850, ';');        // no
        registerTextInfoData(0x046c, 1252, 500, 10000, 850, ',');        // ns-ZA
        registerTextInfoData(0x0482, 1252, 20297, 10000, 850, ';');        // oc-FR
        registerTextInfoData(0x0448, 0, 500, 2, 1, ',');        // or-IN
        registerTextInfoData(0x46, 0, 500, 2, 1, ',');        // pa
        registerTextInfoData(0x0446, 0, 500, 2, 1, ',');        // pa-IN
        registerTextInfoData(0x15, 1250, 20880, 10029, 852, ';');        // pl
        registerTextInfoData(0x0415, 1250, 20880, 10029, 852, ';');        // pl-PL
        registerTextInfoData(0x048c, 1256, 20420, 10004, 720, ';');        // prs-AF
        registerTextInfoData(0x0463, 0, 500, 2, 1, ';');        // ps-AF
        registerTextInfoData(0x16, 1252, 500, 10000, 850, ';');        // pt
        registerTextInfoData(0x0416, 1252, 500, 10000, 850, ';');        // pt-BR
        registerTextInfoData(0x0816, 1252, 500, 10000, 850, ';');        // pt-PT
        registerTextInfoData(0x0486, 1252, 20284, 10000, 850, ',');        // qut-GT
        registerTextInfoData(0x046b, 1252, 20284, 10000, 850, ',');        // quz-BO
        registerTextInfoData(0x086b, 1252, 20284, 10000, 850, ',');        // quz-EC
        registerTextInfoData(0x0c6b, 1252, 20284, 10000, 850, ',');        // quz-PE
        registerTextInfoData(0x0417, 1252, 20273, 10000, 850, ';');        // rm-CH
        registerTextInfoData(0x18, 1250, 20880, 10029, 852, ';');        // ro
        registerTextInfoData(0x0418, 1250, 20880, 10029, 852, ';');        // ro-RO
        registerTextInfoData(0x19, 1251, 20880, 10007, 866, ';');        // ru
        registerTextInfoData(0x0419, 1251, 20880, 10007, 866, ';');        // ru-RU
        registerTextInfoData(0x0487, 1252, 37, 10000, 437, ';');        // rw-RW
        registerTextInfoData(0x4f, 0, 500, 2, 1, ',');        // sa
        registerTextInfoData(0x0485, 1251, 20880, 10007, 866, ';');        // sah-RU
        registerTextInfoData(0x044f, 0, 500, 2, 1, ',');        // sa-IN
        registerTextInfoData(0x0c3b, 1252, 20278, 10000, 850, ';');        // se-FI
        registerTextInfoData(0x043b, 1252, 20277, 10000, 850, ';');        // se-NO
        registerTextInfoData(0x083b, 1252, 20278, 10000, 850, ';');        // se-SE
        registerTextInfoData(0x045b, 0, 500, 2, 1, ',');        // si-LK
        registerTextInfoData(0x1b, 1250, 20880, 10029, 852, ';');        // sk
        registerTextInfoData(0x041b, 1250, 20880, 10029, 852, ';');        // sk-SK
        registerTextInfoData(0x24, 1250, 20880, 10029, 852, ';');        // sl
        registerTextInfoData(0x0424, 1250, 20880, 10029, 852, ';');        // sl-SI
        registerTextInfoData(0x183b, 1252, 20277, 10000, 850, ';');        // sma-NO
        registerTextInfoData(0x1c3b, 1252, 20278, 10000, 850, ';');        // sma-SE
        registerTextInfoData(0x103b, 1252, 20277, 10000, 850, ';');        // smj-NO
        registerTextInfoData(0x143b, 1252, 20278, 10000, 850, ';');        // smj-SE
        registerTextInfoData(0x243b, 1252, 20278, 10000, 850, ';');        // smn-FI
        registerTextInfoData(0x203b, 1252, 20278, 10000, 850, ';');        // sms-FI
        registerTextInfoData(0x1c, 1250, 20880, 10029, 852, ';');        // sq
        registerTextInfoData(0x041c, 1250, 20880, 10029, 852, ';');        // sq-AL
        registerTextInfoData(0x7c1a, 1251, 21025, 10007, 855, ';');        // sr
        // Serves both sr-Cyrl-BA and sr-BA, which share 0x1c1a.
        registerTextInfoData(0x1c1a, 1251, 21025, 10007, 855, ';');        // sr-Cyrl-BA, sr-BA
        registerTextInfoData(0x0c1a, 1251, 21025, 10007, 855, ';');        // sr-Cyrl-CS, sr-CS
        registerTextInfoData(0x301a, 1251, 21025, 10007, 855, ';');        // sr-Cyrl-ME
        registerTextInfoData(0x281a, 1251, 21025, 10007, 855, ';');        // sr-Cyrl-RS
        registerTextInfoData(0x181a, 1250, 870, 10082, 852, ';');        // sr-Latn-BA
        registerTextInfoData(0x081a, 1250, 500, 10029, 852, ';');        // sr-Latn-CS
        registerTextInfoData(0x2c1a, 1250, 500, 10029, 852, ';');        // sr-Latn-ME
        registerTextInfoData(0x241a, 1250, 500, 10029, 852, ';');        // sr-Latn-RS
        registerTextInfoData(0x1d, 1252, 20278, 10000, 850, ';');        // sv
        registerTextInfoData(0x081d, 1252, 20278, 10000, 850, ';');        // sv-FI
        registerTextInfoData(0x041d, 1252, 20278, 10000, 850, ';');        // sv-SE
        registerTextInfoData(0x41, 1252, 500, 10000, 437, ',');        // sw
        registerTextInfoData(0x0441, 1252, 500, 10000, 437, ',');        // sw-KE
        registerTextInfoData(0x5a, 0, 500, 2, 1, ',');        // syr
        registerTextInfoData(0x045a, 0, 500, 2, 1, ',');        // syr-SY
        registerTextInfoData(0x49, 0, 500, 2, 1, ',');        // ta
        registerTextInfoData(0x0449, 0, 500, 2, 1, ',');        // ta-IN
        registerTextInfoData(0x4a, 0, 500, 2, 1, ',');        // te
        registerTextInfoData(0x044a, 0, 500, 2, 1, ',');        // te-IN
        registerTextInfoData(0x0428, 1251, 20880, 10007, 866, ';');        // tg-Cyrl-TJ
        registerTextInfoData(0x1e, 874, 20838, 10021, 874, ',');        // th
        registerTextInfoData(0x041e, 874, 20838, 10021, 874, ',');        // th-TH
        registerTextInfoData(0x0442, 1250, 20880, 10029, 852, ';');        // tk-TM
        registerTextInfoData(0x0432, 1252, 500, 10000, 850, ',');        // tn-ZA
        registerTextInfoData(0x1f, 1254, 20905, 10081, 857, ';');        // tr
        registerTextInfoData(0x041f, 1254, 20905, 10081, 857, ';');        // tr-TR
        registerTextInfoData(0x44, 1251, 20880, 10007, 866, ';');        // tt
        registerTextInfoData(0x0444, 1251, 20880, 10007, 866, ';');        // tt-RU
        registerTextInfoData(0x085f, 1252, 20297, 10000, 850, ';');        // tzm-Latn-DZ
        registerTextInfoData(0x0480, 1256, 20420, 10004, 720, ',');        // ug-CN
        registerTextInfoData(0x22, 1251, 500, 10017, 866, ';');        // uk
        registerTextInfoData(0x0422, 1251, 500, 10017, 866, ';');        // uk-UA
        registerTextInfoData(0x20, 1256, 20420, 10004, 720, ';');        // ur
        registerTextInfoData(0x0420, 1256, 20420, 10004, 720, ';');        // ur-PK
        registerTextInfoData(0x43, 1254, 500, 10029, 857, ';');        // uz
        registerTextInfoData(0x0843, 1251, 20880, 10007, 866, ';');        // uz-Cyrl-UZ
        registerTextInfoData(0x0443, 1254, 500, 10029, 857, ';');        // uz-Latn-UZ
        registerTextInfoData(0x2a, 1258, 500, 10000, 1258, ',');        // vi
        registerTextInfoData(0x042a, 1258, 500, 10000, 1258, ',');        // vi-VN
        registerTextInfoData(0x0488, 1252, 20297, 10000, 850, ';');        // wo-SN
        registerTextInfoData(0x0434, 1252, 500, 10000, 850, ',');        // xh-ZA
        registerTextInfoData(0x046a, 1252, 37, 10000, 437, ',');        // yo-NG
        registerTextInfoData(0x04, 936, 500, 10008, 936, ',');        // zh
        registerTextInfoData(0x7c04, 950, 500, 10002, 950, ',');        // zh-CHT
        registerTextInfoData(0x0804, 936, 500, 10008, 936, ',');        // zh-CN
        registerTextInfoData(0x0c04, 950, 500, 10002, 950, ',');        // zh-HK
        registerTextInfoData(0x1404, 950, 500, 10002, 950, ',');        // zh-MO
        registerTextInfoData(0x1004, 936, 500, 10008, 936, ',');        // zh-SG
        registerTextInfoData(0x0404, 950, 500, 10002, 950, ',');        // zh-TW
        registerTextInfoData(0x0435, 1252, 500, 10000, 850, ',');        // zu-ZA
    }

    static {
        // Must come after the two table blocks, because the constructor calls getCultureName and
        // later getTextInfo reads textInfoDataById; static blocks run top to bottom.
        CultureData invariant = new CultureData(127, false);
        // Set after construction, so the constructor's loading code runs on an instance that is
        // still writable.
        invariant.isReadOnly = true;
        invariantCulture = invariant;
    }

    /**
     * Wraps the five values in a TextInfoData; a second call for the same lcid replaces the first,
     * because HashMap.put overwrites.
     */
    private static void registerTextInfoData(int lcid, int ansiCodePage, int oemCodePage, int macCodePage, int ebcdicCodePage, char listSeparator) {
        final TextInfo.TextInfoData data = new TextInfo.TextInfoData(ansiCodePage, oemCodePage, macCodePage, ebcdicCodePage, listSeparator);
        // Save
        textInfoDataById.put(lcid, data);
    }

    /**
     * Checks the sign first, then membership in cultureIds, then scans the map for a key with that
     * value. Example: 0x0409 returns "en-US"; 0x0d returns "he" or "iw", depending on HashMap
     * iteration order; -1 throws ArgumentOutOfRangeException; 0x0470 throws ArgumentException.
     */
    public static String getCultureName(int cultureId) {
        // Reverse lookup of the culture name by its LCID.
        if (cultureId < 0) {
            throw new ArgumentOutOfRangeException("Positive number required");
        }
        if (cultureIds.contains(cultureId)) {
            for (Map.Entry<String, Integer> entry : cultureIdsByName.entrySet()) {
                // The Integer value is unboxed for the comparison, so ids outside the Integer
                // cache still match.
                if (entry.getValue() == cultureId) {
                    return entry.getKey();
                }
            }
        }
        // Reached both when the id is absent from cultureIds and, in principle, when the scan
        // finds no key.
        throw new ArgumentException(StringHelper.format("Culture ID: {0} is not a supported culture", new Object[]{Integer.valueOf(cultureId)}));
    }

    /**
     * Example: "en-US" is an exact hit giving 0x0409; "EN-us" misses the exact lookup, and the
     * scan finds "en-US"; "xx" throws ArgumentException. The returned id has not yet been checked
     * against isSupportedId.
     */
    private static int getIdByName(String cultureName) {
        // Exact match first, then a case-insensitive search.
        if (cultureName == null) {
            throw new ArgumentNullException("name");
        }
        // The empty name is the invariant culture and skips the map entirely.
        if (cultureName.length() == 0) {
            return 127;
        }
        Integer cultureId = cultureIdsByName.get(cultureName);
        if (cultureId == null) {
            // Runs only after an exact miss; the loop has no break, so if several keys matched
            // case-insensitively, the last one in iteration order would win.
            for (String name : cultureIdsByName.keySet()) {
                if (name.equalsIgnoreCase(cultureName)) {
                    cultureId = cultureIdsByName.get(name);
                }
            }
        }
        if (cultureId == null) {
            throw new ArgumentException(StringHelper.format("Culture Name: {0} is not a supported culture", new Object[]{cultureName}));
        }
        return cultureId;
    }

    /**
     * Same result as getCurrentCulture.
     */
    public static CultureData getCurrent() {
        return getCurrentCulture();
    }

    /** The number format floats are written with: the current culture's. */
    public static NumberFormatInfo getFloatFormat() {
        // Delegates to getNumberFormat, so a neutral current culture built with override on makes
        // this throw UnsupportedOperationException.
        return getCurrentCulture().getNumberFormat();
    }

    /** The number format integers are written with: the current culture's. */
    public static NumberFormatInfo getIntegerFormat() {
        return getCurrentCulture().getNumberFormat();
    }

    /** The provider that formats with the current culture. */
    public static IFormatProvider getFormatProvider() {
        return getCurrentCulture();
    }

    /**
     * Reads the culture held by the CultureContext that CultureContext.getCurrent() returns.
     */
    public static CultureData getCurrentCulture() {
        return CultureContext.getCurrent().getCulture();
    }

    /**
     * Returns the cached compareInfo when it exists. Otherwise it builds a DateTimeFormatInfo with
     * the no-argument constructor, copies patterns from CultureDataLoader only for a supported
     * non-neutral id, sets the calendar id in every case and caches the result, so later calls
     * return the same object.
     */
    public final DateTimeFormatInfo getDateTimeFormat() {
        if (compareInfo != null) {
            return compareInfo;
        }
        // Despite its name, this holds the culture's LCID, which serves both as the loader key and
        // as the calendar id.
        int ianaLanguageCode = cultureId;
        DateTimeFormatInfo dateTimeFormatInfo = new DateTimeFormatInfo();
        // A neutral id skips the copy and keeps whatever the no-argument constructor provides,
        // plus the calendar id set below.
        if (!isNeutralId(cultureId) && isSupportedId(cultureId)) {
            final CultureInfo d = CultureDataLoader.loadCulture(ianaLanguageCode);
            // Same sequence as in loadCultureData; keep the two in the same order.
            dateTimeFormatInfo.setLongDatePattern(d.dateTimeFormat.longDatePattern);
            dateTimeFormatInfo.setTimeSeparator(d.dateTimeFormat.timeSeparator);
            dateTimeFormatInfo.setMonthDayPattern(d.dateTimeFormat.monthDayPattern);
            dateTimeFormatInfo.setYearMonthPattern(d.dateTimeFormat.yearMonthPattern);
            dateTimeFormatInfo.setAMDesignator(d.dateTimeFormat.amDesignator);
            dateTimeFormatInfo.setLongDatePattern(d.dateTimeFormat.secondaryLongDatePattern);
            dateTimeFormatInfo.setPMDesignator(d.dateTimeFormat.pmDesignator);
            dateTimeFormatInfo.setDateSeparator(d.dateTimeFormat.dateSeparator);
            dateTimeFormatInfo.setShortDatePattern(d.dateTimeFormat.shortDatePattern);
            dateTimeFormatInfo.setTimeSeparator(d.dateTimeFormat.secondaryTimeSeparator);
            dateTimeFormatInfo.setShortTimePattern(d.dateTimeFormat.shortTimePattern);
            dateTimeFormatInfo.setAMDesignator(d.dateTimeFormat.secondaryAmDesignator);
            dateTimeFormatInfo.setPMDesignator(d.dateTimeFormat.secondaryPmDesignator);
            dateTimeFormatInfo.setDateSeparator(d.dateTimeFormat.secondaryDateSeparator);
            dateTimeFormatInfo.setTimeSeparator(d.dateTimeFormat.tertiaryTimeSeparator);
            dateTimeFormatInfo.setFullDateTimePattern(d.dateTimeFormat.fullDateTimePattern);
            dateTimeFormatInfo.setLongDatePattern(d.dateTimeFormat.tertiaryLongDatePattern);
            dateTimeFormatInfo.setLongTimePattern(d.dateTimeFormat.longTimePattern);
            dateTimeFormatInfo.setShortDatePattern(d.dateTimeFormat.secondaryShortDatePattern);
            dateTimeFormatInfo.setShortTimePattern(d.dateTimeFormat.secondaryShortTimePattern);
            dateTimeFormatInfo.setRFC1123Pattern(d.dateTimeFormat.rfc1123Pattern);
            dateTimeFormatInfo.setUniversalSortablePattern(d.dateTimeFormat.universalSortablePattern);
            dateTimeFormatInfo.setSortableDateTimePattern(d.dateTimeFormat.sortableDateTimePattern);
            dateTimeFormatInfo.setMonthDayPattern(d.dateTimeFormat.secondaryMonthDayPattern);
            dateTimeFormatInfo.setYearMonthPattern(d.dateTimeFormat.secondaryYearMonthPattern);
            dateTimeFormatInfo.setLongTimePattern(d.dateTimeFormat.secondaryLongTimePattern);
            dateTimeFormatInfo.setShortDayNames(d.dateTimeFormat.shortDayNames);
        }
        dateTimeFormatInfo.setCalendarId(ianaLanguageCode);
        // Assigning before returning caches the object, so equals and deepClone see the same
        // instance on later calls.
        return compareInfo = dateTimeFormatInfo;
    }


    /**
     * Builds the list on each call and scans it linearly; the tail of the array is not in
     * ascending order, so a binary search would miss ids there. Zero, negative and unlisted ids
     * return false.
     */
    private static boolean isSupportedId(int lcid) {
        int[] supportedLcids = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24,
                25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 41, 42, 43, 44, 45, 47, 54, 55, 56, 57, 62, 63,
                64, 65, 67, 68, 70, 71, 73, 74, 75, 78, 79, 80, 86, 87, 90, 101, 127, 1025, 1026, 1027, 1028, 1029, 1030,
                1031, 1032, 1033, 1035, 1036, 1037, 1038, 1039, 1040, 1041, 1042, 1043, 1044, 1045, 1046, 1048, 1049, 1050,
                1051, 1052, 1053, 1054, 1055, 1056, 1057, 1058, 1059, 1060, 1061, 1062, 1063, 1065, 1066, 1067, 1068, 1069,
                1071, 1078, 1079, 1080, 1081, 1086, 1087, 1088, 1089, 1091, 1092, 1094, 1095, 1097, 1098, 1099, 1102, 1103,
                1104, 1110, 1111, 1114, 1125, 2049, 2052, 2055, 2057, 2058, 2060, 2064, 2067, 2068, 2070, 2074, 2077, 2092,
                2110, 2115, 3073, 3076, 3079, 3081, 3082, 3084, 3098, 4097, 4100, 4103, 4105, 4106, 4108, 5121, 5124, 5127,
                5129, 5130, 5132, 6145, 6153, 6154, 6156, 7169, 7177, 7178, 8193, 8201, 8202, 9217, 9225, 9226, 10241, 10249,
                10250, 11265, 11273, 11274, 12289, 12297, 12298, 13313, 13321, 13322, 14337, 14346, 15361, 15370, 16385,
                16394, 17418, 18442, 19466, 20490, 31748, 31770, 6203, 7194, 1077, 1076, 1122, 1074, 2107, 7227, 4122, 9275,
                3179, 3131, 8251, 1106, 5146, 8218, 1124, 4155, 1146, 2141, 1153, 2155, 2108, 6170, 1148, 5179, 1134, 1132,
                1131, 1083, 1082, 1047,};
        // Example: 1033 (0x0409) matches and returns true; 1118 (0x045e) matches nothing and
        // returns false.
        for (int supportedLcid : supportedLcids) {
            if (lcid == supportedLcid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Neutral ids here are the listed values up to 101, plus 31748 (0x7c04) and 31770 (0x7c1a).
     * 127 is absent, so the invariant culture is not neutral, and every id in this list is also in
     * the supported list.
     */
    private static boolean isNeutralId(int lcid) {
        int[] neutralLcids = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24,
                25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 41, 42, 43, 44, 45, 47, 54, 55, 56, 57, 62, 63,
                64, 65, 67, 68, 70, 71, 73, 74, 75, 78, 79, 80, 86, 87, 90, 101, 31748, 31770,};
        for (int neutralLcid : neutralLcids) {
            if (lcid == neutralLcid) {
                return true;
            }
        }
        return false;
    }


    /**
     * Tests the cultureId field, which keeps the neutral id even after loadCultureData used a
     * specific one.
     */
    private boolean isNeutral() {
        return isNeutralId(cultureId);
    }

    /**
     * True only for the shared invariant instance, which the last static block marks; a deepClone
     * copy starts as false.
     */
    public final boolean isReadOnly() {
        return isReadOnly;
    }

    /**
     * Another name for getId.
     */
    public final int getLcid() {
        return getId();
    }

    /**
     * Unboxes the field; for a neutral culture loaded with override off this is still the neutral
     * id, not the specific one the data came from.
     */
    public final int getId() {
        return this.cultureId;
    }

    public final String getName() {
        return name;
    }

    /**
     * Looks up the text data by the culture's id on first use. An id with no registered entry
     * throws NullPointerException naming the culture; otherwise the TextInfo is built with this
     * culture and the id, then cached.
     */
    public final TextInfo getTextInfo() {
        if (textInfo == null) {
            int ianaLanguageCode = this.cultureId;
            TextInfo.TextInfoData textInfoData = textInfoDataById.get(ianaLanguageCode);
            if (textInfoData == null) {
                throw new NullPointerException("textInfoData is null for " + this.name);
            }
            textInfo = new TextInfo(this, ianaLanguageCode, textInfoData);
        }
        return textInfo;

    }

    public final NumberFormatInfo getNumberFormat() {
        // A neutral culture with override on loaded no number data, so this path throws instead of
        // returning formats. Example: new CultureData("fr").getNumberFormat() throws, while new
        // CultureData("fr-FR").getNumberFormat() does not.
        if (isNeutral() && useUserOverride) {
            throw new UnsupportedOperationException(StringHelper.concatArray(new String[]{"Culture \"", name, "\" is ", "a neutral culture. It can not be used in formatting ", "and parsing and therefore cannot be set as the thread's ", "current culture."}));
        }

        // Normally already set by loadCultureData; created here when it is still null.
        if (numberFormat == null) {
            numberFormat = new NumberFormatInfo(cultureId, false);
        }
        return numberFormat;
    }

    @Override
    public final String toString() {
        // The name as the caller gave it; the invariant culture returns the empty string.
        return name;
    }

    /**
     * Requires the same id, override flag and name spelling, so "en-US" and "en-us" are not equal
     * even though they share 0x0409. Neutral cultures with override on compare no formats, because
     * getNumberFormat would throw; all others must also have equal number and date-time formats.
     */
    @Override
    public final boolean equals(Object value) {
        if (!(value instanceof CultureData)) {
            return false;
        }
        CultureData that = (CultureData) value;
        // intValue() avoids comparing the two Integer objects by reference, which fails for ids
        // outside the Integer cache, such as 1033.
        if (that.cultureId.intValue() == this.cultureId.intValue() &&
                that.useUserOverride == this.useUserOverride &&
                StringHelper.valueEquals(that.name, this.name)) {
            return (
                    this.isNeutral() && this.useUserOverride)
                    ? true
                    : this.getNumberFormat().equals(that.getNumberFormat()) && this.getDateTimeFormat().equals(that.getDateTimeFormat());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return cultureId.intValue() * 31 + (name != null ? name.hashCode() : 0);
    }

    /**
     * Created on first call with this culture as its argument and cached in cultureDataHolder.
     */
    public final CompareInfo getCompareInfo() {
        if (cultureDataHolder == null) {
            cultureDataHolder = new CompareInfo(this);
        }

        return cultureDataHolder;
    }

    /**
     * Copies the id, flags, calendar, name and cloned text info into a fresh instance, and
     * deep-clones both formats only when this culture loaded data. The locale, compare info and
     * read-only flag are not copied, so the clone rebuilds the first two lazily and is writable.
     */
    @Override
    public final Object deepClone() {
        CultureData that = new CultureData();
        that.cultureId = this.cultureId;
        that.isNeutralData = this.isNeutralData;
        that.calendar = this.calendar;
        // Filling calendars here also caches it on the source object, not only on the copy.
        if (this.calendars == null) {
            this.calendars = CultureDataLoader.getCalendars(this.cultureId);
        }
        // Array clone copies the element references, so the copy's array shares its Calendar2
        // objects with the source.
        that.calendars = this.calendars.clone();
        // Goes through getTextInfo, so cloning a culture with no registered text data throws
        // NullPointerException.
        that.textInfo = (TextInfo) this.getTextInfo().clone();
        that.name = this.name;
        that.fromName = this.fromName != null ? this.fromName.booleanValue() : false;
        that.useUserOverride = this.useUserOverride;
        CultureData returnValue = that;
        // Same condition as in loadCultureData; for a neutral culture with override on, the copy
        // keeps null formats and getNumberFormat still throws on it.
        if (!this.isNeutral() || !this.useUserOverride) {
            returnValue.numberFormat = (NumberFormatInfo) this.getNumberFormat().deepClone();
            returnValue.compareInfo = (DateTimeFormatInfo) this.getDateTimeFormat().deepClone();
        }
        return returnValue;
    }

    @Override
    public final Object getFormat(TypeInfo formatType) {
        Object result = null;
        if (formatType.matches(Types.typeOf(NumberFormatInfo.class))) {
            result = getNumberFormat();
        } else if (formatType.matches(Types.typeOf(DateTimeFormatInfo.class))) {
            result = getDateTimeFormat();
        }
        return result;
    }

    /**
     * Splits the name at its first two dashes, once, and caches the Locale. Example: "en-US" gives
     * language "en" and country "US"; "az-Cyrl-AZ" gives language "az", variant "Cyrl" and country
     * "AZ".
     */
    public final Locale getLocale() {
        if (locale == null) {
            String language = "";
            String country = "";
            String variant = "";
            // Only the first dash splits language from the rest; any later dash is handled below.
            int firstDash = name.indexOf('-');
            if (firstDash >= 0) {
                language = name.substring(0, firstDash);
                country = name.substring(firstDash + 1);
                int secondDash = country.indexOf('-');
                // A second dash makes the middle part the variant and everything after it the
                // country, so "a-b-c-d" would give variant "b" and country "c-d".
                if (secondDash >= 0) {
                    variant = country.substring(0, secondDash);
                    country = country.substring(secondDash + 1);
                }
            } else {
                // Without a dash the whole name is the language, so "en" gives Locale("en", "",
                // ""), and the invariant name "" gives an all-empty Locale.
                language = name;
            }
            locale = new Locale(language, country, variant);
        }
        return locale;
    }

    /**
     * Rebuilds a culture name in the same layout getLocale produces and constructs it with
     * override off, so neutral names load specific data. Example: Locale("az", "AZ", "Cyrl")
     * becomes "az-Cyrl-AZ"; Locale("en", "US", "POSIX") becomes "en-POSIX-US", which is not in the
     * table, so the constructor throws ArgumentException.
     */
    public static CultureData fromLocale(Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String variant = locale.getVariant();
        String name = language;
        // The variant is added only when a country is present, so a locale with a variant but no
        // country yields just the language.
        if (!StringHelper.isNullOrEmpty(country)) {
            if (!StringHelper.isNullOrEmpty(variant)) {
                // The variant goes between language and country, mirroring how getLocale reads a
                // three-part name, so the two conversions round-trip.
                name += "-" + variant;
            }
            name += "-" + country;
        }
        // The constructor resolves the name with the same exact-then-case-insensitive search as
        // the public constructor, so "en-us" from a lower-case country still finds 0x0409.
        return new CultureData(false, name);
    }
}
