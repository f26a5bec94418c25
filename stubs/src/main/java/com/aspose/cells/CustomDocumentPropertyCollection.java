/* Stand-in for com.aspose.cells.CustomDocumentPropertyCollection (outside spreadsheet engine): custom document properties of a workbook. */
package com.aspose.cells;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomDocumentPropertyCollection {
    final Map<String, String> properties = new LinkedHashMap<>();

    public void clear() {
        properties.clear();
    }
}
