package com.belvovio.viewer.web;

import com.belvovio.viewer.config.ServiceConfiguration;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.eclipse.jetty.server.Server;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A web start on a free port over a files folder with a 3-page PDF, a DOCX and a PNG, and plain
 * HTTP calls to it.
 */
class WebFixture {

    final Path root;
    final File files;
    final ServiceConfiguration config;
    final Server server;
    final HttpClient client = HttpClient.newHttpClient();

    WebFixture(Path root, Properties extra) throws Exception {
        this.root = root;
        this.files = root.resolve("files").toFile();
        files.mkdirs();
        writePdf(new File(files, "sample.pdf"), 3);
        writeDocx(new File(files, "letter.docx"));
        writePng(new File(files, "picture.png"));
        Properties settings = new Properties();
        settings.setProperty("port", "0");
        settings.setProperty("filesPath", files.getPath() + "/");
        settings.setProperty("uploadPath", files.getPath() + "/uploads/");
        settings.setProperty("imagesPath", root.resolve("cache").toString() + "/");
        settings.setProperty("encryptionKey", "test-key");
        settings.putAll(extra);
        config = new ServiceConfiguration(settings);
        server = WebStart.start(config);
    }

    String url(String path) {
        return server.getURI().resolve(path).toString();
    }

    HttpResponse<byte[]> get(String path) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(url(path))).build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    HttpResponse<String> post(String path, String body) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(url(path))).POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    JSONObject postJson(String path, JSONObject body) throws Exception {
        return new JSONObject(post(path, body.toString()).body());
    }

    /**
     * @return the guid the file browser gives the file of that name in the files folder
     */
    String guid(String name) throws Exception {
        JSONArray nodes = postJson("/document-viewer/LoadFileBrowserTreeDataHandler", new JSONObject().put("path", ""))
                .getJSONArray("nodes");
        for (int i = 0; i < nodes.length(); i++) {
            if (nodes.getJSONObject(i).getString("name").equals(name)) {
                return nodes.getJSONObject(i).getString("guid");
            }
        }
        throw new AssertionError(name + " not listed");
    }

    JSONObject view(String guid) throws Exception {
        return postJson("/document-viewer/ViewDocumentHandler",
                new JSONObject().put("guid", guid).put("width", 800).put("quality", 90));
    }

    void stop() throws Exception {
        server.stop();
    }

    static void writePdf(File file, int pages) throws Exception {
        try (PDDocument document = new PDDocument()) {
            for (int i = 1; i <= pages; i++) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 24);
                    content.newLineAtOffset(72, 700);
                    content.showText("Page " + i + " of the sample");
                    content.endText();
                }
            }
            document.save(file);
        }
    }

    static void writeDocx(File file) throws Exception {
        try (XWPFDocument document = new XWPFDocument(); OutputStream out = new FileOutputStream(file)) {
            document.createParagraph().createRun().setText("Dear reader, this letter is a Word document.");
            document.write(out);
        }
    }

    static void writePng(File file) throws Exception {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 400, 300);
        g.setColor(Color.BLUE);
        g.fillOval(100, 50, 200, 200);
        g.dispose();
        ImageIO.write(image, "png", file);
    }

    /**
     * @return the number of pure red pixels (the evaluation text is drawn in red)
     */
    static int redPixels(BufferedImage image) {
        int count = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                Color c = new Color(image.getRGB(x, y));
                if (c.getRed() > 200 && c.getGreen() < 80 && c.getBlue() < 80) {
                    count++;
                }
            }
        }
        return count;
    }
}
