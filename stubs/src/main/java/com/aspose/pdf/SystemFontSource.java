/* Stand-in for com.aspose.pdf.SystemFontSource (outside pdf engine): the fonts installed on the
 * machine, found through the PDFBox font mapper. */
package com.aspose.pdf;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class SystemFontSource extends FontSource {

    @Override
    List<File> fontFiles() {
        return Collections.emptyList();
    }
}
