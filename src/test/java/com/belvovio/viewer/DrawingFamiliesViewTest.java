/*
 * Writes small sample files of drawing, image, project, note and scan formats into a temporary
 * directory and checks what the Viewer reports and renders for each. Most tests go through
 * viewAll, which first collects view info for PNG output and then renders the same file to HTML,
 * PNG, JPG and PDF, so each of those inputs passes through all four writers before any
 * format-specific assertion runs. The static builders psd, emf, djvu and dicom assemble minimal
 * binary files byte by byte with ByteBuffer or a byte stream. The DXF and MPX samples are written
 * as text. The assertions then read back page counts, sizes, layers, dates or rendered pixels.
 */
package com.belvovio.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.options.CadOptions;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.results.CadViewInfo;
import com.belvovio.viewer.results.Layer;
import com.belvovio.viewer.results.LayerImpl;
import com.belvovio.viewer.results.Layout;
import com.belvovio.viewer.results.ProjectManagementViewInfo;
import com.belvovio.viewer.results.ViewInfo;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The families of drawings and other pictures through the Viewer: each is opened by its own
 * document class, reports its pages and views to HTML, PNG, JPG and PDF.
 */
class DrawingFamiliesViewTest {

    /**
     * JUnit injects a new temporary directory for each test, so output names such as p_1.png never
     * collide between tests.
     */
    @TempDir
    Path dir;

    /**
     * Returns the info taken before rendering: the sizes and counts that callers assert come from
     * it, while the files on disk come from the four later view calls, which all reuse the one
     * open Viewer.
     */
    private ViewInfo viewAll(String name, byte[] content) throws Exception {
        Path input = dir.resolve(name);
        Files.write(input, content);
        // Each input gets its own name-out folder, which is how callers find its pages, for
        // example layers.psd-out/p_1.png.
        Path out = dir.resolve(name + "-out");
        Files.createDirectories(out);
        try (Viewer viewer = new Viewer(input.toString())) {
            ViewInfo info = viewer.getViewInfo(ViewInfoOptions.forPngView());
            // The {0} in each pattern becomes the page number; the checks below expect numbering
            // to start at 1.
            viewer.view(HtmlViewOptions.forEmbeddedResources(out.resolve("p_{0}.html").toString()));
            viewer.view(new PngViewOptions(out.resolve("p_{0}.png").toString()));
            viewer.view(new JpgViewOptions(out.resolve("p_{0}.jpg").toString()));
            // PDF output takes a single file name with no page placeholder, so every page goes
            // into all.pdf.
            viewer.view(new PdfViewOptions(out.resolve("all.pdf").toString()));
            // Only the first PNG and the PDF are checked for non-zero size here; HTML and JPG
            // content is left to the individual tests.
            assertTrue(Files.size(out.resolve("p_1.png")) > 0, name);
            assertTrue(Files.size(out.resolve("all.pdf")) > 0, name);
            return info;
        }
    }

    @Test
    void psdShowsItsMergedPicture() throws Exception {
        // Every plane is filled with one colour, so the pixel sampled near the lower-right corner,
        // (60, 44), must equal red exactly; a misread plane order would give another colour.
        ViewInfo info = viewAll("layers.psd", psd(64, 48, Color.RED));

        assertEquals(1, info.getPages().size());
        assertEquals(64, info.getPages().get(0).getWidth());
        BufferedImage png = ImageIO.read(dir.resolve("layers.psd-out/p_1.png").toFile());
        assertEquals(Color.RED.getRGB(), png.getRGB(60, 44));
    }

    @Test
    void illustratorFileIsDrawnFromItsPdf() throws Exception {
        // The .ai sample is a plain PDF built with PDFBox; besides the extension, the creator
        // entry set below is the only thing that marks it, and the test expects it drawn from its
        // PDF content.
        ByteArrayOutputStream ai = new ByteArrayOutputStream();
        try (PDDocument pdf = new PDDocument()) {
            PDPage page = new PDPage(new PDRectangle(200, 100));
            pdf.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                content.setNonStrokingColor(Color.BLUE);
                // The rectangle covers the whole 200 by 100 page, so the sampled pixel (195, 95)
                // lies inside it whichever way the y axis runs.
                content.addRect(0, 0, 200, 100);
                content.fill();
            }
            pdf.getDocumentInformation().setCreator("Adobe Illustrator");
            pdf.save(ai);
        }

        ViewInfo info = viewAll("logo.ai", ai.toByteArray());

