/*
 * Renders raster images made in the test through Viewer to HTML, PNG, JPG and PDF, then checks
 * page counts, widths and colours. picture builds a single-colour 120x80 image, and writeSequence
 * writes several of them as the frames of one GIF or TIFF. viewAll calls getViewInfo and then the
 * four views into dir/out, and corner, near and pdfPages read those outputs back. A later viewAll
 * in the same test overwrites the files of an earlier one with the same page numbers. Two tests
 * drive the PNG and GIF readers directly through ImageIO streams.
 */
package com.belvovio.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.results.ViewInfo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Raster images through the Viewer, unlicensed (evaluation: at most two pages are rendered): the
 * page count of the view info, and the picture in the HTML, PNG, JPG and PDF outputs.
 */
class ImageFamiliesViewTest {

    @TempDir
    Path dir;

    private static BufferedImage picture(Color color) {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 120, 80);
        g.dispose();
        return image;
    }

    /** Views the file to every output kind in its own folder and returns the view info. */
    private ViewInfo viewAll(Path input) {
        // Every call writes into the same out folder, so the checks always see the latest
        // viewAll's files.
        Path out = dir.resolve("out");
        out.toFile().mkdirs();
        // The view info is taken first; page files follow the {0} placeholder filled with the page
        // number, as the p_1 and p_2 paths read later show.
        try (Viewer viewer = new Viewer(input.toString())) {
            ViewInfo info = viewer.getViewInfo(ViewInfoOptions.forPngView());
            viewer.view(HtmlViewOptions.forEmbeddedResources(out.resolve("p_{0}.html").toString()));
            viewer.view(new PngViewOptions(out.resolve("p_{0}.png").toString()));
            viewer.view(new JpgViewOptions(out.resolve("p_{0}.jpg").toString()));
            viewer.view(new PdfViewOptions(out.resolve("all.pdf").toString()));
            return info;
        } catch (Exception e) {
            // Any failure, including one from closing the viewer, surfaces as
            // IllegalStateException with the cause kept.
            throw new IllegalStateException(e);
        }
    }

    /** The bottom right corner of a rendered page (away from the evaluation text at the top left). */
    private static Color corner(Path image) throws Exception {
        BufferedImage read = ImageIO.read(image.toFile());
        // Sampling 8 pixels in from both edges stays clear of the border; on a 120x80 page that is
        // pixel (112, 72).
        return new Color(read.getRGB(read.getWidth() - 8, read.getHeight() - 8));
    }

    private static boolean near(Color expected, Color actual) {
        // Each channel may differ by at most 39, which allows for JPEG loss and colour conversion;
        // a difference of 40 or more in any channel fails.
        return Math.abs(expected.getRed() - actual.getRed()) < 40 && Math.abs(expected.getGreen() - actual.getGreen()) < 40
                && Math.abs(expected.getBlue() - actual.getBlue()) < 40;
    }

    private int pdfPages() throws Exception {
        try (PDDocument pdf = Loader.loadPDF(dir.resolve("out/all.pdf").toFile())) {
            return pdf.getNumberOfPages();
        }
    }

    @Test
    void pngJpgAndBmpViewAsOnePageWithThePicture() throws Exception {
        for (String format : new String[]{"png", "jpg", "bmp"}) {
            Path input = dir.resolve("picture." + format);
            // ImageIO names its JPEG writer "jpeg", so the file ends in .jpg but is written under
            // that format name.
            ImageIO.write(picture(Color.BLUE), format.equals("jpg") ? "jpeg" : format, input.toFile());

            ViewInfo info = viewAll(input);

            assertEquals(1, info.getPages().size(), format);
            // The reported width is the picture's own 120 pixels, with no scaling.
            assertEquals(120, info.getPages().get(0).getWidth(), format);
            assertTrue(near(Color.BLUE, corner(dir.resolve("out/p_1.png"))), format);
            assertTrue(near(Color.BLUE, corner(dir.resolve("out/p_1.jpg"))), format);
            String html = new String(Files.readAllBytes(dir.resolve("out/p_1.html")), StandardCharsets.UTF_8);
            // JPG stays JPEG in the page, every other type is shown as PNG
            assertTrue(html.contains(format.equals("jpg") ? "data:image/jpg" : "data:image/png"), format);
            assertEquals(1, pdfPages(), format);
        }
    }

    @Test
    void gifOfTwoFramesIsOnePage() throws Exception {
        Path input = dir.resolve("anim.gif");
        writeSequence("gif", input.toFile(), List.of(picture(Color.GREEN), picture(Color.RED)));

        ViewInfo info = viewAll(input);

        // Only the first frame of the animated GIF becomes a page, which is why the corner shows
        // green, the first frame's colour.
        assertEquals(1, info.getPages().size());
        assertTrue(near(Color.GREEN, corner(dir.resolve("out/p_1.png"))));
        assertEquals(1, pdfPages());
    }

    @Test
    void tiffFramesArePages() throws Exception {
        Path input = dir.resolve("scan.tiff");
        writeSequence("tiff", input.toFile(), List.of(picture(Color.RED), picture(Color.GREEN), picture(Color.BLUE)));

        ViewInfo info = viewAll(input);

        // unlicensed, the evaluation lists and renders the first two of the three pages only
        assertEquals(2, info.getPages().size());
        // Page 1 is checked as PNG and page 2 as JPG, so both raster outputs are covered across
        // the two rendered frames.
        assertTrue(near(Color.RED, corner(dir.resolve("out/p_1.png"))));
        assertTrue(near(Color.GREEN, corner(dir.resolve("out/p_2.jpg"))));
        assertEquals(2, pdfPages());
        // No file is written for the third frame, which matches the two pages reported.
        assertTrue(!new File(dir.resolve("out/p_3.png").toString()).exists());
    }

    @Test
    void pngReaderKeepsPaletteTransparencyWhenMetadataIsAskedBetweenReads() throws Exception {
        // the PNG reader behind Image.fromStream; index 0 of the palette is transparent
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_BYTE_INDEXED,
                new IndexColorModel(8, 2, new byte[]{0, -1}, new byte[]{0, 0}, new byte[]{0, 0}, new byte[]{0, -1}));
        // The palette has two entries: index 0 is black with alpha 0, and index 1 is opaque red. A
        // new indexed image is all index 0, so every pixel starts out transparent.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        com.aspose.ms.png.PngImageReader reader = new com.aspose.ms.png.PngImageReader(null);
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(png.toByteArray())));
        // Shifting the ARGB value right by 24 leaves the alpha byte, and 0 means pixel (0, 0) is
        // fully transparent.
        assertEquals(0, reader.read(0, null).getRGB(0, 0) >>> 24);

        // Asking for metadata between the two reads must not change how the next read applies the
        // palette's transparency.
        reader.getImageMetadata(0);

        assertEquals(0, reader.read(0, null).getRGB(0, 0) >>> 24);
    }

    @Test
    void gifReaderReadsTheNewInputAndEndsPastTheLastFrame() throws Exception {
        // the GIF reader behind Image.fromStream, given a second stream
        com.aspose.ms.imageio.GifImageReader reader = new com.aspose.ms.imageio.GifImageReader(null);
        // Two GIFs of different widths go through one reader; the second width only matches if
        // setInput replaces what was read from the first stream.
        for (int width : new int[]{120, 60}) {
            ByteArrayOutputStream gif = new ByteArrayOutputStream();
            // getSubimage narrows the 120-wide picture to the given width and keeps the height of
            // 80.
            ImageIO.write(picture(Color.RED).getSubimage(0, 0, width, 80), "gif", gif);
            reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(gif.toByteArray())));

            assertEquals(width, reader.read(0).getWidth());
        }
        // Each GIF holds a single frame, so index 1 is past the end and must throw
        // IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> reader.read(1));
    }

    private static void writeSequence(String format, File file, List<BufferedImage> frames) throws Exception {
        // The first registered writer for the format name is used; prepareWriteSequence throws for
        // a writer that cannot write sequences.
        ImageWriter writer = ImageIO.getImageWritersByFormatName(format).next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            // prepareWriteSequence, writeToSequence and endWriteSequence must run in this order,
            // and endWriteSequence completes the file before the stream closes.
            writer.prepareWriteSequence(null);
            for (BufferedImage frame : frames) {
                writer.writeToSequence(new IIOImage(frame, null, null), writer.getDefaultWriteParam());
            }
            writer.endWriteSequence();
        } finally {
            // dispose runs even when writing fails, releasing the writer taken from the registry.
            writer.dispose();
        }
    }
}
