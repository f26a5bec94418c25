/*
 * Tests how a document can be opened and how bad input fails. A path string, a stream, a URL and a
 * LocalFileReader must each give two pages. Null arguments, a missing file, a folder, a null
 * options object and bytes of no known type must throw the viewer's exceptions. A load that fails
 * must leave no new gv_tfu_ files in the system temp folder.
 */
package com.belvovio.viewer;

import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.exception.FileNotFoundException;
import com.belvovio.viewer.interfaces.implementation.LocalFileReader;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** A document opens from a path, a stream, a URL and a file reader; wrong input fails. */
class ViewerInputTest {
    @TempDir
    Path dir;

    private static int pageCount(Viewer viewer) {
        return viewer.getViewInfo(ViewInfoOptions.forPngView()).getPages().size();
    }

    @Test
    void opensFromPathStreamUrlAndFileReader() throws Exception {
        Path pdf = TestDocuments.write(dir, "two.pdf", TestDocuments.pdf(2));
        try (Viewer viewer = new Viewer(pdf.toString())) {
            assertEquals(2, pageCount(viewer));
        }
        // Both resources share one try, so they close in reverse order: the viewer first, then the
        // stream.
        try (InputStream stream = new ByteArrayInputStream(TestDocuments.pdf(2));
             Viewer viewer = new Viewer(stream)) {
            assertEquals(2, pageCount(viewer));
        }
        // A URL and a file reader carry no file name to detect the type from here, so LoadOptions
        // states PDF.
        try (Viewer viewer = new Viewer(pdf.toUri().toURL(), new LoadOptions(FileType.PDF))) {
            assertEquals(2, pageCount(viewer));
        }
        try (Viewer viewer = new Viewer(new LocalFileReader(pdf), new LoadOptions(FileType.PDF), new ViewerSettings())) {
            assertEquals(2, pageCount(viewer));
        }
    }

    @Test
    void wrongInputGivesTheDeclaredExceptions() {
        // A missing path fails in the constructor, with the viewer's own FileNotFoundException
        // rather than the java.io class.
        assertThrows(FileNotFoundException.class, () -> new Viewer(dir.resolve("missing.pdf").toString()));
        // The casts choose the constructor overload; each null must give IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new Viewer((InputStream) null));
        assertThrows(IllegalArgumentException.class, () -> new Viewer((Path) null));
        assertThrows(IllegalArgumentException.class, () -> new Viewer((String) null));
        // An empty path names the working folder: it opens, but no file type is found in it.
        assertThrows(BelvoVioViewerException.class, () -> {
            try (Viewer viewer = new Viewer(Paths.get(""))) {
                pageCount(viewer);
            }
        });
        // A one-byte stream is accepted at construction; only the null options in getViewInfo are
        // refused.
        assertThrows(IllegalArgumentException.class, () -> new Viewer(new ByteArrayInputStream(new byte[1])).getViewInfo(null));
    }

    @Test
    void documentThatFailsToOpenLeavesNoTempCopy() throws Exception {
        // The temp folder is listed before and after, and the set difference must be empty, so
        // only new gv_tfu_ files count.
        Path tmp = Paths.get(System.getProperty("java.io.tmpdir"));
        Set<Path> before = tempCopies(tmp);
        // Empty content declared as PNG: construction succeeds and the failure comes when the page
        // count is asked for.
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(new byte[0]), new LoadOptions(FileType.PNG))) {
            assertThrows(BelvoVioViewerException.class, () -> pageCount(viewer));
        }
        Set<Path> left = tempCopies(tmp);
        left.removeAll(before);
        assertEquals(Collections.emptySet(), left);
    }

    private static Set<Path> tempCopies(Path tmp) throws Exception {
        try (Stream<Path> files = Files.list(tmp)) {
            // Filtering by name keeps unrelated files in the shared temp folder out of the
            // comparison.
            return files.filter(f -> f.getFileName().toString().startsWith("gv_tfu_")).collect(Collectors.toSet());
        }
    }

    @Test
    void contentOfNoKnownTypeCannotBeViewed() {
        byte[] noise = {0, 1, 2, 3, 4, 5, 6, 7, (byte) 0xFE, (byte) 0xFF, 0, 0, 9, 8, 7, 6};
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(noise))) {
            assertThrows(BelvoVioViewerException.class, () -> pageCount(viewer));
        }
    }
}
