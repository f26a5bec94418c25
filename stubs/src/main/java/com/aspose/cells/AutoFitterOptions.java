/* Stand-in for com.aspose.cells.AutoFitterOptions (outside spreadsheet engine): options bag. */
package com.aspose.cells;

public class AutoFitterOptions {
    private boolean ignoreHidden;

    public void setIgnoreHidden(boolean ignoreHidden) {
        this.ignoreHidden = ignoreHidden;
    }
}
