package com.belvovio.viewer;

import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.results.Attachment;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** Job 7: the files a document carries are listed and saved. */
class AttachmentTest {
    @Test
    void embeddedFileIsListedAndSaved() throws Exception {
        byte[] pdf = TestDocuments.pdfWithAttachment("data.txt", "attached content");
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(pdf))) {
            List<Attachment> attachments = viewer.getAttachments();
            assertEquals(1, attachments.size());
            assertEquals("data.txt", attachments.get(0).getFileName());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            viewer.saveAttachment(attachments.get(0), out);
            assertEquals("attached content", new String(out.toByteArray(), StandardCharsets.UTF_8));
            assertThrows(BelvoVioViewerException.class, () -> viewer.saveAttachment("other.txt", new ByteArrayOutputStream()));
        }
    }
}
