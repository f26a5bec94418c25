/* Stand-in for com.aspose.cells.DeleteOptions (outside spreadsheet engine): options bag. */
package com.aspose.cells;

public class DeleteOptions {
    private boolean updateReference;

    public void setUpdateReference(boolean updateReference) {
        this.updateReference = updateReference;
    }
}
