/*
 * Writes mail-family inputs into a temporary directory and views them through Viewer: an EML
 * message, .msg files built with the mail library, mbox storages and vCard files. Most tests
 * render the first page as HTML with embedded resources and check its visible text via htmlText.
 * Some also check the reported file type and page count, the PNG, JPG or PDF output, or the raw
 * HTML markup. The EML constant also feeds the attachment test, which lists attachments, saves
 * them by name or through an Attachment object, and compares the bytes.
 */
package com.belvovio.viewer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PageSize;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.results.Attachment;
import com.belvovio.viewer.results.ViewInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.jsoup.Jsoup;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mail families through the Viewer: an EML message, an Outlook .msg, an mbox storage and a vCard file each
 * view with their header and text, and the EML attachments are listed and saved.
 */
@Timeout(120)
class EmailViewTest {

    /** A text body and two attachments, one text and one binary (bytes 0-5). */
    static final String EML = "From: Ann Smith <ann@example.com>\r\nTo: Bob <bob@example.com>\r\nSubject: Quarterly report\r\n"
            + "Date: Tue, 15 Dec 2026 10:00:00 +0000\r\nMIME-Version: 1.0\r\n"
            + "Content-Type: multipart/mixed; boundary=\"XX\"\r\n\r\n"
            + "--XX\r\nContent-Type: text/plain; charset=utf-8\r\n\r\nHello Bob, the report is attached.\r\n"
            + "--XX\r\nContent-Type: text/plain; name=\"notes.txt\"\r\nContent-Disposition: attachment; filename=\"notes.txt\"\r\n\r\n"
            + "some notes\r\n"
            + "--XX\r\nContent-Type: application/octet-stream; name=\"data.bin\"\r\n"
            + "Content-Disposition: attachment; filename=\"data.bin\"\r\nContent-Transfer-Encoding: base64\r\n\r\nAAECAwQF\r\n"
            + "--XX--\r\n";

    /**
     * A fresh directory per test, so tests can reuse names such as mail.eml and p_1.html.
     */
    @TempDir
    Path dir;

    private Path write(String name, byte[] content) throws Exception {
        Path input = dir.resolve(name);
        Files.write(input, content);
        return input;
    }

    /** The text of the first HTML page of the document. */
    private static String htmlText(Viewer viewer, Path out) throws Exception {
        // Only the first page is read back, so callers that expect text from several messages or
        // contacts rely on all of it landing on page one.
        viewer.view(HtmlViewOptions.forEmbeddedResources(out.resolve("p_{0}.html").toString()));
        return Jsoup.parse(Files.readString(out.resolve("p_1.html"))).text();
    }

    @Test
    void emlShowsItsHeaderAndBodyInEveryFormat() throws Exception {
        // createDirectories returns the path it made, so the result serves at once as the output
        // folder.
        Path out = Files.createDirectories(dir.resolve("eml"));
        try (Viewer viewer = new Viewer(write("mail.eml", EML.getBytes(StandardCharsets.US_ASCII)).toString())) {
            ViewInfo info = viewer.getViewInfo(ViewInfoOptions.forPngView());
            assertEquals(FileType.EML, info.getFileType());
            assertEquals(1, info.getPages().size());

            String html = htmlText(viewer, out);
            assertTrue(html.contains("Quarterly report"), html);
            // "Sent:" is the label the header block is expected to print along with the sender's
            // name.
            assertTrue(html.contains("Ann Smith") && html.contains("Sent:"), html);
            assertTrue(html.contains("Hello Bob, the report is attached."), html);

            viewer.view(new PngViewOptions(out.resolve("p_{0}.png").toString()));
            viewer.view(new JpgViewOptions(out.resolve("p_{0}.jpg").toString()));
            viewer.view(new PdfViewOptions(out.resolve("all.pdf").toString()));
            assertTrue(ImageIO.read(out.resolve("p_1.png").toFile()).getWidth() > 0);
            assertTrue(ImageIO.read(out.resolve("p_1.jpg").toFile()).getWidth() > 0);
            // PDFBox parses all.pdf and the stripper extracts its text, so the check needs the
            // subject and body to be present as text in the PDF.
            try (PDDocument pdf = Loader.loadPDF(out.resolve("all.pdf").toFile())) {
                String text = new PDFTextStripper().getText(pdf);
                assertTrue(text.contains("Quarterly report") && text.contains("Hello Bob"), text);
            }
        }
    }

