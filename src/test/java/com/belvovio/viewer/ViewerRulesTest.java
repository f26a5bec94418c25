/*
 * Tests rules that viewing depends on. It checks arguments to view and rotatePage, and which
 * exception each PDF password case gives. It also checks that an archive entry pointing outside
 * its folder is refused, that code highlighting uses CSS classes with external resources, that
 * rotation applies to only one PNG page, and that the foundation output stream passes bytes to a
 * Java stream.
 */
package com.belvovio.viewer;

import com.belvovio.foundation.utils.wrapper.stream.BelvoVioOutputStream;
import com.belvovio.viewer.exception.ArchiveSecurityException;
import com.belvovio.viewer.exception.IncorrectPasswordException;
import com.belvovio.viewer.exception.PasswordRequiredException;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.Rotation;
import com.belvovio.viewer.options.ViewInfoOptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Rules and error paths that viewing rests on. */
class ViewerRulesTest {
    @TempDir
    Path dir;

    @Test
    void viewArgumentsAreChecked() throws Exception {
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(TestDocuments.pdf(1)))) {
            HtmlViewOptions options = HtmlViewOptions.forEmbeddedResources(dir.resolve("p_{0}.html").toString());
            // A null options object, an empty page array and page 0 are all refused, so page
            // numbers start at 1.
            assertThrows(IllegalArgumentException.class, () -> viewer.view(null));
            assertThrows(IllegalArgumentException.class, () -> viewer.view(options, new int[0]));
            assertThrows(IllegalArgumentException.class, () -> options.rotatePage(0, com.belvovio.viewer.options.Rotation.ON_90_DEGREE));
        }
    }

    @Test
    void protectedPdfNeedsTheRightPassword() throws Exception {
        byte[] locked = TestDocuments.pdf(1, "secret", true);
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(locked))) {
            // The three cases use fresh streams over the same bytes: no password gives
            // PasswordRequiredException, a wrong one IncorrectPasswordException, and the right one
            // loads the single page.
            assertThrows(PasswordRequiredException.class, () -> viewer.getViewInfo(ViewInfoOptions.forPngView()));
        }
        LoadOptions wrong = new LoadOptions(FileType.PDF);
        wrong.setPassword("wrong");
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(locked), wrong)) {
            assertThrows(IncorrectPasswordException.class, () -> viewer.getViewInfo(ViewInfoOptions.forPngView()));
        }
        LoadOptions right = new LoadOptions(FileType.PDF);
        right.setPassword("secret");
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(locked), right)) {
            assertEquals(1, viewer.getViewInfo(ViewInfoOptions.forPngView()).getPages().size());
        }
    }

    @Test
    void archiveEntryLeavingItsFolderIsRefused() throws Exception {
        // The "../" prefix makes the entry name step above the folder it would be written into, so
        // view must throw ArchiveSecurityException.
        byte[] zip = TestDocuments.zip("../escape.txt", "bad");
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(zip), new LoadOptions(FileType.ZIP))) {
            assertThrows(ArchiveSecurityException.class,
                    () -> viewer.view(HtmlViewOptions.forEmbeddedResources(dir.resolve("p_{0}.html").toString())));
        }
    }

    @Test
    void codeWithExternalResourcesRefersToAStyleSheet() throws Exception {
        Path java = TestDocuments.write(dir, "A.java", "public class A {}\n");
        try (Viewer viewer = new Viewer(java.toString())) {
            viewer.view(HtmlViewOptions.forExternalResources(dir.resolve("p_{0}.html").toString(),
                    dir.resolve("p_{0}_{1}").toString(), "p_{0}_{1}"));
        }
        String html = new String(Files.readAllBytes(dir.resolve("p_1.html")), StandardCharsets.UTF_8);
        // With external resources the inline style is replaced by a class attribute, and the rule
        // for that class has to live in a separate .css file.
        assertTrue(html.contains("<span class=\"gdv-css-keyword-13\">public</span>"), html);
        String css;
        // The style sheet's name is not fixed by the test, so every .css file in the folder is
        // read and joined before the search.
        try (Stream<Path> files = Files.list(dir)) {
            css = files.filter(f -> f.toString().endsWith(".css")).map(f -> {
                try {
                    return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                } catch (java.io.IOException e) {
                    // A lambda passed to map cannot throw the checked IOException, so it is
                    // rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            }).collect(Collectors.joining());
        }
        assertTrue(css.contains(".gdv-css-keyword-13 { color:#0000FF;}"), css);
    }

    @Test
    void onlyTheRotatedPageImageTurns() throws Exception {
        PngViewOptions options = new PngViewOptions(dir.resolve("r_{0}.png").toString());
        // Only page 2 turns; page 1 must stay taller than wide, while page 2 must come out wider
        // than tall.
        options.rotatePage(2, Rotation.ON_90_DEGREE);
        try (Viewer viewer = new Viewer(new ByteArrayInputStream(TestDocuments.pdf(2)))) {
            viewer.view(options);
        }
        BufferedImage first = ImageIO.read(dir.resolve("r_1.png").toFile());
        BufferedImage second = ImageIO.read(dir.resolve("r_2.png").toFile());
        assertTrue(first.getHeight() > first.getWidth());
        assertTrue(second.getWidth() > second.getHeight());
    }

    @Test
    void anOutputStreamOverAJavaStreamHandsItsBytesOnAtClose() {
        ByteArrayOutputStream target = new ByteArrayOutputStream();
        // The target is read only after close, and by then it must hold all three written bytes in
        // order.
        BelvoVioOutputStream out = new BelvoVioOutputStream(target);
        out.write(new byte[]{1, 2, 3}, 0, 3);
        out.close();
        assertArrayEquals(new byte[]{1, 2, 3}, target.toByteArray());
    }
}
