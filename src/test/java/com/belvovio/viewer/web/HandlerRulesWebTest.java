/*
 * Drives the viewer's HTTP routes through one WebFixture shared by every test, checking how
 * parameters are read and how errors are answered. The routes covered are ViewDocumentHandler,
 * GetImageUrlsHandler, LoadFileBrowserTreeDataHandler, GetHtmlResources, GetFileHandler,
 * GetPdfWithPrintDialog, GetPdf2JavaScriptHandler, StartGenerateImages, GetGenerateProgress and
 * the viewer page. start() writes the settings first: text selection is on, and a locales folder
 * holds one JSON locale and one non-JSON file. It then builds the fixture, and stop() shuts the
 * fixture down after the last test. Tests add their own files to web.files, so that folder grows
 * over the run.
 */
package com.belvovio.viewer.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.handlers.FileHandler;

import java.io.File;
import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Parameter rules and error answers of the viewer handler's routes, over HTTP. */
class HandlerRulesWebTest {

    @TempDir
    static Path root;
    /**
     * One server fixture for all tests here, created in start() and stopped in stop(); tests reach
     * its files folder, config and HTTP helpers through it.
     */
    static WebFixture web;

    @BeforeAll
    static void start() throws Exception {
        Properties settings = new Properties();
        // Text selection stays on for every test in the class, which the image description test
        // further down depends on.
        settings.setProperty("supportTextSelection", "true");
        Path locales = Files.createDirectories(root.resolve("locales"));
        Files.writeString(locales.resolve("de-DE.json"), "{\"search\": \"Suche\"}");
        // A non-JSON file beside the locale; the viewer page test expects the locales map to hold
        // de-DE alone, so this file must be passed over.
        Files.writeString(locales.resolve("notes.txt"), "not a locale");
        settings.setProperty("localesPath", locales.toString());
        // Settings must be complete before this call, since the fixture is built from them once.
        web = new WebFixture(root, settings);
    }

    @AfterAll
    static void stop() throws Exception {
        web.stop();
    }