    @Test
    void emlAttachmentsAreListedAndSaved() throws Exception {
        try (Viewer viewer = new Viewer(write("mail.eml", EML.getBytes(StandardCharsets.US_ASCII)).toString())) {
            List<String> names = viewer.getAttachments().stream().map(Attachment::getFileName).collect(Collectors.toList());
            // the text body is no attachment; without a licence the mail library adds its notice as License.txt
            assertTrue(names.containsAll(List.of("notes.txt", "data.bin")), names.toString());
            assertFalse(names.stream().anyMatch(n -> n.startsWith("ATT")), names.toString());

            ByteArrayOutputStream saved = new ByteArrayOutputStream();
            // data.bin was base64 in the message, so comparing the raw bytes checks that the
            // transfer encoding is undone.
            viewer.saveAttachment("data.bin", saved);
            assertArrayEquals(new byte[] {0, 1, 2, 3, 4, 5}, saved.toByteArray());
            saved.reset();
            viewer.saveAttachment("notes.txt", saved);
            // trim allows for a line end kept from the MIME part after "some notes".
            assertEquals("some notes", saved.toString(StandardCharsets.US_ASCII).trim());
            // An unknown name must fail with the viewer's own exception; the null stream discards
            // anything written before the failure.
            assertThrows(BelvoVioViewerException.class, () -> viewer.saveAttachment("other.txt", OutputStream.nullOutputStream()));

            // an attachment listed by one Viewer is saved by another of the same file
            Attachment notes = viewer.getAttachments().stream().filter(a -> a.getFileName().equals("notes.txt")).findFirst().get();
            try (Viewer second = new Viewer(dir.resolve("mail.eml").toString())) {
                saved.reset();
                // The second Viewer is opened on the same path and given the Attachment object
                // rather than a name.
                second.saveAttachment(notes, saved);
                assertEquals("some notes", saved.toString(StandardCharsets.US_ASCII).trim());
            }
        }
    }

    @Test
    void sentDateShowsInTheTimeZoneAsked() throws Exception {
        try (Viewer viewer = new Viewer(write("mail.eml", EML.getBytes(StandardCharsets.US_ASCII)).toString())) {
            // The message is sent at 10:00 +0000; an offset of 120 minutes must show 12:00 +0200
            // and -300 must show 05:00 -0500. Each offset has its own folder, so the second run
            // does not overwrite the first p_1.html.
            for (int minutes : new int[] {120, -300}) {
                Path out = Files.createDirectories(dir.resolve("tz" + minutes));
                HtmlViewOptions options = HtmlViewOptions.forEmbeddedResources(out.resolve("p_{0}.html").toString());
                options.getEmailOptions().setTimeZoneOffset(minutes);
                viewer.view(options);
                String html = Jsoup.parse(Files.readString(out.resolve("p_1.html"))).text();
                String sent = minutes > 0 ? "Tue, 15 Dec 2026 12:00:00 +0200" : "Tue, 15 Dec 2026 05:00:00 -0500";
                assertTrue(html.contains(sent), html);
            }
        }
    }

    @Test
    void pageSizeAskedHoldsWithExternalResources() throws Exception {
        Path out = Files.createDirectories(dir.resolve("a4"));
        // Resources go to separate files here instead of being embedded, and the page size set
        // below must still appear in the page's style.
        HtmlViewOptions options = HtmlViewOptions.forExternalResources(out.resolve("p_{0}.html").toString(),
                out.resolve("p_{0}_{1}").toString(), "p_{0}_{1}");
        options.getEmailOptions().setPageSize(PageSize.A4);
        try (Viewer viewer = new Viewer(write("mail.eml", EML.getBytes(StandardCharsets.US_ASCII)).toString())) {
            viewer.view(options);
        }
        String html = Files.readString(out.resolve("p_1.html"));
        // A4 is 595 by 842 points, and the raw page must carry exactly this style fragment.
        assertTrue(html.contains("width:595pt;height:842pt"), html);
    }

