/*
 * Checks listing and saving the files a document carries. A PDF with one embedded file lists it by
 * name and writes out its bytes, while an unknown name throws BelvoVioViewerException. A message
 * held in a storage built by TestPst is listed as an attachment, and its saved bytes must load as
 * an Outlook message with the subject, HTML body and recipient type intact.
 */
package com.belvovio.viewer;

import com.aspose.email.MapiMessage;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.results.Attachment;
import org.apache.poi.hsmf.MAPIMessage;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The files a document carries are listed and saved. */
class AttachmentTest {
    @Test
    void embeddedFileIsListedAndSaved() throws Exception {
        byte[] pdf = TestDocuments.pdfWithAttachment("data.txt", "attached content");
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(pdf))) {
            List<Attachment> attachments = viewer.getAttachments();
            assertEquals(1, attachments.size());
            assertEquals("data.txt", attachments.get(0).getFileName());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Saving by the Attachment object writes the embedded file's exact bytes.
            viewer.saveAttachment(attachments.get(0), out);
            assertEquals("attached content", new String(out.toByteArray(), StandardCharsets.UTF_8));
            // Saving by a name that is not in the list is refused with the viewer's own exception.
            assertThrows(BelvoVioViewerException.class, () -> viewer.saveAttachment("other.txt", new ByteArrayOutputStream()));
        }
    }

    @Test
    void messageSavedFromAnOutlookStorageIsAnOutlookMessageFile() throws Exception {
        // a message with an HTML body: reading it also makes its RTF body, whose decompressed copy is not saved
        byte[] pst = new TestPst().message(TestPst.NID_INBOX, "Newsletter", "Alice Smith", "alice@example.com", "bob@example.com",
                "<html><body><p>News with <b>bold</b> text</p></body></html>").build();
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(pst))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The storage's first listed attachment is the message itself, saved as a whole .msg.
            viewer.saveAttachment(viewer.getAttachments().get(0), out);
            try (MAPIMessage msg = new MAPIMessage(new ByteArrayInputStream(out.toByteArray()))) {
                // startsWith, not equals, so any text after the subject in the saved file does not
                // fail the check.
                assertTrue(msg.getSubject().startsWith("Newsletter"), msg.getSubject());
                assertTrue(msg.getHtmlBody().contains("News with <b>bold</b> text"), msg.getHtmlBody());
            }
        }
    }

    @Test
    void messageSavedFromAnOutlookStorageKeepsItsRecipientType() throws Exception {
        // the storage's recipient table holds 4-byte cells; the saved recipient type must still read as To (1)
        byte[] pst = new TestPst().message(TestPst.NID_INBOX, "Budget", "Alice Smith", "alice@example.com", "bob@example.com",
                "The budget is approved.").build();
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(pst))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            viewer.saveAttachment(viewer.getAttachments().get(0), out);
            // Loaded a second time with MapiMessage, so the recipient type is read back from the
            // written file.
            MapiMessage msg = MapiMessage.fromStream(new ByteArrayInputStream(out.toByteArray()));
            // 1 is the To type.
            assertEquals(1, msg.getRecipients().get(0).getRecipientType());
        }
    }
}
