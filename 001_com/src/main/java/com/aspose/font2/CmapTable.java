/*
 * Reads the font's cmap table. The header lists encoding records, each giving a platform id, an
 * encoding id and an offset to a subtable. readExtra parses each supported subtable and groups
 * them in subtableMap under a platform_encoding key. getSubtables returns the group for one pair
 * and getBestSubtable picks one subtable by preference. Both call load() before reading
 * subtableMap, which only readExtra fills.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.port.shared.lib.util.common.math.impl.BitMath;

import java.util.ArrayList;
import java.util.Iterator;

public class CmapTable extends FontTable
{
    public static final String TAG = "cmap";

    private CmapSubtable[] subtables;
    /**
     * Builds lookup keys; for example, platform 3 and encoding 1 give "3_1".
     */
    private String keyFormat = "{0}_{1}";
    /**
     * Maps each key to an ArrayList, since several encoding records may share the same pair.
     */
    private Hashtable subtableMap;

    public CmapTable(TableSource tableSource, long offset, long checkSum, long actualSize)
    {
        super(tableSource, offset, checkSum, actualSize);
    }

    /**
     * Gets the subtables with the given platform id and encoding id.
     * @param platformId Subtable's platform id.
     * @param encodingId Subtable's encoding id.
     * @return List of subtables with the given platform id and encoding id.
     */
    public CmapSubtable[] getSubtables(int platformId, int encodingId)
    {
        // load sub tables
        load();

        String key = keyFor(platformId, encodingId);
        // An unknown pair yields an empty array rather than null.
        if (subtableMap.containsKey(key))
        {
            ArrayList list = (ArrayList) subtableMap.get_Item(key);
            return (CmapSubtable[]) list.toArray(new CmapSubtable[list.size()]);
        }
        return new CmapSubtable[0];
    }

    /**
     * Gets the best cmap subtable.
     * @return Best cmap subtable, null if no subtables found.
     */
    public CmapSubtable getBestSubtable()
    {
        // Subtables (3, 0) and (3, 10) are taken as soon as they are found;
        // (0, 4) is moved to the front, other supported subtables are appended.

        // load sub tables
        load();

        // Preferred subtables are inserted at the front, so a later preferred one displaces an
        // earlier one; other subtables are appended in the map's key order.
        ArrayList available = new ArrayList();
        // Set once a (3,0) or (3,10) subtable is found; it ends both loops, leaving that subtable
        // at the front to be returned.
        boolean isMax = false;
        Iterator it = subtableMap.getKeys().iterator_2();
        while (it.hasNext() && !isMax)
        {
            Object key = it.next();
            ArrayList list = (ArrayList) subtableMap.get_Item(key);
            for (int i = 0; i < list.size(); i++)
            {
                CmapSubtable subtable = (CmapSubtable) list.get(i);
                switch (subtable.getPlatformId())
                {
                    case 0:
                        switch (subtable.getEncodingId())
                        {
                            case 4:
                                // For example, with (3,1) and (0,4) present, (0,4) ends up first
                                // whatever the iteration order.
                                available.add(0, subtable);
                                break;
                            default:
                                available.add(subtable);
                                break;
                        }
                        break;
                    case 2: // ISO
                        available.add(subtable);
                        break;
                    case 3: // Microsoft
                        switch (subtable.getEncodingId() & 0xFFFF)
                        {
                            case 0:
                                available.add(0, subtable);
                                isMax = true;
                                break;
                            case 1:
                                available.add(subtable);
                                break;
                            case 10:
                                available.add(0, subtable);
                                isMax = true;
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                if (isMax)
                {
                    break;
                }
            }
        }

        // Returns null when no subtable has a listed platform and encoding; for example, a font
        // with only platform 1 subtables.
        return available.size() > 0 ? (CmapSubtable) available.get(0) : null;
    }

    @Override
    void readFields(FontDataReader reader)
    {
        super.readFields(reader);
    }

    @Override
    protected void readExtra(FontDataReader reader)
    {
        super.readExtra(reader);

        // Encoding records follow the version and count at the start of the table, and their
        // offsets are relative to that start.
        reader.seek((long) (getOffset() & 0xFFFFFFFFL));

        reader.readUInt16(); // version
        int numTables = (int) reader.readUInt16();
        subtables = new CmapSubtable[numTables];
        subtableMap = new Hashtable();

        for (int i = 0; i < (int) (numTables & 0xFFFF); i++)
        {
            int platform = (int) reader.readUInt16();
            int encoding = (int) reader.readUInt16();
            long tableOffset = reader.readUInt32();
            // Saves the position of the next record, because reading the subtable moves the shared
            // reader.
            long pos = reader.getPosition();

            reader.seek((long) (getOffset() & 0xFFFFFFFFL) + (tableOffset & 0xFFFFFFFFL));

            int format = (int) reader.readUInt16();
            // For formats above 6, one more 16-bit field after the format is skipped before the
            // subtable's readData runs.
            if ((int) (format & 0xFFFF) > 6)
            {
                reader.readUInt16(); // reserved
            }
            CmapSubtable subtable = null;
            // Formats not listed here leave subtable null, so subtables[i] stays null and nothing
            // is added to the map.
            switch (format)
            {
                case 2:
                    subtable = new CmapFormat2(platform, encoding);
                    break;
                case 4:
                    subtable = new CmapFormat4(platform, encoding);
                    break;
                case 6:
                    subtable = new CmapFormat6(platform, encoding);
                    break;
                case 12:
                    subtable = new Cmap4Subtable(platform, encoding);
                    break;
                case 8:
                    subtable = new CmapFormat12(platform, encoding);
                    break;
                case 0:
                    subtable = new Cmap0Subtable(platform, encoding);
                    break;
                case 10:
                    subtable = new Cmap6Subtable(platform, encoding);
                    break;
                default:
                    break;
            }
            if (subtable != null)
            {
                // readData starts reading right after the format field (and the skipped field, if
                // any).
                subtable.readData(reader);
                String key = keyFor(platform, encoding);
                if (!subtableMap.containsKey(key))
                {
                    subtableMap.set_Item(key, new ArrayList());
                }
                ((ArrayList) subtableMap.get_Item(key)).add(subtable);
            }
            subtables[i] = subtable;
            reader.seek(pos); // return to the next encoding record
        }
    }

    private String keyFor(int platformId, int encodingId)
    {
        return StringHelper.format(keyFormat, new Object[] { BitMath.box(platformId), BitMath.box(encodingId) });
    }
}
