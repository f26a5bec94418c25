package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.system.ArgumentOutOfRangeException;
import com.aspose.slides.internal.system.ArgumentNullException;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.ms.ms.system.system.system.globalization.ms.BitMath;

import java.util.HashMap;

// Describes a geographic region: lookup by culture ID or name, and the accessors that read region data.
public class RegionInfo 
{


    public RegionInfo(int cultureId) {
        
        String str;
        int i;

        if (cultureId == 127) {
            throw new ArgumentOutOfRangeException("There is no region associated with the Invariant Culture (Culture ID: 0x7F).");
        }

        // An explicit culture-to-region entry wins over deriving the region from the culture name.
        if (regionCodes.containsKey(BitMath.box(cultureId))) {
            
            if (!regionData.containsKey(regionCodes.get(BitMath.box(cultureId)))) {
                throw new InvalidOperationException("Region '" + regionCodes.get(BitMath.box(cultureId)) + "' was not found in " +
                                            "region's dictionary");
            }

            regionKey = regionCodes.get(BitMath.box(cultureId));
        } else {
            CultureInfo culture = CultureInfo.getCultureInfo(cultureId);

            if (culture.isNeutralCulture()) {
                throw new ArgumentOutOfRangeException(StringHelper.format(
                    "Culture ID {0} (0x{0:X4}) is a neutral culture; a region cannot be created from it.", 
                    new Object[]{BitMath.box(cultureId)}));
            }

            str = culture.getName();
            i = str.lastIndexOf("-");
            if (i > 0) {
                // Takes everything after the last dash and lower-cases it, e.g. "en-US": i = 2,
                // start 3, length 5 - 1 - 2 = 2, giving "us". With no dash the whole name is
                // looked up unchanged.
                str = StringHelper.substring(str, i + 1, str.length() - 1 - i).toLowerCase();
            }

            if (!regionData.containsKey(str)) {
                throw new InvalidOperationException("Region '" + str + "' was not found in " +
                                            "region's dictionary");
            }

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
        
        if (name == null) {
            throw new ArgumentNullException("name");
        }

        if (name.length() == 0) {
            throw new ArgumentOutOfRangeException("Region name '" + name + "' is not supported.");
        }

        // Keys are compared in lower case, so the name is case-insensitive.
        if (!regionData.containsKey(name.toLowerCase())) {
            throw new ArgumentOutOfRangeException("Region '" + name + "' was not found in " +
                                        "region's dictionary");
        }

        regionKey = name.toLowerCase();
    }


    public String getEnglishName() {
        return (String) regionData.get(regionKey)[9];
    }


    public String getDisplayName() {
        return (String) regionData.get(regionKey)[8];
    }


    public String getName() {
        return getThreeLetterCode();
    }


    public int getCultureId() {
        return (int) (regionData.get(regionKey))[5];
    }


    public boolean getIsMetric() {
        return (boolean) (regionData.get(regionKey))[6];
    }


    public String getCurrencySymbol() {
        return (String) regionData.get(regionKey)[7];
    }


    public String getThreeLetterCode() {
        return (String) regionData.get(regionKey)[3];
    }


    public String getTwoLetterCode() {
        return (String) regionData.get(regionKey)[4];
    }


    public String getCurrencyName() {
        return (String) regionData.get(regionKey)[10];
    }


    public String getCode() {
        return (String) regionData.get(regionKey)[11];
    }


    public String getParentName() {
        return (String) regionData.get(regionKey)[1];
    }


    public String getAlternateName() {
        return (String) regionData.get(regionKey)[2];
    }


    public String getIsoName() {
        return (String) regionData.get(regionKey)[0];
    }


    public boolean equals(Object obj) {
        // The class object is resolved once and cached
        Class cls = RegionInfo.cachedClass;
        if (cls == null) {
            cls = new RegionInfo[0].getClass().getComponentType();
            RegionInfo.cachedClass = cls;
        }
        RegionInfo regionInfo = (RegionInfo) ClassUtil.castOrNull(obj, cls);
        // Null or non-RegionInfo arguments give false; equality depends only on the code, matching
        // hashCode.
        return regionInfo != null && StringHelper.equalsString(this.getCode(), regionInfo.getCode());
    }


    public int hashCode() {
        return this.getCode().hashCode();
    }


    public String toString() {
        return this.getCode();
    }

    public static RegionInfo getCurrent()
    {
        // Stays null for an invariant or neutral current culture, and is then retried on every
        // call.
        if (current == null)
        {
            CultureInfo currentCulture = CultureInfo.getCurrentCulture();
            if (currentCulture.getLCID() != 127 && !currentCulture.isNeutralCulture())
                current = new RegionInfo(currentCulture.getLCID());
        }
        return current;
    }

    /**
     * Every constructor either throws or sets this to a key present in regionData, so the getters
     * always find an entry.
     */
    private String regionKey;

    /**
     * Looked up by lower-case region name. Each array holds, by index: 0 ISO name, 1 parent name,
     * 2 alternate name, 3 three-letter code, 4 two-letter code, 5 culture ID, 6 metric flag, 7
     * currency symbol, 8 display name, 9 English name, 10 currency name, 11 code.
     */
    private static HashMap<String, Object[]> regionData = new HashMap<String, Object[]>();

    private static HashMap<Integer, String> regionCodes = new HashMap<Integer, String>();

    static RegionInfo current;

    static Class cachedClass;
}
