/* Stand-in for com.aspose.cells.SaveOptions (outside spreadsheet engine): what all save options share. */
package com.aspose.cells;

public abstract class SaveOptions {
}
