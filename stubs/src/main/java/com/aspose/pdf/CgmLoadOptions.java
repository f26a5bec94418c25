/* Stand-in for com.aspose.pdf.CgmLoadOptions (outside pdf engine). The stand-in reads
 * CGM (metafile, which no served package renders): one plain page naming the file type and the metafile. */
package com.aspose.pdf;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class CgmLoadOptions extends LoadOptions {

    @Override
    PDDocument read(byte[] data) throws IOException {
        return Formats.cgm(data);
    }
}
