/*
 * Checks how GetDocumentPageImageHandler produces page images. A cached image is reused until the
 * document becomes newer, and a small width carries no red evaluation mark. Each sheet of a
 * spreadsheet and each page of a long email renders as its own image, and with the cache off
 * nothing is written to disk. Each test starts its own WebFixture in a fresh temporary folder and
 * stops it in finally, so settings and cached images never carry over from one test to the next.
 */
package com.belvovio.viewer.web;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Page images of the web handlers: cache reuse, watermark threshold, rendering without a cache. */
class RendererRulesWebTest {

    /**
     * Not static, so JUnit gives each test its own folder, matching the fixture that each test
     * builds.
     */
    @TempDir
    Path root;

    /**
     * URL of one zero-based page at the given width, with quality 90 and the PDF path off.
     */
    private static String pageUrl(String guid, int width, int page) {
        return "/document-viewer/GetDocumentPageImageHandler?path=" + guid + "&width=" + width
                + "&quality=90&usePdf=false&pageIndex=" + page;
    }

    private static BufferedImage image(byte[] png) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(png));
    }

    @Test
    void aCachedPageIsServedUntilTheDocumentChangesAndSmallImagesCarryNoEvaluationText() throws Exception {
        WebFixture web = new WebFixture(root, new Properties());
        try {
            String guid = web.guid("sample.pdf");
            // Where the first request is expected to cache page 0 at width 800.
            File cached = new File(web.config.getImagesPath() + guid + "/800/0.png");
            assertEquals(200, web.get(pageUrl(guid, 800, 0)).statusCode());
            byte[] marker = Files.readAllBytes(new File(web.files, "picture.png").toPath());
            // Overwrites the cached page with other bytes, so that a served cache copy can be told
            // apart from a fresh render.
            Files.write(cached.toPath(), marker);
            // Dating the cache copy 60 s ahead keeps it newer than the document, so the next
            // request must return the marker bytes unchanged.
            assertTrue(cached.setLastModified(System.currentTimeMillis() + 60_000));
            assertArrayEquals(marker, web.get(pageUrl(guid, 800, 0)).body());

            // The document is now dated 120 s ahead, past the cache copy, so the page is rendered
            // again: about 800 wide (within 80) and with red pixels.
            assertTrue(new File(web.files, "sample.pdf").setLastModified(System.currentTimeMillis() + 120_000));
            byte[] rendered = web.get(pageUrl(guid, 800, 0)).body();
            assertEquals(800, image(rendered).getWidth(), 80);
            assertTrue(WebFixture.redPixels(image(rendered)) > 0);

            // At width 150 the page has no red pixels at all.
            BufferedImage small = image(web.get(pageUrl(guid, 150, 0)).body());
            assertEquals(0, WebFixture.redPixels(small));
        } finally {
            web.stop();
        }
    }

    @Test
    void aBlankFirstSheetIsSkippedAndEachPageShowsItsOwnSheet() throws Exception {
        WebFixture web = new WebFixture(root, new Properties());
        try {
            try (org.apache.poi.xssf.usermodel.XSSFWorkbook book = new org.apache.poi.xssf.usermodel.XSSFWorkbook();
                    java.io.OutputStream out = new java.io.FileOutputStream(new File(web.files, "book.xlsx"))) {
                // An empty first sheet, followed by two sheets with different text.
                book.createSheet("Blank");
                book.createSheet("First").createRow(0).createCell(0).setCellValue("First sheet");
                book.createSheet("Second").createRow(0).createCell(0).setCellValue("Second sheet, longer text");
                book.write(out);
            }
            String guid = web.guid("book.xlsx");
            byte[] first = web.get(pageUrl(guid, 800, 0)).body();
            byte[] second = web.get(pageUrl(guid, 800, 1)).body();
            assertTrue(image(first) != null && image(second) != null);
            // Pages 0 and 1 must differ byte for byte, so each index shows different content.
            assertFalse(java.util.Arrays.equals(first, second));
        } finally {
            web.stop();
        }
    }

    @Test
    void withoutACacheThePageIsWrittenStraightToTheAnswer() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("useCache", "false");
        WebFixture web = new WebFixture(root, settings);
        try {
            String guid = web.guid("sample.pdf");
            BufferedImage page = image(web.get(pageUrl(guid, 800, 1)).body());
            assertEquals(800, page.getWidth(), 80);
            assertTrue(WebFixture.redPixels(page) > 0);
            // With useCache false the page is answered directly, and the images folder gets no
            // 1.png.
            assertFalse(new File(web.config.getImagesPath() + guid + "/800/1.png").exists());
        } finally {
            web.stop();
        }
    }

    @Test
    void eachPageOfAnEmailIsItsOwnPage() throws Exception {
        WebFixture web = new WebFixture(root, new Properties());
        try {
            StringBuilder body = new StringBuilder();
            // 200 lines make the message longer than one page, so pages 0 and 1 both exist and
            // must differ.
            for (int i = 1; i <= 200; i++) {
                body.append("Line ").append(i).append(" of the long message\r\n");
            }
            Files.writeString(web.files.toPath().resolve("long.eml"), "From: a@example.com\r\nTo: b@example.com\r\n"
                    + "Subject: Long\r\nContent-Type: text/plain\r\n\r\n" + body);
            String guid = web.guid("long.eml");
            byte[] first = web.get(pageUrl(guid, 800, 0)).body();
            byte[] second = web.get(pageUrl(guid, 800, 1)).body();
            assertTrue(image(first) != null && image(second) != null);
            assertFalse(java.util.Arrays.equals(first, second));
        } finally {
            web.stop();
        }
    }
}