    /**
     * Percent-encodes a query value as UTF-8, so that JSON text and file paths with slashes,
     * quotes or spaces survive in a URL.
     */
    private static String param(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * Sends a GET and decodes the body as UTF-8, for answers that are read as text, such as JSONP
     * or HTML.
     */
    private static String text(String path) throws Exception {
        return new String(web.get(path).body(), StandardCharsets.UTF_8);
    }

    @Test
    void aRequestThatCannotBeReadIsAnsweredWithItsReason() throws Exception {
        // A body that is not JSON must still get a JSON answer with success false and a non-empty
        // Reason.
        JSONObject broken = new JSONObject(web.post("/document-viewer/ViewDocumentHandler", "{not json").body());
        assertFalse(broken.getBoolean("success"));
        assertFalse(broken.getString("Reason").isEmpty());
        // Valid JSON of the wrong shape, an array where an object is read, is refused the same
        // way.
        JSONObject tree = new JSONObject(web.post("/document-viewer/LoadFileBrowserTreeDataHandler", "[]").body());
        assertFalse(tree.getBoolean("success"));
    }

    @Test
    void viewDocumentAnswersJsonpInItsCallback() throws Exception {
        String data = new JSONObject().put("guid", web.guid("picture.png")).toString();
        // The JSONP form of the route: the request object travels URL-encoded in data, and the
        // answer comes back wrapped as callback(...).
        String jsonp = text("/document-viewer/ViewDocumentHandler?callback=show&data=" + param(data));
        assertTrue(jsonp.startsWith("show(") && jsonp.endsWith(")"), jsonp);
        // "show(" is 5 characters, so substring(5, length - 1) leaves only the JSON between the
        // parentheses.
        JSONObject doc = new JSONObject(jsonp.substring(5, jsonp.length() - 1));
        assertEquals("Image", doc.getString("doc_type"));
        assertEquals(1, doc.getInt("page_count"));
    }

    @Test
    void aJsonpCallbackThatIsNotANameIsRefused() throws Exception {
        String data = new JSONObject().put("guid", web.guid("picture.png")).toString();
        // The callback "show page" holds a space, so it is not a plain name; each of these three
        // routes must answer with the Invalid callback reason.
        for (String route : new String[]{"ViewDocumentHandler", "GetImageUrlsHandler", "LoadFileBrowserTreeDataHandler"}) {
            String answer = text("/document-viewer/" + route + "?callback=" + param("show page") + "&data=" + param(data));
            assertEquals("Invalid callback", new JSONObject(answer).getString("Reason"), answer);
        }
    }

    @Test
    void foldersAreListedAsFoldersAndAFileGuidListsTheFilesFolder() throws Exception {
        Files.createDirectories(web.files.toPath().resolve("sub"));
        Files.writeString(web.files.toPath().resolve("sub/inner.txt"), "inside");
        // Stays null if no node is named sub, and the first assertion below then fails with a
        // NullPointerException.
        JSONObject folder = null;
        // An empty path lists the top of the files folder.
        JSONArray top = web.postJson("/document-viewer/LoadFileBrowserTreeDataHandler", new JSONObject().put("path", ""))
                .getJSONArray("nodes");
        for (int i = 0; i < top.length(); i++) {
            if (top.getJSONObject(i).getString("name").equals("sub")) {
                folder = top.getJSONObject(i);
            }
        }
        assertEquals("folder", folder.getString("type"));
        assertEquals("Folder", folder.getString("docType"));

        // The folder node's guid, passed as the path, lists that folder's contents, which here is
        // only inner.txt.
        JSONArray inner = web.postJson("/document-viewer/LoadFileBrowserTreeDataHandler",
                new JSONObject().put("path", folder.getString("guid"))).getJSONArray("nodes");
        assertEquals(1, inner.length());
        assertEquals("inner.txt", inner.getJSONObject(0).getString("name"));

        // A file's guid lists the folder that holds the file; for sample.pdf that is the top
        // folder, so the node count must match the first listing.
        JSONArray fromFile = web.postJson("/document-viewer/LoadFileBrowserTreeDataHandler",
                new JSONObject().put("path", web.guid("sample.pdf"))).getJSONArray("nodes");
        assertEquals(top.length(), fromFile.length());
    }

    @Test
    void imageUrlsDefaultToFullQualityWithoutPdf() throws Exception {
        // Only guid, dimension and pageCount are sent; the expected URL shows the px suffix
        // dropped (640px gives width=640), usePdf false and quality 100.
        JSONArray urls = web.postJson("/document-viewer/GetImageUrlsHandler", new JSONObject()
                .put("guid", "abc").put("dimension", "640px").put("pageCount", 2)).getJSONArray("image_urls");
        assertEquals(2, urls.length());
        // With pageCount 2 the URLs cover pageIndex 0 and 1, so index 1 is the last URL.
        assertTrue(urls.getString(1).endsWith("path=abc&pageIndex=1&usePdf=false&width=640&quality=100"), urls.getString(1));
    }

    @Test
    void htmlResourcesAreTypedByTheirExtensionAndAMissingOneIsNotFound() throws Exception {
        // The upper-case JPG extension checks that the type lookup ignores case.
        File jpg = new File(web.files, "photo.JPG");
        File ttf = new File(web.files, "face.ttf");
        File svg = new File(web.files, "shape.svg");
        for (File file : new File[]{jpg, ttf, svg}) {
            // One byte is enough, because only the Content-Type header is checked.
            Files.write(file.toPath(), new byte[]{1});
        }
        assertEquals("image/jpeg", type("/GetHtmlResources?filePath=" + param(jpg.getPath())));
        assertEquals("application/font-ttf", type("/GetHtmlResources?filePath=" + param(ttf.getPath())));
        assertEquals("image/svg+xml", type("/GetHtmlResources?filePath=" + param(svg.getPath())));
        // A path in the files folder that names no file answers 404.
        assertEquals(404, web.get("/GetHtmlResources?filePath=" + param(new File(web.files, "none.png").getPath())).statusCode());
    }

    private static String type(String path) throws Exception {
        return web.get(path).headers().firstValue("Content-Type").get();
    }

    @Test
    void pdfDownloadsAreNamedAfterTheDocumentAndAnUnknownTypeGivesNothing() throws Exception {
        // getPdf=true converts the file, so a PNG comes back as a one-page PDF whose download name
        // swaps the extension: picture.png becomes picture.pdf.
        HttpResponse<byte[]> pdf = web.get("/document-viewer/GetFileHandler?getPdf=true&path="
                + param(new File(web.files, "picture.png").getPath()));
        assertTrue(pdf.headers().firstValue("Content-Disposition").get().contains("filename=\"picture.pdf\""));
        assertEquals("application/octet-stream", pdf.headers().firstValue("Content-Type").get());
        try (PDDocument document = Loader.loadPDF(pdf.body())) {
            assertEquals(1, document.getNumberOfPages());
        }
        // An extension with no converter yields no PDF, and this route then answers 404.
        File odd = new File(web.files, "data.xyz");
        Files.writeString(odd.toPath(), "no converter for this");
        assertEquals(404, web.get("/document-viewer/GetPdfWithPrintDialog?path=" + param(odd.getPath())).statusCode());
    }

    @Test
    void theViewerPageTakesItsLocalesFromTheLocalesFolder() throws Exception {
        // The page embeds the locales as one JSON object keyed by file name without .json; only
        // de-DE appears, because notes.txt is not a locale.
        String page = text("/view?file=" + web.guid("sample.pdf"));
        assertTrue(page.contains("{\"de-DE\":{\"search\":\"Suche\"}}"), page);
    }

    /**
     * Asks ViewDocumentHandler for the HTML engine's output instead of image URLs.
     */
    private static JSONObject viewAsHtml(String name) throws Exception {
        return web.postJson("/document-viewer/ViewDocumentHandler",
                new JSONObject().put("guid", web.guid(name)).put("useHtmlBasedEngine", true));
    }

    @Test
    void theHtmlEngineShowsAnImageAndAWebPageAsOnePageEach() throws Exception {
        JSONObject image = viewAsHtml("picture.png");
        assertEquals(1, image.getInt("page_count"));
        // documentDescription is itself a JSON string, so it is parsed a second time; the first
        // page must measure 400 by 300, within half a unit.
        JSONObject size = new JSONObject(image.getString("documentDescription")).getJSONArray("pages").getJSONObject(0);
        assertEquals(400, size.getDouble("w"), 0.5);
        assertEquals(300, size.getDouble("h"), 0.5);
        // (?s) lets .* cross line breaks, and the greedy leading .* makes the capture the src of
        // the last img tag; &amp; is undone so the query reads as it would in a URL.
        String src = image.getString("pageHtml").replaceAll("(?s).*<img src=\"([^\"]+)\".*", "$1").replace("&amp;", "&");
        assertTrue(src.contains("GetHtmlResources?filePath="), image.getString("pageHtml"));
        // Everything after filePath= is used as the saved image's file path as it stands, and the
        // file it names must be the picture, 400 pixels wide.
        String saved = src.substring(src.indexOf("filePath=") + "filePath=".length());
        assertEquals(400, javax.imageio.ImageIO.read(new File(saved)).getWidth());

        Files.writeString(web.files.toPath().resolve("site.html"),
                "<html><head><title>t</title></head><body><p class=\"page\">Hello web</p><img src=\"dot.png\"></body></html>");
        JSONObject page = viewAsHtml("site.html");
        assertEquals(1, page.getInt("page_count"));
        String html = page.getString("pageHtml");
        // The page class comes back as page_0, and the paragraph text is kept.
        assertTrue(html.contains("class=\"page_0\"") && html.contains("Hello web"), html);
        // The relative image source is routed through GetHtmlResources, with its file name
        // unchanged.
        assertTrue(html.contains("src=\"GetHtmlResources?filePath=dot.png\""), html);
    }

    @Test
    void theHtmlEngineDescribesEverySlideOfAPresentation() throws Exception {
        // Builds a two-slide presentation with Apache POI, so the expected page count is known.
        try (org.apache.poi.xslf.usermodel.XMLSlideShow show = new org.apache.poi.xslf.usermodel.XMLSlideShow();
                java.io.OutputStream out = new java.io.FileOutputStream(new File(web.files, "deck.pptx"))) {
            show.createSlide().createTextBox().setText("Slide one");
            show.createSlide().createTextBox().setText("Slide two");
            show.write(out);
        }
        JSONObject deck = viewAsHtml("deck.pptx");
        assertEquals(2, deck.getInt("page_count"), deck.toString());
        JSONArray pages = new JSONObject(deck.getString("documentDescription")).getJSONArray("pages");
        assertEquals(2, pages.length());
        // Slide numbers start at 1: the second entry of the zero-based pages array has number 2.
        assertEquals(2, pages.getJSONObject(1).getInt("number"));
    }

    @Test
    void anImageIsDescribedByItsHtmlEvenWithTextSelection() throws Exception {
        // With text selection on, an image's description still has one page, and no temp.js is
        // left in its images folder.
        JSONObject description = new JSONObject(text("/document-viewer/GetPdf2JavaScriptHandler?pageCount=1&path="
                + web.guid("picture.png")));
        assertEquals(1, description.getJSONArray("pages").length());
        assertFalse(new File(web.config.getImagesPath() + web.guid("picture.png") + "/temp.js").exists());
    }

    @Test
    void aPathInTheFilesFolderDownloadsAsPdfLikeTheFileItself() throws Exception {
        // A bare file name is found in the files folder, both for the raw download and for the
        // PDF.
        assertEquals(200, web.get("/document-viewer/GetFileHandler?getPdf=false&path=picture.png").statusCode());
        HttpResponse<byte[]> pdf = web.get("/document-viewer/GetFileHandler?getPdf=true&path=picture.png");
        assertEquals(200, pdf.statusCode());
        try (PDDocument document = Loader.loadPDF(pdf.body())) {
            assertEquals(1, document.getNumberOfPages());
        }
    }

    @Test
    void imagesGeneratedWithoutAWidthTakeTheConfiguredWidth() throws Exception {
        String guid = web.guid("sample.pdf");
        // No width is sent, so the images are expected in the 800 folder checked at the end.
        assertTrue(new JSONObject(text("/document-viewer/StartGenerateImages?path=" + guid)).getBoolean("success"));
        JSONObject progress = null;
        // Polls at most 100 times, 100 ms apart (about 10 seconds), stopping once progress reaches
        // 100.
        for (int i = 0; i < 100 && (progress == null || progress.optInt("progress") != 100); i++) {
            Thread.sleep(100);
            progress = new JSONObject(text("/document-viewer/GetGenerateProgress?path=" + guid));
        }
        assertEquals(100, progress.getInt("progress"), progress.toString());
        // 1.png is the second page, so more than the first page was rendered.
        assertTrue(new File(web.config.getImagesPath() + guid + "/800/1.png").isFile());
    }

    @Test
    void aFileIsFoundByNameInTheFolderOfItsGuid() throws Exception {
        Files.createDirectories(web.files.toPath().resolve("named"));
        Files.writeString(web.files.toPath().resolve("named/inner.txt"), "inside");
        // FileHandler is built from the folder's guid and finds inner.txt by name inside that
        // folder.
        File found = new FileHandler(web.guid("named")).getFileByName("inner.txt");
        assertEquals("inside", Files.readString(found.toPath()));
    }
}
