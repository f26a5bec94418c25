/* Stand-in for com.aspose.cells.CopyOptions (outside spreadsheet engine): options of a page setup copy. */
package com.aspose.cells;

public class CopyOptions {
}
