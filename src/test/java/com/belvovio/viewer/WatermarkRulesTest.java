/*
 * Renders documents to PNG with a blue watermark at chosen positions and sizes, then finds the
 * blue pixels to check where the text landed and how wide it is. A second test checks that,
 * without a licence, the trial message appears in HTML output beside the text and in red on a
 * rendered GIF. watermark() writes a blank PDF, view() renders it through a Viewer into the temp
 * folder, and bounds() scans the result. watermark() also keeps the rendered image in the page
 * field, so the first test reads the page size from it after its first call.
 */
package com.belvovio.viewer;

import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.Position;
import com.belvovio.viewer.options.Size;
import com.belvovio.viewer.options.Watermark;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Where and how large a watermark is drawn; the evaluation message without a licence. */
class WatermarkRulesTest {
    @TempDir
    Path dir;
    /**
     * Set by each watermark() call; the page width and height are read from it, so it is only
     * meaningful after such a call.
     */
    BufferedImage page;

    /** @return the bounds of the pixels of mainly that colour (red or blue), or null */
    private static Rectangle bounds(BufferedImage image, boolean blue) {
        // Starts null, so an image with no matching pixel gives null; each match widens the box by
        // union with a 1x1 rectangle at that pixel.
        Rectangle bounds = null;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                Color c = new Color(image.getRGB(x, y));
                // A pixel counts when the chosen channel is above 200 and both others are below
                // 80: pure blue (0,0,255) matches with blue true, while white (255,255,255)
                // matches neither colour.
                if ((blue ? c.getBlue() : c.getRed()) > 200 && (blue ? c.getRed() : c.getBlue()) < 80 && c.getGreen() < 80) {
                    bounds = bounds == null ? new Rectangle(x, y, 1, 1) : bounds.union(new Rectangle(x, y, 1, 1));
                }
            }
        }
        return bounds;
    }

    private BufferedImage view(Path document, Watermark watermark, String name) throws Exception {
        // The {0} in the pattern is filled with the page number, which is why the first page is
        // read back from name_1.png.
        PngViewOptions options = new PngViewOptions(dir.resolve(name + "_{0}.png").toString());
        options.setWatermark(watermark);
        // The viewer is closed by try-with-resources before the PNG is read back.
        try (Viewer viewer = new Viewer(document.toString())) {
            viewer.view(options);
        }
        return ImageIO.read(dir.resolve(name + "_1.png").toFile());
    }

    private Rectangle watermark(Position position, Size size) throws Exception {
        Watermark watermark = new Watermark("WATERMARK");
        watermark.setColor(Color.BLUE);
        watermark.setPosition(position);
        watermark.setSize(size);
        // The PDF holds only a blank, so every blue pixel on the page comes from the watermark.
        Path pdf = TestDocuments.write(dir, "blank.pdf", TestDocuments.pdf(null, true, " "));
        // The position name gives each rendering its own file in the shared temp folder.
        page = view(pdf, watermark, position.name());
        Rectangle bounds = bounds(page, true);
        assertNotNull(bounds, position + " drew nothing");
        return bounds;
    }

    @Test
    void positionPlacesTheTextAndSizeLimitsItsWidth() throws Exception {
        Rectangle topLeft = watermark(Position.TOP_LEFT, Size.FULL_SIZE);
        int width = page.getWidth();
        int height = page.getHeight();
        // On a 1000-pixel-wide page, top-left text must start within 100 pixels of the left and
        // top edges, span more than 500 pixels and stay under a fifth of the height.
        assertTrue(topLeft.x < width / 10 && topLeft.y < height / 10, topLeft.toString());
        assertTrue(topLeft.width > width / 2 && topLeft.height < height / 5, topLeft.toString());
        Rectangle bottomRight = watermark(Position.BOTTOM_RIGHT, Size.HALF_SIZE);
        // At half size in the bottom right, the text must start past the middle and inside the
        // bottom fifth, and be at most half the page wide.
        assertTrue(bottomRight.x > width / 2 && bottomRight.y > height * 4 / 5, bottomRight.toString());
        assertTrue(bottomRight.width <= width / 2, bottomRight.toString());
        // diagonal text is rotated across the page, so it spans much of its height
        Rectangle diagonal = watermark(Position.DIAGONAL, Size.FULL_SIZE);
        assertTrue(diagonal.height > height / 4 && diagonal.width > width / 2, diagonal.toString());

        // Empty text is refused, and so are sizes of 0 and 101.
        assertThrows(IllegalArgumentException.class, () -> new Watermark(""));
        assertThrows(IllegalArgumentException.class, () -> new Size((byte) 0));
        assertThrows(IllegalArgumentException.class, () -> new Size((byte) 101));
    }

    @Test
    void withoutALicenceTextPagesAndImagesCarryTheEvaluationMessage() throws Exception {
        // The test depends on no licence having been set earlier in this JVM.
        assertFalse(ViewerLicense.isLicensed());
        Path txt = TestDocuments.write(dir, "notes.txt", "first line\nsecond line\n");
        try (Viewer viewer = new Viewer(txt.toString())) {
            viewer.view(HtmlViewOptions.forEmbeddedResources(dir.resolve("t_{0}.html").toString()));
        }
        String html = new String(Files.readAllBytes(dir.resolve("t_1.html")), StandardCharsets.UTF_8);
        // The message must sit in the same page file as the text content.
        assertTrue(html.contains("first line") && html.contains(ViewerLicense.getTrialMessage()), html);

        BufferedImage white = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = white.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 400, 200);
        // a red dot at the far corner puts red into the GIF palette, so the message can be drawn in red
        g.setColor(Color.RED);
        g.fillRect(398, 198, 2, 2);
        g.dispose();
        Path gif = dir.resolve("white.gif");
        ImageIO.write(white, "gif", gif.toFile());
        // No watermark is set, so any red beyond the corner dot comes from the evaluation message;
        // the dot lies at x 398, so a left edge below 100 shows that something else was drawn in
        // red.
        Rectangle red = bounds(view(gif, null, "gif"), false);
        assertTrue(red.x < 100, "no evaluation message drawn: " + red);
    }
}
