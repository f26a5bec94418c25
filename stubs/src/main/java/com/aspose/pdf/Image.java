/* Stand-in for com.aspose.pdf.Image (outside pdf engine): a picture placed on a page. The stream is
 * read at once, so the caller may close it before the document is saved. */
package com.aspose.pdf;

import com.aspose.pdf.exceptions.PdfException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class Image {

    private byte[] data;

    public void setImageStream(InputStream stream) {
        data = Document.readAll(stream);
    }

    /** The picture as a PDF image: JPEG data is kept as it is, anything else ImageIO reads is stored losslessly. */
    static PDImageXObject toXObject(PDDocument document, byte[] data) {
        try {
            if (data.length > 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8) {
                return JPEGFactory.createFromByteArray(document, data);
            }
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(data));
            if (picture == null) {
                throw new PdfException("The image format is not supported.");
            }
            return LosslessFactory.createFromImage(document, picture);
        } catch (IOException e) {
            throw new PdfException("Cannot read the image: " + e.getMessage(), e);
        }
    }

    PDImageXObject toXObject(PDDocument document) {
        if (data == null) {
            throw new PdfException("The image has no stream.");
        }
        return toXObject(document, data);
    }
}
