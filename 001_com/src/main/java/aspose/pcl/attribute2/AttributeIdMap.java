/*
 * Looks up an AttributeId from its integer code through a static map that is filled once, when the
 * class loads.
 */
package aspose.pcl.attribute2;

import java.util.HashMap;
import java.util.Map;

public final class AttributeIdMap {
    private static Map<Integer, aspose.pcl.attribute2.AttributeId> byCode = new HashMap<Integer, AttributeId>();

    static {
        for (aspose.pcl.attribute2.AttributeId de : AttributeId.getValues()) {
            byCode.put(de.getCode(), de);
        }
    }

    /**
     * Returns null for any code that has no constant. For example, 0x07 returns null and 0x02
     * returns PaletteDepth.
     */
    public static aspose.pcl.attribute2.AttributeId forCode(int code) {
        return byCode.get(code);
    }
}
