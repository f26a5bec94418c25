/* Stand-in for com.aspose.pdf.FileSpecification (outside pdf engine): one file embedded in a PDF,
 * its name, bytes and dates as PDFBox reads them. */
package com.aspose.pdf;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Calendar;

public class FileSpecification implements AutoCloseable {

    private final String name;
    private final byte[] contents;
    private final Calendar modDate;

    FileSpecification(String name, byte[] contents, Calendar modDate) {
        this.name = name;
        this.contents = contents;
        this.modDate = modDate;
    }

    public String getName() {
        return name;
    }

    public InputStream getContents() {
        return new ByteArrayInputStream(contents);
    }

    public FileParams getParams() {
        return new FileParams(modDate);
    }

    @Override
    public void close() {
        // The contents are held in memory.
    }
}
