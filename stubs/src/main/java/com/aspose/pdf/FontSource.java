/* Stand-in for com.aspose.pdf.FontSource (outside pdf engine): a place FontRepository looks for
 * fonts. */
package com.aspose.pdf;

import java.util.List;

public abstract class FontSource {

    /** Font files of this source; empty for the system, whose fonts the PDFBox font mapper finds. */
    abstract List<java.io.File> fontFiles();
}
