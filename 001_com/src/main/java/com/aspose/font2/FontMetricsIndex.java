package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;

/**
 * Index of entries in AFM file.
 */
class FontMetricsIndex {
    /**
     * metrics entries.
     */
    public FontMetricsEntry[] entries;

    /**
     * entries lookup table.
    */
    public Hashtable lookup;
}
