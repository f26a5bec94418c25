/* Stand-in for aspose.pdf.Pdf (legacy outside pdf engine): builds a PDF with PDFBox from its
 * sections. Each section starts a page; its pictures go top down inside the margins, at their fixed size or one point per
 * pixel, made smaller to fit, a new page taking what no longer fits. Every frame of a multi-frame picture (TIFF) is a
 * picture of its own. */
package aspose.pdf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class Pdf {

    private final SectionCollection sections = new SectionCollection();

    public SectionCollection getSections() {
        return sections;
    }

    public void save(OutputStream stream) throws IOException {
        try (PDDocument document = new PDDocument()) {
            for (Section section : sections.sections) {
                PageInfo info = section.getPageInfo();
                Margin m = info.getMargin();
                PDPage page = null;
                PDPageContentStream content = null;
                float top = info.pageHeight - m.top;
                float y = top;
                try {
                    for (Image image : section.getParagraphs().images) {
                        for (PDImageXObject picture : pictures(document, image.getImageInfo())) {
                            ImageInfo imageInfo = image.getImageInfo();
                            float w = imageInfo.fixWidth > 0 ? imageInfo.fixWidth
                                    : imageInfo.fixHeight > 0 ? imageInfo.fixHeight * picture.getWidth() / picture.getHeight() : picture.getWidth();
                            float h = imageInfo.fixHeight > 0 ? imageInfo.fixHeight : w * picture.getHeight() / picture.getWidth();
                            if (page == null || (y - h < m.bottom && y < top)) {
                                if (content != null) {
                                    content.close();
                                }
                                page = new PDPage(new PDRectangle(info.pageWidth, info.pageHeight));
                                document.addPage(page);
                                content = new PDPageContentStream(document, page);
                                y = top;
                            }
                            float fit = Math.min(1, Math.min((info.pageWidth - m.left - m.right) / w, (y - m.bottom) / h));
                            content.drawImage(picture, m.left, y - h * fit, w * fit, h * fit);
                            y -= h * fit;
                        }
                    }
                } finally {
                    if (content != null) {
                        content.close();
                    }
                }
                if (page == null) {
                    document.addPage(new PDPage(new PDRectangle(info.pageWidth, info.pageHeight)));
                }
            }
            document.save(stream);
        }
    }

    private static List<PDImageXObject> pictures(PDDocument document, ImageInfo info) throws IOException {
        List<PDImageXObject> result = new ArrayList<>();
        byte[] data = info.data == null ? new byte[0] : info.data;
        if (data.length > 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8) {
            result.add(JPEGFactory.createFromByteArray(document, data));
            return result;
        }
        try (ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = input == null ? null : ImageIO.getImageReaders(input);
            if (readers == null || !readers.hasNext()) {
                throw new IOException("The image format is not supported.");
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(input);
                int count = Math.max(1, reader.getNumImages(true));
                for (int i = 0; i < count; i++) {
                    BufferedImage frame = reader.read(i);
                    result.add(LosslessFactory.createFromImage(document, frame));
                }
            } finally {
                reader.dispose();
            }
        }
        return result;
    }
}
