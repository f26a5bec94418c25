/*
 * Views a one-page PDF four times through a single Viewer: to HTML, to PNG with and without a
 * watermark, and to PDF with a top-centre watermark. It then checks each output for the watermark.
 * A second test only checks that clearing temporary files throws nothing.
 */
package com.belvovio.viewer;

import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.Position;
import com.belvovio.viewer.options.Watermark;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A watermark appears on every output kind; temporary files can be cleared. */
class WatermarkTest {
    @TempDir
    Path dir;

    @Test
    void watermarkIsAddedToHtmlPngAndPdf() throws Exception {
        Path pdf = TestDocuments.write(dir, "doc.pdf", TestDocuments.pdf(1));
        HtmlViewOptions html = HtmlViewOptions.forEmbeddedResources(dir.resolve("p_{0}.html").toString());
        html.setWatermark(new Watermark("CONFIDENTIAL"));
        PngViewOptions plainPng = new PngViewOptions(dir.resolve("plain_{0}.png").toString());
        PngViewOptions markedPng = new PngViewOptions(dir.resolve("marked_{0}.png").toString());
        markedPng.setWatermark(new Watermark("CONFIDENTIAL"));
        PdfViewOptions pdfOut = new PdfViewOptions(dir.resolve("out.pdf").toString());
        Watermark topCenter = new Watermark("CONFIDENTIAL");
        topCenter.setPosition(Position.TOP_CENTER);
        pdfOut.setWatermark(topCenter);
        // One open viewer serves all four views in turn, each with its own options.
        try (Viewer viewer = new Viewer(pdf.toString())) {
            viewer.view(html);
            viewer.view(plainPng);
            viewer.view(markedPng);
            viewer.view(pdfOut);
        }
        // Page 1 of the HTML output must contain the watermark text.
        assertTrue(new String(Files.readAllBytes(dir.resolve("p_1.html")), StandardCharsets.UTF_8).contains("CONFIDENTIAL"));
        // A PNG has no text to search, so the watermark shows only as a byte difference from the
        // unmarked rendering of the same page.
        assertFalse(java.util.Arrays.equals(Files.readAllBytes(dir.resolve("plain_1.png")),
                Files.readAllBytes(dir.resolve("marked_1.png"))));
        // PDFBox extracts only text content, so the watermark must have been written into the PDF
        // as text.
        try (PDDocument document = Loader.loadPDF(dir.resolve("out.pdf").toFile())) {
            assertTrue(new PDFTextStripper().getText(document).contains("CONFIDENTIAL"));
        }
    }

    @Test
    void temporaryFilesCanBeCleared() {
        assertDoesNotThrow(Viewer::clearTempFiles);
    }
}
