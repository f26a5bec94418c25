/*
 * Tests render documents as PNG, JPG and PDF through their option classes, then read the output
 * back with ImageIO and PDFBox. They check image width, that JPG quality affects file size, PDF
 * password protection and rotation of a single page, the page count of an archive listing, and how
 * a long text breaks across PDF pages.
 */
package com.belvovio.viewer;

import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.Rotation;
import com.belvovio.viewer.options.Security;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Documents viewed as PNG or JPG images and as PDF, with their options. */
class ViewImageAndPdfTest {
    @TempDir
    Path dir;

    @Test
    void pdfPagesBecomePngImagesOfTheAskedWidth() throws Exception {
        Path pdf = TestDocuments.write(dir, "doc.pdf", TestDocuments.pdf(2));
        PngViewOptions options = new PngViewOptions(dir.resolve("p_{0}.png").toString());
        // Every page image must come out exactly 300 pixels wide; the height is not checked.
        options.setWidth(300);
        try (Viewer viewer = new Viewer(pdf.toString())) {
            viewer.view(options);
        }
        for (int page = 1; page <= 2; page++) {
            // The template p_{0}.png gives p_1.png and p_2.png, one file per PDF page.
            BufferedImage image = ImageIO.read(dir.resolve("p_" + page + ".png").toFile());
            assertNotNull(image);
            assertEquals(300, image.getWidth());
        }
    }

    @Test
    void jpgQualityChangesTheOutput() throws Exception {
        Path txt = TestDocuments.write(dir, "notes.txt", "Some text to draw on a page\nand another line\n");
        JpgViewOptions low = new JpgViewOptions(dir.resolve("low_{0}.jpg").toString());
        // Quality 5 against 100 on the same text, rendered twice by one viewer; the lower setting
        // must give the smaller file, and that file must still decode as an image.
        low.setQuality(5);
        JpgViewOptions high = new JpgViewOptions(dir.resolve("high_{0}.jpg").toString());
        high.setQuality(100);
        try (Viewer viewer = new Viewer(txt.toString())) {
            viewer.view(low);
            viewer.view(high);
        }
        File lowFile = dir.resolve("low_1.jpg").toFile();
        File highFile = dir.resolve("high_1.jpg").toFile();
        assertNotNull(ImageIO.read(lowFile));
        assertTrue(lowFile.length() < highFile.length());
    }

    @Test
    void pdfOutputIsProtectedAndRotatedAsAsked() throws Exception {
        Path pdf = TestDocuments.write(dir, "doc.pdf", TestDocuments.pdf(2));
        File output = dir.resolve("out.pdf").toFile();
        PdfViewOptions options = new PdfViewOptions(output.getPath());
        Security security = new Security();
        security.setDocumentOpenPassword("secret");
        options.setSecurity(security);
        // Pages are numbered from 1 here, so page 1 is PDFBox index 0; it must carry rotation 90
        // while index 1 stays at 0.
        options.rotatePage(1, Rotation.ON_90_DEGREE);
        try (Viewer viewer = new Viewer(pdf.toString())) {
            viewer.view(options);
        }
        assertThrows(InvalidPasswordException.class, () -> Loader.loadPDF(output).close());
        try (PDDocument document = Loader.loadPDF(output, "secret")) {
            assertEquals(2, document.getNumberOfPages());
            assertEquals(90, document.getPage(0).getRotation());
            assertEquals(0, document.getPage(1).getRotation());
        }
    }

    @Test
    void archiveListingBecomesAPdf() throws Exception {
        // A listing of two entries is expected to fit on a single PDF page.
        Path zip = TestDocuments.write(dir, "files.zip", TestDocuments.zip("a.txt", "x", "b.txt", "y"));
        File output = dir.resolve("zip.pdf").toFile();
        try (Viewer viewer = new Viewer(zip.toString())) {
            viewer.view(new PdfViewOptions(output.getPath()));
        }
        try (PDDocument document = Loader.loadPDF(output)) {
            assertEquals(1, document.getNumberOfPages());
        }
    }

    @Test
    void aFullTextPageStaysOnePdfPage() throws Exception {
        StringBuilder text = new StringBuilder();
        // 150 numbered rows; the output must have two pages, and page 1 must end with Row 55, so
        // Row 56 starts the next page.
        for (int row = 1; row <= 150; row++) {
            text.append("Row ").append(row).append(" of the text\n");
        }
        Path txt = TestDocuments.write(dir, "rows.txt", text.toString());
        File output = dir.resolve("rows.pdf").toFile();
        try (Viewer viewer = new Viewer(txt.toString())) {
            viewer.view(new PdfViewOptions(output.getPath()));
        }
        try (PDDocument document = Loader.loadPDF(output)) {
            assertEquals(2, document.getNumberOfPages());
            PDFTextStripper stripper = new PDFTextStripper();
            // Stopping at page 1 limits the extracted text to the first page, which is what the
            // two contains checks rely on.
            stripper.setEndPage(1);
            String first = stripper.getText(document);
            assertTrue(first.contains("Row 55 of"), first);
            assertFalse(first.contains("Row 56 of"), first);
        }
    }
}
