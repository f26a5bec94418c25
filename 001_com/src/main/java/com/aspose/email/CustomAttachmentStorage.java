/*
 * Holds custom attachment data in one map that getDataSet returns itself, so callers edit it in
 * place.
 */
package com.aspose.email;

import com.aspose.email.private_.collections.InsertionOrderedMap;

import java.util.LinkedHashMap;

/**
<summary>
Custom attachment data storage
</summary>
*/
public final class CustomAttachmentStorage
{
    private LinkedHashMap dataSet = new InsertionOrderedMap();

    public LinkedHashMap getDataSet() {
        return dataSet;
    }
}
