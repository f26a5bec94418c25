/* Stand-in for com.aspose.cells.SheetRender (outside spreadsheet engine): draws a
 * sheet plainly: its print area (else its used cells), visible rows and columns as a grid of cell texts
 * drawn with Java2D, one page per sheet or split by rows (and row breaks) onto A4 pages; PNG/JPEG through
 * standin.PlainPages, PDF pages as the grid picture with the cell text laid invisibly over it (PDFBox). */
package com.aspose.cells;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;

import standin.PlainPages;

public class SheetRender {
    private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
    /**
     * Every row is drawn 18 points high, and Row heights and cell styles are not read, unlike
     * Aspose.Cells, which draws rows at their own heights with their formatting.
     */
    private static final double ROW_HEIGHT = 18;
    private static final double MARGIN = 20;

    static final class Chunk {
        int firstRow;
        int lastRow;
        int firstColumn;
        int lastColumn;
        final List<String[]> rows = new ArrayList<>();
        double[] widths;
        double width;
        double height;
    }

    private final ImageOrPrintOptions options;
    final List<Chunk> chunks = new ArrayList<>();

    public SheetRender(Worksheet worksheet, ImageOrPrintOptions options) {
        this.options = options == null ? new ImageOrPrintOptions() : options;
        // Any fitToPagesTall above zero gives one page per sheet, and fitToPagesWide is not read,
        // whereas Aspose.Cells fits the sheet to the page counts given.
        layout(worksheet, this.options.getOnePagePerSheet() || worksheet.pageSetup.fitToPagesTall > 0);
    }

    SheetRender(Worksheet worksheet, boolean onePage) {
        this.options = new ImageOrPrintOptions();
        layout(worksheet, onePage);
    }

    private void layout(Worksheet worksheet, boolean onePage) {
        CellCollection cells = worksheet.cells;
        int[] area;
        if (worksheet.pageSetup.printArea != null) {
            area = CellCollection.parseArea(worksheet.pageSetup.printArea);
        } else if (cells.getMaxRow() >= 0) {
            area = new int[]{0, 0, cells.getMaxRow(), cells.getMaxDataColumn()};
        } else {
            return;
        }
        List<Integer> columns = new ArrayList<>();
        for (int c = area[1]; c <= area[3]; c++) {
            if (!cells.columns.get(c).isHidden()) {
                columns.add(c);
            }
        }
        FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(FONT);
        int perPage = (int) ((PlainPages.A4_HEIGHT - 2 * MARGIN) / ROW_HEIGHT);
        Chunk chunk = null;
        for (int r = area[0]; r <= area[2]; r++) {
            if (cells.rows.get(r).isHidden()) {
                continue;
            }
            boolean pageBreak = worksheet.rowBreaks.contains(r) && chunk != null && !chunk.rows.isEmpty();
            if (chunk == null || !onePage && (chunk.rows.size() >= perPage || pageBreak)) {
                chunk = new Chunk();
                chunk.firstRow = r;
                chunk.firstColumn = area[1];
                chunk.lastColumn = area[3];
                chunks.add(chunk);
            }
            chunk.lastRow = r;
            String[] values = new String[columns.size()];
            for (int c = 0; c < columns.size(); c++) {
                values[c] = cells.value(r, columns.get(c));
            }
            chunk.rows.add(values);
        }
        for (Chunk c : chunks) {
            c.widths = new double[columns.size()];
            double total = 0;
            for (int i = 0; i < columns.size(); i++) {
                double w = 48;
                for (String[] row : c.rows) {
                    w = Math.max(w, Math.min(400, metrics.stringWidth(row[i]) + 10));
                }
                c.widths[i] = w;
                total += w;
            }
            // Pages split only by rows, so a wide sheet gives a page wider than A4, not further
            // pages of columns as in Aspose.Cells.
            c.width = onePage ? total + 2 * MARGIN : Math.max(PlainPages.A4_WIDTH, total + 2 * MARGIN);
            c.height = onePage ? c.rows.size() * ROW_HEIGHT + 2 * MARGIN : PlainPages.A4_HEIGHT;
        }
    }

