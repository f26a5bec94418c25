/*
 * Builds office documents in memory with Apache POI, or loads a diagram resource, writes them into
 * the temporary folder and views them through Viewer. viewAll runs getViewInfo and then the HTML,
 * PNG, JPG and PDF views into an output folder named after the input, checking that every listed
 * page has a readable PNG and JPG. html and pdfText read those outputs back for the text checks.
 * The docx, xlsx and pptx builders supply content with a page break, two sheets and three slides.
 * Other tests cover comment rendering, password detection, sheet splitting, figure-only diagrams
 * and hidden slides.
 */
package com.belvovio.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.exception.PasswordRequiredException;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.SpreadsheetOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.options.VisioRenderingOptions;
import com.belvovio.viewer.results.ViewInfo;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFComment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The office families through the Viewer: a word-processing document, a workbook, a presentation and
 * a diagram each report their pages and view to HTML, PNG, JPG and PDF with their text in the output.
 */
class OfficeFamiliesViewTest {

    @TempDir
    Path dir;

    /** Views every page in all four kinds and returns the view info; PDF text is checked by the caller. */
    private ViewInfo viewAll(String name, byte[] content) throws Exception {
        Path input = dir.resolve(name);
        Files.write(input, content);
        // Each input gets its own "name-out" folder, so html and pdfText find a file's outputs
        // from its name alone.
        Path out = dir.resolve(name + "-out");
        Files.createDirectories(out);
        try (Viewer viewer = new Viewer(input.toString())) {
            // The HTML view info is requested, and its page count drives both the loop below and
            // the counts the callers assert.
            ViewInfo info = viewer.getViewInfo(ViewInfoOptions.forHtmlView());
            viewer.view(HtmlViewOptions.forEmbeddedResources(out.resolve("p_{0}.html").toString()));
            viewer.view(new PngViewOptions(out.resolve("p_{0}.png").toString()));
            viewer.view(new JpgViewOptions(out.resolve("p_{0}.jpg").toString()));
            viewer.view(new PdfViewOptions(out.resolve("all.pdf").toString()));
            // Pages are numbered from 1, matching the number that fills {0} in the output names.
            for (int page = 1; page <= info.getPages().size(); page++) {
                // A page file that ImageIO cannot decode makes read return null, so this line
                // fails for it.
                assertTrue(ImageIO.read(out.resolve("p_" + page + ".png").toFile()).getWidth() > 0, name);
                assertTrue(ImageIO.read(out.resolve("p_" + page + ".jpg").toFile()).getWidth() > 0, name);
            }
            return info;
        }
    }

    private String html(String name, int page) throws Exception {
        return Files.readString(dir.resolve(name + "-out/p_" + page + ".html"));
    }

    private String pdfText(String name, int expectedPages) throws Exception {
        try (PDDocument pdf = Loader.loadPDF(dir.resolve(name + "-out/all.pdf").toFile())) {
            // The page count is asserted before the text is extracted, so a PDF with extra or
            // missing pages fails here and reports the file name.
            assertEquals(expectedPages, pdf.getNumberOfPages(), name);
            return new PDFTextStripper().getText(pdf);
        }
    }

    @Test
    void wordsDocumentBreaksIntoItsPages() throws Exception {
        // The page break after the first run splits the document, so "Dear reader," lands on page
        // 1 and "Kind regards" on page 2.
        ViewInfo info = viewAll("letter.docx", docx());

        assertEquals(2, info.getPages().size());
        assertTrue(html("letter.docx", 1).contains("Dear reader"));
        assertTrue(html("letter.docx", 2).contains("Kind regards"));
        String text = pdfText("letter.docx", 2);
        assertTrue(text.contains("Dear reader") && text.contains("Kind regards"), text);
    }

    @Test
    void binaryWordDocumentBreaksIntoItsPages() throws Exception {
        // TestDoc builds the binary document with the same two texts, so the checks mirror the
        // docx test.
        ViewInfo info = viewAll("letter.doc", TestDoc.doc("Dear reader,", "Kind regards"));

        assertEquals(2, info.getPages().size());
        assertTrue(html("letter.doc", 1).contains("Dear reader"));
        assertTrue(html("letter.doc", 2).contains("Kind regards"));
        String text = pdfText("letter.doc", 2);
        assertTrue(text.contains("Dear reader") && text.contains("Kind regards"), text);
    }

