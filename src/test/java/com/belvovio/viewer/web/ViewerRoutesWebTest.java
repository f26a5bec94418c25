/*
 * Exercises each viewer route over real HTTP against one shared WebFixture, started without a
 * licence and with text selection on. It covers the file browser and document views with images or
 * HTML. It also covers page images and page HTML within the evaluation page cap, and file and PDF
 * downloads with the paths they refuse. Printable HTML, image URLs, page sizes, page reordering,
 * uploads, background image generation, static assets, HTML resources and the viewer page are
 * checked too. start() runs once before the tests and stop() once after, so files and cached
 * images from one test remain for the later ones.
 */
package com.belvovio.viewer.web;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each route of the viewer over HTTP through the web start, unlicensed (evaluation mode).
 */
class ViewerRoutesWebTest {

    /**
     * Static so the single fixture can live in it for the whole class; tests also write files
     * here, outside the files folder, to check that those are not served.
     */
    @TempDir
    static Path root;
    /**
     * Shared by every test; its page image cache persists between them.
     */
    static WebFixture web;

    @BeforeAll
    static void start() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("supportTextSelection", "true");
        web = new WebFixture(root, settings);
    }

    @AfterAll
    static void stop() throws Exception {
        web.stop();
    }

    /**
     * URL-encodes a query value as UTF-8.
     */
    private static String param(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * Path of a file in the files folder as a plain string; callers encode it with param.
     */
    private static String decodedPath(String name) {
        return new File(web.files, name).getPath();
    }

    @Test
    void fileBrowserListsTheFilesFolder() throws Exception {
        JSONArray nodes = web.postJson("/document-viewer/LoadFileBrowserTreeDataHandler", new JSONObject().put("path", ""))
                .getJSONArray("nodes");
        // Stays null if sample.pdf is not listed, and the next line then fails.
        JSONObject pdf = null;
        for (int i = 0; i < nodes.length(); i++) {
            if (nodes.getJSONObject(i).getString("name").equals("sample.pdf")) {
                pdf = nodes.getJSONObject(i);
            }
        }
        assertEquals("file", pdf.getString("type"));
        assertEquals("Pdf", pdf.getString("docType"));
        // size is the file length in bytes.
        assertEquals(new File(web.files, "sample.pdf").length(), pdf.getLong("size"));
    }

    @Test
    void viewDocumentDescribesAPdfWithTheTrialPages() throws Exception {
        JSONObject doc = web.view(web.guid("sample.pdf"));
        // Two pages and two image URLs are expected in evaluation mode, and the lic flag is false
        // without a licence.
        assertEquals(2, doc.getInt("page_count"));
        assertEquals(2, doc.getJSONArray("image_urls").length());
        assertFalse(doc.getBoolean("lic"));
        assertEquals("sample.pdf", doc.getString("name"));
        // documentDescription is a JSON string inside the answer, so it is parsed again; the first
        // page is 612 by 792 points (8.5 by 11 inches at 72 points per inch), within 1.
        JSONArray pages = new JSONObject(doc.getString("documentDescription")).getJSONArray("pages");
        assertEquals(612, pages.getJSONObject(0).getDouble("w"), 1);
        assertEquals(792, pages.getJSONObject(0).getDouble("h"), 1);
    }

    @Test
    void viewDocumentWithTheHtmlEngineHoldsTheFirstPage() throws Exception {
        // With useHtmlBasedEngine the answer carries the first page as HTML, and image_urls is
        // null.
        JSONObject doc = web.postJson("/document-viewer/ViewDocumentHandler",
                new JSONObject().put("guid", web.guid("sample.pdf")).put("useHtmlBasedEngine", true));
        assertEquals(2, doc.getInt("page_count"));
        assertTrue(doc.getString("pageHtml").contains("Page 1 of the sample"), doc.getString("pageHtml"));
        assertTrue(doc.isNull("image_urls"));
    }

    @Test
    void viewDocumentDescribesADocx() throws Exception {
        JSONObject doc = web.view(web.guid("letter.docx"));
        assertEquals("Words", doc.getString("doc_type"));
        assertEquals(1, doc.getInt("page_count"));
        assertEquals(1, doc.getJSONArray("image_urls").length());
    }

    @Test
    void pageImageCarriesTheEvaluationTextAndStopsAtTheTrialLimit() throws Exception {
        JSONObject doc = web.view(web.guid("sample.pdf"));
        // Index 1 is the second page's URL, used exactly as the view answer gave it.
        HttpResponse<byte[]> image = web.get(doc.getJSONArray("image_urls").getString(1));
        assertEquals(200, image.statusCode());
        BufferedImage page = ImageIO.read(new ByteArrayInputStream(image.body()));
        // Width within 80 of 800, plus red pixels from the evaluation text.
        assertEquals(800, page.getWidth(), 80);
        assertTrue(WebFixture.redPixels(page) > 0);

        // The same URL rewritten to pageIndex 2 asks for a page past the two allowed, and the
        // route answers 404.
        String third = doc.getJSONArray("image_urls").getString(1).replace("pageIndex=1", "pageIndex=2");
        assertEquals(404, web.get(third).statusCode());
    }

    @Test
    void pageHtmlIsAPageOfTheDocument() throws Exception {
        String html = web.post("/document-viewer/GetDocumentPageHtmlHandler",
                new JSONObject().put("path", web.guid("sample.pdf")).put("pageIndex", 0).toString()).body();
        // The page HTML holds the evaluation message element as well as the page's own text.
        assertTrue(html.contains("java_viewer_evaluationMessage"), html);
        assertTrue(html.contains("Page 1 of the sample"), html);

        HttpResponse<String> third = web.post("/document-viewer/GetDocumentPageHtmlHandler",
                new JSONObject().put("path", web.guid("sample.pdf")).put("pageIndex", 2).toString());
        // Page index 2 is refused with a non-200 status, and its text never appears.
        assertNotEquals(200, third.statusCode());
        assertFalse(third.body().contains("Page 3 of the sample"), third.body());
    }

    @Test
    void fileHandlerReturnsTheFileOrItsPdfAndRefusesPathsOutside() throws Exception {
        // getPdf=false returns the stored bytes of the file, with its name in Content-Disposition.
        HttpResponse<byte[]> original = web.get("/document-viewer/GetFileHandler?getPdf=false&path=" + param(decodedPath("letter.docx")));
        assertArrayEquals(Files.readAllBytes(new File(web.files, "letter.docx").toPath()), original.body());
        assertTrue(original.headers().firstValue("Content-Disposition").get().contains("letter.docx"));

        HttpResponse<byte[]> pdf = web.get("/document-viewer/GetFileHandler?getPdf=true&path=" + param(decodedPath("letter.docx")));
        // getPdf=true converts the document; its first five bytes, decoded as ISO-8859-1, begin
        // with the PDF header %PDF.
        assertTrue(new String(pdf.body(), 0, 5, StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        // A file in the temp root, outside the files folder: neither its absolute path nor a ../
        // path leading to it is served.
        Path secret = Files.writeString(root.resolve("secret.txt"), "not to be served");
        assertEquals(404, web.get("/document-viewer/GetFileHandler?getPdf=false&path=" + param(secret.toString())).statusCode());
        assertEquals(404, web.get("/document-viewer/GetFileHandler?getPdf=false&path=" + param("../secret.txt")).statusCode());
    }

    @Test
    void pdfWithPrintDialogIsThePdf() throws Exception {
        // For a PDF, the print route returns the file's own bytes.
        HttpResponse<byte[]> pdf = web.get("/document-viewer/GetPdfWithPrintDialog?path=" + param(decodedPath("sample.pdf")));
        assertArrayEquals(Files.readAllBytes(new File(web.files, "sample.pdf").toPath()), pdf.body());
    }

    @Test
    void printableHtmlHasOneImagePerTrialPage() throws Exception {
        String html = web.post("/document-viewer/GetPrintableHtmlHandler",
                new JSONObject().put("path", web.guid("sample.pdf")).toString()).body();
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one equals the
        // number of class="page-image" matches; two are expected, one per trial page.
        assertEquals(2, html.split("class=\"page-image\"", -1).length - 1, html);
    }

    @Test
    void imageUrlsFollowTheRequestedSizeAndPageCount() throws Exception {
        // 300px becomes width=300, and the three requested URLs run from pageIndex 0 to 2.
        JSONArray urls = web.postJson("/document-viewer/GetImageUrlsHandler", new JSONObject()
                .put("guid", web.guid("sample.pdf")).put("dimension", "300px").put("pageCount", 3)).getJSONArray("image_urls");
        assertEquals(3, urls.length());
        assertTrue(urls.getString(2).contains("pageIndex=2") && urls.getString(2).contains("width=300"), urls.getString(2));

        // The JSONP form, with the dimension given without px; "show(" is 5 characters, so
        // substring(5, length - 1) leaves the JSON.
        String data = new JSONObject().put("guid", web.guid("sample.pdf")).put("dimension", "300").put("pageCount", 1).toString();
        String jsonp = new String(web.get("/document-viewer/GetImageUrlsHandler?callback=show&data=" + param(data)).body(),
                StandardCharsets.UTF_8);
        assertTrue(jsonp.startsWith("show(") && jsonp.endsWith(")"), jsonp);
        assertEquals(1, new JSONObject(jsonp.substring(5, jsonp.length() - 1)).getJSONArray("image_urls").length());
    }

    @Test
    void pdf2JavaScriptDescribesThePageSizes() throws Exception {
        String guid = web.guid("sample.pdf");
        // The document is viewed once before its page sizes are requested.
        web.view(guid);
        JSONObject description = new JSONObject(new String(web.get("/document-viewer/GetPdf2JavaScriptHandler?pageCount=2&path=" + guid).body(),
                StandardCharsets.UTF_8));
        assertEquals(2, description.getJSONArray("pages").length());
        // maxPageHeight is the height of the tallest page, 792 points here.
        assertEquals(792, description.getDouble("maxPageHeight"), 1);
    }

    @Test
    void reorderSwapsTheCachedPageImages() throws Exception {
        String guid = web.guid("sample.pdf");
        JSONArray urls = web.view(guid).getJSONArray("image_urls");
        // Fetching both pages fills the width-800 cache folder with 0.png and 1.png.
        web.get(urls.getString(0));
        web.get(urls.getString(1));
        File folder = new File(web.config.getImagesPath() + guid + "/800");
        byte[] first = Files.readAllBytes(new File(folder, "0.png").toPath());
        byte[] second = Files.readAllBytes(new File(folder, "1.png").toPath());
        assertNotEquals(first.length, 0);

        // Moving page 0 to position 1 in a two-page document swaps the two cached files.
        String result = web.post("/document-viewer/ReorderPageHandler",
                new JSONObject().put("path", guid).put("oldPosition", 0).put("newPosition", 1).toString()).body();
        // The answer must match this text exactly, key name included.
        assertEquals("{\"succes\":true}", result);
        assertArrayEquals(second, Files.readAllBytes(new File(folder, "0.png").toPath()));
        assertArrayEquals(first, Files.readAllBytes(new File(folder, "1.png").toPath()));
    }

    @Test
    void uploadSavesTheFileAndReturnsAToken() throws Exception {
        String boundary = "----viewer-test";
        // A multipart body with one file part, built by hand; its boundary must match the one in
        // the Content-Type header.
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"notes.txt\"\r\n"
                + "Content-Type: text/plain\r\n\r\nuploaded text\r\n--" + boundary + "--\r\n";
        HttpResponse<String> response = web.client.send(HttpRequest.newBuilder(URI.create(web.url("/UploadFile?lifetime=5")))
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        // The upload answer carries a token, which then serves as a guid for viewing and for page
        // images.
        String token = new JSONObject(response.body()).getString("token");
        assertFalse(token.isEmpty(), response.body());
        // The file is stored under the upload path with its original name.
        assertEquals("uploaded text", Files.readString(new File(web.config.getUploadPath(), "notes.txt").toPath()));

        JSONObject doc = web.view(token);
        assertEquals(1, doc.getInt("page_count"), doc.toString());
        assertEquals(200, web.get(doc.getJSONArray("image_urls").getString(0)).statusCode());
    }

    @Test
    void generatedImagesReportProgressUntilDone() throws Exception {
        String guid = web.guid("letter.docx");
        // Width 300 and quality 80, so the first page is written to the 300 folder.
        JSONObject started = new JSONObject(new String(web.get("/document-viewer/StartGenerateImages?width=300&quality=80&path=" + guid).body(),
                StandardCharsets.UTF_8));
        assertTrue(started.getBoolean("success"));
        JSONObject progress = null;
        // Polls at most 100 times, 100 ms apart, until progress reaches 100.
        for (int i = 0; i < 100; i++) {
            progress = new JSONObject(new String(web.get("/document-viewer/GetGenerateProgress?path=" + guid).body(), StandardCharsets.UTF_8));
            if (progress.optInt("progress") == 100) {
                break;
            }
            Thread.sleep(100);
        }
        assertEquals(100, progress.getInt("progress"));
        assertTrue(new File(web.config.getImagesPath() + guid + "/300/0.png").isFile());

        // Progress for a path with no generation started reports success false.
        JSONObject unknown = new JSONObject(new String(web.get("/document-viewer/GetGenerateProgress?path=zz").body(), StandardCharsets.UTF_8));
        assertFalse(unknown.getBoolean("success"));

        // Starts generation for a path that names no document, so it fails in the background.
        web.get("/document-viewer/StartGenerateImages?width=300&path=zz99");
        JSONObject failed = null;
        // Polls at most 50 times, 100 ms apart (about 5 seconds), until success turns false; the
        // error message quotes the path.
        for (int i = 0; i < 50; i++) {
            failed = new JSONObject(new String(web.get("/document-viewer/GetGenerateProgress?path=zz99").body(), StandardCharsets.UTF_8));
            if (!failed.getBoolean("success")) {
                break;
            }
            Thread.sleep(100);
        }
        assertEquals("Error process file 'zz99'!", failed.getString("error_message"));
    }

    @Test
    void scriptsStylesImagesAndFontsComeFromTheAssets() throws Exception {
        // Scripts and styles come from the assets with text/javascript and text/css types; an
        // unknown script answers 404.
        HttpResponse<byte[]> js = web.get("/GetJsHandler?script=viewer.js");
        assertTrue(new String(js.body(), StandardCharsets.UTF_8).contains("function belvovioViewer"));
        assertTrue(js.headers().firstValue("Content-Type").get().startsWith("text/javascript"));
        HttpResponse<byte[]> css = web.get("/GetCssHandler?script=viewer.css");
        assertTrue(css.headers().firstValue("Content-Type").get().startsWith("text/css"));
        // The dot image is 1 pixel wide, and a .woff font is typed application/font-woff.
        assertEquals(1, ImageIO.read(new ByteArrayInputStream(web.get("/images/dot.png").body())).getWidth());
        HttpResponse<byte[]> font = web.get("/fonts/test.woff");
        assertEquals("application/font-woff", font.headers().firstValue("Content-Type").get());
        assertEquals(404, web.get("/GetJsHandler?script=missing.js").statusCode());
    }

    @Test
    void htmlResourcesServeTheSavedFile() throws Exception {
        // An absolute path inside the files folder is served with its image type and its bytes
        // intact, so the image is still 400 wide.
        HttpResponse<byte[]> image = web.get("/GetHtmlResources?filePath=" + param(new File(web.files, "picture.png").getAbsolutePath()));
        assertEquals("image/png", image.headers().firstValue("Content-Type").get());
        assertEquals(400, ImageIO.read(new ByteArrayInputStream(image.body())).getWidth());
    }

    @Test
    void htmlResourcesOutsideTheFilesAndCacheFoldersAreNotServed() throws Exception {
        // The same image, copied to the temp root outside the files and cache folders, answers
        // 404.
        Path other = Files.write(root.resolve("other.png"), Files.readAllBytes(new File(web.files, "picture.png").toPath()));
        assertEquals(404, web.get("/GetHtmlResources?filePath=" + param(other.toString())).statusCode());
    }

    @Test
    void viewerPageHoldsHeaderScriptAndLocale() throws Exception {
        String guid = web.guid("sample.pdf");
        String page = new String(web.get("/view?file=" + guid).body(), StandardCharsets.UTF_8);
        assertTrue(page.contains("/GetJsHandler?script=viewer.js"), page);
        // The page holds the script URL, the guid as filePath and the en-US locale.
        assertTrue(page.contains("filePath: \"" + guid + "\""), page);
        assertTrue(page.contains("\"en-US\""), page);
        // No ${ placeholder may remain unfilled in the page.
        assertFalse(page.contains("${"), page);
    }

    @Test
    void pageHtmlOfAWordDocumentIsItsText() throws Exception {
        // The page HTML of a Word document holds the document's text.
        HttpResponse<String> page = web.post("/document-viewer/GetDocumentPageHtmlHandler",
                new JSONObject().put("path", web.guid("letter.docx")).put("pageIndex", 0).toString());
        assertEquals(200, page.statusCode(), page.body());
        assertTrue(page.body().contains("this letter is a Word document"), page.body());
    }
}