    public int getPageCount() {
        return chunks.size();
    }

    /** Width and height of the page in inches. */
    public float[] getPageSizeInch(int pageIndex) {
        Chunk chunk = chunks.get(pageIndex);
        return new float[]{(float) (chunk.width / 72.0), (float) (chunk.height / 72.0)};
    }

    public void toImage(int pageIndex, OutputStream stream) {
        BufferedImage image = chunks.isEmpty() ? draw(null, 96 / 72.0) : draw(chunks.get(pageIndex), 96 / 72.0);
        // Any image type other than the one checked here is written as PNG, while Aspose.Cells
        // writes the format asked for.
        PlainPages.writeImage(image, options.getImageType() == 5 ? "jpeg" : "png", options.getQuality(), stream);
    }

    /** The page as a grid of its cell texts at the given pixels per point. */
    static BufferedImage draw(Chunk chunk, double scale) {
        double w = chunk == null ? PlainPages.A4_WIDTH : chunk.width;
        double h = chunk == null ? 100 : chunk.height;
        BufferedImage image = new BufferedImage((int) Math.ceil(w * scale), (int) Math.ceil(h * scale), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            if (chunk == null) {
                return image;
            }
            g.scale(scale, scale);
            g.setFont(FONT);
            double y = MARGIN;
            for (String[] row : chunk.rows) {
                double x = MARGIN;
                for (int c = 0; c < row.length; c++) {
                    g.setColor(new Color(0xD0, 0xD0, 0xD0));
                    g.drawRect((int) x, (int) y, (int) chunk.widths[c], (int) ROW_HEIGHT);
                    g.setColor(Color.BLACK);
                    g.setClip((int) x, (int) y, (int) chunk.widths[c], (int) ROW_HEIGHT);
                    g.drawString(row[c], (float) (x + 5), (float) (y + ROW_HEIGHT - 5));
                    g.setClip(null);
                    x += chunk.widths[c];
                }
                y += ROW_HEIGHT;
            }
        } finally {
            g.dispose();
        }
        return image;
    }

    /** Writes the pages of the renders as one PDF: each page the grid picture with its text invisible over it. */
    static void writePdf(List<SheetRender> renders, OutputStream stream) {
        try (PDDocument doc = new PDDocument()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (SheetRender render : renders) {
                for (Chunk chunk : render.chunks) {
                    PDPage page = new PDPage(new PDRectangle((float) chunk.width, (float) chunk.height));
                    doc.addPage(page);
                    try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                        cs.drawImage(LosslessFactory.createFromImage(doc, draw(chunk, 2)), 0, 0, (float) chunk.width, (float) chunk.height);
                        cs.beginText();
                        cs.setRenderingMode(RenderingMode.NEITHER);
                        cs.setFont(font, 10);
                        float y = (float) (chunk.height - MARGIN - ROW_HEIGHT + 5);
                        for (String[] row : chunk.rows) {
                            float x = (float) MARGIN + 5;
                            for (int c = 0; c < row.length; c++) {
                                if (!row[c].isEmpty()) {
                                    cs.setTextMatrix(new org.apache.pdfbox.util.Matrix(1, 0, 0, 1, x, y));
                                    // Characters that Helvetica's encoding lacks become '?' in the
                                    // hidden text layer, while Aspose.Cells keeps them by
                                    // embedding fonts.
                                    cs.showText(winAnsi(row[c], font));
                                }
                                x += (float) chunk.widths[c];
                            }
                            y -= (float) ROW_HEIGHT;
                        }
                        cs.endText();
                    }
                }
            }
            if (doc.getNumberOfPages() == 0) {
                doc.addPage(new PDPage(PDRectangle.A4));
            }
            doc.save(stream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String winAnsi(String text, PDType1Font font) {
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            try {
                font.encode(String.valueOf(ch));
                sb.append(ch);
            } catch (IOException | IllegalArgumentException e) {
                sb.append('?');
            }
        }
        return sb.toString();
    }
}
