package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents a collection of <see cref="FolderInfo"/> objects.
 * 
 */
public final class FolderInfoCollection extends ArrayList<FolderInfo> {
    /** The folder at the index. */
    public FolderInfo get_Item(int index) {
        return get(index);
    }
}
