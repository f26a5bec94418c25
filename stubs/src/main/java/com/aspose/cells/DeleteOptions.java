/* Stand-in for com.aspose.cells.DeleteOptions (outside spreadsheet engine, not in the first commit): options bag. */
package com.aspose.cells;

public class DeleteOptions {
    private boolean updateReference;

    public void setUpdateReference(boolean updateReference) {
        this.updateReference = updateReference;
    }
}