    @Test
    void msgSavedFromAMailMessageViews() throws Exception {
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        // The .msg comes from loading the EML text into a MailMessage and converting it, so it
        // carries the same subject and body that the EML tests check.
        MapiMessage.fromMailMessage(MailMessage.load(new ByteArrayInputStream(EML.getBytes(StandardCharsets.US_ASCII)))).save(msg);
        Path out = Files.createDirectories(dir.resolve("msg"));
        try (Viewer viewer = new Viewer(write("mail.msg", msg.toByteArray()).toString())) {
            // View info is asked for an HTML view here, not PNG.
            ViewInfo info = viewer.getViewInfo(ViewInfoOptions.forHtmlView());
            assertEquals(FileType.MSG, info.getFileType());
            assertEquals(1, info.getPages().size());
            String html = htmlText(viewer, out);
            assertTrue(html.contains("Quarterly report") && html.contains("Hello Bob, the report is attached."), html);
        }
    }

    @Test
    void contactMsgShowsEachNameUnderItsLabel() throws Exception {
        MapiMessage contact = new MapiMessage("ann@example.com", "bob@example.com", "Ann Smith", "");
        // The first property holds the IPM.Contact string, and the next two give the names; the
        // subject carries the full name as well.
        contact.setStringPropertyValue(0x001A001FL, "IPM.Contact");
        contact.setStringPropertyValue(0x3A06001FL, "Ann"); // given name
        contact.setStringPropertyValue(0x3A11001FL, "Smith"); // surname
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        contact.save(msg);
        try (Viewer viewer = new Viewer(write("contact.msg", msg.toByteArray()).toString())) {
            String html = htmlText(viewer, Files.createDirectories(dir.resolve("contact")));
            // The patterns let any run of whitespace or non-breaking spaces (U+00A0) sit between a
            // label and its value, and (?s) lets .* cross line breaks.
            assertTrue(html.matches("(?s).*Last Name:[\\s\u00a0]*Smith.*") && html.matches("(?s).*Fist Name:[\\s\u00a0]*Ann.*"), html);
        }
    }

    @Test
    void mboxShowsItsMessagesOnOnePage() throws Exception {
        // Each message starts with a "From " separator line and ends with a blank line; these
        // separators are what divide the storage into two messages.
        String mbox = "From ann@example.com Tue Dec 15 10:00:00 2026\n"
                + "From: Ann <ann@example.com>\nTo: Bob <bob@example.com>\nSubject: First note\n\nFirst body line.\n\n"
                + "From carl@example.com Wed Dec 16 11:00:00 2026\n"
                + "From: Carl <carl@example.com>\nTo: Bob <bob@example.com>\nSubject: Second note\n\nSecond body line.\n\n";
        Path out = Files.createDirectories(dir.resolve("mbox"));
        try (Viewer viewer = new Viewer(write("box.mbox", mbox.getBytes(StandardCharsets.US_ASCII)).toString())) {
            ViewInfo info = viewer.getViewInfo(ViewInfoOptions.forPngView());
            assertEquals(FileType.MBOX, info.getFileType());
            // both messages fit on one image page (five to a page); without a licence the view info is the
            // plain one of the first pages, so its message count (MboxViewInfo) is not kept
            assertEquals(1, info.getPages().size());
            viewer.view(new PngViewOptions(out.resolve("p_{0}.png").toString()));
            assertTrue(ImageIO.read(out.resolve("p_1.png").toFile()).getWidth() > 0);
            String html = htmlText(viewer, out);
            // Text from the first message's subject and the second message's body must both be on
            // page one.
            assertTrue(html.contains("First note") && html.contains("Second body line."), html);
        }
    }

