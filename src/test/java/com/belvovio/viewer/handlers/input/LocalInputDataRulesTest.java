/*
 * Exercises LocalInputDataHandler over a temp root that holds a files folder and an uploads
 * folder. It checks how file types are assigned, how files are read by absolute or relative path,
 * and that paths outside those two folders are refused. It also checks that images are served only
 * from a page's own folder and that uploads do not overwrite. Listing, images and uploads go
 * through Utils' guid encoding, so those tests call Utils.setLinkManager first. The handler is
 * rebuilt before each test.
 */
package com.belvovio.viewer.handlers.input;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.domain.FileType;
import com.belvovio.viewer.storage.manager.LinkManager;
import com.belvovio.viewer.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Local file input of the web handlers: file types, reading, images beside a page, uploads. */
class LocalInputDataRulesTest {

    @TempDir
    Path root;
    Path files;
    LocalInputDataHandler input;

    @BeforeEach
    void setUp() throws Exception {
        files = Files.createDirectories(root.resolve("files"));
        // Both folders are given with a trailing slash; the uploads folder does not exist yet.
        input = new LocalInputDataHandler(files + "/", "test-key", root.resolve("uploads") + "/");
    }

    @Test
    void onlyAnExistingFileGetsTheTypeOfItsExtension() throws Exception {
        Path pdf = Files.writeString(files.resolve("Report.PDF"), "%PDF-");
        Path odd = Files.writeString(files.resolve("data.xyz"), "?");
        Path folder = Files.createDirectories(files.resolve("v1.2"));
        // The upper-case extension .PDF still maps to PDF.
        assertEquals(FileType.PDF, input.getFileType(pdf.toString()));
        assertEquals(FileType.UNKNOWN, input.getFileType(odd.toString()));
        // A folder named v1.2 is a directory despite the dot in its name.
        assertEquals(FileType.DIRECTORY, input.getFileType(folder.toString()));
        // A path that does not exist is reported as DIRECTORY, not typed by its .pdf extension.
        assertEquals(FileType.DIRECTORY, input.getFileType(files.resolve("missing.pdf").toString()));
        // For a URL the extension is taken with the query string removed, and no file has to
        // exist.
        assertEquals(FileType.DOCX, input.getFileType("https://example.org/docs/letter.docx?version=2"));
    }

    @Test
    void aFileIsReadByItsPathOrRelativeToTheFilesFolder() throws Exception {
        Files.writeString(files.resolve("a.txt"), "text");
        try (InputStream byName = input.getFile("a.txt")) {
            assertEquals("text", new String(byName.readAllBytes(), StandardCharsets.UTF_8));
        }
        try (InputStream byPath = input.getFile(files.resolve("a.txt").toString())) {
            assertEquals("text", new String(byPath.readAllBytes(), StandardCharsets.UTF_8));
        }
        // A missing file gives null rather than an exception.
        assertNull(input.getFile("missing.txt"));
    }

    @Test
    void onlyTheFilesAndUploadFoldersAreReadOrListed() throws Exception {
        Files.writeString(root.resolve("other.txt"), "other");
        Path uploads = Files.createDirectories(root.resolve("uploads"));
        Files.writeString(uploads.resolve("up.txt"), "up");
        Path sub = Files.createDirectories(files.resolve("sub"));
        Files.writeString(sub.resolve("in.txt"), "in");
        // other.txt sits in the root beside the two folders, so it is refused even by absolute
        // path.
        assertNull(input.getFile(root.resolve("other.txt").toString()));
        try (InputStream upload = input.getFile(uploads.resolve("up.txt").toString())) {
            assertEquals("up", new String(upload.readAllBytes(), StandardCharsets.UTF_8));
        }
        Utils.setLinkManager(new LinkManager(root + "/"));
        // The root lies outside the files folder, so listing it gives null, while the sub folder
        // inside files lists its one file.
        assertNull(input.getFileList(Utils.encodeData(root.toString())));
        assertEquals(1, input.getFileList(Utils.encodeData(sub.toString())).length);
    }

    @Test
    void imagesAreServedFromBesideThePageOnly() throws Exception {
        Utils.setLinkManager(new LinkManager(root + "/"));
        Path pages = Files.createDirectories(files.resolve("pages"));
        Path page = Files.writeString(pages.resolve("page.html"), "<img src=\"dot.png\">");
        Files.write(pages.resolve("dot.png"), new byte[]{1, 2, 3});
        Files.writeString(files.resolve("secret.png"), "outside");
        // The page path is encoded into the guid that getImage decodes to find the page's folder.
        String guid = Utils.encodeData(page.toString());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(input.getImage(guid, "dot.png", out));
        assertArrayEquals(new byte[]{1, 2, 3}, out.toByteArray());
        out.reset();
        // A name that climbs out of the page folder is refused even though secret.png exists.
        assertFalse(input.getImage(guid, "../secret.png", out));
        assertFalse(input.getImage(guid, "missing.png", out));
        // Neither refusal wrote a single byte to the stream.
        assertEquals(0, out.size());
    }

    @Test
    void anUploadMakesItsFolderAndDoesNotOverwrite() throws Exception {
        Utils.setLinkManager(new LinkManager(root + "/"));
        // The second upload uses the same name, with 5 as the third argument instead of null, and
        // leaves the first content in place.
        input.saveFile(new ByteArrayInputStream("first".getBytes(StandardCharsets.UTF_8)), "n.txt", null);
        input.saveFile(new ByteArrayInputStream("second".getBytes(StandardCharsets.UTF_8)), "n.txt", 5);
        assertEquals("first", Files.readString(root.resolve("uploads/n.txt")));
    }
}
