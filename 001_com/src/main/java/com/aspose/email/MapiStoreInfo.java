/*
 * Wraps a store's property collection and reads a few properties by tag. The binary getters return
 * null when their property is missing.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.CodePage;

class MapiStoreInfo
{
    private MapiPropertyCollection properties = new MapiPropertyCollection();

    byte[] getRecordKey()
    {
        return properties.contains(MapiPropertyTag.PR_RECORD_KEY) ? properties.findProperty(MapiPropertyTag.PR_RECORD_KEY).getData() : null;
    }

    String getDisplayName()
    {
        // Prefers the Unicode display name, falls back to the 8-bit one, and returns an empty
        // string when neither exists.
        return properties.contains(MapiPropertyTag.PR_DISPLAY_NAME_W) ? properties.findProperty(MapiPropertyTag.PR_DISPLAY_NAME_W).getString() :
            properties.contains(MapiPropertyTag.PR_DISPLAY_NAME_A) ? properties.findProperty(MapiPropertyTag.PR_DISPLAY_NAME_A).getString() : "";
    }

    /**
     * Re-encodes the value into whichever display name property already exists, trying Unicode
     * first. If neither exists, nothing is added.
     */
    void setDisplayName(String value)
    {
        if (properties.contains(MapiPropertyTag.PR_DISPLAY_NAME_W))
        {
            properties.findProperty(MapiPropertyTag.PR_DISPLAY_NAME_W).updateData(CodePage.UTF16LE.getBytes(value));
        }
        else if (properties.contains(MapiPropertyTag.PR_DISPLAY_NAME_A))
        {
            properties.findProperty(MapiPropertyTag.PR_DISPLAY_NAME_A).updateData(CodePage.ASCII.getBytes(value));
        }
    }

    byte[] getIpmSubtreeEntryId()
    {
        return properties.contains(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID) ? properties.findProperty(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID).getData() : null;
    }

    MapiPropertyCollection getProperties()
    {
        return properties;
    }
}
