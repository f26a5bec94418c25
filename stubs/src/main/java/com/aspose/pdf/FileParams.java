/* Stand-in for com.aspose.pdf.FileParams (outside pdf engine): the parameters stored with an
 * embedded file. */
package com.aspose.pdf;

import java.util.Calendar;
import java.util.Date;

public class FileParams {

    private final Calendar modDate;

    FileParams(Calendar modDate) {
        this.modDate = modDate;
    }

    /** The modification date, or null when the file has none. */
    public Date getModDate() {
        return modDate == null ? null : modDate.getTime();
    }
}
