/* Stand-in for com.aspose.cells.Png (outside spreadsheet engine): the PNG image format. */
package com.aspose.cells;

public class Png {
}
