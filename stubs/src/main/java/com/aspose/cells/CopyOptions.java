/* Stand-in for com.aspose.cells.CopyOptions (outside spreadsheet engine, not in the first commit): options of a page setup copy. */
package com.aspose.cells;

public class CopyOptions {
}
