/*
 * Writes .pst mail storages with TestPst and views them through Viewer. The tests check the folder
 * list, the pages, the HTML, PNG and PDF outputs, and the messages exposed as attachments. pst()
 * builds the shared storage with two Inbox messages and one Sent Items message. The other tests
 * build their own storages for a large folder with a long body, an HTML body with non-ASCII text
 * and script removal, and the folder option, and one views an .nsf database. Most output checks
 * read the files after the Viewer has closed.
 */
package com.belvovio.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.results.Attachment;
import com.belvovio.viewer.results.OutlookViewInfo;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Mail storages through the Viewer: an Outlook data file (.pst, written by {@link TestPst}) is read by the email
 * library's own storage reader, lists its top folders and views the folders' messages; a Lotus Notes database views
 * through the mail storage saver.
 */
class StorageViewTest {

    @TempDir
    Path dir;

    private Path pst() throws Exception {
        // Each message is added to the folder given by its NID constant, and build returns the
        // finished file bytes.
        byte[] content = new TestPst()
                .message(TestPst.NID_INBOX, "Quarterly report", "Alice Smith", "alice@example.com", "bob@example.com", "The report is attached.")
                .message(TestPst.NID_INBOX, "Lunch on Friday", "Carol Jones", "carol@example.com", "bob@example.com", "Shall we meet at noon?")
                .message(TestPst.NID_SENT, "Re: Quarterly report", "Bob Brown", "bob@example.com", "alice@example.com", "Thanks, received.")
                .build();
        return Files.write(dir.resolve("mail.pst"), content);
    }