    @Test
    void commentsHiddenOnceComeBackWhenAskedFor() throws Exception {
        ByteArrayOutputStream docx = new ByteArrayOutputStream();
        try (XWPFDocument document = new XWPFDocument()) {
            document.createParagraph().createRun().setText("Contract text");
            // The comment's text only reaches the output when comments are rendered, which is what
            // the two views below compare.
            XWPFComment comment = document.createComments().createComment(BigInteger.ONE);
            comment.setAuthor("Ann");
            comment.createParagraph().createRun().setText("Check clause 4");
            document.write(docx);
        }
        Path input = Files.write(dir.resolve("contract.docx"), docx.toByteArray());
        HtmlViewOptions hidden = HtmlViewOptions.forEmbeddedResources(dir.resolve("hidden_{0}.html").toString());
        // Both options are used on one Viewer with the hidden one first, which shows that an
        // earlier setting does not carry over to the next view.
        hidden.setRenderComments(false);
        HtmlViewOptions shown = HtmlViewOptions.forEmbeddedResources(dir.resolve("shown_{0}.html").toString());
        shown.setRenderComments(true);

        try (Viewer viewer = new Viewer(input.toString())) {
            viewer.view(hidden);
            viewer.view(shown);
        }

        // Both outputs come from the document's single page and are told apart by the hidden_ and
        // shown_ prefixes.
        assertFalse(Files.readString(dir.resolve("hidden_1.html")).contains("Check clause 4"));
        assertTrue(Files.readString(dir.resolve("shown_1.html")).contains("Check clause 4"));
    }

    @Test
    void encryptedOfficeFilesAskForTheirPassword() throws Exception {
        for (String name : new String[]{"secret.docx", "secret.xlsx", "secret.pptx"}) {
            Path input = dir.resolve(name);
            try (POIFSFileSystem fs = new POIFSFileSystem()) {
                // POI's agile encryption puts the package inside a POIFS file system; the viewer
                // must recognise that container and ask for a password rather than report some
                // other error.
                Encryptor encryptor = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
                encryptor.confirmPassword("secret");
                try (OutputStream os = encryptor.getDataStream(fs)) {
                    // The same builders used by the other tests supply the plain content, chosen
                    // by the file's suffix.
                    os.write(name.endsWith("docx") ? docx() : name.endsWith("xlsx") ? xlsx() : pptx());
                }
                try (OutputStream file = Files.newOutputStream(input)) {
                    fs.writeFilesystem(file);
                }
            }

            try (Viewer viewer = new Viewer(input.toString())) {
                // Constructing the Viewer does not throw; the password is only demanded once
                // getViewInfo reads the file.
                assertThrows(PasswordRequiredException.class, () -> viewer.getViewInfo(ViewInfoOptions.forHtmlView()), name);
            }
        }
    }

    @Test
    void workbookShowsEachSheet() throws Exception {
        ViewInfo info = viewAll("shop.xlsx", xlsx());

        // There is one page per sheet: "Apples" on the first and "Pears" on the second.
        assertEquals(2, info.getPages().size());
        assertTrue(html("shop.xlsx", 1).contains("Apples"));
        assertTrue(html("shop.xlsx", 2).contains("Pears"));
        String text = pdfText("shop.xlsx", 2);
        assertTrue(text.contains("Apples") && text.contains("Pears"), text);
    }

    @Test
    void sheetSplitIntoRowPagesTheSameOnEveryCall() throws Exception {
        Path input = dir.resolve("rows.xlsx");
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            XSSFSheet sheet = workbook.createSheet("Items");
            // 45 rows split at 20 rows per page make 3 pages (20, 20 and 5) for this sheet, plus 1
            // for the second sheet, 4 in all.
            for (int row = 0; row < 45; row++) {
                sheet.createRow(row).createCell(0).setCellValue("Item " + row);
            }
            workbook.createSheet("Stock").createRow(0).createCell(0).setCellValue("Pears");
            workbook.write(xlsx);
        }
        Files.write(input, xlsx.toByteArray());

