/* Stand-in for com.aspose.pdf.Page (outside pdf engine): one PDFBox page of a Document: its boxes,
 * rotation (in quarter turns), annotations, text (TextFragmentAbsorber) and rendering (the devices). Images and tables
 * added as paragraphs are drawn into its content by layOut, top down inside the margins, before the page is used. */
package com.aspose.pdf;

import com.aspose.pdf.exceptions.PdfException;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

public class Page implements AutoCloseable {

    private final Document document;
    private final PDPage page;
    private final PageInfo pageInfo;
    private final ParagraphCollection paragraphs = new ParagraphCollection();

    Page(Document document, PDPage page, PageInfo pageInfo) {
        this.document = document;
        this.page = page;
        this.pageInfo = pageInfo;
    }

    Document getDocument() {
        return document;
    }

    PDPage pdPage() {
        return page;
    }

    /** The PDFBox page behind this one, its paragraphs drawn (used by the devices and facades stand-ins). */
    public PDPage getPdfBoxPage() {
        layOut();
        return page;
    }

    public int getNumber() {
        return document.getPages().indexOf(this) + 1;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public ParagraphCollection getParagraphs() {
        return paragraphs;
    }

    public AnnotationCollection getAnnotations() {
        return new AnnotationCollection(page);
    }

    public Rectangle getMediaBox() {
        return Rectangle.of(page.getMediaBox());
    }

    public Rectangle getArtBox() {
        return Rectangle.of(page.getArtBox());
    }

    /** The visible (crop) box of the page. */
    public Rectangle getRect() {
        return Rectangle.of(page.getCropBox());
    }

    /** The crop box; with considerRotation a page turned a quarter has its width and height swapped. */
    public Rectangle getPageRect(boolean considerRotation) {
        PDRectangle box = page.getCropBox();
        if (considerRotation && getRotate() % 2 == 1) {
            return new Rectangle(box.getLowerLeftX(), box.getLowerLeftY(),
                    box.getLowerLeftX() + box.getHeight(), box.getLowerLeftY() + box.getWidth());
        }
        return Rectangle.of(box);
    }

    /** Rotation in quarter turns clockwise: 0, 1 (90 degrees), 2 or 3. */
    public int getRotate() {
        return ((page.getRotation() % 360 + 360) % 360) / 90;
    }

    public void setRotate(int quarterTurns) {
        page.setRotation(((quarterTurns % 4 + 4) % 4) * 90);
    }

    public void accept(TextFragmentAbsorber absorber) {
        absorber.visit(this);
    }

    /**
     * Does nothing in this stub, which caches nothing per page, unlike Aspose.PDF, whose
     * freeMemory releases memory the page holds.
     */
    public void freeMemory() {
        // Nothing is cached per page.
    }

    @Override
    public void close() {
        // The page belongs to its document, which closes it.
    }

    /**
     * Renders the page with PDFBox. With a pixel size (both above 0) the picture is scaled to exactly that size, drawn
     * first at the resolution given when that is finer; otherwise it is drawn at the resolution in dots per inch.
     */
    public BufferedImage render(float dpiX, float dpiY, int widthPx, int heightPx) {
        synchronized (Document.LOCK) {
            return draw(dpiX, dpiY, widthPx, heightPx);
        }
    }

    private BufferedImage draw(float dpiX, float dpiY, int widthPx, int heightPx) {
        layOut();
        try {
            int index = document.pdf().getPages().indexOf(page);
            PDFRenderer renderer = new PDFRenderer(document.pdf());
            Rectangle rect = getPageRect(true);
            if (widthPx > 0 && heightPx > 0) {
                float scale = (float) Math.max(Math.max(widthPx / rect.getWidth(), heightPx / rect.getHeight()), dpiX / 72);
                BufferedImage drawn = renderer.renderImage(index, scale, ImageType.RGB);
                return scaleTo(drawn, widthPx, heightPx);
            }
            BufferedImage drawn = renderer.renderImageWithDPI(index, dpiX, ImageType.RGB);
            if (dpiY > 0 && Math.abs(dpiY - dpiX) > 0.01) {
                return scaleTo(drawn, drawn.getWidth(), Math.max(1, Math.round(drawn.getHeight() * dpiY / dpiX)));
            }
            return drawn;
        } catch (IOException e) {
            throw new PdfException("Cannot render page: " + e.getMessage(), e);
        }
    }

    private static BufferedImage scaleTo(BufferedImage source, int width, int height) {
        if (source.getWidth() == width && source.getHeight() == height) {
            return source;
        }
        BufferedImage target = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = target.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(source, 0, 0, width, height, null);
        } finally {
            g.dispose();
        }
        return target;
    }

    /** Draws the images and tables added to this page, then forgets them. */
    void layOut() {
        if (paragraphs.items.isEmpty()) {
            return;
        }
        List<Object> items = new ArrayList<>(paragraphs.items);
        paragraphs.items.clear();
        try (Cursor cursor = new Cursor(this)) {
            for (Object item : items) {
                if (item instanceof Image) {
                    drawImage(cursor, ((Image) item).toXObject(document.pdf()));
                } else if (item instanceof Table) {
                    drawTable(cursor, (Table) item);
                }
            }
        } catch (IOException e) {
            throw new PdfException("Cannot lay out the page: " + e.getMessage(), e);
        }
    }

