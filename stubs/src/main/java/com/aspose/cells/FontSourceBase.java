/* Stand-in for com.aspose.cells.FontSourceBase (outside spreadsheet engine): a place fonts are read from. */
package com.aspose.cells;

public abstract class FontSourceBase {
}