    @Test
    void outlookStorageListsItsFoldersAndViewsTheirMessages() throws Exception {
        Path input = pst();
        Path out = Files.createDirectories(dir.resolve("out"));
        try (Viewer viewer = new Viewer(input.toString())) {
            // A storage yields an OutlookViewInfo, so the cast holds here and would fail for any
            // other kind of view info.
            OutlookViewInfo info = (OutlookViewInfo) viewer.getViewInfo(ViewInfoOptions.forPngView(false));
            // All three top folders are listed, including Deleted Items, which holds nothing; only
            // Inbox and Sent Items hold messages, which gives 2 pages.
            assertEquals(List.of("Inbox", "Deleted Items", "Sent Items"), info.getFolders());
            // one page for each folder that holds messages
            assertEquals(2, info.getPages().size());
            viewer.view(HtmlViewOptions.forEmbeddedResources(out.resolve("p_{0}.html").toString()));
            viewer.view(new PngViewOptions(out.resolve("p_{0}.png").toString()));
            viewer.view(new PdfViewOptions(out.resolve("all.pdf").toString()));
            // each message is an attachment of the storage, saved as an Outlook message file
            List<Attachment> attachments = viewer.getAttachments();
            // Each name is the folder in parentheses followed by the message's index within that
            // folder, counted from 0 in every folder.
            assertEquals(List.of("(Inbox)0.msg", "(Inbox)1.msg", "(Sent Items)0.msg"),
                    attachments.stream().map(Attachment::getFileName).collect(Collectors.toList()));
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            viewer.saveAttachment(attachments.get(2), message);
            // ByteBuffer reads big-endian, so this compares the saved message's first four bytes
            // with the signature the test expects.
            assertEquals(0xD0CF11E0, ByteBuffer.wrap(message.toByteArray()).getInt());
        }
        String html = Files.readString(out.resolve("p_1.html"));
        // The first HTML page must hold both Inbox subjects, a sender name and the reply's
        // subject.
        for (String text : new String[]{"Quarterly report", "Alice Smith", "Lunch on Friday", "Re: Quarterly report"}) {
            assertTrue(html.contains(text), text);
        }
        assertTrue(ImageIO.read(out.resolve("p_2.png").toFile()).getWidth() > 0);
        try (PDDocument pdf = Loader.loadPDF(out.resolve("all.pdf").toFile())) {
            // The PDF holds both folder pages, and its text names the folders and a sender.
            assertEquals(2, pdf.getNumberOfPages());
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text.contains("Inbox") && text.contains("Carol Jones") && text.contains("Sent Items"), text);
        }
    }

    @Test
    void largeFolderAndLongBodyAreReadThroughHeapBlocksAndSubnodes() throws Exception {
        // 100 messages spread the Inbox contents table over several heap blocks and move its rows to a subnode; the
        // long body is a subnode of two data blocks
        TestPst content = new TestPst();
        for (int i = 0; i < 100; i++) {
            // Each message has its own numbered subject, so the HTML check can find exactly where
            // the listing stops.
            content.message(TestPst.NID_INBOX, "Message " + i, "Sender " + i, "s" + i + "@example.com", "bob@example.com", "Body " + i);
        }
        // The END marker sits at the very end of the body, so finding it shows the body was read
        // past its first data block.
        content.message(TestPst.NID_SENT, "Long one", "Bob Brown", "bob@example.com", "alice@example.com", "x".repeat(6000) + "END");
        Path input = Files.write(dir.resolve("large.pst"), content.build());
        Path out = Files.createDirectories(dir.resolve("large"));
        try (Viewer viewer = new Viewer(input.toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(out.resolve("p_{0}.html").toString()));
            // the evaluation lists the first 50 messages of a folder
            List<Attachment> attachments = viewer.getAttachments();
            // With the limit of 50 per folder, 50 of the 100 Inbox messages plus the 1 in Sent
            // Items give 51 attachments.
            assertEquals(51, attachments.size());
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            // Index 50 is the first attachment after the 50 Inbox ones, so it is the long Sent
            // Items message.
            viewer.saveAttachment(attachments.get(50), message);
            // The saved message is searched as UTF-16LE text, the encoding its body is expected
            // in.
            assertTrue(new String(message.toByteArray(), StandardCharsets.UTF_16LE).contains("xxxEND"));
        }
        String html = Files.readString(out.resolve("p_1.html"));
        // Messages 0 to 49 are listed and 50 is not; the trailing space makes each match end at
        // the number.
        assertTrue(html.contains("Subject: Message 49 ") && !html.contains("Subject: Message 50 "));
    }

    @Test
    void htmlBodyOfAStorageMessageShowsInTheHtmlView() throws Exception {
        // reading a message with PR_HTML also makes its RTF body, in the code page the detection tables choose
        byte[] content = new TestPst().message(TestPst.NID_INBOX, "Budget", "Alice Smith", "alice@example.com", "bob@example.com",
                "<html><body><p>The budget is <b>approved</b>, Gr\u00fc\u00dfe \u0438 \u043f\u0440\u0438\u0432\u0435\u0442</p></body></html>").build();
        // The body mixes accented Latin and Cyrillic letters, so the code page chosen for the RTF
        // form must carry both into the HTML view.
        Path input = Files.write(dir.resolve("html.pst"), content);
        Path out = Files.createDirectories(dir.resolve("html"));
        try (Viewer viewer = new Viewer(input.toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(out.resolve("p_{0}.html").toString()));
        }
        String html = Files.readString(out.resolve("p_1.html"));
        // The body's markup is kept as markup and not escaped into text.
        assertTrue(html.contains("The budget is <b>approved</b>, Gr\u00fc\u00dfe \u0438 \u043f\u0440\u0438\u0432\u0435\u0442"), html);
    }

    @Test
    void scriptOfAStorageMessageBodyIsLeftOutOfTheHtmlView() throws Exception {
        byte[] content = new TestPst().message(TestPst.NID_INBOX, "Newsletter", "News Desk", "news@example.com", "bob@example.com",
                "<html><body><p>Meeting at <b>noon</b>.</p><script src=\"https://example.com/counter.js\"></script></body></html>").build();
        Path input = Files.write(dir.resolve("script.pst"), content);
        Path out = Files.createDirectories(dir.resolve("script"));
        try (Viewer viewer = new Viewer(input.toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(out.resolve("p_{0}.html").toString()));
        }
        String html = Files.readString(out.resolve("p_1.html"));
        // The paragraph markup survives, while the script element and its source are gone.
        assertTrue(html.contains("Meeting at <b>noon</b>.") && !html.contains("counter.js"), html);
    }

    @Test
    void lotusNotesStorageViewsAsItsMessagesPageAndAnotherFileIsRefused() throws Exception {
        // The Notes database reader reads no .nsf content, so a database lists no messages.
        byte[] database = new byte[1024];
        // Only the first byte is set and the remaining 1023 are zero.
        database[0] = 0x1A;
        Path input = Files.write(dir.resolve("mail.nsf"), database);
        Path out = Files.createDirectories(dir.resolve("nsf"));
        try (Viewer viewer = new Viewer(input.toString())) {
            // A database with no messages still lists one page.
            assertEquals(1, viewer.getViewInfo(ViewInfoOptions.forHtmlView()).getPages().size());
            viewer.view(HtmlViewOptions.forEmbeddedResources(out.resolve("p_{0}.html").toString()));
        }
        String html = Files.readString(out.resolve("p_1.html"));
        // That single page names the "All messages" folder and shows the text for an empty folder.
        assertTrue(html.contains("All messages") && html.contains("This folder is empty."), html);

        // The .nsf name is kept and only the content changes, so the failure comes from the
        // content, not the extension.
        Files.writeString(input, "not a notes database");
        try (Viewer viewer = new Viewer(input.toString())) {
            BelvoVioViewerException error = assertThrows(BelvoVioViewerException.class, () -> viewer.getViewInfo(ViewInfoOptions.forHtmlView()));
            assertTrue(error.getMessage().contains("corrupted"), error.getMessage());
        }
    }

    @Test
    void folderOptionNarrowsTheStorageToThatFolderAndRefusesAnUnknownOne() throws Exception {
        Path input = pst();
        try (Viewer viewer = new Viewer(input.toString())) {
            ViewInfoOptions options = ViewInfoOptions.forPngView(false);
            // Narrowing to Inbox leaves no folders to list and one page for that folder's
            // messages.
            options.getOutlookOptions().setFolder("Inbox");
            OutlookViewInfo info = (OutlookViewInfo) viewer.getViewInfo(options);
            assertEquals(List.of(), info.getFolders());
            assertEquals(1, info.getPages().size());
        }
        try (Viewer viewer = new Viewer(input.toString())) {
            ViewInfoOptions options = ViewInfoOptions.forPngView(false);
            options.getOutlookOptions().setFolder("Archive");
            // An unknown folder fails at getViewInfo, with a message that names the folder.
            BelvoVioViewerException error = assertThrows(BelvoVioViewerException.class, () -> viewer.getViewInfo(options));
            assertTrue(error.getMessage().contains("'Archive' does not exist"), error.getMessage());
        }
    }
}