    /** The picture at one point per pixel, made smaller to fit what is left of the page when it is too big. */
    private static void drawImage(Cursor cursor, PDImageXObject image) throws IOException {
        double availableWidth = cursor.right - cursor.left;
        double availableHeight = cursor.y - cursor.bottom;
        double fit = Math.min(1, Math.min(availableWidth / image.getWidth(), availableHeight / image.getHeight()));
        float w = (float) (image.getWidth() * fit);
        float h = (float) (image.getHeight() * fit);
        cursor.stream.drawImage(image, (float) cursor.left, (float) (cursor.y - h), w, h);
        cursor.y -= h;
    }

    private static void drawTable(Cursor cursor, Table table) throws IOException {
        PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        int columns = 1;
        for (Row row : table.rows.list) {
            columns = Math.max(columns, row.cells.texts.size());
        }
        // Columns are always equal widths here and table.columnAdjustment is never read, unlike
        // Aspose.PDF, where ColumnAdjustment.AutoFitToContent sizes the columns by their content.
        double columnWidth = (cursor.right - cursor.left) / columns;
        MarginInfo pad = table.padding;
        double sectionTop = cursor.y;
        for (Row row : table.rows.list) {
            float size = 10;
            for (Float cellSize : row.cells.sizes) {
                size = Math.max(size, cellSize);
            }
            double rowHeight = size * 1.2 + pad.top + pad.bottom;
            if (cursor.y - rowHeight < cursor.bottom && cursor.y < cursor.top) {
                outline(cursor, table.border, sectionTop);
                cursor.nextPage();
                sectionTop = cursor.y;
            }
            double rowBottom = cursor.y - rowHeight;
            if (row.background != null) {
                cursor.stream.setNonStrokingColor(row.background.r / 255f, row.background.g / 255f, row.background.b / 255f);
                cursor.stream.addRect((float) cursor.left, (float) rowBottom, (float) (cursor.right - cursor.left), (float) rowHeight);
                cursor.stream.fill();
            }
            for (int i = 0; i < row.cells.texts.size(); i++) {
                double x = cursor.left + i * columnWidth;
                if (table.cellBorder.width > 0) {
                    cursor.stream.setStrokingColor(0f, 0f, 0f);
                    cursor.stream.setLineWidth(table.cellBorder.width);
                    cursor.stream.addRect((float) x, (float) rowBottom, (float) columnWidth, (float) rowHeight);
                    cursor.stream.stroke();
                }
                float cellSize = row.cells.sizes.get(i);
                // Cell text too wide for its column is cut off one character at a time by fit, and
                // the row keeps a single line of height, unlike Aspose.PDF, which wraps cell text
                // onto further lines and makes the row taller.
                String text = fit(font, Fonts.encodable(font, row.cells.texts.get(i)), cellSize, columnWidth - pad.left - pad.right);
                cursor.stream.setNonStrokingColor(0f, 0f, 0f);
                cursor.stream.beginText();
                cursor.stream.setFont(font, cellSize);
                cursor.stream.newLineAtOffset((float) (x + pad.left), (float) (cursor.y - pad.top - cellSize));
                cursor.stream.showText(text);
                cursor.stream.endText();
            }
            cursor.y = rowBottom;
        }
        outline(cursor, table.border, sectionTop);
    }

    private static void outline(Cursor cursor, BorderInfo border, double top) throws IOException {
        if (border.width > 0 && top > cursor.y) {
            cursor.stream.setStrokingColor(0f, 0f, 0f);
            cursor.stream.setLineWidth(border.width);
            cursor.stream.addRect((float) cursor.left, (float) cursor.y, (float) (cursor.right - cursor.left), (float) (top - cursor.y));
            cursor.stream.stroke();
        }
    }

    /** Cuts the text until it fits the width. */
    private static String fit(PDType1Font font, String text, float size, double width) throws IOException {
        String result = text;
        while (!result.isEmpty() && font.getStringWidth(result) / 1000 * size > width) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /** Where the next paragraph goes: the page being drawn, its content stream and the space left on it. */
    private static final class Cursor implements AutoCloseable {
        private Page page;
        private PDPageContentStream stream;
        private double left;
        private double right;
        private double top;
        private double bottom;
        private double y;

        Cursor(Page page) throws IOException {
            open(page);
        }

        private void open(Page next) throws IOException {
            page = next;
            stream = new PDPageContentStream(page.document.pdf(), page.page, PDPageContentStream.AppendMode.APPEND, true, true);
            PDRectangle box = page.page.getMediaBox();
            MarginInfo margin = page.pageInfo.getMargin();
            left = box.getLowerLeftX() + margin.left;
            right = box.getUpperRightX() - margin.right;
            top = box.getUpperRightY() - margin.top;
            bottom = box.getLowerLeftY() + margin.bottom;
            y = top;
        }

        void nextPage() throws IOException {
            stream.close();
            PageCollection pages = page.document.getPages();
            Page next = pages.insert(pages.indexOf(page) + 1);
            next.pageInfo.setWidth(page.pageInfo.getWidth());
            next.pageInfo.setHeight(page.pageInfo.getHeight());
            next.pageInfo.setMargin(page.pageInfo.getMargin().copy());
            open(next);
        }

        @Override
        public void close() throws IOException {
            stream.close();
        }
    }
}