    @Test
    void scriptOfAnMboxHtmlBodyIsLeftOutOfTheHtmlView() throws Exception {
        // The one message has an HTML body whose script element loads an external file.
        String mbox = "From ann@example.com Tue Dec 15 10:00:00 2026\n"
                + "From: Ann <ann@example.com>\nTo: Bob <bob@example.com>\nSubject: Newsletter\nMIME-Version: 1.0\n"
                + "Content-Type: text/html; charset=us-ascii\n\n"
                + "<html><body><p>Meeting at <b>noon</b>.</p><script src=\"https://example.com/counter.js\"></script></body></html>\n\n";
        Path out = Files.createDirectories(dir.resolve("mbox-html"));
        try (Viewer viewer = new Viewer(write("news.mbox", mbox.getBytes(StandardCharsets.US_ASCII)).toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(out.resolve("p_{0}.html").toString()));
        }
        // The raw file is read instead of Jsoup text, so the markup itself is checked: the bold
        // tag must stay and the script's source must be gone.
        String html = Files.readString(out.resolve("p_1.html"));
        assertTrue(html.contains("Meeting at <b>noon</b>.") && !html.contains("counter.js"), html);
    }

    @Test
    void vcfShowsEachContact() throws Exception {
        // Two cards: the first has a work phone, the second only a name and an email.
        String vcf = "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Smith;Ann;;;\r\nFN:Ann Smith\r\nEMAIL;TYPE=INTERNET:ann@example.com\r\n"
                + "TEL;TYPE=WORK:+1 555 0100\r\nEND:VCARD\r\n"
                + "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Jones;Bob;;;\r\nFN:Bob Jones\r\nEMAIL;TYPE=INTERNET:bob@example.com\r\nEND:VCARD\r\n";
        Path out = Files.createDirectories(dir.resolve("vcf"));
        try (Viewer viewer = new Viewer(write("two.vcf", vcf.getBytes(StandardCharsets.US_ASCII)).toString())) {
            ViewInfo info = viewer.getViewInfo(ViewInfoOptions.forPngView());
            assertEquals(FileType.VCF, info.getFileType());
            assertEquals(1, info.getPages().size());
            viewer.view(new PngViewOptions(out.resolve("p_{0}.png").toString()));
            assertTrue(ImageIO.read(out.resolve("p_1.png").toFile()).getWidth() > 0);
            String html = htmlText(viewer, out);
            assertTrue(html.contains("Ann Smith") && html.contains("+1 555 0100") && html.contains("bob@example.com"), html);
            // unlicensed: the evaluation line is a red line of text, not markup shown as text
            assertTrue(html.contains("Created with evaluation version") && !html.contains("div style"), html);
            // This check reads the raw file, where the red style must appear as markup.
            assertTrue(Files.readString(out.resolve("p_1.html")).contains("<div style=\"color:red;"));
        }
    }

    @Test
    void vcfPhotoWhoseBase64EndsInPaddingIsShown() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // a length that is no multiple of 3 makes the base64 end in '=' padding (bytes after the end mark are ignored)
        byte[] photo = java.util.Arrays.copyOf(jpeg.toByteArray(), jpeg.size() % 3 == 0 ? jpeg.size() + 1 : jpeg.size());
        String base64 = java.util.Base64.getEncoder().encodeToString(photo);
        String vcf = "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Smith;Ann;;;\r\nFN:Ann Smith\r\nPHOTO;ENCODING=b;TYPE=JPEG:" + base64 + "\r\nEND:VCARD\r\n";
        Path out = Files.createDirectories(dir.resolve("photo"));
        try (Viewer viewer = new Viewer(write("photo.vcf", vcf.getBytes(StandardCharsets.US_ASCII)).toString())) {
            assertTrue(htmlText(viewer, out).contains("Ann Smith"));
            // The photo is expected inline in the raw page as a data URI.
            assertTrue(Files.readString(out.resolve("p_1.html")).contains("data:image/jpeg;base64,"));
        }
    }
}