        assertEquals(1, info.getPages().size());
        assertEquals(200, info.getPages().get(0).getWidth());
        BufferedImage png = ImageIO.read(dir.resolve("logo.ai-out/p_1.png").toFile());
        assertEquals(Color.BLUE.getRGB(), png.getRGB(195, 95));
    }

    @Test
    void svgTakesItsSizeFromTheRoot() throws Exception {
        // The root gives a width of 300 but no height, with a 600 by 200 viewBox; the expected
        // height of 100 is the width scaled by the viewBox ratio, 300 * 200 / 600.
        String svg = "<?xml version=\"1.0\"?><svg xmlns=\"http://www.w3.org/2000/svg\" width=\"300\" viewBox=\"0 0 600 200\">"
                + "<rect width=\"600\" height=\"200\" fill=\"red\"/><text x=\"10\" y=\"50\">Plan</text></svg>";

        ViewInfo info = viewAll("plan.svg", svg.getBytes(StandardCharsets.UTF_8));

        assertEquals(1, info.getPages().size());
        assertEquals(300, info.getPages().get(0).getWidth());
        assertEquals(100, info.getPages().get(0).getHeight());
        // Reads the raw page file, not its text, so the literal <rect shows that the drawing
        // stayed as SVG markup in the HTML.
        assertTrue(Files.readString(dir.resolve("plan.svg-out/p_1.html")).contains("<rect"));
    }

    @Test
    void dxfListsItsLayersAndModelLayout() throws Exception {
        // DXF is a list of group code and value lines: in the layer table, code 2 is the name, 62
        // the colour and 70 the flags, and among the entities, code 8 names an entity's layer.
        // Layers 0 and Walls are declared in that order, which the joined list must keep.
        String dxf = String.join("\n", "0", "SECTION", "2", "TABLES", "0", "TABLE", "2", "LAYER",
                "0", "LAYER", "2", "0", "62", "7", "70", "0", "0", "LAYER", "2", "Walls", "62", "1", "70", "0", "0", "ENDTAB",
                "0", "ENDSEC", "0", "SECTION", "2", "ENTITIES",
                "0", "LINE", "8", "Walls", "10", "0", "20", "0", "11", "100", "21", "50",
                "0", "CIRCLE", "8", "0", "10", "50", "20", "25", "40", "10", "0", "ENDSEC", "0", "EOF");

        CadViewInfo info = (CadViewInfo) viewAll("house.dxf", dxf.getBytes(StandardCharsets.US_ASCII));

        assertEquals(1, info.getPages().size());
        assertEquals("0,Walls", info.getLayers().stream().map(Layer::getName).collect(Collectors.joining(",")));
        // The file has no layout objects, and the test expects Model as the only layout reported.
        assertEquals("Model", info.getLayouts().stream().map(Layout::getName).collect(Collectors.joining(",")));
    }

    @Test
    void dxfLayerOfOneTextShowsTheText() throws Exception {
        // Both layers use colour 7; the line is on Walls and the KITCHEN text is on Notes, so
        // limiting the view to Notes leaves only the text to draw.
        String dxf = String.join("\n", "0", "SECTION", "2", "TABLES", "0", "TABLE", "2", "LAYER",
                "0", "LAYER", "2", "Walls", "62", "7", "70", "0", "0", "LAYER", "2", "Notes", "62", "7", "70", "0", "0", "ENDTAB",
                "0", "ENDSEC", "0", "SECTION", "2", "ENTITIES",
                "0", "LINE", "8", "Walls", "10", "0", "20", "0", "11", "100", "21", "50",
                "0", "TEXT", "8", "Notes", "10", "10", "20", "20", "40", "5", "1", "KITCHEN", "0", "ENDSEC", "0", "EOF");
        Path input = dir.resolve("notes.dxf");
        Files.write(input, dxf.getBytes(StandardCharsets.US_ASCII));
        CadOptions cad = new CadOptions();
        // The layer list holds one LayerImpl built from the name alone and is a mutable ArrayList;
        // it travels on the PNG options through setCadOptions.
        cad.setLayers(new ArrayList<>(List.of(new LayerImpl("Notes"))));
        PngViewOptions png = new PngViewOptions(dir.resolve("notes_{0}.png").toString());
        png.setCadOptions(cad);

        // Only the PNG view runs here, without viewAll, because the layer filter has to be set on
        // these particular options.
        try (Viewer viewer = new Viewer(input.toString())) {
            viewer.view(png);
        }

        BufferedImage image = ImageIO.read(dir.resolve("notes_1.png").toFile());
        // Counts dark pixels by the blue byte, the low 8 bits of the ARGB int; a white background
        // has 255 there and is not counted, so a blank page would give zero and the text must give
        // more than 100.
        int ink = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                ink += (image.getRGB(x, y) & 0xFF) < 128 ? 1 : 0;
            }
        }
        assertTrue(ink > 100, "dark pixels: " + ink);
    }

    @Test
    void projectDatesAndTasksComeFromTheFile() throws Exception {
        // The project record (30) holds day-first start and finish dates that the info must report
        // as its start and end, and each 70 record is a task, one of whose names the HTML must
        // show.
        String mpx = "MPX,Microsoft Project for Windows,4.0,ANSI\r\n30,Move,Co,Dana,Standard,14/03/2024,22/03/2024,0,14/03/2024,,\r\n"
                + "61,1,90,40,50,51\r\n70,Pack boxes,1,2d,14/03/2024,15/03/2024\r\n70,Unpack boxes,2,5d,18/03/2024,22/03/2024\r\n";

        ProjectManagementViewInfo info = (ProjectManagementViewInfo) viewAll("move.mpx", mpx.getBytes(StandardCharsets.US_ASCII));

        // Formatting to year-month-day compares only the day, so the time of day inside the
        // returned Date does not matter.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals("2024-03-14", day.format(info.getStartDate()));
        assertEquals("2024-03-22", day.format(info.getEndDate()));
        assertTrue(Files.readString(dir.resolve("move.mpx-out/p_1.html")).contains("Unpack boxes"));
    }

    @Test
    void metafileDjvuAndDicomGoThroughToOutput() throws Exception {
        // Each builder's output is checked on one number it wrote: the EMF bounds width, the DjVu
        // page count and the DICOM column count.
        assertEquals(200, viewAll("chart.emf", emf(200, 100)).getPages().get(0).getWidth());
        assertEquals(2, viewAll("book.djvu", djvu(2)).getPages().size());
        assertEquals(16, viewAll("scan.dcm", dicom(16, 8)).getPages().get(0).getWidth());
    }

    @Test
    void oneNoteAndProjectGoThroughToOutput() throws Exception {
        // Only the first 16 bytes are set, from the array below; the other 48 stay zero, and the
        // file must still open as one page.
        byte[] one = new byte[64];
        byte[] guid = {(byte) 0xE4, 0x52, 0x5C, 0x7B, (byte) 0x8C, (byte) 0xD8, (byte) 0xA7, 0x4D,
                (byte) 0xAE, (byte) 0xB1, 0x53, 0x78, (byte) 0xD0, 0x29, (byte) 0x96, (byte) 0xD3};
        System.arraycopy(guid, 0, one, 0, guid.length);
        assertEquals(1, viewAll("notes.one", one).getPages().size());

        // This MPX has no dates in its project record and shorter task lines than the one above,
        // yet it must still view as one page.
        String mpx = "MPX,Microsoft Project for Windows,4.0,ANSI\r\n30,House\r\n70,1,Design\r\n70,2,Build\r\n";
        assertEquals(1, viewAll("house.mpx", mpx.getBytes(StandardCharsets.US_ASCII)).getPages().size());
    }

    /** An RGB Photoshop file of one colour, raw (uncompressed) planar data. */
    private static byte[] psd(int width, int height, Color color) {
        // Size: 26 header bytes (signature 4, version 2, reserved 6, channels 2, height 4, width
        // 4, depth 2, mode 2), 12 for three empty sections each written as a zero length, 2 for
        // the compression code, and one byte per pixel per channel. For 64 by 48 that is 26 + 12 +
        // 2 + 9216 = 9256, so the buffer is filled exactly and array() returns no spare bytes.
        ByteBuffer b = ByteBuffer.allocate(26 + 12 + 2 + 3 * width * height);
        b.put("8BPS".getBytes(StandardCharsets.US_ASCII)).putShort((short) 1).put(new byte[6]).putShort((short) 3)
                .putInt(height).putInt(width).putShort((short) 8).putShort((short) 3);
        b.putInt(0).putInt(0).putInt(0).putShort((short) 0);
        // Planes are written one after another, all red bytes, then all green, then all blue, not
        // interleaved per pixel.
        for (int value : new int[]{color.getRed(), color.getGreen(), color.getBlue()}) {
            for (int i = 0; i < width * height; i++) {
                b.put((byte) value);
            }
        }
        return b.array();
    }

    /** An EMF with a header record of the given bounds and an end-of-file record. */
    private static byte[] emf(int width, int height) {
        // The 108 bytes are an 88-byte header record (written by the next four lines) followed by
        // a 20-byte end record, little-endian; each record opens with its type and its byte size,
        // 1 and 88, then 14 and 20.
        ByteBuffer b = ByteBuffer.allocate(108).order(ByteOrder.LITTLE_ENDIAN);
        // The bounds are inclusive, so a width of 200 is written as 0 to 199, and the test expects
        // 200 back.
        b.putInt(1).putInt(88).putInt(0).putInt(0).putInt(width - 1).putInt(height - 1);
        b.putInt(0).putInt(0).putInt(width * 26).putInt(height * 26);
        // The total file size, 108, and the record count, 2, must match the two records actually
        // written.
        b.putInt(0x464D4520).putInt(0x10000).putInt(108).putInt(2).putShort((short) 1).putShort((short) 0);
        b.putInt(0).putInt(0).putInt(0).putInt(1024).putInt(768).putInt(270).putInt(203);
        b.putInt(14).putInt(20).putInt(0).putInt(16).putInt(20);
        return b.array();
    }

    /** A bundled DjVu document whose pages hold only their INFO chunk. */
    private static byte[] djvu(int pages) {
        // ByteBuffer writes big-endian by default, so each length is stored high byte first.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("AT&TFORM".getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(ByteBuffer.allocate(4).putInt(4 + pages * 26).array());
        out.writeBytes("DJVM".getBytes(StandardCharsets.US_ASCII));
        // Each page is a nested FORM holding only its INFO chunk; the test expects one viewed page
        // per nested FORM, so djvu(2) gives 2.
        for (int i = 0; i < pages; i++) {
            out.writeBytes("FORM".getBytes(StandardCharsets.US_ASCII));
            out.writeBytes(ByteBuffer.allocate(4).putInt(18).array());
            out.writeBytes("DJVUINFO".getBytes(StandardCharsets.US_ASCII));
            out.writeBytes(ByteBuffer.allocate(4).putInt(10).array());
            out.writeBytes(ByteBuffer.allocate(10).putShort((short) 850).putShort((short) 1100).put((byte) 24).put((byte) 0)
                    .put((byte) 44).put((byte) 1).put((byte) 22).put((byte) 1).array());
        }
        return out.toByteArray();
    }

    /** A DICOM file (explicit VR little endian) with one 8-bit grey frame. */
    private static byte[] dicom(int columns, int rows) {
        // Size: a 128-byte preamble and the 4-byte DICM mark, 28 bytes for the transfer syntax
        // element (tag 4, VR 2, length 2, value 20), 10 for each of the four short elements, 12
        // for the pixel data header (tag 4, VR 2, two reserved bytes, length 4), and one byte per
        // pixel.
        ByteBuffer b = ByteBuffer.allocate(132 + 28 + 4 * 10 + 12 + columns * rows).order(ByteOrder.LITTLE_ENDIAN);
        // The preamble is left as zeros; only the position moves.
        b.position(128);
        b.put("DICM".getBytes(StandardCharsets.US_ASCII));
        b.putShort((short) 2).putShort((short) 0x10).put("UI".getBytes(StandardCharsets.US_ASCII)).putShort((short) 20)
                .put("1.2.840.10008.1.2.1\0".getBytes(StandardCharsets.US_ASCII));
        // Each pair is an element number in group 0x28 and its 2-byte value; the columns value is
        // what the test reads back as the page width.
        int[][] us = {{0x0002, 1}, {0x0010, rows}, {0x0011, columns}, {0x0100, 8}};
        for (int[] element : us) {
            b.putShort((short) 0x28).putShort((short) element[0]).put("US".getBytes(StandardCharsets.US_ASCII))
                    .putShort((short) 2).putShort((short) element[1]);
        }
        // Unlike the short elements, OB is followed by two reserved zero bytes and then a 4-byte
        // length.
        b.putShort((short) 0x7FE0).putShort((short) 0x10).put("OB".getBytes(StandardCharsets.US_ASCII)).putShort((short) 0)
                .putInt(columns * rows);
        // Pixels ramp from dark to light as i * 255 / count: for 16 by 8 (128 pixels), the first
        // is 0 and the last is 127 * 255 / 128 = 253.
        for (int i = 0; i < columns * rows; i++) {
            b.put((byte) (i * 255 / (columns * rows)));
        }
        return b.array();
    }
}
