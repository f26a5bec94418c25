/* Stand-in for com.aspose.cells.SaveOptions (outside spreadsheet engine, not in the first commit): what all save options share. */
package com.aspose.cells;

public abstract class SaveOptions {
}
