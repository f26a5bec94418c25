/* Stand-in for com.aspose.cells.Png (outside spreadsheet engine, not in the first commit): the PNG image format. */
package com.aspose.cells;

public class Png {
}
