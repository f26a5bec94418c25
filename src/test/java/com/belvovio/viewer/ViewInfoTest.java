/*
 * Tests getViewInfo and getFileInfo on viewers opened from a path or a stream. They check file
 * type, page count, page size and extracted text lines, the PDF printing flag, the page cap of
 * evaluation mode, the folders of an archive and the encryption flag.
 */
package com.belvovio.viewer;

import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.results.ArchiveViewInfo;
import com.belvovio.viewer.results.FileInfo;
import com.belvovio.viewer.results.Line;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.PdfViewInfo;
import com.belvovio.viewer.results.ViewInfo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.nio.file.Path;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** View info (pages, sizes, text, family extras) and file info. */
class ViewInfoTest {
    @TempDir
    Path dir;

    @Test
    void pdfViewInfoHasPageSizesTextAndPrintingRight() throws Exception {
        // The extra arguments null and false go with the check below that printing is not allowed
        // for this document.
        Path pdf = TestDocuments.write(dir, "doc.pdf", TestDocuments.pdf(2, null, false));
        try (Viewer viewer = new Viewer(pdf.toString())) {
            // With the true flag each page carries Line values; their text is joined with spaces
            // so "Page 1" can be found.
            ViewInfo info = viewer.getViewInfo(ViewInfoOptions.forPngView(true));
            assertEquals(FileType.PDF, info.getFileType());
            assertEquals(2, info.getPages().size());
            Page first = info.getPages().get(0);
            assertEquals(612, first.getWidth());
            assertEquals(792, first.getHeight());
            String text = first.getLines().stream().map(Line::getValue).collect(Collectors.joining(" "));
            assertTrue(text.contains("Page 1"), text);
            // assertInstanceOf both checks the type and returns the cast value, so the PDF-only
            // flag can be read in one step.
            assertFalse(assertInstanceOf(PdfViewInfo.class, info).isPrintingAllowed());
        }
    }

    @Test
    void evaluationModeShowsTwoPagesAtMost() throws Exception {
        // A three-page PDF gives only two pages in the view info, and the test expects exactly
        // that cap.
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(TestDocuments.pdf(3)))) {
            assertEquals(2, viewer.getViewInfo(ViewInfoOptions.forHtmlView()).getPages().size());
        }
    }

    @Test
    void archiveViewInfoListsItsFolders() throws Exception {
        Path zip = TestDocuments.write(dir, "files.zip",
                TestDocuments.zip("docs/", "", "docs/guide.txt", "guide", "top.txt", "top"));
        try (Viewer viewer = new Viewer(zip.toString())) {
            ViewInfo info = viewer.getViewInfo(ViewInfoOptions.forHtmlView());
            // The folder entry was stored as "docs/", yet the listed folder is expected to be
            // plain "docs"; the message prints all folders when the check fails.
            assertTrue(assertInstanceOf(ArchiveViewInfo.class, info).getFolders().contains("docs"),
                    String.valueOf(((ArchiveViewInfo) info).getFolders()));
        }
    }

    @Test
    void fileInfoTellsTypeAndEncryption() throws Exception {
        // No LoadOptions here, so the type must be detected from the streamed bytes alone.
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(TestDocuments.pdf(1)))) {
            FileInfo info = viewer.getFileInfo();
            assertEquals(FileType.PDF, info.getFileType());
            assertFalse(info.isEncrypted());
        }
        byte[] locked = TestDocuments.pdf(1, "secret", true);
        // The locked PDF is opened with its type given and no password, and getFileInfo must still
        // report it as encrypted.
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(locked), new LoadOptions(FileType.PDF))) {
            assertTrue(viewer.getFileInfo().isEncrypted());
        }
    }
}