        try (Viewer viewer = new Viewer(input.toString())) {
            // The options are rebuilt three times on one Viewer, so repeated getViewInfo calls
            // must give the same split.
            for (int call = 1; call <= 3; call++) {
                ViewInfoOptions options = ViewInfoOptions.forHtmlView();
                options.setSpreadsheetOptions(SpreadsheetOptions.forSplitSheetIntoPages(20));
                ViewInfo info = viewer.getViewInfo(options);
                // unlicensed: the first 2 of the 4 pages, both 20-row pages of the first sheet
                assertEquals("Items", info.getPages().get(1).getName(), "call " + call);
                // Equal heights show that both listed pages are full 20-row pages and not the
                // shorter 5-row remainder.
                assertEquals(info.getPages().get(0).getHeight(), info.getPages().get(1).getHeight(), "call " + call);
            }
        }
    }

    @Test
    void diagramFiguresOnlyFromTheFirstCall() throws Exception {
        Path input = dir.resolve("box.vsdx");
        try (InputStream in = getClass().getResourceAsStream("/office/box.vsdx")) {
            // readAllBytes on a null resource stream would throw NullPointerException, so
            // /office/box.vsdx has to be on the class path.
            Files.write(input, in.readAllBytes());
        }
        VisioRenderingOptions figures = new VisioRenderingOptions();
        figures.setRenderFiguresOnly(true);
        ViewInfoOptions options = ViewInfoOptions.forPngView();
        options.setVisioRenderingOptions(figures);

        try (Viewer viewer = new Viewer(input.toString())) {
            // The figure-only page name must take effect on the very first getViewInfo of this
            // Viewer.
            assertEquals("Figures page 1", viewer.getViewInfo(options).getPages().get(0).getName());
        }
    }

    @Test
    void presentationShowsEachSlide() throws Exception {
        ViewInfo info = viewAll("talk.pptx", pptx());

        // unlicensed: the evaluation limit shows the first 2 of the 3 slides
        assertEquals(2, info.getPages().size());
        // Slide 2 is the last slide shown, so finding its text on page 2 confirms that the slides
        // keep their order.
        assertTrue(html("talk.pptx", 2).contains("Topic 2"));
        String text = pdfText("talk.pptx", 2);
        assertTrue(text.contains("Topic 1") && text.contains("Topic 2"), text);
    }

    @Test
    void slidesAfterAHiddenOneAreReportedVisible() throws Exception {
        ByteArrayOutputStream pptx = new ByteArrayOutputStream();
        try (XMLSlideShow show = new XMLSlideShow()) {
            for (int i = 1; i <= 3; i++) {
                // No anchor is set here, unlike in pptx(), because only visibility is checked.
                show.createSlide().createTextBox().setText("Topic " + i);
            }
            // Slide indexes start at 0, so this hides the first slide.
            show.getSlides().get(0).setHidden(true);
            show.write(pptx);
        }
        Path input = Files.write(dir.resolve("hidden.pptx"), pptx.toByteArray());

        try (Viewer viewer = new Viewer(input.toString())) {
            ViewInfo info = viewer.getViewInfo(ViewInfoOptions.forPngView());
            // the hidden first slide is left out: pages 1 and 2 are the visible slides 2 and 3
            assertEquals(2, info.getPages().size());
            assertTrue(info.getPages().get(0).isVisible());
            assertTrue(info.getPages().get(1).isVisible());
        }
    }

    @Test
    void diagramShowsItsPage() throws Exception {
        byte[] vsdx;
        try (InputStream in = getClass().getResourceAsStream("/office/box.vsdx")) {
            vsdx = in.readAllBytes();
        }

        ViewInfo info = viewAll("box.vsdx", vsdx);

        assertEquals(1, info.getPages().size());
        assertTrue(html("box.vsdx", 1).contains("Box diagram text"));
        assertTrue(pdfText("box.vsdx", 1).contains("Box diagram text"));
    }

    private static byte[] docx() throws Exception {
        ByteArrayOutputStream docx = new ByteArrayOutputStream();
        try (XWPFDocument document = new XWPFDocument()) {
            XWPFRun first = document.createParagraph().createRun();
            first.setText("Dear reader,");
            // The break is added to the first run after its text, so the second paragraph starts
            // on a new page.
            first.addBreak(BreakType.PAGE);
            document.createParagraph().createRun().setText("Kind regards");
            document.write(docx);
        }
        return docx.toByteArray();
    }

    private static byte[] xlsx() throws Exception {
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            workbook.createSheet("Prices").createRow(0).createCell(0).setCellValue("Apples");
            // The value sits in the second row and column rather than in the first cell, so the
            // second sheet's first cell is empty.
            workbook.createSheet("Stock").createRow(1).createCell(1).setCellValue("Pears");
            workbook.write(xlsx);
        }
        return xlsx.toByteArray();
    }

    private static byte[] pptx() throws Exception {
        ByteArrayOutputStream pptx = new ByteArrayOutputStream();
        try (XMLSlideShow show = new XMLSlideShow()) {
            for (int i = 1; i <= 3; i++) {
                XSLFTextBox box = show.createSlide().createTextBox();
                // The box is placed at (40, 40) with a size of 400 by 60, giving the text a fixed
                // position on every slide.
                box.setAnchor(new Rectangle(40, 40, 400, 60));
                box.setText("Topic " + i);
            }
            show.write(pptx);
        }
        return pptx.toByteArray();
    }
}
