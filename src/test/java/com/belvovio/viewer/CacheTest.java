/*
 * Checks that a FileCache shared through ViewerSettings serves later views. A second, different
 * document opened under the same cache gets the page, view info, attachments or PDF stored by the
 * first. This shows the stored output is returned even when the content differs. Each view runs in
 * its own Viewer, so the cache directory is the only state shared between calls.
 */
package com.belvovio.viewer;

import com.belvovio.viewer.caching.FileCache;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** With a file cache, a second view is read from the cache. */
class CacheTest {
    /**
     * JUnit gives each test its own empty directory, so no cache carries over between tests.
     */
    @TempDir
    Path dir;

    /**
     * Renders the PDF to HTML pages with embedded resources through the given cache, then returns
     * page 1's file as text.
     */
    private String view(byte[] pdf, FileCache cache, String pageFile) throws Exception {
        // Settings are rebuilt per call, but the same cache object is passed in, so both views
        // share its directory.
        ViewerSettings settings = new ViewerSettings(cache);
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(pdf), new LoadOptions(FileType.PDF), settings)) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(dir.resolve(pageFile).toString()));
        }
        // The {0} in the file pattern becomes the page number, so page 1's file is read.
        return new String(Files.readAllBytes(dir.resolve(pageFile.replace("{0}", "1"))), StandardCharsets.UTF_8);
    }

    @Test
    void secondViewComesFromTheCache() throws Exception {
        FileCache cache = new FileCache(dir.resolve("cache").toString());
        String first = view(TestDocuments.pdf(null, true, "First document"), cache, "a_{0}.html");
        assertTrue(first.contains("First document"));
        // The first view leaves at least one key under the empty prefix.
        assertFalse(cache.getKeys("").isEmpty());

        // Another document under the same cache: the stored page is given back.
        String second = view(TestDocuments.pdf(null, true, "Second document"), cache, "b_{0}.html");
        // The second document's page still shows the first text, which proves it came from the
        // cache rather than a new render.
        assertTrue(second.contains("First document"));
        assertFalse(second.contains("Second document"));
    }

    @Test
    void urlWithSettingsViewsThroughTheCache() throws Exception {
        // One settings object, and so one cache, is shared by both URL-opened viewers.
        ViewerSettings settings = new ViewerSettings(new FileCache(dir.resolve("url").toString()));
        String[] texts = {"First document", "Second document"};
        for (String text : texts) {
            Path pdf = TestDocuments.write(dir, text + ".pdf", TestDocuments.pdf(null, true, text));
            try (Viewer viewer = new Viewer(pdf.toUri().toURL(), settings)) {
                viewer.view(HtmlViewOptions.forEmbeddedResources(dir.resolve(text + "_{0}.html").toString()));
            }
        }
        // The second document's page is the one stored for the first.
        String second = new String(Files.readAllBytes(dir.resolve("Second document_1.html")), StandardCharsets.UTF_8);
        // Output is written under the second name, but its content is the first document's.
        assertTrue(second.contains("First document"));
    }

    @Test
    void viewInfoAndAttachmentsAreReadOnceUnderTheCache() throws Exception {
        ViewerSettings settings = new ViewerSettings(new FileCache(dir.resolve("info").toString()));
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(TestDocuments.pdf(1)), new LoadOptions(FileType.PDF), settings)) {
            // The first call stores the view info for the PNG view.
            assertEquals(1, viewer.getViewInfo(ViewInfoOptions.forPngView()).getPages().size());
        }
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(TestDocuments.pdf(2)), new LoadOptions(FileType.PDF), settings)) {
            // This call asks for HTML view info on a document built with pdf(2), yet one page is
            // expected, as stored by the first call.
            assertEquals(1, viewer.getViewInfo(ViewInfoOptions.forHtmlView()).getPages().size());
        }
        byte[] withFile = TestDocuments.pdfWithAttachment("note.txt", "attached");
        // Two passes: the second reads the attachment list from the cache and must still name
        // "note.txt".
        for (int i = 0; i < 2; i++) {
            try (Viewer viewer = new Viewer(new ByteArrayInputStream(withFile), new LoadOptions(FileType.PDF), settings)) {
                assertEquals("note.txt", viewer.getAttachments().get(0).getFileName());
            }
        }
    }

    @Test
    void cachedPdfIsTheRenderedPdf() throws Exception {
        ViewerSettings settings = new ViewerSettings(new FileCache(dir.resolve("pdf").toString()));
        byte[] pdf = TestDocuments.pdf(2);
        // The same bytes are rendered twice, the second time from the cache.
        for (String name : new String[] {"first.pdf", "second.pdf"}) {
            try (Viewer viewer = new Viewer(new ByteArrayInputStream(pdf), new LoadOptions(FileType.PDF), settings)) {
                viewer.view(new PdfViewOptions(dir.resolve(name).toString()));
            }
        }
        // Byte-for-byte equality shows the cached PDF is exactly what the first render wrote.
        assertArrayEquals(Files.readAllBytes(dir.resolve("first.pdf")), Files.readAllBytes(dir.resolve("second.pdf")));
    }
}
